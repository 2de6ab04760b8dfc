/*
 * Abstract base for element objects that adds nothing to its superclass but its EClass;
 * GenericAttrImpl and ICtrlHierAttributeItemImpl extend it and add their own features and icons.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IBaseElementObject</b></em>'.
 */
public abstract class IBaseElementObjectImpl extends IBaseObjectImpl implements IBaseElementObject {

	protected IBaseElementObjectImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.IBASE_ELEMENT_OBJECT;
	}

} // IBaseElementObjectImpl
