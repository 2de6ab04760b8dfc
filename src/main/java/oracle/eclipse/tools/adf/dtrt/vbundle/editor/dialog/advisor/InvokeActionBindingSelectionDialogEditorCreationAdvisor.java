/*
 * Configures the selection dialog that sets which binding an invoke action refers to, through the
 * binds-name feature. A validator accepts only control actions. findCurrent resolves the stored
 * name against the bindings of the page definition.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Advisor of the dialog that picks the action binding an invoke action runs; only action bindings
 * are accepted.
 */
public class InvokeActionBindingSelectionDialogEditorCreationAdvisor extends AbstractFeatureSelectionValueCreationAdvisor
{
  public InvokeActionBindingSelectionDialogEditorCreationAdvisor(DataBindingContext dialogContext, IPageDefinitionContext context,
                                                                 IActionBindingReference model, String helpId)
  {
    super(dialogContext, EditorLabelMessages.InvokeActionBindingSelectionDialogEditorCreationAdvisor_Title,
          EditorLabelMessages.InvokeActionBindingSelectionDialogEditorCreationAdvisor_Message, context, model,
          ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME, new IValidator()
          {
            public IStatus validate(Object value)
            {
              // Null and any non-action selection, such as an attribute or iterator binding, fail
              // with the NotAnAction error status.
              return value instanceof ICtrlAction ? Status.OK_STATUS
                                                  : new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                                                               EditorLabelMessages.InvokeActionBindingSelectionDialogEditorCreationAdvisor_NotAnAction);
            }
          }, helpId);
  }

  @Override
  protected Object findCurrent(String name)
  {
    // The context may have no page definition yet, so it is checked before its children are read.
    IPageDefinition pageDefinition = getContext().getPageDefinition();
    // Only children of the BINDING kind are searched, so a name that matches an executable is not
    // found here. Without a page definition the result is null.
    return pageDefinition != null ? DTRTObjectUtil.find(pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.BINDING), name) : null;
  }
}
