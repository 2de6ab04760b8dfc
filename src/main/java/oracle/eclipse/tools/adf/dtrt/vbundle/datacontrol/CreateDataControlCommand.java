/*
 * Builds a new data control through a source handler picked by the data control type. Callers set
 * the structure source and type, which checkExecuted guards, plus the id and creation info.
 * assertExecution validates these and replaces any previous handler with a fresh one for the
 * source and project. It then lets the handler check the command and installs a runnable once.
 * When the command stack runs it, the runnable asks the handler to create the data control, keeps
 * the result in the command and reports it as the affected object; dispose releases the handler
 * and drops the references.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IStructureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Creates a data control of a given type from a structure source (a Java type, a WSDL document).
 * The source handler of the type does the work; the changes it makes are recorded, so the command
 * can be undone.
 */
public final class CreateDataControlCommand extends UndoableRunnableCommand
  implements ICreateDataControlCommand, IStructureCommand
{
  private IStructureSource structureSource;
  private IDescribable dataControlType;
  private String dataControlId;
  private CreationInfo creationInfo;
  /**
   * Created anew on each assertExecution and released by disposeHandler; the runnable reads it
   * through the enclosing instance, so it must be set before the runnable runs.
   */
  private ISourceHandler handler;
  /**
   * Set by the runnable from the handler's result; stays null when the handler returns none.
   */
  private IDataControl dataControl;

  public CreateDataControlCommand(IDataControlContext context)
  {
    super(context);
  }

  /**
   * The command is made by a data control context, which also lists the existing data controls.
   */
  @Override
  public IDataControlContext getCommandStack()
  {
    return (IDataControlContext)super.getCommandStack();
  }

  @Override
  public void dispose()
  {
    // The handler is disposed first, then the references are cleared, and the superclass dispose
    // runs last.
    disposeHandler();
    structureSource = null;
    dataControlType = null;
    creationInfo = null;
    dataControl = null;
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

  public IStructureSource getStructureSource()
  {
    return structureSource;
  }

  public CreateDataControlCommand setStructureSource(IStructureSource structureSource)
  {
    // The source and type are guarded by checkExecuted because the handler is built from them; the
    // id and creation info setters have no such check.
    checkExecuted();
    this.structureSource = structureSource;
    return this;
  }

  public IDescribable getDataControlType()
  {
    return dataControlType;
  }

  public CreateDataControlCommand setDataControlType(IDescribable dataControlType)
  {
    checkExecuted();
    this.dataControlType = dataControlType;
    return this;
  }

  public String getDataControlId()
  {
    return dataControlId;
  }

  public CreateDataControlCommand setDataControlId(String dataControlId)
  {
    this.dataControlId = dataControlId;
    return this;
  }

  public CreationInfo getCreationInfo()
  {
    return creationInfo;
  }

  public CreateDataControlCommand setCreationInfo(CreationInfo creationInfo)
  {
    this.creationInfo = creationInfo;
    return this;
  }

  /**
   * Returns the data control created by the last execution.
   */
  public IDataControl getDataControl()
  {
    return dataControl;
  }

  @Override
  public List<? extends IObject> getAffectedObjects()
  {
    // Empty until an operation has run and produced a data control; a handler returning null
    // leaves it empty even after execution.
    return getLastOperation() != null && dataControl != null ? Collections.singletonList(dataControl)
      : Collections.<IObject>emptyList();
  }

  @Override
  protected void assertExecution(MultiStatus multiStatus) throws Exception
  {
    // instanceof also rejects null, so an unset type fails here with dataControlTypeNotSet.
    DTRTUtil.assertTrue(dataControlType instanceof DataControlType, Messages.dataControlTypeNotSet);
    DTRTUtil.assertTrue(structureSource != null, Messages.unknownDataControlSource);
    // Any handler left from an earlier assertion is disposed before a new one replaces it, so
    // repeated assertions don't keep stale handlers alive.
    disposeHandler();
    // The handler is chosen from both the structure source and the project of this command.
    handler = ((DataControlType)dataControlType).createHandler(structureSource, DataControlUtil.getProject(this));
    DTRTUtil.assertTrue(handler != null, Messages.unknownDataControlHandlerForSource);
    // The handler checks the command against its own rules; a failure stops the assertion before
    // the runnable is installed.
    handler.assertExecution(this);

    // Installed only on the first assertion; later ones reuse it, and because it reads the handler
    // field it always uses the handler the latest assertion made.
    if (getExecutionRunnable() == null)
      setExecutionRunnable(Messages.createDataControl, new ICommandRunnable()
      {
        public boolean merge(ICommandRunnable commandRunnable)
        {
          // Returning false keeps each creation a separate operation.
          return false;
        }

        @Override
        public void run()
        {
          // The plain run is not supported; the command stack is expected to call the overload
          // that takes the stack, operation and monitor.
          throw new IllegalStateException("Should not be invoked"); //$NON-NLS-1$
        }

        public void dispose()
        {
        }

        public boolean isDisposed()
        {
          // The disposed state follows the command, since the runnable holds nothing of its own.
          return CreateDataControlCommand.this.isDisposed();
        }

        public List<? extends IObject> run(ICommandStack commandStack, ICommand.CommandOperation operation,
                                           IProgressMonitor monitor) throws Exception
        {
          // The result is stored in the command so getDataControl and getAffectedObjects can
          // report it after the run.
          dataControl = handler.createDataControl(CreateDataControlCommand.this, monitor);
          return dataControl != null ? Collections.singletonList(dataControl) : Collections.<IObject>emptyList();
        }
      });
  }
}
