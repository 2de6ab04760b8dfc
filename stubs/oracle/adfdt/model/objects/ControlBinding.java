// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.ControlBinding
package oracle.adfdt.model.objects;

public class ControlBinding extends BaseElementObject
{

  /**
   * The iterator named by this binding's IterBinding attribute, looked up in the executables of
   * the page definition holding this binding; null when there is none.
   */
  public IteratorBinding getIteratorBinding()
  {
    String iterName = getAttribute("IterBinding");
    PageDefinition container = getBindingContainer();
    if (iterName == null || iterName.length() == 0 || container == null)
    {
      return null;
    }
    return container.findIteratorBinding(iterName);
  }

  public void setIteratorBindingName(String name)
  {
    setAttribute("IterBinding", name);
  }

  /**
   * The page definition whose document holds this binding, or null for a detached binding.
   */
  public PageDefinition getBindingContainer()
  {
    if (_bindingContainer != null)
    {
      return _bindingContainer;
    }
    if (getElement() == null || getElement().getOwnerDocument() == null)
    {
      return null;
    }
    org.w3c.dom.Element root = getElement().getOwnerDocument().getDocumentElement();
    if (root == null)
    {
      return null;
    }
    PageDefinition pageDefinition = new PageDefinition();
    pageDefinition.initializeFromElement(getTransactionManager(), root);
    return pageDefinition;
  }

  /**
   * Wraps a bindings or executables element in the model object matching its tag; null for null.
   */
  public static ControlBinding wrapBinding(oracle.adfdt.transaction.TransactionManager manager,
                                           org.w3c.dom.Element element)
  {
    if (element == null)
    {
      return null;
    }
    String tag = element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
    ControlBinding binding;
    if ("list".equals(tag) || "listOfValues".equals(tag) || "navigationlist".equals(tag))
      binding = new CtrlList();
    else if ("button".equals(tag))
      binding = new CtrlBool();
    else if ("tree".equals(tag) || "graph".equals(tag) || "gauge".equals(tag) || "map".equals(tag)
             || "thematicMap".equals(tag) || "timeline".equals(tag) || "table".equals(tag))
      binding = new CtrlHier();
    else if ("attributeValues".equals(tag))
      binding = new CtrlAttrs();
    else if ("methodAction".equals(tag))
      binding = new CtrlMethodAction();
    else if ("action".equals(tag))
      binding = new CtrlAction();
    else if ("methodIterator".equals(tag))
      binding = new MethodIteratorBinding();
    else if ("accessorIterator".equals(tag))
      binding = new AccessorIterator();
    else if ("iterator".equals(tag) || "searchRegion".equals(tag))
      binding = new IteratorBinding();
    else if ("variableIterator".equals(tag))
      binding = new VariablesIterator();
    else if ("invokeAction".equals(tag))
      binding = new ActionBindingReference();
    else if ("taskFlow".equals(tag))
      binding = new oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding();
    else if ("page".equals(tag))
      binding = new Executable();
    else
      binding = new CtrlValue();
    binding.initializeFromElement(manager, element);
    return binding;
  }

  public String getIterBindingName()
  {
    return getAttribute("IterBinding");
  }

  public void setIterBindingName(String name)
  {
    setAttribute("IterBinding", name == null || name.length() == 0 ? null : name);
  }

  public String getChangeEventPolicy()
  {
    return getAttribute("ChangeEventPolicy");
  }

  public void setChangeEventPolicy(String policy)
  {
    setAttribute("ChangeEventPolicy", policy);
  }

  /**
   * Records the page definition a binding not yet added to one belongs to.
   */
  public void setBindingContainer(PageDefinition container)
  {
    _bindingContainer = container;
  }

  private PageDefinition _bindingContainer;

  /**
   * The data control named by this binding's DataControl attribute, else by its iterator; null
   * when neither names one.
   */
  public DataControl getDataControl()
  {
    String name = getAttribute("DataControl");
    if (name == null || name.length() == 0)
    {
      IteratorBinding iterator = getIteratorBinding();
      name = iterator != null ? iterator.getDataControlName() : null;
    }
    return findDataControl(name);
  }

  /**
   * The data control of the given id that the application of the page definition uses (the data
   * control its usage refers to); when it cannot be found there, a detached object carrying the id.
   * Null for no id.
   */
  protected DataControl findDataControl(String name)
  {
    if (name == null || name.length() == 0 || getDocument() == null)
    {
      return null;
    }
    PageDefinition container = getBindingContainer();
    oracle.adfdt.model.ModelDesignTimeContext context = container != null ? container.getDesigntimeContext() : null;
    Application application = context != null ? context.getApplication() : null;
    DataControl usage = application != null ? application.findDataControl(name) : null;
    if (usage != null)
    {
      return usage.getRealDataControl();
    }
    org.w3c.dom.Element element = getDocument().createElementNS(getElement().getNamespaceURI(), "dataControl");
    element.setAttributeNS(null, "id", name);
    DataControl dataControl = new DataControl();
    dataControl.initializeFromElement(getTransactionManager(), element);
    return dataControl;
  }

  /**
   * @return the runtime class of the binding: the BindingClass attribute when set, otherwise the
   *         class the runtime uses for the element of the binding
   */
  public String getActualBindingClassName()
  {
    String bindingClass = getAttribute("BindingClass");
    if (bindingClass != null && bindingClass.length() > 0)
    {
      return bindingClass;
    }
    org.w3c.dom.Element element = getElement();
    String tag = element == null ? null : element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
    if (tag == null)
      return null;
    if ("attributeValues".equals(tag))
      return "oracle.jbo.uicli.binding.JUCtrlAttrsBinding";
    if ("list".equals(tag) || "listOfValues".equals(tag) || "navigationlist".equals(tag))
      return "oracle.jbo.uicli.binding.JUCtrlListBinding";
    if ("button".equals(tag))
      return "oracle.jbo.uicli.binding.JUCtrlBoolBinding";
    if ("tree".equals(tag) || "table".equals(tag))
      return "oracle.jbo.uicli.binding.JUCtrlHierBinding";
    if ("action".equals(tag) || "methodAction".equals(tag))
      return "oracle.jbo.uicli.binding.JUCtrlActionBinding";
    if ("iterator".equals(tag) || "methodIterator".equals(tag) || "accessorIterator".equals(tag) ||
        "variableIterator".equals(tag))
      return "oracle.adf.model.binding.DCIteratorBinding";
    return "oracle.adf.model.binding.DCControlBinding";
  }

  /**
   * Whether the binding reads its values through an iterator over the rows holding the
   * definition: value bindings do, for anything below the data control itself.
   */
  public boolean requiresIterator(oracle.binding.meta.NamedDefinition definition)
  {
    return definition != null && definition.getDefinitionType() != oracle.binding.meta.Definition.TYPE_DATACONTROL;
  }

  // Properties of the binding element, each kept in an XML attribute of the element.

  public String getInstanceName()
  {
    return getAttribute("InstanceName");
  }

  public void setInstanceName(String value)
  {
    setAttribute("InstanceName", value == null || value.length() == 0 ? null : value);
  }

  public String getControlClassName()
  {
    return getAttribute("ControlClass");
  }

  public void setControlClassName(String value)
  {
    setAttribute("ControlClass", value == null || value.length() == 0 ? null : value);
  }

  public String getBindingClassName()
  {
    return getAttribute("BindingClass");
  }

  public void setBindingClassName(String value)
  {
    setAttribute("BindingClass", value == null || value.length() == 0 ? null : value);
  }

  public String getInitialValue()
  {
    return getAttribute("InitialValue");
  }

  public void setInitialValue(String value)
  {
    setAttribute("InitialValue", value == null || value.length() == 0 ? null : value);
  }

  public String getViewableExpression()
  {
    return getAttribute("Viewable");
  }

  public void setViewableExpression(String value)
  {
    setAttribute("Viewable", value == null || value.length() == 0 ? null : value);
  }
}
