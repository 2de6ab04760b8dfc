// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.MethodIteratorBinding
package oracle.adfdt.model.objects;

public class MethodIteratorBinding extends IteratorBinding
{
}
