// Stand-in for the outside ADF design-time view-binding library (no registry serves it): CancelCreationException
package oracle.adfdt.view.common.binding.creator;

public class CancelCreationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CancelCreationException() {
        super();
    }

    /**
     * @param message why the creation was cancelled
     */
    public CancelCreationException(String message) {
        super(message);
    }
}
