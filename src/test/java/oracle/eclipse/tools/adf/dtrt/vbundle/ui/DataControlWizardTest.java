package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.LOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.junit.Test;

/**
 * The data control wizards as a user drives them in the workbench: the list of values wizard opened
 * from the structure editor of a bean attribute.
 */
public class DataControlWizardTest
{
  @Test
  public void listsOfValuesAreMadeThroughTheWizardOfTheStructureEditor() throws Throwable
  {
    Host.run(DataControlWizardTest.class, "listOfValues");
  }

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
    ICreateDataControlCommand create = context.createCommand(ICreateDataControlCommand.class);
    create.setStructureSource(StructureSourceFactory.createTypeSource(javaProject.findType("model.Company")))
      .setDataControlType(DataControlType.JAVA_BEAN);
    context.setExecuteCommand(create).execute(null);
    context.save(null);

    context = context(project);
    // the department of an employee listed from the departments, shown by id and name
    createLOV(context, "deptId", "id", wizard -> {
      Table attributes = find(wizard.getShell(), Table.class).get(0);
      assertEquals("id", attributes.getItem(0).getText());
      TableItem name = attributes.getItem(1);
      name.setChecked(true);
      Event check = new Event();
      check.item = name;
      check.detail = SWT.CHECK;
      attributes.notifyListeners(SWT.Selection, check);
    });
    // the job listed from the jobs of the employees
    createLOV(context, "job", "job", wizard -> {});
    context.save(null);

    context = context(project);
    LOV deptId = lov(context, "deptId");
    assertEquals("LOV_deptId datacontrol.depts id [id, name]",
      deptId.getName() + " " + deptId.getViewInstanceName() + " " + deptId.getListAttributeName() + " " + deptId.getDisplayAttributeNames());
    LOV job = lov(context, "job");
    assertEquals("LOV_job datacontrol.emps job [job]",
      job.getName() + " " + job.getViewInstanceName() + " " + job.getListAttributeName() + " " + job.getDisplayAttributeNames());
    String pdef = Workspace.read(project.getFile("adfmsrc/model/Emp_PDef.xml"));
    assertTrue(pdef, pdef.contains("LOV_deptId") && pdef.contains("LOV_job"));
  }

  private static IDataControlContext context(IProject project) throws Exception
  {
    return DTRTUtil.createContext(project, IDataControlContext.class).initialize(project, project, null);
  }

  private static IStructureChild empAttribute(IDataControlContext context, String id) throws Exception
  {
    IDataControl dataControl = context.getDataControls(null).get(0);
    IStructureChild emps = dataControl.getStructureObject().getChildren().stream().filter(c -> c.getId().equals("emps")).findFirst().get();
    return emps.getReferencedStructures().get(0).getChildren().stream().filter(c -> c.getId().equals(id)).findFirst().get();
  }

  private static LOV lov(IDataControlContext context, String id) throws Exception
  {
    return StructureUtil.getCustomization(empAttribute(context, id)).getLOV();
  }

  /**
   * Opens the structure editor of the attribute of an employee, presses its create link and, in the
   * wizard, selects the attribute of the source, goes to the next page, lets the user act, and finishes.
   */
  private static void createLOV(IDataControlContext context, String attribute, String source, Consumer<WizardDialog> options)
    throws Throwable
  {
    Display display = Display.getDefault();
    Shell shell = new Shell(display);
    FormToolkit toolkit = new FormToolkit(display);
    IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, empAttribute(context, attribute));
    try
    {
      Composite control = (Composite)editor.createControl(null, toolkit, shell);
      editor.refresh();
      ImageHyperlink add = find(control, ImageHyperlink.class).stream()
        .filter(link -> "Create...".equals(link.getToolTipText())).findFirst().get();
      drive(wizard -> {
        Tree tree = find(wizard.getShell(), Tree.class).get(0);
        TreeItem item = item(tree.getItems(), source);
        tree.setSelection(item);
        Event select = new Event();
        select.item = item;
        tree.notifyListeners(SWT.Selection, select);
        click(button(wizard.getShell(), IDialogConstants.NEXT_LABEL));
        options.accept(wizard);
        click(button(wizard.getShell(), IDialogConstants.FINISH_LABEL));
      }, () -> {
        Event enter = new Event();
        enter.character = '\r';
        add.notifyListeners(SWT.KeyDown, enter);
      });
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
      item.setExpanded(true);
      TreeItem found = text.equals(item.getText()) && item.getParentItem() != null ? item : item(item.getItems(), text);
      if (found != null)
        return found;
    }
    return null;
  }

  interface Action
  {
    void run() throws Throwable;
  }

  /**
   * Runs the action that opens a modal wizard dialog, the user acting on the dialog once it shows.
   */
  static void drive(Consumer<WizardDialog> user, Action opener) throws Throwable
  {
    Display display = Display.getCurrent();
    Throwable[] failure = new Throwable[1];
    display.asyncExec(() -> display.asyncExec(() -> {
      WizardDialog dialog = null;
      for (Shell open : display.getShells())
        if (open.getData() instanceof WizardDialog)
          dialog = (WizardDialog)open.getData();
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
        if (dialog != null && dialog.getShell() != null && dialog.getReturnCode() != Window.OK)
          dialog.close();
      }
    }));
    opener.run();
    if (failure[0] != null)
      throw failure[0];
  }

  static Button button(Composite composite, String text)
  {
    return find(composite, Button.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
  }

  static void click(Button button)
  {
    if ((button.getStyle() & (SWT.CHECK | SWT.RADIO)) != 0)
      button.setSelection(true);
    button.notifyListeners(SWT.Selection, new Event());
  }

  static <T> List<T> find(Composite composite, Class<T> type)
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
