// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.bean.BeanDefinition
package oracle.adf.model.adapter.bean;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;
import oracle.binding.meta.StructureDefinition;

/**
 * The definition of a bean data control, built from the structure of its bean class.
 */
public class BeanDefinition extends AbstractDefinition
{
  /** The handler of bean data controls that filter and page with JPQL queries. */
  public static final String JPQLDataControlHandlerName = "oracle.adf.model.adapter.bean.jpa.JPQLDataControlHandler";

  /** The handler of bean data controls that filter or page in memory. */
  public static final String DataFilterHandlerName = "oracle.adf.model.adapter.bean.DataFilterHandler";

  private DataControlStructure _dataControlStructure;

  /**
   * For the factories: the definition is read afterwards by loadFromMetadata.
   */
  public BeanDefinition()
  {
  }

  public BeanDefinition(DataControlStructure dataControlStructure)
  {
    super(dataControlStructure != null ? dataControlStructure.getName() : null);
    _dataControlStructure = dataControlStructure;
  }

  @Override
  public void loadFromMetadata(DataControlStructure dataControlStructure)
  {
    super.loadFromMetadata(dataControlStructure);
    _dataControlStructure = dataControlStructure;
  }

  @Override
  public org.w3c.dom.Node getMetadata()
  {
    return _dataControlStructure != null ? _dataControlStructure.getRuntimeSettings() : null;
  }

  @Override
  public StructureDefinition getStructure()
  {
    return _dataControlStructure != null ? _dataControlStructure.getStructure() : null;
  }
}
