package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IStructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IDataControlDefinition</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class IDataControlDefinitionImpl extends INamedDefinitionImpl implements IDataControlDefinition {

	protected IDataControlDefinitionImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		// Returns the data control EClass, which holds the structure feature read below.
		return MetaPackage.Literals.IDATA_CONTROL_DEFINITION;
	}

	@Override
	public IStructureDefinition getStructure() {

		// Passing true resolves a proxy before the cast.
		return (IStructureDefinition) eGet(MetaPackage.Literals.IDATA_CONTROL_DEFINITION__STRUCTURE, true);
	}

	@Override
	public void setStructure(IStructureDefinition newStructure) {

		eSet(MetaPackage.Literals.IDATA_CONTROL_DEFINITION__STRUCTURE, newStructure);
	}

} // IDataControlDefinitionImpl
