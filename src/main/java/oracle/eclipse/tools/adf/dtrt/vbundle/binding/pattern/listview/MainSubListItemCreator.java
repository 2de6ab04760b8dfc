/*
 * Builds two template trees once, when the class loads, for a list item with a main line and a sub
 * line of text, and registers both with ListItemCreatorFactory. One template leads with an image
 * cell and the other with a filler cell. At generation time addListItemChildren picks the template
 * by isImageSupported, passes it with the supplied child nodes to createChildNodeFor, and appends
 * the result to parent. Both templates share the same root id and the same second-row subtree.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.List;

import org.w3c.dom.Node;

/**
 * Creates a listview with combination of content and image with structure as below
 *    ............................
 *    |    |   Main OutputText   |
 *    |    |_____________________|
 *    |img |   Sub OutputText    |
 *    |____|---------------------|
 */
public final class MainSubListItemCreator extends ListItemCreator {
  
  /**
   * Row span for the first cell of the top row, so that cell also covers the second row as in the
   * picture above.
   */
  private static final String _ROW_SPAN = "2";  
  /**
   * EL expressions evaluated on the device: the main line is 36px high on Android and 32px
   * elsewhere, and the sub line is 22px or 19px.
   */
  private static final String _MAIN_OUTPUT_TEXT_CELL_FORMAT_HEIGHT = "#{deviceScope.device.os=='Android'?'36':'32'}px";
  private static final String _SUB_OUTPUT_TEXT_CELL_FORMAT_HEIGHT = "#{deviceScope.device.os=='Android'?'22':'19'}px";

  private static final IListViewRootNode _TABLE_LAYOUT_SIMPLE = createTableLayout("adfmf_list_view_mainsub");
  private static final IListViewRootNode _TABLE_LAYOUT_IMAGE = createTableLayout("adfmf_list_view_mainsub");

  static {
    // <rowLayout>
    IListViewNode row_lout_noImage = createRowLayout();
    IListViewNode hfiller = createHorizontalFillerCellFormat(_ROW_SPAN);
    row_lout_noImage.getChildren().add(hfiller);

    // <rowLayout> <cellFormat> <image> </image>  </cellFormat></rowLayout>
    IListViewNode row_lout_withImage= createRowLayout();
    // The image cell gets index 2, after the two output-text cells numbered 0 and 1; together they
    // account for the three children asserted when an image is supported.
    IListViewNode image = createImageCellFormat(2, _ROW_SPAN);
    row_lout_withImage.getChildren().add(image);

    // <outputText> 
    int index = 0;
    IListViewNode mainOutputCellFormatNode = createOutputTextCellFormat(index++, 
                                                                        "100%", 
                                                                        _MAIN_OUTPUT_TEXT_CELL_FORMAT_HEIGHT, null);
    // The same node object goes into both rows, so any later change to it shows up in both
    // templates.
    row_lout_noImage.getChildren().add(mainOutputCellFormatNode);
    row_lout_withImage.getChildren().add(mainOutputCellFormatNode);
    
    // <outputText> 
    IListViewNode subRowLayout = new ListViewNode("http://xmlns.oracle.com/adf/mf/amx", "rowLayout");
    IListViewNode subRowLayoutOutputText = createOutputTextCellFormat(index++, 
                                                                      "100%",
                                                                      _SUB_OUTPUT_TEXT_CELL_FORMAT_HEIGHT, null);
    subRowLayout.getChildren().add(subRowLayoutOutputText);
    
    _TABLE_LAYOUT_SIMPLE.getChildren().add(row_lout_noImage);
    _TABLE_LAYOUT_SIMPLE.getChildren().add(subRowLayout);
    
    _TABLE_LAYOUT_IMAGE.getChildren().add(row_lout_withImage);
    // subRowLayout is shared by both roots in the same way, as one object under two parents.
    _TABLE_LAYOUT_IMAGE.getChildren().add(subRowLayout);
    
    ListItemCreatorFactory.registerRoots(_TABLE_LAYOUT_SIMPLE, _TABLE_LAYOUT_IMAGE);
  }

  @Override
  protected void addListItemChildren(Node parent, 
                                     List<Node> listItemChildren, 
                                     boolean isImageSupported, 
                                     boolean isTableLayoutNeeded) {
    Node mainRowLayout = null;
    if(!isImageSupported){
      // Without an image two children are expected, one per text line, matching indexes 0 and 1.
      assert (listItemChildren.size() == 2);
      mainRowLayout = createChildNodeFor(_TABLE_LAYOUT_SIMPLE, listItemChildren);
      parent.appendChild(mainRowLayout);
    }
    else{
      assert (listItemChildren.size() == 3);
      mainRowLayout = createChildNodeFor(_TABLE_LAYOUT_IMAGE, listItemChildren);
      parent.appendChild(mainRowLayout);
    }
  }
}
