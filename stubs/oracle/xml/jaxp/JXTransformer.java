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

    @Override
    public void transform(Source xmlSource, Result outputTarget) throws TransformerException
    {
        delegate.transform(xmlSource, outputTarget);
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
