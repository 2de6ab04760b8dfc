/*
 * Tests that web service data controls are created from a WSDL file and written to the project's
 * registry. They also check that fresh contexts read the controls back with only the selected
 * operations, and that an update command and its edit info can change them. Further tests check
 * that creation info read more than once, or a source changed after the info was read, still gives
 * the expected control. The create helper drives a CreationInfoProviderCommandExecutor as the
 * wizard does, and children formats a control's structure for describe in BeanDataControlTest. The
 * context and describe helpers of BeanDataControlTest are reused here.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.editor.BasicEditableDataControlObjectEditor;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectType;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;

public class WebServiceDataControlTest
{
  /**
   * One service with one port over a port type of two operations: getOrder with input and output,
   * and cancelOrder with input only. The tests deselect cancelOrder to check that only selected
   * operations become children.
   */
  public static final String WSDL = """
    <?xml version="1.0" encoding="UTF-8"?>
    <definitions xmlns="http://schemas.xmlsoap.org/wsdl/" xmlns:soap="http://schemas.xmlsoap.org/wsdl/soap/"
                 xmlns:tns="urn:orders" targetNamespace="urn:orders" name="OrderService">
      <message name="id"><part name="id" type="xsd:int" xmlns:xsd="http://www.w3.org/2001/XMLSchema"/></message>
      <portType name="Orders">
        <operation name="getOrder"><input message="tns:id"/><output message="tns:id"/></operation>
        <operation name="cancelOrder"><input message="tns:id"/></operation>
      </portType>
      <binding name="OrdersBinding" type="tns:Orders">
        <soap:binding transport="http://schemas.xmlsoap.org/soap/http"/>
        <operation name="getOrder"/>
        <operation name="cancelOrder"/>
      </binding>
      <service name="OrderService">
        <port name="OrdersPort" binding="tns:OrdersBinding"><soap:address location="http://localhost:7001/orders"/></port>
      </service>
    </definitions>
    """;

  /** Creates a web service data control of the WSDL file through the creation executor, as the wizard does. */
  static IDataControl create(IDataControlContext context, IStructureSource source, boolean cancelDeselected) throws Exception
  {
    CreationInfoProviderCommandExecutor executor =
      context.createCommandExecutor(CreationInfoProviderCommandExecutor.class, ICreateDataControlCommand.class);
    ICreateDataControlCommand command = executor.getCommand();
    command.setStructureSource(source).setDataControlType(DataControlType.WEB_SERVICE);
    // For a WEB_SERVICE source the creation info is a WebServiceCreationInfo, whose service info
    // lists the ports and their operations.
    WebServiceCreationInfo info = (WebServiceCreationInfo)executor.getCreationInfo();
    // The deselection on the first port is made before execute builds the structure; with false,
    // no operation is deselected here.
    if (cancelDeselected)
      info.getWsServiceInfo().getPorts().get(0).getOperation("cancelOrder").setSelected(false);
    executor.execute(null);
    // The context is not saved here; callers save it.
    return command.getDataControl();
  }

  /**
   * Each child is formatted as its structure object type and id, such as OPERATION getOrder, in
   * the order the structure lists them.
   */
  static List<String> children(IDataControl dataControl)
  {
    List<String> children = new ArrayList<String>();
    for (IStructureChild child : dataControl.getStructureObject().getChildren())
      children.add(StructureObjectType.getStructureObjectType(child) + " " + child.getId());
    return children;
  }

  @Test
  public void webServiceDataControlIsCreatedFromAWsdlFile() throws Throwable
  {
    Host.run(WebServiceDataControlTest.class, "createWebServiceDataControl");
  }

  public static void createWebServiceDataControl() throws Exception
  {
    IProject project = Workspace.createProject("ws");
    IStructureSource source = StructureSourceFactory.createFileSource(Workspace.write(project, "wsdl/OrderService.wsdl", WSDL));
    IDataControlContext context = BeanDataControlTest.context(project);
    // A file source for a WSDL offers only the WEB_SERVICE type.
    assertEquals(List.of(DataControlType.WEB_SERVICE), context.getDataControlTypes(source));

    IDataControl dataControl = create(context, source, true);
    context.save(null);

    // The id comes from the WSDL's service name.
    assertEquals("OrderService", dataControl.getId());
    assertEquals(List.of(dataControl), context.getDataControls(null));
    String pkg = project.getName().toLowerCase();
    String dcx = Workspace.read(project.getFile("adfmsrc/" + pkg + "/DataControls.dcx"));
    // The registry entry records the WSDL by its project-relative path, here
    // wsdl/OrderService.wsdl, and a definition name built from the service name.
    assertTrue(dcx, dcx.contains("<AdapterDataControl") && dcx.contains("id=\"OrderService\"")
      && dcx.contains("ImplDef=\"oracle.adfinternal.model.adapter.webservice.WSDefinition\"")
      && dcx.contains("Definition=\"wsdlstructure.OrderService\"") && dcx.contains("wsdl=\"wsdl/OrderService.wsdl\""));
    // only the selected operation of the port is exposed
    assertEquals(List.of("OPERATION getOrder"), children(dataControl));
  }

  @Test
  public void updateCommandChangesTheOperationsOfAWebServiceDataControl() throws Throwable
  {
    Host.run(WebServiceDataControlTest.class, "updateWebServiceDataControl");
  }

  public static void updateWebServiceDataControl() throws Exception
  {
    IProject project = Workspace.createProject("ws");
    // The WSDL sits at the project root this time.
    IStructureSource source = StructureSourceFactory.createFileSource(Workspace.write(project, "OrderService.wsdl", WSDL));
    IDataControlContext context = BeanDataControlTest.context(project);
    create(context, source, true);
    context.save(null);
    // another project has a data control of the same id, created by the command alone: all the operations
    IProject other = Workspace.createProject("ws");
    context = BeanDataControlTest.context(other);
    // The control is built from the command alone, without the executor, so nothing deselects
    // cancelOrder and both operations are kept.
    ICreateDataControlCommand create = context.createCommand(ICreateDataControlCommand.class);
    create.setStructureSource(StructureSourceFactory.createFileSource(Workspace.write(other, "OrderService.wsdl", WSDL)))
      .setDataControlType(DataControlType.WEB_SERVICE);
    context.setExecuteCommand(create);
    context.execute(null);
    context.save(null);

    // a new context reads it back, and updates it
    context = BeanDataControlTest.context(project);
    IDataControl dataControl = context.getDataControls(null).get(0);
    // The fresh context on the first project must see getOrder alone, while the other project's
    // control with the same id keeps both operations.
    assertEquals("OrderService WEB_SERVICE [OPERATION getOrder]", BeanDataControlTest.describe(dataControl));
    assertEquals("OrderService WEB_SERVICE [OPERATION getOrder, OPERATION cancelOrder]",
      BeanDataControlTest.describe(BeanDataControlTest.context(other).getDataControls(null).get(0)));
    // its editor is the one that updates it
    assertTrue(context.createObjectEditor(IUIObjectEditor.class, dataControl) instanceof BasicEditableDataControlObjectEditor);

    IUpdateDataControlCommand command = context.createCommand(IUpdateDataControlCommand.class);
    command.setDataControl(dataControl);
    // the edit info reads the service, port and selected operations back from the data control
    WebServiceCreationInfo info = (WebServiceCreationInfo)command.getEditInfo();
    assertTrue(info.isEditing());
    assertEquals("OrderService", info.getServiceName().getLocalPart());
    WebServiceSourceInfo.WSPortInfo port = info.getWsServiceInfo().getPorts().get(0);
    assertEquals("OrdersPort", port.getPortName());
    assertTrue(port.getOperation("getOrder").isSelected());
    // cancelOrder reads back as deselected because the saved control did not have it.
    assertFalse(port.getOperation("cancelOrder").isSelected());

    // Selecting cancelOrder on the edit info is the change the update applies when the command
    // runs.
    port.getOperation("cancelOrder").setSelected(true);
    context.setExecuteCommand(command);
    context.execute(null);
    context.save(null);
    // The same dataControl object now lists both operations, so the update changes it in place; a
    // fresh context then confirms that the saved file matches.
    assertEquals(List.of("OPERATION getOrder", "OPERATION cancelOrder"), children(dataControl));
    assertEquals("OrderService WEB_SERVICE [OPERATION getOrder, OPERATION cancelOrder]",
      BeanDataControlTest.describe(BeanDataControlTest.context(project).getDataControls(null).get(0)));
  }

  @Test
  public void operationsDeselectedOnAnEarlierReadOfTheCreationInfoStayDeselected() throws Throwable
  {
    Host.run(WebServiceDataControlTest.class, "deselectThenReadTheCreationInfoAgain");
  }

  public static void deselectThenReadTheCreationInfoAgain() throws Exception
  {
    // No control exists beforehand; the executor is set up as the wizard does, and getCreationInfo
    // is then called twice.
    IProject project = Workspace.createProject("ws");
    IDataControlContext context = BeanDataControlTest.context(project);
    CreationInfoProviderCommandExecutor executor =
      context.createCommandExecutor(CreationInfoProviderCommandExecutor.class, ICreateDataControlCommand.class);
    executor.getCommand().setStructureSource(StructureSourceFactory.createFileSource(Workspace.write(project, "OrderService.wsdl", WSDL)))
      .setDataControlType(DataControlType.WEB_SERVICE);
    ((WebServiceCreationInfo)executor.getCreationInfo()).getWsServiceInfo().getPorts().get(0).getOperation("cancelOrder").setSelected(false);
    ((WebServiceCreationInfo)executor.getCreationInfo()).setIncludeHttpHeaderParam(true);
    // The deselection made on the first getCreationInfo call must survive the second call, which
    // sets the HTTP header option, so only getOrder is created.
    executor.execute(null);
    context.save(null);

    assertEquals("OrderService WEB_SERVICE [OPERATION getOrder]",
      BeanDataControlTest.describe(BeanDataControlTest.context(project).getDataControls(null).get(0)));
  }

  @Test
  public void theSourcePickedLastIsTheOneCreated() throws Throwable
  {
    Host.run(WebServiceDataControlTest.class, "changeSourceAfterTheCreationInfoWasRead");
  }

  public static void changeSourceAfterTheCreationInfoWasRead() throws Exception
  {
    // A Java project is used so that a bean class is available as the first source.
    IJavaProject javaProject = BeanDataControlTest.javaProject(BeanDataControlTest.DEPT, BeanDataControlTest.EMP);
    IProject project = javaProject.getProject();
    IDataControlContext context = BeanDataControlTest.context(project);
    CreationInfoProviderCommandExecutor executor =
      context.createCommandExecutor(CreationInfoProviderCommandExecutor.class, ICreateDataControlCommand.class);
    // the options of a bean data control are read for the class picked first
    executor.getCommand().setStructureSource(StructureSourceFactory.createTypeSource(javaProject.findType("model.Dept")))
      .setDataControlType(DataControlType.JAVA_BEAN);
    // Reading the creation info after picking the class gives bean options.
    assertTrue(executor.getCreationInfo() instanceof BeanCreationInfo);
    // then the WSDL file is picked instead
    executor.getCommand().setStructureSource(StructureSourceFactory.createFileSource(Workspace.write(project, "OrderService.wsdl", WSDL)))
      .setDataControlType(DataControlType.WEB_SERVICE);
    // After the source is switched to the WSDL, execute builds a web service control with both
    // operations, so the bean creation info read earlier is not what gets applied.
    executor.execute(null);
    context.save(null);

    assertEquals("OrderService WEB_SERVICE [OPERATION getOrder, OPERATION cancelOrder]",
      BeanDataControlTest.describe(BeanDataControlTest.context(project).getDataControls(null).get(0)));
  }
}
