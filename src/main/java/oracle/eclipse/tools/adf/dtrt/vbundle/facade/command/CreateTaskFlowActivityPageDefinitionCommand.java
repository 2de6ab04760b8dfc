/*
 * Creates the page definition for one task flow activity, on a command stack that is an
 * ITaskFlowContext. The activity must be set before execution. assertExecution checks it, together
 * with the context's manager and that no page definition exists yet. doExecute points the
 * manager's bound source at the activity, asks the manager for the page definition, and keeps the
 * context's facade for it for getAffectedObjects. It then configures the web application for ADF
 * bindings. Undo always throws, and redo does nothing.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateTaskFlowActivityPageDefinitionCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.BoundSourceUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/*******************************************************************************
 * Creates the page definition of a chosen task flow activity. The creation
 * cannot be undone.
 ******************************************************************************/
public class CreateTaskFlowActivityPageDefinitionCommand extends ContextCommandImpl implements ICreateTaskFlowActivityPageDefinitionCommand {
	/**
	 * The task flow activity whose page definition is created; it stays null until setActivity is
	 * called.
	 */
	private Object activity;
	/**
	 * The facade of the created page definition, filled in by doExecute.
	 */
	private IPageDefinition pageDefinition;
	
	public CreateTaskFlowActivityPageDefinitionCommand(ITaskFlowContext context) {
		super(context);
	}
	
	@Override
	public void dispose() {
		this.pageDefinition = null;
		this.activity = null;
		
		super.dispose();
	}
	
	public String getLabel() {
		return Messages.createPageDefinition;
	}
	
	@Override
	public List<? extends IObject> getAffectedObjects() {
		// The list is empty after an undo, and also when execution produced no page definition.
		return getLastOperation() != ICommand.CommandOperation.UNDO && this.pageDefinition != null ?
				Collections.singletonList(this.pageDefinition) :
				Collections.<IObject>emptyList();
	}
	
	@Override
	public CreateTaskFlowActivityPageDefinitionCommand setActivity(Object activity) throws IllegalStateException {
		checkExecuted();
		this.activity = activity;
		// Returning this allows chained calls, as clone uses.
		return this;
	}
	
	public Object getActivity() {
		return this.activity;
	}
	
	@Override
	public CreateTaskFlowActivityPageDefinitionCommand clone() {
		// Only the context and the activity are copied, so the clone starts without a created page
		// definition.
		return new CreateTaskFlowActivityPageDefinitionCommand((ITaskFlowContext) getCommandStack())
				.setActivity(this.activity);
	}

	@Override
	protected void assertExecution(MultiStatus mstat) throws Exception {
		// The activity check comes first, because the later context checks use the activity.
		DTRTUtil.assertTrue(getActivity() != null, Messages.activityAttrCannotBeNull);
		super.assertExecution(mstat);
		ITaskFlowContext taskFlowContext = (ITaskFlowContext) getCommandStack();
		DTRTUtil.assertTrue(taskFlowContext.isValidBoundSourceActivity(this.activity), Messages.invalidCommandActivity);
		DTRTUtil.assertTrue(DTRTvContextUtil.getManager(taskFlowContext) != null, Messages.invalidContext);
		IPageDefinition pageDefinition = taskFlowContext.getPageDefinition(this.activity);
		// Fails when the activity already has a page definition. The message names this activity's
		// bound source.
		IPageDefinition.IBoundSource boundSource = BoundSourceUtil.createTaskFlowBoundSource(taskFlowContext.getTaskFlow(), this.activity);
		DTRTUtil.assertTrue(pageDefinition == null, NLS.bind(Messages.pageDefinitionExists, boundSource));
		DTRTUtil.assertTrue(taskFlowContext.getAccessibleFile(pageDefinition) == null, 
				NLS.bind(Messages.pageDefinitionCannotBeRecreated, boundSource));
	}

	@Override
	protected void doExecute(IProgressMonitor progressMonitor) throws Exception {
		ITaskFlowContext context = (ITaskFlowContext) getCommandStack();
		IDTRTManager manager = DTRTvContextUtil.getManager(context);
		// The bound source is set first, because getPageDefinition takes no activity and works on
		// the manager's current bound source.
		manager.setBoundSource(BoundSourceUtil.createTaskFlowBoundSource(context.getTaskFlow(), this.activity));
		PageDefinition adfPageDefinition = manager.getPageDefinition(true);
		// When the manager returns no ADF page definition, pageDefinition stays null and
		// getAffectedObjects returns an empty list.
		if (adfPageDefinition != null) {
			this.pageDefinition = context.getPageDefinition(this.activity);
		}
		// This step runs whether or not a page definition was returned.
		WebApplication.configureForADFBindings(DTRTvContextUtil.getManager(context), true);
	}

	@Override
	protected void assertUndo(MultiStatus mstat) throws Exception {
		// Undo is refused at assertion time, so doUndo is not expected to run.
		throw new IllegalStateException("Page definition creation cannot be undone");
	}
	
	protected void doUndo(IProgressMonitor progressMonitor) throws Exception {
		throw new IllegalStateException("Page definition creation cannot be undone");
	}
	
	/**
	 * Redo has nothing to do, since undo never takes effect.
	 */
	protected void doRedo(IProgressMonitor progressMonitor) throws Exception {
	}
}
