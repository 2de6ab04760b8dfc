package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl.MetaFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model.
 *
 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage
 * @generated
 */
public interface MetaFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	MetaFactory eINSTANCE = MetaFactoryImpl.init();

	IAccessorDefinition createIAccessorDefinition();

	IAccessorParameterDefinition createIAccessorParameterDefinition();

	IAttributeDefinition createIAttributeDefinition();

	IDataControlDefinition createIDataControlDefinition();

	IDefinition createIDefinition();

	IDefinitionContainer createIDefinitionContainer();

	INamedDefinition createINamedDefinition();

	IOperationDefinition createIOperationDefinition();

	IOperationReturnDefinition createIOperationReturnDefinition();

	IParameterDefinition createIParameterDefinition();

	IStructureDefinition createIStructureDefinition();

	IVariableDefinition createIVariableDefinition();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @return the package supported by this factory.
	 * @generated
	 */
	MetaPackage getMetaPackage();

} // MetaFactory
