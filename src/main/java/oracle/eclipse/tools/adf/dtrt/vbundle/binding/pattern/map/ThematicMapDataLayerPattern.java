/*
 * Writes and reads back the XML and control binding for a thematic map. bind takes a single bind
 * root, which is either a thematicMap element or a data layer inside one. It sets basemap and
 * areaLayer attributes and finds or creates the data layer for the selected layer type. It then
 * replaces the control binding with a hierarchy binding whose single node definition lists the
 * provider definition's attribute names. Last, it fills the selection, value, var and location
 * attributes on that layer. generateOptions runs the other way: it climbs to the enclosing
 * thematicMap and reads those same elements and attributes back into a ThematicMapOptions.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map;

import java.util.Collection;
import java.util.List;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXThematicMapModelProvider;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Pattern bind to dataLayer element, contextually appropriate elements are
 * created and filled in where necessary to satisfy requirements of coupling
 * with parent elements.
 *
 */
public class ThematicMapDataLayerPattern extends BasePattern<ThematicMapOptions> {

	/**
	 * Matched by local name only: the bind-root test in bind also checks the namespace, but the
	 * ancestor search in getThematicMapElment accepts any namespace.
	 */
	private static final String THEMATIC_MAP = "thematicMap";
	

	@Override
	public BinderResult bind(BinderParams<ThematicMapOptions> params) {
		ThematicMapOptions opts = params.getOptions();
		if (opts == null) {
			return BinderResult.NO_BINDER;
		}
		
		Element thematicMapElement = null;
		Element dataLayerElement = null;		
		
		Element bindElement = getSingleBindRoot(params.getBindRoots());
		
		// If the binding element is thematicMap
		if ("http://xmlns.oracle.com/adf/mf/amx/dvt".equals(bindElement.getNamespaceURI()) && 
			THEMATIC_MAP.equals(bindElement.getLocalName())) {
			thematicMapElement = bindElement;
			configureThematicMapXMLElement(thematicMapElement, params);
			// Can be null on a map with no data layer yet; configureBindings then skips deleting
			// an old binding but still requests the control object.
			Element valueElement = getElementHavingValue(thematicMapElement);
			configureBindings(valueElement, params);
			dataLayerElement = configureDataLayer(
				thematicMapElement	, params);
		}
		else {
			dataLayerElement = bindElement;
			thematicMapElement = getThematicMapElment(dataLayerElement);
			if (thematicMapElement != null) {
				configureThematicMapXMLElement(thematicMapElement, params);
			}
			configureBindings(dataLayerElement, params);
		}
			
		// Runs last, so selection, value and location attributes land on whichever layer
		// configureDataLayer or the root chose; CUSTOM layers receive no location configuration.
		configureDataLayerXMLElement(opts.getSelectedLayerType(), dataLayerElement, params);			
		return BinderResult.OK;
	}
	
	/**
	 * basemap is always written; an areaLayer carrying the chosen layer name is only ensured for
	 * AREA and AREA_THEN_POINT, because plain POINT may sit directly under the map.
	 */
	protected void configureThematicMapXMLElement(Element thematicMap, 
				BinderParams<ThematicMapOptions> params) {
		ThematicMapOptions opts = params.getOptions();
		thematicMap.setAttributeNS(null, "basemap", opts.getBaseName());
		if (opts.getSelectedLayerType() == ThematicMapEnums.LayerType.AREA ||
			opts.getSelectedLayerType() == ThematicMapEnums.LayerType.AREA_THEN_POINT) {
				Element areaLayer = 
					CommonDVTBinderHelper.findOrCreateElement(thematicMap, "areaLayer");
				areaLayer.setAttributeNS(null, "layer", opts.getAreaLayerName());
		}
	}
	
	/**
	 * Chooses where the data layer lives by layer type. AREA puts an areaDataLayer under the
	 * areaLayer whose layer attribute matches the options. POINT and AREA_THEN_POINT put a
	 * pointDataLayer under the map itself when applyToAllLayers is set, otherwise under the named
	 * areaLayer, created if absent. For example, POINT with applyToAllLayers on a map with no
	 * areaLayer creates pointDataLayer under thematicMap, and findOrAddAtLeastOneAreaLayer then
	 * adds an areaLayer there too. CUSTOM yields a customAreaLayer, or the passed element itself
	 * for DATA_LAYER; any other combination returns null.
	 */
	protected Element configureDataLayer(Element thematicmap, 
						BinderParams<ThematicMapOptions> params) {
		ThematicMapOptions opts = params.getOptions();
		Element dataLayer = null;
		if (opts.getSelectedLayerType()==
				ThematicMapEnums.LayerType.AREA)	{
			Element areaLayer = 
				getAreaLayer(thematicmap, opts.getAreaLayerName());
			dataLayer = CommonDVTBinderHelper.findOrCreateElement(areaLayer, "areaDataLayer");	
		} 
			
		else if (opts.getSelectedLayerType()==
			ThematicMapEnums.LayerType.POINT ||				
			opts.getSelectedLayerType()==
				ThematicMapEnums.LayerType.AREA_THEN_POINT) {
			Element pointDataLayerParent = null;
			if (opts.isApplyToAllLayers()) {
				pointDataLayerParent = thematicmap;
			}
			else {
				pointDataLayerParent = 
					getAreaLayer(thematicmap, opts.getAreaLayerName());
				if (pointDataLayerParent == null) {
					pointDataLayerParent = 
						CommonDVTBinderHelper.findOrCreateElement(thematicmap, "areaLayer");
					pointDataLayerParent.setAttributeNS(null, 
							 "layer", opts.getAreaLayerName());
				} 
			} 
			dataLayer = 
				CommonDVTBinderHelper.findOrCreateElement(pointDataLayerParent, "pointDataLayer");
			// Checked after the point layer exists; when the parent is the named areaLayer it
			// already counts, so nothing more is added.
			findOrAddAtLeastOneAreaLayer(pointDataLayerParent, thematicmap, params);
		}
		else if (opts.getSelectedLayerType() ==
			ThematicMapEnums.LayerType.CUSTOM) {
			if (opts.getCreateNodeType() ==
				ThematicMapEnums.NodeType.THEMATIC_MAP) {
				dataLayer = CommonDVTBinderHelper.findOrCreateElement(thematicmap, "customAreaLayer");
			} else if (opts.getCreateNodeType() == 
				ThematicMapEnums.NodeType.DATA_LAYER) {
				dataLayer = thematicmap;
			}
		}
		return dataLayer;
	}
	
	/**
	 * Dispatch mirrors the layer-type split in configureDataLayer; POINT and AREA_THEN_POINT share
	 * the point writer because both end in a pointDataLayer.
	 */
	private void configureDataLayerXMLElement(
		ThematicMapEnums.LayerType selectedLayerType, Element dataLayerElement,	
		BinderParams<ThematicMapOptions> params) {
		
		if (selectedLayerType == ThematicMapEnums.LayerType.AREA) {
			configureAreaDataLayerXMLElement(
				dataLayerElement, params);
		}
		else if (selectedLayerType == 
					ThematicMapEnums.LayerType.POINT || 
				selectedLayerType== 
					ThematicMapEnums.LayerType.AREA_THEN_POINT) {
			configurePointDataLayerXMLElement(
				dataLayerElement, params);
		}
	}

	/**
	 * Does nothing unless the provider is an AMXThematicMapModelProvider. The first areaLocation
	 * descendant is reused; otherwise one is built with an area child. Either way, value and var
	 * are written before the name expression is built.
	 */
	protected void configureAreaDataLayerXMLElement(Element areaDataLayer, 
				BinderParams<ThematicMapOptions> params) {
		ThematicMapOptions options = params.getOptions();
		ModelProvider modelProvider = params.getModelProvider();		
		Element areaLocation = null;
		if (modelProvider instanceof AMXThematicMapModelProvider) {
			AMXThematicMapModelProvider map = 
				(AMXThematicMapModelProvider) modelProvider;
			configureMasterRow(params, areaDataLayer, map);
			
			NodeList nl = areaDataLayer.getElementsByTagNameNS(
					"http://xmlns.oracle.com/adf/mf/amx/dvt", "areaLocation");
			if (nl.getLength() > 0) {
				areaLocation = (Element) nl.item(0);
			}
			if (areaLocation == null) {
				areaLocation = 
					CommonDVTBinderHelper.findOrCreateElement(areaDataLayer, "areaLocation");
				// Placeholder only; the name is always overwritten below once the var is known.
				areaLocation.setAttributeNS(null, "name","");
				CommonDVTBinderHelper.findOrCreateElement(areaLocation, "area");
				
				configureValue(params, areaDataLayer, map);
				configureVar(params, areaDataLayer, "row");
			}
			else {
				configureValue(params, areaDataLayer, map);
				configureVar(params, areaDataLayer, "row");	
			}
				
			// Reads var back after configureVar, so the expression is built against "row" rather
			// than any earlier var.
			String elValue = 
				CommonDVTBinderHelper.getExpressionAttributeName(
						options.getAreaLocation(), 
						areaDataLayer.getAttribute("var"),
						CommonDVTBinderHelper.getStructuredDefinition(
							params.getModelProvider()));
			areaLocation.setAttributeNS(null, "name", elValue);
		}
	}
	
	/**
	 * Same flow as the area writer, but the point location has two exclusive forms. City selection
	 * writes type pointName plus a pointName expression and drops pointX/pointY. Otherwise it
	 * writes type pointXY, with longitude in pointX and latitude in pointY, and drops pointName.
	 * This leaves only the attributes that populateOptionsFromPointLocationElement reads for that
	 * type.
	 */
	protected void configurePointDataLayerXMLElement(Element pointDataLayer, 
				BinderParams<ThematicMapOptions> params) {	
		ThematicMapOptions options = params.getOptions();
		Element pointLocation = null;		

		ModelProvider modelProvider = params.getModelProvider();
		if (modelProvider instanceof AMXThematicMapModelProvider) {
			AMXThematicMapModelProvider map = 
				(AMXThematicMapModelProvider) modelProvider;
			configureMasterRow(params, pointDataLayer, map);
			
			NodeList nl = 
				pointDataLayer.getElementsByTagNameNS(
					"http://xmlns.oracle.com/adf/mf/amx/dvt", "pointLocation");
			if (nl.getLength() > 0) {
				pointLocation = (Element) nl.item(0);
			}
			if (pointLocation == null) {
				pointLocation = 
					CommonDVTBinderHelper.findOrCreateElement(pointDataLayer, "pointLocation");
				CommonDVTBinderHelper.findOrCreateElement(pointLocation, "marker");
				configureValue(params, pointDataLayer, map);
				configureVar(params, pointDataLayer, "row");
			}
			else {
				configureValue(params, pointDataLayer, map);
				configureVar(params, pointDataLayer, "row");	
			}
			
			String var = pointDataLayer.getAttribute("var");
			if (options.isCitySelected()) {
				pointLocation.setAttributeNS(null, "type", "pointName");
				String elValue = 
					CommonDVTBinderHelper.getExpressionAttributeName(
							options.getPointLocation(), 
							var,
							CommonDVTBinderHelper.getStructuredDefinition(
								params.getModelProvider()));
				pointLocation.setAttributeNS(null, "pointName", elValue);
				pointLocation.removeAttributeNS(null, "pointX");
				pointLocation.removeAttributeNS(null, "pointY");
			} else {
				pointLocation.setAttributeNS(null, "type", "pointXY");
				String longitudeELValue = 
					CommonDVTBinderHelper.getExpressionAttributeName(
						options.getLongitude(), var,
						CommonDVTBinderHelper.getStructuredDefinition(
							params.getModelProvider()));
				pointLocation.setAttributeNS(null, "pointX", longitudeELValue);
				String latitudeELValue = 
					CommonDVTBinderHelper.getExpressionAttributeName(
						options.getLatitude(), var,
						CommonDVTBinderHelper.getStructuredDefinition(
							params.getModelProvider()));
				pointLocation.setAttributeNS(null, "pointY", latitudeELValue);
				pointLocation.removeAttributeNS(null, "pointName");			
			}
		}
	}
	
	/**
	 * With master row on, the three selection attributes come from the provider, with
	 * dataSelection fixed to "single". A null provider then changes nothing. With it off, all
	 * three are removed. populateOptionsFromDataLayer sets masterRow back only when all three are
	 * present and dataSelection is "single".
	 */
	protected void configureMasterRow(BinderParams<ThematicMapOptions> params, 
				Element dataLayer, AMXThematicMapModelProvider provider) {	
		ThematicMapOptions opts = params.getOptions();
		if (opts.isMasterRow()) {
			if (provider != null) {
				dataLayer.setAttributeNS(null, "dataSelection", 
						"single");
				dataLayer.setAttributeNS(null, "selectedRowKeys", 
						provider.getSelectedRowKeysExpression());		
				dataLayer.setAttributeNS(null, "selectionListener", 
						provider.getSelectionListenerExpression());
			}
		} 
		else {				
			dataLayer.removeAttributeNS(null, "dataSelection");
			dataLayer.removeAttributeNS(null, "selectedRowKeys");		
			dataLayer.removeAttributeNS(null, "selectionListener");
		}		
	}
	
	/**
	 * Callers in this class always pass "row"; later expressions and reads depend on this
	 * attribute.
	 */
	protected void configureVar(BinderParams<ThematicMapOptions> params, 
				Element dataLayer, String rowvar) {
		dataLayer.setAttributeNS(null, "var", rowvar);		
	}
	
	/**
	 * A null provider leaves any existing value attribute in place.
	 */
	protected void configureValue(BinderParams<ThematicMapOptions> params, 
			Element dataLayer, AMXThematicMapModelProvider provider) {
		if (provider != null) {
			dataLayer.setAttributeNS(null, "value", 
					provider.getValueExpression());
		}			
	}
	
	/**
	 * Searches all namespaced areaLayer descendants in document order and returns the first whose
	 * layer attribute equals the name. A null name or no match gives null.
	 */
	private Element getAreaLayer(Element parentElement, String areaLayerName) {
		if (areaLayerName == null) {
			return null;
		}

		NodeList areaLayers = 
			parentElement.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "areaLayer");
		
		for (int i=0;i<areaLayers.getLength(); i++) {			
			Element areaLayer = (Element) areaLayers.item(i);
			if (areaLayerName.equals(areaLayer.getAttribute("layer"))) {
				return areaLayer;
			}
		}
		return null;
	}
	
	/**
	 * Counts areaLayer elements anywhere under the map, not just under parent, and adds one under
	 * parent only when the count is zero.
	 */
	private void findOrAddAtLeastOneAreaLayer(Element parent, Element thematicMap, 
			BinderParams<ThematicMapOptions> params) {
		ThematicMapOptions opts = params.getOptions();
		NodeList areaLayerList = thematicMap.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "areaLayer");
		if (areaLayerList.getLength() == 0) {
			Element areaLayer = 
				CommonDVTBinderHelper.findOrCreateElement(parent, "areaLayer");
			areaLayer.setAttributeNS(null, "layer", opts.getAreaLayerName());
		}		
	}
	
	@Override
	public CreatorResult create(CreatorParams<ThematicMapOptions> params) {
		return null;
	}
	
	@Override
	public ThematicMapOptions createOptions(CreatorParams<ThematicMapOptions> params) {
		return new ThematicMapOptions();
	}
	
	/**
	 * The search starts at the root's parent, so a root that is itself an un-nested thematicMap
	 * yields null options rather than defaults.
	 */
	@Override
	public ThematicMapOptions generateOptions(BinderParams<ThematicMapOptions> params) {
		Element dataLayerElement = getSingleBindRoot(params.getBindRoots());
		ThematicMapOptions options = createOptions(params);

		Element thematicMapElement = getThematicMapElment(dataLayerElement);	
		if (thematicMapElement == null) {
			return null;
		}
		populateOptions(params, options, thematicMapElement);
		return options;
	}

	/**
	 * Recurses upward until a thematicMap-named element is found. A parent that is not an element,
	 * such as the Document, or a missing parent ends the search with null.
	 */
	private Element getThematicMapElment(Element dataLayerElement) {
		Node parent = dataLayerElement.getParentNode();
		if (parent== null) {
			return null;
		}

		if (parent.getNodeType() == Node.ELEMENT_NODE) {
			if (THEMATIC_MAP.equals(parent.getLocalName())) {
				return (Element) parent;
			}
			return getThematicMapElment((Element) parent);
		}
		else {
			return null;
		}
	}

	/**
	 * Only direct element children are examined, and the first one fixes the primary layout. If it
	 * is an areaLayer, its areaDataLayer gives AREA and its pointDataLayer gives AREA_THEN_POINT
	 * with applyToAllLayers false, the later check winning if both exist. If it is a bare
	 * pointDataLayer, the result is POINT with applyToAllLayers true. Later children can upgrade
	 * this: a pointDataLayer gives AREA_THEN_POINT with applyToAllLayers true, and an areaLayer
	 * overwrites the layer name. For example, children [areaLayer A holding areaDataLayer,
	 * pointDataLayer] yield AREA, then AREA_THEN_POINT with applyToAllLayers true.
	 */
	protected void populateOptions(
			BinderParams<ThematicMapOptions> params,
			ThematicMapOptions options, 
			Element thematicMapElement) {
		String baseName = thematicMapElement.getAttribute("basemap");
		// An absent or empty basemap keeps the default from createOptions.
		if (baseName != null && !baseName.isEmpty()) {
			options.setBaseName(baseName);
		}

		NodeList nl = thematicMapElement.getChildNodes();
		boolean level1NodeFound = false;
		for (int i=0; i<nl.getLength(); i++) { 
			Node node = nl.item(i); 
			// Whitespace text nodes are skipped, so they never count as the first child.
			if (node instanceof Element) {
				Element element = (Element) node;
				// The thematic map might contain
				// two area layer elements, having the
				// same layer name -- one with area data layer
				// and one having point data layer. 
				if (!level1NodeFound) {
					level1NodeFound = true;
					if ("areaLayer".equals(element.getLocalName())) {
						String areaLayerName = element.getAttribute("layer");
						if (areaLayerName != null && !areaLayerName.isEmpty()) {
							options.setAreaLayerName(areaLayerName);
						}
						Element areaDataLayer = 
							CommonDVTBinderHelper.getExistingElement(
									element, "areaDataLayer");
						if (areaDataLayer != null) {
							options.setSelectedLayerType(ThematicMapEnums.LayerType.AREA);
							populateOptionsFromDataLayer(areaDataLayer, options, ThematicMapEnums.LayerType.AREA);
						}
						Element pointDataLayer = 
							CommonDVTBinderHelper.getExistingElement(element, "pointDataLayer");
						if (pointDataLayer != null) {
							options.setSelectedLayerType(ThematicMapEnums.LayerType.AREA_THEN_POINT);
							options.setApplyToAllLayers(false);
							populateOptionsFromDataLayer(pointDataLayer, options, ThematicMapEnums.LayerType.AREA_THEN_POINT);
						}
					}
					
					if ("pointDataLayer".equals(element.getLocalName())) {
						options.setSelectedLayerType(ThematicMapEnums.LayerType.POINT);
						options.setApplyToAllLayers(true);
						populateOptionsFromDataLayer(element, options, ThematicMapEnums.LayerType.POINT);
					}
				}
				else if (level1NodeFound) {
					if ("pointDataLayer".equals(element.getLocalName())) {
						options.setSelectedLayerType(ThematicMapEnums.LayerType.AREA_THEN_POINT);
						options.setApplyToAllLayers(true);
						populateOptionsFromDataLayer(element, options, ThematicMapEnums.LayerType.AREA_THEN_POINT);
					}
					
					if ("areaLayer".equals(element.getLocalName())) {
						String areaLayerName = element.getAttribute("layer");
						// Unlike the first-child case, an empty layer attribute here still
						// replaces the name.
						options.setAreaLayerName(areaLayerName);
					}
				}
			}
		}
	}

	private void populateOptionsFromDataLayer(Element dataLayer, ThematicMapOptions options,
		ThematicMapEnums.LayerType layerType) {
		// Requires all three selection attributes plus dataSelection equal to "single"; any
		// missing one reads as not master.
		boolean isRowAsMaster = dataLayer.hasAttribute("selectionListener") &&
			dataLayer.hasAttribute("selectedRowKeys") &&
			dataLayer.hasAttribute("dataSelection") &&
			dataLayer.getAttribute("dataSelection").equals("single");		
		
		options.setMasterRow(isRowAsMaster);
		// Kept so EL expressions such as those written by the writers can be stripped back to bare
		// attribute names.
		String var = dataLayer.getAttribute("var");
		
		if (layerType == ThematicMapEnums.LayerType.AREA) {
			Element areaLocationElement = 
				CommonDVTBinderHelper.getExistingElement(dataLayer, "areaLocation");
			if (areaLocationElement != null) {
				populateOptionsFromAreaLocationElement(areaLocationElement, options, var);
			}
		}
		else if (layerType == ThematicMapEnums.LayerType.POINT || layerType == ThematicMapEnums.LayerType.AREA_THEN_POINT) {
			Element pointLocationElement = 
				CommonDVTBinderHelper.getExistingElement(dataLayer, "pointLocation");
			if (pointLocationElement != null) {
				populateOptionsFromPointLocationElement(pointLocationElement, options, var);
			}
		}
		
	}

	/**
	 * A type other than pointName or pointXY, including a missing one, leaves the point options
	 * unchanged.
	 */
	private void populateOptionsFromPointLocationElement(
		Element pointLocationElement, ThematicMapOptions options, String var) {
		if (pointLocationElement != null) {
			String type = pointLocationElement.getAttribute("type");

			if ("pointName".equals(type)) {
				options.setCitySelected(true);
				String pointNameELVal = 
					pointLocationElement.getAttribute("pointName");
				String pointName = 
					CommonDVTBinderHelper.getAttrNameFromEL(pointNameELVal, var);
				options.setPointLocation(pointName);
			} else if ("pointXY".equals(type)) {
				options.setCitySelected(false);
				String longitudeELVal = 
						pointLocationElement.getAttribute("pointX");
				String longitude = 
					CommonDVTBinderHelper.getAttrNameFromEL(longitudeELVal, var);
				options.setLongitude(longitude);
				String latitudeELVal = 
						pointLocationElement.getAttribute("pointY");
				String latitude = 
					CommonDVTBinderHelper.getAttrNameFromEL(latitudeELVal, var);
				options.setLatitude(latitude);

			}
		}
	}

	/**
	 * Reverses the area writer: the EL in name is reduced to an attribute name using the layer's
	 * var.
	 */
	private void populateOptionsFromAreaLocationElement(
			Element areaLocationElement, ThematicMapOptions options, 
			String var) {
		String areaLocationName = areaLocationElement.getAttribute("name");
		String areaLocation = 
			CommonDVTBinderHelper.getAttrNameFromEL(areaLocationName, var);
		options.setAreaLocation(areaLocation);
	}

	/**
	 * Any binding already on the given element is removed first, so rebinding does not stack
	 * bindings. The provider is then cast to AMXThematicMapModelProvider without a check, and its
	 * control object is requested with true. Only a CtrlHier receives the node definitions from
	 * getAllRules.
	 */
	protected void configureBindings(Element dataLayer, BinderParams<ThematicMapOptions> params) {
		CtrlValue ctrlObject = null;
		if (dataLayer != null) {
			ctrlObject = CommonBinderHelper.getExistingBinding(dataLayer, params);	
			if (ctrlObject != null) {
				DvtPatternOptionsUtils.safeDeleteBindingOnly(dataLayer, params);
			}
		}
		
		ctrlObject = ((AMXThematicMapModelProvider)params.getModelProvider()).getCtrlObject(true);

		if (ctrlObject instanceof CtrlHier) {
			CtrlHier ctrlHier = (CtrlHier) ctrlObject;
			CtrlHierTypeBinding[] newRules = getAllRules(ctrlHier, params); 
			// The null test inside the loop condition lets getAllRules overrides return null
			// without failing.
			for (int i=0; newRules!=null && i<newRules.length; i++) {
				ctrlHier.appendChild(newRules[i]);	
			}
		}
		
	}

	/**
	 * Precedence: areaDataLayer, then pointDataLayer, both looked up under the areaLayer from
	 * getExistingElement, then a pointDataLayer directly under the map. If none exists, null is
	 * returned.
	 */
	public static Element getElementHavingValue(Element thematicMap) {
		Element areaLayer = CommonDVTBinderHelper.getExistingElement(thematicMap, "areaLayer");
		if (areaLayer != null) {
			Element areaDataLayer = CommonDVTBinderHelper.getExistingElement(
				areaLayer, "areaDataLayer");
			if (areaDataLayer != null) {
				return areaDataLayer;
			}

			Element pointDataLayer = CommonDVTBinderHelper.getExistingElement(
				areaLayer, "pointDataLayer");
			if (pointDataLayer != null) {
				return pointDataLayer;
			}
		}

		Element pointDataLayer = CommonDVTBinderHelper.getExistingElement(
			thematicMap, "pointDataLayer");
		if (pointDataLayer != null) {
			return pointDataLayer;
		}
		return null;
	}
	
	/**
	 * Builds exactly one node definition. Its element is created in the uimodel namespace and
	 * initialized through the binding's transaction manager. Its view definition is the iterator
	 * definition's full name, and its type binding name is the control id plus "0", e.g. "map1"
	 * gives "map10".
	 */
	protected CtrlHierTypeBinding[] getAllRules(CtrlHier binding, BinderParams<ThematicMapOptions> params) {
		
		CtrlHierTypeBinding newRule = 
			binding.createJUDTCtrlHierTypeBindingClass();
		
		Element rootElement = binding.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adfm/uimodel", "nodeDefinition");
		newRule.initializeFromElement(binding.getTransactionManager(), rootElement);
		
		String ctrlBindingId = binding.getId();
		StructureDefinition sd = binding.getIteratorBinding().getDefinition();
		newRule.setViewDefName(sd.getFullName());
		newRule.setTypebindingName(ctrlBindingId+"0");
		
		Collection<String> usedAttributes = 
			getAllCurrentlyUsedAttributeNames(params); 
		// The presized array is filled by toArray, so its length equals the collection size.
		String[] attrNames = new String[usedAttributes.size()];
		newRule.setAttrNames(usedAttributes.toArray(attrNames));
		
		return new CtrlHierTypeBinding[] {newRule};	
	}

	/*
	 * Returns all attribute names of the model provider's definition.
	 */
	protected Collection<String> getAllCurrentlyUsedAttributeNames(BinderParams<ThematicMapOptions> params) {
    // The list goes straight into setAttrNames in getAllRules, so the node definition covers the
    // whole definition, not just attributes referenced by the location options.
    List<String> allAttrNames = 
    	CommonBinderHelper.getAttributeDefNames(
    			CommonDVTBinderHelper.getDefinition
    			(params.getModelProvider()));
    return allAttrNames;
  }
	
}
