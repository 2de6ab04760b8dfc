/*
 * JUnit tests of the mobile application context; each test passes the name of one public static
 * scenario method to Host.run. A scenario builds workspace projects with the helpers: an assembly
 * project holding the metadata and an optional descriptor, referencing view projects that hold a
 * features file, or feature archives zipped in memory. It then opens a context on the assembly.
 * Changes go through commands: create one, configure it, pass it to setExecuteCommand, check
 * canExecute, then execute. The scenario then saves and inspects the written XML as text, or
 * undoes, resets or reopens a context to check what was kept, and it disposes every context it
 * opens.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.eclipse.tools.adf.dtrt.context.command.IAddCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IRemoveCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IURIToFeatureArchiveCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationAllowedSchemeValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationNavigation;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationRegisteredFeatures;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationSecurity;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceBoolean;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ReorderCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.UnexpectedRootElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/**
 * The mobile application descriptor of an assembly project (<code>.oepe</code> and
 * <code>adf/META-INF/maf-application.xml</code>) as the application context loads, changes and
 * saves it, its registered features from the view projects, and the features from feature archives.
 */
public class MobileApplicationContextTest
{
  /**
   * Project metadata that the assembly helper always writes, with the runtime version and default
   * package.
   */
  static final String OEPE = """
      <?xml version="1.0" encoding="UTF-8"?>
      <metadata xmlns="http://xmlns.oracle.com/oepe/metadata/1.0" mobileRuntimeVersion="2.3.0" defaultPackage="com.example.shop"/>
      """;

  /**
   * Two features, products then orders; view projects and archives both use it, so their feature
   * lists read in that order.
   */
  static final String FEATURES = """
      <?xml version="1.0" encoding="UTF-8"?>
      <adfmf:features xmlns:adfmf="http://xmlns.oracle.com/adf/mf">
        <adfmf:feature id="products" name="Products"/>
        <adfmf:feature id="orders" name="Orders"/>
      </adfmf:features>
      """;

  /**
   * Descriptor with one reference to products, one preference group holding one boolean, and
   * navigation settings; the assertions index into the children built from it and look for its
   * attributes in the saved text.
   */
  static final String APPLICATION = """
      <?xml version="1.0" encoding="UTF-8"?>
      <adfmf:application xmlns:adfmf="http://xmlns.oracle.com/adf/mf" id="com.example.shop" name="Shop" version="1.0" vendor="Acme">
        <adfmf:description>Shop application</adfmf:description>
        <adfmf:featureReference refId="products" id="fr1"/>
        <adfmf:preferences>
          <adfmf:preferenceGroup id="general" label="General">
            <adfmf:preferenceBoolean id="offline" label="Offline" default="false"/>
          </adfmf:preferenceGroup>
        </adfmf:preferences>
        <adfmf:navigation>
          <adfmf:navigationBar enabled="true"/>
          <adfmf:springboard enabled="false"/>
        </adfmf:navigation>
      </adfmf:application>
      """;

  @Test
  public void loadsChangesSavesAndUndoesTheApplication() throws Throwable
  {
    Host.run(MobileApplicationContextTest.class, "applicationDescriptor");
  }

  @Test
  public void registersFeaturesOnlyWhenTheApplicationReferencesOneFeatureOfTheId() throws Throwable
  {
    Host.run(MobileApplicationContextTest.class, "registrationRules");
  }

  @Test
  public void registersAFeatureArchiveAndUndoesIt() throws Throwable
  {
    Host.run(MobileApplicationContextTest.class, "featureArchive");
  }

  @Test
  public void registersTheSameArchiveTwiceWithAWarning() throws Throwable
  {
    Host.run(MobileApplicationContextTest.class, "featureArchiveWarning");
  }

  @Test
  public void anArchiveRegisteredAgainAfterAResetShowsItsFeatures() throws Throwable
  {
    Host.run(MobileApplicationContextTest.class, "featureArchiveReset");
  }

  @Test
  public void createsTheApplicationOfANewDescriptor() throws Throwable
  {
    Host.run(MobileApplicationContextTest.class, "newDescriptor");
  }

  @Test
  public void addsRemovesAndReordersTheRegisteredFeatures() throws Throwable
  {
    Host.run(MobileApplicationContextTest.class, "featureOrder");
  }

  @Test
  public void setsTheSecurityOfTheApplicationAsItsEditorDoes() throws Throwable
  {
    Host.run(MobileApplicationContextTest.class, "security");
  }

  @Test
  public void clearsPagesThatAreNotSet() throws Throwable
  {
    Host.run(MobileApplicationContextTest.class, "clearsUnsetPages");
  }

  @Test
  public void takesAPreferenceIdOfDotSeparatedSegments() throws Throwable
  {
    Host.run(MobileApplicationContextTest.class, "dottedPreferenceId");
  }

  /** An assembly project with the descriptors, referencing the given view projects. */
  static IProject assembly(String application, IProject... views) throws CoreException
  {
    IProject assembly = Workspace.createProject("Assembly");
    IProjectDescription description = assembly.getDescription();
    // Referencing the view projects is what puts their feature files in front of the context;
    // registrationRules shows their features listed in referenced order.
    description.setReferencedProjects(views);
    assembly.setDescription(description, null);
    Workspace.write(assembly, ".oepe", OEPE);
    // The descriptor is written only when given, so null yields a project with metadata but no
    // application file.
    if (application != null)
      Workspace.write(assembly, "adf/META-INF/maf-application.xml", application);
    return assembly;
  }

  static IProject view(String features) throws CoreException
  {
    return Workspace.write(Workspace.createProject("View"), "src/META-INF/maf-features.xml", features).getProject();
  }

  static IMobileApplicationContext context(IProject assembly) throws Exception
  {
    IMobileApplicationContext context = DTRTUtil.createContext(assembly, IMobileApplicationContext.class);
    // initialize returns the context, so callers get a ready context that they must dispose.
    return context.initialize(assembly, null);
  }

  static List<String> ids(List<? extends IObject> objects)
  {
    // Stream.toList gives an unmodifiable list that equals a List.of holding the same ids in the
    // same order.
    return objects.stream().map(IObject::getId).toList();
  }

  public static void applicationDescriptor() throws Exception
  {
    IProject assembly = assembly(APPLICATION, view(FEATURES));
    IFile file = assembly.getFile("adf/META-INF/maf-application.xml");
    IMobileApplicationContext context = context(assembly);
    try
    {
      assertEquals(assembly, context.getAssemblyProject());
      IMobileApplication application = context.getMobileApplication();
      assertEquals("com.example.shop", application.getId());
      List<? extends IMobileChild> children = application.getChildren();
      // Children come in a fixed order: registered features first, navigation at index 1 with its
      // bar enabled as in the descriptor, and the preferences folder at index 4 holding the
      // general group.
      assertTrue(children.get(0) instanceof MobileApplicationRegisteredFeatures);
      assertEquals(Boolean.TRUE, MobileApplicationNavigation.PROPERTY_NAVIGATION_BAR_ENABLE.getValue(context, children.get(1)));
      assertEquals(List.of("general"), ids(children.get(4).getChildren()));
      // The context lists every feature of the view project, but only those with a
      // featureReference count as registered.
      assertEquals(List.of("products", "orders"), ids(context.getMobileFeatures()));
      assertEquals(List.of("products"), ids(context.getRegisteredFeatures()));

      ISetCommand set = context.createCommand(ISetCommand.class);
      set.setObject(application).setProperty(MobileApplication.PROPERTY_VENDOR).setValue("Globex");
      // setExecuteCommand stores the command on the context and execute runs it, which leaves the
      // context dirty until saved.
      context.setExecuteCommand(set).execute(null);
      assertTrue(context.isDirty());
      context.save(null);
      assertFalse(context.needsSaving());
      String saved = Workspace.read(file);
      // Saved attributes come out in alphabetical order, id before refId, unlike the descriptor
      // text, so the check expects that order.
      assertTrue(saved, saved.contains("vendor=\"Globex\"") && saved.contains("<adfmf:featureReference id=\"fr1\" refId=\"products\"/>"));

      // Undoing after a save leaves unsaved changes again; the second save writes the old vendor
      // back, and the preference line shows the same attribute order.
      context.getMostRecentCommand().undo(null);
      assertTrue(context.needsSaving());
      context.save(null);
      saved = Workspace.read(file);
      assertTrue(saved, saved.contains("vendor=\"Acme\"") && saved.contains("<adfmf:preferenceBoolean default=\"false\" id=\"offline\" label=\"Offline\"/>"));
    }
    finally
    {
      context.dispose();
    }
  }

  static <T> T child(IMobileApplicationContext context, Class<T> type)
  {
    // First child of the application of the given type; get throws when the application has none.
    return context.getMobileApplication().getChildren().stream().filter(type::isInstance).map(type::cast).findFirst().get();
  }

  static void run(IMobileApplicationContext context, IObjectPropertyCommand command, IObject object, IObjectProperty property, Object element)
    throws Exception
  {
    command.setObject(object).setProperty(property).setElement(element);
    // Validation is asserted before executing, so a refused command fails the test with its status
    // text.
    IStatus status = context.setExecuteCommand(command).canExecute();
    assertTrue(status.toString(), status.isOK());
    context.execute(null);
  }

  public static void featureOrder() throws Exception
  {
    // Adds a third feature, customers, so the view lists products, orders, customers.
    String features = FEATURES.replace("</adfmf:features>", "<adfmf:feature id=\"customers\" name=\"Customers\"/></adfmf:features>");
    IProject assembly = assembly(APPLICATION, view(features));
    IMobileApplicationContext context = context(assembly);
    IObjectProperty property = MobileApplicationRegisteredFeatures.PROPERTY_REGISTERED_FEATURES;
    try
    {
      MobileApplicationRegisteredFeatures registered = child(context, MobileApplicationRegisteredFeatures.class);
      // subList(1, 3) adds orders and customers after the already registered products.
      for (IMobileFeature feature : context.getMobileFeatures().subList(1, 3))
        run(context, context.createCommand(IAddCommand.class), registered, property, ObjectPropertyUtil.toValue(context, registered, property, feature));
      // Copied so the expected orders below keep the original [products, orders, customers] list.
      List<?> values = List.copyOf((List<?>)property.getValue(context, registered));
      // the editor's up and down buttons give a position relative to the element's
      IReorderCommand up = context.createCommand(IReorderCommand.class).setNewPosition(ReorderCommandImpl.MOVE_UP);
      // Moving customers up gives products, customers, orders; undo restores the copy.
      run(context, up, registered, property, values.get(2));
      assertEquals(List.of(values.get(0), values.get(2), values.get(1)), property.getValue(context, registered));
      context.getMostRecentCommand().undo(null);
      assertEquals(values, property.getValue(context, registered));
      IReorderCommand down = context.createCommand(IReorderCommand.class).setNewPosition(ReorderCommandImpl.MOVE_DOWN);
      // Moving orders down also gives products, customers, orders; removing products then leaves
      // customers, orders, which both the saved text and a reopened context must show.
      run(context, down, registered, property, values.get(1));
      run(context, context.createCommand(IRemoveCommand.class), registered, property, values.get(0));
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    String saved = Workspace.read(assembly.getFile("adf/META-INF/maf-application.xml"));
    assertTrue(saved, saved.matches("(?s).*refId=\"customers\"/>\\s*<adfmf:featureReference [^>]*refId=\"orders\"/>.*") && !saved.contains("products\""));
    // A new context reads the saved file back, proving the order was written and not just held in
    // memory.
    context = context(assembly);
    // the editor lists the references in their order
    List<?> read = (List<?>)property.getValue(context, child(context, MobileApplicationRegisteredFeatures.class));
    assertEquals("[RegisteredFeatureValue [customers], RegisteredFeatureValue [orders]]", read.toString());
    context.dispose();
  }

  public static void security() throws Exception
  {
    IProject assembly = assembly(APPLICATION);
    IMobileApplicationContext context = context(assembly);
    IObjectProperty schemes = MobileApplicationSecurity.PROPERTY_ALLOWED_SCHEMES;
    try
    {
      MobileApplicationSecurity security = child(context, MobileApplicationSecurity.class);
      for (String scheme : List.of("tel", "mailto", "sms"))
      {
        // Each scheme gets a new value object from ObjectPropertyUtil.toValue, which is filled in
        // before the add command runs.
        MobileApplicationAllowedSchemeValue value = (MobileApplicationAllowedSchemeValue)ObjectPropertyUtil.toValue(context, security, schemes, security);
        value.getAllowedScheme().setValue(scheme);
        run(context, context.createCommand(IAddCommand.class), security, schemes, value);
      }
      // Removing index 1 drops mailto and leaves tel and sms.
      run(context, context.createCommand(IRemoveCommand.class), security, schemes, ((List<?>)schemes.getValue(context, security)).get(1));

      // the editor converts the chosen login connection before it sets it
      ISetCommand set = context.createCommand(ISetCommand.class);
      // ObjectPropertyUtil.toValue turns the connection name into the property's value type before
      // the set.
      set.setObject(security).setProperty(MobileApplicationSecurity.PROPERTY_DEFAULT_LOGIN_SERVER)
        .setValue(ObjectPropertyUtil.toValue(context, security, MobileApplicationSecurity.PROPERTY_DEFAULT_LOGIN_SERVER, "shopLogin"));
      context.setExecuteCommand(set).execute(null);
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    String saved = Workspace.read(assembly.getFile("adf/META-INF/maf-application.xml"));
    // The login connection is saved as an attribute of the login element.
    assertTrue(saved, saved.contains("<adfmf:login defaultConnRefId=\"shopLogin\"/>"));
    context = context(assembly);
    try
    {
      MobileApplicationSecurity security = child(context, MobileApplicationSecurity.class);
      List<String> read = ((List<?>)schemes.getValue(context, security)).stream()
        .map(value -> ((MobileApplicationAllowedSchemeValue)value).getAllowedScheme().getValue()).toList();
      assertEquals(List.of("tel", "sms"), read);
      // The reloaded login server's label is the connection name.
      assertEquals("shopLogin", DTRTUtil.getLabel(MobileApplicationSecurity.PROPERTY_DEFAULT_LOGIN_SERVER.getValue(context, security)));
    }
    finally
    {
      context.dispose();
    }
  }

  public static void registrationRules() throws Exception
  {
    // "products" is in both view projects, so its reference is ambiguous and registers nothing
    String application = APPLICATION.replace("<adfmf:featureReference refId=\"products\" id=\"fr1\"/>",
        "<adfmf:featureReference refId=\"products\" id=\"fr1\"/><adfmf:featureReference refId=\"other\" id=\"fr2\"/>");
    // The two views list products, orders and products, other, so products has two matches and
    // other has one.
    IMobileApplicationContext context = context(assembly(application, view(FEATURES), view(FEATURES.replace("orders", "other"))));
    assertEquals(List.of("products", "orders", "products", "other"), ids(context.getMobileFeatures()));
    // Only the reference to other resolves to exactly one feature.
    assertEquals(List.of("other"), ids(context.getRegisteredFeatures()));
    context.dispose();

    // without a descriptor there is no application and nothing is registered
    context = context(assembly(null, view(FEATURES)));
    assertNull(context.getMobileApplication());
    assertEquals(List.of(), context.getRegisteredFeatures());
    context.dispose();

    // a descriptor with another root element is refused
    context = context(assembly("<adfmf:features xmlns:adfmf=\"http://xmlns.oracle.com/adf/mf\"/>"));
    try
    {
      context.getMobileApplication();
      fail("features root loaded as an application");
    }
    catch (UnexpectedRootElement e)
    {
      // The error names the expected application element with its namespace.
      assertTrue(e.getMessage(), e.getMessage().contains("{http://xmlns.oracle.com/adf/mf}application"));
    }
    finally
    {
      context.dispose();
    }
  }

  /** A feature archive: the features file at META-INF of the archive. */
  static IFile archive(IProject project, String name) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The zip stream is closed before the bytes are taken, because closing writes the archive's
    // central directory.
    try (ZipOutputStream zip = new ZipOutputStream(bytes))
    {
      zip.putNextEntry(new ZipEntry("META-INF/maf-features.xml"));
      zip.write(FEATURES.getBytes(StandardCharsets.UTF_8));
    }
    IFile file = project.getFile(name);
    // true forces the create even when the workspace is out of sync with the file system.
    file.create(new ByteArrayInputStream(bytes.toByteArray()), true, null);
    return file;
  }

  static IStatus registerArchive(IMobileApplicationContext context, IFile archive)
  {
    // Only prepares and validates the command; callers check the status and then execute it.
    return context.setExecuteCommand(context.createCommand(IURIToFeatureArchiveCommand.class)
        .setTarget(IMobileApplicationContext.MOBILE_FEATURE_ARCHIVES).setURI(archive.getLocationURI())).canExecute();
  }

  public static void featureArchive() throws Exception
  {
    IProject assembly = assembly(APPLICATION);
    IFile far = archive(assembly, "shop.jar");
    IMobileApplicationContext context = context(assembly);
    try
    {
      // The assembly references no view project, so there are no features before an archive is
      // added.
      assertEquals(List.of(), context.getMobileFeatures());
      IStatus status = registerArchive(context, far);
      assertTrue(status.toString(), status.isOK());
      context.execute(null);
      // The archive's id is its file name without the extension.
      assertEquals(List.of("shop"), ids(context.getMobileFeatureArchives()));
      assertEquals(List.of("products", "orders"), ids(context.getMobileFeatures()));
      // Archive features are registered through the descriptor's existing reference to products,
      // as view features are.
      assertEquals(List.of("products"), ids(context.getRegisteredFeatures()));
      context.save(null);
      String saved = Workspace.read(assembly.getFile(".oepe"));
      // The registration is kept in .oepe under the archive's location URI.
      assertTrue(saved, saved.contains("uri=\"" + far.getLocationURI() + "\"/>"));

      // Undo removes the archive and its features, and the next save leaves no archive entry in
      // .oepe.
      context.getMostRecentCommand().undo(null);
      assertEquals(List.of(), context.getMobileFeatureArchives());
      assertEquals(List.of(), context.getMobileFeatures());
      context.save(null);
      assertFalse(Workspace.read(assembly.getFile(".oepe")).contains("featureArchive"));
    }
    finally
    {
      context.dispose();
    }
  }

  public static void featureArchiveWarning() throws Exception
  {
    IProject assembly = assembly(APPLICATION);
    IFile far = archive(assembly, "shop.zip");
    IMobileApplicationContext context = context(assembly);
    try
    {
      assertTrue(registerArchive(context, far).isOK());
      context.execute(null);
      // a second reference to the same archive is only a warning, which does not stop the command
      IStatus status = registerArchive(context, far);
      assertEquals(status.toString(), IStatus.WARNING, status.getSeverity());
      context.execute(null);
      // Both registrations are kept, one entry each.
      assertEquals(2, context.getMobileFeatureArchives().size());
    }
    finally
    {
      context.dispose();
    }
  }

  public static void featureArchiveReset() throws Exception
  {
    IProject assembly = assembly(APPLICATION);
    IFile far = archive(assembly, "shop.jar");
    IMobileApplicationContext context = context(assembly);
    try
    {
      assertTrue(registerArchive(context, far).isOK());
      context.execute(null);
      assertEquals(List.of("products", "orders"), ids(context.getMobileFeatures()));
      // the unsaved registration is dropped, as when the editor reverts
      context.reset(null);
      assertEquals(List.of(), context.getMobileFeatureArchives());
      assertEquals(List.of(), context.getMobileFeatures());
      // Registering after the reset must load the features again rather than keep the emptied
      // list.
      assertTrue(registerArchive(context, far).isOK());
      context.execute(null);
      assertEquals(List.of("products", "orders"), ids(context.getMobileFeatures()));
    }
    finally
    {
      context.dispose();
    }
  }

  public static void newDescriptor() throws Exception
  {
    IProject assembly = assembly(null);
    IMobileApplicationContext context = context(assembly);
    try
    {
      assertNull(context.getMobileApplication());
      // the manager creates the missing descriptor with its application, which can then be set
      assertNotNull(DTRTvContextUtil.getManager(context).getApplicationElement(true).getApplication());
      IMobileApplication application = context.getMobileApplication();
      ISetCommand set = context.createCommand(ISetCommand.class);
      set.setObject(application).setProperty(MobileApplication.PROPERTY_ID).setValue("com.example.fresh");
      context.setExecuteCommand(set).execute(null);
      context.save(null);
      String saved = Workspace.read(assembly.getFile("adf/META-INF/maf-application.xml"));
      // The new root carries only the namespace declaration and the id set above, since it closes
      // right after the id.
      assertTrue(saved, saved.contains(":application xmlns:") && saved.contains("adf/mf\" id=\"com.example.fresh\"/>"));
    }
    finally
    {
      context.dispose();
    }
  }

  public static void clearsUnsetPages() throws Exception
  {
    // the configuration holds an allowed scheme but no launch screen
    IProject assembly = assembly(APPLICATION.replace("<adfmf:navigation>",
        "<adfmf:configuration><adfmf:allowedSchemeList><adfmf:allowedScheme id=\"scm1\">tel</adfmf:allowedScheme></adfmf:allowedSchemeList></adfmf:configuration><adfmf:navigation>"));
    IMobileApplicationContext context = context(assembly);
    try
    {
      MobileApplicationSecurity security = child(context, MobileApplicationSecurity.class);
      MobileApplicationNavigation navigation = child(context, MobileApplicationNavigation.class);
      // Each row pairs an object with a page property to clear; none of these pages is set in the
      // descriptor.
      Object[][] cleared = { { security, MobileApplicationSecurity.PROPERTY_KBA_PAGE }, { security, MobileApplicationSecurity.PROPERTY_LOGIN_PAGE },
        { navigation, MobileApplicationNavigation.PROPERTY_LAUNCH_PAGE } };
      for (Object[] page : cleared)
      {
        ISetCommand set = context.createCommand(ISetCommand.class);
        // Setting null on a page that was never set must still validate and execute.
        set.setObject((IObject)page[0]).setProperty((IObjectProperty)page[1]).setValue(null);
        IStatus status = context.setExecuteCommand(set).canExecute();
        assertTrue(status.toString(), status.isOK());
        context.execute(null);
      }
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    String saved = Workspace.read(assembly.getFile("adf/META-INF/maf-application.xml"));
    // Clearing must keep the existing allowed scheme and must not write a launch screen.
    assertTrue(saved, saved.contains("<adfmf:allowedScheme id=\"scm1\">tel</adfmf:allowedScheme>") && !saved.contains("launchScreen"));
  }

  public static void dottedPreferenceId() throws Exception
  {
    IProject assembly = assembly(APPLICATION);
    IMobileApplicationContext context = context(assembly);
    try
    {
      // The preferences folder's first child is the general group, and its first child is the
      // offline boolean.
      IMobileChild general = child(context, MobileObjectFolder.class).getChildren().get(0);
      ISetCommand set = context.createCommand(ISetCommand.class);
      set.setObject(general.getChildren().get(0)).setProperty(MobilePreferenceBoolean.PROPERTY_ID).setValue("sync.offline");
      IStatus status = context.setExecuteCommand(set).canExecute();
      assertTrue(status.toString(), status.isOK());
      context.execute(null);
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    String saved = Workspace.read(assembly.getFile("adf/META-INF/maf-application.xml"));
    // The dotted id is saved unchanged, with attributes again in alphabetical order.
    assertTrue(saved, saved.contains("<adfmf:preferenceBoolean default=\"false\" id=\"sync.offline\" label=\"Offline\"/>"));
  }
}
