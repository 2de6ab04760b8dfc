/*
 * Represents the root of an XML document, keeping all element content in one feature map and
 * exposing the settings element as a view over that map rather than as a separate field. The
 * namespace prefix map, the schema location map and the mixed map are each created on first
 * access, so other code should go through the getters, because the fields may still be null. The
 * reflective methods route feature IDs to these getters. eIsSet reads the collection fields
 * directly, so checking one of those features never allocates it.
 */
package com.oracle.xmlns.sync.syncconfig.impl;

import com.oracle.xmlns.sync.syncconfig.MDocumentRoot;
import com.oracle.xmlns.sync.syncconfig.MSettingsType;
import com.oracle.xmlns.sync.syncconfig.MSyncConfigPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '
 * <em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.oracle.xmlns.sync.syncconfig.impl.DocumentRootImpl#getMixed
 * <em>Mixed</em>}</li>
 * <li>{@link com.oracle.xmlns.sync.syncconfig.impl.DocumentRootImpl#getXMLNSPrefixMap
 * <em>XMLNS Prefix Map</em>}</li>
 * <li>{@link com.oracle.xmlns.sync.syncconfig.impl.DocumentRootImpl#getXSISchemaLocation
 * <em>XSI Schema Location</em>}</li>
 * <li>{@link com.oracle.xmlns.sync.syncconfig.impl.DocumentRootImpl#getSettings
 * <em>Settings</em>}</li>
 * </ul>
 */
@SuppressWarnings("restriction")
public class DocumentRootImpl extends MinimalEObjectImpl.Container implements
		MDocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute
	 * list.
	 * 
	 * @see #getMixed()
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap()
	 * <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation()
	 * <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * Protected, so only subclasses and code in this package can create instances; all three
	 * collection fields start null.
	 */
	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSyncConfigPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * The map is created on first access with feature ID DOCUMENT_ROOT__MIXED, which must match its case in the
	 * reflective methods.
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, MSyncConfigPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Entries are string-to-string map entry objects; passing this object and the feature
			// ID lets the map report its changes as changes to that feature of this object.
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, MSyncConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap;
	}

	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, MSyncConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	public MSettingsType getSettings() {
		// The settings value is read out of the mixed map; the true argument asks the map to
		// resolve it, and null comes back when no settings entry exists.
		return (MSettingsType) getMixed()
				.get(MSyncConfigPackage.Literals.DOCUMENT_ROOT__SETTINGS, true);
	}

	public NotificationChain basicSetSettings(MSettingsType newSettings,
			NotificationChain msgs) {
		// Goes straight to the feature map's internal add and appends any notifications to msgs
		// instead of sending them; eInverseRemove calls this with null when the settings child is
		// detached.
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				MSyncConfigPackage.Literals.DOCUMENT_ROOT__SETTINGS,
				newSettings, msgs);
	}

	/**
	 * Setting through the feature map keeps the settings element inside the same ordered content
	 * as the other entries; eUnset passes null here.
	 */
	public void setSettings(MSettingsType newSettings) {
		((FeatureMap.Internal) getMixed()).set(
				MSyncConfigPackage.Literals.DOCUMENT_ROOT__SETTINGS, newSettings);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MSyncConfigPackage.DOCUMENT_ROOT__MIXED:
			// Each case removes only this object's side of the link and collects notifications in
			// msgs for the caller to dispatch.
			return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
		case MSyncConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			return ((InternalEList<?>) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
		case MSyncConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			return ((InternalEList<?>) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
		case MSyncConfigPackage.DOCUMENT_ROOT__SETTINGS:
			return basicSetSettings(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MSyncConfigPackage.DOCUMENT_ROOT__MIXED:
			// coreType true gives the raw feature map; otherwise the map's wrapper is returned.
			if (coreType)
				return getMixed();
			return ((FeatureMap.Internal) getMixed()).getWrapper();
		case MSyncConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			// The maps likewise return the EMap itself for coreType and its plain java.util.Map
			// view otherwise.
			if (coreType) return getXMLNSPrefixMap();
			else return getXMLNSPrefixMap().map();
		case MSyncConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			if (coreType) return getXSISchemaLocation();
			else return getXSISchemaLocation().map();
		case MSyncConfigPackage.DOCUMENT_ROOT__SETTINGS:
			return getSettings();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MSyncConfigPackage.DOCUMENT_ROOT__MIXED:
			((FeatureMap.Internal) getMixed()).set(newValue);
			return;
		case MSyncConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
			return;
		case MSyncConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			((EStructuralFeature.Setting) getXSISchemaLocation()).set(newValue);
			return;
		case MSyncConfigPackage.DOCUMENT_ROOT__SETTINGS:
			setSettings((MSettingsType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MSyncConfigPackage.DOCUMENT_ROOT__MIXED:
			// Unsetting a collection clears it rather than nulling the field, so the collection
			// stays allocated and eIsSet then reports false because it is empty.
			getMixed().clear();
			return;
		case MSyncConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			getXMLNSPrefixMap().clear();
			return;
		case MSyncConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			getXSISchemaLocation().clear();
			return;
		case MSyncConfigPackage.DOCUMENT_ROOT__SETTINGS:
			setSettings((MSettingsType) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MSyncConfigPackage.DOCUMENT_ROOT__MIXED:
			// Null and empty both mean unset, so a map that was never accessed is not created just
			// to be tested.
			return mixed != null && !mixed.isEmpty();
		case MSyncConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
		case MSyncConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
		case MSyncConfigPackage.DOCUMENT_ROOT__SETTINGS:
			// Settings has no field of its own, so it counts as set whenever the mixed map holds a
			// non-null settings entry; unlike the cases above, this check creates the mixed map if
			// it is absent.
			return getSettings() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Prints the mixed map's contents, or null if getMixed was never called.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} // DocumentRootImpl
