package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;

import org.w3c.dom.Document;

/**
 * Provides the page layouts described by an XML resource found through a class loader. The
 * resource is read once, on first request.
 */
public class QuickStartLayoutProvider implements IQuickPageLayoutContext.ILayoutProvider
{
    /**
     * Not final because dispose clears it; after that getLayouts always returns null.
     */
    private ClassLoader classLoader;
    private final String resourcePath;
    private Document layouts;

    /**
     * @param classLoader the loader of the resource
     * @param resourcePath the path of the resource, absolute in the loader
     */
    public QuickStartLayoutProvider(ClassLoader classLoader, String resourcePath)
    {
        this.classLoader = classLoader;
        this.resourcePath = resourcePath;
    }

    /**
     * @return the path of the layouts resource
     */
    public String getResourcePath()
    {
        return resourcePath;
    }

    @Override
    public Document getLayouts()
    {
        // A missing resource or failed parse leaves layouts null, so the read is tried again on
        // the next call.
        if (layouts == null && classLoader != null && resourcePath != null)
        {
            // ClassLoader resource names take no leading slash, so "/layouts.xml" is looked up as
            // "layouts.xml".
            String path = resourcePath.startsWith("/") ? resourcePath.substring(1) : resourcePath; //$NON-NLS-1$
            try
            {
                InputStream inputStream = classLoader.getResourceAsStream(path);
                if (inputStream != null)
                {
                    try
                    {
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        factory.setNamespaceAware(true);
                        layouts = factory.newDocumentBuilder().parse(inputStream);
                    }
                    finally
                    {
                        inputStream.close();
                    }
                }
            }
            catch (Exception e)
            {
                // Any read or parse failure is reported as null, never thrown.
                layouts = null;
            }
        }
        return layouts;
    }

    @Override
    public void dispose()
    {
        // Clearing the loader as well keeps the resource from being read again after dispose.
        layouts = null;
        classLoader = null;
    }
}
