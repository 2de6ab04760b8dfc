// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.Method
package oracle.adfdt.model.objects;

public class Method extends BaseElementObject
{
  /**
   * @return the parameters of the method: one per ParameterInfo child element, in order
   */
  public java.util.ArrayList<BeanMethodParameter> getParameters()
  {
    java.util.ArrayList<BeanMethodParameter> list = new java.util.ArrayList<BeanMethodParameter>();
    org.w3c.dom.Element element = getElement();
    if (element != null)
    {
      for (org.w3c.dom.Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
      {
        if (child instanceof org.w3c.dom.Element)
        {
          String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
          if ("ParameterInfo".equals(name))
          {
            BeanMethodParameter parameter = new BeanMethodParameter();
            parameter.initializeFromElement(getTransactionManager(), (org.w3c.dom.Element)child);
            list.add(parameter);
          }
        }
      }
    }
    return list;
  }

  /**
   * @return true if this method has the operation's name and parameter types
   */
  public boolean representsOperation(oracle.binding.meta.OperationDefinition operation)
  {
    if (operation == null || getId() == null || !getId().equals(operation.getName()))
    {
      return false;
    }
    java.util.List<BeanMethodParameter> parameters = getParameters();
    oracle.binding.meta.DefinitionContainer definitions = operation.getOperationParameters();
    int count = definitions != null ? definitions.size() : 0;
    if (parameters.size() != count)
    {
      return false;
    }
    int index = 0;
    for (java.util.Iterator<?> iterator = definitions.iterator(); iterator.hasNext(); index++)
    {
      Object definition = iterator.next();
      String type = definition instanceof oracle.binding.meta.ParameterDefinition
        ? ((oracle.binding.meta.ParameterDefinition)definition).getJavaTypeString() : null;
      String parameterType = parameters.get(index).getType();
      if (type == null ? parameterType != null : !type.equals(parameterType))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Takes the operation's name as id and writes one ParameterInfo child per parameter.
   */
  public void initializeUsingDefinition(oracle.binding.meta.OperationDefinition operation)
  {
    try
    {
      setId(operation.getName());
    }
    catch (java.beans.PropertyVetoException e)
    {
      throw new IllegalStateException(e);
    }
    for (org.w3c.dom.Element parameter : BeanModelUtil.children(getElement(), "ParameterInfo"))
    {
      getElement().removeChild(parameter);
    }
    oracle.binding.meta.DefinitionContainer definitions = operation.getOperationParameters();
    if (definitions != null)
    {
      for (java.util.Iterator<?> iterator = definitions.iterator(); iterator.hasNext();)
      {
        Object definition = iterator.next();
        if (definition instanceof oracle.binding.meta.ParameterDefinition)
        {
          oracle.binding.meta.ParameterDefinition parameter = (oracle.binding.meta.ParameterDefinition)definition;
          org.w3c.dom.Element element = BeanModelUtil.createElement(this, "ParameterInfo");
          element.setAttributeNS(null, "id", parameter.getName());
          if (parameter.getJavaTypeString() != null)
          {
            element.setAttributeNS(null, "Type", parameter.getJavaTypeString());
          }
          getElement().appendChild(element);
        }
      }
    }
    oracle.binding.meta.OperationReturnDefinition returnDefinition = operation.getOperationReturnType();
    if (returnDefinition instanceof oracle.binding.meta.AttributeDefinition)
    {
      setReturnType(((oracle.binding.meta.AttributeDefinition)returnDefinition).getJavaTypeString());
    }
  }

  public String getBeanClass()
  {
    return getAttribute("BeanClass");
  }

  /**
   * @param beanClass the bean returned
   * @param collection true when a collection of such beans is returned
   */
  public void setBeanClass(String beanClass, boolean collection)
  {
    setAttribute("BeanClass", beanClass);
    setAttribute("IsCollection", collection ? "true" : null);
  }

  public String getCollectionBeanClass()
  {
    return getAttribute("CollectionBeanClass");
  }

  public void setCollectionBeanClass(String collectionBeanClass)
  {
    setAttribute("CollectionBeanClass", collectionBeanClass);
  }

  /**
   * @param collectionBeanClass the structure of the returned collection
   * @param scalar true when the collection holds plain values
   */
  public void setCollectionBeanClass(String collectionBeanClass, boolean scalar)
  {
    setCollectionBeanClass(collectionBeanClass);
    setAttribute("IsScalarCollection", scalar ? "true" : null);
  }

  public String getReturnType()
  {
    return getAttribute("ReturnType");
  }

  public void setReturnType(String returnType)
  {
    setAttribute("ReturnType", returnType);
  }

  public void setReturnNodeName(String returnNodeName)
  {
    setAttribute("ReturnNodeName", returnNodeName);
  }
}
