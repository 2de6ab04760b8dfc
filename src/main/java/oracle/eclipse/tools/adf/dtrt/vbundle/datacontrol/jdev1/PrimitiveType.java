/*
 * Lists the Java primitive type names, plus null and void, as JavaClass values that are never
 * interfaces or enums and have no type parameters or annotations. getPrimitiveType maps a type
 * name to its constant.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Collection;

enum PrimitiveType implements JavaClass {
        BOOLEAN("boolean"),
        BYTE("byte"),
        CHAR("char"),
        SHORT("short"),
        INT("int"),
        LONG("long"),
        FLOAT("float"),
        DOUBLE("double"),
        NULL("null"),
        VOID("void");

        /**
         * Searches the constants in declaration order by exact, case-sensitive name, so "int"
         * gives INT and "Integer" gives null.
         */
        static PrimitiveType getPrimitiveType(String typeName) {
            for (PrimitiveType primitiveType : PrimitiveType.values()) {
                if (primitiveType.getName().equals(typeName))
                    return primitiveType;
            }
            return null;
        }

        private String name;
        
        private PrimitiveType(String name) {
            this.name = name;
        }

        String getName() {
            return name;
        }

        public boolean isInterface() {
            return false;
        }

        public JavaTypeVariable getTypeParameter(String name) {
            return null;
        }

        public boolean isEnum() {
            return false;
        }

        public JavaAnnotation getAnnotation(JavaClass annotationClass) {
            return null;
        }

        /**
         * Returns null rather than an empty collection, so callers must check for null before
         * iterating.
         */
        public Collection<JavaAnnotation> getAnnotations() {
            return null;
        }
}
