/*
 * Drives the data control wizards and editors as a user would, on projects written into the
 * workspace, and checks what they save. Each test passes this class and the name of one of its
 * static methods to Host.run, and the work happens in that method. A modal dialog is handled by
 * drive: it queues a callback on the display, then runs the action that opens the dialog. The
 * callback runs inside the dialog's event loop, finds the dialog's shell, lets the test act on it,
 * and closes it if it was not finished with OK. After each save a fresh context is created from
 * the project, so the checks read what was persisted rather than what is held in memory.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.activate;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.button;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.click;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.find;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.link;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor.IStructureSourceViewer;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.WsdlSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.BeanDataControlTest;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.WebServiceDataControlTest;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.WebServiceSourceInfo.WSPortInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.security.HttpAuthenticationComposite;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.LOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.FilteredResourcesSelectionDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.junit.Test;

/**
 * The data control wizards as a user drives them in the workbench: a bean data control made from the
 * class picked in the source viewer of the creation wizard and the list of values wizard opened
 * from the structure editor of its attributes, the creation of a web service data control from the
 * WSDL file picked in its source viewer and its pages, and its update wizard.
 */
public class DataControlWizardTest
{
  /**
   * The test itself runs in the listOfValues method, which Host.run is given by name.
   */
  @Test
  public void beanDataControlIsMadeFromThePickedClassAndItsListsOfValuesThroughTheWizard() throws Throwable
  {
    Host.run(DataControlWizardTest.class, "listOfValues");
  }

  /**
   * Writes three bean classes, makes a bean data control from Company through the source viewer,
   * then adds two lists of values to attributes of Emp. Each stage uses a new context, and the
   * last one checks the lists read back and the Emp page definition file.
   */
  public static void listOfValues() throws Throwable
  {
    IJavaProject javaProject = Workspace.createJavaProject("lov");
    IProject project = javaProject.getProject();
    Workspace.write(project, "src/model/Dept.java", """
      package model;
      public class Dept {
        private int id;
        private String name;
        public int getId() { return id; }
        public String getName() { return name; }
      }
      """);
    Workspace.write(project, "src/model/Emp.java", """
      package model;
      public class Emp {
        private int deptId;
        private String job;
        public int getDeptId() { return deptId; }
        public void setDeptId(int deptId) { this.deptId = deptId; }
        public String getJob() { return job; }
        public void setJob(String job) { this.job = job; }
      }
      """);
    Workspace.write(project, "src/model/Company.java", """
      package model;
      import java.util.List;
      public class Company {
        public List<Dept> getDepts() { return null; }
        public List<Emp> getEmps() { return null; }
      }
      """);
    project.build(IncrementalProjectBuilder.FULL_BUILD, null);
    IDataControlContext context = context(project);
    // the class picked in the source viewer of the creation wizard, among the classes of the project
    IDataControlCreationWizardCommandExecutor executor =
      context.createCommandExecutor(IDataControlCreationWizardCommandExecutor.class, ICreateDataControlCommand.class);
    IStructureSourceViewer viewer = executor.createStructureSourceViewer();
    // Each selection in the viewer is copied into the creation command: its structure source, the
    // JAVA_BEAN type and the id the viewer proposes. This is how the id checked below reaches the
    // command without the test setting it.
    viewer.addListener(selection -> executor.getCommand().setStructureSource(selection.getStructureSource())
      .setDataControlType(DataControlType.JAVA_BEAN).setDataControlId(selection.getDataControlId()));
    // The viewer composite is built on a shell of the current display; the finally block disposes
    // both.
    Shell shell = new Shell(Display.getCurrent());
    try
    {
      Composite source = viewer.getViewerComposite(context, DataControlType.JAVA_BEAN, shell);
      // The Browse link opens the class list dialog; the callback expects the project's three
      // classes in this order, picks the first and confirms.
      drive(ElementListSelectionDialog.class, classes -> {
        Table table = find(classes.getShell(), Table.class).get(0);
        List<String> items = new ArrayList<String>();
        for (TableItem item : table.getItems())
          items.add(item.getText());
        assertEquals(List.of("model.Company", "model.Dept", "model.Emp"), items);
        table.setSelection(0);
        // Setting the selection in code sends no event, so the Selection listeners are notified by
        // hand, as a click would do.
        table.notifyListeners(SWT.Selection, new Event());
        click(button(classes.getShell(), IDialogConstants.OK_LABEL));
      }, () -> activate(link(source, "Browse...")));
      // The viewer shows the qualified name of the picked class in one of its labels.
      assertTrue(find(source, Label.class).stream().anyMatch(label -> "model.Company".equals(label.getText())));
      // The proposed id is the simple class name: "model.Company" gives "Company".
      assertEquals("Company", executor.getCommand().getDataControlId());
      // The command runs before the save, so the new data control is part of what context.save
      // writes.
      executor.execute(null);
      context.save(null);
    }
    finally
    {
      viewer.dispose();
      shell.dispose();
    }

    // A new context reads the saved data control back, and the list of values wizards work on that
    // persisted copy.
    context = context(project);
    // the department of an employee listed from the departments, shown by id and name
    createLOV(context, "deptId", "id", wizard -> {
      Table attributes = find(wizard.getShell(), Table.class).get(0);
      assertEquals("id", attributes.getItem(0).getText());
      TableItem name = attributes.getItem(1);
      name.setChecked(true);
      // A Selection event that carries the item and the CHECK detail is what a click on the item's
      // box sends, so the listeners treat it as a check and not as a plain selection.
      Event check = new Event();
      check.item = name;
      check.detail = SWT.CHECK;
      attributes.notifyListeners(SWT.Selection, check);
    });
    // the job listed from the jobs of the employees
    createLOV(context, "job", "job", wizard -> {});
    context.save(null);

    // A third context reads both lists of values back from disk.
    context = context(project);
    LOV deptId = lov(context, "deptId");
    // Name, view instance, list attribute and display attributes are joined with spaces, for
    // example "LOV_deptId", "datacontrol.depts", "id" and "[id, name]".
    assertEquals("LOV_deptId datacontrol.depts id [id, name]",
      deptId.getName() + " " + deptId.getViewInstanceName() + " " + deptId.getListAttributeName() + " " + deptId.getDisplayAttributeNames());
    LOV job = lov(context, "job");
    assertEquals("LOV_job datacontrol.emps job [job]",
      job.getName() + " " + job.getViewInstanceName() + " " + job.getListAttributeName() + " " + job.getDisplayAttributeNames());
    // The page definition of Emp must name both lists; the file content is the message if it does
    // not.
    String pdef = Workspace.read(project.getFile("adfmsrc/model/Emp_PDef.xml"));
    assertTrue(pdef, pdef.contains("LOV_deptId") && pdef.contains("LOV_job"));
  }

  /**
   * The test itself runs in the webService method, which Host.run is given by name.
   */
  @Test
  public void webServiceDataControlIsMadeAndUpdatedThroughTheWizards() throws Throwable
  {
    Host.run(DataControlWizardTest.class, "webService");
  }

  /**
   * Creates a web service data control from a WSDL picked through two nested dialogs, with one
   * operation left out. It then reopens the data control through its editor to add that operation,
   * and checks the result in a new context and in DataControls.dcx.
   */
  public static void webService() throws Throwable
  {
    IProject project = Workspace.createProject("ws");
    Workspace.write(project, "wsdl/OrderService.wsdl", WebServiceDataControlTest.WSDL);
    IDataControlContext context = context(project);
    IDataControlCreationWizardCommandExecutor executor =
      context.createCommandExecutor(IDataControlCreationWizardCommandExecutor.class, ICreateDataControlCommand.class);
    IStructureSourceViewer viewer = executor.createStructureSourceViewer();
    // Each selection is copied into the command as for the bean control, this time with the
    // WEB_SERVICE type.
    viewer.addListener(selection -> executor.getCommand().setStructureSource(selection.getStructureSource())
      .setDataControlType(DataControlType.WEB_SERVICE).setDataControlId(selection.getDataControlId()));
    Shell shell = new Shell(Display.getCurrent());
    // The toolkit is only needed later, for the editor control created after the first save, and
    // is disposed in the finally block.
    FormToolkit toolkit = new FormToolkit(shell.getDisplay());
    try
    {
      // the source page of the creation wizard: the WSDL file picked in the workspace
      Composite source = viewer.getViewerComposite(context, DataControlType.WEB_SERVICE, shell);
      // Two dialogs nest here. The Browse link opens the WSDL dialog, and inside its callback the
      // "Workspace file..." button opens the resource dialog, driven in turn.
      drive(WsdlSelectionDialog.class, wsdl -> {
        // The callback is a Consumer and cannot throw the checked Throwable of the inner drive, so
        // a failure is wrapped in an AssertionError. The outer drive then records it and rethrows
        // it.
        try
        {
          drive(FilteredResourcesSelectionDialog.class, files -> {
            Table table = find(files.getShell(), Table.class).get(0);
            // the files of the pattern it starts with are listed by a job
            long end = System.currentTimeMillis() + 10000;
            while ((table.getItemCount() == 0 || !table.getItem(0).getText().startsWith("OrderService.wsdl"))
              && System.currentTimeMillis() < end)
              table.getDisplay().readAndDispatch();
            table.setSelection(0);
            table.notifyListeners(SWT.Selection, new Event());
            click(button(files.getShell(), IDialogConstants.OK_LABEL));
          }, () -> click(button(wsdl.getShell(), "Workspace file...")));
        }
        catch (Throwable e)
        {
          throw new AssertionError(e);
        }
        // Once the inner dialog is closed, the WSDL dialog is confirmed with its own OK button.
        click(button(wsdl.getShell(), IDialogConstants.OK_LABEL));
      }, () -> activate(link(source, "Browse...")));
      // the viewer shows the chosen WSDL, and its id is proposed
      assertTrue(find(source, Label.class).stream().anyMatch(label -> label.getText().contains("OrderService.wsdl")));
      // The proposed id is the WSDL file name without its extension: "OrderService.wsdl" gives
      // "OrderService".
      assertEquals("OrderService", executor.getCommand().getDataControlId());

      // the pages of the data control type: all the operations of the port checked, one unchecked
      drive(WizardDialog.class, wizard -> {
        Tree tree = find(wizard.getShell(), Tree.class).get(0);
        assertTrue(item(tree.getItems(), "getOrder").getChecked() && item(tree.getItems(), "cancelOrder").getChecked());
        check(tree, "cancelOrder", false);
        click(button(wizard.getShell(), IDialogConstants.FINISH_LABEL));
      }, () -> new WizardDialog(shell, new Wizard()
      {
        @Override
        public void addPages()
        {
          // The pages come from the executor, so the tree below shows the operations of the WSDL
          // chosen above.
          executor.createWizardPages().forEach(this::addPage);
        }

        @Override
        public boolean performFinish()
        {
          try
          {
            // performFinish cannot throw a checked exception, so a failure of the command is
            // turned into an AssertionError. Returning true closes the dialog with OK, so drive
            // does not close it again.
            executor.execute(null);
          }
          catch (Exception e)
          {
            throw new AssertionError(e);
          }
          return true;
        }
      }).open());
      context.save(null);

      // updated in a new context through the editor of the data control: the other operation added
      context = context(project);
      // Only the data control made above is in the project, so the first entry is that one, and it
      // holds only getOrder because cancelOrder was unchecked.
      IDataControl dataControl = context.getDataControls(null).get(0);
      assertEquals("OrderService WEB_SERVICE [OPERATION getOrder]", BeanDataControlTest.describe(dataControl));
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, dataControl);
      // The editor control is created on the test shell with the form toolkit, and its "Edit the
      // data control" hyperlink opens the update wizard.
      Composite control = (Composite)editor.createControl(null, toolkit, shell);
      // The update wizard opens with the saved state: getOrder checked and cancelOrder not. Finish
      // stays disabled until a check changes, and checking cancelOrder enables it.
      drive(WizardDialog.class, wizard -> {
        Tree tree = find(wizard.getShell(), Tree.class).get(0);
        assertTrue(item(tree.getItems(), "getOrder").getChecked() && !item(tree.getItems(), "cancelOrder").getChecked());
        Button finish = button(wizard.getShell(), IDialogConstants.FINISH_LABEL);
        assertFalse("nothing changed yet", finish.isEnabled());
        check(tree, "cancelOrder", true);
        assertTrue(finish.isEnabled());
        click(finish);
      }, () -> activate(find(control, Hyperlink.class).stream().filter(link -> "Edit the data control".equals(link.getText())).findFirst().get()));
      // The update is saved before the editor is disposed.
      context.save(null);
      editor.dispose();
    }
    finally
    {
      viewer.dispose();
      toolkit.dispose();
      shell.dispose();
    }
    // A new context must see both operations, in the order getOrder, cancelOrder.
    assertEquals("OrderService WEB_SERVICE [OPERATION getOrder, OPERATION cancelOrder]",
      BeanDataControlTest.describe(context(project).getDataControls(null).get(0)));
    // The folder of DataControls.dcx is the lowercased project name: project "ws" gives
    // adfmsrc/ws/DataControls.dcx. Its wsdl attribute holds the path of the WSDL file within the
    // project.
    String dcx = Workspace.read(project.getFile("adfmsrc/" + project.getName().toLowerCase() + "/DataControls.dcx"));
    assertTrue(dcx, dcx.contains("wsdl=\"wsdl/OrderService.wsdl\""));
  }

  /**
   * The test itself runs in the portCredentials method, which Host.run is given by name.
   */
  @Test
  public void theAuthenticationFieldsShowTheCredentialsOfTheSelectedPort() throws Throwable
  {
    Host.run(DataControlWizardTest.class, "portCredentials");
  }

  /**
   * Adds a second port to the sample WSDL by inserting it before the closing service tag. The
   * source is set on the command directly, so no source viewer is needed, and the wizard pages are
   * opened on it.
   */
  public static void portCredentials() throws Throwable
  {
    IProject project = Workspace.createProject("ws");
    // the service has a second port
    IStructureSource source = StructureSourceFactory.createFileSource(Workspace.write(project, "wsdl/ShopService.wsdl",
      WebServiceDataControlTest.WSDL.replace("</service>", "<port name=\"BackupPort\" binding=\"tns:OrdersBinding\">"
        + "<soap:address location=\"http://localhost:7002/orders\"/></port></service>")));
    IDataControlContext context = context(project);
    IDataControlCreationWizardCommandExecutor executor =
      context.createCommandExecutor(IDataControlCreationWizardCommandExecutor.class, ICreateDataControlCommand.class);
    executor.getCommand().setStructureSource(source).setDataControlType(DataControlType.WEB_SERVICE);
    Shell shell = new Shell(Display.getCurrent());
    try
    {
      drive(WizardDialog.class, wizard -> {
        Tree tree = find(wizard.getShell(), Tree.class).get(0);
        // The Text fields of the authentication composite are looked up once and shared across
        // both port selections; the test writes field 1 and reads fields 1 and 2.
        List<Text> fields = find(find(wizard.getShell(), HttpAuthenticationComposite.class).get(0), Text.class);
        try
        {
          // a user name typed for one port
          select(tree, "OrdersPort");
          fields.get(1).setText("scott");
          // the other port shows no credentials, and is given none
          WSPortInfo backup = (WSPortInfo)select(tree, "BackupPort").getData();
          assertEquals("", fields.get(1).getText());
          assertEquals("", fields.get(2).getText());
          assertEquals(null, backup.getUsername());
          assertEquals(null, backup.getPassword());
        }
        finally
        {
          // Cancel is pressed in a finally block, so the modal wizard closes even when an
          // assertion above fails.
          click(button(wizard.getShell(), IDialogConstants.CANCEL_LABEL));
        }
      }, () -> new WizardDialog(shell, new Wizard()
      {
        @Override
        public void addPages()
        {
          executor.createWizardPages().forEach(this::addPage);
        }

        @Override
        public boolean performFinish()
        {
          // Finish never runs the command here; the test leaves the wizard through Cancel.
          return true;
        }
      }).open());
    }
    finally
    {
      shell.dispose();
    }
  }

  /**
   * Selects the top item of the text in the tree, as a click on it does.
   */
  private static TreeItem select(Tree tree, String text)
  {
    // Only top-level items are searched; a missing text makes get() throw NoSuchElementException.
    TreeItem item = Arrays.stream(tree.getItems()).filter(top -> text.equals(top.getText())).findFirst().get();
    tree.setSelection(item);
    Event event = new Event();
    event.item = item;
    // The event carries the item, so listeners that read event.item see the one selected.
    tree.notifyListeners(SWT.Selection, event);
    return item;
  }

  /**
   * Checks or unchecks the item of the text in the check box tree, as a click on its box does.
   */
  private static void check(Tree tree, String text, boolean checked)
  {
    TreeItem item = item(tree.getItems(), text);
    item.setChecked(checked);
    Event event = new Event();
    event.item = item;
    event.detail = SWT.CHECK;
    tree.notifyListeners(SWT.Selection, event);
  }

  /**
   * Each call creates and initializes a new context for the project, so state saved by an earlier
   * context is read from disk.
   */
  private static IDataControlContext context(IProject project) throws Exception
  {
    return DTRTUtil.createContext(project, IDataControlContext.class).initialize(project, project, null);
  }

  /**
   * Walks from the first data control to its "emps" child, then to the first structure that child
   * refers to, and returns that structure's child with the given id. Any missing step makes get()
   * throw.
   */
  private static IStructureChild empAttribute(IDataControlContext context, String id) throws Exception
  {
    IDataControl dataControl = context.getDataControls(null).get(0);
    IStructureChild emps = dataControl.getStructureObject().getChildren().stream().filter(c -> c.getId().equals("emps")).findFirst().get();
    return emps.getReferencedStructures().get(0).getChildren().stream().filter(c -> c.getId().equals(id)).findFirst().get();
  }

  private static LOV lov(IDataControlContext context, String id) throws Exception
  {
    // The list of values is read from the attribute's customization, as saved by createLOV.
    return StructureUtil.getCustomization(empAttribute(context, id)).getLOV();
  }

  /**
   * Opens the structure editor of the attribute of an employee, presses its create link and, in the
   * wizard, selects the attribute of the source, goes to the next page, lets the user act, and finishes.
   */
  private static void createLOV(IDataControlContext context, String attribute, String source, Consumer<WizardDialog> options)
    throws Throwable
  {
    // The editor gets its own shell and toolkit; both are disposed with the editor in the finally
    // block.
    Display display = Display.getDefault();
    Shell shell = new Shell(display);
    FormToolkit toolkit = new FormToolkit(display);
    IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, empAttribute(context, attribute));
    try
    {
      Composite control = (Composite)editor.createControl(null, toolkit, shell);
      // The editor is refreshed after its control is created and before its Create link is looked
      // up.
      editor.refresh();
      ImageHyperlink add = link(control, "Create...");
      drive(WizardDialog.class, wizard -> {
        Tree tree = find(wizard.getShell(), Tree.class).get(0);
        // The source attribute is found with item, which only matches items below the top level.
        TreeItem item = item(tree.getItems(), source);
        tree.setSelection(item);
        Event select = new Event();
        select.item = item;
        tree.notifyListeners(SWT.Selection, select);
        click(button(wizard.getShell(), IDialogConstants.NEXT_LABEL));
        // The caller acts on the page reached with Next, before Finish is pressed.
        options.accept(wizard);
        click(button(wizard.getShell(), IDialogConstants.FINISH_LABEL));
      }, () -> activate(add));
    }
    finally
    {
      editor.dispose();
      toolkit.dispose();
      shell.dispose();
    }
  }

  /**
   * The item of the text under the items, found depth first.
   */
  private static TreeItem item(TreeItem[] items, String text)
  {
    for (TreeItem item : items)
    {
      // Each item is expanded while it is searched, so its children are shown in the tree.
      item.setExpanded(true);
      // A top-level item never matches itself, because of the parent check; for example, a top
      // item named "id" is passed over and only a child named "id" is returned. Without a match
      // the result is null.
      TreeItem found = text.equals(item.getText()) && item.getParentItem() != null ? item : item(item.getItems(), text);
      if (found != null)
        return found;
    }
    return null;
  }

  /**
   * Like Runnable, but the opener may throw any Throwable, so calls that declare checked
   * exceptions need no wrapping.
   */
  interface Action
  {
    void run() throws Throwable;
  }

  /**
   * Runs the action that opens a modal wizard dialog, the user acting on the dialog once it shows.
   */
  static <T extends Window> void drive(Class<T> type, Consumer<T> user, Action opener) throws Throwable
  {
    // Must run on the UI thread; the display is the one whose event loop the opener's modal dialog
    // runs.
    Display display = Display.getCurrent();
    // Lambdas can only capture effectively final locals, so one-element arrays carry the outcome
    // and the run flag back out.
    Throwable[] failure = new Throwable[1];
    boolean[] done = new boolean[1];
    // The outer runnable runs when the opener's modal loop first dispatches events and only queues
    // the inner one. The lookup therefore happens one round later, giving the dialog's shell a
    // round to become visible.
    display.asyncExec(() -> display.asyncExec(() -> {
      // The flag makes the callback run at most once.
      if (done[0])
        return;
      done[0] = true;
      T dialog = null;
      // The shell's data is the window that owns it. If several visible shells match, the last one
      // wins, and if none does the callback gets null.
      for (Shell open : display.getShells())
        if (type.isInstance(open.getData()) && open.isVisible())
          dialog = type.cast(open.getData());
      try
      {
        user.accept(dialog);
      }
      catch (Throwable e)
      {
        failure[0] = e;
      }
      finally
      {
        // A dialog that did not end with OK is closed here, so the modal loop inside opener.run
        // ends and the test goes on instead of waiting.
        if (dialog != null && dialog.getShell() != null && dialog.getReturnCode() != Window.OK)
          dialog.close();
      }
    }));
    opener.run();
    // If the opener returned without running the event loop, the callback never ran and the test
    // fails here.
    assertTrue("the dialog was opened", done[0]);
    if (failure[0] != null)
      throw failure[0];
  }
}
