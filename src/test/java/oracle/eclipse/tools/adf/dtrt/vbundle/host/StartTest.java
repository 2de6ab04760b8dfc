/*
 * Two checks run on opposite sides of the framework boundary. Outside it, the test asks Host for
 * the plug-in bundle, which starts the framework, and checks that the bundle is ACTIVE. Inside it,
 * insidePlugin runs on the workbench display thread in the plug-in's class space. There it checks
 * the bundle identity, the wiring to the three workbench bundles, that the workbench is running,
 * and that both log overloads reach platform log listeners in the order they are called.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.namespace.BundleNamespace;
import org.osgi.framework.wiring.BundleWiring;

public class StartTest
{
  @Test
  public void pluginIsActivatedByTheFrameworkAndLogsToThePlatform() throws Throwable
  {
    assertEquals(Bundle.ACTIVE, Host.plugin().getState());
    // insidePlugin is called as loaded by the plug-in bundle, not on this class as JUnit loaded
    // it, so its static calls reach the started plug-in's classes.
    Host.run(StartTest.class, "insidePlugin");
  }

  public static void insidePlugin()
  {
    assertSame(Platform.getBundle(DTRTvBundle.PLUGIN_ID), DTRTvBundle.getBundle());
    // the optional workbench requirements are wired, and the workbench runs
    List<String> required = DTRTvBundle.getBundle().adapt(BundleWiring.class).getRequiredWires(BundleNamespace.BUNDLE_NAMESPACE)
      .stream().map(wire -> wire.getProvider().getSymbolicName()).toList();
    assertTrue(required.toString(), required.containsAll(List.of("org.eclipse.ui.workbench", "org.eclipse.ui.forms", "org.eclipse.ui.ide")));
    assertTrue(PlatformUI.isWorkbenchRunning());
    final List<IStatus> logged = new ArrayList<IStatus>();
    ILogListener listener = (status, plugin) -> logged.add(status);
    Platform.addLogListener(listener);
    try
    {
      IStatus status = new Status(IStatus.WARNING, DTRTvBundle.PLUGIN_ID, "start test");
      DTRTvBundle.log(status);
      DTRTvBundle.log(new IllegalStateException("failure"));
      // The listener gets the statuses in the order they were logged. Index 0 is the warning
      // passed in as it is; index 1 is the status logged for the exception, which is matched
      // through its exception's message rather than by identity.
      assertSame(status, logged.get(0));
      assertEquals("failure", logged.get(1).getException().getMessage());
    }
    finally
    {
      // The framework and its log are shared through Host's static bundle, so the listener is
      // removed even when an assertion fails, and later tests do not feed it.
      Platform.removeLogListener(listener);
    }
  }
}
