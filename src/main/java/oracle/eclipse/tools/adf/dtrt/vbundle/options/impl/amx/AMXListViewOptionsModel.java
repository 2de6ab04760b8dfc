/*
 * Holds the editable state of the list view options page: the chosen presentation layout, divider
 * attribute and mode, single selection, and layout and alignment labels. The list view options
 * mapper builds it and is kept here, so that choosing a different list format calls back into the
 * mapper's resetData. Most accessors just store and return values; the mapper translates them to
 * and from the stored keywords. The offered list formats are built in the constructor, and the
 * layout and alignment labels when the class loads.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview.ListViewBindingUtils;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.PresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXListViewOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveCollection;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview.Messages;
import oracle.eclipse.tools.common.services.document.IDocument;

public class AMXListViewOptionsModel extends PresentationOptionsModel
		implements IAMXListViewOptionsModel {

	/**
	 * Filled on the first getAttributeDefinitionNames call and reused afterwards.
	 */
	private List<String> _attrDefNames;
	private IAMXPrimitiveCollection _amxPrimitiveCollection;
	private String _dividerAttribute;
	private String _dividerMode;
	private AMXListViewOptionsMapper _mapper;
	private boolean _isSingleItemSelected;
	private boolean _isDividerAttributeSelected;
	private final List<ICreatorPresentation> _allCreatorPresentations;
	private String _selectedCPDisplayName;
	private String _layout;
	private String _hAlign;
	private final IDocument _document;
	/**
	 * One entry for each variation of every presentation passed in, each with an empty style, in
	 * presentation then variation order.
	 */
	private final List<IPresentationLayout> _presentationLayouts = new ArrayList<IPresentationLayout>();

	/**
	 * Display labels shared by every instance and returned without copying, so a caller that
	 * changes the returned list changes it for all models.
	 */
	private static List<String> LAYOUT_TYPES = new ArrayList<String>();
	static {
		LAYOUT_TYPES.add(Messages.LISTVIEW_EDITOR_LAYOUT_ROWS);
		LAYOUT_TYPES.add(Messages.LISTVIEW_EDITOR_LAYOUT_CARDS);
	}
	
	private static List<String> HALIGN_TYPES = new ArrayList<String>();
	static {
		HALIGN_TYPES.add(Messages.LISTVIEW_EDITOR_HALIGN_START);
		HALIGN_TYPES.add(Messages.LISTVIEW_EDITOR_HALIGN_CENTER);
		HALIGN_TYPES.add(Messages.LISTVIEW_EDITOR_HALIGN_END);
	}

	public AMXListViewOptionsModel(
			String componentTypePropertyName,
			List<ICreatorPresentation> allCreatorPresentations,
			ICreatorPresentation creatorPresentation,
			IAMXPrimitiveCollection amxPrimitiveCollection,
			AMXListViewOptionsMapper amxListViewOptionsMapper,
			IDocument document) {
		super(componentTypePropertyName, creatorPresentation);
		_amxPrimitiveCollection = amxPrimitiveCollection;
		_mapper = amxListViewOptionsMapper;
		// A new model starts with single item selection on, the same default resetData restores.
		_isSingleItemSelected = true;
		_allCreatorPresentations = allCreatorPresentations;
		_document = document;
		for (ICreatorPresentation presentation : allCreatorPresentations) {
			for (IPresentationVariation variation : presentation.getPresentationVariations()) {
				_presentationLayouts.add(new PresentationLayout(variation.getName(), "")); //$NON-NLS-1$
			}
		}
	}

	/**
	 * The list formats a user chooses from, one for each variation of the list view presentations.
	 */
	public List<IPresentationLayout> getPresentationLayouts() {
		return _presentationLayouts;
	}

	/**
	 * Choosing a list format other than the one of the pattern options resets the items and fields
	 * for it.
	 */
	@Override
	public void setPresentationLayout(IPresentationLayout presentationLayout) {
		// The superclass is updated first so that resetData reads the new layout's variation type.
		// A null layout, a null variation type, or one equal to the stored format variation keeps
		// the current items and fields.
		super.setPresentationLayout(presentationLayout);
		if (presentationLayout != null && presentationLayout.getVariationType() != null
				&& !presentationLayout.getVariationType().equals(_mapper.getPatternOptions().getListViewFormatVariation()))
			resetData();
	}
	
	public List<String> getAttributeDefinitionNames() {
		// Names come from the primitive collection's definitions through its display-name lookup,
		// in iteration order; an empty collection gives an empty list.
		if (_attrDefNames == null) {
			_attrDefNames = new ArrayList<String>();
			Iterator<?> iterator = _amxPrimitiveCollection.getDefinitions()
					.iterator();
			while (iterator.hasNext()) {
				Object namedDefinition = iterator.next();
				_attrDefNames.add(_amxPrimitiveCollection
						.getDefinitionDisplayName(namedDefinition));
			}
		}
		return _attrDefNames;
	}
	
	@Override
	public void setDividerAttributeName(String dividerAttributeName) {
		_dividerAttribute = dividerAttributeName;
	}
	
	@Override
	public void setDividerMode(String dividerMode) {
		_dividerMode = dividerMode;
	}

	public IAMXPrimitiveCollection getAMXPrimitiveCollection() {
		return _amxPrimitiveCollection;
	}

	@Override
	public String getDividerAttributeName() {
		return _dividerAttribute;
	}
	
	@Override
	public String getDividerMode() {
		return _dividerMode;
	}

	public String getCompositeImagePath() {
		// Returns null when no layout or variation type is set; otherwise it returns the icon path
		// for that variation.
		if( getPresentationLayout() != null
				&& getPresentationLayout().getVariationType() != null )
		  return ListViewBindingUtils.getListViewFormatIconPath(getPresentationLayout().getVariationType());
		return null;
	}
	
	public void resetData() {
		// Does nothing without a variation type, since the mapper needs one to rebuild the
		// primitive collection.
		if( getPresentationLayout() != null
				&& getPresentationLayout().getVariationType() != null )
			_mapper.resetData(getPresentationLayout().getVariationType());
	}

	@Override
	public boolean isSingleItemSelected() {
		return _isSingleItemSelected;
	}

	@Override
	public void setSingleItemSelected(boolean singleItemSelected) {
		_isSingleItemSelected = singleItemSelected;
	}
	
	public boolean isDividerAttributeSelected() {
		return _isDividerAttributeSelected;
	}

	@Override
	public void setDividerAttributeSelected(boolean defaulSelection) {
		_isDividerAttributeSelected = defaulSelection;
	}

	public List<ICreatorPresentation> getCreatorPresentations() {
		return _allCreatorPresentations;
	}

	@Override
	public String getSelectedCPDisplayName() {
		return _selectedCPDisplayName;
	}
	public void setSelectedCPDisplayName(String displayName) {
		_selectedCPDisplayName = displayName;
	}

	public List<String> getLayoutTypes() {
		return LAYOUT_TYPES;
	}
	@Override
	public void setLayout(String layout) {
		_layout = layout;
	}
	@Override
	public String getLayout() {
		return _layout;
	}
	
	public List<String> getHAlignTypes() {
		return HALIGN_TYPES;
	}
	@Override
	public void setHAlign(String hAlign) {
		_hAlign = hAlign;
	}
	@Override
	public String getHAlign() {
		return _hAlign;
	}
	
	public IDocument getDocument() {
		return _document;
	}
}
