package oracle.eclipse.tools.common.util;

/**
 * Two values.
 */
public class Pair<K, V>
{
    private final K first;
    private final V second;

    public Pair(K first, V second)
    {
        this.first = first;
        this.second = second;
    }

    public K getFirst()
    {
        return first;
    }

    public V getSecond()
    {
        return second;
    }

    @Override
    public int hashCode()
    {
        return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof Pair))
        {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>)obj;
        return (first == null ? other.first == null : first.equals(other.first))
            && (second == null ? other.second == null : second.equals(other.second));
    }

    @Override
    public String toString()
    {
        return "(" + first + ", " + second + ")";
    }
}
