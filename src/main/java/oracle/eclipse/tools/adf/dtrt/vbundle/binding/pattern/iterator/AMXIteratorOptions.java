/*
 * Adapts the AMX form options to iterator bindings over a table model provider. Definitions come
 * from AMXIteratorPattern.getNamedDefinitions, and fields are IteratorField instances. Available
 * widgets are looked up with the iterator pattern's inclusion contexts. getColumnModelProvider
 * caches the provider's uninitialized column model bindings on first use and returns the one
 * matching a definition.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.iterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.unified.binding.provider.ADFTableModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.AMXFormOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.Field;

import org.w3c.dom.Element;

public class AMXIteratorOptions extends AMXFormOptions
{
  /**
   * Filled lazily by getColumnModelProvider and reused on later calls.
   */
  private Collection<? extends ColumnModelProvider> _columnModels;
  
  protected AMXIteratorOptions(CreatorParams<AMXIteratorOptions> params)
  {
    super(params);
  }
  
  protected AMXIteratorOptions(BinderParams<AMXIteratorOptions> params, Element form,
    List<Field> fields, Collection<? extends Field> knownFields, boolean rebindingToSource)
  {
    super(params, form, fields, knownFields, rebindingToSource);
  }
  
  @Override
  protected void populateDefinitions(CreatorParams<? extends AMXFormOptions> params)
  {
      // The cast requires the creator's model provider to be an ADFTableModelProvider; any other
      // type throws ClassCastException.
      ADFTableModelProvider formProvider = (ADFTableModelProvider)params.getModelProvider();
      // Replaces any earlier list rather than appending to it.
      _definitions = new ArrayList<NamedDefinition>();
      _definitions.addAll(AMXIteratorPattern.getNamedDefinitions(formProvider));     
  }
    
  @Override
  public Field createField(NamedDefinition namedDefinition)
  {
      return IteratorField.create(namedDefinition);        
  }
  @Override
  public List<Widget> getAvailableWidgets(Field field)
  {
      return _params.getCreationContext().getAvailableWidgets(
          ((ADFBaseProvider)_params.getModelProvider()).getDataControl(), field.getDefinition(),
          AMXIteratorPattern.__getInclusionContexts());                
  }
    
  ColumnModelProvider getColumnModelProvider(NamedDefinition namedDefinition)
  {

    // init the cache for this collection
    if (_columnModels == null)
    {
      // Only an ADFTableModelProvider fills the cache; for other providers _columnModels stays
      // null, and the fill is tried again on the next call.
      ModelProvider modelProvider = _params.getModelProvider();          
      if (modelProvider instanceof ADFTableModelProvider)
      {
        ADFTableModelProvider formProvider = (ADFTableModelProvider)modelProvider;
          _columnModels = formProvider.getUninitializedColumnModelBindings();
      }
    }
    
    // Linear search: the first column model whose attribute definition equals the argument is
    // returned, and null means none matched.
    for (ColumnModelProvider cmp : _columnModels)
    {        
      if (cmp.getAttributeDefinition().equals(namedDefinition))
      {
        return cmp;
      }     
    }
    return null;    
  }
}
