/*
 * Holds the options for N-box nodes: a list of attribute groups, one shared attribute group
 * manager, and match-rule and exception-rule managers cached per source object. New attribute
 * groups start in the color area and are appended to the list, which callers see only through a
 * read-only view. Rule managers are created on the first request for a source, and the same
 * instance is returned for later requests with an equal source. The pattern and shape arrays are
 * static and shared by every instance.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IAttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxNodeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.ExceptionRuleManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.MatchRuleManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox.NBoxAttributeGroup;
import oracle.eclipse.tools.common.services.document.IDocument;

@SuppressWarnings("restriction")
public class NBoxNodeOptionsModel implements INBoxNodeOptionsModel {

	private List<IAttributeGroup> _attributeGroups = new ArrayList<IAttributeGroup>();
	/**
	 * A single manager built with this model; getAttributeGroupManager returns it whatever source
	 * is passed.
	 */
	private AttributeGroupManager _manager = new AttributeGroupManager(this);
	/**
	 * HashMap caches keyed by equals/hashCode of the source object, so a null source is a valid
	 * key as well.
	 */
	private Map<Object, MatchRuleManager> _matchRuleManagerDataMap = new HashMap <Object, MatchRuleManager>();
	private Map<Object, ExceptionRuleManager> _exceptionRuleManagerDataMap = new HashMap <Object, ExceptionRuleManager>();	
	private IDocument _document;

	/**
	 * match rule generic patterns
	 */
	public static String[] MATCH_RULE_PATTERN_VALUES = { 
		"smallDiagonalLeft", "smallChecker", "smallDiagonalRight",  "smallTriangle", "smallCrosshatch","smallDiamond",
		"largeDiagonalLeft", "largeChecker",   "largeDiagonalRight", "largeTriangle","largeCrosshatch","largeDiamond", 
	};


	/**
	 * match rule generic shapes
	 */
	public static String[] SHAPE_VALUES = { 
		"circle", "diamond", "human", "square", "triangleDown","triangleUp",
		"plus", 
	};

	public NBoxNodeOptionsModel(IDocument document) {
		super();
		_document = document;
	}

	public IAttributeGroup createAttributeGroup() {
		IAttributeGroup attributeGroup = new NBoxAttributeGroup();

		attributeGroup.setArea(Messages.AttributeGroupComposite_color);

		_attributeGroups.add(attributeGroup);
		return attributeGroup;
	}

	public void removeAttributeGroup(IAttributeGroup attributeGroup) {
		_attributeGroups.remove(attributeGroup);
	}

	@Override
	public List<IAttributeGroup> getAttributeGroups() {

		return Collections.unmodifiableList(_attributeGroups);
	}

	@Override
	public AttributeGroupManager getAttributeGroupManager(Object source) {
		return _manager;
	}

	public IDocument getDocument() {
		return _document;
	}
	
	@Override
	public MatchRuleManager getMatchRuleManager(Object source) {
		// containsKey is checked instead of testing get for null, so a stored manager is always
		// reused; each new manager gets its own fresh MatchRuleManagerData.
		if ( _matchRuleManagerDataMap.containsKey(source) ) {
			return _matchRuleManagerDataMap.get(source);
		}
		MatchRuleManager toReturn = new MatchRuleManager(
			new MatchRuleManagerData());
		_matchRuleManagerDataMap.put(source, toReturn);
		return toReturn;
	}

	@Override
	public ExceptionRuleManager getExceptionRuleManager(Object source) {
		if ( _exceptionRuleManagerDataMap.containsKey(source) ) {
			return _exceptionRuleManagerDataMap.get(source);
		}
		ExceptionRuleManager toReturn = new ExceptionRuleManager(
			new ExceptionRuleManagerData());
		_exceptionRuleManagerDataMap.put(source, toReturn);
		return toReturn;
	}
	
	public String getSecondColumnHeader() {
		return Messages.NBoxAttributeGroupComposite_node_columnHeader;
	}

	/**
	 * Fixed two-item list, color then indicator color; the marker subclass overrides it with three
	 * items.
	 */
	public String[] getSecondColumnItems() {
		String[] items = new String[2];
		items[0] =   
			Messages.AttributeGroupComposite_color; 
		items[1]=
			Messages.AttributeGroupComposite_indicatorColor;
		return items;
	}
	
	public String[] getPropertyValues() {
		return new String[] {Messages.ValueSpecificRuleComposite_color,
				Messages.ValueSpecificRuleComposite_indicatorColor};
		
	}
	
	/**
	 * Returns the static array itself, so a caller writing into it changes the values seen by
	 * every model.
	 */
	public String[] getShapeValues() {
		return NBoxNodeOptionsModel.SHAPE_VALUES;
	}
	
	public String[] getPatternValues() {
		return NBoxNodeOptionsModel.MATCH_RULE_PATTERN_VALUES;
	}
	
}
