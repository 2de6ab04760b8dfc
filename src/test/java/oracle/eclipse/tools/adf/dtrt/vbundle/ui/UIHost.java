package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * {@link Host} for the editors and wizards, which build their widgets with the forms toolkit. The
 * forms bundle requires the two CSS styling bundles of the workbench, which the test class path
 * lacks and whose classes the toolkit never touches outside a styled workbench; they are installed
 * empty, so that the forms bundle resolves, and the plug-in is rewired to it.
 */
final class UIHost
{
  private static boolean formsWired;

  private UIHost()
  {
  }

  static Object run(Class<?> testClass, String method) throws Throwable
  {
    wireForms();
    return Host.run(testClass, method);
  }

  private static synchronized void wireForms() throws Exception
  {
    Bundle plugin = Host.plugin();
    if (formsWired)
      return;
    BundleContext context = plugin.getBundleContext();
    for (String name : new String[] { "org.eclipse.e4.ui.css.core", "org.eclipse.e4.ui.css.swt" })
    {
      File dir = Files.createTempDirectory(name).toFile();
      new File(dir, "META-INF").mkdirs();
      Files.writeString(new File(dir, "META-INF/MANIFEST.MF").toPath(), "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
        + "Bundle-SymbolicName: " + name + "\nBundle-Version: 0.99.0\n\n");
      context.installBundle("reference:" + dir.toURI());
    }
    FrameworkWiring wiring = context.getBundle(0).adapt(FrameworkWiring.class);
    for (Bundle bundle : context.getBundles())
      if ("org.eclipse.ui.forms".equals(bundle.getSymbolicName()) && !wiring.resolveBundles(Arrays.asList(bundle)))
        throw new IllegalStateException("forms bundle does not resolve");
    CountDownLatch refreshed = new CountDownLatch(1);
    wiring.refreshBundles(Arrays.asList(plugin), event -> refreshed.countDown());
    refreshed.await();
    plugin.start();
    formsWired = true;
  }
}
