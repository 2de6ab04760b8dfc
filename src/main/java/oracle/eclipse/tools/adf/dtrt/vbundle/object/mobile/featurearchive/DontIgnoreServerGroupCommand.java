/*
 * Stops ignoring a server group of a synchronization configuration by answering false to
 * isIgnoreCommand, which steers every step of BaseIgnoreServerGroupCommand. Execution requires
 * that the group already has an ignored reference, finds it and deletes it from its container.
 * Undo adds that same reference object back to the feature archive's ignored list, and redo
 * repeats the deletion.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

/**
 * A command for no longer ignoring a known server group of a synchronization configuration.
 */
public final class DontIgnoreServerGroupCommand extends BaseIgnoreServerGroupCommand {

  /**
   * The constructor.
   * @param commandStack the command stack
   */
  public DontIgnoreServerGroupCommand(final IOEPEExecutableContext commandStack) {
    super(commandStack);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnoreServerGroupCommand#isIgnoreCommand()
   */
  @Override
  protected boolean isIgnoreCommand() {
    // False makes assertExecution fail with serverGroupNotIgnored unless the group is currently
    // ignored.
    return false;
  }

  public String getLabel() {
    return MobileMessages.dontIgnoreServerGroupCommand;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected DontIgnoreServerGroupCommand setServerGroup(final MobileArchivedSyncConfigNode.DescribableServerGroup serverGroup) {
    // Only allowed before execution, because the base setter calls checkExecuted first.
    return (DontIgnoreServerGroupCommand)super.setServerGroup(serverGroup);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected DontIgnoreServerGroupCommand setSyncConfigNode(final MobileArchivedSyncConfigNode syncConfigNode) {
    return (DontIgnoreServerGroupCommand)super.setSyncConfigNode(syncConfigNode);
  }
  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnoreServerGroupCommand#clone()
   */
  @Override
  public DontIgnoreServerGroupCommand clone() {
    // Setting the fields on a new instance passes checkExecuted, and the copy holds no saved
    // reference, so it shares no undo state with this command.
    return (new DontIgnoreServerGroupCommand(getCommandStack()).setServerGroup(getServerGroup()).setSyncConfigNode(getSyncConfigNode()));
  }
}
