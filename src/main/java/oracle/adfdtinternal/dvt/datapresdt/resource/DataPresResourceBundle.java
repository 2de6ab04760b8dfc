/*
 * Maps string keys to the English menu captions, wizard titles, HTML type-selector names, tooltip
 * help and editor-tree labels used by the data-presentation design-time screens. Public constants
 * name many of the keys, and one static two-column table pairs each key with its text. getContents
 * hands that table to ListResourceBundle, which builds its lookup map from it on the first lookup.
 * Callers usually go through the static get, which fetches the bundle by this class's name through
 * ResourceBundle.getBundle and reads one string. Some table rows spell their key through a
 * constant and others as a literal, so a key's text has to match everywhere it is written. Some
 * values hold {0} placeholders, and get returns those unreplaced.
 */
package oracle.adfdtinternal.dvt.datapresdt.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The strings live in a static array held by this ListResourceBundle subclass instead of in a
 * properties file. No constructor is declared, so the implicit public no-argument constructor is
 * the one ResourceBundle.getBundle uses when it loads this class by name. Adding only constructors
 * that take parameters would remove it and make that lookup fail. Key lookups are case-sensitive,
 * so keys that differ only in letter case, such as "special_Effects" and "special_effects", are
 * separate rows with separate text.
 */
public class DataPresResourceBundle extends ListResourceBundle
{
  /**
   * Key for the graph 'dropped' binding type in the pop-up menu
   */
  public static final String ADF_FACES_GRAPH_BINDING_TYPE =
    "ADF_FACES_GRAPH_BINDING_TYPE";        // NOI18N
  /**
   * Key for the treemap 'dropped' binding type in the pop-up menu
   */
  public static final String ADF_FACES_TREEMAP_BINDING_TYPE =
    "ADF_FACES_TREEMAP_BINDING_TYPE";      // NOI18N
  /**
   * Key for the sunburst 'dropped' binding type in the pop-up menu
   */
  public static final String ADF_FACES_SUNBURST_BINDING_TYPE =
    "ADF_FACES_SUNBURST_BINDING_TYPE";      // NOI18N
  /**
   * Key for the timeline 'dropped' binding type in the pop-up menu
   */
  public static final String ADF_FACES_TIMELINE_BINDING_TYPE =
    "ADF_FACES_TIMELINE_BINDING_TYPE";        // NOI18N

  /**
   * Key for the pop-up menu row "T&hematic Map..." offered when a thematic map binding is dropped.
   * The key text equals the constant's name, as it does for most binding-type keys here, and the
   * table row is written through this constant, so the two cannot drift apart.
   */
  public static final String ADF_FACES_THEMATIC_MAP_BINDING_TYPE =
    "ADF_FACES_THEMATIC_MAP_BINDING_TYPE";     // NOI18N

  /**
   * Key for the binding-type menu row "Thematic Map Layer...". Unlike most other binding captions
   * here, this one has no ampersand marker. The table row refers to this constant, so renaming the
   * value keeps get(ADF_FACES_THEMATIC_MAP_LAYER_BINDING_TYPE) working without further edits.
   */
  public static final String ADF_FACES_THEMATIC_MAP_LAYER_BINDING_TYPE =
    "ADF_FACES_THEMATIC_MAP_LAYER_BINDING_TYPE";   // NOI18N

  /**
   * The key text is "ADF_FACES_SEARCHS_BINDING_TYPE", which does not match this constant's name.
   * Its row ("Search...") is keyed through the constant, so get(ADF_FACES_SEARCH_BINDING_TYPE)
   * finds it. A caller that types the key out from the constant's name instead would get a
   * MissingResourceException.
   */
  public static final String ADF_FACES_SEARCH_BINDING_TYPE =
    "ADF_FACES_SEARCHS_BINDING_TYPE";        // NOI18N

  /**
   * Key for the map theme 'dropped' binding type in the pop-up menu
   */
  public static final String ADF_FACES_MAP_THEME_BINDING_TYPE =
    "ADF_FACES_MAP_THEME_BINDING_TYPE";          // NOI18N

  /**
   * Key for the gantt 'dropped' binding type in the pop-up menu
   */
  public static final String ADF_FACES_GANTT_BINDING_TYPE =
    "ADF_FACES_GANTT_BINDING_TYPE";

  /**
   * Key for the gauge 'dropped' binding type in the pop-up menu
   */
  public static final String ADF_FACES_GAUGE_BINDING_TYPE =
    "ADF_FACES_GAUGE_BINDING_TYPE";

  /**
   * Key for the Diagram 'dropped' binding type in the pop-up menu
   */
  public static final String ADF_FACES_DIAGRAM_BINDING_TYPE =
    "ADF_FACES_DIAGRAM_BINDING_TYPE";

  /**
   * Key for the component name for 'adf_faces_graph' in the type selector
   */
  public static final String ADF_FACES_GRAPH = "adf_faces_graph";              // NOI18N
    /**
     * Key for the graph type name "Area". The row spells "adf_faces_chart_area" as a literal
     * instead of using this constant. If this value alone is changed, get(ADF_FACES_AREA_CHART)
     * finds no row and throws MissingResourceException. A separate literal row with the suffix
     * _amx also reads "Area".
     */
    public static final String ADF_FACES_AREA_CHART = "adf_faces_chart_area";      // NOI18N
    /**
     * Key for the graph type name "Bar", again matched by a literal row rather than by the
     * constant. The _amx variant row "adf_faces_chart_bar_amx" also reads "Bar", while the
     * separate key "adf_faces_chart_js_bar" reads "Bar Chart".
     */
    public static final String ADF_FACES_BAR_CHART = "adf_faces_chart_bar";        // NOI18N
    /**
     * Key for "Bar (Mixed Frequency)...", one of the graph-type category rows. That row is keyed
     * through this constant, so only this line has to change if the key text changes.
     */
    public static final String ADF_FACES_BAR_MIXED_FREQUENCY_CHART = "adf_faces_chart_bar_mixed_frequency";      // NOI18N
    /**
     * Key for the graph type name "Bubble", matched by a literal row. A literal _amx row also
     * reads "Bubble". The related chart-layout rows BUBBLE_name and BUBBLE_2Y_name are separate
     * keys with HTML values.
     */
    public static final String ADF_FACES_BUBBLE_CHART = "adf_faces_chart_bubble";  // NOI18N
    /**
     * Key for the graph type name "Combination", matched by a literal row. The literal _amx
     * variant reads "Combo" instead, so the desktop and mobile lists show different words for the
     * same chart kind.
     */
    public static final String ADF_FACES_COMBO_CHART = "adf_faces_chart_combo";    // NOI18N
    /**
     * Key for the category row "Bar (Dual Y)...". The row refers to this constant. Like the other
     * dual-Y constants, it has no literal _amx counterpart in the table.
     */
    public static final String ADF_FACES_DUAL_Y_BAR_CHART = "adf_faces_chart_dual_y_bar";  // NOI18N
    /**
     * Key for the category row "Combination (Dual Y)...", which is keyed through this constant. It
     * is separate from the layout-level key COMBINATION_VERT_ABS_2Y_name, whose value is the HTML
     * text "Dual-Y<br>Combination".
     */
    public static final String ADF_FACES_DUAL_Y_COMBO_CHART = "adf_faces_chart_dual_y_combo";  // NOI18N
    /**
     * Key for the category row "Line (Dual Y)...", which is keyed through this constant.
     */
    public static final String ADF_FACES_DUAL_Y_LINE_CHART = "adf_faces_chart_dual_y_line";  // NOI18N
    /**
     * Key for the graph type name "Funnel", matched by a literal row. The _amx variant and the
     * FUNNEL_title row also read "Funnel", and FUNNEL_name.help supplies the tooltip.
     */
    public static final String ADF_FACES_FUNNEL_CHART = "adf_faces_chart_funnel";  // NOI18N
    /**
     * Key for the graph type name "Bar (Horizontal)", matched by a literal row. The literal _amx
     * variant reads "Horizontal Bar" instead, so the wording differs between the two lists.
     */
    public static final String ADF_FACES_HORIZONTAL_BAR_CHART =
      "adf_faces_chart_horizontal_bar";                                       // NOI18N
    /**
     * Key for the category row "Bar (Horizontal Stacked)...", which is keyed through this
     * constant.
     */
    public static final String ADF_FACES_HORIZONTAL_STACKED_BAR_CHART =
      "adf_faces_chart_horizontal_stacked_bar";                               // NOI18N
    /**
     * Key for the graph type name "Line", matched by a literal row. The _amx variant row also
     * reads "Line".
     */
    public static final String ADF_FACES_LINE_CHART = "adf_faces_chart_line";      // NOI18N
    /**
     * Key for the category row "Line (Mixed Frequency)...", which is keyed through this constant.
     * It is separate from LINE_MIXED_FREQUENCY_name, whose value is the HTML text "Mixed
     * Frequency<br>Line".
     */
    public static final String ADF_FACES_LINE_MIXED_FREQUENCY_CHART = "adf_faces_chart_line_mixed_frequency";      // NOI18N
    /**
     * Key for the graph type name "Pareto", matched by a literal row. PARETO_name and
     * PARETO_name.help supply the layout label and the tooltip for the same chart kind.
     */
    public static final String ADF_FACES_PARETO_CHART = "adf_faces_chart_pareto";  // NOI18N
    /**
     * Key for the graph type name "Pie", matched by a literal row. The _amx variant row also reads
     * "Pie".
     */
    public static final String ADF_FACES_PIE_CHART = "adf_faces_chart_pie";        // NOI18N
    /**
     * Key for the graph type name "Radar", matched by a literal row. The layout-level keys for
     * this chart use the prefix RADAR_LINE, as in RADAR_LINE_name, and not RADAR.
     */
    public static final String ADF_FACES_RADAR_CHART= "adf_faces_chart_radar";     // NOI18N
    /**
     * Key for the graph type name "Scatter/Polar", matched by a literal row. The literal _amx
     * variant reads only "Scatter", and the layout rows give POLAR and SCATTER their own labels.
     */
    public static final String ADF_FACES_SCATTER_CHART = "adf_faces_chart_scatter";// NOI18N
    /**
     * Key for the category row "Bar (Stacked)...", which is keyed through this constant. This line
     * has no NOI18N marker, but the key is still looked up as written.
     */
    public static final String ADF_FACES_STACKED_BAR_CHART = "adf_faces_chart_stacked_bar";
    /**
     * Key for the graph type name "Stock", matched by a literal row. The stock layouts themselves
     * are labelled by the STOCK_*_name rows, such as "Hi-Lo-Close".
     */
    public static final String ADF_FACES_STOCK_CANDLE_CHART = "adf_faces_chart_stock_candle";

  /**
   * Key for the component name for 'adf_faces_sparkchart' in the type selector
   */
  public static final String ADF_FACES_SPARKCHART = "adf_faces_sparkchart";    // NOI18N

  /**
   * Key for the component name for 'adf_faces_gauge' in the type selector
   */
  public static final String ADF_FACES_GAUGE = "adf_faces_gauge";              // NOI18N

  /**
   * Key for the component name for 'adf_faces_gantt' in the type selector
   */
  public static final String ADF_FACES_GANTT = "adf_faces_gantt";              // NOI18N

  /**
   * Key for the Gantt choice "&Scheduling", listed next to "&Project" (ADF_FACES_GANTT) and
   * "&Resource Utilization". The table row is keyed through this constant.
   */
  public static final String ADF_FACES_SCHEDULING_GANTT =
    "adf_faces_scheduling_gantt";      // NOI18N

  /**
   * The constant's name runs RESOURCE and UTILIZATION together, but the key text has an underscore
   * between them: "adf_faces_resource_utilization_gantt". The row "&Resource Utilization" is keyed
   * through the constant, so callers should pass the constant and not retype the key.
   */
  public static final String ADF_FACES_RESOURCEUTILIZATION_GANTT =
    "adf_faces_resource_utilization_gantt";      // NOI18N


  /**
   * Key for the component name for 'adf_faces_pivot_table' in the type selector
   */
  public static final String ADF_FACES_PIVOT_TABLE =
    "adf_faces_pivot_table";       // NOI18N

  /**
   * Key whose row reads "Hierarchy Viewer...". Literal rows that begin with "adf_faces_hv_"
   * ("adf_faces_hv_MasterKey" and "adf_faces_hv_detailMasterKey") supply that selector's list
   * captions. Rows keyed with "hv_" plus a short suffix hold the layout names and their .help
   * text.
   */
  public static final String ADF_FACES_HV =
    "adf_faces_hv";       // NOI18N

  /**
   * Key for the component name for 'adf_faces_thematic_map' in the type selector
   */
  public static final String ADF_FACES_THEMATIC_MAP =
    "adf_faces_thematic_map";     // NOI18N

  /**
   * Key for the component name for 'adf_faces_thematic_map_area_data_layer' in the type selector
   */
  public static final String ADF_FACES_THEMATIC_MAP_AREA_DATA_LAYER =
    "adf_faces_thematic_map_area_data_layer";     // NOI18N

  /**
   * Key for the component name for 'adf_faces_thematic_map_point_layer' in the type selector
   */
  public static final String ADF_FACES_THEMATIC_MAP_POINT_LAYER =
    "adf_faces_thematic_map_point_layer";     // NOI18N

  /**
   * Key for the component name for 'adf_faces_thematic_map_custom_layer' in the type selector
   */
  public static final String ADF_FACES_THEMATIC_MAP_CUSTOM_LAYER =
    "adf_faces_thematic_map_custom_layer";     // NOI18N

  /**
   * Key for the plain caption "Search", with no ellipsis or ampersand. It is distinct from the
   * binding-type key, whose text is "ADF_FACES_SEARCHS_BINDING_TYPE" and whose row reads
   * "Search...".
   */
  public static final String ADF_FACES_SEARCH =
    "adf_faces_search";        // NOI18N

  /**
   * Key for the component name for 'adf_faces_treemap' in the type selector
   */
  public static final String ADF_FACES_TREEMAP =
       "adf_faces_treemap"; // NOI18N

  /**
   * Key for the component name for 'adf_faces_sunburst' in the type selector
   */
  public static final String ADF_FACES_SUNBURST =
       "adf_faces_sunburst"; // NOI18N

  /**
   * Key for the component name for 'adf_faces_timeline' in the type selector
   */
  public static final String ADF_FACES_TIMELINE =
    "adf_faces_timeline";       // NOI18N

  /**
   * Key for "Bar Graph Theme...". Like the other map-theme keys, the key text is upper case and
   * equals the constant's name, unlike the lower-case component keys above.
   */
  public static final String ADF_FACES_MAP_THEME_BAR_GRAPH =
    "ADF_FACES_MAP_THEME_BAR_GRAPH";        // NOI18N

  /**
   * Key for "Pie Graph Theme...", keyed through this constant in the map-theme block of the table.
   */
  public static final String ADF_FACES_MAP_THEME_PIE_GRAPH =
    "ADF_FACES_MAP_THEME_PIE_GRAPH";        // NOI18N

  /**
   * Key for "Point Theme...", keyed through this constant.
   */
  public static final String ADF_FACES_MAP_THEME_POINT =
    "ADF_FACES_MAP_THEME_POINT";          // NOI18N

  /**
   * Key for "Color Theme...", keyed through this constant.
   */
  public static final String ADF_FACES_MAP_THEME_COLOR =
    "ADF_FACES_MAP_THEME_COLOR";          // NOI18N

  /**
   * Key for "Map and Bar Graph Theme...". This is the combined map-plus-theme variant of
   * ADF_FACES_MAP_THEME_BAR_GRAPH, and it is a separate row with its own text.
   */
  public static final String ADF_FACES_MAP_AND_MAP_THEME_BAR_GRAPH =
    "ADF_FACES_MAP_AND_MAP_THEME_BAR_GRAPH";        // NOI18N

  /**
   * Key for "Map and Pie Graph Theme...", the combined variant of the pie theme key.
   */
  public static final String ADF_FACES_MAP_AND_MAP_THEME_PIE_GRAPH =
    "ADF_FACES_MAP_AND_MAP_THEME_PIE_GRAPH";        // NOI18N

  /**
   * Key for "Map and Point Theme...", the combined variant of the point theme key.
   */
  public static final String ADF_FACES_MAP_AND_MAP_THEME_POINT =
    "ADF_FACES_MAP_AND_MAP_THEME_POINT";          // NOI18N

  /**
   * Key for "Map and Color Theme...", the combined variant of the color theme key.
   */
  public static final String ADF_FACES_MAP_AND_MAP_THEME_COLOR =
    "ADF_FACES_MAP_AND_MAP_THEME_COLOR";          // NOI18N

  /**
   * Key for the component name for 'adf_faces_diagram' in the type selector
   */
  public static final String ADF_FACES_DIAGRAM = "adf_faces_diagram";         // NOI18N

  /**
   * Key for the Create Diagram title
   */
  public static final String CREATE_DIAGRAM_TITLE = "create_diagram_title";   // NOI18N

  /**
   * Key for the Edit Diagram title
   */
  public static final String EDIT_DIAGRAM_TITLE = "edit_diagram_title";       // NOI18N

  /**
   * Key for the bar type chart name
   */
  public static final String ADF_FACES_BAR_JS_CHART = "adf_faces_chart_js_bar";                      // NOI18N

  /**
     * Key for the component name for 'adf_faces_graph_amx' in the type selector
     */
    public static final String ADF_FACES_GRAPH_AMX = "adf_faces_graph_amx";              // NOI18N
      
    /**
     * Key for the component name for 'adf_faces_gauge_amx' in the type selector
     */
    public static final String ADF_FACES_GAUGE_AMX = "adf_faces_gauge_amx";              // NOI18N
    
    /**
     * Key for the component name for 'adf_faces_thematic_map_amx' in the type selector
     */
    public static final String ADF_FACES_THEMATIC_MAP_AMX =
      "adf_faces_thematic_map_amx";     // NOI18N
      
    /**
     * Key for the mobile menu row "MAF G&eographic Map...". The key text follows the lower-case
     * pattern of the other _amx component keys, and the row is keyed through this constant.
     */
    public static final String ADF_FACES_GEOMAP_AMX =
      "adf_faces_geomap_amx";     // NOI18N
      
    /**
     * Key for the component name for 'adf_faces_thematic_map_layer_amx' in the type selector
     */
    public static final String ADF_FACES_THEMATIC_MAP_LAYER_AMX =
      "adf_faces_thematic_map_layer_amx";     // NOI18N
    
    /**
     * Key for "MAF Thematic Area &Data Layer...". It is the mobile counterpart of
     * ADF_FACES_THEMATIC_MAP_AREA_DATA_LAYER, whose desktop row reads "Area Data Layer".
     */
    public static final String ADF_FACES_THEMATIC_MAP_AREA_DATA_LAYER_AMX = "adf_faces_thematic_map_area_data_layer_amx";
    
    /**
     * Key for the wizard title "Create Mobile Thematic Map". The table row spells
     * "create_thematic_map_title_amx" as a literal, so a change to this value must also be made
     * there, or get throws MissingResourceException.
     */
    public static final String CREATE_THEMATIC_MAP_TITLE_AMX =
      "create_thematic_map_title_amx";     // NOI18N
      
    /**
     * Key for the mobile menu row "MAF &Marker...", keyed through this constant.
     */
    public static final String ADF_FACES_MARKER_AMX = "adf_faces_marker_amx";     // NOI18N
      
    /**
     * Key for "MAF T&reemap...". The desktop row ADF_FACES_TREEMAP reads "Treema&p...", so the two
     * use different marked letters.
     */
    public static final String ADF_FACES_TREEMAP_AMX =
      "adf_faces_treemap_amx";     // NOI18N
      
    /**
     * Key for "MAF &Sunburst...". Its desktop counterpart reads "Sun&burst...".
     */
    public static final String ADF_FACES_SUNBURST_AMX =
      "adf_faces_sunburst_amx";     // NOI18N
    
    /**
     * Key for "MAF Ti&meline...". Its desktop counterpart, ADF_FACES_TIMELINE, reads "Timeline..."
     * with no marker.
     */
    public static final String ADF_FACES_TIMELINE_AMX =
      "adf_faces_timeline_amx";     // NOI18N
      
    /**
     * Key for the mobile menu row "MAF N&Box...". It is keyed through this constant, and no
     * desktop row exists for it.
     */
    public static final String ADF_FACES_NBOX_AMX =
      "adf_faces_nbox_amx";     // NOI18N

  /**
   * The key for the PPR Vetoable Change Event property's "title" string.
   */
  public static final String
    VE_TITLE = "title";                                                        // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "subtitle" string.
   */
  public static final String
    VE_SUBTITLE = "subtitle";                                                  // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "footnote" string.
   */
  public static final String
    VE_FOOTNOTE = "footnote";                                                  // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "legendtitle" string.
   */
  public static final String
    VE_LEGENDTITLE = "legendtitle";                                            // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "legend" string.
   */
  public static final String
    VE_LEGEND = "legend";                                                      // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "markertext" string.
   */
  public static final String
    VE_MARKERTEXT = "markertext";                                              // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "horizontal grid line" string.
   */
  public static final String
    VE_HORIZGRIDLINE = "horizgridline";                                        // NOI18N
    /**
     * Key for the editor-tree label "Y2 Horizontal Grid Lines", the second-axis partner of
     * VE_HORIZGRIDLINE ("Horizontal Grid Lines"). The row spells the key as a literal.
     */
    public static final String
      VE_Y2HORIZGRIDLINE = "y2horizgridline";
  /**
   * The key for the PPR Vetoable Change Event property's "vertical grid line" string.
   */
  public static final String
    VE_VERTGRIDLINE = "vertgridline";                                          // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "reference object" string.
   */
  public static final String
    VE_REFOBJECT = "refobject";                                                // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "annotation" string.
   */
  public static final String
    VE_ANNOTATION = "annotation";                                              // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "alert" string.
   */
  public static final String
    VE_ALERT = "alert";                                                        // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "x axis" string.
   */
  public static final String
    VE_XAXIS = "xaxis";                                                        // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "x axis title" string.
   */
  public static final String
    VE_XAXIS_TITLE = "xaxis_title";                                            // NOI18N

  /**
   * The key for the PPR Vetoable Change Event property's "o1 axis" string.
   */
  public static final String
    VE_O1AXIS = "o1axis";                                                      // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "o1 axis title" string.
   */
  public static final String
    VE_O1AXIS_TITLE = "o1axis_title";                                          // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "y1 axis" string.
   */
  public static final String
    VE_Y1AXIS = "y1axis";                                                      // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "y1 axis title" string.
   */
  public static final String
    VE_Y1AXIS_TITLE = "y1axis_title";                                          // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "y2 axis" string.
   */
  public static final String
    VE_Y2AXIS = "y2axis";                                                      // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "y2 axis title" string.
   */
  public static final String
    VE_Y2AXIS_TITLE = "y2axis_title";                                          // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "y1 axis baseline" string.
   */
  public static final String
    VE_Y1AXIS_BASELINE = "y1axis_baseline";                                    // NOI18N
  /**
   * The key for the PPR Vetoable Change Event property's "y2 axis baseline" string.
   */
  public static final String
    VE_Y2AXIS_BASELINE = "y2axis_baseline";                                    // NOI18N

  /**
   * The key for the PPR Vetoable Change Event property's "special_Effects" string.
   */
  public static final String VE_SPECIAL_EFFECT = "special_Effects";                                  // NOI18N
  /**
   * Key for "Configure &Font". It is a different row from VE_FONT ("font", whose value is
   * "&Font"), so the two labels can be changed independently.
   */
  public static final String VE_CONFIGUREFONT = "configure_Font";                                    // NOI18N
  /**
   * Key for "Axis &Title". Note the capital T: "axis_title" in lower case is not a key in this
   * table.
   */
  public static final String VE_AXIS_TITLE = "axis_Title";                                           // NOI18N
  /**
   * Key for "Configure &Tick Label", matched by a literal row in the editor-tree block.
   */
  public static final String VE_TICK_LABEL = "configure_Tick_Label";                                 // NOI18N
  /**
   * Key for "Grid &Line". It is separate from the show-grid-lines key, whose value is "Show &Grid
   * Lines".
   */
  public static final String VE_GRIDLINE = "grid_Line";                                              // NOI18N
  /**
   * Key for "Configure Legend Text". This value carries no ampersand, unlike "Configure &Legend"
   * under VE_CONFIGLEGEND.
   */
  public static final String VE_LEGENDTEXT = "configure_Legend_Text";                                // NOI18N
  /**
   * Key for "Configure X Format", matched by a literal row.
   */
  public static final String VE_XFORMAT = "configure_X_Format";                                      // NOI18N
  /**
   * Key for the Y1 format action. Its value reads "Configure Y Format" without the 1, while the Y2
   * entry reads "Configure Y2 Format".
   */
  public static final String VE_Y1FORMAT = "configure_Y1_Format";                                    // NOI18N
  /**
   * Key for "Configure Y2 Format", matched by a literal row.
   */
  public static final String VE_Y2FORMAT = "configure_Y2_Format";                                    // NOI18N
  /**
   * Key for "Configure Stock Volume Format". The marker-level counterpart is
   * VE_MARKER_STOCK_VALUE_FORMAT, whose value is "&Stock Volume Format".
   */
  public static final String VE_STOCKFORMAT = "configure_Stock_Volume_Format";                       // NOI18N
  /**
   * Key for "Configure &Legend". It is separate from VE_LEGEND ("legend", value "Legend"), which
   * labels the legend node itself.
   */
  public static final String VE_CONFIGLEGEND = "configure_Legend";                                   // NOI18N

  /**
   * Key for the pattern "Configure {0} A&xis". get returns it with {0} still in place. For
   * example, MessageFormat.format(get(VE_CONFIGAXIS), "Y1") would give "Configure Y1 A&xis".
   */
  public static final String VE_CONFIGAXIS = "configure_axis";               // NOI18N
  /**
   * Key for "Configure &Marker", matched by a literal row.
   */
  public static final String VE_CONFIGMARKER = "configure_marker";               // NOI18N
  /**
   * Key for "Configure &Gradient Stops". It is separate from VE_GRADIENT, whose value is "Gradient
   * Effect".
   */
  public static final String VE_CONFIGGRADIENT = "configure_gradient";                 // NOI18N

  /**
   * Key for "Te&xt". The row in the table has no NOI18N marker, but it is matched as written.
   */
  public static final String VE_TEXT     = "text";                           // NOI18N
  /**
   * Key for "Special &Effects". It differs from VE_SPECIAL_EFFECT ("special_Effects", value
   * "Configure Special Fill &Effects") only by letter case, and because lookups are case-sensitive
   * these are two distinct rows.
   */
  public static final String VE_SPECIALEFFECTS = "special_effects";          // NOI18N
  /**
   * Key for "&Value Labels". The key text has a capital L, so it must be passed exactly as this
   * constant holds it.
   */
  public static final String VE_VALUELABEL = "value_Labels";                 // NOI18N
  /**
   * Key for "Number Values", which has no ampersand. It is separate from the number-format keys
   * below.
   */
  public static final String VE_NUMBERVALUES = "number_Values";              // NOI18N
  /**
   * Key for "&Baseline". The axis-specific rows y1axis_baseline and y2axis_baseline are separate
   * keys with their own labels.
   */
  public static final String VE_BASELINE ="baseline";                        // NOI18N
  /**
   * Key for "&Font". It is separate from VE_CONFIGUREFONT, whose value is "Configure &Font".
   */
  public static final String VE_FONT = "font";                               // NOI18N

  /**
   * Key for "&X1 Format". The marker format keys form a group of four, each matched by a literal
   * row.
   */
  public static final String VE_MARKER_X1_FORMAT = "marker_x1format";        // NOI18N
  /**
   * Key for "&Y1 Format", matched by a literal row.
   */
  public static final String VE_MARKER_Y1_FORMAT = "marker_y1format";        // NOI18N
  /**
   * Key for "Y&2 Format". The marker falls on the 2, unlike the other members of this group.
   */
  public static final String VE_MARKER_Y2_FORMAT = "marker_y2format";        // NOI18N
  /**
   * Key for "&Stock Volume Format". The key text reads "stockvalueformat", but the label says
   * Volume.
   */
  public static final String VE_MARKER_STOCK_VALUE_FORMAT = "marker_stockvalueformat";       // NOI18N

  /**
   * Key for "&Number Format", matched by a literal row.
   */
  public static final String VE_NUMBER_FORMAT = "number_format";             // NOI18N
  /**
   * Key for "Configure &Number Format". It is a different row from VE_NUMBER_FORMAT, although both
   * values mark the same letter.
   */
  public static final String VE_CONFIGURE_NUMBER_FORMAT = "configure_number_format";             // NOI18N

  /**
   * Key text "show_gridlines", which VE_GRIDLINES also holds. Both constants therefore resolve to
   * the same single row, "Show &Grid Lines", and changing that row changes the text for both.
   */
  public static final String VE_SHOW_GRIDLINES = "show_gridlines";           // NOI18N


  /**
   * The constant's name says TOOLBAR, but the key text is "show_hide_toolbar" and its row reads
   * "Graph Toolbar".
   */
  public static final String VE_TOOLBAR = "show_hide_toolbar";            // NOI18N
  /**
   * Key for the pattern "Click to select {0}". get returns it with the placeholder unreplaced. For
   * example, formatting it with "Legend" would give "Click to select Legend".
   */
  public static final String VE_TOOLTIP = "tooltip";                      // NOI18N
  /**
   * Key for "Configure Background", matched by a literal row.
   */
  public static final String VE_BACKGROUND = "background";                // NOI18N


  /**
   * Holds the same key text as VE_SHOW_GRIDLINES, so get(VE_GRIDLINES) and get(VE_SHOW_GRIDLINES)
   * both return "Show &Grid Lines".
   */
  public static final String  VE_GRIDLINES = "show_gridlines";            // NOI18N
  /**
   * Key for the toggle label "Gradient Effect". The key text begins with "show_", like VE_3DEFFECT
   * below.
   */
  public static final String VE_GRADIENT =    "show_gradient";            // NOI18N
  /**
   * Key for "3D Effect". A Java identifier cannot start with a digit, so the constant is named
   * VE_3DEFFECT while the key text is "show_3deffect".
   */
  public static final String VE_3DEFFECT ="show_3deffect";                // NOI18N
  /**
   * Key for "Configure &Slice Label", matched by a literal row.
   */
  public static final String VE_SLICELABEL = "slice_label";               // NOI18N

  /**
   * Key for the message "Unexpected Error. The Editor failed to instantiate.". It is the only
   * error text in this table. The constant has no NOI18N marker, but it is matched as written.
   */
  public static final String VE_EDITOR_INSTANTIATION_ERROR = "editor_instantiation_error";

  /**
   * Key for the confirm-edit dialog title "Confirm Edit Text Resource". The six RESOURCE_BUNDLE_
   * keys that follow all use their constant's own name as the key text, and each is matched by a
   * literal row.
   */
  public static final String RESOURCE_BUNDLE_CONFIRM_EDIT_DIALOG_TITLE =
    "RESOURCE_BUNDLE_CONFIRM_EDIT_DIALOG_TITLE";
  /**
   * Key for the explanatory label of that dialog, which asks whether to update the text resource
   * the component uses or to create a new one.
   */
  public static final String RESOURCE_BUNDLE_CONFIRM_EDIT_LABEL =
    "RESOURCE_BUNDLE_CONFIRM_EDIT_LABEL";
  /**
   * Key for the choice "&Update Existing Text Resource". It is paired with
   * RESOURCE_BUNDLE_CREATE_LABEL as the two options offered by the same dialog.
   */
  public static final String RESOURCE_BUNDLE_UPDATE_LABEL =
    "RESOURCE_BUNDLE_UPDATE_LABEL";
  /**
   * Key for the alternative choice "&Create New Text Resource".
   */
  public static final String RESOURCE_BUNDLE_CREATE_LABEL =
    "RESOURCE_BUNDLE_CREATE_LABEL";
  /**
   * Key for the dialog's "&OK" button text.
   */
  public static final String RESOURCE_BUNDLE_CONFIRM_EDIT_DIALOG_OK =
    "RESOURCE_BUNDLE_CONFIRM_EDIT_DIALOG_OK";
  /**
   * Key for the dialog's "&Cancel" button text.
   */
  public static final String RESOURCE_BUNDLE_CONFIRM_EDIT_DIALOG_CANCEL =
    "RESOURCE_BUNDLE_CONFIRM_EDIT_DIALOG_CANCEL";

  /**
   * Key for "Transparency:", the only value here that ends with a colon. Its row is the last one
   * in resources and has no trailing comma.
   */
  public static final String TRANSPARENCY = "transparency";                        // NOI18N
  
  /**
   * ListResourceBundle calls this when it first needs a lookup and builds its own key map from the
   * returned pairs. Each row must be a two-element array with a String key and a non-null value,
   * or that first lookup fails.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy, so any code in this package that writes
    // into resources changes what a bundle built afterwards will contain.
    return resources;
  }

  /**
   * Asks ResourceBundle for the bundle of the default locale, which the library caches after the
   * first load, so repeated calls need not rebuild the table. Following the library's usual
   * search, a class on the class path named with a locale suffix, such as
   * DataPresResourceBundle_fr, would be tried before this base class.
   */
  public static final ResourceBundle getBundle()
  {
    // Passing the class's own getName keeps the lookup name correct if the class is renamed or
    // moved to another package. A hand-written string would silently go stale.
    return ResourceBundle.getBundle(DataPresResourceBundle.class.getName());
  }

  /**
   * Resolves the bundle on each call and returns the raw text of one key. A key with no row throws
   * MissingResourceException, and a null key throws NullPointerException. For example,
   * get(VE_TITLE) returns "Title", and get("CREATE_CHART_TITLE") returns "Create {0} Chart", which
   * the caller still has to format.
   */
  public static String get(String key)
  {
    // getString casts the stored value to String. Every value in resources is a String literal, so
    // the cast holds for each row shown.
    return getBundle().getString(key);
  }

  protected static DataPresResourceBundle m_instance = null;
    
  /**
   * The table, grouped under banner comments into binding menus, mobile menus, Gantt, graph
   * categories, wizard controls, layout names, .help tooltips, _title list labels and editor-tree
   * labels. Row order does not affect lookup. Layout labels come in parallel key sets: X_name
   * holds HTML text with <br> breaks, X_name.help holds its tooltip, and X_title holds plain text.
   * For example, "BAR_VERT_STACK2Y_name" reads "<html><center>Dual-Y<br>Stacked Bar</html>", while
   * "BAR_VERT_STACK2Y_title" reads "Dual-Y Stacked Bar". The USA_ and WORLD_ rows carry
   * HTML-wrapped copies of their own key names.
   */
  static final Object[][] resources = {
/*****************************binding menu label *****************************/
    {DataPresResourceBundle.ADF_FACES_GRAPH_BINDING_TYPE, "Cha&rt..."}, // NOI18N
    {DataPresResourceBundle.ADF_FACES_MAP_THEME_BINDING_TYPE, "G&eographic Map"}, // NOI18N
    {DataPresResourceBundle.ADF_FACES_THEMATIC_MAP_BINDING_TYPE,
      "T&hematic Map..."                                                         }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_THEMATIC_MAP_LAYER_BINDING_TYPE,
      "Thematic Map Layer..."                                                    }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_TREEMAP_BINDING_TYPE, "Treemap..."    }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_SUNBURST_BINDING_TYPE, "Sunburst..."    }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_SEARCH_BINDING_TYPE, "Search..."        }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_GANTT_BINDING_TYPE, "Gantt"           }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_GAUGE_BINDING_TYPE, "Gauge..."        }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_DIAGRAM_BINDING_TYPE,
      "&Diagram..."                                                              }, // NOI18N

    {DataPresResourceBundle.ADF_FACES_TIMELINE_BINDING_TYPE, "Timeline..."  }, // NOI18N

  
/**************************** amx component adding menu **********************/
    {DataPresResourceBundle.ADF_FACES_GRAPH_AMX, "MAF &Chart..."             }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_GAUGE_AMX, "MAF &Gauge..."             }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_THEMATIC_MAP_AMX,
      "MAF T&hematic Map..."                                                     }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_THEMATIC_MAP_LAYER_AMX,
      "MAF Thematic Map &Layer..."                                               }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_THEMATIC_MAP_AREA_DATA_LAYER_AMX,
      "MAF Thematic Area &Data Layer..."                                         }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_GEOMAP_AMX,
      "MAF G&eographic Map..."                                                   }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_MARKER_AMX, "MAF &Marker..."           }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_SUNBURST_AMX, "MAF &Sunburst..."       }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_TREEMAP_AMX, "MAF T&reemap..."         }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_TIMELINE_AMX, "MAF Ti&meline..."       }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_NBOX_AMX, "MAF N&Box..."               }, // NOI18N

/************************** gantt ************************************/
    {DataPresResourceBundle.ADF_FACES_GANTT , "&Project"                    }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_SCHEDULING_GANTT, "&Scheduling"       }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_RESOURCEUTILIZATION_GANTT,
      "&Resource Utilization"                                                  }, // NOI18N


/************************* graph types category for left menu control ***************************/

    {DataPresResourceBundle.ADF_FACES_GRAPH, "Advanced Graph..."            }, // NOI18N
    {
      DataPresResourceBundle.ADF_FACES_BAR_MIXED_FREQUENCY_CHART,
      "Bar (Mixed Frequency)..."                                                 }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_DUAL_Y_BAR_CHART, "Bar (Dual Y)..."    }, // NOI18N
    {
      DataPresResourceBundle.ADF_FACES_HORIZONTAL_STACKED_BAR_CHART,
      "Bar (Horizontal Stacked)..."                                              }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_STACKED_BAR_CHART, "Bar (Stacked)..." }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_DUAL_Y_COMBO_CHART, "Combination (Dual Y)..."}, // NOI18N
    {DataPresResourceBundle.ADF_FACES_DUAL_Y_LINE_CHART, "Line (Dual Y)..."  }, // NOI18N
    {
      DataPresResourceBundle.ADF_FACES_LINE_MIXED_FREQUENCY_CHART,
      "Line (Mixed Frequency)..."                                                }, // NOI18N

    {DataPresResourceBundle.ADF_FACES_PIVOT_TABLE, "ADF &Pivot Table..."    }, // NOI18N

    {DataPresResourceBundle.ADF_FACES_HV, "Hierarchy Viewer..."             }, // NOI18N

    {DataPresResourceBundle.ADF_FACES_TREEMAP, "Treema&p..."                }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_SUNBURST, "Sun&burst..."              }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_THEMATIC_MAP, "T&hematic Map..."              }, // NOI18N
    {
      DataPresResourceBundle.ADF_FACES_THEMATIC_MAP_AREA_DATA_LAYER,
      "Area Data Layer"                                                          }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_THEMATIC_MAP_POINT_LAYER, "Point Data Layer"}, // NOI18N
    {DataPresResourceBundle.ADF_FACES_THEMATIC_MAP_CUSTOM_LAYER, "Custom Layer"}, // NOI18N
    {DataPresResourceBundle.ADF_FACES_SEARCH, "Search"                      }, // NOI18N

    {DataPresResourceBundle.ADF_FACES_MAP_THEME_BAR_GRAPH,
      "Bar Graph Theme..."                                                       }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_MAP_THEME_PIE_GRAPH,
      "Pie Graph Theme..."                                                       }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_MAP_THEME_POINT, "Point Theme..."     }, // NOI18N
    {DataPresResourceBundle.ADF_FACES_MAP_THEME_COLOR, "Color Theme..."     }, // NOI18N
    {
      DataPresResourceBundle.ADF_FACES_MAP_AND_MAP_THEME_BAR_GRAPH,
      "Map and Bar Graph Theme..."                                               }, // NOI18N
    {
      DataPresResourceBundle.ADF_FACES_MAP_AND_MAP_THEME_PIE_GRAPH,
      "Map and Pie Graph Theme..."                                               }, // NOI18N
    {
      DataPresResourceBundle.ADF_FACES_MAP_AND_MAP_THEME_POINT,
      "Map and Point Theme..."                                                   }, // NOI18N
    {
      DataPresResourceBundle.ADF_FACES_MAP_AND_MAP_THEME_COLOR,
      "Map and Color Theme..."                                                   }, // NOI18N

    {DataPresResourceBundle.ADF_FACES_TIMELINE, "Timeline..."               }, // NOI18N

/************************** Chart Wizard Controls ******************************/
    // Chart type selector
    {"adf_faces_chart_MasterKey", "Chart &Types:"                           }, // NOI18N

    // Chart Layout selector
    {"adf_faces_chart_detailMasterKey", "&Quick Start Layouts:"             }, // NOI18N

/************************** Map Wizard Controls ******************************/

    {"USA_name", "<html><center>USA_name</html>"                                             }, // NOI18N
    {"USA_name.help", "<html><center>USA_name_help</html>"                                   }, // NOI18N
    {"USA_STATE_name", "<html><center>USA_STATE_name</html>"                                 }, // NOI18N
    {"USA_STATE_name.help", "<html><center>USA_STATE_name_help</html>"                       }, // NOI18N
    {"USA_COUNTY_name", "<html><center>USA_COUNTY_name</html>"                               }, // NOI18N
    {"USA_COUNTY_name.help", "<html><center>USA_COUNTY_name_help</html>"                     }, // NOI18N
    {"USA_CITY_name", "<html><center>USA_CITY_name</html>"                                   }, // NOI18N
    {"USA_CITY_name.help", "<html><center>USA_CITY_name_help</html>"                         }, // NOI18N
    {"WORLD_name", "<html><center>WORLD_name</html>"                                         }, // NOI18N
    {"WORLD_name.help", "<html><center>WORLD_name_help</html>"                               }, // NOI18N
    {"WORLD_COUNTRY_name", "<html><center>WORLD_COUNTRY_name</html>"                         }, // NOI18N
    {"WORLD_COUNTRY_name.help", "<html><center>WORLD_COUNTRY_name_help</html>"               }, // NOI18N
    {"WORLD_ADMIN_name", "<html><center>WORLD_ADMIN_name</html>"                             }, // NOI18N
    {"WORLD_ADMIN_name.help", "<html><center>WORLD_ADMIN_name_help</html>"                   }, // NOI18N
    {"WORLD_CITY_name", "<html><center>WORLD_CITY_name</html>"                               }, // NOI18N
    {"WORLD_CITY_name.help", "<html><center>WORLD_CITY_name_help</html>"                     }, // NOI18N

    // hv selector
    {"adf_faces_hv_MasterKey", "Hierarchy Viewer &Types:"                                    }, // NOI18N

    // hv Layout selector
    {"adf_faces_hv_detailMasterKey", "&Quick Start Layouts:"                                 }, // NOI18N

    {
      "hv_vtd",
      "<html><center>Vertical<br> Top Down</html>"                                               }, // NOI18N
    {
      "hv_vbu",
      "<html><center>Vertical <br>Bottom Up</html> "                                             }, // NOI18N
    {
      "hv_hlr",
      "<html><center>Horizontal Left <br>to Right</html>"                                        }, // NOI18N
    {
      "hv_hrl",
      "<html><center>Horizontal Right <br>to Left</html>"                                        }, // NOI18N
    {"hv_t", "<html><center>Tree</html>"                                                     }, // NOI18N
    {"hv_r", "<html><center>Radial</html>"                                                   }, // NOI18N
    {"hv_c", "<html><center>Circle</html>"                                                   }, // NOI18N
    {"hv_basic", "<html><center>Basic</html>"                                                }, // NOI18N
    {"hv_mz", "<html><center>Multi-Zoom</html>"                                              }, // NOI18N

    // Gauge type selector
    {"adf_faces_gauge_MasterKey", "Gauge &Types:"                                            }, // NOI18N

    // Gauge type selector's selectable type names
    {"adf_faces_gauge_dial", "Dial Gauge"                                                    }, // NOI18N
    {"adf_faces_gauge_status_meter", "Status Meter Gauge"                                    }, // NOI18N
    {
      "adf_faces_gauge_vertical_status_meter",
      "Vertical Status Meter Gauge"                                              }, // NOI18N
    {"adf_faces_gauge_led", "LED Gauge"                                                      }, // NOI18N
    {"adf_faces_gauge_rating", "Rating Gauge"                                                }, // NOI18N

    // Gauge selector wrapper names on off-diagram icon or gauge do not fit layout
    {"adf_faces_pr_gauge_dial", "Dial"                                                       }, // NOI18N
    {
      "adf_faces_pr_gauge_status_meter","Status Meter"                                       }, // NOI18N
    {
      "adf_faces_pr_gauge_vertical_status_meter",
      "Status Meter (Vertical)"                                                              }, // NOI18N
    {"adf_faces_pr_gauge_led", "LED"                                                         }, // NOI18N

    // Gauge selector type names when displayed as on-diagram icon in table column
    {"adf_faces_gauge_table_dial", "Dial Gauge"                                              }, // NOI18N
    {
      "adf_faces_gauge_table_status_meter",
      "Status Meter Gauge"                                                       }, // NOI18N
    {"adf_faces_gauge_table_led", "LED Gauge"                                                }, // NOI18N
    {"adf_faces_gauge_table_rating", "Rating Gauge"                                          }, // NOI18N

    // Diagram type selector
    {"adf_faces_diagram", "&Diagram..."                                                      }, // NOI18N

    {"create_diagram_title", "Create Diagram"                                                }, // NOI18N
    {"edit_diagram_title", "Edit Diagram"                                                    }, // NOI18N




    {
      "CREATE_MAP_TOOLBAR_TITLE",
      "Create Map Toolbar"                                                       }, // NOI18N

    // Graph type selector's selectable type names
    {"adf_faces_chart_area", "Area"                                          }, // NOI18N
    {"adf_faces_chart_bar", "Bar"                                            }, // NOI18N
    {
      "adf_faces_chart_js_bar",
      "Bar Chart"                                            }, // NOI18N
    {
      "adf_faces_chart_horizontal_bar",
      "Bar (Horizontal)"                                                         }, // NOI18N
    {"adf_faces_chart_bubble", "Bubble"                                      }, // NOI18N
    {"adf_faces_chart_combo", "Combination"                                  }, // NOI18N
    {"adf_faces_chart_funnel", "Funnel"                                      }, // NOI18N
    {"adf_faces_gauge", "Gauge"                                                         }, // NOI18N
    {"adf_faces_chart_line", "Line"                                          }, // NOI18N
    {"adf_faces_chart_pareto", "Pareto"                                      }, // NOI18N
    {"adf_faces_chart_pie", "Pie"                                            }, // NOI18N
    {"adf_faces_chart_radar", "Radar"                                        }, // NOI18N
    {"adf_faces_chart_scatter", "Scatter/Polar"                              }, // NOI18N
    {"adf_faces_chart_stock_candle", "Stock"                                 }, // NOI18N
    {"adf_faces_sparkchart", "Spark Chart"                                   }, // NOI18N

    // Chart Column wizard
    {"CREATE_CHART_TITLE", "Create {0} Chart"                               }, // NOI18N
    {"EDIT_CHART_TITLE", "Edit {0} Chart"                                   }, // NOI18N

    // Gauge Column Wizard
    {"adf_faces_gauge_status_meter_amx", "Status Meter"                     }, // NOI18N
    {"adf_faces_gauge_led_amx", "LED"                                       }, // NOI18N
    {"adf_faces_gauge_dial_amx", "Dial"                                     }, // NOI18N
    {"adf_faces_gauge_rating_amx", "Rating"                                 }, // NOI18N
    {"CREATE_GAUGE_TITLE_AMX", "Create Mobile {0} Gauge"                    }, // NOI18N
    {
      "CREATE_GAUGE_TITLE_AMX_GENERIC",
      "Create Mobile Gauge"                                                      }, // NOI18N
    {"EDIT_GAUGE_TITLE_AMX", "Edit Mobile {0} Gauge"                        }, // NOI18N

    // Chart Column Wizard
    {"adf_faces_chart_bubble_amx", "Bubble"                                  }, // NOI18N
    {"adf_faces_chart_pie_amx", "Pie"                                        }, // NOI18N
    {"adf_faces_chart_scatter_amx", "Scatter"                                }, // NOI18N
    {"adf_faces_chart_bar_amx", "Bar"                                        }, // NOI18N
    {
      "adf_faces_chart_horizontal_bar_amx",
      "Horizontal Bar"                                                           }, // NOI18N
    {"adf_faces_chart_line_amx", "Line"                                      }, // NOI18N
    {"adf_faces_chart_area_amx", "Area"                                      }, // NOI18N
    {"adf_faces_chart_combo_amx", "Combo"                                    }, // NOI18N
    {"adf_faces_chart_funnel_amx", "Funnel"                                  }, // NOI18N
    {"adf_faces_sparkchart_amx", "Sparkchart"                                }, // NOI18N

    { "CREATE_GRAPH_TITLE_AMX", "Create Mobile {0} Chart"                    			}, // NOI18N
    {"EDIT_GRAPH_TITLE_AMX", "Edit Mobile {0} Chart"                        }, // NOI18N
    
    {"CREATE_SPARKCHART_TITLE_AMX", "Create Mobile {0} Sparkchart"         }, // NOI18N
    {"EDIT_SPARKCHART_TITLE_AMX", "Edit Mobile {0} Sparkchart"              }, // NOI18N
    
    {"adf_mobile_chart_MasterKey", "Chart &Types:"                              }, // NOI18N


    {"CREATE_CHART_TITLE_AMX_NO_PARAM", "Create Mobile Chart"               }, // NOI18N
    { "CREATE_SPARKCHART_TITLE_AMX_NO_PARAM", "Create Mobile Sparkchart"                        }, // NOI18N

    {
      "create_thematic_map_title_amx",
      "Create Mobile Thematic Map"                                               }, // NOI18N

    {"CREATE_GRAPH_TITLE", "Create {0} Graph"                               }, // NOI18N
    {"EDIT_GRAPH_TITLE", "Edit {0} Graph"                                   }, // NOI18N
    {
      "CREATE_ADVANCED_GRAPH_TITLE",
      "Create Graph"                                                             }, // NOI18N
    {"EDIT_ADVANCED_GRAPH_TITLE", "Edit Graph"                              }, // NOI18N
    {"CREATE_GAUGE_TITLE", "Create {0} Gauge"                               }, // NOI18N
    {"EDIT_GAUGE_TITLE", "Edit {0} Gauge"                                   }, // NOI18N
    {
      "CREATE_SPARKCHART_TITLE",
      "Create {0} Sparkchart"                                                    }, // NOI18N
    {"EDIT_SPARKCHART_TITLE", "Edit {0} Sparkchart"                         }, // NOI18N
    {
      "AREA_VERT_ABS_name",
      "<html><center>Area</html>"                                                }, // NOI18N
    {"AREA_VERT_ABS_SPLIT2Y_name", "<html><center>Split Dual-Y<br>Area</html>"}, // NOI18N
    {
      "AREA_VERT_PERCENT_name",
      "<html><center>Percent Area</html>"                                        }, // NOI18N
    {
      "AREA_VERT_STACK_name",
      "<html><center>Stacked Area</html>"                                        }, // NOI18N
    {
      "AREA_VERT_STACK_SPLIT2Y_name",
      "<html><center>Split Dual-Y<br>Stacked Area</html>"                        }, // NOI18N

    {
      "BAR_VERT_CLUST_name",
      "<html><center>Bar</html>"                                                 }, // NOI18N
    {
      "BAR_VERT_CLUST2Y_name",
      "<html><center>Dual-Y Bar</html>"                                          }, // NOI18N
    {
      "BAR_VERT_CLUST_SPLIT2Y_name", 
      "<html><center>Split Dual-Y<br>Bar</html>"                                 },
    {"BAR_VERT_PERCENT_name", "<html><center>Percent</html>"                 }, // NOI18N
    {
      "BAR_VERT_STACK_name",
      "<html><center>Stacked Bar</html>"                                         }, // NOI18N
    {
      "BAR_VERT_STACK2Y_name",
      "<html><center>Dual-Y<br>Stacked Bar</html>"                               }, // NOI18N
    {
      "BAR_VERT_STACK_SPLIT2Y_name",
      "<html><center>Split Dual-Y<br>Stacked Bar</html>"                         }, // NOI18N
    {
      "BAR_VERT_FLOAT_STACK_name",
      "<html><center>Floating<br>Stacked Bar</html>"                             }, // NOI18N

    // horizontal bar
    {
      "BAR_HORIZ_CLUST_name",
      "<html><center>Bar</html>"                                                 }, // NOI18N
    {
      "BAR_HORIZ_CLUST_2Y_name",
      "<html><center>Dual-Y Bar</html>"                                          }, // NOI18N
    {"BAR_HORIZ_CLUST_SPLIT2Y_name", "<html><center>Split Dual-Y<br>Bar</html>"}, // NOI18N
    {
      "BAR_HORIZ_PERCENT_name",
      "<html><center>Percent</html>"                                             }, // NOI18N
    {
      "BAR_HORIZ_STACK_name",
      "<html><center>Stacked Bar</html>"                                         }, // NOI18N
    {
      "BAR_HORIZ_STACK_2Y_name",
      "<html><center>Dual-Y<br>Stacked Bar</html>"                               }, // NOI18N
    {
      "BAR_HORIZ_STACK_SPLIT2Y_name",
      "<html><center>Split Dual-Y<br>Stacked Bar</html>"                         }, // NOI18N
    // end horizontal bar

    {
      "LINE_VERT_ABS_name",
      "<html><center>Line</html>"                                                }, // NOI18N
    {
      "LINE_VERT_ABS_2Y_name",
      "<html><center>Dual-Y Line</html>"                                         }, // NOI18N
    {"LINE_VERT_ABS_SPLIT2Y_name", "<html><center>Split Dual-Y<br>Line</html>"}, // NOI18N
    {
      "LINE_VERT_PERCENT_name",
      "<html><center>Percent Line</html>"                                        }, // NOI18N
    {
      "LINE_VERT_STACK_name",
      "<html><center>Stacked Line</html>"                                        }, // NOI18N
    {
      "LINE_VERT_STACK_2Y_name",
      "<html><center>Dual-Y<br>Stacked Line</html>"                              }, // NOI18N
    {
      "LINE_VERT_STACK_SPLIT2Y_name",
      "<html><center>Split Dual-Y<br>Stacked Line</html>"                        }, // NOI18N
    {
      "LINE_MIXED_FREQUENCY_name",
      "<html><center>Mixed Frequency<br>Line</html>"                             }, // NOI18N
    {
      "COMBINATION_VERT_ABS_name",
      "<html><center>Combination</html>"                                         }, // NOI18N
    {
      "COMBINATION_VERT_ABS_2Y_name",
      "<html><center>Dual-Y<br>Combination</html>"                               }, // NOI18N
    {"PARETO_name", "<html><center>Pareto</html>"                            }, // NOI18N
    {"PIE_name", "<html><center>Pie</html>"                                  }, // NOI18N
    {
      "PIE_MULTI_name",
      "<html><center>Multiple Pie</html>"                                        }, // NOI18N
    {"PIE_BAR_name", "<html><center>Pie-Bar</html>"                          }, // NOI18N
    {"RING_name", "<html><center>Ring</html>"                                }, // NOI18N
    {
      "RING_MULTI_name",
      "<html><center>Multiple Ring</html>"                                       }, // NOI18N
    {"RING_BAR_name", "<html><center>Ring-Bar</html>"                        }, // NOI18N
    {"POLAR_name", "<html><center>Polar</html>"                              }, // NOI18N

    {"RADAR_LINE_name", "<html><center>Radar</html>"                         }, // NOI18N
    {"SCATTER_name", "<html><center>Scatter</html>"                          }, // NOI18N
    {
      "SCATTER_2Y_name",
      "<html><center>Dual-Y Scatter</html>"                                      }, // NOI18N
    {"BUBBLE_name", "<html><center>Bubble</html>"                            }, // NOI18N
    {
      "BUBBLE_2Y_name",
      "<html><center>Dual-Y Bubble</html>"                                       }, // NOI18N
    {
      "STOCK_HILO_CLOSE_name",
      "<html><center>Hi-Lo-Close</html>"                                         }, // NOI18N
    {
      "STOCK_HILO_CLOSE_VOLUME_name",
      "<html><center>Hi-Lo-Close<br>with Volume</html>"                          }, // NOI18N
    {
      "STOCK_OHLC_CANDLE_name",
      "<html><center>Open-Hi-Lo-Close<br>Candle</html>"                          }, // NOI18N
    {
      "STOCK_OHLC_CANDLE_VOLUME_name",
      "<html><center>Open-Hi-Lo-Close<br>Candle with Volume</html>"              }, // NOI18N
    {
      "STOCK_CANDLE_name",
      "<html><center>Open-Close Candle</html>"                                   }, // NOI18N
    {
      "STOCK_CANDLE_VOLUME_name",
      "<html><center>Open-Close<br>Candle with Volume</html>"                    }, // NOI18N
    {
      "STOCK_OPEN_HILO_CLOSE_name",
      "<html><center>Open-Hi-Lo-Close</html>"                                    }, // NOI18N
    {
      "STOCK_VOLUME_name",
      "<html><center>Open-Hi-Lo-Close<br>with Volume</html>"                     }, // NOI18N
    {"FUNNEL_name", "<html><center>Funnel</html>"                            }, // NOI18N

    {
      "SPARK_LINE_VERT_ABS_name",
      "<html><center>Line</html>"                                                }, // NOI18N
    {
      "SPARK_BAR_VERT_CLUST_name",
      "<html><center>Bar</html>"                                                 }, // NOI18N
    {
      "SPARK_BAR_VERT_FLOAT_STACK_name",
      "<html><center>Floating Bar</html>"                                        }, // NOI18N
    {
      "SPARK_AREA_VERT_ABS_name",
      "<html><center>Area</html>"                                                }, // NOI18N

    {"DIAL_name", "<html><center>Dial</html>"                                }, // NOI18N
    {
      "DIAL_THRESHOLDS_name",
      "<html><center>Dial<br>with Thresholds</html>"                             }, // NOI18N
    {"DIAL_SET_name", "<html><center>Dial Set</html>"                        }, // NOI18N

    {
      "STATUSMETER_name",
      "<html><center>Horizontal<br>Status Meter</html>"                          }, // NOI18N
    {
      "STATUSMETER_THRESHOLDS_name",
      "<html><center>Horizontal<br>Status Meter<br>with Thresholds</html>"       }, // NOI18N
    {
      "STATUSMETER_SET_name",
      "<html><center>Horizontal<br>Status Meter Set</html>"                      }, // NOI18N
    {
      "STATUSMETER_CIRCULAR_name",
      "<html><center>Circular<br>Status Meter</center></html>"                          }, // NOI18N

    {
      "VERTICALSTATUSMETER_name",
      "<html><center>Vertical<br>Status Meter</html>"                            }, // NOI18N
    {
      "VERTICALSTATUSMETER_THRESHOLDS_name",
      "<html><center>Vertical<br>Status Meter<br>with Thresholds</html>"         }, // NOI18N
    {
      "VERTICALSTATUSMETER_SET_name",
      "<html><center>Vertical<br>Status Meter Set</html>"                        }, // NOI18N

    {"LED_name", "<html><center>LED</html>"                                  }, // NOI18N
    {"LED_CIRCLE_name", "<html><center>Circle LED</html>"                    }, // NOI18N
    {"LED_ARROW_name", "<html><center>Arrow LED</html>"                      }, // NOI18N
    {
      "LED_RECTANGLE_name",
      "<html><center>Rectangular LED</html>"                                     }, // NOI18N
    {
      "LED_TRIANGLE_name",
      "<html><center>Triangle LED</html>"                                        }, // NOI18N
    {
      "LED_DIAMOND_name",
      "<html><center>Diamond LED</html>"                                         }, // NOI18N
    {"LED_STAR_name", "<html><center>Star LED</html>"                        }, // NOI18N
    {"LED_SET_name", "<html><center>LED Set</html>"                          }, // NOI18N

    {
      "RATING_name",
      "<html>Rating Gauge</html>"                                                }, // NOI18N


    // hv types description
    {
      "hv_vtd.help",
      "<html>Hierarchy Viewer with vertical <br> top down layout.</html>"        }, // NOI18N
    {
      "hv_vbu.help",
      "<html>Hierarchy Viewer with vertical <br> bottom up layout.</html>"       }, // NOI18N
    {
      "hv_hlr.help",
      "<html>Hierarchy Viewer with horizontal <br> left-to-right layout.</html>" }, // NOI18N
    {
      "hv_hrl.help",
      "<html>Hierarchy Viewer with horizontal <br> right-to-left layout.</html>" }, // NOI18N
    {
      "hv_t.help",
      "<html>Hierarchy Viewer with tree layout.</html>"                          }, // NOI18N
    {
      "hv_r.help",
      "<html>Hierarchy Viewer with radial layout.</html>"                        }, // NOI18N
    {
      "hv_c.help",
      "<html>Hierarchy Viewer with circle layout.</html>"                        }, // NOI18N

    // the following is the help text that is used as tooltips for the chart type column
    {
      "AREA_VERT_ABS_name.help",
      "<html>Overlapping areas show values.  Use to show spikes in data.</html>"}, // NOI18N
    {
      "AREA_VERT_ABS_SPLIT2Y_name.help",
      "<html>Overlapping areas show values. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "AREA_VERT_PERCENT_name.help",
      "<html>Areas show percentage of total. Use to show change in percentage over time.</html>"
    }, // NOI18N
    {
      "AREA_VERT_STACK_name.help",
      "<html>Areas are stacked on top of each other, showing cumulative totals for each group.</html>"
    }, // NOI18N
    {
      "AREA_VERT_STACK_SPLIT2Y_name.help",
      "<html>Stacked areas show cumulative values. Each Y-Axis can use a different scales.</html>"
    }, // NOI18N

    {
      "BAR_VERT_CLUST_name.help",
      "<html>Each bar shows a value. Use to show trends or to compare values.</html>"
    }, // NOI18N
    {
      "BAR_VERT_CLUST2Y_name.help",
      "<html>Groups of bars show values. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "BAR_VERT_CLUST_SPLIT2Y_name.help",
      "<html>Groups of bars show values. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "BAR_VERT_PERCENT_name.help",
      "<html>Bars show cumulative percentages. Use to show change in percentage over time.</html>"
    }, // NOI18N
    {
      "BAR_VERT_STACK_name.help",
      "<html>Bars are stacked to show cumulative totals. Use to show trends and relationships at the same time.</html>"
    }, // NOI18N
    {
      "BAR_VERT_STACK2Y_name.help",
      "<html>Bars are stacked to show cumulative totals. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "BAR_VERT_STACK_SPLIT2Y_name.help",
      "<html>Bars are stacked to show cumulative totals. Each Y-Axis can use a different scales.</html>"
    }, // NOI18N
    {
      "BAR_VERT_FLOAT_STACK_name.help",
      "<html>Bars rise above or below a baseline. Use to show the flow of positive and negative trends in data.</html>"
    }, // NOI18N


    {
      "BAR_HORIZ_CLUST_name.help",
      "<html>Each bar shows a value. Use to show trends or to compare values.</html>"
    }, // NOI18N
    {
      "BAR_HORIZ_CLUST_2Y_name.help",
      "<html>Groups of bars show values. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "BAR_HORIZ_CLUST_SPLIT2Y_name.help",
      "<html>Groups of bars show values. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "BAR_HORIZ_PERCENT_name.help",
      "<html>Bars show cumulative percentages. Use to show change in percentage over time.</html>"
    }, // NOI18N
    {
      "BAR_HORIZ_STACK_name.help",
      "<html>Bars are stacked to show cumulative totals. Use to show trends and relationships at the same time.</html>"
    }, // NOI18N
    {
      "BAR_HORIZ_STACK_2Y_name.help",
      "<html>Bars are stacked to show cumulative totals. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "BAR_HORIZ_STACK_SPLIT2Y_name.help",
      "<html>Bars are stacked to show cumulative totals. Each Y-Axis can use a different scales.</html>"
    }, // NOI18N

    {
      "LINE_VERT_ABS_name.help",
      "<html>Lines show values. Use to show trends or to compare values.</html>" }, // NOI18N
    {
      "LINE_VERT_ABS_2Y_name.help",
      "<html>Lines show values. Each Y-Axis can use a different scale.</html>"   }, // NOI18N
    {
      "LINE_VERT_ABS_SPLIT2Y_name.help",
      "<html>Lines show values. Each Y-Axis can use a different scale.</html>"   }, // NOI18N
    {
      "LINE_VERT_PERCENT_name.help",
      "<html>Lines show cumulative percentages. Use to show change in percentage over time.</html>"
    }, // NOI18N
    {
      "LINE_VERT_STACK_name.help",
      "<html>Lines show cumulative totals. Use to show trends and relationships at the same time.</html>"
    }, // NOI18N
    {
      "LINE_VERT_STACK_2Y_name.help",
      "<html>Lines show cumulative totals. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "LINE_VERT_STACK_SPLIT2Y_name.help",
      "<html>Lines show cumulative totals. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "LINE_MIXED_FREQUENCY_name.help",
      "<html>Lines show values whose locations along the horizontal Time axis are variable.  Time locations for the different lines are not synchronized.</html>"
    }, // NOI18N
    {
      "COMBINATION_VERT_ABS_name.help",
      "<html>Combines bars and lines, bars and areas, lines and areas, or all three.</html>"
    }, // NOI18N
    {
      "COMBINATION_VERT_ABS_2Y_name.help",
      "<html>Combines bars and lines, bars and areas, lines and areas, or all three and shows values. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "PARETO_name.help",
      "<html>Bars show values that make up a whole; a line shows the cumulative percentage of the whole that the bars so far comprise. Use to identify sources or causes of defects.</html>"
    }, // NOI18N
    {
      "PIE_name.help",
      "<html>Use to show percentage of a total.</html>"                          }, // NOI18N
    {
      "PIE_MULTI_name.help",
      "<html>Use to show percentages of multiple totals.</html>"                 }, // NOI18N
    {
      "PIE_BAR_name.help",
      "<html>Pie graph, with extra detail for one slice. Detail appears in a stacked bar that is connected to the slice.</html>"
    }, // NOI18N
    {
      "RING_name.help",
      "<html>Use to show percentage of a total. The total pie value appears in the hole in the center.</html>"
    }, // NOI18N
    {
      "RING_MULTI_name.help",
      "<html>Use to show percentage of multiple totals.</html>"                  }, // NOI18N
    {
      "RING_BAR_name.help", 
      "<html>Ring graph, with extra detail for one slice. Detail appears in a stacked bar that is connected to the slice.</html>"
    }, // NOI18N
    {
      "POLAR_name.help",
      "<html>Circular scatter graph. Use to show data that is directional in nature.</html>"
    }, // NOI18N
    {
      "RADAR_LINE_name.help", 
      "<html>Circular line graph. Use to show cyclical patterns, such as monthly sales for the past 3 years.</html>"
    }, // NOI18N

    {
      "SCATTER_name.help", 
      "<html>Location of each data point shows 2 values. Use to compare 2 values that each have many values.</html>"
    }, // NOI18N
    {
      "SCATTER_2Y_name.help",
      "<html>Location of each data point shows 2 values. Use to compare 2 values that each have many values. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "BUBBLE_name.help",
      "<html>Location and size of each bubble shows 3 values. Use to compare many data values.</html>"
    }, // NOI18N
    {
      "BUBBLE_2Y_name.help",
      "<html>Location and size of each bubble shows 2 values. Use to compare many data values. Each Y-Axis can use a different scale.</html>"
    }, // NOI18N
    {
      "STOCK_HILO_CLOSE_name.help",
      "<html>Stock graph that shows high, low, and closing values.</html>"        }, // NOI18N
    {
      "STOCK_HILO_CLOSE_VOLUME_name.help",
      "<html>Stock graph that shows high, low, and closing values, as well as trading volume.</html>"
    }, // NOI18N
    {
      "STOCK_OPEN_HILO_CLOSE_name.help",
      "<html>Stock graph that shows opening, high, low, and closing values.</html>"
    }, // NOI18N
    {
      "STOCK_VOLUME_name.help",
      "<html>Stock graph that shows opening, high, low, and closing values, as well as trading volume.</html>"
    }, // NOI18N
    {
      "STOCK_CANDLE_name.help",
      "<html>Candle stock graph that shows opening and closing values.</html>"    }, // NOI18N
    {
      "STOCK_CANDLE_VOLUME_name.help",
      "<html>Candle stock graph that shows opening and closing values, as well as trading volume.</html>"
    }, // NOI18N
    {
      "STOCK_OHLC_CANDLE_name.help",
      "<html>Candle stock graph that shows opening, high, low, and closing values.</html>"
    }, // NOI18N
    {
      "STOCK_OHLC_CANDLE_VOLUME_name.help",
      "<html>Candle stock graph that shows opening, high, low, and closing values, as well as trading volume.</html>"
    }, // NOI18N
    {
      "FUNNEL_name.help",
      "<html>Funnel Chart shows actual values compared to target values in a series of stages.</html>"
    }, // NOI18N
    {
      "SPARK_LINE_VERT_ABS_name.help",
      "<html>Line shows values. Use to show trends or to compare values.</html>"  }, // NOI18N
    {
      "SPARK_BAR_VERT_CLUST_name.help",
      "<html>Each bar shows a value. Use to show trends or to compare values.</html>"
    }, // NOI18N
    {
      "SPARK_BAR_VERT_FLOAT_STACK_name.help",
      "<html>Bars rise above or below a baseline. Use to show the flow of positive and negative trends in data.</html>"
    }, // NOI18N
    {
      "SPARK_AREA_VERT_ABS_name.help",
      "<html>Area shows values.  Use to show spikes in data.</html>"             }, // NOI18N

    {
      "DIAL_name.help",
      "<html>Creates a gauge that indicates its metric value along an arc. This type of gauge usually has an indicator in the shape of a line or an arrow that points to the value that the gauge is plotting.</html>"
    }, // NOI18N
    {
      "DIAL_THRESHOLDS_name.help",
      "<html>Dial gauge with thresholds.</html>"                                 }, // NOI18N
    {
      "DIAL_SET_name.help",
      "<html>Dial gauge set</html>"                                              }, // NOI18N
    {
      "STATUSMETER_name.help",
      "<html>Creates a gauge that indicates the progress of a task or the level of some measurement along a horizontal rectangular bar. An inner rectangle shows the current level of a measurement against the ranges marked on an outer rectangle.</html>"
    }, // NOI18N
    {
      "STATUSMETER_THRESHOLDS_name.help",
      "<html>Horizontal status meter gauge with thresholds.</html>"              }, // NOI18N
    {
      "STATUSMETER_SET_name.help",
      "<html>Horizontal status meter gauge set.</html>"                          }, // NOI18N
    {
      "STATUSMETER_CIRCULAR_name.help",
      "<html>Creates a circular gauge that indicates the progress of a task or the level of some measurement around a circle.</html>"
    }, // NOI18N

    {
      "VERTICALSTATUSMETER_name.help", 
      "<html>Creates a gauge that indicates the progress of a task of the level of some measurement along a vertical rectangular bar.</html>"
    }, // NOI18N
    {
      "VERTICALSTATUSMETER_THRESHOLDS_name.help", 
      "<html>Vertical status meter gauge with thresholds.</html>"                }, // NOI18N
    {
      "VERTICALSTATUSMETER_SET_name.help",
      "<html>Vertical status meter gauge set.</html>"                            }, // NOI18N
    {
      "LED_name.help",
      "<html>Creates a gauge that depicts graphically a measurement, such as key performance indicator (KPI). Several styles of graphics are available for LED gauges such as arrows that indicate good (up arrow), fair (left- or right- pointing arrow), and poor (down arrow).</html>"
    }, // NOI18N
    {
      "AMX_LED_name.help",
      "<html>Creates a gauge that depicts graphically a measurement, such as key performance indicator (KPI). LED gauges are available in various shapes.</html>"
    }, // NOI18N

    {
      "LED_CIRCLE_name.help",
      "<html>Circle shape LED gauge.</html>"                                     }, // NOI18N
    {
      "LED_ARROW_name.help",
      "<html>Arrow shape LED gauge.</html>"                                      }, // NOI18N
    {
      "LED_RECTANGLE_name.help",
      "<html>Rectangular shape LED gauge.</html>"                                }, // NOI18N
    {
      "LED_TRIANGLE_name.help",
      "<html>Triangle shape LED gauge.</html>"                                   }, // NOI18N
    {
      "LED_DIAMOND_name.help", 
      "<html>Diamond shape LED gauge.</html>"                                    }, // NOI18N
    {
      "LED_STAR_name.help",
      "<html>Star shape LED gauge.</html>"                                       }, // NOI18N
    {
      "LED_SET_name.help",
      "<html>LED gauge set.</html>"                                              }, // NOI18N
    {
      "RATING_name.help",
      "<html>Creates a gauge that allows the user to enter or view a rating on a pre-defined scale.</html>"
    }, // NOI18N

    // the following are the chart (graph) list titles
    // they are the same as the _name but with _title
    {"AREA_title", "Area"                                                   }, // NOI18N
    {
      "AREA_VERT_ABS_title",
      "Area"                                                                     }, // NOI18N
    {
      "AREA_VERT_ABS_SPLIT2Y_title",
      "Split Dual-Y Area"                                                        }, // NOI18N
    {
      "AREA_VERT_PERCENT_title",
      "Percent Area"                                                             }, // NOI18N
    {
      "AREA_VERT_STACK_title", 
      "Stacked Area"                                                             }, // NOI18N
    {
      "AREA_VERT_STACK_SPLIT2Y_title",
      "Split Dual-Y Stacked Area"                                                }, // NOI18N
    {
      "BAR_title",
      "Bar"                                                                      }, // NOI18N
    {
      "BAR_VERT_CLUST_title",
      "Bar"                                                                      }, // NOI18N
    {
      "BAR_VERT_CLUST2Y_title",
      "Dual-Y Bar"                                                               }, // NOI18N
    {"BAR_VERT_CLUST_SPLIT2Y_title", "Split Dual-Y Bar"                      }, // NOI18N
    {
      "BAR_VERT_PERCENT_title",
      "Percent"                                                                  }, // NOI18N
    {
      "BAR_VERT_STACK_title",
      "Stacked Bar"                                                              }, // NOI18N
    {
      "BAR_VERT_STACK2Y_title",
      "Dual-Y Stacked Bar"                                                       }, // NOI18N
    {
      "BAR_VERT_STACK_SPLIT2Y_title",
      "Split Dual-Y Stacked Bar"                                                 }, // NOI18N
    {
      "BAR_VERT_FLOAT_STACK_title",
      "Floating Stacked Bar"                                                     }, // NOI18N

    // horizontal bar
    {"BAR_HORIZ_title", "Horizontal Bar"                                     }, // NOI18N
    {
      "BAR_HORIZ_CLUST_title",
      "Horizontal Bar"                                                           }, // NOI18N
    {
      "BAR_HORIZ_CLUST_2Y_title",
      "Horizontal Dual-Y Bar"                                                    }, // NOI18N
    {
      "BAR_HORIZ_CLUST_SPLIT2Y_title",
      "Horizontal Split Dual-Y Bar"                                              }, // NOI18N
    {
      "BAR_HORIZ_PERCENT_title",
      "Horizontal Percent"                                                       }, // NOI18N
    {
      "BAR_HORIZ_STACK_title",
      "Horizontal Stacked Bar"                                                   }, // NOI18N
    {
      "BAR_HORIZ_STACK_2Y_title",
      "Horizontal Dual-Y Stacked Bar"                                            }, // NOI18N
    {
      "BAR_HORIZ_STACK_SPLIT2Y_title",
      "Horizontal Split Dual-Y Stacked Bar"                                      }, // NOI18N
    // end horizontal bar

    {"LINE_title", "Line"                                                    }, // NOI18N
    {
      "LINE_VERT_ABS_title",
      "Line"                                                                     }, // NOI18N
    {
      "LINE_VERT_ABS_2Y_title",
      "Dual-Y Line"                                                              }, // NOI18N
    {
      "LINE_VERT_ABS_SPLIT2Y_title",
      "Split Dual-Y Line"                                                        }, // NOI18N
    {
      "LINE_VERT_PERCENT_title",
      "Percent Line"                                                             }, // NOI18N
    {
      "LINE_VERT_STACK_title",
      "Stacked Line"                                                             }, // NOI18N
    {
      "LINE_VERT_STACK_2Y_title",
      "Dual-Y Stacked Line"                                                      }, // NOI18N
    {
      "LINE_VERT_STACK_SPLIT2Y_title",
      "Split Dual-Y Stacked Line"                                                }, // NOI18N
    {
      "LINE_MIXED_FREQUENCY_title", 
      "Mixed Frequency Line"                                                     }, // NOI18N
    {
      "COMBINATION_title",
      "Combination"                                                              }, // NOI18N
    {
      "COMBINATION_VERT_ABS_title",
      "Combination"                                                              }, // NOI18N
    {
      "COMBINATION_VERT_ABS_2Y_title", 
      "Dual-Y Combination"                                                       }, // NOI18N
    {"PARETO_title", "Pareto"                                                }, // NOI18N
    {"PIE_title", "Pie"                                                      }, // NOI18N
    {
      "PIE_MULTI_title",
      "Multiple Pie"                                                             }, // NOI18N
    {"PIE_BAR_title", "Pie-Bar"                                              }, // NOI18N
    {"RING_title", "Ring"                                                    }, // NOI18N
    {
      "RING_MULTI_title",
      "Multiple Ring"                                                            }, // NOI18N
    {"RING_BAR_title", "Ring-Bar"                                            }, // NOI18N
    {"POLAR_title", "Polar"                                                  }, // NOI18N
    {"RADAR_LINE_title", "Radar"                                             }, // NOI18N
    {"SCATTER_title", "Scatter"                                              }, // NOI18N
    {
      "SCATTER_2Y_title",
      "Dual-Y Scatter"                                                           }, // NOI18N
    {"BUBBLE_title", "Bubble"                                                }, // NOI18N
    {
      "BUBBLE_2Y_title",
      "Dual-Y Bubble"                                                            }, // NOI18N
    {
      "STOCK_HILO_CLOSE_title",
      "Hi-Lo-Close"                                                              }, // NOI18N
    {
      "STOCK_HILO_CLOSE_VOLUME_title",
      "Hi-Lo-Close with Volume"                                                  }, // NOI18N
    {
      "STOCK_OHLC_CANDLE_title",
      "Open-Hi-Lo-Close Candle"                                                  }, // NOI18N
    {
      "STOCK_OHLC_CANDLE_VOLUME_title", 
      "Open-Hi-Lo-Close Candle with Volume"                                      }, // NOI18N
    {
      "STOCK_CANDLE_title",
      "Open-Close Candle"                                                        }, // NOI18N
    {
      "STOCK_CANDLE_VOLUME_title",
      "Open-Close Candle with Volume"                                            }, // NOI18N
    {
      "STOCK_OPEN_HILO_CLOSE_title",
      "Open-Hi-Lo-Close"                                                         }, // NOI18N
    {
      "STOCK_VOLUME_title",
      "Open-Hi-Lo-Close with Volume"                                             }, // NOI18N
    {"FUNNEL_title", "Funnel"                                                }, // NOI18N
    {"SPARKCHART_title", "Sparkchart"                                        }, // NOI18N
    {"RATING_title", "Rating"                                                }, // NOI18N
    {"DIAL_title", "Dial"                                                    }, // NOI18N
    {"DIAL_THRESHOLDS_title", "Dial with Thresholds"                         }, // NOI18N
    {"DIAL_SET_title", "Dial Set"                                            }, // NOI18N
    {"STATUSMETER_title", "Horizontal Status Meter"                          }, // NOI18N
    {"STATUSMETER_UI_FIRST_title", "Status Meter"                            }, // NOI18N
    {"STATUSMETER_VERTICAL_title", "Vertical Status Meter"                   }, // NOI18N
    {
      "STATUSMETER_THRESHOLDS_title",
      "Horizontal Status Meter with Thresholds"                                  }, // NOI18N
    {
      "STATUSMETER_SET_title",
      "Horizontal Status Meter Set"                                              }, // NOI18N
    {
      "STATUSMETER_CIRCULAR_title",
      "Circular Status Meter"                                                    }, // NOI18N
    {
      "VERTICALSTATUSMETER_title",
      "Vertical Status Meter"                                                    }, // NOI18N
    {
      "VERTICALSTATUSMETER_THRESHOLDS_title",
      "Vertical Status Meter with Thresholds"                                    }, // NOI18N
    {
      "VERTICALSTATUSMETER_SET_title",
      "Vertical Status Meter Set"                                                }, // NOI18N
    {"LED_title", "Circle LED"                                               }, // NOI18N
    {"LED_ARROW_title", "Arrow LED"                                          }, // NOI18N
    {"LED_RECTANGLE_title", "Rectangular LED"                                }, // NOI18N
    {"LED_TRIANGLE_title", "Triangle LED"                                    }, // NOI18N
    {"LED_SET_title", "LED Set"                                              }, // NOI18N
    {"LED_DIAMOND_title", "Diamond LED"                                      }, // NOI18N
    {"LED_STAR_title", "Star LED"                                            }, // NOI18N
    // code after this point is geared towards the editor tree control display
    //
    {"title", "Title"                                                        }, // NOI18N
    {"subtitle", "Subtitle"                                                  }, // NOI18N
    {"footnote", "Footnote"                                                  }, // NOI18N
    {"legend", "Legend"                                                      }, // NOI18N
    {"legendtitle", "Legend Title"                                           }, // NOI18N
    {"markertext", "Marker Text"                                             }, // NOI18N
    {"horizgridline", "Horizontal Grid Lines"                                }, // NOI18N
    {"y2horizgridline", "Y2 Horizontal Grid Lines"                           }, // NOI18N
    {"vertgridline", "Vertical Grid Lines"                                   }, // NOI18N
    {"refobject", "Add Reference Object"                                     }, // NOI18N
    {"annotation", "Add Annotation"                                          }, // NOI18N
    {"alert", "Add Alert"                                                    }, // NOI18N

    {"xaxis", "X Axis"                                                       },
    {"xaxis_title", "X Axis Title"                                           },
    {"o1axis", "Ordinal Axis"                                                }, // NOI18N
    {"o1axis_title", "Ordinal Axis Title"                                    }, // NOI18N
    {"y1axis", "Y1 Axis"                                                     }, // NOI18N
    {"y1axis_title", "Y1 Axis Title"                                         }, // NOI18N
    {"y1axis_baseline", "Y1 Axis Baseline"                                   }, // NOI18N
    {"y2axis", "Y2 Axis"                                                     }, // NOI18N
    {"y2axis_title", "Y2 Axis Title"                                         }, // NOI18N
    {"y2axis_baseline", "Y2 Axis Baseline"                                   }, // NOI18N

    {"special_Effects", "Configure Special Fill &Effects"                    }, // NOI18N
    {"configure_Font", "Configure &Font"                                     }, // NOI18N
    {"axis_Title", "Axis &Title"                                             }, // NOI18N
    {"configure_Tick_Label", "Configure &Tick Label"                         }, // NOI18N
    {"grid_Line", "Grid &Line"                                               }, // NOI18N
    {
      "configure_Legend_Text",
      "Configure Legend Text"                                                    }, // NOI18N
    {
      "configure_Legend",
      "Configure &Legend"                                                        }, // NOI18N
    {
      "configure_X_Format",
      "Configure X Format"                                                       }, // NOI18N
    {
      "configure_Y1_Format",
      "Configure Y Format"                                                       }, // NOI18N
    {
      "configure_Y2_Format",
      "Configure Y2 Format"                                                      }, // NOI18N

    {
      "configure_Stock_Volume_Format",
      "Configure Stock Volume Format"                                            }, // NOI18N
    {
      "show_gradient",
      "Gradient Effect"                                                          }, // NOI18N
    {"show_3deffect", "3D Effect"                                            }, // NOI18N
    {
      "configure_axis",
      "Configure {0} A&xis"                                                      }, // NOI18N
    {
      "configure_marker",
      "Configure &Marker"                                                        }, // NOI18N
    {
      "configure_gradient",
      "Configure &Gradient Stops"                                                }, // NOI18N
    
    {"text", "Te&xt"                                                         },
    {"special_effects", "Special &Effects"                                   }, // NOI18N
    {
      "value_Labels",
      "&Value Labels"                                                            }, // NOI18N
    {
      "number_Values",
      "Number Values"                                                            }, // NOI18N
    {"baseline", "&Baseline"                                                 }, // NOI18N
    {"font", "&Font"                                                         }, // NOI18N

    {
      "marker_x1format",
      "&X1 Format"                                                               }, // NOI18N
    {
      "marker_y1format",
      "&Y1 Format"                                                               }, // NOI18N
    
    {"marker_y2format", "Y&2 Format"                                         }, // NOI18N
    {
      "marker_stockvalueformat",
      "&Stock Volume Format"                                                     }, // NOI18N

    {
      "number_format",
      "&Number Format"                                                           }, // NOI18N

    {
      "configure_number_format",
      "Configure &Number Format"                                                 }, // NOI18N

    
    {"show_gridlines", "Show &Grid Lines"                                    }, // NOI18N
    {"show_hide_toolbar", "Graph Toolbar"                                    }, // NOI18N
    {"slice_label", "Configure &Slice Label"                                 }, // NOI18N
    {"tooltip", "Click to select {0}"                                        }, // NOI18N
    {"background", "Configure Background"                                    }, // NOI18N
    
    {
      "editor_instantiation_error", 
      "Unexpected Error. The Editor failed to instantiate."                      }, // NOI18N
      
    { 
      "RESOURCE_BUNDLE_CONFIRM_EDIT_DIALOG_TITLE" ,
      "Confirm Edit Text Resource"                                               }, // NOI18N

    {
      "RESOURCE_BUNDLE_CONFIRM_EDIT_LABEL",
      "Decide whether to update the text resource this component using, or create a new one."
    }, // NOI18N

    {
      "RESOURCE_BUNDLE_UPDATE_LABEL",
      "&Update Existing Text Resource"                                           }, // NOI18N

    {
      "RESOURCE_BUNDLE_CREATE_LABEL" ,
      "&Create New Text Resource"                                                }, // NOI18N
      
    {
      "RESOURCE_BUNDLE_CONFIRM_EDIT_DIALOG_OK",
      "&OK"                                                                      }, // NOI18N
      
    {
      "RESOURCE_BUNDLE_CONFIRM_EDIT_DIALOG_CANCEL" ,
      "&Cancel"                                                                  }, // NOI18N
      
    {"transparency", "Transparency:"                                         } // NOI18N
  };
}
