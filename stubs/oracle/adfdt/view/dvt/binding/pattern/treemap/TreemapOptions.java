// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options of the treemap pattern.
package oracle.adfdt.view.dvt.binding.pattern.treemap;

import oracle.adfdt.view.common.binding.creator.v2.ExtendedPatternOptions;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.dvt.binding.pattern.options.BindingOptions;
import oracle.adfdt.view.dvt.binding.pattern.treemap.extension.TreemapExtendedProperties;
import oracle.binding.meta.StructureDefinition;

/**
 * Options of a treemap: the tag's attributes, the binding options and the tree of node
 * configurations starting at the root node.
 */
public class TreemapOptions extends PatternOptions implements ExtendedPatternOptions {
    private final TreemapExtendedProperties _extendedProperties = new TreemapExtendedProperties();
    private final BindingOptions _bindingOptions = new BindingOptions();
    private TreemapNodeConfiguration _rootNode;

    public TreemapExtendedProperties getExtendedProperties() {
        return _extendedProperties;
    }

    public BindingOptions getBindingOptions() {
        return _bindingOptions;
    }

    public TreemapNodeConfiguration getRootNode() {
        return _rootNode;
    }

    public void setRootNode(TreemapNodeConfiguration rootNode) {
        _rootNode = rootNode;
    }

    /** Creates the node configuration of a structure and adds it under the parent (if any). */
    public TreemapNodeConfiguration createAddTreemapNodeConfiguration(StructureDefinition sd,
                                                                      TreemapNodeConfiguration parent) {
        return new TreemapNodeConfiguration(sd, parent);
    }
}
