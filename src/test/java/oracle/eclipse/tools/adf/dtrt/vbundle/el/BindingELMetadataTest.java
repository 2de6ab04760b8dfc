/*
 * Builds a minimal ADF model project in which adfm.xml registers DataBindings.cpx, which maps
 * /main.amx to the page definition mainPageDef. It then opens a page definition context on that
 * file and checks the EL metadata of an attribute, an action and a tree binding. The lookup
 * helpers select bindings and properties by id. DTRTObjectUtil.computeEL turns a binding plus a
 * path of properties into an expression, its boolean choosing "#{" or "${".
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.el;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.Test;

/**
 * The EL the bind dialog offers for the bindings of a page definition: each binding's EL metadata
 * by its tag, and the expression "#{bindings.id.property}" of a chosen property.
 */
public class BindingELMetadataTest
{
  @Test
  public void bindingsOfferThePropertiesOfTheirTag() throws Throwable
  {
    Host.run(BindingELMetadataTest.class, "properties");
  }

  /**
   * Returns the first binding whose id matches; when none does, orElseThrow fails the test with
   * NoSuchElementException at the lookup rather than later with a null.
   */
  static IPageDefinitionChild binding(List<? extends IPageDefinitionChild> bindings, String id)
  {
    return bindings.stream().filter(b -> id.equals(b.getId())).findFirst().orElseThrow();
  }

  static List<String> ids(List<? extends IELProperty> properties)
  {
    // Keeps the properties' order; the result serves both in containsAll checks and as failure
    // messages.
    return properties.stream().map(IELProperty::getId).toList();
  }

  static IELProperty property(List<? extends IELProperty> properties, String id)
  {
    return properties.stream().filter(p -> id.equals(p.getId())).findFirst().orElseThrow();
  }

  public static void properties() throws Exception
  {
    IProject project = Workspace.createProject("el");
    Workspace.write(project, "adfmsrc/META-INF/adfm.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <MetadataDirectory xmlns="http://xmlns.oracle.com/adfm/metainf" version="11.1.1.0.0">
          <DataBindingRegistry path="view/DataBindings.cpx"/>
        </MetadataDirectory>
        """);
    Workspace.write(project, "adfmsrc/view/DataBindings.cpx", """
        <?xml version="1.0" encoding="UTF-8"?>
        <Application xmlns="http://xmlns.oracle.com/adfm/application" version="11.1.1.0.0" id="DataBindings" Package="view" ClientType="Generic">
          <pageMap><page path="/main.amx" usageId="view_mainPageDef"/></pageMap>
          <pageDefinitionUsages><page id="view_mainPageDef" path="view.pageDefs.mainPageDef"/></pageDefinitionUsages>
          <dataControlUsages/>
        </Application>
        """);
    // All three bindings share the iterator EmpDCIterator; the tree's node definition lists
    // salary, which the tree's EL metadata is expected to expose.
    IFile file = Workspace.write(project, "adfmsrc/view/pageDefs/mainPageDef.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <pageDefinition xmlns="http://xmlns.oracle.com/adfm/uimodel" version="11.1.1.0.0" id="mainPageDef" Package="view.pageDefs">
          <parameters/>
          <executables>
            <iterator Binds="root" RangeSize="25" DataControl="EmpDC" id="EmpDCIterator"/>
          </executables>
          <bindings>
            <attributeValues IterBinding="EmpDCIterator" id="name"><AttrNames><Item Value="name"/></AttrNames></attributeValues>
            <action IterBinding="EmpDCIterator" id="Next" RequiresUpdateModel="true" Action="next"/>
            <tree IterBinding="EmpDCIterator" id="employees"><nodeDefinition DefName="model.Employee" Name="employees0"><AttrNames><Item Value="salary"/></AttrNames></nodeDefinition></tree>
          </bindings>
        </pageDefinition>
        """);
    // The context is created for the page definition file and must be disposed, which the finally
    // block does even when an assertion fails.
    IPageDefinitionContext context = DTRTUtil.createContext(file, IPageDefinitionContext.class).initialize(project, file, null);
    try
    {
      List<? extends IPageDefinitionChild> bindings = DTRTObjectUtil.getBindingObjects(context.getPageDefinition());

      // an attribute binding: its value, label... and hints replaced by the dynamic hints field
      IPageDefinitionChild name = binding(bindings, "name");
      List<? extends IELProperty> nameProperties = name.getELMetadata().getProperties();
      // containsAll leaves room for further properties; only these four are required.
      assertTrue(ids(nameProperties).toString(), ids(nameProperties).containsAll(List.of("inputValue", "label", "hints", "updateable")));
      IELProperty hints = property(nameProperties, "hints");
      assertTrue(ids(hints.getProperties()).toString(), ids(hints.getProperties()).containsAll(List.of("label", "mandatory", "allows")));
      // With true the expression opens with "#{", and the path is bindings, then the binding id,
      // then each property id, joined by dots.
      assertEquals("#{bindings.name.inputValue}", DTRTObjectUtil.computeEL(true, name, List.of(property(nameProperties, "inputValue"))));
      // A nested path: false gives "${", and hints followed by its own label property yields
      // bindings.name.hints.label.
      assertEquals("${bindings.name.hints.label}", DTRTObjectUtil.computeEL(false, name, List.of(hints, property(hints.getProperties(), "label"))));

      // an action: execute and enabled, no value
      List<String> next = ids(binding(bindings, "Next").getELMetadata().getProperties());
      assertTrue(next.toString(), next.containsAll(List.of("execute", "enabled")) && !next.contains("inputValue"));

      // a tree: its collection model reaches makeCurrent, selectedRow and the attributes of its node definitions
      List<? extends IELProperty> treeProperties = binding(bindings, "employees").getELMetadata().getProperties();
      IELProperty collectionModel = property(treeProperties, "collectionModel");
      List<String> rows = ids(collectionModel.getProperties());
      // salary comes from the node definition's AttrNames and is listed among the row properties
      // next to the collection model's own.
      assertTrue(rows.toString(), rows.containsAll(List.of("makeCurrent", "selectedRow", "salary", "bindings")));
      assertTrue(ids(property(treeProperties, "hints").getProperties()).contains("salary"));
    }
    finally
    {
      context.dispose();
    }
  }
}
