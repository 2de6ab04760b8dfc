/*
 * Models an error entry that can own two child objects, local HTML and AMX, typed MLocalHTMLType1
 * and MAmxType1. Each has a public setter that updates the child's container link and then a
 * basicSet method that stores the field and queues a notification, with one dispatch at the end.
 * The reflective switches map ERROR_TYPE__* IDs onto these accessors and pass any other ID to the
 * superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MErrorType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType1;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Error
 * Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>
 * {@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ErrorTypeImpl#getLocalHTML
 * <em>Local HTML</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ErrorTypeImpl#getAmx
 * <em>Amx</em>}</li>
 * </ul>
 */
public class ErrorTypeImpl extends MinimalEObjectImpl.Container implements
		MErrorType {
	/**
	 * The cached value of the '{@link #getLocalHTML() <em>Local HTML</em>}'
	 * containment reference.
	 * @see #getLocalHTML()
	 */
	protected MLocalHTMLType1 localHTML;

	/**
	 * The cached value of the '{@link #getAmx() <em>Amx</em>}' containment
	 * reference.
	 * @see #getAmx()
	 */
	protected MAmxType1 amx;

	protected ErrorTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.ERROR_TYPE;
	}

	public MLocalHTMLType1 getLocalHTML() {
		return localHTML;
	}

	/**
	 * Stores the field and starts or extends the notification chain, leaving the container links
	 * and dispatching to the caller.
	 */
	public NotificationChain basicSetLocalHTML(MLocalHTMLType1 newLocalHTML,
			NotificationChain msgs) {
		MLocalHTMLType1 oldLocalHTML = localHTML;
		localHTML = newLocalHTML;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					MADFmfPackage.ERROR_TYPE__LOCAL_HTML, oldLocalHTML,
					newLocalHTML);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Compared by identity. The old child is detached first, then the new child is removed from
	 * any previous container and attached here, then the field is stored. All queued notifications
	 * go out in one dispatch.
	 */
	public void setLocalHTML(MLocalHTMLType1 newLocalHTML) {
		if (newLocalHTML != localHTML) {
			NotificationChain msgs = null;
			if (localHTML != null)
				msgs = ((InternalEObject) localHTML).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.ERROR_TYPE__LOCAL_HTML,
						null, msgs);
			if (newLocalHTML != null)
				msgs = ((InternalEObject) newLocalHTML).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.ERROR_TYPE__LOCAL_HTML,
						null, msgs);
			msgs = basicSetLocalHTML(newLocalHTML, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MADFmfPackage.ERROR_TYPE__LOCAL_HTML, newLocalHTML,
					newLocalHTML));
	}

	public MAmxType1 getAmx() {
		return amx;
	}

	/**
	 * Same as basicSetLocalHTML, applied to the AMX child.
	 */
	public NotificationChain basicSetAmx(MAmxType1 newAmx,
			NotificationChain msgs) {
		MAmxType1 oldAmx = amx;
		amx = newAmx;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					MADFmfPackage.ERROR_TYPE__AMX, oldAmx, newAmx);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same order as setLocalHTML: detach the old child, attach the new one, store the field,
	 * dispatch once.
	 */
	public void setAmx(MAmxType1 newAmx) {
		if (newAmx != amx) {
			NotificationChain msgs = null;
			if (amx != null)
				msgs = ((InternalEObject) amx).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.ERROR_TYPE__AMX, null, msgs);
			if (newAmx != null)
				msgs = ((InternalEObject) newAmx).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.ERROR_TYPE__AMX, null, msgs);
			msgs = basicSetAmx(newAmx, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MADFmfPackage.ERROR_TYPE__AMX, newAmx, newAmx));
	}

	/**
	 * Reached when a contained child leaves this object. Only the matching field is cleared, with
	 * no call back into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.ERROR_TYPE__LOCAL_HTML:
			return basicSetLocalHTML(null, msgs);
		case MADFmfPackage.ERROR_TYPE__AMX:
			return basicSetAmx(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.ERROR_TYPE__LOCAL_HTML:
			return getLocalHTML();
		case MADFmfPackage.ERROR_TYPE__AMX:
			return getAmx();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case goes through the setter so containment and notifications apply; a value of the
	 * wrong type throws ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.ERROR_TYPE__LOCAL_HTML:
			setLocalHTML((MLocalHTMLType1) newValue);
			return;
		case MADFmfPackage.ERROR_TYPE__AMX:
			setAmx((MAmxType1) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each unset goes through the setter with null, so the old child is detached and a
	 * notification is sent.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.ERROR_TYPE__LOCAL_HTML:
			setLocalHTML((MLocalHTMLType1) null);
			return;
		case MADFmfPackage.ERROR_TYPE__AMX:
			setAmx((MAmxType1) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A child reference counts as set only when it is non-null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.ERROR_TYPE__LOCAL_HTML:
			return localHTML != null;
		case MADFmfPackage.ERROR_TYPE__AMX:
			return amx != null;
		}
		return super.eIsSet(featureID);
	}

} // ErrorTypeImpl
