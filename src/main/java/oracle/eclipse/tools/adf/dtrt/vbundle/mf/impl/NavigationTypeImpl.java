/*
 * Models navigation as two optional child objects, a navigation bar and a springboard, each kept
 * with the same EMF inverse protocol. A public setter detaches the previous child, attaches the
 * new one, and stores it through a basicSet method, collecting notifications into one chain that
 * is dispatched at the end. eInverseRemove is the callback a departing child uses to clear its
 * slot here. The two features are independent: changing one never touches the other. Unsetting
 * simply sets null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationBarType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>NavigationType</b></em>'.
 */
public class NavigationTypeImpl extends MinimalEObjectImpl.Container implements MNavigationType {
	protected MNavigationBarType navigationBar;

	protected MSpringboardType springboard;

	protected NavigationTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.NAVIGATION_TYPE;
	}

	public MNavigationBarType getNavigationBar() {
		return navigationBar;
	}

	/**
	 * Low-level store: swaps the field and, if anyone listens, adds a SET notification to msgs, or
	 * makes it the chain head when msgs is null. It performs no inverse calls and does not
	 * dispatch, so it is called from setNavigationBar after the inverse steps, or from
	 * eInverseRemove.
	 */
	public NotificationChain basicSetNavigationBar(MNavigationBarType newNavigationBar, NotificationChain msgs) {
		MNavigationBarType oldNavigationBar = navigationBar;
		navigationBar = newNavigationBar;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MADFmfPackage.NAVIGATION_TYPE__NAVIGATION_BAR, oldNavigationBar, newNavigationBar);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setNavigationBar(MNavigationBarType newNavigationBar) {
		// Reference equality decides; passing the same instance again produces only a SET
		// notification with equal old and new values.
		if (newNavigationBar != navigationBar) {
			NotificationChain msgs = null;
			// The old child is handled first, then the new one. Both inverse calls share one
			// chain, so their notifications join this object's own.
			if (navigationBar != null)
				msgs = ((InternalEObject) navigationBar).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.NAVIGATION_TYPE__NAVIGATION_BAR, null, msgs);
			if (newNavigationBar != null)
				msgs = ((InternalEObject) newNavigationBar).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.NAVIGATION_TYPE__NAVIGATION_BAR, null, msgs);
			msgs = basicSetNavigationBar(newNavigationBar, msgs);
			// msgs stays null when nothing was collected, and then there is nothing to dispatch.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.NAVIGATION_TYPE__NAVIGATION_BAR, newNavigationBar, newNavigationBar));
	}

	public MSpringboardType getSpringboard() {
		return springboard;
	}

	public NotificationChain basicSetSpringboard(MSpringboardType newSpringboard, NotificationChain msgs) {
		MSpringboardType oldSpringboard = springboard;
		springboard = newSpringboard;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MADFmfPackage.NAVIGATION_TYPE__SPRINGBOARD, oldSpringboard, newSpringboard);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setSpringboard(MSpringboardType newSpringboard) {
		// Same sequence as setNavigationBar, applied to the springboard slot.
		if (newSpringboard != springboard) {
			NotificationChain msgs = null;
			if (springboard != null)
				msgs = ((InternalEObject) springboard).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.NAVIGATION_TYPE__SPRINGBOARD, null, msgs);
			if (newSpringboard != null)
				msgs = ((InternalEObject) newSpringboard).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.NAVIGATION_TYPE__SPRINGBOARD, null, msgs);
			msgs = basicSetSpringboard(newSpringboard, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.NAVIGATION_TYPE__SPRINGBOARD, newSpringboard, newSpringboard));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.NAVIGATION_TYPE__NAVIGATION_BAR:
			// Clears the slot directly through the basic setter, so no second inverse call goes
			// back to the departing child.
			return basicSetNavigationBar(null, msgs);
		case MADFmfPackage.NAVIGATION_TYPE__SPRINGBOARD:
			return basicSetSpringboard(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.NAVIGATION_TYPE__NAVIGATION_BAR:
			return getNavigationBar();
		case MADFmfPackage.NAVIGATION_TYPE__SPRINGBOARD:
			return getSpringboard();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.NAVIGATION_TYPE__NAVIGATION_BAR:
			setNavigationBar((MNavigationBarType) newValue);
			return;
		case MADFmfPackage.NAVIGATION_TYPE__SPRINGBOARD:
			setSpringboard((MSpringboardType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.NAVIGATION_TYPE__NAVIGATION_BAR:
			setNavigationBar((MNavigationBarType) null);
			return;
		case MADFmfPackage.NAVIGATION_TYPE__SPRINGBOARD:
			setSpringboard((MSpringboardType) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.NAVIGATION_TYPE__NAVIGATION_BAR:
			// A child reference counts as set exactly when it is non-null.
			return navigationBar != null;
		case MADFmfPackage.NAVIGATION_TYPE__SPRINGBOARD:
			return springboard != null;
		}
		return super.eIsSet(featureID);
	}

} // NavigationTypeImpl
