package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DescribableString;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Property backed by an EMF enumeration attribute whose values are shown as describables. It is
 * lenient: a stored literal that maps to no describable is still shown, as a plain string, so that
 * validation can report it instead of losing it; strings are accepted as values and mapped to
 * describables.
 *
 * @param <O> the type of the objects having the property
 * @param <E> the EMF enumeration
 * @param <D> the type of the describable values
 */
public abstract class LenientEnumerationProperty<O extends IObject, E extends Enumerator, D extends IDescribable>
extends BaseObjectProperty<O> {

    protected LenientEnumerationProperty(String label) {
        super(label);
    }

    @Override
    public Class<?> getType() {
        return getDescribableType();
    }

    /**
     * Only values mapping to an enumeration literal can be stored.
     */
    @Override
    public boolean isValueRestrictedToPossibleValues() {
        return true;
    }

    protected abstract Class<D> getDescribableType();

    /**
     * @param saving whether the object is wanted to write the value, in which case missing
     *            containers are created
     * @return the model object holding the attribute, or null when it does not exist (yet)
     */
    protected abstract EObject toEObject(O object, boolean saving);

    protected abstract EStructuralFeature getStructuralFeature();

    /**
     * @return the describable of the literal, or null when there is none
     */
    protected abstract D getDescribable(IOEPEContext context, O object, E value);

    /**
     * @return the literal of the describable, or null when there is none
     */
    protected abstract E getEnumerationValue(D describable);

    /**
     * @return the describable shown as the string, or null when there is none
     */
    protected abstract D getDescribable(String string);

    /**
     * @return the literal in effect while the attribute is unset
     */
    protected abstract E getDefaultEnumerationValue(IOEPEContext context, O object);

    /**
     * @return whether a disposable value replaced through this property is disposed
     */
    protected boolean disposeDisposableValue() {
        // Subclasses whose values are kept elsewhere can return false so replacing a value does
        // not dispose it.
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object doGetValue(IOEPEContext context, O object) {
        EObject eObject = toEObject(object, false);
        // A missing EMF object or an unset attribute both fall back to the default literal.
        E value = (eObject != null && eObject.eIsSet(getStructuralFeature()))
            ? (E) eObject.eGet(getStructuralFeature()) : getDefaultEnumerationValue(context, object);
        if (value == null) {
            return null;
        }
        D describable = getDescribable(context, object, value);
        // A literal without a describable still shows, as a DescribableString of its literal, so
        // validation can refuse it.
        return describable != null ? describable : new DescribableString(value.getLiteral());
    }

    @Override
    protected void doSetValue(IContextCommand command, O object, Object value) throws Exception {
        // Converted here as well, so callers may pass raw strings.
        value = toValue(value);
        // Only a non-null value may create the EMF object; clearing never creates it.
        EObject eObject = toEObject(object, value != null);
        if (eObject == null) {
            return;
        }
        if (value == null) {
            eObject.eUnset(getStructuralFeature());
            return;
        }
        // Three forms are accepted: a describable is mapped through getEnumerationValue, an
        // Enumerator is stored directly, and anything else is looked up by its label.
        Object literal = getDescribableType().isInstance(value) ? getEnumerationValue(getDescribableType().cast(value))
            : value instanceof Enumerator ? value : toLiteral(value);
        // A value that maps to no literal is refused with an exception instead of storing
        // something the enumeration lacks.
        if (literal == null) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
        eObject.eSet(getStructuralFeature(), literal);
    }

    /**
     * @return the literal of the attribute's enumeration named by the value's label, or null
     */
    private Object toLiteral(Object value) {
        // Describables are matched by their descriptor label and other values by their String
        // form, both against the literal text of the EEnum.
        String label = value instanceof IDescribable ? ((IDescribable) value).getDescriptor().getLabel()
            : String.valueOf(value);
        // A feature typed by anything other than an EEnum yields no literal, so doSetValue then
        // throws.
        if (getStructuralFeature().getEType() instanceof EEnum) {
            EEnumLiteral literal = ((EEnum) getStructuralFeature().getEType()).getEEnumLiteralByLiteral(label);
            // Returns the literal's instance, the Enumerator form that eSet is given.
            return literal != null ? literal.getInstance() : null;
        }
        return null;
    }

    /**
     * Strings become the describable they show, or null when empty.
     */
    @Override
    protected Object toValue(Object externalValue) {
        if (externalValue instanceof String) {
            String string = ((String) externalValue).trim();
            if (string.length() == 0) {
                return null;
            }
            D describable = getDescribable(string);
            // An unknown string is kept as a DescribableString so validation can refuse it; values
            // are restricted to the possible values.
            return describable != null ? describable : new DescribableString(string);
        }
        return super.toValue(externalValue);
    }

    @Override
    protected void handleSet(IContextCommand command, O object, Object oldValue, Object newValue) {
        // The old value is disposed only when a different instance replaces it; setting the same
        // instance again keeps it alive.
        if (disposeDisposableValue() && oldValue instanceof IDisposable && oldValue != newValue) {
            ((IDisposable) oldValue).dispose();
        }
    }
}
