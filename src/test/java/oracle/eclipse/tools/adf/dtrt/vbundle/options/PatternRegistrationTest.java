/*
 * Each test method runs its static counterpart through Host.run, on the display thread inside the
 * plug-in. openPage builds the shared fixture in order: a Java project with the Dept and Emp
 * beans, a bean data control for each, a dept.amx page parsed into a namespace-aware DOM, and a
 * mobile page context on that DOM. createWidget and finish stand in for a palette drop and the
 * bind wizard. They pick an offered pattern widget by id, then execute a wizard command executor
 * whose options model is set directly. The Page's DOM is the state shared by every context reopen
 * makes. Saving writes the page definition file, which pageDefinition and binding parse back.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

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
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.OEPEAmxPatterns;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.AMXListViewOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.SelectOneOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IOptionsMapperProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXListViewOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectBooleanOptionsModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The patterns of the sources contributed to the plug-in's pattern registration extension point
 * reach a mobile page: a bean attribute offers the text and selection components of the pattern
 * configurations, existing markup finds the pattern of its element, and creating an input text
 * binds it through the page definition.
 */
public class PatternRegistrationTest
{
  /**
   * Namespace of the page's elements. The DOM is parsed namespace-aware, so each element lookup
   * goes through getElementsByTagNameNS with this URI.
   */
  private static final String AMX = "http://xmlns.oracle.com/adf/mf/amx";
  /**
   * Namespace of the elements of the saved page definition file, used the same way on the parsed
   * file.
   */
  private static final String PAGE_DEF = "http://xmlns.oracle.com/adfm/uimodel";

  @Test
  public void registeredPatternsCreateAndBindComponentsOfAMobilePage() throws Throwable
  {
    // Runs createAndBind as the plug-in bundle loaded it, on the workbench's display thread.
    Host.run(PatternRegistrationTest.class, "createAndBind");
  }

  public static void createAndBind() throws Exception
  {
    // The page starts with a checkbox and an input date, so that bind widgets for existing markup
    // can be looked up further down.
    Page fixture = openPage("patterns", "<amx:selectBooleanCheckbox id=\"sb1\"/><amx:inputDate id=\"id1\"/>");
    IMobilePageContext context = fixture.context;
    Document document = fixture.document;
    IDataControlChild name = fixture.name;
    Element panelPage = (Element)document.getElementsByTagNameNS(AMX, "panelPage").item(0);
    // The panel page as parent with no next sibling puts the drop position after the panel page's
    // last child.
    IViewPageContext.IBindPosition position = new IViewPageContext.IBindPosition()
    {
      public Node getParentNode() { return panelPage; }
      public Node getNextSibling() { return null; }
    };

    // an attribute gets the text and selection patterns of the AMX configuration, no form
    Set<String> ids = new HashSet<String>();
    IInternalWidget inputText = null;
    // Collects every offered pattern id for the assertion messages and keeps the input text widget
    // for the bind at the end. The cast to IInternalWidget is what exposes getId.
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
    // a date, a method and a collection get their components too
    assertTrue(ids(context, position, fixture.child("opened")).contains("adfmf_input_date"));
    assertTrue(ids(context, position, fixture.child("hire")).containsAll(
      List.of(OEPEAmxPatterns.COMMAND_BUTTON, OEPEAmxPatterns.COMMAND_LINK, OEPEAmxPatterns.PARAMETER_FORM)));
    assertTrue(ids(context, position, fixture.child("emps")).containsAll(List.of(OEPEAmxPatterns.SELECT_ONE_CHOICE,
      OEPEAmxPatterns.SELECT_ONE_RADIO, OEPEAmxPatterns.SELECT_MANY_CHECKBOX, OEPEAmxPatterns.SELECT_MANY_CHOICE)));

    // existing markup is bound by the pattern creating its element
    Element checkbox = (Element)document.getElementsByTagNameNS(AMX, "selectBooleanCheckbox").item(0);
    // getBindWidget matches an existing element to the pattern that creates such an element, here
    // with the name attribute as its data.
    assertEquals(OEPEAmxPatterns.SELECT_BOOLEAN_CHECKBOX, ((IInternalWidget)context.getBindWidget(checkbox, name)).getId());
    Element inputDate = (Element)document.getElementsByTagNameNS(AMX, "inputDate").item(0);
    assertEquals("adfmf_input_date", ((IInternalWidget)context.getBindWidget(inputDate, fixture.child("opened"))).getId());

    // creating the input text binds it to an attribute binding of the page definition
    IBindCommand bind = context.createCommand(IBindCommand.class);
    bind.setWidget(inputText);
    context.setExecuteCommand(bind);
    context.execute(null);
    // The page held no inputText before, so item(0) is the element this bind created.
    Element created = (Element)document.getElementsByTagNameNS(AMX, "inputText").item(0);
    assertNotNull(created);
    // Both expressions name the binding after the attribute: name gives bindings.name.
    assertEquals("#{bindings.name.inputValue}", created.getAttribute("value"));
    assertEquals("#{bindings.name.hints.label}", created.getAttribute("label"));
    // the binding the expressions name is in the page definition of the page
    oracle.adfdt.model.objects.ControlBinding binding = DTRTvContextUtil.getManager(context).getADFDesignTimeContext()
      .findOrCreatePageDefinition().findControlBinding("name");
    assertNotNull(binding);
    // attributeValues is the page definition element of a plain attribute binding.
    assertEquals("attributeValues", binding.getElement().getLocalName());
    // the page's bindings are read again for the next component
    assertEquals(OEPEAmxPatterns.SELECT_BOOLEAN_CHECKBOX, ((IInternalWidget)context.getBindWidget(checkbox, fixture.child("active"))).getId());
  }

  @Test
  public void bindingExistingMarkupBindsItThroughThePageDefinitionOfThePage() throws Throwable
  {
    // Runs bindExisting inside the plug-in on the display thread.
    Host.run(PatternRegistrationTest.class, "bindExisting");
  }

  public static void bindExisting() throws Exception
  {
    // an input text needs no options from the user, so the bind runs without a wizard
    Page fixture = openPage("bindexisting", "<amx:inputText id=\"it1\" value=\"#{pageFlowScope.x}\"/>");
    IMobilePageContext context = fixture.context;
    Element inputText = (Element)fixture.document.getElementsByTagNameNS(AMX, "inputText").item(0);
    // The page has no page definition yet; the bind has to create one.
    assertNull(context.getPageDefinition());
    IBindCommand bind = context.createCommand(IBindCommand.class);
    bind.setWidget(context.getBindWidget(inputText, fixture.name));
    context.setExecuteCommand(bind);
    context.execute(null);
    // the element is bound in place, no element is added
    assertEquals(1, fixture.document.getElementsByTagNameNS(AMX, "inputText").getLength());
    assertEquals("it1", inputText.getAttribute("id"));
    // The value pointed at pageFlowScope.x before; the bind rewrote it to the attribute binding.
    assertEquals("#{bindings.name.inputValue}", inputText.getAttribute("value"));
    // the page context now shows the page definition the bind created, with the attribute binding
    IPageDefinition pageDefinition = context.getPageDefinition();
    assertNotNull(pageDefinition);
    // The binding is looked up by id among the page definition's binding objects, through the
    // refreshed page context.
    IObject binding = DTRTObjectUtil.find(DTRTObjectUtil.getBindingObjects(pageDefinition), "name");
    assertEquals(IPageDefinitionChild.BindingObjectType.BINDING, ((IPageDefinitionChild)binding).getBindingObjectType());
  }

  @Test
  public void patternsFinishedFromThePaletteWriteTheMarkupAndBindingsOfTheirData() throws Throwable
  {
    // Runs finish inside the plug-in on the display thread.
    Host.run(PatternRegistrationTest.class, "finish");
  }

  public static void finish() throws Exception
  {
    // The panel page starts empty and every widget is appended at its end, so element indexes
    // follow the order of the finish calls. For example, panelFormLayout 0 comes from FORM and 1
    // from PARAMETER_FORM.
    Page fixture = openPage("finish", "");
    IDataControlChild emps = fixture.child("emps");
    IDataControlChild hire = fixture.child("hire");
    // A null options consumer leaves the wizard's options as the pattern sets them.
    finish(fixture, createWidget(fixture, emps, OEPEAmxPatterns.FORM), null);
    finish(fixture, createWidget(fixture, emps, OEPEAmxPatterns.ITERATOR), null);
    // a button on a method with parameters opens their wizard, finished as it is
    Widgets.answer(WizardDialog.class, dialog -> Widgets.click(Widgets.button(dialog.getShell(), IDialogConstants.FINISH_LABEL)));
    // The answer queued just above is an asyncExec on this display thread. It can only run once
    // this call is processing events while the wizard is open, and it presses Finish there.
    finish(fixture, createWidget(fixture, hire, OEPEAmxPatterns.COMMAND_BUTTON), null);
    finish(fixture, createWidget(fixture, hire, OEPEAmxPatterns.PARAMETER_FORM), null);
    // the options the select one page asks for: the department's name chosen among the employees' names
    finish(fixture, createWidget(fixture, fixture.name, OEPEAmxPatterns.SELECT_ONE_CHOICE), mapper -> {
      // The mapper's model is cast to the implementation class, because the list setters are
      // called on it.
      SelectOneOptionsModel model = (SelectOneOptionsModel)mapper.getModel();
      model.setListDataSource(emps);
      model.setListAttribute(child(emps, "ename"));
      model.setDisplayAttribute(child(emps, "ename"));
    });
    // the select many page offers the employees' attributes, two of them displayed
    IWizardCommandExecutor<IBindCommand> selectMany = fixture.context.createCommandExecutor(IWizardCommandExecutor.class, IBindCommand.class);
    selectMany.getCommand().setWidget(createWidget(fixture, emps, OEPEAmxPatterns.SELECT_MANY_CHECKBOX));
    // A bare shell hosts the page's controls; it is disposed once the command has run.
    Shell shell = new Shell(Display.getDefault());
    WizardPage page = (WizardPage)selectMany.createWizardPages().get(0);
    page.createControl(shell);
    assertFalse(page.isPageComplete());
    org.eclipse.swt.widgets.List displayed = Widgets.find(page.getControl(), org.eclipse.swt.widgets.List.class).get(0);
    // Items are matched by their ending, so ename and hired of the emps accessor are selected
    // whatever prefix comes before them.
    for (String item : displayed.getItems())
      if (item.endsWith(".emps.ename") || item.endsWith(".emps.hired"))
        displayed.select(displayed.indexOf(item));
    // List.select sends no selection event, so the listeners are notified by hand; that lets the
    // page take the new selection and recompute its completion.
    displayed.notifyListeners(SWT.Selection, new Event());
    // The page's error message serves as the assertion message when the page is still incomplete.
    assertTrue(page.getErrorMessage(), page.isPageComplete());
    selectMany.execute(null);
    shell.dispose();

    // an editable form has labelled input fields, a date one for a date
    Element form = element(fixture, "panelFormLayout", 0);
    // The first inputText of the editable form is ename; its label comes from the hints of its
    // binding.
    assertEquals("#{bindings.ename.hints.label}", ((Element)form.getElementsByTagNameNS(AMX, "inputText").item(0)).getAttribute("label"));
    assertEquals("#{bindings.hired.inputValue}", ((Element)form.getElementsByTagNameNS(AMX, "inputDate").item(0)).getAttribute("value"));
    // the rows of an iterator show their values
    Element iterator = element(fixture, "iterator", 0);
    assertEquals("#{row.ename}", ((Element)iterator.getElementsByTagNameNS(AMX, "outputText").item(0)).getAttribute("value"));
    // commandButton 0 was added by the COMMAND_BUTTON pattern on hire, which invokes the hire
    // binding.
    assertEquals("#{bindings.hire.execute}", element(fixture, "commandButton", 0).getAttribute("actionListener"));
    // the parameter form edits hire's parameters and its button invokes hire
    Element parameterForm = element(fixture, "panelFormLayout", 1);
    // hire takes ename and sal, so the parameter form has two input texts.
    assertEquals(2, parameterForm.getElementsByTagNameNS(AMX, "inputText").getLength());
    // Binding ids are made unique by suffix. The second binding on hire is hire1, the second on
    // ename is ename1, and likewise hired1 and emps1, as the set checked after the save shows.
    assertEquals("#{bindings.hire1.execute}", element(fixture, "commandButton", 1).getAttribute("actionListener"));
    assertEquals("#{bindings.name.inputValue}", element(fixture, "selectOneChoice", 0).getAttribute("value"));
    // selectItems inside the select one choice lists the items of the same name list binding.
    assertEquals("#{bindings.name.items}", element(fixture, "selectItems", 0).getAttribute("value"));

    // the saved page definition, read in a new context: the bindings of the components and
    // their iterators over the data control's root and its accessor, in one executables section
    assertEquals("#{bindings.emps1.inputValue}", element(fixture, "selectManyCheckbox", 0).getAttribute("value"));
    // an attribute of the other data control is read through that data control's root
    IDataControlObject emp = fixture.context.getDataControls(null).stream()
      .filter(dc -> !dc.getId().equals(fixture.name.getParent().getId())).findFirst().orElseThrow();
    // hired of the Emp data control, found through the filter above, not through the Dept data
    // control's emps accessor.
    finish(fixture, createWidget(fixture, child(emp, "hired"), "adfmf_input_date"), null);
    // inputDate 0 is the form's hired field, so this one is item 1, bound as hired1.
    assertEquals("#{bindings.hired1.inputValue}", element(fixture, "inputDate", 1).getAttribute("value"));
    // Saving writes the page definition file that pageDefinition parses; reopen then reads the
    // bindings in a fresh context.
    fixture.context.save(null);
    reopen(fixture);
    // Only entries of type BINDING are kept, so the iterators in the executables section are left
    // out of this set.
    assertEquals(Set.of("ename", "hired", "emps", "hire", "ename1", "sal", "hire1", "name", "emps1", "hired1"),
      DTRTObjectUtil.getBindingObjects(fixture.context.getPageDefinition()).stream()
        .filter(object -> ((IPageDefinitionChild)object).getBindingObjectType() == IPageDefinitionChild.BindingObjectType.BINDING)
        .map(IObject::getId).collect(Collectors.toSet()));
    Element pageDefinition = pageDefinition(fixture);
    assertEquals(1, pageDefinition.getElementsByTagNameNS(PAGE_DEF, "executables").getLength());
    // The first iterator binds the root of the Dept data control; the accessor iterator over emps
    // hangs off it as master.
    Element root = (Element)pageDefinition.getElementsByTagNameNS(PAGE_DEF, "iterator").item(0);
    assertEquals("root", root.getAttribute("Binds"));
    Element accessor = (Element)pageDefinition.getElementsByTagNameNS(PAGE_DEF, "accessorIterator").item(0);
    assertEquals("emps", accessor.getAttribute("Binds"));
    assertEquals(root.getAttribute("id"), accessor.getAttribute("MasterBinding"));
    assertEquals(accessor.getAttribute("id"), binding(pageDefinition, "ename").getAttribute("IterBinding"));
    // The parameter form's ename1 reads from the variables iterator rather than a data iterator.
    assertEquals("variables", binding(pageDefinition, "ename1").getAttribute("IterBinding"));
    // hire1 gets its parameter through a NamedData entry whose value refers to the hire_ename
    // binding.
    assertEquals("${bindings.hire_ename}", ((Element)binding(pageDefinition, "hire1").getElementsByTagNameNS(PAGE_DEF, "NamedData").item(0)).getAttribute("NDValue"));
    assertEquals("hire", binding(pageDefinition, "hire").getAttribute("MethodName"));
    Element list = binding(pageDefinition, "name");
    assertEquals(root.getAttribute("id"), list.getAttribute("IterBinding"));
    // The list binding iterates Dept's root and takes its items from an emps iterator. Only the
    // prefix is checked, since the iterator's id may carry a suffix.
    assertTrue(list.getAttribute("ListIter"), list.getAttribute("ListIter").startsWith("empsIterator"));
    Element empRoot = (Element)pageDefinition.getElementsByTagNameNS(PAGE_DEF, "iterator").item(1);
    // The second iterator binds the root of the Emp data control, checked as the data control id
    // and the bound name joined by a slash.
    assertEquals(emp.getId() + "/root", empRoot.getAttribute("DataControl") + "/" + empRoot.getAttribute("Binds"));
    assertEquals(empRoot.getAttribute("id"), binding(pageDefinition, "hired1").getAttribute("IterBinding"));
    // the select many lists the employees, several chosen at once, labelled by their names and hire dates
    Element many = binding(pageDefinition, "emps1");
    // multiSelect is the list mode of the select many checkbox.
    assertEquals("multiSelect", many.getAttribute("ListOperMode"));
    assertEquals(accessor.getAttribute("id"), many.getAttribute("IterBinding"));
    NodeList shown = ((Element)many.getElementsByTagNameNS(PAGE_DEF, "ListDisplayAttrNames").item(0)).getElementsByTagNameNS(PAGE_DEF, "Item");
    // The display attribute names are kept in the order they were selected on the wizard page.
    assertEquals(List.of("ename", "hired"), List.of(((Element)shown.item(0)).getAttribute("Value"), ((Element)shown.item(1)).getAttribute("Value")));
  }

  @Test
  public void editingABoundComponentWritesTheOptionsReadBackFromItsMarkupAgain() throws Throwable
  {
    // Runs edit inside the plug-in on the display thread.
    Host.run(PatternRegistrationTest.class, "edit");
  }

  public static void edit() throws Exception
  {
    Page fixture = openPage("edit", "");
    // the options of the checkbox and list view pages
    finish(fixture, createWidget(fixture, fixture.child("active"), OEPEAmxPatterns.SELECT_BOOLEAN_CHECKBOX), mapper -> {
      ISelectBooleanOptionsModel model = (ISelectBooleanOptionsModel)mapper.getModel();
      model.setSelectedValue("true");
      model.setUnSelectedValue("false");
    });
    finish(fixture, createWidget(fixture, fixture.child("emps"), OEPEAmxPatterns.LIST_VIEW), mapper -> {
      AMXListViewOptionsModel model = (AMXListViewOptionsModel)mapper.getModel();
      model.setPresentationLayout(new PresentationLayout(OEPEAmxPatterns.SIMPLE_BASIC_VARIATION, OEPEAmxPatterns.SIMPLE_BASIC_CHEVRONS_STYLE));
      model.resetData();
    });
    finish(fixture, createWidget(fixture, fixture.name, OEPEAmxPatterns.SELECT_ONE_CHOICE), mapper -> {
      SelectOneOptionsModel model = (SelectOneOptionsModel)mapper.getModel();
      model.setListDataSource(fixture.child("emps"));
      model.setListAttribute(child(fixture.child("emps"), "ename"));
      model.setDisplayAttribute(child(fixture.child("emps"), "ename"));
    });
    // The list view starts in single item selection, which puts selectedRowKeys on the element;
    // the check after the second save relies on this.
    assertTrue(element(fixture, "listView", 0).hasAttribute("selectedRowKeys"));
    fixture.context.save(null);

    // a new context on the page edits the components, their options read back from the markup
    reopen(fixture);
    // Only the element is passed, so the widget and its options come from the saved markup and
    // bindings, not from a data control member.
    finish(fixture, fixture.context.getBindWidget(element(fixture, "selectBooleanCheckbox", 0)), mapper -> {
      ISelectBooleanOptionsModel model = (ISelectBooleanOptionsModel)mapper.getModel();
      assertEquals("true", model.getSelectedValue());
      model.setSelectedValue("Y");
      model.setUnSelectedValue("N");
    });
    finish(fixture, fixture.context.getBindWidget(element(fixture, "listView", 0)), mapper -> {
      IAMXListViewOptionsModel model = (IAMXListViewOptionsModel)mapper.getModel();
      // true here is read back from the markup, which had selectedRowKeys.
      assertTrue(model.isSingleItemSelected());
      model.setSingleItemSelected(false);
    });
    finish(fixture, fixture.context.getBindWidget(element(fixture, "selectOneChoice", 0)), mapper -> {
      SelectOneOptionsModel model = (SelectOneOptionsModel)mapper.getModel();
      assertEquals("emps", model.getListDataSource().getId());
      assertEquals("ename", model.getDisplayAttribute().getId());
      // Only the display attribute changes; the list attribute ename must stay as it is.
      model.setDisplayAttribute(child(fixture.child("emps"), "hired"));
    });
    fixture.context.save(null);
    // Turning single item selection off removed the attribute that was there at the first save.
    assertFalse(element(fixture, "listView", 0).hasAttribute("selectedRowKeys"));
    NodeList values = binding(pageDefinition(fixture), "active").getElementsByTagNameNS(PAGE_DEF, "Item");
    // The active binding's items hold the attribute name, then the checked value, then the
    // unchecked value.
    assertEquals(List.of("active", "Y", "N"), List.of(((Element)values.item(0)).getAttribute("Value"),
      ((Element)values.item(1)).getAttribute("Value"), ((Element)values.item(2)).getAttribute("Value")));
    Element list = binding(pageDefinition(fixture), "name");
    assertEquals("ename", ((Element)list.getElementsByTagNameNS(PAGE_DEF, "ListAttrNames").item(0).getFirstChild().getNextSibling()).getAttribute("Value"));
    assertEquals("hired", ((Element)list.getElementsByTagNameNS(PAGE_DEF, "ListDisplayAttrNames").item(0).getFirstChild().getNextSibling()).getAttribute("Value"));
    // Exactly one binding id starts with active, so editing the checkbox replaced its binding
    // rather than adding an active1 next to it.
    assertEquals(1, DTRTObjectUtil.getBindingObjects(fixture.context.getPageDefinition()).stream()
      .filter(object -> object.getId().startsWith("active")).count());
  }

  /** The widget of the pattern the page offers for the data control object, dropped at the end of the panel page. */
  private static IWidget createWidget(Page fixture, IDataControlObject source, String patternId)
  {
    // The same drop position as in createAndBind: after the panel page's last child.
    Element panelPage = element(fixture, "panelPage", 0);
    IViewPageContext.IBindPosition position = new IViewPageContext.IBindPosition()
    {
      public Node getParentNode() { return panelPage; }
      public Node getNextSibling() { return null; }
    };
    // Fails with NoSuchElementException when the page offers no pattern with that id for the
    // source.
    return fixture.context.getCreateWidgets(position, source).stream()
      .filter(widget -> ((IInternalWidget)widget).getId().equals(patternId)).findFirst().orElseThrow();
  }

  /** Binds the widget with the bind wizard of the page, its options set as its pages would set them. */
  @SuppressWarnings("unchecked")
  private static void finish(Page fixture, IWidget widget, Consumer<IOptionsMapper> options) throws Exception
  {
    // The wizard pages are created but never shown. The options consumer then sets the model from
    // the executor's options mapper, so the executor has to implement IOptionsMapperProvider.
    IWizardCommandExecutor<IBindCommand> executor = fixture.context.createCommandExecutor(IWizardCommandExecutor.class, IBindCommand.class);
    executor.getCommand().setWidget(widget);
    executor.createWizardPages();
    if (options != null)
      options.accept(((IOptionsMapperProvider)executor).getOptionsMapper());
    executor.execute(null);
  }

  private static Element element(Page fixture, String localName, int index)
  {
    // Returns null when the page holds no more than index elements of that name.
    return (Element)fixture.document.getElementsByTagNameNS(AMX, localName).item(index);
  }

  /** The saved page definition of the page. */
  private static Element pageDefinition(Page fixture) throws Exception
  {
    // The page definition is named after the page, dept.amx giving deptPageDef.xml, under the
    // project's own folder. For a project named edit42 the path is
    // adfmsrc/edit42/pageDefs/deptPageDef.xml.
    IFile file = fixture.project.getFile("adfmsrc/" + fixture.project.getName() + "/pageDefs/deptPageDef.xml");
    javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    // Namespace-aware parsing is needed for the PAGE_DEF lookups to match.
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(file.getContents(true)).getDocumentElement();
  }

  private static Element binding(Element pageDefinition, String id)
  {
    // Only direct children of the bindings section are searched, by their id attribute. A missing
    // id fails the test with that id as the message.
    Element bindings = (Element)pageDefinition.getElementsByTagNameNS(PAGE_DEF, "bindings").item(0);
    for (Node child = bindings.getFirstChild(); child != null; child = child.getNextSibling())
      if (child instanceof Element && id.equals(((Element)child).getAttribute("id")))
        return (Element)child;
    throw new AssertionError(id);
  }

  /** A mobile page context on a page with given panel page content, and the attribute of a bean data control. */
  private static final class Page
  {
    /**
     * Set once by openPage; used to find the page definition file.
     */
    IProject project;
    IFile page;
    /**
     * Replaced by each reopen; the other fields stay fixed.
     */
    IMobilePageContext context;
    /**
     * The page DOM that every context of the fixture edits.
     */
    Document document;
    /**
     * The name attribute of the Dept data control, the default source of the tests.
     */
    IDataControlChild name;

    /** A member of the Dept bean data control as the data control palette of the page shows it. */
    IDataControlChild child(String id)
    {
      // name's parent is the Dept data control, so the lookup is among Dept's members.
      return PatternRegistrationTest.child(name.getParent(), id);
    }
  }

  private static IDataControlChild child(IDataControlObject parent, String id)
  {
    // Throws NoSuchElementException when the parent has no member with that id.
    return parent.getChildren().stream().filter(child -> child.getId().equals(id)).findFirst().orElseThrow();
  }

  private static List<String> ids(IMobilePageContext context, IViewPageContext.IBindPosition position, IDataControlChild source)
  {
    // The ids of all patterns offered for the source at the position, in the order the context
    // lists them.
    return context.getCreateWidgets(position, source).stream().map(widget -> ((IInternalWidget)widget).getId()).toList();
  }

  private static Page openPage(String projectName, String content) throws Exception
  {
    Page fixture = new Page();
    // The prefix gets a nanoTime suffix, so repeated runs in one workspace do not collide.
    IJavaProject javaProject = Workspace.createJavaProject(projectName);
    IProject project = javaProject.getProject();
    // Dept gives a String, a Date and a boolean attribute, a collection of Emp, and a method with
    // two parameters; Emp gives a String and a Date.
    Workspace.write(project, "src/model/Dept.java", """
      package model;
      public class Dept {
        private String name;
        private java.util.Date opened;
        private boolean active;
        private java.util.List<Emp> emps;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public java.util.Date getOpened() { return opened; }
        public void setOpened(java.util.Date opened) { this.opened = opened; }
        public boolean isActive() { return active; }
        public void setActive(boolean active) { this.active = active; }
        public java.util.List<Emp> getEmps() { return emps; }
        public void hire(String ename, Integer sal) { }
      }
      """);
    Workspace.write(project, "src/model/Emp.java", """
      package model;
      public class Emp {
        private String ename;
        private java.util.Date hired;
        public String getEname() { return ename; }
        public void setEname(String ename) { this.ename = ename; }
        public java.util.Date getHired() { return hired; }
        public void setHired(java.util.Date hired) { this.hired = hired; }
      }
      """);
    // The project is built fully before data controls are made from its types.
    project.build(IncrementalProjectBuilder.FULL_BUILD, null);
    IDataControlContext dcContext = DTRTUtil.createContext(project, IDataControlContext.class).initialize(project, project, null);
    String dept = null;
    // Dept is made first. Only the first id is kept: on the first pass dept is null and takes
    // Dept's id, and on the second pass it is already set and keeps it.
    for (String type : new String[] { "model.Dept", "model.Emp" })
    {
      ICreateDataControlCommand createDC = dcContext.createCommand(ICreateDataControlCommand.class);
      createDC.setStructureSource(StructureSourceFactory.createTypeSource(javaProject.findType(type)))
        .setDataControlType(DataControlType.JAVA_BEAN);
      dcContext.setExecuteCommand(createDC);
      dcContext.execute(null);
      dept = dept != null ? dept : createDC.getDataControl().getId();
    }
    // Saving writes the new data controls before the page context is created on the project.
    dcContext.save(null);

    // The content goes into the panel page through %s; an empty string leaves the panel page
    // empty.
    IFile page = Workspace.write(project, "public_html/dept.amx", """
      <?xml version="1.0" encoding="UTF-8" ?>
      <amx:view xmlns:amx="http://xmlns.oracle.com/adf/mf/amx"><amx:panelPage id="pp1">%s</amx:panelPage></amx:view>
      """.formatted(content));
    fixture.project = project;
    fixture.page = page;
    // the DOM of the page as the editor hands it in
    javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    // The DOM is parsed once here; every later context edits this same object, never a fresh parse
    // of the file.
    fixture.document = factory.newDocumentBuilder().parse(page.getContents());
    reopen(fixture);
    // A copy of dept that the filter lambda can capture.
    String deptId = dept;
    // the data control palette of the page shows the data controls of the page's context
    fixture.name = child(fixture.context.getDataControls(null).stream().filter(dc -> dc.getId().equals(deptId))
      .findFirst().orElseThrow(), "name");
    return fixture;
  }

  /** A new mobile page context on the page of the fixture, editing its DOM. */
  private static void reopen(Page fixture) throws Exception
  {
    // Each call makes a new context on the page file. Whatever the previous context held is
    // dropped; only the DOM and saved files carry over.
    fixture.context = DTRTUtil.createContext(fixture.project, IMobilePageContext.class).initialize(fixture.project, fixture.page, null);
    // Hands the new context the fixture's DOM, so it sees every edit made by earlier contexts.
    DTRTvContextUtil.getManager(fixture.context).setViewPageDocument(fixture.document);
  }
}
