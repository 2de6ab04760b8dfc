package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IElementChange;

/**
 * The recorded change of one element: the details given back by its managed file, and, for an
 * element that is no longer managed, the element itself with its full name.
 */
final class ElementChange implements IElementChange {

    private final ElementData elementData;
    private final Object details;
    private final Object unmanagedElement;
    private final String fullName;
    private final boolean markedForDeletion;

    /**
     * For an element that is still managed: the unmanaged element and the full name stay null.
     */
    ElementChange(ElementData elementData, Object details, boolean markedForDeletion) {
        this(elementData, details, null, null, markedForDeletion);
    }

    ElementChange(ElementData elementData, Object details, Object unmanagedElement, String fullName,
            boolean markedForDeletion) {
        this.elementData = elementData;
        this.details = details;
        this.unmanagedElement = unmanagedElement;
        this.fullName = fullName;
        this.markedForDeletion = markedForDeletion;
    }

    public ElementData getElementData() {
        return elementData;
    }

    public Object getDetails() {
        return details;
    }

    /**
     * Null unless this change was built with the five-argument constructor and an element was
     * given.
     */
    public Object getUnmanagedElement() {
        return unmanagedElement;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isMarkedForDeletion() {
        return markedForDeletion;
    }

    @Override
    public String toString() {
        // Reports only whether an unmanaged element is present, not the element itself.
        return "ElementChange [elementData=" + elementData + ", unmanaged=" + (unmanagedElement != null) //$NON-NLS-1$ //$NON-NLS-2$
                + ", markedForDeletion=" + markedForDeletion + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
