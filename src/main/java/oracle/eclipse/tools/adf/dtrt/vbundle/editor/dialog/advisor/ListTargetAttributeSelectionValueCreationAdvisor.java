/*
 * Builds the dialog that rebinds a value binding to another attribute. The constructor chains
 * three stages. The user model is a rebinding observable seeded with the current target. The
 * intermediate value is a writable value checked by a validator. The deferred mediator validates
 * once more before the value is set. The iterator combo is filled by a factory whose updaters keep
 * only iterator bindings serving the chosen attribute's collection. getTarget and
 * createComboUpdaterFactory are package-visible so the tree advisor can share them.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import java.util.Arrays;
import java.util.HashSet;

import oracle.adfdt.model.objects.Variable;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsValidDecoratedInstanceValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.IteratorComboUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.common.services.util.AbstractMatcher;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;

/**
 * Advisor of the dialog that binds a value binding to another target attribute (an attribute of a
 * data control or a variable), read through an iterator of the page definition.
 */
public class ListTargetAttributeSelectionValueCreationAdvisor extends AbstractAttributeSelectionValueCreationAdvisor
{
  /**
   * Drops executables that the updater pools but that are not iterator bindings, so only iterator
   * bindings reach the combo.
   */
  private static class IteratorMatcher extends AbstractMatcher<IPageDefinitionChild>
  {
    @Override
    public boolean matches(IPageDefinitionChild testMe)
    {
      return testMe instanceof IteratorBinding;
    }
  }

  /**
   * The raw Class element type of the set needs the unchecked suppression.
   */
  @SuppressWarnings("unchecked")
  private static IValidator createValidator()
  {
    // Both accepted classes go in as a set: attribute definitions and variables. The rejection
    // message is the SelectionIsNotAnAttribute text.
    return new IsValidDecoratedInstanceValidator(new HashSet<Class>(Arrays.<Class> asList(AttributeDefinition.class, Variable.class)),
                                                 EditorLabelMessages.ListTargetAttributeSelectionValueCreationAdvisor_SelectionIsNotAnAttribute);
  }

  /**
   * Each call returns a new factory, and every updater it creates gets its own IteratorMatcher.
   */
  static IteratorComboUpdater.IteratorComboUpdateFactory createComboUpdaterFactory()
  {
    return new IteratorComboUpdater.IteratorComboUpdateFactory()
    {
      public IteratorComboUpdater create(IObservableValue triggeringModel, IPageDefinition pageDef)
      {
        return new DataControlObjectIteratorComboUpdater(triggeringModel, pageDef, new IteratorMatcher());
      }
    };
  }

  /**
   * Reads the model's current target binding as the starting value of the dialog.
   */
  static IDataControlObject getTarget(ICtrlValue model)
  {
    Object target = model.getTargetBinding();
    // A target that is not a data control object, null included, gives null, so the dialog opens
    // with no current selection.
    return target instanceof IDataControlObject ? (IDataControlObject)target : null;
  }

  public ListTargetAttributeSelectionValueCreationAdvisor(DataBindingContext dialogContext, IPageDefinitionContext pageDefinitionContext,
                                                          ICtrlValue model, String helpId)
  {
    // createValidator is called twice, so the intermediate stage and the deferred before-set check
    // each get their own validator instance. The same page definition both feeds the combo updater
    // and is read from the context here.
    super(dialogContext, EditorLabelMessages.ListTargetAttributeSelectionValueCreationAdvisor_ChangeAttributeBinding,
          new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(EditorLabelMessages.ListTargetAttributeSelectionValueCreationAdvisor_PleaseSelectAnAttribute),
          new SimplifiedValueBindingMediator<RebindAttributeValueBinding>(new RebindAttributeValueBinding(dialogContext, pageDefinitionContext, model,
                                                                                                          getTarget(model),
                                                                                                          EditorLabelMessages.ListTargetAttributeSelectionValueCreationAdvisor_ChangeAttributeBinding)),
          SimplifiedValueBindingMediator.intermediate(new WritableValue(), createValidator()),
          new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy().setBeforeSetValidator(createValidator()), new UpdateValueStrategy()),
          pageDefinitionContext.getPageDefinition(), createComboUpdaterFactory(), helpId);
  }
}
