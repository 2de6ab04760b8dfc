package oracle.eclipse.tools.adf.dtrt.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map kept in access order that forgets its least recently used entries: once it holds more
 * than maxSize entries, the oldest ones are dropped in one go, trimCount at a time.
 */
public class LRUMap<K, V> extends LinkedHashMap<K, V>
{
    private static final long serialVersionUID = 1L;

    private final int maxSize;
    private final int trimCount;

    /**
     * @param initialCapacity the initial capacity
     * @param maxSize the number of entries above which entries are dropped
     * @param trimCount how many of the least recently used entries are dropped at once (at least 1)
     */
    public LRUMap(int initialCapacity, int maxSize, int trimCount)
    {
        // Access order makes get move an entry to the end, so iteration starts with the least
        // recently used one.
        super(initialCapacity, 0.75f, true);
        if (maxSize < 1)
            throw new IllegalArgumentException("maxSize must be positive"); //$NON-NLS-1$
        this.maxSize = maxSize;
        // Clamped to 1..maxSize: with maxSize 100, trimCount 500 becomes 100 and 0 becomes 1.
        this.trimCount = Math.max(1, Math.min(trimCount, maxSize));
    }

    @Override
    public V put(K key, V value)
    {
        V previous = super.put(key, value);
        // With maxSize 100 and trimCount 10, the put of a 101st entry leaves 91.
        if (size() > maxSize)
        {
            // Dropping several entries at once keeps the trimming rare.
            Iterator<Map.Entry<K, V>> iterator = entrySet().iterator();
            for (int i = 0; i < trimCount && iterator.hasNext(); i++)
            {
                Map.Entry<K, V> entry = iterator.next();
                // The entry just put is kept even if the trimming reaches it.
                if (entry.getKey() == key)
                    continue;
                iterator.remove();
            }
        }
        return previous;
    }
}
