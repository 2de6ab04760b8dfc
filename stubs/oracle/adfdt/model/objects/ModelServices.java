// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.ModelServices
package oracle.adfdt.model.objects;

import oracle.adfdt.model.ConfigurationService;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.transaction.TransactionManager;

import org.w3c.dom.Element;

/**
 * Builds the model objects of the elements of the model files.
 */
public final class ModelServices
{
  private ModelServices()
  {
  }

  /**
   * Wraps a data control element of an application or data controls file in the data control
   * object of its kind: "dc" gives a reference (bound to the design time context, which resolves
   * it), "AdapterDataControl" an adapter data control, any other tag a plain data control.
   *
   * @return the data control, or null for a null element
   */
  public static DataControl createDataControlFromElement(TransactionManager manager, Element element,
                                                         ConfigurationService configurationService,
                                                         ModelDesignTimeContext context)
  {
    if (element == null)
    {
      return null;
    }
    String tag = element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
    DataControl dataControl;
    if ("dc".equals(tag))
    {
      dataControl = new DataControlReference();
      dataControl.setDesigntimeContext(context);
    }
    else if ("AdapterDataControl".equals(tag))
    {
      dataControl = new JUDTAdapterDataControl();
    }
    else
    {
      dataControl = new DataControl();
    }
    dataControl.initializeFromElement(manager, element);
    return dataControl;
  }
}
