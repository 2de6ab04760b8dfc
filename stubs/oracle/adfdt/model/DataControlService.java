// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.DataControlService
package oracle.adfdt.model;

/**
 * A service of the model design time context.
 */
public interface DataControlService
{
}
