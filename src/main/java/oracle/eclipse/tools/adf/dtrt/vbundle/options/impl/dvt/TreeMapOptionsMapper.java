/*
 * Bridges a treemap widget's pattern options and the editable tree of TreeMapHierarchyData nodes
 * shown on the options page. getModel builds the model once from the widget's data control object
 * and, when editing with an existing root configuration, rebuilds a node for each configuration by
 * matching its structure to an accessor child. validateModel requires an active base node with a
 * selected value. updateOptions then walks active nodes top-down and writes a node configuration
 * for each into the pattern options, making the first one the root. Attribute group types are
 * translated between localized area text and the strings "color", "pattern" and "pattern color" in
 * both directions.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeGroups;
import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapNodeConfiguration;
import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapOptions;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IAttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapHierarchyData;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.treemap.ITreeMapOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.treemap.TreeMapOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class TreeMapOptionsMapper extends DefaultOptionsMapper<TreemapOptions> implements ITreeMapOptionsMapper{
	
	private ITreeMapOptionsModel _optionsModel;
	
	public TreeMapOptionsMapper(BindOperationType opType, Widget<TreemapOptions> widget, CreatorParams<TreemapOptions> params, IBindCommand bindCommand) {
		super(opType, widget, params, bindCommand);
	}
	
	private IDataControlObject getDataControlObject() {
		// Returns null when the bind command's widget is not a WidgetImpl; otherwise its forObject
		// result must be an IDataControlObject for the cast.
		if( getBindCommand().getWidget() instanceof WidgetImpl){
			WidgetImpl wi = (WidgetImpl)getBindCommand().getWidget();
			return (IDataControlObject) wi.forObject();
		}	
		return null;
	}

	@Override
	public ComponentOptionsPageProvider createPageProvider() {		
		return new TreeMapOptionsPageProvider(this);
	}

	@Override
	public ITreeMapOptionsModel getModel() {
		// Built on the first call and reused afterwards, so init runs once per mapper.
		if (_optionsModel == null){
			_optionsModel = new TreeMapOptionsModel(getDataControlObject(), getDocument());
			init(_optionsModel);
		}
		return _optionsModel;
	}
	
	protected void init(ITreeMapOptionsModel optionsModel) {
        TreemapNodeConfiguration rootConfigNode = getPatternOptions().getRootNode();

        // In create mode, or when there is no root configuration, the model keeps the state
        // TreeMapOptionsModel starts with.
        if (getBindingContextType() == BindOperationType.EDIT && rootConfigNode != null) {
            initTreeMapConfiguration(optionsModel, rootConfigNode);
        }
    }
	
	private void initTreeMapConfiguration(ITreeMapOptionsModel optionsModel, TreemapNodeConfiguration rootConfigNode){
		// Rebuilding starts from the model's base data source and passes a null parent, so that
		// node becomes the tree's top.
		IDataControlObject dataControlObject = optionsModel.getBaseDataSource();
		createHierarchyData(optionsModel, dataControlObject, rootConfigNode, null);
	}

	private void createHierarchyData(ITreeMapOptionsModel optionsModel, IDataControlObject dataControlObject, TreemapNodeConfiguration rootConfigNode, ITreeMapHierarchyData parent){
		// Passing parent links the new node into the parent's children list through the
		// TreeMapHierarchyData constructor.
		ITreeMapHierarchyData hierarchyData = new TreeMapHierarchyData(dataControlObject, parent);
		// Restored nodes are marked active so that updateOptions writes them back out.
		hierarchyData.setActive(true);
		hierarchyData.setSelectedValue(rootConfigNode.getValueAsString());
		hierarchyData.setSelectedLabel(rootConfigNode.getLabel());
		initAttributeGroup(hierarchyData, rootConfigNode);
		// Each child configuration is loaded below this one, for the child whose accessor leads to
		// its structure.
		for(int index = 0; index < rootConfigNode.getChildCount(); index++){
			TreemapNodeConfiguration childConfigNode = rootConfigNode.getChildAt(index);
			for(IDataControlChild child : dataControlObject.getChildren()){
				NamedDefinition nameDef = ObjectImplUtil.getNamedDefinition(child);
				if(nameDef instanceof AccessorDefinition && ((AccessorDefinition)nameDef).getStructure() != null
						&& ((AccessorDefinition)nameDef).getStructure().getFullName().equals(childConfigNode.getStructureDefinition().getFullName())){
					createHierarchyData(optionsModel, child, childConfigNode, hierarchyData);
					// Only the first matching accessor child gets this configuration; a child
					// configuration with no matching accessor produces no node.
					break;
				}
			}
		}
		// Registration follows the recursion, so deeper nodes are stored in the model before their
		// parent.
		optionsModel.setTreeMapHierarchyData(dataControlObject, hierarchyData);
	}

	/**
	 * Each pattern group becomes a node group through createAttributeGroup, which adds it to the
	 * node with the colour area as default; value and label are copied only when non-null.
	 */
	private void initAttributeGroup(ITreeMapHierarchyData treeMapHierarhcyData, TreemapNodeConfiguration rootConfigNode){
		if(rootConfigNode.getAttributeGroups() != null){
			List<IAttributeGroup> modelAttributeGroups = new ArrayList<IAttributeGroup>();
			IAttributeGroup modelAttributeGroup;
			for(AttributeGroups patternGroups : rootConfigNode.getAttributeGroups()){
				modelAttributeGroup = treeMapHierarhcyData.createAttributeGroup();
				if(patternGroups.getValue() != null){
					modelAttributeGroup.setGroupByValue(patternGroups.getValue());
				}
				if(patternGroups.getLabel() != null){
					modelAttributeGroup.setLegendLabel(patternGroups.getLabel());
				}
				// A null or unrecognised type leaves the default colour area that
				// createAttributeGroup set.
				String type = null;
				if("color".equals(patternGroups.getType())){ //$NON-NLS-1$
					type = oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.AttributeGroupComposite_color;
				} else if("pattern".equals(patternGroups.getType())){ //$NON-NLS-1$
					type = oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.AttributeGroupComposite_pattern;
				} else if("pattern color".equals(patternGroups.getType())){ //$NON-NLS-1$
					type = oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.AttributeGroupComposite_colorPattern;
				}
				if(type != null){
					modelAttributeGroup.setArea(type);
				}
				modelAttributeGroups.add(modelAttributeGroup);
			}
		}
	}
	
	@Override
	public IStatus validateModel() {
		IStatus status = null;
		
		IDataControlObject baseDataSource = getModel().getBaseDataSource();
		
		ITreeMapHierarchyData baseHierarchyData = getModel().getTreeMapHierarchyData(baseDataSource);
		
		if(baseHierarchyData != null && baseHierarchyData.isActive()){
			if(baseHierarchyData.getSelectedValue() == null || baseHierarchyData.getSelectedValue().isEmpty()){
		    	String name = baseDataSource == null ? "" : baseDataSource.getId();	            
		    	return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",//$NON-NLS-1$
	                    NLS.bind(Messages.errorTreemap_missingSelectedValue, name));
			}
		} else {
			return new Status(IStatus.ERROR,"oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.errorTreemap_noCollectionSelected);//$NON-NLS-1$
		}
		return status;
	}

	@Override
	public void updateOptions() {

		// Expects validateModel to have passed: a null base node fails when
		// addTreeMapNodeConfiguration reads its data control object.
		ITreeMapHierarchyData baseHierarchyData = getModel().getTreeMapHierarchyData(getModel().getBaseDataSource());
		
		addTreeMapNodeConfiguration(getPatternOptions(), baseHierarchyData, null);
		
	}
	
	private void addTreeMapNodeConfiguration(TreemapOptions patternOptions, ITreeMapHierarchyData baseHierarchyData, TreemapNodeConfiguration parent) {
				
		// The node's data control object must be an IStructuredTypeObject; when its definition is
		// not an AccessorDefinition nothing is written for it or for anything below it.
		NamedDefinition nameDef = ObjectImplUtil.getNamedDefinition((IStructuredTypeObject) baseHierarchyData.getDataControlObject());
		
		if (nameDef instanceof AccessorDefinition) {
			AccessorDefinition accessor = (AccessorDefinition)nameDef;

			// Passing the parent configuration attaches each child configuration under the one
			// written for its parent node.
			TreemapNodeConfiguration treeMapNodeConfig = patternOptions.createAddTreemapNodeConfiguration(
					accessor.getStructure(), parent);
			
			// Populate Options
			treeMapNodeConfig.setValueAsString(baseHierarchyData.getSelectedValue());
			treeMapNodeConfig.setLabel(baseHierarchyData.getSelectedLabel());
			
			treeMapNodeConfig.setAttributeGroups(createAtrributeGroups(baseHierarchyData));			
			
			// Only the top call passes a null parent, so only the base node becomes the root.
			if (parent == null){
				patternOptions.setRootNode(treeMapNodeConfig);
			}
				
			for (ITreeMapHierarchyData child : baseHierarchyData.getChildren()) {

            	// Inactive children are omitted together with their whole subtree.
            	if (child.isActive()){
            		addTreeMapNodeConfiguration(patternOptions, child, treeMapNodeConfig);
            	}
			}
		
		}
	}
	
	/**
	 * Area text matching none of the three localized strings gives the group a null type.
	 */
	private List<AttributeGroups> createAtrributeGroups(ITreeMapHierarchyData baseHierarchyData){
		List<AttributeGroups> toReturn = new ArrayList<AttributeGroups>();
		List<IAttributeGroup> modelAttributeGroups = baseHierarchyData.getAttributeGroups();
		for(IAttributeGroup modelAttributeGroup : modelAttributeGroups){
			AttributeGroups group = new AttributeGroups();
			group.setValue(modelAttributeGroup.getGroupByValue());
			group.setLabel(modelAttributeGroup.getLegendLabel());
			String type = null;
			if(oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.AttributeGroupComposite_color.equals(modelAttributeGroup.getArea())){
				type = "color"; //$NON-NLS-1$
			} else if(oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.AttributeGroupComposite_pattern.equals(modelAttributeGroup.getArea())){
				type = "pattern"; //$NON-NLS-1$
			} else if(oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.AttributeGroupComposite_colorPattern.equals(modelAttributeGroup.getArea())){
				type = "pattern color"; //$NON-NLS-1$
			}
			group.setType(type);
			toReturn.add(group);
		}
		return toReturn;
	}	

	public String getPageTitle() {
		return oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.TreeMapOptionsPage_pageTitle; 
	}

	public String getPageDescription() {
		return oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.TreeMapOptionsPage_pageDescription;
	}

	

}
