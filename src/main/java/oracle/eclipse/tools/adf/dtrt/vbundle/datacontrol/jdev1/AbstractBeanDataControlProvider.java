/*
 * Builds the StructureDef meta-data that describes a Java class for the bean data control, reading
 * the class's methods through ClassEngine. buildStructure resets the ignored method names, starts
 * a fresh DefinitionMap and calls findOrCreateStructureDef. That method creates a StructureDef,
 * marks it bean based and, for a complex type, fills it through addDefs. addDefs routes getters
 * and then the other methods through addStructureDef, which turns each one into an AccessorDef, an
 * AttributeDef, an update to an existing attribute, or a MethodDef, recursing for complex element,
 * return and parameter types. DefinitionMap holds the per-build caches of StructureDefs and
 * ClassEngines, and TypeHelper splits a type string into element type, member type and flags.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.beans.Introspector;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adf.model.adapter.DTContext;
import oracle.adf.model.adapter.bean.annotation.ControlHintType;
import oracle.adf.model.adapter.bean.annotation.Properties;
import oracle.adf.model.adapter.bean.annotation.Property;
import oracle.adf.model.adapter.bean.jpa.JPQLUtils;
import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.MethodReturnDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adf.model.utils.StandardOperationDef;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.model.adapter.bean.BeanDCUtils;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.javatools.util.ModelUtil;

//
// Root class for creating the meta-data necessary for the BeanDC runtime from a Java class.
//
// For each method of the class:
//   1) Getters become AccessorDefs (arrays, collections and complex types) or AttributeDefs (scalar types).
//   2) Setters that pair with a getter make the matching attribute updateable.
//   3) All other methods become MethodDefs with their return and parameter definitions.
//
// Complex types are described by nested StructureDefs.  Collection operations are only generated
// when enabled through setGenerateCollectionOperations.
//
abstract class AbstractBeanDataControlProvider {

  /**
   * The ADFM extension id.
   */
  public final static String ADFM_EXTENSION_ID = "oracle.adfm";
    
  /**
   * Name of the root class. isRootDef compares against it: the root collects creatable types and
   * may get transactional operations, and only non-root structures get constructor MethodDefs.
   */
  private String _definitionClass;
  /**
   * When true, DefinitionMap caches StructureDefs by class name and nested structures are filled
   * in; when false, each lookup creates a fresh structure.
   */
  private boolean _recursive = true;
  private boolean _generateCollectionOperations = false;
  /**
   * Classes listed here fail shouldHaveMetaData, so they get no nested structure and their methods
   * are not collected.
   */
  private Set<String> _ignoredClasses = new HashSet<String>();
  /**
   * initialize overwrites this list at the start of every buildStructure call, so names added
   * beforehand through a setter do not survive into a build.
   */
  private List<String> _ignoredMethodNames = new ArrayList<String>();
  /**
   * Replaced by each buildStructure call. It stays null until the first build, and
   * getCreatableTypes returns null in that state.
   */
  private DefinitionMap _defMap;
  
  /**
   * Property keys written on collection accessors whose owning class has matching add/remove
   * methods for the element type.
   */
  private static final String ACCESSOR_ADD_METHOD = "AddMethod";
  private static final String ACCESSOR_REMOVE_METHOD = "RemoveMethod";
  /**
   * Flag put on the StructureDef of an embedded id class. isDefCompositePK reads it so that every
   * scalar attribute of that structure is marked as a key.
   */
  private static final String _COMPOSITE_PRIMARY_KEYS = "_COMPOSITE_PRIMARY_KEYS";
  /**
   * Name prefixes that isCRUDSupportMethod tests. The add and remove prefixes also build the
   * collection add/remove method names.
   */
  private static final String PERSIST_NAME = "persist";
  private static final String MERGE_NAME = "merge";
  private static final String ADD_NAME = "add";
  private static final String REMOVE_NAME = "remove";

  /**
   * Logger taken from the design-time context. findOrCreateStructureDef uses it to report a class
   * that cannot be loaded.
   */
  protected ADFLogger mLogger = DTContext.getInstance().getLogger();

  //
  // A type is complex if it is a non-primitive, non-enum type that should have meta-data.
  //
  private static boolean dtrtBeanDCUtilsIsComplex(JavaManager javaManager, String type) {

    // Checks in order: a non-empty name, not a primitive, not an enum, and then
    // BeanDCUtils.shouldHaveMetaData. Enums therefore never count as complex and end up as plain
    // attributes.
    if (type != null &&
        BeanDCUtils.hasLength(type) &&
        !BeanDCUtils.isPrimitiveType(type) &&
        !dtrtBeanDCUtilsIsEnum(javaManager, type))
      return BeanDCUtils.shouldHaveMetaData(type);
    else
      return false;
  }
  
  //
  // Asks the project whether the type is an enum.
  //
  private static boolean dtrtBeanDCUtilsIsEnum(JavaManager javaManager, String type) {
    // Casts the manager to Project, so a JavaManager that is not a Project causes a
    // ClassCastException here.
    return ((Project)javaManager).isEnum(type);
  }
  

  /**
   * When false, every add*Operations helper below returns without attaching a collection
   * structure.
   */
  public void setGenerateCollectionOperations(boolean bSet) {
    _generateCollectionOperations  = bSet;
  }
  
  public boolean generateCollectionOperations() {
    return _generateCollectionOperations;
  }
  
  public void setRecursive(boolean recursive) {
    _recursive = recursive;
  }

  public boolean isRecursive() {
    return _recursive;
  }

  public void setDefinitionClass(String definitionClass) {
    _definitionClass = definitionClass;
  }

  public String getDefinitionClass() {
    return _definitionClass;
  }
  
  /**
   * Public labels for the palette settings group and its CRUD option. Only the static flag below
   * holds the option's value.
   */
  public static String BEAN_DC_PALETTE_SETTINGS = "Bean Data Control Palette Settings";
  public static String BEAN_DC_SHOW_CRUD_METHODS = "Show persist|merge|remove methods in DC Palette";
  
  /**
   * Static, so it is shared by every provider instance. When false, ignoredMethod drops persist,
   * merge, add and remove methods that look like entity CRUD calls.
   */
  private static boolean beanDCShowCRUDMethods = true;
  
  public static boolean getBeanDCShowCRUDMethods(){
    return beanDCShowCRUDMethods;
  }
  
  public static void setBeanDCShowCRUDMethods(boolean value){
    beanDCShowCRUDMethods = value;
  }
  
  /**
   * A method is skipped if its name is in the ignored list. While the CRUD flag is off, it is also
   * skipped if it matches one of the four CRUD prefixes. For example, with the flag off,
   * persistOrder(Order) is skipped, but persistOrder(Order, boolean) is kept because it takes two
   * parameters.
   */
  protected boolean ignoredMethod(MethodInfo mi) {
    if (getIgnoredMethodNames().contains(mi.name)) return true;
    if(!getBeanDCShowCRUDMethods() &&   
      (isCRUDSupportMethod(mi, PERSIST_NAME) ||
      isCRUDSupportMethod(mi, MERGE_NAME) ||
      isCRUDSupportMethod(mi, ADD_NAME) ||
      isCRUDSupportMethod(mi, REMOVE_NAME))){
      
      return true;       
    }

    return false;
  }    
    
  /**
   * Matches a name that begins with the prefix and a method that takes exactly one parameter,
   * where the rest of the name equals the parameter's short type name or "Entity". For example,
   * mergeEntity(Customer) and removeCustomer(Customer) match, but removeAll(Customer) does not,
   * because "All" is neither.
   */
  private boolean isCRUDSupportMethod(MethodInfo mi, String crudType){
    if(mi.name.startsWith(crudType)){
      if(mi.parameters != null && mi.parameters.size() == 1){
        // Each parameter entry is a list holding the type name at index 0 and the parameter name
        // at index 1.
        String shortType = EngineUtils.getShortName((String)((List)mi.parameters.get(0)).get(0));
        String entityType = mi.name.substring(crudType.length());
        if(entityType.equals(shortType) ||
            entityType.equals("Entity")){
          return true;
        }
      }
    } 
    
    return false;
  }
  
  /**
   * Adds one class name to the ignored set; adding a name twice has no further effect.
   */
  protected void setIgnoredClass(String className) {
    if (!_ignoredClasses.contains(className))
      _ignoredClasses.add(className);
  }
  
  protected Set<String> getIgnoredClasses() {
    return _ignoredClasses;
  }
  
  /**
   * A null list leaves the current names as they are; any other list replaces them completely.
   */
  protected void setIgnoredMethodNames(List<String> methodNames) {
    if (methodNames != null) {
      _ignoredMethodNames.clear();
      _ignoredMethodNames.addAll(methodNames);
    }
  }
  
  /**
   * Appends a single name unless it is already present.
   */
  protected void setIgnoredMethodNames(String methodName) {
    if (!_ignoredMethodNames.contains(methodName))
      _ignoredMethodNames.add(methodName);
  }

  protected List<String> getIgnoredMethodNames() {
    return _ignoredMethodNames;
  }
  
  /**
   * Returns false only when recursion is off and the argument is false. findOrCreateStructureDef
   * calls it with its recursive flag, both to decide whether to consult the cache and whether to
   * fill the structure's members.
   */
  protected boolean createStructure(boolean subStructure) {
    
    // If not recursive only process the root StructureDef.
    if (!isRecursive() && !subStructure)
      return false;
    
    return true;
  }
  
  /**
   * The add*Operations overloads for AccessorDef and MethodReturnDef each build a fresh operations
   * structure from BeanDCUtils and attach it as the collection structure.
   */
  protected void addUpdateableCollectionOperations(AccessorDef accessorDef) {
    
    if (generateCollectionOperations()) {
      accessorDef.setCollectionStructure(BeanDCUtils.buildUpdateableCollectionOperations());
    }
  }
  
  /**
   * Builds the structure first so the ExecuteWithParams operation inside it can receive the
   * getter's parameters before the structure is attached.
   */
  protected void addParameterizedCollectionOperations(AccessorDef accessorDef, BeanMethodInfo bmi) {
    
    if (generateCollectionOperations()) {
      StructureDef structureDef = BeanDCUtils.buildParameterizedCollectionOperations();
      addExecuteWIthParamInfo(accessorDef, bmi, structureDef);
      accessorDef.setCollectionStructure(structureDef);
    }
  }

  protected void addReadOnlyCollectionOperations(AccessorDef accessorDef) {
    
    if (generateCollectionOperations()) {
      accessorDef.setCollectionStructure(BeanDCUtils.buildReadOnlyCollectionOperations());
    }
  }

  
  protected void addScalarCollectionOperations(AccessorDef accessorDef) {
    
    if (generateCollectionOperations()) {
      accessorDef.setCollectionStructure(BeanDCUtils.buildScalarCollectionOperations());
    }
  }

  protected void addUpdateableCollectionOperations(MethodReturnDef returnDef) {
    
    if (generateCollectionOperations()) {
      returnDef.setCollectionStructure(BeanDCUtils.buildUpdateableCollectionOperations());
    }
  }
  
  protected void addReadOnlyCollectionOperations(MethodReturnDef returnDef) {
    
    if (generateCollectionOperations()) {
      returnDef.setCollectionStructure(BeanDCUtils.buildReadOnlyCollectionOperations());
    }
  }
  
  protected void addScalarCollectionOperations(MethodReturnDef returnDef) {
    
    if (generateCollectionOperations()) {
      returnDef.setCollectionStructure(BeanDCUtils.buildScalarCollectionOperations());
    }
  }
  
  protected void addSingleValueUpdateableOperations(AccessorDef accessorDef) {
    
    if (generateCollectionOperations()) {
      accessorDef.setCollectionStructure(BeanDCUtils.buildSingleValueUpdateableOperations());
    }
  }
  
  protected void addSingleValueParameterizedOperations(AccessorDef accessorDef, BeanMethodInfo bmi) {
    
    if (generateCollectionOperations()) {
      StructureDef structureDef = BeanDCUtils.buildSingleValueParamaterizedOperations();
      addExecuteWIthParamInfo(accessorDef, bmi, structureDef);
      accessorDef.setCollectionStructure(structureDef);
    }
  }
  
  /**
   * Finds the ExecuteWithParams operation by its default name and adds one parameter to it for
   * each getter parameter, bound to "<structure name>.variablesMap.<param>". For example,
   * structure Dept with parameter deptId gives "Dept.variablesMap.deptId". If the structure has no
   * such operation, nothing is added.
   */
  private void addExecuteWIthParamInfo(AccessorDef accessorDef, BeanMethodInfo bmi, StructureDef structureDef) {
    StandardOperationDef def =
      (StandardOperationDef)structureDef.getOperationDefinitions().find(StandardOperationDef.getDefaultNameForId(StandardOperationDef.OPERATION_EXECUTE_WITH_PARAMS));
    if (def != null) {
      for (Iterator iter = bmi.parameters.iterator(); iter.hasNext();) {
        List param = (List)iter.next();
        String pType = (String)param.get(0);
        String pName = (String)param.get(1);
        StringBuffer paramFullName = new StringBuffer();
        paramFullName.append(accessorDef.getStructure().getName());
        paramFullName.append(".variablesMap.");
        paramFullName.append(pName);
        def.addParameter(pName, pType, paramFullName.toString());
      }
    }
  }
  
  protected void addSingleValueReadOnlyOperations(AccessorDef accessorDef) {
    
    if (generateCollectionOperations()) {
      accessorDef.setCollectionStructure(BeanDCUtils.buildSingleValueReadOnlyOperations());
    }
  }
  
  protected void addSingleValueReadOnlyOperations(MethodReturnDef returnDef) {
    
    if (generateCollectionOperations()) {
      returnDef.setCollectionStructure(BeanDCUtils.buildSingleValueReadOnlyOperations());
    }
  }
  

  /**
   * Called only for the root structure, and only when its class has both commitTransaction and
   * rollbackTransaction.
   */
  protected void addTransactionalOperations(StructureDef rootDCDef) {
    BeanDCUtils.addTransactionalOperations(rootDCDef);
  }
  
  /**
   * Hook for subclasses that need a different StructureDef; this default ignores the project.
   */
  protected StructureDef createStructureDef(Project project, String className) {
    return new StructureDef(className);
  }
  
  /**
   * Resets the ignored names on every build. commitTransaction and rollbackTransaction are skipped
   * as MethodDefs, but addDefs looks them up separately to decide on transactional operations.
   */
  private void initialize() {
    setIgnoredMethodNames(Arrays.asList(
      new String[]{"main", "isEmpty", "queryByRange",
                   "commitTransaction", "rollbackTransaction", 
                   "isTransactionDirty","createSnapshot", 
                   "restoreSnapshot", "removeSnapshot",
                   "beginRequest", "endRequest", "resetState", 
                   "setAttributeValue", "createRowData", 
                   "registerDataProvider", "removeRowData", 
                   "validate", "release", "invokeOperation"}));    
  }
  
  /**
   * Uses the provider's current recursive setting.
   */
  public StructureDefinition buildStructure(Project project, String className) {
    return buildStructure(project, className, isRecursive());
  }
  
  /**
   * Every call discards the previous DefinitionMap, so cached structures and creatable types never
   * carry over between builds. The recursive argument affects only the root lookup and fill;
   * nested structures use isRecursive().
   */
  public StructureDefinition buildStructure(Project project, String className, boolean recursive) {
    initialize();
    _defMap = new DefinitionMap(project, className);
    return findOrCreateStructureDef(className, _defMap, recursive);
  }
  
  /**
   * Returns the current build's live list, not a copy; the result is null before the first build.
   */
  public List<String> getCreatableTypes() {
    return _defMap != null ? _defMap.creatableTypes : null;
  }
  
 /**
  * When recursion is on, DefinitionMap caches a structure in createDefinition before addDefs fills
  * it. A cycle such as A holding B holding A therefore gets back the same unfinished object
  * instead of recursing without end.
  */
 private StructureDef findOrCreateStructureDef(String className, DefinitionMap defMap, boolean recursive) {

   StructureDef dcDef = null;
   
   // Only lookup the definition if recursive
   if (createStructure(recursive))
     dcDef = defMap.getStructure(className);
    
   if (dcDef == null) {
      
     // createDefinition caches the new structure only when isRecursive() is true.
     dcDef = defMap.createDefinition(className);
     
     // Mark the structure def as bean based
     dcDef.getProperties().put("IsBeanBased", Boolean.toString(true));
     
     ClassEngine engine = defMap.findOrCreateClassEngine(className);
     
     // Primitive, enum and ignored types keep a bare StructureDef without members.
     if (dtrtBeanDCUtilsIsComplex(engine.getJavaManager(), className)) { 
      
       // Embedded id classes carry composite primary keys.
       if(defMap.isEmbeddedIdClass(className)){
         dcDef.addProperty(_COMPOSITE_PRIMARY_KEYS, Boolean.TRUE);
       }
       
       JavaClass javaClass = engine.getJavaClass();
       // A class that cannot be loaded is logged as severe; the structure is still hidden from
       // creators below.
       if (javaClass == null) {
         String msg = AdfModelIdeRes.format(
           "Class {0} not found or not a valid JavaBean", 
           engine.getClassName());
        mLogger.severe(msg);
       }
       
       // Prevent the Interfaces and Enums from appearing in the creators list.
       if (javaClass == null || 
           javaClass.isInterface() || 
           javaClass.isEnum())
         dcDef.getProperties().put("__HIDE_FROM_CREATORS_LIST__", Boolean.toString(true));
 
        // Members are added only when createStructure allows it; isRootDef decides between
        // creatable-type collection and constructor MethodDefs.
        if (createStructure(recursive)) {
          addDefs(dcDef, defMap, isRootDef(className));
        }
      }
   }
   
    return dcDef;
  }
  
  /**
   * Getters are handled in the order the class reports them, while all other methods are held back
   * and handled afterwards. This way a setter can find its getter's AttributeDef in attrDefMap and
   * its field in getterFields. Methods are kept only if they are public (or belong to an
   * interface), their declaring class is not ignored, and their name is not ignored.
   */
  private void addDefs(StructureDef dcDef, DefinitionMap defMap, boolean isRootDef){
    
    ClassEngine classEngine = defMap.findOrCreateClassEngine(dcDef.getFullName());
    if (classEngine == null || ignoredType(classEngine.getClassName()))
      return;
    
    List<BeanMethodInfo> nonGetterMethods = new ArrayList<BeanMethodInfo>();
    List<FieldInfo> getterFields = new ArrayList<FieldInfo>();
    MethodInfo[] mis = classEngine.getMethods(false, getIgnoredClasses(), true);
    
    Map<String, AttributeDef> attrDefMap = new HashMap<String, AttributeDef>();
    JavaClass javaClass = classEngine.getJavaClass();
    boolean isInterface = javaClass.isInterface();
    for (int i = 0; i < mis.length; i++) {
      MethodInfo mi = mis[i];
      BeanMethodInfo bmi = new BeanMethodInfo(mi);
      if ((isInterface || Modifier.isPublic(bmi.modifiers)) &&
          (bmi.declaringClassName == null || shouldHaveMetaData(bmi.declaringClassName)) &&
          !ignoredMethod(mi)) {
        // For the root class, every accepted method's return type is offered as a creatable type,
        // whether or not it is a getter.
        if (isRootDef) {
          defMap.addCreatableType(bmi.type);
        }
        if (bmi.isGetter()) {
          // Save the field accessors for use in calculating if the accessor is read only.
          getterFields.add(bmi.getField());  
          addStructureDef(dcDef, bmi, getterFields, attrDefMap, defMap);
        } else {
          nonGetterMethods.add(bmi);
        }
      }
    }
    
    // Second pass: setters and plain methods, now that every getter is known.
    for (Iterator itor = nonGetterMethods.iterator(); itor.hasNext();) {
      BeanMethodInfo bmi = (BeanMethodInfo)itor.next();
      addStructureDef(dcDef, bmi, getterFields, attrDefMap, defMap);
    }
    
    // The transaction methods left out above become Commit and Rollback of a root that has them.
    if (isRootDef && MethodEngine.findMethod(classEngine, "commitTransaction", null) != null
        && MethodEngine.findMethod(classEngine, "rollbackTransaction", null) != null) {
      addTransactionalOperations(dcDef);
    }
    
    // Add MethodDefs for any Constructor methods of non-root classes.
    if (!isRootDef) {
      MethodInfo[] constructors = classEngine.getConstructorMethods(getIgnoredClasses(), true);
      for (int i = 0; i < constructors.length; i++) {
        MethodInfo mi = constructors[i];
        addConstructorMethodDef(dcDef, mi, defMap);
      }
    }
  }
  
  /**
   * Classifies one method. For a complex return type the parameters are hidden during the getter
   * test, so a getter that takes arguments still becomes a parameterized accessor. The parameters
   * are then restored for every later step. A setter counts only if a getter with the same field
   * name and type was seen; an unpaired setter keeps fi null and becomes a MethodDef.
   */
  private void addStructureDef(StructureDef dcDef, BeanMethodInfo bmi, List<FieldInfo> getterFields, 
                               Map<String, AttributeDef> attrDefMap, DefinitionMap defMap){
    ClassEngine classEngine = defMap.findOrCreateClassEngine(dcDef.getFullName());
    FieldInfo fi = null;
    
    // For complex types, ignore the parameters while deciding whether this is a getter.
    
    TypeHelper accessorType = new TypeHelper(classEngine.getJavaManager(),
      classEngine.getJavaClass(), bmi);    
    
    List parameters = bmi.parameters;
    bmi.parameters = accessorType.isComplex ? null : bmi.parameters;
    boolean isGetter = bmi.isGetter();
    if (isGetter) {
      fi = bmi.getField();
    }
    bmi.parameters = parameters;
    boolean isSetter = bmi.isSetter();
    if (isSetter) {
      FieldInfo setterFi = bmi.getField();
      for (FieldInfo getterFi : getterFields) {
        if (ModelUtil.areEqual(getterFi.name, setterFi.name) &&
            ModelUtil.areEqual(getterFi.type, setterFi.type)) {
          fi = getterFi;
          break;
        }
      }
      // If no get/setter pair skip the definition.
      if (fi == null) {
        isSetter = false;
      }
    }
    // Getters and paired setters are typed by their field, while plain methods are typed by their
    // return type; the helper is rebuilt from that type.
    String memberType = (fi != null) ? fi.type : bmi.type;
    accessorType = new TypeHelper(classEngine.getJavaManager(),
                                  classEngine.getJavaClass(), memberType);
    
    // Leverage the accessorType if this happens to be an accessor
    // and fill in as much info as possible.
    if (isGetter) {
      
      AttributeDefinition accessorDef;
      
      // Arrays, collections and non-enum complex types become AccessorDefs; everything else
      // becomes an AttributeDef.
      if (accessorType.isStrutureType()) {
        // Complexity is judged on the element type. For example, List<com.x.Emp> has a complex
        // element, so it gets a nested Emp structure and an AccessorDef flagged as a collection.
        if (accessorType.isComplexType()) {
          if (accessorType.allowMetaDataLookup()) {
            
            // Ensure that this type is complex and return the structure or create the definition to return.
            boolean isKey = bmi.isEmbeddedID();
            // Records the embedded id class before the nested structure is looked up, so
            // findOrCreateStructureDef can set the composite key flag on it.
            if (isKey) {
              defMap.setEmbeddedIdClass(accessorType.elemType);
            }
            
            StructureDef structureDef = 
              findOrCreateStructureDef(accessorType.elemType, defMap, isRecursive());
            accessorDef = new AccessorDef(fi.name, dcDef, isKey, accessorType.isArrayOrCollection());
            ((AccessorDef)accessorDef).setSourceTypeString(accessorType.elemType);
            ((AccessorDef)accessorDef).setStructure(structureDef);
            
            // A criteria definition is added only for collection accessors whose getter has no
            // parameters.
            if (accessorType.isCollection && !hasParameters(bmi)) {
              addCriteriaDefinitionDef((AccessorDef)accessorDef, defMap);
            }
          } else {
            accessorDef = new AccessorDef(fi.name, dcDef, accessorType.memberType, 
                                          "element", accessorType.elemType);
          }
        } else {
          // Arrays or collections of non-complex elements are typed by their element, or by
          // java.lang.Object when no element type is known.
          if (accessorType.elemType != null) {
            accessorDef = new AccessorDef(fi.name, dcDef, accessorType.memberType, accessorType.elemType);
          } else {
            accessorDef = new AccessorDef(fi.name, dcDef, accessorType.memberType, Object.class.getName());
          }
        }
      
        // Looks for add<Elem>(Elem) and remove<Elem>(Elem) on the owning class. For element
        // com.x.Emp these are addEmp(com.x.Emp) and removeEmp(com.x.Emp); each method that exists
        // is stored as a property.
        if (accessorType.isCollection || accessorType.isArray) {
          
          // Wire Collection accessors with AddMethod and/or RemoveMethod and add the operation info.
          if (accessorType.elemType != null) {
            String methodName = getAddMethodName(classEngine.getClassName(), accessorType.elemShortType);
            List params = new ArrayList();
            params.add(accessorType.elemType);
            if (methodName != null && MethodEngine.findMethod(classEngine, methodName, params) != null) {
              ((AccessorDef)accessorDef).addProperty(ACCESSOR_ADD_METHOD, methodName);
            } 
            methodName = getRemoveMethodName(classEngine.getClassName(), accessorType.elemShortType);
            if (methodName != null && MethodEngine.findMethod(classEngine, methodName, params) != null) {
              ((AccessorDef)accessorDef).addProperty(ACCESSOR_REMOVE_METHOD, methodName);
            }                        
          }

          // A getter with parameters gets parameterized operations; otherwise scalar collections
          // get scalar operations and all other collections get updateable ones.
          if(hasParameters(bmi)){
            addParameterizedCollectionOperations((AccessorDef)accessorDef, bmi);
          } else{         
            if (((AccessorDef)accessorDef).isScalarCollection()) {
              addScalarCollectionOperations((AccessorDef)accessorDef);
            } else {
              addUpdateableCollectionOperations((AccessorDef)accessorDef);
            }
          }
        }  else {
            // Scalar accessors that have parameter list.
            if(hasParameters(bmi)){
              addSingleValueParameterizedOperations((AccessorDef)accessorDef, bmi);
            } else{         
              addSingleValueUpdateableOperations((AccessorDef)accessorDef);
            }
        }
        
        // Throw the accessor definition on.
        dcDef.addAccessor((AccessorDef)accessorDef);
        
      } else {
        
        // An attribute is a key if it is annotated as an id or if its structure is an embedded id
        // class. It is read-only if the field is not updatable, or if it is a generated key.
        // UPDATEABLE_FLAG stores 0 for read-only, 1 for an updatable key and 2 for any other
        // attribute; for example, an id with a generated value gives 0.
        boolean pk = bmi.isAnnotatedId() || isDefCompositePK(dcDef);
        boolean isReadOnly = !bmi.isFieldUpdatable() || (pk && bmi.isAnnotatedGeneratedValue());
        
        // Setup it up so that we can retrieve the update setting at a later time w/o having to 
        // do the complex logic we do here.
        byte updateable = (isReadOnly) ? (byte)0 : 
                          pk ? (byte)1 :
                          (byte)2;
        accessorDef = new AttributeDef(fi.name, dcDef, accessorType.elemType, isReadOnly, pk);
        ((AttributeDef)accessorDef).addProperty("UPDATEABLE_FLAG", new Byte(updateable));
        dcDef.addAttribute((AttributeDef)accessorDef);
      }
      // Finally round up the UI Hints that may or may not be defined in the 
      // current method info.
      addProperties((AttributeDef)accessorDef, bmi);
      addUIHints((AttributeDef)accessorDef, bmi);
      // Keyed by field name so that a later paired setter can find this definition.
      attrDefMap.put(fi.name, (AttributeDef)accessorDef);
    } else if (isSetter) {
      
      // A setter paired with a getter makes the non-key attribute updateable.
      AttributeDef attrDef = attrDefMap.get(fi.name);
      if (!attrDef.isKey())
        attrDef.setReadOnly(false);
    }
    
    // Add a MethodDef for methods that are not accessors.
    if (fi == null) {
     TypeHelper returnType = new TypeHelper(classEngine.getJavaManager(),
                                  classEngine.getJavaClass(), bmi.type);
      MethodDef methDef = new MethodDef(bmi.name, dcDef, nullIfVoid(returnType.getType()));
      
      // Add the return definition.
      if (returnType.isComplex) {

        MethodReturnDef methReturnDef;
        if (returnType.allowMetaDataLookup()) {
          StructureDef returnDef = findOrCreateStructureDef(returnType.elemType, defMap, isRecursive());
          methReturnDef = new MethodReturnDef(returnType.elemShortType, 
                                            returnDef, methDef, returnType.isArrayOrCollection());
        } else {
          methReturnDef = new MethodReturnDef(returnType.elemShortType, methDef, 
                                              returnType.memberType, "element", returnType.elemType);
        }
        
        if (returnType.isCollection) {
          addUpdateableCollectionOperations(methReturnDef);
        } else if (returnType.isArray) {
          addReadOnlyCollectionOperations(methReturnDef);
        } else {
          addSingleValueReadOnlyOperations(methReturnDef);
        }
        
        methDef.setReturnType(methReturnDef);
        
      } else {
        // Scalar non-collection returns get no MethodReturnDef. Collections with no known element
        // type get one named "returnValue".
        if (returnType.isArrayOrCollection()) {
          MethodReturnDef methReturnDef;
          if (returnType.elemType != null) {
            methReturnDef = new MethodReturnDef(returnType.elemShortType, methDef, returnType.memberType, returnType.elemType);
          } else {
            methReturnDef = new MethodReturnDef("returnValue", returnType.memberType, methDef, true);
          }
          methDef.setReturnType(methReturnDef);
          if (methReturnDef.isScalarCollection()) {
            addScalarCollectionOperations(methReturnDef);
          } else {
            addUpdateableCollectionOperations(methReturnDef);
          }
        }
      }
      
      // Add a ParamDef for each parameter.
      if (bmi.parameters != null) {
        for (Iterator iter = bmi.parameters.iterator(); iter.hasNext();) {
          List param = (List)iter.next();
          String pType = (String)param.get(0);
          String pName = (String)param.get(1);
          TypeHelper paramType = new TypeHelper(classEngine.getJavaManager(),
                                                classEngine.getJavaClass(), pType);
          ParamDef paramDef;
          
          // Only a single complex, non-generic, non-ignored parameter type gets a nested
          // structure. Arrays fail isComplex() and, like scalars, are passed by type name.
          if (paramType.isComplex() &&
              !paramType.isGeneric(paramType.getType()) &&
              !paramType.isGeneric &&
             shouldHaveMetaData(paramType.getType())) {
            StructureDef structDef = findOrCreateStructureDef(paramType.getType(), defMap, isRecursive());
            paramDef = new ParamDef(pName, structDef, methDef, paramType.isArrayOrCollection(), false);
            
          } else {
            
            paramDef = new ParamDef(pName, paramType.getType(), 
                                    methDef, 
                                    paramType.isArrayOrCollection());
          }
          
          methDef.addParameter(paramDef);
        }
      }
      // Throw it on the list.
      dcDef.addMethod(methDef);
    }
  }

  /**
   * True only for a non-null, non-empty parameter list.
   */
  private boolean hasParameters(BeanMethodInfo bmi) {
    if(bmi.parameters != null && bmi.parameters.size() > 0){
      return true;
    }    
    return false;
  }
  
  /**
   * Defaults to false for structures that were never flagged as embedded id classes.
   */
  private boolean isDefCompositePK(StructureDef def){
    return BeanDCUtils.getBooleanProperty(def, _COMPOSITE_PRIMARY_KEYS, false);
  }

  /**
   * Builds "add" followed by the element's short name; className is not used here. The caller
   * skips the lookup when an override returns null.
   */
  protected String getAddMethodName(String className, String accName) {
    // Subclass and override if a different naming convention is required.
    StringBuilder sb = new StringBuilder(ADD_NAME);
    sb.append(accName);
    return sb.toString();
  }

  /**
   * Builds "remove" followed by the element's short name; the same null rule applies as for the
   * add name.
   */
  protected String getRemoveMethodName(String className, String accName) {
    // Subclass and override if a different naming convention is required.
    StringBuilder accessor = new StringBuilder(REMOVE_NAME);
    accessor.append(accName);
    return accessor.toString();
  }
    
  //
  // MethodInfo differs in that there is no getter | setter heuristic.  Populate
  // and add as a MethodDef.
  private void addConstructorMethodDef(StructureDef dcDef, MethodInfo mi, DefinitionMap defMap){
   
    ClassEngine classEngine = defMap.findOrCreateClassEngine(dcDef.getFullName());   
    MethodDef methDef = new MethodDef(mi.name, dcDef, true);
    
    // Set the return type for build purposes.
    methDef.setReturnType(dcDef);
    
    // Iterate the inputs and add each parameter as a ParamDef
    if (mi.parameters != null) {
      for (Iterator iter = mi.parameters.iterator(); iter.hasNext();) {
        List param = (List)iter.next();
        String pType = (String)param.get(0);
        String pName = (String)param.get(1);
        TypeHelper paramType = new TypeHelper(classEngine.getJavaManager(),
                                              classEngine.getJavaClass(), pType);
        ParamDef paramDef;
        
        if (paramType.isComplex() &&
            !paramType.isGeneric(paramType.getType()) &&
            !paramType.isGeneric &&
           shouldHaveMetaData(paramType.getType())) {
          StructureDef structDef = findOrCreateStructureDef(paramType.getType(), defMap, isRecursive());
          paramDef = new ParamDef(pName, structDef, methDef, paramType.isArrayOrCollection(), false);
          
        } else {
          
          paramDef = new ParamDef(pName, paramType.getType(), 
                                  methDef, 
                                  paramType.isArrayOrCollection());
        }
        
        methDef.addParameter(paramDef);
      }
    }
    // Throw it on the list.
    dcDef.addConstructorMethod(methDef);   
  }
  
  /**
   * Adds a criteria definition only when the accessor's structure is a collection whose class
   * carries javax.persistence.Entity. The entity name comes from the annotation's name attribute,
   * or from the short class name when that attribute is empty. The criteria's preview is set to
   * the statement chosen by findNamedQueryStmt.
   */
  private void addCriteriaDefinitionDef(AccessorDef accessorDef, DefinitionMap defMap){

    // Get the data needed to create the Criteria Manager proxy.
    StructureDef dcDef = (StructureDef)accessorDef.getStructure();
    if (dcDef == null || !accessorDef.isCollection())
      return;
    ClassEngine classEngine = defMap.findOrCreateClassEngine(dcDef.getFullName());
    JavaClass jc = classEngine.getJavaClass();
    if (jc != null) {
      JavaAnnotation annoEntity = BeanDCHelper.findJavaAnnotation("javax.persistence.Entity", jc.getAnnotations());
      if (annoEntity != null) {
        String entityName = BeanDCHelper.getJavaAnnotationAttr(annoEntity, "name");
        if (entityName == null || entityName.isEmpty())
          entityName = BeanDCUtils.getShortName(classEngine.getClassName());
        String stmt = findNamedQueryStmt(entityName, accessorDef.getName(), jc.getAnnotations());
        BeanCriteria beanCriteria = BeanDCDefinitionLoader.createBeanCriteriaDef(dcDef);
        beanCriteria.setProperty(BeanCriteria.DATA_FILTER_PREVIEW, stmt);
        dcDef.addCriteria(beanCriteria);
      }
        
    }
  }

  /**
   * Takes the first component of a NamedQueries annotation as an array of named queries. It
   * returns the query of the first one whose converted name equals the accessor name. Without a
   * match it falls back to the default JPQL statement for the entity.
   */
  private String findNamedQueryStmt(String entityName, String accessorName, 
                                    Collection<JavaAnnotation> annotations) {
    // Look through the annotations on the entity for a named query with a name
    // that matches the accessor.
    JavaAnnotation namedQueries = BeanDCHelper.findJavaAnnotation("NamedQueries", annotations);
    if (namedQueries != null) {
      Map jaMap = namedQueries.getComponents();
      if (!jaMap.isEmpty()) {
        Map.Entry entry = (Map.Entry)jaMap.entrySet().iterator().next();
        for (Object o : (Object[])entry.getValue()) {
          JavaAnnotation ja = (JavaAnnotation)o;
          String name = BeanDCHelper.getJavaAnnotationAttr(ja, "name");
          if (makeAccessorName(name).equals(accessorName)) {
            return BeanDCHelper.getJavaAnnotationAttr(ja, "query");
          }
        }
      }
    }
    // Couldn't find a match.  Return a default statement if it is appropriate.
    return entityName != null ? JPQLUtils.getDefaultStmt(entityName) : null;
  }

  /**
   * Joins the decapitalized prefix from BeanDCUtils.getPackage with the capitalized short name. A
   * name whose prefix is empty is returned unchanged.
   */
  private String makeAccessorName(String name) {
    String pkg = BeanDCUtils.getPackage(name);
    if (!pkg.isEmpty()) {
      StringBuilder sb = new StringBuilder(Introspector.decapitalize(pkg));
      sb.append(BeanDCUtils.capitalize(BeanDCUtils.getShortName(name)));
      return sb.toString();
    }
    return name;
  }



  /**
   * Writes only hint values that differ from the defaults. Empty label or tooltip, non-positive
   * sizes, display left on, autoSubmit left on and DEFAULT control type add nothing; display off
   * writes DISPLAYHINT "Hide" and autoSubmit off writes "false".
   */
  private void addUIHints(AttributeDef attrDef, BeanMethodInfo mi) {
    AttributeHint hint = mi.findAttributeHintAnnotation();
    if (hint != null) {
      if (!hint.label().isEmpty())
        attrDef.addProperty("LABEL", hint.label());
      if (!hint.tooltip().isEmpty())
        attrDef.addProperty("TOOLTIP", hint.tooltip());
      if (hint.height() > 0)
        attrDef.addProperty("DISPLAYHEIGHT", hint.height());
      if (hint.width() > 0)
        attrDef.addProperty("DISPLAYWIDTH", hint.width());
      if (!hint.display())
        attrDef.addProperty("DISPLAYHINT", "Hide");
      if (!hint.autoSubmit())
        attrDef.addProperty("AUTOSUBMIT", Boolean.toString(hint.autoSubmit()));
      if (hint.controlType() != ControlHintType.DEFAULT) {
        attrDef.addProperty("CONTROLTYPE", hint.controlType().toString());
      }      
    }
  }
  
  /**
   * A single Property annotation is applied first, then each entry of a Properties annotation in
   * array order, so a later entry with the same name is added after an earlier one.
   */
  private void addProperties(AttributeDef attrDef, BeanMethodInfo mi) {
    if (mi == null)
      return;

    Property property = mi.findPropertyAnnotation();
    if (property != null)
      attrDef.addProperty(property.name(), property.value());

    Properties props = mi.findPropertiesAnnotation();
    if ((attrDef != null) && (mi != null) && (props != null)) {
      for (int i = 0; i < props.value().length; i++) {
        Property p = props.value()[i];
        attrDef.addProperty(p.name(), p.value());
      }
    }
  }
  
  /**
   * Turns java.lang.Void into null so the MethodDef is built without a return type.
   */
  private String nullIfVoid(String type) {
    return "java.lang.Void".equals(type) ? null : type;
  }
  
  /**
   * Rejects a null or single-character class name and any class in the ignored set.
   */
  private boolean ignoredType(String className) {
    if (className == null || className.length() <= 1 ||
       (!shouldHaveMetaData(className))) {
      
      return true;
    }
    return false;
  }
  
  /**
   * Only the ignored-class set is consulted here, unlike the BeanDCUtils check used for
   * complexity.
   */
  private boolean shouldHaveMetaData(String type) {

    // Ignored classes get no meta-data.
    if (getIgnoredClasses().contains(type))
      return false;
        
    return true;
  }
  
  /**
   * A null name is never the root; otherwise the name must match the definition class exactly.
   */
  private boolean isRootDef(String className) {
    return (className == null) ? false : className.equals(getDefinitionClass());
  }
  
  /********************************************************************************
   * Local classes designed to encapsulate various attribute characteristics and
   * lookups in a single object.
   *******************************************************************************/
     
  /**
   *  Utility class designed to provide various attribute properties.
   */
  class TypeHelper {
   
    /**
     * Flags describing the resolved type; isCollection, isComplex and isEnum are computed from the
     * element type, and isArray from the type as written.
     */
    boolean isCollection;
    boolean isArray;
    boolean isComplex;
    boolean isGeneric;
    boolean isEnum;
    /**
     * elemType is the collection's generic argument or the type itself; elemShortType is its short
     * name; memberType is the container type without generic arguments.
     */
    String elemType;
    String elemShortType;
    String memberType;
    
    private String _type;    
    private JavaManager _javaMgr;
    private JavaClass _javaClass;
    
    static final String elementName = "element";
    static final String returnValue = "returnValue";
    
    TypeHelper(JavaManager javaMgr, JavaClass javaClass, BeanMethodInfo bmi) {
      this(javaMgr, javaClass, bmi.type);
    }
        
    /**
     * Strips one "[]" for the lookup and resolves a type variable to its bound. For example, in
     * Box<T extends com.x.Item>, "T[]" becomes "com.x.Item[]". The fields are then derived in
     * order, and getElemType relies on _type and isCollection already being set. isGeneric is
     * computed only for complex types: true when the element class cannot be loaded or its name
     * contains '<' after the first character.
     */
    TypeHelper(JavaManager javaMgr, JavaClass javaClass, String type) {
       _javaMgr = javaMgr;
      _javaClass = javaClass;
      
      isArray = BeanDCUtils.isArray(type);
      
      String baseType = type;
      if (isArray) {
        baseType = type.substring(0, type.indexOf("[]"));
      }
      // Resolve a type variable to its bound.
      JavaTypeVariable typeVar = javaClass.getTypeParameter(baseType);
      if (typeVar != null) {
        type = typeVar.getSuperclass().getQualifiedName();
        if (isArray) {
          type = type + "[]";
        }
      }
      _type = type;
      
      isCollection = ((Project)_javaMgr).isCollection(type);
      elemType = getElemType();
      elemShortType = BeanDCUtils.getShortName(elemType);
      memberType = getMemberType(type, isCollection, isArray);
      isComplex = dtrtBeanDCUtilsIsComplex(_javaMgr, elemType);
      JavaClass elemClass = _javaMgr.getClass(elemType);
      if (elemClass != null) {
        isEnum = elemClass.isEnum();
      }
      if (isComplex) {
        isGeneric = (elemClass == null) || (elemType.indexOf('<') > 0);
      }
    }
    
    public boolean isArrayOrCollection() {
      return isCollection || isArray;
    }
    
    /**
     * Arrays never count as complex here, even when the isComplex field is true.
     */
    public boolean isComplex() {
      return isComplex && !isArray;
    }
    
    /**
     * For a collection, takes the generic argument from BeanDCUtils, resolves a type variable to
     * its bound and keeps only the text before the first comma. Other types go through
     * BeanDCUtils.getType. An unqualified name that the manager cannot load becomes
     * java.lang.Object.
     */
    public String getElemType() {
      String elemType = _type;
      if (isCollection) {
        String genericType = BeanDCUtils.getGenericCollectionType(_type);
        if (genericType != null) {
          JavaTypeVariable typeVar = _javaClass.getTypeParameter(genericType);
          if (typeVar != null) {
            genericType = typeVar.getSuperclass().getQualifiedName();
          }
          elemType = genericType;
        }
        if (elemType != null) {
          int index = elemType.indexOf(',');
          if (index > 0) {
            elemType = elemType.substring(0, index);
          }
        }
      } else {
        elemType = BeanDCUtils.getType(_type);
      }
      
      if (ModelUtil.hasLength(elemType) && ((elemType.indexOf(".") < 0) && (_javaMgr.getClass(elemType) == null))) {
        elemType = java.lang.Object.class.getName();
      }
      return elemType;
    }
    
    /**
     * Drops generic arguments. An unqualified name that cannot be loaded becomes java.lang.Object
     * but keeps its trailing array brackets; for example, "Foo[]" with no loadable Foo gives
     * "java.lang.Object[]".
     */
    public String getType() {
      String type = _type;
      int index = type.indexOf('<');
      if (index > 0) {
        type = type.substring(0, index);
      }
      
      if (ModelUtil.hasLength(type) && ((type.indexOf(".") < 0) && (_javaMgr.getClass(type) == null))) {
        String arrayPrefix = null;
        int arrayIndex = type.lastIndexOf('[');
        if (arrayIndex > 0 && type.indexOf('>', arrayIndex) < 0) {
          arrayPrefix = type.substring(arrayIndex);
        }
        type = java.lang.Object.class.getName();
        if (arrayPrefix != null) {
          type = type + arrayPrefix;
        }
      }
      return type;
    }

    
    public boolean isGeneric() {
      return isGeneric(elemType);
    }
    
    /**
     * True for a wildcard such as "?" or "? extends X", or for a name declared as a type parameter
     * of the owning class.
     */
    public boolean isGeneric(String type) {
      if (type != null && type.length() > 0) {
        if (type.startsWith("?") ||
            (_javaClass.getTypeParameter(type) != null)) {
          return true;
        }
      }
      return false;
    }

    // True for arrays, collections and non-enum complex types.
    public boolean isStrutureType() {
      // An enum that counts as complex would still be excluded here unless it is an array or
      // collection.
      return isArray || isCollection || (isComplex && !isEnum);
    }
    
    public boolean isComplexType() {
      return isComplex && !isEnum;
    }
    
    /**
     * Nested structures are built only for non-generic element types that are not in the ignored
     * set.
     */
    public boolean allowMetaDataLookup() {
      return !isGeneric && shouldHaveMetaData(elemType);
    }
    
    /**
     * Only collections lose their generic arguments; for example, "java.util.List<com.x.Emp>"
     * becomes "java.util.List". An unqualified, unloadable name becomes java.lang.Object, with
     * "[]" appended for arrays.
     */
    private String getMemberType(String memberType, boolean isCollection, boolean isArray) {
      if (isCollection) {
        int index = memberType.indexOf('<');
        if (index > 0) {
          memberType = memberType.substring(0, index).trim();
        }
      }
      if (ModelUtil.hasLength(memberType) && ((memberType.indexOf(".") < 0) && (_javaMgr.getClass(memberType) == null))) {
        memberType = java.lang.Object.class.getName();
        // Don't forget to append the array if applicable.
        if (isArray) {
          memberType = memberType + "[]";
        }
      }
      return memberType;
    }
  }
  
  /**
   * Per-build state shared by all structures of one buildStructure call: the structure and
   * ClassEngine caches plus the embedded id, IdClass and creatable type lists.
   */
  class DefinitionMap {
    String className;
    Project project;
    /**
     * Created lazily and only when recursion is on; while it is null, getStructure returns null
     * and nothing is reused.
     */
    Map<String, StructureDef> classNameToStructureDefMap;
    Map<String, ClassEngine> classNameToClassEngineMap = new HashMap<String, ClassEngine>();
    
    // List of Embeddable classes used as embedded ids in the model.
    List<String> embeddedIdList = new ArrayList<String>();
    
    // List of class that have IdClass annotations in the model. (reserved)
    List<String> idClassList = new ArrayList<String>();
    
    // List of concrete complex type names that can be created.
    List<String> creatableTypes = new ArrayList<String>();

    
    /**
     * Seeds the engine cache with the root class; addCreatableType resolves every type against
     * this root engine.
     */
    DefinitionMap(Project newProject, String newClassName) {
      project = newProject;
      className = newClassName;
      classNameToClassEngineMap.put(className, new ClassEngine(newProject, className));
    }

    /**
     * Reuses a cached structure only when recursive; otherwise every call creates a new, uncached
     * one. The IdClass check runs either way.
     */
    StructureDef createDefinition(String className) {
      StructureDef def = null;
      if (isRecursive()) {
        def = getStructure(className);
      }
      if (def == null) {
        def = createStructureDef(project, className);
        if (isRecursive()) {
          if (classNameToStructureDefMap == null) {
            classNameToStructureDefMap = new HashMap<String, StructureDef>();
          }
          classNameToStructureDefMap.put(className, def);
        }
      }

      // Check if this class is annotated with IdClass.
      setIdClass(className);
      
      return def;
    }
    
    /**
     * Keeps one engine per class name for the whole build.
     */
    ClassEngine findOrCreateClassEngine(String className) {
      ClassEngine classEngine = classNameToClassEngineMap.get(className);
      if (classEngine == null) {
        classEngine = new ClassEngine(project, className);
        classNameToClassEngineMap.put(className, classEngine);
      }
      return classEngine;
    }
    
    StructureDef getStructure(String className) {
      return classNameToStructureDefMap != null ? classNameToStructureDefMap.get(className) : null;
    }
    
    /**
     * Adds the element type once if it is complex, non-generic, not ignored, found as a Java node
     * in the project, and a class that is neither an interface nor an enum. For example, a getter
     * returning List<com.x.Emp> on a concrete Emp adds "com.x.Emp".
     */
    void addCreatableType(String type) {
      ClassEngine classEngine = classNameToClassEngineMap.get(className);
      if (classEngine != null) {
        TypeHelper typeHelper = new TypeHelper(classEngine.getJavaManager(), classEngine.getJavaClass(), type);
        if (typeHelper.isComplex && !typeHelper.isGeneric &&
            shouldHaveMetaData(typeHelper.elemType) &&
            EngineUtils.getJavaNode(project, typeHelper.elemType) != null &&
            !creatableTypes.contains(typeHelper.elemType)) {
            ClassEngine elemEngine = findOrCreateClassEngine(typeHelper.elemType);
            if (elemEngine != null) {
              JavaClass elemClass = elemEngine.getJavaClass();
              if (elemClass != null && !elemClass.isInterface() && !elemClass.isEnum()) {
                creatableTypes.add(typeHelper.elemType);
              }
            }
        }
      }
    }
    
    /**
     * Records the class only if it can be loaded and carries javax.persistence.Embeddable;
     * repeated calls do not add duplicates.
     */
    void setEmbeddedIdClass(String className){
      JavaManager javaManager = JavaManager.getJavaManager(project);
      JavaClass jClass = javaManager.getClass(className);
      if(jClass == null) 
        return;

      if (!embeddedIdList.contains(className)) {
        JavaClass embeddableIDAnnotationClass = 
          javaManager.getClass("javax.persistence.Embeddable");
      
        JavaAnnotation embeddableIdAnno = jClass.getAnnotation(embeddableIDAnnotationClass);
        
        if (embeddableIdAnno != null) {
          embeddedIdList.add(className);
        }
      }
    }

    boolean isEmbeddedIdClass(String className){
      return embeddedIdList.contains(className);
    }

    /**
     * Records classes annotated with javax.persistence.IdClass; the list is read only through
     * isIdClass.
     */
    void setIdClass(String className){
      JavaManager javaManager = JavaManager.getJavaManager(project);
      JavaClass jClass = javaManager.getClass(className);
      if(jClass == null) 
        return;

      if (!idClassList.contains(className)) {
        JavaClass idclassAnnotationClass = 
          javaManager.getClass("javax.persistence.IdClass");
      
        JavaAnnotation idClassAnno = jClass.getAnnotation(idclassAnnotationClass);
        
        if (idClassAnno != null) {
          idClassList.add(className);
        }
      }
    }

    boolean isIdClass(String className){
      return idClassList.contains(className);
    }
    

   }
 

}
