/*
 * Navigation bar settings with two unsettable booleans, enabled and the hide/show control. Each
 * isSet method reports whether the value was given explicitly, so an absent attribute and an
 * explicit false stay distinguishable.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MNavigationBarType extends EObject {
    boolean isDisplayHideShowNavigationBarControl();

    void setDisplayHideShowNavigationBarControl(boolean value);

    void unsetDisplayHideShowNavigationBarControl();

    boolean isSetDisplayHideShowNavigationBarControl();

    boolean isEnabled();

    void setEnabled(boolean value);

    void unsetEnabled();

    boolean isSetEnabled();

}
