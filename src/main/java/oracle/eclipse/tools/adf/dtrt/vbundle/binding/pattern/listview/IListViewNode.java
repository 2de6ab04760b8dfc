/*
 * Node of a list-view layout tree holding a tag, namespace, ordered attributes and children; a
 * dummy node is replaced by the supplied node at its index.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.LinkedHashMap;
import java.util.List;

public interface IListViewNode {

    public String getTagName();

    public String getNameSpace();

    public List<IListViewNode> getChildren();

    public LinkedHashMap<String, String> getAttributeMap();

    public boolean isDummy();

    public void setDummy(boolean dummy, int index);

    int getIndex();
}
