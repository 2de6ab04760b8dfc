package oracle.eclipse.tools.adf.dtrt.vbundle.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.OEPEAmxPatterns;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The patterns of the sources contributed to the plug-in's pattern registration extension point
 * reach a mobile page: a bean attribute offers the text and selection components of the pattern
 * configurations, existing markup finds the pattern of its element, and creating an input text
 * binds it through the page definition.
 */
public class PatternRegistrationTest
{
  private static final String AMX = "http://xmlns.oracle.com/adf/mf/amx";

  @Test
  public void registeredPatternsCreateAndBindComponentsOfAMobilePage() throws Throwable
  {
    Host.run(PatternRegistrationTest.class, "createAndBind");
  }

  public static void createAndBind() throws Exception
  {
    Page fixture = openPage("patterns", "<amx:selectBooleanCheckbox id=\"sb1\"/>");
    IMobilePageContext context = fixture.context;
    Document document = fixture.document;
    IDataControlChild name = fixture.name;
    Element panelPage = (Element)document.getElementsByTagNameNS(AMX, "panelPage").item(0);
    IViewPageContext.IBindPosition position = new IViewPageContext.IBindPosition()
    {
      public Node getParentNode() { return panelPage; }
      public Node getNextSibling() { return null; }
    };

    // an attribute gets the text and selection patterns of the AMX configuration, no form
    Set<String> ids = new HashSet<String>();
    IInternalWidget inputText = null;
    for (IWidget each : context.getCreateWidgets(position, name))
    {
      IInternalWidget widget = (IInternalWidget)each;
      ids.add(widget.getId());
      if (OEPEAmxPatterns.INPUT_TEXT.equals(widget.getId()))
        inputText = widget;
    }
    assertTrue(ids.toString(), ids.contains(OEPEAmxPatterns.OUTPUT_TEXT));
    assertTrue(ids.toString(), ids.contains(OEPEAmxPatterns.SELECT_ONE_BUTTON));
    assertTrue(ids.toString(), ids.contains(OEPEAmxPatterns.SELECT_BOOLEAN_CHECKBOX));
    assertFalse(ids.toString(), ids.contains(OEPEAmxPatterns.FORM));
    assertNotNull(ids.toString(), inputText);
    assertEquals("Input Text", inputText.getDescriptor().getLabel());

    // existing markup is bound by the pattern creating its element
    Element checkbox = (Element)document.getElementsByTagNameNS(AMX, "selectBooleanCheckbox").item(0);
    assertEquals(OEPEAmxPatterns.SELECT_BOOLEAN_CHECKBOX, ((IInternalWidget)context.getBindWidget(checkbox, name)).getId());

    // creating the input text binds it to an attribute binding of the page definition
    IBindCommand bind = context.createCommand(IBindCommand.class);
    bind.setWidget(inputText);
    context.setExecuteCommand(bind);
    context.execute(null);
    Element created = (Element)document.getElementsByTagNameNS(AMX, "inputText").item(0);
    assertNotNull(created);
    assertEquals("#{bindings.name.inputValue}", created.getAttribute("value"));
    assertEquals("#{bindings.name.hints.label}", created.getAttribute("label"));
    // the binding the expressions name is in the page definition of the page
    oracle.adfdt.model.objects.ControlBinding binding = DTRTvContextUtil.getManager(context).getADFDesignTimeContext()
      .findOrCreatePageDefinition().findControlBinding("name");
    assertNotNull(binding);
    assertEquals("attributeValues", binding.getElement().getLocalName());
  }

  @Test
  public void bindingExistingMarkupBindsItThroughThePageDefinitionOfThePage() throws Throwable
  {
    Host.run(PatternRegistrationTest.class, "bindExisting");
  }

  public static void bindExisting() throws Exception
  {
    // an input text needs no options from the user, so the bind runs without a wizard
    Page fixture = openPage("bindexisting", "<amx:inputText id=\"it1\" value=\"#{pageFlowScope.x}\"/>");
    IMobilePageContext context = fixture.context;
    Element inputText = (Element)fixture.document.getElementsByTagNameNS(AMX, "inputText").item(0);
    assertNull(context.getPageDefinition());
    IBindCommand bind = context.createCommand(IBindCommand.class);
    bind.setWidget(context.getBindWidget(inputText, fixture.name));
    context.setExecuteCommand(bind);
    context.execute(null);
    // the element is bound in place, no element is added
    assertEquals(1, fixture.document.getElementsByTagNameNS(AMX, "inputText").getLength());
    assertEquals("it1", inputText.getAttribute("id"));
    assertEquals("#{bindings.name.inputValue}", inputText.getAttribute("value"));
    // the page context now shows the page definition the bind created, with the attribute binding
    IPageDefinition pageDefinition = context.getPageDefinition();
    assertNotNull(pageDefinition);
    IObject binding = DTRTObjectUtil.find(DTRTObjectUtil.getBindingObjects(pageDefinition), "name");
    assertEquals(IPageDefinitionChild.BindingObjectType.BINDING, ((IPageDefinitionChild)binding).getBindingObjectType());
  }

  /** A mobile page context on a page with given panel page content, and the attribute of a bean data control. */
  private static final class Page
  {
    IMobilePageContext context;
    Document document;
    IDataControlChild name;
  }

  private static Page openPage(String projectName, String content) throws Exception
  {
    Page fixture = new Page();
    IJavaProject javaProject = Workspace.createJavaProject(projectName);
    IProject project = javaProject.getProject();
    Workspace.write(project, "src/model/Dept.java", """
      package model;
      public class Dept {
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
      }
      """);
    project.build(IncrementalProjectBuilder.FULL_BUILD, null);
    IDataControlContext dcContext = DTRTUtil.createContext(project, IDataControlContext.class).initialize(project, project, null);
    ICreateDataControlCommand createDC = dcContext.createCommand(ICreateDataControlCommand.class);
    createDC.setStructureSource(StructureSourceFactory.createTypeSource(javaProject.findType("model.Dept")))
      .setDataControlType(DataControlType.JAVA_BEAN);
    dcContext.setExecuteCommand(createDC);
    dcContext.execute(null);
    IDataControlChild name = null;
    for (IDataControlChild child : createDC.getDataControl().getChildren())
      if (child.getId().equals("name"))
        name = child;
    assertNotNull(name);

    IFile page = Workspace.write(project, "public_html/dept.amx", """
      <?xml version="1.0" encoding="UTF-8" ?>
      <amx:view xmlns:amx="http://xmlns.oracle.com/adf/mf/amx"><amx:panelPage id="pp1">%s</amx:panelPage></amx:view>
      """.formatted(content));
    fixture.context = DTRTUtil.createContext(project, IMobilePageContext.class).initialize(project, page, null);
    // the DOM of the page as the editor hands it in
    javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    fixture.document = factory.newDocumentBuilder().parse(page.getContents());
    DTRTvContextUtil.getManager(fixture.context).setViewPageDocument(fixture.document);
    fixture.name = name;
    return fixture;
  }
}
