package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Collection;

/**
 * Annotation lookups for the bean data control provider.
 */
final class BeanDCHelper {

    private BeanDCHelper() {
    }

    /**
     * @param name the qualified name of the annotation type, or its simple name
     * @param annotations the annotations to search, can be null
     * @return the first annotation of that type, or null
     */
    static JavaAnnotation findJavaAnnotation(String name, Collection<JavaAnnotation> annotations) {
        if (name == null || annotations == null)
            return null;
        // A name with a dot must match the qualified name in full; a simple name matches the short
        // name, whatever the package.
        boolean qualified = name.indexOf('.') >= 0;
        for (JavaAnnotation annotation : annotations) {
            String annotationName = annotation.getQualifiedName();
            // Annotations with no qualified name can never match and are skipped.
            if (annotationName == null)
                continue;
            if (qualified ? annotationName.equals(name) : EngineUtils.getShortName(annotationName).equals(name))
                return annotation;
        }
        return null;
    }

    /**
     * @return the value of the attribute as a string (the first value of an array), or null if
     *         the attribute is not set
     */
    static String getJavaAnnotationAttr(JavaAnnotation annotation, String attrName) {
        if (annotation == null)
            return null;
        Object value = annotation.getValue(attrName);
        if (value instanceof Object[]) {
            Object[] values = (Object[]) value;
            // Only the first element of an array value is used; an empty array counts as not set.
            value = values.length > 0 ? values[0] : null;
        }
        return value != null ? value.toString() : null;
    }
}
