/*
 * Builds a fixed table of display strings for a resource bundle. A static initializer pairs string
 * keys with values taken from Messages fields, in the order written, and wraps them in an
 * unmodifiable map. It then copies that map into the two-column Object array that
 * ListResourceBundle expects. The same data is read two ways: the static getText reads the map
 * directly, and standard ResourceBundle lookups read through getContents. Keys come either from
 * private constants, whose value is usually their own name, or from string literals written inline
 * in the initializer.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.resource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 * The class extends ListResourceBundle, so ResourceBundle.getBundle can create it by class name
 * through the implicit public no-arg constructor. Both read paths see exactly the same pairs,
 * because CONTENTS is copied from CONTENTS_MAP once, after every entry has been put. Adding a key
 * therefore takes only one put call in the static block; no separate array edit is needed.
 */
public class AMXDataBindingBundle extends ListResourceBundle {

	/**
	 * Each meta-tag constant holds exactly the text of its own name, so code elsewhere that passes
	 * the literal "ADF_MOBILE_TEXT" hits this entry. The constants are private, so other classes
	 * must spell the key themselves or go through getText.
	 */
	private static final String ADF_MOBILE_TEXT = "ADF_MOBILE_TEXT";
	private static final String ADF_MOBILE_DATE = "ADF_MOBILE_DATE";
	private static final String ADF_MOBILE_OPERATION = "ADF_MOBILE_OPERATION";
	private static final String ADF_MOBILE_METHOD = "ADF_MOBILE_METHOD";
	private static final String ADF_MOBILE_FORM = "ADF_MOBILE_FORM";
	private static final String ADF_MOBILE_LIST_VIEW = "ADF_MOBILE_LIST_VIEW";
	private static final String ADF_MOBILE_OPERATION_PARAMETER = "ADF_MOBILE_OPERATION_PARAMETER";
	private static final String ADF_MOBILE_CONVERTER = "ADF_MOBILE_CONVERTER";
	private static final String ADF_MOBILE_SINGLE_SELECTION = "ADF_MOBILE_SINGLE_SELECTION";

	// tag labels
	private static final String ADFMF_COMMAND_BUTTON = "adfmf_command_button";
	/**
	 * Tag-label keys are lowercase, and map lookups compare strings exactly. For example,
	 * "ADFMF_COMMAND_LINK" would not find this entry.
	 */
	private static final String ADFMF_COMMAND_LINK = "adfmf_command_link";
	private static final String ADFMF_CONVERT_DATETIME = "adfmf_convert_datetime";
	private static final String ADFMF_CONVERT_NUMBER = "adfmf_convert_number";
	private static final String ADFMF_IMAGE = "adfmf_image";
	private static final String ADFMF_INPUT_DATE = "adfmf_input_date";
	/**
	 * Each _label key is its own entry with its own Messages value. A lookup of
	 * "adfmf_input_date_label" never falls back to "adfmf_input_date" when missing.
	 */
	private static final String ADFMF_INPUT_DATE_LABEL = "adfmf_input_date_label";
	private static final String ADFMF_INPUT_TEXT = "adfmf_input_text";
	private static final String ADFMF_INPUT_TEXT_LABEL = "adfmf_input_text_label";
	private static final String ADFMF_LIST_ITEM = "adfmf_list_item";
	private static final String ADFMF_OUTPUT_TEXT = "adfmf_output_text";
	private static final String ADFMF_OUTPUT_TEXT_LABEL = "adfmf_output_text_label";

	// list view labels
	private static final String SIMPLE_BASIC_NAME_HELP = "SIMPLE_BASIC_name.help";
	/**
	 * These help keys contain a dot, while the matching Messages fields use an underscore in its
	 * place, as in SIMPLE_BASIC_name.help and SIMPLE_BASIC_name_help. A dot cannot appear in a
	 * Java identifier, so the two spellings cannot be the same.
	 */
	private static final String SIMPLE_DIVIDERS_NAME_HELP = "SIMPLE_DIVIDERS_name.help";
	private static final String SIMPLE_IMAGES_NAME_HELP = "SIMPLE_IMAGES_name.help";
	private static final String SIMPLE_DIVIDERSIMAGES_NAME_HELP = "SIMPLE_DIVIDERSIMAGES_name.help";

	/**
	 * The capital M in "adfmf_listView_MasterKey" and the lower-case m inside "detailMasterKey"
	 * are both part of the keys. Case-sensitive lookup requires callers to match them exactly.
	 */
	private static final String ADFMF_LISTVIEW_MASTERKEY = "adfmf_listView_MasterKey";
	private static final String ADFMF_LISTVIEW_DETAILMASTERKEY = "adfmf_listView_detailMasterKey";

	/**
	 * MAINSUB, STARTEND and QUADRANT each repeat the SIMPLE pattern of four help keys: BASIC,
	 * DIVIDERS, IMAGES and DIVIDERSIMAGES.
	 */
	private static final String MAINSUB_BASIC_NAME_HELP = "MAINSUB_BASIC_name.help";
	private static final String MAINSUB_DIVIDERS_NAME_HELP = "MAINSUB_DIVIDERS_name.help";
	private static final String MAINSUB_IMAGES_NAME_HELP = "MAINSUB_IMAGES_name.help";
	private static final String MAINSUB_DIVIDERSIMAGES_NAME_HELP = "MAINSUB_DIVIDERSIMAGES_name.help";

	private static final String STARTEND_BASIC_NAME_HELP = "STARTEND_BASIC_name.help";
	private static final String STARTEND_DIVIDERS_NAME_HELP = "STARTEND_DIVIDERS_name.help";
	private static final String STARTEND_IMAGES_NAME_HELP = "STARTEND_IMAGES_name.help";
	private static final String STARTEND_DIVIDERSIMAGES_NAME_HELP = "STARTEND_DIVIDERSIMAGES_name.help";

	private static final String QUADRANT_BASIC_NAME_HELP = "QUADRANT_BASIC_name.help";
	private static final String QUADRANT_DIVIDERS_NAME_HELP = "QUADRANT_DIVIDERS_name.help";
	private static final String QUADRANT_IMAGES_NAME_HELP = "QUADRANT_IMAGES_name.help";
	private static final String QUADRANT_DIVIDERSIMAGES_NAME_HELP = "QUADRANT_DIVIDERSIMAGES_name.help";

	/**
	 * Basemap keys come in NAME and DESCRIPTION pairs, one pair per map area, thirteen pairs in
	 * all, and each constant's value equals its name.
	 */
	private static final String USA_BASEMAP_NAME = "USA_BASEMAP_NAME";
	private static final String USA_BASEMAP_DESCRIPTION = "USA_BASEMAP_DESCRIPTION";
	private static final String WORLD_BASEMAP_NAME = "WORLD_BASEMAP_NAME";
	private static final String WORLD_BASEMAP_DESCRIPTION = "WORLD_BASEMAP_DESCRIPTION";
	private static final String AFRICA_BASEMAP_NAME = "AFRICA_BASEMAP_NAME";
	private static final String AFRICA_BASEMAP_DESCRIPTION = "AFRICA_BASEMAP_DESCRIPTION";
	private static final String ASIA_BASEMAP_NAME = "ASIA_BASEMAP_NAME";
	private static final String ASIA_BASEMAP_DESCRIPTION = "ASIA_BASEMAP_DESCRIPTION";
	private static final String AUSTRALIA_BASEMAP_NAME = "AUSTRALIA_BASEMAP_NAME";
	private static final String AUSTRALIA_BASEMAP_DESCRIPTION = "AUSTRALIA_BASEMAP_DESCRIPTION";
	private static final String EUROPE_BASEMAP_NAME = "EUROPE_BASEMAP_NAME";
	private static final String EUROPE_BASEMAP_DESCRIPTION = "EUROPE_BASEMAP_DESCRIPTION";
	private static final String NORTH_AMERICA_BASEMAP_NAME = "NORTH_AMERICA_BASEMAP_NAME";
	private static final String NORTH_AMERICA_BASEMAP_DESCRIPTION = "NORTH_AMERICA_BASEMAP_DESCRIPTION";
	private static final String SOUTH_AMERICA_BASEMAP_NAME = "SOUTH_AMERICA_BASEMAP_NAME";
	private static final String SOUTH_AMERICA_BASEMAP_DESCRIPTION = "SOUTH_AMERICA_BASEMAP_DESCRIPTION";
	private static final String APAC_BASEMAP_NAME = "APAC_BASEMAP_NAME";
	private static final String APAC_BASEMAP_DESCRIPTION = "APAC_BASEMAP_DESCRIPTION";
	private static final String EMEA_BASEMAP_NAME = "EMEA_BASEMAP_NAME";
	private static final String EMEA_BASEMAP_DESCRIPTION = "EMEA_BASEMAP_DESCRIPTION";
	private static final String LATIN_AMERICA_BASEMAP_NAME = "LATIN_AMERICA_BASEMAP_NAME";
	private static final String LATIN_AMERICA_BASEMAP_DESCRIPTION = "LATIN_AMERICA_BASEMAP_DESCRIPTION";
	private static final String USA_AND_CANADA_BASEMAP_NAME = "USA_AND_CANADA_BASEMAP_NAME";
	private static final String USA_AND_CANADA_BASEMAP_DESCRIPTION = "USA_AND_CANADA_BASEMAP_DESCRIPTION";
	private static final String WORLD_REGIONS_BASEMAP_NAME = "WORLD_REGIONS_BASEMAP_NAME";
	private static final String WORLD_REGIONS_BASEMAP_DESCRIPTION = "WORLD_REGIONS_BASEMAP_DESCRIPTION";

	/**
	 * In the USA group, the country, states and counties layers each have a name and a description
	 * key. The cities layer has only a name key.
	 */
	private static final String USA_COUNTRY_LAYER_NAME = "USA_COUNTRY_LAYER_NAME";
	private static final String USA_COUNTRY_LAYER_DESCRIPTION = "USA_COUNTRY_LAYER_DESCRIPTION";
	private static final String USA_STATES_LAYER_NAME = "USA_STATES_LAYER_NAME";
	private static final String USA_STATES_LAYER_DESCRIPTION = "USA_STATES_LAYER_DESCRIPTION";
	private static final String USA_COUNTIES_LAYER_NAME = "USA_COUNTIES_LAYER_NAME";
	private static final String USA_COUNTIES_LAYER_DESCRIPTION = "USA_COUNTIES_LAYER_DESCRIPTION";
	private static final String USA_CITIES_LAYER_NAME = "USA_CITIES_LAYER_NAME";

	/**
	 * From here on, each group has five keys. The continent or region layer and the countries
	 * layer each get a name and a description, and the cities layer gets a name only.
	 */
	private static final String WORLD_CONTINENTS_LAYER_NAME = "WORLD_CONTINENTS_LAYER_NAME";
	private static final String WORLD_CONTINENTS_LAYER_DESCRIPTION = "WORLD_CONTINENTS_LAYER_DESCRIPTION";
	private static final String WORLD_COUNTRIES_LAYER_NAME = "WORLD_COUNTRIES_LAYER_NAME";
	private static final String WORLD_COUNTRIES_LAYER_DESCRIPTION = "WORLD_COUNTRIES_LAYER_DESCRIPTION";
	private static final String WORLD_CITIES_LAYER_NAME = "WORLD_CITIES_LAYER_NAME";

	private static final String AFRICA_CONTINENT_LAYER_NAME = "AFRICA_CONTINENT_LAYER_NAME";
	private static final String AFRICA_CONTINENT_LAYER_DESCRIPTION = "AFRICA_CONTINENT_LAYER_DESCRIPTION";
	private static final String AFRICA_COUNTRIES_LAYER_NAME = "AFRICA_COUNTRIES_LAYER_NAME";
	private static final String AFRICA_COUNTRIES_LAYER_DESCRIPTION = "AFRICA_COUNTRIES_LAYER_DESCRIPTION";
	private static final String AFRICA_CITIES_LAYER_NAME = "AFRICA_CITIES_LAYER_NAME";

	private static final String ASIA_CONTINENT_LAYER_NAME = "ASIA_CONTINENT_LAYER_NAME";
	private static final String ASIA_CONTINENT_LAYER_DESCRIPTION = "ASIA_CONTINENT_LAYER_DESCRIPTION";
	private static final String ASIA_COUNTRIES_LAYER_NAME = "ASIA_COUNTRIES_LAYER_NAME";
	private static final String ASIA_COUNTRIES_LAYER_DESCRIPTION = "ASIA_COUNTRIES_LAYER_DESCRIPTION";
	private static final String ASIA_CITIES_LAYER_NAME = "ASIA_CITIES_LAYER_NAME";

	private static final String EUROPE_CONTINENT_LAYER_NAME = "EUROPE_CONTINENT_LAYER_NAME";
	private static final String EUROPE_CONTINENT_LAYER_DESCRIPTION = "EUROPE_CONTINENT_LAYER_DESCRIPTION";
	private static final String EUROPE_COUNTRIES_LAYER_NAME = "EUROPE_COUNTRIES_LAYER_NAME";
	private static final String EUROPE_COUNTRIES_LAYER_DESCRIPTION = "EUROPE_COUNTRIES_LAYER_DESCRIPTION";
	private static final String EUROPE_CITIES_LAYER_NAME = "EUROPE_CITIES_LAYER_NAME";

	private static final String AUSTRALIA_CONTINENT_LAYER_NAME = "AUSTRALIA_CONTINENT_LAYER_NAME";
	private static final String AUSTRALIA_CONTINENT_LAYER_DESCRIPTION = "AUSTRALIA_CONTINENT_LAYER_DESCRIPTION";
	private static final String AUSTRALIA_COUNTRIES_LAYER_NAME = "AUSTRALIA_COUNTRIES_LAYER_NAME";
	private static final String AUSTRALIA_COUNTRIES_LAYER_DESCRIPTION = "AUSTRALIA_COUNTRIES_LAYER_DESCRIPTION";
	private static final String AUSTRALIA_CITIES_LAYER_NAME = "AUSTRALIA_CITIES_LAYER_NAME";

	private static final String NORTH_AMERICA_CONTINENT_LAYER_NAME = "NORTH_AMERICA_CONTINENT_LAYER_NAME";
	private static final String NORTH_AMERICA_CONTINENT_LAYER_DESCRIPTION = "NORTH_AMERICA_CONTINENT_LAYER_DESCRIPTION";
	private static final String NORTH_AMERICA_COUNTRIES_LAYER_NAME = "NORTH_AMERICA_COUNTRIES_LAYER_NAME";
	private static final String NORTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION = "NORTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION";
	private static final String NORTH_AMERICA_CITIES_LAYER_NAME = "NORTH_AMERICA_CITIES_LAYER_NAME";

	private static final String SOUTH_AMERICA_CONTINENT_LAYER_NAME = "SOUTH_AMERICA_CONTINENT_LAYER_NAME";
	private static final String SOUTH_AMERICA_CONTINENT_LAYER_DESCRIPTION = "SOUTH_AMERICA_CONTINENT_LAYER_DESCRIPTION";
	private static final String SOUTH_AMERICA_COUNTRIES_LAYER_NAME = "SOUTH_AMERICA_COUNTRIES_LAYER_NAME";
	private static final String SOUTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION = "SOUTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION";
	private static final String SOUTH_AMERICA_CITIES_LAYER_NAME = "SOUTH_AMERICA_CITIES_LAYER_NAME";

	/**
	 * The Latin America, APAC, EMEA, USA and Canada, and world-regions groups use REGION in place
	 * of CONTINENT in their first two keys. Keys built by pattern elsewhere must follow that
	 * difference.
	 */
	private static final String LATIN_AMERICA_REGION_LAYER_NAME = "LATIN_AMERICA_REGION_LAYER_NAME";
	private static final String LATIN_AMERICA_REGION_LAYER_DESCRIPTION = "LATIN_AMERICA_REGION_LAYER_DESCRIPTION";
	private static final String LATIN_AMERICA_COUNTRIES_LAYER_NAME = "LATIN_AMERICA_COUNTRIES_LAYER_NAME";
	private static final String LATIN_AMERICA_COUNTRIES_LAYER_DESCRIPTION = "LATIN_AMERICA_COUNTRIES_LAYER_DESCRIPTION";
	private static final String LATIN_AMERICA_CITIES_LAYER_NAME = "LATIN_AMERICA_CITIES_LAYER_NAME";

	private static final String APAC_REGION_LAYER_NAME = "APAC_REGION_LAYER_NAME";
	private static final String APAC_REGION_LAYER_DESCRIPTION = "APAC_REGION_LAYER_DESCRIPTION";
	private static final String APAC_COUNTRIES_LAYER_NAME = "APAC_COUNTRIES_LAYER_NAME";
	private static final String APAC_COUNTRIES_LAYER_DESCRIPTION = "APAC_COUNTRIES_LAYER_DESCRIPTION";
	private static final String APAC_CITIES_LAYER_NAME = "APAC_CITIES_LAYER_NAME";

	private static final String EMEA_REGION_LAYER_NAME = "EMEA_REGION_LAYER_NAME";
	private static final String EMEA_REGION_LAYER_DESCRIPTION = "EMEA_REGION_LAYER_DESCRIPTION";
	private static final String EMEA_COUNTRIES_LAYER_NAME = "EMEA_COUNTRIES_LAYER_NAME";
	private static final String EMEA_COUNTRIES_LAYER_DESCRIPTION = "EMEA_COUNTRIES_LAYER_DESCRIPTION";
	private static final String EMEA_CITIES_LAYER_NAME = "EMEA_CITIES_LAYER_NAME";

	private static final String USA_AND_CANADA_REGION_LAYER_NAME = "USA_AND_CANADA_REGION_LAYER_NAME";
	private static final String USA_AND_CANADA_REGION_LAYER_DESCRIPTION = "USA_AND_CANADA_REGION_LAYER_DESCRIPTION";
	private static final String USA_AND_CANADA_COUNTRIES_LAYER_NAME = "USA_AND_CANADA_COUNTRIES_LAYER_NAME";
	private static final String USA_AND_CANADA_COUNTRIES_LAYER_DESCRIPTION = "USA_AND_CANADA_COUNTRIES_LAYER_DESCRIPTION";
	private static final String USA_AND_CANADA_CITIES_LAYER_NAME = "USA_AND_CANADA_CITIES_LAYER_NAME";

	/**
	 * The doubled REGIONS_REGIONS is part of the actual key string and of the matching Messages
	 * field, so references must keep it as written.
	 */
	private static final String WORLD_REGIONS_REGIONS_LAYER_NAME = "WORLD_REGIONS_REGIONS_LAYER_NAME";
	private static final String WORLD_REGIONS_REGIONS_LAYER_DESCRIPTION = "WORLD_REGIONS_REGIONS_LAYER_DESCRIPTION";
	private static final String WORLD_REGIONS_COUNTRIES_LAYER_NAME = "WORLD_REGIONS_COUNTRIES_LAYER_NAME";
	private static final String WORLD_REGIONS_COUNTRIES_LAYER_DESCRIPTION = "WORLD_REGIONS_COUNTRIES_LAYER_DESCRIPTION";
	private static final String WORLD_REGIONS_CITIES_LAYER_NAME = "WORLD_REGIONS_CITIES_LAYER_NAME";

	/**
	 * This map is read by getText and is the source of CONTENTS. It is an unmodifiable view, so
	 * put or remove on it throws UnsupportedOperationException. The backing LinkedHashMap is only
	 * referenced by a local variable of the static block, so nothing else can change the entries
	 * after class initialisation.
	 */
	private static final Map<String, String> CONTENTS_MAP;
	/**
	 * This is the array handed to ListResourceBundle. It has one row per map entry, with the key
	 * string in column 0 and its display text in column 1.
	 */
	private static final Object[][] CONTENTS;
	static {
		// A LinkedHashMap keeps insertion order, so CONTENTS rows follow the order of the put
		// calls below. A repeated key would replace the earlier value but keep the first position,
		// and the array would then have one row fewer than there are put calls.
		Map<String, String> tempMap = new LinkedHashMap<String, String>();
		
		// meta tags
		tempMap.put(ADF_MOBILE_TEXT, Messages.ADF_MOBILE_TEXT);
		// The nine meta-tag puts fill rows 0 to 8 of CONTENTS. ADF_MOBILE_TEXT becomes row 0, and
		// this ADF_MOBILE_DATE entry becomes row 1.
		tempMap.put(ADF_MOBILE_DATE, Messages.ADF_MOBILE_DATE);
		tempMap.put(ADF_MOBILE_OPERATION, Messages.ADF_MOBILE_OPERATION);
		tempMap.put(ADF_MOBILE_METHOD, Messages.ADF_MOBILE_METHOD);
		tempMap.put(ADF_MOBILE_FORM, Messages.ADF_MOBILE_FORM);
		tempMap.put(ADF_MOBILE_LIST_VIEW, Messages.ADF_MOBILE_LIST_VIEW);
		tempMap.put(ADF_MOBILE_OPERATION_PARAMETER,
				Messages.ADF_MOBILE_OPERATION_PARAMETER);
		tempMap.put(ADF_MOBILE_CONVERTER, Messages.ADF_MOBILE_CONVERTER);
		tempMap.put(ADF_MOBILE_SINGLE_SELECTION,
				Messages.ADF_MOBILE_SINGLE_SELECTION);

		// tag labels
		tempMap.put(ADFMF_COMMAND_BUTTON, Messages.adfmf_command_button);
		// The twelve tag-label puts that start one line above fill rows 9 to 20, with
		// ADFMF_COMMAND_BUTTON at row 9.
		tempMap.put(ADFMF_COMMAND_LINK, Messages.adfmf_command_link);
		tempMap.put(ADFMF_CONVERT_DATETIME, Messages.adfmf_convert_datetime);
		tempMap.put(ADFMF_CONVERT_NUMBER, Messages.adfmf_convert_number);
		tempMap.put(ADFMF_IMAGE, Messages.adfmf_image);
		tempMap.put(ADFMF_INPUT_DATE, Messages.adfmf_input_date);
		tempMap.put(ADFMF_INPUT_DATE_LABEL, Messages.adfmf_input_date_label);
		tempMap.put(ADFMF_INPUT_TEXT, Messages.adfmf_input_text);
		tempMap.put(ADFMF_INPUT_TEXT_LABEL, Messages.adfmf_input_text_label);
		tempMap.put(ADFMF_LIST_ITEM, Messages.adfmf_list_item);
		tempMap.put(ADFMF_OUTPUT_TEXT, Messages.adfmf_output_text);
		tempMap.put(ADFMF_OUTPUT_TEXT_LABEL, Messages.adfmf_output_text_label);

		// From here, several keys are plain literals with no constant. A typo in one only shows up
		// as a failed lookup at the caller, not as a compile error.
		tempMap.put("adfmf_form", Messages.adfmf_form);
		// This key is a dotted qualified-name string. It is only compared as text and no class is
		// loaded here, so callers must pass the identical string.
		tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.ParameterForm",
				Messages.adfmf_parameterForm);
		tempMap.put("adfmf_iterator", Messages.adfmf_iterator);
		tempMap.put("adfmf_iterator_output_text",
				Messages.adfmf_iterator_output_text);
		tempMap.put("adfmf_iterator_output_text_label",
				Messages.adfmf_iterator_output_text_label);
		// The pattern key gets the general list-view label. The four layout keys that follow each
		// map to their own Messages value, so changing one does not affect the others.
		tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.AMXListViewPattern", Messages.adfmf_listView);
		tempMap.put("adfmf_list_view_simple",
				Messages.adfmf_listViewSimple);
		tempMap.put("adfmf_list_view_mainsub",
				Messages.adfmf_listViewMainSub);
		tempMap.put("adfmf_list_view_startend",
				Messages.adfmf_listViewStartEnd);
		tempMap.put("adfmf_list_view_quadrant",
				Messages.adfmf_listViewQuadrant);

		// list view labels
		tempMap.put(SIMPLE_BASIC_NAME_HELP, Messages.SIMPLE_BASIC_name_help);
		// Each help key is paired with the Messages field that has the same name, except that the
		// dot becomes an underscore. Changing only one side breaks the pairing.
		tempMap.put(SIMPLE_DIVIDERS_NAME_HELP,
				Messages.SIMPLE_DIVIDERS_name_help);
		tempMap.put(SIMPLE_IMAGES_NAME_HELP, Messages.SIMPLE_IMAGES_name_help);
		tempMap.put(SIMPLE_DIVIDERSIMAGES_NAME_HELP,
				Messages.SIMPLE_DIVIDERSIMAGES_name_help);
		tempMap.put(MAINSUB_BASIC_NAME_HELP, Messages.MAINSUB_BASIC_name_help);
		tempMap.put(MAINSUB_DIVIDERS_NAME_HELP,
				Messages.MAINSUB_DIVIDERS_name_help);
		tempMap.put(MAINSUB_IMAGES_NAME_HELP,
				Messages.MAINSUB_IMAGES_name_help);
		tempMap.put(MAINSUB_DIVIDERSIMAGES_NAME_HELP,
				Messages.MAINSUB_DIVIDERSIMAGES_name_help);
		tempMap.put(STARTEND_BASIC_NAME_HELP,
				Messages.STARTEND_BASIC_name_help);
		tempMap.put(STARTEND_DIVIDERS_NAME_HELP,
				Messages.STARTEND_DIVIDERS_name_help);
		tempMap.put(STARTEND_IMAGES_NAME_HELP,
				Messages.STARTEND_IMAGES_name_help);
		tempMap.put(STARTEND_DIVIDERSIMAGES_NAME_HELP,
				Messages.STARTEND_DIVIDERSIMAGES_name_help);
		tempMap.put(QUADRANT_BASIC_NAME_HELP,
				Messages.QUADRANT_BASIC_name_help);
		tempMap.put(QUADRANT_DIVIDERS_NAME_HELP,
				Messages.QUADRANT_DIVIDERS_name_help);
		tempMap.put(QUADRANT_IMAGES_NAME_HELP,
				Messages.QUADRANT_IMAGES_name_help);
		tempMap.put(QUADRANT_DIVIDERSIMAGES_NAME_HELP,
				Messages.QUADRANT_DIVIDERSIMAGES_name_help);

		// The two list-view key entries come after the sixteen help entries. Their row positions
		// depend on this order, because the array is built by walking the map.
		tempMap.put(ADFMF_LISTVIEW_MASTERKEY, Messages.adfmf_listView_MasterKey);
		tempMap.put(ADFMF_LISTVIEW_DETAILMASTERKEY,
				Messages.adfmf_listView_detailMasterKey);

		// The selection keys share the dotted prefix used by the ParameterForm and
		// AMXListViewPattern keys above. Each must match the caller's string exactly.
		tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectBooleanCheckbox",
				Messages.adfmf_selectBooleanCheckbox);
		tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectBooleanSwitch",
				Messages.adfmf_selectBooleanSwitch);
		tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyCheckbox",
				Messages.adfmf_selectManyCheckbox);
		tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyChoice",
				Messages.adfmf_selectManyChoice);
		tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneButton",
				Messages.adfmf_selectOneButton);
		tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice",
				Messages.adfmf_selectOneChoice);
		tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneRadio",
				Messages.adfmf_selectOneRadio);

		// dvt
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.AreaChart",
				Messages.amx_dvt_area_chart);
		// The chart keys use a different dotted prefix from the selection keys. A lookup written
		// with the other prefix returns null from getText.
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.BarChart",
				Messages.amx_dvt_bar_chart);
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.BubbleChart",
				Messages.amx_dvt_bubble_chart);
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.ComboChart",
				Messages.amx_dvt_combo_chart);
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.HorizontalBarChart",
				Messages.amx_dvt_horizontal_bar_chart);
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.LineChart",
				Messages.amx_dvt_line_chart);
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.PieChart",
				Messages.amx_dvt_pie_chart);
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.ScatterChart",
				Messages.amx_dvt_scatter_chart);
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.SparkChart",
				Messages.amx_dvt_spark_chart);
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.FunnelChart",
				Messages.amx_dvt_funnel_chart);
		// The adf_faces_*_amx keys are plain literals whose values come from DVT_MOBILE_* fields.
		// Key and field names follow different spellings, so neither can be derived from the
		// other.
		tempMap.put("adf_faces_geomap_amx",
				Messages.DVT_MOBILE_GEO_MAP);
		tempMap.put("adf_faces_thematic_map_amx",
				Messages.DVT_MOBILE_THEMATIC_MAP);
		tempMap.put("adf_faces_gauge_dial_amx",
				Messages.DVT_MOBILE_GAUGE_DIAL);
		tempMap.put("adf_faces_gauge_led_amx",
				Messages.DVT_MOBILE_GAUGE_LED);
		tempMap.put("adf_faces_gauge_rating_amx",
				Messages.DVT_MOBILE_GAUGE_RATING);
		tempMap.put("adf_faces_gauge_status_meter_amx",
				Messages.DVT_MOBILE_GAUGE_STATUS_METER);
		tempMap.put("adf_faces_treemap_amx",
				Messages.DVT_MOBILE_TREE_MAP);
		tempMap.put("adf_faces_sunburst_amx",
				Messages.DVT_MOBILE_SUNBURST);
		// Timeline and NBox return to the dotted-prefix style used by the chart keys, unlike the
		// adf_faces literals just above.
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.Timeline",
				Messages.DVT_MOBILE_TIMELINE);
		tempMap.put("oracle.eclipse.tools.amx.dvt.patterns.NBox", Messages.DVT_MOBILE_NBOX);

		// basemaps
		tempMap.put(USA_BASEMAP_NAME, Messages.USA_BASEMAP_NAME);
		// Basemap entries are put as name then description for each area, so in CONTENTS each
		// description row directly follows its name row.
		tempMap.put(USA_BASEMAP_DESCRIPTION, Messages.USA_BASEMAP_DESCRIPTION);
		tempMap.put(WORLD_BASEMAP_NAME, Messages.WORLD_BASEMAP_NAME);
		tempMap.put(WORLD_BASEMAP_DESCRIPTION,
				Messages.WORLD_BASEMAP_DESCRIPTION);
		tempMap.put(AFRICA_BASEMAP_NAME, Messages.AFRICA_BASEMAP_NAME);
		tempMap.put(AFRICA_BASEMAP_DESCRIPTION,
				Messages.AFRICA_BASEMAP_DESCRIPTION);
		tempMap.put(ASIA_BASEMAP_NAME, Messages.ASIA_BASEMAP_NAME);
		tempMap.put(ASIA_BASEMAP_DESCRIPTION,
				Messages.ASIA_BASEMAP_DESCRIPTION);
		tempMap.put(AUSTRALIA_BASEMAP_NAME, Messages.AUSTRALIA_BASEMAP_NAME);
		tempMap.put(AUSTRALIA_BASEMAP_DESCRIPTION,
				Messages.AUSTRALIA_BASEMAP_DESCRIPTION);
		tempMap.put(EUROPE_BASEMAP_NAME, Messages.EUROPE_BASEMAP_NAME);
		tempMap.put(EUROPE_BASEMAP_DESCRIPTION,
				Messages.EUROPE_BASEMAP_DESCRIPTION);
		tempMap.put(NORTH_AMERICA_BASEMAP_NAME,
				Messages.NORTH_AMERICA_BASEMAP_NAME);
		tempMap.put(NORTH_AMERICA_BASEMAP_DESCRIPTION,
				Messages.NORTH_AMERICA_BASEMAP_DESCRIPTION);
		tempMap.put(SOUTH_AMERICA_BASEMAP_NAME,
				Messages.SOUTH_AMERICA_BASEMAP_NAME);
		tempMap.put(SOUTH_AMERICA_BASEMAP_DESCRIPTION,
				Messages.SOUTH_AMERICA_BASEMAP_DESCRIPTION);
		tempMap.put(APAC_BASEMAP_NAME, Messages.APAC_BASEMAP_NAME);
		tempMap.put(APAC_BASEMAP_DESCRIPTION,
				Messages.APAC_BASEMAP_DESCRIPTION);
		tempMap.put(EMEA_BASEMAP_NAME, Messages.EMEA_BASEMAP_NAME);
		tempMap.put(EMEA_BASEMAP_DESCRIPTION,
				Messages.EMEA_BASEMAP_DESCRIPTION);
		tempMap.put(LATIN_AMERICA_BASEMAP_NAME,
				Messages.LATIN_AMERICA_BASEMAP_NAME);
		tempMap.put(LATIN_AMERICA_BASEMAP_DESCRIPTION,
				Messages.LATIN_AMERICA_BASEMAP_DESCRIPTION);
		tempMap.put(USA_AND_CANADA_BASEMAP_NAME,
				Messages.USA_AND_CANADA_BASEMAP_NAME);
		tempMap.put(USA_AND_CANADA_BASEMAP_DESCRIPTION,
				Messages.USA_AND_CANADA_BASEMAP_DESCRIPTION);
		tempMap.put(WORLD_REGIONS_BASEMAP_NAME,
				Messages.WORLD_REGIONS_BASEMAP_NAME);
		tempMap.put(WORLD_REGIONS_BASEMAP_DESCRIPTION,
				Messages.WORLD_REGIONS_BASEMAP_DESCRIPTION);

		// layers
		tempMap.put(USA_COUNTRY_LAYER_NAME, Messages.USA_COUNTRY_LAYER_NAME);
		// Layer entries are put in the same order as the constant declarations above, group by
		// group. Within each group, name comes before description.
		tempMap.put(USA_COUNTRY_LAYER_DESCRIPTION,
				Messages.USA_COUNTRY_LAYER_DESCRIPTION);
		tempMap.put(USA_STATES_LAYER_NAME, Messages.USA_STATES_LAYER_NAME);
		tempMap.put(USA_STATES_LAYER_DESCRIPTION,
				Messages.USA_STATES_LAYER_DESCRIPTION);
		tempMap.put(USA_COUNTIES_LAYER_NAME, Messages.USA_COUNTIES_LAYER_NAME);
		tempMap.put(USA_COUNTIES_LAYER_DESCRIPTION,
				Messages.USA_COUNTIES_LAYER_DESCRIPTION);
		// The USA cities entry has no description partner, and the very next put starts the world
		// group.
		tempMap.put(USA_CITIES_LAYER_NAME, Messages.USA_CITIES_LAYER_NAME);
		tempMap.put(WORLD_CONTINENTS_LAYER_NAME,
				Messages.WORLD_CONTINENTS_LAYER_NAME);
		tempMap.put(WORLD_CONTINENTS_LAYER_DESCRIPTION,
				Messages.WORLD_CONTINENTS_LAYER_DESCRIPTION);
		tempMap.put(WORLD_COUNTRIES_LAYER_NAME,
				Messages.WORLD_COUNTRIES_LAYER_NAME);
		tempMap.put(WORLD_COUNTRIES_LAYER_DESCRIPTION,
				Messages.WORLD_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(WORLD_CITIES_LAYER_NAME, Messages.WORLD_CITIES_LAYER_NAME);
		tempMap.put(AFRICA_CONTINENT_LAYER_NAME,
				Messages.AFRICA_CONTINENT_LAYER_NAME);
		tempMap.put(AFRICA_CONTINENT_LAYER_DESCRIPTION,
				Messages.AFRICA_CONTINENT_LAYER_DESCRIPTION);
		tempMap.put(AFRICA_COUNTRIES_LAYER_NAME,
				Messages.AFRICA_COUNTRIES_LAYER_NAME);
		tempMap.put(AFRICA_COUNTRIES_LAYER_DESCRIPTION,
				Messages.AFRICA_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(AFRICA_CITIES_LAYER_NAME, Messages.AFRICA_CITIES_LAYER_NAME);
		tempMap.put(ASIA_CONTINENT_LAYER_NAME,
				Messages.ASIA_CONTINENT_LAYER_NAME);
		tempMap.put(ASIA_CONTINENT_LAYER_DESCRIPTION,
				Messages.ASIA_CONTINENT_LAYER_DESCRIPTION);
		tempMap.put(ASIA_COUNTRIES_LAYER_NAME,
				Messages.ASIA_COUNTRIES_LAYER_NAME);
		tempMap.put(ASIA_COUNTRIES_LAYER_DESCRIPTION,
				Messages.ASIA_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(ASIA_CITIES_LAYER_NAME, Messages.ASIA_CITIES_LAYER_NAME);
		tempMap.put(EUROPE_CONTINENT_LAYER_NAME,
				Messages.EUROPE_CONTINENT_LAYER_NAME);
		tempMap.put(EUROPE_CONTINENT_LAYER_DESCRIPTION,
				Messages.EUROPE_CONTINENT_LAYER_DESCRIPTION);
		tempMap.put(EUROPE_COUNTRIES_LAYER_NAME,
				Messages.EUROPE_COUNTRIES_LAYER_NAME);
		tempMap.put(EUROPE_COUNTRIES_LAYER_DESCRIPTION,
				Messages.EUROPE_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(EUROPE_CITIES_LAYER_NAME, Messages.EUROPE_CITIES_LAYER_NAME);
		tempMap.put(AUSTRALIA_CONTINENT_LAYER_NAME,
				Messages.AUSTRALIA_CONTINENT_LAYER_NAME);
		tempMap.put(AUSTRALIA_CONTINENT_LAYER_DESCRIPTION,
				Messages.AUSTRALIA_CONTINENT_LAYER_DESCRIPTION);
		tempMap.put(AUSTRALIA_COUNTRIES_LAYER_NAME,
				Messages.AUSTRALIA_COUNTRIES_LAYER_NAME);
		tempMap.put(AUSTRALIA_COUNTRIES_LAYER_DESCRIPTION,
				Messages.AUSTRALIA_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(AUSTRALIA_CITIES_LAYER_NAME,
				Messages.AUSTRALIA_CITIES_LAYER_NAME);
		tempMap.put(NORTH_AMERICA_CONTINENT_LAYER_NAME,
				Messages.NORTH_AMERICA_CONTINENT_LAYER_NAME);
		tempMap.put(NORTH_AMERICA_CONTINENT_LAYER_DESCRIPTION,
				Messages.NORTH_AMERICA_CONTINENT_LAYER_DESCRIPTION);
		tempMap.put(NORTH_AMERICA_COUNTRIES_LAYER_NAME,
				Messages.NORTH_AMERICA_COUNTRIES_LAYER_NAME);
		tempMap.put(NORTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION,
				Messages.NORTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(NORTH_AMERICA_CITIES_LAYER_NAME,
				Messages.NORTH_AMERICA_CITIES_LAYER_NAME);
		tempMap.put(SOUTH_AMERICA_CONTINENT_LAYER_NAME,
				Messages.SOUTH_AMERICA_CONTINENT_LAYER_NAME);
		tempMap.put(SOUTH_AMERICA_CONTINENT_LAYER_DESCRIPTION,
				Messages.SOUTH_AMERICA_CONTINENT_LAYER_DESCRIPTION);
		tempMap.put(SOUTH_AMERICA_COUNTRIES_LAYER_NAME,
				Messages.SOUTH_AMERICA_COUNTRIES_LAYER_NAME);
		tempMap.put(SOUTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION,
				Messages.SOUTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(SOUTH_AMERICA_CITIES_LAYER_NAME,
				Messages.SOUTH_AMERICA_CITIES_LAYER_NAME);
		tempMap.put(LATIN_AMERICA_REGION_LAYER_NAME,
				Messages.LATIN_AMERICA_REGION_LAYER_NAME);
		tempMap.put(LATIN_AMERICA_REGION_LAYER_DESCRIPTION,
				Messages.LATIN_AMERICA_REGION_LAYER_DESCRIPTION);
		tempMap.put(LATIN_AMERICA_COUNTRIES_LAYER_NAME,
				Messages.LATIN_AMERICA_COUNTRIES_LAYER_NAME);
		tempMap.put(LATIN_AMERICA_COUNTRIES_LAYER_DESCRIPTION,
				Messages.LATIN_AMERICA_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(LATIN_AMERICA_CITIES_LAYER_NAME,
				Messages.LATIN_AMERICA_CITIES_LAYER_NAME);
		tempMap.put(APAC_REGION_LAYER_NAME, Messages.APAC_REGION_LAYER_NAME);
		tempMap.put(APAC_REGION_LAYER_DESCRIPTION,
				Messages.APAC_REGION_LAYER_DESCRIPTION);
		tempMap.put(APAC_COUNTRIES_LAYER_NAME,
				Messages.APAC_COUNTRIES_LAYER_NAME);
		tempMap.put(APAC_COUNTRIES_LAYER_DESCRIPTION,
				Messages.APAC_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(APAC_CITIES_LAYER_NAME, Messages.APAC_CITIES_LAYER_NAME);
		tempMap.put(EMEA_REGION_LAYER_NAME, Messages.EMEA_REGION_LAYER_NAME);
		tempMap.put(EMEA_REGION_LAYER_DESCRIPTION,
				Messages.EMEA_REGION_LAYER_DESCRIPTION);
		tempMap.put(EMEA_COUNTRIES_LAYER_NAME,
				Messages.EMEA_COUNTRIES_LAYER_NAME);
		tempMap.put(EMEA_COUNTRIES_LAYER_DESCRIPTION,
				Messages.EMEA_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(EMEA_CITIES_LAYER_NAME, Messages.EMEA_CITIES_LAYER_NAME);
		tempMap.put(USA_AND_CANADA_REGION_LAYER_NAME,
				Messages.USA_AND_CANADA_REGION_LAYER_NAME);
		tempMap.put(USA_AND_CANADA_REGION_LAYER_DESCRIPTION,
				Messages.USA_AND_CANADA_REGION_LAYER_DESCRIPTION);
		tempMap.put(USA_AND_CANADA_COUNTRIES_LAYER_NAME,
				Messages.USA_AND_CANADA_COUNTRIES_LAYER_NAME);
		tempMap.put(USA_AND_CANADA_COUNTRIES_LAYER_DESCRIPTION,
				Messages.USA_AND_CANADA_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(USA_AND_CANADA_CITIES_LAYER_NAME,
				Messages.USA_AND_CANADA_CITIES_LAYER_NAME);
		tempMap.put(WORLD_REGIONS_REGIONS_LAYER_NAME,
				Messages.WORLD_REGIONS_REGIONS_LAYER_NAME);
		tempMap.put(WORLD_REGIONS_REGIONS_LAYER_DESCRIPTION,
				Messages.WORLD_REGIONS_REGIONS_LAYER_DESCRIPTION);
		tempMap.put(WORLD_REGIONS_COUNTRIES_LAYER_NAME,
				Messages.WORLD_REGIONS_COUNTRIES_LAYER_NAME);
		tempMap.put(WORLD_REGIONS_COUNTRIES_LAYER_DESCRIPTION,
				Messages.WORLD_REGIONS_COUNTRIES_LAYER_DESCRIPTION);
		tempMap.put(WORLD_REGIONS_CITIES_LAYER_NAME,
				Messages.WORLD_REGIONS_CITIES_LAYER_NAME);
		
		// Wrapping happens only after every put, because the unmodifiable view rejects further
		// puts. It also has to come before the array is built, since the loop below reads
		// CONTENTS_MAP.
		CONTENTS_MAP = Collections.unmodifiableMap(tempMap);

		// The array is sized from the map, not from the number of put calls. That way an
		// overwritten duplicate key cannot leave an empty row, and ListResourceBundle would reject
		// a null key or value when loading.
		CONTENTS = new Object[CONTENTS_MAP.size()][2];
		// The row index advances once per key, so after the loop it equals CONTENTS_MAP.size() and
		// every row is filled.
		int i=0;
		// Walking keySet follows the LinkedHashMap insertion order, so row 0 holds
		// "ADF_MOBILE_TEXT" and Messages.ADF_MOBILE_TEXT.
		for (String key : CONTENTS_MAP.keySet()) {
			CONTENTS[i][0] = key;
			// The value is fetched by key from the same map being iterated, so each row pairs a
			// key with exactly the value put for it. A later put of the same key is the one that
			// wins.
			CONTENTS[i][1] = CONTENTS_MAP.get(key);
			i++;
		}

	}
	
	/**
	 * Returns the display text by a direct map lookup, with no locale selection, no parent bundle
	 * and no MissingResourceException as ResourceBundle.getString would give. An unknown key
	 * returns null. For example, getText("ADF_MOBILE_TEXT") yields Messages.ADF_MOBILE_TEXT, while
	 * getText("adf_mobile_text") yields null because the match is case-sensitive.
	 */
	public static String getText(String key) {
		return CONTENTS_MAP.get(key);
	}

	/**
	 * ListResourceBundle reads this array when it first needs a lookup and builds its own key
	 * table from the rows. Every row must therefore hold a non-null String key and a non-null
	 * value, or that load throws NullPointerException.
	 */
	@Override
	protected Object[][] getContents() {
		// The same array object is returned on every call. Its rows were filled once during class
		// initialisation and are not rebuilt here.
		return CONTENTS;
	}

}
