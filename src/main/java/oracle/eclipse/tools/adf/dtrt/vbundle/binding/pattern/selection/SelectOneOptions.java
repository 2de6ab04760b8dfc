package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.List;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.unified.binding.provider.ADFSelectionModelProvider;

/**
 * Options for a select-one binding. The list source, list and display attributes, binding name and
 * target attributes are plain fields with no checks, so any may be null until set.
 */
public final class SelectOneOptions extends PatternOptions
{
  private final ADFSelectionModelProvider _modelProvider;

  // Data Control where the List Dialog Source is being used
  private DataControl _listDataSourceDC;
  // Details about the list data source EL
  // Null if the ELExpression for the listDataSource is not found/valid
  private AccessorDef  _listDataSource;
  // List attribute from the listDataSource
  // Null means the List attribute has not been found yet or selected.
  private AttributeDef _listAttribute;
  // Display attribute from the listDataSource
  // Null means the Display attribute has not been found yet or selected.
  private AttributeDef _displayAttribute;
  // Flag to indicate if the listDataSource should be defined in the model
  // or if it should be inlined. Default is false
  private boolean _isLovDefinedInModel = false;
  // Name of the LV binding
  private String _modelListBindingName;
  // Target attributes of the list binding
  private List<AttributeDef> _targetAttributes;
  
  /**
   * The cast assumes the provider given at construction yields a CtrlList; any other binding type
   * fails here with a ClassCastException.
   */
  public CtrlList getBinding()
  {
    return (CtrlList)_modelProvider.getOrCreateUnpopulatedBinding();
  }

  /**
   * Returns if in the process of creating a binding, 
   * the List will be defined in the model. If not, it should be defined inline.
   * @return isLovDefinedInModel 
   */
  public boolean isLovDefinedInModel()
  {
    return _isLovDefinedInModel;
  }

  /**
   * Sets if in the process of creating a binding, 
   * the List should be defined in the model. If not, it should be defined inline.
   * @param isLovDefinedInModel
   */
  public void setLovDefinedInModel(boolean isLovDefinedInModel)
  {
    this._isLovDefinedInModel = isLovDefinedInModel;
  }

  /**
   * Package private c'tor so users can't create their own Options
   * but we can control access to the ModelProvider.
   * @param modelProvider
   */
  SelectOneOptions(ADFSelectionModelProvider modelProvider)
  {
    // The provider is never null-checked, so a null here only surfaces later, when getBinding is
    // called.
    _modelProvider = modelProvider;
  }

  public DataControl getListDataSourceDC()
  {
    return _listDataSourceDC;
  }

  public void setListDataSourceDC(DataControl dc)
  {
    this._listDataSourceDC = dc;
  }

  public AccessorDef getListDataSource()
  {
    return _listDataSource;
  }

  public void setListDataSource(AccessorDef accessorDef)
  {
    this._listDataSource = accessorDef;
  }

  public AttributeDef getListAttribute()
  {
    return _listAttribute;
  }

  public void setListAttribute(AttributeDef attributeDef)
  {
    this._listAttribute = attributeDef;
  }

  public AttributeDef getDisplayAttribute()
  {
    return _displayAttribute;
  }

  public void setDisplayAttribute(AttributeDef attributeDef)
  {
    this._displayAttribute = attributeDef;
  }

  public String getModelListBindingName()
  {
    return _modelListBindingName;
  }

  public void setModelListBindingName(String name)
  {
    this._modelListBindingName = name;
  }

  public List<AttributeDef> getTargetAttributeDefs()
  {
    return _targetAttributes;
  }

  /**
   * The list is stored as given, not copied, so later changes by the caller show through
   * getTargetAttributeDefs.
   */
  public void setTargetAttributeDefs(List<AttributeDef> targetAttributeDefs)
  {
    this._targetAttributes = targetAttributeDefs;
  }
}
