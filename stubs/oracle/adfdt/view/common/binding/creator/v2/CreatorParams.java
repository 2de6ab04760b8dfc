// Stand-in for the outside ADF design-time view-binding library (no registry serves it):
// the parameters of a pattern's create call.
package oracle.adfdt.view.common.binding.creator.v2;

import java.util.HashMap;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Everything a pattern needs to create markup: the design time and creation contexts, the model
 * provider, the node under which the markup goes, free properties and the options.
 */
public class CreatorParams<O extends PatternOptions> {
    private final ADFDesignTimeContext _dtContext;
    private final CreationContext _creationContext;
    private ModelProvider _modelProvider;
    private ModelProvider _parentModelProvider;
    private Node _rootSubTree;
    private Map<String, Object> _properties;
    private O _options;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public CreatorParams(ADFDesignTimeContext dtContext, CreationContext creationContext, ModelProvider modelProvider,
                         Node rootSubTree, Map properties) {
        _dtContext = dtContext;
        _creationContext = creationContext;
        _modelProvider = modelProvider;
        _rootSubTree = rootSubTree;
        setProperties(properties);
    }

    public ADFDesignTimeContext getDtContext() {
        return _dtContext;
    }

    public CreationContext getCreationContext() {
        return _creationContext;
    }

    public ModelProvider getModelProvider() {
        return _modelProvider;
    }

    public void setModelProvider(ModelProvider modelProvider) {
        _modelProvider = modelProvider;
    }

    public ModelProvider getParentModelProvider() {
        return _parentModelProvider;
    }

    public void setParentModelProvider(ModelProvider parentModelProvider) {
        _parentModelProvider = parentModelProvider;
    }

    public Node getRootSubTree() {
        return _rootSubTree;
    }

    public void setRootSubTree(Node rootSubTree) {
        _rootSubTree = rootSubTree;
    }

    /** Never null: a missing map is replaced by an empty one that callers may fill. */
    public Map<String, Object> getProperties() {
        return _properties;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void setProperties(Map properties) {
        _properties = properties != null ? properties : new HashMap<String, Object>();
    }

    public O getOptions() {
        return _options;
    }

    public void setOptions(O options) {
        _options = options;
    }

    /** The document new markup is created in: the one owning the root sub tree. */
    public Document getOwnerDocument() {
        if (_rootSubTree == null) {
            return null;
        }
        return _rootSubTree.getNodeType() == Node.DOCUMENT_NODE ? (Document)_rootSubTree : _rootSubTree.getOwnerDocument();
    }
}
