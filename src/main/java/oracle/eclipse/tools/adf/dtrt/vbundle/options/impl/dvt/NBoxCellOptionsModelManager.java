package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxCellModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxCellOptionsModelManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxRowModel;

/**
 * Keeps the grid as a list of rows, each row a list of cells, and fires property change events
 * named rowsAdded, rowsRemoved, columnAdded, columnRemoved, their Unchanged forms, and
 * cellUpdated.
 */
public class NBoxCellOptionsModelManager implements
		INBoxCellOptionsModelManager
{

	public NBoxCellOptionsModelManager()
	{
		super();
		_propChangeSupport = new PropertyChangeSupport( this );
	}

	@Override
	public List<INBoxRowModel> getRowModel()
	{
		return Collections.unmodifiableList( _nBoxCellModelList );
	}

	/**
	 * Adds the cells at the given row and column in cells addition notification
	 * 
	 * @param row
	 *            the row index
	 * @param col
	 *            the column index
	 * @return the INBoxCellModel added
	 */
	private INBoxCellModel addNBoxCell(int row, int col)
	{
		INBoxCellModel cellModel = new NBoxCellModel();

		synchronized( _nBoxCellModelList )
		{
			// A row index past the end gets a new row inserted at that index, so callers must add
			// rows in order with no gap, or add throws IndexOutOfBoundsException.
			INBoxRowModel listAtRowIndex = _nBoxCellModelList.size() > row ? _nBoxCellModelList.get( row ) : null;
			if ( listAtRowIndex == null )
			{
				listAtRowIndex = new NBoxRowModel();
				_nBoxCellModelList.add( row, listAtRowIndex );
			}
			listAtRowIndex.addCell( col, cellModel );
		}

		return cellModel;
	}

	/**
	 * Add the given number of row to the cells
	 * 
	 * @param noOfRows
	 */
	private void addNBoxCellRows(int noOfRows)
	{
		// Sizes are read once before the loop, so new rows go at currentRows, currentRows + 1 and
		// so on, each with currentColumns cells.
		int currentRows = getNumberOfRows();
		int currentColumns = getNumberOfColumns();
		for ( int i = 0; i < noOfRows; i++ )
		{
			// With no columns yet, each new row still gets one cell, so growing an empty grid to 3
			// rows yields 3 rows of 1 column.
			if ( currentColumns != 0 )
			{
				for ( int j = 0; j < currentColumns; j++ )
				{
					addNBoxCell( currentRows + i, j );
				}
			}
			else
			{
				addNBoxCell( currentRows + i, 0 );
			}
		}
	}

	/**
	 * Remove the given number of rows from the cells
	 * 
	 * @param noOfRows
	 */
	private boolean removeNBoxCellRows(int noOfRows)
	{
		synchronized( _nBoxCellModelList )
		{
			for ( int i = 0; i < noOfRows; i++ )
			{
				// Rows are taken from the end; asking for more rows than exist throws
				// IndexOutOfBoundsException.
				_nBoxCellModelList.remove( _nBoxCellModelList.size() - 1 );
			}
			return true;
		}
	}

	/**
	 * Add the given number of column to the cells
	 * 
	 * @param noOfColumns
	 */
	private void addNBoxCellColumns(int noOfColumns)
	{
		// Column count is read from row 0 only, so every row is assumed to be as wide as the
		// first.
		int currentColSize = getNumberOfColumns();

		for ( int rowIndex = 0; rowIndex < _nBoxCellModelList.size(); rowIndex++ )
		{
			// append cells in each row
			for ( int i = 0; i < noOfColumns; i++ )
				addNBoxCell( rowIndex, currentColSize + i );
		}
	}

	/**
	 * Remove the given number of column from the cells
	 * 
	 * @param noOfColumns
	 */
	private boolean removeNBoxCellColumns(int noOfColumns)
	{
		synchronized( _nBoxCellModelList )
		{
			for ( int i = 0; i < noOfColumns; i++ )
			{
				// Each pass takes the last cell off every row, so removing 2 columns from a 3 x 3
				// grid leaves 3 x 1.
				for ( INBoxRowModel row : _nBoxCellModelList )
				{
					row.removeCell( row.getCellCount() - 1 );
				}
			}
			return true;
		}
	}

	/**
	 * Set the number of row and send a PropertyChange notification
	 */
	@Override
	public void setNumberOfRows(int noOfRows)
	{
		int currentRows = getNumberOfRows();

		// do adjustments in size
		if ( currentRows < noOfRows )
		{
			int rowsToAdd = noOfRows - currentRows;
			addNBoxCellRows( rowsToAdd );
			_propChangeSupport.firePropertyChange( "rowsAdded",
					null, null );//$NON-NLS-1$
		}
		else if ( currentRows > noOfRows )
		{
			int rowsToRemove = currentRows - noOfRows;
			removeNBoxCellRows( rowsToRemove );
			_propChangeSupport.firePropertyChange( "rowsRemoved",
					null, null );//$NON-NLS-1$
		}
		else
		{
			_propChangeSupport.firePropertyChange( "rowsUnchanged",
					null, null );//$NON-NLS-1$
		}
	}

	/**
	 * Return the number of rows
	 */
	@Override
	public int getNumberOfRows()
	{
		synchronized( _nBoxCellModelList )
		{
			return _nBoxCellModelList.size();
		}
	}
	
	/**
	 * Return the number of column
	 */
	@Override
	public int getNumberOfColumns()
	{
		synchronized( _nBoxCellModelList )
		{
			return _nBoxCellModelList.isEmpty() ? 0 : _nBoxCellModelList.get(0).getCellCount();
		}
	}

	/**
	 * Set the number of column and the send property change notification
	 */
	@Override
	public void setNumberOfColumns(int col)
	{
		// do adjustments in size
		int currentColumns = getNumberOfColumns();
		// On an empty grid, adding columns loops over zero rows, so the grid stays empty while
		// columnAdded is still fired.
		if( currentColumns < col )
		{
			int colToAdd = col - currentColumns;
			addNBoxCellColumns( colToAdd );
			_propChangeSupport.firePropertyChange( "columnAdded",//$NON-NLS-1$
					null, null );
		}
		else if( currentColumns > col )
		{
			int colToRemove = currentColumns - col;
			removeNBoxCellColumns( colToRemove );
			_propChangeSupport.firePropertyChange( "columnRemoved",//$NON-NLS-1$
					null, null );
		}
		else
		{
			_propChangeSupport.firePropertyChange( "columnUnchanged",//$NON-NLS-1$
					null, null );
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		_propChangeSupport.addPropertyChangeListener( listener );
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		_propChangeSupport.removePropertyChangeListener( listener );
	}

	/**
	 * return the row index for given row model
	 * 
	 * @param rowModel
	 * @return the row index for given model
	 */
	public int getRowIndexFor(INBoxRowModel rowModel)
	{
		synchronized( _nBoxCellModelList )
		{
			return _nBoxCellModelList.indexOf( rowModel );
		}
	}

	@Override
	public void setProperty(INBoxRowModel row, int columnIndex,
			String propertyName, String value)
	{
		List<INBoxCellModel> changedCells = new ArrayList<INBoxCellModel>();

		// Column properties go to the cell at columnIndex in every row wide enough to have it; row
		// properties go to every cell of the given row.
		if( "columnLabelProperty".equals( propertyName ) )//$NON-NLS-1$
		{
			for( INBoxRowModel rowModel : getRowModel() )
			{
				if( rowModel.getCellCount() > columnIndex )
				{
					INBoxCellModel cell = rowModel.getCells().get( columnIndex );
					boolean notifyForThisCell = isValidPropertyChange( cell.getColumnLabel(), value );
					if( notifyForThisCell )
					{
						cell.setColumnLabel( value );
						changedCells.add( cell );
					}
				}
			}
		}
		else if( "columnValueProperty".equals( propertyName ) )//$NON-NLS-1$
		{
			for( INBoxRowModel rowModel : getRowModel() )
			{
				if( rowModel.getCellCount() > columnIndex )
				{
					INBoxCellModel cell = rowModel.getCells().get( columnIndex );
					boolean notifyForThisCell = isValidPropertyChange( cell.getColumnValue(), value );

					if( notifyForThisCell )
					{
						cell.setColumnValue( value );
						changedCells.add( cell );
					}
				}
			}
		}
		else if( "rowLabelProperty".equals( propertyName ) )//$NON-NLS-1$
		{
			for( INBoxCellModel cell : row.getCells() )
			{
				boolean notifyForThisCell = isValidPropertyChange( cell.getRowLabel(), value );
				if( notifyForThisCell )
				{
					cell.setRowLabel( value );
					changedCells.add( cell );
				}
			}
		}
		else if( "rowValueProperty".equals( propertyName ) )//$NON-NLS-1$
		{
			for( INBoxCellModel cell : row.getCells() )
			{
				boolean notifyForThisCell = isValidPropertyChange( cell.getRowValue(), value );
				if( notifyForThisCell )
				{
					cell.setRowValue( value );
					changedCells.add( cell );
				}
			}
		}
		// One cellUpdated event carries all cells that changed, with a null old value; nothing is
		// fired when no cell changed.
		if ( !changedCells.isEmpty() )
		{
			_propChangeSupport.firePropertyChange( "cellUpdated" , null, changedCells );//$NON-NLS-1$
		}
	}
	/**
	 * Rules: null to empty string and null to null are not changes, a value equal to the old one
	 * is not a change, and any other pair is, including a value to null.
	 */
	private boolean isValidPropertyChange(String oldValue, String newValue)
	{
		if ( oldValue == null )
		{
			//dont send a notification for the case where empty string is set to this field
			if ( newValue != null && newValue.isEmpty() )
			{
				return false;
			}
			
			if ( newValue != null )
				return true;
		}
		
		if ( newValue != null && newValue.equals( oldValue ) )
			return false;
		
		return true;
	}

	private final PropertyChangeSupport _propChangeSupport;

	/**
	 * List containing the N x N model of cells
	 */
	List<INBoxRowModel> _nBoxCellModelList = new ArrayList<INBoxRowModel>();
}
