package oracle.eclipse.tools.adf.dtrt.vbundle.host;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The host's workbench, run inside the plug-in's class space: what the launcher of the host's
 * application hands the workbench (its application context, with no arguments and no branding)
 * and the plainest advisor, on a display thread of its own. Test methods then run on that thread.
 */
public final class WorkbenchHost
{
  /**
   * Set on the workbench thread. Other threads read it only after start's await returns, which
   * orders the write before the read.
   */
  private static Display display;

  private WorkbenchHost()
  {
  }

  public static void start() throws Throwable
  {
    // error dialogs are logged, not opened, as in the workbench's own automated tests
    ErrorDialog.AUTOMATED_MODE = true;
    Bundle bundle = FrameworkUtil.getBundle(WorkbenchHost.class);
    // Registered before the workbench thread starts, so the workbench finds a context as it would
    // under the launcher.
    bundle.getBundleContext().registerService(IApplicationContext.class, new LauncherContext(), null);
    // Counted down by postStartup once the workbench is up. It is also counted down when the run
    // returns or throws, so the await never waits on a workbench that already failed.
    CountDownLatch started = new CountDownLatch(1);
    Throwable[] failure = new Throwable[1];
    // createAndRunWorkbench runs the event loop until the workbench closes. The display made here
    // makes this thread the UI thread.
    Thread thread = new Thread(() -> {
      try
      {
        display = PlatformUI.createDisplay();
        PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor()
        {
          @Override
          public String getInitialWindowPerspectiveId()
          {
            // No initial perspective.
            return null;
          }

          @Override
          public void initialize(IWorkbenchConfigurer configurer)
          {
            // the workbench adapters of the workspace resources, as the IDE's own start registers them
            IDE.registerAdapters();
          }

          @Override
          public void postStartup()
          {
            started.countDown();
          }
        });
      }
      catch (Throwable e)
      {
        failure[0] = e;
      }
      // Has no effect if postStartup already counted down.
      started.countDown();
    }, "workbench");
    // A daemon, so the running event loop does not keep the JVM alive after the tests.
    thread.setDaemon(true);
    thread.start();
    // A start that times out after two minutes, or returns without an error but with no running
    // workbench, fails too.
    if (!started.await(2, TimeUnit.MINUTES) || failure[0] != null || !PlatformUI.isWorkbenchRunning())
      throw failure[0] != null ? failure[0] : new IllegalStateException("The workbench did not start");
  }

  /**
   * Calls <code>task</code> on the workbench's display thread.
   */
  public static Object call(Callable<Object> task) throws Throwable
  {
    // Arrays carry the result out of the runnable. syncExec returns only after the runnable has
    // run, so they are set by the time they are read.
    Object[] result = new Object[1];
    Throwable[] failure = new Throwable[1];
    display.syncExec(() -> {
      try
      {
        result[0] = task.call();
      }
      catch (Throwable e)
      {
        // Caught on the display thread and rethrown on the caller as thrown, so an AssertionError
        // reaches the test as itself.
        failure[0] = e;
      }
    });
    if (failure[0] != null)
      throw failure[0];
    return result[0];
  }

  private static final class LauncherContext implements IApplicationContext
  {
    @Override
    public Map<String, Object> getArguments()
    {
      // The argument key is present but holds no arguments.
      return Collections.singletonMap(APPLICATION_ARGS, new String[0]);
    }

    @Override
    public void applicationRunning()
    {
    }

    @Override
    public String getBrandingApplication()
    {
      return null;
    }

    @Override
    public String getBrandingName()
    {
      return null;
    }

    @Override
    public String getBrandingDescription()
    {
      return null;
    }

    @Override
    public String getBrandingId()
    {
      return null;
    }

    @Override
    public String getBrandingProperty(String key)
    {
      return null;
    }

    @Override
    public Bundle getBrandingBundle()
    {
      return null;
    }

    @Override
    public void setResult(Object result, IApplication application)
    {
    }
  }
}
