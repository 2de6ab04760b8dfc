package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

/**
 * The value of a translatable property: the text stored in the model, which is either the text
 * itself or a reference to an entry of a resource bundle ("#{var.key}"), and the text it stands for.
 */
public class TranslatableValue implements IDescribable {

    private final String value;
    private final String key;
    private final String property;
    private IDescriptor descriptor;

    /**
     * @param value the text stored in the model, may be null for a value given by its text only
     * @param key the key of the bundle entry the value refers to, null for a plain text
     * @param property the text shown: the bundle entry's text, or the plain text
     */
    public TranslatableValue(String value, String key, String property) {
        this.value = value;
        this.key = key;
        this.property = property;
    }

    /**
     * @return the text stored in the model
     */
    public String getValue() {
        return value;
    }

    /**
     * @return the key of the bundle entry, null for a plain text
     */
    public String getKey() {
        return key;
    }

    /**
     * @return the text the value stands for (the translated text), may be null when the bundle
     *         entry is missing
     */
    public String getProperty() {
        return property;
    }

    public IDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new BaseDescriptor(this) {
                @Override
                public String getLabel() {
                    // A reference whose entry is missing shows the stored reference itself.
                    return property != null ? property : value;
                }

                @Override
                public String getToolTipText() {
                    // Only a reference has a tool tip: the stored reference behind the shown text.
                    return key != null ? value : null;
                }
            };
        }
        return descriptor;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TranslatableValue)) {
            return false;
        }
        TranslatableValue other = (TranslatableValue)obj;
        return DTRTUtil.equals(value, other.value) && DTRTUtil.equals(key, other.key)
            && DTRTUtil.equals(property, other.property);
    }

    @Override
    public int hashCode() {
        // The key is left out; values that are equal still hash alike, as equals also compares
        // value and property.
        return (value != null ? value.hashCode() : 0) * 31 + (property != null ? property.hashCode() : 0);
    }

    @Override
    public String toString() {
        // A value built from text only shows its text; with neither text this gives "null".
        return property != null ? property : String.valueOf(value);
    }
}
