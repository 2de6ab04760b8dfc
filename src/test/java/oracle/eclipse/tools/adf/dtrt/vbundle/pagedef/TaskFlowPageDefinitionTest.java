/*
 * A view project is built in which adfm.xml points to a DataBindings.cpx mapping main.amx and the
 * findOrders activity of shop-flow to page definitions. The first test reads activities, the
 * managed bean and page definitions through a task flow context. It then creates page definitions
 * for the two view activities, checks that a second creation for one is refused, and saves. A new
 * object locator then must find all three flow page definitions. The second test writes a page
 * definition file with no cpx entry. Neither the locator nor a page definition context opens it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.pagedef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import oracle.eclipse.tools.adf.controller.model.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateTaskFlowActivityPageDefinitionCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.BoundSourceUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.junit.Test;

/**
 * The page definitions of the activities of a task flow, through the task flow context and the
 * object locator, and the page definitions the locator finds only when they are registered.
 */
public class TaskFlowPageDefinitionTest
{
  /**
   * Only findOrders has a page definition in the cpx that project() writes; the two views start
   * without one.
   */
  static final String FLOW = """
      <?xml version="1.0" encoding="UTF-8"?>
      <adfc-mobile-config xmlns="http://xmlns.oracle.com/adf/controller" version="1.0">
        <task-flow-definition id="shop-flow">
          <default-activity>findOrders</default-activity>
          <managed-bean id="__1">
            <managed-bean-name>cart</managed-bean-name>
            <managed-bean-class>shop.Cart</managed-bean-class>
            <managed-bean-scope>pageFlow</managed-bean-scope>
          </managed-bean>
          <method-call id="findOrders"><method>#{bindings.findOrders.execute}</method></method-call>
          <view id="orders"><page>/orders.amx</page></view>
          <view id="order"><page>/order.amx</page></view>
        </task-flow-definition>
      </adfc-mobile-config>
      """;

  /**
   * Only the uppercase "ID" placeholder is replaced, since replace is case sensitive and leaves
   * the lowercase attribute name alone: pageDef("mainPageDef") yields id="mainPageDef".
   */
  static String pageDef(String id)
  {
    return """
        <?xml version="1.0" encoding="UTF-8"?>
        <pageDefinition xmlns="http://xmlns.oracle.com/adfm/uimodel" version="11.1.1.0.0" id="ID" Package="view.pageDefs">
          <parameters/><executables/><bindings/>
        </pageDefinition>
        """.replace("ID", id);
  }

  /** A view project whose DataBindings.cpx registers the page definitions of a page and of a task flow activity. */
  static IProject project() throws Exception
  {
    IProject project = Workspace.createProject("shop");
    Workspace.write(project, "adfmsrc/META-INF/adfm.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <MetadataDirectory xmlns="http://xmlns.oracle.com/adfm/metainf" version="11.1.1.0.0">
          <DataBindingRegistry path="view/DataBindings.cpx"/>
        </MetadataDirectory>
        """);
    // Each task flow page path joins the flow file, the flow id and the activity as
    // "/shop-flow.xml#shop-flow@findOrders". Each usage points to a package path matching a file
    // written below under adfmsrc/view/pageDefs.
    Workspace.write(project, "adfmsrc/view/DataBindings.cpx", """
        <?xml version="1.0" encoding="UTF-8"?>
        <Application xmlns="http://xmlns.oracle.com/adfm/application" version="11.1.1.0.0" id="DataBindings" Package="view" ClientType="Generic">
          <pageMap>
            <page path="/main.amx" usageId="view_mainPageDef"/>
            <page path="/shop-flow.xml#shop-flow@findOrders" usageId="view_findOrdersPageDef"/>
          </pageMap>
          <pageDefinitionUsages>
            <page id="view_mainPageDef" path="view.pageDefs.mainPageDef"/>
            <page id="view_findOrdersPageDef" path="view.pageDefs.findOrdersPageDef"/>
          </pageDefinitionUsages>
          <dataControlUsages/>
        </Application>
        """);
    Workspace.write(project, "adfmsrc/view/pageDefs/mainPageDef.xml", pageDef("mainPageDef"));
    Workspace.write(project, "adfmsrc/view/pageDefs/findOrdersPageDef.xml", pageDef("findOrdersPageDef"));
    Workspace.write(project, "public_html/main.amx", "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"/>");
    Workspace.write(project, "public_html/shop-flow.xml", FLOW);
    return project;
  }

  /**
   * The id returned must be the task-flow-definition id in FLOW, and the file is where project()
   * writes that flow.
   */
  static ITaskFlowContext.ITaskFlowProxy flow(IProject project)
  {
    return new ITaskFlowContext.ITaskFlowProxy()
    {
      public IFile getTaskFlowFile()
      {
        return project.getFile("public_html/shop-flow.xml");
      }

      public String getTaskFlowId()
      {
        return "shop-flow";
      }
    };
  }

  /**
   * Sorting makes comparisons independent of the order objects come back in: ids "order" and
   * "findOrdersPageDef" give [findOrdersPageDef, order].
   */
  static List<String> ids(List<? extends IObject> objects)
  {
    return objects.stream().map(IObject::getId).sorted().toList();
  }

  @Test
  public void activitiesOfATaskFlowGetTheirOwnPageDefinitionsFoundAgainByTheLocator() throws Throwable
  {
    Host.run(TaskFlowPageDefinitionTest.class, "activities");
  }

  public static void activities() throws Exception
  {
    IProject project = project();
    ITaskFlowContext.ITaskFlowProxy flow = flow(project);
    ITaskFlowContext context = DTRTUtil.createContext(flow.getTaskFlowFile(), ITaskFlowContext.class).initialize(project, flow, null);
    try
    {
      // Activities come back in document order, the method call included, not sorted.
      assertEquals(List.of("findOrders", "orders", "order"), context.getActivities());
      List<? extends IManagedBean> beans = context.getManagedBeans();
      assertEquals(1, beans.size());
      assertEquals("cart", beans.get(0).getManagedBeanName().content());
      assertEquals("findOrdersPageDef", context.getPageDefinition("findOrders").getId());
      // A view with no cpx entry yields null, and only the registered findOrders page definition
      // is listed.
      assertNull(context.getPageDefinition("orders"));
      assertEquals(List.of("findOrdersPageDef"), ids(context.getPageDefinitions()));
      assertFalse(context.isValidBoundSourceActivity("nosuch"));

      for (String activity : new String[] { "orders", "order" })
      {
        // A fresh command per activity is set as the execute command, must report OK from
        // canExecute, and only then is executed.
        ICreateTaskFlowActivityPageDefinitionCommand create = context.createCommand(ICreateTaskFlowActivityPageDefinitionCommand.class);
        IStatus status = context.setExecuteCommand(create.setActivity(activity)).canExecute();
        assertTrue(activity + " " + status, status.isOK());
        context.execute(null);
      }
      // the refusal names the activity asked for, not the one created last
      IStatus twice = context.setExecuteCommand(context.createCommand(ICreateTaskFlowActivityPageDefinitionCommand.class)
        .setActivity("orders")).canExecute();
      assertEquals(IStatus.ERROR, twice.getSeverity());
      String message = DTRTUtil.getLeafStatus(twice).getMessage();
      // The refusal is matched against the string form of the task flow bound source built for
      // "orders".
      assertTrue(message, message.contains(BoundSourceUtil.createTaskFlowBoundSource(flow, "orders").toString()));
      // Saved inside the try, before dispose, so the new pageMap entries are on disk when the cpx
      // is read below.
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    // Both created activities are now registered with the same file#flow@activity path form as
    // findOrders.
    String cpx = Workspace.read(project.getFile("adfmsrc/view/DataBindings.cpx"));
    assertTrue(cpx, cpx.contains("path=\"/shop-flow.xml#shop-flow@orders\"") && cpx.contains("path=\"/shop-flow.xml#shop-flow@order\""));

    // A new locator reads the saved registrations: findOrders plus the two created page
    // definitions make three for the flow.
    IObjectLocatorContext locator = DTRTUtil.createContext(project, IObjectLocatorContext.class).initialize(null);
    try
    {
      List<? extends IPageDefinition> pageDefinitions = locator.getPageDefinitions(project, flow);
      // The sorted ids are the failure message, showing which page definitions were found.
      assertEquals(ids(pageDefinitions).toString(), 3, pageDefinitions.size());
      assertTrue(ids(pageDefinitions).toString(), ids(pageDefinitions).contains("findOrdersPageDef"));
      IPageDefinition orders = locator.getPageDefinitionForTaskFlowActivity(project, flow, "orders");
      IPageDefinition order = locator.getPageDefinitionForTaskFlowActivity(project, flow, "order");
      assertTrue(orders != null && order != null && !orders.getId().equals(order.getId()));
      // The view page mapping for main.amx still resolves after the cpx was rewritten.
      assertEquals("mainPageDef", locator.getPageDefinitionForViewPage(project, project.getFile("public_html/main.amx")).getId());
    }
    finally
    {
      locator.dispose();
    }
  }

  @Test
  public void anUnregisteredPageDefinitionIsNotOpened() throws Throwable
  {
    Host.run(TaskFlowPageDefinitionTest.class, "unregistered");
  }

  public static void unregistered() throws Exception
  {
    IProject project = project();
    IFile registered = project.getFile("adfmsrc/view/pageDefs/mainPageDef.xml");
    // Written beside the registered page definitions but given no entry in DataBindings.cpx.
    IFile unregistered = Workspace.write(project, "adfmsrc/view/pageDefs/otherPageDef.xml", pageDef("otherPageDef"));
    IObjectLocatorContext locator = DTRTUtil.createContext(project, IObjectLocatorContext.class).initialize(null);
    try
    {
      assertEquals("mainPageDef", locator.getPageDefinition(project, registered).getId());
      // For a file the cpx does not register, the locator returns null instead of opening it.
      assertNull(locator.getPageDefinition(project, unregistered));
    }
    finally
    {
      locator.dispose();
    }
    // Creating the context succeeds; the refusal comes from initialize, which throws CoreException
    // and leaves the context uninitialized.
    IPageDefinitionContext context = DTRTUtil.createContext(unregistered, IPageDefinitionContext.class);
    try
    {
      context.initialize(project, unregistered, null);
      fail("an unregistered page definition is not opened");
    }
    catch (CoreException e)
    {
      assertFalse(context.isInitialized());
      // The expected path is the project name followed by the project-relative path, with no
      // leading slash. endsWith lets the message carry text before the bound
      // pageDefinitionNotRegistered text.
      String path = project.getName() + "/adfmsrc/view/pageDefs/otherPageDef.xml";
      assertTrue(e.getMessage(), e.getMessage().endsWith(NLS.bind(MobileMessages.pageDefinitionNotRegistered, path)));
    }
    finally
    {
      // Disposed in finally even though initialize failed.
      context.dispose();
    }
  }
}
