package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * Provides a fixed list of properties given as properties or as names; each name becomes a field of
 * type Object, and other items become fields named by their text.
 */
public class ArrayPropertyProvider extends AbstractPropertyProvider {
    private final List<IELProperty> properties;

    public ArrayPropertyProvider(Object[] items) {
        List<IELProperty> list = new ArrayList<IELProperty>(items != null ? items.length : 0);
        if (items != null) {
            // Null items are dropped, so the count can be smaller than the array length.
            for (Object item : items) {
                if (item instanceof IELProperty) {
                    list.add((IELProperty)item);
                } else if (item != null) {
                    // A non-property item is named by its toString(), with no description or type
                    // given.
                    list.add(new BasicProperty.BasicField(item.toString()));
                }
            }
        }
        properties = Collections.unmodifiableList(list);
    }

    @Override
    protected List<? extends IELProperty> getPropertyList() {
        return properties;
    }
}
