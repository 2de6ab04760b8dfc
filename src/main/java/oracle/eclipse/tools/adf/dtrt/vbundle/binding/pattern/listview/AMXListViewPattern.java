/*
 * Generates and binds an AMX listView element for a table-style data collection, and reads an
 * existing listView back into options. create makes an empty listView in the AMX namespace. bind
 * stores the element in _listViewElement, which handleDividerMode, createChildren,
 * updateCollectionBinding and create(widget, ...) all write to or build on, so bind must run
 * before them. The bind path clears the old data binding, rewrites the listView attributes, builds
 * one child node per primitive definition, and hands those nodes to a ListItemCreator that wraps
 * them in a new listItem. generateOptions works the other way, matching the listItem subtree
 * against known root-node templates to recover the format variation and the chosen attributes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.adfdtinternal.view.rich.binding.provider.ADFTableModelProvider;
import oracle.binding.meta.VariableDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AMXListViewPattern extends BasePattern<AMXListViewOptions>
{
  /**
   * Set by bind and read by every later step of the bind path; it stays null until bind has run,
   * so create(widget, ...) called earlier has no element to root its params on.
   */
  private Element _listViewElement;
  /**
   * Built lazily by getProperties and reused across calls on this instance.
   */
  private Map<String,Object> _properties;
  /**
   * Key added with value "true" to the property map that createChildren hands to every child
   * widget.
   */
  private static final String _BINDER_PROPERTY_SIMPLE = "primitive:simple";
  /**
   * Maps to _ITERATOR_VAR, the same name createChildren writes into the listView var attribute, so
   * child widgets build their expressions on the row variable the listView iterates with.
   */
  private static final String _BASE_EXPR     = "primitive:baseExpression";
  private static final String _ITERATOR_VAR  = "row";

  public CreatorResult create(CreatorParams<AMXListViewOptions> params)
  {
    // The listView starts empty; its attributes and the listItem are added later by bind.
    Document d = params.getOwnerDocument();
    DocumentFragment df = d.createDocumentFragment();
    Element listViewElement = d.createElementNS("http://xmlns.oracle.com/adf/mf/amx", "listView");
    df.appendChild(listViewElement);
    return new CreatorResult(df);
  }

  public BinderResult bind(BinderParams<AMXListViewOptions> params)
  {
    // The single bind root is the listView element that the rest of the bind path edits.
    _listViewElement = getSingleBindRoot(params.getBindRoots());
   
    AMXListViewOptions options = params.getOptions();
    // Options created here are handed on in the params, where handleChildren reads them.
    if(options == null) {
      options = createOptions(params);
      params.setOptions(options);
    }
    
    // Rewrites the listView attributes and replaces its listItem from the options.
    handleChildren(params, _listViewElement.getOwnerDocument());
   
    return BinderResult.OK;
  }

  @Override
  public AMXListViewOptions createOptions(CreatorParams<AMXListViewOptions> params)
  {
    return new AMXListViewOptions(params);
  }
  
  /**
   * Writes or strips the divider and inset attributes. A divider is set unless the chosen value is
   * null or the no-divider choice; its mode is "firstLetter" only when the first-letter choice is
   * selected, and "all" for any other selection, including null. The else branches remove the
   * attributes so that values from an earlier bind do not linger.
   */
  private void handleDividerMode(CreatorParams<AMXListViewOptions> params) {
    AMXListViewOptions creatorOptions = params.getOptions();
    String dividerAttributeValue      = creatorOptions.getDividerAttributeValue();
    if (dividerAttributeValue != null && !Messages.LISTVIEW_EDITOR_NO_DIVIDER_VALUE.equals(dividerAttributeValue)) {
      _listViewElement.setAttributeNS(null, "dividerAttribute", dividerAttributeValue);
      String selectedValue = creatorOptions.getDividerMode();
      String dividerModeValue = "all";
      if(Messages.LISTVIEW_EDITOR_DIVIDER_MODE_FIRST_LETTER.equals(selectedValue)) {
        dividerModeValue = "firstLetter";
      }
      _listViewElement.setAttributeNS(null, "dividerMode", dividerModeValue);
    } else {
      //Remove both
      _listViewElement.removeAttribute("dividerAttribute");
      _listViewElement.removeAttribute("dividerMode");
    }
    
    if (ListViewBindingUtils.isInsetSupported(creatorOptions.getListViewStyle())) {
      _listViewElement.setAttributeNS(null, "styleClass", "adfmf-listView-insetList");
    } else {
      //Remove
      _listViewElement.removeAttribute("styleClass");
    }
  }

  /**
   * Replaces the listItem child of the listView. The creator depends on the format variation; when
   * the factory returns none, the old listItem is still removed but nothing is added and
   * createChildren never runs, so the listView attributes stay as they were. Because
   * createChildren is an argument, its attribute writes and binding reset happen before
   * createListItem is called.
   */
  private void handleChildren(
    BinderParams<AMXListViewOptions> params,
    Document ownerDocument
    )
  {
    List<? extends IAMXPrimitiveDefinition> items = 
            params.getOptions().getAMXPrimitiveCollection().getItems();
    String listViewFormatVariation = params.getOptions().getListViewFormatVariation();
    ListItemCreator listItemCreator = 
            ListItemCreatorFactory.
                createListItemCreator(listViewFormatVariation, ownerDocument);
    // Remove the existing list item element if already present
    if(_listViewElement.getChildNodes() !=null){
      Element listItemElement = null;
      // If several listItem children exist, only the last one found is removed.
      for(int i = 0; i < _listViewElement.getChildNodes().getLength(); i++ ){
        Node child =_listViewElement.getChildNodes().item(i);
        if( "listItem".equals(child.getLocalName())){
          listItemElement = (Element) child; 
        }        
      }
      if(listItemElement != null){
        _listViewElement.removeChild(listItemElement);
      }
    }   
    if(listItemCreator != null) {
    _listViewElement.appendChild(listItemCreator.
                                  createListItem(
                                    createChildren(params, items),
                                    listViewFormatVariation,
                                    params.getOptions().getSelectedMode())
                                );
    }       
                  
  }

  /**
   * Rebuilds options from an existing listView so an editor can show its current state. The
   * presence of styleClass means inset and the presence of selectedRowKeys means single selection,
   * whatever their values. With no listItem, the options hold only the listView-level settings.
   */
  @Override
  public AMXListViewOptions generateOptions(BinderParams<AMXListViewOptions> params)
  {
    AMXListViewOptions options = createOptions(params);
    
    boolean isTableLayoutRequired     = false;
    boolean isDividerSupported        = false;
    boolean isImageSupported          = false;
    
    Element  listViewElement = getSingleBindRoot(params.getBindRoots());
    // The iterator variable name, used later to pull attribute names out of the children's EL
    // values.
    String var = listViewElement.getAttribute("var");
    
    //Set style class- inset
    if(listViewElement.hasAttribute("styleClass")){
      options.setListViewStyle("inset");
    } else {
      options.setListViewStyle("");
    }
    
    //Set selection mode
    if(listViewElement.hasAttribute("selectedRowKeys")) {
      options.setSelectedMode(AMXListViewOptions.SelectionMode.SINGLE);
    } else {
      options.setSelectedMode(AMXListViewOptions.SelectionMode.NONE);
    }
    
    //Set divider attribute
    String dividerAttribute = listViewElement.getAttribute("dividerAttribute");
    // getAttribute yields an empty string for an absent attribute, so the isEmpty test is what
    // detects absence; a non-empty divider also counts toward choosing the format variation.
    if(dividerAttribute != null && !dividerAttribute.isEmpty()) {
      isDividerSupported = true;
      options.setDividerAttributeValue(dividerAttribute);
    }
    
    //Set divider mode
    String dividerMode = listViewElement.getAttribute("dividerMode");
    if(dividerMode != null && !dividerMode.isEmpty()) {
      options.setDividerMode(dividerMode);
    }
    
    String runtimeVersion = CommonBinderHelper.getRuntimeVersion(params);
    // layout and halign are read only for runtimes other than the first, matching the writes in
    // createChildren.
    if(!DTRTvCommonUtil.isFirstRuntimeVersion(runtimeVersion)){
    String layout = listViewElement.getAttribute("layout");
      if(layout != null && !layout.isEmpty()) {
        options.setLayout(layout); 
      }
      String hAlign = listViewElement.getAttribute("halign");
      if(hAlign != null && !hAlign.isEmpty()) {
        options.setHAlign(hAlign); 
      }
    }

    // getElementsByTagNameNS searches all descendants in document order, so item(0) is the first
    // listItem anywhere under the listView.
    NodeList childElement = 
      listViewElement.getElementsByTagNameNS(
        "http://xmlns.oracle.com/adf/mf/amx",
        "listItem");
    
    if(childElement == null || childElement.getLength() == 0){
      //No list item present
      //Return options as is
      return options;    
    }
    
    Element listElement =(Element)childElement.item(0);
    
    NodeList tableLayoutList = 
      listElement.getElementsByTagNameNS(
        "http://xmlns.oracle.com/adf/mf/amx",
        "tableLayout");
      
    // Any tableLayout descendant of that listItem marks the layout as table-based.
    if(tableLayoutList != null && tableLayoutList.getLength() != 0){
      isTableLayoutRequired = true;
    }

    // A null result means no known template matches the listItem structure, and the options keep
    // only the listView-level settings.
    IListViewRootNode rootNode = 
        ListViewBindingUtils.getMatchingListViewRootNode(listElement, ListItemCreatorFactory.getAllListViewRootNodes());
    
    if(rootNode != null) {
      isImageSupported  = this.isImageSupported(rootNode);
      
       // The variation comes from the template id plus the divider, image and table-layout flags
       // gathered above; a null variation leaves the format and the primitive collection
       // untouched.
       ListViewBindingUtils.ListViewFormatVariations formatVariation = 
                    ListViewBindingUtils.
                      getListViewFormatVariation(
                        rootNode.getRootNodeId(),
                        isDividerSupported,
                        isImageSupported,
                        isTableLayoutRequired);
 
        if(formatVariation != null){
          options.setListFormatVariation(formatVariation.getListViewFormat());
          // Resetting the collection to the variation's format gives the index-addressed items
          // that populateAttributeValues then fills by position.
          options.resetAMXPrimitiveCollection(formatVariation.getListViewFormat());
          
          //Get all attribute values from views
          NodeList nodes = listElement.getChildNodes();
          for(int i = 0; i<nodes.getLength();i++) {

            Node node = nodes.item(i);
            // Only the first element child is walked, because the template tree describes a single
            // top node; text and whitespace nodes before it are skipped.
            if(Node.ELEMENT_NODE == node.getNodeType()){
              populateAttributeValues(node, rootNode, options, var); //Start with the top node
              
              break;//All required options found
            }
          }        
        }
     }  
    return options;
  }

  /**
   * Walks the DOM subtree and the template tree in parallel. A node is used only when its local
   * name and namespace match its template. Dummy template nodes mark slots that hold a data
   * attribute: its name is taken from the element's EL and set on the primitive at the template's
   * index. Children are paired by position among element children, and a DOM child beyond the
   * template's children gets a null template, which ends the walk for that branch.
   */
  private void populateAttributeValues(Node node,
                                       IListViewNode rootNode,
                                       AMXListViewOptions options,
                                       String var) {
  
    if(node==null || rootNode ==null) {
      return;
    }
    
    //The first node should match the root node
    if(node.getNodeType() == Node.ELEMENT_NODE && 
       node.getLocalName().equals(rootNode.getTagName()) &&
       node.getNamespaceURI().equals(rootNode.getNameSpace())) {
      
      if(rootNode.isDummy()) {
        //Get whether this is a new attribute or a pre-existing
        int index = rootNode.getIndex();
        String attributeName = getAttributeValueFromEL((Element)node, var);
        // The bound check skips template indices outside the reset collection; for example, index
        // 3 is ignored when only items 0 to 2 exist.
        if(attributeName != null && 
           options.getAMXPrimitiveCollection().getItems()!=null &&
           index <options.getAMXPrimitiveCollection().getItems().size()) {
          //Find a corresponding IAMXPrimitive with same index and set the 
          //variable
          IAMXPrimitiveDefinition primitiveDef = 
                options.getAMXPrimitiveCollection().getItems().get(index);//We know they will always be in sequence
          options.getAMXPrimitiveCollection().
                setNewValueObject(primitiveDef, attributeName);
        }
      }
      
      
      NodeList childNodes = node.getChildNodes(); //Loop through the children and populate them too
      int childElementIndex =0;
      for(int i = 0; i<childNodes.getLength(); i++){
        Node childNode = childNodes.item(i);
        if(Node.ELEMENT_NODE == childNode.getNodeType()){
          //Get the equivalent listViewRootNode of the child
          IListViewNode listViewRootNodeChild = 
            (childElementIndex <rootNode.getChildren().size())?rootNode.getChildren().get(childElementIndex):null;  
          populateAttributeValues(childNode, listViewRootNodeChild, options, var);
          childElementIndex++;
        }  
      }  
    }
  }
  
  /**
   * Returns the attribute name referenced in the value attribute, or in source when value is
   * absent or empty, so value wins when both are set; null when var or element is null or neither
   * attribute is set.
   */
  private String getAttributeValueFromEL(Element element, String var){
    if(var ==null || element == null) {
      return null;
    }
    
    String value = element.getAttribute("value"); //Try for inputText/image attributes
    if(value != null && !value.isEmpty()) {
      return CommonDVTBinderHelper.getAttrNameFromEL(value, var);
    } 
    
    //Get source attribute if present. Could be present for image
    value = element.getAttribute("source");
    if(value != null && !value.isEmpty()) {
      return CommonDVTBinderHelper.getAttrNameFromEL(value, var);
    } 
    
    return null;
  }
  
  /**
   * True if this template node or any node below it has the tag name "image"; a node with null
   * children counts as a leaf.
   */
  private boolean isImageSupported(IListViewNode rootNode) {
    if("image".equals(rootNode.getTagName())) {
      return true;
    }
    if(rootNode.getChildren() != null) {
      boolean isImageInChildren = false;
      Iterator i = rootNode.getChildren().iterator();
      while(i.hasNext()){
        IListViewNode child = (IListViewNode)i.next();
        isImageInChildren |= isImageSupported(child); //Check if image present in children
      }
      return isImageInChildren;
    }
    return false;
  }
  
  /**
   * Prepares the listView for a fresh binding, then creates one node per primitive definition. The
   * order matters: updateCollectionBinding resets the table binding before the iterator, row-size
   * and selection expressions are read from the provider, and before createChildNode registers one
   * column model per item. The returned list cannot be modified and holds a null entry for each
   * item whose value object is not a VariableDefinition.
   */
  private List<Node> createChildren(
    BinderParams<AMXListViewOptions> params,
    List<? extends IAMXPrimitiveDefinition> collectionItems)
   {
    TableModelProvider modelProvider = 
        (TableModelProvider)params.getModelProvider();
    // Every child receives the base expression "row" plus the simple-binder flag, on top of the
    // shared map from getProperties.
    Map<String, Object> properties = 
        ADFBindingUtils.
          createPropertyExtensionMap(
              getProperties(),
              _BINDER_PROPERTY_SIMPLE, "true"
          );
     
    updateCollectionBinding(_listViewElement, params);
    
    // This var must match _ITERATOR_VAR, the base expression given to the child widgets.
    _listViewElement.setAttributeNS(null,"var","row");
    _listViewElement.setAttributeNS(null,"value",modelProvider.getIteratorBindingExpression());
    if(modelProvider.getRowSizeExpression() != null){
      _listViewElement.setAttributeNS(null, "fetchSize",modelProvider.getRowSizeExpression());
    }
    // With no selection, both selection attributes are removed so that switching to none leaves
    // neither behind; otherwise each is written only when the provider has an expression for it.
    if(AMXListViewOptions.SelectionMode.NONE.equals(params.getOptions().getSelectedMode())) {
      //  disable row selection related attributes
      _listViewElement.removeAttributeNS(null, "selectedRowKeys");
      _listViewElement.removeAttributeNS(null, "selectionListener");
    } else {
      if(modelProvider.getSelectionStateExpression() != null){
        _listViewElement.setAttributeNS(null,"selectedRowKeys",modelProvider.getSelectionStateExpression());
      }
      if(modelProvider.getSelectionListenerExpression() != null){
        _listViewElement.setAttributeNS(null,"selectionListener",modelProvider.getSelectionListenerExpression());
      }
    }

    //Handle divider and style class
    this.handleDividerMode(params);
    
    //By default showMoreStrategy should be auto scroll
    _listViewElement.setAttributeNS(null,"showMoreStrategy","autoScroll");
    // Both strategies are written on every bind and replace any earlier values.
    _listViewElement.setAttributeNS(null,"bufferStrategy","viewport");
    
    String runtimeVersion = CommonBinderHelper.getRuntimeVersion(params);
    // For runtimes other than the first, layout and halign are written only when set; a null
    // option leaves any existing attribute in place.
    if(!DTRTvCommonUtil.isFirstRuntimeVersion(runtimeVersion)){
      String layout =params.getOptions().getLayout();
      if(layout !=null){
        _listViewElement.setAttributeNS(null,
                                        "layout",
                                        params.getOptions().getLayout());
      }
      String hAlign =params.getOptions().getHAlign();
      if(hAlign !=null){
        _listViewElement.setAttributeNS(null,
                                        "halign",
                                        params.getOptions().getHAlign());
      }
    }
    
    List<Node> childNodes = new ArrayList<Node>();
    for (Object item : collectionItems){
      // The cast requires every item to be an AMXPrimitiveDefinition, not just the interface type.
      AMXPrimitiveDefinition collectionItem = (AMXPrimitiveDefinition)item;
      childNodes.add(createChild(params, collectionItem, properties));
    }
    return Collections.unmodifiableList(childNodes);
  }

  /**
   * Adds a styleClass property when ListViewBindingUtils has a CSS class for the item's component;
   * otherwise the shared properties pass through unchanged.
   */
  protected Node createChild(
    CreatorParams<AMXListViewOptions> params,
    AMXPrimitiveDefinition collectionItem,
    Map<String, Object> properties)
  {
    String component = collectionItem.getComponent();
    if (component!=null) {
      String cssStyle = ListViewBindingUtils.getComponentStyleClass(component);
      if (cssStyle!=null) {
        Map<String, Object> updatedProperties = 
          ADFBindingUtils.createPropertyExtensionMap(properties, "styleClass", cssStyle);
        return createChildNode(params, collectionItem, updatedProperties);
      }
    }
    return createChildNode(params, collectionItem, properties);
  }

  /**
   * Builds a widget only when the item's value object is a VariableDefinition: that definition is
   * mapped to a column model provider, and the item's suggested label is added to the properties.
   * Any other value yields null. initializeColumnModel runs after the widget is created and
   * registers the column on the table provider whose binding was reset earlier in createChildren.
   */
  protected Node createChildNode(
   CreatorParams<AMXListViewOptions> params,
   AMXPrimitiveDefinition collectionItem,
   Map<String, Object> properties)
   {
     TableModelProvider modelProvider =
         (TableModelProvider)params.getModelProvider();
     
     Node childNode = null;
     Object value = collectionItem.getValueObject();
     if (value instanceof VariableDefinition) {
       VariableDefinition def = (VariableDefinition) value;
       ColumnModelProvider colProvider =
         params.getOptions().mapToColumnModelProvider(def);
       Map<String, Object> itemProperties =
         collectionItem.addSuggestedLabel(properties);
       childNode = create(collectionItem.getWidget(), colProvider, itemProperties);
       modelProvider.initializeColumnModel(colProvider);
    }
    return childNode;
  }
  
  /**
   * Runs the widget's creator with params based on _listViewElement, the given parent provider and
   * the given properties, and returns the fragment it produces; bind must already have set
   * _listViewElement.
   */
  public DocumentFragment create(
    ILegacyWidget widget,
    ModelProvider parent, 
    Map<String, Object> properties
    ) 
  {
    CreatorParams<?> params = widget.createBaseCreatorParams(_listViewElement);
    params.setParentModelProvider(parent);
    params.setProperties(properties);
    CreatorResult result = widget.create(params);  
    return result.getFragment();
  }
  
  protected Map<String, Object> getProperties()
  {
    // Built once per instance, holding only the base-expression entry; callers extend it through
    // createPropertyExtensionMap.
    if (_properties==null) {
      _properties = new HashMap<String, Object>();
      _properties.put(_BASE_EXPR, _ITERATOR_VAR);
    }
    return _properties;
  }
  
  /**
   * Drops any existing binding of the listView and resets the provider's table binding. When a
   * divider attribute is chosen, it then registers the column whose qualified attribute id equals
   * that attribute. Qualification joins a non-empty root accessor id and the attribute id with a
   * dot: accessor "Dept" and attribute "Name" give "Dept.Name", the same form
   * getDefinitionDisplayName produces. Only the first matching column is registered.
   */
  protected void updateCollectionBinding(
    Element listViewElement,
    BinderParams<AMXListViewOptions> params) {
    CtrlValue ctrlObject = CommonBinderHelper.getExistingBinding(listViewElement, params);
    if(ctrlObject != null) {
      DvtPatternOptionsUtils.safeDeleteBindingOnly(listViewElement, params);//ignore response
    }
    TableModelProvider modelProvider =
      (TableModelProvider)params.getModelProvider();
    
    //Defensively set binding=null
    if (modelProvider instanceof ADFTableModelProvider) {
       // For ADF providers, the directly set binding is cleared as well before resetTableBinding
       // runs.
       ADFTableModelProvider adfTableModelProvider = (ADFTableModelProvider)modelProvider;
       adfTableModelProvider.setTableBindingDirectly(null);
    }
    modelProvider.resetTableBinding();
    
    String dividerAttributeValue = 
        params.getOptions().getDividerAttributeValue();
    if (dividerAttributeValue!=null && 
        !dividerAttributeValue.equals(Messages.LISTVIEW_EDITOR_NO_DIVIDER_VALUE) ) {
      
      Collection<? extends ColumnModelProvider> columnBindings =
        ListViewBindingUtils.getColumnModelProviders(modelProvider);

      //ColumnModelProviders do not have list of attributes associated, need to check attributes explicitly
      for(ColumnModelProvider colProvider : columnBindings) {
        //Get current attribute value of this column and compare to 
        //dividerAttributeValue
        String attributeId = colProvider.getAttributeId();
        String rootAccessorId = colProvider.getRootAccessorId();
        if(rootAccessorId != null && !rootAccessorId.isEmpty()){
          attributeId = String.format("%s.%s", rootAccessorId, attributeId);
        }
        if(dividerAttributeValue.equals(attributeId)) {
          //Set corresponding columnModelProvider to ctrlProvider
          modelProvider.initializeColumnModel     (colProvider);
          return;
        }
      }
      
    }
  }
}
