package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.EMFContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IFile;

/**
 * Context of a page definition: the page definition of a file, or the one of a bound source (a
 * page). The ADF page definition is reloaded on demand after a reset cleared it.
 */
abstract class BasePageDefinitionContext extends DataControlProviderExecutableContext
{
    /**
     * The location of the page definition file, {@code null} if the page definition comes from a
     * bound source.
     */
    protected URI pageDefinitionURI;

    /**
     * The ADF page definition, {@code null} until loaded or after a reset.
     */
    protected PageDefinition adfPageDefinition;

    /**
     * Loads the page definition of a file.
     */
    protected final void loadPageDefinition(final IFile file) throws Exception
    {
        final IDTRTManager manager = getManager();
        DTRTUtil.assertTrue(manager != null, "The context has no manager"); //$NON-NLS-1$
        // The load runs before either field is assigned, so a load that throws leaves both fields
        // as they were.
        adfPageDefinition = manager.loadRegisteredPageDefinition(file);
        // The URI is kept so that getADFPageDefinition can reload the same file after a reset.
        pageDefinitionURI = DTRTUtil.toPlatformResourceURI(file);
    }

    /**
     * Loads the page definition of a bound source, such as a page.
     */
    protected final void loadPageDefinition(final IPageDefinition.IBoundSource boundSource) throws Exception
    {
        final IDTRTManager manager = getManager();
        DTRTUtil.assertTrue(manager != null, "The context has no manager"); //$NON-NLS-1$
        // The bound source is set before the page definition is read, because the manager gives
        // the page definition of its current bound source.
        manager.setBoundSource(boundSource);
        adfPageDefinition = manager.getPageDefinition(false);
        // A null URI selects the bound-source branch when the page definition is reloaded.
        pageDefinitionURI = null;
    }

    /**
     * @return the ADF page definition, reloaded if a reset cleared it; {@code null} if there is none
     */
    protected final PageDefinition getADFPageDefinition()
    {
        if (adfPageDefinition == null && isInitialized() && getManager() != null)
        {
            try
            {
                // The bound-source branch asks the manager for its current page definition, so it
                // depends on the manager still holding the bound source set at load time.
                adfPageDefinition = pageDefinitionURI != null
                    ? getManager().loadRegisteredPageDefinition(pageDefinitionURI)
                    : getManager().getPageDefinition(false);
            }
            catch (Exception e)
            {
                // A failed reload is logged, not thrown. This call returns null, and the next call
                // tries the reload again.
                DTRTvBundle.log(e);
            }
        }
        return adfPageDefinition;
    }

    /**
     * The page definition object made for {@link #translatedPageDefinition}.
     */
    private IPageDefinition pageDefinition;

    private PageDefinition translatedPageDefinition;

    /**
     * @return the page definition object, made once for each ADF page definition the context
     *         loads and scoped to this context and its manager, or {@code null} if the context has
     *         no page definition
     */
    public IPageDefinition getPageDefinition()
    {
        final PageDefinition adf = getADFPageDefinition();
        // Identity check: the page definition object is translated again only when a different ADF
        // object is loaded, for example after a reset and reload. Otherwise callers keep getting
        // the same object. A null ADF page definition clears the object.
        if (adf != translatedPageDefinition)
        {
            pageDefinition = adf != null ? getTranslator().fromADFObject(adf, IPageDefinition.class) : null;
            if (pageDefinition instanceof PageDefinitionImpl)
            {
                ((PageDefinitionImpl)pageDefinition).setScope(this, getManager());
            }
            translatedPageDefinition = adf;
        }
        return pageDefinition;
    }

    /**
     * @return the applications registering the page definition, with the sources bound to it
     */
    public Map<IApplication, List<IPageDefinition.IBoundSource>> getApplications()
    {
        final PageDefinition pageDefinition = getADFPageDefinition();
        if (pageDefinition == null || getManager() == null)
        {
            return Collections.emptyMap();
        }
        final Map<IApplication, List<IPageDefinition.IBoundSource>> map =
            new HashMap<IApplication, List<IPageDefinition.IBoundSource>>();
        for (final Map.Entry<Application, List<IPageDefinition.IBoundSource>> entry :
             getManager().getApplications(pageDefinition).entrySet())
        {
            final IApplication application = getTranslator().fromADFObject(entry.getKey(), IApplication.class);
            // Applications the translator cannot turn into objects are left out. If two
            // applications translate to equal objects, the later entry wins.
            if (application != null)
            {
                map.put(application, entry.getValue());
            }
        }
        return Collections.unmodifiableMap(map);
    }

    /**
     * @return {@code false}: the page definitions of these contexts are edited, not debugged
     */
    public boolean isDebugSupported()
    {
        return false;
    }

    /**
     * @return an editor of the page definition objects when an {@link IUIObjectEditor} is asked
     *         for, otherwise {@code null}
     */
    public <T extends IObjectEditor> T createObjectEditor(final Class<T> type, final IObject object)
    {
        // Only the exact type IUIObjectEditor is served; subtypes and other editor types get null.
        final IObjectEditor editor =
            type == IUIObjectEditor.class && object != null ? EMFContextUtil.createObjectEditor(this, object) : null;
        return editor != null ? type.cast(editor) : null;
    }

    /**
     * @return the page definition or one of its descendants, or a data control object, with given
     *         URI
     */
    @Override
    protected IObject doFind(final URI objectURI) throws Exception
    {
        final IPageDefinition pageDefinition = getPageDefinition();
        // The page definition tree is searched first, so a URI found there wins over a data
        // control with the same URI.
        final IObject found = pageDefinition != null
            ? DTRTObjectUtil.find(Collections.singletonList(pageDefinition), objectURI) : null;
        return found != null ? found : DTRTObjectUtil.find(getDataControls(null), objectURI);
    }

    @Override
    protected void doDispose()
    {
        // The fields are cleared before the superclass disposes. A later getADFPageDefinition then
        // has no URI to reload from.
        adfPageDefinition = null;
        pageDefinitionURI = null;
        pageDefinition = null;
        translatedPageDefinition = null;
        super.doDispose();
    }
}
