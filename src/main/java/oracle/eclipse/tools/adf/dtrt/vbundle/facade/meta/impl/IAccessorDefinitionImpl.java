/*
 * Implements the accessor definition by routing every getter and setter through EMF's reflective
 * eGet and eSet, using the matching feature literal from MetaPackage. No field is declared here,
 * so values are stored by the inherited machinery. Boolean getters cast the reflective result to
 * Boolean and unbox it, and reference getters cast it to the interface type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IStructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IAccessorDefinition</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class IAccessorDefinitionImpl extends IAttributeDefinitionImpl implements IAccessorDefinition {

	/**
	 * Protected, so only this package and subclasses can construct it directly; MetaFactory
	 * declares createIAccessorDefinition for making instances.
	 */
	protected IAccessorDefinitionImpl() {

		super();
	}

	/**
	 * Reflective eGet and eSet check features against this class, so it must return the accessor
	 * literal; a parent class would not list the accessor features, and EMF would reject them.
	 */
	@Override
	protected EClass eStaticClass() {

		return MetaPackage.Literals.IACCESSOR_DEFINITION;
	}

	@Override
	public boolean isCollection() {

		return (Boolean) eGet(MetaPackage.Literals.IACCESSOR_DEFINITION__COLLECTION, true);
	}

	@Override
	public void setCollection(boolean newCollection) {

		eSet(MetaPackage.Literals.IACCESSOR_DEFINITION__COLLECTION, newCollection);
	}

	@Override
	public boolean isScalarCollection() {

		return (Boolean) eGet(MetaPackage.Literals.IACCESSOR_DEFINITION__SCALAR_COLLECTION, true);
	}

	@Override
	public void setScalarCollection(boolean newScalarCollection) {

		eSet(MetaPackage.Literals.IACCESSOR_DEFINITION__SCALAR_COLLECTION, newScalarCollection);
	}

	/**
	 * The true argument makes EMF resolve a proxy before returning, so callers get the loaded
	 * structure instead of an unresolved placeholder.
	 */
	@Override
	public IStructureDefinition getStructure() {

		return (IStructureDefinition) eGet(MetaPackage.Literals.IACCESSOR_DEFINITION__STRUCTURE, true);
	}

	@Override
	public void setStructure(IStructureDefinition newStructure) {

		eSet(MetaPackage.Literals.IACCESSOR_DEFINITION__STRUCTURE, newStructure);
	}

	@Override
	public IStructureDefinition getCollectionStructure() {

		return (IStructureDefinition) eGet(MetaPackage.Literals.IACCESSOR_DEFINITION__COLLECTION_STRUCTURE, true);
	}

	@Override
	public void setCollectionStructure(IStructureDefinition newCollectionStructure) {

		eSet(MetaPackage.Literals.IACCESSOR_DEFINITION__COLLECTION_STRUCTURE, newCollectionStructure);
	}

	@Override
	public IAccessorDefinition getParentAccessor() {

		return (IAccessorDefinition) eGet(MetaPackage.Literals.IACCESSOR_DEFINITION__PARENT_ACCESSOR, true);
	}

	@Override
	public void setParentAccessor(IAccessorDefinition newParentAccessor) {

		eSet(MetaPackage.Literals.IACCESSOR_DEFINITION__PARENT_ACCESSOR, newParentAccessor);
	}

} // IAccessorDefinitionImpl
