package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>IStaticListCtrl</b></em>'.
 */
public interface IStaticListCtrl extends ICtrlList {

} // IStaticListCtrl
