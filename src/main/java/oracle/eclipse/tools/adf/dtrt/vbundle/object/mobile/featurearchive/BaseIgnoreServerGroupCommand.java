package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileFeatureArchiveReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IServerGroupReference;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A base command for ignoring, or no longer ignoring, known server groups of synchronization configurations.
 */
abstract class BaseIgnoreServerGroupCommand extends CommandImpl implements ICloneableCommand {

  /**
   * The synchronization configuration that contains the specified server group.
   */
  private MobileArchivedSyncConfigNode syncConfigNode;

  /**
   * The server group that is to be ignored, or no longer ignored, in the specified synchronization configuration.
   */
  private MobileArchivedSyncConfigNode.DescribableServerGroup serverGroup;

  /**
   * The server group reference that is added or removed by this command.
   */
  private IServerGroupReference serverGroupReference;

  /**
   * The constructor.
   * @param commandStack the command stack
   */
  protected BaseIgnoreServerGroupCommand(final IOEPEExecutableContext commandStack) {
    super(commandStack);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#dispose()
   */
  @Override
  public void dispose() {
    // The fields are cleared before the superclass dispose so a disposed command no longer keeps
    // the node, the server group or the reference model object reachable.
    this.serverGroup = null;
    this.serverGroupReference = null;
    this.syncConfigNode = null;

    super.dispose();
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#getCommandStack()
   */
  @Override
  public final IOEPEExecutableContext getCommandStack() {
    // The cast holds because the only constructor takes an IOEPEExecutableContext and passes it up
    // as the command stack.
    return (IOEPEExecutableContext)super.getCommandStack();
  }

  /**
   * @return true if this command ignores the server group, false if it stops ignoring it
   */
  protected abstract boolean isIgnoreCommand();

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#getAffectedObjects()
   */
  @Override
  public final List<?> getAffectedObjects() {
    final List<?> list;
    // Before any operation has run, nothing has been touched, so no objects are reported as
    // affected.
    if(getLastOperation() != null) {
      list = Collections.unmodifiableList(Arrays.asList(new IDescribable[] { this.syncConfigNode, this.serverGroup }));
    } else {
      list = Collections.emptyList();
    }

    return list;
  }

  /**
   * @param serverGroup the server group
   * @return this
   */
  protected BaseIgnoreServerGroupCommand setServerGroup(final MobileArchivedSyncConfigNode.DescribableServerGroup serverGroup) {
    // checkExecuted guards the setter so the target cannot change once the command has run;
    // otherwise undo and redo would act on a different server group than execute did.
    checkExecuted();
    this.serverGroup = serverGroup;

    return this;
  }

  /**
   * @return the server group that is to be ignored, or no longer ignored, in the synchronization configuration
   */
  public final MobileArchivedSyncConfigNode.DescribableServerGroup getServerGroup() {
    return this.serverGroup;
  }


  /**
   * Like setServerGroup, this may only be called before execution, and it returns this so
   * subclasses can chain setters in clone.
   */
  protected BaseIgnoreServerGroupCommand setSyncConfigNode(final MobileArchivedSyncConfigNode syncConfigNode) {
    checkExecuted();
    this.syncConfigNode = syncConfigNode;

    return this;
  }


  /**
   * @return the synchronization configuration that contains the specified server group.
   */
  public final MobileArchivedSyncConfigNode getSyncConfigNode() {
    return this.syncConfigNode;
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand#clone()
   */
  @Override
  public abstract BaseIgnoreServerGroupCommand clone();

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#assertExecution(org.eclipse.core.runtime.MultiStatus)
   */
  protected final void assertExecution(final MultiStatus multiStatus) throws Exception {
    final MobileArchivedSyncConfigNode syncConfigNode = getSyncConfigNode();
    basicAssertObject(syncConfigNode);
    // The parent must be valid too, because execute and undo cast its decorated object to the
    // feature archive reference that holds the ignored list.
    basicAssertObject(syncConfigNode.getParent());

    final MobileArchivedSyncConfigNode.DescribableServerGroup serverGroup = getServerGroup();
    DTRTUtil.assertTrue(serverGroup != null, MobileMessages.serverGroupNull);
    // A server group without an id cannot be matched to an ignored reference, so it is rejected up
    // front.
    DTRTUtil.assertTrue(serverGroup.getServerGroup().getId() != null, MobileMessages.serverGroupInvalid);

    @SuppressWarnings("unchecked")
    final Collection<MobileArchivedSyncConfigNode.DescribableServerGroup> serverGroups =
      (Collection<MobileArchivedSyncConfigNode.DescribableServerGroup>)
               MobileArchivedSyncConfigNode.PROPERTY_SERVERGROUPS.getValue(getCommandStack(), syncConfigNode);
    // Only server groups currently listed by the node's server groups property may be ignored or
    // restored.
    DTRTUtil.assertTrue(serverGroups.contains(serverGroup), MobileMessages.serverGroupUnknown);

    final boolean isRemove = isIgnoreCommand();

    // A non-null result means the server group is already on the ignored list; each branch
    // requires the opposite state from the one it produces.
    final IServerGroupReference ignoredServerGroupReference = syncConfigNode.getIgnoredServerGroupReference(serverGroup);
    if(isRemove) {
      DTRTUtil.assertTrue(ignoredServerGroupReference == null, MobileMessages.serverGroupIgnored);
      // Building the reference here as a trial lets a failure surface as a precondition error
      // rather than partway through execution.
      DTRTUtil.assertTrue(SyncConfigUtil.toServerGroupReference(serverGroup.getServerGroup(), serverGroup.getIndex()) != null,
                 MobileMessages.serverGroupReferenceNotCreated);
    } else {  // It is DontIgnoreServerGroupCommand
      DTRTUtil.assertTrue(ignoredServerGroupReference != null, MobileMessages.serverGroupNotIgnored);
    }
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#doExecute(org.eclipse.core.runtime.IProgressMonitor)
   */
  protected final void doExecute(final IProgressMonitor monitor) throws Exception {
    final MobileArchivedSyncConfigNode syncConfigNode = getSyncConfigNode();
    final MobileArchivedSyncConfigNode.DescribableServerGroup serverGroup = getServerGroup();

    final boolean isRemove = isIgnoreCommand();
    if(isRemove) {
      // A new reference is created on each execute, so a redo adds a fresh object rather than the
      // one undo removed.
      this.serverGroupReference = SyncConfigUtil.toServerGroupReference(serverGroup.getServerGroup(), serverGroup.getIndex());
      DTRTUtil.assertTrue(this.serverGroupReference != null, MobileMessages.serverGroupReferenceNotCreated);

      final IMobileFeatureArchiveReference fileReference;
      fileReference = syncConfigNode.getParent().getDecoratedObject();

      final Collection<IServerGroupReference> ignoredServerGroupReferences = fileReference.getIgnoredSyncConfigServerGroups();
      // Adding to the archive's containment list is what makes the server group ignored; undo
      // relies on this reference having a container.
      ignoredServerGroupReferences.add(this.serverGroupReference);
    } else {  // It is DontIgnoreServerGroupCommand
      // The reference is kept in the field before it is deleted so undo can add the same object
      // back.
      this.serverGroupReference = syncConfigNode.getIgnoredServerGroupReference(serverGroup);
      DTRTUtil.assertTrue(this.serverGroupReference != null, MobileMessages.serverGroupNotIgnored);
      // EcoreUtil.delete removes the reference from its container and clears references to it, so
      // after this its eContainer is null.
      EcoreUtil.delete(this.serverGroupReference);
    }
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#assertUndo(org.eclipse.core.runtime.MultiStatus)
   */
  protected final void assertUndo(final MultiStatus multiStatus) throws Exception {
    // Neither the ignored nor the non-ignored server group reference can be null
    DTRTUtil.assertTrue(this.serverGroupReference != null, MobileMessages.noServerGroupReferenceUndo);

    final boolean isRemove = isIgnoreCommand();
    // Containment is the observable state: an ignore command must find its reference still in the
    // list, and a restore command must find it still removed.
    final boolean isContained = (this.serverGroupReference.eContainer() != null);

    // An ignore command added the server group reference, so it must still be contained;
    // otherwise the reference was deleted, so it must no longer be contained
    DTRTUtil.assertTrue(isRemove == isContained, MobileMessages.undoIllegalState);

    // Undo of a restore writes through the node's parent, so both must still be valid.
    final MobileArchivedSyncConfigNode syncConfigNode = getSyncConfigNode();
    basicAssertObject(syncConfigNode);
    basicAssertObject(syncConfigNode.getParent());
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#doUndo(org.eclipse.core.runtime.IProgressMonitor)
   */
  protected final void doUndo(final IProgressMonitor monitor) throws Exception {
    final boolean isRemove = isIgnoreCommand();

    if(isRemove) {
      // Deleting the reference that execute added returns the server group to the not-ignored
      // state.
      EcoreUtil.delete(this.serverGroupReference);
    } else {  // It is DontIgnoreServerGroupCommand
      final IMobileFeatureArchiveReference fileReference;
      fileReference = this.syncConfigNode.getParent().getDecoratedObject();

      final Collection<IServerGroupReference> ignoredServerGroupReferences =
        fileReference.getIgnoredSyncConfigServerGroups();
      // The same reference object that execute deleted is added again, not a copy.
      ignoredServerGroupReferences.add(this.serverGroupReference);
    }
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#doRedo(org.eclipse.core.runtime.IProgressMonitor)
   */
  protected final void doRedo(final IProgressMonitor monitor) throws Exception {
    // Redo repeats the full execute, including the recomputation of the reference held in the
    // field.
    doExecute(monitor);
  }
}
