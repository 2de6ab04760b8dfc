/*
 * Checks how a request-scoped managed bean "deptBean" of type model.Dept and its properties are
 * bound, running each worker method through Host.run. The first worker turns the bean and its name
 * property into named definitions. It asks OEPEAMXModelProviderFactory for their bindings types
 * and model providers, then reads the EL those providers hold. The second opens a page through
 * ChartAndGaugeBindingTest and drops the bean's properties as text fields, a list view and two
 * charts. It then reads the generated elements and attributes back from the page's DOM.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import static oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.BeanDataControlTest.DEPT;
import static oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.BeanDataControlTest.EMP;
import static oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.BeanDataControlTest.javaProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.OEPEAmxPatterns;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.provider.OEPEAMXModelProviderFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider.ManagedBeanPrimitiveModelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider.ManagedBeanTableModelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefNamedDefinitionUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.ChartAndGaugeBindingTest;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.AMXListViewOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.ChartAndGaugeBindingTest.Page;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXListViewOptionsModel;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.JDTDataType;
import oracle.eclipse.tools.application.common.services.variables.ManagedBeanExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;

import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * A managed bean dropped on a page, or one of its properties, gets its bindings types and its model
 * provider from the mobile model provider factory, as the widgets of value references do.
 */
public class ManagedBeanBindingTest
{
  /**
   * JUnit entry point: Host.run is given this class and the name of the static worker, which holds
   * all the assertions.
   */
  @Test
  public void managedBeanAndItsPropertyAreBoundByExpression() throws Throwable
  {
    Host.run(ManagedBeanBindingTest.class, "bindManagedBean");
  }

  /**
   * The bean reference is built with null as its last argument and each property reference with
   * the bean there, which is how a property's expression becomes the bean's expression plus its
   * name, as in "#{deptBean.name}".
   */
  public static void bindManagedBean() throws Exception
  {
    // The project carries the DEPT and EMP sources shared with BeanDataControlTest, so model.Dept
    // resolves through findType.
    IJavaProject javaProject = javaProject(DEPT, EMP);
    ValueReference bean = new ValueReference("deptBean", new JDTDataType(javaProject.findType("model.Dept")),
      new ManagedBeanExternalVariable("deptBean", "model.Dept", Variable.SCOPE.REQUEST_SCOPE), null);
    OEPEAMXModelProviderFactory factory = new OEPEAMXModelProviderFactory();

    // The bean as a whole is an accessor definition, which the factory offers only as a mobile
    // list view.
    NamedDefinition beanDefinition = ValueRefNamedDefinitionUtil.getNamedDefinition(bean);
    assertEquals(Definition.TYPE_ACCESSOR, beanDefinition.getDefinitionType());
    // Copying into an ArrayList lets List.equals compare the factory's collection in order against
    // List.of, whatever collection type the factory returns.
    assertEquals(List.of(OEPEAMXModelProviderFactory.ADF_MOBILE_LIST_VIEW), new ArrayList<Object>(factory.getApplicableBindingsTypes(beanDefinition)));
    // The cast doubles as a check that an accessor definition yields the managed bean table
    // provider; the first argument is passed as null.
    ManagedBeanTableModelProvider list = (ManagedBeanTableModelProvider)factory.createModelProvider(null,
      OEPEAMXModelProviderFactory.ADF_MOBILE_LIST_VIEW, bean, beanDefinition);
    // The list iterates over the bean's own expression, with no bindings prefix.
    assertEquals("#{deptBean}", list.getIteratorBindingExpression());
    List<String> columns = new ArrayList<String>();
    // Column attribute ids are collected in the provider's order.
    for (ColumnModelProvider column : list.getUninitializedColumnModelBindings())
      columns.add(column.getAttributeId());
    // Only the first two columns are pinned, to name and then id; extra columns pass, and the
    // message prints the whole list on failure.
    assertTrue(columns.toString(), columns.size() >= 2 && columns.subList(0, 2).equals(List.of("name", "id")));

    // Field 0 is taken to be the name property, which matches the first column checked above and
    // the expression asserted below.
    DataType.Field nameField = bean.getType(null).getFields(null).get(0);
    ValueReference name = new ValueReference(nameField.getName(), nameField.getType(), null, bean);
    NamedDefinition nameDefinition = ValueRefNamedDefinitionUtil.getNamedDefinition(name);
    // A property of the bean is an attribute definition, unlike the bean itself.
    assertEquals(Definition.TYPE_ATTRIBUTE, nameDefinition.getDefinitionType());
    // a managed bean property has no list bindings: text only
    assertEquals(List.of(OEPEAMXModelProviderFactory.ADF_MOBILE_TEXT), new ArrayList<Object>(factory.getApplicableBindingsTypes(nameDefinition)));
    ManagedBeanPrimitiveModelProvider text = (ManagedBeanPrimitiveModelProvider)factory.createModelProvider(null,
      OEPEAMXModelProviderFactory.ADF_MOBILE_TEXT, name, nameDefinition);
    // The text provider's expression is the parent bean's expression extended by the property
    // name.
    assertEquals("#{deptBean.name}", text.getCurrentExpression());
  }

  @Test
  public void managedBeanPropertiesAreDroppedOnAPage() throws Throwable
  {
    Host.run(ManagedBeanBindingTest.class, "dropOnPage");
  }

  /**
   * The bean reference is rebuilt against the page's own project, and only the three properties
   * that the drops need are picked out.
   */
  public static void dropOnPage() throws Exception
  {
    Page page = ChartAndGaugeBindingTest.openPage("beanpage");
    ValueReference bean = new ValueReference("deptBean", new JDTDataType(page.javaProject.findType("model.Dept")),
      new ManagedBeanExternalVariable("deptBean", "model.Dept", Variable.SCOPE.REQUEST_SCOPE), null);
    ValueReference name = null;
    ValueReference budget = null;
    ValueReference emps = null;
    // Each field becomes a property reference under the bean; fields with other names are ignored,
    // and a missing one leaves its variable null.
    for (DataType.Field field : bean.getType(null).getFields(null))
    {
      ValueReference property = new ValueReference(field.getName(), field.getType(), null, bean);
      if (field.getName().equals("name"))
        name = property;
      else if (field.getName().equals("budget"))
        budget = property;
      else if (field.getName().equals("emps"))
        emps = property;
    }
    // a list's rows are its element type's properties
    assertEquals("model.Emp", emps.getType(null).getName());

    // Drop order matters because the DOM lookups below take elements by document index. They
    // expect the output text of name, then the input texts of name and budget in that order. A
    // null last argument leaves the drop's options as they come.
    ChartAndGaugeBindingTest.drop(page, page.context.getCreateWidgets(page.position, name), OEPEAmxPatterns.OUTPUT_TEXT, null);
    for (ValueReference property : List.of(name, budget))
      ChartAndGaugeBindingTest.drop(page, page.context.getCreateWidgets(page.position, property), OEPEAmxPatterns.INPUT_TEXT, null);
    // the list format chosen on the options page
    ChartAndGaugeBindingTest.drop(page, page.context.getCreateWidgets(page.position, emps), OEPEAmxPatterns.LIST_VIEW, mapper -> {
      ((AMXListViewOptionsMapper)mapper).resetData(OEPEAmxPatterns.SIMPLE_BASIC_VARIATION);
      ((IAMXListViewOptionsModel)mapper.getModel()).setPresentationLayout(new PresentationLayout(OEPEAmxPatterns.SIMPLE_BASIC_VARIATION,
        OEPEAmxPatterns.SIMPLE_BASIC_CHEVRONS_STYLE));
    });
    // edges("sal", "ename") puts sal in the chart data item's value and ename in its group; the
    // pie call swaps them into label ename and value sal, as the checks at the end confirm.
    ChartAndGaugeBindingTest.drop(page, page.context.getCreateWidgets(page.position, emps),
      "oracle.eclipse.tools.amx.dvt.patterns.BarChart", ChartAndGaugeBindingTest.edges("sal", "ename"));
    ChartAndGaugeBindingTest.drop(page, page.context.getCreateWidgets(page.position, emps),
      "oracle.eclipse.tools.amx.dvt.patterns.PieChart", ChartAndGaugeBindingTest.edges("ename", "sal"));

    String amx = ChartAndGaugeBindingTest.AMX;
    // item(0) is the first outputText in document order, which must be the dropped name field
    // rather than the row text inside the list view.
    Element outputText = (Element)page.panelPage.getElementsByTagNameNS(amx, "outputText").item(0);
    assertEquals("#{deptBean.name}", outputText.getAttribute("value"));
    // a property has no binding to take its label from: it is labelled with its name
    for (int i = 0; i < 2; i++)
    {
      Element inputText = (Element)page.panelPage.getElementsByTagNameNS(amx, "inputText").item(i);
      String property = List.of("name", "budget").get(i);
      // Label and value are joined into one string so a single assertion shows both; for i = 1 the
      // expected text is "budget #{deptBean.budget}".
      assertEquals(property + " #{deptBean." + property + "}", inputText.getAttribute("label") + " " + inputText.getAttribute("value"));
    }
    Element listView = (Element)page.panelPage.getElementsByTagNameNS(amx, "listView").item(0);
    assertEquals("#{deptBean.emps}", listView.getAttribute("value"));
    // Each list row reads its element's property through the row variable, here ename of
    // model.Emp.
    assertEquals("#{row.ename}", ((Element)listView.getElementsByTagNameNS(amx, "outputText").item(0)).getAttribute("value"));
    Element chart = (Element)page.panelPage.getElementsByTagNameNS(ChartAndGaugeBindingTest.DVT, "barChart").item(0);
    assertEquals("#{deptBean.emps}", chart.getAttribute("value"));
    Element item = (Element)chart.getElementsByTagNameNS(ChartAndGaugeBindingTest.DVT, "chartDataItem").item(0);
    assertEquals("#{row.sal} #{row.ename}", item.getAttribute("value") + " " + item.getAttribute("group"));
    Element slice = (Element)page.panelPage.getElementsByTagNameNS(ChartAndGaugeBindingTest.DVT, "pieDataItem").item(0);
    assertEquals("#{row.ename} #{row.sal}", slice.getAttribute("label") + " " + slice.getAttribute("value"));
    // expressions only: the page gets no page definition
    assertNull(page.context.getPageDefinition());
  }
}
