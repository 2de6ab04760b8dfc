package oracle.eclipse.tools.adf.dtrt.vbundle.syncconfig;

import com.oracle.xmlns.sync.syncconfig.MPoliciesType;
import com.oracle.xmlns.sync.syncconfig.MServerGroupType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.SyncConfigElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A command that imports an external server group into the SyncConfig file.
 *
 * As with all ICommands, an instance of this class can only be executed once.
 * If a command is needed after one is already executed, one can clone it.
 * If the cloned command is then executed, it will be as though the original command was executed.
 *
 */
public final class ImportExternalServerGroupCommand extends CommandImpl implements
    ICloneableCommand{

  // immutable properties
  private MServerGroupType serverGroup;

  // set when executed
  private SyncConfigElement syncConfigElement;
  private MServerGroupType importedServerGroup;
  /**
   * Records whether doExecute had to create the SyncConfig element, so undo deletes only an
   * element this command created and leaves a pre-existing one in place.
   */
  private boolean createdSyncConfigElement;

  /**
   * @param commandStack The command stack to which this command will belong.
   */
  public ImportExternalServerGroupCommand(IOEPEExecutableContext commandStack){
    super(commandStack);
  }

  @Override
  public void dispose(){
    serverGroup = null;
    importedServerGroup = null;
    super.dispose();
  }
   @Override
  public IOEPEExecutableContext getCommandStack(){
    return (IOEPEExecutableContext) super.getCommandStack();
  }

  public String getLabel(){
    return Messages.importExternalServerGroupCommandLabel;
  }

  public List<?> getAffectedObjects(){

    // Before any execution there is no last operation, so nothing is reported as affected.
    if (getLastOperation() != null){
      switch (getLastOperation()){
        case UNDO:
          // After undo the imported copy has been cleared, so the caller's original server group
          // is reported instead.
          return Collections.singletonList(serverGroup);
        case EXECUTION:
        case REDO:
          // Both fields are set together at the end of doExecute; if execution stopped before
          // that, an empty list is returned.
          if (importedServerGroup != null && syncConfigElement != null){
            return Collections.unmodifiableList(Arrays.asList(importedServerGroup,
                syncConfigElement));
          }
          break;
        default:
          break;
      }
    }
    return Collections.emptyList();
  }

  /**
   * @param serverGroup The server group to import into the SyncConfig file. This cannot be
   * null and cannot equal an existing server group from the SyncConfig file. This cannot
   * be set if this command was already executed at least once.
   */
  public ImportExternalServerGroupCommand setServerGroup(  MServerGroupType serverGroup){

    // Throws once the command has run, keeping the server group fixed for execute, undo and redo.
    checkExecuted();
    this.serverGroup = serverGroup;
    return this;
  }

  public MServerGroupType getServerGroup(){
    return serverGroup;
  }

  @Override
  public ImportExternalServerGroupCommand clone(){
    // Only the server group is carried over; execution state is left behind, so the clone can run
    // afresh.
    return new ImportExternalServerGroupCommand(getCommandStack()).setServerGroup(getServerGroup());
  }

  //
  // abstract methods
  //

  @Override
  protected void assertExecution(MultiStatus multiStatus) throws Exception{
 
    DTRTUtil.assertTrue(getServerGroup() != null, Messages.serverGroupCannotBeNull);

    IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());

    DTRTUtil.assertTrue(manager != null, Messages.invalidContext);

    // Passing false only looks up an existing element; a missing element is allowed here because
    // doExecute creates one.
    SyncConfigElement syncConfigElement = manager.getSyncConfigElement(false);

    if (syncConfigElement != null){

      // A non-null analysis result means the file already holds an equivalent or conflicting
      // group, so the import is refused.
      DTRTUtil.assertTrue(
          syncConfigElement.analyzeServerGroup(getServerGroup()) == null,
          Messages.equivalentOrConflictingServerGroup);
    }
  }

   @Override
  protected void doExecute(IProgressMonitor monitor) throws Exception{
    IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());

    SyncConfigElement syncConfigElement = manager.getSyncConfigElement(false);

    createdSyncConfigElement = false;

    // create the element if one does not exist
    if (syncConfigElement == null){
      // Passing true creates the element, unlike the lookup call above.
      syncConfigElement = manager.getSyncConfigElement(true);
      createdSyncConfigElement = true;
    }

    // A copy is added rather than the caller's object, because adding an EMF object to a
    // containment list would move it out of its current container.
    MServerGroupType importedServerGroup = EcoreUtil.copy(getServerGroup());

    syncConfigElement.getSettings().getPolicies().getServerGroup().add(importedServerGroup);

    // Checked after the add, so a failure here leaves the copy already in the policies list
    // without the fields being recorded.
    DTRTUtil.assertTrue(importedServerGroup != null, Messages.noImportedServerGroup);

    // Set only after the add succeeds, so undo and getAffectedObjects never see half-finished
    // state.
    this.syncConfigElement = syncConfigElement;
    this.importedServerGroup = importedServerGroup;
  }

   @Override
  protected void assertUndo(MultiStatus multiStatus) throws Exception{
    DTRTUtil.assertTrue(importedServerGroup != null, Messages.noImportedServerGroup);
    DTRTUtil.assertTrue(syncConfigElement != null, Messages.unknownSyncConfigElement);

    IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());

    DTRTUtil.assertTrue(manager != null, Messages.invalidContext);
    // Undo works only against the same element instance that the manager still holds; if it was
    // replaced or deleted, the stored reference is stale.
    DTRTUtil.assertTrue(syncConfigElement == manager.getSyncConfigElement(false),
        Messages.syncConfigElementIsDisposed);
  }

   @Override
  protected void doUndo(IProgressMonitor monitor) throws Exception{

    ((MPoliciesType) importedServerGroup.eContainer()).getServerGroup().remove(importedServerGroup);
    // Cleared so that redo produces a fresh copy and the undo check fails if undo is called twice.
    importedServerGroup = null;

    if (createdSyncConfigElement){
      IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
      // The flag is reset on each execution, so after a redo it is set only if that redo created
      // the element.
      manager.delete(syncConfigElement);
    }
  }

   @Override
  protected void assertRedo(MultiStatus multiStatus) throws Exception{
    // Redo is validated as a fresh import because undo may have deleted the element or another
    // group may have been added since.
    assertExecution(multiStatus);
  }

   @Override
  protected void doRedo(IProgressMonitor monitor) throws Exception{
    // Redo makes a new copy instead of re-adding the removed object.
    doExecute(monitor);
  }
}
