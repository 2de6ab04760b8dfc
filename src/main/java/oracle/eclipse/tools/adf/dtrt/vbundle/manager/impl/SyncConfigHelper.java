/*
 * Builds and queries the EMF model of a sync-config file loaded from a DOM document. The resource
 * is created on a hierarchical URI taken from the file's workspace path. getSettings is the entry
 * point the other methods use to reach the one document root's settings, and it can create that
 * root with default policies. Server groups are read from the settings' policies and matched
 * against an incoming group, first by id and then by structural equality.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import com.oracle.xmlns.sync.syncconfig.EVICTIONPOLICY;
import com.oracle.xmlns.sync.syncconfig.EXPIRATIONPOLICY;
import com.oracle.xmlns.sync.syncconfig.FETCHPOLICY;
import com.oracle.xmlns.sync.syncconfig.MDefaultPolicyType;
import com.oracle.xmlns.sync.syncconfig.MDocumentRoot;
import com.oracle.xmlns.sync.syncconfig.MPoliciesType;
import com.oracle.xmlns.sync.syncconfig.MServerGroupType;
import com.oracle.xmlns.sync.syncconfig.MSettingsType;
import com.oracle.xmlns.sync.syncconfig.MSyncConfigFactory;
import com.oracle.xmlns.sync.syncconfig.UPDATEPOLICY;
import com.oracle.xmlns.sync.syncconfig.util.SyncConfigResourceFactoryImpl;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectXMLHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.AnalysisResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.w3c.dom.Document;

class SyncConfigHelper extends EObjectXMLHelper {

	public SyncConfigHelper(IFile file, Document document) throws IOException {
		super(document, file);
	}

	protected XMLResource createResource(ResourceSet resourceSet, Object object) {

		// Runs before createResource so the resource set is prepared when the sync-config resource
		// is created.
		SyncConfigResourceFactoryImpl.adjustResourceSet(resourceSet);

		// The object must be an IFile. The URI has scheme synconfig, the file's full path encoded
		// as authority, and the single segment Settings.
		URI uri = URI.createHierarchicalURI(
				"synconfig", URI.encodeAuthority(((IFile) object).getFullPath().toString(), false), //$NON-NLS-1$
				null, new String[] { "Settings" }, //$NON-NLS-1$
				null, null);

		return (XMLResource) resourceSet.createResource(uri, DTRTContentType.SYNC_CONFIG.getId());
	}

	public MSettingsType getSettings(boolean create) {
		Resource resource = getResource();
		// The model maps to one settings object, so at most one document root is allowed in the
		// resource.
		if (resource.getContents().size() > 1) {
			throw new IllegalStateException("Invalid sync-config model."); //$NON-NLS-1$
		}
		if (resource.getContents().size() == 1) {
			MDocumentRoot documentRoot = (MDocumentRoot) resource.getContents().get(0);
			if (!create || documentRoot.getSettings() != null) {
				return documentRoot.getSettings();
			}
			// Removes a root that lacks settings so the new root added below is the only content.
			resource.getContents().clear();
		}
		// With create false an empty resource yields null, so callers reading settings never add
		// content to the file. A root left without settings is replaced when create is true.
		if (create) {
			// New settings always get a policies element with a default policy, so after
			// getSettings(true) the default policy is never null.
			MDocumentRoot documentRoot = MSyncConfigFactory.eINSTANCE.createDocumentRoot();
			resource.getContents().add(documentRoot);
			MSettingsType settings = MSyncConfigFactory.eINSTANCE.createSettingsType();
			documentRoot.setSettings(settings);
			MPoliciesType policies = MSyncConfigFactory.eINSTANCE.createPoliciesType();
			settings.setPolicies(policies);

			MDefaultPolicyType defaultPolicyType = MSyncConfigFactory.eINSTANCE.createDefaultPolicyType();
			policies.setDefaultPolicy(defaultPolicyType);
			// by default:
			defaultPolicyType.setFetchPolicy(FETCHPOLICY.FETCHFROMSERVICE);
			defaultPolicyType.setUpdatePolicy(UPDATEPOLICY.UPDATEIFONLINE);
			defaultPolicyType.setExpirationPolicy(EXPIRATIONPOLICY.NEVEREXPIRE);
			defaultPolicyType.setEvictionPolicy(EVICTIONPOLICY.MANUALEVICTION);

			return settings;
		}
		return null;
	}

	public List<? extends MServerGroupType> getServerGroups() {
		// Passes false so listing never creates content. Missing settings, policies or group list
		// give an immutable empty list.
		MSettingsType settings = getSettings(false);
		if (settings != null) {
			if (settings.getPolicies() != null && settings.getPolicies().getServerGroup() != null) {
				return settings.getPolicies().getServerGroup();
			}
		}
		return Collections.emptyList();
	}

	final void analyze(AnalysisResult<MServerGroupType> result, MServerGroupType object) {
		assert result != null;
		// The result wraps the group to import and the object is a group of this file, so a group
		// is never compared with itself.
		assert result.getObject() != object;
		// Groups with different ids are skipped. For same ids, EcoreUtil.equals compares
		// attributes and contents deeply; e.g. two groups with id A that differ in one attribute
		// are recorded as conflicting, and identical ones as equivalent.
		if (DTRTUtil.equals(result.getObject().getId(), object.getId())) {
			if (EcoreUtil.equals(result.getObject(), object)) {
				result.addEquivalentObject(object);
			} else {
				result.addConflictingObject(object);
			}
		}
	}

	public void clear(MSettingsType mainObject) {
		if (mainObject != null) {
			// EcoreUtil.delete detaches the settings from their container and removes references
			// to them; null means there is nothing to clear.
			EcoreUtil.delete(mainObject);
		}
	}
}
