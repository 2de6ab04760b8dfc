/*
 * Keeps a single optional url string for an EMF model object. The typed accessors and the
 * reflective feature-ID switches share the one field, and setUrl is the only path that changes it,
 * notifying adapters with the old and new value.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>LocalHTMLType</b></em>'.
 */
public class LocalHTMLTypeImpl extends MinimalEObjectImpl.Container implements MLocalHTMLType {
	/**
	 * Null default: nothing distinguishes an explicit null from never having been set.
	 */
	protected static final String URL_EDEFAULT = null;

	protected String url = URL_EDEFAULT;

	protected LocalHTMLTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.LOCAL_HTML_TYPE;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String newUrl) {
		String oldUrl = url;
		url = newUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.LOCAL_HTML_TYPE__URL, oldUrl, url));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.LOCAL_HTML_TYPE__URL:
			return getUrl();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.LOCAL_HTML_TYPE__URL:
			setUrl((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.LOCAL_HTML_TYPE__URL:
			setUrl(URL_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.LOCAL_HTML_TYPE__URL:
			// The default is null, so this is just url != null: after setUrl("a.html") it is true,
			// and after eUnset it is false again.
			return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy returns only the inherited text; otherwise the url is appended,
		// printed as null when absent.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (url: ");
		result.append(url);
		result.append(')');
		return result.toString();
	}

} // LocalHTMLTypeImpl
