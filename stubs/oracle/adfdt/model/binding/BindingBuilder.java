// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.BindingBuilder
package oracle.adfdt.model.binding;

public class BindingBuilder
{
}
