package oracle.eclipse.tools.adf.dtrt.object;

/**
 * A child in the structure of an {@link IStructuredTypeObject}.
 */
public interface IStructuredTypeChild<P extends IStructuredTypeObject<?>> extends IObject
{
    /**
     * How a child belongs to its parent.
     */
    enum StructuredTypeChildKind
    {
        /** Declared by the parent itself. */
        INTRINSIC,
        /** Brought in from outside the parent, e.g. inherited or referenced. */
        EXTRINSIC,
        /** Groups other children. */
        CONTAINER,
        /** Implied without being declared. */
        IMPLICIT
    }

    /**
     * Narrows the parent of IObject to P, so callers get the typed parent of the structure without
     * a cast.
     */
    P getParent();

    StructuredTypeChildKind getKind();
}
