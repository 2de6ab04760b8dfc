package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;

/**
 * Offers the layouts that new pages can be created with.
 */
public interface IQuickPageLayoutContext extends IOEPEContext
{
    /**
     * Provides page layouts described by an XML resource.
     */
    interface ILayoutProvider
    {
        /**
         * @return the document describing the layouts, or null if the resource cannot be read
         */
        org.w3c.dom.Document getLayouts();

        /**
         * Releases what the provider holds; call it once its layouts are no longer needed.
         */
        void dispose();
    }

    /**
     * @return the providers of the layouts a page can be created with
     */
    List<ILayoutProvider> getLayoutProviders();

    /**
     * @return true if the pages may be Facelets pages
     */
    boolean supportFacelets();
}
