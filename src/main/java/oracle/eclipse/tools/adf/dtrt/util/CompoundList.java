/*
 * A read-only view that concatenates lists without copying them. Changes to the inner lists show
 * through, and `add` or `set` throw as `AbstractList` does by default.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.AbstractList;
import java.util.List;

public class CompoundList<E> extends AbstractList<E>
{
    private final List<? extends E>[] lists;

    @SafeVarargs
    public CompoundList(List<? extends E>... lists)
    {
        this.lists = lists;
    }

    @Override
    public E get(int index)
    {
        // Walks the lists, subtracting each size; with sizes 2 and 3, index 3 becomes 1 in the
        // second list.
        int i = index;
        for (List<? extends E> list : lists)
        {
            if (i < list.size())
            {
                return list.get(i);
            }
            i -= list.size();
        }
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    @Override
    public int size()
    {
        int size = 0;
        for (List<? extends E> list : lists)
        {
            size += list.size();
        }
        return size;
    }
}
