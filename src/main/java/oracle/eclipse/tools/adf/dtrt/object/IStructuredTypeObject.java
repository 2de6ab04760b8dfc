package oracle.eclipse.tools.adf.dtrt.object;

import java.util.List;

/**
 * An object that has a structure of children.
 */
public interface IStructuredTypeObject<C extends IStructuredTypeChild<?>> extends IObject
{
    /**
     * Narrowed so the parent of a structured object is itself structured, or null for a root.
     */
    IStructuredTypeObject<?> getParent();

    List<? extends C> getChildren();

    /**
     * @return true if an object may appear more than once among the descendants of this one
     */
    boolean mayHaveRepeatedDescendants();
}
