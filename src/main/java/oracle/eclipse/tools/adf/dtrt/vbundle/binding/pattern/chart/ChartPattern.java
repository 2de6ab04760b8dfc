/*
 * Builds and binds a mobile DVT chart element for a designer. create makes an empty chart element
 * named by the subclass, and bind then fills an existing element in a fixed order: it copies the
 * chosen variation and quick layout into the shared properties map, ensures a var attribute,
 * rebuilds the hierarchical control binding, and ensures a dataStamp facet. The subclass then
 * writes its edges into that facet, and the properties are finally handed to the model provider.
 * generateOptions runs the reverse path, reading an existing element back into ChartOptions. The
 * static helpers turn edge layer definitions into attribute-name sets and EL strings for
 * subclasses.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.adf.model.dvt.binding.common.DataItemDefinition;
import oracle.adf.model.dvt.binding.common.LayerDefinition;
import oracle.adf.model.dvt.binding.common.RowsetDataLayerDefinition;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXGraphModelProvider;
import oracle.adfdtinternal.model.dvt.ADFmUtilsCore;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider.IValueRefGraphModelProvider;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class ChartPattern extends BasePattern<ChartOptions> {

    /**
     * Delimiter between EL expressions in the structure-definition variant of
     * getLabelsFromItemList.
     */
    private final static String SPACE = " ";

    /**
     * Returns a fragment holding one empty chart element in the DVT namespace; its local name
     * comes from the subclass and may depend on the creator params.
     */
    public CreatorResult create(CreatorParams<ChartOptions> params) {
        Document d = params.getOwnerDocument();
        DocumentFragment df = d.createDocumentFragment();
        Element chart = d.createElementNS(_getNamespaceURI(), this.getLocalName(params));

        df.appendChild(chart);
        return new CreatorResult(df);
    }

    public BinderResult bind(BinderParams<ChartOptions> params) {

        // The chart element to bind is taken from the bind roots, and every later step works on
        // it.
        Element chartElement = this.getSingleBindRoot(params.getBindRoots());
        // Properties must be filled first, because configureElementProperties reads quickLayout
        // back from the same map at the end.
        this.configureParams(params);
        // The var attribute is settled before edges are written, because subclasses build their EL
        // expressions from it.
        this.configureVarAttribute(chartElement, params);

        this.configureBindings(chartElement, params);

        // The facet is found or created before configureEdges, which writes its data items into
        // it.
        Element facetElement = configureFacetElement(chartElement, params);
        this.configureEdges(chartElement, params, facetElement);

        this.configureElementProperties(chartElement, params);

        return BinderResult.OK;
    }

    /**
     * Both keys are put even when the option values are null, so a later containsKey check on
     * quickLayout is true after this runs.
     */
    protected void configureParams(BinderParams<ChartOptions> params) {

        ChartOptions chartOptions = params.getOptions();
        String variation = chartOptions.getChartVariation();
        String quickLayout = chartOptions.getQuickLayout();

        params.getProperties().put("graphType", variation);
        params.getProperties().put("quickLayout", quickLayout);

    }

    protected void configureVarAttribute(Element chartElement, BinderParams<ChartOptions> params) {

        String var = "row";

        // An existing var is kept, so rebinding does not rename the variable that existing EL
        // expressions refer to; row is only the default for elements without one.
        if (!chartElement.hasAttribute("var")) {

            chartElement.setAttributeNS(null, "var", var);
        }
    }

    protected void configureBindings(Element chartElement, BinderParams<ChartOptions> params) {

        CtrlValue ctrlObject = CommonBinderHelper.getExistingBinding(chartElement, params);

        // An existing binding is deleted through DvtPatternOptionsUtils before a new control
        // object is requested below.
        if (ctrlObject != null) {
            DvtPatternOptionsUtils.safeDeleteBindingOnly(chartElement, params);

        }

        ModelProvider modelProvider = params.getModelProvider();

        // Rules are added only for AMX graph providers; for any other provider no control object
        // is requested here.
        if (modelProvider instanceof AMXGraphModelProvider) {

            AMXGraphModelProvider graphModelProvider = (AMXGraphModelProvider) modelProvider;

            ctrlObject = graphModelProvider.getCtrlObject(true);
            // Rules are appended only when the control object is hierarchical, and a null rule
            // array appends nothing.
            if (ctrlObject instanceof CtrlHier) {
                CtrlHier ctrlHier = (CtrlHier) ctrlObject;

                CtrlHierTypeBinding[] bindings = getAllRules(ctrlHier, params);

                for (int i = 0; bindings != null && i < bindings.length; i++) {
                    ctrlHier.appendChild(bindings[i]);
                }
            }
        }
    }

    /**
     * Builds one nodeDefinition rule for the iterator. The view definition name comes from the
     * iterator's structure definition, and the type binding name is the control id with 0
     * appended, so control chart1 gives chart10. Its attribute names are those the subclass
     * reports as used, in that collection's iteration order.
     */
    protected CtrlHierTypeBinding[] getAllRules(CtrlHier binding, BinderParams<ChartOptions> params) {

        CtrlHierTypeBinding newRule = binding.createJUDTCtrlHierTypeBindingClass();
        Element element = (Element) binding.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adfm/uimodel",
                                                                               "nodeDefinition");

        // The rule is initialised from a new, detached nodeDefinition element in the ADFm UI model
        // namespace, created by the binding's owner document.
        newRule.initializeFromElement(binding.getTransactionManager(), element);

        String ctrlBindingId = binding.getId();
        StructureDefinition sd = binding.getIteratorBinding().getDefinition();
        newRule.setViewDefName(sd.getFullName());
        newRule.setTypebindingName(ctrlBindingId + "0");

        Collection<String> usedAttributes = getAllCurrentlyUsedAttributeNames(params);
        // The array is sized to the collection so toArray fills it rather than allocating another.
        String attrNames[] = new String[usedAttributes.size()];
        newRule.setAttrNames(usedAttributes.toArray(attrNames));

        return new CtrlHierTypeBinding[] { newRule };
    }

    /**
     * Returns the chart's dataStamp facet. When none exists, a new one in the AMX namespace is
     * appended as the chart's last child, so repeated binds reuse a single facet.
     */
    protected Element configureFacetElement(Element chartElement, BinderParams<ChartOptions> params) {

        String dataStampAttribute = "dataStamp";

        Element facetDataStamp = getFacetDataStamp(chartElement);

        if (facetDataStamp == null) {

            //create the dataStamp facet if needed
            facetDataStamp =
                    chartElement.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adf/mf/amx",
                                                                                                      "facet");
            facetDataStamp.setAttributeNS(null, "name", dataStampAttribute);
            chartElement.appendChild(facetDataStamp);
        }

        return facetDataStamp;

    }

    protected Element getFacetDataStamp(Element chartElement) {
        final String dataStampAttr = "dataStamp";
        // The search covers all descendants, not only direct children, and the first facet named
        // dataStamp in document order is returned; null means none was found.
        NodeList facets = chartElement.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx",
                                                              "facet");

        for (int i = 0; i < facets.getLength(); i++) {

            Element facet = (Element) facets.item(i);
            if (dataStampAttr.equals(facet.getAttribute("name"))) {
                // we already have a dataStamp facet
                return facet;
            }
        }

        return null;
    }

    /**
     * Pushes the collected properties to the model provider. The AMX graph and value-ref graph
     * providers are handled the same way, and any other provider gets nothing applied.
     */
    protected void configureElementProperties(Element chartElement, BinderParams<ChartOptions> params) {

        ModelProvider modelProvider = params.getModelProvider();

        if (modelProvider instanceof AMXGraphModelProvider) {

            AMXGraphModelProvider amxGraphModelProvider = (AMXGraphModelProvider) modelProvider;

            // quickLayout is forwarded only when the key exists, as configureParams ensures, and
            // its value may be null if the option was unset.
            if (params.getProperties().containsKey("quickLayout")) {
                amxGraphModelProvider.setQuickLayout((String) (params.getProperties().get("quickLayout")));
            }

            amxGraphModelProvider.applyElementProperties(params.getDtContext(),
                                                         params.getCreationContext(),
                                                         amxGraphModelProvider,
                                                         params.getRootSubTree(),
                                                         chartElement,
                                                         params.getProperties());

        } else if (modelProvider instanceof IValueRefGraphModelProvider) {

            IValueRefGraphModelProvider dvtModelProvider = (IValueRefGraphModelProvider) modelProvider;

            if (params.getProperties().containsKey("quickLayout")) {
                dvtModelProvider.setQuickLayout((String) (params.getProperties().get("quickLayout")));
            }

            dvtModelProvider.applyElementProperties(params.getDtContext(),
                                                    params.getCreationContext(),
                                                    dvtModelProvider,
                                                    params.getRootSubTree(),
                                                    chartElement,
                                                    params.getProperties());
        }
    }

    /**
     * The subclass reads the bound chart element into options; generateOptions calls it before the
     * legend-based quick layout is applied.
     */
    protected abstract void populateOptions(BinderParams<ChartOptions> params, ChartOptions options,
                                            Element chartElement);

    protected abstract String getLocalName(CreatorParams<ChartOptions> params);

    @Override
    public ChartOptions createOptions(CreatorParams<ChartOptions> params) {

        return new ChartOptions();
    }

    /**
     * The subclass writes its edges into the facet returned by configureFacetElement; bind calls
     * it after the bindings and before the element properties.
     */
    protected abstract void configureEdges(Element chartElement, BinderParams<ChartOptions> params,
                                           Element facetElement);

    /**
     * Reverses bind: a fresh ChartOptions is filled from the existing element, and
     * handleQuickLayout runs last so the legend can overwrite the quick layout.
     */
    @Override
    public ChartOptions generateOptions(BinderParams<ChartOptions> params) {

        Element chartElement = this.getSingleBindRoot(params.getBindRoots());
        ChartOptions options = this.createOptions(params);
        this.populateOptions(params, options, chartElement);

        // retrieve the quick layout information from the legend
        handleQuickLayout(options, chartElement);

        return options;
    }

    private String _getNamespaceURI() {
        return "http://xmlns.oracle.com/adf/mf/amx/dvt";
    }

    /**
     * When this returns true, the funnel pattern skips reading and writing its data item.
     */
    protected boolean isNameValuePair() {

        // for most charts, this will be false
        return false;
    }

    // derives the quick layout from the rendered and position attributes of a single legend element
    protected void handleQuickLayout(ChartOptions options, Element root) {

        // Only a single legend among the chart's DVT-namespace descendants is read; with zero or
        // several legends the options are left as they are.
        NodeList legend = root.getElementsByTagNameNS(_getNamespaceURI(), "legend");

        if (legend != null && legend.getLength() == 1) {
            Element legendItem = (Element) legend.item(0);

            String renderedAttribute = legendItem.getAttribute("rendered");
            if (renderedAttribute != null) {
                if ("false".equals(renderedAttribute)) {
                    options.setQuickLayout("QL_no_legend");
                }
            }

            // Position is checked after rendered, so a legend with rendered false and position end
            // ends with QL_legend; any other position keeps the earlier result.
            String positionAttribute = legendItem.getAttribute("position");
            if (positionAttribute != null) {
                if ("end".equals(positionAttribute)) {
                    options.setQuickLayout("QL_legend");
                }
            }
        }
    }

    /**
     * Names fed to the node definition rule built in getAllRules.
     */
    abstract protected Collection<String> getAllCurrentlyUsedAttributeNames(BinderParams<ChartOptions> params);

    /**
     * Collects value and label attribute names from the series edges, then from the group edges,
     * into an insertion-ordered set that drops duplicates. Values are added as given, but a label
     * is added only when it appears in the attribute-definition names of the provider's
     * definition. For example, a series item with value Sales and label Region plus a group with
     * value Year and label Year gives Sales, Region, Year.
     */
    public static Collection<String> getUsedAttributeNamesinEdges(BinderParams<ChartOptions> params) {

        List<String> allAttrNames =
            CommonBinderHelper.getAttributeDefNames(CommonDVTBinderHelper.getDefinition(params.getModelProvider()));

        Set<String> allUsedAttrNames = new LinkedHashSet<String>();

        ChartOptions options = params.getOptions();

        List<LayerDefinition> allSeriesEdges = new ArrayList<LayerDefinition>();

        allSeriesEdges.addAll(options.getBindingOptions().getSeriesEdge());
        allSeriesEdges.addAll(options.getBindingOptions().getGroupsEdge());

        // collect the value and label attributes of the series and group edges
        String label = null;
        for (LayerDefinition layerDefinition : allSeriesEdges) {

            // Rowset layers carry several data items, each with its own value and label, while
            // plain layers carry one value attribute and one label attribute.
            if ((Object) layerDefinition instanceof RowsetDataLayerDefinition) {
                RowsetDataLayerDefinition rowSetDataLayerDef = (RowsetDataLayerDefinition) (Object) layerDefinition;
                for (DataItemDefinition dataItemDef : rowSetDataLayerDef.getDataItems()) {
                    allUsedAttrNames.add(dataItemDef.getValue());
                    label = dataItemDef.getLabel();
                    if (label != null && allAttrNames.contains(label)) {
                        allUsedAttrNames.add(label);
                    }
                }
            } else {
                allUsedAttrNames.add(layerDefinition.getValueAttribute());
                label = layerDefinition.getLabelAttribute();
                if (label != null && allAttrNames.contains(label)) {
                    allUsedAttrNames.add(label);
                }
            }
        }

        return allUsedAttrNames;
    }

    /**
     * Joins one EL expression per layer, each built by ADFmUtilsCore from the layer's value
     * attribute, separated by single spaces. A null list gives an empty string, and null layers or
     * layers without a value attribute are skipped without leaving an extra space.
     */
    public static String getIdsFromItemList(List<LayerDefinition> listItemContextLabels, String strVar,
                                            StructureDefinition structureDefinition) {

        StringBuffer strBufferElExpressions = new StringBuffer();

        String strELExpression = null;
        String strDelimiter = null;
        String strName = null;

        if (null != listItemContextLabels) {

            for (LayerDefinition itemContext : listItemContextLabels) {

                strName = itemContext != null ? itemContext.getValueAttribute() : null;

                if (null != strName) {

                    strELExpression = ADFmUtilsCore.getELfromAttribute(strName, strVar, structureDefinition);
                    strDelimiter = strBufferElExpressions.length() == 0 ? "" : " ";
                    strBufferElExpressions.append(strDelimiter + strELExpression);
                }
            }
        }

        return strBufferElExpressions.toString();
    }

    /**
     * Builds one #{...} block per layer from var and its value attribute. For var row and values a
     * and b, the buffer holds row.a} #{row.b, which the final wrap turns into #{row.a} #{row.b};
     * an empty list gives #{}.
     */
    public static String getIdsFromItemList(List<LayerDefinition> labelItems, String var) {

        StringBuffer labelString = new StringBuffer();

        for (LayerDefinition itemContext : labelItems) {

            String token = var + "." + itemContext.getValueAttribute();

            String concat = (labelString.length() == 0) ? "" : "} #{";
            labelString.append(concat + token);
        }

        String groupStringAttribute = "#{" + labelString.toString() + "}";

        return groupStringAttribute;
    }

    /**
     * Each layer contributes its label attribute, falling back to its value attribute. The result
     * is null unless at least one layer has a label, so callers can tell that no labels were
     * chosen.
     */
    public static String getLabelsFromItemList(List<LayerDefinition> labelItems, String var,
                                               StructureDefinition structureDefinition) {

        StringBuffer strBufferElExpressions = new StringBuffer();
        boolean hasLabel = false;

        for (LayerDefinition itemContext : labelItems) {

            String strELExpression;
            if (itemContext.getLabelAttribute() != null) {
                strELExpression =
                        ADFmUtilsCore.getELfromAttribute(itemContext.getLabelAttribute(), var, structureDefinition);
                hasLabel = true;
            } else {
                strELExpression =
                        ADFmUtilsCore.getELfromAttribute(itemContext.getValueAttribute(), var, structureDefinition);
            }
            String strDelimiter = strBufferElExpressions.length() == 0 ? "" : SPACE;
            strBufferElExpressions.append(strDelimiter + strELExpression);

        }

        if (!hasLabel) {
            return null;
        }

        return strBufferElExpressions.toString();
    }

    /**
     * For var row, with one layer labelled Name and one with only the value Id, the result is
     * #{row.Name} #{row.Id}; with no labels at all it is null.
     */
    public static String getLabelsFromItemList(List<LayerDefinition> labelItems, String var) {

        StringBuffer labelString = new StringBuffer();

        boolean haveLabel = false;

        for (LayerDefinition itemContext : labelItems) {

            String token;

            if (itemContext.getLabelAttribute() != null) {
                token = var + "." + itemContext.getLabelAttribute();
                haveLabel = true;
            } else {
                token = var + "." + itemContext.getValueAttribute();
            }

            String concat = (labelString.length() == 0) ? "" : "} #{";
            labelString.append(concat + token);
        }

        if (!haveLabel) {
            return null;
        }

        String groupStringAttribute = "#{" + labelString.toString() + "}";

        return groupStringAttribute;
    }

}
