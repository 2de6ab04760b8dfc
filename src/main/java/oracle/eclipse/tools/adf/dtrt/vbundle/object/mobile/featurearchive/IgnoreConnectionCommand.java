/*
 * Ignores a known connection of an archived connections node by fixing the ignore flag of
 * BaseIgnoreConnectionCommand to true. The overridden setters return this class so configuration
 * calls can be chained. Clone copies the connection and node into a new command bound to the same
 * command stack.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

/**
 * A command for ignoring a known connection of an Archived Connections Node.
 */
public final class IgnoreConnectionCommand extends BaseIgnoreConnectionCommand {

  /**
   * The constructor.
   * @param commandStack the command stack
   */
  public IgnoreConnectionCommand(final IOEPEExecutableContext commandStack) {
    super(commandStack);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnoreConnectionCommand#isIgnoreCommand()
   */
  @Override
  protected boolean isIgnoreCommand() {
    // Always true, the opposite of DontIgnoreConnectionCommand, which returns false.
    return true;
  }

  public String getLabel() {
    return MobileMessages.ignoreConnectionCommand;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IgnoreConnectionCommand setConnection(final Connection connection) {
    // The cast relies on the inherited setter returning this instance; it changes only the static
    // type.
    return (IgnoreConnectionCommand)super.setConnection(connection);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IgnoreConnectionCommand setConnectionsNode(final MobileArchivedConnectionsNode connectionsNode) {
    return (IgnoreConnectionCommand)super.setConnectionsNode(connectionsNode);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnoreConnectionCommand#clone()
   */
  @Override
  public IgnoreConnectionCommand clone() {
    // The connection is set before the node, but each setter only stores its value, so the order
    // does not matter for the copy.
    return (new IgnoreConnectionCommand(getCommandStack()).setConnection(getConnection())
                                                          .setConnectionsNode(getConnectionsNode()));
  }
}
