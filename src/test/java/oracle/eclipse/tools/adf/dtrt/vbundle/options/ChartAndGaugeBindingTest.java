/*
 * Tests that components bound through the bind wizard produce the expected page elements and page
 * definition bindings. openPage keeps the Java project, dept.amx, its context and the DOM the
 * context edits in a Page. createDataControls or createUnits then register bean data controls.
 * drop and finish open the wizard pages in a throwaway shell, fill options through the mapper and
 * execute the bind command. reopen swaps in a new context on the same DOM to edit earlier drops.
 * pageDefinition parses the saved page definition for the assertions.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IAMXFragmentProxy;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.OEPEAmxPatterns;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IOptionsMapperProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ICommonGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapHierarchyData;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapOptionsModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Components dropped on a mobile page through the bind wizard, their options set as the options
 * page sets them: charts, gauges, treemap and sunburst on a collection of a bean data control, and
 * a page fragment.
 */
public class ChartAndGaugeBindingTest
{
  /**
   * Namespace of the amx page elements, used to find panelPage, outputText, fragment and
   * commandButton.
   */
  public static final String AMX = "http://xmlns.oracle.com/adf/mf/amx";
  /**
   * Namespace of the chart, gauge, treemap, sunburst and nBox elements looked up in the
   * assertions.
   */
  public static final String DVT = "http://xmlns.oracle.com/adf/mf/amx/dvt";

  /**
   * This Dept differs from the one in BeanDataControlTest: it has a double budget instead of an
   * int id and no operation, so its data control has name, budget and emps.
   */
  static final String DEPT = """
    package model;
    import java.util.List;
    public class Dept {
      private String name;
      private double budget;
      private List<Emp> emps;
      public String getName() { return name; }
      public void setName(String name) { this.name = name; }
      public double getBudget() { return budget; }
      public void setBudget(double budget) { this.budget = budget; }
      public List<Emp> getEmps() { return emps; }
    }
    """;

  /**
   * Emp has sal as a number for values, and ename and job as strings for labels and text.
   */
  static final String EMP = """
    package model;
    public class Emp {
      private String ename;
      private int sal;
      private String job;
      public String getEname() { return ename; }
      public void setEname(String ename) { this.ename = ename; }
      public int getSal() { return sal; }
      public void setSal(int sal) { this.sal = sal; }
      public String getJob() { return job; }
      public void setJob(String job) { this.job = job; }
    }
    """;

  /**
   * Org is the root of the organisation data control; its only child, units, is the collection the
   * treemap and rating gauge tests bind.
   */
  static final String ORG = """
    package model;
    import java.util.List;
    public class Org {
      private List<Unit> units;
      public List<Unit> getUnits() { return units; }
    }
    """;

  /**
   * Unit has two collections: depts, whose Dept elements lead on to emps, and sites. This gives
   * treemap levels along two branches.
   */
  static final String UNIT = """
    package model;
    import java.util.List;
    public class Unit {
      private String name;
      private double budget;
      private int headcount;
      private List<Dept> depts;
      private List<Site> sites;
      public String getName() { return name; }
      public void setName(String name) { this.name = name; }
      public double getBudget() { return budget; }
      public void setBudget(double budget) { this.budget = budget; }
      public int getHeadcount() { return headcount; }
      public void setHeadcount(int headcount) { this.headcount = headcount; }
      public List<Dept> getDepts() { return depts; }
      public List<Site> getSites() { return sites; }
    }
    """;

  /**
   * Site supplies the size and city shown by the sites level.
   */
  static final String SITE = """
    package model;
    public class Site {
      private String city;
      private int size;
      public String getCity() { return city; }
      public void setCity(String city) { this.city = city; }
      public int getSize() { return size; }
      public void setSize(int size) { this.size = size; }
    }
    """;

  /** A page context on dept.amx of a Java project with the classes, the page's DOM and a drop position in it. */
  public static final class Page
  {
    /**
     * openPage fills these fields, and reopen replaces context, so tests read the context from the
     * Page at each use.
     */
    public IProject project;
    public IJavaProject javaProject;
    public IFile file;
    public IMobilePageContext context;
    public Element panelPage;
    /**
     * The drop position has the panel page as parent and no next sibling.
     */
    public IViewPageContext.IBindPosition position;
  }

  public static Page openPage(String projectName) throws Exception
  {
    Page page = new Page();
    page.javaProject = Workspace.createJavaProject(projectName);
    page.project = page.javaProject.getProject();
    // Dept and Emp are written and built here; createUnits adds Org, Unit and Site later, and
    // Unit's depts field relies on this Dept.
    Workspace.write(page.project, "src/model/Dept.java", DEPT);
    Workspace.write(page.project, "src/model/Emp.java", EMP);
    page.project.build(IncrementalProjectBuilder.FULL_BUILD, null);
    // The page starts with an empty panelPage, pp1, which every drop targets.
    page.file = Workspace.write(page.project, "public_html/dept.amx", """
      <?xml version="1.0" encoding="UTF-8" ?>
      <amx:view xmlns:amx="http://xmlns.oracle.com/adf/mf/amx"><amx:panelPage id="pp1"/></amx:view>
      """);
    page.context = DTRTUtil.createContext(page.project, IMobilePageContext.class).initialize(page.project, page.file, null);
    // the DOM of the page as the editor hands it in
    javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed because every lookup uses getElementsByTagNameNS, which
    // matches on namespace and local name.
    factory.setNamespaceAware(true);
    Document document = factory.newDocumentBuilder().parse(page.file.getContents());
    // The context gets this parsed document, so drops change the same DOM that page.panelPage
    // belongs to, and the assertions read it in memory.
    DTRTvContextUtil.getManager(page.context).setViewPageDocument(document);
    page.panelPage = (Element)document.getElementsByTagNameNS(AMX, "panelPage").item(0);
    page.position = new IViewPageContext.IBindPosition()
    {
      public Node getParentNode() { return page.panelPage; }
      public Node getNextSibling() { return null; }
    };
    return page;
  }

  /** Creates and saves the bean data controls of Dept and Emp in the page's project. */
  public static void createDataControls(Page page) throws Exception
  {
    // One data control context creates both controls. They take the default ids Dept and Emp, by
    // which the tests look them up, and are saved together after the loop.
    IDataControlContext dcContext = DTRTUtil.createContext(page.project, IDataControlContext.class).initialize(page.project, page.project, null);
    for (String type : List.of("model.Dept", "model.Emp"))
    {
      ICreateDataControlCommand create = dcContext.createCommand(ICreateDataControlCommand.class);
      create.setStructureSource(StructureSourceFactory.createTypeSource(page.javaProject.findType(type))).setDataControlType(DataControlType.JAVA_BEAN);
      dcContext.setExecuteCommand(create);
      dcContext.execute(null);
    }
    dcContext.save(null);
  }

  /**
   * Drops the widget of the given id offered for the source: the bind wizard's pages are opened in
   * a shell, the options are filled through the mapper of the pages, then the wizard finishes.
   */
  @SuppressWarnings("unchecked")
  public static void drop(Page page, List<? extends IWidget> offered, String widgetId, Consumer<IOptionsMapper> fill) throws Exception
  {
    // The unchecked warning comes from passing the raw IWizardCommandExecutor class literal for a
    // typed executor.
    IWizardCommandExecutor<IBindCommand> executor = page.context.createCommandExecutor(IWizardCommandExecutor.class, IBindCommand.class);
    List<String> ids = new ArrayList<String>();
    for (IWidget each : offered)
    {
      // All offered ids are collected so that a failing assertion lists them. If several widgets
      // share the id, the last one is the one set on the command.
      ids.add(((IInternalWidget)each).getId());
      if (((IInternalWidget)each).getId().equals(widgetId))
        executor.getCommand().setWidget(each);
    }
    assertTrue(ids.toString(), ids.contains(widgetId));
    // createControl needs a parent composite, so the pages are built in this shell. The shell is
    // disposed in finally even if filling fails, and the command runs only after that.
    Shell shell = new Shell(Display.getDefault());
    try
    {
      for (IWizardPage wizardPage : executor.createWizardPages())
        wizardPage.createControl(shell);
      // The mapper is read only after the pages' controls exist; with a null fill the wizard's
      // default options are kept.
      if (fill != null)
        fill.accept(((IOptionsMapperProvider)executor).getOptionsMapper());
    }
    finally
    {
      shell.dispose();
    }
    // The bind command must be the context's execute command before the executor runs it.
    page.context.setExecuteCommand(executor.getCommand());
    executor.execute(null);
  }

  /** Sets the chart's series and groups edges, as the chart options page does. */
  public static Consumer<IOptionsMapper> edges(String series, String group)
  {
    // Each edge list holds the single item context found for the given attribute and is copied
    // into an ArrayList, because List.of lists cannot be changed. For edges sal and ename, the bar
    // chart's data item is expected to get the sal label hint as its series.
    return mapper -> {
      IChartOptionsModel chart = (IChartOptionsModel)mapper.getModel();
      chart.setPresentationLayout(new PresentationLayout(null, null));
      chart.setSeriesItemContexts(new ArrayList<>(List.of(chart.findEdgeItemContext(series))));
      chart.setGroupsItemContexts(new ArrayList<>(List.of(chart.findEdgeItemContext(group))));
    };
  }

  private static Element only(Element parent, String namespace, String localName)
  {
    // getElementsByTagNameNS searches every descendant, not only direct children, so exactly one
    // match anywhere below parent is required; the local name is used as the failure message.
    assertEquals(localName, 1, parent.getElementsByTagNameNS(namespace, localName).getLength());
    return (Element)parent.getElementsByTagNameNS(namespace, localName).item(0);
  }

  @Test
  public void chartsGaugesTreemapAndSunburstBindToACollection() throws Throwable
  {
    Host.run(ChartAndGaugeBindingTest.class, "bindToCollection");
  }

  public static void bindToCollection() throws Exception
  {
    Page page = openPage("charts");
    createDataControls(page);
    // emps is reached through the Dept control listed by the page context, and sal is one of the
    // attributes of its elements.
    IDataControlObject emps = (IDataControlObject)DTRTObjectUtil.find(((IDataControlObject)DTRTObjectUtil.find(page.context.getDataControls(null), "Dept")).getChildren(), "emps");
    IDataControlObject sal = (IDataControlObject)DTRTObjectUtil.find(emps.getChildren(), "sal");

    // The bar chart is the first tree drop on emps, so its binding takes the plain id emps; the
    // treemap and sunburst dropped later get emps1 and emps2.
    drop(page, page.context.getCreateWidgets(page.position, emps), "oracle.eclipse.tools.amx.dvt.patterns.BarChart", edges("sal", "ename"));
    // Three dial gauges follow: one on emps with metric sal, one on emps' sal, and one on the Emp
    // control's sal. The assertions expect three distinct attribute bindings whose ids start with
    // sal.
    drop(page, page.context.getCreateWidgets(page.position, emps), "adf_faces_gauge_dial_amx",
      mapper -> ((ICommonGaugeOptionsModel)mapper.getModel()).setMetricValue("sal"));
    drop(page, page.context.getCreateWidgets(page.position, sal), "adf_faces_gauge_dial_amx", null);
    // an attribute reached through the collection is read through the collection's iterator
    IDataControlObject job = (IDataControlObject)DTRTObjectUtil.find(emps.getChildren(), "job");
    drop(page, page.context.getCreateWidgets(page.position, sal), OEPEAmxPatterns.GAUGE_STATUS_METER, null);
    drop(page, page.context.getCreateWidgets(page.position, job), OEPEAmxPatterns.OUTPUT_TEXT, null);
    // and on an attribute of the other data control
    IDataControlObject empSal = (IDataControlObject)DTRTObjectUtil.find(((IDataControlObject)DTRTObjectUtil.find(page.context.getDataControls(null), "Emp")).getChildren(), "sal");
    drop(page, page.context.getCreateWidgets(page.position, empSal), "adf_faces_gauge_dial_amx", null);
    // Treemap and sunburst share one fill: the base level of emps shows sal as its value and ename
    // as its label.
    for (String widgetId : List.of("adf_faces_treemap_amx", "adf_faces_sunburst_amx"))
      drop(page, page.context.getCreateWidgets(page.position, emps), widgetId, mapper -> {
        ITreeMapOptionsModel treemap = (ITreeMapOptionsModel)mapper.getModel();
        ITreeMapHierarchyData level = treemap.getTreeMapHierarchyData(treemap.getBaseDataSource());
        level.setSelectedValue("sal");
        level.setSelectedLabel("ename");
      });
    page.context.save(null);

    // the series are labelled by the label hint of the attribute in the chart's binding
    Element bar = only(page.panelPage, DVT, "barChart");
    assertEquals("#{bindings.emps.collectionModel}", bar.getAttribute("value"));
    Element item = only(bar, DVT, "chartDataItem");
    assertEquals("#{bindings.emps.hints.sal.label}", item.getAttribute("series"));
    assertEquals("#{row.sal}", item.getAttribute("value"));
    // a gauge shows the input value of an attribute values binding, dropped on a collection as on an attribute
    List<String> gauges = new ArrayList<String>();
    // Each dial's value has the form #{bindings.X.inputValue}, and the replacement keeps only X,
    // so #{bindings.sal.inputValue} gives sal, the binding id.
    for (int i = 0; i < page.panelPage.getElementsByTagNameNS(DVT, "dialGauge").getLength(); i++)
      gauges.add(((Element)page.panelPage.getElementsByTagNameNS(DVT, "dialGauge").item(i)).getAttribute("value")
        .replaceAll("#\\{bindings\\.(\\w+)\\.inputValue\\}", "$1"));
    // Three distinct ids starting with sal mean that each dial got a binding of its own.
    assertEquals(gauges.toString(), 3, gauges.stream().filter(id -> id.startsWith("sal")).distinct().count());
    Element treemap = only(page.panelPage, DVT, "treemap");
    assertEquals("#{bindings.emps1.collectionModel}", treemap.getAttribute("value"));
    assertEquals("#{row.sal}", only(treemap, DVT, "treemapNode").getAttribute("value"));
    assertEquals("#{row.ename}", only(only(page.panelPage, DVT, "sunburst"), DVT, "sunburstNode").getAttribute("label"));

    // a new context on the page reads the bindings back; the node definitions name the attributes shown
    IMobilePageContext reread = DTRTUtil.createContext(page.project, IMobilePageContext.class).initialize(page.project, page.file, null);
    List<String> bindings = new ArrayList<String>();
    for (IObject binding : DTRTObjectUtil.getBindingObjects(reread.getPageDefinition()))
      bindings.add(binding.getId());
    // The reread context must find the three tree bindings and every gauge binding in the saved
    // page definition.
    assertTrue(bindings.toString(), bindings.containsAll(List.of("emps", "emps1", "emps2")) && bindings.containsAll(gauges));
    // All whitespace is removed, so attribute names run into element names; for example,
    // <attributeValues IterBinding= becomes <attributeValuesIterBinding=, and the expected strings
    // below are written that way.
    String pageDefinition = Workspace.read(page.project.getFile("adfmsrc/" + page.project.getName().toLowerCase() + "/pageDefs/deptPageDef.xml"))
      .replaceAll("\\s+", "");
    for (String gauge : gauges)
      assertTrue(pageDefinition, pageDefinition.contains("id=\"" + gauge + "\"><AttrNames><ItemValue=\"sal\"/></AttrNames></attributeValues>"));
    // The third dial, dropped on the Emp control, gets its own EmpIterator over the root with
    // range size 25.
    assertTrue(pageDefinition, pageDefinition.contains("<iteratorBinds=\"root\"DataControl=\"Emp\"RangeSize=\"25\"id=\"EmpIterator\"/>")
      && pageDefinition.contains("<attributeValuesIterBinding=\"EmpIterator\"id=\"" + gauges.get(2) + "\">"));
    // attributes reached through emps (the status meter, the output text, the dial) read through its iterator
    assertTrue(pageDefinition, !pageDefinition.contains("IterBinding=\"DeptIterator\""));
    // Each element's binding id is pulled from its value as above and must be read through
    // empsIterator.
    for (Element dropped : List.of(only(page.panelPage, DVT, "statusMeterGauge"), only(page.panelPage, AMX, "outputText")))
      assertTrue(pageDefinition, pageDefinition.contains("<attributeValuesIterBinding=\"empsIterator\"id=\""
        + dropped.getAttribute("value").replaceAll("#\\{bindings\\.(\\w+)\\.inputValue\\}", "$1") + "\">"));
    // Each tree binding's node definition is named with 0 appended, as in emps10, and lists sal
    // then ename as its attributes.
    for (String tree : List.of("emps1", "emps2"))
      assertTrue(pageDefinition, pageDefinition.contains("<nodeDefinitionDefName=\"model.Emp\"Name=\"" + tree
        + "0\"><AttrNames><ItemValue=\"sal\"/><ItemValue=\"ename\"/></AttrNames>"));
  }

  @Test
  public void fragmentIsDroppedWithItsAttributesAndFacets() throws Throwable
  {
    Host.run(ChartAndGaugeBindingTest.class, "dropFragment");
  }

  public static void dropFragment() throws Exception
  {
    Page page = openPage("fragment");
    // The fragment declares one attribute, title, with default value Staff, and one facet,
    // actions; the drop is expected to copy both onto the amx:fragment element.
    IFile fragment = Workspace.write(page.project, "public_html/header.amx", """
      <?xml version="1.0" encoding="UTF-8" ?>
      <amx:fragmentDef xmlns:amx="http://xmlns.oracle.com/adf/mf/amx" xmlns:fragment="http://xmlns.oracle.com/adf/mf/amx/fragment">
        <fragment:fragment>
          <fragment:attribute><fragment:attribute-name>title</fragment:attribute-name><fragment:default-value>Staff</fragment:default-value></fragment:attribute>
          <fragment:facet><fragment:facet-name>actions</fragment:facet-name></fragment:facet>
        </fragment:fragment>
      </amx:fragmentDef>
      """);
    // The proxy has no descriptor; it returns the file written above and the URI that the drop
    // writes as the src attribute.
    IAMXFragmentProxy proxy = new IAMXFragmentProxy()
    {
      public IDescriptor getDescriptor() { return null; }
      public IFile getFragmentFile() { return fragment; }
      public String getAbsoluteURI() { return "/header.amx"; }
    };
    IBindCommand bind = page.context.createCommand(IBindCommand.class);
    // The first widget offered for the proxy is bound with a plain bind command, without the
    // wizard. The page is not saved, so only the DOM is checked.
    bind.setWidget(page.context.getCreateWidgets(page.position, proxy).get(0));
    page.context.setExecuteCommand(bind);
    page.context.execute(null);
    Element dropped = only(page.panelPage, AMX, "fragment");
    assertEquals("/header.amx", dropped.getAttribute("src"));
    Element attribute = only(dropped, AMX, "attribute");
    assertEquals("title=Staff", attribute.getAttribute("name") + "=" + attribute.getAttribute("value"));
    assertEquals("actions", only(dropped, AMX, "facet").getAttribute("name"));
  }

  @Test
  public void treemapLevelsBindThroughNodeDefinitionsOfTheirOwn() throws Throwable
  {
    Host.run(ChartAndGaugeBindingTest.class, "bindTreemapLevels");
  }

  public static void bindTreemapLevels() throws Exception
  {
    Page page = openPage("treemaplevels");
    IDataControlObject units = createUnits(page);
    // a unit's departments with their employees, then the unit's sites
    drop(page, page.context.getCreateWidgets(page.position, units), "adf_faces_treemap_amx", mapper -> {
      ITreeMapOptionsModel treemap = (ITreeMapOptionsModel)mapper.getModel();
      IDataControlObject base = treemap.getBaseDataSource();
      // depts is a child of base and emps is reached through depts, while sites is another child
      // of base, so the levels go down two branches.
      IDataControlObject depts = child(base, "depts");
      level(treemap, base, "budget", "name");
      level(treemap, depts, "budget", "name");
      level(treemap, child(depts, "emps"), "sal", "ename");
      level(treemap, child(base, "sites"), "size", "city");
    });
    page.context.save(null);

    List<String> names = new ArrayList<String>();
    // There are four levels, so four node definitions; the set size shows that their names all
    // differ.
    NodeList nodeDefinitions = pageDefinition(page).getElementsByTagNameNS(PAGE_DEF, "nodeDefinition");
    for (int i = 0; i < nodeDefinitions.getLength(); i++)
      names.add(((Element)nodeDefinitions.item(i)).getAttribute("Name"));
    assertEquals(names.toString(), 4, new HashSet<String>(names).size());
  }

  @Test
  public void treemapLevelsAreEditedAgainWithTheirOwnSettings() throws Throwable
  {
    Host.run(ChartAndGaugeBindingTest.class, "editTreemapLevels");
  }

  public static void editTreemapLevels() throws Exception
  {
    Page page = openPage("treemapedit");
    IDataControlObject units = createUnits(page);
    drop(page, page.context.getCreateWidgets(page.position, units), "adf_faces_treemap_amx", mapper -> {
      ITreeMapOptionsModel treemap = (ITreeMapOptionsModel)mapper.getModel();
      // Only two levels are set: units by headcount and name, and depts by budget and name.
      level(treemap, treemap.getBaseDataSource(), "headcount", "name");
      level(treemap, child(treemap.getBaseDataSource(), "depts"), "budget", "name");
    });
    page.context.save(null);
    // the unit's node definition leads to the departments' one
    Element unitNode = (Element)pageDefinition(page).getElementsByTagNameNS(PAGE_DEF, "nodeDefinition").item(0);
    assertEquals("model.Unit", unitNode.getAttribute("DefName"));
    assertEquals("depts", ((Element)only(unitNode, PAGE_DEF, "Accessors").getElementsByTagNameNS(PAGE_DEF, "Item").item(0)).getAttribute("Value"));

    // a new context edits the treemap: each level shows its own settings
    reopen(page);
    List<String> shown = new ArrayList<String>();
    // getBindWidget gives the widget of the existing treemap, so drop edits it; the fill reads
    // each level's settings instead of setting them.
    drop(page, List.of(page.context.getBindWidget(only(page.panelPage, DVT, "treemap"))), "adf_faces_treemap_amx", mapper -> {
      ITreeMapOptionsModel treemap = (ITreeMapOptionsModel)mapper.getModel();
      for (IDataControlObject source : List.of(treemap.getBaseDataSource(), child(treemap.getBaseDataSource(), "depts")))
        shown.add(treemap.getTreeMapHierarchyData(source).getSelectedValue() + "/" + treemap.getTreeMapHierarchyData(source).getSelectedLabel());
    });
    assertEquals("[headcount/name, budget/name]", shown.toString());
    // Editing must not add nodes: there is still one treemapNode per level.
    assertEquals(2, only(page.panelPage, DVT, "treemap").getElementsByTagNameNS(DVT, "treemapNode").getLength());
  }

  @Test
  public void ratingGaugeBoundToAnAttributeMaximumIsCreatedAndEditedAgain() throws Throwable
  {
    Host.run(ChartAndGaugeBindingTest.class, "bindRatingGaugeMaximum");
  }

  public static void bindRatingGaugeMaximum() throws Exception
  {
    Page page = openPage("ratinggauge");
    IDataControlObject units = createUnits(page);
    // the maximum is an attribute of the row, which the options page offers beside numbers
    finish(page, widget(page, units, OEPEAmxPatterns.GAUGE_RATING), mapper -> {
      ICommonGaugeOptionsModel gauge = (ICommonGaugeOptionsModel)mapper.getModel();
      gauge.setMetricValue("budget");
      gauge.setMaxValue("headcount");
    });
    // An attribute maximum is written as the inputValue of the binding named after the attribute;
    // this is checked before saving.
    assertEquals("#{bindings.headcount.inputValue}", only(page.panelPage, DVT, "ratingGauge").getAttribute("maxValue"));
    page.context.save(null);

    // a new context on the page edits it, the maximum read back as the attribute's name
    reopen(page);
    // The fill only asserts that the maximum reads back as headcount and leaves the options
    // unchanged before finishing.
    finish(page, page.context.getBindWidget(only(page.panelPage, DVT, "ratingGauge")),
      mapper -> assertEquals("headcount", ((ICommonGaugeOptionsModel)mapper.getModel()).getMaxValue()));
    page.context.save(null);
    // Finishing the edit leaves maxValue pointing at the same binding.
    assertEquals("#{bindings.headcount.inputValue}", only(page.panelPage, DVT, "ratingGauge").getAttribute("maxValue"));
  }

  @Test
  public void nBoxWhoseIconFacetHoldsAnImageIsEditedAgain() throws Throwable
  {
    Host.run(ChartAndGaugeBindingTest.class, "editNBoxWithImageIcon");
  }

  public static void editNBoxWithImageIcon() throws Exception
  {
    Page page = openPage("nbox");
    createDataControls(page);
    IDataControlObject emps = (IDataControlObject)DTRTObjectUtil.find(((IDataControlObject)DTRTObjectUtil.find(page.context.getDataControls(null), "Dept")).getChildren(), "emps");
    // No options are filled, so the nBox comes out with the wizard's defaults, which the assertion
    // below expects to include one nBoxNode.
    drop(page, page.context.getCreateWidgets(page.position, emps), OEPEAmxPatterns.NBOX, null);
    // the node's icon is an image put in by hand in the page's source, then the nBox is edited
    Element node = only(page.panelPage, DVT, "nBoxNode");
    // createElementNS with the qualified name amx:facet gives the element the amx prefix in the
    // AMX namespace; the facet is named icon and holds an image with a source.
    Element facet = (Element)node.appendChild(node.getOwnerDocument().createElementNS(AMX, "amx:facet"));
    facet.setAttribute("name", "icon");
    ((Element)facet.appendChild(node.getOwnerDocument().createElementNS(AMX, "amx:image"))).setAttribute("source", "icon.png");
    // After the nBox is edited through its bind widget, it must still hold exactly one nBoxNode.
    drop(page, List.of(page.context.getBindWidget(only(page.panelPage, DVT, "nBox"))), OEPEAmxPatterns.NBOX, null);
    assertEquals(1, only(page.panelPage, DVT, "nBox").getElementsByTagNameNS(DVT, "nBoxNode").getLength());
  }

  /**
   * Namespace of the page definition elements such as nodeDefinition, Accessors and Item.
   */
  private static final String PAGE_DEF = "http://xmlns.oracle.com/adfm/uimodel";

  /** Adds the organisation classes and their bean data control to the page's project; returns the units collection. */
  private static IDataControlObject createUnits(Page page) throws Exception
  {
    // Unit refers to Dept, which openPage already wrote; the full build follows the writes so that
    // findType sees Org.
    Workspace.write(page.project, "src/model/Org.java", ORG);
    Workspace.write(page.project, "src/model/Unit.java", UNIT);
    Workspace.write(page.project, "src/model/Site.java", SITE);
    page.project.build(IncrementalProjectBuilder.FULL_BUILD, null);
    // Only Org gets a data control; Unit and Site come in as its structure through units.
    IDataControlContext dcContext = DTRTUtil.createContext(page.project, IDataControlContext.class).initialize(page.project, page.project, null);
    ICreateDataControlCommand create = dcContext.createCommand(ICreateDataControlCommand.class);
    create.setStructureSource(StructureSourceFactory.createTypeSource(page.javaProject.findType("model.Org"))).setDataControlType(DataControlType.JAVA_BEAN);
    dcContext.setExecuteCommand(create);
    dcContext.execute(null);
    dcContext.save(null);
    // The saved control is looked up through the page context, which the drops bind through, not
    // through the data control context.
    return child((IDataControlObject)DTRTObjectUtil.find(page.context.getDataControls(null), "Org"), "units");
  }

  private static IDataControlObject child(IDataControlObject parent, String id)
  {
    return (IDataControlObject)DTRTObjectUtil.find(parent.getChildren(), id);
  }

  /** Shows the level of the source in the treemap, as the treemap options page does. */
  private static void level(ITreeMapOptionsModel treemap, IDataControlObject source, String value, String label)
  {
    ITreeMapHierarchyData level = treemap.getTreeMapHierarchyData(source);
    level.setActive(true);
    level.setSelectedValue(value);
    level.setSelectedLabel(label);
  }

  private static IWidget widget(Page page, IDataControlObject source, String widgetId)
  {
    // Returns the first offered widget with the id; if none matches, an AssertionError carrying
    // the id is thrown.
    for (IWidget each : page.context.getCreateWidgets(page.position, source))
      if (((IInternalWidget)each).getId().equals(widgetId))
        return each;
    throw new AssertionError(widgetId);
  }

  /**
   * Binds the widget through the bind wizard's pages, filled as the user fills them; the wizard
   * finishes only when each page is complete.
   */
  @SuppressWarnings("unchecked")
  private static void finish(Page page, IWidget widget, Consumer<IOptionsMapper> fill) throws Exception
  {
    IWizardCommandExecutor<IBindCommand> executor = page.context.createCommandExecutor(IWizardCommandExecutor.class, IBindCommand.class);
    executor.getCommand().setWidget(widget);
    Shell shell = new Shell(Display.getDefault());
    try
    {
      // The pages are kept in a list because they are walked twice: once to create their controls,
      // and once after filling to check that each is complete.
      List<IWizardPage> pages = new ArrayList<IWizardPage>(executor.createWizardPages());
      for (IWizardPage wizardPage : pages)
        wizardPage.createControl(shell);
      IOptionsMapper mapper = ((IOptionsMapperProvider)executor).getOptionsMapper();
      if (fill != null)
        fill.accept(mapper);
      // The failure message is the mapper's validation result, which shows why a page is
      // incomplete.
      for (IWizardPage wizardPage : pages)
        assertTrue(String.valueOf(mapper.validateModel()), wizardPage.isPageComplete());
    }
    finally
    {
      shell.dispose();
    }
    page.context.setExecuteCommand(executor.getCommand());
    executor.execute(null);
  }

  /** A new context on the saved page, editing its DOM, as the page's editor opens it again. */
  private static void reopen(Page page) throws Exception
  {
    // The new context replaces page.context and is given the document already in memory rather
    // than a fresh parse, so it edits the elements the earlier drops put there.
    page.context = DTRTUtil.createContext(page.project, IMobilePageContext.class).initialize(page.project, page.file, null);
    DTRTvContextUtil.getManager(page.context).setViewPageDocument(page.panelPage.getOwnerDocument());
  }

  /** The saved page definition of the page. */
  private static Element pageDefinition(Page page) throws Exception
  {
    // The page definition is read from adfmsrc, then the lower-cased project name, then
    // pageDefs/deptPageDef.xml.
    IFile file = page.project.getFile("adfmsrc/" + page.project.getName().toLowerCase() + "/pageDefs/deptPageDef.xml");
    javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    // getContents(true) reads the file even if the workspace sees it as out of sync with the disk;
    // parsing is namespace aware for the PAGE_DEF lookups.
    return factory.newDocumentBuilder().parse(file.getContents(true)).getDocumentElement();
  }
}
