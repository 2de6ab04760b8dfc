/*
 * An ArrayList that adds to the standard constructors a way to give callers read-only access while
 * its owner keeps changing it.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ObjectList<E> extends ArrayList<E>
{
    private static final long serialVersionUID = 1L;

    public ObjectList()
    {
        super();
    }

    public ObjectList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public ObjectList(Collection<? extends E> collection)
    {
        super(collection);
    }

    /**
     * @return a read-only view of this list that follows its later changes
     */
    public List<E> getUnmodifiableView()
    {
        // The list is wrapped, not copied; a write through the view throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(this);
    }
}
