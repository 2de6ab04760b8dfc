/*
 * Models springboard settings: one contained feature reference, an enumerated animation, three
 * unsettable booleans and a width string. Each unsettable attribute pairs a value field with an
 * ESet flag; setX raises the flag, unsetX clears it and restores the default, and eIsSet and
 * toString report the flag instead of comparing with the default. setSpringboardFeatureReference
 * detaches the old child and attaches the new one. It then assigns the field through
 * basicSetSpringboardFeatureReference and dispatches all the resulting notifications as one chain
 * at the end. Reflective access by feature ID routes to these same methods.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.AnimationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>SpringboardType</b></em>'.
 */
public class SpringboardTypeImpl extends MinimalEObjectImpl.Container implements MSpringboardType {
	/**
	 * Contained child, null when absent. Within this class only setSpringboardFeatureReference and
	 * eInverseRemove change it, both through basicSetSpringboardFeatureReference.
	 */
	protected MSpringboardFeatureReferenceType springboardFeatureReference;

	/**
	 * The default is NONE, so an unset animation and one explicitly set to NONE hold the same
	 * value and differ only in animationESet.
	 */
	protected static final AnimationType ANIMATION_EDEFAULT = AnimationType.NONE;

	protected AnimationType animation = ANIMATION_EDEFAULT;

	protected boolean animationESet;

	/**
	 * The defaults differ: displayGotoSpringboardControl and showSpringboardAtStartup default to
	 * true, and enabled to false. Unsetting restores these values, not plain false.
	 */
	protected static final boolean DISPLAY_GOTO_SPRINGBOARD_CONTROL_EDEFAULT = true;

	protected boolean displayGotoSpringboardControl = DISPLAY_GOTO_SPRINGBOARD_CONTROL_EDEFAULT;

	protected boolean displayGotoSpringboardControlESet;

	protected static final boolean ENABLED_EDEFAULT = false;

	protected boolean enabled = ENABLED_EDEFAULT;

	protected boolean enabledESet;

	protected static final boolean SHOW_SPRINGBOARD_AT_STARTUP_EDEFAULT = true;

	protected boolean showSpringboardAtStartup = SHOW_SPRINGBOARD_AT_STARTUP_EDEFAULT;

	protected boolean showSpringboardAtStartupESet;

	protected static final String WIDTH_EDEFAULT = null;

	protected String width = WIDTH_EDEFAULT;

	protected SpringboardTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.SPRINGBOARD_TYPE;
	}

	public MSpringboardFeatureReferenceType getSpringboardFeatureReference() {
		return springboardFeatureReference;
	}

	/**
	 * Assigns the field and appends a SET notification to msgs, or makes it the chain when msgs is
	 * null, without touching the child's container. Callers handle the container side and must
	 * dispatch the returned chain.
	 */
	public NotificationChain basicSetSpringboardFeatureReference(MSpringboardFeatureReferenceType newSpringboardFeatureReference, NotificationChain msgs) {
		MSpringboardFeatureReferenceType oldSpringboardFeatureReference = springboardFeatureReference;
		springboardFeatureReference = newSpringboardFeatureReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MADFmfPackage.SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE, oldSpringboardFeatureReference, newSpringboardFeatureReference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setSpringboardFeatureReference(MSpringboardFeatureReferenceType newSpringboardFeatureReference) {
		// The comparison is by identity. Passing the current child again skips the container moves
		// and only sends a SET whose old and new values are the same object.
		if (newSpringboardFeatureReference != springboardFeatureReference) {
			NotificationChain msgs = null;
			// Detaches the old child from this container; the negative offset from
			// EOPPOSITE_FEATURE_BASE marks the link as a containment rather than a named opposite
			// feature.
			if (springboardFeatureReference != null)
				msgs = ((InternalEObject) springboardFeatureReference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE, null, msgs);
			// Attaches the new child, which EMF also removes from any container it had before; its
			// notifications join the same chain.
			if (newSpringboardFeatureReference != null)
				msgs = ((InternalEObject) newSpringboardFeatureReference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE, null, msgs);
			msgs = basicSetSpringboardFeatureReference(newSpringboardFeatureReference, msgs);
			// A single dispatch at the end sends the removal, addition and SET notifications
			// together, after all three steps have finished.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE, newSpringboardFeatureReference, newSpringboardFeatureReference));
	}

	public AnimationType getAnimation() {
		return animation;
	}

	public void setAnimation(AnimationType newAnimation) {
		AnimationType oldAnimation = animation;
		// null is stored as NONE, yet the flag is still raised, so setAnimation(null) leaves
		// animation at NONE and isSetAnimation true.
		animation = newAnimation == null ? ANIMATION_EDEFAULT : newAnimation;
		boolean oldAnimationESet = animationESet;
		animationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.SPRINGBOARD_TYPE__ANIMATION, oldAnimation, animation, !oldAnimationESet));
	}

	/**
	 * Restores NONE and clears the flag; the last argument of the UNSET notification tells whether
	 * the animation had been set.
	 */
	public void unsetAnimation() {
		AnimationType oldAnimation = animation;
		boolean oldAnimationESet = animationESet;
		animation = ANIMATION_EDEFAULT;
		animationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.SPRINGBOARD_TYPE__ANIMATION, oldAnimation, ANIMATION_EDEFAULT, oldAnimationESet));
	}

	public boolean isSetAnimation() {
		return animationESet;
	}

	public boolean isDisplayGotoSpringboardControl() {
		return displayGotoSpringboardControl;
	}

	/**
	 * As with the other unsettable booleans, the final notification argument is true only when the
	 * feature goes from unset to set. For example, setDisplayGotoSpringboardControl(true) on a new
	 * object keeps the value true but still reports that change.
	 */
	public void setDisplayGotoSpringboardControl(boolean newDisplayGotoSpringboardControl) {
		boolean oldDisplayGotoSpringboardControl = displayGotoSpringboardControl;
		displayGotoSpringboardControl = newDisplayGotoSpringboardControl;
		boolean oldDisplayGotoSpringboardControlESet = displayGotoSpringboardControlESet;
		displayGotoSpringboardControlESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.SPRINGBOARD_TYPE__DISPLAY_GOTO_SPRINGBOARD_CONTROL, oldDisplayGotoSpringboardControl, displayGotoSpringboardControl, !oldDisplayGotoSpringboardControlESet));
	}

	/**
	 * Restores true, not false, and clears the flag.
	 */
	public void unsetDisplayGotoSpringboardControl() {
		boolean oldDisplayGotoSpringboardControl = displayGotoSpringboardControl;
		boolean oldDisplayGotoSpringboardControlESet = displayGotoSpringboardControlESet;
		displayGotoSpringboardControl = DISPLAY_GOTO_SPRINGBOARD_CONTROL_EDEFAULT;
		displayGotoSpringboardControlESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.SPRINGBOARD_TYPE__DISPLAY_GOTO_SPRINGBOARD_CONTROL, oldDisplayGotoSpringboardControl, DISPLAY_GOTO_SPRINGBOARD_CONTROL_EDEFAULT, oldDisplayGotoSpringboardControlESet));
	}

	public boolean isSetDisplayGotoSpringboardControl() {
		return displayGotoSpringboardControlESet;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean newEnabled) {
		boolean oldEnabled = enabled;
		enabled = newEnabled;
		boolean oldEnabledESet = enabledESet;
		enabledESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.SPRINGBOARD_TYPE__ENABLED, oldEnabled, enabled, !oldEnabledESet));
	}

	/**
	 * Restores false and clears the flag, so after unsetEnabled both isEnabled and isSetEnabled
	 * are false.
	 */
	public void unsetEnabled() {
		boolean oldEnabled = enabled;
		boolean oldEnabledESet = enabledESet;
		enabled = ENABLED_EDEFAULT;
		enabledESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.SPRINGBOARD_TYPE__ENABLED, oldEnabled, ENABLED_EDEFAULT, oldEnabledESet));
	}

	public boolean isSetEnabled() {
		return enabledESet;
	}

	public boolean isShowSpringboardAtStartup() {
		return showSpringboardAtStartup;
	}

	public void setShowSpringboardAtStartup(boolean newShowSpringboardAtStartup) {
		boolean oldShowSpringboardAtStartup = showSpringboardAtStartup;
		showSpringboardAtStartup = newShowSpringboardAtStartup;
		boolean oldShowSpringboardAtStartupESet = showSpringboardAtStartupESet;
		showSpringboardAtStartupESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.SPRINGBOARD_TYPE__SHOW_SPRINGBOARD_AT_STARTUP, oldShowSpringboardAtStartup, showSpringboardAtStartup, !oldShowSpringboardAtStartupESet));
	}

	/**
	 * Restores true; a later setShowSpringboardAtStartup(true) raises the flag again even though
	 * the value does not change.
	 */
	public void unsetShowSpringboardAtStartup() {
		boolean oldShowSpringboardAtStartup = showSpringboardAtStartup;
		boolean oldShowSpringboardAtStartupESet = showSpringboardAtStartupESet;
		showSpringboardAtStartup = SHOW_SPRINGBOARD_AT_STARTUP_EDEFAULT;
		showSpringboardAtStartupESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.SPRINGBOARD_TYPE__SHOW_SPRINGBOARD_AT_STARTUP, oldShowSpringboardAtStartup, SHOW_SPRINGBOARD_AT_STARTUP_EDEFAULT, oldShowSpringboardAtStartupESet));
	}

	public boolean isSetShowSpringboardAtStartup() {
		return showSpringboardAtStartupESet;
	}

	public String getWidth() {
		return width;
	}

	/**
	 * Plain attribute with no flag: it counts as set only while it is non-null.
	 */
	public void setWidth(String newWidth) {
		String oldWidth = width;
		width = newWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.SPRINGBOARD_TYPE__WIDTH, oldWidth, width));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE:
			// Runs when the contained reference is being taken by another container or removed; it
			// clears the field without a further inverse call to the child.
			return basicSetSpringboardFeatureReference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE:
			return getSpringboardFeatureReference();
		case MADFmfPackage.SPRINGBOARD_TYPE__ANIMATION:
			return getAnimation();
		case MADFmfPackage.SPRINGBOARD_TYPE__DISPLAY_GOTO_SPRINGBOARD_CONTROL:
			return isDisplayGotoSpringboardControl();
		case MADFmfPackage.SPRINGBOARD_TYPE__ENABLED:
			return isEnabled();
		case MADFmfPackage.SPRINGBOARD_TYPE__SHOW_SPRINGBOARD_AT_STARTUP:
			return isShowSpringboardAtStartup();
		case MADFmfPackage.SPRINGBOARD_TYPE__WIDTH:
			return getWidth();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE:
			// Goes through the full setter so the containment is kept in step on both sides.
			setSpringboardFeatureReference((MSpringboardFeatureReferenceType) newValue);
			return;
		case MADFmfPackage.SPRINGBOARD_TYPE__ANIMATION:
			setAnimation((AnimationType) newValue);
			return;
		case MADFmfPackage.SPRINGBOARD_TYPE__DISPLAY_GOTO_SPRINGBOARD_CONTROL:
			// The three boolean cases need a non-null Boolean, because unboxing null throws
			// NullPointerException.
			setDisplayGotoSpringboardControl((Boolean) newValue);
			return;
		case MADFmfPackage.SPRINGBOARD_TYPE__ENABLED:
			setEnabled((Boolean) newValue);
			return;
		case MADFmfPackage.SPRINGBOARD_TYPE__SHOW_SPRINGBOARD_AT_STARTUP:
			setShowSpringboardAtStartup((Boolean) newValue);
			return;
		case MADFmfPackage.SPRINGBOARD_TYPE__WIDTH:
			setWidth((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE:
			// Unsetting the reference means setting it to null, which detaches the current child.
			setSpringboardFeatureReference((MSpringboardFeatureReferenceType) null);
			return;
		case MADFmfPackage.SPRINGBOARD_TYPE__ANIMATION:
			// Unsettable features use their unset methods so the ESet flags are cleared; width
			// simply gets its null default back.
			unsetAnimation();
			return;
		case MADFmfPackage.SPRINGBOARD_TYPE__DISPLAY_GOTO_SPRINGBOARD_CONTROL:
			unsetDisplayGotoSpringboardControl();
			return;
		case MADFmfPackage.SPRINGBOARD_TYPE__ENABLED:
			unsetEnabled();
			return;
		case MADFmfPackage.SPRINGBOARD_TYPE__SHOW_SPRINGBOARD_AT_STARTUP:
			unsetShowSpringboardAtStartup();
			return;
		case MADFmfPackage.SPRINGBOARD_TYPE__WIDTH:
			setWidth(WIDTH_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE:
			// The reference counts as set whenever a child is present.
			return springboardFeatureReference != null;
		case MADFmfPackage.SPRINGBOARD_TYPE__ANIMATION:
			// These four cases read the ESet flags, so an animation explicitly set to NONE is
			// reported as set.
			return isSetAnimation();
		case MADFmfPackage.SPRINGBOARD_TYPE__DISPLAY_GOTO_SPRINGBOARD_CONTROL:
			return isSetDisplayGotoSpringboardControl();
		case MADFmfPackage.SPRINGBOARD_TYPE__ENABLED:
			return isSetEnabled();
		case MADFmfPackage.SPRINGBOARD_TYPE__SHOW_SPRINGBOARD_AT_STARTUP:
			return isSetShowSpringboardAtStartup();
		case MADFmfPackage.SPRINGBOARD_TYPE__WIDTH:
			return WIDTH_EDEFAULT == null ? width != null : !WIDTH_EDEFAULT.equals(width);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base form.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (animation: ");
		// Unset features print <unset> even though the fields hold defaults. A new object gives
		// (animation: <unset>, displayGotoSpringboardControl: <unset>, enabled: <unset>,
		// showSpringboardAtStartup: <unset>, width: null), and the reference is not printed.
		if (animationESet)
			result.append(animation);
		else
			result.append("<unset>");
		result.append(", displayGotoSpringboardControl: ");
		if (displayGotoSpringboardControlESet)
			result.append(displayGotoSpringboardControl);
		else
			result.append("<unset>");
		result.append(", enabled: ");
		if (enabledESet)
			result.append(enabled);
		else
			result.append("<unset>");
		result.append(", showSpringboardAtStartup: ");
		if (showSpringboardAtStartupESet)
			result.append(showSpringboardAtStartup);
		else
			result.append("<unset>");
		result.append(", width: ");
		result.append(width);
		result.append(')');
		return result.toString();
	}

} // SpringboardTypeImpl
