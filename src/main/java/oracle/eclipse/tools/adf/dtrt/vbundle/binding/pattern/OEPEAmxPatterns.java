/*
 * Collects string identifiers for user interface patterns as public static final String fields,
 * with no methods and no mutable state. The identifiers come in two shapes: short underscore ids
 * and dotted names that read like qualified class names. The class never resolves either shape; it
 * only supplies the text. The list view entries form a grid of four list kinds, four variations
 * per kind and four style ids per variation, which gives 64 style constants. Every field is a
 * compile-time constant, so Java copies its value into each caller's class file, and a changed
 * value reaches a caller only after that caller is recompiled.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern;

// Add the constants here for your patterns
@SuppressWarnings({"MSG_POSSIBLE_UNINITIALIZED_STATIC_FIELD", "ICSESC_NONFINAL_STATIC_EXTERNALLY_MUTABLE"})
public final class OEPEAmxPatterns
{
  // Text ids come in pairs: a plain id, and a labeled id made by appending "_label". For example,
  // "adfmf_output_text" becomes "adfmf_output_text_label".
  public static final String OUTPUT_TEXT = "adfmf_output_text";
  public static final String OUTPUT_TEXT_WITH_LABEL = "adfmf_output_text_label";
  // Same pairing as the output text ids, so appending "_label" to INPUT_TEXT gives the value of
  // INPUT_TEXT_WITH_LABEL.
  public static final String INPUT_TEXT = "adfmf_input_text";
  public static final String INPUT_TEXT_WITH_LABEL = "adfmf_input_text_label";
  public static final String COMMAND_BUTTON = "adfmf_command_button";
  public static final String COMMAND_LINK = "adfmf_command_link";
  
  // This is a dotted name, unlike the four kind ids below it. A test for the "adfmf_list_view"
  // prefix matches those kinds but not this value.
  public static final String LIST_VIEW = "oracle.eclipse.tools.adf.dtrt.patterns.AMXListViewPattern";
  // Each kind id is "adfmf_list_view_" plus a lowercase kind word. The same word in upper case
  // starts that kind's variation ids, for example "simple" here and "SIMPLE_BASIC" below.
  public static final String LIST_VIEW_SIMPLE = "adfmf_list_view_simple";
  public static final String LIST_VIEW_MAINSUB = "adfmf_list_view_mainsub";
  public static final String LIST_VIEW_STARTEND = "adfmf_list_view_startend";
  public static final String LIST_VIEW_QUADRANT = "adfmf_list_view_quadrant";
  
  // Variation ids are "<KIND>_<FLAVOR>" in upper case, and each kind has four flavors: BASIC,
  // DIVIDERS, IMAGES and DIVIDERSIMAGES. DIVIDERSIMAGES is one word, so splitting on the
  // underscore yields exactly two parts; "SIMPLE_DIVIDERSIMAGES" gives "SIMPLE" and
  // "DIVIDERSIMAGES".
  public static final String SIMPLE_BASIC_VARIATION = "SIMPLE_BASIC";
  public static final String SIMPLE_DIVIDERS_VARIATION = "SIMPLE_DIVIDERS";
  public static final String SIMPLE_IMAGES_VARIATION = "SIMPLE_IMAGES";
  public static final String SIMPLE_DIVIDERSIMAGES_VARIATION = "SIMPLE_DIVIDERSIMAGES";
  
  // MAINSUB is written without an inner underscore, so the two-part split still holds.
  public static final String MAINSUB_BASIC_VARIATION = "MAINSUB_BASIC";
  public static final String MAINSUB_DIVIDERS_VARIATION = "MAINSUB_DIVIDERS";
  public static final String MAINSUB_IMAGES_VARIATION = "MAINSUB_IMAGES";
  public static final String MAINSUB_DIVIDERSIMAGES_VARIATION = "MAINSUB_DIVIDERSIMAGES";
  
  // STARTEND is also joined into one word, so a value built as "START_END_BASIC" would match none
  // of these.
  public static final String STARTEND_BASIC_VARIATION = "STARTEND_BASIC";
  public static final String STARTEND_DIVIDERS_VARIATION = "STARTEND_DIVIDERS";
  public static final String STARTEND_IMAGES_VARIATION = "STARTEND_IMAGES";
  public static final String STARTEND_DIVIDERSIMAGES_VARIATION = "STARTEND_DIVIDERSIMAGES";
  
  public static final String QUADRANT_BASIC_VARIATION = "QUADRANT_BASIC";
  public static final String QUADRANT_DIVIDERS_VARIATION = "QUADRANT_DIVIDERS";
  public static final String QUADRANT_IMAGES_VARIATION = "QUADRANT_IMAGES";
  public static final String QUADRANT_DIVIDERSIMAGES_VARIATION = "QUADRANT_DIVIDERSIMAGES";
  
  //SIMPLE BASIC
  public static final String SIMPLE_BASIC_CHEVRONS_STYLE = "simple_basic_chevrons";
  // Style ids are lowercase "<kind>_<flavor>_<ending>". The ending is one of chevrons, nochevrons,
  // insetchevrons or insetnochevrons, and each block lists them in that order.
  public static final String SIMPLE_BASIC_NOCHEVRONS_STYLE = "simple_basic_nochevrons";
  public static final String SIMPLE_BASIC_INSETCHEVRONS_STYLE = "simple_basic_insetchevrons";
  public static final String SIMPLE_BASIC_INSETNOCHEVRONS_STYLE = "simple_basic_insetnochevrons";
 
  //SIMPLE DIVIDERS
  public static final String SIMPLE_DIVIDERS_CHEVRONS_STYLE = "simple_div_chevrons";
  // In style ids the dividers flavor is shortened to "div", so lowercasing a variation id does not
  // give the style prefix. "SIMPLE_DIVIDERS" lowercased is "simple_dividers", but the style id is
  // "simple_div_chevrons".
  public static final String SIMPLE_DIVIDERS_NOCHEVRONS_STYLE = "simple_div_nochevrons";
  public static final String SIMPLE_DIVIDERS_INSETCHEVRONS_STYLE = "simple_div_insetchevrons";
  public static final String SIMPLE_DIVIDERS_INSETNOCHEVRONS_STYLE = "simple_div_insetnochevrons";

  //SIMPLE IMAGES
  public static final String SIMPLE_IMAGES_CHEVRONS_STYLE = "simple_images_chevrons";
  // The images flavor keeps its full word, so here lowercasing "SIMPLE_IMAGES" does give the
  // "simple_images_" prefix.
  public static final String SIMPLE_IMAGES_NOCHEVRONS_STYLE = "simple_images_nochevrons";
  public static final String SIMPLE_IMAGES_INSETCHEVRONS_STYLE = "simple_images_insetchevrons";
  public static final String SIMPLE_IMAGES_INSETNOCHEVRONS_STYLE = "simple_images_insetnochevrons";
  
  //SIMPLE DIVIDERSIMAGES
  public static final String SIMPLE_DIVIDERSIMAGES_CHEVRONS_STYLE = "simple_divimages_chevrons";
  // The combined flavor becomes "divimages", shortened the same way as the plain dividers flavor.
  public static final String SIMPLE_DIVIDERSIMAGES_NOCHEVRONS_STYLE = "simple_divimages_nochevrons";
  public static final String SIMPLE_DIVIDERSIMAGES_INSETCHEVRONS_STYLE = "simple_divimages_insetchevrons";
  public static final String SIMPLE_DIVIDERSIMAGES_INSETNOCHEVRONS_STYLE = "simple_divimages_insetnochevrons";
  
  
  // MAIN SUB BASIC
  public static final String MAINSUB_BASIC_CHEVRONS_STYLE = "mainsub_basic_chevrons";
  // Main-sub styles repeat the simple grid under the "mainsub_" prefix, with the same four endings
  // per block.
  public static final String MAINSUB_BASIC_NOCHEVRONS_STYLE = "mainsub_basic_nochevrons";
  public static final String MAINSUB_BASIC_INSETCHEVRONS_STYLE = "mainsub_basic_insetchevrons";
  public static final String MAINSUB_BASIC_INSETNOCHEVRONS_STYLE = "mainsub_basic_insetnochevrons";
  
  //MAIN  SUB DIVIDERS
  public static final String MAINSUB_DIVIDERS_CHEVRONS_STYLE = "mainsub_div_chevrons";
  // The same "div" shortening applies here as in the simple dividers block.
  public static final String MAINSUB_DIVIDERS_NOCHEVRONS_STYLE = "mainsub_div_nochevrons";
  public static final String MAINSUB_DIVIDERS_INSETCHEVRONS_STYLE = "mainsub_div_insetchevrons";
  public static final String MAINSUB_DIVIDERS_INSETNOCHEVRONS_STYLE = "mainsub_div_insetnochevrons";

  //MAIN SUB IMAGES
  public static final String MAINSUB_IMAGES_CHEVRONS_STYLE = "mainsub_images_chevrons";
  public static final String MAINSUB_IMAGES_NOCHEVRONS_STYLE = "mainsub_images_nochevrons";
  public static final String MAINSUB_IMAGES_INSETCHEVRONS_STYLE = "mainsub_images_insetchevrons";
  public static final String MAINSUB_IMAGES_INSETNOCHEVRONS_STYLE = "mainsub_images_insetnochevrons";
  
  //MAIN SUB DIVIDERSIMAGES
  public static final String MAINSUB_DIVIDERSIMAGES_CHEVRONS_STYLE = "mainsub_divimages_chevrons";
  public static final String MAINSUB_DIVIDERSIMAGES_NOCHEVRONS_STYLE = "mainsub_divimages_nochevrons";
  public static final String MAINSUB_DIVIDERSIMAGES_INSETCHEVRONS_STYLE = "mainsub_divimages_insetchevrons";
  public static final String MAINSUB_DIVIDERSIMAGES_INSETNOCHEVRONS_STYLE = "mainsub_divimages_insetnochevrons";
  
  
 // START END BASIC
  public static final String STARTEND_BASIC_CHEVRONS_STYLE = "startend_basic_chevrons";
  // Start-end styles repeat the grid under the "startend_" prefix.
  public static final String STARTEND_BASIC_NOCHEVRONS_STYLE = "startend_basic_nochevrons";
  public static final String STARTEND_BASIC_INSETCHEVRONS_STYLE = "startend_basic_insetchevrons";
  public static final String STARTEND_BASIC_INSETNOCHEVRONS_STYLE = "startend_basic_insetnochevrons";  
  
  //START END DIVIDERS
  public static final String STARTEND_DIVIDERS_CHEVRONS_STYLE = "startend_div_chevrons";
  public static final String STARTEND_DIVIDERS_NOCHEVRONS_STYLE = "startend_div_nochevrons";
  public static final String STARTEND_DIVIDERS_INSETCHEVRONS_STYLE = "startend_div_insetchevrons";
  public static final String STARTEND_DIVIDERS_INSETNOCHEVRONS_STYLE = "startend_div_insetnochevrons";
  
  //START END IMAGES
  public static final String STARTEND_IMAGES_CHEVRONS_STYLE = "startend_images_chevrons";
  public static final String STARTEND_IMAGES_NOCHEVRONS_STYLE = "startend_images_nochevrons";
  public static final String STARTEND_IMAGES_INSETCHEVRONS_STYLE = "startend_images_insetchevrons";
  public static final String STARTEND_IMAGES_INSETNOCHEVRONS_STYLE = "startend_images_insetnochevrons";  
  
  //STARTEND DIVIDERSIMAGES
  public static final String STARTEND_DIVIDERSIMAGES_CHEVRONS_STYLE = "startend_divimages_chevrons";
  public static final String STARTEND_DIVIDERSIMAGES_NOCHEVRONS_STYLE = "startend_divimages_nochevrons";
  public static final String STARTEND_DIVIDERSIMAGES_INSETCHEVRONS_STYLE = "startend_divimages_insetchevrons";
  public static final String STARTEND_DIVIDERSIMAGES_INSETNOCHEVRONS_STYLE = "startend_divimages_insetnochevrons";
  
  
  //QUAD BASIC
  public static final String QUADRANT_BASIC_CHEVRONS = "quadrant_basic_chevrons";
  // Quadrant field names drop the _STYLE suffix used by the other three kinds. Their values still
  // follow "<kind>_<flavor>_<ending>", as in "quadrant_basic_chevrons".
  public static final String QUADRANT_BASIC_NOCHEVRONS = "quadrant_basic_nochevrons";
  public static final String QUADRANT_BASIC_INSETCHEVRONS = "quadrant_basic_insetchevrons";
  public static final String QUADRANT_BASIC_INSETNOCHEVRONS = "quadrant_basic_insetnochevrons";
  
  
  //QUAD DIVIDERS
  public static final String QUADRANT_DIVIDERS_CHEVRONS = "quadrant_div_chevrons";
  // The dividers block uses "div" here too, for example "quadrant_div_chevrons".
  public static final String QUADRANT_DIVIDERS_NOCHEVRONS = "quadrant_div_nochevrons";
  public static final String QUADRANT_DIVIDERS_INSETCHEVRONS = "quadrant_div_insetchevrons";
  public static final String QUADRANT_DIVIDERS_INSETNOCHEVRONS = "quadrant_div_insetnochevrons";
  
  //QUAD IMAGES
  public static final String QUADRANT_IMAGES_CHEVRONS = "quadrant_images_chevrons";
  public static final String QUADRANT_IMAGES_NOCHEVRONS = "quadrant_images_nochevrons";
  public static final String QUADRANT_IMAGES_INSETCHEVRONS = "quadrant_images_insetchevrons";
  public static final String QUADRANT_IMAGES_INSETNOCHEVRONS = "quadrant_images_insetnochevrons";
  
  //QUAD DIVIDERSIMAGES
  public static final String QUADRANT_DIVIDERSIMAGES_CHEVRONS = "quadrant_divimages_chevrons";
  public static final String QUADRANT_DIVIDERSIMAGES_NOCHEVRONS = "quadrant_divimages_nochevrons";
  public static final String QUADRANT_DIVIDERSIMAGES_INSETCHEVRONS = "quadrant_divimages_insetchevrons";
  public static final String QUADRANT_DIVIDERSIMAGES_INSETNOCHEVRONS = "quadrant_divimages_insetnochevrons";
  
  // FORM is an "adfmf_" id while PARAMETER_FORM is a dotted name, so the two form entries share no
  // common prefix.
  public static final String FORM = "adfmf_form";
  public static final String PARAMETER_FORM = "oracle.eclipse.tools.adf.dtrt.patterns.ParameterForm";
  
  // Each selection entry is "oracle.eclipse.tools.adf.dtrt.patterns." followed by a camel-case
  // component name, such as "SelectOneRadio".
  public static final String SELECT_BOOLEAN_CHECKBOX = "oracle.eclipse.tools.adf.dtrt.patterns.SelectBooleanCheckbox";
  public static final String SELECT_BOOLEAN_SWITCH = "oracle.eclipse.tools.adf.dtrt.patterns.SelectBooleanSwitch";
  public static final String SELECT_MANY_CHECKBOX = "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyCheckbox";
  public static final String SELECT_MANY_CHOICE = "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyChoice";
  public static final String SELECT_ONE_BUTTON = "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneButton";
  public static final String SELECT_ONE_CHOICE = "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice";
  public static final String SELECT_ONE_RADIO = "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneRadio";
  
  // Chart entries use the prefix "oracle.eclipse.tools.amx.dvt.patterns.", which differs from the
  // selection prefix: "amx.dvt" in place of "adf.dtrt".
  public static final String AREA_CHART = "oracle.eclipse.tools.amx.dvt.patterns.AreaChart";
  public static final String BAR_CHART = "oracle.eclipse.tools.amx.dvt.patterns.BarChart";
  public static final String BUBBLE_CHART = "oracle.eclipse.tools.amx.dvt.patterns.BubbleChart";
  public static final String COMBO_CHART = "oracle.eclipse.tools.amx.dvt.patterns.ComboChart";
  public static final String HORIZONTAL_BAR_CHART = "oracle.eclipse.tools.amx.dvt.patterns.HorizontalBarChart";
  public static final String LINE_CHART = "oracle.eclipse.tools.amx.dvt.patterns.LineChart";
  public static final String PIE_CHART = "oracle.eclipse.tools.amx.dvt.patterns.PieChart";
  public static final String SCATTER_CHART = "oracle.eclipse.tools.amx.dvt.patterns.ScatterChart";
  public static final String SPARK_CHART = "oracle.eclipse.tools.amx.dvt.patterns.SparkChart";
  public static final String FUNNEL_CHART = "oracle.eclipse.tools.amx.dvt.patterns.FunnelChart";
  
  // Map, gauge, treemap and sunburst ids start with "adf_faces_" and end with "_amx".
  public static final String GEO_MAP = "adf_faces_geomap_amx";
  public static final String THEMATIC_MAP = "adf_faces_thematic_map_amx";
  // The layer ids differ by more than one word: the area id contains "area_data_layer" and the
  // point id only "point_layer". Swapping "area" for "point" therefore does not give the point id.
  public static final String THEMATIC_MAP_AREA_DATA_LAYER = "adf_faces_thematic_map_area_data_layer_amx";
  public static final String THEMATIC_MAP_POINT_DATA_LAYER = "adf_faces_thematic_map_point_layer_amx";
  // Each gauge id is "adf_faces_gauge_" plus a type word plus "_amx".
  public static final String GAUGE_STATUS_METER = "adf_faces_gauge_status_meter_amx";
  public static final String GAUGE_LED = "adf_faces_gauge_led_amx";
  public static final String GAUGE_DIAL = "adf_faces_gauge_dial_amx";
  public static final String GAUGE_RATING = "adf_faces_gauge_rating_amx";
  public static final String TREE_MAP = "adf_faces_treemap_amx";
  public static final String SUNBURST = "adf_faces_sunburst_amx";
  // Timeline and NBox use the dotted chart prefix, although they are listed with the "adf_faces_"
  // group.
  public static final String TIMELINE = "oracle.eclipse.tools.amx.dvt.patterns.Timeline";
  public static final String NBOX = "oracle.eclipse.tools.amx.dvt.patterns.NBox";
  
  // Iterator ids grow from "adfmf_iterator" by appending "_output_text" and then "_label".
  public static final String ITERATOR = "adfmf_iterator";
  public static final String ITERATOR_OUTPUT_TEXT = "adfmf_iterator_output_text";
  // The field name ends in "_LABEL" rather than "_WITH_LABEL" as in OUTPUT_TEXT_WITH_LABEL, but
  // the value follows the same "_label" suffix rule.
  public static final String ITERATOR_OUTPUT_TEXT_LABEL = "adfmf_iterator_output_text_label";
}
