// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFCommonBundle
package oracle.adfdtinternal.view.common.binding.resource;

public final class ADFCommonBundle {
}
