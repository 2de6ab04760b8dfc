/*
 * Models a login entry with two features: a child object of type MLocalHTMLType1 and an optional
 * connection reference id string. setLocalHTML links the child through EMF's inverse protocol: it
 * detaches the old child, attaches the new one, records it with basicSetLocalHTML, and dispatches
 * all collected notifications together. When the child is taken away from the other side,
 * eInverseRemove clears the field. The string feature uses a plain set-and-notify setter.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoginType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>LoginType</b></em>'.
 */
public class LoginTypeImpl extends MinimalEObjectImpl.Container implements MLoginType {
	protected MLocalHTMLType1 localHTML;

	protected static final String DEFAULT_CONN_REF_ID_EDEFAULT = null;

	protected String defaultConnRefId = DEFAULT_CONN_REF_ID_EDEFAULT;

	protected LoginTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.LOGIN_TYPE;
	}

	public MLocalHTMLType1 getLocalHTML() {
		return localHTML;
	}

	/**
	 * Only assigns the field and appends a SET notification to msgs, or starts the chain when msgs
	 * is null. It does no inverse bookkeeping, so callers must already have done it, and the
	 * caller owns dispatching the returned chain.
	 */
	public NotificationChain basicSetLocalHTML(MLocalHTMLType1 newLocalHTML, NotificationChain msgs) {
		MLocalHTMLType1 oldLocalHTML = localHTML;
		localHTML = newLocalHTML;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MADFmfPackage.LOGIN_TYPE__LOCAL_HTML, oldLocalHTML, newLocalHTML);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setLocalHTML(MLocalHTMLType1 newLocalHTML) {
		// Identity comparison: passing the same instance skips the inverse calls and only emits a
		// SET whose old and new values are equal.
		if (newLocalHTML != localHTML) {
			NotificationChain msgs = null;
			if (localHTML != null)
				msgs = ((InternalEObject) localHTML).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.LOGIN_TYPE__LOCAL_HTML, null, msgs);
			if (newLocalHTML != null)
				msgs = ((InternalEObject) newLocalHTML).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.LOGIN_TYPE__LOCAL_HTML, null, msgs);
			msgs = basicSetLocalHTML(newLocalHTML, msgs);
			// Notifications from the old child, the new child and this object fire together, and
			// only after all three steps have run.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.LOGIN_TYPE__LOCAL_HTML, newLocalHTML, newLocalHTML));
	}

	public String getDefaultConnRefId() {
		return defaultConnRefId;
	}

	public void setDefaultConnRefId(String newDefaultConnRefId) {
		String oldDefaultConnRefId = defaultConnRefId;
		defaultConnRefId = newDefaultConnRefId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.LOGIN_TYPE__DEFAULT_CONN_REF_ID, oldDefaultConnRefId, defaultConnRefId));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.LOGIN_TYPE__LOCAL_HTML:
			// Reached when the other end breaks the link, for example when the child moves to
			// another container. Nulling the field through the basic setter avoids calling back
			// into the child.
			return basicSetLocalHTML(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.LOGIN_TYPE__LOCAL_HTML:
			return getLocalHTML();
		case MADFmfPackage.LOGIN_TYPE__DEFAULT_CONN_REF_ID:
			return getDefaultConnRefId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.LOGIN_TYPE__LOCAL_HTML:
			setLocalHTML((MLocalHTMLType1) newValue);
			return;
		case MADFmfPackage.LOGIN_TYPE__DEFAULT_CONN_REF_ID:
			setDefaultConnRefId((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.LOGIN_TYPE__LOCAL_HTML:
			setLocalHTML((MLocalHTMLType1) null);
			return;
		case MADFmfPackage.LOGIN_TYPE__DEFAULT_CONN_REF_ID:
			setDefaultConnRefId(DEFAULT_CONN_REF_ID_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.LOGIN_TYPE__LOCAL_HTML:
			// A reference counts as set whenever it is non-null; there is no separate flag.
			return localHTML != null;
		case MADFmfPackage.LOGIN_TYPE__DEFAULT_CONN_REF_ID:
			return DEFAULT_CONN_REF_ID_EDEFAULT == null ? defaultConnRefId != null : !DEFAULT_CONN_REF_ID_EDEFAULT.equals(defaultConnRefId);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Only defaultConnRefId is printed; the child object is left out of the string.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (defaultConnRefId: ");
		result.append(defaultConnRefId);
		result.append(')');
		return result.toString();
	}

} // LoginTypeImpl
