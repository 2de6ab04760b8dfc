package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

/**
 * Thrown when an ADF element is looked up that is not registered with the manager, for instance a
 * page definition that the data bindings registry does not declare.
 */
public class NotRegisteredADFElementException extends RuntimeException {

    /**
     * Unchecked, so callers of the look-ups need not declare it.
     */
    public NotRegisteredADFElementException(String message) {
        super(message);
    }
}
