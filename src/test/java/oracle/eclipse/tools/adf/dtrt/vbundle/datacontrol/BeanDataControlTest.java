/*
 * Tests that bean data controls are built from Java classes and written to the project's registry
 * and bean descriptor files. The tests also check that fresh contexts read the controls back, that
 * a structure label can be customized, that creation options are applied, and that transaction
 * operations can be bound on a mobile page. Each test hands the name of a static method to
 * Host.run. That method builds a Java project with javaProject, opens a data control context with
 * context, and creates the control through create or createDept. It then saves the context before
 * reading the files it checks.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.OEPEAmxPatterns;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectType;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.ChartAndGaugeBindingTest;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.ChartAndGaugeBindingTest.Page;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.junit.Test;
import org.w3c.dom.Element;

public class BeanDataControlTest
{
  /**
   * Source of model.Dept: two simple properties, a List<Emp> getter and a one-argument void
   * method. The tests expect these as ATTRIBUTE name, ATTRIBUTE id, ACCESSOR emps and OPERATION
   * hire, in that order.
   */
  public static final String DEPT = """
    package model;
    import java.util.List;
    public class Dept {
      private String name;
      private int id;
      private List<Emp> emps;
      public String getName() { return name; }
      public void setName(String name) { this.name = name; }
      public int getId() { return id; }
      public void setId(int id) { this.id = id; }
      public List<Emp> getEmps() { return emps; }
      public void hire(String who) { }
    }
    """;

  /**
   * Source of model.Emp, the element class of Dept's emps list; its single ename property is what
   * the accessor's referenced structure shows. Other tests turn it into a second Dept by replacing
   * Emp with Dept, which leaves ename untouched because the replacement is case-sensitive.
   */
  public static final String EMP = """
    package model;
    public class Emp {
      private String ename;
      public String getEname() { return ename; }
      public void setEname(String ename) { this.ename = ename; }
    }
    """;

  /** A Java project with the JDK as its system library, src as its source folder and the classes. */
  public static IJavaProject javaProject(String... sources) throws Exception
  {
    IJavaProject javaProject = Workspace.createJavaProject("dc");
    IProject project = javaProject.getProject();
    for (String source : sources)
    {
      // Each source is written under src/model, named after the first class or interface name it
      // contains, so DEPT gives src/model/Dept.java. A source without that pattern makes group(2)
      // throw IllegalStateException, because the result of find() is not checked. The package line
      // is never read, so every source must be in package model.
      Matcher name = Pattern.compile("(class|interface) (\\w+)").matcher(source);
      name.find();
      Workspace.write(project, "src/model/" + name.group(2) + ".java", source);
    }
    // The full build runs before the project is returned, so the classes are built before callers
    // look them up or create data controls from them.
    project.build(IncrementalProjectBuilder.FULL_BUILD, null);
    return javaProject;
  }

  /**
   * The project serves as both the context's project and its resource; the context returned by
   * initialize is the one handed back.
   */
  public static IDataControlContext context(IProject project) throws Exception
  {
    IDataControlContext context = DTRTUtil.createContext(project, IDataControlContext.class);
    return context.initialize(project, project, null);
  }

  /** Creates a data control of the class through the context's command, with the given id or none. */
  public static ICreateDataControlCommand create(IDataControlContext context, IType type, String id) throws Exception
  {
    ICreateDataControlCommand command = context.createCommand(ICreateDataControlCommand.class);
    // With a null id the control is named after the class's simple name, as createBeanDataControl
    // checks with Dept.
    command.setStructureSource(StructureSourceFactory.createTypeSource(type)).setDataControlType(DataControlType.JAVA_BEAN);
    command.setDataControlId(id);
    // The command has to be the context's execute command before execute runs it; nothing is saved
    // here, so callers save the context themselves.
    context.setExecuteCommand(command);
    context.execute(null);
    // The command is returned so callers can read the data control it created.
    return command;
  }

  @Test
  public void beanDataControlIsCreatedFromAClass() throws Throwable
  {
    // Host.run is given this class and the name of the static method holding the test body; every
    // test here follows that pattern.
    Host.run(BeanDataControlTest.class, "createBeanDataControl");
  }

  public static void createBeanDataControl() throws Exception
  {
    IJavaProject javaProject = javaProject(DEPT, EMP);
    IProject project = javaProject.getProject();
    IType dept = javaProject.findType("model.Dept");
    IDataControlContext context = context(project);
    // A type source offers exactly one data control type, JAVA_BEAN.
    assertEquals(List.of(DataControlType.JAVA_BEAN), context.getDataControlTypes(StructureSourceFactory.createTypeSource(dept)));

    IDataControl dataControl = create(context, dept, null).getDataControl();
    context.save(null);

    assertEquals("Dept", dataControl.getId());
    assertEquals(List.of(dataControl), context.getDataControls(null));
    // The registry's folder and package are the project name in lower case.
    String pkg = project.getName().toLowerCase();
    String adfm = Workspace.read(project.getFile("adfmsrc/META-INF/adfm.xml"));
    assertTrue(adfm, adfm.contains("<DataControlRegistry path=\"" + pkg + "/DataControls.dcx\"/>"));
    String dcx = Workspace.read(project.getFile("adfmsrc/" + pkg + "/DataControls.dcx"));
    assertTrue(dcx, dcx.contains("<DataControlConfigs Package=\"" + pkg + "\"")
      && dcx.contains("Definition=\"model.Dept\"") && dcx.contains("ImplDef=\"oracle.adf.model.adapter.bean.BeanDefinition\" id=\"Dept\"")
      && dcx.contains("<bean-definition xmlns=\"http://xmlns.oracle.com/adfm/adapter/bean\" BeanClass=\"model.Dept\" DataControlHandler=\"oracle.adf.model.adapter.bean.BeanDCHandler\"/>"));
    // The bean descriptor lives under adfmsrc in the class's package path, here model/Dept.xml. It
    // lists the attributes with their Java types, emps as a collection of model.Emp, and hire with
    // its parameter.
    String bean = Workspace.read(project.getFile("adfmsrc/model/Dept.xml"));
    assertTrue(bean, bean.contains("<JavaBean BeanClass=\"model.Dept\" Package=\"model\" id=\"Dept\"")
      && bean.contains("<Attribute FieldName=\"name\" FieldType=\"java.lang.String\"")
      && bean.contains("<AccessorAttribute AccessorName=\"emps\" BeanClass=\"model.Emp\"") && bean.contains("IsCollection=\"true\"")
      && bean.contains("<MethodAccessor id=\"hire\">") && bean.contains("<ParameterInfo Type=\"java.lang.String\" id=\"who\"/>"));

    List<String> children = new ArrayList<String>();
    for (IStructureChild child : dataControl.getStructureObject().getChildren())
      children.add(StructureObjectType.getStructureObjectType(child) + " " + child.getId());
    // The children must come in exactly this order, which the index 2 used below for emps relies
    // on.
    assertEquals(List.of("ATTRIBUTE name", "ATTRIBUTE id", "ACCESSOR emps", "OPERATION hire"), children);

    // the structure reached through the accessor has the members of its class, in memory and in its file
    IStructureChild emps = dataControl.getStructureObject().getChildren().get(2);
    assertEquals("ename", emps.getReferencedStructures().get(0).getChildren().get(0).getId());
    String emp = Workspace.read(project.getFile("adfmsrc/model/Emp.xml"));
    assertTrue(emp, emp.contains("<Attribute FieldName=\"ename\" FieldType=\"java.lang.String\""));

  }

  /** The id, the type and the children of the structure of the data control, as a user reads them. */
  public static String describe(IDataControl dataControl)
  {
    // Starts as generic and takes the name of any DataControlType whose descriptor equals the
    // control's type descriptor. The loop does not stop at a match, so if several match, the last
    // one wins.
    String type = "generic";
    for (DataControlType each : DataControlType.values())
      if (each.getDescriptor().equals(dataControl.getTypeDescriptor()))
        type = each.name();
    // Gives strings such as Dept JAVA_BEAN [ATTRIBUTE ename], where the bracketed part is the
    // toString of the list built by WebServiceDataControlTest.children.
    return dataControl.getId() + " " + type + " " + WebServiceDataControlTest.children(dataControl);
  }

  @Test
  public void dataControlsAreReadBackFromTheRegistryOfTheirProject() throws Throwable
  {
    Host.run(BeanDataControlTest.class, "readBeanDataControls");
  }

  public static void readBeanDataControls() throws Exception
  {
    IJavaProject alpha = javaProject(DEPT, EMP);
    IDataControlContext context = context(alpha.getProject());
    // The id is null, so alpha's control is named Dept.
    create(context, alpha.findType("model.Dept"), null);
    context.save(null);
    // another project has a data control of the same id, for a class of the same name with other members
    IJavaProject beta = javaProject(EMP.replace("Emp", "Dept"));
    context = context(beta.getProject());
    // Beta's Dept comes from EMP with Emp replaced, so it has only the ename attribute while its
    // data control is still named Dept.
    create(context, beta.findType("model.Dept"), null);
    context.save(null);
    // and one is registered by hand
    IFile dcx = alpha.getProject().getFile("adfmsrc/" + alpha.getProject().getName().toLowerCase() + "/DataControls.dcx");
    Workspace.write(alpha.getProject(), dcx.getProjectRelativePath().toString(), Workspace.read(dcx).replace("</DataControlConfigs>",
      "<AdapterDataControl id=\"Emps\" ImplDef=\"oracle.adf.model.adapter.bean.BeanDefinition\" Definition=\"model.Emp\">"
      + "<Source><bean-definition xmlns=\"http://xmlns.oracle.com/adfm/adapter/bean\" BeanClass=\"model.Emp\"/></Source>"
      + "</AdapterDataControl></DataControlConfigs>"));

    // new contexts read them from the registry, their structures from the classes of their project, in either order;
    // each is opened as it is listed
    assertEquals("Dept JAVA_BEAN [ATTRIBUTE ename]", describe(context(beta.getProject()).getDataControls(null).get(0)));
    List<String> read = new ArrayList<String>();
    for (IDataControl dataControl : context(alpha.getProject()).getDataControls(null))
      read.add(describe(dataControl));
    assertEquals(List.of("Dept JAVA_BEAN [ATTRIBUTE name, ATTRIBUTE id, ACCESSOR emps, OPERATION hire]",
      "Emps JAVA_BEAN [ATTRIBUTE ename]"), read);
    // Beta is read again after alpha, so its Dept must still show ename alone whichever project's
    // Dept was loaded first.
    assertEquals("Dept JAVA_BEAN [ATTRIBUTE ename]", describe(context(beta.getProject()).getDataControls(null).get(0)));
  }

  @Test
  public void structureAttributeLabelIsSavedAsPersonalization() throws Throwable
  {
    Host.run(BeanDataControlTest.class, "customizeStructure");
  }

  public static void customizeStructure() throws Exception
  {
    IJavaProject javaProject = javaProject(DEPT, EMP);
    // the labels go to the bundle of the default package of the mobile application
    Workspace.write(javaProject.getProject(), ".oepe", """
      <?xml version="1.0" encoding="UTF-8"?>
      <metadata xmlns="http://xmlns.oracle.com/oepe/metadata/1.0" mobileRuntimeVersion="2.3.0" defaultPackage="app"/>
      """);
    IDataControlContext context = context(javaProject.getProject());
    IDataControl dataControl = create(context, javaProject.findType("model.Dept"), null).getDataControl();
    // Index 0 is the name attribute, per the child order asserted in createBeanDataControl.
    IStructureChild name = dataControl.getStructureObject().getChildren().get(0);
    assertTrue(name.canCustomize());

    ISetCommand command = context.createCommand(ISetCommand.class);
    // The label is set through an ISetCommand that the context executes like any other command,
    // not on the child directly.
    command.setObject(name).setProperty(StructureObjectCustomization.SetableFeature.LABEL).setValue("Department");
    context.setExecuteCommand(command);
    context.execute(null);
    context.save(null);

    IProject project = javaProject.getProject();
    // The label goes to a personalization file, model/Dept_PDef.xml, beside the bean descriptor.
    // Its LABEL points into the bundle by the key model.Dept.name_LABEL, built from the class
    // name, the attribute id and _LABEL.
    String pdef = Workspace.read(project.getFile("adfmsrc/model/Dept_PDef.xml"));
    assertTrue(pdef, pdef.contains("<PDefViewObject Name=\"Dept_PDef\"") && pdef.contains("<PDefAttribute Name=\"name\">")
      && pdef.contains("<LABEL ResId=\"${adfBundle['app.ApplicationControllerBundle']['model.Dept.name_LABEL']}\"/>"));
    // The bundle is in the source folder under app, the default package taken from the .oepe file.
    String bundle = Workspace.read(project.getFile("src/app/ApplicationControllerBundle.properties"));
    assertTrue(bundle, bundle.contains("model.Dept.name_LABEL=Department"));
    // The child reports itself customized once the label has been set and saved.
    assertTrue(name.isCustomized());
  }

  /**
   * The executor of a command that creates a bean data control of model.Dept, as the wizard's
   * first page sets it.
   */
  private static CreationInfoProviderCommandExecutor createDept(IDataControlContext context, IJavaProject javaProject) throws Exception
  {
    // The executor is only configured here, not run; callers read its creation info, set options
    // and then call execute.
    CreationInfoProviderCommandExecutor executor =
      context.createCommandExecutor(CreationInfoProviderCommandExecutor.class, ICreateDataControlCommand.class);
    executor.getCommand().setStructureSource(StructureSourceFactory.createTypeSource(javaProject.findType("model.Dept")))
      .setDataControlType(DataControlType.JAVA_BEAN);
    return executor;
  }

  @Test
  public void creationOptionsGoToTheRegistryAndTheBean() throws Throwable
  {
    Host.run(BeanDataControlTest.class, "createWithOptions");
  }

  public static void createWithOptions() throws Exception
  {
    IJavaProject javaProject = javaProject(DEPT, EMP);
    IProject project = javaProject.getProject();
    IDataControlContext context = context(project);
    CreationInfoProviderCommandExecutor executor = createDept(context, javaProject);
    CreationInfo info = executor.getCreationInfo();
    // Named criteria are expected not to be settable for this bean, so only the access mode and
    // the transaction option are set.
    assertFalse(info.isNamedCritriaSettable());
    // Access mode 1 is expected in the registry as AccessMode scrollable, together with the
    // DataFilterHandler handler.
    info.setAccessMode((short)1);
    info.setTransactionalDCSupported(true);
    // The executor runs the command itself; no execute command is set on the context.
    executor.execute(null);
    context.save(null);

    String dcx = Workspace.read(project.getFile("adfmsrc/" + project.getName().toLowerCase() + "/DataControls.dcx"));
    // paging without queries: the data filter handler, scrollable
    assertTrue(dcx, dcx.contains("<bean-definition xmlns=\"http://xmlns.oracle.com/adfm/adapter/bean\" AccessMode=\"scrollable\" BeanClass=\"model.Dept\" DataControlHandler=\"oracle.adf.model.adapter.bean.DataFilterHandler\"/>"));
    // the transaction support the bean lacked is added to it when the context is saved
    String source = Workspace.read(project.getFile("src/model/Dept.java"));
    assertTrue(source, source.contains("public void commitTransaction()") && source.contains("public void rollbackTransaction()"));
  }

  @Test
  public void optionsSetOnEachReadOfTheCreationInfoAreAllApplied() throws Throwable
  {
    Host.run(BeanDataControlTest.class, "createWithOptionsSetOneByOne");
  }

  public static void createWithOptionsSetOneByOne() throws Exception
  {
    IJavaProject javaProject = javaProject(DEPT, EMP);
    IProject project = javaProject.getProject();
    IDataControlContext context = context(project);
    CreationInfoProviderCommandExecutor executor = createDept(context, javaProject);
    // each option is set on the creation info as it is read at that time
    executor.getCreationInfo().setTransactionalDCSupported(true);
    // Access mode 4 is expected as rangePaging. The transaction flag set on the earlier
    // getCreationInfo call must survive this second call for commit and rollback to be generated.
    executor.getCreationInfo().setAccessMode((short)4);
    executor.execute(null);
    context.save(null);

    String dcx = Workspace.read(project.getFile("adfmsrc/" + project.getName().toLowerCase() + "/DataControls.dcx"));
    assertTrue(dcx, dcx.contains("AccessMode=\"rangePaging\""));
    String source = Workspace.read(project.getFile("src/model/Dept.java"));
    assertTrue(source, source.contains("public void commitTransaction()") && source.contains("public void rollbackTransaction()"));
  }

  @Test
  public void commitAndRollbackOfATransactionalBeanAreBoundOnAPage() throws Throwable
  {
    Host.run(BeanDataControlTest.class, "bindTransactionOperations");
  }

  public static void bindTransactionOperations() throws Exception
  {
    // The page project's Dept, from ChartAndGaugeBindingTest, has name, budget and emps, which is
    // why those come before Commit and Rollback below.
    Page page = ChartAndGaugeBindingTest.openPage("transaction");
    IDataControlContext context = context(page.project);
    CreationInfoProviderCommandExecutor executor = createDept(context, page.javaProject);
    executor.getCreationInfo().setTransactionalDCSupported(true);
    // The control is saved through its own context; the page's context, opened before the control
    // existed, then lists it.
    executor.execute(null);
    context.save(null);

    // the page's context reads the data control back: Commit and Rollback at its root, each dropped as a button
    IDataControlObject dept = (IDataControlObject)DTRTObjectUtil.find(page.context.getDataControls(null), "Dept");
    List<String> children = new ArrayList<String>();
    for (IObject child : dept.getChildren())
      children.add(child.getId());
    assertEquals(List.of("name", "budget", "emps", "Commit", "Rollback"), children);
    // The operations are dropped as command buttons in this order, so the i-th commandButton on
    // the panel page belongs to the i-th operation checked in the loop below.
    for (String operation : List.of("Commit", "Rollback"))
      ChartAndGaugeBindingTest.drop(page, page.context.getCreateWidgets(page.position,
        (IDataControlObject)DTRTObjectUtil.find(dept.getChildren(), operation)), OEPEAmxPatterns.COMMAND_BUTTON, null);
    page.context.save(null);

    IFile file = page.project.getFile("adfmsrc/" + page.project.getName().toLowerCase() + "/pageDefs/deptPageDef.xml");
    String pageDefinition = Workspace.read(file);
    // A separate page definition context on the saved file is used for validation and is disposed
    // at the end.
    IPageDefinitionContext read = DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(page.project, file, null);
    for (int i = 0; i < 2; i++)
    {
      String operation = List.of("Commit", "Rollback").get(i);
      // Each button's actionListener calls execute on the action binding named after its
      // operation.
      assertEquals("#{bindings." + operation + ".execute}", ((Element)page.panelPage.getElementsByTagNameNS(ChartAndGaugeBindingTest.AMX,
        "commandButton").item(i)).getAttribute("actionListener"));
      // The (?s) flag lets .* cross line breaks, so the action element with DataControl Dept and
      // the operation's id may sit anywhere in the file.
      assertTrue(pageDefinition, pageDefinition.matches("(?s).*<action [^>]*DataControl=\"Dept\"[^>]*id=\"" + operation + "\".*"));
      // An empty message string means validation found no problem for that operation's binding;
      // the operation name is used as the failure message.
      assertEquals(operation, "", DataControlValidationTest.messages(read, operation));
    }
    read.dispose();
  }
}
