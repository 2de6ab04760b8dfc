/*
 * Describes a design-time structure through five definition containers (attributes, accessors,
 * operations, constructor operations and criteria) plus the data control it belongs to. Name, full
 * name and properties come from the named wrapper it extends. Each getter is a resolving eGet on
 * the store and each setter is an eSet, so no value is cached in the object. A data control
 * definition points back to its structure through a feature of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IStructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IStructureDefinition</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class IStructureDefinitionImpl extends INamedDefinitionImpl implements IStructureDefinition {

	protected IStructureDefinitionImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return MetaPackage.Literals.ISTRUCTURE_DEFINITION;
	}

	@Override
	public IDefinitionContainer getAttributeDefinitions() {

		// Each category is read from its own feature, so the five containers are fetched and
		// replaced independently of one another.
		return (IDefinitionContainer) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__ATTRIBUTE_DEFINITIONS, true);
	}

	@Override
	public void setAttributeDefinitions(IDefinitionContainer newAttributeDefinitions) {

		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__ATTRIBUTE_DEFINITIONS, newAttributeDefinitions);
	}

	@Override
	public IDefinitionContainer getAccessorDefinitions() {

		return (IDefinitionContainer) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__ACCESSOR_DEFINITIONS, true);
	}

	@Override
	public void setAccessorDefinitions(IDefinitionContainer newAccessorDefinitions) {

		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__ACCESSOR_DEFINITIONS, newAccessorDefinitions);
	}

	@Override
	public IDefinitionContainer getOperationDefinitions() {

		return (IDefinitionContainer) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__OPERATION_DEFINITIONS, true);
	}

	@Override
	public void setOperationDefinitions(IDefinitionContainer newOperationDefinitions) {

		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__OPERATION_DEFINITIONS, newOperationDefinitions);
	}

	@Override
	public IDefinitionContainer getConstructorOperationDefinitions() {

		// Constructor operations are kept in a container apart from getOperationDefinitions, even
		// though each operation wrapper also has its own constructor flag.
		return (IDefinitionContainer) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__CONSTRUCTOR_OPERATION_DEFINITIONS, true);
	}

	@Override
	public void setConstructorOperationDefinitions(IDefinitionContainer newConstructorOperationDefinitions) {

		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__CONSTRUCTOR_OPERATION_DEFINITIONS, newConstructorOperationDefinitions);
	}

	@Override
	public IDefinitionContainer getCriteriaDefinitions() {

		return (IDefinitionContainer) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__CRITERIA_DEFINITIONS, true);
	}

	@Override
	public void setCriteriaDefinitions(IDefinitionContainer newCriteriaDefinitions) {

		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__CRITERIA_DEFINITIONS, newCriteriaDefinitions);
	}

	@Override
	public IDataControlDefinition getDataControlDefinition() {

		// This feature belongs to the structure class; it is not the one read by the same-named
		// getters of operations and variables.
		return (IDataControlDefinition) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__DATA_CONTROL_DEFINITION, true);
	}

	@Override
	public void setDataControlDefinition(IDataControlDefinition newDataControlDefinition) {

		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__DATA_CONTROL_DEFINITION, newDataControlDefinition);
	}

} // IStructureDefinitionImpl
