package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The web application descriptor (web.xml) of a project, configured with the ADF bindings filter
 * when pages of the project are bound.
 */
public final class WebApplication extends DTRTBaseElementObject {

    /**
     * createChild creates every added element in this namespace, so the filter and its mappings
     * match the root web-app element.
     */
    public static final String NAMESPACE_URI = "http://java.sun.com/xml/ns/javaee"; //$NON-NLS-1$
    static final String ADF_BINDINGS_FILTER_NAME = "adfBindings"; //$NON-NLS-1$
    static final String ADF_BINDINGS_FILTER_CLASS = "oracle.adf.model.servlet.ADFBindingFilter"; //$NON-NLS-1$
    /**
     * One filter-mapping is added per pattern, so two mappings are added, one for "*.jsp" and one
     * for "*.jspx".
     */
    private static final String[] ADF_BINDINGS_URL_PATTERNS = { "*.jsp", "*.jspx" }; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Adds (configure) or removes the ADF bindings filter and its mappings of the manager's web
     * application.
     * @return {@code true} if the web application was changed.
     */
    public static boolean configureForADFBindings(IDTRTManager manager, boolean configure) {
        // A null manager, or a project without a web.xml, gives false rather than an error.
        WebApplication webApplication = manager != null ? manager.getWebApplication() : null;
        if (webApplication == null) {
            return false;
        }
        return configure ? webApplication.addADFBindingsFilter() : webApplication.removeADFBindingsFilter();
    }

    /**
     * Configures the manager's web application for the binding of the given data control object:
     * its pages need the ADF bindings filter.
     */
    public static boolean configureForDataControlObject(IDTRTManager manager, Object translator, Object dataControlObject) {
        // Nothing is configured without a data control object; otherwise the filter is added and
        // the result of that call is returned.
        return dataControlObject != null && configureForADFBindings(manager, true);
    }

    public WebApplication(IFile file) {
        super(file);
    }

    @Override
    public String getXMLElementTag() {
        return "web-app"; //$NON-NLS-1$
    }

    @Override
    public String getNameSpaceUrl() {
        return NAMESPACE_URI;
    }

    public boolean hasADFBindingsFilter() {
        FetchingTask task = new FetchingTask() {
            @Override
            public Object run() {
                return findFilter("filter") != null; //$NON-NLS-1$
            }
        };
        // The lookup runs under the read lock; a null result counts as false.
        return Boolean.TRUE.equals(getTransactionManager().fetchUnderReadLock(task));
    }

    /**
     * Returns the first child (filter or filter-mapping) whose filter-name is the ADF bindings one.
     */
    private Element findFilter(String tag) {
        Element root = getElement();
        // Only direct children of the root are searched, matched by local name, so the namespace
        // prefix of the descriptor does not matter.
        for (Node n = root != null ? root.getFirstChild() : null; n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(n.getLocalName())) {
                for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c instanceof Element && "filter-name".equals(c.getLocalName()) //$NON-NLS-1$
                            && ADF_BINDINGS_FILTER_NAME.equals(c.getTextContent().trim())) {
                        return (Element) n;
                    }
                }
            }
        }
        return null;
    }

    private boolean addADFBindingsFilter() {
        // An existing filter leaves the descriptor unchanged, including its mappings, so repeated
        // calls never add duplicate filters.
        if (getElement() == null || hasADFBindingsFilter()) {
            return false;
        }
        Task task = new Task() {
            @Override
            public void run() {
                // The filter is appended before its mappings, all at the end of the root.
                Element filter = createChild(getElement(), "filter"); //$NON-NLS-1$
                createChild(filter, "filter-name").setTextContent(ADF_BINDINGS_FILTER_NAME); //$NON-NLS-1$
                createChild(filter, "filter-class").setTextContent(ADF_BINDINGS_FILTER_CLASS); //$NON-NLS-1$
                for (String pattern : ADF_BINDINGS_URL_PATTERNS) {
                    Element mapping = createChild(getElement(), "filter-mapping"); //$NON-NLS-1$
                    createChild(mapping, "filter-name").setTextContent(ADF_BINDINGS_FILTER_NAME); //$NON-NLS-1$
                    createChild(mapping, "url-pattern").setTextContent(pattern); //$NON-NLS-1$
                }
            }
        };
        // A single transaction adds the filter and all of its mappings together.
        getTransactionManager().runTaskUnderTransaction("addADFBindingsFilter", task); //$NON-NLS-1$
        return true;
    }

    private Element createChild(Element parent, String tag) {
        Element child = getDocument().createElementNS(getNameSpaceUrl(), tag);
        parent.appendChild(child);
        return child;
    }

    private boolean removeADFBindingsFilter() {
        // With no filter present nothing is removed, including stray mappings.
        if (getElement() == null || !hasADFBindingsFilter()) {
            return false;
        }
        Task task = new Task() {
            @Override
            public void run() {
                // Each pass looks the first mapping up again and removes it, so the sibling walk
                // never runs over a removed node. Mappings go before the filter.
                for (Element e; (e = findFilter("filter-mapping")) != null;) { //$NON-NLS-1$
                    e.getParentNode().removeChild(e);
                }
                Element filter = findFilter("filter"); //$NON-NLS-1$
                // The filter is present here because hasADFBindingsFilter returned true before the
                // task ran.
                filter.getParentNode().removeChild(filter);
            }
        };
        getTransactionManager().runTaskUnderTransaction("removeADFBindingsFilter", task); //$NON-NLS-1$
        return true;
    }
}
