package oracle.eclipse.tools.adf.dtrt.vbundle;

import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIImageManager;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.PatternRegistrationSources;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The plug-in's activator: it holds the running instance and gives the plug-in's classes the
 * bundle, the platform log and the trace options.
 */
public class DTRTvBundle implements BundleActivator
{
  /**
   * This is the prefix of the debug option keys, the plug-in id of logged statuses and the owner
   * of the extension point that is read.
   */
  public static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23";

  /**
   * The trace options of the plug-in, read from the platform's debug options as
   * <code>PLUGIN_ID + "/" + option</code>.
   */
  public enum OPTIONS
  {
    /**
     * The path is relative to PLUGIN_ID + "/", so this option is read as PLUGIN_ID +
     * "/debug/estore".
     */
    ESTORE_TRACE("debug/estore");

    private final String path;

    OPTIONS(String path)
    {
      this.path = path;
    }

    public String getPath()
    {
      return path;
    }
  }

  private static Bundle bundle;

  @Override
  public void start(BundleContext context) throws Exception
  {
    // Set first, because the URL handler registration below is passed the bundle and log reaches
    // the platform log only once it is set.
    bundle = context.getBundle();
    // the data-binding pattern sources are read from the extension registry on first need
    DatabindingPatternRegistration.setSourceSupplier(PatternRegistrationSources::read);
    // where the forms toolkit the editors and wizards are built with resolves, the plug-in's user
    // interface runs: it has images, and its UI commands
    if (Platform.getBundle("org.eclipse.ui.forms") != null)
    {
      // Whether or not this runs, stop sets the image manager to null.
      ImageManager.setInstance(new UIImageManager());
    }
    // adapter data controls load their definitions and structures through the plug-in
    DataControlUtil.initializeDataControlSupport();
    // the "dtrtmanager" URLs of the managers' elements and structure files
    ManagerURIHandler.INSTANCE.registerURLHandlerService(bundle);
  }

  @Override
  public void stop(BundleContext context) throws Exception
  {
    ImageManager.setInstance(null);
    // Runs before the bundle is cleared, because the bundle is passed in.
    ManagerURIHandler.INSTANCE.unregisterURLHandlerService(bundle);
    bundle = null;
  }

  /**
   * @return the plug-in's bundle, or null when the plug-in is not started.
   */
  public static Bundle getBundle()
  {
    return bundle;
  }

  public static boolean isTraceOptionEnabled(OPTIONS option)
  {
    // Both the plug-in's "debug" option and the option's own key must be "true", case ignored.
    // This is always false while the plug-in is not started.
    return bundle != null && "true".equalsIgnoreCase(Platform.getDebugOption(PLUGIN_ID + "/debug"))
        && "true".equalsIgnoreCase(Platform.getDebugOption(PLUGIN_ID + "/" + option.getPath()));
  }

  public static void log(IStatus status)
  {
    if (bundle != null)
    {
      Platform.getLog(bundle).log(status);
    }
    else
    {
      // Before start or after stop there is no platform log, so the status goes to standard error.
      System.err.println(status);
    }
  }

  public static void log(Throwable throwable)
  {
    // The message falls back to toString when the throwable has none; a null throwable is not
    // accepted.
    log(new Status(IStatus.ERROR, PLUGIN_ID, throwable.getMessage() == null ? throwable.toString() : throwable.getMessage(), throwable));
  }

  /**
   * @return the manager of the archives mounted in the folder (one per folder), created when
   *         <code>create</code> is true; null otherwise.
   */
  public static ZipMountManager getZipMountManager(IFolder mountFolder, boolean create)
  {
    return ZipMountManager.getZipMountManager(mountFolder, create);
  }
}
