/*
 * Three tests use the BeanDataControlTest helpers to build a Java project of model classes and a
 * data control context on it. The first checks proposed data control ids and the messages for
 * duplicate or malformed ids, also after a new context rereads the saved registry. The second
 * checks which classes are offered and the refusal messages for abstract classes, classes without
 * a no-argument constructor, inner classes, interfaces, a command without a type and an update of
 * a bean data control. The third validates each entry of a handwritten page definition over the
 * Dept data control. Refusals are read from canExecute statuses without executing.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import static oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.BeanDataControlTest.DEPT;
import static oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.BeanDataControlTest.EMP;
import static oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.BeanDataControlTest.context;
import static oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.BeanDataControlTest.create;
import static oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.BeanDataControlTest.javaProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.junit.Test;

public class DataControlValidationTest
{
  /**
   * Abstract class, compiled into the project to be refused.
   */
  static final String BASE = """
    package model;
    public abstract class Base { public String getCode() { return null; } }
    """;

  /**
   * Holder has only a constructor with a parameter, and Inner is a nested class; each is refused
   * for its own reason.
   */
  static final String HOLDER = """
    package model;
    public class Holder {
      public Holder(String value) { }
      public static class Inner { }
    }
    """;

  /**
   * Interface with a getter, used for the message about types that cannot back a data control.
   */
  static final String API = """
    package model;
    public interface Api { String getKey(); }
    """;

  /** The message of the command's execution status in its context. */
  static String check(IDataControlContext context, ICreateDataControlCommand command, IType type, String id)
  {
    // The bean type is set here, so a command passed in never fails for a missing type.
    command.setStructureSource(StructureSourceFactory.createTypeSource(type)).setDataControlType(DataControlType.JAVA_BEAN);
    command.setDataControlId(id);
    // canExecute validates only; nothing is created, so the same context can check several
    // commands.
    IStatus status = context.setExecuteCommand(command).canExecute();
    // null means the command could run, otherwise the status message is returned.
    return status.isOK() ? null : status.getMessage();
  }

  @Test
  public void dataControlIdsAreValidatedAndMadeUnique() throws Throwable
  {
    Host.run(DataControlValidationTest.class, "validateIds");
  }

  public static void validateIds() throws Exception
  {
    IJavaProject javaProject = javaProject(DEPT, EMP);
    IType dept = javaProject.findType("model.Dept");
    IStructure.IStructureSource source = StructureSourceFactory.createTypeSource(dept);
    IDataControlContext context = context(javaProject.getProject());
    // With no data control yet, the proposal is the class's simple name.
    assertEquals("Dept", context.computeUniqueDataControlId(DataControlType.JAVA_BEAN, source));
    // A null id lets the command take the proposed id, Dept.
    create(context, dept, null);
    // Dept is now taken, so a 1 is appended.
    assertEquals("Dept1", context.computeUniqueDataControlId(DataControlType.JAVA_BEAN, source));

    assertEquals("A data control with the id 'Dept' already exists.", check(context, context.createCommand(ICreateDataControlCommand.class), dept, "Dept"));
    // An id that starts with a digit breaks the first rule of the message.
    assertEquals("'9lives' is not a valid id: it must start with a letter or an underscore and hold only letters, digits, underscores and hyphens.",
                 check(context, context.createCommand(ICreateDataControlCommand.class), dept, "9lives"));
    // An explicit free id is used as given.
    assertEquals("Departments", create(context, dept, "Departments").getDataControl().getId());
    // Departments does not take part in the Dept numbering, so the next free id is still Dept1.
    assertEquals("Dept1", create(context, dept, null).getDataControl().getId());
    context.save(null);

    // The registry path is built from the lowercased project name.
    String pkg = javaProject.getProject().getName().toLowerCase();
    String dcx = Workspace.read(javaProject.getProject().getFile("adfmsrc/" + pkg + "/DataControls.dcx"));
    assertTrue(dcx, dcx.contains("id=\"Dept\"") && dcx.contains("id=\"Departments\"") && dcx.contains("id=\"Dept1\""));
    // the registry saved is read again by a new context: the ids it holds are taken
    IDataControlContext reopened = context(javaProject.getProject());
    // The reread registry holds Dept, Departments and Dept1, so the next proposal is Dept2.
    assertEquals("Dept2", reopened.computeUniqueDataControlId(DataControlType.JAVA_BEAN, source));
    assertEquals("A data control with the id 'Dept1' already exists.", check(reopened, reopened.createCommand(ICreateDataControlCommand.class), dept, "Dept1"));
  }

  @Test
  public void classesThatCannotBeDataControlsAreRefused() throws Throwable
  {
    Host.run(DataControlValidationTest.class, "refuseClasses");
  }

  public static void refuseClasses() throws Exception
  {
    IJavaProject javaProject = javaProject(DEPT, EMP, BASE, HOLDER, API);
    IDataControlContext context = context(javaProject.getProject());

    // TreeSet sorts the names; only Dept and Emp of the five classes are offered.
    Set<String> offered = new TreeSet<String>();
    for (IStructure.IStructureSource source : context.getStructureSources(DataControlType.JAVA_BEAN))
      offered.add(((IStructure.ITypeSource)source).getType().getFullyQualifiedName());
    assertEquals(Set.of("model.Dept", "model.Emp"), offered);
    IType base = javaProject.findType("model.Base");
    // An abstract class gets no data control types at all.
    assertTrue(context.getDataControlTypes(StructureSourceFactory.createTypeSource(base)).isEmpty());

    // A null id in check leaves the id to the command, so the message concerns only the class.
    assertEquals("The class must not be abstract.", check(context, context.createCommand(ICreateDataControlCommand.class), base, null));
    assertEquals("The class must have a public constructor without parameters.",
                 check(context, context.createCommand(ICreateDataControlCommand.class), javaProject.findType("model.Holder"), null));
    assertEquals("The class must not be an inner class.",
                 check(context, context.createCommand(ICreateDataControlCommand.class), javaProject.findType("model.Holder.Inner"), null));
    assertEquals("The type is not a class that can back a data control.", check(context, context.createCommand(ICreateDataControlCommand.class), javaProject.findType("model.Api"), null));
    // No data control type is set, and the message names that missing type even though Base is
    // abstract.
    ICreateDataControlCommand untyped = context.createCommand(ICreateDataControlCommand.class);
    untyped.setStructureSource(StructureSourceFactory.createTypeSource(base));
    assertEquals("The type of the data control is not set.", context.setExecuteCommand(untyped).canExecute().getMessage());

    // a bean data control has no update: only web service data controls are updated
    IDataControl dept = create(context, javaProject.findType("model.Dept"), null).getDataControl();
    // The utility reports no update for a bean data control, and the command's status agrees
    // below.
    assertFalse(DataControlUtil.canUpdateDataControl(dept));
    IUpdateDataControlCommand update = context.createCommand(IUpdateDataControlCommand.class);
    update.setDataControl(dept);
    assertEquals("The source of the data control is not known.", context.setExecuteCommand(update).canExecute().getMessage());
  }

  @Test
  public void pageDefinitionOverABeanDataControlIsValidatedAgainstItsStructure() throws Throwable
  {
    Host.run(DataControlValidationTest.class, "validatePageDefinition");
  }

  /** The messages of the validation of the binding or executable with the id, in a new context of the file. */
  static String messages(IPageDefinitionContext context, String id)
  {
    // Executables are searched before bindings; the first child whose id matches is validated.
    PageDefinition pageDefinition = (PageDefinition)context.getPageDefinition();
    List<Object> children = new ArrayList<Object>(pageDefinition.getExecutables());
    children.addAll(pageDefinition.getBindings());
    for (Object child : children)
      if (id.equals(((IObject)child).getId()))
      {
        IStatus status = context.validate((IObject)child, null);
        StringBuilder messages = new StringBuilder();
        // A multi-status contributes its children, otherwise the status alone; each non-OK message
        // ends in a semicolon, so an empty string means valid.
        for (IStatus s : status.isMultiStatus() ? status.getChildren() : new IStatus[] { status })
          if (!s.isOK())
            messages.append(s.getMessage()).append(';');
        return messages.toString();
      }
    // An id not found in the page definition fails the test with that id.
    throw new AssertionError(id);
  }

  public static void validatePageDefinition() throws Exception
  {
    IJavaProject javaProject = javaProject(DEPT, EMP);
    IProject project = javaProject.getProject();
    IDataControlContext dataControls = context(project);
    create(dataControls, javaProject.findType("model.Dept"), null);
    // The save writes the registry and adfm.xml; the context is disposed before the files are
    // edited by hand.
    dataControls.save(null);
    dataControls.dispose();
    String pkg = project.getName().toLowerCase();
    String adfm = Workspace.read(project.getFile("adfmsrc/META-INF/adfm.xml"));
    // Registers view/DataBindings.cpx by inserting it inside MetadataDirectory of the saved
    // adfm.xml.
    Workspace.write(project, "adfmsrc/META-INF/adfm.xml", adfm.replace("</MetadataDirectory>", "<DataBindingRegistry path=\"view/DataBindings.cpx\"/></MetadataDirectory>"));
    // PKG becomes the lowercased project name, so the Dept usage points at the package of the
    // saved registry; for a project named Foo the path is foo.Dept.
    Workspace.write(project, "adfmsrc/view/DataBindings.cpx", """
        <?xml version="1.0" encoding="UTF-8"?>
        <Application xmlns="http://xmlns.oracle.com/adfm/application" version="11.1.1.0.0" id="DataBindings" Package="view" ClientType="Generic">
          <pageMap><page path="/main.amx" usageId="view_mainPageDef"/></pageMap>
          <pageDefinitionUsages><page id="view_mainPageDef" path="view.pageDefs.mainPageDef"/></pageDefinitionUsages>
          <dataControlUsages><dc id="Dept" path="PKG.Dept"/></dataControlUsages>
        </Application>
        """.replace("PKG", pkg));
    // Beside valid entries, the file holds three that the assertions expect to be refused: the
    // attribute salary, the method fire and the action jump.
    IFile file = Workspace.write(project, "adfmsrc/view/pageDefs/mainPageDef.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <pageDefinition xmlns="http://xmlns.oracle.com/adfm/uimodel" version="11.1.1.0.0" id="mainPageDef" Package="view.pageDefs">
          <parameters/>
          <executables>
            <iterator Binds="root" RangeSize="25" DataControl="Dept" id="DeptIterator"/>
            <accessorIterator MasterBinding="DeptIterator" Binds="emps" RangeSize="25" DataControl="Dept" BeanClass="model.Emp" id="empsIterator"/>
            <methodIterator Binds="hire.result" DataControl="Dept" RangeSize="25" BeanClass="java.lang.String" id="hireIterator"/>
            <invokeAction Binds="hire" id="doHire"/>
          </executables>
          <bindings>
            <attributeValues IterBinding="DeptIterator" id="name"><AttrNames><Item Value="name"/></AttrNames></attributeValues>
            <attributeValues IterBinding="empsIterator" id="ename"><AttrNames><Item Value="ename"/></AttrNames></attributeValues>
            <attributeValues IterBinding="DeptIterator" id="salary"><AttrNames><Item Value="salary"/></AttrNames></attributeValues>
            <tree IterBinding="empsIterator" id="emps"><nodeDefinition DefName="model.Emp" Name="emps0"><AttrNames><Item Value="ename"/></AttrNames></nodeDefinition></tree>
            <button IterBinding="DeptIterator" id="flag" DTSupportsMRU="false" StaticList="true"><AttrNames><Item Value="name"/></AttrNames><ValueList><Item Value="a"/><Item Value="b"/></ValueList></button>
            <methodAction id="hire" RequiresUpdateModel="true" Action="invokeMethod" MethodName="hire" DataControl="Dept"/>
            <methodAction id="fire" RequiresUpdateModel="true" Action="invokeMethod" MethodName="fire" DataControl="Dept"/>
            <action IterBinding="empsIterator" id="Next" RequiresUpdateModel="true" Action="next"/>
            <action IterBinding="empsIterator" id="Jump" RequiresUpdateModel="true" Action="jump"/>
          </bindings>
        </pageDefinition>
        """);
    IPageDefinitionContext context = DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(project, file, null);
    try
    {
      // These ten ids must validate with no message at all.
      for (String id : new String[] { "DeptIterator", "empsIterator", "hireIterator", "doHire", "name", "ename", "flag", "emps", "hire", "Next" })
        assertEquals(id, "", messages(context, id));
      assertTrue(messages(context, "salary"), messages(context, "salary").contains("The attribute 'salary'"));
      assertTrue(messages(context, "fire"), messages(context, "fire").contains("The method 'fire' cannot be found."));
      assertTrue(messages(context, "Jump"), messages(context, "Jump").contains("The action is not valid."));
      // get(0) is DeptIterator, the first executable in the file.
      IteratorBinding dept = (IteratorBinding)((PageDefinition)context.getPageDefinition()).getExecutables().get(0);
      // The structure reached through the iterator's data control has four children.
      assertEquals(4, dept.getDataControl().getChildren().size());
    }
    finally
    {
      // Released in finally so a failed assertion still disposes the context.
      context.dispose();
    }
  }
}
