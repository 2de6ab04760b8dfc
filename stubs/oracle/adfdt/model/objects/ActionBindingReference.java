// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.ActionBindingReference
package oracle.adfdt.model.objects;

public class ActionBindingReference extends Executable
{
}
