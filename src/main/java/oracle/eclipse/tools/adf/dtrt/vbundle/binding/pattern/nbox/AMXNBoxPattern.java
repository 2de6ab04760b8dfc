/*
 * Builds and reads back the AMX form of an nBox data visualization. create makes a detached
 * fragment holding one empty element in the AMX DVT namespace, and bind narrows the bind roots to
 * a single element before handing off to the superclass. generateOptions starts from the
 * superclass options and fills in the rows, columns and node found in the existing markup. Node
 * properties are rewritten by correctAttributeValue against the var from the extended properties,
 * and the same rewriting runs through the node's attribute groups, their match and exception
 * rules, their attributes and the icon and indicator markers. Markers carry their own attribute
 * groups, read by the same routine with the node options acting as the factory.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.nbox;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.Attribute;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeExceptionRuleOptions;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeGroupsOptions;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeMatchRuleOptions;
import oracle.adfdt.view.dvt.binding.pattern.marker.MarkerOptions;
import oracle.adfdt.view.dvt.binding.pattern.marker.MarkerUtils;
import oracle.adfdt.view.dvt.binding.pattern.nBox.CommonNBoxHelper;
import oracle.adfdt.view.dvt.binding.pattern.nBox.NBoxColumnOptions;
import oracle.adfdt.view.dvt.binding.pattern.nBox.NBoxNodeOptions;
import oracle.adfdt.view.dvt.binding.pattern.nBox.NBoxOptions;
import oracle.adfdt.view.dvt.binding.pattern.nBox.NBoxPattern;
import oracle.adfdt.view.dvt.binding.pattern.nBox.NBoxRowOptions;
import oracle.adfdt.view.dvt.binding.pattern.nBox.NBoxUtils;
import oracle.adfdtinternal.model.dvt.ADFmUtilsCore;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * NBox pattern for ADF-mobile (AMX) pages. Creates the nBox tag in the AMX DVT namespace and reads the
 * rows, columns, node, attribute groups and markers of an existing nBox back into its options.
 */
    public class AMXNBoxPattern extends NBoxPattern {
      /**
       * The fragment belongs to the parameters' owner document, so the caller can insert it there;
       * no attributes or children are added to the element here.
       */
      public CreatorResult create(CreatorParams<NBoxOptions> parameters) {
        Document doc = parameters.getOwnerDocument();
        DocumentFragment newTagDoc = doc.createDocumentFragment();
        // The tag name comes from getLocalName, so a subclass that overrides it changes the
        // element created here.
        Element viewRootElement = doc.createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt", getLocalName());

        newTagDoc.appendChild(viewRootElement);
        return new CreatorResult(newTagDoc);
      }

      /**
       * The superclass gets the same context, model provider, subtree and properties as the caller
       * passed; only the bind roots are replaced by the single element picked here.
       */
      @Override
      public BinderResult bind(BinderParams<NBoxOptions> params) {

        Element nBoxElement = getSingleBindRoot(params.getBindRoots());
        BinderParams<NBoxOptions> newParams = new BinderParams<NBoxOptions>(params.getDtContext(), params.getCreationContext(),
                                                                        params.getModelProvider(), params.getRootSubTree(), params.getProperties(), nBoxElement);
        // The constructor call takes no options, so the caller's options are copied onto the new
        // parameters afterwards.
        newParams.setOptions(params.getOptions());
        return super.bind(newParams);
      }

      /**
       * Also used by create as the local name of the new element.
       */
      protected String getLocalName() {
        return "nBox";
      }

      @Override
      public NBoxOptions generateOptions(BinderParams<NBoxOptions> params) {
        // The superclass result is the base object; everything below adds to it rather than
        // building a new one.
        NBoxOptions options = super.generateOptions(params);

        Element elementNBox = NBoxUtils.findNBox(params);

        List<Element> allRows = NBoxUtils.findNBoxRowList(elementNBox);
        // Rows are set only when at least one row element is found, so a missing or empty list
        // leaves the "rows" entry as the superclass left it.
        if (allRows != null && !allRows.isEmpty()) {
            List<NBoxRowOptions> rowOptionList = new ArrayList<NBoxRowOptions>(allRows.size());
            for (Element row : allRows) {
                // Each row element gets its own options object from the factory, and the list
                // keeps the order returned by findNBoxRowList.
                NBoxRowOptions rowOptions = options.makeNBoxRowOptions();
                CommonNBoxHelper.populateOptions(null, rowOptions, row);
                rowOptionList.add(rowOptions);
            }
            options.setNBoxRowOptions("rows", rowOptionList);
        }
        
        List<Element> allColumns = NBoxUtils.findNBoxColumnList(elementNBox);
        // Columns follow the same rule as rows: nothing is set under "columns" unless at least one
        // column element exists.
        if (allColumns != null && !allColumns.isEmpty()) {
            List<NBoxColumnOptions> columnOptionsList = new ArrayList<NBoxColumnOptions>(allColumns.size());
            for (Element column : allColumns) {
                NBoxColumnOptions colOptions = options.makeNBoxColumnOptions();
                CommonNBoxHelper.populateOptions(null, colOptions, column);
                columnOptionsList.add(colOptions);
            }
            options.setNBoxColumnOptions("columns", columnOptionsList);
        }
        
        
        Element nBoxNode = NBoxUtils.findNBoxNode(elementNBox);
        // Without a node element, no node options, attribute groups or markers are produced.
        if (nBoxNode != null) {
            NBoxNodeOptions nodeOptions = options.makeNBoxNodeOptions();
            CommonNBoxHelper.populateOptions(null, nodeOptions, nBoxNode);
            
            // Column, row, label and secondary label are each rewritten against the same var; a
            // literal value such as a fixed label text passes through unchanged, and only EL
            // values are converted.
            nodeOptions.setColumn(correctAttributeValue(nodeOptions.getColumn(), options.getExtendedProperties().getVar()));
            nodeOptions.setRow(correctAttributeValue(nodeOptions.getRow(), options.getExtendedProperties().getVar()));
            nodeOptions.setLabel(correctAttributeValue(nodeOptions.getLabel(), options.getExtendedProperties().getVar()));
            nodeOptions.setSecondaryLabel(correctAttributeValue(nodeOptions.getSecondaryLabel(), options.getExtendedProperties().getVar()));

            
            options.setNBoxNodeOptions(nodeOptions);

            // The var is passed down so that every nested label, value, group, condition and
            // attribute name is corrected the same way as the node's own properties.
            List<AttributeGroupsOptions> attributeGroupOptions = generateAttributeGroupOptions(nBoxNode, nodeOptions, options.getExtendedProperties().getVar());
            nodeOptions.setAttributeGroupsOptions(attributeGroupOptions);
            
            generateMarkers(nBoxNode, nodeOptions, options.getExtendedProperties().getVar());
        }
        return options;
    }

    /**
     * Only facets whose name attribute is "icon" or "indicator" yield markers; facets with any
     * other name are ignored.
     */
    private void generateMarkers(Element nBoxNode, NBoxNodeOptions nodeOptions, String var) {
        List<Element> facets = NBoxUtils.findFacetList(nBoxNode);
        // A null facet list means no marker options are set on the node.
        if (facets != null) {
            for (Element facetElement : facets ) {
                if ("icon".equals(CommonBinderHelper.getAttribute(facetElement, "name"))) {
                    // generateMarkerOptions calls hasAttribute on the marker lookup result, so a
                    // facet without a marker is skipped.
                    Element markerElement = MarkerUtils.findMarker(facetElement);
                    if (markerElement != null) {
                        MarkerOptions iconMarkerOptions = generateMarkerOptions(markerElement, nodeOptions, var);
                        nodeOptions.setMarkerOptions("icon", iconMarkerOptions );
                    }
                }
                else if ("indicator".equals(CommonBinderHelper.getAttribute(facetElement, "name"))) {
                    Element markerElement = MarkerUtils.findMarker(facetElement);
                    if (markerElement != null) {
                        MarkerOptions indicatorMarkerOptions = generateMarkerOptions(markerElement, nodeOptions, var);
                        nodeOptions.setMarkerOptions("indicator", indicatorMarkerOptions );
                    }
                }
            }
        }
    }

    /**
     * Source and shape are copied only when the marker has them, and they are copied as written,
     * without the EL correction applied to labels and values.
     */
    private MarkerOptions generateMarkerOptions(Element markerElement, NBoxNodeOptions nodeOptions, String var) {
        MarkerOptions markerOptions = nodeOptions.makeMarkerOptions();
        if (markerElement.hasAttribute("source")) {
            String source = CommonBinderHelper.getAttribute(markerElement, "source");
            markerOptions.setSource(source);
        }
        if (markerElement.hasAttribute("shape")) {
            String shape = CommonBinderHelper.getAttribute(markerElement, "shape");
            markerOptions.setShape(shape);
        }
        // Marker attribute groups are read with the same routine as the node's, so they get the
        // same var-based correction.
        List<AttributeGroupsOptions> attributeGroupOptions = generateAttributeGroupOptions(markerElement, nodeOptions, var);
        markerOptions.setAttributeGroupsOptions(attributeGroupOptions);
        return markerOptions;
    }

    private String correctAttributeValue(String value, String varStr) {
        // All three checks must pass for a rewrite: a null value comes back as null, and when var
        // is null an EL value is returned unchanged.
        if (value != null && ADFmUtilsCore.isELExpression(value) && varStr != null) {
            value = CommonDVTBinderHelper.getAttrNameFromEL(value, varStr);
        }
        return value;
    }

    /**
     * Returns an empty list, not null, when the parent has no attributeGroups children; label and
     * value are corrected against the var, while type and sectionLabel are stored as written.
     */
    private List<AttributeGroupsOptions> generateAttributeGroupOptions(Element parentElement, NBoxNodeOptions nodeOptions, String varStr) {
        List<Element> nBoxNodeAttributeGroups = CommonDVTBinderHelper.getChildNodeElemenets(parentElement, "attributeGroups");
        List<AttributeGroupsOptions> toReturn = new ArrayList<AttributeGroupsOptions>();
        for (Element attributeGroupElement : nBoxNodeAttributeGroups) {
            AttributeGroupsOptions attributeGroupOptions = nodeOptions.makeAttributeGroupsOptions();
            String elementLabel = correctAttributeValue(CommonBinderHelper.getAttribute(attributeGroupElement, "label"), varStr);
            attributeGroupOptions.setLabel(elementLabel);
            String elementValue = correctAttributeValue(CommonBinderHelper.getAttribute(attributeGroupElement, "value"), varStr);
            attributeGroupOptions.setValue(elementValue);
            String elementType = CommonBinderHelper.getAttribute(attributeGroupElement, "type");
            attributeGroupOptions.setType(elementType);
            String sectionLabel = CommonBinderHelper.getAttribute(attributeGroupElement, "sectionLabel");
            attributeGroupOptions.setSectionLabel(sectionLabel);
            
            // Each group gets its match rules first and then its exception rules, both built with
            // the group options as the factory.
            List<AttributeMatchRuleOptions> matchRuleOptions = generateAttributeMatchRulesOptions(attributeGroupElement, attributeGroupOptions, varStr);
            attributeGroupOptions.setAttributeMatchRuleOptions(matchRuleOptions);
            
            List<AttributeExceptionRuleOptions> exceptionRuleOptions = generateAttributeExceptionRulesOptions(attributeGroupElement, attributeGroupOptions, varStr);
            attributeGroupOptions.setAttributeExceptionRuleOptions(exceptionRuleOptions);
            
            toReturn.add(attributeGroupOptions);
        }
        return toReturn;
    }
    
    /**
     * For each match rule, the group attribute is corrected against the var, and the rule's
     * attribute children are read by generateAttributes.
     */
    private List<AttributeMatchRuleOptions> generateAttributeMatchRulesOptions(Element attributeGroupElement, AttributeGroupsOptions attributeGroupOptions, String varStr) {
        List<Element> attributeGroupMatchElements = CommonDVTBinderHelper.getChildNodeElemenets(attributeGroupElement,"attributeMatchRule");
        List<AttributeMatchRuleOptions> toReturn = new ArrayList<AttributeMatchRuleOptions>();
        for (Element attributeGroupMatchElement : attributeGroupMatchElements) {
            AttributeMatchRuleOptions matchRuleOption = attributeGroupOptions.makeAttributeMatchRuleOptions();
            
            String groupByValue = correctAttributeValue(CommonBinderHelper.getAttribute(attributeGroupMatchElement,"group"), varStr);
            matchRuleOption.setGroup(groupByValue);
            
            List<Attribute> attributes = generateAttributes(attributeGroupMatchElement, varStr);
            matchRuleOption.setAttributes(attributes);
            
            toReturn.add(matchRuleOption);
        }
        return toReturn;
    }
    
    /**
     * For each exception rule, condition and label are corrected against the var; an empty list is
     * returned when there are no attributeExceptionRule children.
     */
    private List<AttributeExceptionRuleOptions> generateAttributeExceptionRulesOptions(Element attributeGroupElement, AttributeGroupsOptions attributeGroupOptions, String varStr) {
        List<Element> attributeGroupExceptionElements = CommonDVTBinderHelper.getChildNodeElemenets(attributeGroupElement,"attributeExceptionRule");
        List<AttributeExceptionRuleOptions> toReturn = new ArrayList<AttributeExceptionRuleOptions>();
        for (Element attributeGroupMatchElement : attributeGroupExceptionElements) {
            AttributeExceptionRuleOptions exceptionRuleOption = attributeGroupOptions.makeAttributeExceptionRuleOptions();
            
            String conditionValue = correctAttributeValue(CommonBinderHelper.getAttribute(attributeGroupMatchElement,"condition"), varStr);
            exceptionRuleOption.setCondition(conditionValue);
            
            String label = correctAttributeValue(CommonBinderHelper.getAttribute(attributeGroupMatchElement,"label"), varStr);
            exceptionRuleOption.setLabel(label);
            
            List<Attribute> attributes = generateAttributes(attributeGroupMatchElement, varStr);
            exceptionRuleOption.setAttributes(attributes);
            
            toReturn.add(exceptionRuleOption);
        }
        return toReturn;
    }

    /**
     * Attribute objects are constructed directly, not through an options factory; only the name is
     * corrected, while the value is kept as written.
     */
    private List<Attribute> generateAttributes(Element attributeGroupMatchElement, String varStr) {
        List<Element> attributes = CommonDVTBinderHelper.getChildNodeElemenets(attributeGroupMatchElement,"attribute");
        List<Attribute> toReturn = new ArrayList<Attribute>();
        for (Element attribute : attributes) {
            Attribute attr = new Attribute();
            String name = correctAttributeValue(CommonBinderHelper.getAttribute(attribute, "name"), varStr);
            attr.setName(name);
            String value = CommonBinderHelper.getAttribute(attribute, "value");
            attr.setValue(value);
            toReturn.add(attr);
        }
        return toReturn;
    }

    
    /**
     * getElementsByTagNameNS searches the whole subtree in document order in the AMX namespace, so
     * the first matching facet at any depth wins; null comes back when none matches, and a null
     * name throws NullPointerException.
     */
    protected Element getFacetElementWithName(Element rootElement, String name) {
        NodeList facets = rootElement.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx", "facet");
        for (int i = 0; i < facets.getLength(); ++i) {
          Element facet = (Element)facets.item(i);
          if (name.equals(facet.getAttribute("name"))) {
            return facet;
          }
        }
        return null;
      }
}
