// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// reading nBox tags into options.
package oracle.adfdt.view.dvt.binding.pattern.nBox;

import java.util.Collections;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

import org.w3c.dom.Element;

public final class CommonNBoxHelper {
    private CommonNBoxHelper() {
    }

    /** Copies the tag's attributes into the options; the params are not needed for plain attributes. */
    @SuppressWarnings("rawtypes")
    public static void populateOptions(BinderParams params, ComplexExtendedProperties options, Element element) {
        options.populateAttributesAndChildTags(element, Collections.<String>emptyList());
    }
}
