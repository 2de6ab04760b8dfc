/*
 * Drives the bind wizard of a mobile AMX page as a user would, then checks the page and page
 * definition that finishing writes. Each JUnit test passes this class and the name of one public
 * static method to Host.run, and that method holds the steps. Most steps build a Drop, which
 * creates a Java project with Dept, Emp and Tag beans, makes a bean data control from Dept, parses
 * an empty page into a DOM document handed to the page's manager, and opens the wizard pages for
 * the chosen component in a shell. The steps then set controls through choose, chooseOn and
 * control, and call finish, which executes and saves. Assertions read back from that same
 * in-memory document and from the page definition text returned by a reopened context. The
 * fragment steps skip the wizard and execute a bind command directly.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IAMXFragmentProxy;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.OEPEAmxPatterns;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;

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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Components dropped on a mobile page from a bean data control and finished through the options
 * pages of the bind wizard, filled as a user fills them: the page offers the choices the
 * component's mapper reads, and finishing writes the component and its bindings.
 */
public class ComponentOptionsPageTest
{
  /**
   * Namespace of the amx prefix in the pages written here, used for the namespace-aware lookups of
   * panelPage and fragment; find matches local names only and ignores it.
   */
  private static final String AMX = "http://xmlns.oracle.com/adf/mf/amx";

  @Test
  public void listViewPageWritesTheChosenListFormat() throws Throwable
  {
    // The string must match the name of the static method below that holds this test's steps, so
    // renaming either one alone breaks the test.
    Host.run(ComponentOptionsPageTest.class, "listView");
  }

  @Test
  public void selectOnePageChoosesTheListSourceAndItsAttributes() throws Throwable
  {
    Host.run(ComponentOptionsPageTest.class, "selectOne");
  }

  @Test
  public void chartPagesChooseTheSeriesAndGroups() throws Throwable
  {
    Host.run(ComponentOptionsPageTest.class, "charts");
  }

  public static void listView() throws Exception
  {
    // The Drop constructor already creates every wizard page, so the first page can be checked
    // before any choice is made.
    Drop drop = new Drop("listview", "emps", OEPEAmxPatterns.LIST_VIEW);
    WizardPage page = drop.pages.get(0);
    // With no choice made the list view page has no error and is already complete, unlike the
    // select-one page, which needs a list source first.
    assertNull(page.getErrorMessage());
    assertTrue(page.isPageComplete());
    // choose finds the control after this label on any page, checks that the item exists, selects
    // it and fires one Selection event so the page's listeners read the new state.
    drop.choose("Presentation Layout:", "MAINSUB_BASIC");
    // The button is found by its text; findFirst().get() throws if no button has this label.
    Button single = Widgets.find(page.getControl(), Button.class).stream()
      .filter(button -> "Single Item Selected".equals(button.getText())).findFirst().get();
    // SWT's setSelection fires no event, so the Selection notification below is what makes the
    // page see the box unticked; the result is no selectedRowKeys attribute on the list view.
    single.setSelection(false);
    single.notifyListeners(SWT.Selection, new Event());
    // a value typed then cleared is no value
    Text divider = (Text)drop.control(null, "Divider Attribute Name:");
    divider.setText("ename");
    // Clearing the text after typing must leave no dividerAttribute in the written list view.
    divider.setText("");
    // the texts of the format chosen show the attributes chosen for them
    drop.choose("Main Text:", "job");
    drop.choose("Subordinate Text:", "sal");
    // finish returns the page definition as saved; element then searches the in-memory page
    // document.
    String pageDefinition = drop.finish();
    Element listView = drop.element("listView");
    assertEquals("#{bindings.emps.collectionModel}", listView.getAttribute("value"));
    assertFalse(listView.hasAttribute("dividerAttribute"));
    assertFalse(listView.hasAttribute("selectedRowKeys"));
    // the main and subordinate texts of the chosen format
    assertEquals(1, listView.getElementsByTagNameNS(AMX, "listItem").getLength());
    assertEquals(2, listView.getElementsByTagNameNS(AMX, "rowLayout").getLength());
    // find returns matches in document order, so the main text (job) comes before the subordinate
    // text (sal).
    List<Element> texts = find(listView, "outputText");
    assertEquals("#{row.job}", texts.get(0).getAttribute("value"));
    assertEquals("#{row.sal}", texts.get(1).getAttribute("value"));
    // The collection binding takes the child's id, emps, and its iterator is empsIterator.
    assertTrue(pageDefinition, pageDefinition.contains("<tree IterBinding=\"empsIterator\" id=\"emps\">"));
    assertTrue(pageDefinition, pageDefinition.contains("<Item Value=\"job\"/>") && pageDefinition.contains("<Item Value=\"sal\"/>"));
  }

  @Test
  public void listViewImageFormatsShowTheChosenImageAttribute() throws Throwable
  {
    Host.run(ComponentOptionsPageTest.class, "listViewImages");
  }

  public static void listViewImages() throws Exception
  {
    // Each Drop gets its own project name, so the drops in one method each have their own files,
    // data control and page.
    Drop simple = new Drop("listviewimages", "emps", OEPEAmxPatterns.LIST_VIEW);
    simple.choose("Presentation Layout:", "SIMPLE_IMAGES");
    simple.choose("Text:", "sal");
    simple.choose("Image:", "job");
    String pageDefinition = simple.finish();
    // With the image layout, the image attribute chosen becomes the image's source and the text
    // attribute the output text's value.
    assertEquals("#{row.job}", simple.element("image").getAttribute("source"));
    assertEquals("#{row.sal}", simple.element("outputText").getAttribute("value"));
    // None of the image layouts adds a button binding to the page definition.
    assertFalse(pageDefinition, pageDefinition.contains("<button"));
    assertTrue(pageDefinition, pageDefinition.contains("<Item Value=\"sal\"/>") && pageDefinition.contains("<Item Value=\"job\"/>"));

    Drop mainSub = new Drop("listviewmainsubimages", "emps", OEPEAmxPatterns.LIST_VIEW);
    mainSub.choose("Presentation Layout:", "MAINSUB_IMAGES");
    mainSub.choose("Main Text:", "ename");
    mainSub.choose("Subordinate Text:", "sal");
    mainSub.choose("Image:", "job");
    pageDefinition = mainSub.finish();
    assertEquals("#{row.job}", mainSub.element("image").getAttribute("source"));
    List<Element> texts = find(mainSub.element("listView"), "outputText");
    assertEquals("#{row.ename}", texts.get(0).getAttribute("value"));
    assertEquals("#{row.sal}", texts.get(1).getAttribute("value"));
    assertFalse(pageDefinition, pageDefinition.contains("<button"));
    // the image of a list item is not offered on a plain drop of an attribute
    Drop attribute = new Drop("imageattribute", "name", OEPEAmxPatterns.OUTPUT_TEXT);
    assertFalse(attribute.offered.toString(), attribute.offered.contains("adfmf_image"));
    // finish disposes the shell, so a Drop that is never finished has to dispose it here.
    attribute.shell.dispose();
  }

  public static void selectOne() throws Exception
  {
    // The name attribute gets a select-one button whose list comes from another collection chosen
    // on the page.
    Drop drop = new Drop("selectone", "name", OEPEAmxPatterns.SELECT_ONE_BUTTON);
    WizardPage page = drop.pages.get(0);
    // Until a list data source is chosen the page shows an error naming it and cannot complete.
    assertTrue(page.getErrorMessage(), page.getErrorMessage().contains("list data source"));
    assertFalse(page.isPageComplete());
    // The source must be chosen first: the attribute combos only hold the attributes of the chosen
    // list, so choosing an attribute before it would fail chooseOn's check that the item exists.
    drop.choose("List Data Source:", "Dept.emps");
    // the attributes offered are those of the chosen list
    drop.choose("List Attribute:", "Dept.emps.ename");
    // A list attribute alone still leaves the page incomplete; it also needs the display
    // attribute.
    assertFalse(page.isPageComplete());
    drop.choose("Display Attribute:", "Dept.emps.job");
    assertNull(page.getErrorMessage(), page.getErrorMessage());
    assertTrue(page.isPageComplete());
    // finished on a page with no page definition yet: the list binding is the page's first
    String pageDefinition = drop.finish().replaceAll("\\s+", "");
    // The component's value binds to the list binding, whose id is the dropped attribute's name.
    assertEquals("#{bindings.name.inputValue}", drop.element("selectOneButton").getAttribute("value"));
    assertTrue(pageDefinition, pageDefinition.contains("<ListAttrNames><ItemValue=\"ename\"/></ListAttrNames><ListDisplayAttrNames><ItemValue=\"job\"/>"));
  }

  public static void charts() throws Exception
  {
    // The bar chart page has no check boxes and is incomplete until series and groups are chosen.
    Drop bar = new Drop("barchart", "emps", OEPEAmxPatterns.BAR_CHART);
    assertFalse(bar.pages.get(0).isPageComplete());
    assertTrue(Widgets.find(bar.pages.get(0).getControl(), Button.class).isEmpty());
    // These are multi-select lists: chooseOn clears the list, selects each item given, then fires
    // a single Selection event.
    bar.choose("Series Item Contexts:", "sal", "bonus");
    bar.choose("Groups Item Contexts:", "ename");
    assertTrue(bar.pages.get(0).getErrorMessage(), bar.pages.get(0).isPageComplete());
    String pageDefinition = bar.finish();
    // Two series give two data items; each carries the group attribute and one series value, first
    // sal, then bonus.
    List<Element> items = find(bar.element("barChart"), "chartDataItem");
    assertEquals(2, items.size());
    assertEquals("#{row.ename}", items.get(0).getAttribute("group"));
    assertEquals("#{row.sal}", items.get(0).getAttribute("value"));
    assertEquals("#{row.bonus}", items.get(1).getAttribute("value"));
    assertTrue(pageDefinition, pageDefinition.contains("<Item Value=\"sal\"/>") && pageDefinition.contains("<Item Value=\"bonus\"/>")
      && pageDefinition.contains("<Item Value=\"ename\"/>"));

    // Unlike the bar chart, the pie's series attribute becomes the slice's label and its groups
    // attribute the slice's value.
    Drop pie = new Drop("piechart", "emps", OEPEAmxPatterns.PIE_CHART);
    // a pie holds its values on the groups
    pie.choose("Series Item Contexts:", "job");
    pie.choose("Groups Item Contexts:", "sal");
    pageDefinition = pie.finish();
    Element slice = find(pie.element("pieChart"), "pieDataItem").get(0);
    assertEquals("#{row.job}", slice.getAttribute("label"));
    assertEquals("#{row.sal}", slice.getAttribute("value"));
    assertTrue(pageDefinition, pageDefinition.contains("<Item Value=\"job\"/>") && pageDefinition.contains("<Item Value=\"sal\"/>"));
  }

  @Test
  public void formPagesLeaveOutLabelAndChooseTheComponentOfEachField() throws Throwable
  {
    Host.run(ComponentOptionsPageTest.class, "form");
  }

  public static void form() throws Exception
  {
    // Emp has five attributes, so the form gets its own page plus five attribute pages, each
    // titled attribute.attribute.
    Drop form = new Drop("form", "emps", OEPEAmxPatterns.FORM);
    // the form's page, then one for each attribute of the collection
    assertEquals(6, form.pages.size());
    // ticked, Read Only shows the fields as output texts; unticked, as inputs again
    Button readOnly = Widgets.button((Composite)form.pages.get(0).getControl(), "Read Only");
    Widgets.click(readOnly);
    // Passing a title limits the search to that field's page; ticking Read Only must have set
    // job's component to Output Text.
    assertEquals("Output Text", ((Combo)form.control("job.job", "Component:")).getText());
    // Unticking fires Selection too, so the fields go back to inputs; job is later expected as an
    // input text.
    readOnly.setSelection(false);
    readOnly.notifyListeners(SWT.Selection, new Event());
    WizardPage sal = form.page("sal.sal");
    // The first button on an attribute page is taken as its include box, so this depends on that
    // box being created first.
    Button included = Widgets.find(sal.getControl(), Button.class).get(0);
    included.setSelection(false);
    included.notifyListeners(SWT.Selection, new Event());
    // Only ename is switched to an output text, on its own page.
    form.chooseOn("ename.ename", "Component:", "Output Text");
    ((Text)form.control("job.job", "Display Label:")).setText("Title");
    ((Text)form.control("hired.hired", "Display Label:")).setText("Hired on");
    // Left in the form are ename, job, bonus and hired; ename is an output text and hired an input
    // date, leaving job and bonus as the two input texts checked below.
    String pageDefinition = form.finish();
    // an editable form edits its fields unless another component is chosen
    Element layout = form.element("panelFormLayout");
    assertEquals("#{bindings.ename.inputValue}", find(layout, "outputText").get(0).getAttribute("value"));
    List<Element> inputs = find(layout, "inputText");
    assertEquals(2, inputs.size());
    assertEquals("#{bindings.job.inputValue}", inputs.get(0).getAttribute("value"));
    // the label typed is the one the field shows
    assertEquals("Title", inputs.get(0).getAttribute("label"));
    assertEquals("Hired on", find(layout, "inputDate").get(0).getAttribute("label"));
    // Only included fields get bindings, so the page definition has ename and hired but no sal.
    assertTrue(pageDefinition, pageDefinition.contains("id=\"ename\"") && pageDefinition.contains("id=\"hired\""));
    assertFalse(pageDefinition, pageDefinition.contains("id=\"sal\""));

    // a read-only form of three fields shows them all as output texts
    Drop read = new Drop("readonlyform", "emps", OEPEAmxPatterns.FORM);
    // Leaving out sal and bonus keeps ename, job and hired, the three output texts counted below
    // once Read Only is ticked.
    for (String left : List.of("sal.sal", "bonus.bonus"))
    {
      included = Widgets.find(read.page(left).getControl(), Button.class).get(0);
      included.setSelection(false);
      included.notifyListeners(SWT.Selection, new Event());
    }
    Widgets.click(Widgets.button((Composite)read.pages.get(0).getControl(), "Read Only"));
    pageDefinition = read.finish();
    layout = read.element("panelFormLayout");
    assertEquals(3, find(layout, "outputText").size());
    // List.equals compares elements, so an empty ArrayList equals List.of().
    assertEquals(List.of(), find(layout, "inputText"));
    assertEquals(List.of(), find(layout, "inputDate"));
    assertTrue(pageDefinition, pageDefinition.contains("id=\"job\"") && pageDefinition.contains("id=\"hired\"") && !pageDefinition.contains("id=\"bonus\""));
  }

  @Test
  public void dvtPagesOfferTheLayoutsAndAttributesTheirMappersRead() throws Throwable
  {
    Host.run(ComponentOptionsPageTest.class, "dvt");
  }

  public static void dvt() throws Exception
  {
    // a status meter dropped on an attribute takes its limits from the attributes beside it
    Drop meter = new Drop("statusmeter", "budget", OEPEAmxPatterns.GAUGE_STATUS_METER);
    meter.choose("Presentation Layout:", "VERTICALSTATUSMETER_THRESHOLDS");
    // The max value gets its own attribute binding, budget1, over DeptIterator, and the gauge
    // reads its inputValue.
    meter.choose("Max Value:", "budget");
    String pageDefinition = meter.finish();
    Element gauge = meter.element("statusMeterGauge");
    // A vertical layout is written as the gauge's orientation.
    assertEquals("vertical", gauge.getAttribute("orientation"));
    assertEquals("#{bindings.budget1.inputValue}", gauge.getAttribute("maxValue"));
    assertTrue(pageDefinition, pageDefinition.contains("<attributeValues IterBinding=\"DeptIterator\" id=\"budget1\">"));

    // an LED gauge takes the shape of the chosen layout
    Drop led = new Drop("led", "budget", OEPEAmxPatterns.GAUGE_LED);
    led.choose("Presentation Layout:", "LED_STAR");
    led.finish();
    // The LED layout chosen becomes the gauge's type.
    assertEquals("star", led.element("ledGauge").getAttribute("type"));

    // a treemap sizes and labels the nodes of its collection by the chosen attributes
    Drop treemap = new Drop("treemap", "emps", OEPEAmxPatterns.TREE_MAP);
    // A treemap page is incomplete until its value and label attributes are chosen.
    assertFalse(treemap.pages.get(0).isPageComplete());
    treemap.choose("Selected Value:", "sal");
    treemap.choose("Selected Label:", "ename");
    treemap.finish();
    Element node = treemap.element("treemapNode");
    assertEquals("#{row.sal}", node.getAttribute("value"));
    assertEquals("#{row.ename}", node.getAttribute("label"));

    // a timeline series starts on the chosen date attribute
    Drop timeline = new Drop("timeline", "emps", OEPEAmxPatterns.TIMELINE);
    // The timeline shows two wizard pages, unlike the single page of the list view.
    assertEquals(2, timeline.pages.size());
    // The start date combo lists attributes by their full path, while the title combo lists bare
    // attribute names.
    timeline.choose("Item Start Date:", "Dept.emps.hired");
    timeline.choose("Item Title:", "ename");
    // The node definition of model.Emp is named emps0 and lists hired, then ename.
    pageDefinition = timeline.finish().replaceAll("\\s+", "");
    assertTrue(pageDefinition, pageDefinition.contains("<treeIterBinding=\"empsIterator\"id=\"emps\"><nodeDefinitionDefName=\"model.Emp\"Name=\"emps0\"><AttrNames><ItemValue=\"hired\"/><ItemValue=\"ename\"/>"));
    Element item = find(timeline.element("timelineSeries"), "timelineItem").get(0);
    // Timeline items refer to the row through evt, not row.
    assertEquals("#{evt.hired}", item.getAttribute("startTime"));
    assertEquals("#{evt.ename}", item.getAttribute("title"));

    // an NBox has a page for the value of each row and column
    Drop nbox = new Drop("nbox", "emps", OEPEAmxPatterns.NBOX);
    // After row and column attributes are chosen, pages titled Row or Column are present among the
    // pages.
    nbox.choose("Row:", "job");
    nbox.choose("Column:", "ename");
    // Every text on a row or column page is set to its page title without spaces, so the page
    // titled Row 2 gives Row2.
    for (WizardPage page : nbox.pages)
      if (page.getTitle().startsWith("Row ") || page.getTitle().startsWith("Column "))
        for (Text text : Widgets.find(page.getControl(), Text.class))
          text.setText(page.getTitle().replace(" ", ""));
    pageDefinition = nbox.finish();
    Element nBox = nbox.element("nBox");
    List<Element> rows = find(nBox, "nBoxRow");
    // Three rows are written; the second carries Row2, the value typed on the page titled Row 2.
    assertEquals(3, rows.size());
    assertEquals("Row2", rows.get(1).getAttribute("value"));
    assertEquals("Column3", find(nBox, "nBoxColumn").get(2).getAttribute("value"));
    assertEquals("#{row.job}", find(nBox, "nBoxNode").get(0).getAttribute("row"));
    // This page definition was not stripped on reading, so whitespace is removed here before
    // matching.
    assertTrue(pageDefinition, pageDefinition.replaceAll("\\s+", "").contains("<treeIterBinding=\"empsIterator\"id=\"emps\"><nodeDefinitionDefName=\"model.Emp\"Name=\"emps0\"><AttrNames><ItemValue=\"job\"/><ItemValue=\"ename\"/>"));
  }

  @Test
  public void thematicMapPageOffersTheBasemapLayersAndTheLocationsOfACollection() throws Throwable
  {
    Host.run(ComponentOptionsPageTest.class, "thematicMap");
  }

  public static void thematicMap() throws Exception
  {
    // the tags have no number: no gauge is offered on them
    Drop map = new Drop("thematicmap", "tags", OEPEAmxPatterns.THEMATIC_MAP);
    assertFalse(map.offered.toString(), map.offered.contains(OEPEAmxPatterns.GAUGE_DIAL));
    // The layout names a basemap and a layer, written as the map's basemap world and the area
    // layer's layer countries.
    map.choose("Presentation Layout:", "world/countries");
    map.choose("Area Location:", "label");
    String pageDefinition = map.finish();
    assertEquals("world", map.element("thematicMap").getAttribute("basemap"));
    assertEquals("countries", map.element("areaLayer").getAttribute("layer"));
    assertEquals("#{row.label}", map.element("areaLocation").getAttribute("name"));
    assertTrue(pageDefinition, pageDefinition.contains("<tree IterBinding=\"tagsIterator\" id=\"tags\">"));
  }

  @Test
  public void fragmentDropWritesTheDefaultValuesOfItsAttributes() throws Throwable
  {
    Host.run(ComponentOptionsPageTest.class, "fragment");
  }

  /**
   * A fragment dropped on a page is included by its src, with an attribute for each default value
   * the fragment declares, as the text of that value, and a facet for each of its facets.
   */
  public static void fragment() throws Exception
  {
    // A plain project is enough: this drop binds no data control.
    IProject project = Workspace.createProject("fragment");
    // The default value is escaped in the XML; the written attribute is checked against the
    // decoded text.
    IFile fragment = Workspace.write(project, "public_html/terms.amx", """
      <?xml version="1.0" encoding="UTF-8" ?>
      <amx:fragmentDef xmlns:amx="http://xmlns.oracle.com/adf/mf/amx">
        <fragment xmlns="http://xmlns.oracle.com/adf/mf/amx/fragment">
          <attribute><attribute-name>title</attribute-name><default-value>Terms &amp; Conditions</default-value></attribute>
          <facet><facet-name>footer</facet-name></facet>
        </fragment>
        <amx:outputText id="ot1" value="#{title}"/>
      </amx:fragmentDef>
      """);
    IFile file = Workspace.write(project, "public_html/dept.amx", """
      <?xml version="1.0" encoding="UTF-8" ?>
      <amx:view xmlns:amx="http://xmlns.oracle.com/adf/mf/amx"><amx:panelPage id="pp1"/></amx:view>
      """);
    IMobilePageContext context = DTRTUtil.createContext(project, IMobilePageContext.class).initialize(project, file, null);
    // The parse must be namespace-aware: getElementsByTagNameNS and the getLocalName checks in
    // find match nothing on nodes from a parser that is not.
    javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document document = factory.newDocumentBuilder().parse(file.getContents());
    // The manager is given this document, so the bind writes into it and the assertions below read
    // it without saving.
    DTRTvContextUtil.getManager(context).setViewPageDocument(document);
    Node panelPage = document.getElementsByTagNameNS(AMX, "panelPage").item(0);
    // The position is inside panelPage with no next sibling.
    IViewPageContext.IBindPosition position = new IViewPageContext.IBindPosition()
    {
      public Node getParentNode() { return panelPage; }
      public Node getNextSibling() { return null; }
    };
    // The proxy has no descriptor; its absolute URI becomes the src of the included fragment.
    IAMXFragmentProxy proxy = new IAMXFragmentProxy()
    {
      public IDescriptor getDescriptor() { return null; }
      public IFile getFragmentFile() { return fragment; }
      public String getAbsoluteURI() { return "/terms.amx"; }
    };
    IBindCommand bind = context.createCommand(IBindCommand.class);
    // The first widget offered for the proxy is taken without checking its id, unlike Drop, which
    // matches a pattern id.
    bind.setWidget(context.getCreateWidgets(position, proxy).get(0));
    context.setExecuteCommand(bind);
    context.execute(null);
    // The include is looked up in the AMX namespace; the fragment element declared in the fragment
    // file lies in another namespace and another file.
    Element included = (Element)document.getElementsByTagNameNS(AMX, "fragment").item(0);
    assertEquals("/terms.amx", included.getAttribute("src"));
    Element title = find(included, "attribute").get(0);
    assertEquals("title", title.getAttribute("name"));
    assertEquals("Terms & Conditions", title.getAttribute("value"));
    assertEquals("footer", find(included, "facet").get(0).getAttribute("name"));
  }

  /**
   * A component dropped from a child of a Dept bean data control onto a mobile page, with the
   * pages of its bind wizard opened in a shell.
   */
  private static final class Drop
  {
    /**
     * The project the constructor builds; finish creates a new context on it.
     */
    final IProject project;
    final IFile file;
    final Document document;
    /**
     * Context of the page file; its command executor and save drive the drop.
     */
    final IMobilePageContext context;
    /**
     * Holds the bind command that receives the matched widget; finish executes it.
     */
    final IWizardCommandExecutor<IBindCommand> executor;
    /**
     * Wizard pages in the order the executor created them, so index 0 is the component's first
     * page.
     */
    final List<WizardPage> pages = new ArrayList<WizardPage>();
    /**
     * Ids of every widget offered for the child, in the order given.
     */
    final List<String> offered = new ArrayList<String>();
    /**
     * Parent of the page controls; finish disposes it, or the caller must.
     */
    final Shell shell = new Shell(Display.getDefault());

    /**
     * Suppresses the unchecked conversion of the executor returned for
     * IWizardCommandExecutor.class.
     */
    @SuppressWarnings("unchecked")
    Drop(String projectName, String childId, String patternId) throws Exception
    {
      // A Java project, so the bean sources compile and findType can locate model.Dept.
      IJavaProject javaProject = Workspace.createJavaProject(projectName);
      project = javaProject.getProject();
      // Dept exposes name and budget as attributes and emps and tags as collections, the children
      // a Drop can be made from.
      Workspace.write(project, "src/model/Dept.java", """
        package model;
        public class Dept {
          private String name;
          private int budget;
          private java.util.List<Emp> emps;
          private java.util.List<Tag> tags;
          public String getName() { return name; }
          public void setName(String name) { this.name = name; }
          public int getBudget() { return budget; }
          public void setBudget(int budget) { this.budget = budget; }
          public java.util.List<Emp> getEmps() { return emps; }
          public java.util.List<Tag> getTags() { return tags; }
        }
        """);
      Workspace.write(project, "src/model/Emp.java", """
        package model;
        public class Emp {
          private String ename;
          private String job;
          private int sal;
          private double bonus;
          private java.util.Date hired;
          public String getEname() { return ename; }
          public void setEname(String ename) { this.ename = ename; }
          public String getJob() { return job; }
          public void setJob(String job) { this.job = job; }
          public int getSal() { return sal; }
          public void setSal(int sal) { this.sal = sal; }
          public double getBonus() { return bonus; }
          public void setBonus(double bonus) { this.bonus = bonus; }
          public java.util.Date getHired() { return hired; }
          public void setHired(java.util.Date hired) { this.hired = hired; }
        }
        """);
      Workspace.write(project, "src/model/Tag.java", """
        package model;
        public class Tag {
          private String label;
          private String color;
          public String getLabel() { return label; }
          public void setLabel(String label) { this.label = label; }
          public String getColor() { return color; }
          public void setColor(String color) { this.color = color; }
        }
        """);
      // The full build runs before findType and the data control are made from the compiled types.
      project.build(IncrementalProjectBuilder.FULL_BUILD, null);
      IDataControlContext dcContext = DTRTUtil.createContext(project, IDataControlContext.class).initialize(project, project, null);
      ICreateDataControlCommand create = dcContext.createCommand(ICreateDataControlCommand.class);
      // The data control is built from the Dept type as a Java bean data control.
      create.setStructureSource(StructureSourceFactory.createTypeSource(javaProject.findType("model.Dept"))).setDataControlType(DataControlType.JAVA_BEAN);
      dcContext.setExecuteCommand(create);
      dcContext.execute(null);
      // Saved before the page context below is created, which lists it among its data controls.
      dcContext.save(null);

      // Each drop starts from an empty panelPage in its own project.
      file = Workspace.write(project, "public_html/dept.amx", """
        <?xml version="1.0" encoding="UTF-8" ?>
        <amx:view xmlns:amx="http://xmlns.oracle.com/adf/mf/amx"><amx:panelPage id="pp1"/></amx:view>
        """);
      context = DTRTUtil.createContext(project, IMobilePageContext.class).initialize(project, file, null);
      javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      document = factory.newDocumentBuilder().parse(file.getContents());
      DTRTvContextUtil.getManager(context).setViewPageDocument(document);
      // the data control palette of the page shows the data controls of the page's context
      IDataControlObject child = context.getDataControls(null).stream().filter(dc -> dc.getId().equals(create.getDataControl().getId()))
        .findFirst().get().getChildren().stream().filter(c -> c.getId().equals(childId)).findFirst().get();
      Node panelPage = document.getElementsByTagNameNS(AMX, "panelPage").item(0);
      IViewPageContext.IBindPosition position = new IViewPageContext.IBindPosition()
      {
        public Node getParentNode() { return panelPage; }
        public Node getNextSibling() { return null; }
      };
      executor = context.createCommandExecutor(IWizardCommandExecutor.class, IBindCommand.class);
      // Every offered id is recorded; only a widget whose id equals patternId is set on the
      // command, and if several match, the last wins.
      for (IWidget each : context.getCreateWidgets(position, child))
      {
        offered.add(((IInternalWidget)each).getId());
        if (patternId.equals(((IInternalWidget)each).getId()))
          executor.getCommand().setWidget(each);
      }
      // Pages are created after the widget is set, since which pages appear depends on the
      // component, e.g. six for a form, two for a timeline.
      for (IWizardPage page : executor.createWizardPages())
      {
        // createControl builds each page's controls in the shell so getControl is not null
        // afterwards.
        page.createControl(shell);
        pages.add((WizardPage)page);
      }
    }

    WizardPage page(String title)
    {
      // Matches the exact title and throws if no page has it.
      return pages.stream().filter(page -> title.equals(page.getTitle())).findFirst().get();
    }

    /** The control after the label of the given text, on the page of the given title or any page. */
    Control control(String title, String label)
    {
      // Looks only at direct children of each page's top composite, returning the sibling after
      // the label; for children Label "Main Text:", Combo, Label "Image:", Combo and label Image:,
      // i is 2 and the last Combo is returned.
      for (WizardPage page : pages)
      {
        Control[] children = ((Composite)page.getControl()).getChildren();
        for (int i = 0; i < children.length - 1; i++)
        {
          if ((title == null || title.equals(page.getTitle())) && children[i] instanceof Label && label.equals(((Label)children[i]).getText()))
            return children[i + 1];
        }
      }
      // Fails naming the label; the return after it is never reached.
      fail(label);
      return null;
    }

    void choose(String label, String... items)
    {
      // A null title lets the label be found on any page.
      chooseOn(null, label, items);
    }

    /** Chooses the items of the given texts in the combo or list after the label. */
    void chooseOn(String title, String label, String... items)
    {
      Control control = control(title, label);
      // Combo is single-select: only the first item given is used.
      if (control instanceof Combo)
      {
        Combo combo = (Combo)control;
        // The message lists the items offered when the wanted one is missing.
        assertTrue(String.join(",", combo.getItems()), combo.indexOf(items[0]) >= 0);
        combo.select(combo.indexOf(items[0]));
      }
      else
      {
        // Anything but a combo is treated as a list; a text after the label would throw
        // ClassCastException.
        org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List)control;
        // Clearing first replaces the page's earlier selection instead of adding to it.
        list.deselectAll();
        for (String item : items)
        {
          assertTrue(String.join(",", list.getItems()), list.indexOf(item) >= 0);
          list.select(list.indexOf(item));
        }
      }
      // A single event after all selections, so the page reads the whole choice at once.
      control.notifyListeners(SWT.Selection, new Event());
    }

    /** Finishes the wizard and saves; returns the page definition as a new context reads it. */
    String finish() throws Exception
    {
      // Every page must be complete before executing; the message shows the page's error.
      for (WizardPage page : pages)
        assertTrue(page.getErrorMessage(), page.isPageComplete());
      executor.execute(null);
      context.save(null);
      shell.dispose();
      // A new context reads the saved files, so the text returned is what was written to disk;
      // null when the page has no page definition.
      IMobilePageContext reopened = DTRTUtil.createContext(project, IMobilePageContext.class).initialize(project, file, null);
      return reopened.getPageDefinition() != null ? Workspace.read(reopened.getAccessibleFile(reopened.getPageDefinition())) : null;
    }

    /** The one element of the given AMX or DVT name the drop wrote into the page. */
    Element element(String name)
    {
      // Searches the whole in-memory page, matching local names only.
      List<Element> found = new ArrayList<Element>();
      for (Element each : find(document.getDocumentElement(), name))
        found.add(each);
      // Exactly one match is required; the message names the element.
      assertEquals(name, 1, found.size());
      return found.get(0);
    }
  }

  /**
   * Depth-first over element children, the element itself first, so matches come in document
   * order; text and other nodes are skipped.
   */
  private static List<Element> find(Element element, String localName)
  {
    List<Element> found = new ArrayList<Element>();
    if (localName.equals(element.getLocalName()))
      found.add(element);
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child instanceof Element)
        found.addAll(find((Element)child, localName));
    }
    return found;
  }
}
