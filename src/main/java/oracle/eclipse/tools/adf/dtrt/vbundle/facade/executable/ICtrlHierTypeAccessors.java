package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>ICtrlHierTypeAccessors</b></em>'.
 */
public interface ICtrlHierTypeAccessors extends IBaseObject {

} // ICtrlHierTypeAccessors
