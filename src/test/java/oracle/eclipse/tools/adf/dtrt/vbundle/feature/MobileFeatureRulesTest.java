/*
 * Each test writes the shared descriptor or its own, and opens a context. It then asks for
 * validation or canExecute statuses, or runs commands, saves and matches the written XML. The
 * context is disposed in finally. Status trees are flattened into one string so a message can be
 * found at any depth. The task flow tests build their flows and provider as dynamic proxies that
 * answer only the methods they check for and return null for the rest. Those tests initialize the
 * context with the features file and that provider rather than through open.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.feature;

import static oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest.APPLICATION;
import static oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest.FEATURES;
import static oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest.contents;
import static oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest.open;
import static oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.command.IAddFeaturePluginUsageCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginReferenceValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/**
 * The rules the features descriptor's jobs rest on: the validation of feature ids and contents,
 * the plug-in usages kept in the features metadata, the ids and elements of added children.
 */
public class MobileFeatureRulesTest
{
  /**
   * Flattens a status tree depth first, putting each child's text after its parent's with '|'
   * between them. A root 'A' with children 'B' and 'C' gives 'A|B|C'.
   */
  static String messages(IStatus status)
  {
    StringBuilder text = new StringBuilder(status.getMessage());
    for (IStatus child : status.getChildren())
      text.append('|').append(messages(child));
    return text.toString();
  }

  @Test
  public void reportsRepeatedAndInvalidFeatureIdsAndFeaturesWithoutContent() throws Throwable
  {
    Host.run(MobileFeatureRulesTest.class, "validates");
  }

  public static void validates() throws Exception
  {
    IProject assembly = Workspace.createProject("assembly");
    Workspace.write(assembly, "adf/META-INF/maf-application.xml", APPLICATION);
    IProject view = Workspace.createProject("view");
    // Two features share the id 'dup', and only the first has a content.
    Workspace.write(view, "src/META-INF/maf-features.xml", """
        <?xml version="1.0" encoding="UTF-8" ?>
        <adfmf:features xmlns:adfmf="http://xmlns.oracle.com/adf/mf">
          <adfmf:feature id="dup" name="One"><adfmf:content id="dup.1"><adfmf:remoteURL connection="c"/></adfmf:content></adfmf:feature>
          <adfmf:feature id="dup" name="Two"/>
        </adfmf:features>
        """);
    IMobileFeatureContext context = open(assembly, view);
    try
    {
      // Both features get the duplicate-id error, which counts all features with that id. Only the
      // feature without content also gets the no-content message.
      IStatus first = context.validate(context.getMobileFeatures().get(0), null);
      assertEquals(IStatus.ERROR, first.getSeverity());
      assertTrue(messages(first), messages(first).contains("2 features have the id 'dup'."));
      assertFalse(messages(first), messages(first).contains("The feature has no content."));
      String second = messages(context.validate(context.getMobileFeatures().get(1), null));
      assertTrue(second, second.contains("2 features have the id 'dup'.") && second.contains("The feature has no content."));

      // a new feature needs an id of the EL form that no feature has
      String[][] refused = { { "dup", "The id 'dup' is already used." }, { "my feature", "must be usable in an EL expression" } };
      // Each pair holds a refused id and part of its expected message: an id already in use, and
      // one with a space that is not usable in EL.
      for (String[] id : refused)
      {
        // Only canExecute is asked, so nothing is created and the two 'dup' features stay the only
        // ones.
        IStatus status = context.setExecuteCommand(context.createCommand(ICreateObjectCommand.class)
          .setType(MobileFeature.FeatureType.FEATURE).setObjectId(id[0])).canExecute();
        assertFalse(id[0], status.isOK());
        assertTrue(messages(status), messages(status).contains(id[1]));
      }
      // An unused id with no space is accepted.
      assertTrue(context.setExecuteCommand(context.createCommand(ICreateObjectCommand.class)
        .setType(MobileFeature.FeatureType.FEATURE).setObjectId("fresh")).canExecute().isOK());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void recordsAFeaturesPluginUsageInTheFeaturesMetadata() throws Throwable
  {
    Host.run(MobileFeatureRulesTest.class, "usesPlugins");
  }

  /**
   * Adds a plug-in usage for view_main and checks that an identical second add is refused. It
   * saves the usage to the metadata file, reads it back through the model, and undoes it.
   */
  public static void usesPlugins() throws Exception
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    Workspace.write(view, "src/META-INF/maf-features.xml", FEATURES);
    IMobileFeatureContext context = open(assembly, view);
    try
    {
      IAddFeaturePluginUsageCommand add = run(context,
        context.createCommand(IAddFeaturePluginUsageCommand.class).setFeatureId("view_main").setPluginId("Camera"));
      // The same feature and plug-in pair fails canExecute a second time.
      IStatus again = context.setExecuteCommand(
        context.createCommand(IAddFeaturePluginUsageCommand.class).setFeatureId("view_main").setPluginId("Camera")).canExecute();
      assertFalse(again.isOK());
      context.save(null);
      IFile metadata = view.getFile("src/META-INF/oepe-maf-features.xml");
      String xml = Workspace.read(metadata);
      // The metadata keys the usage by featureReference, and the plug-in id follows under a core
      // plug-in references element.
      assertTrue(xml, xml.matches("(?s).*featureReference=\"view_main\".*coreCordovaPluginReferences.*id=\"Camera\".*"));
      List<MobilePluginReferenceValue> used =
        MobileFeatureUtil.getMobileFeaturePluginReferences(context.getMobileFeatures().get(0)).getPluginReferenceValues();
      assertEquals(1, used.size());
      assertEquals("Camera", used.get(0).getPluginReference().getId());

      ((OEPEExecutableContextImpl)context).undo(add, null);
      context.save(null);
      // With its only usage undone, saving deletes the metadata file.
      assertFalse(metadata.exists());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void addsContentsAndConstraintsToALoadedFeatureAndDropsEmptyConstraintsOnUndo() throws Throwable
  {
    Host.run(MobileFeatureRulesTest.class, "addsChildren");
  }

  /**
   * Adds a local HTML content to view_web, which already has two, and then a constraint on that
   * content. Undoing the constraint must remove the whole constraints element rather than leave it
   * empty.
   */
  public static void addsChildren() throws Exception
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    IFile features = Workspace.write(view, "src/META-INF/maf-features.xml", FEATURES);
    IMobileFeatureContext context = open(assembly, view);
    try
    {
      IMobileFeature web = context.getMobileFeatures().get(1);
      run(context, context.createCommand(ICreateObjectCommand.class).setParent(web)
        .setType(MobileFeatureContent.ContentType.LOCAL_HTML));
      MobileFeatureContent html = contents(web).get(2);
      // The counter continues after view_web.1 and view_web.2, so the new content is '.3'.
      assertEquals("view_web.3", html.getId());
      // The content is the parent here, so the constraint goes into the content's own constraints
      // element, which is created for it.
      ICreateObjectCommand constrain = run(context, context.createCommand(ICreateObjectCommand.class).setParent(html)
        .setType(MobileConstraintObject.ConstraintType.CONSTRAINT));
      context.save(null);
      String xml = Workspace.read(features);
      // Within the content, constraints is saved before localHTML. The constraint id is 'cnst'
      // followed by optional digits, and the new localHTML has no url.
      assertTrue(xml, xml.matches("(?s).*<(\\w+:)?content id=\"view_web.3\">\\s*<(\\w+:)?constraints>\\s*"
        + "<(\\w+:)?constraint id=\"cnst\\d*\"[^>]*/>\\s*</(\\w+:)?constraints>\\s*<(\\w+:)?localHTML/>.*"));

      ((OEPEExecutableContextImpl)context).undo(constrain, null);
      context.save(null);
      xml = Workspace.read(features);
      // After the undo the content holds only localHTML, so the emptied constraints element was
      // removed.
      assertTrue(xml, xml.matches("(?s).*<(\\w+:)?content id=\"view_web.3\">\\s*<(\\w+:)?localHTML/>\\s*</(\\w+:)?content>.*"));
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void findsTheFeaturesUsingAPageThroughTheirTaskFlowsInAGivenFeaturesFile() throws Throwable
  {
    Host.run(MobileFeatureRulesTest.class, "findsPageUsers");
  }

  /**
   * The main feature's task flow content shows step.amx, and its direct amx content names
   * main.amx. Both pages must lead back to that feature.
   */
  public static void findsPageUsers() throws Exception
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    IFile features = Workspace.write(view, "src/META-INF/maf-features.xml", FEATURES);
    IFile step = Workspace.write(view, "public_html/pages/step.amx", "<view/>");
    IFile main = Workspace.write(view, "public_html/pages/main.amx", "<view/>");
    ClassLoader loader = MobileFeatureRulesTest.class.getClassLoader();
    // The flow lists step.amx as its only page and calls no other flows.
    Object flow = Proxy.newProxyInstance(loader, new Class<?>[] { IMobileFeatureContext.ITaskFlowProxy.class },
      (proxy, method, args) -> method.getName().equals("getAMXPageViewActivityFiles") ? List.of(step)
        : method.getName().equals("getCalledTaskFlowProxies") ? List.of() : null);
    // Returns the flow only for the file and id named by the main feature's '#' content; any other
    // lookup gets null.
    IMobileFeatureContext.ITaskFlowProvider provider = (IMobileFeatureContext.ITaskFlowProvider)Proxy.newProxyInstance(loader,
      new Class<?>[] { IMobileFeatureContext.ITaskFlowProvider.class }, (proxy, method, args) ->
        method.getName().equals("getMobileTaskFlow") && args[0].equals(view.getFile("public_html/flows/main-flow.xml"))
          && "main-flow".equals(args[1]) ? flow : null);

    // Created without initializing, so initialize can be called here with the features file
    // instead of the view project.
    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class);
    try
    {
      try
      {
        // Without a provider, initialize throws CoreException and leaves the context
        // uninitialized, so the same context can then be initialized with a provider.
        context.initialize(assembly, features, null, null);
        fail("a features file needs a task flow provider");
      }
      catch (CoreException e)
      {
        assertFalse(context.isInitialized());
      }
      context.initialize(assembly, features, provider, null);
      assertEquals(features, context.getFeaturesFile());
      IMobileFeature first = context.getMobileFeatures().get(0);
      // step.amx is reached through the task flow, and main.amx through the feature's direct amx
      // content.
      assertEquals(Set.of(first), MobileFeatureUtil.computeFeaturesUsingMobilePage(context, step));
      assertEquals(Set.of(first), MobileFeatureUtil.computeFeaturesUsingMobilePage(context, main));
      // A page that no content or flow names gives an empty set.
      assertTrue(MobileFeatureUtil.computeFeaturesUsingMobilePage(context, view.getFile("public_html/x.amx")).isEmpty());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void walksTaskFlowsThatCallEachOtherOnce() throws Throwable
  {
    Host.run(MobileFeatureRulesTest.class, "taskFlowCycle");
  }

  /**
   * The two flows call each other and neither shows a page. Finding the features that use a page
   * must still return.
   */
  public static void taskFlowCycle() throws Exception
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    IFile features = Workspace.write(view, "src/META-INF/maf-features.xml", """
        <?xml version="1.0" encoding="UTF-8" ?>
        <adfmf:features xmlns:adfmf="http://xmlns.oracle.com/adf/mf">
          <adfmf:feature id="orders" name="Orders">
            <adfmf:content id="orders.1"><adfmf:amx file="flows/orders-flow.xml#orders-flow"/></adfmf:content>
          </adfmf:feature>
        </adfmf:features>
        """);
    // the orders flow and the flow it calls call each other; neither shows a page
    ClassLoader loader = MobileFeatureRulesTest.class.getClassLoader();
    // The array is filled in the loop, and each handler reads the other entry only when called, by
    // which time both exist.
    Object[] flows = new Object[2];
    for (int i = 0; i < flows.length; i++)
    {
      // Index of the other flow: flow 0 calls 1 and flow 1 calls 0.
      int called = 1 - i;
      String id = i == 0 ? "orders-flow" : "order-flow";
      flows[i] = Proxy.newProxyInstance(loader, new Class<?>[] { IMobileFeatureContext.ITaskFlowProxy.class },
        (proxy, method, args) -> method.getName().equals("getCalledTaskFlowProxies") ? List.of(flows[called])
          : method.getName().equals("getAMXPageViewActivityFiles") ? List.of()
          : method.getName().equals("getTaskFlowFile") ? view.getFile("public_html/flows/" + id + ".xml")
          : method.getName().equals("getTaskFlowId") ? id : null);
    }
    // The provider resolves only orders-flow; order-flow is reached only as a called flow.
    IMobileFeatureContext.ITaskFlowProvider provider = (IMobileFeatureContext.ITaskFlowProvider)Proxy.newProxyInstance(loader,
      new Class<?>[] { IMobileFeatureContext.ITaskFlowProvider.class },
      (proxy, method, args) -> method.getName().equals("getMobileTaskFlow") && "orders-flow".equals(args[1]) ? flows[0] : null);

    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class);
    try
    {
      context.initialize(assembly, features, provider, null);
      IMobileFeature orders = context.getMobileFeatures().get(0);
      // The result is empty, and the call returns although the flows call each other.
      assertTrue(MobileFeatureUtil.computeFeaturesUsingMobilePage(context, view.getFile("public_html/pages/main.amx")).isEmpty());
      // the feature's plug-in references ask for the device access plug-ins its pages need
      assertTrue(MobileFeatureUtil.getMobileFeaturePluginReferences(orders).getMissingDeviceAccessPlugins().isEmpty());
    }
    finally
    {
      context.dispose();
    }
  }
}
