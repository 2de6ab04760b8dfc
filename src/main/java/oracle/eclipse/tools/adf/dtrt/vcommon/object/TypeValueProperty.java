package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.osgi.util.NLS;

/**
 * Property naming a Java type. The object stores the qualified name; the value is a
 * {@link TypeValue} holding the type when it is found in the object's Java project. A value is
 * valid when its type exists (if it must be in the project), is of the expected kind and extends
 * or implements the expected super type, if any.
 */
public abstract class TypeValueProperty<O extends IObject> extends BaseObjectProperty<O> {

    protected TypeValueProperty(String label) {
        super(label);
    }

    @Override
    public Class<?> getType() {
        return TypeValue.class;
    }

    /**
     * @return the Java project the type is looked up in, null if none
     */
    protected abstract IJavaProject getJavaProject(IOEPEContext context, O object);

    /**
     * @return the type with the name in the project, null if there is none
     */
    protected abstract IType getType(IOEPEContext context, O object, IJavaProject javaProject, String name)
        throws CoreException;

    /**
     * @return the kind of type the property accepts
     */
    protected abstract TypeValue.ElementKind getTypeElementKind(IOEPEContext context, O object);

    /**
     * @return true if the type extends or implements the super type with the qualified name
     */
    protected abstract boolean isSuperType(IOEPEContext context, O object, String qnSuperClass, IType type)
        throws CoreException;

    /**
     * @return true if a name whose type cannot be found in the project is an error
     */
    protected abstract boolean typeMustBeInJavaProject(IOEPEContext context, O object);

    /**
     * @return the qualified name stored by the object, null if none
     */
    protected abstract String getTypeName(IOEPEContext context, O object);

    /**
     * Stores the qualified name (null to remove it) in the object.
     */
    protected abstract void setTypeName(IContextCommand command, O object, String typeName) throws Exception;

    /**
     * @return the qualified name of the type the value must extend or implement, null when any
     *         type is accepted
     */
    protected String getSuperTypeName(IOEPEContext context, O object) {
        return null;
    }

    /**
     * @return false when the type named by the object's value is not to be checked, for instance
     *         when it cannot be resolved from the workspace
     */
    protected boolean shouldValidateType(IOEPEContext context, IObject object) {
        return true;
    }

    @Override
    protected Object doGetValue(IOEPEContext context, O object) {
        String name = getTypeName(context, object);
        if (DTRTUtil.isEmpty(name)) {
            return null;
        }
        // Without a project, or when the lookup fails, the value keeps only the name, so an
        // unresolved name still reads back.
        IJavaProject javaProject = getJavaProject(context, object);
        IType type = null;
        if (javaProject != null) {
            try {
                type = getType(context, object, javaProject, name);
            }
            catch (CoreException e) {
                type = null;
            }
        }
        return type != null ? new TypeValue(javaProject, type) : new TypeValue(javaProject, name);
    }

    @Override
    protected void doSetValue(IContextCommand command, O object, Object value) throws Exception {
        // Accepts a type value, a Java type, or anything whose text is the name.
        String name = value instanceof TypeValue ? ((TypeValue)value).getTypeName() :
            value instanceof IType ? ((IType)value).getFullyQualifiedName('.') :
                value != null ? value.toString() : null;
        // Blanks around the name are not stored; an empty name removes it.
        setTypeName(command, object, DTRTUtil.isEmpty(name) ? null : name.trim());
    }

    /**
     * Names and types become type values.
     */
    @Override
    protected Object toValue(Object externalValue) {
        if (externalValue instanceof String) {
            String name = ((String)externalValue).trim();
            // No project here: validation looks the name up in the object's project.
            return name.length() == 0 ? null : new TypeValue((IJavaProject)null, name);
        }
        if (externalValue instanceof IType) {
            IType type = (IType)externalValue;
            return new TypeValue(type.getJavaProject(), type);
        }
        return super.toValue(externalValue);
    }

    @Override
    protected void validateValue(MultiStatus multiStatus, IOEPEContext context, IObject object, Object value)
        throws Exception {
        super.validateValue(multiStatus, context, object, value);
        // Type checks run only on a type value, and only when the inherited checks found nothing.
        if (!(value instanceof TypeValue) || !multiStatus.isOK() || !shouldValidateType(context, object)) {
            return;
        }
        O typedObject = toObject(object);
        TypeValue typeValue = (TypeValue)value;
        String name = typeValue.getTypeName();
        IType type = typeValue.getType();
        IJavaProject javaProject = getJavaProject(context, typedObject);
        // Looked up again when the value holds no type or one from another project, as for a name
        // typed in.
        if (javaProject != null && (type == null || !javaProject.equals(type.getJavaProject()))) {
            IType found = getType(context, typedObject, javaProject, name);
            // A type from another project is kept when the project need not contain it; otherwise
            // only the type found here counts.
            if (found != null || typeMustBeInJavaProject(context, typedObject)) {
                type = found;
            }
        }
        // An unfound type is an error only when it must be in the project; otherwise the value is
        // accepted unchecked.
        if (type == null) {
            if (typeMustBeInJavaProject(context, typedObject)) {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.typeNotFound, name)));
            }
            return;
        }
        // Checks stop at the first error: existence, then kind, then super type. A null kind skips
        // the kind check.
        TypeValue.ElementKind kind = getTypeElementKind(context, typedObject);
        if (kind != null && !kind.accepts(type)) {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidValueType, name, getLabel())));
            return;
        }
        String superTypeName = getSuperTypeName(context, typedObject);
        // The super type itself is accepted without asking isSuperType.
        if (!DTRTUtil.isEmpty(superTypeName) && !superTypeName.equals(type.getFullyQualifiedName('.'))
            && !isSuperType(context, typedObject, superTypeName, type)) {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.typeNotSubtype, name, superTypeName)));
        }
    }
}
