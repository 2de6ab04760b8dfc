package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.model.log.LogUtil;
import oracle.adfdt.model.objects.BeanAccessorAttribute;
import oracle.adfdt.model.objects.BeanMethodParameter;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.ConstructorMethod;
import oracle.adfdt.model.objects.GenericAttr;
import oracle.adfdt.model.objects.Method;
import oracle.adfdt.model.util.JSR227Util;
import oracle.adfdt.transaction.SimpleTransactionManager;
import oracle.adfdt.transaction.Task;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;

import org.w3c.dom.Element;

/**
 * Builds or refreshes bean metadata for one structure definition and, when recursion is on, for
 * every structure it reaches through accessors, return types and parameters. Processed and
 * creatable lists live on the Project, so all builders sharing a project see one set.
 */
final class StructureDefinitionBuilder {
 
  //    This is where we save the AdapterDataControlDefinition, it will be looked at
  //    to decide if this is a collection bean class
  //
  private StructureDefinition _dcDef;
  /**
   * Null is allowed; build then returns without doing anything.
   */
  private StructureDefinition _definition;
  private BeanStructure _bean;
  private Project _project;
  private String _className;
  private Set _attributeNames;
  /**
   * False stops nested structures from being generated for accessors, singular return types and
   * parameters.
   */
  private boolean _recursive = true;
  private HashMap _processedClasses;
  private ArrayList _creatableClasses;
    
  
  public StructureDefinitionBuilder(StructureDefinition definition,
                                    Project project) {
    super();

    // Shared with the project rather than copied, so clearCompletedClasses affects every builder
    // on it.
    _processedClasses = project._processedClassesOrTypes;
    _creatableClasses = project._creatableClasses;
    _definition = definition;
    _project = project;
        
    if (_definition != null) {
      _className = _definition.getFullName();
    }
  }

  public StructureDefinitionBuilder(StructureDefinition definition, 
      Project project, boolean recursive) {

    this(definition, project);
    _recursive = recursive;
  }

  
  /**
   * Used for nested structures so the outer data control definition is passed down.
   * getCollectionStructure depends on it.
   */
  StructureDefinitionBuilder(StructureDefinition dcDef, 
      StructureDefinition definition, Project project) {
      
      this(definition, project);
   
      _dcDef = dcDef;
      
  }
 
  public void addCompletedClass(String sClass) {
    _processedClasses.put(sClass,sClass);
  }
  
  protected void addCreatableClass(String aclass) {
    _creatableClasses.add(aclass);
  }
  
  public ArrayList getCreatableClasses() {
    return _creatableClasses;
  }
  
  public boolean hasClassBeenCompleted(String sClass) {
        
    // Presence is enough; the value stored is the same class name.
    if (_processedClasses.get(sClass) != null) {
      return true;
    }
    
    return false;
  }
  
  /**
   * Clears both project-wide lists, so it resets every builder on the same project as well.
   */
  public void clearCompletedClasses() {
    _processedClasses.clear();
    _creatableClasses.clear();
  }
  
  public String getClassName() {
    return _className;
  }
    
  protected void removeUnusedAttributes() {
    ArrayList attributes = _bean.getAttributes();
    // The removal happens while the index still advances. If removeFromParent also shrinks this
    // list, the element after a removed one is not checked.
    for (int i = 0; i < attributes.size(); i++) {
      GenericAttr attr = (GenericAttr)attributes.get(i);
      // Attributes are matched by name only; a type change is left to buildAtributes.
      if (_definition.getAttributeDefinitions().find(attr.getName()) == null) {
        attr.removeFromParent();
      }
    }
  }
    
  protected void removeUnusedAccessors() {
    ArrayList attributes = _bean.getAccesors();
    for (int i = 0; i < attributes.size(); i++) {
      BeanAccessorAttribute attr = (BeanAccessorAttribute)attributes.get(i);
      // Accessors are matched by id, and buildAccessors may change the id with a numeric suffix,
      // so such accessors are dropped here and created again.
      if (_definition.getAccessorDefinitions().find(attr.getId()) == null) {
        attr.removeFromParent();
      }
    }
  }
    
    /**
     *    Return a list of constructor operations as defined by the new DataControl definition
     */
    protected ArrayList getConstructors()
    {
        ArrayList list = new ArrayList();
        DefinitionContainer operations = _definition.getConstructorOperationDefinitions();
        
        for(Iterator operationsIter = operations.iterator();operationsIter.hasNext();)
        {
            OperationDefinition operation = (OperationDefinition)operationsIter.next();   
            list.add(operation);
        }
        
        return list;
    }
    
    
    /**
     *    Return a list of operations with a specific name
     */
    protected ArrayList getOperationsWithName(String sName)
    {
        ArrayList list = new ArrayList();
        DefinitionContainer operations = _definition.getOperationDefinitions();
        
        for(Iterator operationsIter = operations.iterator();operationsIter.hasNext();)
        {
            OperationDefinition operation = (OperationDefinition)operationsIter.next();
            if ( operation.getName().equals(sName) )
            {
                list.add(operation);
            }
        }
        
        return list;
    }

    /**
     *    Remove methods which are no longer used
     */
    protected void removeUnusedMethods()
    {   
        //
        //   Kill the old built in methods as we're going to re-generate these
        //
        _bean.removeBuiltInOperations();
        
        //
        //   Clean up methods which are no longer needed (or have changed id)
        //
        ArrayList methods = _bean.getMethodAccessors();
        for (int i = 0; i < methods.size(); i++) 
        {
            Method method = (Method)methods.get(i);
            // The lookup by id only tells whether any operation has that name. The overload scan
            // below decides whether this exact signature still exists.
            OperationDefinition operation = (OperationDefinition)_definition.getOperationDefinitions().find(method.getId());
                        
            if ( operation != null )
            {
                //
                //    Iterate over the overloads so that we take note of function
                //    overloading
                //
                ArrayList operations = getOperationsWithName(method.getId());
                boolean bFoundMatch = false;
                for(int nOperation = 0; nOperation < operations.size(); nOperation++)
                {
                    if ( method.representsOperation((OperationDefinition)operations.get(nOperation)) )
                    {
                        bFoundMatch = true;
                        break;
                    }
                }
                
                if (!bFoundMatch )
                {
                    method.removeFromParent();
                }
            }
            else
            {
                method.removeFromParent();
            }
        }
    }
    
    
    /**
     *    Remove constructors which are no longer used
     */
    protected void removeUnusedConstuctors()
    {
        ArrayList methods = _bean.getConstructors();
        
        //
        //    Clean up constructor methods
        //
        for (int i = 0; i < methods.size(); i++) 
        {
            ConstructorMethod method = (ConstructorMethod)methods.get(i);
            OperationDefinition operation = (OperationDefinition)_definition.getConstructorOperationDefinitions().find(method.getId());
            
            if ( operation != null )
            {
                //
                //    Iterate over the overloads so that we take note of function
                //    overloading
                //
                ArrayList operations = getConstructors();
                boolean bFoundMatch = false;
                for(int nOperation = 0; nOperation < operations.size(); nOperation++)
                {
                    if ( method.representsOperation((OperationDefinition)operations.get(nOperation)) )
                    {
                        bFoundMatch = true;
                        break;
                    }
                }
                
                if (!bFoundMatch )
                {
                    method.removeFromParent();
                }
            }
            else
            {
                method.removeFromParent();
            }
        }    
    }
    
    
  /**
   * Existing attributes keep their name, field name and key flag; only new ones get these set. The
   * updateable flag, not-null, type and UI hints are refreshed every time.
   */
  protected void buildAtributes() {

    for (Iterator iter =
         _definition.getAttributeDefinitions().iterator(); iter.hasNext(); ) {
      AttributeDefinition attrDef = (AttributeDefinition)iter.next();
      GenericAttr attribute = _bean.findAttribute(attrDef.getName());
            
            //
            //    Behaviour of JDev is to create an attribute node, but to not allow editing of
            //    the id, so we ignore ids.
            //
            if ( attribute == null )
            {
                attribute = _bean.createAttribute();
                _bean.addAttribute(attribute);
                attribute.setName(attrDef.getName());
                attribute.setFieldName(attrDef.getName());
                attribute.setPrimaryKey(attrDef.isKey());
            }
            
            if ( attrDef.isReadOnly() )
            {
                // 0 marks a read-only attribute and 2 an updateable one.
                attribute.setUpdateableFlag((byte) 0);
            }
            else
            {
                attribute.setUpdateableFlag((byte) 2);
            }
                
        // IsNotNull is taken out of the definition's properties once it has been applied, so the
        // transfer below does not also add it as a UI hint. This changes the definition.
        Object val = attrDef.getProperty("IsNotNull");
                
            if ( val != null && val instanceof Boolean  )
            {
              attribute.setNotNull((Boolean)val);
                attrDef.getProperties().remove("IsNotNull");
            }
                
            transferAttributeProperties(attrDef, attribute);
            
            attribute.setType(attrDef.getJavaTypeString());
            attribute.setFieldType(attrDef.getSourceTypeString());
            
            transferAttributeProperties(attrDef, attribute);
    }
  }

  protected void buildBuiltInOperations() {
    for (Iterator iter =
         _definition.getOperationDefinitions().iterator(); iter.hasNext(); ) {
      OperationDefinition operationDef = (OperationDefinition)iter.next();
      // The invoke method operation id marks a method or constructor. Every other operation counts as built-in.
      if (operationDef.getOperationId() == ActionOptions.ACTION_INVOKE_METHOD_VALUE) {
        continue;
      }
      _bean.addBuiltinOperation(operationDef);
    }
  }

  protected void buildConstructors() {
    Iterator iter = _definition.getConstructorOperationDefinitions().iterator();

    //
    //  Add the current class to the list of creatable classes if it has
    //  constructors and is not hidden from the creators list
    //
    if ( iter.hasNext() )
    {
      String sHideFromCreators = (String)_definition.getProperty("__HIDE_FROM_CREATORS_LIST__");
      if ( sHideFromCreators == null  ||  sHideFromCreators.equals(""))
      {
        addCreatableClass(getClassName());
      }
    }
    
    while ( iter.hasNext() ) {
      OperationDefinition operationDef = (OperationDefinition)iter.next();
      // Only entries with the invoke method id are constructors; others are skipped.
      if (operationDef.getOperationId() != ActionOptions.ACTION_INVOKE_METHOD_VALUE) {
        continue;
      }
            
      //
      //    Create a generic operation for the definition
      //
      ConstructorMethod method = _bean.createConstructorMethod();
      method.initializeUsingDefinition(operationDef);
            
      //
      //    Check for a singular bean type
      //
      //    First make sure that the recursion flag is set, this may not be the case if we're
      //    being processed for generating WSDL information or XSD information
      //
      for (Iterator paramIter =
           operationDef.getOperationParameters().iterator(); paramIter.hasNext(); ) {
        ParameterDefinition paramDef = (ParameterDefinition)paramIter.next();
        if (paramDef.isAccessor()) {
          if (_recursive) {
            generateXmlIfNecessary(((AccessorDefinition)paramDef).getStructure());
          }
        }
      }


      //
      //    See if we've already created the function, if so might 
      //    as well reuse it so we have the same parameter
      //    ids and operation types survive through the refresh
      //        
      ConstructorMethod searchMethod = _bean.findConstructorMethod(method);
            
      // A new constructor is added only when no matching one exists. Otherwise the existing one
      // keeps its place and only gets its parameter ids renamed.
      if ( searchMethod == null )
      {
        _bean.addConstructorMethod(method);
      }
      else
      {
        //
        //    Smart update of parameters
        //
        int nParamIndex = 0;
        ArrayList params = searchMethod.getParameters();
        for (Iterator paramIter =
             operationDef.getOperationParameters().iterator(); paramIter.hasNext(); ) 
        {
          ParameterDefinition paramDef = (ParameterDefinition)paramIter.next();                
          // This assumes the existing method has at least as many parameters as the definition.
          // findConstructorMethod matched it; fewer parameters would throw
          // IndexOutOfBoundsException.
          BeanMethodParameter beanParam = 
              (BeanMethodParameter)params.get(nParamIndex++);
                    
          try 
          {
            beanParam.setId(paramDef.getName());
          } 
          catch (PropertyVetoException e) 
          {
            // A vetoed rename leaves the old id in place and is only logged at fine level.
            LogUtil.getLogger().fine(e);
          }                
        }
      }
    }
  }

    protected void buildMethods()
    {        
        for(Iterator iter = _definition.getOperationDefinitions().iterator(); iter.hasNext(); ) 
        {
      OperationDefinition operationDef = (OperationDefinition)iter.next();
      if (operationDef.getOperationId() != ActionOptions.ACTION_INVOKE_METHOD_VALUE) 
            {
        continue;
      }
      
      //
      //    Create a generic operation for the definition
      //
      Method method = _bean.createMethod();
      method.initializeUsingDefinition(operationDef);
      
      //
      //    Check for a singular bean type
      //
      //    First make sure that the recursion flag is set, this may not be the case if we're
      //    being processed for generating WSDL information or XSD information
      //
      if ( operationDef.getOperationReturnType() != null && operationDef.getOperationReturnType().isAccessor() )
      {
        AccessorDefinition returnType = (AccessorDefinition)operationDef.getOperationReturnType();
        // Scalar collections have no bean class. If recursion is off, the structure's own full
        // name is used without generating it.
        if ( !returnType.isScalarCollection() && returnType.getStructure() != null )
                {
          
                    String sFullName = returnType.getStructure().getFullName(); 
                    if ( _recursive )
                    {
                        // This may return null when generation fails, which clears the bean class
                        // name.
                        sFullName = generateXmlIfNecessary(returnType.getStructure());
                    }
          method.setBeanClass(sFullName,false);
        }
            }
            
            //
            //    Handle return type of method
            //
            OperationReturnDefinition returnDef = operationDef.getOperationReturnType();
            if ( returnDef != null )
            {
                method.setReturnNodeName(returnDef.getName());
                method.setReturnType(returnDef.getJavaTypeString());
            }
            
            //
            //    Generate XSD's/POJO's for return types of methods            
            //
            if ( returnDef != null && returnDef.isAccessor() )
      {
        AccessorDefinition returnAccessorDef = (AccessorDefinition)returnDef;
                // This is non-null only when the outer data control definition is a collection
                // bean class. Otherwise collection returns get no collection bean class.
                StructureDefinition strDef = getCollectionStructure(returnAccessorDef);
                if  ( returnAccessorDef.isCollection() && 
                      !returnAccessorDef.isScalarCollection() && 
                      strDef != null )
                {
                    // Collection element structures are generated even when recursion is off.
                    generateXmlIfNecessary( strDef );
                    method.setCollectionBeanClass(strDef.getFullName(),false);
                }
            }
      
      for (Iterator paramIter =
           operationDef.getOperationParameters().iterator(); paramIter.hasNext(); ) {
        ParameterDefinition paramDef = (ParameterDefinition)paramIter.next();
        if (paramDef.isAccessor()) 
                {
          if (_recursive) 
                    {
            generateXmlIfNecessary(((AccessorDefinition)paramDef).getStructure());
                    }
                }
            }
                


      //
      //    See if we've already created the function, if so might 
      //    as well reuse it so we have the same parameter
      //    ids and operation types survive through the refresh
      //        
      Method searchMethod = _bean.findMethodAccessor(method);
            
      if ( searchMethod == null )
      {
        _bean.addMethodAccessor(method);
      }
      else
      {
        //
        //    Smart update of parameters
        //
        if ( method.getBeanClass() != null )
        {
          // Bean and collection classes only overwrite the existing method when they are present,
          // so a refresh never clears them.
          searchMethod.setBeanClass(method.getBeanClass(), false);
        }
        if ( method.getCollectionBeanClass() != null )
        {
          searchMethod.setCollectionBeanClass( method.getCollectionBeanClass() );
        }
        searchMethod.setReturnType(method.getReturnType());
                
                int nParamIndex = 0;
                ArrayList params = searchMethod.getParameters();
        for (Iterator paramIter = operationDef.getOperationParameters().iterator(); paramIter.hasNext(); ) 
                {
          ParameterDefinition paramDef = (ParameterDefinition)paramIter.next();                
          BeanMethodParameter beanParam = 
              (BeanMethodParameter)params.get(nParamIndex++);
                    
          try 
          {
            beanParam.setId(paramDef.getName());
          } 
          catch (PropertyVetoException e) 
          {
            LogUtil.getLogger().fine(e);
          }
                }
            }
        }
    }
  
  /**
   * attributeNames is cleared but never filled here.
   */
  protected void buildAccessors() throws Exception {
    
    Set attributeNames = getAttributeNames();
    attributeNames.clear();
    int accCount = 0;
    String accName;
        
    for (Iterator iter = _definition.getAccessorDefinitions().iterator(); iter.hasNext(); ) {
      AccessorDefinition attrDef = (AccessorDefinition)iter.next();
        
            BeanAccessorAttribute attribute = null;
       
            attribute = _bean.createAccessor();

            //attribute row
            try {
                accName = attrDef.getName();
                // An accessor named like its own structure gets id name+index, for example Dept2
                // for the third accessor, and keeps its name as the source name. Because the index
                // counts all accessors, the id shifts when earlier ones change.
                if(_definition.getName().equals(accName)){
                attribute.setId(_definition.getName()+accCount);
                attribute.setAccessorSourceName(accName);
                }else {
                attribute.setId(accName);
                attribute.setAccessorName(attrDef.getName());
                }
            } catch (Exception e) {
                // A failed id or name set is only printed. The accessor still goes on with
                // whatever id it has.
                e.printStackTrace();
            }
          
            //
            //    Collection or not ?
            //
            attribute.seIsCollection(attrDef.isCollection());
           
            attribute.setFieldType(attrDef.getJavaTypeString());
            
            transferAccessorProperties(attrDef, attribute);

            if ( attrDef.getProperty("RemoveMethod") != null )
            {
                attribute.setRemoveMethod((String)attrDef.getProperty("RemoveMethod"));
            }
            if ( attrDef.getProperty("AddMethod") != null )
            {
                attribute.setAddMethod((String)attrDef.getProperty("AddMethod"));
            }
                   
            if (attrDef.isScalarCollection()) {
              
        // A scalar collection is taken to have exactly one attribute, the element. An empty
        // structure throws NoSuchElementException.
        AttributeDefinition def = 
          (AttributeDefinition)attrDef.getStructure().getAttributeDefinitions().iterator().next();
                                
                GenericAttr attr = null;
                attr =  attribute.getElementAttribute();
              
                if ( attr == null ) 
                {
                    attr = attribute.createCollectionElementAttribute();
                    
                    //
                    //  This maybe the node name, we'll have to see what it looks like under
                    //  a normal beans environment, currently looks a bit weird.
                    //
                    String elementName = (String) attr.getName();
                    // The element attribute's own name is written back to itself; no name comes
                    // from the definition.
                    attr.setName(elementName);
                    attribute.appendChild(attr);
                }
                
                attr.setType(def.getJavaTypeString());
                attr.setFieldType(def.getJavaTypeString());
                 
                if ( attrDef.getCollectionStructure() != null )
                {
                   generateXmlIfNecessary(attrDef.getCollectionStructure());
                }
                
          } else {
                GenericAttr attr =  attribute.getElementAttribute();
                 // A non-scalar accessor must not keep an element attribute left over from an
                 // earlier scalar build.
                 if ( attr != null )
                 {
                   attr.removeFromParent();
                 }
                
                
                if ( attrDef.getStructure() != null )
                {
                    String sClass = attrDef.getStructure().getFullName();
                    if ( _recursive )
                    {
                        sClass = generateXmlIfNecessary(attrDef.getStructure());
                    }
          attribute.setBeanClass(sClass);
                }
                
                if ( attrDef.getCollectionStructure() != null )
                {
                   generateXmlIfNecessary(attrDef.getCollectionStructure());
                }
            } 
            
            if (attrDef.getCollectionStructure() != null) {
              attribute.setCollectionBeanClass(attrDef.getCollectionStructure().getFullName());
            }
            
            BeanStructure attributeBean = attribute.getBeanDefinition();
            if (attributeBean != null) {
              attributeBean.setBeanClass(attribute.getBeanClass());
            }
            
            //
            //    See if the attribute still exists under the node
            //
            BeanAccessorAttribute searchAttribute = _bean.findAccessor(attribute.getId());
            // Matching is by id, so an accessor whose computed id changed is added as a new one.
            if ( searchAttribute == null )
            {
              _bean.addAccessor(attribute);
            }
             else
            {
                //
                //    Update the existing accessor
                //
                if ( attribute.getBeanClass() != null )
                {
                  searchAttribute.setBeanClass( attribute.getBeanClass() );
                }
                if ( attribute.getCollectionBeanClass() != null )
                {
                  searchAttribute.setCollectionBeanClass( attribute.getCollectionBeanClass());
                }
              
              // The collection flag is always refreshed, while bean classes are only copied when
              // non-null.
              searchAttribute.seIsCollection(attribute.isCollection());
            }
            
            ++accCount;
     }
 }

    
    
    /**
     *    Remove anything that doesn't seem to be part of the new datacontrol
     *  definition.
     */
    protected void removeUnusedElements()
    {
        // Removal runs before the build steps, so entries added by this build are never removed.
        removeUnusedAttributes();
        removeUnusedAccessors();
        removeUnusedMethods();
        removeUnusedConstuctors();
    }
    
    
    /**
     *    Builds the bean metadata for the structure definition, unless it has
     *    already been processed.
     */
    public void build() throws Exception
    {
        // Structures without a full name are skipped silently and leave no entry in the processed
        // list.
        if ( _className == null || _definition == null )
        {
            return;
        }
        
        if ( hasClassBeenCompleted(_className) )
        {
          return;
        }
                
        //
        //  Complete before recursive hit this.
        //
        addCompletedClass(_className); 

        //
        //    Get the bean and setup some basic information
        //        
        _bean =  BeanManager.findOrCreateBean(_project,_className);
        _bean.getTransactionManager();
        
        // All edits go to a deep copy bound to a throwaway transaction manager. The copy is
        // swapped into the document afterwards, so the live element only changes in one step.
        final Element originalElement = _bean.getElement();
        final Element cloneelement = (Element) _bean.getElement().cloneNode(true);
        _bean.initializeFromElement(new SimpleTransactionManager(), cloneelement);
        
        Task task = new Task() {
            public void runHandlingExceptions() throws Exception {
                _bean.setId(_definition.getName());
                _bean.setBeanClass(_className);
                _bean.setIsJavaBased(false);
                
                String sBeanBased = 
                    (String)_definition.getProperty("IsBeanBased");
                
                if ( sBeanBased != null )
                {
                    // Only the exact string "true" turns on Java-based; the bean defaults to
                    // false.
                    _bean.setIsJavaBased(sBeanBased.equals("true"));
                }

                removeUnusedElements(); 
                buildAtributes();
                buildAccessors();
                buildMethods();
                buildBuiltInOperations();
                buildConstructors();
            }
        };
        
        // Nested builds run inside this task through generateXmlIfNecessary, so their beans are
        // swapped in before this one.
        _bean.getTransactionManager().runTaskUnderTransaction("initbean", task);        
        Task task2 = new Task() {
            public void runHandlingExceptions() throws Exception {
                // The original element has to still be a child of the document, or replaceChild
                // throws a DOMException.
                _bean.getDocument().replaceChild(cloneelement, originalElement);                           
            }
        };
        _bean.getTransactionManager().runTaskUnderTransaction("replacebean", task2);        
    }
   
    // Maps the properties into the ui hints for the def
    public static void transferAttributeProperties(NamedDefinition definition, GenericAttr destination) {
        Hashtable properties = definition.getProperties();
        if (properties == null || properties.isEmpty())
        return;
        
        for (Iterator iter = properties.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry entry = (Map.Entry)iter.next();
            String sName = (String)entry.getKey();
            // Anything that starts with an underscore should not be treated
            // as ui hint as it is reserved.  This is mainly to allow use to stash away custom stuff
            // without needing to really worry about creating complex data structures to pass around
            if( sName.startsWith("_"))
                continue;
            
            Object obj = entry.getValue();
            if (obj != null) {
              destination.addUIHint(sName, obj.toString());
            }
        }    
    }

    public static void transferAccessorProperties(NamedDefinition definition, BeanAccessorAttribute destination) {
        Hashtable properties = definition.getProperties();
        if (properties == null || properties.isEmpty())
        return;
        for (Iterator iter = properties.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry)iter.next();
            String sName = (String)entry.getKey();
            // Anything that starts with an underscore should not be treated
            // as ui hint as it is reserved.  This is mainly to allow use to stash away custom stuff
            // without needing to really worry about creating complex data structures to pass around
            if( sName.startsWith("_"))
                continue;
            
            Object obj = entry.getValue();
            if (obj != null) {
              destination.addUIHint(sName, obj.toString());
            }
        }    
    }    
    /**
     * Returns the nested structure's class name, or null if the structure is null or its build
     * fails. Failures are logged at info level and never reach the caller.
     */
    private String generateXmlIfNecessary(StructureDefinition structure) {
        try {
            if (structure == null) {
          return null;
        }            

            // The nested builder always uses the default recursion of true, even when this builder
            // has it turned off.
            StructureDefinitionBuilder builder = new StructureDefinitionBuilder(_dcDef, structure, _project);
            // This will take the steps necessary to actually generate
            // the XSD
            builder.build();
            return builder.getClassName();
        }
        catch (Exception e) {
            LogUtil.getLogger().info(e); 
            return null;
        }
    }

    private Set getAttributeNames() {
        if (_attributeNames == null) {
          _attributeNames = new HashSet();
        }
        return _attributeNames;
    }
    
    private StructureDefinition getCollectionStructure(AccessorDefinition def) {
      return JSR227Util.isCollectionBeanClass(_dcDef) ? def.getCollectionStructure() : null;
    }
  
}
