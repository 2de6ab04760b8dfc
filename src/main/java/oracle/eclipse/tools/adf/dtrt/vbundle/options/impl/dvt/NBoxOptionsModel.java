/*
 * Holds the settings for building an N-box: the selected data control and the list to choose from,
 * two validators for collection and attribute selections, row, column, label and title strings,
 * dynamic flags, and three marker option models for icon, indicator and node. The row and column
 * grid lives in a cell manager created with this model, and resetToDefault resizes it through that
 * manager, which fires its change events. Attribute lists are derived from a data control's
 * children by keeping those that wrap an attribute definition.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxCellOptionsModelManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxMarkerOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxNodeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;

public class NBoxOptionsModel implements INBoxOptionsModel
{
	/**
	 * Owns the cell grid; getCellModelManager hands it out under its interface type.
	 */
	private NBoxCellOptionsModelManager _manager;
	private List<? extends IDataControlObject> _dataControls;
	private IValidator _collectionValidator;
	private IValidator _attributeSelValidator;
	/**
	 * The row and column dynamic flags are only stored here; nothing in this class reacts to them.
	 */
	private boolean rowDynamic;
	private boolean columnDynamic;
	private IDataControlObject _selection;
	private List<String> _labelItemsList;
	private final IDocument _document;

	private String _rowTitle;
	private String _columnTitle;
	private String _row;
	private String _column;
	private String _label;
	private String _secondaryLabel;
	private boolean _nodeOptionsPageVisible ;

	private INBoxMarkerOptionsModel _iconOptionsModel;
	private INBoxMarkerOptionsModel _indicatorOptionsModel;
	private INBoxNodeOptionsModel _nodeOptionsModel;
	
	
	public NBoxOptionsModel(IDataControlObject selection,
			List<? extends IDataControlObject> dataControls,
			IValidator collectionValidator, IValidator attributeSelValidator, IDocument document)
	{
		super();
		_selection = selection;
		_dataControls = dataControls;
		_collectionValidator = collectionValidator;
		_attributeSelValidator = attributeSelValidator;
		_manager = new NBoxCellOptionsModelManager();
		// The icon and indicator models differ only in the header text they show for their second
		// column; both share the same document.
		_iconOptionsModel = new NBoxMarkerOptionsModel(document,Messages.NBoxNodeOptionsComposite_icon);
		_indicatorOptionsModel = new NBoxMarkerOptionsModel(document,Messages.NBoxNodeOptionsComposite_indicator);
		_nodeOptionsModel = new NBoxNodeOptionsModel(document);
		_document = document;
	}

	@Override
	public void resetToDefault(String toReset)
	{
		// Each key is checked on its own and any other string is ignored; resizing to 3 adds or
		// removes from the current count, so 5 rows become 3 by dropping the last two rows.
		if( "rowConstant" .equals( toReset ) )//$NON-NLS-1$
			_manager.setNumberOfRows( 3 );
		if( "columnConstant".equals( toReset ) )//$NON-NLS-1$
			_manager.setNumberOfColumns( 3 );
	}

	public INBoxCellOptionsModelManager getCellModelManager()
	{
		return _manager;
	}

	public boolean validCollectionDataSource(IDataControlObject selection)
	{
		boolean ret = true;

		// The selection counts as valid only when the validator returns an OK status; a warning or
		// an error both give false.
		IStatus status = _collectionValidator.validate( selection );
		if( !status.isOK() )
		{
			ret = false;
		}
		return ret;
	}

	public boolean validAttributeDataSource(IDataControlObject selection)
	{
		boolean ret = true;
		IStatus status = _attributeSelValidator.validate( selection );
		if( !status.isOK() )
		{
			ret = false;
		}
		return ret;
	}

	public List<? extends IDataControlObject> getDataControls()
	{
		return _dataControls;
	}

	public boolean isRowDynamic()
	{
		return rowDynamic;
	}

	public void setRowDynamic(boolean rowDynamic)
	{
		this.rowDynamic = rowDynamic;
	}

	public boolean isColumnDynamic()
	{
		return columnDynamic;
	}

	public void setColumnDynamic(boolean columnDynamic)
	{
		this.columnDynamic = columnDynamic;
	}

	/**
	 * Keeps only children wrapping a NamedDefinition of the attribute definition type; a new read-only list
	 * is built on every call.
	 */
	public List<? extends IDataControlObject> getChildAttributes(
			IDataControlObject dcObject)
	{
		List<IDataControlChild> list = new ArrayList<IDataControlChild>();
		for (IDataControlChild child : dcObject.getChildren())
		{
			// Children of other classes are skipped, since only DataControlChild exposes the
			// wrapped definition.
			if (child instanceof DataControlChild)
			{
				Object decoratedObject = ((DataControlChild) child)
						.getDecoratedObject();
				if (decoratedObject instanceof NamedDefinition)
				{
					int definitionType = ((NamedDefinition) decoratedObject)
							.getDefinitionType();
					if (definitionType == Definition.TYPE_ATTRIBUTE)
					{
						list.add(child);
					}
				}
			}
		}
		return Collections.unmodifiableList(list);
	}

	public IDataControlObject getSelectedDataControl()
	{
		return _selection;
	}

	public List<String> getLabelItems()
	{
		// Built once from the selection given at construction and cached; later calls return the
		// same mutable list, so later changes to the selection's children are not picked up.
		if( _labelItemsList == null )
		{
			_labelItemsList = new ArrayList<String>();
			for( IDataControlChild child : _selection.getChildren() )
			{
				if( child instanceof DataControlChild )
				{
					Object decoratedObject = ((DataControlChild) child)
							.getDecoratedObject();
					if( decoratedObject instanceof NamedDefinition )
					{
						int definitionType = ((NamedDefinition) decoratedObject)
								.getDefinitionType();
						if( definitionType == Definition.TYPE_ATTRIBUTE )
						{
							_labelItemsList.add( child.getId() );
							// Sorting after each add keeps the list in natural string order; the
							// end result is the same as one sort after the loop.
							Collections.sort( _labelItemsList );
						}
					}
				}
			}
		}
		return _labelItemsList;
	}

	public IDocument getDocument()
	{
		return _document;
	}

	public String getRowTitle()
	{
		return _rowTitle;
	}

	public void setRowTitle(String rowTitle)
	{
		_rowTitle = rowTitle;
	}

	public String getColumnTitle()
	{
		return _columnTitle;
	}

	public void setColumnTitle(String columnTitle)
	{
		this._columnTitle = columnTitle;
	}

	@Override
	public void setRow(String row)
	{
		_row = row;
	}

	@Override
	public String getRow()
	{
		return _row;
	}

	@Override
	public void setColumn(String text)
	{
		_column = text;
	}

	@Override
	public String getColumn()
	{
		return _column;
	}

	@Override
	public void setLabel(String text)
	{
		_label = text;
	}

	@Override
	public String getLabel()
	{
		return _label;
	}

	@Override
	public void setSecondaryLabel(String text)
	{
		_secondaryLabel = text;
	}

	@Override
	public String getSecondaryLabel()
	{
		return _secondaryLabel;
	}

	@Override
	public boolean isNodeOptionsVisible()
	{
		return _nodeOptionsPageVisible;
	}

	/**
	 * Plain field write with no change event; a caller has to read isNodeOptionsVisible again to
	 * see the new value.
	 */
	public void setNodeOptionsVisible( boolean visible)
	{
		_nodeOptionsPageVisible = visible;
	}

	@Override
	public INBoxMarkerOptionsModel getIconMarkerOptionsModel() {
		return _iconOptionsModel;
	}

	@Override
	public INBoxMarkerOptionsModel getIndicatorMarkerOptionsModel() {
		return _indicatorOptionsModel;
	}

	@Override
	public INBoxNodeOptionsModel getNodeMarkerOptionsModel() {
		return _nodeOptionsModel;
	}
}
