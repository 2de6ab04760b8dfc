package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

public interface IViewPageContext extends IOEPEExecutableContext
{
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
