/*
 * One node of a treemap level tree: each node wraps a data control object and records the value
 * and label attribute chosen for it, whether it is active, and its attribute groups. Constructing
 * a node with a parent appends it to that parent's children list, so a tree is built just by
 * creating nodes from the top down. Value and label choices are offered from lists derived once
 * from the data control object's attribute children and then cached.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IAttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapHierarchyData;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupManager;

public class TreeMapHierarchyData implements ITreeMapHierarchyData{

	private String _value;
	private String _label;
	private List<IAttributeGroup> _attributeGroups;
	private AttributeGroupManager _manager;
	private IDataControlObject _dataControlObject;
	private List<String> _valueList;
	private List<String> _labelItemsList;
	private boolean _active;
	private ITreeMapHierarchyData _parent;
	/**
	 * Package-visible and handed out mutable by getChildren, which child constructors use to link
	 * themselves in.
	 */
	List<ITreeMapHierarchyData> _children; //NOPMD

	public TreeMapHierarchyData(IDataControlObject dataControlObject, ITreeMapHierarchyData parent) {
		super();
		this._dataControlObject = dataControlObject;
		this._attributeGroups = new ArrayList<IAttributeGroup>();
		// The manager receives this node before _children and _parent are assigned, so both are
		// still null while its constructor runs.
		this._manager = new AttributeGroupManager(this);
		this._children = new ArrayList<ITreeMapHierarchyData>();
		this._parent = parent;

		// Linking is the last step, so the parent only ever receives a node whose fields are
		// already set.
		if(this._parent != null){
			_parent.getChildren().add(this);
		}
	}
	
	/**
	 * Computed once and cached; later changes to the data control's children are not reflected.
	 * Keeps only numeric attributes of the attribute definition type, listed by attribute name.
	 */
	public List<String> getValueItems() {
		if ( _valueList == null){
			_valueList = new ArrayList<String>();
			for(IDataControlChild child : _dataControlObject.getChildren()){
				// Children that are not DataControlChild have no decorated object to inspect and
				// are skipped.
				if(child instanceof DataControlChild){
					Object decoratedObject = ((DataControlChild) child).getDecoratedObject();
					
					if(decoratedObject instanceof AttributeDefinition && ((AttributeDefinition)decoratedObject).getDefinitionType() == Definition.TYPE_ATTRIBUTE && CommonBinderHelper.isNumericAttribute((AttributeDefinition)decoratedObject)){
						_valueList.add(((AttributeDefinition)decoratedObject).getName());
					}
				}
			}
		}
		return _valueList;
	}

	/** {@inheritDoc} */
	@Override
	public String getSelectedValue() {
		return _value;
	}
	
	/** {@inheritDoc} */
	@Override
	public void setSelectedValue(String value) {
		this._value = value;
	}

	/**
	 * Cached like getValueItems, but lists every attribute definition by child id rather than by
	 * name.
	 */
	public List<String> getLabelItems() {
		if ( _labelItemsList == null){
			_labelItemsList = new ArrayList<String>();
			for(IDataControlChild child : _dataControlObject.getChildren()){
				if(child instanceof DataControlChild){
					Object decoratedObject = ((DataControlChild) child).getDecoratedObject();
					
					// Unlike getValueItems, any NamedDefinition of attribute type qualifies here,
					// with no numeric check.
					if(decoratedObject instanceof NamedDefinition && ((NamedDefinition)decoratedObject).getDefinitionType() == Definition.TYPE_ATTRIBUTE){
						_labelItemsList.add(child.getId());
					}
				}
			}
		}
		return _labelItemsList;
	}

	/** {@inheritDoc} */
	@Override
	public String getSelectedLabel() {
		return _label;
	}
	
	/** {@inheritDoc} */
	@Override
	public void setSelectedLabel(String label) {
		this._label = label;
	}
	
	/** {@inheritDoc} */
	@Override
	public List<IAttributeGroup> getAttributeGroups() {
		// Read-only view; groups are added through createAttributeGroup and removed through
		// removeAttributeGroup.
		return Collections.unmodifiableList(_attributeGroups);
	}

	/** {@inheritDoc} */
	@Override
	public AttributeGroupManager getAttributeGroupManager() {
		return _manager;
	}

	/** {@inheritDoc} */	
	@Override
	public IAttributeGroup createAttributeGroup() {
		// Each new group starts with its area set to the localized colour text, which
		// TreeMapOptionsMapper translates to the type "color" when writing options.
		IAttributeGroup attributeGroup = new AttributeGroup();
        attributeGroup.setArea(oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.AttributeGroupComposite_color);
		this._attributeGroups.add(attributeGroup);
		return attributeGroup;
	}
	
	public void removeAttributeGroup(IAttributeGroup attributeGroup) {
		this._attributeGroups.remove(attributeGroup);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isActive() {
		return _active;
	}

	/** {@inheritDoc} */
	@Override
	public void setActive(boolean active) {
		this._active = active;
	}

	/** {@inheritDoc} */
	@Override
	public List<ITreeMapHierarchyData> getChildren() {
		// Returned mutable rather than copied; the constructor of a child node adds itself through
		// this list.
		return this._children;
	}

	public ITreeMapHierarchyData getParent() {
		return this._parent;
	}

	/** {@inheritDoc} */
	@Override
	public IDataControlObject getDataControlObject() {
		return _dataControlObject;
	}

}
