package oracle.eclipse.tools.adf.dtrt.vbundle.binding.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.adfdtinternal.model.dvt.ADFmUtilsCore;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;

/**
 * Static helpers shared by the binders to read binding metadata, look up data control children and
 * read element attributes.
 */
public class CommonBinderHelper 
{
  /**
   * Gives the names in the same order as getAttributeDefinitions, and an empty list when the
   * definition is not a qualifying accessor.
   */
  public static List<String> getAttributeDefNames(NamedDefinition namedDef)
  {
    List<String> attrNames = new ArrayList<String>();
    List<AttributeDefinition> attrDefs = getAttributeDefinitions(namedDef);
    for (AttributeDefinition attributeDefinition : attrDefs) 
    {
      attrNames.add(attributeDefinition.getName());
    }
    return attrNames;
  }
  public static List<AttributeDefinition> getAttributeDefinitions(NamedDefinition namedDef)
  {
    // Only a collection accessor with attribute definitions gives attributes; the structure's
    // attributes are returned unsorted.
    if (isAccessorDefinition(namedDef))
    {
      AccessorDefinition accessorDef = (AccessorDefinition) namedDef;
      StructureDefinition structureDef = accessorDef.getStructure();
      return getAttributeDefinitions(structureDef, false);
    }
    return Collections.emptyList();
  }
  public static CtrlValue getExistingBinding(Element elem, BinderParams<? extends PatternOptions> params)
  {
    // An absent or empty "value" attribute becomes null here, so no binding id is found and null
    // is returned.
    String valueExpression = CommonBinderHelper.getAttribute(elem, "value");
    String bindingId = ExpressionUtils.getBindingIdFromExpression(valueExpression);
    // A page definition may be created as a side effect of this lookup, even when no control
    // binding matches the id.
    return (bindingId == null) ? null : (CtrlValue) params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);
  }
  
  public static String getAttribute(Element element, String attributeName)
  {
    // DOM returns an empty string for a missing attribute, so missing and empty values both become
    // null for callers.
    String value = element.getAttribute(attributeName);
    if ("".equals(value))
    {
      value = null;
    }
    return value;
  }

  public static boolean isAccessorDefinition(NamedDefinition namedDef)
  {
    if (namedDef != null)
    {
      int defType = namedDef.getDefinitionType();
      // Both operation return and accessor definition types are accepted; any other type, or a non-accessor, is
      // rejected before the checks below.
      if (namedDef instanceof AccessorDefinition && (Definition.TYPE_OPERATION_RETURN == defType || Definition.TYPE_ACCESSOR == defType))
      {
        AccessorDefinition accessorDef = (AccessorDefinition) namedDef;
        // All three must hold: it has attributes, it is not under a constructor node, and it is a
        // collection.
        if (ADFBindingUtils.hasAttributeDefinitions(accessorDef) &&
            !ADFBindingUtils.isAccessorChildOfConstructorNode(accessorDef) &&
            accessorDef.isCollection())
        {
          return true;
        }
      }
    }
    return false;
  }

  
  public static boolean isAccessorDefinition(IDataControlChild dcChild)
  {
    // The cast fails when the child is not an IStructuredTypeObject.
    NamedDefinition namedDef = ObjectImplUtil.getNamedDefinition((IStructuredTypeObject) dcChild);
    return isAccessorDefinition(namedDef);
  }

  
  public static AccessorDefinition getAccessorDefinition(IDataControlChild dcChild)
  {
    if (isAccessorDefinition(dcChild))
    {
      // The definition is looked up a second time here rather than reusing the one used for the
      // check.
      return (AccessorDefinition) ObjectImplUtil.getNamedDefinition((IStructuredTypeObject) dcChild);
    }
    return null;
  }

  
  public static AttributeDefinition getAttributeDefinition(IDataControlChild dcChild)
  { 
    NamedDefinition namedDef = ObjectImplUtil.getNamedDefinition((IStructuredTypeObject) dcChild);
    // Only the attribute definition type is treated as an attribute; any other type gives null.
    if (namedDef != null && namedDef.getDefinitionType() == Definition.TYPE_ATTRIBUTE)
    {
      return (AttributeDefinition) namedDef;
    }
    return null;
  }
  
  
  public static boolean isNumericAttribute(AttributeDefinition attrDef) 
  {
    return ADFmUtilsCore.isNumericAttribute(attrDef);
  }

  
  public static boolean isDateAttribute(AttributeDefinition attrDef) 
  {
    return ADFmUtilsCore.isDateAttribute(attrDef);
  }

  // Delegates to ADFmUtilsCore.getAttributeDefinitions
  
  public static List<AttributeDefinition> getAttributeDefinitions(StructureDefinition structureDef, boolean sort) 
  {
    return ADFmUtilsCore.getAttributeDefinitions(structureDef, sort);
  }
  // Delegates to ADFmUtilsCore.getAttributeDefinitions
  
  public static List<AttributeDefinition> getAttributeDefinition(StructureDefinition structureDef, boolean sort) 
  {
    return ADFmUtilsCore.getAttributeDefinitions(structureDef, sort);
  }
  // Looks the attribute up among all attribute definition types
  
  public static AttributeDefinition findAttributeByName(StructureDefinition structureDef, String attributeName)
  {
    return ADFmUtilsCore.findAttributeByName(structureDef, ADFmUtilsCore.AttributeDefinitionTypes.ALL, attributeName);
  }

  
  public static IDataControlChild findDataControlChild(IDataControl dataControl, NamedDefinition namedDef) {

    if (dataControl != null) 
    {
      // Data control definitions are never matched here and give null, as do a null data control or
      // definition.
      if( namedDef != null && namedDef.getDefinitionType() != Definition.TYPE_DATACONTROL )
      {
        return (IDataControlChild) findDataControlObject(dataControl, namedDef);
      }
    }
    return null;

  }
  
  /**
   * Walks up the definition parents to the top, then walks back down the data control children,
   * matching one level per call. A definition with no named parent maps to the data control
   * itself.
   */
  private static IDataControlObject findDataControlObject(IDataControl dataControl, NamedDefinition namedDef) {

    if (dataControl != null && namedDef != null) {
      IDataControlObject parentDCObject = null;

      // Find the parent of this named definition, then find the associated
      // parent DataControlChild using this method recursively.
      Definition parent = namedDef.getDefinitionParent();

      if (parent instanceof NamedDefinition) {
        // Recursively call this method to drill down into children
        parentDCObject = findDataControlObject(dataControl, (NamedDefinition) parent);

        // Now that we have the parent,
        // check its children list for the specified namedDef
        if (parentDCObject != null)
        {
          // The first matching child wins, so children that share a type and full name resolve to
          // the earliest one.
          for (IDataControlChild child : parentDCObject.getChildren()) 
          {
            IStructureChild structureChild = child.getStructureObject();
            NamedDefinition namedDefChild = StructureUtil.toNamedDefinition(structureChild);
            // Children with no named definition are grouping nodes, matched only through the
            // special cases below and never by name.
            if( namedDefChild == null )
            {
              int expectedDefType = namedDef.getDefinitionType();
              switch( expectedDefType )
              {
              case Definition.TYPE_PARAMETER:
                {
                  // These are a special category. For "Named" children of Collections, 
                  // check the fullName exactly match so that AvailableParameters
                  // aren't matched in error.
                  
                  String id = child.getId();
                  if( id != null && id.endsWith( ".Parameters"))
                  {
                    for (IDataControlChild grandChild : child.getChildren()) 
                    {
                      IStructureChild structureGrandChild = grandChild.getStructureObject();
                      NamedDefinition namedDefGrandChild = StructureUtil.toNamedDefinition(structureGrandChild);
                      // This assumes every grandchild under a ".Parameters" node maps to a named
                      // definition; a null here would throw.
                      if( namedDef.getDefinitionType() == namedDefGrandChild.getDefinitionType() )
                      {
                        if (namedDef.getFullName().equals(namedDefGrandChild.getFullName()) ) 
                        { 
                          return grandChild; 
                        }
                      }
                    }
                  }
                  break;
                }
              case Definition.TYPE_OPERATION:
                {
                  // Constructors are not matched
                  String id = child.getId();
                  // This branch does nothing, so an operation definition never matches a grouping
                  // node.
                  if( id != null && id.endsWith( ".Constructors"))
                  {
                  }
                  break;
                }
              case Definition.TYPE_STRUCTURE:
                {
                  // These are another special category.  For "Named" children of OperationCollections,
                  // check the fullName exactly match so that AvailableOperations
                  // aren't matched in error.
                  
                  // Since for a nested datacontrol the majority of this is the same,
                  // it's necessary to strongly match the top node, Operations
                  String id = child.getId();
                  // The first ".Operations" node is returned without comparing the definition's
                  // name.
                  if( id != null && id.endsWith( ".Operations"))
                  {
                    return child; 
                  }
                }
              }
              // Moves on to the next child after a grouping node fails to match.
              continue;
            }
            if( namedDef.getDefinitionType() == namedDefChild.getDefinitionType() &&
                namedDef.getFullName().equals(namedDefChild.getFullName()) )
            {
              //For operations, don't return the wrong method, check the arguments before you return the match
              if(namedDef.getDefinitionType() == Definition.TYPE_OPERATION)
              {
                DefinitionContainer expectedParams = ((OperationDefinition) namedDef).getOperationParameters();
                DefinitionContainer params = ((OperationDefinition) namedDefChild).getOperationParameters();
                
                //If the parameters are not the same, do not return this entry.
                if( paramsAreEqual( expectedParams, params ))
                {
                  return child;
                }
              }
              else
              {
                return child; 
              }
            }
          }
          
          // No matching DataControlChild exists; none is created here.
          return null;
        }
      }
      else
      {
        return dataControl;
      }
    }
    return null;
  }
  // supports the functionality needed for findDataControlObject
  private static boolean paramsAreEqual( DefinitionContainer defContainerA, DefinitionContainer defContainerB )
  {
    if(defContainerA == null && defContainerB == null)
    {
      return true;
    }
    if( ( defContainerA == null && defContainerB != null ) ||
        ( defContainerA != null && defContainerB == null ) 
      )
    {
      return false;
    }
    
    List<ParameterDefinition> parametersA = getParamsListFromContainer(defContainerA);
    List<ParameterDefinition> parametersB = getParamsListFromContainer(defContainerB);

    if( parametersA.size() != parametersB.size() )
    {
      return false;
    }
    
    int index=0;
    for( ParameterDefinition paramFromA : parametersA )
    {
      ParameterDefinition paramFromB = parametersB.get(index++);
      // Compares the Java type strings position by position, so (int, String) does not equal
      // (String, int).
      if( !paramFromA.getJavaTypeString().equals( paramFromB.getJavaTypeString() ))
      {
        return false;
      }
    }
    return true;
  }
  /**
   * Entries that are not ParameterDefinition are skipped, so they do not count toward the size
   * comparison.
   */
  private static List<ParameterDefinition> getParamsListFromContainer(DefinitionContainer defContainer)
  {
    List<ParameterDefinition> parameters = new ArrayList<ParameterDefinition>();
    
    if( defContainer != null && !defContainer.isEmpty() )
    {
      Iterator<?> it = defContainer.iterator();
    
      while( it.hasNext() )
      {
        Object obj = it.next();
        if( obj instanceof ParameterDefinition )
        {
          parameters.add((ParameterDefinition) obj);
        }
      }
    }
    return parameters;
  }
  
  public static String getFullName(NamedDefinition namedDef)
  {
    String fullName = null;
    if (namedDef instanceof AttributeDef) 
    {
      Definition parentDef = namedDef.getDefinitionParent();
      if (parentDef instanceof NamedDefinition)
      {
        Definition grandParentDef = ((NamedDefinition) parentDef).getDefinitionParent();
        // An attribute whose grandparent is a data control definition sits directly under the data control and
        // keeps its own full name. Otherwise the name is built as bind path, a dot, then the name,
        // for example "Dept.Emp" plus "Name" gives "Dept.Emp.Name".
        if (grandParentDef != null && grandParentDef.getDefinitionType() == Definition.TYPE_DATACONTROL)
        {
          // Attribute is directly in datacontrol
          fullName = namedDef.getFullName();
        } 
        else
        {
          AttributeDef attrDef = (AttributeDef) namedDef;
          StringBuilder builder = new StringBuilder();
          builder.append(attrDef.getBindPath()).append('.').append(attrDef.getName());
          fullName = builder.toString();
        }
      }
    }
    // Any definition that is not an AttributeDef, or has no named parent, falls back to its own
    // full name; null gives null.
    return (fullName != null) ? fullName : ((namedDef != null) ? namedDef.getFullName() : null);
  }  

  public static String getRuntimeVersion( CreatorParams<?> params )
  {
    // A runtime version is only available when the environment context is an IDTRTManager;
    // otherwise this returns null.
    Object envContext = params.getDtContext().getEnvironmentContext();
    if (envContext instanceof IDTRTManager) 
    {
      IDTRTManager manager = (IDTRTManager) envContext;
      IProject assemblyProject = manager.getAssemblyProject();
      return OEPEMetadataUtil.getMobileRuntimeVersion(assemblyProject);
    }
    return null;
    
  }
}
