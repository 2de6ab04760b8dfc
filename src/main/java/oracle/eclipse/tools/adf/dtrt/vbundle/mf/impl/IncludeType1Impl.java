/*
 * Implements a model object with three attributes: a file string, an id string and a type enum
 * value, each readable and writable through typed accessors or the EMF reflective methods. Setters
 * store the new value and then notify attached adapters. The type attribute also carries a
 * separate set flag, so it can be unset and report as unset even though the field always holds a
 * value. eIsSet, eUnset and toString consult that flag rather than comparing the stored value.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.IncludeType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludeType1;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>IncludeType1</b></em>'.
 */
public class IncludeType1Impl extends MinimalEObjectImpl.Container implements MIncludeType1 {
	protected static final String FILE_EDEFAULT = null;

	protected String file = FILE_EDEFAULT;

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	/**
	 * The value type takes when never set or after unsetType, and the value stored when setType is
	 * given null.
	 */
	protected static final IncludeType TYPE_EDEFAULT = IncludeType.BOGUS_PLACEHOLDER_FOR_EMF_ENUM;

	protected IncludeType type = TYPE_EDEFAULT;

	/**
	 * Tracks whether type was explicitly set; it is independent of the value, so
	 * setType(TYPE_EDEFAULT) still leaves this true.
	 */
	protected boolean typeESet;

	protected IncludeType1Impl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.INCLUDE_TYPE1;
	}

	public String getFile() {
		return file;
	}

	/**
	 * There is no equality check, so setting the same string again still sends a SET notification
	 * with equal old and new values.
	 */
	public void setFile(String newFile) {
		String oldFile = file;
		file = newFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.INCLUDE_TYPE1__FILE, oldFile, file));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.INCLUDE_TYPE1__ID, oldId, id));
	}

	public IncludeType getType() {
		return type;
	}

	/**
	 * Example: on a fresh object typeESet is false; setType(null) stores TYPE_EDEFAULT, sets
	 * typeESet to true and passes true as the last notification argument, because the feature was
	 * unset before this call.
	 */
	public void setType(IncludeType newType) {
		IncludeType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.INCLUDE_TYPE1__TYPE, oldType, type, !oldTypeESet));
	}

	/**
	 * Restores the default and clears the set flag; the notification carries the previous set
	 * state, so unsetting an already unset type passes false.
	 */
	public void unsetType() {
		IncludeType oldType = type;
		boolean oldTypeESet = typeESet;
		type = TYPE_EDEFAULT;
		typeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.INCLUDE_TYPE1__TYPE, oldType, TYPE_EDEFAULT, oldTypeESet));
	}

	public boolean isSetType() {
		return typeESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.INCLUDE_TYPE1__FILE:
			return getFile();
		case MADFmfPackage.INCLUDE_TYPE1__ID:
			return getId();
		case MADFmfPackage.INCLUDE_TYPE1__TYPE:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.INCLUDE_TYPE1__FILE:
			setFile((String) newValue);
			return;
		case MADFmfPackage.INCLUDE_TYPE1__ID:
			setId((String) newValue);
			return;
		case MADFmfPackage.INCLUDE_TYPE1__TYPE:
			setType((IncludeType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.INCLUDE_TYPE1__FILE:
			setFile(FILE_EDEFAULT);
			return;
		case MADFmfPackage.INCLUDE_TYPE1__ID:
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.INCLUDE_TYPE1__TYPE:
			unsetType();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.INCLUDE_TYPE1__FILE:
			// Because FILE_EDEFAULT is null, this reduces to file != null; any non-null string
			// counts as set.
			return FILE_EDEFAULT == null ? file != null : !FILE_EDEFAULT.equals(file);
		case MADFmfPackage.INCLUDE_TYPE1__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.INCLUDE_TYPE1__TYPE:
			return isSetType();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (file: ");
		result.append(file);
		result.append(", id: ");
		result.append(id);
		result.append(", type: ");
		// Prints the literal <unset> whenever the flag is false, even though type holds the
		// default value at that moment.
		if (typeESet)
			result.append(type);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} // IncludeType1Impl
