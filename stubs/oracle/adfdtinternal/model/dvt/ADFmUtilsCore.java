// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFmUtilsCore
package oracle.adfdtinternal.model.dvt;

public final class ADFmUtilsCore {
}
