/*
 * Model object for a tree binding rule of a hierarchical control binding, built on the value
 * binding base class. Each property, including the attributes object and the accessor names array,
 * is read with eGet and written with eSet against the ExecutablePackage feature literals. Values
 * therefore go through EMF's reflective path and whatever store backs the object, and any eSet
 * override in the class hierarchy sees each write.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrlHierTypeBinding</b></em>'.
 */
public class ICtrlHierTypeBindingImpl extends ICtrlValueImpl implements ICtrlHierTypeBinding {

	protected ICtrlHierTypeBindingImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING;
	}

	@Override
	public String getTypebindingName() {

		// The true flag asks eGet to resolve proxies; the cast passes a null through, so an unset
		// name comes back as null.
		return (String) eGet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__TYPEBINDING_NAME, true);
	}

	@Override
	public void setTypebindingName(String newTypebindingName) {

		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__TYPEBINDING_NAME, newTypebindingName);
	}

	@Override
	public String getViewDefName() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__VIEW_DEF_NAME, true);
	}

	@Override
	public void setViewDefName(String newViewDefName) {

		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__VIEW_DEF_NAME, newViewDefName);
	}

	@Override
	public ICtrlHierTypeBindingAttributes getAttributes() {

		// Resolving loads a proxy attributes object before the cast; a value of any other type
		// would throw ClassCastException.
		return (ICtrlHierTypeBindingAttributes) eGet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__ATTRIBUTES, true);
	}

	@Override
	public void setAttributes(ICtrlHierTypeBindingAttributes newAttributes) {

		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__ATTRIBUTES, newAttributes);
	}

	@Override
	public String[] getAccessorNamesArray() {

		return (String[]) eGet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__ACCESSOR_NAMES_ARRAY, true);
	}

	@Override
	public void setAccessorNamesArray(String[] newAccessorNamesArray) {

		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__ACCESSOR_NAMES_ARRAY, newAccessorNamesArray);
	}

} // ICtrlHierTypeBindingImpl
