package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAccessorParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IAccessorParameterDefinition</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class IAccessorParameterDefinitionImpl extends IAccessorDefinitionImpl implements IAccessorParameterDefinition {

	protected IAccessorParameterDefinitionImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		// Reports the parameter subtype, and all features are inherited from the accessor class.
		return MetaPackage.Literals.IACCESSOR_PARAMETER_DEFINITION;
	}

} // IAccessorParameterDefinitionImpl
