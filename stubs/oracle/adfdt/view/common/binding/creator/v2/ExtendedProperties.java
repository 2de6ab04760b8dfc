// Stand-in for the outside ADF design-time view-binding library (no registry serves it):
// the extra tag attributes a pattern option carries.
package oracle.adfdt.view.common.binding.creator.v2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Attribute values of the generated tag that the options do not model one by one, kept by name in
 * the order they were set.
 */
public class ExtendedProperties {
    private final Map<String, String> _attributes = new LinkedHashMap<String, String>();

    /** A null value is kept, so that applying the properties removes the attribute from the tag. */
    public void setAttribute(String name, String value) {
        _attributes.put(name, value);
    }

    public String getAttribute(String name) {
        return _attributes.get(name);
    }

    public Map<String, String> getAttributes() {
        return _attributes;
    }
}
