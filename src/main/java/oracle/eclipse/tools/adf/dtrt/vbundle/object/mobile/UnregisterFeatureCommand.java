/*
 * Command that removes a feature's registration from a mobile application; its undo registers the
 * feature again. It mirrors RegisterFeatureCommand: chaining setters, a clone built from the same
 * command stack, application and feature, and an execution check that at least one registration of
 * the feature id exists.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IUnregisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public final class UnregisterFeatureCommand extends BaseRegisterFeatureCommand implements IUnregisterFeatureCommand {
	public UnregisterFeatureCommand(IOEPEExecutableContext context) {
		super(context);
	}

	@Override
	public String getLabel() {
		return MobileMessages.unregisterFeature;
	}

	@Override
	public UnregisterFeatureCommand setApplication(IMobileApplication mobileApplication) {
		super.setApplication(mobileApplication);
		return this;
	}

	@Override
	public UnregisterFeatureCommand setFeature(IMobileFeature mobileFeature) {
		super.setFeature(mobileFeature);
		return this;
	}

	@Override
	public UnregisterFeatureCommand clone() {
		return new UnregisterFeatureCommand(getCommandStack()).setApplication(getApplication()).setFeature(getFeature());
	}

	@Override
	protected void assertExecution(MultiStatus multiStatus) throws Exception {
		basicAssertExecution();
		// At least one registration of this id must exist, the opposite of the register command's
		// check.
		DTRTUtil.assertTrue(MobileUtil.getRegisteredFeatureCount(getApplication(), getFeature().getId()) > 0,
							NLS.bind(MobileMessages.featureIdNotInApp, getFeature().getId(), getApplication()));
	}

	@Override
	protected void doExecute(IProgressMonitor monitor) throws Exception {
		// Prefers the id recorded by an earlier execution, such as on redo, and falls back to the
		// feature's current id when that recorded id is empty.
		String id = getFeatureId_AfterExecution();
		if (DTRTUtil.isEmpty(id))
			id = getFeature().getId();
		unregister(monitor, id);
		postExecuteActions();
	}

	@Override
	protected void doUndo(IProgressMonitor monitor) throws Exception {
		// Undo reverses the removal by calling the base class's register.
		register(monitor);
	}
}
