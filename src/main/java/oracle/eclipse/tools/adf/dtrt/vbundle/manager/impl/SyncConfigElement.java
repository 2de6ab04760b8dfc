/*
 * Wraps a sync-config XML file as a managed element whose EMF model comes from a SyncConfigHelper
 * built on the file's DOM document. Callers either read the settings root or create it. An
 * incoming server group can be compared against the groups already in the file.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import com.oracle.xmlns.sync.syncconfig.MServerGroupType;
import com.oracle.xmlns.sync.syncconfig.MSettingsType;

import java.io.IOException;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.AnalysisResult;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

public class SyncConfigElement extends EObjectElement<SyncConfigHelper> {

	protected SyncConfigElement(IDTRTManager manager, IFile file) {
		super(manager, file);
	}

	@Override
	protected SyncConfigHelper createEObjectXMLHelper(IFile file, Document document) throws IOException {
		return new SyncConfigHelper(file, document);
	}

	@Override
	protected void clearMainObject() {
		SyncConfigHelper helper = getHelper();
		// Only existing settings are deleted; an empty file gives null here, which clear ignores,
		// so nothing is added.
		helper.clear(helper.getSettings(false));
	}

	public MSettingsType getSettings() {
		// Passes false so reading never adds content to the file; null when no helper is loaded.
		return getHelper() != null ? getHelper().getSettings(false) : null;
	}

	MSettingsType createSettings() {
		return getHelper() != null ? getHelper().getSettings(true) : null;
	}

	/**
	 * Returns null for a null group, a file without server groups, or no group with the same id.
	 * Otherwise each same-id group is recorded as equivalent or conflicting and done() is called
	 * before returning.
	 */
	public AnalysisResult<MServerGroupType> analyzeServerGroup(MServerGroupType serverGroup) {
		if (serverGroup != null) {
			List<? extends MServerGroupType> serverGroups = getHelper().getServerGroups();
			if (!serverGroups.isEmpty()) {
				AnalysisResult<MServerGroupType> result = new AnalysisResult<MServerGroupType>(serverGroup);
				for (MServerGroupType serverGrp : serverGroups) {
					getHelper().analyze(result, serverGrp);
				}
				if (!result.isEmpty()) {
					result.done();
					return result;
				}
			}
		}
		return null;
	}

}
