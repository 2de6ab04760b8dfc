/*
 * Describes an operation of a design-time structure: its parameters as a definition container, its
 * return definition, a numeric id, the data control it belongs to, and three flags (static, method
 * and constructor). Name, full name and properties come from the named wrapper it extends. Each
 * accessor is a single eGet or eSet on the store using the operation's own features, so
 * getDataControlDefinition here reads a different feature from the same-named getters of
 * structures and variables.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationReturnDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IOperationDefinition</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class IOperationDefinitionImpl extends INamedDefinitionImpl implements IOperationDefinition {

	protected IOperationDefinitionImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return MetaPackage.Literals.IOPERATION_DEFINITION;
	}

	@Override
	public IDefinitionContainer getOperationParameters() {

		// Parameters come back as an IDefinitionContainer, so they are looked up with find or
		// walked with iterator.
		return (IDefinitionContainer) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_PARAMETERS, true);
	}

	@Override
	public void setOperationParameters(IDefinitionContainer newOperationParameters) {

		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_PARAMETERS, newOperationParameters);
	}

	@Override
	public IOperationReturnDefinition getOperationReturnType() {

		// The implementation of the return definition extends the parameter wrapper, so it also
		// carries the attribute flags and the Java type string of its superclasses.
		return (IOperationReturnDefinition) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_RETURN_TYPE, true);
	}

	@Override
	public void setOperationReturnType(IOperationReturnDefinition newOperationReturnType) {

		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_RETURN_TYPE, newOperationReturnType);
	}

	@Override
	public int getOperationId() {

		// Unboxed from the stored Integer, so the store must hold a value for this feature.
		return (Integer) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_ID, true);
	}

	@Override
	public void setOperationId(int newOperationId) {

		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_ID, newOperationId);
	}

	@Override
	public IDataControlDefinition getDataControlDefinition() {

		return (IDataControlDefinition) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__DATA_CONTROL_DEFINITION, true);
	}

	@Override
	public void setDataControlDefinition(IDataControlDefinition newDataControlDefinition) {

		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__DATA_CONTROL_DEFINITION, newDataControlDefinition);
	}

	@Override
	public boolean isStatic() {

		return (Boolean) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__STATIC, true);
	}

	@Override
	public void setStatic(boolean newStatic) {

		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__STATIC, newStatic);
	}

	@Override
	public boolean isMethod() {

		// The three flags are separate features, and this class sets no relation between them;
		// each one is read on its own.
		return (Boolean) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__METHOD, true);
	}

	@Override
	public void setMethod(boolean newMethod) {

		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__METHOD, newMethod);
	}

	@Override
	public boolean isConstructor() {

		return (Boolean) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__CONSTRUCTOR, true);
	}

	@Override
	public void setConstructor(boolean newConstructor) {

		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__CONSTRUCTOR, newConstructor);
	}

} // IOperationDefinitionImpl
