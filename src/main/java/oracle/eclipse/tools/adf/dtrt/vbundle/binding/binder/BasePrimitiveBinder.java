package oracle.eclipse.tools.adf.dtrt.vbundle.binding.binder;

import java.util.Collections;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.Binder;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.provider.ADFPrimitiveModelProvider;
import oracle.adfdtinternal.view.rich.binding.binder.BinderUtils;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider.ManagedBeanPrimitiveModelProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Template binder: bind runs fixed steps that subclasses override one by one on an
 * ADFPrimitiveModelProvider; a managed bean property only gets its value expression and label.
 */
public abstract class BasePrimitiveBinder implements Binder
{
  public static final String BINDER_PROPERTY_BASE_EXPR = "primitive:baseExpression";
  public static final String BINDER_PROPERTY_ADD_VALIDATION = "primitive:addValidation";
  public static final String BINDER_PROPERTY_ADD_REQUIRED = "primitive:addRequired";
  public static final String BINDER_PROPERTY_ADD_CONVERSION = "primitive:addConversion";
  public static final String BINDER_PROPERTY_SUGGESTED_LABEL = "primitive:suggestedLabel";
  public static final String BINDER_PROPERTY_PRIMITIVE_LABEL = "primitive:label";

  public BasePrimitiveBinder()
  {
    super();
  }

  /**
   * A managed bean property only gets its value and, for a label bound to a binding, its name as
   * label; other provider types are ignored and the element is left unchanged.
   */
  public void bind(ADFDesignTimeContext dtContext, CreationContext creationContext,
                   ModelProvider modelProvider, Node insertionSubtreeRoot, Element root, Map properties)
  {
    if (modelProvider instanceof ADFPrimitiveModelProvider)
    {
      ADFPrimitiveModelProvider pmProvider = (ADFPrimitiveModelProvider)modelProvider;
      addLabel(root, pmProvider, properties);
      addValueExpression(root, pmProvider, properties);
      addRequired(root, pmProvider, properties);
      addId(root, pmProvider, properties);
      addPartialTriggers(root, pmProvider, properties);
      // must bind child nodes before adding the validators
      bindChildNodes(dtContext, creationContext, root, pmProvider, properties);
      addValidation(dtContext, root, pmProvider, properties);
      addConversion(dtContext, creationContext, insertionSubtreeRoot, root, pmProvider, properties);
    }
    else if (modelProvider instanceof ManagedBeanPrimitiveModelProvider)
    {
      // A managed bean property has no binding: the value is its expression, or the property
      // read from the row of the enclosing list; nor has it a label hint: its name labels it
      ManagedBeanPrimitiveModelProvider mbProvider = (ManagedBeanPrimitiveModelProvider)modelProvider;
      if (root.hasAttributeNS(null, "label") && BinderUtils.textRequiresRebinding(root.getAttributeNS(null, "label")))
      {
        root.setAttributeNS(null, "label", mbProvider.getValueReference().getName());
      }
      String baseExpr = ADFBindingUtils.getProperty(properties, BINDER_PROPERTY_BASE_EXPR);
      root.setAttributeNS(null, "value",
                          baseExpr != null ? mbProvider.createReadOnlyCurrentExpression(baseExpr) : mbProvider.getCurrentExpression());
    }
  }

  /**
   * The validator binding prefers the base expression, then the discovered iterator variable for
   * row currency, then the provider default.
   */
  protected void addValidation(ADFDesignTimeContext dtContext, Element root, ADFPrimitiveModelProvider pmProvider,
                               Map properties)
  {
    String baseExpr = getBaseExpression(pmProvider, properties);
    boolean isReadOnly = ADFBindingUtils.hasProperty(properties, "readOnly");
    boolean addValidation = "true".equals(properties.get(BINDER_PROPERTY_ADD_VALIDATION));
    String validationBinderExpr = pmProvider.getValidatorBindingExpression();
    if (baseExpr != null)
    {
      validationBinderExpr = pmProvider.createValidatorBindingExpression(baseExpr);
    }
    else if (pmProvider.isBoundToRowCurrency())
    {
      validationBinderExpr = pmProvider.createValidatorBindingExpression(pmProvider.getDiscoveredIteratorVariable());
    }

    // A validator is added only when not read only, when addValidation is exactly "true", and when
    // a binding expression exists.
    if (!isReadOnly && addValidation && validationBinderExpr != null)
    {
      Document document = root.getOwnerDocument();
      Element validator =
        document.createElementNS("http://xmlns.oracle.com/adf/mf/amx", "validator");
      validator.setAttributeNS(null, "binding", validationBinderExpr);
      // prepareAppendElement is called before the element is appended to the document.
      dtContext.prepareAppendElement(root, validator);
      root.appendChild(validator);
    }
  }
  protected void addPartialTriggers(Element root, ADFPrimitiveModelProvider pmProvider, Map properties)
  {
    //Handle partial triggers if passed in.
    String ptToSet = (String)properties.get("adf:partialTriggers");
    if (ptToSet != null)
    {
      root.setAttributeNS(null, "partialTriggers", ptToSet);
    }
  }
  
  protected void addId(Element root, ADFPrimitiveModelProvider pmProvider, Map properties)
  {
    //Handle id if passed in.
    String idToSet = (String)properties.get("id");
    if (idToSet != null)
    {
      root.setAttributeNS(null, "id", idToSet);
    }
  }

  /**
   * required is set only when not read only, when addRequired is exactly "true", and when the
   * provider gives an expression; otherwise any existing attribute is kept.
   */
  protected void addRequired(Element root, ADFPrimitiveModelProvider pmProvider, Map properties)
  {
    boolean isReadOnly = ADFBindingUtils.hasProperty(properties, "readOnly");
    boolean addRequired = "true".equals(properties.get(BINDER_PROPERTY_ADD_REQUIRED));
    String requiredExpr = pmProvider.getRequiredExpression ();
 
    if (!isReadOnly && addRequired && requiredExpr != null)
    {
      root.setAttributeNS(null, "required", requiredExpr);
    }
  }

  /**
   * A label the user gave the field replaces the component's label; otherwise only a label whose
   * EL needs rebinding is rewritten, and a plain text label is kept.
   */
  protected void addLabel(Element root, ADFPrimitiveModelProvider pmProvider, Map properties)
  {
    String suggested = ADFBindingUtils.getProperty(properties, BINDER_PROPERTY_SUGGESTED_LABEL);
    if (root.hasAttributeNS(null, "label") && suggested != null && !suggested.isEmpty())
    {
      root.setAttributeNS(null, "label", suggested);
    }
    else if (root.hasAttributeNS(null, "label") &&
        BinderUtils.textRequiresRebinding(root.getAttributeNS(null, "label")))
    {
      //Determine if the root control has EL in the label and if it does then fix-up to the right binding
      root.setAttributeNS(null, "label", pmProvider.getLabelExpression());
    }
  }

  protected void addValueExpression(Element root, ADFPrimitiveModelProvider pmProvider, Map properties)
  {
    //do nothing in the base implementation
  }

  /**
   * An explicit base expression property takes precedence; without one, a row-currency binding
   * falls back to the discovered iterator variable, else null.
   */
  protected String getBaseExpression(ADFPrimitiveModelProvider pmProvider, Map properties)
  {
    String baseExpr = ADFBindingUtils.getProperty(properties, BINDER_PROPERTY_BASE_EXPR);
    if (baseExpr == null && pmProvider.isBoundToRowCurrency())
    {
      baseExpr = pmProvider.getDiscoveredIteratorVariable();
    }
    return baseExpr;
  }

  /**
   * The converter widget is looked up by the adfmfPrimitiveConverter name and included only if one
   * is found.
   */
  protected void
    addConversion(ADFDesignTimeContext dtContext, CreationContext creationContext, Node insertionSubtreeRoot,
                  Element root, ADFPrimitiveModelProvider pmProvider, Map properties)
  {
    //Handle conversion if passed in.
    boolean addConversion = "true".equals(properties.get(BINDER_PROPERTY_ADD_CONVERSION));
    if (addConversion)
    {
      Widget converter =
        creationContext.getPreferredWidget(pmProvider.getDataControl(), pmProvider.getDefinition(),
                                           Collections.singletonList("adfmfPrimitiveConverter"));
      if (converter != null)
      {
        creationContext.include(converter, pmProvider, insertionSubtreeRoot, root, properties);
      }
    }
  }


  protected void bindChildNodes(ADFDesignTimeContext dtContext, CreationContext creationContext,
                                Element root, ADFPrimitiveModelProvider pmProvider, Map properties)
  {
    //Remove child validators and converters.
    for (Node child = root.getFirstChild(); child != null;)
    {
      if (Node.ELEMENT_NODE == child.getNodeType())
      {
        Element childElement = (Element)child;
        if ("http://xmlns.oracle.com/adf/mf/amx".equals(childElement.getNamespaceURI()) && 
            "validator".equals(childElement.getLocalName()))
        {
          Node newChild = child.getNextSibling();
          root.removeChild(child);
          child = newChild;
        }
        else if ("http://xmlns.oracle.com/adf/mf/amx".equals(childElement.getNamespaceURI()) && 
            ("convertDateTime".equals(childElement.getLocalName()) ||
             "convertNumber".equals(childElement.getLocalName())))
        {
          Node newChild = child.getNextSibling();
          root.removeChild(child);
          child = newChild;
        }
        else
        {
          child = child.getNextSibling();
        }
      } else {
        child = child.getNextSibling();
      }
    }
  }


  /**
   * Rebinding is always allowed, whatever the current element holds.
   */
  @Override
  public boolean canRebind(Node insertionSubtreeRoot, Element root)
  {
    return true;
  }
}
