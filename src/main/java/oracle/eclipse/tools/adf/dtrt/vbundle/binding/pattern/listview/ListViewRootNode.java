package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

/**
 * Root node of the UI definition tree, the root node is a special node
 * which carries the identifier (root node id) for the entire tree, which helps
 * in allowing the client of the ListItem Creator framework look up an appropriate
 * ListItemCreator without having to know about the content of the node, they 
 * just need to mention the root node representing the  
 * way in which a List Item has to be represented 
 */
public class ListViewRootNode extends ListViewNode implements IListViewRootNode {

  /**
   * The root node id is what lets a client pick a creator by layout without knowing the tree's
   * content.
   */
  public ListViewRootNode(String nameSpace, String tagName, String rootNodeId) {
    super(nameSpace, tagName);
    _rootNodeId = rootNodeId;
  }

  @Override
  public String getRootNodeId() {
    // Both roots of a creator share this id, so it names the layout, not whether an image is
    // present.
    return _rootNodeId;
  }

  private final String _rootNodeId;
}
