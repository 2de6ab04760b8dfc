/*
 * Two bean sources are written and compiled, and each becomes a bean data control. An AMX page
 * then gets a mobile page context, and the select one button offered for Dept.name is set on a
 * bind command. The bind command's options mapper owns a model that the test fills in one field at
 * a time. The mapper's validation names only the first field still missing, in a fixed order. Once
 * validation passes, updateOptions copies the model into the pattern options, and postProcess
 * writes the comment into a fragment built by hand.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.OEPEAmxPatterns;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectOneOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.SelectOneOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.SelectOneOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A select one button dropped on a bean attribute: the bind command of a mobile page picks the
 * options mapper of the widget, which builds its model from the data control objects and checks
 * the list source, list attribute and display attribute before writing them into the options and
 * comments the markup it creates.
 */
public class SelectOneOptionsMapperTest
{
  @Test
  public void selectOneMapperBuildsAndValidatesItsModelForABeanAttribute() throws Throwable
  {
    Host.run(SelectOneOptionsMapperTest.class, "selectOne");
  }

  public static void selectOne() throws Exception
  {
    IJavaProject javaProject = Workspace.createJavaProject("options");
    IProject project = javaProject.getProject();
    Workspace.write(project, "src/model/Dept.java", """
      package model;
      public class Dept {
        private String name;
        private java.util.List<Emp> emps;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public java.util.List<Emp> getEmps() { return emps; }
      }
      """);
    Workspace.write(project, "src/model/Emp.java", """
      package model;
      public class Emp {
        private String ename;
        public String getEname() { return ename; }
        public void setEname(String ename) { this.ename = ename; }
      }
      """);
    // The beans are built before any data control is made from their types by
    // createBeanDataControl below.
    project.build(IncrementalProjectBuilder.FULL_BUILD, null);
    // One data control context, rooted at the project, creates both data controls.
    IDataControlContext dcContext = DTRTUtil.createContext(project, IDataControlContext.class).initialize(project, project, null);
    IDataControl dept = createBeanDataControl(dcContext, javaProject, "model.Dept");
    IDataControlChild name = child(dept, "name");
    IDataControlChild emps = child(dept, "emps");
    // the rows of emps are Emp beans: the attribute of the list is the one of the Emp data control
    IDataControlChild ename = child(createBeanDataControl(dcContext, javaProject, "model.Emp"), "ename");

    IFile page = Workspace.write(project, "public_html/dept.amx", """
      <?xml version="1.0" encoding="UTF-8" ?>
      <amx:view xmlns:amx="http://xmlns.oracle.com/adf/mf/amx"><amx:panelPage id="pp1"/></amx:view>
      """);
    IMobilePageContext context = DTRTUtil.createContext(project, IMobilePageContext.class).initialize(project, page, null);
    // The bind position is a detached amx:view element in a new empty DOM document, not the markup
    // of dept.amx, and it has no next sibling.
    Element view = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
      .createElementNS("http://xmlns.oracle.com/adf/mf/amx", "amx:view");
    IViewPageContext.IBindPosition position = new IViewPageContext.IBindPosition()
    {
      public Node getParentNode() { return view; }
      public Node getNextSibling() { return null; }
    };
    // the select one button that the registered patterns offer for the attribute
    IInternalWidget selectOne = null;
    for (IWidget each : context.getCreateWidgets(position, name))
      if (OEPEAmxPatterns.SELECT_ONE_BUTTON.equals(((IInternalWidget)each).getId()))
        selectOne = (IInternalWidget)each;
    BindCommand bind = (BindCommand)context.createCommand(IBindCommand.class);
    bind.setWidget(selectOne);

    // The second member of the pair is the options mapper; the casts hold only for the select one
    // widget chosen above.
    SelectOneOptionsMapper mapper = (SelectOneOptionsMapper)bind.getWidgetAndOptionsMapper().getSecond();
    SelectOneOptionsModel model = (SelectOneOptionsModel)mapper.getModel();
    // an attribute is bound: its parent is the base data source and the attribute the target
    assertSame(dept, model.getBaseDataSource());
    assertEquals(1, model.getTargetAttributes().size());
    assertEquals("name", model.getTargetAttributes().get(0).getId());
    // With nothing chosen yet, the first field validation complains about is the list data source.
    assertEquals(IStatus.ERROR, mapper.validateModel().getSeverity());
    assertTrue(mapper.validateModel().getMessage().contains("list data source"));

    // Each setter moves the message on to the next missing field: list data source, then list
    // attribute, then display attribute. The same ename attribute of the Emp control then serves
    // as both list and display attribute.
    model.setListDataSource(emps);
    assertTrue(mapper.validateModel().getMessage(), mapper.validateModel().getMessage().contains("list attribute"));
    model.setListAttribute(ename);
    assertTrue(mapper.validateModel().getMessage(), mapper.validateModel().getMessage().contains("display attribute"));
    model.setDisplayAttribute(ename);
    assertNull(mapper.validateModel());

    // Called only once validateModel has returned null; the SelectOneOptions read below hold the
    // names copied from the model.
    mapper.updateOptions();
    SelectOneOptions options = mapper.getPatternOptions();
    assertEquals("emps", options.getListDataSource().getName());
    assertEquals("ename", options.getListAttribute().getName());
    assertEquals("ename", options.getDisplayAttribute().getName());
    assertEquals("name", options.getTargetAttributeDefs().get(0).getName());
    // The list data source data control in the options is the ADF object the translator gives for
    // Dept, the base data source, not for the Emp control the list rows come from.
    assertSame(OEPEContextImpl.getTranslator(dcContext).toADFObject(dept), options.getListDataSourceDC());

    // the created markup is preceded by a comment naming the component (its palette label
    // "Select One Button..." without the ellipsis) and the data control
    assertEquals("Select One Button...", bind.getWidget().getDescriptor().getLabel());
    // The fragment starts with the selectOneButton element alone; after postProcess its first
    // child is the comment node whose text is compared, and the element follows it.
    DocumentFragment fragment = view.getOwnerDocument().createDocumentFragment();
    fragment.appendChild(view.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adf/mf/amx", "amx:selectOneButton"));
    mapper.postProcess(fragment);
    assertEquals("Select One Button bound to data control Dept", fragment.getFirstChild().getNodeValue());
  }

  /**
   * Sets the structure source from the JDT type and the JAVA_BEAN kind, and registers the command
   * on the context before execute runs it. The result is read from the command afterwards.
   */
  private static IDataControl createBeanDataControl(IDataControlContext context, IJavaProject project, String type) throws Exception
  {
    ICreateDataControlCommand create = context.createCommand(ICreateDataControlCommand.class);
    create.setStructureSource(StructureSourceFactory.createTypeSource(project.findType(type))).setDataControlType(DataControlType.JAVA_BEAN);
    context.setExecuteCommand(create);
    context.execute(null);
    return create.getDataControl();
  }

  /**
   * Linear search over the direct children by id. A missing id throws AssertionError listing the
   * children, so the test fails with that message instead of going on with null.
   */
  private static IDataControlChild child(IDataControlObject parent, String id)
  {
    for (IDataControlChild child : parent.getChildren())
      if (child.getId().equals(id))
        return child;
    throw new AssertionError(id + " not in " + parent.getChildren());
  }
}
