package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;

/**
 * A representation of the model object '<em><b>UnsupportedControlBinding</b></em>'.
 */
public interface UnsupportedControlBinding extends IControlBinding, IBinding {

} // UnsupportedControlBinding
