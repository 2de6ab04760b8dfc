/*
 * Represents a model object with a single nullable string attribute, file, whose setter notifies
 * listeners with the old and new values when notification is required. The reflective methods map
 * the package's file feature ID onto that accessor and pass every other ID to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType1;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>AmxType1</b></em>'.
 */
public class AmxType1Impl extends MinimalEObjectImpl.Container implements MAmxType1 {
	protected static final String FILE_EDEFAULT = null;

	protected String file = FILE_EDEFAULT;

	protected AmxType1Impl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.AMX_TYPE1;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String newFile) {
		// There is no equality check, so assigning the current path again still emits a SET
		// notification.
		String oldFile = file;
		file = newFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.AMX_TYPE1__FILE, oldFile, file));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.AMX_TYPE1__FILE:
			return getFile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.AMX_TYPE1__FILE:
			setFile((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.AMX_TYPE1__FILE:
			// Unsetting writes the null default through setFile, so listeners see a SET event
			// rather than an UNSET one.
			setFile(FILE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.AMX_TYPE1__FILE:
			// Set means non-null, because the default is null; an empty string therefore counts as
			// set.
			return FILE_EDEFAULT == null ? file != null : !FILE_EDEFAULT.equals(file);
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
		result.append(')');
		return result.toString();
	}

} // AmxType1Impl
