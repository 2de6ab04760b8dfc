/*
 * Restores a previously ignored connection of an archived connections node by fixing the ignore
 * flag of BaseIgnoreConnectionCommand to false. Its setters narrow the inherited return type so
 * calls can be chained on this class. Its clone copies the connection and node into a new command
 * on the same command stack.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

/**
 * A command for restoring a known connection relative to an Archived Connections Node.
 */
public final class DontIgnoreConnectionCommand extends BaseIgnoreConnectionCommand {

  /**
   * The constructor.
   * @param commandStack the command stack
   */
  public DontIgnoreConnectionCommand(final IOEPEExecutableContext commandStack) {
    super(commandStack);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnoreConnectionCommand#isIgnoreCommand()
   */
  @Override
  protected boolean isIgnoreCommand() {
    // Always false, which makes this the restoring counterpart of IgnoreConnectionCommand, whose
    // flag is true.
    return false;
  }

  public String getLabel() {
    return MobileMessages.dontIgnoreConnectionCommand;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected DontIgnoreConnectionCommand setConnection(final Connection connection) {
    // The cast relies on the inherited setter returning this instance; it only narrows the type
    // for chaining.
    return (DontIgnoreConnectionCommand)super.setConnection(connection);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected DontIgnoreConnectionCommand setConnectionsNode(final MobileArchivedConnectionsNode connectionsNode) {
    return (DontIgnoreConnectionCommand)super.setConnectionsNode(connectionsNode);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnoreConnectionCommand#clone()
   */
  @Override
  public DontIgnoreConnectionCommand clone() {
    // A new instance receives the same connection and node objects, so it can be executed on its
    // own without touching this command.
    return (new DontIgnoreConnectionCommand(getCommandStack()).setConnection(getConnection()).setConnectionsNode(getConnectionsNode()));
  }
}
