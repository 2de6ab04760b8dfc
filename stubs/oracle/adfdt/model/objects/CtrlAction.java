// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.CtrlAction
package oracle.adfdt.model.objects;

public class CtrlAction extends ControlBinding
{

  /**
   * The data control named by this action's DataControl attribute; null when the attribute is
   * absent.
   */
  public DataControl getDataControl()
  {
    return findDataControl(getAttribute("DataControl"));
  }

  /**
   * The NamedData children of this action, in document order.
   */
  public java.util.ArrayList<oracle.jbo.server.util.JboNamedData> getParameters()
  {
    java.util.ArrayList<oracle.jbo.server.util.JboNamedData> parameters =
      new java.util.ArrayList<oracle.jbo.server.util.JboNamedData>();
    if (getElement() == null)
    {
      return parameters;
    }
    for (org.w3c.dom.Node n = getElement().getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof org.w3c.dom.Element && "NamedData".equals(n.getLocalName()))
      {
        org.w3c.dom.Element nd = (org.w3c.dom.Element)n;
        String option = nd.getAttribute("NDOption");
        parameters.add(new oracle.jbo.server.util.JboNamedData(nd.getAttribute("NDName"), nd.getAttribute("NDType"),
                                                              nd.hasAttribute("NDValue") ? nd.getAttribute("NDValue") : null,
                                                              false,
                                                              option.length() == 0 ? 0 : Integer.parseInt(option.trim())));
      }
    }
    return parameters;
  }

  /**
   * Replaces the NamedData children of this action with the given parameters.
   */
  public void setParameters(final java.util.List<? extends oracle.jbo.server.util.JboNamedData> parameters)
  {
    if (getElement() == null)
    {
      return;
    }
    runUnderTransaction("setParameters", new oracle.adfdt.transaction.Task()
    {
      public void run()
      {
        org.w3c.dom.Element element = getElement();
        java.util.List<org.w3c.dom.Node> old = new java.util.ArrayList<org.w3c.dom.Node>();
        for (org.w3c.dom.Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
        {
          if (n instanceof org.w3c.dom.Element && "NamedData".equals(n.getLocalName()))
          {
            old.add(n);
          }
        }
        for (org.w3c.dom.Node n : old)
        {
          element.removeChild(n);
        }
        if (parameters == null)
        {
          return;
        }
        for (oracle.jbo.server.util.JboNamedData data : parameters)
        {
          org.w3c.dom.Element nd = element.getOwnerDocument().createElementNS(element.getNamespaceURI(), "NamedData");
          nd.setAttributeNS(null, "NDName", data.getName());
          if (data.getTypeName() != null)
            nd.setAttributeNS(null, "NDType", data.getTypeName());
          if (data.getValue() != null)
            nd.setAttributeNS(null, "NDValue", String.valueOf(data.getValue()));
          if (data.getOption() != 0)
            nd.setAttributeNS(null, "NDOption", String.valueOf(data.getOption()));
          element.appendChild(nd);
        }
      }
    });
  }

  /**
   * A built-in operation acts on the current row of an iterator, except the operations of the data
   * control itself (such as Commit), which act on the data control.
   */
  public boolean requiresIterator(oracle.binding.meta.NamedDefinition definition)
  {
    return definition != null && definition.getDefinitionType() == oracle.binding.meta.Definition.TYPE_OPERATION
           && !(definition.getDefinitionParent() instanceof oracle.binding.meta.DataControlDefinition);
  }

  public boolean isRequiresUpdateModel()
  {
    return getBooleanAttribute("RequiresUpdateModel");
  }

  public void setRequiresUpdateModel(boolean value)
  {
    setBooleanAttribute("RequiresUpdateModel", value);
  }

  public String getMethodName()
  {
    return getAttribute("MethodName");
  }

  public void setMethodName(String value)
  {
    setAttribute("MethodName", value == null || value.length() == 0 ? null : value);
  }

  public String getActionBindingInstanceName()
  {
    return getAttribute("ActionBindingInstanceName");
  }

  public void setActionBindingInstanceName(String value)
  {
    setAttribute("ActionBindingInstanceName", value == null || value.length() == 0 ? null : value);
  }

  /**
   * Names of the built-in actions in the Action attribute with their action codes; the first name of
   * a code, the name of its operation, is the one written.
   */
  private static final Object[][] ACTIONS =
  {
    { "execute", 2 }, { "iteratorExecute", 2 }, { "find", 4 }, { "next", 10 }, { "previous", 11 },
    { "first", 12 }, { "last", 13 }, { "nextSet", 14 }, { "previousSet", 15 }, { "reset", 20 },
    { "delete", 30 }, { "removeCurrentRow", 30 }, { "createInsert", 40 }, { "createInsertRow", 40 },
    { "create", 41 }, { "createRow", 41 }, { "createWithParams", 42 }, { "executeWithParams", 95 },
    { "setCurrentRowWithKey", 96 }, { "setCurrentRowWithKeyValue", 97 }, { "removeRowWithKey", 98 },
    { "commit", 100 }, { "commitTransaction", 100 }, { "rollback", 101 }, { "rollbackTransaction", 101 },
    { "resetState", 102 }, { "invokeMethod", 999 }
  };

  /**
   * @return the code of the action named by the Action attribute (a name or a number); 0 when unset
   */
  public int getAction()
  {
    String action = getAttribute("Action");
    for (Object[] entry : ACTIONS)
    {
      if (((String)entry[0]).equalsIgnoreCase(action))
      {
        return (Integer)entry[1];
      }
    }
    return getIntAttribute("Action", 0);
  }

  /**
   * Writes the name of the action with the given code (the number when it has no name).
   */
  public void setAction(int code)
  {
    for (Object[] entry : ACTIONS)
    {
      if ((Integer)entry[1] == code)
      {
        setAttribute("Action", (String)entry[0]);
        return;
      }
    }
    setAttribute("Action", String.valueOf(code));
  }
}
