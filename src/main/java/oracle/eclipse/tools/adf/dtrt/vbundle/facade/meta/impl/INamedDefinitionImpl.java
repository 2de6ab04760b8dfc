package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import java.util.Hashtable;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>INamedDefinition</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class INamedDefinitionImpl extends IDefinitionImpl implements INamedDefinition {

	protected INamedDefinitionImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return MetaPackage.Literals.INAMED_DEFINITION;
	}

	@Override
	public IDefinition getDefinitionParent() {

		return (IDefinition) eGet(MetaPackage.Literals.INAMED_DEFINITION__DEFINITION_PARENT, true);
	}

	@Override
	public void setDefinitionParent(IDefinition newDefinitionParent) {

		eSet(MetaPackage.Literals.INAMED_DEFINITION__DEFINITION_PARENT, newDefinitionParent);
	}

	@Override
	public String getName() {

		// With no decorated object the store has nothing to read, so the locally saved name is
		// returned.
		return getDecoratedObject() == null ? unresolvedName : (String) eGet(MetaPackage.Literals.INAMED_DEFINITION__NAME, true);
	}

	@Override
	public void setName(String newName) {

		// An unresolved definition keeps its name locally instead of writing it to the store.
		if (getDecoratedObject() == null) {
			unresolvedName = newName;
		} else {
			eSet(MetaPackage.Literals.INAMED_DEFINITION__NAME, newName);
		}
	}

	@Override
	public String getFullName() {

		// Falls back to the same unresolved name as getName, so both return the same text when
		// unresolved.
		return getDecoratedObject() == null ? unresolvedName : (String) eGet(MetaPackage.Literals.INAMED_DEFINITION__FULL_NAME, true);
	}

	@Override
	public void setFullName(String newFullName) {

		// Unlike setName, this always writes through the store, even when no object is decorated.
		eSet(MetaPackage.Literals.INAMED_DEFINITION__FULL_NAME, newFullName);
	}

	@Override
	public Hashtable<?, ?> getProperties() {

		return (Hashtable<?, ?>) eGet(MetaPackage.Literals.INAMED_DEFINITION__PROPERTIES, true);
	}

	@Override
	public void setProperties(Hashtable<?, ?> newProperties) {

		eSet(MetaPackage.Literals.INAMED_DEFINITION__PROPERTIES, newProperties);
	}

	@Override
	public boolean isResolved() {

		// A definition created only from a name that matched nothing has no decorated object.
		return getDecoratedObject() instanceof NamedDefinition;
	}

	/**
	 * Name of a definition that could not be resolved; used only while no object is decorated.
	 */
	private String unresolvedName;

	@Override
	public Object getProperty(String propertyName) {

		// Null when the decorated object is missing or is not a NamedDefinition.
		return getDecoratedObject() instanceof NamedDefinition ? ((NamedDefinition) getDecoratedObject()).getProperty(propertyName) : null;
	}

} // INamedDefinitionImpl
