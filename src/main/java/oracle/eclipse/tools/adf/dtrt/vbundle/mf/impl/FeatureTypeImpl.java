/*
 * Models a feature element that contains three optional single children (constraints, properties,
 * preferences) and a list of content children. It also carries several nullable strings plus a
 * boolean securityEnabled flag. A single child is replaced through its setter, which detaches the
 * old child, attaches the new one to this container, writes the field via the matching basicSet
 * method, and dispatches the collected notifications together. eInverseRemove is the path the
 * framework uses to clear a field or remove a list entry when a child leaves this container. The
 * content list is created on first access, and the reflective eGet, eSet, eUnset and eIsSet
 * methods map each MADFmfPackage feature ID to these accessors, delegating other IDs to the
 * superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintsType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertiesType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>FeatureType</b></em>'.
 */
public class FeatureTypeImpl extends MinimalEObjectImpl.Container implements MFeatureType {
	/**
	 * Contained child, null when absent; written only by basicSetConstraints, so changes that must
	 * keep container links consistent go through setConstraints.
	 */
	protected MConstraintsType constraints;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * Lazily created by getContent and null until first requested, which eIsSet takes into
	 * account.
	 */
	protected EList<MContentType> content;

	protected MPropertiesType properties;

	protected MPreferencesType preferences;

	protected static final String ICON_EDEFAULT = null;

	protected String icon = ICON_EDEFAULT;

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected static final String IMAGE_EDEFAULT = null;

	protected String image = IMAGE_EDEFAULT;

	protected static final String LISTENER_CLASS_EDEFAULT = null;

	protected String listenerClass = LISTENER_CLASS_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * A boolean cannot use null to mean absent, so securityEnabledESet records separately whether
	 * a value was assigned.
	 */
	protected static final boolean SECURITY_ENABLED_EDEFAULT = false;

	protected boolean securityEnabled = SECURITY_ENABLED_EDEFAULT;

	/**
	 * True after any setSecurityEnabled call, including one passing false, and false after
	 * unsetSecurityEnabled.
	 */
	protected boolean securityEnabledESet;

	protected static final String VENDOR_EDEFAULT = null;

	protected String vendor = VENDOR_EDEFAULT;

	protected static final String VERSION_EDEFAULT = null;

	protected String version = VERSION_EDEFAULT;

	protected FeatureTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.FEATURE_TYPE;
	}

	public MConstraintsType getConstraints() {
		return constraints;
	}

	/**
	 * Stores the child without adjusting its container link and appends a SET notification to
	 * msgs, or starts a chain if msgs is null; the caller must dispatch the result.
	 */
	public NotificationChain basicSetConstraints(MConstraintsType newConstraints, NotificationChain msgs) {
		MConstraintsType oldConstraints = constraints;
		constraints = newConstraints;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__CONSTRAINTS, oldConstraints, newConstraints);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setConstraints(MConstraintsType newConstraints) {
		// Reference identity check: re-setting the same child skips relinking and emits only a
		// notification whose old and new values are equal.
		if (newConstraints != constraints) {
			NotificationChain msgs = null;
			// Through the EOPPOSITE_FEATURE_BASE encoding for a containment without an opposite,
			// the old child is told to drop its link to this container.
			if (constraints != null)
				msgs = ((InternalEObject) constraints).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.FEATURE_TYPE__CONSTRAINTS, null, msgs);
			// eInverseAdd makes this object the new child's container; EMF first removes the child
			// from any previous container and adds those notifications to the chain.
			if (newConstraints != null)
				msgs = ((InternalEObject) newConstraints).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.FEATURE_TYPE__CONSTRAINTS, null, msgs);
			// The field write happens last so every notification in the chain is dispatched once,
			// after both ends are consistent.
			msgs = basicSetConstraints(newConstraints, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__CONSTRAINTS, newConstraints, newConstraints));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__DESCRIPTION, oldDescription, description));
	}

	public EList<MContentType> getContent() {
		// Created on demand as a containment list bound to FEATURE_TYPE__CONTENT, so adding an
		// element makes this object its container and removing one detaches it.
		if (content == null) {
			content = new EObjectContainmentEList<MContentType>(MContentType.class, this, MADFmfPackage.FEATURE_TYPE__CONTENT);
		}
		return content;
	}

	public MPropertiesType getProperties() {
		return properties;
	}

	/**
	 * Builds its notification chain the same way basicSetConstraints does, here for properties.
	 */
	public NotificationChain basicSetProperties(MPropertiesType newProperties, NotificationChain msgs) {
		MPropertiesType oldProperties = properties;
		properties = newProperties;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__PROPERTIES, oldProperties, newProperties);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setProperties(MPropertiesType newProperties) {
		// Follows the same order as setConstraints: detach, attach, assign, dispatch. Without the
		// eInverseRemove step, the old child would still point at this container.
		if (newProperties != properties) {
			NotificationChain msgs = null;
			if (properties != null)
				msgs = ((InternalEObject) properties).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.FEATURE_TYPE__PROPERTIES, null, msgs);
			if (newProperties != null)
				msgs = ((InternalEObject) newProperties).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.FEATURE_TYPE__PROPERTIES, null, msgs);
			msgs = basicSetProperties(newProperties, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__PROPERTIES, newProperties, newProperties));
	}

	public MPreferencesType getPreferences() {
		return preferences;
	}

	public NotificationChain basicSetPreferences(MPreferencesType newPreferences, NotificationChain msgs) {
		MPreferencesType oldPreferences = preferences;
		preferences = newPreferences;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__PREFERENCES, oldPreferences, newPreferences);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPreferences(MPreferencesType newPreferences) {
		// Preferences follow the same containment steps; passing null detaches the current child
		// and leaves the field null.
		if (newPreferences != preferences) {
			NotificationChain msgs = null;
			if (preferences != null)
				msgs = ((InternalEObject) preferences).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.FEATURE_TYPE__PREFERENCES, null, msgs);
			if (newPreferences != null)
				msgs = ((InternalEObject) newPreferences).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.FEATURE_TYPE__PREFERENCES, null, msgs);
			msgs = basicSetPreferences(newPreferences, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__PREFERENCES, newPreferences, newPreferences));
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String newIcon) {
		String oldIcon = icon;
		icon = newIcon;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__ICON, oldIcon, icon));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__ID, oldId, id));
	}

	public String getImage() {
		return image;
	}

	public void setImage(String newImage) {
		String oldImage = image;
		image = newImage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__IMAGE, oldImage, image));
	}

	public String getListenerClass() {
		return listenerClass;
	}

	public void setListenerClass(String newListenerClass) {
		String oldListenerClass = listenerClass;
		listenerClass = newListenerClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__LISTENER_CLASS, oldListenerClass, listenerClass));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__NAME, oldName, name));
	}

	public boolean isSecurityEnabled() {
		return securityEnabled;
	}

	public void setSecurityEnabled(boolean newSecurityEnabled) {
		boolean oldSecurityEnabled = securityEnabled;
		// There is no equality check, and the flag is raised even when the value equals the false
		// default, so setSecurityEnabled(false) makes eIsSet return true.
		securityEnabled = newSecurityEnabled;
		boolean oldSecurityEnabledESet = securityEnabledESet;
		securityEnabledESet = true;
		// The trailing argument is true only when this call changed the attribute from unset to
		// set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__SECURITY_ENABLED, oldSecurityEnabled, securityEnabled, !oldSecurityEnabledESet));
	}

	/**
	 * Restores false and clears the flag; the UNSET notification reports whether the attribute had
	 * been set before.
	 */
	public void unsetSecurityEnabled() {
		boolean oldSecurityEnabled = securityEnabled;
		boolean oldSecurityEnabledESet = securityEnabledESet;
		securityEnabled = SECURITY_ENABLED_EDEFAULT;
		securityEnabledESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.FEATURE_TYPE__SECURITY_ENABLED, oldSecurityEnabled, SECURITY_ENABLED_EDEFAULT, oldSecurityEnabledESet));
	}

	public boolean isSetSecurityEnabled() {
		return securityEnabledESet;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String newVendor) {
		String oldVendor = vendor;
		vendor = newVendor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__VENDOR, oldVendor, vendor));
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_TYPE__VERSION, oldVersion, version));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.FEATURE_TYPE__CONSTRAINTS:
			// Only the field is cleared; the departing child has already handled its own container
			// link.
			return basicSetConstraints(null, msgs);
		case MADFmfPackage.FEATURE_TYPE__CONTENT:
			// A content child leaving this container is dropped with basicRemove, which updates
			// only the list and adds its notification to msgs, without calling back into the
			// child.
			return ((InternalEList<?>) getContent()).basicRemove(otherEnd, msgs);
		case MADFmfPackage.FEATURE_TYPE__PROPERTIES:
			return basicSetProperties(null, msgs);
		case MADFmfPackage.FEATURE_TYPE__PREFERENCES:
			return basicSetPreferences(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.FEATURE_TYPE__CONSTRAINTS:
			return getConstraints();
		case MADFmfPackage.FEATURE_TYPE__DESCRIPTION:
			return getDescription();
		case MADFmfPackage.FEATURE_TYPE__CONTENT:
			return getContent();
		case MADFmfPackage.FEATURE_TYPE__PROPERTIES:
			return getProperties();
		case MADFmfPackage.FEATURE_TYPE__PREFERENCES:
			return getPreferences();
		case MADFmfPackage.FEATURE_TYPE__ICON:
			return getIcon();
		case MADFmfPackage.FEATURE_TYPE__ID:
			return getId();
		case MADFmfPackage.FEATURE_TYPE__IMAGE:
			return getImage();
		case MADFmfPackage.FEATURE_TYPE__LISTENER_CLASS:
			return getListenerClass();
		case MADFmfPackage.FEATURE_TYPE__NAME:
			return getName();
		case MADFmfPackage.FEATURE_TYPE__SECURITY_ENABLED:
			// Autoboxed to Boolean for the reflective API.
			return isSecurityEnabled();
		case MADFmfPackage.FEATURE_TYPE__VENDOR:
			return getVendor();
		case MADFmfPackage.FEATURE_TYPE__VERSION:
			return getVersion();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.FEATURE_TYPE__CONSTRAINTS:
			setConstraints((MConstraintsType) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__DESCRIPTION:
			setDescription((String) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__CONTENT:
			// The list content is replaced in two steps: clear detaches all current children, then
			// addAll contains the new ones in the given order. The unchecked cast relies on
			// newValue being a collection of MContentType.
			getContent().clear();
			getContent().addAll((Collection<? extends MContentType>) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__PROPERTIES:
			setProperties((MPropertiesType) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__PREFERENCES:
			setPreferences((MPreferencesType) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__ICON:
			setIcon((String) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__ID:
			setId((String) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__IMAGE:
			setImage((String) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__LISTENER_CLASS:
			setListenerClass((String) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__NAME:
			setName((String) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__SECURITY_ENABLED:
			// Unboxing means a null newValue throws NullPointerException; eUnset is the path that
			// restores the default and clears the flag.
			setSecurityEnabled((Boolean) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__VENDOR:
			setVendor((String) newValue);
			return;
		case MADFmfPackage.FEATURE_TYPE__VERSION:
			setVersion((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.FEATURE_TYPE__CONSTRAINTS:
			// Passing null through setConstraints detaches the current child rather than only
			// clearing the field.
			setConstraints((MConstraintsType) null);
			return;
		case MADFmfPackage.FEATURE_TYPE__DESCRIPTION:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case MADFmfPackage.FEATURE_TYPE__CONTENT:
			// Emptying the list detaches every content child, while the list object itself is
			// kept.
			getContent().clear();
			return;
		case MADFmfPackage.FEATURE_TYPE__PROPERTIES:
			setProperties((MPropertiesType) null);
			return;
		case MADFmfPackage.FEATURE_TYPE__PREFERENCES:
			setPreferences((MPreferencesType) null);
			return;
		case MADFmfPackage.FEATURE_TYPE__ICON:
			setIcon(ICON_EDEFAULT);
			return;
		case MADFmfPackage.FEATURE_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.FEATURE_TYPE__IMAGE:
			setImage(IMAGE_EDEFAULT);
			return;
		case MADFmfPackage.FEATURE_TYPE__LISTENER_CLASS:
			setListenerClass(LISTENER_CLASS_EDEFAULT);
			return;
		case MADFmfPackage.FEATURE_TYPE__NAME:
			setName(NAME_EDEFAULT);
			return;
		case MADFmfPackage.FEATURE_TYPE__SECURITY_ENABLED:
			// Uses unsetSecurityEnabled so the explicit-set flag is cleared as well.
			unsetSecurityEnabled();
			return;
		case MADFmfPackage.FEATURE_TYPE__VENDOR:
			setVendor(VENDOR_EDEFAULT);
			return;
		case MADFmfPackage.FEATURE_TYPE__VERSION:
			setVersion(VERSION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.FEATURE_TYPE__CONSTRAINTS:
			return constraints != null;
		case MADFmfPackage.FEATURE_TYPE__DESCRIPTION:
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		case MADFmfPackage.FEATURE_TYPE__CONTENT:
			// Reads the field rather than calling getContent, so the check does not create the
			// list; a created but empty list counts as unset.
			return content != null && !content.isEmpty();
		case MADFmfPackage.FEATURE_TYPE__PROPERTIES:
			return properties != null;
		case MADFmfPackage.FEATURE_TYPE__PREFERENCES:
			return preferences != null;
		case MADFmfPackage.FEATURE_TYPE__ICON:
			return ICON_EDEFAULT == null ? icon != null : !ICON_EDEFAULT.equals(icon);
		case MADFmfPackage.FEATURE_TYPE__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.FEATURE_TYPE__IMAGE:
			return IMAGE_EDEFAULT == null ? image != null : !IMAGE_EDEFAULT.equals(image);
		case MADFmfPackage.FEATURE_TYPE__LISTENER_CLASS:
			return LISTENER_CLASS_EDEFAULT == null ? listenerClass != null : !LISTENER_CLASS_EDEFAULT.equals(listenerClass);
		case MADFmfPackage.FEATURE_TYPE__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case MADFmfPackage.FEATURE_TYPE__SECURITY_ENABLED:
			// Flag-based, so an explicitly assigned false counts as set.
			return isSetSecurityEnabled();
		case MADFmfPackage.FEATURE_TYPE__VENDOR:
			return VENDOR_EDEFAULT == null ? vendor != null : !VENDOR_EDEFAULT.equals(vendor);
		case MADFmfPackage.FEATURE_TYPE__VERSION:
			return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass form.
		if (eIsProxy())
			return super.toString();

		// Only attributes appear and contained children are left out; with only name "n" and
		// securityEnabled false assigned, the suffix is " (description: null, icon: null, id:
		// null, image: null, listenerClass: null, name: n, securityEnabled: false, vendor: null,
		// version: null)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", icon: ");
		result.append(icon);
		result.append(", id: ");
		result.append(id);
		result.append(", image: ");
		result.append(image);
		result.append(", listenerClass: ");
		result.append(listenerClass);
		result.append(", name: ");
		result.append(name);
		result.append(", securityEnabled: ");
		// Prints <unset> unless the flag is raised, so the default false is distinguishable from
		// an explicitly assigned false.
		if (securityEnabledESet)
			result.append(securityEnabled);
		else
			result.append("<unset>");
		result.append(", vendor: ");
		result.append(vendor);
		result.append(", version: ");
		result.append(version);
		result.append(')');
		return result.toString();
	}

} // FeatureTypeImpl
