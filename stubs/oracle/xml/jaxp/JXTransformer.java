// Stand-in for the outside Oracle XML parser library (no registry serves it): oracle.xml.jaxp.JXTransformer
package oracle.xml.jaxp;

import java.util.Properties;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;

/**
 * An identity transformer (copies its source to its result), doing the work with the platform's
 * default transformer.
 */
public class JXTransformer extends Transformer
{
    private final Transformer delegate;

    public JXTransformer()
    {
        try
        {
            this.delegate = TransformerFactory.newInstance().newTransformer();
        }
        catch (TransformerConfigurationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * When indenting, the whitespace between elements of a DOM source is left out (on a copy), so
     * that the indentation is laid anew instead of adding to the one the document already has.
     */
    @Override
    public void transform(Source xmlSource, Result outputTarget) throws TransformerException
    {
        if (xmlSource instanceof javax.xml.transform.dom.DOMSource && "yes".equals(getOutputProperty(javax.xml.transform.OutputKeys.INDENT))
            && ((javax.xml.transform.dom.DOMSource)xmlSource).getNode() != null)
        {
            org.w3c.dom.Node copy = ((javax.xml.transform.dom.DOMSource)xmlSource).getNode().cloneNode(true);
            removeWhitespace(copy);
            xmlSource = new javax.xml.transform.dom.DOMSource(copy, xmlSource.getSystemId());
        }
        delegate.transform(xmlSource, outputTarget);
    }

    private static void removeWhitespace(org.w3c.dom.Node node)
    {
        for (org.w3c.dom.Node child = node.getFirstChild(); child != null;)
        {
            org.w3c.dom.Node next = child.getNextSibling();
            if (child.getNodeType() == org.w3c.dom.Node.TEXT_NODE && child.getNodeValue().trim().isEmpty())
                node.removeChild(child);
            else
                removeWhitespace(child);
            child = next;
        }
    }

    @Override
    public void setParameter(String name, Object value)
    {
        delegate.setParameter(name, value);
    }

    @Override
    public Object getParameter(String name)
    {
        return delegate.getParameter(name);
    }

    @Override
    public void clearParameters()
    {
        delegate.clearParameters();
    }

    @Override
    public void setURIResolver(URIResolver resolver)
    {
        delegate.setURIResolver(resolver);
    }

    @Override
    public URIResolver getURIResolver()
    {
        return delegate.getURIResolver();
    }

    @Override
    public void setOutputProperties(Properties oformat)
    {
        delegate.setOutputProperties(oformat);
    }

    @Override
    public Properties getOutputProperties()
    {
        return delegate.getOutputProperties();
    }

    @Override
    public void setOutputProperty(String name, String value) throws IllegalArgumentException
    {
        delegate.setOutputProperty(name, value);
    }

    @Override
    public String getOutputProperty(String name) throws IllegalArgumentException
    {
        return delegate.getOutputProperty(name);
    }

    @Override
    public void setErrorListener(ErrorListener listener) throws IllegalArgumentException
    {
        delegate.setErrorListener(listener);
    }

    @Override
    public ErrorListener getErrorListener()
    {
        return delegate.getErrorListener();
    }

    @Override
    public void reset()
    {
        delegate.reset();
    }
}
