// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.Factory
package oracle.adfdt.model.binding;

import oracle.adf.controller.metadata.binding.TaskFlowBinding;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.PageDefinition;

import org.w3c.dom.Element;

/**
 * Creates the bindings described by a create context: an element of the kind of binding is
 * created in the document of the page definition and wrapped in its model object. The binding is
 * not added to the page definition.
 */
public class Factory
{
  private static final Factory INSTANCE = new Factory();

  public static Factory getInstance()
  {
    return INSTANCE;
  }

  protected Factory()
  {
  }

  /**
   * @return the new binding, or null if the context names no page definition or kind of binding
   */
  public ControlBinding create(CreateContext context)
  {
    PageDefinition pageDefinition = context != null ? context.getPageDefinition() : null;
    BindingInfo bindingInfo = context != null ? context.getBindingInfo() : null;
    if (pageDefinition == null || pageDefinition.getDocument() == null || bindingInfo == null)
    {
      return null;
    }
    if (TaskFlowBinding.BINDING_INFO.equals(bindingInfo))
    {
      // created without element; the caller gives it one in the page definition's document
      return new TaskFlowBinding();
    }
    String namespace = bindingInfo.getNamespace() != null ? bindingInfo.getNamespace() : pageDefinition.getNameSpaceUrl();
    Element element = pageDefinition.getDocument().createElementNS(namespace, bindingInfo.getName());
    return ControlBinding.wrapBinding(pageDefinition.getTransactionManager(), element);
  }
}
