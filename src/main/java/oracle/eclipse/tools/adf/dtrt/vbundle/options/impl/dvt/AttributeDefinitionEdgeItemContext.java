/*
 * Presents an attribute definition as an edge item context, taking its name from the definition
 * and working out its numeric and date flags once in the constructor.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

class AttributeDefinitionEdgeItemContext extends EdgeItemContext
{
  public AttributeDefinitionEdgeItemContext(AttributeDefinition def)
  {
    // A null definition is rejected up front so that getName can always dereference it.
    if (def == null)
    {
      throw new IllegalArgumentException("Programming Error: Attribute definition cannot be null");
    }

    _attributeDef = def;

    // Both flags are evaluated once here and returned as stored values; they are not recomputed on
    // later calls.
    _isNumeric = CommonBinderHelper.isNumericAttribute(_attributeDef);
    _isDate = CommonBinderHelper.isDateAttribute(_attributeDef);
  }

  @Override
  public boolean isNumeric()
  {
    return _isNumeric;
  }

  public boolean isDate()
  {
    return _isDate;
  }

  @Override
  public String getName()
  {
    return _attributeDef.getName(); 
  }

  private final AttributeDefinition _attributeDef;
  private final boolean _isNumeric;
  private final boolean _isDate;
}
