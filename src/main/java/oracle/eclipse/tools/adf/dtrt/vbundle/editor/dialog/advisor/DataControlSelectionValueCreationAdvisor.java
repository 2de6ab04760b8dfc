/*
 * Configures the selection dialog that sets the data control name of an iterator binding. It hands
 * the superclass its title, message, page definition context, model, feature, a type-checking
 * validator and help id. It also turns the stored name back into a data control object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Advisor of the dialog that picks the data control of an iterator binding.
 */
public class DataControlSelectionValueCreationAdvisor extends AbstractFeatureSelectionValueCreationAdvisor
{
  public DataControlSelectionValueCreationAdvisor(DataBindingContext dialogContext, IPageDefinitionContext context, IteratorBinding model,
                                                  String helpId)
  {
    super(dialogContext, EditorLabelMessages.DataControlSelectionValueCreationAdvisor_Title,
          EditorLabelMessages.DataControlSelectionValueCreationAdvisor_Message, context, model,
          ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME, new IValidator()
          {
            public IStatus validate(Object value)
            {
              // Anything that is not a data control, null included, is rejected with an error
              // status carrying the NotADataControl message.
              return value instanceof IDataControl ? Status.OK_STATUS
                                                   : new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                                                                EditorLabelMessages.DataControlSelectionValueCreationAdvisor_NotADataControl);
            }
          }, helpId);
  }

  /**
   * Receives the stored name and resolves it to the object the dialog starts from.
   */
  @Override
  protected Object findCurrent(String name)
  {
    // Only the data controls of the page definition context are searched, matched by the given
    // name.
    return DTRTObjectUtil.find(DTRTObjectUtil.getDataControls(getContext()), name);
  }
}
