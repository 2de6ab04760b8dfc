/*
 * Wraps a design-time DefinitionContainer so its members can be looked up and walked as
 * IDefinition model objects. The container is held in a plain field set through
 * setDecoratedObject, and it must be set before find or iterator is called, because both cast it
 * to DefinitionContainer. Each member is turned into a wrapper by the translator and given this
 * container's store, so wrappers read their values the same way the container does. The empty flag
 * is a store feature and is not computed from the members.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.DtrtBoundEStoreEObjectImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;

/**
 * An implementation of the model object '<em><b>IDefinitionContainer</b></em>'. Its values are read from the
 * decorated design-time definition through the object's store.
 */
public class IDefinitionContainerImpl extends DtrtBoundEStoreEObjectImpl implements IDefinitionContainer, DecoratingObject {

	protected IDefinitionContainerImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return MetaPackage.Literals.IDEFINITION_CONTAINER;
	}

	@Override
	public boolean isEmpty() {

		return (Boolean) eGet(MetaPackage.Literals.IDEFINITION_CONTAINER__EMPTY, true);
	}

	@Override
	public void setEmpty(boolean newEmpty) {

		eSet(MetaPackage.Literals.IDEFINITION_CONTAINER__EMPTY, newEmpty);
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

	/**
	 * Wraps the design-time definition found under the id; null when there is none.
	 */
	@Override
	public IDefinition find(String definitionId) {

		Object definition = ((DefinitionContainer) decoratedObject).find(definitionId);
		// An unknown id, or a member that is not a Definition, gives null; each call makes a new
		// wrapper.
		return definition instanceof Definition ? wrap((Definition) definition) : null;
	}

	/**
	 * Iterates over wrappers of the contained design-time definitions, in their order.
	 */
	@Override
	public Iterator<?> iterator() {

		// The members are copied into a new list up front, so the returned iterator is a snapshot:
		// removing through it leaves the design-time container untouched, and members that are not
		// Definitions are skipped.
		List<IDefinition> definitions = new ArrayList<IDefinition>();
		for (Iterator<?> it = ((DefinitionContainer) decoratedObject).iterator(); it.hasNext();) {
			Object definition = it.next();
			if (definition instanceof Definition) {
				definitions.add(wrap((Definition) definition));
			}
		}
		return definitions.iterator();
	}

	private IDefinition wrap(Definition definition) {

		IDefinition wrapper = EMFObjectTranslator.INSTANCE.create(definition);
		// Only store-backed wrappers can share the store; any other wrapper is returned as
		// created.
		if (wrapper instanceof EStoreEObjectImpl) {
			((EStoreEObjectImpl) wrapper).eSetStore(eStore());
		}
		return wrapper;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Object getAdapter(Class adapter) {

		// Unlike IDefinitionImpl, the decorated container itself is never returned; every request
		// goes to the platform adapter manager.
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

} // IDefinitionContainerImpl
