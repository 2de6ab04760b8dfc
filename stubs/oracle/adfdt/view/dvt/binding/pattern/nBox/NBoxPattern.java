// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// the nBox binding pattern.
package oracle.adfdt.view.dvt.binding.pattern.nBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.Attribute;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeExceptionRuleOptions;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeGroupsOptions;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeMatchRuleOptions;
import oracle.adfdt.view.dvt.binding.pattern.marker.MarkerOptions;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;
import oracle.adfdtinternal.dvt.datapresdt.dnd.DvtCoreProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Binds an nBox element from its options: the tag's attributes, then its rows and columns facets
 * and its node (attribute groups and marker facets) written again from the options. Attribute
 * names given for the node are turned into EL on the row variable and named by the rule of the
 * tree binding.
 */
public abstract class NBoxPattern extends BasePattern<NBoxOptions> {
    private static final String FACET_NAMESPACE = "http://xmlns.oracle.com/adf/mf/amx";

    @Override
    public BinderResult bind(BinderParams<NBoxOptions> params) {
        Element nBox = NBoxUtils.findNBox(params);
        if (nBox == null) {
            return BinderResult.FAILED;
        }
        NBoxOptions options = params.getOptions() != null ? params.getOptions() : generateOptions(params);
        ComplexExtendedProperties ext = options.getExtendedProperties();
        if (ext.getId() == null && !nBox.hasAttribute("id")) {
            ext.setId(params.getDtContext().generateUniqueIdForView(nBox.getLocalName()));
        }
        if (params.getModelProvider() instanceof DvtCoreProvider) {
            ext.setValue(((DvtCoreProvider)params.getModelProvider()).getValueExpression());
        }
        if (ext.getVar() == null) {
            ext.setVar("row");
        }
        ext.applyChanges(params, nBox);

        for (Node child = nBox.getFirstChild(); child != null;) {
            Node next = child.getNextSibling();
            nBox.removeChild(child);
            child = next;
        }
        String ns = nBox.getNamespaceURI();
        _addFacet(nBox, options.getRowsFacetName(), options.getNBoxRowOptions(), params);
        _addFacet(nBox, options.getColumnsFacetName(), options.getNBoxColumnOptions(), params);
        NBoxNodeOptions node = options.getNBoxNodeOptions();
        if (node != null) {
            String var = ext.getVar();
            _addNodeDefinition(params, node.getRow(), node.getColumn(), node.getLabel(), node.getSecondaryLabel());
            node.setColumn(_toEL(node.getColumn(), var));
            node.setRow(_toEL(node.getRow(), var));
            node.setLabel(_toEL(node.getLabel(), var));
            node.setSecondaryLabel(_toEL(node.getSecondaryLabel(), var));
            Element nodeElement = _append(nBox, ns, node.getTagName());
            node.applyChanges(params, nodeElement);
            _addAttributeGroups(nodeElement, node.getAttributeGroupsOptions(), var);
            for (Map.Entry<String, MarkerOptions> entry : node.getMarkers().entrySet()) {
                MarkerOptions marker = entry.getValue();
                if (marker == null || (marker.getSource() == null && marker.getShape() == null)) {
                    continue;
                }
                Element facet = _append(nodeElement, FACET_NAMESPACE, "facet");
                facet.setAttributeNS(null, "name", entry.getKey());
                Element markerElement = _append(facet, ns, marker.getTagName());
                marker.applyChanges(params, markerElement);
                _addAttributeGroups(markerElement, marker.getAttributeGroupsOptions(), var);
            }
        }
        return BinderResult.OK;
    }

    @Override
    public NBoxOptions createOptions(oracle.adfdt.view.common.binding.creator.v2.CreatorParams<NBoxOptions> params) {
        return new NBoxOptions();
    }

    /** Reads the nBox tag's own attributes; rows, columns and node are read by the subclass. */
    @Override
    public NBoxOptions generateOptions(BinderParams<NBoxOptions> params) {
        NBoxOptions options = createOptions(params);
        Element nBox = NBoxUtils.findNBox(params);
        if (nBox != null) {
            CommonNBoxHelper.populateOptions(params, options.getExtendedProperties(), nBox);
            options.getExtendedProperties().getChildTags().clear();
        }
        return options;
    }

    /** The tree binding's rule over its rows names the attributes the node shows. */
    private static void _addNodeDefinition(BinderParams<NBoxOptions> params, String... attributes) {
        if (!(params.getModelProvider() instanceof DvtCoreProvider)
            || !(((DvtCoreProvider)params.getModelProvider()).getCtrlObject() instanceof CtrlHier)) {
            return;
        }
        List<String> names = new ArrayList<String>();
        for (String attribute : attributes) {
            if (attribute != null && !attribute.isEmpty() && !attribute.startsWith("#{")) {
                names.add(attribute);
            }
        }
        setNodeDefinition((CtrlHier)((DvtCoreProvider)params.getModelProvider()).getCtrlObject(), names);
    }

    @SuppressWarnings("rawtypes")
    private static void _addFacet(Element nBox, String facetName, List<? extends ComplexExtendedProperties> items,
                                  BinderParams params) {
        if (items == null || items.isEmpty()) {
            return;
        }
        Element facet = _append(nBox, FACET_NAMESPACE, "facet");
        facet.setAttributeNS(null, "name", facetName);
        for (ComplexExtendedProperties item : items) {
            item.applyChanges(params, _append(facet, nBox.getNamespaceURI(), item.getTagName()));
        }
    }

    private static void _addAttributeGroups(Element parent, List<AttributeGroupsOptions> groups, String var) {
        if (groups == null) {
            return;
        }
        String ns = parent.getNamespaceURI();
        for (AttributeGroupsOptions group : groups) {
            Element groupElement = _append(parent, ns, "attributeGroups");
            _set(groupElement, "value", _toEL(group.getValue(), var));
            _set(groupElement, "label", _toEL(group.getLabel(), var));
            _set(groupElement, "type", group.getType());
            _set(groupElement, "sectionLabel", group.getSectionLabel());
            for (AttributeMatchRuleOptions rule : group.getAttributeMatchRuleOptions()) {
                Element ruleElement = _append(groupElement, ns, "attributeMatchRule");
                _set(ruleElement, "group", rule.getGroup());
                _addAttributes(ruleElement, rule.getAttributes(), var);
            }
            for (AttributeExceptionRuleOptions rule : group.getAttributeExceptionRuleOptions()) {
                Element ruleElement = _append(groupElement, ns, "attributeExceptionRule");
                _set(ruleElement, "condition", rule.getCondition());
                _set(ruleElement, "label", rule.getLabel());
                _addAttributes(ruleElement, rule.getAttributes(), var);
            }
        }
    }

    private static void _addAttributes(Element rule, List<Attribute> attributes, String var) {
        if (attributes == null) {
            return;
        }
        for (Attribute attribute : attributes) {
            Element element = _append(rule, rule.getNamespaceURI(), "attribute");
            _set(element, "name", attribute.getName());
            _set(element, "value", attribute.getValue());
        }
    }

    private static Element _append(Element parent, String ns, String localName) {
        Document doc = parent.getOwnerDocument();
        Element element = doc.createElementNS(ns, localName);
        if (parent.getPrefix() != null && ns != null && ns.equals(parent.getNamespaceURI())) {
            element.setPrefix(parent.getPrefix());
        }
        parent.appendChild(element);
        return element;
    }

    private static void _set(Element element, String name, String value) {
        if (value != null && !value.isEmpty()) {
            element.setAttributeNS(null, name, value);
        }
    }

    /** A plain attribute name becomes #{var.name}; EL and empty values are kept. */
    private static String _toEL(String value, String var) {
        if (value == null || value.isEmpty() || value.startsWith("#{") || var == null) {
            return value;
        }
        return "#{" + var + "." + value + "}";
    }
}
