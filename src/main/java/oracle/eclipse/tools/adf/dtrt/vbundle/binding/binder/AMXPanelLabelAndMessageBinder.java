/*
 * Binds a panel label and message element through the base primitive binder's fixed step sequence,
 * replacing only the label, child binding and conversion steps. The label takes a non-empty
 * suggested label, or else falls back to the base rule. Child binding hands the first AMX
 * outputText or outputFormatted child to a new output text binder, which writes that child's
 * read-only value expression. No converter is added.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.binder;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.BinderAnnotations;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.unified.binding.provider.ADFPrimitiveModelProvider;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <b>AMXPanelLabelAndMessageBinder</b> binds the label and the first AMX output child of a panel label and message.
 */
@BinderAnnotations.ConfirmRebinding
public class AMXPanelLabelAndMessageBinder
  extends BasePrimitiveBinder
{
  public AMXPanelLabelAndMessageBinder()
  {
    super();
  }

  /**
   * Empty override, so no primitive converter widget is included even when the add-conversion
   * property is "true".
   */
  @Override
  protected void addConversion(ADFDesignTimeContext dtContext, CreationContext creationContext,
                               Node insertionSubtreeRoot, Element root,
                               ADFPrimitiveModelProvider pmProvider, Map properties)
  {
    // do nothing
  }

  @Override
  protected void addLabel(Element root, ADFPrimitiveModelProvider pmProvider, Map properties)
  {
    String label = (String)properties.get(BINDER_PROPERTY_SUGGESTED_LABEL);
    // Unlike the base rule, the label is set even when the element has no label attribute yet; a
    // null or empty suggestion falls back to the base rule.
    if (label != null && !label.isEmpty())
    {
        root.setAttributeNS(null, "label", label);
    } else {
        super.addLabel(root, pmProvider, properties);
    }
  }

  @Override
  protected void bindChildNodes(ADFDesignTimeContext dtContext, CreationContext creationContext,
                                Element root, ADFPrimitiveModelProvider pmProvider, Map properties)
  {
    // Replaces the base pass, so existing validator and converter children are kept rather than
    // removed.
    for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (Node.ELEMENT_NODE == child.getNodeType())
        {
        if ("http://xmlns.oracle.com/adf/mf/amx".equals(child.getNamespaceURI()) &&
            ("outputText".equals(child.getLocalName())
             || "outputFormatted".equals(child.getLocalName())))
        {
          AMXPrimitiveOutputTextBinder binder = new AMXPrimitiveOutputTextBinder();
          // The full base step sequence runs on the child with the same properties map, so the id
          // and partial triggers properties also land on the child.
          binder.bind(dtContext, creationContext, pmProvider, root, (Element)child, properties);
          // Only the first matching child is bound; later output children stay untouched.
          break;
        }
      }
    }
  }
}
