package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

/**
 * Options for the thematic map patterns: the base map and area layer, which data layer kind is
 * bound, and the attributes (names, not EL) used for area and point locations.
 */
public class ThematicMapOptions extends PatternOptions {

	private String baseName;
	private String areaLayerName;
	/**
	 * Null until set, meaning no layer kind has been chosen.
	 */
	private ThematicMapEnums.LayerType selectedLayerType;
	private ThematicMapEnums.NodeType createNodeType;
	/**
	 * When true a point layer sits directly under the map and applies to every area layer.
	 */
	private boolean applyToAllLayers;
	private boolean isMasterRow;
	/**
	 * This is an attribute name, not EL; null until set.
	 */
	private String areaLocation;
	/**
	 * When true the point location is a city name (pointLocation); otherwise longitude and
	 * latitude are used.
	 */
	private boolean citySelected;
	/**
	 * Read together with citySelected: the city name is used when it is true, and longitude and
	 * latitude when it is false.
	 */
	private String pointLocation;
	private String longitude;
	private String latitude;

	public String getBaseName() {
		return baseName;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public String getAreaLayerName() {
		return areaLayerName;
	}

	public void setAreaLayerName(String areaLayerName) {
		this.areaLayerName = areaLayerName;
	}

	public ThematicMapEnums.LayerType getSelectedLayerType() {
		return selectedLayerType;
	}

	public void setSelectedLayerType(ThematicMapEnums.LayerType selectedLayerType) {
		this.selectedLayerType = selectedLayerType;
	}

	public ThematicMapEnums.NodeType getCreateNodeType() {
		return createNodeType;
	}

	public boolean isApplyToAllLayers() {
		return applyToAllLayers;
	}

	/**
	 * Describes the same placement as LayerType.POINT. Setting one does not update the other.
	 */
	public void setApplyToAllLayers(boolean applyToAllLayers) {
		this.applyToAllLayers = applyToAllLayers;
	}

	public boolean isMasterRow() {
		return isMasterRow;
	}

	/**
	 * Writes the field that isMasterRow reads.
	 */
	public void setMasterRow(boolean rowAsMaster) {
		this.isMasterRow = rowAsMaster;
	}

	public String getAreaLocation() {
		return areaLocation;
	}

	public void setAreaLocation(String areaLocation) {
		this.areaLocation = areaLocation;
	}

	public boolean isCitySelected() {
		return citySelected;
	}

	public void setCitySelected(boolean citySelected) {
		this.citySelected = citySelected;
	}

	public String getPointLocation() {
		return pointLocation;
	}

	public void setPointLocation(String pointLocation) {
		this.pointLocation = pointLocation;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
