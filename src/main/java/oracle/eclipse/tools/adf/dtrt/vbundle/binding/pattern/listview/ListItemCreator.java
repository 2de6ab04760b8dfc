package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.LinkedHashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds amx:listItem elements in the document set by setDocument; that must be called before any
 * create method, which otherwise fail on a null document.
 */
public abstract class ListItemCreator {

    /**
     * Sets the DOM document associated with this listItem creator
     * @param document document
     */
    public void setDocument(Document document) {
        this._document = document;
    }

    public Node createListItem(List<Node> listItemChildren, String listViewFormat, AMXListViewOptions.SelectionMode selectionModel) {
        Element listItem =
            _document.createElementNS("http://xmlns.oracle.com/adf/mf/amx",
                                      "listItem");
        // Only with SelectionMode.NONE is the link icon turned off; other modes keep the default.
        if(selectionModel == AMXListViewOptions.SelectionMode.NONE) {
            listItem.setAttributeNS(null, "showLinkIcon", "false");
        }
        boolean isTableLayoutNeeded =
            ListViewBindingUtils.isTableLayoutRequired(listViewFormat);
        addListItemChildren(listItem, listItemChildren,
                            ListViewBindingUtils.isImageSupported(listViewFormat),
                            isTableLayoutNeeded);
        return listItem;
    }

    /**
     * Adds element nodes for listItem children based on items specified.
     */
    protected abstract void addListItemChildren(Node parent, List<Node> children, boolean isImageSupported ,boolean isTableLayoutNeeded);

    /**
     * Creates an Element with given nameSpace and elementName.
     */
    protected Element createElement(String nameSpace, String elementName) {
        Element element = _document.createElementNS(nameSpace, elementName);
        return element;
    }

    /**
     * Sets an attribute with null namespace for the given element passing attribute value as String
     * if the specified value is null or empty then this method doesn't add the attribute to the given element.
     */
    protected void setAttribute(Element element, String attrName, String attrValue) {
        // Null or empty values are skipped, so template attributes left unset, such as a null
        // width, never reach the output.
        if (attrValue != null && !attrValue.isEmpty()) {
            element.setAttributeNS(null, attrName, attrValue);
        }
    }
    
    /**
     * Turns a template tree into DOM nodes. A dummy returns the caller's node at its index, or
     * null when the index is past the end, and a null child is left out. Non-dummy nodes always
     * produce a new element.
     */
    protected Node createChildNodeFor(IListViewNode parent, List<Node> nodes) {
        if(parent != null) {
            if(parent.isDummy()) {
                // The same existing node is returned, not copied, so two dummies with one index
                // would both try to append it and it would end up under the later parent only.
                Node currentNode = (parent.getIndex() < nodes.size()) ? nodes.get(parent.getIndex()) : null;
                return currentNode;
            }
            else {
                String tagNs = parent.getNameSpace();
                String tagName = parent.getTagName();
                Element parentElement = createElement(tagNs, tagName);
                
                LinkedHashMap<String,String> attrs = parent.getAttributeMap();
                if(attrs != null) {
                    for(String attributeName : attrs.keySet()) {
                        String value = attrs.get(attributeName);
                        setAttribute(parentElement, attributeName, value);
                    }
                }
                
                if(!parent.getChildren().isEmpty()) {
                    for(IListViewNode childListViewNode : parent.getChildren()) {
                        Node childNode = createChildNodeFor(childListViewNode, nodes);

                        if(childNode != null) {
                            parentElement.appendChild(childNode);
                        }
                    }
                }
                return parentElement;
            }
        }
        return null;
    }

    /**
     * Creates node with amx:rowLayout as tag
     */
    protected static IListViewNode createRowLayout(){
        return new ListViewNode("http://xmlns.oracle.com/adf/mf/amx", "rowLayout");
    }
    
    /**
     * Creates node with amx:cellFormat as tag and amx:outputText as child
     */
    protected static IListViewNode createOutputTextCellFormat(int dummyOutputTextIndex, String width, String height, String halign) {
        // Width, height and halign may be null; setAttribute then leaves those attributes off.
        IListViewNode cellFormatNode = createCellFormat(width); //For the output text in the cell format
        
        //Setting formats for cell
        cellFormatNode.getAttributeMap().put("height", height);
        cellFormatNode.getAttributeMap().put("halign", halign);
        
        //Creating outputText under cell format
        IListViewNode outPutTextNode = new ListViewNode("http://xmlns.oracle.com/adf/mf/amx", "outputText");
        // The output text is filled in from the caller's node list at dummyOutputTextIndex rather
        // than created here.
        outPutTextNode.setDummy(true, dummyOutputTextIndex);
        
        cellFormatNode.getChildren().add(outPutTextNode);
        
        return cellFormatNode;
    }
    
   /**
    * Creates a node with amx:cellFormat as tag
    */
    protected static IListViewNode createCellFormat(String width){
        IListViewNode cellFormat = new ListViewNode("http://xmlns.oracle.com/adf/mf/amx", "cellFormat");
        cellFormat.getAttributeMap().put("width", width);
        return cellFormat;
    }
    
    protected static IListViewNode createHorizontalFillerCellFormat(String rowSpan) {
        IListViewNode fillerCellFormat = createCellFormat(_FILLER_CELL_FORMAT_WIDTH);
        fillerCellFormat.getAttributeMap().put("rowSpan", rowSpan);
        
        return fillerCellFormat;
    }

    protected static IListViewNode createImageCellFormat(int imageNodeIndex, String rowSpan) {
        IListViewNode imageCellFormat = createCellFormat(_IMAGE_CELL_FORMAT_WIDTH);
        imageCellFormat.getAttributeMap().put("halign", "center");
        imageCellFormat.getAttributeMap().put("rowSpan", rowSpan);
        
        IListViewNode imageNode = new ListViewNode("http://xmlns.oracle.com/adf/mf/amx", "image");
        // The image comes from the caller's node list at imageNodeIndex.
        imageNode.setDummy(true, imageNodeIndex);
        
        imageCellFormat.getChildren().add(imageNode);
        return imageCellFormat;
    }
    
    protected static IListViewRootNode createTableLayout(String creatorPattern){
        // Width "100%" makes the table span the list item.
        IListViewRootNode tableLayout = new ListViewRootNode("http://xmlns.oracle.com/adf/mf/amx", "tableLayout", creatorPattern);
        tableLayout.getAttributeMap().put("width", "100%");
        
        return tableLayout;
    }
    
    protected static final String _FILLER_CELL_FORMAT_WIDTH = "10px";
    protected static final String _IMAGE_CELL_FORMAT_WIDTH = "40px";
    
    //#{deviceScope.device.os=='Android'?'36':'32'}px (if the os is Android then "36px", if iOs "32px")
    protected static final String _NATIVE_LINE1_HEIGHT = "#{deviceScope.device.os=='Android'?'36':'32'}px";
    //#{deviceScope.device.os=='Android'?'22':'19'}px (if the os is Android then "22px", if iOs "19px")
    protected static final String _NATIVE_LINE2_HEIGHT = "#{deviceScope.device.os=='Android'?'22':'19'}px";

    private Document _document;
}
