package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The list source of a list binding, as the user model of a selection dialog: setting it binds the
 * list source collection and its list iterator.
 */
public class RebindListSourceAttributeValueBinding extends RebindAttributeValueBinding
{
  /**
   * Takes an ICtrlList only, because the overridden features belong to list bindings.
   */
  public RebindListSourceAttributeValueBinding(DataBindingContext dialogContext, IPageDefinitionContext context, ICtrlList model,
                                               IDataControlObject current, String commandLabel)
  {
    super(dialogContext, context, model, current, commandLabel);
  }

  /**
   * Moves the inherited set logic to the list source: the collection goes here and the iterator id
   * to the list iterator binding name, not to the target binding and iterator name.
   */
  @Override
  protected EStructuralFeature getFeature()
  {
    return ExecutablePackage.Literals.ICTRL_LIST__LIST_SOURCE_BINDING;
  }

  @Override
  protected EStructuralFeature getIteratorFeature()
  {
    return ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME;
  }
}
