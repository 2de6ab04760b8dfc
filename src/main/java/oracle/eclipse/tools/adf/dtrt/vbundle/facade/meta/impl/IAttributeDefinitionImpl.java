/*
 * Attribute metadata on top of the variable wrapper it extends: a read-only flag, a key flag and a
 * source type string, kept next to the inherited Java type string. Each getter reads its feature
 * with eGet, resolving proxies, and each setter writes it back with eSet, so the values live in
 * the object's store and not in fields.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IAttributeDefinition</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class IAttributeDefinitionImpl extends IVariableDefinitionImpl implements IAttributeDefinition {

	protected IAttributeDefinitionImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return MetaPackage.Literals.IATTRIBUTE_DEFINITION;
	}

	@Override
	public boolean isReadOnly() {

		// The store must return a non-null Boolean for this feature, since a null would throw on
		// unboxing; the same holds for isKey.
		return (Boolean) eGet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__READ_ONLY, true);
	}

	@Override
	public void setReadOnly(boolean newReadOnly) {

		eSet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__READ_ONLY, newReadOnly);
	}

	@Override
	public boolean isKey() {

		return (Boolean) eGet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__KEY, true);
	}

	@Override
	public void setKey(boolean newKey) {

		eSet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__KEY, newKey);
	}

	@Override
	public String getSourceTypeString() {

		return (String) eGet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__SOURCE_TYPE_STRING, true);
	}

	@Override
	public void setSourceTypeString(String newSourceTypeString) {

		eSet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__SOURCE_TYPE_STRING, newSourceTypeString);
	}

} // IAttributeDefinitionImpl
