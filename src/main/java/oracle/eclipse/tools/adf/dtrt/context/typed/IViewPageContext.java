package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

/**
 * Context on a view page whose DOM elements can be bound. Check canBeBound or canEditBinding
 * before relying on getBindWidget, which may return null.
 */
public interface IViewPageContext extends IOEPEExecutableContext
{
    /**
     * @return the file of the page
     */
    org.eclipse.core.resources.IFile getViewPageFile();

    /**
     * @return true if an element of given namespace and name can be bound when it is created
     */
    boolean canBindOnCreation(String tagNamespaceURI, String tagLocalName);

    /**
     * @return true if given element of the page can be bound
     */
    boolean canBeBound(org.w3c.dom.Element node);

    /**
     * @return true if the binding of given element of the page can be edited
     */
    boolean canEditBinding(org.w3c.dom.Element node);

    /**
     * @return the widget that binds given element of the page, or null
     */
    oracle.eclipse.tools.adf.dtrt.object.binding.IWidget getBindWidget(org.w3c.dom.Element node);

    /**
     * @return the widgets that create the content of a page fragment at given position
     */
    java.util.List<? extends oracle.eclipse.tools.adf.dtrt.object.binding.IWidget> getCreateWidgets(IBindPosition bindPosition,
        IAMXFragmentProxy fragmentProxy);

    /**
     * Where created content goes, with the meaning of Node.insertBefore: it is inserted under
     * getParentNode before getNextSibling, and a null sibling appends it.
     */
    interface IBindPosition
    {
        /**
         * @return the node under which the bound content is inserted
         */
        org.w3c.dom.Node getParentNode();

        /**
         * @return the child of the parent node before which the content is inserted, or null to
         *         append it
         */
        org.w3c.dom.Node getNextSibling();
    }
}
