/*
 * Records the model changes made by an execution runnable into a change summary, and reuses that
 * summary for both undo and redo. doExecute wraps the inherited execution between beginRecording
 * and endRecording on the manager of the command stack. It then tells the page definition facade
 * to refresh if any recorded change touches its element. When the manager can apply the summary,
 * one CommandRunnable is installed as both the undo and the redo runnable. Each undo or redo
 * applies the stored summary and keeps the summary the manager returns, so the next operation
 * applies that one.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.command.IUndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IChangeSummary;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IElementChange;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.RunnableCommandImpl;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;

public class UndoableRunnableCommand extends RunnableCommandImpl implements
    IUndoableRunnableCommand {

  /**
   * The summary the next undo or redo applies. It is null before a successful execution, while an
   * apply is running, after dispose, and when the manager reports it cannot be applied; in those
   * cases assertUndo and assertRedo fail.
   */
  private IChangeSummary        summary;
  /**
   * Copy of getAffectedObjects taken right after execution. Every redo returns it again, so redo
   * reports the same objects as the first run.
   */
  private List<Object>          executionAffectedObjects;
  /**
   * When true, an InterruptedException from the runnable does not propagate at once: the partial
   * changes are recorded and undone, and then the exception is rethrown.
   */
  private boolean undoInterruptedExecution;

  public UndoableRunnableCommand(IOEPEExecutableContext commandStack) {
    super(commandStack);
  }
  
  @Override
  public void dispose() {
    if (this.executionAffectedObjects != null) {
      this.executionAffectedObjects.clear();
      this.executionAffectedObjects = null;
    }
    this.summary = null;
    super.dispose();
  }


  @Override
  public IOEPEExecutableContext getCommandStack() {
    return (IOEPEExecutableContext) super.getCommandStack();
  }

  private IChangeSummary getSummary() {
    return this.summary;
  }

  @Override
  public IUndoableRunnableCommand setRunnable(String operationName,
                                            Runnable runnable) {
    setExecutionRunnable(operationName, runnable);
    return this;
  }

  public void setUndoInterruptedExecution(boolean undoInterruptedExecution) {
    this.undoInterruptedExecution = undoInterruptedExecution;
  }

  public boolean isUndoInterruptedExecution() {
    return undoInterruptedExecution;
  }

  private class CommandRunnable implements ICommandRunnable {
    @Override
    public void run() {
        /* 
         * Undo and redo are performed by the recorded change summary in the
         * three-argument run method.
         */
    }

    @Override
    public List<?> run(ICommandStack commandStackObj,
                        ICommand.CommandOperation operation,
                        IProgressMonitor monitor) throws Exception {
      // The field is cleared before applying, so if apply throws the command is left without a
      // summary and the assert methods refuse any further undo or redo.
      IChangeSummary summary = UndoableRunnableCommand.this.summary;
      UndoableRunnableCommand.this.summary = null;
      // Computed before the summary is applied, while the command still reports its state from
      // before the operation. It decides below whether the execution's affected objects are
      // returned.
      ICommand.CommandOperation operationToBePerformed =
        ICommand.CommandOperation.nextOperation(UndoableRunnableCommand.this);
      IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());

      Collection<Pair<IBaseObject, Object>> affectedObjectAndElementPairs =
        getObjectAndElement(getCommandStack(), manager);

      // performs the undo/redo action
      summary = manager.apply(summary);

      // look the page definition up again if it was not available before applying
      if (affectedObjectAndElementPairs.isEmpty()) {
        affectedObjectAndElementPairs =
            getObjectAndElement(getCommandStack(), manager);
      }
      
      // notify property change for all those objects for which elements have changed
      if (summary != null)
        notifyPropertyChange(summary, affectedObjectAndElementPairs);

      // Only a non-null summary that the manager can still apply is kept, so the summary returned
      // by apply becomes the one the following operation applies. Otherwise the field stays null
      // and the next undo or redo is refused.
      if (summary != null && manager.canApply(summary))
        UndoableRunnableCommand.this.summary = summary;


      assert operationToBePerformed != null;
      // Undo reports no affected objects; redo reports the snapshot taken during execution.
      return operationToBePerformed == ICommand.CommandOperation.UNDO ? null :
             executionAffectedObjects;


    }

    public boolean merge(ICommandRunnable runnable) {
      return false;
    }

    public void dispose() {
      
    }

    public boolean isDisposed() {
      return false;
    }
  };

  @Override
  protected void doExecute(IProgressMonitor monitor) throws Exception {
    // Four ticks in all: three for the runnable through super.doExecute and one for endRecording.
    ProgressMonitorUtil.beginTask(monitor, 4);
    IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());

    Collection<Pair<IBaseObject, Object>> affectedObjectAndElementPairs =
      getObjectAndElement(getCommandStack(), manager);

    IChangeSummary summary;
    // Holds an interruption so it can be rethrown after the recorded partial changes have been
    // undone.
    InterruptedException interruptedExecution_doNotSuppress = null;
    // record the changes to the model (by the executionRunnable)
    manager.beginRecording();
    try {
      // perform the modifications
      super.doExecute(ProgressMonitorUtil.submon(monitor, 3));
      summary = manager.endRecording(ProgressMonitorUtil.submon(monitor, 1));
    } catch (InterruptedException e) {
      if (!isUndoInterruptedExecution())
        throw e;
      interruptedExecution_doNotSuppress = e;
      // The partial changes are still collected so that they can be rolled back further down.
      summary = manager.endRecording(new NullProgressMonitor());
    } catch (CancelCreationException e) {
      /*
       * Report a cancelled creation as an interruption.
       */
      throw new InterruptedException();
    } finally {
      // abortRecording runs on every path, including when the runnable or endRecording throws, so
      // the manager is not left recording.
      manager.abortRecording();
    }
    // Reached only after a normal run, or after an interruption with undoInterruptedExecution set.
    // A rethrown interruption or a cancelled creation skips everything below.
    this.executionAffectedObjects = new ArrayList<Object>(getAffectedObjects());
    if (summary != null) {
      // look the page definition up again if it was not available before executing
      if (affectedObjectAndElementPairs.isEmpty()) {
        affectedObjectAndElementPairs =
            getObjectAndElement(getCommandStack(), manager);
      }
      // notify property change for all those objects for which elements have changed
      notifyPropertyChange(summary, affectedObjectAndElementPairs);

      // Undo and redo share one runnable, which decides which operation it performs from the
      // command state each time it runs.
      if (manager.canApply(summary)) {
        this.summary = summary;
        setUndoRunnable(new CommandRunnable());
        setRedoRunnable(getUndoRunnable());
      }
    }
    if (interruptedExecution_doNotSuppress != null) {
      // Rolls back the partial changes recorded before the interruption, then passes the
      // interruption on to the caller.
      doUndo(new NullProgressMonitor());
      throw interruptedExecution_doNotSuppress;
    }
  }
    

  private Collection<Pair<IBaseObject, Object>> getObjectAndElement(IOEPEExecutableContext commandStack,
                                                                    IDTRTManager manager) {
    // Returns at most one pair: the page definition facade of the stack and the PageDefinition it
    // decorates. It returns an empty list when either of them is null.
    IBaseObject baseObject = (IBaseObject)DTRTvContextUtil.getPageDefinition(commandStack);
    if (baseObject != null) {
      PageDefinition definition = (PageDefinition)baseObject.getDecoratedObject();
      if (definition != null) {
        return Collections.singleton(new Pair<IBaseObject, Object>(baseObject, definition));
      }
    }

    return Collections.emptyList();
  }

    private void notifyPropertyChange(IChangeSummary summary, 
                                      Collection<Pair<IBaseObject, Object>> affectedObjectAndElementPairs) {
      IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
      // For each pair, the first change whose element equals the pair's element refreshes every
      // cached property of the facade. The break stops the scan there, so each facade is notified
      // at most once per call.
      for (Pair<IBaseObject, ?> pair : affectedObjectAndElementPairs) {
        for (IElementChange elementChange: summary.getChanges()) {
          if (manager.areEqualElements(manager.getElement(elementChange), pair.getSecond())) {
            pair.getFirst().handlePropertyChange(IBaseObject.CachedProperty.values());
            break;
          }
        }
      }
    }
        

  @Override
  protected void assertUndo(MultiStatus status) throws Exception {
    super.assertUndo(status);
    // Both checks are needed: the summary can be null after an interrupted or failed apply, and a
    // stored summary may no longer be applicable.
    DTRTUtil.assertTrue(this.summary != null, Messages.changeSummaryUnavailableToUndo);
    IDTRTManager manager =
      DTRTvContextUtil.getManager(getCommandStack());
    DTRTUtil.assertTrue(manager.canApply(getSummary()),
                    Messages.changeSummaryCannotBeApplied);
  }

  @Override
  protected void assertRedo(MultiStatus status) throws Exception {
    super.assertRedo(status);
    // Mirrors assertUndo, because the same summary serves redo.
    DTRTUtil.assertTrue(this.summary != null, Messages.changeSummaryUnavailableToRedo);
    IDTRTManager manager =
      DTRTvContextUtil.getManager(getCommandStack());
    DTRTUtil.assertTrue(manager.canApply(getSummary()),
                    Messages.changeSummaryCannotBeApplied);
  }
}
