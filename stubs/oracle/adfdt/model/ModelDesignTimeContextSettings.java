// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.ModelDesignTimeContextSettings
package oracle.adfdt.model;

/**
 * Settings of a model design time context.
 */
public class ModelDesignTimeContextSettings
{
  public ModelDesignTimeContextSettings()
  {
    super();
  }
}
