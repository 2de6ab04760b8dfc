/*
 * List-view node at the top of a layout tree, carrying an identifier.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

public interface IListViewRootNode extends IListViewNode{
    
    public String getRootNodeId();
}
