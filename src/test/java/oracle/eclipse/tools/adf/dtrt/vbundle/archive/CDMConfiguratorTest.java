/*
 * Tests CDMConfigurator.configure on assembly projects. Each test method passes this class and the
 * name of one of the public static methods below to Host.run. configure checks that both archives
 * are copied byte for byte from the bundle's /cdm/232 resources, declared by uri in .oepe,
 * referenced from maf-application.xml and seen by the mobile context. reconfigure checks the null
 * and non-assembly cases, that a second run changes nothing, and that a deleted archive is copied
 * again. listener checks that the listener class is set when a referenced project defines it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.cdm.util.CDMConfigurator;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;

/**
 * The configuration of a mobile application for CDM: the CDM feature archives shipped in the bundle
 * are copied into the assembly project, registered as feature archives and their features
 * referenced by the application.
 */
public class CDMConfiguratorTest
{
  /**
   * Project-relative paths of the copied archives; the same strings are expected as the uri values
   * in .oepe.
   */
  private static final String DATA_SYNC = "FARs/CDM/DataSynchFeature.jar";
  private static final String WS_CALLS = "FARs/CDM/WebServiceCallsFeature.jar";

  @Test
  public void configureCopiesAndRegistersTheCDMFeatureArchives() throws Throwable
  {
    Host.run(CDMConfiguratorTest.class, "configure");
  }

  @Test
  public void configureAddsOnlyWhatIsMissing() throws Throwable
  {
    Host.run(CDMConfiguratorTest.class, "reconfigure");
  }

  @Test
  public void configureSetsTheCDMListenerOfAnApplicationWithoutListener() throws Throwable
  {
    Host.run(CDMConfiguratorTest.class, "listener");
  }

  public static void configure() throws Exception
  {
    IProject project = FeatureArchiveTest.assembly("cdm");
    // The configurator is looked up from the application file. configure is called with null, and
    // the status text serves as the assertion message.
    IStatus status = CDMConfigurator.getCDMConfigurator(project.getFile("adf/META-INF/maf-application.xml")).configure(null);
    assertEquals(status.toString(), IStatus.OK, status.getSeverity());

    assertArrayEquals(bundleBytes("/cdm/232/DataSynchFeature.jar"), bytes(project.getFile(DATA_SYNC)));
    assertArrayEquals(bundleBytes("/cdm/232/WebServiceCallsFeature.jar"), bytes(project.getFile(WS_CALLS)));
    String oepe = Workspace.read(project.getFile(".oepe"));
    assertTrue(oepe, oepe.contains("uri=\"" + DATA_SYNC + "\"") && oepe.contains("uri=\"" + WS_CALLS + "\""));
    String application = Workspace.read(project.getFile("adf/META-INF/maf-application.xml"));
    // The datasynch reference must carry both visibility attributes set to false, while the
    // wscalls reference carries none.
    assertTrue(application, application.contains(
      "<adfmf:featureReference refId=\"oracle.maf.impl.cdm.datasynch\" showOnNavigationBar=\"false\" showOnSpringboard=\"false\"/>"));
    assertTrue(application, application.contains("<adfmf:featureReference refId=\"oracle.maf.impl.cdm.wscalls\"/>"));

    // the shipped archives are feature archives declaring the referenced features
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    try
    {
      // Features are listed datasynch first, so get(0) is the archived datasynch feature.
      assertEquals("[oracle.maf.impl.cdm.datasynch, oracle.maf.impl.cdm.wscalls]", FeatureArchiveTest.ids(context.getMobileFeatures()));
      assertTrue(MobileFeature.isArchivedFeatureObject(context.getMobileFeatures().get(0)));
      // The first archive is the DataSynch jar, matched by its URI, and it declares only the
      // datasynch feature.
      MobileFeatureArchive archive = (MobileFeatureArchive)context.getMobileFeatureArchives().get(0);
      assertEquals(FeatureArchiveTest.uri(project.getFile(DATA_SYNC)), archive.getArchiveURI());
      assertEquals("[oracle.maf.impl.cdm.datasynch]", FeatureArchiveTest.ids(archive.getMobileFeatures()));
    }
    finally
    {
      // Disposes the context even when an assertion above fails.
      context.dispose();
    }
  }

  public static void reconfigure() throws Exception
  {
    assertNull(CDMConfigurator.getCDMConfigurator(null));
    IProject plain = Workspace.createProject("plain");
    // A project that is not an assembly gets an ERROR status, and no FARs folder is created.
    IStatus notConfigurable = CDMConfigurator.getCDMConfigurator(plain).configure(null);
    assertEquals(IStatus.ERROR, notConfigurable.getSeverity());
    assertFalse(plain.getFolder("FARs").exists());

    IProject project = FeatureArchiveTest.assembly("recdm");
    assertTrue(CDMConfigurator.getCDMConfigurator(project).configure(null).isOK());
    String oepe = Workspace.read(project.getFile(".oepe"));
    String application = Workspace.read(project.getFile("adf/META-INF/maf-application.xml"));

    // all there: nothing to add
    assertEquals(IStatus.CANCEL, CDMConfigurator.getCDMConfigurator(project).configure(null).getSeverity());
    assertEquals(oepe, Workspace.read(project.getFile(".oepe")));
    assertEquals(application, Workspace.read(project.getFile("adf/META-INF/maf-application.xml")));

    // a declared archive that cannot be read is provided again, not declared again
    project.getFile(DATA_SYNC).delete(true, null);
    // The status is not asserted here; only the restored jar and the unchanged files are checked.
    CDMConfigurator.getCDMConfigurator(project).configure(null);
    assertArrayEquals(bundleBytes("/cdm/232/DataSynchFeature.jar"), bytes(project.getFile(DATA_SYNC)));
    assertEquals(oepe, Workspace.read(project.getFile(".oepe")));
    assertEquals(application, Workspace.read(project.getFile("adf/META-INF/maf-application.xml")));
  }

  public static void listener() throws Exception
  {
    // the application controller project holds the CDM listener on its class path
    IJavaProject controller = Workspace.createJavaProject("controller");
    // Minimal sources so the controller defines the listener interface and the CDM class that
    // implements it.
    Workspace.write(controller.getProject(), "src/oracle/adfmf/application/LifeCycleListener.java",
      "package oracle.adfmf.application; public interface LifeCycleListener {}");
    Workspace.write(controller.getProject(), "src/oracle/maf/impl/cdm/lifecycle/InitDBLifeCycleListener.java",
      "package oracle.maf.impl.cdm.lifecycle; public class InitDBLifeCycleListener implements oracle.adfmf.application.LifeCycleListener {}");
    IProject project = FeatureArchiveTest.assembly("listener");
    IProjectDescription description = project.getDescription();
    // The assembly references the controller, so the configurator can find the listener class
    // through it.
    description.setReferencedProjects(new IProject[] { controller.getProject() });
    project.setDescription(description, null);

    IStatus status = CDMConfigurator.getCDMConfigurator(project).configure(null);
    assertTrue(status.toString(), status.isOK());
    String application = Workspace.read(project.getFile("adf/META-INF/maf-application.xml"));
    assertTrue(application, application.contains("listener-class=\"oracle.maf.impl.cdm.lifecycle.InitDBLifeCycleListener\""));
  }

  private static byte[] bundleBytes(String path) throws Exception
  {
    // The last argument false opens the bundle path without substituting path variables;
    // try-with-resources closes the stream.
    try (InputStream in = FileLocator.openStream(DTRTvBundle.getBundle(), new Path(path), false))
    {
      return in.readAllBytes();
    }
  }

  private static byte[] bytes(IFile file) throws Exception
  {
    // Passing true reads the file even when the workspace is out of sync with the file system.
    try (InputStream in = file.getContents(true))
    {
      return in.readAllBytes();
    }
  }
}
