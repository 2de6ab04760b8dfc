package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IPropertiesElement;

import org.eclipse.emf.ecore.EObject;

/**
 * Property of a text attribute that may be translated: the attribute holds either the text or a
 * reference "#{providerId.key}" to an entry of the properties (resource bundle) element of the
 * object. The value is a {@link TranslatableValue}. Setting a text keeps an existing reference and
 * changes the entry's text; a text set on an attribute without reference is stored as it is.
 *
 * @param <O> the type of the objects having the property
 * @param <P> the type of the properties elements
 */
public abstract class TranslatableEAttributeProperty<O extends IObject, P extends IPropertiesElement>
    extends EAttributeProperty<O> {

    protected TranslatableEAttributeProperty(String label) {
        super(label);
    }

    @Override
    public Class<?> getType() {
        return TranslatableValue.class;
    }

    /**
     * @param create whether a missing properties element is created (and registered)
     * @return the properties element holding the entries of the object, null if none
     */
    protected abstract P doGetPropertiesElement(IOEPEContext context, IObject scope, boolean create);

    /**
     * @return the name the properties element is known by in the references (the "var")
     */
    protected abstract String getPropertiesProviderId();

    public final P getPropertiesElement(IOEPEContext context, IObject scope, boolean create) {
        return doGetPropertiesElement(context, scope, create);
    }

    /**
     * @return the key of the reference "#{providerId.key}", null if the text is not one
     */
    protected final String toKey(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        String prefix = "#{" + getPropertiesProviderId() + '.'; //$NON-NLS-1$
        // The length check needs at least one character between prefix and brace: with id "res",
        // "#{res.}" has length 7 against a prefix of 6 and gives null.
        if (trimmed.startsWith(prefix) && trimmed.endsWith("}") && trimmed.length() > prefix.length() + 1) { //$NON-NLS-1$
            String key = trimmed.substring(prefix.length(), trimmed.length() - 1);
            // A key written as "#{res.['a.b']}" gives "a.b".
            if (key.startsWith("['") && key.endsWith("']")) { //$NON-NLS-1$ //$NON-NLS-2$
                key = key.substring(2, key.length() - 2);
            }
            return key;
        }
        return null;
    }

    @Override
    protected Object doGetValue(IOEPEContext context, O object) {
        EObject eObject = object != null ? toEObject(object, false) : null;
        Object raw = eObject != null && eObject.eIsSet(getEAttribute()) ? eObject.eGet(getEAttribute()) : null;
        if (raw == null) {
            // an unset text reads as a value without text, which counts as empty
            return new TranslatableValue(null, null, null);
        }
        String text = raw.toString();
        String key = toKey(text);
        if (key == null) {
            return new TranslatableValue(text, null, text);
        }
        // The properties element is never created when reading; a missing element or entry leaves
        // the text null, and the label then falls back to the stored reference.
        P element = getPropertiesElement(context, object, false);
        return new TranslatableValue(text, key, element != null ? element.getProperty(key) : null);
    }

    @Override
    protected Object toValue(Object externalValue) {
        if (externalValue instanceof String) {
            String text = (String)externalValue;
            // An empty string means no value; other text comes with no key, so setting it keeps
            // the attribute's current reference.
            return text.length() == 0 ? null : new TranslatableValue(null, null, text);
        }
        return super.toValue(externalValue);
    }

    @Override
    protected void doSetValue(IContextCommand command, O object, Object value) throws Exception {
        EObject eObject = toEObject(object, true);
        if (eObject == null) {
            return;
        }
        // The command stack must be an IOEPEContext.
        IOEPEContext context = (IOEPEContext)command.getCommandStack();
        String text = value instanceof TranslatableValue ? ((TranslatableValue)value).getProperty()
            : value != null ? value.toString() : null;
        String key = value instanceof TranslatableValue ? ((TranslatableValue)value).getKey() : null;
        // With no key given, the key of the reference already in the attribute is used, so new
        // text goes into that entry instead of replacing the reference.
        if (key == null && eObject.eIsSet(getEAttribute())) {
            Object current = eObject.eGet(getEAttribute());
            key = current != null ? toKey(current.toString()) : null;
        }
        // Empty text unsets the attribute; the entry it referred to is left in the properties
        // element.
        if (DTRTUtil.isEmpty(text)) {
            eObject.eUnset(getEAttribute());
            return;
        }
        if (key != null) {
            P element = getPropertiesElement(context, object, true);
            if (element != null) {
                element.setProperty(key, text);
                // The reference is rewritten in plain form, so surrounding blanks and the ['...']
                // form are dropped.
                eObject.eSet(getEAttribute(), "#{" + getPropertiesProviderId() + '.' + key + '}'); //$NON-NLS-1$
                return;
            }
        }
        // Reached with no key, or when no properties element could be found or created; a
        // reference in the attribute is then replaced by the text.
        eObject.eSet(getEAttribute(), text);
    }
}
