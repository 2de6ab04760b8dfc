package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreator;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Resource creator that lets a content creator make the content, and reports the resource the
 * content creator made. Subclasses say which resource that is and may act before and after the
 * creation.
 */
public abstract class ResourceCreator implements ResourceValue.IResourceCreator {

    private final IContentCreator contentCreator;
    private IResource createdResource;

    public ResourceCreator(IContentCreator contentCreator) {
        assert contentCreator != null;
        this.contentCreator = contentCreator;
    }

    public final IContentCreator getContentCreator() {
        return this.contentCreator;
    }

    /**
     * @return the resource made by the content creator
     */
    protected abstract IResource getResource();

    public final IResource getCreatedResource() {
        return this.createdResource;
    }

    /**
     * Called before the content creator runs.
     */
    @SuppressWarnings("rawtypes")
    protected void beforeCreation(IOEPEContext context, IObject object, IObjectProperty objectProp,
                                  ResourceValue resourceValue) {
    }

    /**
     * Called after the content creator ran, whatever the outcome.
     */
    @SuppressWarnings("rawtypes")
    protected void afterCreation(IOEPEContext context, IObject object, IObjectProperty objectProp,
                                 ResourceValue resourceValue, IStatus status) {
    }

    public final IStatus create(IOEPEContext context, IObject object, IObjectProperty property,
                                ResourceValue<?> resourceValue, IProgressMonitor monitor) throws Exception {
        // The reset keeps a failed or cancelled run from reporting the resource of an earlier run.
        this.createdResource = null;
        beforeCreation(context, object, property, resourceValue);
        // Starting at CANCEL means afterCreation gets CANCEL when the content creator throws. A
        // null result also counts as cancelled.
        IStatus status = Status.CANCEL_STATUS;
        try {
            IStatus created = this.contentCreator.create(monitor);
            status = created != null ? created : Status.CANCEL_STATUS;
            if (status.isOK()) {
                // getResource is asked only after an OK creation.
                this.createdResource = getResource();
            }
        }
        finally {
            // Runs even when the content creator throws; the exception still propagates.
            afterCreation(context, object, property, resourceValue, status);
        }
        return status;
    }
}
