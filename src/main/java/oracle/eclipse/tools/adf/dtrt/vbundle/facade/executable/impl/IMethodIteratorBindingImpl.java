/*
 * Model object for an iterator binding fed by a method. It inherits the iterator properties and
 * the data control lookup of the iterator binding base class and adds a bean class name, a custom
 * dialog tooltip text and the method action. All three are stored features read reflectively with
 * eGet; only the first two are written here, with eSet.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IMethodIteratorBinding</b></em>'.
 */
public class IMethodIteratorBindingImpl extends IteratorBindingImpl implements IMethodIteratorBinding {

	protected IMethodIteratorBindingImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING;
	}

	@Override
	public String getBeanClassName() {

		return (String) eGet(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME, true);
	}

	@Override
	public void setBeanClassName(String newBeanClassName) {

		eSet(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME, newBeanClassName);
	}

	@Override
	public String getCustomDialogToolTipText() {

		return (String) eGet(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__CUSTOM_DIALOG_TOOL_TIP_TEXT, true);
	}

	@Override
	public void setCustomDialogToolTipText(String newCustomDialogToolTipText) {

		eSet(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__CUSTOM_DIALOG_TOOL_TIP_TEXT, newCustomDialogToolTipText);
	}

	@Override
	public ICtrlAction getMethodAction() {

		// The method action is only read here; the resolve flag loads a proxy before the cast to
		// ICtrlAction.
		return (ICtrlAction) eGet(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION, true);
	}

} // IMethodIteratorBindingImpl
