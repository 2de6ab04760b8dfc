/*
 * Configures the attribute selection dialog that rebinds a list binding's source by supplying a
 * user model, an intermediate model, a deferred selection model and a factory for the iterator
 * combo. The public constructor wraps a RebindListSourceAttributeValueBinding for the given
 * ICtrlList and its list-source data control object, then delegates to the protected constructor,
 * which adds fixed labels for the superclass. The intermediate value and the selection model are
 * guarded by the same kind of composite validator. A selection must be an accessor or attribute
 * definition, pass the caller's Java type check and, for data control children, resolve to a
 * collection.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import java.util.Arrays;
import java.util.HashSet;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsValidDecoratedInstanceValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindListSourceAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator.CompositeValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.IteratorComboUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.common.services.util.AbstractMatcher;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * 
 *   Advisor for the binding mediators handling the ListSourceAttributeSelectionDialog.
 */
public class ListSourceAttributeSelectionValueCreationAdvisor
  extends AbstractAttributeSelectionValueCreationAdvisor
{
  /**
   * Accepts only iterator bindings whose list source binding ExecutableValidator reports as a
   * collection, so the combo lists no other page definition child.
   */
  private static class ListSourceIteratorMatcher
    extends AbstractMatcher<IPageDefinitionChild>
  {
    public ListSourceIteratorMatcher()
    {
      super();
    }

    @Override
    public boolean matches(IPageDefinitionChild testMe)
    {
      if (testMe instanceof IteratorBinding)
        return ExecutableValidator.INSTANCE.isListSourceBindingACollection((IteratorBinding) testMe);

      return false;
    }
  }

  /**
   * Builds a new CompositeValidator on each call from three validators. The first requires an
   * AccessorDefinition or AttributeDefinition, the second is the caller's javaTypeValidator, and
   * the third is the inline collection check below. How their statuses combine is decided by
   * CompositeValidator.
   */
  private static IValidator createComposite(IValidator javaTypeValidator)
  {

    @SuppressWarnings("unchecked")
    CompositeValidator dataControlInstanceValidator =
        new CompositeValidator(Arrays.asList(
            new IsValidDecoratedInstanceValidator(new HashSet<Class>(Arrays.asList(AccessorDefinition.class,
                AttributeDefinition.class)),
                EditorLabelMessages.ListSourceAttributeSelectionValueCreationAdvisor_SelectionIsNotADataCollection),
            javaTypeValidator, new IValidator() {
              @Override
              public IStatus validate(Object value) {
                // Values that are not a DataControlChild pass this check. Only a data control
                // child whose list source is not a collection produces an error status.
                if (value instanceof DataControlChild &&
                    !ExecutableValidator.INSTANCE.isListSourceBindingACollection((DataControlChild) value))
                  return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                      EditorLabelMessages.ListSourceAttributeSelectionValueCreationAdvisor_SelectionIsNotADataCollection);

                return Status.OK_STATUS;
              }
            }));

    return dataControlInstanceValidator;
  }

  /**
   * Returns a factory rather than an updater, so the superclass can create one updater per
   * triggering model and page definition. Each updater gets its own ListSourceIteratorMatcher.
   */
  private static IteratorComboUpdater.IteratorComboUpdateFactory createComboUpdaterFactory()
  {
    return new IteratorComboUpdater.IteratorComboUpdateFactory() {
      @Override
      public IteratorComboUpdater create(IObservableValue triggeringModel, IPageDefinition pageDef)
      {
        return new DataControlObjectIteratorComboUpdater(triggeringModel, pageDef, new ListSourceIteratorMatcher());
      }
    };
  }

  protected ListSourceAttributeSelectionValueCreationAdvisor(DataBindingContext dialogContext,
                                                          SimplifiedValueBindingMediator<RebindAttributeValueBinding> userModel,
                                                          AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
                                                          SimplifiedDeferredValueBindingMediator selectionModel,
                                                          IPageDefinition page, String helpId)
  {
    super(dialogContext, EditorLabelMessages.ListTargetAttributeSelectionValueCreationAdvisor_ChangeAttributeBinding,
          new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(EditorLabelMessages.ListSourceAttributeSelectionValueCreationAdvisor_PleaseSelectANewListSourceToBind),
          userModel, intermediateModel, selectionModel, page, createComboUpdaterFactory(), helpId);
  }

  public ListSourceAttributeSelectionValueCreationAdvisor(DataBindingContext dialogContext,
                                                          IPageDefinitionContext pageDefinitionContext, 
                                                          ICtrlList model, IValidator javaTypeValidator, String helpId)
  {
    // createComposite is called twice, so the intermediate model and the selection model each hold
    // a separate validator instance. The selection model applies it as the before-set validator of
    // its second UpdateValueStrategy and leaves the first at default behaviour. The page passed on
    // is the one held by pageDefinitionContext.
    this(dialogContext, 
         new SimplifiedValueBindingMediator<RebindAttributeValueBinding>(
                                            new RebindListSourceAttributeValueBinding(dialogContext,  pageDefinitionContext,
                                                 model, 
                                                 ObjectImplUtil.getDataControlObjectForListSourceAttribute(model),
                                                 EditorLabelMessages.ListSourceAttributeSelectionValueCreationAdvisor_RebindListBindingSource)),
         SimplifiedValueBindingMediator.intermediate(new WritableValue(), createComposite(javaTypeValidator)),
         new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy(), 
                                                    new UpdateValueStrategy().setBeforeSetValidator(createComposite(javaTypeValidator))),
                                                    pageDefinitionContext.getPageDefinition(), helpId);
  }

}
