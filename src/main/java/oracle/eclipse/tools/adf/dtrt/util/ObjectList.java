package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.Collection;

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
}
