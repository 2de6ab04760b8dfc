/*
 * Writes an AMX command element's attributes from an operation model provider, in order: action
 * listener, text, then disabled state. Any other provider type leaves the element unchanged. The
 * text attribute is always written, from the display value expression or else the display name.
 * The other two attributes are written only when their expression is non-null. Rebinding is always
 * allowed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.binder;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.Binder;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.unified.binding.provider.ADFOperationModelProvider;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <b>AMXPrimitiveCommandBinder</b> Binder for operation commands.
 */
public class AMXPrimitiveCommandBinder implements Binder
{
  public AMXPrimitiveCommandBinder()
  {
    super();
  }


  @Override
  public void bind(ADFDesignTimeContext dtContext, CreationContext creationContext,
                   ModelProvider modelProvider, Node insertionSubtreeRoot, Element root, Map properties)
  {
    // Only operation providers are handled; a primitive provider, for example, is silently
    // ignored.
    if (modelProvider instanceof ADFOperationModelProvider)
    {
      ADFOperationModelProvider opModelProvider = (ADFOperationModelProvider)modelProvider;

      addActionListenerAttribute(opModelProvider, root);
      addTextAttribute(opModelProvider, root);
      addDisabledAttribute(opModelProvider, root);
    }
  }

  protected void addDisabledAttribute(ADFOperationModelProvider opModelProvider, Element root)
  {
    // With no disabled expression, any disabled attribute already on the element is left as is.
    if (opModelProvider.getOperationDisabledExpression() != null)
    {
      root.setAttributeNS(null, "disabled", opModelProvider.getOperationDisabledExpression());
    }
  }

  
  protected void addTextAttribute(ADFOperationModelProvider opModelProvider, Element root)
  {
    // The display value expression is preferred; the plain display name is the fallback.
    if (opModelProvider.getOperationDisplayValueExpression() != null)
    {
      root.setAttributeNS(null, "text", opModelProvider.getOperationDisplayValueExpression());
    } else {
      root.setAttributeNS(null, "text", opModelProvider.getOperationDisplayName());
    }
  }

  protected void addActionListenerAttribute(ADFOperationModelProvider opModelProvider, Element root)
  {
    // With no action listener expression, any existing actionListener attribute is kept.
    if (opModelProvider.getActionListenerExpression() != null)
    {
      root.setAttributeNS(null, "actionListener", opModelProvider.getActionListenerExpression());
    }
  }


  @Override
  public boolean canRebind(Node insertionSubtreeRoot, Element root)
  {
    // Rebinding is allowed whatever the subtree or element.
    return true;
  }
}
