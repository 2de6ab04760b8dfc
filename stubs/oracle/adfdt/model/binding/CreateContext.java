// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.CreateContext
package oracle.adfdt.model.binding;

public class CreateContext
{
}
