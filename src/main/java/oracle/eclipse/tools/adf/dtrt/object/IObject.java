package oracle.eclipse.tools.adf.dtrt.object;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

/**
 * An object of a context. Objects are ordered and identified by their URI.
 */
public interface IObject extends ITypedDescribable, IDisposable, Comparable<IObject>
{
    /**
     * Identity and order rest on the URI, not on this id.
     */
    String getId();

    /**
     * Disposal is separate from deletion; isDeleted tells whether the object was removed from its
     * model.
     */
    boolean isDisposed();

    /**
     * @return the URI that identifies this object in its context, or null
     */
    URI getURI();

    /**
     * @return the object that contains this one, or null for a root object
     */
    IObject getParent();

    /**
     * @return true if the object was removed from its model
     */
    boolean isDeleted();
}
