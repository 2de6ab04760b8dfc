/*
 * Ignores a known plugin of an archived plugins node by fixing the ignore flag of
 * BaseIgnorePluginCommand to true. The overridden setters narrow the return type for chaining.
 * Clone makes a new command on the same stack with the same plugin and node.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

/**
 * A command for ignoring a known plugin of an Archived Plugins Node.
 */
public final class IgnorePluginCommand extends BaseIgnorePluginCommand {

  /**
   * The constructor.
   * @param commandStack the command stack
   */
  public IgnorePluginCommand(final IOEPEExecutableContext commandStack) {
    super(commandStack);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnorePluginCommand#isIgnoreCommand()
   */
  @Override
  protected boolean isIgnoreCommand() {
    // Always true, the counterpart of DontIgnorePluginCommand, which returns false.
    return true;
  }

  public String getLabel() {
    return MobileMessages.ignorePluginCommand;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IgnorePluginCommand setPlugin(final IMobileArchivedPluginDescription plugin) {
    return (IgnorePluginCommand)super.setPlugin(plugin);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IgnorePluginCommand setPluginsNode(final MobileArchivedPluginsNode connectionsNode) {
    // The cast relies on the inherited setter returning this instance.
    return (IgnorePluginCommand)super.setPluginsNode(connectionsNode);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnorePluginCommand#clone()
   */
  @Override
  public IgnorePluginCommand clone() {
    // The copy shares the plugin and node objects but is a separate command that can run
    // independently.
    return (new IgnorePluginCommand(getCommandStack()).setPlugin(getPlugin()).setPluginsNode(getPluginsNode()));
  }
}
