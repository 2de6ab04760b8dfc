/*
 * Presents an accessor definition as an attribute of a parent structure. Name, full name and
 * properties are read through to the wrapped accessor, while the data control is looked up through
 * the parent structure given to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.Hashtable;

import oracle.adfdt.model.meta.AbstractAttributeDefinition;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.StructureDefinition;

public class ViewAttributeInfo extends AbstractAttributeDefinition
{
  private final AccessorDefinition _accessorDef;

  public ViewAttributeInfo(AccessorDefinition accessorDef, StructureDefinition parent)
  {
    super(parent);
    _accessorDef = accessorDef;
  }

  public String getJavaTypeString()
  {
    return null;
  }

  public DataControlDefinition getDataControlDefinition()
  {
    DataControlDefinition result = null;
    // A view attribute with no parent has no data control, so null is returned instead of failing
    // on the cast.
    if (getDefinitionParent() != null)
    {
      result = ((StructureDefinition)getDefinitionParent()).getDataControlDefinition();
    }
    return result;
  }

  @Override
  public String getName()
  {
    return _accessorDef.getName();
  }

  @Override
  public String getFullName()
  {
    return _accessorDef.getFullName();
  }

  @Override
  public Object getProperty(String propertyName)
  {
    return _accessorDef.getProperty(propertyName);
  }

  @Override
  public Hashtable getProperties()
  {
    return _accessorDef.getProperties();
  }
}
