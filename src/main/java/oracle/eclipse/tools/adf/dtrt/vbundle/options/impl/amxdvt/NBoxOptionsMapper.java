/*
 * Loads NBox pattern options into an editable options model, checks that model, and writes it back
 * into the pattern options. getModel builds the model once, and only when the command stack is a
 * bindable view page context. initModel then copies titles, row and column labels and values, node
 * fields, attribute groups with their match and exception rules, and icon and indicator marker
 * settings into the model. validateModel returns the first error it finds, or null when everything
 * passes. updateOptions rebuilds the rows, columns and node options from the model. Rule property
 * names are translated in both directions between the pattern names "color", "pattern", "shape",
 * "indicatorColor" and the matching Messages display strings.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.Attribute;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeExceptionRuleOptions;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeGroupsOptions;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeMatchRuleOptions;
import oracle.adfdt.view.dvt.binding.pattern.marker.MarkerOptions;
import oracle.adfdt.view.dvt.binding.pattern.nBox.NBoxColumnOptions;
import oracle.adfdt.view.dvt.binding.pattern.nBox.NBoxNodeOptions;
import oracle.adfdt.view.dvt.binding.pattern.nBox.NBoxOptions;
import oracle.adfdt.view.dvt.binding.pattern.nBox.NBoxRowOptions;
import oracle.adfdtinternal.model.dvt.ADFmUtilsCore;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ADFTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.NBoxOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IAttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IExceptionRule;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRule;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxAttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxCellModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxMarkerOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxNodeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxRowModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.ExceptionRuleManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.MatchRuleManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox.NBoxAttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox.NBoxOptionsPageProvider;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * The type argument makes getPatternOptions return NBoxOptions, so initModel and the update
 * methods use it without casts.
 */
public class NBoxOptionsMapper extends DefaultOptionsMapper<NBoxOptions>
{
	/**
	 * Cached model, shared by validation and update through getModel; it stays null while the
	 * command stack is not a bindable view page context, so each later getModel call tries again.
	 */
	INBoxOptionsModel _optionsModel;

	/**
	 * Passes everything to the superclass; the options model is not built until getModel is first
	 * called.
	 */
	public NBoxOptionsMapper(BindOperationType opType, Widget<NBoxOptions> widget, CreatorParams<NBoxOptions> params, IBindCommand bindCommand) 
	{
		super(opType, widget, params, bindCommand);
	}

	@Override
	public ComponentOptionsPageProvider createPageProvider() {
		
		// The page provider receives this mapper, giving the page access to getModel and
		// validateModel.
		return new NBoxOptionsPageProvider(this);
	}

	/**
	 * Returns the object the bound widget wraps when the widget is a WidgetImpl, otherwise null;
	 * either result is handed unchanged to the NBoxOptionsModel constructor.
	 */
	private IDataControlObject getDataControlObject()
	{
		if (getBindCommand().getWidget() instanceof WidgetImpl)
		{
			WidgetImpl wi = (WidgetImpl) getBindCommand().getWidget();
			// The cast assumes forObject yields an IDataControlObject; any other object throws
			// ClassCastException here.
			return (IDataControlObject)wi.forObject();
		}
		return null;
	}
	
	@Override
	public INBoxOptionsModel getModel() {
		if (_optionsModel == null)
		{
			// Only a bindable view page context can supply the data control list that the model
			// needs, so other contexts leave the model null.
			IOEPEExecutableContext viewPageContext = this.getBindCommand().getCommandStack();
			if ( viewPageContext instanceof IBindableViewPageContext)
			{
				List<? extends IDataControlObject> dataControls = DTRTObjectUtil
						.getDataControls((IBindableViewPageContext)viewPageContext);
				// The collection validator comes before the attribute-selection validator,
				// matching the constructor's parameter order.
				_optionsModel = new NBoxOptionsModel(getDataControlObject(), dataControls, getCollectionValidator(),
						 getAttributeSelValidator(), getDocument());
			}
			
			// initModel runs only for a freshly built model, so the pattern options are copied in
			// once and later edits in the model are not overwritten by repeated getModel calls.
			if (_optionsModel != null)
				initModel( _optionsModel);
		}
		
		return _optionsModel;
	}
	
	private void initModel( INBoxOptionsModel optionsModel)
	{
		NBoxOptions patternOptions = getPatternOptions();
		// Null titles are skipped so the model keeps its own defaults.
		if (patternOptions.getRowsTitle() != null)
			optionsModel.setRowTitle(patternOptions.getRowsTitle());
		if (patternOptions.getColumnsTitle() != null)
			optionsModel.setColumnTitle(patternOptions.getColumnsTitle());
		
		List<NBoxRowOptions> rowOptions = patternOptions.getNBoxRowOptions();
		// With no row options the model is reset under the "rowConstant" key instead of being
		// sized; otherwise the grid is sized first so the indexed lookups below find existing
		// rows.
		if (rowOptions == null || rowOptions.isEmpty())
			optionsModel.resetToDefault("rowConstant");
		else
			optionsModel.getCellModelManager().setNumberOfRows(rowOptions.size());
		
		List<NBoxColumnOptions> colOptions = patternOptions.getNBoxColumnOptions();
		if (colOptions == null || colOptions.isEmpty())
			optionsModel.resetToDefault("columnConstant");
		else
			optionsModel.getCellModelManager().setNumberOfColumns(colOptions.size());
		
		// The row model is ordered bottom-up, the pattern options top-down
		if ( rowOptions != null && !rowOptions.isEmpty()){
			// Example: with three row options the first (top) one is written to row model index 2
			// and the last (bottom) one to index 0.
			int rowIndex = rowOptions.size() -1;
			for (NBoxRowOptions rowOption : rowOptions) {
				INBoxRowModel row = optionsModel.getCellModelManager().getRowModel().get(rowIndex);
				String label = rowOption.getLabel();
				// A column index of -1 together with a row marks a row-level property; the column
				// loop below does the reverse, passing a null row and a column index.
				optionsModel.getCellModelManager().setProperty(row, -1, "rowLabelProperty", label );
				String value = rowOption.getValue();
				optionsModel.getCellModelManager().setProperty(row, -1, "rowValueProperty", value	);
				rowIndex--;			
			}
		}
		
		if ( colOptions != null && !colOptions.isEmpty()){
			// Columns keep the same left-to-right order in the pattern options and in the model,
			// so no reversal is needed.
			int colIndex = 0;
			for (NBoxColumnOptions nBoxColumnOptions : colOptions) {
				String label = nBoxColumnOptions.getLabel();
				optionsModel.getCellModelManager().setProperty(null, colIndex, "columnLabelProperty", label );
				String value = nBoxColumnOptions.getValue();
				optionsModel.getCellModelManager().setProperty(null, colIndex, "columnValueProperty", value	);					

				colIndex++;
			}
		}
		
		NBoxNodeOptions nodeOptions = patternOptions.getNBoxNodeOptions();
		// Without node options the node fields, attribute groups and markers keep the model
		// defaults.
		if (nodeOptions != null)
		{
			optionsModel.setRow(nodeOptions.getRow());
			optionsModel.setColumn(nodeOptions.getColumn());
			optionsModel.setSecondaryLabel(nodeOptions.getSecondaryLabel());
			optionsModel.setLabel(nodeOptions.getLabel());
			
			// Node-level attribute groups go into the node marker options model, separate from the
			// icon and indicator markers.
			initAttributeGroups(nodeOptions.getAttributeGroupsOptions(),optionsModel.getNodeMarkerOptionsModel());
			// The "icon" and "indicator" keys match the ones updateNodeFacetOptions uses when
			// writing markers back.
			MarkerOptions iconMarkerOptions = nodeOptions.getMarkerOptions("icon");
			initMarkerOptions(iconMarkerOptions, optionsModel.getIconMarkerOptionsModel());

			MarkerOptions inidicatorMarkerOptions = nodeOptions.getMarkerOptions("indicator");
			initMarkerOptions(inidicatorMarkerOptions, optionsModel.getIndicatorMarkerOptionsModel());
		}
	}
	
	/**
	 * Turns a pattern marker into shape or image selection; when both a shape and a source are
	 * present the shape wins, and when neither is present the selection flags are left untouched.
	 */
	private void initMarkerOptions( MarkerOptions markerOptions, INBoxMarkerOptionsModel markerOptionsModel)
	{
		if (markerOptions != null)
		{
			String shape = markerOptions.getShape();
			String image = markerOptions.getSource();
			if ( shape != null && !shape.isEmpty() )
			{
				markerOptionsModel.setShapeSelected(true);
				markerOptionsModel.setImageSelected(false);
				markerOptionsModel.setSelectedShape(shape);
			}
			else if ( image != null && !image.isEmpty() )
			{
				markerOptionsModel.setImageSelected(true);
				markerOptionsModel.setShapeSelected(false);
				markerOptionsModel.setSelectedImage(image);
			}
			
			
			// Attribute groups are loaded even when the marker has neither shape nor image.
			initAttributeGroups(markerOptions.getAttributeGroupsOptions(), markerOptionsModel);
		}
	}
	
	/**
	 * Creates one model attribute group per pattern group through the manager obtained with a null
	 * key, the same lookup createAttributeGroupOptions uses when writing back.
	 */
	private void initAttributeGroups( List<AttributeGroupsOptions> attributeGroupsOptions, INBoxNodeOptionsModel nodeMarkerOptionsModel )
	{		
		if( attributeGroupsOptions != null)
		{
			List<IAttributeGroup> modelAttributeGroups = new ArrayList<IAttributeGroup>();
			for ( AttributeGroupsOptions patternGroups : attributeGroupsOptions)
			{
				AttributeGroupManager manager = nodeMarkerOptionsModel.getAttributeGroupManager(null);
				IAttributeGroup modelAttributeGroup = manager.createAttributeGroup();
				
				// Null pattern fields are skipped so the new group keeps its defaults.
				if ( patternGroups.getValue() != null )
					modelAttributeGroup.setGroupByValue( patternGroups.getValue() );
				if ( patternGroups.getLabel() != null )
					modelAttributeGroup.setLegendLabel( patternGroups.getLabel() );
				// The pattern type is mapped into the model's area value;
				// getPropertyValueForPatternOptions performs the reverse mapping during update.
				if ( patternGroups.getType() != null )
					modelAttributeGroup.setArea(NBoxAttributeGroup.getPropertyValueForModel(patternGroups.getType()) );
				// Only NBox-specific groups carry a section label; other group types ignore it.
				if ( modelAttributeGroup instanceof INBoxAttributeGroup && patternGroups.getSectionLabel() != null )
					((INBoxAttributeGroup) modelAttributeGroup).setSectionLabel( patternGroups.getSectionLabel() );
				// Rules are looked up by the new group as key, so the group must exist before its
				// match and exception rules are loaded.
				initMatchRules(patternGroups, nodeMarkerOptionsModel,modelAttributeGroup);
				initExceptionRules(patternGroups,nodeMarkerOptionsModel,modelAttributeGroup);
				
				modelAttributeGroups.add(modelAttributeGroup);
			}	
		}
	}
	
	/**
	 * Adds one model match rule per pattern match rule to the manager for the given group; only
	 * the first attribute of a rule is read.
	 */
	private void initMatchRules( AttributeGroupsOptions attributeGroupOption, INBoxNodeOptionsModel nodeMarkerOptionsModel,  IAttributeGroup key)
	{
		List<AttributeMatchRuleOptions> matchRuleOptions = attributeGroupOption.getAttributeMatchRuleOptions();
		if (matchRuleOptions != null)
		{
			for (AttributeMatchRuleOptions matchRuleOption : matchRuleOptions ) 
			{
				MatchRuleManager manager = nodeMarkerOptionsModel.getMatchRuleManager(key);
				IMatchRule matchRule = manager.createMatchRule();
				matchRule.setGroupValue(matchRuleOption.getGroup());
				
				if (matchRuleOption.getAttributes() != null && ! matchRuleOption.getAttributes().isEmpty())
				{
					Attribute attr =  matchRuleOption.getAttributes().get(0);
					String name = attr.getName();
					// Known pattern names become display strings; any other name is passed through
					// unchanged, and a rule with no attributes gets no property or value.
					if ("color".equals(name))
						name = Messages.ValueSpecificRuleComposite_color;
					else if ("pattern".equals(name))
						name = Messages.ValueSpecificRuleComposite_pattern;
					else if ("shape".equals(name))
						name = Messages.ValueSpecificRuleComposite_shape;
					else if ("indicatorColor".equals(name))
						name = Messages.ValueSpecificRuleComposite_indicatorColor;
					matchRule.setProperty(name);
					
					String value =  attr.getValue();
					matchRule.setPropertyValue(value);
				}
				
				
			}
		}
	}
	
	/**
	 * Mirrors initMatchRules for exception rules; condition and legend label are copied even when
	 * null, and again only the first attribute is read.
	 */
	private void initExceptionRules( AttributeGroupsOptions attributeGroupOption, INBoxNodeOptionsModel nodeMarkerOptionsModel, IAttributeGroup key )
	{
		List<AttributeExceptionRuleOptions> exceptionRuleOptions = attributeGroupOption.getAttributeExceptionRuleOptions();
		if (exceptionRuleOptions != null)
		{
			for (AttributeExceptionRuleOptions exceptionRuleOption : exceptionRuleOptions ) 
			{
				ExceptionRuleManager manager = nodeMarkerOptionsModel.getExceptionRuleManager(key);
				IExceptionRule exceptionRule = manager.createExceptionRule();
				exceptionRule.setCondition(exceptionRuleOption.getCondition());
				exceptionRule.setLegendLabel(exceptionRuleOption.getLabel());

				if (exceptionRuleOption.getAttributes() != null && ! exceptionRuleOption.getAttributes().isEmpty())
				{
					Attribute attr =  exceptionRuleOption.getAttributes().get(0);
					String name = attr.getName();
					if ("color".equals(name))
						name = Messages.ValueSpecificRuleComposite_color;
					else if ("pattern".equals(name))
						name = Messages.ValueSpecificRuleComposite_pattern;
					else if ("shape".equals(name))
						name = Messages.ValueSpecificRuleComposite_shape;
					else if ("indicatorColor".equals(name))
						name = Messages.ValueSpecificRuleComposite_indicatorColor;
					exceptionRule.setProperty(name);
					
					String value = attr.getValue();
					exceptionRule.setPropertyValue(value);
				}
			}
		}
	}
	

	/**
	 * A new validator instance is created on each call; getModel is the only caller.
	 */
	private IValidator getAttributeSelValidator()
	{		
		IValidator validator = new AttributeDataSourceValidator();
		return validator; 
	}
	
	private IValidator getCollectionValidator()
	{		
		IValidator validator = new CollectionDataSourceValidator();
		return validator; 
	}
	
	/**
	 * Checks run in a fixed order and the first failure is returned: row and column counts, then
	 * row and column values, then node options only when the model shows them; null means the
	 * model is valid.
	 */
	@Override
	public IStatus validateModel() {
		
		// The count check is skipped for dynamic rows; for example, static rows with a count of 0
		// fail here.
		if ( !getModel().isRowDynamic() && getModel().getCellModelManager().getNumberOfRows() <= 0)
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.NBoxOptionsMapper_rowNumberNotValid);
		
		if ( !getModel().isColumnDynamic() && getModel().getCellModelManager().getNumberOfColumns() <= 0)
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.NBoxOptionsMapper_columnNumberNotValid);
		
		IStatus toReturn = null;
		toReturn = validateRowsAndColumns();
		if (toReturn != null)
			return toReturn;
		
		if ( getModel().isNodeOptionsVisible())
			toReturn = validationNodeOptions();
		
		return toReturn;
	}

	/**
	 * Node options need non-empty row and column values before the grouping rules are checked.
	 */
	private IStatus validationNodeOptions() {
		IStatus toReturn;
		
		if (getModel().getRow() == null || getModel().getRow().isEmpty())
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.NBoxOptionsMapper_rowValueIsRequired);
		
		if (getModel().getColumn() == null || getModel().getColumn().isEmpty())
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.NBoxOptionsMapper_columnValueIsRequired);
		
		toReturn = validateGroupingRules();
		
		return toReturn;
	}
	
	/**
	 * Checks node, icon and indicator grouping rules in that order and stops at the first error.
	 */
	private IStatus validateGroupingRules()
	{
		IStatus toReturn = null;
		
		toReturn = validateMarkerGroupingRules(Messages.NBoxNodeOptionsComposite_node, getModel().getNodeMarkerOptionsModel());
		if (toReturn == null)
			toReturn = validateMarkerGroupingRules(Messages.NBoxNodeOptionsComposite_icon, getModel().getIconMarkerOptionsModel());
		
		if ( toReturn == null)
			toReturn = validateMarkerGroupingRules(Messages.NBoxNodeOptionsComposite_indicator, getModel().getIndicatorMarkerOptionsModel());
		
		return toReturn;
	}
	
	/**
	 * For each attribute group it checks the group fields, then its match rules, then its
	 * exception rules, returning the first error; groupingRuleIndex is 1-based for messages, so
	 * list index 0 is reported as 1.
	 */
	private IStatus validateMarkerGroupingRules( String groupName, INBoxNodeOptionsModel model )
	{
		for( int i =0; i < model.getAttributeGroups().size(); i++)
		{
			IAttributeGroup attributeGroup = model.getAttributeGroups().get(i);
			int groupingRuleIndex = i+1;
			
			IStatus toReturn = validateAttributeGroup(attributeGroup,groupName, groupingRuleIndex);
			if (toReturn == null)
				toReturn = validateMatchRule(model.getMatchRuleManager(attributeGroup).getMatchRules(), groupName, groupingRuleIndex);
			if (toReturn == null)
				toReturn = validateExceptionRule(model.getExceptionRuleManager(attributeGroup).getExceptionRules(), groupName, groupingRuleIndex);
			if ( toReturn != null)
			{
				return toReturn;
			}
			
		}
		return null;
	}

	/**
	 * A whitespace-only group-by value or legend label counts as missing because of trim; the
	 * message receives the 1-based group index and the group name.
	 */
	private IStatus validateAttributeGroup(
			IAttributeGroup attributeGroup, String groupName, int groupRuleIndex) 
	{
		if (  attributeGroup.getGroupByValue() == null || attributeGroup.getGroupByValue().trim().isEmpty())
		{
			String message = Messages.NBoxOptionsMapper_error_groupByValueRequired;
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",  
					NLS.bind(message, new Object[] {groupRuleIndex,groupName}));
		}
		
		if (  attributeGroup.getLegendLabel() == null || attributeGroup.getLegendLabel().trim().isEmpty())
		{
			String message = Messages.NBoxOptionsMapper_error_legendLabel_required;
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",  
					NLS.bind(message, new Object[] {groupRuleIndex,groupName}));
		}
		
		return null;
	}

	/**
	 * Each match rule needs a non-blank group value and property value; the property name itself
	 * is not checked. Example: a blank second rule in the first group binds {2, 1, tabName}.
	 */
	private IStatus validateMatchRule(List<IMatchRule> matchRules, String tabName, int groupingRuleIndex) 
	{
		for( int i =0; i < matchRules.size(); i++)
		{
			IMatchRule matchRule = matchRules.get(i);
			if ( matchRule.getGroupValue() == null || matchRule.getGroupValue().trim().isEmpty() 
					|| matchRule.getPropertyValue() == null|| matchRule.getPropertyValue().trim().isEmpty())
			{
				String message = Messages.NBoxOptionsMapper_error_invalidMatchRule;
				return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",  
						NLS.bind(message, new Object[] {i+1,groupingRuleIndex,tabName}));
			}
		}
		
		return null;
	}
	
	/**
	 * The condition must be non-null and pass ADFmUtilsCore.isELExpression before the legend label
	 * and property value are checked; the two failures use different messages with the same
	 * arguments.
	 */
	private IStatus validateExceptionRule(List<IExceptionRule> exceptionRules, String tabName, int groupingRuleIndex) 
	{
		for( int i =0; i < exceptionRules.size(); i++)
		{
			IExceptionRule exceptionRule = exceptionRules.get(i);
			
			String condition = exceptionRule.getCondition();
			if (  condition == null || !ADFmUtilsCore.isELExpression(condition))
			{
				String message = Messages.NBoxOptionsMapper_error_invalidExceptionRule1 ;
				return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",  
						NLS.bind(message, new Object[] {i+1,groupingRuleIndex,tabName}));
			}
			
			
			if ( exceptionRule.getLegendLabel() == null || exceptionRule.getLegendLabel().trim().isEmpty() 
					||exceptionRule.getPropertyValue() == null|| exceptionRule.getPropertyValue().trim().isEmpty())
			{
				String message = Messages.NBoxOptionsMapper_error_invalidExceptionRule2;
				return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",  
						NLS.bind(message, new Object[] {i+1,groupingRuleIndex,tabName}));
			}
		}
		
		return null;
	}

	/**
	 * Titles are written first, then rows and columns, then node options; titles are copied even
	 * when null.
	 */
	@Override
	public void updateOptions() 
	{
		getPatternOptions().setRowsTitle(getModel().getRowTitle());
		getPatternOptions().setColumnsTitle(getModel().getColumnTitle());
		
		updateRowAndColumnsOptions();
		
		updateNBoxNodeOptions();
		
	}
	
	/**
	 * Rebuilds both lists from the model. Rows are walked from the last index to 0, the reverse of
	 * initModel, so the pattern rows come out top-down; for example, row model [r0, r1, r2] yields
	 * row options [r2, r1, r0].
	 */
	private void updateRowAndColumnsOptions()
	{
		List<NBoxColumnOptions> columnOptions = new ArrayList<NBoxColumnOptions>();
		List<NBoxRowOptions> rowOptions = new ArrayList<NBoxRowOptions>();
		List<INBoxRowModel> rows = getModel().getCellModelManager().getRowModel();
		// Walk the rows top-down; the column options come from the top row's cells
		for(int i = rows.size() -1; i >=0; i--)
		{
			INBoxRowModel row = rows.get(i);
			// Column options come only from the cells of the top row, which is the last index in
			// the row model.
			if ( i == rows.size() -1)
			{
				for (INBoxCellModel cell :  row.getCells())
				{
					NBoxColumnOptions colOptions = getPatternOptions().makeNBoxColumnOptions();
					colOptions.setLabel(cell.getColumnLabel());
					colOptions.setValue(cell.getColumnValue());
					columnOptions.add(colOptions);
				}
			}
			// A row's label and value are read from its first cell; rows with no cells produce no
			// row option, so the list can be shorter than the model.
			if (row.getCellCount() > 0)
			{
				NBoxRowOptions rowOption = getPatternOptions().makeNBoxRowOptions();
				INBoxCellModel cell = row.getCells().get(0);
				rowOption.setLabel(cell.getRowLabel());
				rowOption.setValue(cell.getRowValue());
				rowOptions.add(rowOption);
			}
		}
		
		// Both lists are replaced as a whole under the "rows" and "columns" keys.
		getPatternOptions().setNBoxRowOptions("rows", rowOptions);
		getPatternOptions().setNBoxColumnOptions("columns", columnOptions);
	}
	
	private void updateNBoxNodeOptions()
	{
		// A fresh node options object replaces any previous one, whether or not node options are
		// visible in the model.
		NBoxNodeOptions nodeOptions = getPatternOptions().makeNBoxNodeOptions();
		
		nodeOptions.setColumn(getModel().getColumn());
		nodeOptions.setLabel(getModel().getLabel());
		nodeOptions.setRow(getModel().getRow());
		nodeOptions.setSecondaryLabel(getModel().getSecondaryLabel());
		
		updateNodeFacetOptions(nodeOptions);
		
		getPatternOptions().setNBoxNodeOptions(nodeOptions);
	}
	
	/**
	 * Node-level groups come from the node marker model; icon and indicator each get a fresh
	 * MarkerOptions stored under the keys initModel reads.
	 */
	private void updateNodeFacetOptions( NBoxNodeOptions nodeOptions )
	{
		INBoxNodeOptionsModel nodeOptionsModel = getModel().getNodeMarkerOptionsModel();
		nodeOptions.setAttributeGroupsOptions(createAttributeGroupOptions(nodeOptionsModel, nodeOptions));
		MarkerOptions iconOptions = nodeOptions.makeMarkerOptions();
		updateMarker(getModel().getIconMarkerOptionsModel(), iconOptions, nodeOptions);
		nodeOptions.setMarkerOptions("icon", iconOptions);
		
		MarkerOptions  indicatorOptions = nodeOptions.makeMarkerOptions();
		updateMarker(getModel().getIndicatorMarkerOptionsModel(), indicatorOptions, nodeOptions);
		nodeOptions.setMarkerOptions("indicator", indicatorOptions);

	}
	
	/**
	 * The image branch runs first and the shape branch second, so when both flags are set the
	 * shape wins, matching initMarkerOptions; when neither is set, shape and source keep the
	 * values makeMarkerOptions gave them.
	 */
	private void updateMarker( INBoxMarkerOptionsModel nBoxMarkerOptionsModel, MarkerOptions  markerOptions, NBoxNodeOptions nodeOptions)
	{
		markerOptions.setAttributeGroupsOptions(createAttributeGroupOptions(nBoxMarkerOptionsModel,nodeOptions));
		
		if( nBoxMarkerOptionsModel.isImageSelected() )
		{
			markerOptions.setShape(null);
			markerOptions.setSource(nBoxMarkerOptionsModel.getSelectedImage());
		}
		
		if ( nBoxMarkerOptionsModel.isShapeSelected())
		{
			markerOptions.setShape(nBoxMarkerOptionsModel.getSelectedShape());
			markerOptions.setSource(null);
		}
	}
	
	/**
	 * Converts the groups in the manager obtained with a null key into pattern options, mapping
	 * the area back to a pattern type; a null group list yields null rather than an empty list.
	 */
	private List<AttributeGroupsOptions> createAttributeGroupOptions( INBoxNodeOptionsModel nodeOptionsModel, NBoxNodeOptions nodeOptions)
	{
		List<IAttributeGroup> input = nodeOptionsModel.getAttributeGroupManager(null).getAttributeGroups();
		
		if ( input != null)
		{
			List<AttributeGroupsOptions> attributeGroupOptions = new ArrayList<AttributeGroupsOptions>();
			for (IAttributeGroup attributeGroup : input)
			{
				AttributeGroupsOptions attrGroupToAdd = nodeOptions.makeAttributeGroupsOptions();
				attrGroupToAdd.setValue(attributeGroup.getGroupByValue());
				attrGroupToAdd.setLabel(attributeGroup.getLegendLabel());
				if (attributeGroup instanceof INBoxAttributeGroup)
					attrGroupToAdd.setSectionLabel(((INBoxAttributeGroup)attributeGroup).getSectionLabel());
				attrGroupToAdd.setType(NBoxAttributeGroup.getPropertyValueForPatternOptions( attributeGroup.getArea() ));
				attrGroupToAdd.setAttributeMatchRuleOptions( createMatchRules( nodeOptionsModel, attributeGroup, attrGroupToAdd));
				attrGroupToAdd.setAttributeExceptionRuleOptions(createExceptionRules( nodeOptionsModel, attributeGroup, attrGroupToAdd));
				attributeGroupOptions.add(attrGroupToAdd);
			}
	
			return attributeGroupOptions;
		}
		return null;
	}
	
	/**
	 * Each exception rule becomes one options entry with exactly one attribute; a null manager or
	 * a null rule list yields null.
	 */
	private List<AttributeExceptionRuleOptions> createExceptionRules( INBoxNodeOptionsModel nodeOptionsModel,  IAttributeGroup key, AttributeGroupsOptions attributeGroupOptions)
	{
		ExceptionRuleManager manager = nodeOptionsModel.getExceptionRuleManager(key);
		if (manager != null)
		{
			List<IExceptionRule> exceptionRules = manager.getExceptionRules();
			if ( exceptionRules != null)
			{
				List<AttributeExceptionRuleOptions> toReturn = new ArrayList<AttributeExceptionRuleOptions>(exceptionRules.size()); 
				for (IExceptionRule exceptionRule : exceptionRules)
				{
					AttributeExceptionRuleOptions exceptionOptions = attributeGroupOptions.makeAttributeExceptionRuleOptions();
					exceptionOptions.setCondition(exceptionRule.getCondition());
					exceptionOptions.setLabel(exceptionRule.getLegendLabel());
					Attribute attribute = new Attribute();
					
					String name = null;
					// Display strings become pattern names; an unrecognized property leaves the
					// attribute name null.
					if (Messages.ValueSpecificRuleComposite_color.equals(exceptionRule.getProperty()))
						name = "color";
					else if (Messages.ValueSpecificRuleComposite_pattern.equals(exceptionRule.getProperty()))
						name = "pattern";
					else if (Messages.ValueSpecificRuleComposite_shape.equals(exceptionRule.getProperty()))
						name = "shape";
					else if (Messages.ValueSpecificRuleComposite_indicatorColor.equals(exceptionRule.getProperty()))
						name = "indicatorColor";
					
					attribute.setName(name);
					attribute.setValue(exceptionRule.getPropertyValue());
					List<Attribute> attributes = new ArrayList<Attribute>();
					attributes.add(attribute);
					exceptionOptions.setAttributes(attributes);
					toReturn.add(exceptionOptions);
				}
				
				return toReturn;
			}
			
		}
		
		return null;
	}
	
	/**
	 * Each match rule becomes one options entry with exactly one attribute, named by the same
	 * reverse translation as exception rules; a null manager or a null rule list yields null.
	 */
	private List<AttributeMatchRuleOptions> createMatchRules( INBoxNodeOptionsModel nodeOptionsModel,  IAttributeGroup key, AttributeGroupsOptions attributeGroupOptions)
	{
		MatchRuleManager manager = nodeOptionsModel.getMatchRuleManager(key);
		if ( manager != null)
		{
			List<IMatchRule> matchRules = manager.getMatchRules();
			if ( matchRules != null)
			{
				List<AttributeMatchRuleOptions> toReturn = new ArrayList<AttributeMatchRuleOptions>(matchRules.size()); 
				for (IMatchRule matchRule : matchRules)
				{
					AttributeMatchRuleOptions matchOptions = attributeGroupOptions.makeAttributeMatchRuleOptions();
					
					matchOptions.setGroup(matchRule.getGroupValue());
					Attribute attribute = new Attribute();
					String name = null;
					if (Messages.ValueSpecificRuleComposite_color.equals(matchRule.getProperty()))
						name = "color";
					else if (Messages.ValueSpecificRuleComposite_pattern.equals(matchRule.getProperty()))
						name = "pattern";
					else if (Messages.ValueSpecificRuleComposite_shape.equals(matchRule.getProperty()))
						name = "shape";
					else if (Messages.ValueSpecificRuleComposite_indicatorColor.equals(matchRule.getProperty()))
						name = "indicatorColor";					
					attribute.setName(name);
					
					attribute.setValue(matchRule.getPropertyValue());
					List<Attribute> attributes = new ArrayList<Attribute>();
					attributes.add(attribute);
					matchOptions.setAttributes(attributes);
					toReturn.add(matchOptions);
				}
				
				return toReturn;
			}
			
		}
		return null;
	}
	
	/**
	 * Accepts a data control child that wraps a collection accessor definition, or a data control
	 * with at least one writable simple-type attribute child; everything else fails with "Select
	 * an accessor".
	 */
	private static class CollectionDataSourceValidator implements IValidator
	{

		@Override
		public IStatus validate(Object dcObject) 
		{
			if (dcObject instanceof DataControlChild)
			{
				Object decoratedObject = ((DataControlChild)dcObject).getDecoratedObject();
				if ( decoratedObject instanceof NamedDefinition)
				{
					if ( ((NamedDefinition)decoratedObject).getDefinitionType() == Definition.TYPE_ACCESSOR)
					{
						AccessorDefinition def = (AccessorDefinition) decoratedObject;
						if ( def.isCollection())
							return Status.OK_STATUS;						
					}
				}	 
			}
			else if (dcObject instanceof IDataControl)
			{
				List<? extends IDataControlChild> children = ((IDataControl)dcObject).getChildren();
				for (IDataControlChild child : children) {
					if ( ADFTypeResolver.INSTANCE.isSimpleTypeAttribute(child) )
					{
						// The cast assumes every child that isSimpleTypeAttribute accepts is a
						// DataControlChild wrapping an AttributeDefinition.
						AttributeDefinition attrDef = (AttributeDefinition) ((DataControlChild)child).getDecoratedObject();
						if (! attrDef.isReadOnly())
							return Status.OK_STATUS;
					}
				}
			}
			
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", "Select an accessor");
		}	
	}
	
	/**
	 * Accepts only a data control child whose wrapped definition is of attribute type; everything
	 * else fails with "Select an attribute".
	 */
	private static class AttributeDataSourceValidator implements IValidator
	{
		@Override
		public IStatus validate(Object dcObject) 
		{
			if (dcObject instanceof DataControlChild)
			{
				Object decoratedObject = ((DataControlChild)dcObject).getDecoratedObject();
				if ( decoratedObject instanceof NamedDefinition)
				{
					if ( ((NamedDefinition)decoratedObject).getDefinitionType() == Definition.TYPE_ATTRIBUTE)
						return Status.OK_STATUS;
				}	 
			}
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", "Select an attribute");
		}	
	}
	
	/**
	 * Walks rows top-down, numbering them from 1 for messages; column values are checked only on
	 * the top row, and missing ones are collected as a comma-separated list.
	 */
	private IStatus validateRowsAndColumns()
	{
		List<INBoxRowModel> rowModel = getModel().getCellModelManager().getRowModel();
		
		int rowIndex = 1;
		StringBuilder rowsWithErros = new StringBuilder();
		StringBuilder columnsWithErrors= new StringBuilder();
		for(int i = rowModel.size() - 1; i >=0; i--)		
		{
			INBoxRowModel row = rowModel.get(i);
			
			if (rowIndex == 1)
			{
				int columnIndex = 1;
				for (INBoxCellModel cell : row.getCells())
				{
					if ( cell.getColumnValue() == null || cell.getColumnValue().isEmpty())
					{
						if(columnsWithErrors.length() != 0)
						{
							columnsWithErrors.append(", ");
						}
						columnsWithErrors.append(columnIndex);
					}					
					
					columnIndex++;
				}
			}
			// A row with no cells fails at once with its 1-based index, before later rows or
			// collected errors are reported.
			INBoxCellModel firstCell = row.getCells().isEmpty() ? null : row.getCells().get(0);
			if ( firstCell == null)
			{
				return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(Messages.NBoxOptionsMapper_rowsNotValid, rowIndex));
			}
			else if ( firstCell.getRowValue() == null || firstCell.getRowValue().isEmpty())
			{
				// Missing row values are collected, so rows 1 and 3 missing gives "1, 3".
				if(rowsWithErros.length() != 0)
				{
					rowsWithErros.append(", ");
				}
				
				rowsWithErros.append(rowIndex);
				
			}		
			
			rowIndex++;
			
		}
		
		// Row errors are reported before column errors; an empty row model returns null.
		if(rowsWithErros.length() != 0 )
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(Messages.NBoxOptionsMapper_valueIsRequiredForRow,  rowsWithErros.toString()));
		
		if(columnsWithErrors.length() != 0 )
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(Messages.NBoxOptionsMapper_valueIsRequiredForColumn, columnsWithErrors.toString()));
		
		return null;
	}

}
