/*
 * Tests feature archives (zip files holding META-INF/maf-features.xml) and how they are registered
 * in a mobile application and mounted into the workspace. Each JUnit test passes Host.run the
 * class and the name of a public static scenario method. Most scenarios build a project with
 * assembly, build jar bytes in memory, store them with create, and open a context with context.
 * They then register the archive's platform:/resource URI through an IURIToFeatureArchiveCommand
 * and dispose every context they opened in a finally block. mountAndUnmount drives ZipMountManager
 * directly, with no context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IURIToFeatureArchiveCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IPredicate;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountManager;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionValidationTest;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedConnectionsNode;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedConnectionsNode.ConnectionCategory;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.junit.Test;

/**
 * Feature archives (FARs) registered in a mobile application through the context commands, and the
 * mounting of archives into the workspace that exposes their features.
 */
public class FeatureArchiveTest
{
  /**
   * Template for a maf-features.xml that declares one feature whose id fills %s;
   * FEATURES.formatted("far.one") declares a feature with id far.one, which the scenarios read
   * back through ids.
   */
  static final String FEATURES = """
      <?xml version="1.0" encoding="UTF-8"?>
      <adfmf:features xmlns:adfmf="http://xmlns.oracle.com/adf/mf">
        <adfmf:feature id="%s" name="Archived"/>
      </adfmf:features>
      """;

  /**
   * A connections.xml with the single URL connection farService, which
   * registeredArchiveShowsItsFeatures expects as the only connection the archive reports.
   */
  static final String CONNECTIONS = """
      <?xml version="1.0" encoding="UTF-8" ?>
      <References xmlns="http://xmlns.oracle.com/adf/jndi">
        <Reference name="farService" className="oracle.adf.model.connection.url.HttpURLConnection" xmlns="">
          <Factory className="oracle.adf.model.connection.url.URLConnectionFactory"/>
          <RefAddresses>
            <XmlRefAddr addrType="farService">
              <Contents>
                <urlconnection name="farService" url="http://example.com/far"/>
              </Contents>
            </XmlRefAddr>
          </RefAddresses>
        </Reference>
      </References>
      """;

  @Test
  public void registeredArchiveShowsItsFeaturesAsArchivedFeatures() throws Throwable
  {
    // The scenario is found by this string, so renaming the static method without changing the
    // string breaks the test; the other three tests follow the same pattern.
    Host.run(FeatureArchiveTest.class, "registeredArchiveShowsItsFeatures");
  }

  @Test
  public void archiveURIsThatNameNoFeatureArchiveAreRefused() throws Throwable
  {
    Host.run(FeatureArchiveTest.class, "invalidArchiveURIs");
  }

  @Test
  public void zipMountManagerCopiesFilteredEntriesAndRemovesThemOnUnmount() throws Throwable
  {
    Host.run(FeatureArchiveTest.class, "mountAndUnmount");
  }

  @Test
  public void archiveConnectionsAreReconciledWithTheApplicationsAndTheNewOneImported() throws Throwable
  {
    Host.run(FeatureArchiveTest.class, "reconcileConnections");
  }

  /**
   * The application's file holds orders and same, and the archive's holds orders with another
   * host, same with an identical URL, and customers. The archive's connections are therefore
   * expected to fall into TO_IMPORT (customers), CONFLICTING (orders) and EQUIVALENT (same).
   */
  public static void reconcileConnections() throws Exception
  {
    IProject project = assembly("farcon");
    IFile appConnections = Workspace.write(project, "adf/META-INF/connections.xml",
        "<References xmlns=\"http://xmlns.oracle.com/adf/jndi\">" + ConnectionValidationTest.reference("orders", "orders", "https://example.com/orders")
            + ConnectionValidationTest.reference("same", "same", "https://example.com/same") + "</References>");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Closing the ZipOutputStream at the end of the try block finishes the zip, so
    // bytes.toByteArray() holds a complete archive only after the block.
    try (ZipOutputStream zip = new ZipOutputStream(bytes))
    {
      zip.putNextEntry(new ZipEntry("META-INF/maf-features.xml"));
      zip.write(FEATURES.formatted("far.con").getBytes(StandardCharsets.UTF_8));
      zip.putNextEntry(new ZipEntry("META-INF/connections.xml"));
      zip.write(("<References xmlns=\"http://xmlns.oracle.com/adf/jndi\">" + ConnectionValidationTest.reference("orders", "orders", "https://other.com/orders")
          + ConnectionValidationTest.reference("same", "same", "https://example.com/same")
          + ConnectionValidationTest.reference("customers", "customers", "https://example.com/customers") + "</References>").getBytes(StandardCharsets.UTF_8));
    }
    IFile jar = create(project, "lib/Con.jar", bytes.toByteArray());
    IMobileApplicationContext context = context(project);
    try
    {
      // Builds and runs the registration in one step; get(0) below relies on this being the only
      // archive of the fresh project.
      context.setExecuteCommand(register(context, jar)).execute(null);
      MobileFeatureArchive archive = (MobileFeatureArchive)context.getMobileFeatureArchives().get(0);
      // Picks the connections node among the archive's children; findFirst().get() throws
      // NoSuchElementException if the archive exposes no such node.
      MobileArchivedConnectionsNode node = (MobileArchivedConnectionsNode)archive.getChildren().stream()
          .filter(child -> child instanceof MobileArchivedConnectionsNode).findFirst().get();
      Map<ConnectionCategory, List<Connection>> map = node.getConnectionMap();
      assertEquals("[customers]", names(map.get(ConnectionCategory.TO_IMPORT)));
      assertEquals("[orders]", names(map.get(ConnectionCategory.CONFLICTING)));
      assertEquals("[same]", names(map.get(ConnectionCategory.EQUIVALENT)));
      ICommand command = node.getHandleAllConnectionsCommand();
      // The status from canExecute must pass DTRTUtil.canPerformOperation before the same command,
      // read back with getExecuteCommand, is executed.
      assertTrue(DTRTUtil.canPerformOperation(context.setExecuteCommand(command).canExecute()));
      context.getExecuteCommand().execute(null);
      // Saving writes the application's connections.xml, which is read back only after the context
      // is disposed.
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    String xml = Workspace.read(appConnections);
    // After handling all connections, customers is imported and orders keeps the application's own
    // URL; none of the archive's other.com URLs reaches the file.
    assertTrue(xml, xml.contains("url=\"https://example.com/customers\"") && xml.contains("url=\"https://example.com/orders\""));
    assertFalse(xml, xml.contains("other.com"));
  }

  private static String names(List<Connection> connections)
  {
    // A category absent from the map gives null rather than an exception, so the assertion reports
    // it; otherwise the names print as a list, e.g. "[customers]".
    return connections == null ? null : connections.stream().map(Connection::getName).collect(Collectors.toList()).toString();
  }

  /**
   * Registers and saves in one context, checks that .oepe records the URI, then opens a second
   * context to check that the archive and its features are loaded again from what was saved.
   */
  public static void registeredArchiveShowsItsFeatures() throws Exception
  {
    IProject project = assembly("far");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes))
    {
      zip.putNextEntry(new ZipEntry("META-INF/maf-features.xml"));
      zip.write(FEATURES.formatted("far.one").getBytes(StandardCharsets.UTF_8));
      zip.putNextEntry(new ZipEntry("META-INF/connections.xml"));
      zip.write(CONNECTIONS.getBytes(StandardCharsets.UTF_8));
    }
    IFile jar = create(project, "lib/Far.jar", bytes.toByteArray());
    IMobileApplicationContext context = context(project);
    try
    {
      IURIToFeatureArchiveCommand command = context.createCommand(IURIToFeatureArchiveCommand.class);
      command.setTarget(IMobileApplicationContext.MOBILE_FEATURE_ARCHIVES).setURI(uri(jar));
      context.setExecuteCommand(command).execute(null);
      // The save persists the registration into the project's .oepe metadata file, checked at the
      // assertion below.
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    // The URI stored is the same platform:/resource form that uri builds.
    assertTrue(Workspace.read(project.getFile(".oepe")), Workspace.read(project.getFile(".oepe")).contains("uri=\"" + uri(jar) + "\""));

    // A fresh context sees only what the first one saved to disk.
    context = context(project);
    try
    {
      // the archive asked for its contents before the context's features
      assertEquals(1, context.getMobileFeatureArchives().size());
      MobileFeatureArchive archive = (MobileFeatureArchive)context.getMobileFeatureArchives().get(0);
      assertEquals("[far.one]", ids(archive.getMobileFeatures()));
      assertEquals("[farService]", archive.getConnections().stream().map(Connection::getName).toList().toString());
      assertEquals(2, archive.getChildren().size());
      assertEquals(uri(jar), archive.getArchiveURI());
      assertTrue(archive.getLabel().startsWith("Far"));
      // the context loads the features of the application, the archived ones included
      assertEquals("[far.one]", ids(context.getMobileFeatures()));
      IMobileFeature feature = context.getMobileFeatures().get(0);
      // The one feature of the application comes from the archive, so it must be recognised as an
      // archived feature object.
      assertTrue(MobileFeature.isArchivedFeatureObject(feature));
    }
    finally
    {
      context.dispose();
    }
  }

  /**
   * Checks the status canExecute returns for each kind of URI that names no feature archive.
   * plain.jar lacks maf-features.xml, far.txt has the wrong extension, the lib folder is a folder,
   * and lib/inner.jar lies inside a mounted archive. The scenario also checks a target name that
   * is no valid mobile object.
   */
  public static void invalidArchiveURIs() throws Exception
  {
    IProject project = assembly("farerr");
    // inner is built first because its bytes become the lib/inner.jar entry of the outer archive,
    // and also the contents of far.txt.
    byte[] inner = zip("META-INF/maf-features.xml", FEATURES.formatted("inner").getBytes(StandardCharsets.UTF_8));
    ByteArrayOutputStream outer = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(outer))
    {
      zip.putNextEntry(new ZipEntry("META-INF/maf-features.xml"));
      zip.write(FEATURES.formatted("outer").getBytes(StandardCharsets.UTF_8));
      zip.putNextEntry(new ZipEntry("lib/inner.jar"));
      zip.write(inner);
    }
    IFile far = create(project, "lib/outer.jar", outer.toByteArray());
    IFile plain = jar(project, "lib/plain.jar", "readme.txt", "no features".getBytes(StandardCharsets.UTF_8));
    // far.txt holds a complete archive, so only its extension can make registration fail.
    IFile text = create(project, "lib/far.txt", inner);
    IMobileApplicationContext context = context(project);
    try
    {
      assertEquals(IStatus.OK, canRegister(context, far).getSeverity());
      // Registering outer.jar mounts it under .mountedArchives, which is what makes lib/inner.jar
      // exist as a workspace file below.
      context.setExecuteCommand(register(context, far)).execute(null);
      assertEquals(MobileMessages.noFeatureXMLInArchive, canRegister(context, plain).getMessage());
      // The expected message binds the IFile itself, so it uses the resource's string form.
      assertEquals(NLS.bind(MobileMessages.notFatureArchiveFileExtension, text), canRegister(context, text).getMessage());
      assertEquals(MobileMessages.noFeatureXMLInArchive, canRegister(context, project.getFolder("lib")).getMessage());
      // The first member of .mountedArchives is taken as the mount of outer.jar, the only archive
      // registered in this project.
      IFile mountedInner = ((IFolder)project.getFolder(".mountedArchives").members()[0]).getFile("lib/inner.jar");
      assertTrue(mountedInner.exists());
      assertEquals(MobileMessages.archiveIsInArchive, canRegister(context, mountedInner).getMessage());
      // Even a valid archive URI is refused when the target is not a valid mobile object name,
      // here "archives".
      IStatus badTarget = context.createCommand(IURIToFeatureArchiveCommand.class).setTarget("archives").setURI(uri(far)).canExecute();
      assertEquals(NLS.bind(MobileMessages.targetNotValidMobileObject, "archives"), badTarget.getMessage());
    }
    finally
    {
      context.dispose();
    }
  }

  public static void mountAndUnmount() throws Exception
  {
    IProject project = Workspace.createProject("zip");
    IFile jar = create(project, "a.jar", zip("META-INF/a.txt", "A".getBytes(StandardCharsets.UTF_8)));
    IFolder root = project.getFolder(".mounts");
    // With create set to false the manager is only looked up, so it is null until the call with
    // true creates it; later lookups return that same instance.
    assertNull(DTRTvBundle.getZipMountManager(root, false));
    ZipMountManager manager = DTRTvBundle.getZipMountManager(root, true);
    assertSame(manager, DTRTvBundle.getZipMountManager(root, false));

    List<String> calls = new ArrayList<String>();
    // The participant records each call as "mount flag:number of targets", which the assertion
    // after unmount compares in order.
    ZipMountManager.IMountParticipant participant = (targets, mount, runnable, monitor) -> calls.add(mount + ":" + targets.size());
    IPredicate<ZipEntry> metaInf = entry -> entry.getName().startsWith("META-INF/");
    URI uri = uri(jar);
    manager.mount(uri, metaInf, participant, null);
    // Repeating the mount with the same URI and filter still calls the participant, but with no
    // targets; it shows in calls as "true:0".
    manager.mount(uri, metaInf, participant, null);
    // A mount is keyed by both the URI and the filter, so the same jar with a null filter has no
    // mount target.
    IFolder target = manager.getMountTarget(uri, metaInf);
    assertEquals("A", Workspace.read(target.getFile("META-INF/a.txt")));
    assertTrue(ZipMountUtil.isMountedResource(target.getFile("META-INF/a.txt")));
    assertNull("another filter is another mount", manager.getMountTarget(uri, null));

    manager.unmount(uri, metaInf, participant, null);
    // One mount with one copied entry, the repeat with none, then one unmount: "[true:1, true:0,
    // false:1]".
    assertEquals("[true:1, true:0, false:1]", calls.toString());
    // Unmounting deletes the copied folder and forgets it, so its resources stop counting as
    // mounted.
    assertFalse(target.exists());
    assertNull(manager.getMountTarget(uri, metaInf));
    assertFalse(ZipMountUtil.isMountedResource(target));
    try
    {
      // A relative URI that resolves to no readable file makes mount throw a CoreException whose
      // message names the path.
      manager.mount(URI.create("lib/missing.jar"), null, null, null);
      fail("a relative URI outside the workspace cannot be read");
    }
    catch (CoreException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("lib/missing.jar"));
    }
  }

  /**
   * Only builds the registration command aimed at MOBILE_FEATURE_ARCHIVES; callers either execute
   * it or ask canExecute through canRegister.
   */
  private static IURIToFeatureArchiveCommand register(IMobileApplicationContext context, IResource archive)
  {
    return context.createCommand(IURIToFeatureArchiveCommand.class).setTarget(IMobileApplicationContext.MOBILE_FEATURE_ARCHIVES).setURI(uri(archive));
  }

  private static IStatus canRegister(IMobileApplicationContext context, IResource archive)
  {
    return register(context, archive).canExecute();
  }

  /**
   * Creates a project with an empty .oepe metadata file, where registrations are saved, and a
   * maf-application.xml with id app; the prefix is passed to Workspace.createProject.
   */
  static IProject assembly(String prefix) throws CoreException
  {
    IProject project = Workspace.createProject(prefix);
    Workspace.write(project, ".oepe", "<metadata xmlns=\"http://xmlns.oracle.com/oepe/metadata/1.0\"/>");
    Workspace.write(project, "adf/META-INF/maf-application.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <adfmf:application xmlns:adfmf="http://xmlns.oracle.com/adf/mf" id="app" name="App"/>
        """);
    return project;
  }

  static IMobileApplicationContext context(IProject project) throws Exception
  {
    // A created context must be initialized on the project before it is used; callers dispose it.
    IMobileApplicationContext context = DTRTUtil.createContext(project, IMobileApplicationContext.class);
    context.initialize(project, null);
    return context;
  }

  static String ids(List<? extends IObject> objects)
  {
    // Ids in list order as a list string, e.g. "[far.one]".
    return objects.stream().map(IObject::getId).collect(Collectors.toList()).toString();
  }

  static URI uri(IResource resource)
  {
    // For a file whose full path is /p/lib/Far.jar this gives platform:/resource/p/lib/Far.jar.
    return URI.create("platform:/resource" + resource.getFullPath());
  }

  private static IFile jar(IProject project, String path, String entry, byte[] content) throws Exception
  {
    return create(project, path, zip(entry, content));
  }

  /**
   * Builds a zip with one entry and returns its bytes after the stream is closed, when the archive
   * is complete.
   */
  private static byte[] zip(String entry, byte[] content) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes))
    {
      zip.putNextEntry(new ZipEntry(entry));
      zip.write(content);
    }
    return bytes.toByteArray();
  }

  private static IFile create(IProject project, String path, byte[] content) throws CoreException
  {
    // Workspace.write takes text, so the file is created empty first and its binary contents are
    // then set; force set to true writes even when the resource is out of sync with the file
    // system.
    IFile file = Workspace.write(project, path, "");
    file.setContents(new ByteArrayInputStream(content), true, false, null);
    return file;
  }
}
