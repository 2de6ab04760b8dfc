// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.dvt.binding.common.RowsetDataLayerDefinition
package oracle.adf.model.dvt.binding.common;

public class RowsetDataLayerDefinition extends LayerDefinition
{

  private final java.util.List<DataItemDefinition> _dataItems = new java.util.ArrayList<DataItemDefinition>();

  public RowsetDataLayerDefinition()
  {
  }

  public void addDataItem(DataItemDefinition item)
  {
    if (item != null)
    {
      _dataItems.add(item);
    }
  }

  /** The data items of every row, in the order added (live list). */
  public java.util.List<DataItemDefinition> getDataItems()
  {
    return _dataItems;
  }
}
