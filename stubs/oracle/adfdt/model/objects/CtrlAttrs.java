// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.CtrlAttrs
package oracle.adfdt.model.objects;

public class CtrlAttrs extends CtrlValue
{

  /**
   * The first attribute name of this binding, or null when it names none.
   */
  public String getFirstAttribute()
  {
    String[] names = getAttrNames();
    return names != null && names.length > 0 ? names[0] : null;
  }
}
