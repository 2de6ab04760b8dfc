/*
 * Implements a model object holding one optional contained child, a local HTML object, using the
 * EMF runtime. setLocalHTML keeps both ends of the containment consistent: it detaches the old
 * child, attaches the new one, records the field and then dispatches all collected notifications
 * together. basicSetLocalHTML only updates the field and queues a notification; the container
 * bookkeeping is left to its callers. eInverseRemove is the entry point used when the child is
 * moved away from this object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MKbaType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType1;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>KbaType</b></em>'.
 */
public class KbaTypeImpl extends MinimalEObjectImpl.Container implements MKbaType {
	protected MLocalHTMLType1 localHTML;

	protected KbaTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.KBA_TYPE;
	}

	public MLocalHTMLType1 getLocalHTML() {
		return localHTML;
	}

	/**
	 * Assigns the field and appends a SET notification to the chain, starting a new chain when
	 * msgs is null; it does not change the child's container link.
	 */
	public NotificationChain basicSetLocalHTML(MLocalHTMLType1 newLocalHTML, NotificationChain msgs) {
		MLocalHTMLType1 oldLocalHTML = localHTML;
		localHTML = newLocalHTML;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MADFmfPackage.KBA_TYPE__LOCAL_HTML, oldLocalHTML, newLocalHTML);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setLocalHTML(MLocalHTMLType1 newLocalHTML) {
		// When the new value is the same instance, nothing is detached or attached and only a SET
		// notification with equal old and new values is sent.
		if (newLocalHTML != localHTML) {
			NotificationChain msgs = null;
			if (localHTML != null)
				msgs = ((InternalEObject) localHTML).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.KBA_TYPE__LOCAL_HTML, null, msgs);
			if (newLocalHTML != null)
				msgs = ((InternalEObject) newLocalHTML).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.KBA_TYPE__LOCAL_HTML, null, msgs);
			msgs = basicSetLocalHTML(newLocalHTML, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.KBA_TYPE__LOCAL_HTML, newLocalHTML, newLocalHTML));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.KBA_TYPE__LOCAL_HTML:
			// The child has already left for another container, so only the field is cleared here;
			// calling setLocalHTML instead would try to detach the child a second time.
			return basicSetLocalHTML(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.KBA_TYPE__LOCAL_HTML:
			return getLocalHTML();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.KBA_TYPE__LOCAL_HTML:
			setLocalHTML((MLocalHTMLType1) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.KBA_TYPE__LOCAL_HTML:
			// Goes through setLocalHTML, so unsetting also detaches the current child from this
			// container.
			setLocalHTML((MLocalHTMLType1) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.KBA_TYPE__LOCAL_HTML:
			return localHTML != null;
		}
		return super.eIsSet(featureID);
	}

} // KbaTypeImpl
