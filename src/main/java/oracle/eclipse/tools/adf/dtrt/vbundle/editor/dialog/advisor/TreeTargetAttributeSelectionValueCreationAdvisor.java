/*
 * Builds the dialog that rebinds a tree binding to another collection. It reuses the list-target
 * advisor's helpers for the starting value and the iterator combo, so both dialogs offer iterators
 * the same way. Only its validator differs: a selection must decorate an accessor definition and
 * also resolve to a collection type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import java.util.Arrays;

import oracle.binding.meta.AccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsValidDecoratedInstanceValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator.CompositeValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ADFTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Advisor of the dialog that binds a tree binding to another collection (an accessor), read
 * through an iterator of the page definition.
 */
public class TreeTargetAttributeSelectionValueCreationAdvisor extends AbstractAttributeSelectionValueCreationAdvisor
{
  private static IValidator createValidator()
  {
    // Two checks are composed, the decorated accessor definition test and the collection type
    // test. Both report the same SelectionIsNotACollection message, so the user sees one reason
    // whichever check fails.
    return new CompositeValidator(Arrays.<IValidator> asList(
      new IsValidDecoratedInstanceValidator(AccessorDefinition.class,
                                            EditorLabelMessages.TreeTargetAttributeSelectionValueCreationAdvisor_SelectionIsNotACollection),
      new IValidator()
      {
        public IStatus validate(Object value)
        {
          // Checks the selection through the collection test of the ADF type resolver, with the
          // same message as the accessor check.
          return ADFTypeResolver.INSTANCE.isCollection(value) ? Status.OK_STATUS
                                                             : new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                                                                          EditorLabelMessages.TreeTargetAttributeSelectionValueCreationAdvisor_SelectionIsNotACollection);
        }
      }));
  }

  /**
   * The tree binding is handed on where a value binding is expected, so ICtrlHier must be a value
   * binding type for this to compile.
   */
  public TreeTargetAttributeSelectionValueCreationAdvisor(DataBindingContext dialogContext, IPageDefinitionContext pageDefinitionContext,
                                                          ICtrlHier model, String helpId)
  {
    // The shared combo factory treats an accessor selection as the collection itself, so the
    // iterators offered are those over the chosen accessor. As in the list advisor, each stage
    // gets its own validator instance.
    super(dialogContext, EditorLabelMessages.TreeTargetAttributeSelectionValueCreationAdvisor_ChangeTreeBinding,
          new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(EditorLabelMessages.TreeTargetAttributeSelectionValueCreationAdvisor_PleaseSelectACollection),
          new SimplifiedValueBindingMediator<RebindAttributeValueBinding>(new RebindAttributeValueBinding(dialogContext, pageDefinitionContext, model,
                                                                                                          ListTargetAttributeSelectionValueCreationAdvisor.getTarget(model),
                                                                                                          EditorLabelMessages.TreeTargetAttributeSelectionValueCreationAdvisor_ChangeTreeBinding)),
          SimplifiedValueBindingMediator.intermediate(new WritableValue(), createValidator()),
          new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy().setBeforeSetValidator(createValidator()), new UpdateValueStrategy()),
          pageDefinitionContext.getPageDefinition(), ListTargetAttributeSelectionValueCreationAdvisor.createComboUpdaterFactory(), helpId);
  }
}
