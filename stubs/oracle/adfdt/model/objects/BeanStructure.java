// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.BeanStructure
package oracle.adfdt.model.objects;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.OperationDefinition;

import org.w3c.dom.Element;

/**
 * The metadata of a bean (a JavaBean element): its class, attributes, accessors, method
 * accessors, constructors and built-in operations, each a child element.
 */
public class BeanStructure extends BaseElementObject
{
  private static final String ATTRIBUTE = "Attribute";
  private static final String ACCESSOR = "AccessorAttribute";
  private static final String METHOD = "MethodAccessor";
  private static final String CONSTRUCTOR = "ConstructorMethod";
  private static final String BUILTIN_OPERATION = "BuiltinOperation";

  /**
   * The bean structures whose bean class was set, by design time context (each of one project) and
   * bean class: a class of the same name in another project is another bean.
   */
  private static final Map<ModelDesignTimeContext, Map<String, WeakReference<BeanStructure>>> _LOADED =
    new WeakHashMap<ModelDesignTimeContext, Map<String, WeakReference<BeanStructure>>>();

  /**
   * @return the bean structure of the context last given the bean class, if it is still in use,
   *         or null
   */
  static BeanStructure findLoaded(ModelDesignTimeContext context, String beanClass)
  {
    if (beanClass == null)
    {
      return null;
    }
    synchronized (_LOADED)
    {
      Map<String, WeakReference<BeanStructure>> loaded = _LOADED.get(context);
      WeakReference<BeanStructure> reference = loaded != null ? loaded.get(beanClass) : null;
      return reference != null ? reference.get() : null;
    }
  }

  @Override
  public String getXMLElementTag()
  {
    return "JavaBean";
  }

  /**
   * @return the namespace of the element, the one of bean structure files when there is none yet
   */
  @Override
  public String getNameSpaceUrl()
  {
    String url = super.getNameSpaceUrl();
    return url != null ? url : BeanModelUtil.BEAN_NS;
  }

  private Object _nodeObject;

  /**
   * @return the object the model attached to this definition (its node), or null
   */
  public Object getNodeObjectAsObject()
  {
    return _nodeObject;
  }

  public void setNodeObjectAsObject(Object nodeObject)
  {
    _nodeObject = nodeObject;
  }

  /**
   * Sets the Java package of the definition (the Package attribute).
   */
  public void setPackageName(String packageName)
  {
    setAttribute("Package", packageName);
  }

  public String getPackageName()
  {
    return getAttribute("Package");
  }

  /**
   * Sets the class of the bean the structure describes (the BeanClass attribute).
   */
  public void setBeanClass(String beanClass)
  {
    setAttribute("BeanClass", beanClass);
    if (beanClass != null)
    {
      synchronized (_LOADED)
      {
        _LOADED.computeIfAbsent(getDesigntimeContext(), context -> new HashMap<String, WeakReference<BeanStructure>>())
          .put(beanClass, new WeakReference<BeanStructure>(this));
      }
    }
  }

  public String getBeanClass()
  {
    return getAttribute("BeanClass");
  }

  /**
   * Sets whether the structure describes a Java bean (the isJavaBased attribute).
   */
  public void setIsJavaBased(boolean javaBased)
  {
    setAttribute("isJavaBased", String.valueOf(javaBased));
  }

  public boolean isJavaBased()
  {
    return Boolean.parseBoolean(getAttribute("isJavaBased"));
  }

  private <T extends BaseElementObject> ArrayList<T> wrap(String localName, Class<T> type)
  {
    ArrayList<T> list = new ArrayList<T>();
    for (Element element : BeanModelUtil.children(getElement(), localName))
    {
      list.add(wrap(element, type));
    }
    return list;
  }

  private <T extends BaseElementObject> T wrap(Element element, Class<T> type)
  {
    try
    {
      T object = type.getConstructor().newInstance();
      object.setDesigntimeContext(getDesigntimeContext());
      object.initializeFromElement(getTransactionManager(), element);
      return object;
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private <T extends BaseElementObject> T create(String localName, Class<T> type)
  {
    return wrap(BeanModelUtil.createElement(this, localName), type);
  }

  // ----- attributes -----

  public ArrayList<GenericAttr> getAttributes()
  {
    return wrap(ATTRIBUTE, GenericAttr.class);
  }

  public GenericAttr findAttribute(String name)
  {
    for (GenericAttr attribute : getAttributes())
    {
      if (name != null && name.equals(attribute.getName()))
      {
        return attribute;
      }
    }
    return null;
  }

  /**
   * @return a new attribute, not yet added
   */
  public GenericAttr createAttribute()
  {
    return create(ATTRIBUTE, GenericAttr.class);
  }

  public void addAttribute(GenericAttr attribute)
  {
    appendChild(attribute);
  }

  // ----- accessors -----

  public ArrayList<BeanAccessorAttribute> getAccesors()
  {
    return wrap(ACCESSOR, BeanAccessorAttribute.class);
  }

  public BeanAccessorAttribute findAccessor(String id)
  {
    for (BeanAccessorAttribute accessor : getAccesors())
    {
      if (id != null && id.equals(accessor.getId()))
      {
        return accessor;
      }
    }
    return null;
  }

  /**
   * @return a new accessor, not yet added
   */
  public BeanAccessorAttribute createAccessor()
  {
    return create(ACCESSOR, BeanAccessorAttribute.class);
  }

  public void addAccessor(BeanAccessorAttribute accessor)
  {
    appendChild(accessor);
  }

  // ----- methods -----

  public ArrayList<Method> getMethodAccessors()
  {
    return wrap(METHOD, Method.class);
  }

  /**
   * @return a new method accessor, not yet added
   */
  public Method createMethod()
  {
    return create(METHOD, Method.class);
  }

  /**
   * @return the method accessor with the same id and parameter types as the given one, or null
   */
  public Method findMethodAccessor(Method method)
  {
    return findSameSignature(getMethodAccessors(), method);
  }

  public void addMethodAccessor(Method method)
  {
    appendChild(method);
  }

  // ----- constructors -----

  public ArrayList<ConstructorMethod> getConstructors()
  {
    return wrap(CONSTRUCTOR, ConstructorMethod.class);
  }

  /**
   * @return a new constructor, not yet added
   */
  public ConstructorMethod createConstructorMethod()
  {
    return create(CONSTRUCTOR, ConstructorMethod.class);
  }

  public ConstructorMethod findConstructorMethod(ConstructorMethod constructor)
  {
    return findSameSignature(getConstructors(), constructor);
  }

  public void addConstructorMethod(ConstructorMethod constructor)
  {
    appendChild(constructor);
  }

  private static <T extends Method> T findSameSignature(List<T> methods, Method method)
  {
    List<String> types = parameterTypes(method);
    for (T candidate : methods)
    {
      if (method.getId() != null && method.getId().equals(candidate.getId()) && types.equals(parameterTypes(candidate)))
      {
        return candidate;
      }
    }
    return null;
  }

  private static List<String> parameterTypes(Method method)
  {
    List<String> types = new ArrayList<String>();
    for (BeanMethodParameter parameter : method.getParameters())
    {
      types.add(parameter.getType());
    }
    return types;
  }

  // ----- built-in operations -----

  /**
   * Adds a built-in operation (navigation, creation...) of the bean.
   */
  public void addBuiltinOperation(OperationDefinition operation)
  {
    Element element = BeanModelUtil.createElement(this, BUILTIN_OPERATION);
    element.setAttributeNS(null, "id", operation.getName());
    element.setAttributeNS(null, "OperationId", Integer.toString(operation.getOperationId()));
    DefinitionContainer parameters = operation.getOperationParameters();
    if (parameters != null)
    {
      for (java.util.Iterator<?> iterator = parameters.iterator(); iterator.hasNext();)
      {
        Object parameter = iterator.next();
        if (parameter instanceof oracle.binding.meta.ParameterDefinition)
        {
          Element parameterElement = BeanModelUtil.createElement(this, "ParameterInfo");
          parameterElement.setAttributeNS(null, "id", ((oracle.binding.meta.ParameterDefinition)parameter).getName());
          String type = ((oracle.binding.meta.ParameterDefinition)parameter).getJavaTypeString();
          if (type != null)
          {
            parameterElement.setAttributeNS(null, "Type", type);
          }
          element.appendChild(parameterElement);
        }
      }
    }
    appendChild(element);
  }

  /**
   * @return the operation ids of the built-in operations, in order
   */
  public List<Integer> getBuiltinOperationIds()
  {
    List<Integer> ids = new ArrayList<Integer>();
    for (Element element : BeanModelUtil.children(getElement(), BUILTIN_OPERATION))
    {
      try
      {
        ids.add(Integer.valueOf(element.getAttribute("OperationId")));
      }
      catch (NumberFormatException e)
      {
        // An operation without a valid id cannot be rebuilt and is left out.
      }
    }
    return ids;
  }

  public void removeBuiltInOperations()
  {
    for (Element element : BeanModelUtil.children(getElement(), BUILTIN_OPERATION))
    {
      removeChild(element);
    }
  }
}
