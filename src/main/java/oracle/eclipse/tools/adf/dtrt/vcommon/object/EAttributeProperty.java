package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A property whose value is an attribute of the EMF object behind the object.
 */
public abstract class EAttributeProperty<O extends IObject> extends BaseObjectProperty<O> {

    protected EAttributeProperty(String label) {
        super(label);
    }

    public abstract EAttribute getEAttribute();

    /**
     * The EMF object that holds the attribute; with forSaving the object may be created.
     */
    protected abstract EObject toEObject(O object, boolean forSaving);

    /**
     * The type of the attribute, with primitive types boxed.
     */
    @Override
    public Class<?> getType() {
        // A data type without an instance class reports Object, and that also turns off text
        // conversion in toValue.
        Class<?> instanceClass = getEAttribute().getEAttributeType().getInstanceClass();
        if (instanceClass == null) {
            return Object.class;
        }
        // Primitive instance classes are boxed because values always travel as objects; e.g. an
        // EInt attribute reports Integer, so isInstance checks on boxed values succeed.
        if (instanceClass.isPrimitive()) {
            if (instanceClass == boolean.class) {
                return Boolean.class;
            }
            if (instanceClass == int.class) {
                return Integer.class;
            }
            if (instanceClass == long.class) {
                return Long.class;
            }
            if (instanceClass == double.class) {
                return Double.class;
            }
            if (instanceClass == float.class) {
                return Float.class;
            }
            if (instanceClass == short.class) {
                return Short.class;
            }
            if (instanceClass == byte.class) {
                return Byte.class;
            }
            // Any primitive not matched above, char among them, is reported as Character.
            return Character.class;
        }
        return instanceClass;
    }

    @Override
    public boolean isMultiValued() {
        return getEAttribute().isMany();
    }

    /**
     * A text becomes a value of the attribute's type, read as the model reads it from the document;
     * a text that is not one is left for the validation to refuse.
     */
    @Override
    protected Object toValue(Object externalValue) {
        Object value = super.toValue(externalValue);
        // Text is converted only when the type is specific and the text is not already of it; e.g.
        // "42 " for an Integer attribute becomes 42 after trimming.
        if (value instanceof String && getType() != Object.class && !getType().isInstance(value)) {
            try {
                return EcoreUtil.createFromString(getEAttribute().getEAttributeType(), ((String)value).trim());
            }
            catch (RuntimeException e) {
                // Text the data type's factory rejects comes back unchanged, so validation can
                // report it instead of the edit failing here.
                return value;
            }
        }
        return value;
    }

    @Override
    protected Object doGetValue(IOEPEContext context, O object) {
        // Reading passes forSaving false, so it never creates the EMF object; with no object the
        // default value stands in.
        EObject eObject = object != null ? toEObject(object, false) : null;
        if (eObject == null) {
            return getDefaultValue(context, object);
        }
        // An attribute that is not set counts as null, so the property's own default is used,
        // which may come from another property.
        Object value = eObject.eIsSet(getEAttribute()) ? eObject.eGet(getEAttribute()) : null;
        try {
            return value != null ? fromEObjectValue(getType(), value) : getDefaultValue(context, object);
        }
        catch (Exception e) {
            // If the conversion fails, the raw stored value is returned so it stays visible for
            // validation.
            return value;
        }
    }

    /**
     * Converts the value read from the EMF object into the value of the property.
     */
    protected Object fromEObjectValue(Class<?> type, Object value) throws Exception {
        return value;
    }

    /**
     * Converts the value of the property into the value stored in the EMF object.
     */
    protected Object toEObjectValue(Object value) {
        // Enums, null and values already of the attribute's data type are stored as they are;
        // anything else is stored as its text.
        if (value instanceof Enum<?> || value == null || getEAttribute().getEAttributeType().isInstance(value)) {
            return value;
        }
        return value.toString();
    }

    /**
     * Whether the value is stored; otherwise the attribute is unset.
     */
    protected boolean validateEcore(Object value) {
        // By default only null unsets the attribute; subclasses may widen this, e.g. to unset on
        // empty values too.
        return value != null;
    }

    /**
     * The default value is the value of the property returned by
     * {@link #doGetDefaultValueEAttributeProperty}, when there is one, otherwise the default value of
     * the attribute.
     */
    @Override
    protected Object doGetDefaultValue(IOEPEContext context, O object) {
        IObjectProperty defaultValueProperty = object != null ? doGetDefaultValueEAttributeProperty(context, object) : null;
        // The check against this stops a property that names itself as its default source from
        // recursing without end.
        if (defaultValueProperty != null && defaultValueProperty != this) {
            return defaultValueProperty.getValue(context, object);
        }
        return getEAttribute().getDefaultValue();
    }

    /**
     * @return the property of the same object whose value is the default value of this one, or
     *         null when the default value is the one of the attribute
     */
    protected IObjectProperty doGetDefaultValueEAttributeProperty(IOEPEContext context, O object) {
        return null;
    }

    /**
     * Tells this property that the EMF object of the object was changed outside of it, so that the
     * value it keeps for the object is read again.
     */
    public void notifyStale(O object) {
        unsetCachedValue(object);
    }

    @Override
    protected void doSetValue(IContextCommand command, O object, Object value) throws Exception {
        // Writing may create the EMF object; if none comes back, there is nowhere to store and the
        // value is dropped without an error.
        EObject eObject = toEObject(object, true);
        if (eObject != null) {
            if (validateEcore(value)) {
                eObject.eSet(getEAttribute(), toEObjectValue(value));
            }
            else {
                eObject.eUnset(getEAttribute());
            }
        }
    }
}
