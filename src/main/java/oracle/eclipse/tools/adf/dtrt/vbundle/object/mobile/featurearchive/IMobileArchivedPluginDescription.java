package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

/**
 * An interface to consolidate the descriptive information about a plugin contained in an archive with the
 * information about an equivalent deployed plugin.
 */
public interface IMobileArchivedPluginDescription extends IDescribable {

  /**
   * A string constant used for displaying that a corresponding deployed plugin could not be found.
   */
  public static final String NOT_AVAILABLE = MobileMessages.notAvailable;

  /**
   * @return the id of this plugin that is contained in the archive
   */
  public abstract String getId();

  /**
   * @return the id of the plugin from the archive or NOT_AVAILABLE if no corresponding plugin is deployed
   */
  public abstract String getPluginId();

  /**
   * @return the label of the plugin from the archive or NOT_AVAILABLE if no corresponding plugin is deployed
   */
  public abstract String getPluginLabel();

  /**
   * @return true if this plugin has a non-null equivalent plugin, false otherwise
   */
  public abstract boolean hasEquivalentPlugin();

  /**
   * @return the equivalent deployed plugin object; may be null
   */
  public abstract IMobileObject getEquivalentPlugin();

  /**
   * @return true if the meta-data indicates that this is a core plugin
   */
  public abstract boolean isCoreCordovaPlugin();

  /**
   * @return true if the meta-data indicates that this plugin is supported on the Android platform
   */
  public abstract boolean isAndroidSupported();

  /**
   * @return true if the meta-data indicates that this plugin is supported on the iOS platform
   */
  public abstract boolean isIOSSupported();

  /**
   * @return true if the meta-data indicates that this plugin is supported on the Windows platform
   */
  public abstract boolean isWindowsSupported();

  /**
   * @return the version of the plugin
   */
  public abstract String getVersion();

  /**
   * @return descriptive information about the plugin
   */
  public abstract String getNotes();

  /**
   * @return the Plugin URI from the archive
   */
  public abstract String getPluginURI();

  /**
   * @return true if this plugin is in the 'ignored' list, false otherwise
   */
  public abstract boolean isIgnored();
}
