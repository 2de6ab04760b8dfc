/*
 * Exposes localized UI strings as public static String fields that Eclipse's NLS assigns once,
 * when the class is initialized. The static initializer passes this class's own fully qualified
 * name as the bundle name. The values therefore come from a properties file of the same base name
 * in this package, chosen by locale, and each field receives the value whose key equals its name.
 * The fields must stay public, static and non-final for NLS to set them, and readers use them as
 * plain fields with no lookup call. A field with no matching key gets NLS's missing-message text
 * instead of the intended string.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.resource;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Keys are matched to field names case-sensitively, so renaming any field here also means
	 * renaming its key in the properties file, or the field will not receive its text.
	 */
	public static String ADF_MOBILE_TEXT;
	public static String ADF_MOBILE_DATE;
	public static String ADF_MOBILE_OPERATION;
	public static String ADF_MOBILE_METHOD;
	public static String ADF_MOBILE_FORM;
	public static String ADF_MOBILE_ITERATOR;
	public static String ADF_MOBILE_LIST_VIEW;
	public static String ADF_MOBILE_OPERATION_PARAMETER;
	public static String ADF_MOBILE_CONVERTER;
	public static String ADF_MOBILE_MANY_SELECTION;
	public static String ADF_MOBILE_SINGLE_SELECTION;
	/**
	 * The DVT_MOBILE_*_AMX fields are keys separate from the DVT_MOBILE_* fields declared further
	 * down without the suffix, and each needs its own entry in the properties file.
	 */
	public static String DVT_MOBILE_GRAPH_AMX;
	public static String DVT_MOBILE_GEO_MAP_AMX;
	public static String DVT_MOBILE_THEMATIC_MAP_AMX;
	public static String DVT_MOBILE_THEMATIC_MAP_LAYER_AMX;
	public static String DVT_MOBILE_GAUGE_AMX;
	public static String DVT_MOBILE_TREE_MAP_AMX;
	public static String DVT_MOBILE_SUNBURST_AMX;
	public static String DVT_MOBILE_TIMELINE_AMX;
	public static String DVT_MOBILE_NBOX_AMX;
	/**
	 * Lowercase keys such as these are matched exactly as written, so the properties file must use
	 * the same lowercase, underscore-separated spelling.
	 */
	public static String adfmf_command_button;
	public static String adfmf_command_link;
	public static String adfmf_convert_datetime;
	public static String adfmf_convert_number;
	public static String adfmf_image;
	public static String adfmf_input_date;
	/**
	 * Label keys sit beside their component keys (input date, input text, output text) as separate
	 * entries, so each needs its own line in the properties file.
	 */
	public static String adfmf_input_date_label;
	public static String adfmf_input_text;
	public static String adfmf_input_text_label;
	public static String adfmf_list_item;
	public static String adfmf_output_text;
	public static String adfmf_output_text_label;
	public static String adfmf_form;
	public static String adfmf_parameterForm;
	public static String adfmf_iterator;
	public static String adfmf_iterator_output_text_label;
	public static String adfmf_iterator_output_text;
	public static String adfmf_listView;
	public static String adfmf_listViewSimple;
	public static String adfmf_listViewMainSub;
	public static String adfmf_listViewStartEnd;
	public static String adfmf_listViewQuadrant;
	public static String adfmf_selectBooleanCheckbox;
	public static String adfmf_selectBooleanSwitch;
	public static String adfmf_selectManyCheckbox;
	public static String adfmf_selectManyChoice;
	public static String adfmf_selectOneButton;
	public static String adfmf_selectOneChoice;
	public static String adfmf_selectOneRadio;
	/**
	 * Chart keys follow one amx_dvt_<kind>_chart pattern, so each new chart kind needs both a
	 * field here and a key of identical spelling.
	 */
	public static String amx_dvt_area_chart;
	public static String amx_dvt_bar_chart;
	public static String amx_dvt_bubble_chart;
	public static String amx_dvt_combo_chart;
	public static String amx_dvt_horizontal_bar_chart;
	public static String amx_dvt_line_chart;
	public static String amx_dvt_pie_chart;
	public static String amx_dvt_scatter_chart;
	public static String amx_dvt_spark_chart;
	public static String amx_dvt_funnel_chart;
	/**
	 * These DVT_MOBILE_* keys have no _AMX suffix and are distinct from the similarly named _AMX
	 * keys above; NLS fills both sets independently.
	 */
	public static String DVT_MOBILE_GEO_MAP;
	public static String DVT_MOBILE_THEMATIC_MAP;
	public static String DVT_MOBILE_TREE_MAP;
	public static String DVT_MOBILE_SUNBURST;
	public static String DVT_MOBILE_TIMELINE;
	public static String DVT_MOBILE_NBOX;
	public static String adfmf_listView_MasterKey;
	public static String adfmf_listView_detailMasterKey;
	/**
	 * Sixteen help keys form a grid of four prefixes (SIMPLE, MAINSUB, STARTEND, QUADRANT) by four
	 * variants (BASIC, DIVIDERS, IMAGES, DIVIDERSIMAGES); keeping the grid whole means adding a
	 * field and key for every combination when a prefix or variant is added.
	 */
	public static String SIMPLE_BASIC_name_help;
	public static String SIMPLE_DIVIDERS_name_help;
	public static String SIMPLE_IMAGES_name_help;
	public static String SIMPLE_DIVIDERSIMAGES_name_help;
	public static String MAINSUB_BASIC_name_help;
	public static String MAINSUB_DIVIDERS_name_help;
	public static String MAINSUB_IMAGES_name_help;
	public static String MAINSUB_DIVIDERSIMAGES_name_help;
	public static String STARTEND_BASIC_name_help;
	public static String STARTEND_DIVIDERS_name_help;
	public static String STARTEND_IMAGES_name_help;
	public static String STARTEND_DIVIDERSIMAGES_name_help;
	public static String QUADRANT_BASIC_name_help;
	public static String QUADRANT_DIVIDERS_name_help;
	public static String QUADRANT_IMAGES_name_help;
	public static String QUADRANT_DIVIDERSIMAGES_name_help;
	public static String THEMATIC_MAP_BASE_MAP;
	public static String THEMATIC_MAP_AREA_LAYER;

	// BASE MAPS
	public static String USA_BASEMAP_NAME;
	/**
	 * Each base map has a NAME and a DESCRIPTION key, thirteen maps in all, from USA through
	 * WORLD_REGIONS, and each of those maps has its own layer group below.
	 */
	public static String USA_BASEMAP_DESCRIPTION;
	public static String WORLD_BASEMAP_NAME;
	public static String WORLD_BASEMAP_DESCRIPTION;
	public static String AFRICA_BASEMAP_NAME;
	public static String AFRICA_BASEMAP_DESCRIPTION;
	public static String ASIA_BASEMAP_NAME;
	public static String ASIA_BASEMAP_DESCRIPTION;
	public static String AUSTRALIA_BASEMAP_NAME;
	public static String AUSTRALIA_BASEMAP_DESCRIPTION;
	public static String EUROPE_BASEMAP_NAME;
	public static String EUROPE_BASEMAP_DESCRIPTION;
	public static String NORTH_AMERICA_BASEMAP_NAME;
	public static String NORTH_AMERICA_BASEMAP_DESCRIPTION;
	public static String SOUTH_AMERICA_BASEMAP_NAME;
	public static String SOUTH_AMERICA_BASEMAP_DESCRIPTION;
	public static String APAC_BASEMAP_NAME;
	public static String APAC_BASEMAP_DESCRIPTION;
	public static String EMEA_BASEMAP_NAME;
	public static String EMEA_BASEMAP_DESCRIPTION;
	public static String LATIN_AMERICA_BASEMAP_NAME;
	public static String LATIN_AMERICA_BASEMAP_DESCRIPTION;
	public static String USA_AND_CANADA_BASEMAP_NAME;
	public static String USA_AND_CANADA_BASEMAP_DESCRIPTION;
	public static String WORLD_REGIONS_BASEMAP_NAME;
	public static String WORLD_REGIONS_BASEMAP_DESCRIPTION;

	// USA MAP LAYERS
	public static String USA_COUNTRY_LAYER_NAME;
	/**
	 * The USA group is the only one with three area layers (country, states, counties) before its
	 * cities layer; in every layer group the cities layer has a NAME key but no DESCRIPTION key.
	 */
	public static String USA_COUNTRY_LAYER_DESCRIPTION;
	public static String USA_STATES_LAYER_NAME;
	public static String USA_STATES_LAYER_DESCRIPTION;
	public static String USA_COUNTIES_LAYER_NAME;
	public static String USA_COUNTIES_LAYER_DESCRIPTION;
	public static String USA_CITIES_LAYER_NAME;

	// WORLD MAP LAYERS
	public static String WORLD_CONTINENTS_LAYER_NAME;
	/**
	 * World layers use the plural CONTINENTS key, while the single-continent groups below use
	 * CONTINENT, and the spelling must match the properties file exactly.
	 */
	public static String WORLD_CONTINENTS_LAYER_DESCRIPTION;
	public static String WORLD_COUNTRIES_LAYER_NAME;
	public static String WORLD_COUNTRIES_LAYER_DESCRIPTION;
	public static String WORLD_CITIES_LAYER_NAME;

	// AFRICAN MAP LAYERS
	public static String AFRICA_CONTINENT_LAYER_NAME;
	/**
	 * The continent groups (Africa, Asia, Europe, Australia, North and South America) share the
	 * CONTINENT, COUNTRIES, CITIES layout and differ only in prefix.
	 */
	public static String AFRICA_CONTINENT_LAYER_DESCRIPTION;
	public static String AFRICA_COUNTRIES_LAYER_NAME;
	public static String AFRICA_COUNTRIES_LAYER_DESCRIPTION;
	public static String AFRICA_CITIES_LAYER_NAME;

	// ASIAN MAP LAYERS
	public static String ASIA_CONTINENT_LAYER_NAME;
	public static String ASIA_CONTINENT_LAYER_DESCRIPTION;
	public static String ASIA_COUNTRIES_LAYER_NAME;
	public static String ASIA_COUNTRIES_LAYER_DESCRIPTION;
	public static String ASIA_CITIES_LAYER_NAME;

	// EUROPEAN MAP LAYERS
	public static String EUROPE_CONTINENT_LAYER_NAME;
	public static String EUROPE_CONTINENT_LAYER_DESCRIPTION;
	public static String EUROPE_COUNTRIES_LAYER_NAME;
	public static String EUROPE_COUNTRIES_LAYER_DESCRIPTION;
	public static String EUROPE_CITIES_LAYER_NAME;

	// AUSTRALIA MAP LAYERS
	public static String AUSTRALIA_CONTINENT_LAYER_NAME;
	public static String AUSTRALIA_CONTINENT_LAYER_DESCRIPTION;
	public static String AUSTRALIA_COUNTRIES_LAYER_NAME;
	public static String AUSTRALIA_COUNTRIES_LAYER_DESCRIPTION;
	public static String AUSTRALIA_CITIES_LAYER_NAME;

	// NORTH AMERICA MAP LAYERS
	public static String NORTH_AMERICA_CONTINENT_LAYER_NAME;
	public static String NORTH_AMERICA_CONTINENT_LAYER_DESCRIPTION;
	public static String NORTH_AMERICA_COUNTRIES_LAYER_NAME;
	public static String NORTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION;
	public static String NORTH_AMERICA_CITIES_LAYER_NAME;

	// SOUTH AMERICA MAP LAYERS
	public static String SOUTH_AMERICA_CONTINENT_LAYER_NAME;
	public static String SOUTH_AMERICA_CONTINENT_LAYER_DESCRIPTION;
	public static String SOUTH_AMERICA_COUNTRIES_LAYER_NAME;
	public static String SOUTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION;
	public static String SOUTH_AMERICA_CITIES_LAYER_NAME;

	// LATIN AMERICA MAP LAYERS
	public static String LATIN_AMERICA_REGION_LAYER_NAME;
	/**
	 * Aggregate regions (Latin America, APAC, EMEA, USA and Canada) use REGION instead of
	 * CONTINENT for their first layer, and the world regions group spells it REGIONS_REGIONS.
	 */
	public static String LATIN_AMERICA_REGION_LAYER_DESCRIPTION;
	public static String LATIN_AMERICA_COUNTRIES_LAYER_NAME;
	public static String LATIN_AMERICA_COUNTRIES_LAYER_DESCRIPTION;
	public static String LATIN_AMERICA_CITIES_LAYER_NAME;

	// APAC MAP LAYERS
	public static String APAC_REGION_LAYER_NAME;
	public static String APAC_REGION_LAYER_DESCRIPTION;
	public static String APAC_COUNTRIES_LAYER_NAME;
	public static String APAC_COUNTRIES_LAYER_DESCRIPTION;
	public static String APAC_CITIES_LAYER_NAME;

	// EMEA MAP LAYERS
	public static String EMEA_REGION_LAYER_NAME;
	public static String EMEA_REGION_LAYER_DESCRIPTION;
	public static String EMEA_COUNTRIES_LAYER_NAME;
	public static String EMEA_COUNTRIES_LAYER_DESCRIPTION;
	public static String EMEA_CITIES_LAYER_NAME;

	// USA & CANADA MAP LAYERS
	public static String USA_AND_CANADA_REGION_LAYER_NAME;
	public static String USA_AND_CANADA_REGION_LAYER_DESCRIPTION;
	public static String USA_AND_CANADA_COUNTRIES_LAYER_NAME;
	public static String USA_AND_CANADA_COUNTRIES_LAYER_DESCRIPTION;
	public static String USA_AND_CANADA_CITIES_LAYER_NAME;

	// WORLD REGIONS MAP LAYERS
	public static String WORLD_REGIONS_REGIONS_LAYER_NAME;
	public static String WORLD_REGIONS_REGIONS_LAYER_DESCRIPTION;
	public static String WORLD_REGIONS_COUNTRIES_LAYER_NAME;
	public static String WORLD_REGIONS_COUNTRIES_LAYER_DESCRIPTION;
	public static String WORLD_REGIONS_CITIES_LAYER_NAME;

	/**
	 * Four gauge variant keys share the DVT_MOBILE_GAUGE prefix with DVT_MOBILE_GAUGE_AMX but are
	 * independent entries.
	 */
	public static String DVT_MOBILE_GAUGE_DIAL;
	public static String DVT_MOBILE_GAUGE_LED;
	public static String DVT_MOBILE_GAUGE_RATING;
	public static String DVT_MOBILE_GAUGE_STATUS_METER;

	static {
		// initialize resource bundle
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}
}
