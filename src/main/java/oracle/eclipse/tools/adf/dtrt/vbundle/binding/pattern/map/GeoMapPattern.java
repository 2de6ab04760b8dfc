/*
 * Creates and rebinds a geographic map element in a page. create emits a map holding a point data
 * layer. bind rebuilds the control binding and then writes selection, value, var and
 * point-location attributes onto that layer, and generateOptions reads those same attributes back
 * into a GeoMapOptions. The var name, defaulting to row, is shared by configureVar and
 * configurePointLocation, which build expressions on it. When the environment context is an
 * IDTRTManager, bind also adds missing map properties to the application configuration.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXGeoMapModelProvider;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ADFConfigElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ADFPropertyChildElement;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Creates an instance of the geographicMap component in the view page.
 *
 */
public class GeoMapPattern extends BasePattern<GeoMapOptions> {

    /**
     * Builds the markup in a fragment owned by the target document so the caller can insert it;
     * only the map and its data layer are made here, and the rest of the attributes are written by
     * bind.
     */
    public CreatorResult create(CreatorParams<GeoMapOptions> params) {
        Document document = params.getOwnerDocument();
        DocumentFragment fragment =
            document.createDocumentFragment();
        Element geoMap =
            document.createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt",
                                     getLocalName());
        fragment.appendChild(geoMap);
        
        //Add point data layer
        appendPointDataLayer(geoMap, params);
        
        return new CreatorResult(fragment);
    }

    private void appendPointDataLayer(Element geoMap,
                                      CreatorParams<GeoMapOptions> params) {
        
        Element pointDataLayer =
            geoMap.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt",
                                                      "pointDataLayer");
        // The value expression is set only for the geographic map provider kind; any other
        // provider leaves the layer without a value attribute.
        if (params.getModelProvider() instanceof AMXGeoMapModelProvider) {
            final AMXGeoMapModelProvider geoMapModelProvider = 
                (AMXGeoMapModelProvider)params.getModelProvider();
            pointDataLayer.setAttribute("value",
                                        geoMapModelProvider.getValueExpression());
        }
        geoMap.appendChild(pointDataLayer);
    }

    protected String getLocalName() {
        return "geographicMap";
    }

    /**
     * The binding is rebuilt first, then the layer's attributes are written; findOrCreateElement
     * supplies a data layer when the map has none.
     */
    public BinderResult bind(BinderParams<GeoMapOptions> params) {
        Element geoMapElement =
            getSingleBindRoot(params.getBindRoots());
        configureBindings(geoMapElement,
                          params);
        
        Element dataLayer =
            CommonDVTBinderHelper.findOrCreateElement(geoMapElement,
                                                      "pointDataLayer");

        ModelProvider modelProvider = params.getModelProvider();
        if (modelProvider instanceof AMXGeoMapModelProvider) {
            final AMXGeoMapModelProvider amxGeoMapModelProvider =
                (AMXGeoMapModelProvider)modelProvider;
            configureMaserRow(params,
                              dataLayer,
                              amxGeoMapModelProvider);
            configureValue(params,
                           dataLayer,
                           amxGeoMapModelProvider);
        }
        
        // An existing var is kept so expressions already in the page keep matching; DOM
        // getAttribute gives an empty string for a missing attribute, which this check turns into
        // row.
        String var = dataLayer.getAttribute("var");
        if(var == null || var.length() == 0){
            var = "row";
        }
        configureVar(params,
                     dataLayer,
                     var);
        
        configurePointLocation(params,
                               dataLayer,
                               var);

        configureADFConfigMapProperties(params);
        
        return BinderResult.OK;
    }
    
    /**
     * Adds only the map properties that are absent, in the fixed order the LinkedHashMap keeps, so
     * values already set are never overwritten. For example, if only mapProvider is present, the
     * other three keys are added and mapProvider is untouched. Nothing is added when the
     * environment is not an IDTRTManager, when no configuration element is returned, or when the
     * properties map is null.
     */
    protected void configureADFConfigMapProperties(BinderParams<GeoMapOptions> params){
        //If the Environment Context has IDTRTManager then get the ADFConfig element
        Object envContext = params.getDtContext().getEnvironmentContext();
        if (envContext instanceof IDTRTManager) {
            IDTRTManager dtrtManager = (IDTRTManager)envContext;
            ADFConfigElement adfConfigElement = dtrtManager.getADFConfigElement(false);
            if (adfConfigElement != null) {
                ADFPropertyChildElement adfPropertyChildElement = adfConfigElement.getADFPropertiesChildObject(true);
                Map<String, String> properties = adfPropertyChildElement.getChildProperties();
                Map<String, String> propertiesToSet = new LinkedHashMap<String, String>();
                if (properties != null) {
                    if (!properties.containsKey("mapProvider")) {
                        propertiesToSet.put("mapProvider", "googleMaps");
                    }
                    if (!properties.containsKey("geoMapKey")) {
                        propertiesToSet.put("geoMapKey", "");
                    }
                    if (!properties.containsKey("mapViewerUrl")) {
                        propertiesToSet.put("mapViewerUrl", "http://elocation.oracle.com/mapviewer");
                    }
                    if (!properties.containsKey("baseMap")) {
                        propertiesToSet.put("baseMap", "ELOCATION_MERCATOR.WORLD_MAP");
                    }
                    adfPropertyChildElement.addProperties(propertiesToSet);
                }
            }
        }
    }


    protected void configureVar(BinderParams<GeoMapOptions> params, Element dataLayer,
                                String var) {
        //configure var attribute
        dataLayer.setAttributeNS(null, "var",
                                 var);
    }

    /**
     * A null provider leaves any existing value attribute in place.
     */
    protected void configureValue(BinderParams<GeoMapOptions> params,
                                  Element dataLayer,
                                  AMXGeoMapModelProvider modelProvider) {
        if (modelProvider != null) {
            //configure value attribute
            dataLayer.setAttributeNS(null, "value",
                                     modelProvider.getValueExpression());
        }
    }
    
    /**
     * Makes sure the layer has a pointLocation holding a marker, and gives the marker a
     * view-unique id only when it has none, so rebinding keeps the same id. The address and X/Y
     * forms exclude each other: the chosen form's attributes are written as expressions over var
     * and the other form's attributes are removed. type then records which form is in use so
     * populateOptions can read it back.
     */
    protected void configurePointLocation(BinderParams<GeoMapOptions> params,
                                          Element dataLayer, String var) {
        //configure location
        GeoMapOptions options = params.getOptions();
        //generate the unique id for the associated marker tag
        ADFDesignTimeContext dtContext = params.getDtContext();
        Element pointLocation =
            CommonDVTBinderHelper.findOrCreateElement(dataLayer,
                                                      "pointLocation");
        Element marker =
            CommonDVTBinderHelper.findOrCreateElement(pointLocation,
                                                      "marker");
        if ((marker != null) && (!marker.hasAttributeNS(null, "id"))) {
            String id = dtContext.generateUniqueIdForView("mrk");
            marker.setAttributeNS(null, "id", id);
        }
        String type;
        // The structure definition from the model provider is passed with each attribute name so
        // the helper can build the expression against the bound data.
        if (options.isAddressSelected()) {
            //get the EL for the address tag and remove pointX/pointY
            type = "address";
            pointLocation.removeAttributeNS(null, "pointX");
            pointLocation.removeAttributeNS(null, "pointY");
            pointLocation.setAttributeNS(null, "address",
                                         CommonDVTBinderHelper.getExpressionAttributeName(options.getAddressValue(),
                                                                                          var,
                                                                                          CommonDVTBinderHelper.getStructuredDefinition(params.getModelProvider())));
        } else {
            //get the EL for pointX and pointY. Remove the address tag
            type = "pointXY";
            pointLocation.removeAttributeNS(null, "address");
            pointLocation.setAttributeNS(null, "pointX",
                                         CommonDVTBinderHelper.getExpressionAttributeName(options.getPointXValue(),
                                                                                          var,
                                                                                          CommonDVTBinderHelper.getStructuredDefinition(params.getModelProvider())));
            pointLocation.setAttributeNS(null, "pointY",
                                         CommonDVTBinderHelper.getExpressionAttributeName(options.getPointYValue(),
                                                                                          var,
                                                                                          CommonDVTBinderHelper.getStructuredDefinition(params.getModelProvider())));
        }
        
        //set the location type
        pointLocation.setAttributeNS(null, "type",
                                     type);

    }

    /**
     * With the master-row option on, the layer gets single selection plus the provider's
     * selected-row-keys and listener expressions. These three attributes are exactly what
     * populateOptions checks to report master row, so the two methods must stay in step. Turning
     * the option off removes all three, and with a null provider the attributes are neither added
     * nor removed.
     */
    protected void configureMaserRow(BinderParams<GeoMapOptions> params,
                                     Element dataLayer,
                                     AMXGeoMapModelProvider modelProvider) {
        GeoMapOptions options = params.getOptions();
        if (options.isMasterRow()) {
            if (modelProvider != null) {
                dataLayer.setAttributeNS(null,
                                         "selectedRowKeys",
                                         modelProvider.getSelectedRowKeysExpression());
                dataLayer.setAttributeNS(null,
                                         "selectionListener",
                                         modelProvider.getSelectionListenerExpression());
                dataLayer.setAttributeNS(null,
                                         "dataSelection",
                                         "single");
            }
        } else {
            dataLayer.removeAttributeNS(null,
                                        "dataSelection");
            dataLayer.removeAttributeNS(null,
                                        "selectedRowKeys");
            dataLayer.removeAttributeNS(null,
                                        "selectionListener");
        }
    }

    /**
     * Removes any binding already on the layer before making a new one. The provider's control
     * object is then fetched with true and, when it is hierarchical, receives each rule from
     * getAllRules as a child.
     */
    protected void configureBindings(Element geoMapElement, BinderParams<GeoMapOptions> params) {
        //if the tag already exists, remove the binding to avoid easy duplication.
        Element dataLayer = CommonDVTBinderHelper.findOrCreateElement(geoMapElement, "pointDataLayer");
        CtrlValue ctrlObject = CommonBinderHelper.getExistingBinding(dataLayer, params);
        if(ctrlObject != null){
           DvtPatternOptionsUtils.safeDeleteBindingOnly(dataLayer, params);
        }

        //create binding
        AMXGeoMapModelProvider modelProvider = (AMXGeoMapModelProvider) params.getModelProvider();
        ctrlObject = modelProvider.getCtrlObject(true);
        if (ctrlObject instanceof CtrlHier) {
            CtrlHier ctrlHier = (CtrlHier) ctrlObject;
            CtrlHierTypeBinding[] rules = getAllRules(ctrlHier, params);
            for (int i = 0; rules != null && i < rules.length; i++) {
                ctrlHier.appendChild(rules[i]);
            }
        }
    }

    /**
     * Builds one nodeDefinition rule from a fresh element, tied to the iterator's structure
     * definition and named with the binding id plus 0; for a binding id of map1 the rule name is
     * map10. Its attribute list is every attribute of the provider's definition.
     */
    protected CtrlHierTypeBinding[] getAllRules(CtrlHier binding,
                                                BinderParams<GeoMapOptions> params) {
        //create a single node definition rule covering all attributes
        CtrlHierTypeBinding newRule=binding.createJUDTCtrlHierTypeBindingClass();
        Element element=binding.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adfm/uimodel",
                                                                   "nodeDefinition");
        newRule.initializeFromElement(binding.getTransactionManager(), element);
        
        String ctrlBindingId = binding.getId();
        StructureDefinition sd = binding.getIteratorBinding().getDefinition();
        newRule.setViewDefName(sd.getFullName());
        newRule.setTypebindingName(ctrlBindingId + "0");
        Collection<String> usedAttributes = getAllCurrentlyUsedAttributeNames(params);
        String[] attrNames = new String[usedAttributes.size()];
        // toArray fills the exactly sized array, so the rule gets one entry per attribute name in
        // list order.
        newRule.setAttrNames(usedAttributes.toArray(attrNames));       

        return new CtrlHierTypeBinding[] { newRule };
    }

    /**
     * Returns every attribute name of the provider's definition, with no filtering by what the map
     * markup uses.
     */
    protected Collection<String> getAllCurrentlyUsedAttributeNames(BinderParams<GeoMapOptions> params) {     
        List<String> allAttrNames =
            CommonBinderHelper.getAttributeDefNames(CommonDVTBinderHelper.getDefinition(params.getModelProvider()));
        
        return allAttrNames;
    }
    
    /**
     * New options default to the address form, so a freshly created map asks for an address
     * attribute.
     */
    @Override
    public GeoMapOptions createOptions(CreatorParams<GeoMapOptions> params) {
        GeoMapOptions amxGeoMapOptions = new GeoMapOptions();
        amxGeoMapOptions.setAddressSelected(true);
        return amxGeoMapOptions;
    }
    
    /**
     * Starts from the createOptions defaults and overwrites them from the existing markup, so
     * whatever the page lacks keeps its default.
     */
    @Override
    public GeoMapOptions generateOptions(BinderParams<GeoMapOptions> params) {
        Element geoMapElement = getSingleBindRoot(params.getBindRoots());
        GeoMapOptions options = createOptions(params);
        populateOptions(params, options, geoMapElement);
        return options;
    }
    
    /**
     * Reads the point layer back into options, reducing each location expression to an attribute
     * name with the layer's var. Only a type of exactly pointXY selects the X/Y form; any other
     * type, including a missing one, is read as address.
     */
    protected void populateOptions(BinderParams<GeoMapOptions> params,
                                       GeoMapOptions options,
                                       Element geoMapElement) {
        
        Element dataLayer = CommonDVTBinderHelper.findOrCreateElement(geoMapElement, "pointDataLayer");
        if (dataLayer != null) {
            // getElementsByTagNameNS searches all descendants in the map namespace, not just
            // direct children; only the first match is read.
            NodeList pointLocations = dataLayer.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "pointLocation");
            //location
            if (pointLocations.getLength() > 0) {
                Element pointLocation = (Element)pointLocations.item(0);
                String pointXY = "pointXY";
                String var = dataLayer.getAttribute("var");
                if(pointXY.equals(pointLocation.getAttribute("type"))){
                    options.setAddressSelected(false);
                    //get the pointX and pointY bindings
                    String pointX = pointLocation.getAttribute("pointX");
                    String xAttribute = CommonDVTBinderHelper.getAttrNameFromEL(pointX, var);
                    options.setPointXValue(xAttribute);
                    String pointY = pointLocation.getAttribute("pointY");
                    String yAttribute = CommonDVTBinderHelper.getAttrNameFromEL(pointY, var);
                    options.setPointYValue(yAttribute);
                }else{
                    options.setAddressSelected(true);
                    //get the address
                    String address = pointLocation.getAttribute("address");
                    String addressValue = CommonDVTBinderHelper.getAttrNameFromEL(address, var);
                    options.setAddressValue(addressValue);
                }
            }               
            /*
             * The row acts as master only if selectionListener, selectedRowKeys and a single dataSelection are set
             */
            boolean isRowAsMaster =
                dataLayer.hasAttribute("selectionListener") && dataLayer.hasAttribute("selectedRowKeys") &&
                dataLayer.hasAttribute("dataSelection") &&
                dataLayer.getAttribute("dataSelection").equals("single");
            
            // Set even when no pointLocation exists, so master row always reflects the layer's
            // current attributes.
            options.setMasterRow(isRowAsMaster);
        }
    }

}
