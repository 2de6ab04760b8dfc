/*
 * Drives the expression builder content assist helper registered at the contentAssistHelpers
 * extension point the way the editor does. propose writes an amx page whose only outputText value
 * holds partial EL, then passes the helper proxied node and viewer objects for one session. It
 * turns every proposal into the value it produces plus its display label. The fixtures build an
 * assembly project with one boolean preference, a referenced view project declaring managed beans,
 * and a page definition project. The cases cover root names, preference paths, managed bean
 * scopes, page definition bindings, and input that gets no proposals.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.el;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.pagedef.PageDefinitionContextTest;
import oracle.eclipse.tools.adf.mobile.ui.IExpressionBuilderContentAssistHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.junit.Test;
import org.w3c.dom.Node;

/**
 * Content assist of the expression builder in an attribute of a mobile page: the helper registered
 * under contentAssistHelpers completes the EL of the mobile objects of the page's application.
 */
public class ExpressionBuilderContentAssistTest
{
  /**
   * The preference group general, with its boolean offline, is what the
   * preferenceScope.application.general.offline path of the completion tests walks.
   */
  static final String APPLICATION = """
      <?xml version="1.0" encoding="UTF-8"?>
      <adfmf:application xmlns:adfmf="http://xmlns.oracle.com/adf/mf" id="com.example.shop" name="Shop" version="1.0" vendor="Acme">
        <adfmf:preferences>
          <adfmf:preferenceGroup id="general" label="General">
            <adfmf:preferenceBoolean id="offline" label="Offline" default="false"/>
          </adfmf:preferenceGroup>
        </adfmf:preferences>
      </adfmf:application>
      """;

  /**
   * VALUE is replaced by the text under test, and there is a single outputText, so lookups by
   * index 0 find it.
   */
  static final String PAGE = """
      <?xml version="1.0" encoding="UTF-8"?>
      <amx:view xmlns:amx="http://xmlns.oracle.com/adf/mf/amx">
        <amx:outputText id="ot1" value="VALUE"/>
      </amx:view>
      """;

  /** The helper the plug-in registers for the host's XML editors. */
  static IExpressionBuilderContentAssistHelper helper() throws Exception
  {
    // Exactly one helper must be registered; createExecutableExtension builds an instance of the
    // class named in its class attribute.
    IConfigurationElement[] helpers = Platform.getExtensionRegistry()
      .getConfigurationElementsFor("oracle.eclipse.tools.adf.dtrt.mobile.v23.contentAssistHelpers");
    assertEquals(1, helpers.length);
    return (IExpressionBuilderContentAssistHelper)helpers[0].createExecutableExtension("class");
  }

  /**
   * Opens the page with the given value of its outputText and, as the editor does, hands the value
   * node and the invocation (cursor before the "}" when there is one) to a fresh session.
   * @return the proposals, each applied to a copy of the page: the resulting value and the label
   */
  static List<String> propose(IProject assembly, String value) throws Exception
  {
    return propose(assembly, "ViewContent/main.amx", value);
  }

  static List<String> propose(IProject assembly, String path, String value) throws Exception
  {
    // The value is inserted as is, so it must contain no double quote, because results are read
    // back up to the next quote.
    String page = PAGE.replace("VALUE", value);
    IFile file = Workspace.write(assembly, path, page);
    IStructuredModel model = StructuredModelManager.getModelManager().getModelForRead(file);
    IExpressionBuilderContentAssistHelper helper = helper();
    try
    {
      IDocument document = model.getStructuredDocument();
      // This is the offset of the value's first character: the index of the first value=" in the
      // page plus its 7 characters. The id attribute precedes it and the prolog has no value
      // attribute, so the match belongs to the outputText.
      int start = page.indexOf("value=\"") + 7;
      Node attr = model.getDocument().getDocumentElement().getElementsByTagNameNS("*", "outputText").item(0)
        .getAttributes().getNamedItem("value");
      // The node proxy forwards every call to the real attribute except the two offsets, which it
      // reports as the span of the value text, from start to start plus the value's length.
      IDOMNode node = (IDOMNode)Proxy.newProxyInstance(IDOMNode.class.getClassLoader(), new Class<?>[] {IDOMNode.class},
        (proxy, method, args) -> method.getName().equals("getStartOffset") ? start
          : method.getName().equals("getEndOffset") ? start + value.length() : method.invoke(attr, args));
      // The viewer proxy answers only getDocument; every other call returns null.
      ITextViewer viewer = (ITextViewer)Proxy.newProxyInstance(ITextViewer.class.getClassLoader(), new Class<?>[] {ITextViewer.class},
        (proxy, method, args) -> method.getName().equals("getDocument") ? document : null);
      // The cursor sits before a closing brace when there is one, and otherwise at the end: for
      // "#{preferenceScope.}", which has 19 characters, it lands at start + 18.
      int cursor = start + (value.endsWith("}") ? value.length() - 1 : value.length());

      // A session is opened and given the node before proposals are computed; sessionEnded and the
      // model's release run in finally even when a step fails.
      helper.sessionStarted();
      helper.setTextNode(node);
      List<ICompletionProposal> proposals = helper.computeCompletionProposals(new CompletionProposalInvocationContext(viewer, cursor), null);
      // Each proposal is applied to its own copy of the document, so none sees another's edit. The
      // text from start to the next quote is the new value: the proposal for "#{preferenceScope.}"
      // reads "#{preferenceScope.application} application".
      return proposals.stream().map(p -> {
        Document copy = new Document(document.get());
        p.apply(copy);
        String text = copy.get();
        return text.substring(start, text.indexOf('"', start)) + " " + p.getDisplayString();
      }).toList();
    }
    finally
    {
      helper.sessionEnded();
      model.releaseFromRead();
    }
  }

  static IProject assembly() throws Exception
  {
    // .oepe sets the mobile runtime version and the default package, and the application
    // descriptor goes under adf/META-INF.
    IProject assembly = Workspace.createProject("Assembly");
    Workspace.write(assembly, ".oepe", """
        <?xml version="1.0" encoding="UTF-8"?>
        <metadata xmlns="http://xmlns.oracle.com/oepe/metadata/1.0" mobileRuntimeVersion="2.3.0" defaultPackage="com.example.shop"/>
        """);
    Workspace.write(assembly, "adf/META-INF/maf-application.xml", APPLICATION);
    return assembly;
  }

  @Test
  public void completesThePartialExpressionOfAnAttributeValue() throws Throwable
  {
    Host.run(ExpressionBuilderContentAssistTest.class, "complete");
  }

  public static void complete() throws Exception
  {
    IProject assembly = assembly();
    // containsAll is used because the root list holds other names as well.
    List<String> roots = propose(assembly, "#{}");
    assertTrue(roots.toString(), roots.containsAll(List.of("#{applicationScope} applicationScope", "#{preferenceScope} preferenceScope")));
    assertEquals(List.of("#{preferenceScope.application} application"), propose(assembly, "#{preferenceScope.}"));
    assertEquals(List.of("#{preferenceScope.application.general} general"), propose(assembly, "#{preferenceScope.application.gen}"));
    // A "${" prefix with no closing brace still completes to a closed "#{...}" value that replaces
    // the whole partial text.
    assertEquals(List.of("#{preferenceScope.application.general.offline} offline"),
      propose(assembly, "${preferenceScope.application.general.off"));
  }

  @Test
  public void offersNothingUnderAnUnknownRootOrForTextMatchingNoName() throws Throwable
  {
    Host.run(ExpressionBuilderContentAssistTest.class, "nothing");
  }

  public static void nothing() throws Exception
  {
    IProject assembly = assembly();
    // An unknown root, a segment matching no name, and text with no expression each give an empty
    // list.
    assertEquals(List.of(), propose(assembly, "#{nosuch.}"));
    assertEquals(List.of(), propose(assembly, "#{preferenceScope.x}"));
    assertEquals(List.of(), propose(assembly, "plain text"));
  }

  @Test
  public void offersTheManagedBeansOfTheViewProjects() throws Throwable
  {
    Host.run(ExpressionBuilderContentAssistTest.class, "managedBeans");
  }

  /**
   * The beans come from the view projects' task flow configuration, read as its document; a
   * pageFlow-scoped bean is offered under pageFlowScope, an application-scoped one under
   * applicationScope beside the mobile objects there, a request-scoped one by its name.
   */
  public static void managedBeans() throws Exception
  {
    // The view project carries a features descriptor and an adfc-mobile-config with one bean per
    // scope: pageFlow, request and application.
    IProject view = Workspace.createProject("View");
    Workspace.write(view, "src/META-INF/maf-features.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <adfmf:features xmlns:adfmf="http://xmlns.oracle.com/adf/mf"/>
        """);
    Workspace.write(view, "ViewContent/adfc-mobile-config.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <adfc-mobile-config xmlns="http://xmlns.oracle.com/adf/controller" version="1.0">
          <managed-bean id="__1">
            <managed-bean-name>deptBean</managed-bean-name>
            <managed-bean-class>model.Dept</managed-bean-class>
            <managed-bean-scope>pageFlow</managed-bean-scope>
          </managed-bean>
          <managed-bean id="__2">
            <managed-bean-name>cartBean</managed-bean-name>
            <managed-bean-class>model.Cart</managed-bean-class>
            <managed-bean-scope>request</managed-bean-scope>
          </managed-bean>
          <managed-bean id="__3">
            <managed-bean-name>settingsBean</managed-bean-name>
            <managed-bean-class>model.Settings</managed-bean-class>
            <managed-bean-scope>application</managed-bean-scope>
          </managed-bean>
        </adfc-mobile-config>
        """);
    IProject assembly = assembly();
    // The assembly is made to reference the view project, which is where the assertions below
    // expect its beans to come from.
    org.eclipse.core.resources.IProjectDescription description = assembly.getDescription();
    description.setReferencedProjects(new IProject[] { view });
    assembly.setDescription(description, null);
    List<String> roots = propose(assembly, "#{}");
    // A request-scoped bean is a root name of its own, while the pageFlow-scoped deptBean appears
    // only under pageFlowScope.
    assertTrue(roots.toString(), roots.contains("#{pageFlowScope} pageFlowScope") && roots.contains("#{cartBean} cartBean"));
    assertFalse(roots.toString(), roots.contains("#{deptBean} deptBean"));
    assertEquals(List.of("#{pageFlowScope.deptBean} deptBean"), propose(assembly, "#{pageFlowScope.}"));
    // The application-scoped bean must not add a second applicationScope root: the count is
    // exactly 1, and the bean is offered under that root.
    assertEquals(1, roots.stream().filter("#{applicationScope} applicationScope"::equals).count());
    assertTrue(propose(assembly, "#{applicationScope.}").contains("#{applicationScope.settingsBean} settingsBean"));
  }

  /** The bindings of the page definition that the application maps to the page. */
  @Test
  public void offersTheBindingsOfThePageDefinitionOfThePage() throws Throwable
  {
    Host.run(ExpressionBuilderContentAssistTest.class, "bindings");
  }

  public static void bindings() throws Exception
  {
    // PageDefinitionContextTest.write sets up the project from this page definition; the calls
    // below use public_html/main.amx as the page path in it.
    IProject project = PageDefinitionContextTest.write("""
        <?xml version="1.0" encoding="UTF-8"?>
        <pageDefinition xmlns="http://xmlns.oracle.com/adfm/uimodel" version="11.1.1.0.0" id="mainPageDef" Package="view.pageDefs">
          <parameters/>
          <executables>
            <variableIterator id="variables">
              <variable Name="searchText" Type="java.lang.String"/>
              <variable Name="maxCount" Type="java.lang.Integer"/>
            </variableIterator>
          </executables>
          <bindings/>
        </pageDefinition>
        """).getProject();
    List<String> roots = propose(project, "public_html/main.amx", "#{}");
    assertTrue(roots.toString(), roots.contains("#{bindings} bindings"));
    // The order is exact: the variable iterator's id comes first, then its variables in
    // declaration order.
    assertEquals(List.of("#{bindings.variables} variables", "#{bindings.searchText} searchText", "#{bindings.maxCount} maxCount"),
      propose(project, "public_html/main.amx", "#{bindings.}"));
    // The prefix max keeps only maxCount; with no closing brace, the cursor sits at the end of the
    // value.
    assertEquals(List.of("#{bindings.maxCount} maxCount"), propose(project, "public_html/main.amx", "#{bindings.max"));
  }
}
