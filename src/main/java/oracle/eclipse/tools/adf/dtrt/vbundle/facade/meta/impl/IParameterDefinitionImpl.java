package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IParameterDefinition</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class IParameterDefinitionImpl extends IAttributeDefinitionImpl implements IParameterDefinition {

	protected IParameterDefinitionImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return MetaPackage.Literals.IPARAMETER_DEFINITION;
	}

	@Override
	public boolean isAccessor() {

		// eGet with resolve set to true reads the value through the store of the decorated
		// definition; the cast unboxes it to a primitive.
		return (Boolean) eGet(MetaPackage.Literals.IPARAMETER_DEFINITION__ACCESSOR, true);
	}

	@Override
	public void setAccessor(boolean newAccessor) {

		// Writes through eSet, so the value goes to the store and not to a field of this object.
		eSet(MetaPackage.Literals.IPARAMETER_DEFINITION__ACCESSOR, newAccessor);
	}

} // IParameterDefinitionImpl
