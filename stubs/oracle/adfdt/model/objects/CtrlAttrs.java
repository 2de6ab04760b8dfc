// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.CtrlAttrs
package oracle.adfdt.model.objects;

public class CtrlAttrs extends CtrlValue
{
}
