/*
 * Implements an accessor iterator, an iterator binding that also records a master iterator, a bean
 * class and a dialog tooltip. Every accessor delegates to the reflective eGet and eSet with the
 * feature literal and stores nothing in fields. The master is kept twice, as a binding name string
 * and as an IteratorBinding reference, in two separate features. This class does not derive one
 * from the other, so a caller that changes one must change the other itself.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IAccessorIterator</b></em>'.
 */
public class IAccessorIteratorImpl extends IteratorBindingImpl implements IAccessorIterator {

	protected IAccessorIteratorImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.IACCESSOR_ITERATOR;
	}

	@Override
	public String getMasterIteratorBinding() {

		return (String) eGet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING, true);
	}

	@Override
	public void setMasterIteratorBinding(String newMasterIteratorBinding) {

		eSet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING, newMasterIteratorBinding);
	}

	/**
	 * eGet is called with resolve true, so a proxy reference is resolved before the cast to
	 * IteratorBinding.
	 */
	@Override
	public IteratorBinding getMasterIterator() {

		return (IteratorBinding) eGet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR, true);
	}

	@Override
	public void setMasterIterator(IteratorBinding newMasterIterator) {

		eSet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR, newMasterIterator);
	}

	@Override
	public String getBeanClass() {

		return (String) eGet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__BEAN_CLASS, true);
	}

	@Override
	public void setBeanClass(String newBeanClass) {

		eSet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__BEAN_CLASS, newBeanClass);
	}

	@Override
	public String getCustomDialogToolTipText() {

		return (String) eGet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__CUSTOM_DIALOG_TOOL_TIP_TEXT, true);
	}

	@Override
	public void setCustomDialogToolTipText(String newCustomDialogToolTipText) {

		eSet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__CUSTOM_DIALOG_TOOL_TIP_TEXT, newCustomDialogToolTipText);
	}

} // IAccessorIteratorImpl
