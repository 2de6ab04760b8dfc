/*
 * A fixed `NodeList` over the given array; the array is kept without copying, and `item` returns
 * null for an index outside it.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BasicNodeList implements NodeList
{
    private final Node[] nodes;

    public BasicNodeList(Node... nodes)
    {
        this.nodes = nodes;
    }

    public Node item(int index)
    {
        return index >= 0 && index < nodes.length ? nodes[index] : null;
    }

    public int getLength()
    {
        return nodes.length;
    }
}
