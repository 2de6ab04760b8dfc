package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.map;

import java.beans.PropertyDescriptor;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IThematicMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a thematic map, built from its mapper's options model: the layer is chosen from
 * the base maps, an area or city location from the text attributes, a longitude or latitude from
 * the numeric ones.
 */
public class ThematicMapPageProvider extends ComponentOptionsPageProvider
{
  public ThematicMapPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }

  @Override
  public List<?> getChoices(Object model, PropertyDescriptor property)
  {
    String name = property.getName();
    // Area and point locations take text attribute names, and the model must be an
    // IThematicMapOptionsModel for the cast to hold.
    if ("areaLocation".equals(name) || "pointLocation".equals(name)) //$NON-NLS-1$ //$NON-NLS-2$
    {
      return ((IThematicMapOptionsModel)model).getStringAttributeNames();
    }
    // Longitude and latitude take numeric attribute names.
    if ("longitudeValue".equals(name) || "latitudeValue".equals(name)) //$NON-NLS-1$ //$NON-NLS-2$
    {
      return ((IThematicMapOptionsModel)model).getNumericAttributeNames();
    }
    // Every other property keeps the base class's choices.
    return super.getChoices(model, property);
  }
}
