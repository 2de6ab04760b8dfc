/*
 * Models a tree of node configurations, each pairing a structure definition with a parent link and
 * an ordered child list. Creating a node with a parent adds it to that parent's list, so building
 * the nodes top-down builds the tree.
 */
package oracle.adfdt.view.dvt.binding.pattern.treemap;

import java.util.ArrayList;
import java.util.List;

import oracle.binding.meta.StructureDefinition;

public class TreemapNodeConfiguration extends TreemapNode {

    StructureDefinition   m_structureDefinition     = null;   
    
    TreemapNodeConfiguration    m_parent            = null; 
    /**
     * Children keep insertion order, and getChildAt and getIndexOfChild index into this list.
     */
    List<TreemapNodeConfiguration> m_children       = new ArrayList<TreemapNodeConfiguration>();

   
    protected TreemapNodeConfiguration(StructureDefinition sd, TreemapNodeConfiguration parent) {
        m_structureDefinition = sd;
        m_parent = parent;
        if(parent != null)
            parent.addChild(this);
    }
    
    public StructureDefinition getStructureDefinition(){
        return m_structureDefinition;
    }

    
    public TreemapNodeConfiguration getParent() {
        return m_parent;
    }

    
    /**
     * Skips a node that is already present by equals, so a constructor registration followed by an
     * explicit add does not duplicate it.
     */
    public void addChild(TreemapNodeConfiguration node) {
        if(!m_children.contains(node)){
            m_children.add(node);
        }
    }
    
    /**
     * Matches by structure definition name rather than identity and removes only the first match;
     * every child and the argument must have a non-null structure definition with a non-null name.
     */
    public void removeChildNodeConfiguration(TreemapNodeConfiguration node){
        TreemapNodeConfiguration _foundNodeConfig = null;
        for(TreemapNodeConfiguration _nodeConfig : m_children){
            if(_nodeConfig.getStructureDefinition().getName().equals(node.getStructureDefinition().getName())){
                _foundNodeConfig = _nodeConfig;
                break;
            }
        }
        
        if(_foundNodeConfig != null){
            m_children.remove(_foundNodeConfig);
        }
    }

    
    public int getChildCount() {
        return m_children.size();
    }

    
    public TreemapNodeConfiguration getChildAt(int i) {
        return m_children.get(i);
    }

    
    public int getIndexOfChild(TreemapNodeConfiguration node) {
        return m_children.indexOf(node);
    }
    
}
