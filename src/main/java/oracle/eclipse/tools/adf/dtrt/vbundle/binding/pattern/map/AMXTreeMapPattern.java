/*
 * Builds treemap options with the base treemap pattern, then rewrites node values, labels and
 * attribute-group values and labels from EL expressions into plain attribute names, using the
 * bound element's var attribute. generateOptions starts the correction once at the root node. The
 * correction walks every child, so the whole node tree is rewritten in place.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeGroups;
import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapNodeConfiguration;
import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapOptions;
import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapPattern;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;

import org.w3c.dom.Element;

/**
 * Extends the base treemap pattern and converts the bound EL values of the
 * generated options into the attribute names to display.
 */
public class AMXTreeMapPattern extends TreemapPattern {

    @Override
    public TreemapOptions generateOptions(BinderParams<TreemapOptions> params) {
        // The base class fills the options first; the correction below only edits what it
        // produced, so it must run after this call.
        TreemapOptions options = super.generateOptions(params);
        Element treeMapElement = getSingleBindRoot(params.getBindRoots());
        
        // Without a var name there is nothing to strip from the expressions, so an empty var or a
        // missing root node returns the options as the base class built them.
        String var = treeMapElement.getAttribute("var");
        if ((var != null) && 
            (!var.isEmpty()) && 
            (options.getRootNode() != null)) {
            this.correctBindedValues(var, options.getRootNode());
        }
        return options;
    }
    
    /**
     * Rewrites one node and then recurses into each child depth first, changing the configuration
     * objects in place. When the helper gives back null or an empty string, the old value stays,
     * so an expression that cannot be reduced to an attribute name is kept rather than cleared.
     */
    protected void correctBindedValues(String var,
                                       TreemapNodeConfiguration parentNode) {
        // correct EL values to be set correct attribute name to display.
        String correctedString = 
            CommonDVTBinderHelper.getAttrNameFromEL(parentNode.getValueAsString(),
                                                    var);
        if (!isNullOrEmpty(correctedString)) {
            parentNode.setValueAsString(correctedString);
        }
        
        correctedString =
                CommonDVTBinderHelper.getAttrNameFromEL(parentNode.getLabel(),
                                                        var);
        if (!isNullOrEmpty(correctedString)) {
            parentNode.setLabel(correctedString);
        }
        // Attribute groups are optional on a node; each group's value and label get the same
        // keep-on-empty rewrite as the node itself.
        if (parentNode.getAttributeGroups() != null) {
            for (AttributeGroups attributeGroup: 
                 parentNode.getAttributeGroups()) {
                // correct EL values to be set correct attribute name to display.
                correctedString =
                        CommonDVTBinderHelper.getAttrNameFromEL(attributeGroup.getValue(),
                                                                var);
                if (!isNullOrEmpty(correctedString)) {
                    attributeGroup.setValue(correctedString);
                }
                correctedString =
                        CommonDVTBinderHelper.getAttrNameFromEL(attributeGroup.getLabel(),
                                                                var);
                if (!isNullOrEmpty(correctedString)) {
                    attributeGroup.setLabel(correctedString);
                }
            }
        }
        // Recursion depth equals the depth of the node tree; a leaf has a child count of zero and
        // ends the walk.
        for (int index = 0; index < parentNode.getChildCount(); index++) {
            TreemapNodeConfiguration child = parentNode.getChildAt(index);
            this.correctBindedValues(var, child);
        }
    }
    
    /**
     * True for null or a zero-length string; whitespace counts as content.
     */
    private boolean isNullOrEmpty(String value){
    	if (value != null && !value.isEmpty()) {
    		return false;
    	}
    	return true;
    }

}
