// Stand-in for Eclipse Sapphire (org.eclipse.sapphire; no registry serves it):
// a set comparing its members by identity.
package org.eclipse.sapphire.util;

import java.util.AbstractSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/** A set whose members are compared by identity rather than equals. */
public class IdentityHashSet<E> extends AbstractSet<E> {
    private final Map<E, Boolean> _map = new IdentityHashMap<E, Boolean>();

    @Override
    public boolean add(E e) {
        return _map.put(e, Boolean.TRUE) == null;
    }

    @Override
    public boolean contains(Object o) {
        return _map.containsKey(o);
    }

    @Override
    public boolean remove(Object o) {
        return _map.remove(o) != null;
    }

    @Override
    public Iterator<E> iterator() {
        return _map.keySet().iterator();
    }

    @Override
    public int size() {
        return _map.size();
    }
}
