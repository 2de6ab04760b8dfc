package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IMobileObjectProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.INewObjectProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;

import org.eclipse.core.resources.IProject;

/**
 * Mobile context: it gives access to registered features, external and core plugins, feature
 * archives, and root mobile objects of an assembly project. It also provides object editors and
 * new objects.
 */
public interface IMobileObjectContext extends IOEPEExecutableContext, IObjectEditor.IObjectEditorProvider, INewObjectProvider, IMobileObjectProvider {

    /**
     * @return the assembly project of this context
     */
    IProject getAssemblyProject();
    
    /**
     * Return all mobile feature description
     * @return list of {@link IMobileFeature}
     */
    List<? extends IMobileFeature> getRegisteredFeatures();
    
    /**
     * Return the {@link IMobileExternalPlugin} 
     * 
     * @return list of {@link IMobileExternalPlugin}
     */
    List<? extends IMobileExternalPlugin> getMobileExternalPlugins();


    /**
     * Return all {@link IMobileFeatureArchive} configured
     * @return list of {@link IMobileFeatureArchive}
     */
    List<? extends IMobileFeatureArchive> getMobileFeatureArchives();


    /**
     *  Return all {@link IMobileObject} for this context
     *  
     * @return  list of {@link IMobileObject}
     */
    Collection<? extends IMobileObject> getRootObjects();
    
    /**
     * Return the mobile core plugin objects.
     * @return list of plugin
     */
    List<? extends IMobileObject> getMobileCorePlugins();
}
