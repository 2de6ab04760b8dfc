package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Value of a property that refers to a workspace resource, located relative to a root container.
 * The resource may be null (nothing set yet) or may not exist; a resource creator, when set, can
 * create it.
 *
 * @param <R> the resource type
 */
public class ResourceValue<R extends IResource> extends BaseDescribable {

    /**
     * Creates the resource of a resource value, typically through a wizard.
     */
    public interface IResourceCreator {

        /**
         * Creates the resource for the given value of the object's property.
         *
         * @return OK when the resource was created, CANCEL when the creation was cancelled
         */
        IStatus create(IOEPEContext context, IObject object, IObjectProperty property,
                       ResourceValue<?> resourceValue, IProgressMonitor monitor) throws Exception;

        /**
         * @return the resource made by the last successful creation, or null
         */
        IResource getCreatedResource();
    }

    /**
     * The root may be null; getPath then gives full paths.
     */
    private final IContainer root;
    private final R resource;
    private IResourceCreator resourceCreator;

    /**
     * @param root the container the resource is located relative to
     * @param resource the resource, or null when none is set
     */
    public ResourceValue(IContainer root, R resource) {
        this.root = root;
        this.resource = resource;
    }

    public IContainer getRoot() {
        return this.root;
    }

    public R getResource() {
        return this.resource;
    }

    /**
     * @return whether no resource is set
     */
    public boolean isEmpty() {
        return this.resource == null;
    }

    /**
     * @return the resource's path relative to the root, or its full path when it is outside the
     *         root; null when there is no resource
     */
    public IPath getPath() {
        if (this.resource == null) {
            return null;
        }
        IPath path = this.resource.getFullPath();
        // Compares full paths. With root /p/WebContent, /p/WebContent/a/b.jsp gives a/b.jsp and
        // /p/src/X.java stays /p/src/X.java. makeRelative drops any leading separator.
        if (this.root != null && this.root.getFullPath().isPrefixOf(path)) {
            return path.makeRelativeTo(this.root.getFullPath()).makeRelative();
        }
        return path;
    }

    /**
     * The creator is mutable and is not part of equals or hashCode, so values that differ only in
     * creator are equal.
     */
    public IResourceCreator getResourceCreator() {
        return this.resourceCreator;
    }

    public void setResourceCreator(IResourceCreator resourceCreator) {
        this.resourceCreator = resourceCreator;
    }

    @Override
    protected BaseDescriptor createDescriptor() {
        return new BaseDescriptor(this) {

            @Override
            public String getLabel() {
                IPath path = getPath();
                // A value with no resource has an empty label and a null tooltip.
                return path != null ? path.toString() : ""; //$NON-NLS-1$
            }

            @Override
            public String getToolTipText() {
                return ResourceValue.this.resource != null ? ResourceValue.this.resource.getFullPath().toString() : null;
            }
        };
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal values hash alike.
        return 31 * DTRTUtil.hashCode(this.root) + DTRTUtil.hashCode(this.resource);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Classes must match exactly, so a subclass instance never equals a plain ResourceValue
        // with the same root and resource.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        ResourceValue<?> other = (ResourceValue<?>) obj;
        return DTRTUtil.equals(this.root, other.root) && DTRTUtil.equals(this.resource, other.resource);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [" + this.resource + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
