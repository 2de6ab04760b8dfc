/*
 * Edits a list-valued object property one element at a time. Each operation comes as a pair: a
 * validate method that checks the context, that the property belongs to the object and is not
 * read-only, and the index and element; then a method that casts the object, lets the subclass's
 * do method change the model and finally clears the cached property value and fires a set event
 * with the old and new values. Unless a subclass overrides doAdd, doRemove or doReorder, those
 * operations throw.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Base of the multi-value handlers: checks the context, the object, the index and the element,
 * lets the subclass change the model, then refreshes the property's value and tells its listeners.
 */
public abstract class BaseMultiValueHandler<O extends IObject> implements IMultiValueHandler {

    /**
     * The property being edited; its object type is used to cast objects and its value is read
     * again after each change.
     */
    private final BaseObjectProperty<? super O> property;

    protected BaseMultiValueHandler(BaseObjectProperty<? super O> property) {
        this.property = property;
    }

    public final IObjectProperty getObjectProperty() {
        return property;
    }

    @SuppressWarnings("unchecked")
    private O toObject(IObject object) {
        // Class.cast throws ClassCastException for an object of another type, so add, remove and
        // reorder fail before changing anything.
        return (O)property.getObjectType().cast(object);
    }

    /**
     * The base check only requires a context; subclasses may add more, and validateObject runs it
     * first.
     */
    protected IStatus validateContext(IOEPEContext context) {
        return context == null ? DTRTUtil.createErrorStatus(ObjectMessages.noContext) : Status.OK_STATUS;
    }

    /**
     * Reordering is allowed by default, but doReorder still throws unless a subclass overrides it.
     */
    protected boolean isReorderSupported(IOEPEContext context, IObject object) {
        return true;
    }

    /**
     * Tells whether the whole value may be replaced: only when the property is not read-only for
     * the object.
     */
    protected boolean isSetSupported(IOEPEContext context, IObject object) {
        return !property.isReadOnly(context, object);
    }

    protected IStatus validateElementToAdd(IOEPEContext context, O object, Object element) {
        return Status.OK_STATUS;
    }

    /**
     * Shared first step of every validate method: context, then ownership, then read-only,
     * returning the first failure.
     */
    private IStatus validateObject(IOEPEContext context, IObject object) {
        IStatus status = validateContext(context);
        if (!status.isOK()) {
            return status;
        }
        if (!property.isPropertyOf(object)) {
            return DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.notPropertyOf, property.getLabel(), object));
        }
        // isSetSupported is about replacing the whole list: the elements change one at a time
        // unless the property is read-only
        if (property.isReadOnly(context, object)) {
            return DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.readOnly, property.getLabel()));
        }
        return Status.OK_STATUS;
    }

    /**
     * A value that is not a collection, such as null, counts as an empty list.
     */
    private int size(IOEPEContext context, IObject object) {
        Object value = property.getValue(context, object);
        return value instanceof Collection<?> ? ((Collection<?>)value).size() : 0;
    }

    public final IStatus validateAdd(IOEPEContext context, IObject object, Object element, int index) {
        IStatus status = validateObject(context, object);
        if (!status.isOK()) {
            return status;
        }
        // Index -1 means append; with two elements, -1, 0, 1 and 2 pass and 3 is refused.
        if (index < -1 || index > size(context, object)) {
            return DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidIndex, index));
        }
        // A null element is refused before the type check, then the subclass may refuse more.
        if (element == null || !property.getType().isInstance(element)) {
            return DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidValueType, element, property.getLabel()));
        }
        return validateElementToAdd(context, toObject(object), element);
    }

    public final int add(IOEPEExecutableContext context, IObject object, Object element, int index) throws Exception {
        O typedObject = toObject(object);
        // The index returned by doAdd is passed on, so callers learn where the element landed even
        // when -1 asked for an append.
        int addedIndex = doAdd(context, typedObject, element, index);
        changed(context, typedObject);
        return addedIndex;
    }

    /**
     * Adds the element; unless overridden the values cannot be added to.
     */
    protected int doAdd(IOEPEExecutableContext context, O object, Object element, int index) throws Exception {
        throw new UnsupportedOperationException(NLS.bind(ObjectMessages.readOnly, property.getLabel()));
    }

    public final IStatus validateRemove(IOEPEContext context, IObject object, int index, Object element) {
        IStatus status = validateObject(context, object);
        if (!status.isOK()) {
            return status;
        }
        Object value = property.getValue(context, object);
        List<?> list = value instanceof List<?> ? (List<?>)value : null;
        // A non-negative index must be within the list; a negative index switches to looking the
        // element up, so removing x at -1 passes only if x is in the list.
        if (list == null || (index >= 0 ? index >= list.size() : !list.contains(element))) {
            return DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidIndex, index));
        }
        return Status.OK_STATUS;
    }

    public final Pair<?, Integer> remove(IOEPEExecutableContext context, IObject object, int index, Object element)
        throws Exception {
        O typedObject = toObject(object);
        Pair<?, Integer> removed = doRemove(context, typedObject, index, element);
        changed(context, typedObject);
        return removed;
    }

    /**
     * Removes the element; unless overridden the values cannot be removed from.
     */
    protected Pair<?, Integer> doRemove(IOEPEExecutableContext context, O object, int index, Object element)
        throws Exception {
        throw new UnsupportedOperationException(NLS.bind(ObjectMessages.readOnly, property.getLabel()));
    }

    public final IStatus validateReorder(IOEPEContext context, IObject object, Object element, int oldIndex,
                                         int newIndex) {
        IStatus status = validateObject(context, object);
        if (!status.isOK()) {
            return status;
        }
        if (!isReorderSupported(context, object)) {
            return DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.reorderNotSupported, property.getLabel()));
        }
        int size = size(context, object);
        // With three elements, newIndex must be 0 to 2 and oldIndex below 3.
        if (newIndex < 0 || newIndex >= size || oldIndex >= size) {
            return DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidIndex, newIndex));
        }
        return Status.OK_STATUS;
    }

    public final int reorder(IOEPEExecutableContext context, IObject object, Object element, int oldIndex,
                             int newIndex) throws Exception {
        O typedObject = toObject(object);
        int previousIndex = doReorder(context, typedObject, element, oldIndex, newIndex);
        changed(context, typedObject);
        return previousIndex;
    }

    /**
     * Moves the element; refused unless the subclass supports reordering.
     */
    protected int doReorder(IOEPEExecutableContext context, O object, Object element, int oldIndex, int newIndex)
        throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * Inserts the element into the list at the index; a negative index or one past the end
     * appends it.
     * @return the index the element was inserted at
     */
    protected static <T> int add(List<T> list, T element, int index) {
        // A negative or too large index appends: with [a, b], index 5 adds at 2 and returns 2,
        // index 1 inserts at 1 and returns 1.
        if (index < 0 || index >= list.size()) {
            list.add(element);
            return list.size() - 1;
        }
        list.add(index, element);
        return index;
    }

    /**
     * @return the element removed from the index of the list
     */
    protected static <T> T remove(List<T> list, int index) {
        return list.remove(index);
    }

    /**
     * Moves the element at the index to the new index, which is clamped to the list.
     */
    protected static <T> void reorder(List<T> list, int index, int newIndex) {
        if (index != newIndex) {
            T element = list.remove(index);
            // After the removal the list is one shorter, so newIndex is clamped to the new size:
            // moving index 0 to 2 in [a, b, c] gives [b, c, a].
            list.add(Math.max(0, Math.min(newIndex, list.size())), element);
        }
    }

    @SuppressWarnings("unchecked")
    private void changed(IOEPEExecutableContext context, O object) {
        // The old value is read before unsetCachedValue and the new one after it, so the event
        // reports the value from before the cache was cleared against the one read after.
        Object oldValue = property.getValue(context, object);
        ((BaseObjectProperty<O>)property).unsetCachedValue(object);
        property.fireSet(context, object, oldValue, property.getValue(context, object));
    }
}
