/*
 * Wraps a raw annotation object from a Project so callers can read its qualified name, a single
 * attribute value, or all attribute values as a map. Every call is delegated to the project.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Map;

class JavaAnnotation {
    private Project project;
    private Object annotationObject;

    JavaAnnotation(Project project, Object annotationObject) {
        super();
        this.project = project;
        this.annotationObject = annotationObject;
    }
    
    String getQualifiedName() {
        return this.project.getAnnotationFullyQualifiedName(this.annotationObject);
    }

    Object getValue(String attrName) {
        return this.project.getAnnotationAttributeValue(this.annotationObject, attrName);
    }

    public Map<String,?> getComponents() {
        return this.project.getJavaAnnotationAttributeValueMap(this.annotationObject);
    }
}
