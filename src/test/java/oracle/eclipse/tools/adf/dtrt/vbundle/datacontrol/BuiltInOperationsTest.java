/*
 * Two tests share a page from ChartAndGaugeBindingTest whose bean data controls cover Dept and
 * Emp, and both look at the emps collection under Dept. The first lists the ids of the
 * collection's children in order. The second drops the Next and Delete operations as command
 * buttons and saves. It then checks the AMX button attributes, the bindings that a fresh context
 * reads, and the page definition text with all whitespace removed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.OEPEAmxPatterns;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.ChartAndGaugeBindingTest;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.ChartAndGaugeBindingTest.Page;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The built-in operations of a collection of a bean data control: shown in the data control tree
 * after the element's attributes, and dropped as buttons bound to actions on the collection's iterator.
 */
public class BuiltInOperationsTest
{
  /** A page on Dept (name, budget, emps) and Emp (ename, sal, job), with their bean data controls saved. */
  private static Page openPage(String projectName) throws Exception
  {
    Page page = ChartAndGaugeBindingTest.openPage(projectName);
    // The data controls are created after the page is opened, so the page context can see them.
    ChartAndGaugeBindingTest.createDataControls(page);
    return page;
  }

  private static IDataControlObject emps(IMobilePageContext context) throws Exception
  {
    // Finds Dept among the context's data controls and then emps among its children; the casts
    // expect both to be found as data control objects.
    return (IDataControlObject)DTRTObjectUtil.find(((IDataControlObject)DTRTObjectUtil.find(context.getDataControls(null), "Dept")).getChildren(), "emps");
  }

  @Test
  public void collectionShowsItsAttributesThenItsOperations() throws Throwable
  {
    Host.run(BuiltInOperationsTest.class, "tree");
  }

  public static void tree() throws Exception
  {
    Page page = openPage("builtintree");
    // initialize returns the context, so it is used directly in the chain.
    IMobilePageContext context = DTRTUtil.createContext(page.project, IMobilePageContext.class).initialize(page.project, page.file, null);
    // The attributes ename, sal and job come first, then eleven built-in operations; toList makes
    // the comparison depend on this exact order.
    assertEquals(List.of("ename", "sal", "job", "First", "Previous", "Next", "Last", "Execute", "setCurrentRowWithKey",
      "setCurrentRowWithKeyValue", "Create", "CreateInsert", "Delete", "removeRowWithKey"),
      emps(context).getChildren().stream().map(IObject::getId).toList());
  }

  @Test
  public void operationsDroppedAsButtonsAreActionsOnTheCollectionsIterator() throws Throwable
  {
    Host.run(BuiltInOperationsTest.class, "buttons");
  }

  public static void buttons() throws Exception
  {
    Page page = openPage("builtinbuttons");
    // Each operation node becomes widgets at the page position and is dropped with the command
    // button pattern, Next first and then Delete.
    for (String operation : List.of("Next", "Delete"))
      ChartAndGaugeBindingTest.drop(page, page.context.getCreateWidgets(page.position,
        (IDataControlObject)DTRTObjectUtil.find(emps(page.context).getChildren(), operation)), OEPEAmxPatterns.COMMAND_BUTTON, null);
    page.context.save(null);

    for (int i = 0; i < 2; i++)
    {
      // item(i) follows document order, so button 0 is expected to be Next and button 1 Delete.
      Element button = (Element)page.panelPage.getElementsByTagNameNS(ChartAndGaugeBindingTest.AMX, "commandButton").item(i);
      String id = List.of("Next", "Delete").get(i);
      // The three attributes are joined with spaces; for Next the expected text is
      // #{bindings.Next.execute} #{!bindings.Next.enabled} #{bindings.Next.label}.
      assertEquals("#{bindings." + id + ".execute} #{!bindings." + id + ".enabled} #{bindings." + id + ".label}",
        button.getAttribute("actionListener") + " " + button.getAttribute("disabled") + " " + button.getAttribute("text"));
    }
    IMobilePageContext reread = DTRTUtil.createContext(page.project, IMobilePageContext.class).initialize(page.project, page.file, null);
    // Filtering to BINDING drops the iterator executable, so exactly the two actions remain.
    assertEquals(List.of("Next", "Delete"), DTRTObjectUtil.getBindingObjects(reread.getPageDefinition()).stream()
      .filter(object -> ((IPageDefinitionChild)object).getBindingObjectType() == IPageDefinitionChild.BindingObjectType.BINDING)
      .map(IObject::getId).toList());
    // The path takes the lowercased project name; all whitespace is removed, which is why the
    // expected attributes below are glued together.
    String pageDefinition = Workspace.read(page.project.getFile("adfmsrc/" + page.project.getName().toLowerCase() + "/pageDefs/deptPageDef.xml"))
      .replaceAll("\\s+", "");
    // The iterator is an accessor over emps with DeptIterator as its master, each action uses a
    // lowercase action name on empsIterator, and no methodAction or methodIterator appears.
    assertTrue(pageDefinition, pageDefinition.contains("Binds=\"emps\"DataControl=\"Dept\"MasterBinding=\"DeptIterator\"RangeSize=\"25\"id=\"empsIterator\"/>")
      && pageDefinition.contains("<actionAction=\"next\"IterBinding=\"empsIterator\"RequiresUpdateModel=\"true\"id=\"Next\"/>")
      && pageDefinition.contains("<actionAction=\"delete\"IterBinding=\"empsIterator\"RequiresUpdateModel=\"true\"id=\"Delete\"/>")
      && !pageDefinition.contains("methodAction") && !pageDefinition.contains("methodIterator"));
  }
}
