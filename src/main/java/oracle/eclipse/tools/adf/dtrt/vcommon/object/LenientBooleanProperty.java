package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

/**
 * Boolean property backed by an EMF feature that may hold a boolean or its text. It is lenient: a
 * stored text that is neither "true" nor "false" is shown as it is, so that validation reports it
 * instead of losing it. Texts "true" and "false" (in any case) are accepted as values.
 */
public abstract class LenientBooleanProperty<O extends IObject> extends BaseObjectProperty<O> {

    protected LenientBooleanProperty(String label) {
        super(label);
    }

    @Override
    public Class<?> getType() {
        return Boolean.class;
    }

    /**
     * @param saving whether the object is wanted to write the value, in which case missing
     *            containers are created
     * @return the model object holding the feature, or null when it does not exist (yet)
     */
    protected abstract EObject toEObject(O object, boolean saving);

    protected abstract EStructuralFeature getStructuralFeature();

    /**
     * @return the text as a boolean, or null when it is neither "true" nor "false"
     */
    protected static Boolean toBoolean(String text) {
        // Trims and ignores case; e.g. " TRUE " gives true and "yes" gives null. Null text throws
        // a NullPointerException.
        String trimmed = text.trim();
        if ("true".equalsIgnoreCase(trimmed)) //$NON-NLS-1$
            return Boolean.TRUE;
        if ("false".equalsIgnoreCase(trimmed)) //$NON-NLS-1$
            return Boolean.FALSE;
        return null;
    }

    @Override
    protected Object doGetValue(IOEPEContext context, O object) {
        EObject eObject = object != null ? toEObject(object, false) : null;
        // An unset feature reads as null, with no default applied.
        if (eObject == null || !eObject.eIsSet(getStructuralFeature())) {
            return null;
        }
        Object value = eObject.eGet(getStructuralFeature());
        if (value instanceof String) {
            Boolean bool = toBoolean((String)value);
            // Text that is not a boolean is returned as text so validation can flag it.
            return bool != null ? bool : value;
        }
        return value;
    }

    @Override
    protected void doSetValue(IContextCommand command, O object, Object value) throws Exception {
        // Only a non-null value may create missing containers; clearing never creates them.
        EObject eObject = toEObject(object, value != null);
        if (eObject == null) {
            return;
        }
        Object toStore = value;
        if (value instanceof String) {
            Boolean bool = toBoolean((String)value);
            toStore = bool != null ? bool : value;
        }
        Class<?> featureType = getStructuralFeature().getEType().getInstanceClass();
        // A String-typed feature gets the text "true" or "false"; other features get the Boolean
        // itself.
        if (toStore instanceof Boolean && featureType == String.class) {
            toStore = toStore.toString();
        }
        DTRTUtil.setValue(eObject, getStructuralFeature(), toStore);
    }

    @Override
    protected Object toValue(Object externalValue) {
        if (externalValue instanceof String) {
            String text = (String)externalValue;
            // Blank text means no value.
            if (text.trim().length() == 0) {
                return null;
            }
            Boolean bool = toBoolean(text);
            return bool != null ? bool : text;
        }
        return super.toValue(externalValue);
    }

    @Override
    protected void validateValue(MultiStatus multiStatus, IOEPEContext context, IObject object, Object value)
        throws Exception {
        // Text that is not a boolean fails here at once and skips the base checks; empty values
        // and boolean text go on to the base.
        if (value instanceof String && !isEmptyValue(value) && toBoolean((String)value) == null) {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidValueType, value, getLabel())));
            return;
        }
        super.validateValue(multiStatus, context, object, value);
    }
}
