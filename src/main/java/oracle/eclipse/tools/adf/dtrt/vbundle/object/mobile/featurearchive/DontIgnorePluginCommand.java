/*
 * Restores a previously ignored plugin of an archived plugins node by fixing the ignore flag of
 * BaseIgnorePluginCommand to false. The overridden setters only narrow their return type so calls
 * chain on this class. Clone builds a new command on the same stack holding the same plugin and
 * node.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

/**
 * A command for restoring a known plugin relative to an Archived Plugins Node.
 */
public final class DontIgnorePluginCommand extends BaseIgnorePluginCommand {

  /**
   * The constructor.
   * @param commandStack the command stack
   */
  public DontIgnorePluginCommand(final IOEPEExecutableContext commandStack) {
    super(commandStack);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnorePluginCommand#isIgnoreCommand()
   */
  @Override
  protected boolean isIgnoreCommand() {
    // Always false, the opposite of IgnorePluginCommand, which returns true.
    return false;
  }

  public String getLabel() {
    return MobileMessages.dontIgnorePluginCommand;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected DontIgnorePluginCommand setPlugin(final IMobileArchivedPluginDescription plugin) {
    // The cast relies on the inherited setter returning this instance.
    return (DontIgnorePluginCommand)super.setPlugin(plugin);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected DontIgnorePluginCommand setPluginsNode(final MobileArchivedPluginsNode pluginsNode) {
    return (DontIgnorePluginCommand)super.setPluginsNode(pluginsNode);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.BaseIgnorePluginCommand#clone()
   */
  @Override
  public DontIgnorePluginCommand clone() {
    // The copy shares the plugin and node objects but is a separate command that can be executed
    // independently.
    return (new DontIgnorePluginCommand(getCommandStack()).setPlugin(getPlugin()).setPluginsNode(getPluginsNode()));
  }
}
