/*
 * Wraps one non-null property as a fixed one-element list, which the base provider serves through
 * getPropertyList.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * Provides exactly one property.
 */
public class SingletonPropertyProvider extends AbstractPropertyProvider {
    private final List<IELProperty> properties;

    public SingletonPropertyProvider(IELProperty property) {
        // A null property is rejected here, so the list always holds exactly one element.
        if (property == null) {
            throw new IllegalArgumentException("property"); //$NON-NLS-1$
        }
        properties = Collections.singletonList(property);
    }

    @Override
    protected List<? extends IELProperty> getPropertyList() {
        return properties;
    }
}
