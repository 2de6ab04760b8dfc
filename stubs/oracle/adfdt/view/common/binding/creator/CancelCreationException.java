// Stand-in for the outside ADF design-time view-binding library (no registry serves it): CancelCreationException
package oracle.adfdt.view.common.binding.creator;

public class CancelCreationException extends RuntimeException {
}
