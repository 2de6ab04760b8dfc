/*
 * Ignores a server group of a synchronization configuration by answering true to isIgnoreCommand
 * in BaseIgnoreServerGroupCommand. Execution first checks that the group is not already ignored.
 * It then builds a new server group reference from the group and its index and adds it to the
 * feature archive's ignored list. Undo deletes that reference, and redo builds a fresh one.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

/**
 * A command to ignore a known server group of a synchronization configuration.
 */
public final class IgnoreServerGroupCommand extends BaseIgnoreServerGroupCommand {

  /**
   * The constructor.
   * @param commandStack the command stack
   */
  public IgnoreServerGroupCommand(final IOEPEExecutableContext commandStack) {
    super(commandStack);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnoreServerGroupCommand#isIgnoreCommand()
   */
  @Override
  protected boolean isIgnoreCommand() {
    // True also makes assertUndo require the added reference to still have a container before undo
    // deletes it.
    return true;
  }

  public String getLabel() {
    return MobileMessages.ignoreServerGroupCommand;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IgnoreServerGroupCommand setServerGroup(final MobileArchivedSyncConfigNode.DescribableServerGroup serverGroup) {
    // Rejected once the command has run, because the base setter calls checkExecuted.
    return (IgnoreServerGroupCommand)super.setServerGroup(serverGroup);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IgnoreServerGroupCommand setSyncConfigNode(final MobileArchivedSyncConfigNode syncConfigNode) {
    return (IgnoreServerGroupCommand)super.setSyncConfigNode(syncConfigNode);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnoreServerGroupCommand#clone()
   */
  @Override
  public IgnoreServerGroupCommand clone() {
    // The copy receives the server group and sync config node but no reference, which doExecute
    // creates anew.
    return (new IgnoreServerGroupCommand(getCommandStack()).setServerGroup(getServerGroup()).setSyncConfigNode(getSyncConfigNode()));
  }
}
