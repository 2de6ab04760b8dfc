/*
 * Answers every EMF store call for facade objects through one EStoreDtrtBindingAdapter. Reads go
 * through read, which returns a ReadResult, and single-value writes go through setFeature. All
 * list queries go through list, which treats any value that is not a List as empty, while add,
 * remove, move and clear throw. get alone post-processes a result, swapping in the manager's data
 * control and wrapping it with the translator. The container is not stored: it is derived from the
 * object's IObject parent and that parent's containment references.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.objects.DataControl;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Store of the facade objects: every read and write is delegated to the design-time object the
 * facade object decorates. Lists are read-only views; single values can be set and unset.
 */
public class DtrtDelegatingEStore implements InternalEObject.EStore {

	private final EMFObjectTranslator factory;

	private final EStoreDtrtBindingAdapter adapter;

	public DtrtDelegatingEStore(final EMFObjectTranslator factory) {

		this.factory = factory;
		// The adapter is handed this store plus the shared exception handler and extended metadata
		// singletons, so one adapter serves every object of this store, and the translator is
		// shared between the two.
		adapter = new EStoreDtrtBindingAdapter(factory, this, ExceptionHandler.INSTANCE, ExtendedMetaData.INSTANCE);
	}

	private ReadResult read(InternalEObject object, EStructuralFeature feature, int index) {

		// Every object passed to the value methods must be a DecoratingObject; any other object
		// fails here with a ClassCastException.
		return adapter.getFeature((DecoratingObject) object, feature, index);
	}

	private List<?> list(InternalEObject object, EStructuralFeature feature) {

		Object value = read(object, feature, NO_INDEX).getValue();
		// A null, an array or a single value all read as an empty list, so size gives 0, contains
		// gives false and indexOf gives -1 for them.
		return value instanceof List<?> ? (List<?>) value : Collections.emptyList();
	}

	/**
	 * An ADF data control is handed out as the data control object of the one its manager knows
	 * under its id.
	 */
	public Object get(InternalEObject object, EStructuralFeature feature, int index) {

		Object value = read(object, feature, index).getValue();
		if (value instanceof DataControl) {
			IDTRTManager manager = DTRTvUtil.getManager(object);
			// With no manager, or no data control under that id, the value read is wrapped as it
			// is.
			DataControl known = manager != null ? manager.getDataControlByPath(((DataControl) value).getId()) : null;
			return factory.createDataControl(known != null ? known : (DataControl) value);
		}
		return value;
	}

	public Object set(InternalEObject object, EStructuralFeature feature, int index, Object value) {

		return adapter.setFeature((DecoratingObject) object, feature, index, value);
	}

	public boolean isSet(InternalEObject object, EStructuralFeature feature) {

		// A many-valued feature counts as set only when its list has elements; a single one counts
		// as set for both SET_VALID and SET_INVALID.
		if (feature.isMany()) {
			return !list(object, feature).isEmpty();
		}
		return read(object, feature, NO_INDEX).getSetStatus() != ReadResult.SetStatus.UNSET;
	}

	public void unset(InternalEObject object, EStructuralFeature feature) {

		// Unset writes the feature's default value through the same adapter path as set, at
		// EStore.NO_INDEX.
		adapter.setFeature((DecoratingObject) object, feature, NO_INDEX, feature.getDefaultValue());
	}

	public boolean isEmpty(InternalEObject object, EStructuralFeature feature) {

		return list(object, feature).isEmpty();
	}

	public int size(InternalEObject object, EStructuralFeature feature) {

		return list(object, feature).size();
	}

	public boolean contains(InternalEObject object, EStructuralFeature feature, Object value) {

		return list(object, feature).contains(value);
	}

	public int indexOf(InternalEObject object, EStructuralFeature feature, Object value) {

		return list(object, feature).indexOf(value);
	}

	public int lastIndexOf(InternalEObject object, EStructuralFeature feature, Object value) {

		return list(object, feature).lastIndexOf(value);
	}

	/**
	 * Lists read from design-time objects are copies, so they cannot be changed through the store.
	 */
	public void add(InternalEObject object, EStructuralFeature feature, int index, Object value) {

		// The exception message is only the feature name.
		throw new UnsupportedOperationException(feature.getName());
	}

	public Object remove(InternalEObject object, EStructuralFeature feature, int index) {

		throw new UnsupportedOperationException(feature.getName());
	}

	public Object move(InternalEObject object, EStructuralFeature feature, int targetIndex, int sourceIndex) {

		throw new UnsupportedOperationException(feature.getName());
	}

	public void clear(InternalEObject object, EStructuralFeature feature) {

		throw new UnsupportedOperationException(feature.getName());
	}

	public Object[] toArray(InternalEObject object, EStructuralFeature feature) {

		return list(object, feature).toArray();
	}

	public <T> T[] toArray(InternalEObject object, EStructuralFeature feature, T[] array) {

		return list(object, feature).toArray(array);
	}

	public int hashCode(InternalEObject object, EStructuralFeature feature) {

		// The hash follows the List contract, so a feature read as empty hashes to 1, like any
		// empty list.
		return list(object, feature).hashCode();
	}

	/**
	 * The container is the facade parent when it is an EMF object with a containment reference
	 * that can hold the object.
	 */
	public InternalEObject getContainer(InternalEObject object) {

		// A non-null containing feature already proves the object is an IObject whose parent is an
		// InternalEObject, so both casts hold.
		return getContainingFeature(object) != null ? (InternalEObject) ((IObject) object).getParent() : null;
	}

	public EStructuralFeature getContainingFeature(InternalEObject object) {

		Object parent = object instanceof IObject ? ((IObject) object).getParent() : null;
		if (parent instanceof InternalEObject) {
			// The first containment reference in getEAllContainments order whose type accepts the
			// object wins, so a parent with two fitting references always reports the earlier one.
			for (EReference reference : ((InternalEObject) parent).eClass().getEAllContainments()) {
				if (reference.getEReferenceType().isInstance(object)) {
					return reference;
				}
			}
		}
		return null;
	}

	public EObject create(EClass eClass) {

		// New objects come from the factory of the class's own package, not from the translator.
		return eClass.getEPackage().getEFactoryInstance().create(eClass);
	}
}
