// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.jndi.xml.v2.ReferenceType
package oracle.adf.share.jndi.xml.v2;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A Reference element of a JNDI document: a name, the class of the referenced object and the
 * class of the factory that creates it.
 */
public class ReferenceType
{
    private final String name;
    private final String className;
    private final String factoryClassName;

    public ReferenceType(Element reference)
    {
        this.name = reference.getAttribute("name");
        this.className = reference.getAttribute("className");
        String factory = null;
        for (Node child = reference.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element && "Factory".equals(child.getLocalName() != null ? child.getLocalName() : child.getNodeName()))
            {
                factory = ((Element)child).getAttribute("className");
            }
        }
        this.factoryClassName = factory;
    }

    public String getName()
    {
        return name;
    }

    public String getClassName()
    {
        return className;
    }

    public String getFactoryClassName()
    {
        return factoryClassName;
    }
}
