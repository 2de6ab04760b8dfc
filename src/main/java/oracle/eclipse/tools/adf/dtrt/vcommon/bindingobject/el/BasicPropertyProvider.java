/*
 * Supplies a provider over a snapshot of a list, so the inherited lookups see the properties as
 * they were when the provider was built.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * Provides the properties of a list, copied when the provider is made.
 */
public class BasicPropertyProvider extends AbstractPropertyProvider {
    private final List<IELProperty> properties;

    public BasicPropertyProvider(List<? extends IELProperty> properties) {
        // The copy is unmodifiable, and null becomes empty; null items in the list are kept.
        this.properties = properties != null ? Collections.unmodifiableList(new ArrayList<IELProperty>(properties))
                                             : Collections.<IELProperty>emptyList();
    }

    @Override
    protected List<? extends IELProperty> getPropertyList() {
        return properties;
    }
}
