/*
 * Plain holder for one cell's row and column, each kept as a value and a separate label string.
 * Getters return exactly what was last set, or null before any set. No setter validates the value
 * or links it to its label.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxCellModel;

public class NBoxCellModel implements INBoxCellModel
{
  @Override
  public String getRowValue()
  {
    return rowValue;
  }

  @Override
  public void setRowValue(String rowValue)
  {
    this.rowValue = rowValue;
  }

  @Override
  public String getRowLabel()
  {
    return rowLabel;
  }

  @Override
  public void setRowLabel(String rowLabel)
  {
    this.rowLabel = rowLabel;
  }

  @Override
  public String getColumnValue()
  {
    return columnValue;
  }

  @Override
  public void setColumnValue(String columnValue)
  {
    this.columnValue = columnValue;
  }

  @Override
  public String getColumnLabel()
  {
    return columnLabel;
  }

  @Override
  public void setColumnLabel(String columnLabel)
  {
    this.columnLabel = columnLabel;
  }

  private String rowValue;
  private String rowLabel;
  private String columnValue;
  private String columnLabel;
}
