/*
 * Exercises a page definition context end to end. A new project is written with adfm.xml,
 * DataBindings.cpx and a page definition, and a context is created and initialized on that page
 * definition file. Each scenario then reads executables and bindings, changes them through create,
 * delete, set and runnable commands, saves, and checks the saved XML or a second context opened on
 * the same file. Each JUnit method only passes this class and the name of one of its public static
 * scenario methods to Host.run. Every scenario disposes each context it opens in a finally block.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.pagedef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.IUndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.SetCommandFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.*;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/**
 * A page definition registered by the project's DataBindings.cpx, loaded, changed through the
 * commands of its context, saved and validated.
 */
public class PageDefinitionContextTest
{
  /**
   * Relative to the project, this is the dotted usage path view.pageDefs.mainPageDef from the
   * DataBindings.cpx written by write, with the dots turned into folders under adfmsrc.
   */
  static final String PAGE_DEF_PATH = "adfmsrc/view/pageDefs/mainPageDef.xml";

  /**
   * The base page definition has three executables in this order: a variable iterator, an iterator
   * and an accessor iterator. It has six bindings, with name first and Next second. The last
   * binding, lost, names an iterator id that no executable declares, and validate relies on that.
   * Several scenarios build variants by plain string replacement on this text, such as the
   * variableIterator block up to "<iterator ", "</executables>" and "<accessorIterator". Editing
   * those fragments changes what the variants contain.
   */
  public static final String PAGE_DEF = """
      <?xml version="1.0" encoding="UTF-8"?>
      <pageDefinition xmlns="http://xmlns.oracle.com/adfm/uimodel" version="11.1.1.0.0" id="mainPageDef" Package="view.pageDefs">
        <parameters/>
        <executables>
          <variableIterator id="variables">
            <variable Name="searchText" Type="java.lang.String"/>
          </variableIterator>
          <iterator Binds="root" RangeSize="25" DataControl="EmpDC" id="EmpDCIterator"/>
          <accessorIterator MasterBinding="EmpDCIterator" Binds="employees" RangeSize="25" DataControl="EmpDC" BeanClass="model.Employee" id="employeesIterator"/>
        </executables>
        <bindings>
          <attributeValues IterBinding="employeesIterator" id="name"><AttrNames><Item Value="name"/></AttrNames></attributeValues>
          <action IterBinding="employeesIterator" id="Next" RequiresUpdateModel="true" Action="next"/>
          <methodAction id="save" RequiresUpdateModel="true" Action="invokeMethod" MethodName="save" DataControl="EmpDC" InstanceName="data.EmpDC.dataProvider"/>
          <list IterBinding="employeesIterator" ListOperMode="navigation" ListIter="employeesIterator" id="employeeList"><AttrNames><Item Value="name"/></AttrNames></list>
          <tree IterBinding="employeesIterator" id="employees"><nodeDefinition DefName="model.Employee" Name="employees0"><AttrNames><Item Value="name"/></AttrNames></nodeDefinition></tree>
          <attributeValues IterBinding="missingIterator" id="lost"><AttrNames><Item Value="name"/></AttrNames></attributeValues>
        </bindings>
      </pageDefinition>
      """;

  /**
   * A project whose adfm.xml registers view/DataBindings.cpx, which uses the page definition.
   */
  public static IPageDefinitionContext open() throws Exception
  {
    return open(PAGE_DEF);
  }

  /**
   * Writes the XML into a new project and returns a context already initialized on that file. The
   * caller owns the context and must dispose it.
   */
  public static IPageDefinitionContext open(String pageDef) throws Exception
  {
    IFile file = write(pageDef);
    // initialize returns the context itself, so the initialized context can be returned directly.
    // The file's own project is passed as the project to initialize with.
    return DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(file.getProject(), file, null);
  }

  /**
   * @return the page definition written in a new project whose DataBindings.cpx maps it to /main.amx
   */
  public static IFile write(String pageDef) throws Exception
  {
    // Every call asks Workspace.createProject for a project with the same name, "pagedef".
    IProject project = Workspace.createProject("pagedef");
    // adfm.xml registers the cpx by its path relative to adfmsrc, which is exactly where the next
    // write places it.
    Workspace.write(project, "adfmsrc/META-INF/adfm.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <MetadataDirectory xmlns="http://xmlns.oracle.com/adfm/metainf" version="11.1.1.0.0">
          <DataBindingRegistry path="view/DataBindings.cpx"/>
        </MetadataDirectory>
        """);
    // The cpx maps /main.amx to the usage id view_mainPageDef, and that usage to
    // view.pageDefs.mainPageDef. read expects this registration to give the context exactly one
    // application.
    Workspace.write(project, "adfmsrc/view/DataBindings.cpx", """
        <?xml version="1.0" encoding="UTF-8"?>
        <Application xmlns="http://xmlns.oracle.com/adfm/application" version="11.1.1.0.0" id="DataBindings" Package="view" ClientType="Generic">
          <pageMap><page path="/main.amx" usageId="view_mainPageDef"/></pageMap>
          <pageDefinitionUsages><page id="view_mainPageDef" path="view.pageDefs.mainPageDef"/></pageDefinitionUsages>
          <dataControlUsages/>
        </Application>
        """);
    // The returned file is the page definition, and open takes the project from it.
    return Workspace.write(project, PAGE_DEF_PATH, pageDef);
  }

  /**
   * Searches the bindings in order and returns the first one whose id equals the argument, or null
   * when none matches. The delete checks use that null to prove a binding is gone. Each element is
   * cast to IObject for its id and to IControlBinding for the result. A null id throws
   * NullPointerException.
   */
  public static IControlBinding binding(PageDefinition pageDefinition, String id)
  {
    for (Object binding : pageDefinition.getBindings())
      if (id.equals(((IObject)binding).getId()))
        return (IControlBinding)binding;
    return null;
  }

  @Test
  public void readsTheExecutablesAndBindingsOfARegisteredPageDefinition() throws Throwable
  {
    Host.run(PageDefinitionContextTest.class, "read");
  }

  public static void read() throws Exception
  {
    IPageDefinitionContext context = open();
    try
    {
      // getPageDefinition is cast to the executable-package PageDefinition to reach the typed
      // getters.
      PageDefinition pageDefinition = (PageDefinition)context.getPageDefinition();
      assertEquals("mainPageDef", pageDefinition.getId());
      assertEquals(1, context.getApplications().size());

      List<?> executables = pageDefinition.getExecutables();
      // The executables keep the XML order: variableIterator, iterator, accessorIterator.
      assertEquals(3, executables.size());
      assertTrue(executables.get(0) instanceof IVariablesIterator);
      assertEquals("EmpDCIterator", ((IteratorBinding)executables.get(1)).getId());
      IAccessorIterator employees = (IAccessorIterator)executables.get(2);
      assertEquals("employeesIterator", employees.getId());
      // The variable declared inside the variableIterator is reported by getVariables with its
      // Name as id.
      assertEquals("searchText", pageDefinition.getVariables().get(0).getId());

      ICtrlAttrs name = (ICtrlAttrs)binding(pageDefinition, "name");
      // The binding keeps both the IterBinding string and a resolved object. The resolved object
      // must be the accessor iterator whose id is that string.
      assertEquals("employeesIterator", name.getIterBindingName());
      assertTrue(name.getIteratorBinding() instanceof IAccessorIterator);
      assertEquals(employees.getId(), name.getIteratorBinding().getId());
      // Each element maps to its own interface: action to ICtrlAction, methodAction to
      // ICtrlMethodAction, list to ICtrlList and tree to ICtrlHier.
      assertTrue(binding(pageDefinition, "Next") instanceof ICtrlAction);
      assertTrue(binding(pageDefinition, "save") instanceof ICtrlMethodAction);
      assertTrue(binding(pageDefinition, "employeeList") instanceof ICtrlList);
      assertTrue(binding(pageDefinition, "employees") instanceof ICtrlHier);
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void createsSetsAndDeletesBindingsThroughTheContextAndSavesTheXML() throws Throwable
  {
    Host.run(PageDefinitionContextTest.class, "change");
  }

  public static void change() throws Exception
  {
    IPageDefinitionContext context = open();
    try
    {
      PageDefinition pageDefinition = (PageDefinition)context.getPageDefinition();
      // Commands follow one pattern: the context creates the command, the command is configured,
      // setExecuteCommand returns it, and execute runs it.
      ICreateObjectCommand create = context.createCommand(ICreateObjectCommand.class);
      create.setType(PageDefinitionObjectCreatableType.TYPE_CtrlAttrs).setObjectId("salary");
      context.setExecuteCommand(create).execute(null);
      // After execution the new binding is found among the bindings by the id given to
      // setObjectId.
      ICtrlAttrs salary = (ICtrlAttrs)binding(pageDefinition, "salary");
      assertNotNull(salary);

      // SetCommandFactory builds a command that sets one feature of one object, and create(value)
      // returns that command for the given value.
      context.setExecuteCommand(new SetCommandFactory(context, salary,
        ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME).create("employeesIterator")).execute(null);
      assertEquals("employeesIterator", salary.getIterBindingName());

      IDeleteObjectCommand delete = context.createCommand(IDeleteObjectCommand.class);
      delete.setObject(binding(pageDefinition, "Next"));
      context.setExecuteCommand(delete).execute(null);
      assertEquals(null, binding(pageDefinition, "Next"));

      // The executed commands must leave the context dirty before save writes the file.
      assertTrue(context.isDirty());
      context.save(null);
      String xml = Workspace.read(context.getAccessibleFile(pageDefinition));
      // The created binding is saved as an empty attributeValues element with IterBinding written
      // before id.
      assertTrue(xml, xml.contains("<attributeValues IterBinding=\"employeesIterator\" id=\"salary\"/>"));
      // The deleted binding is gone from the XML, while an untouched binding such as save is still
      // written.
      assertFalse(xml, xml.contains("id=\"Next\""));
      assertTrue(xml, xml.contains("id=\"save\""));
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void validationReportsABindingOnAMissingIteratorAndClashingVariableNames() throws Throwable
  {
    Host.run(PageDefinitionContextTest.class, "validate");
  }

  public static void validate() throws Exception
  {
    IPageDefinitionContext context = open();
    try
    {
      PageDefinition pageDefinition = (PageDefinition)context.getPageDefinition();
      // The status for the lost binding must have a first child whose message names the missing
      // iterator id.
      IStatus lost = context.validate(binding(pageDefinition, "lost"), null);
      assertNotNull(lost);
      assertTrue(lost.toString(), lost.getChildren()[0].getMessage().contains("missingIterator"));
    }
    finally
    {
      context.dispose();
    }
    // a variable named like a binding, and a variable name given twice
    context = open(PAGE_DEF.replace("<variable Name=\"searchText\" Type=\"java.lang.String\"/>",
      "<variable Name=\"name\" Type=\"java.lang.String\"/><variable Name=\"v\"/><variable Name=\"v\"/>"));
    try
    {
      // This variant replaces searchText with a variable named name, which equals a binding id,
      // and with two variables named v. Validating the variables iterator at index 0 must report
      // both problems in the one status text.
      IStatus variables = context.validate(((PageDefinition)context.getPageDefinition()).getExecutables().get(0), null);
      String messages = variables.toString();
      assertTrue(messages, messages.contains("The variable name 'name' is also the id of a binding or an executable"));
      assertTrue(messages, messages.contains("The variable names 'v' are used more than once"));
    }
    finally
    {
      context.dispose();
    }
  }

  /**
   * Configures a create command and makes it the context's execute command without running it.
   * Callers can therefore check canExecute or execute it. A null id is passed through, and rules
   * uses that to get a generated id.
   */
  static ICreateObjectCommand create(IPageDefinitionContext context, PageDefinitionObjectCreatableType type, String id)
  {
    ICreateObjectCommand command = context.createCommand(ICreateObjectCommand.class);
    command.setType(type).setObjectId(id);
    // The value setExecuteCommand returns is not used, because the configured command itself is
    // returned.
    context.setExecuteCommand(command);
    return command;
  }

  @Test
  public void createdBindingsAndIteratorsHaveTheElementOfTheirType() throws Throwable
  {
    Host.run(PageDefinitionContextTest.class, "createTypes");
  }

  public static void createTypes() throws Exception
  {
    IPageDefinitionContext context = open();
    try
    {
      PageDefinition pageDefinition = (PageDefinition)context.getPageDefinition();
      create(context, PageDefinitionObjectCreatableType.TYPE_CtrlList, "departments").execute(null);
      assertTrue(binding(pageDefinition, "departments") instanceof ICtrlList);
      create(context, PageDefinitionObjectCreatableType.TYPE_CtrlMethodAction, "remove").execute(null);
      assertTrue(binding(pageDefinition, "remove") instanceof ICtrlMethodAction);
      create(context, PageDefinitionObjectCreatableType.TYPE_AccessorIterator, "departmentsIterator").execute(null);
      // The new accessor iterator is appended after the three existing executables, at index 3.
      assertTrue(pageDefinition.getExecutables().get(3) instanceof IAccessorIterator);
      context.save(null);
      String xml = Workspace.read(context.getAccessibleFile(pageDefinition));
      // Each created element is saved with only its id attribute.
      assertTrue(xml, xml.contains("<list id=\"departments\"/>"));
      assertTrue(xml, xml.contains("<methodAction id=\"remove\"/>"));
      assertTrue(xml, xml.contains("<accessorIterator id=\"departmentsIterator\"/>"));
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void taskFlowBindingAndVariablesIteratorAreCreatedUndoneRedoneAndSaved() throws Throwable
  {
    Host.run(PageDefinitionContextTest.class, "createExecutables");
  }

  /** Creates the executable of the type with the id, undoes and redoes it. */
  static void createUndoRedo(IPageDefinitionContext context, PageDefinitionObjectCreatableType type, String id) throws Exception
  {
    ICreateObjectCommand command = create(context, type, id);
    // Execute, undo and redo run on the same command, so the saved result must reflect the redone
    // state.
    command.execute(null);
    command.undo(null);
    command.redo(null);
  }

  public static void createExecutables() throws Exception
  {
    // a page definition without a variables iterator
    String variables = PAGE_DEF.substring(PAGE_DEF.indexOf("<variableIterator"), PAGE_DEF.indexOf("<iterator "));
    // The removed substring runs from "<variableIterator" up to, but not including, "<iterator ",
    // so it takes the whole block with its trailing whitespace. That leaves only the two
    // iterators.
    IPageDefinitionContext context = open(PAGE_DEF.replace(variables, ""));
    // The file is taken while the first context is alive, so the second context can be built on it
    // after dispose.
    IFile file = context.getAccessibleFile(context.getPageDefinition());
    try
    {
      // The task flow binding must be offered among the types creatable under the page definition.
      assertTrue(context.getCreatableTypes(context.getPageDefinition()).contains(PageDefinitionObjectCreatableType.TYPE_TaskFlowBinding));
      createUndoRedo(context, PageDefinitionObjectCreatableType.TYPE_TaskFlowBinding, "region");
      createUndoRedo(context, PageDefinitionObjectCreatableType.TYPE_VariablesIterator, "variables");
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    // A new context on the saved file proves that the created executables reached the XML.
    context = DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(file.getProject(), file, null);
    try
    {
      PageDefinition pageDefinition = (PageDefinition)context.getPageDefinition();
      List<?> executables = pageDefinition.getExecutables();
      // The created executables follow the two remaining iterators in creation order, so the
      // redone variables iterator ends up last.
      assertEquals(List.of("EmpDCIterator", "employeesIterator", "region", "variables"), executables.stream().map(e -> ((IObject)e).getId()).toList());
      assertTrue(executables.get(2) instanceof DTTaskFlowBinding);
      // getVariablesIterator must find the variables iterator created through the command.
      assertNotNull(pageDefinition.getVariablesIterator());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void onlyTheVariablesIteratorKeepsItsGeneratedId() throws Throwable
  {
    Host.run(PageDefinitionContextTest.class, "modifiableIds");
  }

  public static void modifiableIds() throws Exception
  {
    IPageDefinitionContext context = open();
    try
    {
      // whether the create wizard lets the user edit the id it proposes
      assertFalse(context.canModifyId(PageDefinitionObjectCreatableType.TYPE_VariablesIterator));
      // Unlike the variables iterator, attribute and task flow bindings must allow editing of the
      // proposed id. The type is the assertion message.
      for (PageDefinitionObjectCreatableType type : List.of(PageDefinitionObjectCreatableType.TYPE_CtrlAttrs, PageDefinitionObjectCreatableType.TYPE_TaskFlowBinding))
        assertTrue(type.toString(), context.canModifyId(type));
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void aRenamedBindingIsFoundByItsURIAmongTheBindings() throws Throwable
  {
    Host.run(PageDefinitionContextTest.class, "rename");
  }

  public static void rename() throws Exception
  {
    IPageDefinitionContext context = open();
    try
    {
      PageDefinition pageDefinition = (PageDefinition)context.getPageDefinition();
      IControlBinding name = binding(pageDefinition, "name");
      // Before the rename, find resolves the binding's URI to the same object.
      assertEquals(name, context.find(name.getURI()));
      set(context, name, ExecutablePackage.Literals.IBASE_OBJECT__ID, "fullName");
      assertEquals("fullName", name.getId());
      // The URI is read again after the rename, so find must resolve the new URI. The binding also
      // keeps its first place among the bindings.
      assertEquals(name, context.find(name.getURI()));
      assertEquals(0, pageDefinition.getBindings().indexOf(name));
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void idsMustBeFreeThePageDefinitionIsNotDeletedAndUndoPutsABindingBack() throws Throwable
  {
    Host.run(PageDefinitionContextTest.class, "rules");
  }

  public static void rules() throws Exception
  {
    IPageDefinitionContext context = open();
    try
    {
      PageDefinition pageDefinition = (PageDefinition)context.getPageDefinition();
      // canExecute must give ERROR for an existing binding id, an iterator id, a variable name,
      // the variables iterator id, and an id containing a semicolon. None of these commands is
      // executed.
      for (String id : new String[] { "name", "EmpDCIterator", "searchText", "variables", "a;b" })
        assertEquals(id, IStatus.ERROR, create(context, PageDefinitionObjectCreatableType.TYPE_CtrlAttrs, id).canExecute().getSeverity());
      // With a null id the command generates one. The first affected object is the new binding,
      // and it is read back by that id.
      ICreateObjectCommand generated = create(context, PageDefinitionObjectCreatableType.TYPE_CtrlAttrs, null);
      generated.execute(null);
      String id = ((IObject)generated.getAffectedObjects().get(0)).getId();
      assertNotNull(binding(pageDefinition, id));
      // Once used, the generated id is rejected like any other taken id.
      assertEquals(IStatus.ERROR, create(context, PageDefinitionObjectCreatableType.TYPE_CtrlAttrs, id).canExecute().getSeverity());

      IDeleteObjectCommand delete = context.createCommand(IDeleteObjectCommand.class);
      // Deleting the page definition itself must be refused by canExecute.
      delete.setObject(pageDefinition);
      assertEquals(IStatus.ERROR, context.setExecuteCommand(delete).canExecute().getSeverity());
      // A new delete command is created instead of reusing the refused one.
      delete = context.createCommand(IDeleteObjectCommand.class);
      delete.setObject(binding(pageDefinition, "Next"));
      context.setExecuteCommand(delete).execute(null);
      delete.undo(null);
      // Undo restores the binding at index 1, its place after name, not at the end of the list.
      assertEquals("Next", ((IObject)pageDefinition.getBindings().get(1)).getId());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void reordersExecutablesWhenTheVariableIteratorIsNotFirst() throws Throwable
  {
    Host.run(PageDefinitionContextTest.class, "reorder");
  }

  /** Moves an executable the way the execution ordering editor does; returns the executable ids. */
  static List<String> move(IPageDefinitionContext context, PageDefinitionImpl pageDefinition, int position, int newPosition) throws Exception
  {
    // Wraps reorderExecutable(position, newPosition) in an undoable runnable command labelled
    // "reorder" and runs it through the context. This makes the move the most recent command and
    // lets it be undone.
    IUndoableRunnableCommand command = context.createCommand(IUndoableRunnableCommand.class);
    command.setRunnable("reorder", () -> pageDefinition.reorderExecutable(position, newPosition));
    context.setExecuteCommand(command).execute(null);
    // The ids are read after execute, so the list shows the order the move produced.
    return pageDefinition.getExecutables().stream().map(IObject::getId).toList();
  }

  public static void reorder() throws Exception
  {
    // the variable iterator sits between the iterators
    String iterator = PAGE_DEF.substring(PAGE_DEF.indexOf("<variableIterator"), PAGE_DEF.indexOf("<iterator "));
    // The variable iterator block is cut out and inserted before the accessor iterator. The
    // starting order is therefore EmpDCIterator, variables, employeesIterator.
    IPageDefinitionContext context = open(PAGE_DEF.replace(iterator, "").replace("<accessorIterator", iterator + "<accessorIterator"));
    try
    {
      PageDefinitionImpl pageDefinition = (PageDefinitionImpl)context.getPageDefinition();
      assertEquals("variables", pageDefinition.getExecutables().get(1).getId());
      // Moving index 0 to 1 swaps EmpDCIterator with variables. Moving 1 to 2 then gives
      // variables, employeesIterator, EmpDCIterator.
      assertEquals(List.of("variables", "EmpDCIterator", "employeesIterator"), move(context, pageDefinition, 0, 1));
      assertEquals(List.of("variables", "employeesIterator", "EmpDCIterator"), move(context, pageDefinition, 1, 2));
      context.save(null);
      String xml = Workspace.read(context.getAccessibleFile(pageDefinition));
      // The saved order is checked by where each id first appears in the XML text.
      int variables = xml.indexOf("id=\"variables\""), employees = xml.indexOf("id=\"employeesIterator\"");
      assertTrue(xml, variables < employees && employees < xml.indexOf("id=\"EmpDCIterator\""));
      // The most recent command is the second move. Undoing it puts EmpDCIterator back at index 1,
      // which shows that saving did not drop the command.
      context.getMostRecentCommand().undo(null);
      assertEquals("EmpDCIterator", pageDefinition.getExecutables().get(1).getId());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void bindingPropertiesAreReadAndSetAndReadBackInANewContext() throws Throwable
  {
    Host.run(PageDefinitionContextTest.class, "properties");
  }

  static void set(IPageDefinitionContext context, Object object, org.eclipse.emf.ecore.EStructuralFeature feature, Object value) throws Exception
  {
    // The object is cast to EObject, so it must be a model object of the executable package.
    context.setExecuteCommand(new SetCommandFactory(context, (org.eclipse.emf.ecore.EObject)object, feature).create(value)).execute(null);
  }

  public static void properties() throws Exception
  {
    // This variant adds an invokeAction bound to Next and a taskFlow element in another namespace.
    // They become executables 3 and 4.
    IPageDefinitionContext context = open(PAGE_DEF.replace("</executables>",
      "<invokeAction Binds=\"Next\" id=\"goNext\"/><taskFlow xmlns=\"http://xmlns.oracle.com/adf/controller/binding\" id=\"flow\"/></executables>"));
    IFile file = context.getAccessibleFile(context.getPageDefinition());
    try
    {
      PageDefinition pageDefinition = (PageDefinition)context.getPageDefinition();
      ICtrlAction next = (ICtrlAction)binding(pageDefinition, "Next");
      // Action="next" reads as ACTION_NEXT, and RequiresUpdateModel="true" reads as true.
      assertEquals(ActionOptions.ACTION_NEXT, next.getActionOptions());
      assertTrue(next.isRequiresUpdateModel());
      // For the accessor iterator, Binds reads as the VO name and DataControl as the data control
      // name.
      IAccessorIterator employees = (IAccessorIterator)pageDefinition.getExecutables().get(2);
      assertEquals("model.Employee", employees.getBeanClass());
      assertEquals("EmpDC", employees.getDataControlName());
      assertEquals("employees", employees.getVOName());
      // ListOperMode="navigation" must read as 1.
      assertEquals(1, ((ICtrlList)binding(pageDefinition, "employeeList")).getListOperMode());
      assertEquals("Next", ((IActionBindingReference)pageDefinition.getExecutables().get(3)).getBindsName());
      assertTrue(pageDefinition.getExecutables().get(4) instanceof DTTaskFlowBinding);
      // The tree's first nodeDefinition DefName reads as its view definition name.
      assertEquals("model.Employee", ((ICtrlHier)binding(pageDefinition, "employees")).getNodeDefinitions().get(0).getViewDefName());

      set(context, next, ExecutablePackage.Literals.ICTRL_ACTION__ACTION_OPTIONS, ActionOptions.ACTION_CREATE_INSERT_ROW);
      set(context, next, ExecutablePackage.Literals.ICTRL_ACTION__REQUIRES_UPDATE_MODEL, false);
      set(context, employees, ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME, "DeptDC");
      set(context, employees, ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME, "departments");
      set(context, employees, ExecutablePackage.Literals.IACCESSOR_ITERATOR__BEAN_CLASS, "model.Dept");
      set(context, employees, ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM, RefreshOption.PNAME_OPTION_IF_NEEDED);
      set(context, pageDefinition.getExecutables().get(3), ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM, RefreshOption.PNAME_OPTION_NEVER);
      // The created invokeAction is appended after the five executables at index 5, the index the
      // next set targets.
      create(context, PageDefinitionObjectCreatableType.TYPE_InvokeAction, "refresh").execute(null);
      set(context, pageDefinition.getExecutables().get(5), ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME, "save");
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    // The file is read after dispose, so it holds what save wrote.
    String xml = Workspace.read(file);
    assertTrue(xml, xml.contains("<invokeAction Binds=\"save\" id=\"refresh\"/>"));
    // ACTION_CREATE_INSERT_ROW must be written as Action="createInsert".
    assertTrue(xml, xml.contains("Action=\"createInsert\""));
    // A second context on the same file checks that every set value reads back after a reload.
    context = DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(file.getProject(), file, null);
    try
    {
      PageDefinition pageDefinition = (PageDefinition)context.getPageDefinition();
      ICtrlAction next = (ICtrlAction)binding(pageDefinition, "Next");
      assertEquals(ActionOptions.ACTION_CREATE_INSERT_ROW, next.getActionOptions());
      assertFalse(next.isRequiresUpdateModel());
      IAccessorIterator employees = (IAccessorIterator)pageDefinition.getExecutables().get(2);
      // All three changed accessor iterator properties must survive the reload.
      assertEquals(List.of("DeptDC", "departments", "model.Dept"), List.of(employees.getDataControlName(), employees.getVOName(), employees.getBeanClass()));
      assertEquals("save", ((IActionBindingReference)pageDefinition.getExecutables().get(5)).getBindsName());
      // Each refresh option set on the accessor iterator and on the invokeAction must reload
      // unchanged.
      assertEquals(List.of(RefreshOption.PNAME_OPTION_IF_NEEDED, RefreshOption.PNAME_OPTION_NEVER), List.of(employees.getImplicitRefreshFlagEnum(),
        ((IActionBindingReference)pageDefinition.getExecutables().get(3)).getImplicitRefreshFlagEnum()));
    }
    finally
    {
      context.dispose();
    }
  }
}
