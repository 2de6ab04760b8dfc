/*
 * Wraps a repeated list of allowed scheme entries, each an id and value pair.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MAllowedSchemeListType extends EObject {
    EList<MAllowedSchemeType> getAllowedScheme();

}
