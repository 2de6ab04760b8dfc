// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.managers.FactoryManager
package oracle.adfdt.model.managers;

public class FactoryManager
{
}
