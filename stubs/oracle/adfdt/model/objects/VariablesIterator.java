// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.VariablesIterator
package oracle.adfdt.model.objects;

public class VariablesIterator extends Executable
{
}
