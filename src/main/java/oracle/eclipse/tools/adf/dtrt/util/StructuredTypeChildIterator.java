/*
 * Walks the tree with an explicit stack of child iterators instead of recursion. hasNext finds the
 * next element and buffers it, and next hands that element over and clears the buffer.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.NoSuchElementException;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;

/**
 * Iterates over all the descendants of a structured object, depth first: each child comes before
 * its own children. A descendant met twice (in structures allowing repeated descendants) is
 * returned once. Removal is not supported.
 */
public class StructuredTypeChildIterator implements Iterator<IStructuredTypeChild<?>>
{
    /**
     * The last iterator belongs to the deepest level being walked; once it runs out it is popped,
     * and the walk goes back to the remaining children of the level above.
     */
    private final LinkedList<Iterator<? extends IStructuredTypeChild<?>>> stack =
        new LinkedList<Iterator<? extends IStructuredTypeChild<?>>>();
    /**
     * An identity map used as a set: distinct children that are equal are both returned, and a
     * cycle back to a visited object, the root included, ends there.
     */
    private final Map<Object, Object> visited = new IdentityHashMap<Object, Object>();
    private IStructuredTypeChild<?> next;

    public StructuredTypeChildIterator(IStructuredTypeObject<?> root)
    {
        if (root != null)
        {
            visited.put(root, root);
            stack.add(root.getChildren().iterator());
        }
    }

    public static Iterator<IStructuredTypeChild<?>> createIterator(IStructuredTypeObject<?> root)
    {
        return new StructuredTypeChildIterator(root);
    }

    public boolean hasNext()
    {
        // Loops until a new child is buffered or every level is exhausted; repeated calls do not
        // advance, because next stays set.
        while (next == null && !stack.isEmpty())
        {
            Iterator<? extends IStructuredTypeChild<?>> current = stack.getLast();
            if (!current.hasNext())
            {
                stack.removeLast();
                continue;
            }
            IStructuredTypeChild<?> child = current.next();
            // Null children are skipped, so next never returns null.
            if (child == null || visited.containsKey(child))
                continue;
            visited.put(child, child);
            next = child;
            // The child's own iterator is pushed after the child is buffered, so it comes before
            // its children: a root with children A (holding B) and C gives A, B, C.
            if (child instanceof IStructuredTypeObject)
                stack.add(((IStructuredTypeObject<?>)child).getChildren().iterator());
        }
        return next != null;
    }

    public IStructuredTypeChild<?> next()
    {
        if (!hasNext())
            throw new NoSuchElementException();
        IStructuredTypeChild<?> result = next;
        // Clearing the buffer makes the following hasNext look for a fresh element.
        next = null;
        return result;
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
