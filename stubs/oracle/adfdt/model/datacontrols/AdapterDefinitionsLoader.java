// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.datacontrols.AdapterDefinitionsLoader
package oracle.adfdt.model.datacontrols;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adf.model.utils.StandardOperationDef;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.BeanAccessorAttribute;
import oracle.adfdt.model.objects.BeanMethodParameter;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.ConstructorMethod;
import oracle.adfdt.model.objects.GenericAttr;
import oracle.adfdt.model.objects.Method;
import oracle.adfinternal.model.adapter.bean.BeanDCUtils;

/**
 * Reads the definitions of a structure from its bean structure (metadata file): attributes,
 * accessors, methods, constructors and built-in operations.
 */
final class AdapterDefinitionsLoader
{
  private AdapterDefinitionsLoader()
  {
  }

  static void addAttributeDefs(BeanStructure bean, StructureDef structure, String bindPath)
  {
    for (GenericAttr attribute : bean.getAttributes())
    {
      boolean readOnly = "0".equals(attribute.getAttribute("IsUpdateable"));
      boolean key = Boolean.parseBoolean(attribute.getAttribute("PrimaryKey"));
      AttributeDef attributeDef = new AttributeDef(attribute.getName(), structure, attribute.getAttribute("Type"), readOnly, key);
      String fieldType = attribute.getAttribute("FieldType");
      if (fieldType != null)
      {
        attributeDef.setSourceTypeString(fieldType);
      }
      structure.addAttribute(attributeDef);
    }
  }

  static void addAccessorDefs(ModelDesignTimeContext context, BeanStructure bean, StructureDef structure, String bindPath)
  {
    for (BeanAccessorAttribute accessor : bean.getAccesors())
    {
      AccessorDef accessorDef = new AccessorDef(accessor.getId(), structure, false, accessor.isCollection());
      String beanClass = accessor.getBeanClass();
      accessorDef.setSourceTypeString(beanClass);
      BeanStructure accessorBean = beanClass != null && context != null && context.getBeanStructureService() != null
        ? context.getBeanStructureService().findBeanStructure(beanClass) : null;
      if (accessorBean != null)
      {
        accessorDef.setStructure(new AdapterLazyStructure(context, accessorDef, accessorBean));
      }
      structure.addAccessor(accessorDef);
    }
  }

  static void addMethodsDefs(ModelDesignTimeContext context, BeanStructure bean, StructureDef structure, String bindPath)
  {
    for (Method method : bean.getMethodAccessors())
    {
      MethodDef methodDef = new MethodDef(method.getId(), structure, method.getReturnType());
      addParameters(method, methodDef);
      structure.addMethod(methodDef);
    }
  }

  static void addConstructors(ModelDesignTimeContext context, BeanStructure bean, StructureDef structure, String bindPath)
  {
    for (ConstructorMethod constructor : bean.getConstructors())
    {
      MethodDef methodDef = new MethodDef(constructor.getId(), structure, true);
      addParameters(constructor, methodDef);
      structure.addConstructorMethod(methodDef);
    }
  }

  private static void addParameters(Method method, MethodDef methodDef)
  {
    for (BeanMethodParameter parameter : method.getParameters())
    {
      methodDef.addParameter(new ParamDef(parameter.getName(), parameter.getType(), methodDef,
        BeanDCUtils.isArray(parameter.getType())));
    }
  }

  static void addBuiltInOperations(BeanStructure bean, StructureDef structure)
  {
    for (Integer operationId : bean.getBuiltinOperationIds())
    {
      structure.addMethod(new StandardOperationDef(operationId.intValue(), structure));
    }
  }

  /**
   * Adds Commit and Rollback when the data control supports transactions.
   */
  static void addTransactionOperations(boolean supportsTransactions, StructureDef structure)
  {
    if (supportsTransactions)
    {
      BeanDCUtils.addTransactionalOperations(structure);
    }
  }
}
