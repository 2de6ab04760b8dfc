/*
 * Defines two templates for a single-line list item. Without an image, the root is itself the
 * outputText node, flagged with setDummy(true, 0). With an image, the root is a table layout
 * holding one row with an image cell and a text cell. Both are registered with
 * ListItemCreatorFactory in the static block, and addListItemChildren chooses between them by
 * isImageSupported.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.List;

import org.w3c.dom.Node;

/**
 * Created a ListItem with just one level of text and optionally a image with
 * structure like
 * . ...................
 * |    |             |
 * |    |_____________|
 * |img |OutputText   |
 * |____|_____________|
 */
public final class SimpleListItemCreator extends ListItemCreator {
  
  private static final String _OUTPUTTEXT_CELL_FORMAT_HEIGHT = "43px";
    
  private static final IListViewRootNode _SIMPLE_NO_IMAGE = 
    new ListViewRootNode("http://xmlns.oracle.com/adf/mf/amx", "outputText", "adfmf_list_view_simple");
  
   // layout_table
   //       | layout_table_row
   //           | cell_format
   //           | output_text /> 
  private static final IListViewRootNode _SIMPLE_WITH_IMAGE; 

  static {
    _SIMPLE_NO_IMAGE.setDummy(true, 0);
    
    _SIMPLE_WITH_IMAGE = createTableLayout("adfmf_list_view_simple");
    
    IListViewNode imageRowLayoutNode = createRowLayout();
    // The text cell takes index 0 and the image index 1, covering the two children asserted in the
    // image branch; the image cell gets a null row span since there is one row.
    IListViewNode imageCellFormat = createImageCellFormat(1, null);
    IListViewNode outputCellFormat = createOutputTextCellFormat(0, "100%", _OUTPUTTEXT_CELL_FORMAT_HEIGHT, null);
    imageRowLayoutNode.getChildren().add(imageCellFormat);
    imageRowLayoutNode.getChildren().add(outputCellFormat);
    _SIMPLE_WITH_IMAGE.getChildren().add(imageRowLayoutNode);
    
    ListItemCreatorFactory.registerRoots(_SIMPLE_NO_IMAGE, _SIMPLE_WITH_IMAGE);   
  }

  @Override
  protected void addListItemChildren(Node parent, 
                                     List<Node> listItemChildren, 
                                     boolean isImageSupported, 
                                     boolean isTableLayoutNeeded) {
    if(!isImageSupported) {
      // This branch asserts nothing about the number of children, unlike the image branch below.
      Node imageNode = createChildNodeFor(_SIMPLE_NO_IMAGE, listItemChildren);
      parent.appendChild(imageNode);      
    }
    else {
      assert(listItemChildren.size() == 2);
      Node rowLayoutNode = createChildNodeFor(_SIMPLE_WITH_IMAGE, listItemChildren);
      parent.appendChild(rowLayoutNode);            
    }    
  }
}
