/*
 * Reads the attributes of one annotation instance through the project and turns each raw value
 * into a typed result, with a default when the value is missing or of another type. Every accessor
 * is a thin call into one of the private converters, so values are looked up again on each call
 * and nothing is cached.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import oracle.adf.model.adapter.bean.annotation.ControlHintType;

/**
 * Class represents ADFModel annotation 'oracle.adf.model.adapter.bean.annotation.AttributeHint'.
 * Used for ADF binding hints (layout) of annotated getter.
 */
final class AttributeHint {
    private Project project;
    private Object annotation;

    AttributeHint(Project project, Object annotation) {
        this.project = project;
        this.annotation = annotation;
    }

    public String label() {
        return toString("label");
    }

    public String tooltip() {
        return toString("tooltip");
    }

    public int height() {
        return toInt("height");
    }
    
    public int width() {
        return toInt("width");
    }

    public boolean display() {
        return toBoolean("display");
    }
    
    public boolean autoSubmit() {
        return toBoolean("autoSubmit");
    }
    
    public ControlHintType controlType() {
        Object value =
            project.getAnnotationAttributeValue(annotation, "controlType");
        // An enum constant is returned as is, and a String is mapped by constant name, so an
        // unknown name makes valueOf throw IllegalArgumentException. Anything else, including
        // null, gives DEFAULT.
        return value instanceof ControlHintType ? (ControlHintType)value : 
               value instanceof String ? ControlHintType.valueOf((String)value) :
               ControlHintType.DEFAULT;
    }
    
    private String toString(String attribute) {
        Object value = project.getAnnotationAttributeValue(annotation, attribute);
        // A missing or non-string value gives an empty string, so label and tooltip never return
        // null.
        return (value instanceof String) ? (String)value : "";
    }

    private int toInt(String attribute) {
        Object value =
            project.getAnnotationAttributeValue(annotation, attribute);
        // A string is parsed, so "12" gives 12 and a non-numeric string throws
        // NumberFormatException. A number is narrowed to int, and a missing value gives 0.
        return (value instanceof String) ? Integer.parseInt((String)value) :
               (value instanceof Number) ? ((Number)value).intValue() : 0;
    }

    private boolean toBoolean(String attribute) {
        Object value = project.getAnnotationAttributeValue(annotation, attribute);
        // A string counts as true only when it equals "true" ignoring case. A missing value, or
        // one of another type, gives false.
        return (value instanceof String) ? Boolean.parseBoolean((String)value) :
               (value instanceof Boolean) ? Boolean.TRUE.equals(value) : Boolean.FALSE;
    }
}
