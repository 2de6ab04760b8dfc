/*
 * Gives the page definitions tied to the activities of one task flow, and creates the page
 * definition of an activity. The task flow is stored by initialize, together with a manager for
 * its projects. Activities and managed beans come from the task flow file, which is read again on
 * each request, and an activity counts as valid only if that file lists it. The page definition of
 * a single activity is found by pointing the manager's bound source at that activity and then
 * putting the earlier source back. The full list instead walks every page definition of the
 * manager and keeps those with a registered bound source in this task flow file.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IManagedBean;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateTaskFlowActivityPageDefinitionCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.CreateTaskFlowActivityPageDefinitionCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.BoundSourceUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Context of a task flow: gives the page definitions bound to its activities, and creates the page
 * definition of an activity.
 */
final class TaskFlowContext extends OEPEExecutableContext implements ITaskFlowContext
{
    private ITaskFlowContext.ITaskFlowProxy taskFlow;

    /**
     * @param assemblyProject the project of the application
     * @param taskFlow the task flow
     * @param monitor the progress monitor, may be null
     * @return this context
     */
    public TaskFlowContext initialize(final IProject assemblyProject, final ITaskFlowContext.ITaskFlowProxy taskFlow,
                                      final IProgressMonitor monitor) throws InterruptedException, CoreException
    {
        // Only the first call does any work; a later call, even with another task flow, returns
        // this context unchanged.
        if (!isInitialized())
        {
            ProgressMonitorUtil.beginTask(monitor, 1);
            try
            {
                // The task flow file is required: it gives the project for the manager and, later,
                // the activities and page definitions of this context.
                DTRTUtil.assertTrue(taskFlow != null && taskFlow.getTaskFlowFile() != null, "No task flow"); //$NON-NLS-1$
                this.taskFlow = taskFlow;
                // A manager that is already set is kept; otherwise one is made from the assembly
                // project and the project that holds the task flow file.
                if (getManager() == null)
                {
                    initializeManager(assemblyProject, taskFlow.getTaskFlowFile().getProject());
                }
                ProgressMonitorUtil.worked(monitor, 1);
                ProgressMonitorUtil.checkIfCanceled(monitor);
                ProgressMonitorUtil.done(monitor);
                return initialize(this);
            }
            catch (InterruptedException e)
            {
                // A cancellation is rethrown as is, so it is not turned into the not-initialized
                // failure of the next catch.
                throw e;
            }
            catch (Exception e)
            {
                throwNotInitializedException(e);
            }
        }
        return this;
    }

    @Override
    public ITaskFlowContext.ITaskFlowProxy getTaskFlow()
    {
        return taskFlow;
    }

    /**
     * @return the task flow model read from the file of the task flow, or null if it cannot be read
     */
    private ITaskFlow getTaskFlowModel()
    {
        // The file is parsed again on every call, so activities and beans follow its current
        // content, but each caller pays for the parse.
        return taskFlow != null ? TaskFlowFactory.createTaskFlow(taskFlow.getTaskFlowFile()) : null;
    }

    @Override
    public List<String> getActivities()
    {
        final ITaskFlow model = getTaskFlowModel();
        return model != null ? model.getActivities() : Collections.<String>emptyList();
    }

    @Override
    public List<? extends IManagedBean> getManagedBeans()
    {
        final ITaskFlow model = getTaskFlowModel();
        return model != null ? model.getManagedBeans() : Collections.<IManagedBean>emptyList();
    }

    /**
     * @return true for an activity of the task flow
     */
    @Override
    public boolean isValidBoundSourceActivity(final Object activity)
    {
        // Activities are the names listed in the task flow file, so an object that equals none of
        // those strings is rejected.
        return activity != null && getActivities().contains(activity);
    }

    @Override
    public IPageDefinition getPageDefinition(final Object activity)
    {
        checkInitialized();
        if (!isValidBoundSourceActivity(activity))
        {
            return null;
        }
        final IDTRTManager manager = getManager();
        // The manager resolves page definitions through one shared bound source, so the current
        // source is saved and put back after the lookup. When no source was set before, the
        // activity source set here stays set afterward.
        final IPageDefinition.IBoundSource previous = manager.getBoundSource();
        try
        {
            manager.setBoundSource(BoundSourceUtil.createTaskFlowBoundSource(taskFlow, activity));
            final PageDefinition pageDefinition = manager.getPageDefinition(false);
            return pageDefinition != null ? getTranslator().fromADFObject(pageDefinition, IPageDefinition.class) : null;
        }
        finally
        {
            if (previous != null)
            {
                manager.setBoundSource(previous);
            }
        }
    }

    @Override
    public List<? extends IPageDefinition> getPageDefinitions()
    {
        checkInitialized();
        final List<IPageDefinition> result = new ArrayList<IPageDefinition>();
        final IDTRTManager manager = getManager();
        // A page definition is added once if any of its registered bound sources is an activity of
        // this task flow file. The break stops scanning that definition's sources after the first
        // match.
        for (final PageDefinition pageDefinition : manager.getPageDefinitions())
        {
            for (final IPageDefinition.IBoundSource boundSource : manager.computeRegisteredBoundSources(pageDefinition))
            {
                if (boundSource.getType() == IPageDefinition.IBoundSource.BoundSourceType.TASK_FLOW_ACTIVITY &&
                    DTRTUtil.equals(boundSource.getFile(), taskFlow.getTaskFlowFile()))
                {
                    final IPageDefinition object = getTranslator().fromADFObject(pageDefinition, IPageDefinition.class);
                    // Two ADF page definitions may translate to the same object; that object is
                    // kept only once.
                    if (object != null && !result.contains(object))
                    {
                        result.add(object);
                    }
                    break;
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    protected <T extends ICommand> T doCreateCommand(final Class<T> commandType)
    {
        checkCommandCreation();
        // Only the command that creates an activity's page definition is offered; any other
        // command type gives null.
        return commandType == ICreateTaskFlowActivityPageDefinitionCommand.class
            ? commandType.cast(new CreateTaskFlowActivityPageDefinitionCommand(this)) : null;
    }

    @Override
    protected IObject doFind(final URI objectURI) throws Exception
    {
        // The page definition list is built afresh for each search, so a found object follows the
        // manager's current registrations.
        return DTRTObjectUtil.find(getPageDefinitions(), objectURI);
    }

    /**
     * The page definitions are looked up on each request, so a structure change needs no work.
     */
    @Override
    protected void handleStructureLoading()
    {
        handleExternalChange(null);
    }

    @Override
    protected void handleStructureChange()
    {
        handleExternalChange(null);
    }

    @Override
    protected void doDispose()
    {
        taskFlow = null;
        super.doDispose();
    }
}
