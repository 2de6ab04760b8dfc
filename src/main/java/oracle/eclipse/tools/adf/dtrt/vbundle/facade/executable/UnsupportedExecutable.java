package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>UnsupportedExecutable</b></em>'.
 */
public interface UnsupportedExecutable extends Executable {

} // UnsupportedExecutable
