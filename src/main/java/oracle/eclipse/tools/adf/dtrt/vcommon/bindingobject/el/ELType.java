package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import oracle.eclipse.tools.adf.dtrt.el.IELType;

/**
 * An EL type named by its Java type; subclasses give the type name and, for collections, the
 * element type.
 */
public abstract class ELType implements IELType {

    public static final ELType OBJECT = named(Object.class.getName());
    public static final ELType STRING = named(String.class.getName());
    public static final ELType BOOLEAN = named(Boolean.class.getName());
    public static final ELType INTEGER = named(Integer.class.getName());
    public static final ELType VOID = named("void"); //$NON-NLS-1$
    /** The selection event passed to selection listeners of mobile (AMX) components. */
    public static final ELType MAF_SELECTION_EVENT = named("oracle.adfmf.amx.event.SelectionEvent"); //$NON-NLS-1$

    /**
     * @param typeName a Java type name
     * @return the EL type of that name, with no element type
     */
    public static ELType named(final String typeName) {
        // The anonymous subclass keeps the element type null.
        return new ELType() {
            public String getType() {
                return typeName;
            }
        };
    }

    public abstract String getType();

    /**
     * @return null: values of this type are not collections, unless a subclass says otherwise
     */
    public String getElementType() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IELType)) {
            return false;
        }
        IELType other = (IELType)obj;
        // Null element types print as "null" on both sides, so two types without an element type
        // match on the type name alone.
        return String.valueOf(getType()).equals(other.getType())
            && String.valueOf(getElementType()).equals(String.valueOf(other.getElementType()));
    }

    @Override
    public int hashCode() {
        // Only the type name is hashed; equal types share it, so this agrees with equals.
        return String.valueOf(getType()).hashCode();
    }

    @Override
    public String toString() {
        return getType();
    }
}
