// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.BindingInfo
package oracle.adfdt.model.binding;

public class BindingInfo
{
}
