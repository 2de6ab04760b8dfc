// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.jndi.DocumentHelper
package oracle.adf.share.jndi;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.jndi.xml.v2.ReferenceType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the references of a JNDI document.
 */
public final class DocumentHelper
{
    private DocumentHelper()
    {
    }

    /**
     * @param nodes nodes of a references document
     * @return the references: the given nodes that are Reference elements, and the Reference
     *         elements under the given nodes
     */
    public static List<ReferenceType> getReference(NodeList nodes)
    {
        List<ReferenceType> references = new ArrayList<ReferenceType>();
        for (int i = 0; nodes != null && i < nodes.getLength(); i++)
        {
            collect(nodes.item(i), references);
        }
        return references;
    }

    private static void collect(Node node, List<ReferenceType> references)
    {
        if (node instanceof Element)
        {
            Element element = (Element)node;
            String name = element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
            if ("Reference".equals(name))
            {
                references.add(new ReferenceType(element));
                return;
            }
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
            {
                collect(child, references);
            }
        }
    }
}
