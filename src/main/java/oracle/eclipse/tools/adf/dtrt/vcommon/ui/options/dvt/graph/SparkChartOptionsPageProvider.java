package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.beans.PropertyDescriptor;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.SparkChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a spark chart, built from its mapper's options model: its values are chosen from
 * the numeric attributes.
 */
public class SparkChartOptionsPageProvider extends ComponentOptionsPageProvider
{
  public SparkChartOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }

  @Override
  public List<?> getChoices(Object model, PropertyDescriptor property)
  {
    // Both values are chosen from getAllAttributes of the model, which must be a
    // SparkChartOptionsModel or the cast throws ClassCastException.
    if ("value".equals(property.getName()) || "floatValue".equals(property.getName())) //$NON-NLS-1$ //$NON-NLS-2$
    {
      return ((SparkChartOptionsModel)model).getAllAttributes();
    }
    return super.getChoices(model, property);
  }
}
