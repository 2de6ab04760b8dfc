/*
 * Holds a contained list of properties and a string id for an EMF model object. The list is
 * created lazily and takes ownership of the properties added to it. id is a plain attribute whose
 * setter notifies listening adapters. Reflective access by feature ID in eGet, eSet, eUnset and
 * eIsSet routes to the typed accessors, and unknown IDs go to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertiesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertyType;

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
 * An implementation of the model object '<em><b>PropertiesType</b></em>'.
 */
public class PropertiesTypeImpl extends MinimalEObjectImpl.Container implements MPropertiesType {
	protected EList<MPropertyType> property;

	/**
	 * The id default is null, so unsetting id stores null and eIsSet reports id as set exactly
	 * when it is non-null.
	 */
	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected PropertiesTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.PROPERTIES_TYPE;
	}

	/**
	 * Creates the containment list on the first call; later calls return that same list.
	 */
	public EList<MPropertyType> getProperty() {
		if (property == null) {
			property = new EObjectContainmentEList<MPropertyType>(MPropertyType.class, this, MADFmfPackage.PROPERTIES_TYPE__PROPERTY);
		}
		return property;
	}

	public String getId() {
		return id;
	}

	/**
	 * The notification is built only when eNotificationRequired reports listeners, and it carries
	 * the old and new id even when they are equal.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PROPERTIES_TYPE__ID, oldId, id));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.PROPERTIES_TYPE__PROPERTY:
			// Removes a property that is leaving this container, without an inverse call back to
			// it.
			return ((InternalEList<?>) getProperty()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.PROPERTIES_TYPE__PROPERTY:
			return getProperty();
		case MADFmfPackage.PROPERTIES_TYPE__ID:
			return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.PROPERTIES_TYPE__PROPERTY:
			// newValue must be a collection of MPropertyType; it replaces the current properties
			// rather than being appended to them.
			getProperty().clear();
			getProperty().addAll((Collection<? extends MPropertyType>) newValue);
			return;
		case MADFmfPackage.PROPERTIES_TYPE__ID:
			setId((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PROPERTIES_TYPE__PROPERTY:
			getProperty().clear();
			return;
		case MADFmfPackage.PROPERTIES_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PROPERTIES_TYPE__PROPERTY:
			return property != null && !property.isEmpty();
		case MADFmfPackage.PROPERTIES_TYPE__ID:
			// With a null default this reduces to id != null: setId with any string makes id set,
			// and setId(null) makes it unset.
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base form, without the id.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

} // PropertiesTypeImpl
