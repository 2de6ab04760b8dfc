package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.OEPEAmxPatterns;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview.AMXListViewOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXListViewOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The options pages the bind wizard shows for a component dropped on a bean data control: the
 * mapper of the widget hands out its page provider, whose page edits the mapper's model and shows
 * the mapper's validation of it.
 */
public class ComponentOptionsPageTest
{
  @Test
  public void listViewPageWritesTheChosenLayoutIntoTheModelAndOptions() throws Throwable
  {
    Host.run(ComponentOptionsPageTest.class, "listView");
  }

  @Test
  public void selectOnePageShowsTheMapperErrorAndStaysIncomplete() throws Throwable
  {
    Host.run(ComponentOptionsPageTest.class, "selectOne");
  }

  public static void listView() throws Exception
  {
    IOptionsMapper mapper = mapper("listview", "emps", OEPEAmxPatterns.LIST_VIEW);
    ComponentOptionsPageProvider provider = mapper.createPageProvider();
    List<IWizardPage> pages = provider.getPages();
    assertSame(pages, provider.getPages());
    WizardPage page = (WizardPage)pages.get(0);
    Shell shell = new Shell(Display.getDefault());
    try
    {
      page.createControl(shell);
      assertNull(page.getErrorMessage());
      assertTrue(page.isPageComplete());
      Combo layout = find((Composite)page.getControl(), Combo.class).stream()
        .filter(combo -> combo.indexOf(Messages.LISTVIEW_EDITOR_LAYOUT_CARDS) >= 0).findFirst().get();
      layout.select(layout.indexOf(Messages.LISTVIEW_EDITOR_LAYOUT_CARDS));
      layout.notifyListeners(SWT.Selection, new Event());
      Button single = find((Composite)page.getControl(), Button.class).stream()
        .filter(button -> "Single Item Selected".equals(button.getText())).findFirst().get();
      single.setSelection(false);
      single.notifyListeners(SWT.Selection, new Event());
    }
    finally
    {
      shell.dispose();
    }
    IAMXListViewOptionsModel model = (IAMXListViewOptionsModel)mapper.getModel();
    assertEquals(Messages.LISTVIEW_EDITOR_LAYOUT_CARDS, model.getLayout());
    assertFalse(model.isSingleItemSelected());
    // Finish copies the model into the pattern options, the labels turned back into keywords
    mapper.updateOptions();
    AMXListViewOptions options = (AMXListViewOptions)mapper.getPatternOptions();
    assertEquals("cards", options.getLayout());
    assertEquals(AMXListViewOptions.SelectionMode.NONE, options.getSelectedMode());
  }

  public static void selectOne() throws Exception
  {
    IOptionsMapper mapper = mapper("selectone", "name", OEPEAmxPatterns.SELECT_ONE_BUTTON);
    WizardPage page = (WizardPage)mapper.createPageProvider().getPages().get(0);
    Shell shell = new Shell(Display.getDefault());
    try
    {
      page.createControl(shell);
      assertTrue(page.getErrorMessage(), page.getErrorMessage().contains("list data source"));
      assertFalse(page.isPageComplete());
    }
    finally
    {
      shell.dispose();
    }
  }

  /** The options mapper of the widget with the given pattern offered for a child of a Dept bean data control. */
  private static IOptionsMapper mapper(String projectName, String childId, String patternId) throws Exception
  {
    IJavaProject javaProject = Workspace.createJavaProject(projectName);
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
    project.build(IncrementalProjectBuilder.FULL_BUILD, null);
    IDataControlContext dcContext = DTRTUtil.createContext(project, IDataControlContext.class).initialize(project, project, null);
    ICreateDataControlCommand create = dcContext.createCommand(ICreateDataControlCommand.class);
    create.setStructureSource(StructureSourceFactory.createTypeSource(javaProject.findType("model.Dept"))).setDataControlType(DataControlType.JAVA_BEAN);
    dcContext.setExecuteCommand(create);
    dcContext.execute(null);
    dcContext.save(null);

    IFile page = Workspace.write(project, "public_html/dept.amx", """
      <?xml version="1.0" encoding="UTF-8" ?>
      <amx:view xmlns:amx="http://xmlns.oracle.com/adf/mf/amx"><amx:panelPage id="pp1"/></amx:view>
      """);
    IMobilePageContext context = DTRTUtil.createContext(project, IMobilePageContext.class).initialize(project, page, null);
    // the data control palette of the page shows the data controls of the page's context
    IDataControlChild child = context.getDataControls(null).stream().filter(dc -> dc.getId().equals(create.getDataControl().getId()))
      .findFirst().get().getChildren().stream().filter(c -> c.getId().equals(childId)).findFirst().get();
    Element view = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
      .createElementNS("http://xmlns.oracle.com/adf/mf/amx", "amx:view");
    IViewPageContext.IBindPosition position = new IViewPageContext.IBindPosition()
    {
      public Node getParentNode() { return view; }
      public Node getNextSibling() { return null; }
    };
    BindCommand bind = (BindCommand)context.createCommand(IBindCommand.class);
    List<String> offered = new ArrayList<String>();
    for (IWidget each : context.getCreateWidgets(position, child))
    {
      offered.add(((IInternalWidget)each).getId());
      if (patternId.equals(((IInternalWidget)each).getId()))
        bind.setWidget(each);
    }
    assertTrue(offered.toString(), offered.contains(patternId));
    return bind.getWidgetAndOptionsMapper().getSecond();
  }

  private static <T> List<T> find(Composite composite, Class<T> type)
  {
    List<T> found = new ArrayList<T>();
    for (Control child : composite.getChildren())
    {
      if (type.isInstance(child))
        found.add(type.cast(child));
      if (child instanceof Composite)
        found.addAll(find((Composite)child, type));
    }
    return found;
  }
}
