/*
 * Collects the names used to read and write AMX page markup: namespaces and their prefixes, schema
 * and metadata resource paths, element and attribute names, fixed attribute values, and fragments
 * for building expression-language strings. The class is final and has a private constructor, so
 * it serves only as a holder of static constants. Many fields have the same text as other
 * constants here or in ADFMobileConstants. They are separate fields, so editing one leaves its
 * twins unchanged.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern;

/**
 * Constants for AMX pages.
 */
public final class AMXConstants {


  /**
   * Private, so no instance can be created from outside; the explicit super() only runs Object's
   * constructor.
   */
  private AMXConstants() {
    super();
  }

  /**
   * Slash-separated resource path, independent of the host file separator. It lives in the same
   * directory as AMX_METADATA_FILE_NAME.
   */
  public static final String AMX_SCHEMA_FILE_NAME = "oracle/adfmf/amx/dt/metadata/adf-mobile-amx.xsd";

  public static final String AMX_METADATA_FILE_NAME =
    "oracle/adfmf/amx/dt/metadata/adf-mobile-amx-metadata.xml";

  /**
   * Namespace URIs are compared as whole strings, so AMX_DVT_NAMESPACE is a different namespace
   * even though it begins with this text.
   */
  public static final String AMX_NAMESPACE = "http://xmlns.oracle.com/adf/mf/amx";

  public static final String AMX_DVT_NAMESPACE =
    "http://xmlns.oracle.com/adf/mf/amx/dvt";

  public static final String AMX_PREFIX = "amx";

  /**
   * The prefix "dvtm" is not the last segment of AMX_DVT_NAMESPACE, so it cannot be derived from
   * the URI.
   */
  public static final String AMX_DVT_PREFIX = "dvtm";

  /**
   * Same text as ADFMobileConstants.AMX_FILE_EXTENSION, but a separate field.
   */
  public static final String AMX_EXTENSION = ".amx";

  public static final String AMX_NEW_PAGE_HELP_ID =
    "f1_adfmf_createamxpage_html";

  public static final String AMX_ROOT_ELEMENT = "view";

  public static final String AMX_ITERATOR_ELEMENT = "iterator";

  public static final String AMX_LISTVIEW_ELEMENT = "listView";

  public static final String AMX_LISTVIEW_BINDING = "adfmfList";

  public static final String AMX_IMAGE_ELEMENT = "image";

  /**
   * Written as a literal equal to AMX_PREFIX + ":" + AMX_ROOT_ELEMENT. AMX_PANEL_PAGE,
   * AMX_PANEL_GROUP_LAYOUT and AMX_COMMAND_BUTTON are also literals, so a new prefix has to be
   * edited into each by hand.
   */
  public static final String AMX_VIEW = "amx:view";

  public static final String PANEL_PAGE = "panelPage";

  public static final String AMX_PANEL_PAGE = "amx:panelPage";

  public static final String AMX_PANEL_GROUP_LAYOUT = "amx:panelGroupLayout";

  public static final String COMMAND_BUTTON_ELEMENT = "commandButton";

  public static final String AMX_COMMAND_BUTTON = "amx:commandButton";

  public static final String COMMAND_LINK_ELEMENT = "commandLink";

  public static final String GO_LINK_ELEMENT = "goLink";

  /**
   * Despite the AMX_ start, its value is the unprefixed local name "listItem", unlike AMX_VIEW.
   */
  public static final String AMX_LIST_ITEM = "listItem";

  public static final String FACET_ELEMENT = "facet";

  public static final String FACET_NAME_ATTR = "name";

  public static final String CONVERT_DATE_TIME_ELEMENT = "convertDateTime";

  public static final String CONVERT_NUMBER_ELEMENT = "convertNumber";

  public static final String SET_PROPERTY_LISTENER_ELEMENT =
    "setPropertyListener";


  public static final String ACTION_LISTENER_ELEMENT = "actionListener";

  public static final String CLOSE_POPUP_BEHAVIOR_ELEMENT =
    "closePopupBehavior";

  public static final String SHOW_POPUP_BEHAVIOR_ELEMENT =
    "showPopupBehavior";

  public static final String VALIDATION_BEHAVIOR_ELEMENT =
    "validationBehavior";

  public static final String SELECT_ITEM_ELEMENT = "selectItem";

  public static final String SELECT_ITEMS_ELEMENT = "selectItems";

  public static final String POPUP_ELEMENT = "popup";

  public static final String LOAD_BUNDLE_ELEMENT = "loadBundle";

  public static final String PFL_ELEMENT = "panelFormLayout";

  public static final String PANEL_GROUP_LAYOUT_ELEMENT = "panelGroupLayout";

  public static final String PANEL_ITEM = "panelItem";

  public static final String PANEL_SPLITTER_ELEMENT = "panelSplitter";

  public static final String CAROUSEL_ELEMENT = "carousel";

  public static final String CAROUSEL_ITEM_ELEMENT = "carouselItem";

  public static final String VALIDATION_GROUP_ELEMENT = "validationGroup";

  public static final String SELECT_BOOLEAN_CHECKBOX_ELEMENT = "selectBooleanCheckbox";

  public static final String SELECT_BOOLEAN_SWITCH_ELEMENT = "selectBooleanSwitch";

  public static final String SELECT_MANY_CHECKBOX_ELEMENT = "selectManyCheckbox";

  public static final String SELECT_MANY_CHOICE_ELEMENT = "selectManyChoice";

  public static final String SELECT_ONE_BUTTON_ELEMENT = "selectOneButton";

  public static final String SELECT_ONE_CHOICE_ELEMENT = "selectOneChoice";

  public static final String SELECT_ONE_RADIO_ELEMENT = "selectOneRadio";

  public static final String INPUT_TEXT_ELEMENT = "inputText";

  public static final String OUTPUT_TEXT_ELEMENT = "outputText";

  /**
   * Same text "image" as AMX_IMAGE_ELEMENT. Equal constants cannot both label cases in one switch,
   * because Java rejects duplicate case labels.
   */
  public static final String IMAGE_ELEMENT = "image";
  
  public static final String TABLE_LAYOUT_ELEMENT = "tableLayout";
  
  public static final String ROW_LAYOUT_ELEMENT = "rowLayout";
  
  public static final String CELL_FORMAT_ELEMENT = "cellFormat";

  public static final String ATTR_DISABLED = "disabled";

  public static final String ATTR_ID = "id";

  public static final String ATTR_LABEL = "label";

  public static final String ATTR_SHORT_DESC = "shortDesc";

  public static final String ATTR_HINT_TEXT = "hintText";

  public static final String ATTR_POPUP_ID = "popupId";

  public static final String ATTR_ALIGN_ID = "alignId";

  public static final String ATTR_LAYOUT = "layout";

  public static final String ATTR_TEXT = "text";

  public static final String ATTR_DIVIDER_ATTRIBUTE = "dividerAttribute";

  public static final String ATTR_DIVIDER_MODE = "dividerMode";

  public static final String ATTR_VALUE = "value";

  public static final String ATTR_VAR = "var";

  public static final String ATTR_ROWS = "rows";

  public static final String ATTR_SECRECT = "secret";

  public static final String ATTR_INPUT_TYPE = "inputType";

  public static final String ATTR_STYLE_CLASS = "styleClass";

  public static final String ATTR_INLINE_STYLE = "inlineStyle";

  public static final String ATTR_SHOW_LINK_ICON = "showLinkIcon";
  
  public static final String ATTR_FETCH_SIZE = "fetchSize";

  public static final String ATTR_SOURCE = "source";

  public static final String ATTR_WIDTH = "width";

  public static final String ATTR_HEIGHT = "height";
  
  public static final String ATTR_HALIGN = "halign";
  
  public static final String ATTR_ROW_SPAN = "rowSpan";

  public static final String HALIGN_START = "start";

  public static final String HALIGN_CENTER = "center";

  public static final String HALIGN_END = "end";

  /**
   * A complete value that already has its percent sign, so appending ADFMobileConstants.PERCENT
   * would give "100%%".
   */
  public static final String ONE_HUNDERED_PERCENT = "100%";

  /**
   * Appending this to a lower-case word forms names of this shape: "action" + LISTENER equals
   * ACTION_LISTENER_ELEMENT, "actionListener".
   */
  public static final String LISTENER = "Listener";

  /**
   * Equal to ATTR_TEXT, so an equals test cannot tell which of the two was meant.
   */
  public static final String INPUT_TYPE_TEXT = "text";

  public static final String DIVIDER_MODE_FIRST_LETTER = "firstLetter";

  public static final String DIVIDER_MODE_ALL = "all";

  public static final String LAYOUT_HORIZONTAL = "horizontal";

  public static final String LAYOUT_VERTICAL = "vertical";

  public static final String BINDINGS = "bindings";
  public static final String MAKE_CURRENT = "makeCurrent";
  public static final String SELECTED_ROW = "selectedRow"; 
  public static final String LIST_FORMAT = "listFormat";
  public static final String LIST_STYLE = "style";

  //AMX layout components tag names
  public static final String COLLECTION_MODEL = "collectionModel";
  public static final String ROW = "row";
  public static final String HEADER = "header";
  public static final String FOOTER = "footer";
  public static final String PRIMARY = "primary";
  public static final String SECONDARY = "secondary";
  public static final String NAVIGATOR = "navigator";
  public static final String NODESTAMP = "nodeStamp";
  public static final String SWIPE_RIGHT = "swipeRight";
  public static final String SWIPE_LEFT = "swipeLeft";
  public static final String SWIPE_UP = "swipeUp";
  public static final String SWIPE_DOWN = "swipeDown";
  public static final String SWIPE_START = "swipeStart";
  public static final String SWIPE_END = "swipeEnd";
  public static final String TAP_HOLD = "tapHold";

  // Amx javascript files
  public static final String AMX_STAGE_FOLDER = "amx-stage";

  public static final String EMPTY_STR = "";
  public static final String STRING_DOT = ".";
  /**
   * Opens an expression-language string that END_BRACKET closes: HASH_VALUE + "row.name" +
   * END_BRACKET gives "#{row.name}".
   */
  public static final String HASH_VALUE = "#{";

  public static final String SERIES = "series";
  public static final String HINTS = ".hints.";
  /**
   * Joined with a binding name, HASH_BINDINGS + "name" + LABEL gives "#{bindings.name.label}".
   * HASH_BINDINGS + "name" + HINTS + "label" + END_BRACKET gives "#{bindings.name.hints.label}".
   */
  public static final String HASH_BINDINGS = "#{bindings."; 
  /**
   * Already contains the closing brace, so adding END_BRACKET after it would give a doubled "}}".
   */
  public static final String LABEL = ".label}";
  public static final String GROUP = "group";
  public static final String GROUP_ID = "groupId"; 
  public static final String SHAPE_ATTRIBUTE = "markerShapeAttribute"; 
  public static final String COLOR_ATTRIBUTE = "markerColorAttribute"; 
  public static final String DATA_STAMP = "dataStamp"; 
  public static final String ATTRIBUTE_GROUPS = "attributeGroups"; 

  public static final String TYPE_ATTRIBUTE = "type"; 
  public static final String END_BRACKET = "}";
  
  public static final String CHART_DATA_ITEM = "chartDataItem";   
  public static final String PIE_DATA_ITEM = "pieDataItem";
  public static final String SPARK_DATA_ITEM = "sparkDataItem";
  public static final String FUNNEL_DATA_ITEM = "funnelDataItem"; 
  
  public static final String QL_LEGEND = "QL_legend";
  /**
   * Same text "end" as HALIGN_END.
   */
  public static final String VALUE_END = "end";
  public static final String ATTR_POSITION = "position"; 
  public static final String QL_NO_LEGEND = "QL_no_legend"; 
  /**
   * Lower-case values equal to ADFMobileConstants.FALSE and TRUE. Boolean.parseBoolean reads
   * VALUE_TRUE as true and VALUE_FALSE as false.
   */
  public static final String VALUE_FALSE = "false";
  public static final String VALUE_TRUE = "true";
  public static final String LEGEND = "legend";
  public static final String ATTR_RENDERED = "rendered";

  public static final String POINT_DATA_LAYER = "pointDataLayer"; 
  public static final String POINT_LOCATION = "pointLocation"; 
  public static final String MARKER_NAME = "marker"; 
  public static final String ADDRESS = "address"; 
  public static final String POINT_XY = "pointXY"; 
  public static final String POINT_X = "pointX"; 
  public static final String POINT_Y = "pointY"; 

  public static final String SINGLE = "single";
  public static final String DATA_SELECTION = "dataSelection";
  public static final String SELECTION_LISTENER = "selectionListener"; 
  /**
   * Same text as ATTR_SELECTED_ROW_KEYS below. SELECTION_LISTENER likewise matches
   * ATTR_SELECTION_LISTENER, so either field of a pair works wherever only the text is compared.
   */
  public static final String SELECTED_ROW_KEYS= "selectedRowKeys";
  public static final String BASE_MAP_VALUE = "ELOCATION_MERCATOR.WORLD_MAP"; 
  public static final String BASE_MAP = "baseMap"; 
  public static final String MAP_VIEWER_URL_VALUE = "http://elocation.oracle.com/mapviewer"; 
  public static final String MAP_VIEWER_URL = "mapViewerUrl"; 
  public static final String GEO_MAP_KEY = "geoMapKey";
  public static final String MAP_PROVIDER_GOOGLE_MAPS = "googleMaps"; 
  public static final String MAP_PROVIDER = "mapProvider";
  public static final String THUMBNAIL = "thumbnail";
  
  public static final String ATTR_DESCRIPTION = "description";

  /**
   * ELEMENT_LAYER and ATTR_LAYER share the text "layer", so equality tests treat them alike.
   */
  public static final String ELEMENT_POINT_LAYER =  "pointLayer";
  public static final String ELEMENT_LAYER =  "layer";
  
  public static final String ELEMENT_HIERARCHY =  "hierarchy";
  public static final String ELEMENT_REGION_LAYER =  "regionLayer";
  public static final String ELEMENT_MAP_DEF = "mapdef";
  public static final String AREA_LAYER_NAME =  "areaLayer";
  public static final String AREA_DATA_LAYER_NAME =  "areaDataLayer";
  public static final String CUSTOM_AREA_LAYER_NAME =  "customAreaLayer";
  public static final String AREA_LOCATION_NAME  =  "areaLocation";
  public static final String ATTR_LAYER  =  "layer";
  public static final String ATTR_BASEMAP =  "basemap";
  public static final String ELEMENT_AREA =  "area";
  public static final String POINT_NAME =  "pointName";
  public static final String METRIC_LABEL =  "metricLabel";
  public static final String ATTR_MAX_VALUE =  "maxValue";
  public static final String ATTR_MIN_VALUE =  "minValue";
  public static final String ATTR_COLOR =  "color";
  public static final String ELEMENT_THRESHOLD =  "threshold";
  public static final String ATTR_TARGET_VALUE =  "targetValue";
  public static final String ATTR_SELECTED_ROW_KEYS =  "selectedRowKeys";
  public static final String ATTR_SELECTION_LISTENER =  "selectionListener";
  public static final String ATTR_SHOW_MORE_STRATEGY =  "showMoreStrategy";
  public static final String ATTR_BUFFER_STRATEGY =  "bufferStrategy";
  public static final String AUTO_SCROLL =  "autoScroll";
  public static final String VIEWPORT =  "viewport";
  public static final String ELEMENT_LEGNED_SECTION =  "legendSection";

  public static final String ATTR_NBOX_MARKER_SHAPE =  "shape";
  public static final String ATTR_EXCEPTION_RULE_CONDITION =  "condition";
  public static final String ATTR_SECTION_LABEL =  "sectionLabel";

  /**
   * ORIENTATION_VERTICAL and ORIENTATION_HORIZONTAL repeat the text of LAYOUT_VERTICAL and
   * LAYOUT_HORIZONTAL, so the two groups compare equal.
   */
  public static final String ATTR_ORIENTATION =  "orientation";
  public static final String ORIENTATION_VERTICAL =  "vertical";
  public static final String ORIENTATION_HORIZONTAL =  "horizontal";

  /**
   * Same text "rows" as ATTR_ROWS, so equality tests cannot tell the two apart.
   */
  public static final String LAYOUT_ROWS =  "rows";
  public static final String LAYOUT_CARDS =  "cards";
}
