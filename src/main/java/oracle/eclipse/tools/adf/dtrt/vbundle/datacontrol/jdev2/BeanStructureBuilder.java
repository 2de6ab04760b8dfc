/*
 * Fills a data control's bean metadata from its native definition, then registers the creatable
 * type names that come back on the data control. build reads the definition and hands it to
 * handleBeanStructure, which picks one of two paths from useDefinitionProvider. Each path opens a
 * Project, collects type names from the structure, disposes the project and returns the list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

import java.util.List;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

public final class BeanStructureBuilder {
  private BeanStructureBuilder() {
  }

  public static void build(IDTRTManager manager,
      JUDTAdapterDataControl dataControl) throws Exception {
    AbstractDefinition definition =
      (AbstractDefinition)dataControl.getNativeDataControlDefinition();

    // A missing native definition fails fast, before any project is opened.
    if (definition == null) {
      throw new IllegalStateException("The data control " + dataControl.getId() +
                                      " is not properly configured");
    }

    List<String> creatableTypes = handleBeanStructure(manager, definition);

    for (String creatableType : creatableTypes) {
      dataControl.addCreatableType(creatableType);
    }
  }

  private static List<String> handleBeanStructure(IDTRTManager manager,
      AbstractDefinition definition) throws Exception{
    // create the bean structure
    StructureDefinition structureDefinition = definition.getStructure();

    assert (structureDefinition != null);
   
    // With a definition provider, CreatableTypesHelper finds the types. Otherwise
    // StructureDefinitionBuilder walks the structure and nested structures and collects classes
    // that declare constructors.
    return
      definition.useDefinitionProvider() ?
      build(manager, structureDefinition) : 
      buildJSR227Beans(manager, structureDefinition);
  }

  private static List<String> buildJSR227Beans(IDTRTManager manager,
      StructureDefinition structureDefinition) throws Exception {
    // the project that contains the POJO beans that we want to create
    Project project = new Project(manager);
    
    // start the bean metadata definition process
    StructureDefinitionBuilder builder =
      new StructureDefinitionBuilder(structureDefinition, project);

    // build must run before getCreatableClasses, since it is the step that fills the returned
    // list.
    builder.build();

    // dispose the project
    project.dispose();
    
    return builder.getCreatableClasses();
  }
    
  private static List<String> build(IDTRTManager manager,
      StructureDefinition structureDefinition) throws Exception {
    // the project that contains the POJO beans that we want to create
    Project project = new Project(manager);
      
    CreatableTypesHelper creatableTypes =
      new CreatableTypesHelper(project, structureDefinition);

    List<String> list = creatableTypes.findCreatableTypes();
    
    project.dispose();

    return list;
  }
}
