/*
 * Lets the user pick the accessor that an accessor iterator goes over. A selection is accepted
 * only when its decorated object is an AccessorDefinition; on OK the iterator's
 * ITERATOR_BINDING__VO_NAME feature receives the selected object's id through the parent advisor.
 * findCurrent locates the accessor the feature names now, so the dialog can open on it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import oracle.binding.meta.AccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsValidDecoratedInstanceValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.databinding.DataBindingContext;

/**
 * Advisor of the dialog that picks the accessor an accessor iterator goes over; the iterator binds
 * the accessor's name.
 */
public class AccessorIteratorSelectionValueCreationAdvisor extends AbstractFeatureSelectionValueCreationAdvisor
{
  /**
   * The same object the parent holds as its model, kept here with its accessor-iterator type for
   * findCurrent.
   */
  private final IAccessorIterator iterator;

  public AccessorIteratorSelectionValueCreationAdvisor(DataBindingContext dialogContext, IPageDefinitionContext context, IAccessorIterator model,
                                                       String helpId)
  {
    super(dialogContext, EditorLabelMessages.AccessorIteratorSelectionValueCreationAdvisor_Title,
          EditorLabelMessages.AccessorIteratorSelectionValueCreationAdvisor_Message, context, model,
          ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME,
          new IsValidDecoratedInstanceValidator(AccessorDefinition.class, EditorLabelMessages.AccessorIteratorSelectionValueCreationAdvisor_NotAnAccessor),
          helpId);
    this.iterator = model;
  }

  /**
   * The current accessor is looked up among the children of the iterator's own data control object
   * parent, where the bound accessor lives.
   */
  @Override
  protected Object findCurrent(String name)
  {
    IDataControlObject current = iterator.getDataControlObject();
    // When the iterator's own data control object already has the name as its id, it is the
    // current accessor.
    if (current != null && name.equals(current.getId()))
    {
      return current;
    }
    // Otherwise the name is searched for among the siblings under that object's parent. If there
    // is no data control object, or its parent is not a structured type, the result is null and
    // the dialog opens with no initial selection.
    IDataControlObject parent = current != null ? current.getParent() : null;
    if (parent instanceof IStructuredTypeObject<?>)
    {
      return DTRTObjectUtil.find(((IStructuredTypeObject<?>)parent).getChildren(), name);
    }
    return null;
  }
}
