/*
 * Mutable tree node for one UI element: the namespace and tag are fixed at construction, while the
 * ordered attribute map and child list are filled in by callers through the live collections the
 * getters return. A dummy flag and an index are kept alongside them and are set together by
 * setDummy.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A node representing a element/tag in the UI to be generated   
 */
public class ListViewNode implements IListViewNode {

  public ListViewNode(String nameSpace, String tagName) {
    _nameSpace = nameSpace;
    _tagName = tagName;
    // LinkedHashMap keeps attributes in the order they were put, so they come back in that order.
    _attributeMap = new LinkedHashMap<String, String>();
    _children = new ArrayList<IListViewNode>();
  }
  
  @Override
  public String getTagName() {
    return _tagName;
  }

  @Override
  public String getNameSpace() {
    return _nameSpace;
  }

  @Override
  public List<IListViewNode> getChildren() {
    // Returns the internal list itself, not a copy; the creators build their templates by adding
    // to it.
    return _children;
  }

  @Override
  public LinkedHashMap<String, String> getAttributeMap() {
    return _attributeMap;
  }

  @Override
  public boolean isDummy() {
    return _dummy;
  }

  @Override
  public int getIndex() {
    return _nodeIndex;
  }

  @Override
  public void setDummy(boolean dummy, int nodeIndex) {
    // Flag and index are only changed together here; until this is called, a node reads as
    // non-dummy with index 0, by Java field defaults.
    _dummy = dummy;
    _nodeIndex = nodeIndex;
  }

  private final String _tagName;
  private final String _nameSpace;
  private final List<IListViewNode> _children;
  private final LinkedHashMap<String, String> _attributeMap;
  private boolean _dummy;
  private int _nodeIndex;
}
