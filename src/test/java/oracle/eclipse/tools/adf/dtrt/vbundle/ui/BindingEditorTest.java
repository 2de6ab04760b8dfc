/*
 * Drives the page definition object editors through their SWT controls the way a user would, then
 * checks what they wrote back. Each @Test hands the name of a public static scenario method to
 * Host.run. Most scenarios open a page definition context and build an editor's control inside a
 * JFace data binding realm. They change widget state and send by hand the events SWT does not send
 * for programmatic changes, then save. The result is checked either by reading the file or by
 * reopening a fresh context on it. The helpers edit, choose, browse and the select overloads hold
 * the shared steps, and dataControlPage and open write the files the scenarios start from.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.find;

import java.util.List;

import oracle.adfdt.model.objects.CtrlAction;
import oracle.binding.meta.OperationDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.OEPEAmxPatterns;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import org.eclipse.jface.wizard.WizardDialog;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui.EditActionBindingWizard;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.BeanDataControlTest;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.BindingSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionChildFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.FormShell;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.pagedef.PageDefinitionContextTest;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.junit.Test;

/**
 * Page definition editors as the page definition context makes them: the executables folder editor
 * (an executable moved in its ordering table), the variables iterator editor (a variable renamed,
 * two added and removed in its table, the refresh condition typed), the action, attribute and
 * boolean binding editors and the action parameters wizard; the iterator, list and tree binding
 * editors with the data controls, collections and attributes chosen in their selection dialogs;
 * the invokeAction and task flow editors; the refresh option chosen in the iterator and
 * invokeAction editors.
 */
public class BindingEditorTest
{
  @Test
  public void executablesFolderEditorMovesTheSelectedExecutableDown() throws Throwable
  {
    // The string is the name of the static scenario method below, so renaming one means renaming
    // the other.
    Host.run(BindingEditorTest.class, "reorder");
  }

  @Test
  public void variablesIteratorEditorRenamesAddsAndRemovesVariablesAndSetsTheRefreshCondition() throws Throwable
  {
    Host.run(BindingEditorTest.class, "variables");
  }

  @Test
  public void actionAndBooleanEditorsShowTheirTypeAndSetTheActionAndTheSelectedValue() throws Throwable
  {
    Host.run(BindingEditorTest.class, "action");
  }

  /** The text a form text shows. */
  private static String text(FormText formText)
  {
    try
    {
      // The shown text is read through FormText's private model field and that object's
      // getAccessibleText method, both looked up by name with reflection. A change of either name
      // inside the forms library surfaces here as an IllegalStateException wrapping the reflective
      // failure.
      java.lang.reflect.Field field = FormText.class.getDeclaredField("model");
      field.setAccessible(true);
      Object model = field.get(formText);
      // The method is looked up on the runtime class of the model, since its declared type is not
      // known here.
      return (String)model.getClass().getMethod("getAccessibleText").invoke(model);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public static void action() throws Throwable
  {
    // A button binding is spliced in at the start of bindings: attribute name on
    // employeesIterator, with the value list false then true. The bindings name and Next are
    // looked up by id from PAGE_DEF itself.
    IPageDefinitionContext context = PageDefinitionContextTest.open(PageDefinitionContextTest.PAGE_DEF.replace("<bindings>",
      "<bindings><button IterBinding=\"employeesIterator\" id=\"active\"><AttrNames><Item Value=\"name\"/></AttrNames><ValueList><Item Value=\"false\"/><Item Value=\"true\"/></ValueList></button>"));
    // The file is taken while the context is open so that a second context can be created on it
    // after this one is disposed.
    IFile file = context.getAccessibleFile(context.getPageDefinition());
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      PageDefinition pageDefinition = (PageDefinition)context.getPageDefinition();
      IUIObjectEditor attributeEditor = context.createObjectEditor(IUIObjectEditor.class, PageDefinitionContextTest.binding(pageDefinition, "name"));
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, PageDefinitionContextTest.binding(pageDefinition, "Next"));
      IUIObjectEditor booleanEditor = context.createObjectEditor(IUIObjectEditor.class, PageDefinitionContextTest.binding(pageDefinition, "active"));
      // Editor controls are built with the display realm as the default realm, so any JFace data
      // binding observables they create find one.
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite attribute = (Composite)attributeEditor.createControl(null, form.toolkit, form.shell);
        // The second FormText of each editor names the binding's type: attributeValues for name,
        // action for Next.
        assertEquals("attributeValues", text(find(attribute, FormText.class).get(1)).trim());
        Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
        assertEquals("action", text(find(control, FormText.class).get(1)).trim());
        Combo action = find(control, Combo.class).get(0);
        assertEquals("ACTION_NEXT", action.getText());
        // SWT's select changes the combo without sending an event, so Selection is sent by hand
        // for the editor's listener to write the new action. The same pairing of setSelection and
        // Selection is used for both buttons below.
        action.select(action.indexOf("ACTION_PREVIOUS"));
        action.notifyListeners(SWT.Selection, new Event());
        // The first button of the action editor is the requires update model check box, which
        // starts checked for Next and is cleared here.
        Button requiresUpdateModel = find(control, Button.class).get(0);
        assertTrue(requiresUpdateModel.getSelection());
        requiresUpdateModel.setSelection(false);
        requiresUpdateModel.notifyListeners(SWT.Selection, new Event());

        // The boolean editor's first button shows the selected value. It starts unchecked and is
        // checked, which must come back as isBoolValue true.
        Button selectedValue = find((Composite)booleanEditor.createControl(null, form.toolkit, form.shell), Button.class).get(0);
        assertFalse(selectedValue.getSelection());
        selectedValue.setSelection(true);
        selectedValue.notifyListeners(SWT.Selection, new Event());
      });
      // One save writes all three edits. The editors are disposed only after it.
      context.save(null);
      editor.dispose();
      attributeEditor.dispose();
      booleanEditor.dispose();
    }
    finally
    {
      context.dispose();
    }
    // A fresh context on the same file sees only what was saved, not state the editors held in
    // memory.
    context = DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(file.getProject(), file, null);
    try
    {
      ICtrlAction next = (ICtrlAction)PageDefinitionContextTest.binding((PageDefinition)context.getPageDefinition(), "Next");
      assertEquals(ActionOptions.ACTION_PREVIOUS, next.getActionOptions());
      assertFalse(next.isRequiresUpdateModel());
      assertTrue(((ICtrlBool)PageDefinitionContextTest.binding((PageDefinition)context.getPageDefinition(), "active")).isBoolValue());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void actionParametersWizardShowsTheMethodSignatureAndKeepsTheParameters() throws Throwable
  {
    Host.run(BindingEditorTest.class, "parameters");
  }

  public static void parameters() throws Throwable
  {
    // The project holds the Dept, Emp and Job sources, but only Dept gets a data control here.
    IJavaProject javaProject = BeanDataControlTest.javaProject(BeanDataControlTest.DEPT, BeanDataControlTest.EMP, JOB);
    IDataControlContext dataControlContext = BeanDataControlTest.context(javaProject.getProject());
    IDataControl dept = BeanDataControlTest.create(dataControlContext, javaProject.findType("model.Dept"), null).getDataControl();
    // The fourth child (index 3) of Dept's structure is turned into the operation definition
    // handed to the wizard, which shows it as hire(String).
    OperationDefinition hire = (OperationDefinition)StructureUtil.toNamedDefinition(dept.getStructureObject().getChildren().get(3));
    // The methodAction carries one NamedData parameter, who, with an EL value. The scenario checks
    // that this parameter survives the wizard's finish unchanged.
    IPageDefinitionContext context = PageDefinitionContextTest.open(PageDefinitionContextTest.PAGE_DEF.replace("<bindings>",
      "<bindings><methodAction id=\"hire\" DataControl=\"Dept\" MethodName=\"hire\" Action=\"invokeMethod\"><NamedData NDName=\"who\" NDType=\"java.lang.String\" NDValue=\"#{pageFlowScope.who}\"/></methodAction>"));
    IFile file = context.getAccessibleFile(context.getPageDefinition());
    Shell shell = new Shell(Display.getDefault());
    try
    {
      IControlBinding binding = PageDefinitionContextTest.binding((PageDefinition)context.getPageDefinition(), "hire");
      // The wizard gets the CtrlAction under the binding facade and is built straight onto a plain
      // shell without a WizardDialog. addPages must come before createPageControls so there are
      // pages to create.
      EditActionBindingWizard wizard = new EditActionBindingWizard((CtrlAction)binding.getDecoratedObject(), hire);
      wizard.addPages();
      wizard.createPageControls(shell);
      // Every Text in the shell, in the order found: the data control name, then the method
      // signature. A third Text would fail the equality.
      List<String> texts = find(shell, Text.class).stream().map(Text::getText).toList();
      assertEquals(List.of("Dept", "hire(String)"), texts);
      Table table = find(shell, Table.class).get(0);
      // Row 0, column 0 of the parameters table holds the parameter name who.
      assertEquals("who", table.getItem(0).getText(0));
      // performFinish must report success. The save after it writes whatever it applied to the
      // binding.
      assertTrue(wizard.performFinish());
      context.save(null);
      wizard.dispose();
    }
    finally
    {
      // Disposal runs even when an assertion fails: the shell first, then the page context, then
      // the data control context.
      shell.dispose();
      context.dispose();
      dataControlContext.dispose();
    }
    // The file is read after all disposal. The who NamedData must still be there exactly as
    // written.
    String xml = Workspace.read(file);
    assertTrue(xml, xml.contains("<NamedData NDName=\"who\" NDType=\"java.lang.String\" NDValue=\"#{pageFlowScope.who}\"/>"));
  }

  @Test
  public void methodBoundAsAButtonOnAPageTakesTheParametersTypedInTheParametersWizard() throws Throwable
  {
    Host.run(BindingEditorTest.class, "bindMethod");
  }

  @SuppressWarnings("unchecked")
  public static void bindMethod() throws Throwable
  {
    // Store has one method with a String and an int parameter, so the wizard's table has two rows,
    // name then id.
    IJavaProject javaProject = BeanDataControlTest.javaProject("""
        package model;
        public class Store {
          public String findProduct(String name, int id) { return null; }
        }
        """);
    IProject project = javaProject.getProject();
    IDataControlContext dataControls = BeanDataControlTest.context(project);
    BeanDataControlTest.create(dataControls, javaProject.findType("model.Store"), null);
    // The data control is saved and its context disposed before the page context is created, so
    // the page context finds it in the project.
    dataControls.save(null);
    dataControls.dispose();
    // The view holds a single panelPage with no whitespace around it, so the document element's
    // first child is that panelPage.
    IFile page = Workspace.write(project, "public_html/store.amx",
      "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><amx:panelPage id=\"pp1\"/></amx:view>");
    // The page is parsed namespace aware so the amx prefix stays bound to its namespace. The
    // parsed document is then given to the context's manager as the view page document.
    javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    org.w3c.dom.Document document = factory.newDocumentBuilder().parse(page.getContents());
    IMobilePageContext context = DTRTUtil.createContext(project, IMobilePageContext.class).initialize(project, page, null);
    try
    {
      DTRTvContextUtil.getManager(context).setViewPageDocument(document);
      IDataControlObject findProduct = context.getDataControls(null).get(0).getChildren().stream()
        .filter(child -> "findProduct".equals(child.getId())).findFirst().orElseThrow();
      // The bind position puts the new widget under the panelPage. A null next sibling gives no
      // node to insert before.
      IViewPageContext.IBindPosition position = new IViewPageContext.IBindPosition()
      {
        public org.w3c.dom.Node getParentNode() { return document.getDocumentElement().getFirstChild(); }
        public org.w3c.dom.Node getNextSibling() { return null; }
      };
      // The executor is typed to IBindCommand, and its command takes the widget to create.
      IWizardCommandExecutor<IBindCommand> executor = context.createCommandExecutor(IWizardCommandExecutor.class, IBindCommand.class);
      // From the widgets offered for findProduct at that position, the one whose id is the command
      // button pattern is picked. orElseThrow fails the scenario if none is offered.
      executor.getCommand().setWidget(context.getCreateWidgets(position, findProduct).stream()
        .filter(widget -> OEPEAmxPatterns.COMMAND_BUTTON.equals(((IInternalWidget)widget).getId())).findFirst().orElseThrow());
      executor.createWizardPages();
      // The steps given to Widgets.answer act on a WizardDialog. They check the signature in the
      // second Text, fill the value column of both parameter rows, and press Finish.
      Widgets.answer(WizardDialog.class, dialog -> {
        Table table = find(dialog.getShell(), Table.class).get(0);
        assertEquals("findProduct(String, int)", find(dialog.getShell(), Text.class).get(1).getText());
        // JFace keeps each ViewerColumn in its column's data under org.eclipse.jface.columnViewer.
        // Through it the viewer is reached, whose editElement opens the cell editor as a click
        // would.
        ColumnViewer viewer = ((ViewerColumn)table.getColumn(2).getData("org.eclipse.jface.columnViewer")).getViewer();
        // values[row] follows parameter order: row 0, name, gets the EL expression, and row 1, id,
        // gets 7.
        String[] values = { "#{pageFlowScope.name}", "7" };
        for (int row = 0; row < 2; row++)
        {
          viewer.editElement(table.getItem(row).getData(), 2);
          // The visible CCombo is taken as the cell being edited. Any other CCombo children of the
          // table are passed over by the filter.
          CCombo cell = find(table, CCombo.class).stream().filter(CCombo::getVisible).findFirst().get();
          cell.setText(values[row]);
          // DefaultSelection, as Enter sends it, applies the typed text to the row.
          cell.notifyListeners(SWT.DefaultSelection, new Event());
        }
        Widgets.click(Widgets.button(dialog.getShell(), IDialogConstants.FINISH_LABEL));
      });
      // execute runs the bind command. The save then writes the page definition the bind produced.
      executor.execute(null);
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    // The page definition is looked for under adfmsrc, in a folder named after the project, as
    // storePageDef.xml after store.amx.
    String xml = Workspace.read(project.getFile("adfmsrc/" + project.getName() + "/pageDefs/storePageDef.xml"));
    // NDType follows the Java parameter types, String and int, and NDValue holds the typed values.
    assertTrue(xml, xml.contains("<NamedData NDName=\"name\" NDType=\"java.lang.String\" NDValue=\"#{pageFlowScope.name}\"/>"));
    assertTrue(xml, xml.contains("<NamedData NDName=\"id\" NDType=\"int\" NDValue=\"7\"/>"));
  }

  public static void reorder() throws Throwable
  {
    // open() gives three executables in order: variables, EmpDCIterator, DeptDCIterator.
    IPageDefinitionContext context = open();
    IFile file = context.getAccessibleFile(context.getPageDefinition());
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      IObject executables = null;
      // The executables folder is found among the page definition's children by its folder type.
      // If several match, the last one wins; if none does, executables stays null.
      for (Object child : ((PageDefinition)context.getPageDefinition()).getChildren())
        if (PageDefinitionChildFolder.FolderType.getFolderType(child) == PageDefinitionChildFolder.FolderType.EXECUTABLES)
          executables = (IObject)child;
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, executables);
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
        List<Table> tables = find(control, Table.class);
        // The ordering table is the last Table in the editor's control.
        Table ordering = tables.get(tables.size() - 1);
        ImageHyperlink up = link(control, "Move Up");
        ImageHyperlink down = link(control, "Move Down");
        // With nothing selected yet, Move Down is disabled.
        assertFalse(down.isEnabled());

        ordering.setSelection(0);
        ordering.notifyListeners(SWT.Selection, new Event());
        // Row 0 is the first executable, so it cannot go up. Row 1, EmpDCIterator, can move both
        // ways.
        assertFalse("the first executable cannot move up", up.isEnabled());
        ordering.setSelection(1);
        ordering.notifyListeners(SWT.Selection, new Event());
        assertTrue(up.isEnabled() && down.isEnabled());
        // A KeyDown with Enter on the hyperlink activates it as a click would.
        Event enter = new Event();
        enter.character = '\r';
        down.notifyListeners(SWT.KeyDown, enter);
        // Moving row 1 down swaps it with row 2, so row 1 becomes DeptDCIterator and row 2
        // EmpDCIterator.
        assertEquals("DeptDCIterator", ordering.getItem(1).getText());
        assertEquals("EmpDCIterator", ordering.getItem(2).getText());
      });
      context.save(null);
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
    String xml = Workspace.read(file);
    // Comparing the positions of the two id attributes in the saved XML checks the order was
    // saved: DeptDCIterator must come first.
    assertTrue(xml, xml.indexOf("id=\"DeptDCIterator\"") < xml.indexOf("id=\"EmpDCIterator\""));
  }

  public static void variables() throws Throwable
  {
    IPageDefinitionContext context = open();
    IFile file = context.getAccessibleFile(context.getPageDefinition());
    // The list is filled inside the realm lambda and read after it, so it is created out here as
    // an effectively final local.
    List<ICommand> removes = new java.util.ArrayList<ICommand>();
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class,
        (IObject)((PageDefinition)context.getPageDefinition()).getVariablesIterator());
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
        // The first table lists the variables, and row 0 holds searchText from open().
        Table table = find(control, Table.class).get(0);
        assertEquals("searchText", table.getItem(0).getText(0));
        // the name cell edited as a double click starts it, and applied with Enter
        ColumnViewer viewer = ((ViewerColumn)table.getColumn(0).getData("org.eclipse.jface.columnViewer")).getViewer();
        viewer.editElement(table.getItem(0).getData(), 0);
        Text cell = find(table, Text.class).get(0);
        cell.setText("query");
        cell.notifyListeners(SWT.DefaultSelection, new Event());
        assertEquals("query", table.getItem(0).getText(0));

        // Tool item 0 of the first toolbar adds a variable. Pressed twice, it puts NewVariable1 at
        // row 1 and NewVariable2 after it.
        ToolItem add = find(control, ToolBar.class).get(0).getItem(0);
        add.notifyListeners(SWT.Selection, new Event());
        add.notifyListeners(SWT.Selection, new Event());
        assertEquals("NewVariable1", table.getItem(1).getText(0));

        List<Text> texts = find(control, Text.class);
        // The refresh condition field is the second-to-last Text in the control. FocusOut stands
        // for leaving the field.
        Text refreshCondition = texts.get(texts.size() - 2);
        refreshCondition.setText("#{pageFlowScope.ready}");
        refreshCondition.notifyListeners(SWT.FocusOut, new Event());

        // the two new variables selected and removed one after the other
        for (int i = 0; i < 2; i++)
        {
          table.setSelection(1);
          table.notifyListeners(SWT.Selection, new Event());
          // Tool item 1 removes the selected row. The first pass removes NewVariable1 at row 1,
          // which moves NewVariable2 up to row 1 for the second pass.
          find(control, ToolBar.class).get(0).getItem(1).notifyListeners(SWT.Selection, new Event());
          // Each remove command is inserted at the front, so the list ends as [remove of
          // NewVariable2, remove of NewVariable1].
          removes.add(0, context.getMostRecentCommand());
        }
        // Only the renamed query row is left.
        assertEquals(1, table.getItemCount());
      });
      // The first save must hold neither new variable.
      context.save(null);
      String xml = Workspace.read(file);
      assertFalse(xml, xml.contains("NewVariable"));
      // The undos run in list order, which is the reverse of the removes: NewVariable2 comes back
      // first, then NewVariable1, so each undo meets the state its command left. undo is called on
      // OEPEExecutableContextImpl, so the context must be of that type.
      for (ICommand remove : removes)
        ((OEPEExecutableContextImpl)context).undo(remove, null);
      // The second save writes the undone state. The checks below are made on it after disposal.
      context.save(null);
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
    String xml = Workspace.read(file);
    assertTrue(xml, xml.contains("<variable Name=\"query\" Type=\"java.lang.String\"/>"));
    assertTrue(xml, xml.contains("<variable Name=\"NewVariable1\" Type=\"java.lang.String\"/>"));
    assertTrue(xml, xml.contains("<variable Name=\"NewVariable2\" Type=\"java.lang.String\"/>"));
    // (?s) lets .* cross line breaks, and [^>]* keeps the match inside the variableIterator start
    // tag, so the RefreshCondition must be an attribute of that tag.
    assertTrue(xml, xml.matches("(?s).*<variableIterator [^>]*RefreshCondition=\"#\\{pageFlowScope.ready}\".*"));
  }

  @Test
  public void iteratorEditorsTakeTheDataControlAndCollectionChosenInTheirDialogs() throws Throwable
  {
    Host.run(BindingEditorTest.class, "iterators");
  }

  public static void iterators() throws Throwable
  {
    // Three executables over the Dept data control: a plain iterator, an accessor iterator whose
    // master is DeptIterator, and a method iterator over hire.result, with hire as a methodAction
    // binding.
    IPageDefinitionContext context = dataControlPage("""
        <iterator Binds="root" RangeSize="25" DataControl="Dept" id="DeptIterator"/>
        <accessorIterator MasterBinding="DeptIterator" RangeSize="25" DataControl="Dept" id="empsIterator"/>
        <methodIterator Binds="hire.result" DataControl="Dept" RangeSize="25" BeanClass="java.lang.String" id="hireIterator"/>
        """, "<methodAction id=\"hire\" Action=\"invokeMethod\" MethodName=\"hire\" DataControl=\"Dept\"/>");
    // Each edit saves the same context. The file returned by the first edit is the one reopened at
    // the end. browse 0 opens the data control dialog, where top-level Emp is picked, and the
    // first combo, the refresh option, is set to always.
    IFile file = edit(context, control -> {
      choose(browse(control, 0), "Emp");
      select(find(control, Combo.class).get(0), "always");
    }, executable(context, 0));
    // For the accessor iterator, Dept is expanded and its emps collection picked.
    edit(context, control -> choose(browse(control, 0), "Dept", "emps"), executable(context, 1));
    edit(context, control -> {
      // the method action whose result the method iterator goes over
      assertEquals("hire", text(find(control, FormText.class).get(3)).trim());
      choose(browse(control, 0), "Emp");
    }, executable(context, 2));
    // The reopened context checks all three saves: Emp and ALWAYS on executable 0, emps as VOName
    // on 1, Emp on 2.
    context = DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(file.getProject(), file, null);
    try
    {
      List<?> executables = ((PageDefinition)context.getPageDefinition()).getExecutables();
      assertEquals("Emp", ((IteratorBinding)executables.get(0)).getDataControlName());
      assertEquals(RefreshOption.PNAME_OPTION_ALWAYS, ((IteratorBinding)executables.get(0)).getImplicitRefreshFlagEnum());
      assertEquals("emps", ((IteratorBinding)executables.get(1)).getVOName());
      assertEquals("Emp", ((IteratorBinding)executables.get(2)).getDataControlName());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void listEditorTakesTheTargetAndTheStringListSourceChosenInItsDialogs() throws Throwable
  {
    Host.run(BindingEditorTest.class, "list");
  }

  public static void list() throws Throwable
  {
    // The Job iterator and its titles accessor iterator, with a list binding title that has no
    // attribute yet.
    IPageDefinitionContext context = dataControlPage("""
        <iterator Binds="root" RangeSize="25" DataControl="Job" id="JobIterator"/>
        <accessorIterator MasterBinding="JobIterator" Binds="titles" RangeSize="25" DataControl="Job" id="titlesIterator"/>
        """, "<list IterBinding=\"JobIterator\" ListOperMode=\"setAttribute\" id=\"title\"/>");
    // Validating before any edit shows the missing-attribute message, so its absence after the
    // edits comes from them.
    String unset = context.validate(binding(context, "title"), null).toString();
    assertTrue(unset, unset.contains("No attribute of 'title' is set."));
    IFile file = edit(context, control -> {
      // browse 0 picks the target attribute, Job then title.
      choose(browse(control, 0), "Job", "title");
      // the iterator over the collection of strings is offered with it
      choose(browse(control, 1), "Job", "titles");
      // The first Combo sets the list display attribute to element.
      Combo display = find(control, Combo.class).get(0);
      display.select(display.indexOf("element"));
      display.notifyListeners(SWT.Selection, new Event());
    }, binding(context, "title"));
    // The context is disposed before a second one opens the same file.
    context.dispose();
    context = DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(file.getProject(), file, null);
    try
    {
      ICtrlList list = (ICtrlList)binding(context, "title");
      // The expected values are the target iterator, the target attribute, the list source
      // iterator and the display attribute, in that order.
      assertEquals(List.of("JobIterator", "title", "titlesIterator", "element"),
        List.of(list.getIterBindingName(), list.getAttrNames()[0], list.getListIteratorBindingName(), list.getListDisplayAttrNames()[0]));
      // the strings of the list can be assigned to the string attribute, and are shown
      String messages = context.validate(list, null).toString();
      assertFalse(messages, messages.contains("cannot be assigned") || messages.contains("type of the list source")
        || messages.contains("display attribute"));
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void treeEditorTakesTheCollectionChosenInItsDialogAndSavesAnAddedNode() throws Throwable
  {
    Host.run(BindingEditorTest.class, "tree");
  }

  public static void tree() throws Throwable
  {
    // The tree binding starts on JobIterator with one rule, for model.Dept, showing name.
    IPageDefinitionContext context = dataControlPage("""
        <iterator Binds="root" RangeSize="25" DataControl="Job" id="JobIterator"/>
        <accessorIterator MasterBinding="JobIterator" Binds="depts" RangeSize="25" DataControl="Job" id="deptsIterator"/>
        """, "<tree IterBinding=\"JobIterator\" id=\"depts\"><nodeDefinition DefName=\"model.Dept\" Name=\"Dept\"><AttrNames><Item Value=\"name\"/></AttrNames></nodeDefinition></tree>");
    // The first edit picks the collection Job then depts. The check below expects this to put the
    // tree on deptsIterator.
    IFile file = edit(context, control -> choose(browse(control, 0), "Job", "depts"), binding(context, "depts"));
    edit(context, control -> {
      Tree nodes = find(control, Tree.class).get(0);
      select(nodes, nodes.getItem(0));
      // the add button's menu offers the accessors of the selected node
      ToolItem add = browse(control, 1);
      // browse 1 is the add tool item. Its data is an ActionContributionItem, whose action's menu
      // creator builds the drop-down menu. Sending Selection to its emps item adds the rule for
      // that accessor.
      org.eclipse.swt.widgets.Menu menu = ((ActionContributionItem)add.getData()).getAction().getMenuCreator().getMenu(add.getParent());
      java.util.Arrays.stream(menu.getItems()).filter(item -> "emps".equals(item.getText())).findFirst().get()
        .notifyListeners(SWT.Selection, new Event());
      // the selected node's attributes: one added and set to another attribute of it, one removed
      Table attributes = find(control, Table.class).get(0);
      // The first node is selected again before its attributes are read. Row 0 holds name.
      select(nodes, nodes.getItem(0));
      assertEquals("name", attributes.getItem(0).getText());
      // id is added as the last row. Then row 0, name, is removed with tool item 4, which leaves
      // id at row 0.
      addAttribute(control, attributes, "id");
      attributes.setSelection(0);
      attributes.notifyListeners(SWT.Selection, new Event());
      browse(control, 4).notifyListeners(SWT.Selection, new Event());
      assertEquals("id", attributes.getItem(0).getText());
      // The first node's first child is the node the emps item added. It takes ename.
      select(nodes, nodes.getItem(0).getItem(0));
      addAttribute(control, attributes, "ename");
    }, binding(context, "depts"));
    // The context is disposed before a second one reads the saved file.
    context.dispose();
    context = DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(file.getProject(), file, null);
    try
    {
      ICtrlHier tree = (ICtrlHier)binding(context, "depts");
      assertEquals("deptsIterator", tree.getIterBindingName());
      // the tree goes over the collection of its iterator, not over an attribute of it
      assertTrue(tree.getAttrNames() == null || tree.getAttrNames().length == 0);
      List<ICtrlHierTypeBinding> rules = tree.getNodeDefinitions();
      // The added rule follows the original one, and only the Dept rule has the emps accessor.
      assertEquals(List.of("model.Dept", "model.Emp"), rules.stream().map(ICtrlHierTypeBinding::getViewDefName).toList());
      assertEquals(List.of("emps"), List.of(rules.get(0).getAccessorNamesArray()));
      assertEquals(List.of(List.of("id"), List.of("ename")), rules.stream()
        .map(rule -> rule.getAttributes().getItems().stream().map(ICtrlHierAttributeItem::getAttrName).toList()).toList());
    }
    finally
    {
      context.dispose();
    }
  }

  /** Selects the item of the tree as a click does. */
  private static void select(Tree tree, TreeItem item)
  {
    // setSelection sends no event, so Selection is sent by hand. It carries the item, since
    // listeners may read event.item.
    tree.setSelection(item);
    Event select = new Event();
    select.item = item;
    tree.notifyListeners(SWT.Selection, select);
  }

  /** Presses the add button of the attribute table and picks the attribute in the new row's cell. */
  private static void addAttribute(Composite control, Table attributes, String name)
  {
    // Tool item 3 appends a row labelled newAttribute.
    browse(control, 3).notifyListeners(SWT.Selection, new Event());
    TableItem row = attributes.getItem(attributes.getItemCount() - 1);
    assertEquals("newAttribute", row.getText());
    ((ViewerColumn)attributes.getColumn(0).getData("org.eclipse.jface.columnViewer")).getViewer().editElement(row.getData(), 0);
    CCombo cell = find(attributes, CCombo.class).stream().filter(CCombo::getVisible).findFirst().get();
    // Selection then DefaultSelection stand for a pick in the drop-down followed by Enter, which
    // applies it. If the name is absent, indexOf gives -1 and the final assertion fails.
    cell.select(cell.indexOf(name));
    cell.notifyListeners(SWT.Selection, new Event());
    cell.notifyListeners(SWT.DefaultSelection, new Event());
    assertEquals(name, attributes.getItem(attributes.getItemCount() - 1).getText());
  }

  @Test
  public void invokeActionAndTaskFlowEditorsSetTheActionAndTheTaskFlow() throws Throwable
  {
    Host.run(BindingEditorTest.class, "executables");
  }

  public static void executables() throws Throwable
  {
    // An invokeAction bound to Next and a taskFlow are appended at the end of executables. The
    // scenario reaches them as executables 3 and 4.
    IPageDefinitionContext context = PageDefinitionContextTest.open(PageDefinitionContextTest.PAGE_DEF.replace("</executables>",
      "<invokeAction Binds=\"Next\" id=\"goNext\"/><taskFlow xmlns=\"http://xmlns.oracle.com/adf/controller/binding\" id=\"flow\" taskFlowId=\"/WEB-INF/a.xml#a\"/></executables>"));
    IFile file = edit(context, control -> {
      // In the invokeAction editor, the dialog picks the save action and the first combo sets the
      // refresh option to deferred.
      choose(browse(control, 0), "save");
      select(find(control, Combo.class).get(0), "deferred");
    }, executable(context, 3));
    edit(context, control -> {
      // In the task flow editor, Text 0 holds the task flow id and Text 2 the active expression,
      // and Combo 1 sets the activation.
      List<Text> texts = find(control, Text.class);
      assertEquals("/WEB-INF/a.xml#a", texts.get(0).getText());
      type(texts.get(0), "/WEB-INF/b.xml#b");
      Combo activation = find(control, Combo.class).get(1);
      activation.select(activation.indexOf("conditional"));
      activation.notifyListeners(SWT.Selection, new Event());
      type(texts.get(2), "#{pageFlowScope.show}");
    }, executable(context, 4));
    // The context is disposed before a second one reads the saved file.
    context.dispose();
    context = DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(file.getProject(), file, null);
    try
    {
      assertEquals("save", ((IActionBindingReference)executable(context, 3)).getBindsName());
      assertEquals(RefreshOption.PNAME_OPTION_DEFER, ((IActionBindingReference)executable(context, 3)).getImplicitRefreshFlagEnum());
      DTTaskFlowBinding flow = (DTTaskFlowBinding)executable(context, 4);
      // All three task flow settings are checked at once as one list: id, activation, active
      // expression.
      assertEquals(List.of("/WEB-INF/b.xml#b", ActivationOptions.CONDITIONAL, "#{pageFlowScope.show}"),
        List.of(flow.getTaskFlowId(), flow.getActivationEnum(), flow.getActive()));
    }
    finally
    {
      context.dispose();
    }
  }

  /** Chooses the item with the label in the combo. */
  private static void select(Combo combo, String label)
  {
    // If the label is absent, indexOf gives -1, which SWT's select ignores. The combo keeps its
    // selection and the event is still sent.
    combo.select(combo.indexOf(label));
    combo.notifyListeners(SWT.Selection, new Event());
  }

  /** Types the text into the field and leaves it. */
  private static void type(Text text, String value)
  {
    // setText and a FocusOut stand for typing and then leaving the field.
    text.setText(value);
    text.notifyListeners(SWT.FocusOut, new Event());
  }

  private static IObject binding(IPageDefinitionContext context, String id)
  {
    // Looks the binding up by id on the context's current page definition.
    return PageDefinitionContextTest.binding((PageDefinition)context.getPageDefinition(), id);
  }

  private static IObject executable(IPageDefinitionContext context, int index)
  {
    // Executables are indexed in document order. An index past the end throws
    // IndexOutOfBoundsException.
    return (IObject)((PageDefinition)context.getPageDefinition()).getExecutables().get(index);
  }

  /**
   * Job has a String title property and two list accessors, titles of String and depts of Dept.
   * The list and tree scenarios pick these in their dialogs.
   */
  private static final String JOB = """
      package model;
      import java.util.List;
      public class Job {
        private String title;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public List<String> getTitles() { return null; }
        public List<Dept> getDepts() { return null; }
      }
      """;

  /** A page definition with the executables and bindings in a project with bean data controls of Dept, Emp and Job. */
  private static IPageDefinitionContext dataControlPage(String executables, String bindings) throws Exception
  {
    // One data control each for Dept, Emp and Job is created, saved and its context disposed
    // before the page context is opened.
    IJavaProject javaProject = BeanDataControlTest.javaProject(BeanDataControlTest.DEPT, BeanDataControlTest.EMP, JOB);
    IProject project = javaProject.getProject();
    IDataControlContext dataControls = BeanDataControlTest.context(project);
    BeanDataControlTest.create(dataControls, javaProject.findType("model.Dept"), null);
    BeanDataControlTest.create(dataControls, javaProject.findType("model.Emp"), null);
    BeanDataControlTest.create(dataControls, javaProject.findType("model.Job"), null);
    dataControls.save(null);
    dataControls.dispose();
    // The lower-cased project name is the package in each data control path; a project named Demo
    // gives demo.Dept.
    String pkg = project.getName().toLowerCase();
    String adfm = Workspace.read(project.getFile("adfmsrc/META-INF/adfm.xml"));
    // A DataBindingRegistry entry pointing at view/DataBindings.cpx is inserted just before the
    // closing MetadataDirectory tag. If that tag is absent, replace leaves the file unchanged.
    Workspace.write(project, "adfmsrc/META-INF/adfm.xml", adfm.replace("</MetadataDirectory>", "<DataBindingRegistry path=\"view/DataBindings.cpx\"/></MetadataDirectory>"));
    // Data control usages for Dept, Emp and Job are written into the CPX's empty dataControlUsages
    // element.
    Workspace.write(project, "adfmsrc/view/DataBindings.cpx", CPX.replace("<dataControlUsages/>",
      "<dataControlUsages><dc id=\"Dept\" path=\"PKG.Dept\"/><dc id=\"Emp\" path=\"PKG.Emp\"/><dc id=\"Job\" path=\"PKG.Job\"/></dataControlUsages>".replace("PKG", pkg)));
    // The file's path matches the CPX usage view.pageDefs.mainPageDef.
    IFile file = Workspace.write(project, "adfmsrc/view/pageDefs/mainPageDef.xml", PAGE.replace("EXECUTABLES", executables).replace("BINDINGS", bindings));
    return DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(project, file, null);
  }

  /**
   * Steps taken on an editor's control. Unlike Runnable, act may throw checked exceptions, which
   * edit carries out of the realm.
   */
  interface User
  {
    void act(Composite control) throws Exception;
  }

  /** Opens the editor of the object in a shell, lets the user act on it and saves the context; answers the file. */
  private static IFile edit(IPageDefinitionContext context, User user, IObject object) throws Throwable
  {
    IFile file = context.getAccessibleFile(context.getPageDefinition());
    Display display = Display.getDefault();
    Shell shell = new Shell(display);
    FormToolkit toolkit = new FormToolkit(display);
    IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, object);
    // The realm's Runnable cannot throw checked exceptions, so any Throwable is parked in this
    // one-element array and rethrown after the run. The save happens only when nothing failed.
    Throwable[] failure = new Throwable[1];
    try
    {
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        try
        {
          user.act((Composite)editor.createControl(null, toolkit, shell));
        }
        catch (Throwable e)
        {
          failure[0] = e;
        }
      });
      if (failure[0] != null)
        throw failure[0];
      context.save(null);
    }
    finally
    {
      // Editor, toolkit and shell are disposed whether or not the steps failed. The context stays
      // open for the caller.
      editor.dispose();
      toolkit.dispose();
      shell.dispose();
    }
    return file;
  }

  /** The tool item (a browse button) of the editor with the index. */
  private static ToolItem browse(Composite control, int index)
  {
    // Tool items of all toolbars are flattened in the order find returns them, so the index counts
    // across toolbars; in the tree editor, 1 adds a node, 3 adds an attribute and 4 removes one.
    return find(control, ToolBar.class).stream().flatMap(bar -> java.util.Arrays.stream(bar.getItems())).toList().get(index);
  }

  /**
   * Presses the button, which opens a selection dialog, and in the dialog expands and selects the
   * items with the labels, and presses OK.
   */
  private static void choose(ToolItem button, String... labels)
  {
    Display display = button.getDisplay();
    // The failure starts as an AssertionError. If pressing the button opens no dialog whose event
    // loop runs the queued steps, that error is what is thrown.
    Throwable[] failure = { new AssertionError("no dialog opened") };
    // asyncExec queues the steps. They run when the dialog opened by the button below dispatches
    // events, and their first act is to clear the failure.
    display.asyncExec(() -> {
      failure[0] = null;
      Shell dialog = null;
      // JFace stores a window as the data of its shell, so the selection dialog's shell is found
      // through it. The last match wins.
      for (Shell open : display.getShells())
        if (open.getData() instanceof BindingSelectionDialog)
          dialog = open;
      try
      {
        Tree tree = find(dialog, Tree.class).get(0);
        TreeItem item = null;
        // Each label after the first is looked for among the children of the item found before it,
        // so the labels form a path from a top-level item.
        for (String label : labels)
        {
          if (item != null)
          {
            // setExpanded sends no SWT.Expand event, so the event is sent first, for listeners
            // that fill in children on expansion.
            Event expand = new Event();
            expand.item = item;
            tree.notifyListeners(SWT.Expand, expand);
            item.setExpanded(true);
          }
          TreeItem[] items = item == null ? tree.getItems() : item.getItems();
          // If a label is missing, the error lists the labels that were there.
          item = java.util.Arrays.stream(items).filter(each -> label.equals(each.getText())).findFirst()
            .orElseThrow(() -> new AssertionError(label + " in " + java.util.Arrays.stream(items).map(TreeItem::getText).toList()));
        }
        tree.setSelection(item);
        Event select = new Event();
        select.item = item;
        tree.notifyListeners(SWT.Selection, select);
        // OK is pressed by sending Selection to the button whose text is the dialog OK label.
        find(dialog, Button.class).stream().filter(b -> IDialogConstants.OK_LABEL.equals(b.getText())).findFirst().get()
          .notifyListeners(SWT.Selection, new Event());
      }
      catch (Throwable e)
      {
        // On failure the dialog is closed, so its event loop ends and the button press below
        // returns.
        failure[0] = e;
        if (dialog != null)
          dialog.close();
      }
    });
    // The press blocks until the dialog closes, so the failure is final when it is checked.
    button.notifyListeners(SWT.Selection, new Event());
    // A recorded failure is rethrown: runtime exceptions as they are, anything else cast to Error.
    if (failure[0] instanceof RuntimeException)
      throw (RuntimeException)failure[0];
    if (failure[0] != null)
      throw (Error)failure[0];
  }

  /**
   * The CPX maps /main.amx to the mainPageDef usage, and its empty dataControlUsages element is
   * filled by dataControlPage.
   */
  private static final String CPX = """
      <?xml version="1.0" encoding="UTF-8"?>
      <Application xmlns="http://xmlns.oracle.com/adfm/application" version="11.1.1.0.0" id="DataBindings" Package="view" ClientType="Generic">
        <pageMap><page path="/main.amx" usageId="view_mainPageDef"/></pageMap>
        <pageDefinitionUsages><page id="view_mainPageDef" path="view.pageDefs.mainPageDef"/></pageDefinitionUsages>
        <dataControlUsages/>
      </Application>
      """;

  /**
   * EXECUTABLES and BINDINGS are placeholders, each replaced with raw XML before the page is
   * written.
   */
  private static final String PAGE = """
      <?xml version="1.0" encoding="UTF-8"?>
      <pageDefinition xmlns="http://xmlns.oracle.com/adfm/uimodel" version="11.1.1.0.0" id="mainPageDef" Package="view.pageDefs">
        <parameters/>
        <executables>EXECUTABLES</executables>
        <bindings>BINDINGS</bindings>
      </pageDefinition>
      """;

  /**
   * A variables iterator with searchText, then EmpDCIterator and DeptDCIterator, and no bindings.
   */
  private static IPageDefinitionContext open() throws Exception
  {
    return PageDefinitionContextTest.open(PAGE.replace("EXECUTABLES", """
        <variableIterator id="variables">
          <variable Name="searchText" Type="java.lang.String"/>
        </variableIterator>
        <iterator Binds="root" RangeSize="25" DataControl="EmpDC" id="EmpDCIterator"/>
        <iterator Binds="root" RangeSize="10" DataControl="DeptDC" id="DeptDCIterator"/>
        """).replace("BINDINGS", ""));
  }

  private static ImageHyperlink link(Composite composite, String text)
  {
    // get() throws NoSuchElementException when no hyperlink has the text.
    return find(composite, ImageHyperlink.class).stream().filter(link -> text.equals(link.getText())).findFirst().get();
  }
}
