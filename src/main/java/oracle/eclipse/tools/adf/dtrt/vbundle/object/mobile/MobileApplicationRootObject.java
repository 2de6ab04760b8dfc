/*
 * Base for mobile root objects that get their context, manager and project from a mobile object
 * context and lazily cache two strings. The URI prefix is derived once from the concrete class's
 * simple name and the project. The id is either set from outside or computed once by the
 * subclass's computeDefaultId under the object's lock. Disposal drops the context before disposing
 * children.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public abstract class MobileApplicationRootObject<T extends EObject> extends MobileRootObject<T> {
    
    /**
     * Index, reserved once for the class, of the per-object flag read and written through
     * getBoolean and setBoolean while computeDefaultId runs.
     */
    private static final int BOOLEAN_ARRAY_IS_COMPUTING_ID = assignBooleanArrayIndex();
    
    private IMobileObjectContext context;
    private String uriPrefix;
    private volatile String id;
    
    protected MobileApplicationRootObject(final IMobileObjectContext context, final T decoratedObject) {
        super(decoratedObject);
        assert DTRTUtil.isNotDisposed(context);
        this.context = context;
    }

    @Override
    protected void doDispose() {
        context = null;
        disposeChildren();
        super.doDispose();
    }

    protected final String getURIPrefix() {
        // Not synchronized: concurrent first calls may both compute the prefix, and the last write
        // stays.
        if (uriPrefix == null) {
            uriPrefix = computeURIPrefix(getClass().getSimpleName(), getProject());
        }
        
        return uriPrefix;
    }

    public final IMobileObjectContext getContext() {
        return context;
    }

    @Override
    public final IDTRTManager getManager() {
        return DTRTvContextUtil.getManager(getContext());
    }    

    protected final IProject getProject() {
        IMobileApplication mobileApplication = getContext().getMobileApplication();
        // Null when the context's application is not a MobileApplication, including when it is
        // null.
        return mobileApplication instanceof MobileApplication ? ((MobileApplication) mobileApplication).getApplicationElement().getFile().getProject() : null;
    }
    
    public final void setId(final String id) {
        this.id = id; // No atomic requirement here as we just need "a" value, it does not need to be stable
    }
    
    @Override
    public String getId() {
        // Double-checked locking on the volatile field. If computeDefaultId calls back into getId
        // on the same thread, the lock is reentrant and lets it in. The flag is already set there,
        // so the inner call returns null instead of recursing. A null result leaves id unset, and
        // the next call computes it again.
        if (id == null) {
            synchronized (this) {
                if (id == null) {

                    // Prevent cyclic dependencies
                    if (!getBoolean(BOOLEAN_ARRAY_IS_COMPUTING_ID)) {
                        setBoolean(BOOLEAN_ARRAY_IS_COMPUTING_ID, true);
                        try {
                            id = computeDefaultId();
                        } finally {
                            setBoolean(BOOLEAN_ARRAY_IS_COMPUTING_ID, false);
                        }
                    }
                }
            }
        }
        
        return id;
    }

    protected abstract String computeDefaultId();
}
