// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.datacontrols.AdapterLazyStructure
package oracle.adfdt.model.datacontrols;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.binding.meta.NamedDefinition;

/**
 * The structure of a bean structure (metadata file), whose definitions are read from the bean
 * structure only when asked for. Its full name is the bean's.
 */
public class AdapterLazyStructure extends AdapterStructureDefinition
{
  private final BeanStructure _beanStructure;

  public AdapterLazyStructure(ModelDesignTimeContext context, NamedDefinition parent, BeanStructure beanStructure)
  {
    super(context, beanStructure, parent, null, false);
    _beanStructure = beanStructure;
  }

  @Override
  public String getFullName()
  {
    String fullName = _beanStructure.getFullName();
    return fullName != null ? fullName : super.getFullName();
  }
}
