/*
 * Base wrapper of a design-time definition. The definition type is read from and written to the
 * object's store, while the decorated definition is held in a plain field and exposed through
 * getAdapter.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.DtrtBoundEStoreEObjectImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IDefinition</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class IDefinitionImpl extends DtrtBoundEStoreEObjectImpl implements IDefinition {

	protected IDefinitionImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return MetaPackage.Literals.IDEFINITION;
	}

	@Override
	public int getDefinitionType() {

		// Unboxes the stored Integer, so the store must supply a value for this feature.
		return (Integer) eGet(MetaPackage.Literals.IDEFINITION__DEFINITION_TYPE, true);
	}

	@Override
	public void setDefinitionType(int newDefinitionType) {

		eSet(MetaPackage.Literals.IDEFINITION__DEFINITION_TYPE, newDefinitionType);
	}

	private Object decoratedObject;

	@Override
	public Object getDecoratedObject() {

		return decoratedObject;
	}

	@Override
	public void setDecoratedObject(Object newDecoratedObject) {

		decoratedObject = newDecoratedObject;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Object getAdapter(Class adapter) {

		// Asking for a type the decorated object is an instance of, such as Definition, returns
		// that object itself; a null decorated object fails isInstance and falls through to the
		// adapter manager.
		return adapter.isInstance(decoratedObject) ? decoratedObject : Platform.getAdapterManager().getAdapter(this, adapter);
	}

} // IDefinitionImpl
