/*
 * Bridges the stored list view pattern options and the editable model behind the list view options
 * page. getModel builds the model lazily, offering four list view creator presentations and
 * seeding its fields from the pattern options; edit operations also turn stored keywords such as
 * "rows" or "start" into display labels. updateOptions does the reverse and writes the model's
 * choices back, so getModel must have run first. When the user picks another list format, the
 * model calls back into resetData, which rebuilds the items and restores default field values.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator.CreatorPresentationManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview.AMXListViewOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview.ListViewBindingUtils;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXListViewOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveCollection;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview.AMXListViewPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview.Messages;

public class AMXListViewOptionsMapper extends
		DefaultOptionsMapper<AMXListViewOptions> {

	/**
	 * Created on the first getModel call and kept from then on; updateOptions and the init helpers
	 * read it directly, so they rely on getModel having run.
	 */
	private IAMXListViewOptionsModel _model;

	/**
	 * Constructor for the list view options mapper.
	 * 
	 * @param opType
	 *            bind operation type.
	 * @param widget
	 *            the legacy widget.
	 * @param params
	 *            the creator parameters.
	 * @param bindCommand
	 *            the bind command.
	 */
	public AMXListViewOptionsMapper(BindOperationType opType,
			ILegacyWidget<AMXListViewOptions> widget,
			CreatorParams<AMXListViewOptions> params,
			IBindCommand bindCommand) {
		super(opType, widget, params, bindCommand);
	}

	@Override
	public ComponentOptionsPageProvider createPageProvider() {
		return new AMXListViewPageProvider(this);
	}

	@Override
	public IAMXListViewOptionsModel getModel() {
		// The field is assigned before initModel runs because setting the presentation layout can
		// call back through the model's resetData into getModel, and that nested call must get
		// this same model instead of building a second one.
		if (_model == null) {
			IAMXPrimitiveCollection amxPrimitiveCollection = getPatternOptions().getAMXPrimitiveCollection();
			_model = createModel(amxPrimitiveCollection);
			if (_model != null) {
				initModel(_model, getPatternOptions());
			}
		}
		return _model;
	}

	/**
	 * Get the default value from the BindingSpec.
	 */
	private void initModel(IAMXListViewOptionsModel model,
			AMXListViewOptions amxListViewOptions) {
		// initialize the default values from the binding spec.
		
		// Init the presentation layout
		// A new list view starts as a simple list; other operation types seed the layout from the
		// stored format variation and style.
		IPresentationLayout layout = new PresentationLayout("SIMPLE_BASIC", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (this.getBindingContextType() != BindOperationType.CREATE) {
			layout = new PresentationLayout(amxListViewOptions.getListViewFormatVariation(), amxListViewOptions.getListViewStyle()); 
		}
		
		// If this layout's variation type differs from the stored format variation, the model
		// resets data here, so it is set before the divider and edit fields below, which the reset
		// would otherwise overwrite.
		model.setPresentationLayout(layout);
		
		// Any stored divider value, even for a create, marks the divider as chosen.
		if (amxListViewOptions.getDividerAttributeValue() != null)
			model.setDividerAttributeSelected(true);

		// Only need load data for the edit dialog.
		if (this.getBindingContextType() == BindOperationType.EDIT) {
			if (amxListViewOptions.getDividerAttributeValue() == null) {
				model.setDividerAttributeName(Messages.LISTVIEW_EDITOR_NO_DIVIDER_VALUE);
			} else {
				model.setDividerAttributeSelected(true);
				model.setDividerAttributeName(amxListViewOptions.getDividerAttributeValue());
				
				// A stored mode other than "all" or "firstLetter", null included, leaves the
				// model's divider mode as it was.
				if ("all".equals(amxListViewOptions.getDividerMode())) {
					model.setDividerMode(Messages.LISTVIEW_EDITOR_DIVIDER_MODE_FIRST_ALL);				
				} else if("firstLetter".equals(amxListViewOptions.getDividerMode())) {
					model.setDividerMode(Messages.LISTVIEW_EDITOR_DIVIDER_MODE_FIRST_LETTER);
				}
			}
			
			if (amxListViewOptions.getSelectedMode() == AMXListViewOptions.SelectionMode.SINGLE)
				model.setSingleItemSelected(true);
			else
				model.setSingleItemSelected(false);
			
			// Map bindSpec layout to UI layout label.
			initLayout();
						
			// Map bindSpec hAlign to UI hAlign label.
			initHAlign();
		}
	}
	
	private void initLayout() {
		String layout = getPatternOptions().getLayout();
		// The keywords "rows" and "cards" become display labels; any other value, null included,
		// passes through unchanged, so updateLayout writes it back as it came.
		if ("rows".equals(layout)) 
			_model.setLayout(Messages.LISTVIEW_EDITOR_LAYOUT_ROWS);
		else if ("cards".equals(layout)) 
			_model.setLayout(Messages.LISTVIEW_EDITOR_LAYOUT_CARDS);
		else
			_model.setLayout(layout);
	}
	
	private void initHAlign() {
		String hAlign = getPatternOptions().getHAlign();
		// For example a stored "center" is shown as the center label and becomes "center" again in
		// updateHAlign; an unknown value or null is kept verbatim.
		if("start".equals(hAlign))
			_model.setHAlign(Messages.LISTVIEW_EDITOR_HALIGN_START);
		else if("center".equals(hAlign))
			_model.setHAlign(Messages.LISTVIEW_EDITOR_HALIGN_CENTER);
		else if("end".equals(hAlign))
			_model.setHAlign(Messages.LISTVIEW_EDITOR_HALIGN_END);
		else /*use default value*/
			_model.setHAlign(hAlign);		
	}
	
	private IAMXListViewOptionsModel createModel(
			IAMXPrimitiveCollection amxPrimitiveCollection) {
		// All four list view presentations are offered as choices, whatever the current format.
		List<ICreatorPresentation> allCreatorPresentations = new ArrayList<ICreatorPresentation>();
		allCreatorPresentations.add(CreatorPresentationManager.getInstance().getCreatorPresentation("adfmf_list_view_simple"));
		allCreatorPresentations.add(CreatorPresentationManager.getInstance().getCreatorPresentation("adfmf_list_view_mainsub"));
		allCreatorPresentations.add(CreatorPresentationManager.getInstance().getCreatorPresentation("adfmf_list_view_startend"));
		allCreatorPresentations.add(CreatorPresentationManager.getInstance().getCreatorPresentation("adfmf_list_view_quadrant"));

		//Creator pattern for List View according to list format.
		String creatorPattern = ListViewBindingUtils.getCreatorPattern(getPatternOptions().getListViewFormatVariation());
		// When the stored format variation maps to no creator pattern, the simple list view is
		// used, so the model always starts with a presentation.
		if (creatorPattern == null)
			creatorPattern = "adfmf_list_view_simple";
		return new AMXListViewOptionsModel(creatorPattern, allCreatorPresentations, CreatorPresentationManager.getInstance().getCreatorPresentation(creatorPattern), amxPrimitiveCollection, this, this.getDocument());
	}

	@Override
	public void updateOptions() {
		// A null divider name or mode leaves the stored value in place rather than clearing it.
		if (_model.getDividerAttributeName() != null)
			getPatternOptions().setDividerAttributeValue(_model.getDividerAttributeName());
		if (_model.getDividerMode() != null)
			getPatternOptions().setDividerMode(_model.getDividerMode());
		
		// Only two selection modes are written: an unchecked box becomes NONE.
		if (_model.isSingleItemSelected())
			getPatternOptions().setSelectedMode(
					AMXListViewOptions.SelectionMode.SINGLE);
		else
			getPatternOptions().setSelectedMode(
					AMXListViewOptions.SelectionMode.NONE);
		
		// The quick layout of the chosen presentation layout is stored as the list view style, the
		// inverse of how initModel builds the layout from that style.
		getPatternOptions().setListViewStyle(_model.getPresentationLayout().getQuickLayout());
		
		updateLayout();
		updateHAlign();
	}
	
	/**
	 * Map UI layout label to the bind Spec.
	 */
	private void updateLayout() {
		String layoutType = _model.getLayout();
		// Inverse of initLayout: labels become "rows" or "cards", and anything else is stored as
		// it is.
		if (Messages.LISTVIEW_EDITOR_LAYOUT_ROWS.equals(layoutType)) 
			getPatternOptions().setLayout("rows");
		else if (Messages.LISTVIEW_EDITOR_LAYOUT_CARDS.equals(layoutType)) 
			getPatternOptions().setLayout("cards");
		else
			getPatternOptions().setLayout(layoutType);
		
	}
	
	/**
	 * Map UI hAlign label to the bind Spec.
	 */
	private void updateHAlign() {
		String hAlign = _model.getHAlign();
		if(Messages.LISTVIEW_EDITOR_HALIGN_START.equals(hAlign))
			getPatternOptions().setHAlign("start");
		else if(Messages.LISTVIEW_EDITOR_HALIGN_CENTER.equals(hAlign))
			getPatternOptions().setHAlign("center");
		else if(Messages.LISTVIEW_EDITOR_HALIGN_END.equals(hAlign))
			getPatternOptions().setHAlign("end");
		else 	/*use default value*/
			getPatternOptions().setHAlign(hAlign);
	}
	
	

	/**
	 * Called by the model when the user picks a new list format variation. The primitive
	 * collection is rebuilt for that variation first, then the fields return to defaults: single
	 * selection, rows layout, start alignment and no divider mode. A variation that supports
	 * dividers gets the divider selected with no name yet; one that does not gets the no-divider
	 * label.
	 */
	public void resetData(String variationType) {
 		// reset the primitive collection for the new variation
		getPatternOptions().resetAMXPrimitiveCollection(variationType);
		// reset the fields
		boolean isDividerSupported = ListViewBindingUtils.isDividerAttributeSupported(variationType);
		getModel().setDividerAttributeSelected(isDividerSupported);
		getModel().setDividerMode(null);
		getModel().setSingleItemSelected(true);
		if (isDividerSupported) 
			getModel().setDividerAttributeName(null);
		else
			getModel().setDividerAttributeName(Messages.LISTVIEW_EDITOR_NO_DIVIDER_VALUE);
		getModel().setLayout(Messages.LISTVIEW_EDITOR_LAYOUT_ROWS);
		getModel().setHAlign(Messages.LISTVIEW_EDITOR_HALIGN_START);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper#getParentComponentNameForComment()
	 */
	@Override
	protected String getParentComponentNameForComment() {
		return oracle.eclipse.tools.adf.dtrt.vbundle.binding.resource.Messages.ADF_MOBILE_LIST_VIEW;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper#getComponentDescription()
	 */
	@Override
	protected String getComponentDescription() {
		// Once a model exists, the description follows the display name of the presentation
		// selected in it; otherwise the superclass default is used.
		if (getModel() != null)
			return getModel().getSelectedCPDisplayName();
		return super.getComponentDescription();
	}
}
