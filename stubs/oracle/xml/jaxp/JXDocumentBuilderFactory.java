// Stand-in for the outside Oracle XML parser library (no registry serves it): oracle.xml.jaxp.JXDocumentBuilderFactory
package oracle.xml.jaxp;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * A document builder factory that builds, with the platform's parser, builders configured as this
 * factory is (namespace awareness, whitespace and comment handling, features and attributes).
 */
public class JXDocumentBuilderFactory extends DocumentBuilderFactory
{
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    private final Map<String, Boolean> features = new HashMap<String, Boolean>();
    private boolean xIncludeAware;

    public JXDocumentBuilderFactory()
    {
        super();
        setNamespaceAware(true);
    }

    @Override
    public DocumentBuilder newDocumentBuilder() throws ParserConfigurationException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
        factory.setNamespaceAware(isNamespaceAware());
        factory.setValidating(isValidating());
        factory.setIgnoringElementContentWhitespace(isIgnoringElementContentWhitespace());
        factory.setIgnoringComments(isIgnoringComments());
        factory.setCoalescing(isCoalescing());
        factory.setExpandEntityReferences(isExpandEntityReferences());
        factory.setXIncludeAware(isXIncludeAware());
        for (Map.Entry<String, Boolean> feature : features.entrySet())
        {
            factory.setFeature(feature.getKey(), feature.getValue().booleanValue());
        }
        for (Map.Entry<String, Object> attribute : attributes.entrySet())
        {
            factory.setAttribute(attribute.getKey(), attribute.getValue());
        }
        return factory.newDocumentBuilder();
    }

    @Override
    public void setXIncludeAware(boolean state)
    {
        xIncludeAware = state;
    }

    @Override
    public boolean isXIncludeAware()
    {
        return xIncludeAware;
    }

    /**
     * Same as {@link #setIgnoringElementContentWhitespace(boolean)}.
     */
    public void setIgnoreElementContentWhitespace(boolean ignore)
    {
        setIgnoringElementContentWhitespace(ignore);
    }

    @Override
    public void setAttribute(String name, Object value) throws IllegalArgumentException
    {
        attributes.put(name, value);
    }

    @Override
    public Object getAttribute(String name) throws IllegalArgumentException
    {
        if (!attributes.containsKey(name))
            throw new IllegalArgumentException(name);
        return attributes.get(name);
    }

    @Override
    public void setFeature(String name, boolean value) throws ParserConfigurationException
    {
        // Accepts any feature name, where JAXP has setFeature reject an unsupported one; in this
        // stub the failure comes only in newDocumentBuilder, when the platform factory is given
        // the feature.
        features.put(name, Boolean.valueOf(value));
    }

    @Override
    public boolean getFeature(String name) throws ParserConfigurationException
    {
        // A feature never set on this factory throws, even one the platform parser supports, where
        // a JAXP factory returns the feature's current value.
        Boolean value = features.get(name);
        if (value == null)
            throw new ParserConfigurationException(name);
        return value.booleanValue();
    }
}
