package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationReturnDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IOperationReturnDefinition</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class IOperationReturnDefinitionImpl extends IParameterDefinitionImpl implements IOperationReturnDefinition {

	/**
	 * Adds no feature of its own: every value is inherited from the parameter definition and read
	 * through the store.
	 */
	protected IOperationReturnDefinitionImpl() {

		super();
	}

	/**
	 * Names the EClass whose features eGet and eSet resolve for instances of this class.
	 */
	@Override
	protected EClass eStaticClass() {

		return MetaPackage.Literals.IOPERATION_RETURN_DEFINITION;
	}

} // IOperationReturnDefinitionImpl
