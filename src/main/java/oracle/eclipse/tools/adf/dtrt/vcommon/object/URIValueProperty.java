package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.runtime.MultiStatus;

/**
 * Property whose value is a {@link URIValue}. Subclasses read and write the URI in the model;
 * URIs and strings from outside the model become URI values.
 *
 * @param <O> the object type
 */
public abstract class URIValueProperty<O extends IObject> extends BaseObjectProperty<O> {

    protected URIValueProperty(String label) {
        super(label);
    }

    @Override
    public Class<?> getType() {
        return URIValue.class;
    }

    /**
     * @return the value held by the model for the object, or null if it holds none
     */
    protected abstract URIValue getURIValue(IOEPEContext context, O object);

    /**
     * @return the value used when the object holds none
     */
    protected abstract URIValue getDefaultURIValue(IOEPEContext context, O object);

    /**
     * Writes the value in the model; a null or empty value removes the URI.
     */
    protected abstract void setURIValue(IContextCommand command, O object, URIValue value) throws Exception;

    @Override
    protected Object doGetValue(IOEPEContext context, O object) {
        return getURIValue(context, object);
    }

    @Override
    protected Object doGetDefaultValue(IOEPEContext context, O object) {
        return getDefaultURIValue(context, object);
    }

    @Override
    protected void doSetValue(IContextCommand command, O object, Object value) throws Exception {
        // Raw strings and URIs are converted first; a blank string becomes null and so removes the
        // URI.
        setURIValue(command, object, (URIValue)toValue(value));
    }

    /**
     * Turns a URI or a string into a URI value; an empty string gives null.
     */
    @Override
    protected Object toValue(Object externalValue) {
        if (externalValue instanceof URI) {
            // Not trimmed; an empty URI gives an empty value, not null.
            return new URIValue((URI)externalValue);
        }
        if (externalValue instanceof String) {
            // A string of blanks only counts as empty.
            String string = ((String)externalValue).trim();
            return string.length() == 0 ? null : new URIValue(string);
        }
        return super.toValue(externalValue);
    }

    /**
     * An empty URI value counts as no value.
     */
    @Override
    protected void validateValue(MultiStatus multiStatus, IOEPEContext context, IObject object, Object value)
        throws Exception {
        // An empty value is passed on as null, so inherited checks treat it as missing.
        Object checkedValue = (value instanceof URIValue && ((URIValue)value).isEmpty()) ? null : value;
        super.validateValue(multiStatus, context, object, checkedValue);
    }
}
