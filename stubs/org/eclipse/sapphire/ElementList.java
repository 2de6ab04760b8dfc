// Stand-in for Eclipse Sapphire (org.eclipse.sapphire; no registry serves it):
// the elements of a list property.
package org.eclipse.sapphire;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** The elements of a list property; insert adds a new element of the list's element type. */
public final class ElementList<T extends Element> extends AbstractList<T> {
    private final ElementType _elementType;
    private final List<T> _elements = new ArrayList<T>();

    ElementList(ElementType elementType) {
        _elementType = elementType;
    }

    public T insert() {
        T element = _elementType.instantiate();
        _elements.add(element);
        return element;
    }

    @Override
    public T get(int index) {
        return _elements.get(index);
    }

    @Override
    public T remove(int index) {
        return _elements.remove(index);
    }

    @Override
    public int size() {
        return _elements.size();
    }
}
