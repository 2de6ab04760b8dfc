/*
 * Holds the bound of a type parameter as a qualified name, wrapped in a QualifedNameObject that
 * getSuperclass returns.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

final class JavaTypeVariable {
    private QualifedNameObject qualifedNameObject;
    
    static final class QualifedNameObject {
        public static final QualifedNameObject OBJECT = new QualifedNameObject(Object.class.getName());   
        private String qualifiedName;

        public QualifedNameObject(final String qualifiedName) {
            super();
            this.qualifiedName = qualifiedName;
        }

        public String getQualifiedName() {
            return this.qualifiedName;
        }
    }

    public JavaTypeVariable(String qualifiedName) {
        // A null bound or a java.lang.Object bound reuses the shared OBJECT instance, so an
        // unbounded variable and one bounded by Object return the same object.
        this.qualifedNameObject = qualifiedName != null && !QualifedNameObject.OBJECT.getQualifiedName().equals(qualifiedName) ?
                                  new QualifedNameObject(qualifiedName) : QualifedNameObject.OBJECT;
    }

    public QualifedNameObject getSuperclass() {
        return this.qualifedNameObject;
    }
}
