package oracle.eclipse.tools.adf.dtrt.vbundle.host;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Test harness that does the host's part: boots Equinox in-process with the platform bundles of the
 * test class path, a workspace and a configuration area in a temporary folder, installs the plug-in
 * from target/classes with the test classes as its fragment, and starts it. {@link #run} calls a
 * static method of a test class loaded in the plug-in's class space.
 */
public final class Host
{
  public static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23";

  private static Bundle plugin;

  private Host()
  {
  }

  public static synchronized Bundle plugin() throws Exception
  {
    if (plugin == null)
    {
      File area = Files.createTempDirectory("dtrt-host").toFile();
      Map<String, String> props = new HashMap<String, String>();
      props.put("osgi.install.area", area.toURI().toString());
      props.put("osgi.configuration.area", new File(area, "configuration").toURI().toString());
      props.put("osgi.instance.area", new File(area, "workspace").toURI().toString());
      props.put("osgi.noShutdown", "true");
      props.put("eclipse.ignoreApp", "true");
      props.put("osgi.parentClassloader", "app");
      props.put("org.osgi.framework.bootdelegation", "org.junit.*,org.hamcrest.*,junit.*");
      EclipseStarter.setInitialProperties(props);
      BundleContext context = EclipseStarter.startup(new String[0], null);
      for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
      {
        if (entry.endsWith(".jar") && !entry.contains("org.eclipse.osgi-") && isBundle(new File(entry)))
        {
          context.installBundle("reference:" + new File(entry).toURI());
        }
      }
      installStylingPlaceholders(context);
      plugin = context.installBundle("reference:" + new File("target/classes").getAbsoluteFile().toURI());
      context.installBundle("reference:" + new File("target/test-classes").getAbsoluteFile().toURI());
      for (Bundle bundle : context.getBundles())
      {
        if (bundle.getHeaders().get("Fragment-Host") == null && bundle != plugin && bundle.getBundleId() != 0)
        {
          try
          {
            bundle.start(Bundle.START_ACTIVATION_POLICY);
          }
          catch (Exception e)
          {
            // a bundle that does not resolve here (the workbench UI) stays installed
          }
        }
      }
      plugin.start();
    }
    return plugin;
  }

  /**
   * The forms toolkit, which the editors and wizards build their widgets with, requires the two CSS
   * styling bundles of the workbench; the test class path lacks them and the toolkit never uses
   * their classes outside a styled workbench. They are installed empty, so that the forms bundle
   * resolves before the plug-in does.
   */
  private static void installStylingPlaceholders(BundleContext context) throws Exception
  {
    for (String name : new String[] { "org.eclipse.e4.ui.css.core", "org.eclipse.e4.ui.css.swt" })
    {
      File dir = Files.createTempDirectory(name).toFile();
      new File(dir, "META-INF").mkdirs();
      Files.writeString(new File(dir, "META-INF/MANIFEST.MF").toPath(), "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
        + "Bundle-SymbolicName: " + name + "\nBundle-Version: 0.99.0\n\n");
      context.installBundle("reference:" + dir.toURI());
    }
  }

  private static boolean isBundle(File jar)
  {
    try (JarFile file = new JarFile(jar))
    {
      return file.getManifest() != null && file.getManifest().getMainAttributes().getValue("Bundle-SymbolicName") != null;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /**
   * Runs the static no-argument method <code>method</code> of <code>testClass</code> as loaded by the
   * plug-in bundle, so that it sees the plug-in and the platform as the host runs them.
   */
  public static Object run(Class<?> testClass, String method) throws Throwable
  {
    try
    {
      return plugin().loadClass(testClass.getName()).getMethod(method).invoke(null);
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause();
    }
  }
}
