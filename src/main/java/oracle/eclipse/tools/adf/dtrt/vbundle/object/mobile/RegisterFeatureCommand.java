/*
 * Undoable command that registers a feature with a mobile application. Execute and undo delegate
 * to the base class's register and unregister. The setters return this so calls can be chained, as
 * clone does. assertExecution refuses to run when the feature id is already registered in the
 * application.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IRegisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public final class RegisterFeatureCommand extends BaseRegisterFeatureCommand implements IRegisterFeatureCommand {
	public RegisterFeatureCommand(IOEPEExecutableContext context) {
		super(context);
	}

	@Override
	public String getLabel() {
		return MobileMessages.registerFeature;
	}

	@Override
	public RegisterFeatureCommand setApplication(IMobileApplication mobileApplication) {
		super.setApplication(mobileApplication);
		return this;
	}

	@Override
	public RegisterFeatureCommand setFeature(IMobileFeature mobileFeature) {
		super.setFeature(mobileFeature);
		return this;
	}

	@Override
	public RegisterFeatureCommand clone() {
		// The copy is built from the same command stack with the same application and feature,
		// using the chained setters.
		return new RegisterFeatureCommand(getCommandStack()).setApplication(getApplication()).setFeature(getFeature());
	}

	@Override
	protected void assertExecution(MultiStatus multiStatus) throws Exception {
		basicAssertExecution();
		// Execution requires that the application has no registration for this feature id yet.
		DTRTUtil.assertTrue(MobileUtil.getRegisteredFeatureCount(getApplication(), getFeature().getId()) <= 0,
							NLS.bind(MobileMessages.featureIdExistsForApp, getFeature().getId(), getApplication()));
	}

	@Override
	protected void doExecute(IProgressMonitor monitor) throws Exception {
		register(monitor);
		postExecuteActions();
	}

	@Override
	protected void doUndo(IProgressMonitor monitor) throws Exception {
		// Undo unregisters by the id recorded after execution instead of reading the feature's id
		// again.
		unregister(monitor, getFeatureId_AfterExecution());
	}
}
