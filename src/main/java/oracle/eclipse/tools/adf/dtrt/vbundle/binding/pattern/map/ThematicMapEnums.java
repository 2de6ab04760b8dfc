package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map;

/**
 * Enumerations shared by the thematic map patterns and their options.
 */
public final class ThematicMapEnums {

	/**
	 * Not instantiated; it only holds the nested enums.
	 */
	private ThematicMapEnums() {
	}

	/**
	 * Which kind of data layer the thematic map is bound through.
	 */
	public enum LayerType {
		/** An areaDataLayer nested in an areaLayer. */
		AREA,
		/** A pointDataLayer directly under the thematicMap, applying to all area layers. */
		POINT,
		/** A pointDataLayer nested in a named areaLayer. */
		AREA_THEN_POINT,
		/** A custom area layer. */
		CUSTOM
	}

	/**
	 * Which element a CUSTOM layer is created on.
	 */
	public enum NodeType {
		/** The thematicMap element itself; a customAreaLayer is added beneath it. */
		THEMATIC_MAP,
		/** An existing data layer element, bound in place. */
		DATA_LAYER
	}
}
