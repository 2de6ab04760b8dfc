// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.NameGenerator
package oracle.adfdt.model.binding;

/**
 * Generates the names of new binding objects.
 */
public interface NameGenerator
{
}
