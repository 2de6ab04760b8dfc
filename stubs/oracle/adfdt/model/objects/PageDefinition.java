// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.PageDefinition
package oracle.adfdt.model.objects;

public class PageDefinition extends BaseElementObject
{
  /** The namespace of page definition documents. */
  @Override
  public String getNameSpaceUrl()
  {
    return "http://xmlns.oracle.com/adfm/uimodel";
  }

  /** The root tag of page definition documents. */
  @Override
  public String getXMLElementTag()
  {
    return "pageDefinition";
  }

  /**
   * The control binding with the given id in the bindings section, or null.
   */
  public ControlBinding findControlBinding(String id)
  {
    return wrap(findInSection("bindings", id));
  }

  /**
   * The iterator with the given id in the executables section, or null when there is none or the
   * executable is not an iterator.
   */
  public IteratorBinding findIteratorBinding(String id)
  {
    ControlBinding binding = wrap(findInSection("executables", id));
    return binding instanceof IteratorBinding ? (IteratorBinding)binding : null;
  }

  /** The model object of a binding or executable element of this page definition, which holds it. */
  private ControlBinding wrap(org.w3c.dom.Element element)
  {
    ControlBinding binding = ControlBinding.wrapBinding(getTransactionManager(), element);
    if (binding != null)
    {
      binding.setBindingContainer(this);
    }
    return binding;
  }

  private org.w3c.dom.Element findInSection(String section, String id)
  {
    if (id == null || getElement() == null)
    {
      return null;
    }
    for (org.w3c.dom.Node n = getElement().getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof org.w3c.dom.Element && section.equals(((org.w3c.dom.Element)n).getLocalName()))
      {
        org.w3c.dom.Element found = findChildWitId((org.w3c.dom.Element)n, id);
        if (found != null)
        {
          return found;
        }
      }
    }
    return null;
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
   * @return the package-qualified name, as the applications' usages name the definition
   */
  @Override
  public String getFullName()
  {
    String packageName = getPackageName();
    return packageName == null || packageName.isEmpty() ? getId() : packageName + "." + getId();
  }

  /**
   * Adds a control binding to the bindings section, before another binding or at the end. A
   * binding without element gets a new one.
   *
   * @param binding the binding to add
   * @param before the binding to insert before, or null to append
   */
  public void addControlBinding(final ControlBinding binding, final ControlBinding before)
  {
    if (binding == null)
    {
      throw new IllegalArgumentException("No binding");
    }
    final org.w3c.dom.Element bindings = findOrCreateDirectChild(getNameSpaceUrl(), "bindings");
    runUnderTransaction("addControlBinding", new oracle.adfdt.transaction.Task()
    {
      public void run()
      {
        org.w3c.dom.Element element = binding.getElement();
        if (element == null)
        {
          element = getDocument().createElementNS(getNameSpaceUrl(), binding.getXMLElementTag());
          binding.initializeFromElement(getTransactionManager(), element);
        }
        org.w3c.dom.Element reference = before != null ? before.getElement() : null;
        if (reference != null && reference.getParentNode() == bindings)
        {
          bindings.insertBefore(element, reference);
        }
        else
        {
          bindings.appendChild(element);
        }
      }
    });
  }

  /** Appends the control binding to the bindings section. */
  public void addControlBinding(ControlBinding binding)
  {
    addControlBinding(binding, null);
  }

  /**
   * A new control binding of the given definition type, not yet added to the page definition:
   * "DCTextField" gives an attribute binding, "DCList" a list, "DCButton" a boolean, "DCTree" a tree,
   * "DCAction" an action and "DCMethod" a method action. The properties become attributes of its
   * element.
   */
  public ControlBinding createControlBinding(String definitionType, java.util.Map<String, String> properties)
  {
    String tag;
    if ("DCList".equals(definitionType) || "DCEnumList".equals(definitionType))
      tag = "list";
    else if ("DCButton".equals(definitionType))
      tag = "button";
    else if ("DCTree".equals(definitionType) || "DCTable".equals(definitionType))
      tag = "tree";
    else if ("DCAction".equals(definitionType))
      tag = "action";
    else if ("DCMethod".equals(definitionType) || "DCMethodAction".equals(definitionType))
      tag = "methodAction";
    else
      tag = "attributeValues";
    if (getDocument() == null)
    {
      return null;
    }
    org.w3c.dom.Element element = getDocument().createElementNS(getNameSpaceUrl(), tag);
    if (properties != null)
    {
      for (java.util.Map.Entry<String, String> entry : properties.entrySet())
      {
        if (entry.getKey() != null && entry.getValue() != null)
        {
          element.setAttributeNS(null, entry.getKey(), entry.getValue());
        }
      }
    }
    return wrap(element);
  }

  private java.util.List<ControlBinding> getSectionChildren(String section)
  {
    java.util.List<ControlBinding> result = new java.util.ArrayList<ControlBinding>();
    if (getElement() == null)
    {
      return result;
    }
    for (org.w3c.dom.Node s = getElement().getFirstChild(); s != null; s = s.getNextSibling())
    {
      if (s instanceof org.w3c.dom.Element && section.equals(s.getLocalName()))
      {
        for (org.w3c.dom.Node n = s.getFirstChild(); n != null; n = n.getNextSibling())
        {
          if (n instanceof org.w3c.dom.Element)
          {
            result.add(wrap((org.w3c.dom.Element)n));
          }
        }
      }
    }
    return result;
  }

  /** The control bindings of the bindings section, in document order. */
  public java.util.ArrayList<ControlBinding> getControlDefs()
  {
    return new java.util.ArrayList<ControlBinding>(getSectionChildren("bindings"));
  }

  /** The executables (iterators, invoke actions...) of the executables section, in document order. */
  public java.util.List<Executable> getExecutables()
  {
    java.util.List<Executable> result = new java.util.ArrayList<Executable>();
    for (ControlBinding binding : getSectionChildren("executables"))
    {
      if (binding instanceof Executable)
      {
        result.add((Executable)binding);
      }
    }
    return result;
  }

  /** The iterators of the executables section, in document order. */
  public java.util.ArrayList<IteratorBinding> getIterators()
  {
    java.util.ArrayList<IteratorBinding> result = new java.util.ArrayList<IteratorBinding>();
    for (ControlBinding binding : getSectionChildren("executables"))
    {
      if (binding instanceof IteratorBinding)
      {
        result.add((IteratorBinding)binding);
      }
    }
    return result;
  }

  /** Removes the executable's element from this page definition. */
  public void removeExecutable(Executable executable)
  {
    if (executable != null)
    {
      executable.removeFromParent();
    }
  }

  /** Removes the binding's element from this page definition. */
  public void removeControlBinding(ControlBinding binding)
  {
    if (binding != null)
    {
      binding.removeFromParent();
    }
  }

  /**
   * A new iterator of the given definition type, not yet added (see addIterator):
   * "DCAccessorIterator" gives an accessor iterator, "DCMethodIterator" a method iterator,
   * "variableIterator" the variable iterator, any other type an iterator.
   */
  public IteratorBinding createIteratorBinding(String definitionType)
  {
    String tag = "DCAccessorIterator".equals(definitionType) ? "accessorIterator"
      : "DCMethodIterator".equals(definitionType) ? "methodIterator"
      : "variableIterator".equals(definitionType) ? "variableIterator" : "iterator";
    org.w3c.dom.Element element = getDocument().createElementNS(getNameSpaceUrl(), tag);
    return (IteratorBinding)ControlBinding.wrapBinding(getTransactionManager(), element);
  }

  /** A new action binding reference (an invokeAction element), not yet added (see addExecutable). */
  public ActionBindingReference createActionBindingReference()
  {
    org.w3c.dom.Element element = getDocument().createElementNS(getNameSpaceUrl(), "invokeAction");
    ActionBindingReference reference = new ActionBindingReference();
    reference.initializeFromElement(getTransactionManager(), element);
    return reference;
  }

  /** Appends the iterator to the executables section. */
  public void addIterator(IteratorBinding iterator)
  {
    addExecutable(iterator);
  }

  /** Appends the executable to the executables section. */
  public void addExecutable(Executable executable)
  {
    addExecutableBefore(null, executable);
  }

  /** Inserts the executable (second argument) in the executables section before the first one, or at the end when it is null. */
  public void addExecutableBefore(final Executable before, final Executable executable)
  {
    if (executable == null || executable.getElement() == null)
    {
      throw new IllegalArgumentException("No executable element");
    }
    final org.w3c.dom.Element executables = findOrCreateDirectChild(getNameSpaceUrl(), "executables");
    runUnderTransaction("addExecutable", new oracle.adfdt.transaction.Task()
    {
      public void run()
      {
        org.w3c.dom.Element element = executable.getElement();
        if (element.getOwnerDocument() != getDocument())
        {
          element = (org.w3c.dom.Element)getDocument().importNode(element, true);
          executable.initializeFromElement(getTransactionManager(), element);
        }
        org.w3c.dom.Element reference = before != null ? before.getElement() : null;
        if (reference != null && reference.getParentNode() == executables)
        {
          executables.insertBefore(element, reference);
        }
        else
        {
          executables.appendChild(element);
        }
      }
    });
  }

  /** Removes the iterator's element from this page definition. */
  public void removeIteratorBinding(IteratorBinding iterator)
  {
    removeExecutable(iterator);
  }

  /** The executable of the executables section with the given id, or null. */
  public Executable findExecutable(String id)
  {
    for (Executable executable : getExecutables())
    {
      if (id != null && id.equals(executable.getId()))
      {
        return executable;
      }
    }
    return null;
  }

  /** The variable iterator of the executables section, or null. */
  public VariablesIterator getVariablesIterator()
  {
    for (Executable executable : getExecutables())
    {
      if (executable instanceof VariablesIterator)
      {
        return (VariablesIterator)executable;
      }
    }
    return null;
  }

  /** The variable iterator, created first in the executables section ("variables") if missing. */
  public VariablesIterator getOrCreateVariablesIterator()
  {
    VariablesIterator iterator = getVariablesIterator();
    if (iterator == null)
    {
      final org.w3c.dom.Element executables = findOrCreateDirectChild(getNameSpaceUrl(), "executables");
      final org.w3c.dom.Element element = getDocument().createElementNS(getNameSpaceUrl(), "variableIterator");
      element.setAttribute("id", "variables");
      runUnderTransaction("createVariablesIterator", new oracle.adfdt.transaction.Task()
      {
        public void run()
        {
          executables.insertBefore(element, executables.getFirstChild());
        }
      });
      iterator = new VariablesIterator();
      iterator.initializeFromElement(getTransactionManager(), element);
    }
    return iterator;
  }

  /** Appends the variable to the variable iterator, which is created if missing. */
  public void addVariable(final Variable variable)
  {
    if (variable == null || variable.getElement() == null)
    {
      throw new IllegalArgumentException("No variable element");
    }
    final VariablesIterator iterator = getOrCreateVariablesIterator();
    runUnderTransaction("addVariable", new oracle.adfdt.transaction.Task()
    {
      public void run()
      {
        iterator.getElement().appendChild(variable.getElement());
      }
    });
  }

  /** The variable of the variable iterator with the given name, or null. */
  public Variable findVariable(String name)
  {
    VariablesIterator iterator = getVariablesIterator();
    if (iterator == null || name == null)
    {
      return null;
    }
    for (org.w3c.dom.Node n = iterator.getElement().getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof org.w3c.dom.Element && name.equals(((org.w3c.dom.Element)n).getAttribute("Name")))
      {
        Variable variable = new Variable();
        variable.initializeFromElement(getTransactionManager(), (org.w3c.dom.Element)n);
        return variable;
      }
    }
    return null;
  }
}
