package oracle.eclipse.tools.adf.dtrt.context.typed;

/**
 * A page context that binds page elements to data control objects through widgets. Create widgets
 * add new bound content at a position, and bind widgets bind an element already in the page. It is
 * initialized on a page or its page definition, and the page definition is null when the page has
 * none.
 */
public interface IBindableViewPageContext extends IViewPageContext
{
    /**
     * @return the widgets that create content bound to a data control object at given position
     */
    java.util.List<? extends oracle.eclipse.tools.adf.dtrt.object.binding.IWidget> getCreateWidgets(IBindPosition bindPosition, oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject sourceObject);

    /**
     * @return the widget that creates an element of given namespace and name bound to a data
     *         control object, or null
     */
    oracle.eclipse.tools.adf.dtrt.object.binding.IWidget getCreateWidget(IBindPosition bindPosition, String tagNamespaceURI, String tagLocalName, oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject sourceObject);

    /**
     * @return the widget that binds given element of the page to a data control object, or null
     */
    oracle.eclipse.tools.adf.dtrt.object.binding.IWidget getBindWidget(org.w3c.dom.Element node, oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject sourceObject);


    /**
     * @return the page definition holding the bindings of the page, or null when it has none
     */
    oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition getPageDefinition();

    /**
     * Initializes the context on a page of a mobile application.
     * @param assemblyProject the mobile application's assembly project
     * @param file the page, or its page definition
     * @param monitor the progress monitor, can be null
     * @return this context
     */
    IBindableViewPageContext initialize(org.eclipse.core.resources.IProject assemblyProject, org.eclipse.core.resources.IFile file,
        org.eclipse.core.runtime.IProgressMonitor monitor) throws InterruptedException, org.eclipse.core.runtime.CoreException;
}
