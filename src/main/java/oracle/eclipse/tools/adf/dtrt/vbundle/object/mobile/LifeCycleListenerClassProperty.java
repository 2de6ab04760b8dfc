/*
 * Describes a lifecycle-listener class name stored on a mobile root object's EMF attribute, which
 * each subclass names through getEAttribute. The type is looked up in the Java project of the
 * object's accessible file using the context's manager type helper. It must be a class inside that
 * project, and isSuperType checks it against a supertype name. Names are read from and written to
 * the decorated EObject directly.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.jdt.IMemberFilter;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.MemberFilterUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.TypeValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.TypeValueProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

public abstract class LifeCycleListenerClassProperty<O extends MobileRootObject<?>> extends TypeValueProperty<O> {

    public LifeCycleListenerClassProperty() {
        super(MobileMessages.lifeCycleListener);
    }

    @Override
    public final String getLabelforWidget() {
        return MobileMessages.lifeCycleListenerLabel;
    }

    /**
     * Returns null when the object is null or the context has no accessible file for it.
     */
    @Override
    protected IJavaProject getJavaProject(final IOEPEContext context, final O object) {
        if (object != null) {
            final IFile file = context.getAccessibleFile(object);
            if (file != null) {
                // the Java project backing the file's project
                return JavaCore.create(file.getProject());
            }
        }
        return null;
    }

    @Override
    protected final IType getType(final IOEPEContext context, final O object, final IJavaProject javaProject,
            final String name) throws CoreException {
        // Returns null when the context has no manager.
        final IDTRTManager manager = DTRTvContextUtil.getManager(context);
        return manager != null ? manager.getTypeHelper().findType(javaProject, name) : null;
    }

    @Override
    protected final TypeValue.ElementKind getTypeElementKind(final IOEPEContext context, final O object) {
        return TypeValue.ElementKind.CLASS;
    }

    /**
     * Returns false if the supertype name is empty, the type is null, or no manager or type helper
     * is available. Otherwise it returns true when at least one supertype of the type matches the
     * given name.
     */
    @Override
    protected final boolean isSuperType(final IOEPEContext context, final O object, final String qnSuperClass,
            final IType type) throws CoreException {
        if (!DTRTUtil.isEmpty(qnSuperClass) && type != null) {
            final IDTRTManager manager = DTRTvContextUtil.getManager(context);
            if (manager != null) {
                // see if the type is a subtype
                final ITypeHelper helper = manager.getTypeHelper();
                if (helper != null) {
                    return !helper
                            .getSuperTypes(
                                    type,
                                    true,
                                    true,
                                    true,
                                    new IMemberFilter[] { new MemberFilterUtil.MemberFinder(true).findByName(qnSuperClass) }).isEmpty();
                }
            }
        }
        return false;
    }

    @Override
    protected final boolean typeMustBeInJavaProject(final IOEPEContext context, final O object) {
        return true;
    }

    /**
     * Anything stored that is not a String, including null, is reported as null.
     */
    @Override
    protected final String getTypeName(final IOEPEContext context, final O object) {
        final Object value = toEObject(object).eGet(getEAttribute());
        return (value instanceof String) ? (String) value : null;
    }

    @Override
    protected final void setTypeName(final IContextCommand command, final O object, final String typeName) {
        DTRTUtil.setValue(toEObject(object), getEAttribute(), typeName);
    }

    /**
     * Assumes the decorated object is an EObject; any other type fails with a ClassCastException.
     */
    protected final EObject toEObject(final O object) {
        return (EObject) object.getDecoratedObject();
    }

    protected abstract EAttribute getEAttribute();

}
