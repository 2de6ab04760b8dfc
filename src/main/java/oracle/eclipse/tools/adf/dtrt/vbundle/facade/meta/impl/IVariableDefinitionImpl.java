/*
 * Adds to the named wrapper what a typed variable needs: its Java type as a string and the data
 * control definition it belongs to, both kept in the object's store through eGet and eSet.
 * IAttributeDefinitionImpl extends it with flags and a source type string.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IVariableDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IVariableDefinition</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class IVariableDefinitionImpl extends INamedDefinitionImpl implements IVariableDefinition {

	protected IVariableDefinitionImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return MetaPackage.Literals.IVARIABLE_DEFINITION;
	}

	@Override
	public String getJavaTypeString() {

		// The type is kept as text, not as a resolved class, so no class loading happens here.
		return (String) eGet(MetaPackage.Literals.IVARIABLE_DEFINITION__JAVA_TYPE_STRING, true);
	}

	@Override
	public void setJavaTypeString(String newJavaTypeString) {

		eSet(MetaPackage.Literals.IVARIABLE_DEFINITION__JAVA_TYPE_STRING, newJavaTypeString);
	}

	@Override
	public IDataControlDefinition getDataControlDefinition() {

		return (IDataControlDefinition) eGet(MetaPackage.Literals.IVARIABLE_DEFINITION__DATA_CONTROL_DEFINITION, true);
	}

	@Override
	public void setDataControlDefinition(IDataControlDefinition newDataControlDefinition) {

		eSet(MetaPackage.Literals.IVARIABLE_DEFINITION__DATA_CONTROL_DEFINITION, newDataControlDefinition);
	}

} // IVariableDefinitionImpl
