/*
 * Gives leaf EL properties, which inherit an empty child list, in two kinds: a field whose type
 * falls back to Object, and a method whose label lists its parameter types.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELType;

/**
 * A property without child properties.
 */
public abstract class BasicProperty extends AbstractProperty {

    protected BasicProperty(String id, String description, IELType elType) {
        super(id, description, elType);
    }

    /**
     * A field of type Object unless a type is given.
     */
    public static class BasicField extends BasicProperty implements IELField {
        public BasicField(String id) {
            this(id, null, null);
        }

        public BasicField(String id, String description, IELType elType) {
            super(id, description, elType);
        }
    }

    /**
     * A method with a return type and parameter types.
     */
    public static class BasicMethod extends BasicProperty implements IELMethod {
        private final List<IELType> parameterTypes;

        public BasicMethod(String id, IELType returnType, List<? extends IELType> parameterTypes) {
            // The return type is stored as the property's EL type, so a null return type reads as
            // Object through getELType; a method has no description.
            super(id, null, returnType);
            // Copies the given list into an unmodifiable one, so later changes to the caller's
            // list do not reach this method; null becomes an empty list.
            this.parameterTypes = parameterTypes != null ? Collections.unmodifiableList(new ArrayList<IELType>(parameterTypes))
                                                         : Collections.<IELType>emptyList();
        }

        public List<? extends IELType> getParameterELTypes() {
            return parameterTypes;
        }

        /**
         * @return "id(type1, type2)"
         */
        @Override
        protected String getLabel() {
            // Builds the label from the id and each parameter's type name; id "select" with types
            // String and Integer gives "select(java.lang.String, java.lang.Integer)", and no
            // parameters gives "select()".
            StringBuilder sb = new StringBuilder(String.valueOf(getId())).append('(');
            for (int i = 0; i < parameterTypes.size(); i++) {
                if (i > 0) {
                    sb.append(", "); //$NON-NLS-1$
                }
                sb.append(parameterTypes.get(i).getType());
            }
            return sb.append(')').toString();
        }
    }
}
