// Stand-in for the outside ADF design-time view-binding library (no registry serves it): CreatorInfo
package oracle.adfdt.view.common.binding.creator;

public interface CreatorInfo {
}
