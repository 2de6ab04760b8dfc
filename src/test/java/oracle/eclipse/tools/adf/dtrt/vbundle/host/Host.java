package oracle.eclipse.tools.adf.dtrt.vbundle.host;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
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

  /** WorkbenchHost.call, as the plug-in's class space has it */
  private static Method call;

  private Host()
  {
  }

  /**
   * Boots the framework once per JVM and returns the same bundle on later calls. The method is
   * synchronized so that two callers cannot boot it twice.
   */
  public static synchronized Bundle plugin() throws Throwable
  {
    if (plugin == null)
    {
      File area = Files.createTempDirectory("dtrt-host").toFile();
      Map<String, String> props = new HashMap<String, String>();
      props.put("osgi.install.area", area.toURI().toString());
      props.put("osgi.configuration.area", new File(area, "configuration").toURI().toString());
      props.put("osgi.instance.area", new File(area, "workspace").toURI().toString());
      // noShutdown keeps the framework running after startup returns, and ignoreApp starts no
      // application.
      props.put("osgi.noShutdown", "true");
      props.put("eclipse.ignoreApp", "true");
      // With the application class loader as parent and JUnit and Hamcrest delegated to it,
      // assertion errors thrown in the plug-in are the classes the runner catches.
      props.put("osgi.parentClassloader", "app");
      props.put("org.osgi.framework.bootdelegation", "org.junit.*,org.hamcrest.*,junit.*");
      EclipseStarter.setInitialProperties(props);
      BundleContext context = EclipseStarter.startup(new String[0], null);
      for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
      {
        // The framework jar is already running and is not installed again. Jars without a
        // Bundle-SymbolicName are plain libraries and are skipped.
        if (entry.endsWith(".jar") && !entry.contains("org.eclipse.osgi-") && isBundle(new File(entry)))
        {
          context.installBundle("reference:" + new File(entry).toURI());
        }
      }
      installLibraryBundles(context);
      plugin = context.installBundle("reference:" + new File("target/classes").getAbsoluteFile().toURI());
      context.installBundle("reference:" + new File("target/test-classes").getAbsoluteFile().toURI());
      for (Bundle bundle : context.getBundles())
      {
        // Fragments cannot be started, and the system bundle (id 0) already runs. The plug-in is
        // left for the end so that it starts after the rest.
        if (bundle.getHeaders().get("Fragment-Host") == null && bundle != plugin && bundle.getBundleId() != 0)
        {
          try
          {
            bundle.start(Bundle.START_ACTIVATION_POLICY);
          }
          catch (Exception e)
          {
            // a bundle that does not resolve here stays installed
          }
        }
      }
      plugin.start();
      // WorkbenchHost is loaded through the plug-in so that the class used is the plug-in's copy,
      // not the test runner's.
      Class<?> workbench = plugin.loadClass(WorkbenchHost.class.getName());
      invoke(workbench.getMethod("start"), null);
      call = workbench.getMethod("call", Callable.class);
    }
    return plugin;
  }

  /**
   * The workbench's bundles require served libraries under other bundle names: the e4 bundles
   * javax.annotation and the JXPath library, the CSS engine the Batik CSS library (served as plain
   * jars). Each is installed under the required name and passes the library's packages on: by
   * re-exporting the served bundle, or by holding the served jars and exporting their packages.
   */
  private static void installLibraryBundles(BundleContext context) throws Exception
  {
    installLibraryBundle(context, "javax.annotation", "1.3.5", "Require-Bundle: jakarta.annotation-api;visibility:=reexport\n");
    installLibraryBundle(context, "org.apache.commons.jxpath", "1.4.0",
      "Require-Bundle: org.apache.commons.commons-jxpath;visibility:=reexport\n");
    List<String> jars = new ArrayList<String>();
    Set<String> packages = new TreeSet<String>();
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
    {
      // Matches names such as batik-css-1.14.jar. The pattern expects '/' as the path separator.
      if (entry.matches(".*/(batik-[a-z-]+|xml-apis-ext)-[\\d.]+\\.jar"))
      {
        jars.add("external:" + entry);
        try (JarFile jar = new JarFile(entry))
        {
          // Classes in the default package, whose names have no '/', add no package.
          jar.stream().filter(e -> e.getName().endsWith(".class") && e.getName().indexOf('/') > 0)
            .forEach(e -> packages.add(e.getName().substring(0, e.getName().lastIndexOf('/')).replace('/', '.')));
        }
      }
    }
    // The org.w3c.css.sac packages come from the required org.w3c.css.sac bundle, so they are not
    // exported here.
    packages.removeIf(name -> name.startsWith("org.w3c.css.sac"));
    installLibraryBundle(context, "org.apache.batik.css", "1.14.0", "Require-Bundle: org.w3c.css.sac\nBundle-ClassPath: "
      + String.join(",", jars) + "\nExport-Package: " + String.join(",", packages) + "\n");
  }

  private static void installLibraryBundle(BundleContext context, String name, String version, String headers) throws Exception
  {
    File dir = Files.createTempDirectory(name).toFile();
    new File(dir, "META-INF").mkdirs();
    StringBuilder manifest = new StringBuilder("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: " + name
      + "\nBundle-Version: " + version + "\n");
    for (String line : headers.split("\n"))
    {
      // manifest lines are at most 72 bytes; longer ones go on in lines that begin with a space
      for (int i = 0; i < line.length(); i += 70)
        manifest.append(i == 0 ? "" : " ").append(line, i, Math.min(line.length(), i + 70)).append('\n');
    }
    // The manifest ends with an empty line, so the last header line ends in a newline.
    Files.writeString(new File(dir, "META-INF/MANIFEST.MF").toPath(), manifest.append('\n').toString());
    context.installBundle("reference:" + dir.toURI());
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
   * plug-in bundle, on the display thread of the running workbench, so that it sees the plug-in, the
   * platform and the workbench as the host runs them.
   */
  public static Object run(Class<?> testClass, String method) throws Throwable
  {
    Method target = plugin().loadClass(testClass.getName()).getMethod(method);
    // The target is loaded through the plug-in and runs inside call, on the workbench's display
    // thread.
    return invoke(call, null, (Callable<Object>)() -> target.invoke(null));
  }

  private static Object invoke(Method method, Object target, Object... arguments) throws Throwable
  {
    try
    {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e)
    {
      Throwable cause = e.getCause();
      // The test method is invoked reflectively inside a Callable that is itself passed through a
      // reflective call. A failure can therefore arrive wrapped more than once, and the innermost
      // cause is rethrown.
      while (cause instanceof InvocationTargetException)
        cause = cause.getCause();
      throw cause;
    }
  }
}
