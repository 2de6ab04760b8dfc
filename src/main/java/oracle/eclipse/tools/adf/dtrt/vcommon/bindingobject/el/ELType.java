package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import oracle.eclipse.tools.adf.dtrt.el.IELType;

/**
 * Base of the EL types of the binding object metadata, with the common types as constants.
 * Subclasses give the Java type name; collection types also give their element type.
 */
public abstract class ELType implements IELType {

    public static final ELType OBJECT = create("java.lang.Object"); //$NON-NLS-1$
    public static final ELType STRING = create("java.lang.String"); //$NON-NLS-1$
    public static final ELType BOOLEAN = create("java.lang.Boolean"); //$NON-NLS-1$
    public static final ELType VOID = create("void"); //$NON-NLS-1$
    /** The selection event passed to the listeners of mobile (AMX) components. */
    public static final ELType MAF_SELECTION_EVENT = create("oracle.adfmf.amx.event.SelectionEvent"); //$NON-NLS-1$

    private static ELType create(final String typeName) {
        return new ELType() {
            public String getType() {
                return typeName;
            }
        };
    }

    /**
     * @return null: the common types are not collections
     */
    public String getElementType() {
        return null;
    }

    @Override
    public String toString() {
        return getType();
    }
}
