package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amxdvt.chart;

import java.beans.PropertyDescriptor;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IBaseGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a chart, built from its mapper's options model: its series, groups and other
 * data points are chosen from the attributes of the chart's collection. The edges are not swapped
 * and name-value pairs are not supported, so the page does not offer them.
 */
public class ChartOptionsPageProvider extends ComponentOptionsPageProvider
{
  public ChartOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }

  @Override
  public List<?> getChoices(Object model, PropertyDescriptor property)
  {
    // This compares the declared type by identity, so every property declared as List gets the
    // edge item contexts, whatever its elements.
    if (property.getPropertyType() == EdgeItemContext.class || property.getPropertyType() == List.class)
    {
      return ((IBaseGraphOptionsModel)model).getAllEdgeItemContexts();
    }
    return super.getChoices(model, property);
  }

  @Override
  public boolean isOffered(Object model, PropertyDescriptor property)
  {
    // Every other property is offered, because this override returns true without consulting the
    // base class.
    return !"dataOnSeries".equals(property.getName()) && !"nameValuePair".equals(property.getName()); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
