/*
 * Builds the single creator presentation for thematic maps once, when the class loads, and hands
 * it out by id. The static initializer calls init, which opens a resource bundle and asks
 * loadBasemapDataNew for one variation per basemap. Each basemap's XML is parsed with DOM and
 * passed to createPresentationVariation. That method turns the mapdef element into a parent
 * variation, and turns each region layer and the first point layer into leaf child variations
 * through createChildPresentationVariation. Display strings come from the bundle through
 * getResource, and thumbnails come from a key-to-path table that getImagesLocations builds lazily.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import lombok.SneakyThrows;

import oracle.adfinternal.view.faces.bi.util.ThematicMapBasemapUtils;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.resource.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationVariation;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ThematicMapPresentationManager
{
  /**
   * Only static members are used; the private constructor prevents instances.
   */
  private ThematicMapPresentationManager()
  {
  }

  /**
   * Presentations keyed by id. Only init writes to it, and it stores one entry under
   * "thematicMapId"; after class initialization it is only read, by getCreatorPresentation.
   */
  private static Map<String, ICreatorPresentation> _presentations = new HashMap<String, ICreatorPresentation>();

  /**
   * Table from thumbnail key to image resource path. It stays null until the first call to
   * getImagesLocations builds it.
   */
  private static Map<String, String> imageMap = null;


  /**
   * Runs once when the class is initialized, so _presentations is already filled before outside
   * code can call getCreatorPresentation. If the bundle cannot be found, getBundle throws and
   * class initialization fails.
   */
  static
  {
    init();
  }

  public static ICreatorPresentation getCreatorPresentation(String id)
  {
    // HashMap.get returns null for an absent key, so any id other than "thematicMapId" yields
    // null.
    return _presentations.get(id);
  }

  /**
   * Initialize the collection
   */
  private synchronized static void init()
  {

    String resBundleClass = "oracle.eclipse.tools.adf.dtrt.vbundle.binding.resource.AMXDataBindingBundle";
    // The bundle is looked up through the class loader of DTRTvBundle rather than the caller's,
    // for the default locale. It supplies the map and layer names that getResource resolves later.
    ResourceBundle rb = ResourceBundle.getBundle(resBundleClass, Locale.getDefault(), DTRTvBundle.class.getClassLoader());

    Map<String, String> properties = new HashMap<String, String>();

    String masterHeader = Messages.THEMATIC_MAP_BASE_MAP;
    String detailHeader = Messages.THEMATIC_MAP_AREA_LAYER;


    // Header labels for the parent (basemap) level and the child (layer) level, taken from
    // Messages constants.
    properties.put("masterHeader", masterHeader);
    properties.put("detailHeader", detailHeader);


    // Holds one variation for each basemap that parsed. It can be shorter than the basemap list,
    // because a failed parse ends loading early.
    List<IPresentationVariation> variations = ThematicMapPresentationManager.loadBasemapDataNew(rb);

    ICreatorPresentation presentation = new CreatorPresentation("thematicMapId", null, properties, variations);
    // Stored under the same id that callers pass to getCreatorPresentation; changing this string
    // without changing the lookup makes it return null.
    _presentations.put("thematicMapId", presentation);
  }

  /**
   * SneakyThrows lets checked exceptions thrown outside the try block escape without a throws
   * clause.
   */
  @SneakyThrows
  private static List<IPresentationVariation> loadBasemapDataNew(ResourceBundle rb)
  {

    String[] basemaps = ThematicMapBasemapUtils.getBasemaps();
    // Starts with zero capacity and grows as variations are appended in basemap order.
    List<IPresentationVariation> _basemaps = new ArrayList<IPresentationVariation>(0);


    for (int i = 0; i < basemaps.length; i++)
    {
      Document doc = null;
      try
      {

        // Try-with-resources closes the stream even when parsing throws.
        try (InputStream is = ThematicMapBasemapUtils.getBasemapAsInputStream(basemaps[i]))
        {
          doc = DTRTvUtil.getDocumentBuilder().parse(is);
        }

      }
      catch (Exception e)
      {
        // Any failure to open or parse a basemap prints the stack trace and ends the whole loop,
        // returning only the basemaps loaded before it. For example, if the third of five basemaps
        // fails, two variations are returned.
        e.printStackTrace();
        return _basemaps;

      }


      // Loading also stops early if no document was produced.
      if (doc == null)
        return _basemaps;

      // The basemap id is passed through and becomes the parent variation's idProperty.
      IPresentationVariation variation = createPresentationVariation(basemaps[i], doc, rb);
      _basemaps.add(variation);
    }

    return _basemaps;
  }

  /**
   * Builds the parent variation for one basemap document. Region layers become children in the
   * order given by the hierarchy element, and the first point layer, if there is one, is appended
   * last.
   */
  private static IPresentationVariation createPresentationVariation(String mapId, Document doc, ResourceBundle rb)
  {
    // get mapdef for basemap properties
    Element mapDef = (Element)doc.getElementsByTagName("mapdef").item(0);

    // create children variations of all hosted maps
    NodeList layers = doc.getElementsByTagName("regionLayer");
    // Region-layer variations keyed by their id, which is stored as quickLayout. If two layers
    // share an id, only the last one is kept.
    HashMap<String, IPresentationVariation> layerMap = new HashMap<String, IPresentationVariation>();

    for (int j = 0; j < layers.getLength(); j++)
    {
      Element element = (Element)layers.item(j);
      IPresentationVariation areaLayers = createChildPresentationVariation("areaLayerItem", element, rb);

      layerMap.put(areaLayers.getProperties().get("quickLayout"), areaLayers);
    }


    List<IPresentationVariation> childVariations = new ArrayList<IPresentationVariation>();

    // Add the layers in the order defined by the hierarchy element
    NodeList hierarchyNodes = doc.getElementsByTagName("hierarchy");
    // Without a hierarchy element no region layers are added at all, because only layers listed
    // there are copied into childVariations. Only the first hierarchy element is read, and
    // getElementsByTagName returns its layer descendants in document order.
    if (hierarchyNodes.getLength() > 0)
    {
      Element hierarchy = (Element)hierarchyNodes.item(0);
      NodeList hierarchyLayers = hierarchy.getElementsByTagName("layer");

      for (int j = 0; j < hierarchyLayers.getLength(); j++)
      {
        Element hierarchyLayer = (Element)hierarchyLayers.item(j);

        // Hierarchy ids with no matching region layer are skipped, and region layers not named in
        // the hierarchy are left out. Example: region layer ids A, B and C with hierarchy entries
        // C, A and X give the children [C, A].
        if (layerMap.get(hierarchyLayer.getAttribute("id")) != null)
          childVariations.add(layerMap.get(hierarchyLayer.getAttribute("id")));
      }
    }


    // add point layer to the list
    NodeList points = doc.getElementsByTagName("pointLayer");
    // Only the first pointLayer is used, and it always comes after the area layers.
    if (points.getLength() > 0)
    {
      Element element = (Element)points.item(0);
      IPresentationVariation pointVariation = createChildPresentationVariation("pointLayerItem", element, rb);

      childVariations.add(pointVariation);
    }

    // create presentation variation of host map
    String name = getResource(rb, mapDef.getAttribute("name"));
    String description = getResource(rb, mapDef.getAttribute("name"));
    String helpText = getResource(rb, mapDef.getAttribute("description"));
    String iconPath = getImageIcon(mapDef.getAttribute("thumbnail"));

    Map<String, String> properties = new HashMap<String, String>();
    // The basemap id is the only property set on the parent variation.
    properties.put("idProperty", mapId);

    return new PresentationVariation(name, description, helpText, iconPath, properties, childVariations);
  }

  /**
   * Creates the child variation.
   *
   * @param layerItemType the layer item type
   * @param element the element
   * @param rb the resource bundle
   * @return the iPresentation variation
   */
  private static IPresentationVariation createChildPresentationVariation(String layerItemType, Element element, ResourceBundle rb)
  {

    // Builds a leaf variation for one layer element. Its strings are resolved the same way as the
    // parent's, and the id attribute is kept raw, without a bundle lookup.
    String name = getResource(rb, element.getAttribute("name"));
    String description = getResource(rb, element.getAttribute("name"));
    String helpHint = getResource(rb, element.getAttribute("description"));
    String id = element.getAttribute("id");
    String image = getImageIcon(element.getAttribute("thumbnail"));

    Map<String, String> properties = new HashMap<String, String>();
    // quickLayout carries the layer id. createPresentationVariation keys its layer map on this
    // value and matches it against the hierarchy layer ids.
    properties.put("quickLayout", id);
    // Receives "areaLayerItem" or "pointLayerItem", as passed by createPresentationVariation.
    properties.put("layerItemType", layerItemType);
    properties.put("showChildVariationDesc", String.valueOf(true));

    // A null child list makes this variation a leaf.
    IPresentationVariation childVariation = new PresentationVariation(name, description, helpHint, image, properties, null);

    return childVariation;
  }

  private static String getImageIcon(String attribute)
  {
    // The thumbnail attribute value is used as the key. Any value not in the table falls back to
    // the placeholder image path below.
    String imageIcon = getImagesLocations().get(attribute);
    if (imageIcon == null)
    {
      return "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/thematicMapNA.png";
    }

    return imageIcon;
  }

  /**
   * Gets the resource.
   *
   * @param rb the resource bundle
   * @param attribute the key
   * @return the resource
   */
  private static String getResource(ResourceBundle rb, String attribute)
  {
    String toReturn = null;
    // A null bundle skips the lookup and goes straight to the fallback.
    if (rb != null)
    {
      try
      {

        // getString throws MissingResourceException for an absent key. It is caught and turned
        // into the fallback below.
        toReturn = rb.getString(attribute);
      }
      catch (MissingResourceException e)
      {
        toReturn = null;
      }
    }

    if (toReturn == null)
    {
      // The fallback text includes the key, so a missing key FOO yields "No Trans for FOO".
      // Untranslated entries therefore stay visible instead of causing an error.
      return "No Trans for " + attribute;
    }
    return toReturn;
  }

  private static Map<String, String> getImagesLocations()
  {
    // Built on first use and reused afterwards. Keys are thumbnail attribute values from the
    // basemap XML, and values are resource paths.
    if (imageMap == null)
    {
      imageMap = new HashMap<String, String>();
      imageMap.put("USA_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/usa_basemap.png");
      imageMap.put("WORLD_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/world_basemap.png");
      imageMap.put("AFRICA_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/africa_basemap.png");
      imageMap.put("ASIA_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/asia_basemap.png");
      imageMap.put("AUSTRALIA_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/australia_basemap.png");
      imageMap.put("EUROPE_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/europe_basemap.png");
      imageMap.put("NORTH_AMERICA_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/n_america_basemap.png");
      imageMap.put("SOUTH_AMERICA_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/s_america_basemap.png");
      imageMap.put("APAC_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/apac_basemap.png");
      imageMap.put("EMEA_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/emea_basemap.png");
      imageMap.put("LATIN_AMERICA_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/latin_america_basemap.png");
      imageMap.put("USA_AND_CANADA_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/us_canada_basemap.png");
      imageMap.put("WORLD_REGIONS_BASEMAP_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/world_regions_basemap.png");


      // Layer thumbnails, grouped by basemap, with one key per country, continent or region, and
      // cities layer.
      imageMap.put("USA_COUNTRY_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/usa_country.png");
      imageMap.put("USA_STATES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/usa_states.png");
      imageMap.put("USA_COUNTIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/usa_counties.png");
      imageMap.put("USA_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/usa_location.png");

      imageMap.put("WORLD_CONTINENTS_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/world_region.png");
      imageMap.put("WORLD_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/world_countries.png");
      imageMap.put("WORLD_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/world_location.png");

      imageMap.put("AFRICA_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/africa_countries.png");
      imageMap.put("AFRICA_CONTINENT_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/africa_continent.png");
      imageMap.put("AFRICA_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/africa_location.png");

      imageMap.put("ASIA_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/asia_countries.png");
      imageMap.put("ASIA_CONTINENT_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/asia_continent.png");
      imageMap.put("ASIA_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/asia_location.png");

      imageMap.put("AUSTRALIA_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/australia_countries.png");
      imageMap.put("AUSTRALIA_CONTINENT_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/australia_continent.png");
      imageMap.put("AUSTRALIA_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/australia_location.png");

      imageMap.put("EUROPE_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/europe_countries.png");
      imageMap.put("EUROPE_CONTINENT_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/europe_continent.png");
      imageMap.put("EUROPE_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/europe_location.png");

      imageMap.put("SOUTH_AMERICA_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/s_america_countries.png");
      imageMap.put("SOUTH_AMERICA_CONTINENT_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/s_america_region.png");
      imageMap.put("SOUTH_AMERICA_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/s_america_location.png");

      imageMap.put("NORTH_AMERICA_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/n_america_countries.png");
      imageMap.put("NORTH_AMERICA_CONTINENT_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/n_america_region.png");
      imageMap.put("NORTH_AMERICA_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/n_america_location.png");

      imageMap.put("APAC_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/apac_countries.png");
      imageMap.put("APAC_REGION_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/apac_region.png");
      imageMap.put("APAC_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/apac_location.png");

      imageMap.put("EMEA_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/emea_countries.png");
      imageMap.put("EMEA_REGION_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/emea_region.png");
      imageMap.put("EMEA_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/emea_location.png");

      imageMap.put("LATIN_AMERICA_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/latin_america_countries.png");
      imageMap.put("LATIN_AMERICA_REGION_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/latin_america_region.png");
      imageMap.put("LATIN_AMERICA_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/latin_america_location.png");

      imageMap.put("USA_AND_CANADA_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/us_canada_countries.png");
      imageMap.put("USA_AND_CANADA_REGION_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/us_canada_region.png");
      imageMap.put("USA_AND_CANADA_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/us_canada_location.png");

      imageMap.put("WORLD_REGIONS_COUNTRIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/world_regions_countries.png");
      imageMap.put("WORLD_REGIONS_REGIONS_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/world_regions_region.png");
      imageMap.put("WORLD_REGIONS_CITIES_LAYER_THUMBNAIL", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/world_regions_location.png");

      // Keys for custom maps. Multi-word region names here have no inner underscore
      // (NORTHAMERICA_CUSTOM, unlike NORTH_AMERICA_ above), so lookups must use this exact
      // spelling.
      imageMap.put("USA_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/usa_custom.png");
      imageMap.put("WORLD_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/world_custom.png");
      imageMap.put("AFRICA_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/africa_custom.png");
      imageMap.put("ASIA_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/asia_custom.png");
      imageMap.put("AUSTRALIA_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/australia_custom.png");
      imageMap.put("EUROPE_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/europe_custom.png");
      imageMap.put("NORTHAMERICA_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/n_america_custom.png");
      imageMap.put("SOUTHAMERICA_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/s_america_custom.png");
      imageMap.put("APAC_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/apac_custom.png");
      imageMap.put("EMEA_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/emea_custom.png");
      imageMap.put("LATINAMERICA_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/latin_america_custom.png");
      imageMap.put("USAANDCANADA_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/us_canada_custom.png");
      imageMap.put("WORLDREGIONS_CUSTOM", "/oracle/adfdtinternal/dvt/datapresdt/patterns/images/tmap/world_regions_custom.png");
    }
    // Later calls skip the build and return the same table instance.
    return imageMap;
  }


}
