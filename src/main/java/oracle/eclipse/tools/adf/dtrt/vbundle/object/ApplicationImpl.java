package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.core.resources.IResource;

/**
 * <p>
 * Decorator for the DTRT model application object.
 * </p>
 */
public final class ApplicationImpl extends BaseObjectDecorator<Application> implements IApplication {

    
    /**
     * Shared by every instance, so each decorated application reports the same type label, tooltip
     * and icon.
     */
    private final static BasicDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(
                                                          Messages.dataBindingsRegistry,
                                                          Messages.dataBindingsRegistryToolTipText,
                                                          DTRTvCommonBundleIcon.DATA_BINDINGS_REGISTRY);

    /**
     * Lazily computed URI prefix of this application.
     */
    private String uriPrefix;

    /**
     * Constructor
     * @param application to be decorated
     */
    public ApplicationImpl(Application application) {
        super(application);
    }
    
    
    
    /**
     * Computed once and cached; a null manager or file still yields a prefix, which is then kept
     * even if the manager appears later.
     */
    protected final String getURIPrefix(){
        if( uriPrefix == null ){
            IDTRTManager manager = getManager();
            IResource resource = manager != null ? manager.getElementFile( getDecoratedObject() ) : null;
            uriPrefix = computeURIPrefix( "oepe-application", resource );
        }
        return uriPrefix;
    }
    
    /**
     * The segment comes straight from the decorated application and is not cached here.
     */
    protected String computeNotEncodedURISegment(){
        return DTRTvUtil.getNotEncodedURISegment( getDecoratedObject() );
    }

    
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.IObject#getTypeDescriptor()
     */
    @Override
    public BaseDescriptor getTypeDescriptor() {
        return TYPE_DESCRIPTOR;
    }



    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.IObject#getParent()
     */
    @Override
    public IObject getParent() {
        //no parent
        return null;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.IObject#getId()
     */
    @Override
    public String getId() {
        // Delegates to the decorated application, so a null decorated object fails here.
        return getDecoratedObject().getId();
    }

    /**
     * Returns the manager of the decorated application.
     */
    public IDTRTManager getManager() {
        return DTRTvUtil.getManager(getDecoratedObject());
    }
    

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.binding.IApplication#getPageDefinitionUsageIds()
     */
    public Set<String> getPageDefinitionUsageIds() {
        // get the application
        Application app = getDecoratedObject();
        
        // get the page definition usages map from the app
        @SuppressWarnings("unchecked")
        HashMap<String,PageDefinitionUsage> mapPageDefnUsages = 
            app.getPageDefinitionUsages();
        
        // if the map is null, it means there are no PageDefinitionUsage objects
        // in the map so return an empty Set
        if( mapPageDefnUsages != null )
        {
            // get the Set of entries (id,PageDefinitionUsage) from the map
            Set<String> set = mapPageDefnUsages.keySet();
            
            // make the set un-modifiable and return it
            return Collections.unmodifiableSet(set);
        }
        
        // return an empty Set
        return Collections.emptySet();
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.object.IObject#isDeleted()
     */
    @Override
    public boolean isDeleted() {
        // Without a manager the application is never reported as deleted; only an existing manager
        // that no longer manages it counts. getManager is looked up twice, so both calls must
        // agree.
        if( getManager() !=null && !getManager().isManagedElement(getDecoratedObject())){
            return true;
        } else {
            return false;
        }
    }

}
