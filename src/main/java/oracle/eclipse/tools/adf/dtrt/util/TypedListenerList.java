/*
 * Listener set without duplicates on a copy-on-write list: each add or remove copies the array, so
 * an iteration sees a snapshot, and listeners may be added or removed while others are notified.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class TypedListenerList<T> implements Iterable<T>
{
    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<T>();

    public boolean add(T listener)
    {
        // Returns false when an equal listener is already present.
        return listeners.addIfAbsent(listener);
    }

    public boolean remove(T listener)
    {
        return listeners.remove(listener);
    }

    public boolean isEmpty()
    {
        return listeners.isEmpty();
    }

    public int size()
    {
        return listeners.size();
    }

    public void clear()
    {
        listeners.clear();
    }

    public Iterator<T> iterator()
    {
        return listeners.iterator();
    }
}
