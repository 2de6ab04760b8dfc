/*
 * Reapplies edit options to an existing data control through a source handler. setDataControl
 * resets the cached edit info when the target changes, and getEditInfo computes it on demand,
 * producing a creation info only for web service sources. assertExecution requires a data control
 * and a CreationInfo edit info and finds the type from the decorated object. It then creates a
 * fresh handler from the info's source info and insists that this handler handles updates. It
 * installs the runnable once, and the runnable asks the handler to update and reports the returned
 * data control.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.command.IStructureCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Updates an existing data control with the options of its edit info (for a web service data
 * control, the selected ports and operations). The changes are recorded, so the command can be
 * undone.
 */
public final class UpdateDataControlCommand extends UndoableRunnableCommand
  implements IUpdateDataControlCommand, IStructureCommand
{
  private IDataControl dataControl;
  private Object editInfo;
  /**
   * Replaced on each assertExecution; the runnable reads the latest one through the enclosing
   * instance.
   */
  private ISourceHandler handler;

  public UpdateDataControlCommand(IDataControlContext context)
  {
    super(context);
  }

  @Override
  public void dispose()
  {
    disposeHandler();
    dataControl = null;
    editInfo = null;
    super.dispose();
  }

  private void disposeHandler()
  {
    if (handler != null)
    {
      handler.dispose();
      handler = null;
    }
  }

  public IDataControl getDataControl()
  {
    return dataControl;
  }

  public UpdateDataControlCommand setDataControl(IDataControl dataControl)
  {
    checkExecuted();
    // Only a different data control clears the edit info, so setting the same one keeps any
    // options already set or computed.
    if (this.dataControl != dataControl)
    {
      this.dataControl = dataControl;
      this.editInfo = null;
    }
    return this;
  }

  /**
   * Returns the edit options of the data control, computed from it on the first request.
   */
  public Object getEditInfo() throws Exception
  {
    // Computed only while nothing is cached; a non-web-service source leaves editInfo null, so the
    // computation repeats on every call.
    if (editInfo == null && dataControl != null)
    {
      IDataControlSourceInfo sourceInfo =
        DataControlUtil.computeEditInfo(DTRTvContextUtil.getManager(getCommandStack()), dataControl);
      // For other source infos nothing is cached and null is returned, which assertExecution
      // rejects as an unknown source.
      if (sourceInfo instanceof WebServiceSourceInfo)
        editInfo = new WebServiceCreationInfo((WebServiceSourceInfo)sourceInfo);
    }
    return editInfo;
  }

  public UpdateDataControlCommand setEditInfo(Object editInfo)
  {
    checkExecuted();
    // An explicit edit info replaces the computed one; assertExecution accepts it only if it is a
    // CreationInfo.
    this.editInfo = editInfo;
    return this;
  }

  @Override
  public List<? extends IObject> getAffectedObjects()
  {
    return getLastOperation() != null && dataControl != null ? Collections.singletonList(dataControl)
      : Collections.<IObject>emptyList();
  }

  @Override
  protected void assertExecution(MultiStatus multiStatus) throws Exception
  {
    DTRTUtil.assertTrue(dataControl != null, Messages.missingDataControl);
    // Goes through getEditInfo so options never set are computed from the data control here.
    Object info = getEditInfo();
    DTRTUtil.assertTrue(info instanceof CreationInfo, Messages.unknownDataControlSource);
    disposeHandler();
    // The cast requires the data control to be a DTRTDataControl; any other implementation ends
    // the assertion with a ClassCastException.
    DataControlType type = DataControlType.getType(((DTRTDataControl)dataControl).getDecoratedObject());
    // An unknown type leaves the handler null, which the next assertion reports.
    handler = type != null ? type.createHandler(((CreationInfo)info).getSourceInfo()) : null;
    // The short-circuit && calls canHandleUpdates only when a handler exists.
    DTRTUtil.assertTrue(handler != null && handler.canHandleUpdates(), Messages.unknownDataControlHandlerForSource);
    handler.assertExecution(this);

    // Installed only on the first assertion; later ones reuse it, and it reads whichever handler
    // the latest assertion made.
    if (getExecutionRunnable() == null)
      setExecutionRunnable(Messages.updateDataControl, new ICommandRunnable()
      {
        public boolean merge(ICommandRunnable commandRunnable)
        {
          // Updates are never merged with other runnables.
          return false;
        }

        @Override
        public void run()
        {
          // The plain run is not supported; the stack-aware overload below does the work.
          throw new IllegalStateException("Should not be invoked"); //$NON-NLS-1$
        }

        public void dispose()
        {
        }

        public boolean isDisposed()
        {
          return UpdateDataControlCommand.this.isDisposed();
        }

        public List<? extends IObject> run(ICommandStack commandStack, ICommand.CommandOperation operation,
                                           IProgressMonitor monitor) throws Exception
        {
          // The handler may return null; the returned list is then empty, though
          // getAffectedObjects still reports the command's data control.
          IDataControl updated = handler.updateDataControl(UpdateDataControlCommand.this, monitor);
          return updated != null ? Collections.singletonList(updated) : Collections.<IObject>emptyList();
        }
      });
  }
}
