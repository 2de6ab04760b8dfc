package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>IBaseElementObject</b></em>'.
 */
public interface IBaseElementObject extends IBaseObject {

} // IBaseElementObject
