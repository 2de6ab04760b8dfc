/*
 * Models navigation-bar settings as two boolean features, both defaulting to true, each paired
 * with an ESet flag that records whether it was explicitly given. Setters write the value and
 * raise the flag; unset methods restore the default and lower it. The notifications they send
 * report whether the set state changed. The reflective switches map feature IDs onto these typed
 * methods, and toString shows <unset> for any feature whose flag is down.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationBarType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>NavigationBarType</b></em>'.
 */
public class NavigationBarTypeImpl extends MinimalEObjectImpl.Container implements MNavigationBarType {
	protected static final boolean DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL_EDEFAULT = true;

	protected boolean displayHideShowNavigationBarControl = DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL_EDEFAULT;

	/**
	 * A primitive boolean cannot be null, so without this flag an explicit true could not be told
	 * apart from the default true.
	 */
	protected boolean displayHideShowNavigationBarControlESet;

	protected static final boolean ENABLED_EDEFAULT = true;

	protected boolean enabled = ENABLED_EDEFAULT;

	protected boolean enabledESet;

	protected NavigationBarTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.NAVIGATION_BAR_TYPE;
	}

	public boolean isDisplayHideShowNavigationBarControl() {
		return displayHideShowNavigationBarControl;
	}

	public void setDisplayHideShowNavigationBarControl(boolean newDisplayHideShowNavigationBarControl) {
		boolean oldDisplayHideShowNavigationBarControl = displayHideShowNavigationBarControl;
		displayHideShowNavigationBarControl = newDisplayHideShowNavigationBarControl;
		boolean oldDisplayHideShowNavigationBarControlESet = displayHideShowNavigationBarControlESet;
		// The flag is raised even when the new value equals the default. Calling
		// setDisplayHideShowNavigationBarControl(true) on a fresh object still makes isSet return
		// true.
		displayHideShowNavigationBarControlESet = true;
		// The last argument is the set-state change: it is true only when the feature was unset
		// before this call.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.NAVIGATION_BAR_TYPE__DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL, oldDisplayHideShowNavigationBarControl, displayHideShowNavigationBarControl, !oldDisplayHideShowNavigationBarControlESet));
	}

	public void unsetDisplayHideShowNavigationBarControl() {
		boolean oldDisplayHideShowNavigationBarControl = displayHideShowNavigationBarControl;
		// The old value and old flag are read before anything is reset, so the UNSET notification
		// can carry them.
		boolean oldDisplayHideShowNavigationBarControlESet = displayHideShowNavigationBarControlESet;
		displayHideShowNavigationBarControl = DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL_EDEFAULT;
		displayHideShowNavigationBarControlESet = false;
		// Here the set-state change is the old flag. Unsetting an already unset feature reports no
		// change of set state, though a notification is still sent.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.NAVIGATION_BAR_TYPE__DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL, oldDisplayHideShowNavigationBarControl, DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL_EDEFAULT, oldDisplayHideShowNavigationBarControlESet));
	}

	public boolean isSetDisplayHideShowNavigationBarControl() {
		return displayHideShowNavigationBarControlESet;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean newEnabled) {
		// Same steps as the other setter: value, then flag, then a notification marked as a
		// set-state change only on the first set.
		boolean oldEnabled = enabled;
		enabled = newEnabled;
		boolean oldEnabledESet = enabledESet;
		enabledESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.NAVIGATION_BAR_TYPE__ENABLED, oldEnabled, enabled, !oldEnabledESet));
	}

	public void unsetEnabled() {
		boolean oldEnabled = enabled;
		boolean oldEnabledESet = enabledESet;
		enabled = ENABLED_EDEFAULT;
		enabledESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.NAVIGATION_BAR_TYPE__ENABLED, oldEnabled, ENABLED_EDEFAULT, oldEnabledESet));
	}

	public boolean isSetEnabled() {
		return enabledESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.NAVIGATION_BAR_TYPE__DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL:
			return isDisplayHideShowNavigationBarControl();
		case MADFmfPackage.NAVIGATION_BAR_TYPE__ENABLED:
			return isEnabled();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.NAVIGATION_BAR_TYPE__DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL:
			// The Boolean cast is unboxed, so newValue must be a non-null Boolean.
			setDisplayHideShowNavigationBarControl((Boolean) newValue);
			return;
		case MADFmfPackage.NAVIGATION_BAR_TYPE__ENABLED:
			setEnabled((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.NAVIGATION_BAR_TYPE__DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL:
			unsetDisplayHideShowNavigationBarControl();
			return;
		case MADFmfPackage.NAVIGATION_BAR_TYPE__ENABLED:
			unsetEnabled();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.NAVIGATION_BAR_TYPE__DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL:
			// Whether a feature is set comes from its flag, not from comparing against the
			// default.
			return isSetDisplayHideShowNavigationBarControl();
		case MADFmfPackage.NAVIGATION_BAR_TYPE__ENABLED:
			return isSetEnabled();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (displayHideShowNavigationBarControl: ");
		// Example: a fresh object prints (displayHideShowNavigationBarControl: <unset>, enabled:
		// <unset>); after setEnabled(false) the second part reads enabled: false.
		if (displayHideShowNavigationBarControlESet)
			result.append(displayHideShowNavigationBarControl);
		else
			result.append("<unset>");
		result.append(", enabled: ");
		if (enabledESet)
			result.append(enabled);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} // NavigationBarTypeImpl
