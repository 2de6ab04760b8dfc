package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>DVTGraphBinding</b></em>'.
 */
public interface DVTGraphBinding extends UnsupportedControlBinding {

} // DVTGraphBinding
