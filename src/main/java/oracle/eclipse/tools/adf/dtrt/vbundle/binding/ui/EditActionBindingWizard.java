/*
 * A single-page wizard that lets the user edit an action binding's parameters. On finish, it
 * replaces the action's parameters with the list rebuilt by the page.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui;

import oracle.adfdt.model.objects.CtrlAction;
import oracle.binding.meta.OperationDefinition;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.Wizard;

public class EditActionBindingWizard extends Wizard {

	private EditParametersPage _editParamterPage;
	private final CtrlAction _action;
	private final OperationDefinition _operationDef;
	private IFile _file;

	public EditActionBindingWizard(CtrlAction action,
			OperationDefinition operationdef

	) {
		_action = action;
		_operationDef = operationdef;
	}

	public boolean performFinish() {
		_action.setParameters(_editParamterPage.getUpdatedNamedData());
		return true;
	}

	/**
	 * The bound file is read here, so setBoundedFile must be called before pages are added or the
	 * page receives a null file.
	 */
	@Override
	public void addPages() {
		_editParamterPage = new EditParametersPage(
				"editParameterPage", _action, _operationDef, _file);
		addPage(_editParamterPage);
	}

	@Override
	public String getWindowTitle() {
		return Messages.EditActionBindingWizard_title;
	}

	public void setBoundedFile(IFile boundedFile) {
		this._file = boundedFile;
	}
}
