/*
 * Builds a one-row list item template, in a simple variant and an image variant, with a start text
 * cell at 60% width and an end text cell at 40%. Both roots are registered with
 * ListItemCreatorFactory. At generation time the one chosen by isImageSupported is filled from the
 * given child nodes through createChildNodeFor and appended to parent.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.List;

import org.w3c.dom.Node;

/**
 * Creates a listitem with this structure below
 * ................................
 * |image|  OutputText   |OutputText      |
 * |_____|______________|________________|
 */
public final class StartEndListItemCreator extends ListItemCreator {
  
  private static final String _START_OUTPUT_TEXT_CELL_FORMAT_WIDTH = "60%";
  private static final String _START_OUTPUT_TEXT_CELL_FORMAT_HEIGHT = "43px";
  private static final String _END_OUTPUT_TEXT_CELL_FORMAT_WIDTH = "40%";

  private static final IListViewRootNode _TABLE_LAYOUT_SIMPLE = createTableLayout("adfmf_list_view_startend");
  private static final IListViewRootNode _TABLE_LAYOUT_IMAGE = createTableLayout("adfmf_list_view_startend");

  static {
    // <rowLayout>
    IListViewNode rowLayoutNoImage = new ListViewNode("http://xmlns.oracle.com/adf/mf/amx", "rowLayout");
    // Null row span here, where the two-row creators pass "2".
    IListViewNode hFiller = createHorizontalFillerCellFormat(null);

    // <rowLayout>
    IListViewNode rowLayoutWithImage = new ListViewNode("http://xmlns.oracle.com/adf/mf/amx", "rowLayout");
    IListViewNode image = createImageCellFormat(2, null);

    // <outputText> 
    int index = 0;
    IListViewNode rowText1 = 
      createOutputTextCellFormat(index++, _START_OUTPUT_TEXT_CELL_FORMAT_WIDTH, _START_OUTPUT_TEXT_CELL_FORMAT_HEIGHT,
                                 null);
    IListViewNode rowText2 = createOutputTextCellFormat(index++, _END_OUTPUT_TEXT_CELL_FORMAT_WIDTH, null, "end");
    // The one hFiller node is added twice to this row, and rowText1, hFiller and rowText2 are also
    // shared with the image row. So the plain row reads filler, start, filler, end, while the
    // image row reads image, start, filler, end.
    rowLayoutNoImage.getChildren().add(hFiller);
    rowLayoutNoImage.getChildren().add(rowText1);
    rowLayoutNoImage.getChildren().add(hFiller);
    rowLayoutNoImage.getChildren().add(rowText2);
    rowLayoutWithImage.getChildren().add(image);
    rowLayoutWithImage.getChildren().add(rowText1);
    rowLayoutWithImage.getChildren().add(hFiller);
    rowLayoutWithImage.getChildren().add(rowText2);
    
    _TABLE_LAYOUT_SIMPLE.getChildren().add(rowLayoutNoImage);
    
    _TABLE_LAYOUT_IMAGE.getChildren().add(rowLayoutWithImage);
    
    ListItemCreatorFactory.registerRoots(_TABLE_LAYOUT_SIMPLE, _TABLE_LAYOUT_IMAGE);
  }

  @Override
  protected void addListItemChildren(Node parent, 
                                     List<Node> listItemChildren, 
                                     boolean isImageSupported, 
                                     boolean isTableLayoutNeeded) {
    // Output texts use indexes 0 and 1 and the image uses 2, so two children are expected without
    // an image and three with one.
    if(!isImageSupported) {
      assert(listItemChildren.size() == 2);
      parent.appendChild(createChildNodeFor(_TABLE_LAYOUT_SIMPLE, listItemChildren));
    }
    else {
      assert(listItemChildren.size() == 3);
      parent.appendChild(createChildNodeFor(_TABLE_LAYOUT_IMAGE, listItemChildren));      
    }    
  }  
}
