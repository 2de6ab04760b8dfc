/*
 * Implements the read, write, notify and validate cycle shared by all object properties, leaving
 * subclasses to supply the object type, doGetValue and doSetValue. getValue answers from a
 * per-object cache when it holds an entry, otherwise calls doGetValue and stores the result.
 * setValue goes through isSetSupported, reads the old value, calls doSetValue, drops the cached
 * value, runs the handleSet hook and then tells each listener. validateValue and
 * validateCurrentValue gather their findings in a MultiStatus labelled with the property label,
 * turning exceptions into error statuses.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Base of the object properties. The value of an object is read by {@link #doGetValue} and kept
 * until it is set or {@link #unsetCachedValue unset} (unless {@link #isCacheValues()} is false),
 * and written by {@link #doSetValue}; listeners are told of every change.
 */
public abstract class BaseObjectProperty<O extends IObject> implements IObjectProperty {

    /**
     * May be null; it serves as descriptor label, widget label, status message and toString.
     */
    private final String label;
    /**
     * Built on the first getDescriptor call and reused afterwards, so a tooltip that
     * getToolTipText returns differently later is not picked up.
     */
    private BaseDescriptor descriptor;
    /**
     * Weak keys let an entry go once its object is no longer referenced elsewhere; null values are
     * stored too, so getValue tests containsKey rather than a null result to tell a cached null
     * from a missing entry.
     */
    private final Map<IObject, Object> cachedValues = Collections.synchronizedMap(new WeakHashMap<IObject, Object>());
    /**
     * Copy-on-write, so fireSet walks a snapshot and a listener may add or remove listeners while
     * being notified.
     */
    private final List<IObjectPropertyListener> listeners = new CopyOnWriteArrayList<IObjectPropertyListener>();

    protected BaseObjectProperty(String label) {
        this.label = label;
    }

    public abstract Class<O> getObjectType();

    public Class<?> getType() {
        return Object.class;
    }

    public IDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new BasicDescriptor(label, getToolTipText(), null);
        }
        return descriptor;
    }

    public String getLabel() {
        return label;
    }

    protected String getToolTipText() {
        return null;
    }

    public String getLabelforWidget() {
        // For the label "Name" this gives "Name:".
        return label != null ? label + ':' : null;
    }

    public boolean isMultilineWidget() {
        return false;
    }

    /**
     * A property is multi-valued when it has a handler that adds, removes and moves its elements.
     */
    public boolean isMultiValued() {
        return getMultiValueHandler() != null;
    }

    public IMultiValueHandler getMultiValueHandler() {
        return null;
    }

    public boolean isPropertyOf(IObject object) {
        // isInstance is false for null, so a null object has no properties.
        return getObjectType().isInstance(object);
    }

    public boolean isRequired(IOEPEContext context, IObject object) {
        return false;
    }

    public boolean isReadOnly(IOEPEContext context, IObject object) {
        return false;
    }

    /**
     * Whether set is allowed on the object; a read-only property refuses it.
     */
    protected boolean isSetSupported(IOEPEContext context, IObject object) {
        return !isReadOnly(context, object);
    }

    protected boolean isCacheValues() {
        return true;
    }

    protected final O toObject(IObject object) {
        // Throws ClassCastException when the object is not of getObjectType.
        return object == null ? null : getObjectType().cast(object);
    }

    public Object getValue(IOEPEContext context, IObject object) {
        O typedObject = toObject(object);
        // A null object is never cached, so each read for it calls doGetValue again.
        boolean cached = isCacheValues() && object != null && cachedValues.containsKey(object);
        Object value;
        if (cached) {
            value = cachedValues.get(object);
        }
        else {
            value = doGetValue(context, typedObject);
            if (isCacheValues() && object != null) {
                // A null result is cached as well, and served until unsetCachedValue or
                // handleDispose removes it.
                cachedValues.put(object, value);
            }
        }
        // Runs on both paths, with cached telling the hook which one was taken.
        handleGet(context, typedObject, value, cached);
        return value;
    }

    protected abstract Object doGetValue(IOEPEContext context, O object);

    /**
     * Called after each read; cached tells whether the value came from the cache.
     */
    protected void handleGet(IOEPEContext context, O object, Object value, boolean cached) {
    }

    public void setValue(IContextCommand command, IObject object, Object value) throws Exception {
        // The command stack must be an IOEPEExecutableContext, otherwise this cast throws.
        IOEPEExecutableContext context = (IOEPEExecutableContext)command.getCommandStack();
        if (!isSetSupported(context, object)) {
            // A refused set does nothing and notifies no one.
            return;
        }
        O typedObject = toObject(object);
        // The old value is read before the write; this read may fill the cache, which is why the
        // entry is dropped right after doSetValue.
        Object oldValue = getValue(context, object);
        doSetValue(command, typedObject, value);
        // Must come before handleSet and fireSet so that a listener calling getValue gets the new
        // value rather than the stale one.
        unsetCachedValue(typedObject);
        handleSet(command, typedObject, oldValue, value);
        // Listeners receive the untyped object and the value as passed in, not the value
        // doSetValue may have converted it to.
        fireSet(context, object, oldValue, value);
    }

    protected abstract void doSetValue(IContextCommand command, O object, Object value) throws Exception;

    /**
     * Called after each change made through this property.
     */
    protected void handleSet(IContextCommand command, O object, Object oldValue, Object newValue) {
    }

    protected final void fireSet(IOEPEExecutableContext context, IObject object, Object oldValue, Object newValue) {
        for (IObjectPropertyListener listener : listeners) {
            listener.handleSet(context, object, this, oldValue, newValue);
        }
    }

    /**
     * Forgets the cached value of the object, so that the next read computes it again.
     */
    public void unsetCachedValue(O object) {
        if (object != null) {
            cachedValues.remove(object);
            handleUnsetCachedValue(object);
        }
    }

    protected void handleUnsetCachedValue(IObject object) {
    }

    /**
     * Forgets what this property keeps for a disposed object.
     */
    public final void handleDispose(IObject object) {
        if (object != null) {
            cachedValues.remove(object);
            doHandleDispose(object);
        }
    }

    protected void doHandleDispose(IObject object) {
    }

    public Object getDefaultValue(IOEPEContext context, IObject object) {
        return doGetDefaultValue(context, toObject(object));
    }

    protected Object doGetDefaultValue(IOEPEContext context, O object) {
        return null;
    }

    public boolean isDefaultValue(IOEPEContext context, IObject object, Object value) {
        Object defaultValue = getDefaultValue(context, object);
        // With a null default, a blank string or empty collection counts as default; with a
        // default of Boolean.FALSE, a null value does not.
        return defaultValue == null ? isEmptyValue(value) : defaultValue.equals(value);
    }

    public final Object toValue(Object currentValue, Object externalValue) {
        // The very instance handed back keeps its current value and skips conversion.
        if (externalValue == currentValue) {
            return currentValue;
        }
        return toValue(externalValue);
    }

    /**
     * Converts an outside value into a value of this property; strings become null when empty.
     */
    protected Object toValue(Object externalValue) {
        // With the base type Object, "" becomes null; a property typed String keeps "".
        if (externalValue instanceof String && ((String)externalValue).length() == 0 && getType() != String.class) {
            return null;
        }
        return externalValue;
    }

    public IDescriptor toValueDescriptor(Object value) {
        // IDescribable is tested first, so a value that is both uses its own descriptor.
        if (value instanceof IDescribable) {
            return ((IDescribable)value).getDescriptor();
        }
        if (value instanceof IDescriptor) {
            return (IDescriptor)value;
        }
        // A null value gets an empty label.
        return new StringDescriptor(value == null ? "" : value.toString()); //$NON-NLS-1$
    }

    public List<?> getPossibleValues(IOEPEContext context, IObject object) {
        return Collections.emptyList();
    }

    public boolean isValueRestrictedToPossibleValues() {
        return false;
    }

    public final IStatus validateValue(IOEPEContext context, IObject object, Object value) {
        MultiStatus multiStatus = createMultiStatus();
        // a value checked on its own, for no object (an id before its object exists), needs no context
        IStatus contextStatus = object != null || context != null ? validateContext(context) : Status.OK_STATUS;
        // A failing context check returns at once, so no value check runs.
        if (!contextStatus.isOK()) {
            multiStatus.add(contextStatus);
            return multiStatus;
        }
        try {
            validateValue(multiStatus, context, object, value);
        }
        catch (Exception e) {
            // Any exception a subclass throws while checking is reported as an error with its
            // message instead of propagating.
            multiStatus.add(DTRTUtil.createErrorStatus(e.getMessage()));
        }
        return multiStatus;
    }

    protected IStatus validateContext(IOEPEContext context) {
        return context == null ? DTRTUtil.createErrorStatus(ObjectMessages.noContext) : Status.OK_STATUS;
    }

    /**
     * Checks that a required value is there, that the value has the type of the property, and that
     * it is one of the possible values when these are enforced.
     */
    protected void validateValue(MultiStatus multiStatus, IOEPEContext context, IObject object, Object value)
        throws Exception {
        // An empty value is only checked for being required; type and possible-value checks are
        // skipped.
        if (isEmptyValue(value)) {
            // Without an object nothing is required, so an empty value passes.
            if (object != null && isRequired(context, object)) {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.valueRequired, getLabel())));
            }
            return;
        }
        // Multi-valued properties skip the type check since their value is a collection; with the
        // base type Object any value passes.
        if (!isMultiValued() && !getType().isInstance(value)) {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidValueType, value, getLabel())));
            return;
        }
        if (isValueRestrictedToPossibleValues() && !isMultiValued()) {
            List<?> possibleValues = getPossibleValues(context, object);
            // An empty list of possible values means no restriction at all.
            if (!possibleValues.isEmpty() && !possibleValues.contains(value)) {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.notPossibleValue, value, getLabel())));
            }
        }
    }

    public final IStatus validateCurrentValue(IOEPEContext context, IObject object) {
        MultiStatus multiStatus = createMultiStatus();
        try {
            // toObject is inside the try, so an object of the wrong type becomes an error status
            // rather than a ClassCastException.
            validateCurrentValue(multiStatus, context, toObject(object));
        }
        catch (Exception e) {
            multiStatus.add(DTRTUtil.createErrorStatus(e.getMessage()));
        }
        return multiStatus;
    }

    protected void validateCurrentValue(MultiStatus multiStatus, IOEPEContext context, O object) throws Exception {
        // Reads through getValue, so the cache is used and handleGet runs.
        validateValue(multiStatus, context, object, getValue(context, object));
    }

    protected static boolean isEmptyValue(Object value) {
        // For example null, "   " and an empty list are empty; a TranslatableValue is empty only
        // when both its value and its property are, checked recursively.
        return value == null || (value instanceof String && ((String)value).trim().length() == 0) ||
            (value instanceof Collection<?> && ((Collection<?>)value).isEmpty()) ||
            (value instanceof TranslatableValue && isEmptyValue(((TranslatableValue)value).getValue()) &&
             isEmptyValue(((TranslatableValue)value).getProperty()));
    }

    protected final MultiStatus createMultiStatus() {
        // Starts at OK; MultiStatus takes the highest severity of the children added, so one error
        // makes isOK false.
        return new MultiStatus(DTRTvCommonUtil.BUNDLE_ID, IStatus.OK, getLabel(), null);
    }

    public void addListener(IObjectPropertyListener listener) {
        // Null and listeners already present, compared by equals, are ignored, so each listener is
        // told once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IObjectPropertyListener listener) {
        listeners.remove(listener);
    }

    @Override
    public String toString() {
        // Returns null when the property has no label.
        return getLabel();
    }
}
