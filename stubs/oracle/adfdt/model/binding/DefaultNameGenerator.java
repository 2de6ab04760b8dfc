// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.DefaultNameGenerator
package oracle.adfdt.model.binding;

/**
 * The name generator a model design time context uses when none is configured.
 */
public class DefaultNameGenerator implements NameGenerator
{
  public DefaultNameGenerator()
  {
    super();
  }
}
