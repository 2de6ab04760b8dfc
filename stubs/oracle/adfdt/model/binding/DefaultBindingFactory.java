// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.DefaultBindingFactory
package oracle.adfdt.model.binding;

public class DefaultBindingFactory
{

  /** Namespace of the page definition bindings. */
  public static final String UIMODEL_NAMESPACE = "http://xmlns.oracle.com/adfm/uimodel";

  public static final BindingInfo TREE = new BindingInfo(UIMODEL_NAMESPACE, "tree");
  public static final BindingInfo ATTRIBUTE_VALUES = new BindingInfo(UIMODEL_NAMESPACE, "attributeValues");
  public static final BindingInfo LIST = new BindingInfo(UIMODEL_NAMESPACE, "list");
  public static final BindingInfo BUTTON = new BindingInfo(UIMODEL_NAMESPACE, "button");
  public static final BindingInfo ACTION = new BindingInfo(UIMODEL_NAMESPACE, "action");
  public static final BindingInfo METHOD_ACTION = new BindingInfo(UIMODEL_NAMESPACE, "methodAction");
}
