/*
 * Treats a method as a JavaBean accessor: it decides whether the method is a getter or a setter,
 * derives the property field it stands for, and answers annotation questions about the method or
 * that field. getField is the hub. It uses findField to look for a declared field of a compatible
 * type, and otherwise asks the project for a synthetic one. The annotation checks then search both
 * the method and that field. Every lookup goes through getProject().
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.beans.Introspector;
import java.lang.reflect.Modifier;
import java.util.List;

import oracle.adf.model.adapter.bean.annotation.AccessModeType;
import oracle.adf.model.adapter.bean.annotation.Properties;
import oracle.adf.model.adapter.bean.annotation.Property;

final class BeanMethodInfo extends MethodInfo {
    MethodInfo methodInfo;

    public BeanMethodInfo(MethodInfo methodInfo) {
        super(methodInfo);
        this.methodInfo = methodInfo;
    }

    public boolean isGetter() {
        // A getter is non-static, takes no parameters and has a non-void type. Its name is getX,
        // longer than three characters, or isX when it returns boolean or Boolean. So a method
        // named just "get", or an "isReady" that returns int, is rejected.
        if (Modifier.isStatic(this.modifiers) ||
            (!(name.startsWith("get") && name.length() > 3) &&
             !(("boolean".equals(this.type) || "java.lang.Boolean".equals(this.type)) && name.startsWith("is") &&
               name.length() > 2)) ||
            Project.isVoid(this.type) ||
            (this.parameters != null && this.parameters.size() != 0))
            return false;
        return true;
    }

    public boolean isSetter() {
        // A setter must be non-static, be named setX with at least one character after the prefix,
        // return void and take exactly one parameter.
        if (Modifier.isStatic(this.modifiers) ||
            !(name.startsWith("set") && name.length() > 3) ||
           !Project.isVoid(this.type) ||
           (this.parameters == null || this.parameters.size() != 1))
        return false;
        return true;
    }

    public FieldInfo getField() {
        String typeName;
        String fieldName;
        if (isGetter()) {
            // For "isActive" the prefix is 2 characters and for "getName" it is 3, so decapitalize
            // yields "active" and "name". decapitalize leaves a name whose first two letters are
            // upper case, such as "URL", unchanged.
            int beginIndex = name.startsWith("is") ? 2 : 3;
            fieldName = Introspector.decapitalize(name.substring(beginIndex));
            typeName = this.type;
        } else if (isSetter()) {
            assert this.parameters != null;
            assert this.parameters.size() == 1;
            fieldName = Introspector.decapitalize(name.substring(3));
            // A setter's property type is the first element of its single parameter entry.
            typeName = (String) ((List) this.parameters.get(0)).get(0);
        } else {
            return null;
        }

        FieldInfo fieldInfo = findField(fieldName);
        // if there is no field with the needed name -
        // simulate the field for the setter/getter.
        if (fieldInfo == null) {
            // When no compatible field exists, the project builds a synthetic field, so an
            // accessor without a backing field still yields field info.
            fieldInfo = getProject().createSyntheticField(this, fieldName, typeName);
        }
        
        return fieldInfo;
    }

    public AccessModeType getAccessModeType() {
        AccessModeType result = null;
        // Falls back to NO_PAGING when the project reports no access mode for this method.
        if ((result = getProject().getAccessModeType(this)) != null)
            return result;
        return AccessModeType.NO_PAGING;
    }

    public boolean isAnnotatedId() {
        return hasMethodOrFieldAnnotation("Id");
    }

    public boolean isEmbeddedID() {
        return hasMethodOrFieldAnnotation("EmbeddedId");
    }

    public boolean isAnnotatedGeneratedValue() {
        return hasMethodOrFieldAnnotation("GeneratedValue");        
    }

    @SuppressWarnings("unchecked")
    public <T extends Property> T findPropertyAnnotation() {
        return (T)getProject().getPropertyAnnotation(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends Properties> T findPropertiesAnnotation() {
        return (T)getProject().getPropertiesAnnotation(this);
    }
    
    public boolean isFieldUpdatable() {
        // Looks for a Column annotation on the property's field. Its updatable attribute, given
        // either as a Boolean or as a string such as "false", decides the answer. Any other case,
        // including no annotation, counts as updatable.
        Object column = getProject().findAnnotation(getField(), "Column");
        if (column != null) {
            Object updatable = getProject().getAnnotationAttributeValue(column, "updatable");
            if (updatable instanceof String) {
                return Boolean.valueOf((String)updatable);
            }
            if (updatable instanceof Boolean) {
                return Boolean.valueOf((Boolean)updatable);
            }
        }
        return true;
    }
        
    public AttributeHint findAttributeHintAnnotation() {
        Object attributeHint = getProject().findAnnotation(getField(), "AttributeHint");
        return attributeHint == null ? null : new AttributeHint(getProject(), attributeHint);
    }

    /**
     * True when the named annotation is found on the method itself or on its property field. The
     * method is checked first.
     */
    private boolean hasMethodOrFieldAnnotation(String annotationName) {
        if (getProject().findAnnotation(this, annotationName) == null && 
            getProject().findAnnotation(getField(), annotationName) == null) {
            return false;
        }
        return true;
    }
    
    private FieldInfo findField(String fieldName) {
        if (fieldName != null) {
            FieldInfo fieldInfo = getProject().getFieldInfo(this.declaringClassName,
                                                            fieldName);
            // For a setter, this.type is void, so the check is against the parameter type.
            String methodType = isSetter() ? (String) ((List) this.parameters.get(0)).get(0) : this.type;
            // A field with the property name is used only if the project reports the accessor's
            // type as assignable from the field's type; otherwise it is treated as absent.
            if (fieldInfo != null && getProject().isAssignableFrom(methodType, fieldInfo.type)) {
                return fieldInfo;
            }
        }
        return null;
    }
}
