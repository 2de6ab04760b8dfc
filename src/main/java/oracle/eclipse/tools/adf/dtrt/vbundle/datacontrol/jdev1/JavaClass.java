/*
 * Type queries shared by project-backed classes and primitive types: interface and enum checks,
 * type-parameter bounds, and annotation lookup.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Collection;

interface JavaClass {
    
    boolean isInterface();
    
    JavaTypeVariable getTypeParameter(String name);

    boolean isEnum();

    JavaAnnotation getAnnotation(JavaClass annotationClass);

    Collection<JavaAnnotation> getAnnotations();
}
