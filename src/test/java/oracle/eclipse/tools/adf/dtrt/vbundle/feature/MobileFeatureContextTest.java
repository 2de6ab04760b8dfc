/*
 * Drives a mobile feature context against real workspace projects. Each test writes a features
 * descriptor and pages into a view project, and sometimes an application descriptor into an
 * assembly project. It then opens a context, reads the model or runs commands, saves and reads the
 * files back, and disposes the context in a finally block. The helpers that open a context, list a
 * feature's contents, find a typed folder and run a command are static, so the other feature tests
 * import them. Each JUnit method only passes this class and the name of a public static body to
 * Host.run.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDropCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.AMXContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.LocalHTMLContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.TaskFlowContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.junit.Test;

public class MobileFeatureContextTest
{
  /**
   * Two features that the tests index by position. The first has one constraint and two amx
   * contents: one names a page, and one names a task flow file with a '#id' suffix. The second has
   * a local HTML content and a remote URL content. Other tests import this text and rely on its
   * order and ids.
   */
  public static final String FEATURES = """
      <?xml version="1.0" encoding="UTF-8" ?>
      <adfmf:features xmlns:adfmf="http://xmlns.oracle.com/adf/mf">
        <adfmf:feature id="view_main" name="Main" vendor="acme">
          <adfmf:constraints>
            <adfmf:constraint property="device.os" operator="equal" value="Android" id="c1"/>
          </adfmf:constraints>
          <adfmf:content id="view_main.1">
            <adfmf:amx file="pages/main.amx"/>
          </adfmf:content>
          <adfmf:content id="view_main.2">
            <adfmf:amx file="flows/main-flow.xml#main-flow"/>
          </adfmf:content>
        </adfmf:feature>
        <adfmf:feature id="view_web" name="Web">
          <adfmf:content id="view_web.1">
            <adfmf:localHTML url="html/index.html"/>
          </adfmf:content>
          <adfmf:content id="view_web.2">
            <adfmf:remoteURL connection="google"/>
          </adfmf:content>
        </adfmf:feature>
      </adfmf:features>
      """;

  /**
   * Creates the context for the view project and initializes it with the assembly and view
   * projects, leaving both trailing arguments null. It returns what initialize returns, and
   * callers use and dispose that object.
   */
  static IMobileFeatureContext open(IProject assembly, IProject view) throws Exception
  {
    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class);
    return context.initialize(assembly, view, null, null);
  }

  static List<MobileFeatureContent> contents(IMobileFeature feature)
  {
    List<MobileFeatureContent> result = new ArrayList<MobileFeatureContent>();
    // Copied into a fresh list so callers can index it by position. The cast works only for
    // features that are MobileFeature instances.
    result.addAll(MobileFeatureUtil.getMobileFeatureContents((MobileFeature)feature));
    return result;
  }

  /**
   * Returns the first child that is a folder of the given type, or null when there is none.
   * Callers that dereference the result assume the folder exists.
   */
  public static MobileObjectFolder folder(IMobileFeature feature, MobileObjectFolder.FolderType type)
  {
    for (IMobileChild child : feature.getChildren())
      if (child instanceof MobileObjectFolder && ((MobileObjectFolder)child).getFolderType() == type)
        return (MobileObjectFolder)child;
    return null;
  }

  @Test
  public void readsFeaturesWithTheirContentsAndConstraints() throws Throwable
  {
    // The test body is the static method named here, which Host.run is given together with this
    // class.
    Host.run(MobileFeatureContextTest.class, "reads");
  }

  /**
   * Reads FEATURES with only the main page written. It checks ids, labels and content types, and
   * how file properties resolve to files in the view project.
   */
  public static void reads() throws Exception
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    // The context reads the descriptor from src/META-INF of the view project.
    Workspace.write(view, "src/META-INF/maf-features.xml", FEATURES);
    Workspace.write(view, "public_html/pages/main.amx", "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"/>");
    IMobileFeatureContext context = open(assembly, view);
    try
    {
      List<? extends IMobileFeature> features = context.getMobileFeatures();
      assertEquals(2, features.size());
      assertEquals("view_main", features.get(0).getId());
      assertEquals("Main", features.get(0).getDescriptor().getLabel());
      assertEquals("view_web", features.get(1).getId());

      List<MobileFeatureContent> main = contents(features.get(0));
      assertEquals(MobileFeatureContent.ContentType.AMX_PAGE, main.get(0).getContentType());
      assertEquals("view_main.1", main.get(0).getId());
      // The amx file 'pages/main.amx' resolves relative to public_html of the view project.
      FileValue page = (FileValue)AMXContent.PROPERTY_FILE.getValue(context, main.get(0));
      assertEquals(view.getFile("public_html/pages/main.amx"), page.getResource());
      // An amx file with a '#' suffix is read as a task flow. The part after '#' is the flow id,
      // 'main-flow', and the part before it is the flow file, again under public_html.
      assertEquals(MobileFeatureContent.ContentType.TASK_FLOW, main.get(1).getContentType());
      TaskFlowContent.LenientTaskFlowProxy flow =
        (TaskFlowContent.LenientTaskFlowProxy)TaskFlowContent.PROPERTY_TASK_FLOW.getValue(context, main.get(1));
      assertEquals("main-flow", flow.getTaskFlowId());
      assertEquals(view.getFile("public_html/flows/main-flow.xml"), flow.getFileValue(context).getResource());
      // The first feature's single constraint sits under its CONSTRAINTS folder, apart from the
      // contents.
      assertEquals(1, folder(features.get(0), MobileObjectFolder.FolderType.CONSTRAINTS).getChildren().size());

      List<MobileFeatureContent> web = contents(features.get(1));
      assertEquals(MobileFeatureContent.ContentType.LOCAL_HTML, web.get(0).getContentType());
      assertEquals(view.getFile("public_html/html/index.html"),
        ((FileValue)LocalHTMLContent.PROPERTY_FILE.getValue(context, web.get(0))).getResource());
      assertEquals(MobileFeatureContent.ContentType.REMOTE_URL, web.get(1).getContentType());
      // The creates test depends on the feature type being creatable in this context.
      assertTrue(context.getCreatableTypes(IMobileFeature.class).contains(MobileFeature.FeatureType.FEATURE));
    }
    finally
    {
      // Disposed in finally so the context is released even when an assertion fails.
      context.dispose();
    }
  }

  /**
   * An application descriptor with no feature references. Tests add references by replacing its
   * closing tag.
   */
  static final String APPLICATION = """
      <?xml version="1.0" encoding="UTF-8" ?>
      <adfmf:application xmlns:adfmf="http://xmlns.oracle.com/adf/mf" id="app" name="App" version="1.0"
          appControllerFolder="ApplicationController" listener-class="application.LifeCycleListenerImpl">
      </adfmf:application>
      """;

  /**
   * The host's page editor declares the content type of the AMX pages, that a page content's file
   * must have.
   */
  static void declareAMXContentType() throws Exception
  {
    IContentTypeManager manager = Platform.getContentTypeManager();
    // The lookup keeps repeated calls from adding the id again. The type derives from the XML
    // content type and matches files by the amx extension.
    if (manager.getContentType("oracle.adf.mobile.amx") == null)
      manager.addContentType("oracle.adf.mobile.amx", "AMX Page", manager.getContentType("org.eclipse.core.runtime.xml"))
        .addFileSpec("amx", IContentType.FILE_EXTENSION_SPEC);
  }

  static <T extends ICommand> T run(IMobileFeatureContext context, T command) throws Exception
  {
    // Makes the command the context's command to execute, fails with the status text unless
    // canExecute is OK, then executes it. Returning the same command lets callers keep it for undo
    // and redo.
    IStatus status = context.setExecuteCommand(command).canExecute();
    assertTrue(status.toString(), status.isOK());
    context.execute(null);
    return command;
  }

  @Test
  public void createsAFeatureWithContentSavesItAndUndoesIt() throws Throwable
  {
    Host.run(MobileFeatureContextTest.class, "creates");
  }

  /**
   * Starts from an empty features model. It creates a feature and an AMX page content, saves,
   * undoes both, then redoes the feature, checking the features file, the application's references
   * and the registration at each step.
   */
  public static void creates() throws Exception
  {
    // Declared first so the page file set on the content below has the AMX content type.
    declareAMXContentType();
    IProject assembly = Workspace.createProject("assembly");
    Workspace.write(assembly, "adf/META-INF/maf-application.xml", APPLICATION);
    IProject view = Workspace.createProject("view");
    IFile page = Workspace.write(view, "public_html/pages/main.amx", "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"/>");
    IMobileFeatureContext context = open(assembly, view);
    try
    {
      assertTrue(context.getMobileFeatures().isEmpty());
      ICreateObjectCommand createFeature = run(context,
        context.createCommand(ICreateObjectCommand.class).setType(MobileFeature.FeatureType.FEATURE));
      IMobileFeature feature = context.getMobileFeatures().get(0);
      String featureId = feature.getId();
      // The generated id starts with the view project's name in lower case, so here it begins with
      // 'view'.
      assertTrue(featureId, featureId.startsWith(view.getName().toLowerCase()));
      // Creating a feature also registers it, and the saved application file's refId confirms this
      // below.
      assertTrue(context.isRegistered(feature));

      ICreateObjectCommand createContent = run(context, context.createCommand(ICreateObjectCommand.class)
        .setParent(feature).setType(MobileFeatureContent.ContentType.AMX_PAGE));
      MobileFeatureContent content = contents(feature).get(0);
      // A content id is the feature id, a dot and a counter that starts at 1, so the first content
      // gets '.1'.
      assertEquals(featureId + ".1", content.getId());
      run(context, context.createCommand(ISetCommand.class).setObject(content).setProperty(AMXContent.PROPERTY_FILE)
        .setValue(ObjectPropertyUtil.createWebContentFileValue(page)));
      // Once the page file is set, validation may report at most a warning.
      assertTrue(context.validate(feature, null).toString(), context.validate(feature, null).getSeverity() < IStatus.ERROR);

      context.save(null);
      String xml = Workspace.read(view.getFile("src/META-INF/maf-features.xml"));
      assertTrue(xml, xml.contains("http://xmlns.oracle.com/adf/mf"));
      // The patterns accept any namespace prefix or none, since the saved prefix is not asserted.
      assertTrue(xml, xml.matches("(?s).*<(\\w+:)?feature [^>]*id=\"" + featureId + "\".*"));
      assertTrue(xml, xml.matches("(?s).*<(\\w+:)?content [^>]*id=\"" + featureId + ".1\".*<(\\w+:)?amx [^>]*file=\"pages/main.amx\".*"));
      String app = Workspace.read(assembly.getFile("adf/META-INF/maf-application.xml"));
      assertTrue(app, app.contains("refId=\"" + featureId + "\""));

      // Undo and redo are reached through the implementation class, not the typed context
      // interface.
      OEPEExecutableContextImpl stack = (OEPEExecutableContextImpl)context;
      // Undone in reverse order of creation: the content first, then the feature.
      stack.undo(createContent, null);
      assertTrue(contents(context.getMobileFeatures().get(0)).isEmpty());
      stack.undo(createFeature, null);
      assertTrue(context.getMobileFeatures().isEmpty());
      assertTrue(context.getRegisteredFeatures().isEmpty());
      context.save(null);
      // Saving a model with no features removes the features file instead of writing an empty one.
      assertFalse(view.getFile("src/META-INF/maf-features.xml").exists());

      // Redo brings back the same id and the registration.
      stack.redo(createFeature, null);
      assertEquals(featureId, context.getMobileFeatures().get(0).getId());
      assertTrue(context.isRegistered(context.getMobileFeatures().get(0)));
      context.save(null);
      assertTrue(Workspace.read(view.getFile("src/META-INF/maf-features.xml")).contains("id=\"" + featureId + "\""));
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void includesAStyleSheetDroppedFromTheFileSystem() throws Throwable
  {
    Host.run(MobileFeatureContextTest.class, "dropsInclude");
  }

  /**
   * Drops a CSS file from outside the workspace onto the includes of the main feature's first
   * content. It checks that the file is copied into the view project and written as a style sheet
   * include.
   */
  public static void dropsInclude() throws Exception
  {
    IProject assembly = Workspace.createProject("assembly");
    Workspace.write(assembly, "adf/META-INF/maf-application.xml", APPLICATION);
    IProject view = Workspace.createProject("view");
    IFile features = Workspace.write(view, "src/META-INF/maf-features.xml", FEATURES);
    Workspace.write(view, "public_html/pages/main.amx", "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"/>");
    // Created in the system temp folder and deleted in finally.
    File css = File.createTempFile("theme", ".css");
    Files.writeString(css.toPath(), "body {}");
    IMobileFeatureContext context = open(assembly, view);
    try
    {
      // the includes of the main page
      IObject includes = contents(context.getMobileFeatures().get(0)).get(0).getChildren().get(0);
      // The drop value is a list of java.io.File objects, not workspace resources, and isSupported
      // must accept that for this target.
      IDropCommand drop = context.createCommand(IDropCommand.class).setTarget(includes).setValue(List.of(css));
      assertTrue(drop.isSupported());
      run(context, drop);
      context.save(null);
      String xml = Workspace.read(features);
      // copied into the web content folder and included by the page
      assertTrue(view.getFile("public_html/" + css.getName()).exists());
      // The include names the copied file at the root of public_html, with the first include id
      // 'i1' and the StyleSheet type.
      assertTrue(xml, xml.contains("<adfmf:include file=\"" + css.getName() + "\" id=\"i1\" type=\"StyleSheet\"/>"));
    }
    finally
    {
      context.dispose();
      // Removed after the context is disposed.
      css.delete();
    }
  }
}
