/*
 * Supplies page layout templates to the quick page layout feature and nothing else. Its object
 * lookups, translator and validator all return nothing, because the context holds no model
 * objects. The three layout providers, for one-, two- and three-column layouts, are built from
 * classpath resources the first time they are asked for and are disposed along with the context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl.QuickStartLayoutProvider;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IContextValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;

import org.eclipse.core.resources.IFile;

public final class QuickPageLayoutContext 
    extends OEPEContextImpl
    implements IQuickPageLayoutContext {

    /**
     * Resource paths are resolved through this class's class loader by the providers built in
     * getLayoutProviders.
     */
    private static final String LAYOUT_ONE_COLUMN = "/oracle/eclipse/tools/adf/dtrt/vbundle/quick/layout/resources/layout/one-column-layouts.xml";
    private static final String LAYOUT_TWO_COLUMN = "/oracle/eclipse/tools/adf/dtrt/vbundle/quick/layout/resources/layout/two-column-layouts.xml";
    private static final String LAYOUT_THREE_COLUMN = "/oracle/eclipse/tools/adf/dtrt/vbundle/quick/layout/resources/layout/three-column-layouts.xml";
    /**
     * Filled on first use and emptied by disposeProviders; this context owns every provider in it.
     */
    private List<ILayoutProvider> providers =  new ArrayList<ILayoutProvider>();    

    @Override
    public boolean isKnown(IObject object) throws IllegalStateException {
        return false;
    }

    @Override
    public IFile getAccessibleFile(IObject object) throws IllegalArgumentException,
                                                          IllegalStateException {
        return null;
    }

    @Override
    public List<? extends IFileMarker> getAccessibleDeclarations(IObject object) throws IllegalArgumentException,
                                                                                        IllegalStateException {
        return Collections.emptyList();
    }

    @Override
    public IObjectTranslator getTranslator() {
        return null;
    }

    @Override
    public IContextValidator getValidator() {
        return null;
    }

    @Override
    protected IObject doFind(URI objectURI) throws Exception {
        return null;
    }
    
    @Override
    public List<ILayoutProvider> getLayoutProviders() {
        ClassLoader classLoader = QuickPageLayoutContext.class.getClassLoader();
        // An empty list means the providers have not been built yet or have been disposed, so a
        // call after disposal builds a fresh set of three.
        if ( providers.size() == 0) {
            providers.add(new QuickStartLayoutProvider(classLoader, LAYOUT_ONE_COLUMN));
            providers.add(new QuickStartLayoutProvider(classLoader, LAYOUT_TWO_COLUMN));
            providers.add(new QuickStartLayoutProvider(classLoader, LAYOUT_THREE_COLUMN));
        }
        
        // The caller receives this context's own list, so changes it makes affect the providers
        // that dispose will later release.
        return providers;
    }
    
    @Override
    public boolean supportFacelets() {
        return true;
    }
    
    protected void disposeProviders() {
        // Each provider is disposed before the list is cleared, so no reference to it is kept
        // afterwards.
        for (ILayoutProvider provider: providers) {
            provider.dispose();
        }
        providers.clear();
    }
    
    @Override
    protected void doDispose() {
        disposeProviders();
    }
}
