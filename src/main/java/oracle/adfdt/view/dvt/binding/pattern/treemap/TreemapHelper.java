package oracle.adfdt.view.dvt.binding.pattern.treemap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeExceptionRule;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeGroups;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeMatchRule;
import oracle.adfdt.view.dvt.binding.pattern.options.BindingOptions;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.adfdtinternal.dvt.datapresdt.dnd.DvtCoreProvider;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 *   This helper class is used for getting/setting treemap nodes. In general the treemap 
 *   pattern has:
 *   
 *   1. build up hierarchy of treemap node configurations in populateOptions()
 *   2. bind the hierarchy of treemap node configurations in bind()
 *   3. generate the dui file from the nodes' properties in the treemap node configurations
 *      that were populated from the dui file in populateOptions()
 *   
 *       
*/
public class TreemapHelper {
    private static final String AMX_NAMESPACE="http://xmlns.oracle.com/adf/mf/amx";
    private static final String AMX_DVT_NAMESPACE="http://xmlns.oracle.com/adf/mf/amx/dvt";
    private static final String AMX_DVT_PREFIX="dvtm";

    
    
    /**
     * Bind the treemap and its nodes
     * @param params - includes the modelProvider which should know the iterator's
     *                 structure definition (for the root node).
     * @return BinderResult
     */
    static BinderResult bind(BinderParams<TreemapOptions> params) {
        TreemapOptions options = params.getOptions();
        Document document = params.getOwnerDocument();
        Node node = params.getBindRoots();
        NodeList children = null;
        Element treemap = null;
        boolean rebind = false;
        // A document fragment means a fresh drop; any other root is taken to be the existing
        // treemap element, so this is a rebind.
        if (node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
            children = node.getChildNodes();
        } else {
            treemap = (Element) node;
            if (treemap != null) {
                rebind = true;
            }
        }

        // Only a fragment holding exactly one child is searched for the treemap tag; a rebind is
        // still flagged here even when no matching child is found and a new treemap is then
        // created.
        if (children != null && children.getLength() == 1) {
            for (int i = 0; i < children.getLength(); i++) {
                Node childNode = children.item(i);
                if (childNode != null && childNode.getNodeType() == Node.ELEMENT_NODE && childNode.getNodeName().equals(options.getExtendedProperties().getTagName())) {
                    treemap = (Element) childNode;
                }
            }
            rebind = true;
        }
        
        if(treemap==null){
            treemap = document.createElementNS(AMX_DVT_NAMESPACE, options.getExtendedProperties().getTagName());
            // When the options carry an id it is reused and no id attribute is set here; only a
            // missing id gets a view-unique one, which is stored back so later binds keep it.
            if(options.getExtendedProperties().getId()==null){
                String treemapId = params.getDtContext().generateUniqueIdForView(options.getExtendedProperties().getTagName());
                DvtPatternOptionsUtils.setAttribute(treemap, "id", treemapId);
                options.getExtendedProperties().setId(treemapId);
            }
            node.appendChild(treemap);            
        }
        
        DvtCoreProvider provider = (DvtCoreProvider) params.getModelProvider();
        // On rebind getControlObject deletes the old binding and clears the options value, so the
        // value check below then regenerates the expression and sets var to "row".
        CtrlHier ctrlHier = getControlObject(treemap, params, rebind);
        if (options.getExtendedProperties().getValue() == null) {
            options.getExtendedProperties().setValue(provider.getValueExpression(ctrlHier));
            options.getExtendedProperties().setVar("row");
        }
        
        // apply the treemap's overall properties        
        BinderParams<TreemapOptions> treemapBinderParams = new BinderParams<TreemapOptions>(params.getDtContext(), params.getCreationContext(), params.getModelProvider(), params.getRootSubTree(), params.getProperties(), treemap);
        treemapBinderParams.setOptions(options);
        options.getExtendedProperties().applyChanges(treemapBinderParams, treemap);                         

        // now bind the treemap nodes
        TreemapNodeConfiguration rootNode = options.getRootNode();

        // With no root node configuration the treemap keeps its existing child nodes and the
        // control binding keeps its node definitions.
        if(rootNode!=null){
            // remove all the children nodes first for this treemap; the node list is live, so walk it backwards
            NodeList childNodes = treemap.getElementsByTagNameNS(AMX_DVT_NAMESPACE, rootNode.getTagName());
            for (int i = childNodes.getLength() - 1; i >= 0; i--) {
                treemap.removeChild(childNodes.item(i));
            }
            ctrlHier.removeChildNodes();

            // Both collections are shared across the whole recursion, so a structure definition
            // met again deeper in the tree is skipped rather than bound twice.
            List<String> nodeDefOrder = new ArrayList<String>();
            Map<StructureDefinition, CtrlHierTypeBinding> nodeDefs = 
                    new HashMap<StructureDefinition, CtrlHierTypeBinding>();
            
            // bind treemap nodes which will bind the CtrlHierTypeBindings to the CtrlHier object
            final Element switcher = null;
            // Each node takes its suffix from the number of structures bound before it;
            // names are the control id plus this number, e.g. id "treemap1" and counter 2 give
            // "treemap12".
            int ctrlBindingIdCounter = 0;
            bindNode(rootNode, ctrlBindingIdCounter, params, switcher, ctrlHier, nodeDefOrder, nodeDefs, treemap);

        }

        return BinderResult.OK;
    }
    
    /**
     * Only the first "switcher" element found by local tag name is reused; a new one gets a
     * facetName expression built from var, defaulting to "row", e.g.
     * "#{row.hierTypeBinding.name}".
     */
    static Element findOrCreateSwitcher(Element treemap, BinderParams<TreemapOptions> params) {
        Element switcher = null;

        NodeList nodes = treemap.getElementsByTagName("switcher");

        if (nodes != null && nodes.getLength() > 0) {
            switcher = (Element) nodes.item(0);
        } else {
            switcher = params.getOwnerDocument().createElementNS(AMX_NAMESPACE , "switcher");
            treemap.appendChild(switcher);
            String var = params.getOptions().getExtendedProperties().getVar();
            if (var == null) {
                var = "row";
            }
            switcher.setAttributeNS(null, "facetName", new StringBuilder("#{").append(var).append(".hierTypeBinding.name}").toString());
        }

        return switcher;
    }
    
    /**
     * Recursively bind the treemap node
     * @param parent - the treemap node configuration
     * @param idCounter - the counter used to generate unique id for the CtrlHierTypeBinding
     * @param params - BinderParams
     * @param switcher - the switcher facet child in the treemap
     * @param controlObj - the ctrlHier object used by the treemap
     * @param nodeDefOrder - the maintained order of the node's structuredefinition
     * @param nodeDefs - map of structure definition to new created CtrlHierTypeBinding
     * @param treemap - the treemap element
     */
    static void bindNode(TreemapNodeConfiguration parent, int idCounter, BinderParams<TreemapOptions> params, Element switcher,
                         CtrlHier controlObj, List<String> nodeDefOrder, Map<StructureDefinition, CtrlHierTypeBinding> nodeDefs, Element treemap) {

        StructureDefinition sd = parent.getStructureDefinition();

        Collection<StructureDefinition> structures = nodeDefs.keySet();
        boolean foundSameDefinition = false;
        // Matching is by identity or by full name, because separate definition objects can
        // describe the same structure.
        for (StructureDefinition candidate: structures) {
            if (candidate == sd || candidate.getFullName().equals(sd.getFullName())) {
                foundSameDefinition = true;
                break;
            }
        }

        // A node whose structure was already bound is skipped entirely, together with all of its
        // children.
        if(!foundSameDefinition){
            // create for new CtrlHierTypeBinding for the new structuredefinition
            String nodeDefName = new StringBuilder(String.valueOf(controlObj.getId())).append(idCounter).toString();
            // create the CtrlHierTypeBinding and add it to the CtrlHier object
            CtrlHierTypeBinding newNodeDefinition = controlObj.createJUDTCtrlHierTypeBindingClass();
            Element element = controlObj.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adfm/uimodel", "nodeDefinition");
            newNodeDefinition.initializeFromElement(controlObj.getTransactionManager(), element);
            newNodeDefinition.setViewDefName(sd.getFullName());
            // set the attribute names for the CtrlHierTypeBinding
            String[] attrNames = DvtPatternOptionsUtils.getMembers(sd);
            List<String> attrList = Arrays.asList(attrNames);
            // Only attributes referenced by value, label or fill color, by name or by attribute group, go into
            // the node definition, so the binding does not expose unused attributes.
            String[] usedAttrNames = getUsedAttributes(parent, attrList);
            newNodeDefinition.setAttrNames(usedAttrNames);
            newNodeDefinition.setTypebindingName(nodeDefName);

            // add structure defs only when encountered the first time
            if (!nodeDefOrder.contains(sd.getFullName())) {
                nodeDefOrder.add(sd.getFullName());
                nodeDefs.put(sd, newNodeDefinition);                
                // add accessor in control hier tag
                addAccessors(sd, parent.getParent(), nodeDefs);
            }

            // add the child CtrlHierTypeBinding nodes
            controlObj.appendChild(newNodeDefinition);
            
            // add the treemap node to the document
            Element treemapNode = params.getOwnerDocument().createElementNS(AMX_DVT_NAMESPACE, parent.getTagName());
            treemap.appendChild(treemapNode);
            // The view-unique id is passed through generateUniqueId against the treemap so it does
            // not clash with ids already in this treemap element.
            if (parent.getId() == null) {
                String firstFreeNodeId = params.getDtContext().generateUniqueIdForView("tn");               
                String treemapNodeId = DvtPatternOptionsUtils.generateUniqueId("tn", firstFreeNodeId, treemap);
                DvtPatternOptionsUtils.setAttribute(treemapNode, "id", treemapNodeId);
                parent.setId(treemapNodeId);
            }
            
            String value = parent.getValueAsString();
            String var = params.getOptions().getExtendedProperties().getVar();
            // change the value from name to EL e.g. #{row.population}
            if(!isEL(value)){
                if(attrList.contains(value)){
                    value = new StringBuilder("#{").append(var).append(".").append(parent.getValueAsString()).append("}").toString();  
                    parent.setValueAsString(value);
                }                
            }
            
            String fillColor = parent.getFillColor();
            // change the fill color from name to EL e.g. #{row.population}
            if(fillColor!=null && !fillColor.startsWith("#")){
                if(attrList.contains(fillColor)){
                    fillColor = new StringBuilder("#{").append(var).append(".").append(parent.getFillColor()).append("}").toString();  
                    parent.setFillColor(fillColor);               
                }
            }

            String label = parent.getLabel();
            // change the label from name to EL 
            if(!isEL(label)){
                if(attrList.contains(label)){
                    label = new StringBuilder("#{").append(var).append(".").append(parent.getLabel()).append("}").toString();  
                    parent.setLabel(label);                
                }
            }
            // change the attribute groups in the node to EL if necessary
            processTreemapNodeAttributeGroups(params, parent, treemap, attrList);
            
            // apply the treemap node's properties
            BinderParams<TreemapOptions> treemapNodeBinderParams = new BinderParams<TreemapOptions>(params.getDtContext(), params.getCreationContext(), params.getModelProvider(), params.getRootSubTree(), params.getProperties(), treemapNode);
            // Node names must be converted to expressions before the properties are written to the
            // element.
            parent.applyChanges(treemapNodeBinderParams, treemapNode, true);
            
            // set the attribute groups for the tag names in the treemap node
            addAttributeGroupNodes(parent, treemapNode);            
            
            // now bind the child nodes of this treemap node
            for (int i = 0; i < parent.getChildCount(); i++) {
                // Each child takes the count of structures bound so far, past every earlier suffix.
                idCounter = nodeDefOrder.size();
                bindNode(parent.getChildAt(i), idCounter, params, switcher, controlObj, nodeDefOrder, nodeDefs, treemap);
            }
        }
    }
    
    /**
     * Add the attribute group child tag names to the treemap node
     * @param parent - the treemap node configuration
     * @param treemapNode - the dom level treemap node
     */
    private static void addAttributeGroupNodes(TreemapNodeConfiguration parent, Element treemapNode){
        if(parent==null || parent.getAttributeGroups()==null){
            return;
        }
        List<AttributeGroups> groups = parent.getAttributeGroups();
        for(AttributeGroups ag: groups){
            Element element = treemapNode.getOwnerDocument().createElementNS(AMX_DVT_NAMESPACE, ag.getTagName());
            
            if(ag.getValue()!=null){
                element.setAttribute("value", ag.getValue());
            }
            
            if(ag.getLabel()!=null){
                element.setAttribute("label", ag.getLabel());
            }
            
            if(ag.getType()!=null){
                element.setAttribute("type", ag.getType());
            }
            
            treemapNode.appendChild(element);
        }        
    }
    
    /**
     * Collect the attributes of the structuredefinition that are used by the treemap node's
     * value, label, fill color and attribute groups, for the CtrlHierTypeBinding attribute names.
     * @param parent - the treemap node configuration
     * @param attrList - the list of attributes for the structuredefinition being binded
     * @return String array of attribute names
     */
    private static String[] getUsedAttributes(TreemapNodeConfiguration parent, List<String> attrList){
        // An insertion-ordered set drops duplicates, e.g. the same attribute used as value and
        // label, while keeping first-use order.
        Set<String> usedAttrs = new LinkedHashSet<String>();
        
        addAttribute(parent.getValueAsString(), attrList, usedAttrs);
        addAttribute(parent.getLabel(), attrList, usedAttrs);
        addAttribute(parent.getFillColor(), attrList, usedAttrs);
        
        if(parent.getAttributeGroups()!=null){
            for(AttributeGroups group: parent.getAttributeGroups()){
                addAttribute(group.getValue(), attrList, usedAttrs);
                addAttribute(group.getLabel(), attrList, usedAttrs);
            }            
        }
        
        return usedAttrs.toArray(new String[0]);
    }
    /**
     * Check if the attribute is part of the structuredefinition attribute list, if it is
     * then add it to set.
     * @param attribute - name of attribute declared in the treemapnodeconfiguration
     * @param attrList - the list of attribute names for a structuredefinition
     * @param usedAttrs - the set the used attribute names are collected in
     */
    private static void addAttribute(String attribute, List<String> attrList, Set<String> usedAttrs){
        if(isEL(attribute)){
            attribute = attribute.substring(attribute.lastIndexOf('.') + 1, attribute.length() - 1);
        }
        if(attribute!=null && attrList.contains(attribute)){
            usedAttrs.add(attribute);
        }        
    }
    
    /**
     * Change the treemap node attribute group value and label in the treemapnodeconfiguration to 
     * EL if the name is part of the structuredefinition, and assign missing ids
     * @param params - BinderParams
     * @param node - the treemap node configuration
     * @param treemap - the treemap element
     * @param attributes - the attribute names of the structuredefinition
     */
    static void processTreemapNodeAttributeGroups(BinderParams<TreemapOptions> params, TreemapNodeConfiguration node, Element treemap, List<String> attributes){
        List<AttributeGroups> attrGroups = node.getAttributeGroups();
        if (attrGroups == null) {                
            return;
        }
        
        String var = params.getOptions().getExtendedProperties().getVar();
        for (AttributeGroups attrGroup : attrGroups) {
            String firstFreeNodeId;
            // Ids are only assigned when missing, so ids read from the page are kept across
            // rebinds.
            if(attrGroup.getId()==null){
                firstFreeNodeId = params.getDtContext().generateUniqueIdForView("ag");               
                String attrGrId = DvtPatternOptionsUtils.generateUniqueId("ag", firstFreeNodeId, treemap);            
                attrGroup.setId(attrGrId);
            }
            
            String value = attrGroup.getValue();
            // change the attribute name to EL if this is part of the structuredefinition attribute list
            if(!isEL(value) && attributes.contains(value)){
                value = new StringBuilder("#{").append(var).append(".").append(value).append("}").toString();  
                attrGroup.setValue(value);
            }
            
            String label = attrGroup.getLabel();
            // change the attribute name to EL if this is part of the structuredefinition attribute list
            if(!isEL(label) && attributes.contains(label)){
                label = new StringBuilder("#{").append(var).append(".").append(label).append("}").toString();  
                attrGroup.setLabel(label);
            }
            
            List<AttributeMatchRule> attrMatchRules = attrGroup.getAttributeMatchRule(); 
            if(attrMatchRules!=null){
                for(AttributeMatchRule matchRule: attrMatchRules){
                    String mrId;
                    if(matchRule.getId()==null){
                        firstFreeNodeId = params.getDtContext().generateUniqueIdForView("amr");               
                        mrId = DvtPatternOptionsUtils.generateUniqueId("amr", firstFreeNodeId, treemap);                       
                        matchRule.setId(mrId);                
                    }
                }
            }
             
            List<AttributeExceptionRule> attrExcRules = attrGroup.getAttributeExceptionRule();
            if(attrExcRules!=null){
                 for(AttributeExceptionRule exceptionRule: attrExcRules){
                    String xrId;
                    if(exceptionRule.getId()==null){
                        firstFreeNodeId = params.getDtContext().generateUniqueIdForView("aexr");               
                        xrId = DvtPatternOptionsUtils.generateUniqueId("aexr", firstFreeNodeId, treemap);                       
                        exceptionRule.setId(xrId);                
                    }
                }                                     
            }
        }
    }

    /**
     * Helper method to build the accessors for the CtrlHierTypeBinding.
     * @param sd
     * @param parentNode - the treemap node configuration of the parent level, or null for the root
     * @param nodeDefs
     */
    static void addAccessors(StructureDefinition sd, TreemapNodeConfiguration parentNode, Map<StructureDefinition, 
                                                         CtrlHierTypeBinding> nodeDefs) {

        // The accessor is added only when the parent level's structure has an accessor to this
        // structure and already has a node definition; otherwise nothing changes. The structures
        // of bean data controls hand no definition parent, so the accessor is looked up there.
        StructureDefinition parentSD = parentNode != null ? parentNode.getStructureDefinition() : null;
        AccessorDefinition ad = null;
        Iterator accessors = parentSD != null ? parentSD.getAccessorDefinitions().iterator() : null;
        while (ad == null && accessors != null && accessors.hasNext()) {
            AccessorDefinition candidate = (AccessorDefinition) accessors.next();
            if (candidate.getStructure() != null && sd.getFullName().equals(candidate.getStructure().getFullName())) {
                ad = candidate;
            }
        }
        
        CtrlHierTypeBinding parentNodeDef = null;

        if (ad != null) {
            parentNodeDef = nodeDefs.get(parentSD);           
            if (parentNodeDef != null) {                
                ArrayList<String> accessorNames = parentNodeDef.getAccessorNames();                
                if (accessorNames == null) {                    
                    accessorNames = new ArrayList<String>();
                }
                
                String accName = ad.getName();
                boolean exists = false;
                // Duplicate names are skipped, so binding the same child structure twice leaves
                // one accessor entry.
                for (String aname: accessorNames) {                  
                    if (aname.equals(accName)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {                    
                    accessorNames.add(accName);                    
                }                
                parentNodeDef.setAccessorNames(accessorNames);                
                return;
            }
        }
    }
    
    /**
     * Helper method to get the accessor name.
     * @param sd
     * @return
     */
    public static String getAccessorName(StructureDefinition sd) {
        String accname = null;        
        Definition parentDef = sd.getDefinitionParent();        
        AccessorDefinition ad = null;        
        if (parentDef instanceof AccessorDefinition) {            
            ad = (AccessorDefinition) parentDef;            
            accname = ad.getName();           
        } else {            
            accname = sd.getName();           
        }        
        return accname;
    }

    /**
     * Check if the value is in EL form
     * @param value
     * @return
     */
    static boolean isEL(String value){
        boolean result = false;
        // Only the whole string in "#{...}" form counts; null is not an expression, so callers
        // treat it as a name and the contains check then decides.
        if(value!=null && value.startsWith("#{") && value.endsWith("}")){
            result = true;
        }
        return result;
    }
    
    /**
     * Populate the treemapoptions model, extract the tree definitions (treemapnodeconfigs)
     * from the treemap element in dui and the CtrlHier tag.
     * @param params
     * @param options
     * @param treemap
     * @return
     */
    public static TreemapOptions populateOptions(BinderParams<TreemapOptions> params, TreemapOptions options, Element treemap) {
    
        List<String> packages = new ArrayList<String>();
        packages.add("oracle.adfdt.view.dvt.binding.pattern.treemap");
        packages.add("oracle.adfdt.view.dvt.binding.pattern.common");
        packages.add("oracle.adfdt.view.dvt.binding.pattern.common.shared");
        
        options.getExtendedProperties().populateAttributesAndChildTags(treemap, packages);        

        CtrlHier ctrlHier = getControlObject(treemap, params, false);
        
        // An unrecognised non-null policy falls back to ppr; a null policy leaves the options as
        // they were.
        String policy = ctrlHier.getChangeEventPolicy();
        if(policy!=null){
            if(policy.equals(BindingOptions.ChangeEventPolicy.ppr.toString())){
                options.getBindingOptions().setChangeEventPolicy(BindingOptions.ChangeEventPolicy.ppr);
            }else if(policy.equals(BindingOptions.ChangeEventPolicy.none.toString())){
                options.getBindingOptions().setChangeEventPolicy(BindingOptions.ChangeEventPolicy.none);
            }else if(policy.equals(BindingOptions.ChangeEventPolicy.push.toString())){
                options.getBindingOptions().setChangeEventPolicy(BindingOptions.ChangeEventPolicy.push);
            }else{
                options.getBindingOptions().setChangeEventPolicy(BindingOptions.ChangeEventPolicy.ppr);
            }
        }              
        
        // build the treemap node tree
        StructureDefinition rootSD = ctrlHier.getIteratorBinding().getDefinition();
        if (rootSD != null) { 
            String modelFullName = rootSD.getFullName();
            String targetName = null;
            Element treemapNode = null;
            Element nodeDef = DvtPatternOptionsUtils.findNodeDefinition(ctrlHier, modelFullName);
            if (nodeDef != null) {
                targetName = nodeDef.getAttribute("Name");

                TreemapNodeConfiguration root = options.createAddTreemapNodeConfiguration(rootSD, null);
                
                // Without a matching treemap node element the root is created in the options but
                // not set as the root node, so bind later removes no children.
                if (treemap != null && targetName != null) {
                    treemapNode = findTreemapNode(treemap, ctrlHier, targetName, root.getTagName());
                }
                
                if (treemapNode != null) {                    
                    root.populateAttributesAndChildTags(treemapNode, packages);
                    
                    // populate the attribute groups
                    populateAttributeGroups(treemapNode, root);
                    
                    options.setRootNode(root);
                    
                    //populate rest of treemap node tree
                    List<String> visitedStructDefNames = new ArrayList<String>();
                    visitedStructDefNames.add(rootSD.getFullName());                   
                    buildModel(root, visitedStructDefNames, ctrlHier, treemap, packages);
                }                
            }
        }                   
        return options;
    }

    /**
     * Populate attribute groups in the treemap node config.
     * @param treemapNode
     * @param root
     */
    private static void populateAttributeGroups(Element treemapNode, TreemapNodeConfiguration root){            
        List<AttributeGroups> attributeGroups = new ArrayList<AttributeGroups>();
        // Only element children whose local name equals the attribute group tag are read; other
        // children are ignored.
        for(int index=0; index<treemapNode.getChildNodes().getLength(); index++) {
            Node attributeGroupChild = treemapNode.getChildNodes().item(index);
            if(attributeGroupChild.getNodeType()==Node.ELEMENT_NODE) {
                Element attributeGroupElement = (Element) attributeGroupChild;
                AttributeGroups groups = new AttributeGroups();                
                if(groups.getTagName().equals(attributeGroupElement.getLocalName())){
                    groups.setValue(attributeGroupElement.getAttribute("value"));
                    groups.setType(attributeGroupElement.getAttribute("type"));
                    groups.setLabel(attributeGroupElement.getAttribute("label"));
                    attributeGroups.add(groups);
                }
            }
        }
        // these attribute groups will be used the generate the dui file        
        root.setAttributeGroups(attributeGroups);               
    }
    
    static void buildModel(TreemapNodeConfiguration parent,List<String> visitedStructDefNames, CtrlHier ctrlHier, Element treemap, List<String> packages) {
        
        StructureDefinition sd = parent.getStructureDefinition();

        DefinitionContainer dc = sd.getAccessorDefinitions();
        Iterator iterator = dc.iterator();
        while(iterator.hasNext()) {                     
            AccessorDefinition childAccessDef = (AccessorDefinition) iterator.next();
                  
            // Accessors flagged as view links are not followed when building the node tree.
            Boolean viewLinkProp = (Boolean)childAccessDef.getProperty("__IS_VIEWLINK");
            if (viewLinkProp !=null && viewLinkProp) {
                continue;
            }            
                           
            StructureDefinition childSD = childAccessDef.getStructure();

            // make sure we do not process children nodes that were already encountered
            if (!visitedStructDefNames.contains(childSD.getFullName()) && isCtrlHierTypeBinding(sd, childAccessDef, ctrlHier)) {
                
                visitedStructDefNames.add(childSD.getFullName());

                String modelFullName = childSD.getFullName();
                String targetName = null;
                Element treemapNode = null;
                Element nodeDef = DvtPatternOptionsUtils.findNodeDefinition(ctrlHier, modelFullName);
               
                // nodeDef is assumed present here because isCtrlHierTypeBinding already found an
                // accessor for this child.
                targetName = nodeDef.getAttribute("Name");                

                if (treemap != null && targetName != null) {
                    // The child's node is looked up among the elements of the parent's tag, by
                    // the name of its node definition.
                    treemapNode = findTreemapNode(treemap, ctrlHier, targetName, parent.getTagName());
                }
                
                if (treemapNode != null) {
                    TreemapNodeConfiguration node = new TreemapNodeConfiguration(childSD, parent); 
                    node.populateAttributesAndChildTags(treemapNode, packages);
                    populateAttributeGroups(treemapNode, node);
                    buildModel(node, visitedStructDefNames, ctrlHier, treemap, packages);
                } 
            }
        }
    }
    
    /**
     * Check that accessor element exists in the first ctrlHierTypeBinding of the parent
     * @param parent - the parent structure definition
     * @param child - the accessor leading to the child structure definition
     * @param ctrlHier - the CtrlHier object
     * @return boolean
     */
    static boolean isCtrlHierTypeBinding(StructureDefinition parent, AccessorDefinition child, CtrlHier ctrlHier) {
        boolean result = false;
        List<CtrlHierTypeBinding> hierTypeBindings = ctrlHier.getTypeBindings();
        if (hierTypeBindings != null && hierTypeBindings.size() > 0) {
            for (CtrlHierTypeBinding binding: hierTypeBindings) {
                // Only the first type binding for the parent's definition name is checked; the
                // loop stops there whether or not the accessor is listed.
                if (binding.getAttribute("DefName").equals(parent.getFullName())) {
                    List<String> accNames = binding.getAccessorNames();
                    if (accNames != null && accNames.contains(child.getName())) {
                        result = true;
                    }
                    break;
                }
            }            
        }
        return result;
    }
    
    /**
     * Get the treemap node from the dom tree. bindNode writes no switcher facets: it appends each
     * level's node to the treemap in the order it appends the level's node definition to the
     * ctrlHier, so the node sits at the position of the node definition of that name.
     * @param treemap
     * @param ctrlHier
     * @param name - the Name of the level's node definition
     * @param tagName
     * @return the node, or null when there is none at that position
     */
    static Element findTreemapNode(Element treemap, CtrlHier ctrlHier, String name, String tagName) {
        Element treemapNode = null;
        NodeList treemapNodes = treemap.getElementsByTagNameNS(AMX_DVT_NAMESPACE, tagName);
        List<CtrlHierTypeBinding> nodeDefs = ctrlHier.getTypeBindings();
        for (int i = 0; i < nodeDefs.size() && i < treemapNodes.getLength(); i++) {
            if (name.equals(nodeDefs.get(i).getTypebindingName())) {
                treemapNode = (Element) treemapNodes.item(i);
            }
        }
        return treemapNode;
    }   
   
    /**
     * Get the ctrlHier object which is the iterator's control hierarchy binding.
     * @param treemap
     * @param params
     * @param isRebind
     * @return
     */
    static CtrlHier getControlObject(Element treemap, CreatorParams params, boolean isRebind) {
        CtrlHier ctrl = null;
        
        // Both paths resolve the binding id from the element's value expression; only a rebind
        // then deletes that binding and takes a new control object from the provider.
        if (!isRebind) {            
            String valueExpression = DvtPatternOptionsUtils.getAttribute(treemap, "value");
            String bindingId = JSFExpressionUtils.getBindingIdFromExpression(valueExpression);            
            ctrl = (CtrlHier) params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);            
        } else {    
            String valueExpression = DvtPatternOptionsUtils.getAttribute(treemap, "value");
            String bindingId = JSFExpressionUtils.getBindingIdFromExpression(valueExpression);
            ctrl = (CtrlHier) params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);
            
            if (ctrl != null) {                
                DvtPatternOptionsUtils.safeDeleteBindingOnly(treemap, params);
            }
            
            ctrl = (CtrlHier) ((DvtCoreProvider) params.getModelProvider()).getCtrlObject(true);
            
            if (params.getOptions() instanceof TreemapOptions) {
                TreemapOptions options = (TreemapOptions) params.getOptions();
                options.getExtendedProperties().setValue(null);                               
            }            
        }
        // Falls back to the provider's control object when the page definition has no binding with
        // that id.
        if (ctrl == null) {
            DvtCoreProvider provider = (DvtCoreProvider) params.getModelProvider();
            ctrl = (CtrlHier) provider.getCtrlObject();
        }
        
        return ctrl;
    }
}
