package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import java.beans.PropertyDescriptor;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.SelectManyOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a select many component, built from its mapper's options model: the base
 * attribute and the display attributes are chosen from the attributes of the list.
 */
public class SelectManyOptionsPageProvider extends ComponentOptionsPageProvider
{
  public SelectManyOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }

  @Override
  public List<?> getChoices(Object model, PropertyDescriptor property)
  {
    // The base attribute and the display attributes are both chosen from the same child
    // attributes. The model must be a SelectManyOptionsModel.
    if ("baseAttribute".equals(property.getName()) || "displayAttributes".equals(property.getName())) //$NON-NLS-1$ //$NON-NLS-2$
    {
      return ((SelectManyOptionsModel)model).getChildAttributes();
    }
    return super.getChoices(model, property);
  }
}
