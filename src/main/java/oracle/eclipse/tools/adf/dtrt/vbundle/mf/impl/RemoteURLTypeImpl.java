/*
 * Models a remote URL entry with a connection string and an unsettable boolean showNavButtons. The
 * boolean keeps a separate showNavButtonsESet flag so an explicit false can be told apart from
 * never having been set. setShowNavButtons raises the flag, unsetShowNavButtons clears it and
 * restores the default, and eIsSet and toString read the flag. connection, by contrast, counts as
 * set whenever it is non-null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MRemoteURLType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>RemoteURLType</b></em>'.
 */
public class RemoteURLTypeImpl extends MinimalEObjectImpl.Container implements MRemoteURLType {
	protected static final String CONNECTION_EDEFAULT = null;

	protected String connection = CONNECTION_EDEFAULT;

	protected static final boolean SHOW_NAV_BUTTONS_EDEFAULT = false;

	protected boolean showNavButtons = SHOW_NAV_BUTTONS_EDEFAULT;

	/**
	 * True only after setShowNavButtons and until unsetShowNavButtons. eIsSet for this feature
	 * returns this flag, not the value.
	 */
	protected boolean showNavButtonsESet;

	protected RemoteURLTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.REMOTE_URL_TYPE;
	}

	public String getConnection() {
		return connection;
	}

	public void setConnection(String newConnection) {
		String oldConnection = connection;
		connection = newConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.REMOTE_URL_TYPE__CONNECTION, oldConnection, connection));
	}

	public boolean isShowNavButtons() {
		return showNavButtons;
	}

	/**
	 * The last notification argument tells whether this call changes the feature from unset to
	 * set. For example, the first setShowNavButtons(false) on a new object changes no value but
	 * still reports that change.
	 */
	public void setShowNavButtons(boolean newShowNavButtons) {
		boolean oldShowNavButtons = showNavButtons;
		showNavButtons = newShowNavButtons;
		boolean oldShowNavButtonsESet = showNavButtonsESet;
		showNavButtonsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.REMOTE_URL_TYPE__SHOW_NAV_BUTTONS, oldShowNavButtons, showNavButtons, !oldShowNavButtonsESet));
	}

	/**
	 * Resets the value to false and clears the flag; the last argument of the UNSET notification
	 * tells whether the feature had been set before.
	 */
	public void unsetShowNavButtons() {
		boolean oldShowNavButtons = showNavButtons;
		boolean oldShowNavButtonsESet = showNavButtonsESet;
		showNavButtons = SHOW_NAV_BUTTONS_EDEFAULT;
		showNavButtonsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.REMOTE_URL_TYPE__SHOW_NAV_BUTTONS, oldShowNavButtons, SHOW_NAV_BUTTONS_EDEFAULT, oldShowNavButtonsESet));
	}

	public boolean isSetShowNavButtons() {
		return showNavButtonsESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.REMOTE_URL_TYPE__CONNECTION:
			return getConnection();
		case MADFmfPackage.REMOTE_URL_TYPE__SHOW_NAV_BUTTONS:
			return isShowNavButtons();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.REMOTE_URL_TYPE__CONNECTION:
			setConnection((String) newValue);
			return;
		case MADFmfPackage.REMOTE_URL_TYPE__SHOW_NAV_BUTTONS:
			// newValue must be a non-null Boolean, because unboxing null throws
			// NullPointerException.
			setShowNavButtons((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.REMOTE_URL_TYPE__CONNECTION:
			// Restores null, which makes eIsSet false for connection.
			setConnection(CONNECTION_EDEFAULT);
			return;
		case MADFmfPackage.REMOTE_URL_TYPE__SHOW_NAV_BUTTONS:
			// Calls unsetShowNavButtons rather than setShowNavButtons(false), so the flag is
			// cleared too.
			unsetShowNavButtons();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.REMOTE_URL_TYPE__CONNECTION:
			return CONNECTION_EDEFAULT == null ? connection != null : !CONNECTION_EDEFAULT.equals(connection);
		case MADFmfPackage.REMOTE_URL_TYPE__SHOW_NAV_BUTTONS:
			return isSetShowNavButtons();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (connection: ");
		result.append(connection);
		result.append(", showNavButtons: ");
		// Prints <unset> while the flag is false even though the field holds false, e.g.
		// (connection: null, showNavButtons: <unset>).
		if (showNavButtonsESet)
			result.append(showNavButtons);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} // RemoteURLTypeImpl
