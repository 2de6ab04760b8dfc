package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.beans.PropertyVetoException;
import java.util.Locale;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.MetadataProvidedDefaultPrefixLookup;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.NamespaceUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * The implementation of the ADFDesignTimeContext used by the ADFDT classes. Some of the functionality, like launching
 * the binding editor, is not supported.
 * 
 */
final class ADFDesignTimeContextImpl implements ADFDesignTimeContext {

    /**
     * The manager. Passed in. Gives us things like the file location, scope etc.
     */
    private DTRTManagerImpl manager;

    /**
     * The constructor
     * 
     * @param context the manager
     */
    public ADFDesignTimeContextImpl(final DTRTManagerImpl context) {
        this.manager = context;
    }

    /**
     * After dispose, every method that reads the manager throws NullPointerException.
     */
    public void dispose() {
        manager = null;
    }

    /**
     * Returns the Document associated with the source file/reference
     * 
     * @return the document associated with the source file.
     */
    @Override
    public Document getViewDocument() {
        return manager.getViewPageDocument();
    }

    /**
     * Returns the PageDefinition object representing the currently associated page definition. This does not create
     * one if none exist
     * 
     * @return PageDefinition object representing the currently associated page definition.
     */
    @Override
    public PageDefinition findAndCachePageDefinition() {
        // Nothing is cached here. This only looks up the page definition and never creates one.
        return findPageDefinition();
    }

    /**
     * This returns the page definition associated with the Target pag
     * 
     * @return the PageDefinition associated with the target page
     */
    public PageDefinition findPageDefinition() {
        Application application = manager.getApplication(false);
        return manager.getPageDefinition(application, false);
    }

    /**
     * This method finds or creates a page definition object given a usage
     * 
     * @param pdUsage the PageDefinitionUsage to use as the backing
     * @return the page definition
     */
    public PageDefinition findOrCreatePageDefinition(final PageDefinitionUsage pdUsage) {
        return pdUsage.findOrCreatePageDefinition();
    }

    /**
     * This creates and returns the PageDefinition associated with the Target page. This will create one if the target
     * page does not exist.
     * 
     * @return the PageDefinition associated with the target page
     */

    @Override
    public PageDefinition findOrCreatePageDefinition() {
        Application application = manager.getApplication(true);
        return manager.getPageDefinition(application, true);
    }

    /**
     * This method returns the PageDefinitionUsage for the passed in Application.
     * 
     * @param application the Application Object
     * @return the page definition usage, or null if it could not be created
     */
    public PageDefinitionUsage findOrCreatePageDefinitionUsage(final Application application) {
        // Throws when the bound page has no web-content-relative path, because the page map is
        // keyed by that path.
        String viewPath = getNormalizedPagePath();
        if (viewPath == null) {
            throw new IllegalStateException("View page file is not set correctly in the context"); //$NON-NLS-1$
        }
        // An existing page map entry is reused, so repeated calls do not create duplicate usages.
        String usageId = application.findPageMapEntry(viewPath);

        if (usageId != null) {
            return application.findPageDefinitionUsage(usageId);
        } else {
            try {
                PageDefinitionUsage usage = application.createPageDefinitionUsage();

                // Compute page definition name
                usage.setId(DTRTvUtil.computePageDefinitionUsageId(application, true));
                usage.setPath(manager.computeUniquePageDefinitionFullName());

                // Add these to the model
                application.addPageDefinitionUsage(usage);
                application.addPageMapEntry(viewPath, usage.getId());
                return usage;
            } catch (PropertyVetoException e) {
                // A vetoed property change is logged and reported as null, not thrown.
                DTRTvBundle.log(e);
                return null;
            }
        }
    }

    /**
     * This returns the Application object
     * 
     * @return the Application object
     */
    public Application findOrCreateApplication() {
        return manager.getApplication(true);
    }

    /**
     * This routine fixes up the nodes being created and makes them consistent with the namespaces and prefixes being
     * used in the target view. Prefixes of namespaces that are already present are kept intact.
     */
    @Override
    public void prepareAppendElement(final Element root, final Element subtree) {
        // The final argument is passed as true. Per the method comment, prefixes of namespaces
        // already present are kept.
        NamespaceUtils.fixPrefixes(root, subtree, new MetadataProvidedDefaultPrefixLookup(manager.getProject()), true);
    }

    /**
     * The method to get the normalized page path of the target page, relative to the web content folder.
     * A task flow activity adds the task flow id and the activity, e.g. "/shop-flow.xml#shop-flow@findOrders".
     * 
     * @return the normalized page file path. NULL if none is set
     */
    public String getNormalizedPagePath() {
        // Null when there is no bound source, no file, or the file is outside the web content
        // folder.
        String ret = null;

        IPageDefinition.IBoundSource boundSource = manager.getBoundSource();
        if (boundSource != null) {
            IFile file = boundSource.getFile();
            if (file != null) {
                IPath path = ProjectUtils.computeWebContentRelativePath(file);
                if (path != null) {
                    ret = path.toString();
                    if (boundSource.getType() == IPageDefinition.IBoundSource.BoundSourceType.TASK_FLOW_ACTIVITY) {
                        ret += '#' + boundSource.getTaskFlowId() + '@' + boundSource.getActivity();
                    }
                }
            }
        }

        return ret;
    }

    @Override
    public Object getEnvironmentContext() {
        // Hands the ADF design-time classes the DTRTManagerImpl itself.
        return manager;
    }

    /**
     * Get the default Locale from the Locale object.
     * <p>
     * The Locale is the default of the Java virtual machine.
     * 
     * @return the default Locale, e.g. en_US.
     */
    public Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public DocumentFragment parseDocumentFragment(final Map namespaces, final String text) {

        Document document = getViewDocument();
        if (document == null) {
            // Fails fast, because fragments are created in the view document and need its
            // namespace context.
            throw new IllegalStateException("The view document is not set"); //$NON-NLS-1$
        }
        return DTRTvCommonUtil.createDocumentFragment(document, namespaces, text);
    }

    @Override
    public String generateUniqueIdForView(final String baseId) {
        // Scan the tag known to contain IDs
        return DTRTvCommonUtil.computeUniqueValue(getViewDocument(), "id", baseId); //$NON-NLS-1$
    }

    /**
     * Not supported in this context.
     */
    public boolean launchBindingEditor(final ControlBinding binding) {
        throw new UnsupportedOperationException();
    }

    public void setupEnvironmentForView() {
        // this is a no-op
    }

    public void setupApplication(final Application application) {
        // this is a no-op
    }

    public void setupEnvironmentForADFModelController() {
        // this is a no-op
    }

    public void setupEnvironmentForDataControl(final DataControl control) {
        // this is a no-op
    }

}
