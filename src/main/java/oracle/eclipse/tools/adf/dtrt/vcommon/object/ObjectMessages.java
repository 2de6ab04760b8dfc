/*
 * Holds the message templates of the object properties, filled in by NLS.bind, which puts its
 * arguments in place of {0} and {1} and prints each doubled quote as one quote.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

/**
 * Messages of the object properties.
 */
final class ObjectMessages {

    /**
     * Takes the label of the property.
     */
    static final String valueRequired = "A value is required for ''{0}''."; //$NON-NLS-1$
    /**
     * Takes the rejected value, or file path, then the property label.
     */
    static final String invalidValueType = "''{0}'' is not a valid value for ''{1}''."; //$NON-NLS-1$
    /**
     * Takes the element that is not among the possible values, then the property label.
     */
    static final String notPossibleValue = "''{0}'' is not one of the possible values of ''{1}''."; //$NON-NLS-1$
    static final String readOnly = "''{0}'' cannot be changed."; //$NON-NLS-1$
    static final String notPropertyOf = "''{0}'' is not a property of ''{1}''."; //$NON-NLS-1$
    static final String noContext = "No context is available."; //$NON-NLS-1$
    static final String invalidIndex = "Invalid index {0}."; //$NON-NLS-1$
    static final String reorderNotSupported = "''{0}'' cannot be reordered."; //$NON-NLS-1$
    static final String fileNotFound = "The file ''{0}'' does not exist."; //$NON-NLS-1$
    static final String fileOutsideRoot = "The file ''{0}'' must be inside ''{1}''."; //$NON-NLS-1$
    static final String invalidURI = "''{0}'' is not a valid URI."; //$NON-NLS-1$
    static final String typeNotFound = "The type ''{0}'' cannot be found."; //$NON-NLS-1$
    static final String typeNotSubtype = "The type ''{0}'' must extend or implement ''{1}''."; //$NON-NLS-1$
    static final String invalidExpression = "''{0}'' is not a valid expression."; //$NON-NLS-1$

    /**
     * Private so the holder of constants is never instantiated.
     */
    private ObjectMessages() {
    }
}
