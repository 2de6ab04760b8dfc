/*
 * Builds two two-row templates for a list item with four text cells. The start cells are 60% wide,
 * and the end cells are 40% wide and are passed an extra "end" argument. The upper row is led
 * either by a filler or by an image cell spanning both rows. The static block assembles the trees
 * and registers both roots with ListItemCreatorFactory. addListItemChildren then picks the image
 * or simple template by isImageSupported and appends the result of createChildNodeFor on the
 * supplied children to parent. The lower row node and the upper text cells are single objects
 * shared by both templates.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.List;

import org.w3c.dom.Node;

/**
 * Creates a listview with combination of content and image with structure as below
 *    ............................
 *    |img |   OutputText   |        |
 *    |____|________________|_________
 *    |        | OutputText   |        |
 *    |________|______________| _______|
 */
public final class QuadrantListItemCreator extends ListItemCreator {

  private static final String _ROW_SPAN = "2";
  private static final String _START_OUTPUT_TEXT_CELL_FORMAT_WIDTH = "60%";
  private static final String _UPPER_START_OUTPUT_TEXT_CELL_FORMAT_HEIGHT = "#{deviceScope.device.os=='Android'?'36':'32'}px";
  private static final String _END_OUTPUT_TEXT_CELL_FORMAT_WIDTH = "40%";
  private static final String _LOWER_START_OUTPUT_TEXT_CELL_FORMAT_HEIGHT = "#{deviceScope.device.os=='Android'?'22':'19'}px";
  private static final IListViewRootNode _QUADRANT_WITH_IMAGE;
  private static final IListViewRootNode _QUADRANT_SIMPLE = createTableLayout("adfmf_list_view_quadrant");

  static {
    // Assigned here rather than at declaration; static initializers run in text order, so both
    // roots exist before the code below adds children.
    _QUADRANT_WITH_IMAGE = createTableLayout("adfmf_list_view_quadrant");
    // <rowLayout>
    IListViewNode rowLayoutNoImage = createRowLayout();
    IListViewNode hFiller = createHorizontalFillerCellFormat(_ROW_SPAN);
    rowLayoutNoImage.getChildren().add(hFiller);

    // <rowLayout> <cellFormat> <image> </image>  </cellFormat></rowLayout>
    IListViewNode rowLayoutWithImage = createRowLayout();
    // The image takes index 4, after the four text cells numbered 0 to 3, giving the five children
    // asserted in the image branch.
    IListViewNode image = createImageCellFormat(4, _ROW_SPAN);
    rowLayoutWithImage.getChildren().add(image);

    // <outputText> 
    int index = 0;
    IListViewNode upperRowText1 = createOutputTextCellFormat(index++, 
                                                             _START_OUTPUT_TEXT_CELL_FORMAT_WIDTH, 
                                                             _UPPER_START_OUTPUT_TEXT_CELL_FORMAT_HEIGHT, null);
    IListViewNode upperRowText2 = createOutputTextCellFormat(index++, _END_OUTPUT_TEXT_CELL_FORMAT_WIDTH, null, "end");
    rowLayoutNoImage.getChildren().add(upperRowText1);
    // hFiller was already added as this row's first child, so the same node appears twice in
    // rowLayoutNoImage and once more in rowLayoutWithImage.
    rowLayoutNoImage.getChildren().add(hFiller);
    rowLayoutNoImage.getChildren().add(upperRowText2);
    rowLayoutWithImage.getChildren().add(upperRowText1);
    rowLayoutWithImage.getChildren().add(hFiller);
    rowLayoutWithImage.getChildren().add(upperRowText2);
    
    // row with text1 and text2
    IListViewNode lowerRowLayout = createRowLayout();
    IListViewNode lowerRowText1 = 
        createOutputTextCellFormat(index++, _START_OUTPUT_TEXT_CELL_FORMAT_WIDTH, _LOWER_START_OUTPUT_TEXT_CELL_FORMAT_HEIGHT, 
                                   null);
    IListViewNode lowerRowText2 = createOutputTextCellFormat(index++, _END_OUTPUT_TEXT_CELL_FORMAT_WIDTH, null, "end");
    lowerRowLayout.getChildren().add(lowerRowText1);
    lowerRowLayout.getChildren().add(lowerRowText2);
    
    _QUADRANT_SIMPLE.getChildren().add(rowLayoutNoImage);
    _QUADRANT_SIMPLE.getChildren().add(lowerRowLayout);
    
    _QUADRANT_WITH_IMAGE.getChildren().add(rowLayoutWithImage);
    _QUADRANT_WITH_IMAGE.getChildren().add(lowerRowLayout);
    
    ListItemCreatorFactory.registerRoots(_QUADRANT_SIMPLE, _QUADRANT_WITH_IMAGE);
  }

  @Override
  protected void addListItemChildren(Node parent, 
                                     List<Node> listItemChildren, 
                                     boolean isImageSupported, 
                                     boolean isTableLayoutNeeded) {
    // Four text children are expected without an image, one for each of indexes 0 to 3.
    if(!isImageSupported){
      assert (listItemChildren.size() == 4);
      parent.appendChild(createChildNodeFor(_QUADRANT_SIMPLE, listItemChildren));
    }
    else{
      assert (listItemChildren.size() == 5);
      parent.appendChild(createChildNodeFor(_QUADRANT_WITH_IMAGE, listItemChildren));
    }
  }
}
