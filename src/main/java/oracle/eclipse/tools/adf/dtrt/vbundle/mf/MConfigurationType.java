/*
 * Groups the launch screen and the allowed scheme list, each an optional single child that is null
 * until set.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MConfigurationType extends EObject {
    MLaunchScreenType getLaunchScreen();

    void setLaunchScreen(MLaunchScreenType value);

    MAllowedSchemeListType getAllowedSchemeList();

    void setAllowedSchemeList(MAllowedSchemeListType value);

}
