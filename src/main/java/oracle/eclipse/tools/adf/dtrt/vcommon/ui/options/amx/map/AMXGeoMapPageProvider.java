package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.map;

import java.beans.PropertyDescriptor;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IGeoMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a geographic map, built from its mapper's options model: the address is chosen
 * from the text attributes, the point's coordinates from the numeric ones.
 */
public class AMXGeoMapPageProvider extends ComponentOptionsPageProvider
{
  public AMXGeoMapPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }

  @Override
  public List<?> getChoices(Object model, PropertyDescriptor property)
  {
    // The model must be an IGeoMapOptionsModel, or the cast throws ClassCastException.
    if ("addressValue".equals(property.getName())) //$NON-NLS-1$
    {
      return ((IGeoMapOptionsModel)model).getStringAttributeNames();
    }
    // Both coordinates are offered the same numeric attribute names.
    if ("pointXValue".equals(property.getName()) || "pointYValue".equals(property.getName())) //$NON-NLS-1$ //$NON-NLS-2$
    {
      return ((IGeoMapOptionsModel)model).getNumericAttributeNames();
    }
    // Every other property keeps the base class's choices.
    return super.getChoices(model, property);
  }
}
