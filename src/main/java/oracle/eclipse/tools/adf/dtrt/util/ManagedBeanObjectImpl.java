package oracle.eclipse.tools.adf.dtrt.util;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.TypeInfo;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * A property of a managed bean (or the bean itself) as reached in EL: a name and the Java type
 * of its value. Its children, the bean properties of that type, are computed on first use by a
 * delegator.
 */
public class ManagedBeanObjectImpl implements IManagedBeanObject
{
    /**
     * Computes the children of a managed bean object.
     */
    public interface IComputeChildrenDelegator
    {
        List<? extends IManagedBeanObject> computeChildren(ManagedBeanObjectImpl parent);
    }

    /**
     * Computes the children from the Java type of the object: one child per public getter
     * (getX() or isX() without parameters), each child computed the same way.
     */
    public abstract static class TypeComputeChildrenDelegator implements IComputeChildrenDelegator
    {
        /**
         * @return the helper reading Java types, null if none is available
         */
        protected abstract ITypeHelper getTypeHelper();

        /**
         * Gives the master delegator to a managed bean object that has no delegator yet.
         * @param master the delegator, ignored when null
         * @param object the object, ignored when not a ManagedBeanObjectImpl
         */
        public static void setChildrenDelegator(TypeComputeChildrenDelegator master, IManagedBeanObject object)
        {
            // Only ManagedBeanObjectImpl carries a delegator. An object that already has one keeps
            // it, so the master never replaces a delegator set at creation.
            if (master != null && object instanceof ManagedBeanObjectImpl)
            {
                ManagedBeanObjectImpl impl = (ManagedBeanObjectImpl)object;
                if (impl.getComputeChildrenDelegator() == null)
                    impl.setComputeChildrenDelegator(master);
            }
        }

        public List<? extends IManagedBeanObject> computeChildren(ManagedBeanObjectImpl parent)
        {
            ITypeHelper typeHelper = getTypeHelper();
            String typeName = parent.getTypeName();
            IProject project = parent.getProject();
            // Types under "java." are not expanded, so a String value shows no "empty" property
            // from isEmpty(). Without a helper, a type name or a project there is nothing to look
            // up.
            if (typeHelper == null || DTRTUtil.isEmpty(typeName) || project == null
                || typeName.startsWith("java.")) //$NON-NLS-1$
                return Collections.emptyList();
            try
            {
                IType type = typeHelper.findType(project, TypeInfo.toClassName(typeName));
                if (type == null)
                    return Collections.emptyList();
                List<ManagedBeanObjectImpl> children = new ArrayList<ManagedBeanObjectImpl>();
                for (IMethod method : typeHelper.getMethods(type, true, null))
                {
                    String propertyName = getPropertyName(method);
                    if (propertyName != null)
                    {
                        TypeInfo typeInfo = typeHelper.getTypeInfo(method);
                        ManagedBeanObjectImpl child = new ManagedBeanObjectImpl(propertyName,
                            typeInfo != null ? typeInfo.getSourceName() : null, project, null);
                        // The child shares this delegator but computes nothing here. Its children
                        // are only computed on its first getChildren, so a bean type returning its
                        // own type does not recurse endlessly.
                        child.setComputeChildrenDelegator(this);
                        // getEL walks this link upward to build the full path.
                        child.parentObject = parent;
                        children.add(child);
                    }
                }
                Collections.sort(children, DTRTUtil.COMPARATOR);
                return children;
            }
            catch (CoreException e)
            {
                // A failed lookup gives no children. getChildren caches the empty list, so the
                // lookup is not retried until the delegator is set again.
                return Collections.emptyList();
            }
        }

        /**
         * JavaBeans naming: getFirstName() gives "firstName", isActive() gives "active", and
         * getURL() gives "URL" because decapitalize keeps a name whose first two letters are upper
         * case. Methods named exactly "get" or "is" fail the length checks, and getClass is
         * excluded because every object has it.
         */
        private static String getPropertyName(IMethod method) throws CoreException
        {
            if (method.getNumberOfParameters() != 0 || !Flags.isPublic(method.getFlags())
                || Flags.isStatic(method.getFlags()) || method.isConstructor())
                return null;
            String name = method.getElementName();
            String property = null;
            if (name.startsWith("get") && name.length() > 3 && !"getClass".equals(name)) //$NON-NLS-1$ //$NON-NLS-2$
                property = name.substring(3);
            else if (name.startsWith("is") && name.length() > 2) //$NON-NLS-1$
                property = name.substring(2);
            return property != null ? Introspector.decapitalize(property) : null;
        }
    }

    private final String name;
    private final String typeName;
    private final IProject project;
    private final IImageData imageData;
    private IComputeChildrenDelegator computeChildrenDelegator;
    private List<? extends IManagedBeanObject> children;
    private BaseDescriptor descriptor;
    private ManagedBeanObjectImpl parentObject;

    /**
     * @param name the name used in EL
     * @param typeName the Java type of the value, may be null
     * @param project the project the type is looked up in, may be null
     * @param imageData the image shown for the object, may be null
     */
    public ManagedBeanObjectImpl(String name, String typeName, IProject project, IImageData imageData)
    {
        this.name = name;
        this.typeName = typeName;
        this.project = project;
        this.imageData = imageData;
    }

    public String getName()
    {
        return name;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public IProject getProject()
    {
        return project;
    }

    public IComputeChildrenDelegator getComputeChildrenDelegator()
    {
        return computeChildrenDelegator;
    }

    public void setComputeChildrenDelegator(IComputeChildrenDelegator computeChildrenDelegator)
    {
        this.computeChildrenDelegator = computeChildrenDelegator;
        // Clearing the cache makes the next getChildren recompute with the new delegator.
        this.children = null;
    }

    public List<? extends IManagedBeanObject> getChildren()
    {
        if (children == null)
        {
            List<? extends IManagedBeanObject> computed =
                computeChildrenDelegator != null ? computeChildrenDelegator.computeChildren(this) : null;
            // A null result is cached as an empty list, so the delegator is asked only once per
            // object.
            children = computed != null ? Collections.unmodifiableList(computed)
                : Collections.<IManagedBeanObject> emptyList();
        }
        return children;
    }

    /**
     * @return "#{a.b.c}": the names from the top-level object down to this one
     */
    public String getEL()
    {
        // Names are prepended while walking up the parents. Property "city" of "address" of bean
        // "user" gives "#{user.address.city}". A null name prints as "null".
        StringBuilder path = new StringBuilder(String.valueOf(name));
        for (ManagedBeanObjectImpl p = parentObject; p != null; p = p.parentObject)
        {
            path.insert(0, '.').insert(0, p.name);
        }
        return path.insert(0, "#{").append('}').toString(); //$NON-NLS-1$
    }

    public IDescriptor getDescriptor()
    {
        if (descriptor == null)
        {
            // Built once. The label, tooltip and image come from this object's final fields.
            descriptor = new BaseDescriptor(this)
            {
                @Override
                public String getLabel()
                {
                    return name;
                }

                @Override
                public String getToolTipText()
                {
                    return typeName;
                }

                @Override
                public IImageData getImageData()
                {
                    return imageData;
                }
            };
        }
        return descriptor;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
