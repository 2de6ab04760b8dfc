package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.ArrayList;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrlHier</b></em>'.
 */
public class ICtrlHierImpl extends ICtrlValueImpl implements ICtrlHier {

	protected ICtrlHierImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_HIER;
	}

	@Override
	public String getCustomDialogToolTipText() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_HIER__CUSTOM_DIALOG_TOOL_TIP_TEXT, true);
	}

	@Override
	public void setCustomDialogToolTipText(String newCustomDialogToolTipText) {

		eSet(ExecutablePackage.Literals.ICTRL_HIER__CUSTOM_DIALOG_TOOL_TIP_TEXT, newCustomDialogToolTipText);
	}

	@Override
	public ArrayList getTypeBindings() {

		return (ArrayList) eGet(ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS, true);
	}

	@Override
	public void setTypeBindings(ArrayList newTypeBindings) {

		eSet(ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS, newTypeBindings);
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<ICtrlHierTypeBinding> getNodeDefinitions() {

		return (EList<ICtrlHierTypeBinding>) eGet(ExecutablePackage.Literals.ICTRL_HIER__NODE_DEFINITIONS, true);
	}

	@Override
	public ICtrlHierTypeBinding getPrimary() {

		TreeBindingUtil.NodeInfo primary = TreeBindingUtil.INSTANCE.getClosure(this).getPrimary();
		return primary != null ? primary.getBinding() : null;
	}

} // ICtrlHierImpl
