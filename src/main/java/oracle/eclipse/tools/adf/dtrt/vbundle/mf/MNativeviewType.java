/*
 * Native view source for content, holding a repeated list of parameters.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MNativeviewType extends EObject {
    EList<MParameterType> getParameter();

}
