/*
 * Models an object that owns at most one MIncludesType child by containment and carries a nullable
 * file string. Replacing the child goes through setIncludes. It detaches the old child, attaches
 * the new one to this container, updates the field in basicSetIncludes, and then dispatches all
 * collected notifications in one batch. eInverseRemove lets the framework clear the field when the
 * child leaves this container. The reflective eGet, eSet, eUnset and eIsSet methods route the two
 * feature IDs to these accessors.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludesType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>AmxType</b></em>'.
 */
public class AmxTypeImpl extends MinimalEObjectImpl.Container implements MAmxType {
	/**
	 * Contained child, null when absent; only basicSetIncludes writes it, so changes that must
	 * keep container links consistent go through setIncludes.
	 */
	protected MIncludesType includes;

	protected static final String FILE_EDEFAULT = null;

	protected String file = FILE_EDEFAULT;

	protected AmxTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.AMX_TYPE;
	}

	public MIncludesType getIncludes() {
		return includes;
	}

	/**
	 * Assigns the field without touching the child's container link and appends a SET notification
	 * to msgs, or starts a new chain if msgs is null; the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetIncludes(MIncludesType newIncludes, NotificationChain msgs) {
		MIncludesType oldIncludes = includes;
		includes = newIncludes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MADFmfPackage.AMX_TYPE__INCLUDES, oldIncludes, newIncludes);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setIncludes(MIncludesType newIncludes) {
		// Identity comparison: passing the same child again skips relinking and only emits a
		// notification whose old and new values are equal.
		if (newIncludes != includes) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is EMF's encoding for a containment with
			// no opposite reference; the old child uses it to drop its container pointer.
			if (includes != null)
				msgs = ((InternalEObject) includes).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.AMX_TYPE__INCLUDES, null, msgs);
			if (newIncludes != null)
				msgs = ((InternalEObject) newIncludes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.AMX_TYPE__INCLUDES, null, msgs);
			// The field update comes after the inverse calls so that all notifications share one
			// chain and are dispatched together, once both ends are consistent.
			msgs = basicSetIncludes(newIncludes, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.AMX_TYPE__INCLUDES, newIncludes, newIncludes));
	}

	public String getFile() {
		return file;
	}

	public void setFile(String newFile) {
		String oldFile = file;
		file = newFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.AMX_TYPE__FILE, oldFile, file));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.AMX_TYPE__INCLUDES:
			// Reached when the child is removed from this container, for example by being added to
			// another one; only the field is cleared, since the child already handles its own
			// side.
			return basicSetIncludes(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.AMX_TYPE__INCLUDES:
			return getIncludes();
		case MADFmfPackage.AMX_TYPE__FILE:
			return getFile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.AMX_TYPE__INCLUDES:
			setIncludes((MIncludesType) newValue);
			return;
		case MADFmfPackage.AMX_TYPE__FILE:
			setFile((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.AMX_TYPE__INCLUDES:
			// Null goes through setIncludes so the current child is detached properly rather than
			// only dropped from the field.
			setIncludes((MIncludesType) null);
			return;
		case MADFmfPackage.AMX_TYPE__FILE:
			setFile(FILE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.AMX_TYPE__INCLUDES:
			return includes != null;
		case MADFmfPackage.AMX_TYPE__FILE:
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

} // AmxTypeImpl
