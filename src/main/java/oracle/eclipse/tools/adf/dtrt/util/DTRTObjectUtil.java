package oracle.eclipse.tools.adf.dtrt.util;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IType;

/**
 * Helpers on the objects of a context: disposal checks, walking up to the root structure or data
 * control, and finding objects by id or URI.
 */
public final class DTRTObjectUtil
{
    private DTRTObjectUtil()
    {
    }

    /**
     * @param object the object, can be null
     * @return true if the object is not null and not disposed
     */
    public static boolean isNotDisposed(IObject object)
    {
        return object != null && !object.isDisposed();
    }

    /**
     * @param object the object, can be null
     * @return true if the object is not null, not disposed and not deleted from its model
     */
    public static boolean isAccessible(IObject object)
    {
        return isNotDisposed(object) && !object.isDeleted();
    }

    /**
     * @param structureObject a structure or one of its descendants, can be null
     * @return the structure at the root of the given object, or null if there is none or the object
     *         is disposed
     */
    public static IStructure getStructure(IStructureObject structureObject)
    {
        IStructureObject current = structureObject;
        while (isNotDisposed(current))
        {
            if (current instanceof IStructure)
            {
                return (IStructure) current;
            }
            current = current.getParent();
        }
        return null;
    }

    /**
     * @param dataControlObject a data control or one of its descendants, can be null
     * @return the data control at the root of the given object, or null if there is none or the
     *         object is disposed
     */
    public static IDataControl getDataControl(IDataControlObject dataControlObject)
    {
        IDataControlObject current = dataControlObject;
        while (isNotDisposed(current))
        {
            if (current instanceof IDataControl)
            {
                return (IDataControl) current;
            }
            current = current.getParent();
        }
        return null;
    }

    /**
     * The workspace resource of a structure source: the file of a file source, the resource of a
     * type source, or the workspace resource a URI source points at.
     * @param source the source, can be null
     * @return the resource or null
     */
    public static IResource getResource(IStructure.IStructureSource source)
    {
        if (source instanceof IStructure.IFileSource)
        {
            return ((IStructure.IFileSource) source).getFile();
        }
        if (source instanceof IStructure.ITypeSource)
        {
            IType type = ((IStructure.ITypeSource) source).getType();
            return type != null ? type.getResource() : null;
        }
        if (source instanceof IStructure.IURISource)
        {
            URI uri = ((IStructure.IURISource) source).getURI();
            return uri != null ? DTRTUtil.toResource(uri) : null;
        }
        return null;
    }

    /**
     * @param objects the objects to search (not their descendants), can be null
     * @param id the id
     * @return the first object having the given id, or null
     */
    public static IObject find(Iterable<? extends IObject> objects, String id)
    {
        if (objects != null && id != null)
        {
            for (IObject object : objects)
            {
                if (object != null && id.equals(object.getId()))
                {
                    return object;
                }
            }
        }
        return null;
    }

    /**
     * @param objects the objects to search (not their descendants), can be null
     * @param id the id
     * @return every object having the given id, in iteration order (never null)
     */
    public static <T extends IObject> List<T> findAll(Iterable<T> objects, String id)
    {
        if (objects != null && id != null)
        {
            List<T> list = new ArrayList<T>();
            for (T object : objects)
            {
                if (object != null && id.equals(object.getId()))
                {
                    list.add(object);
                }
            }
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Searches the given objects and their descendants for the object with the given URI. Only
     * the children of objects whose URI is a prefix of the searched one are visited.
     * @param objects the root objects, can be null
     * @param uri the URI
     * @return the object or null
     */
    public static IObject find(Iterable<? extends IObject> objects, URI uri)
    {
        if (objects != null && uri != null)
        {
            String searched = uri.toString();
            for (IObject object : objects)
            {
                if (!isNotDisposed(object))
                {
                    continue;
                }
                URI objectURI = object.getURI();
                if (objectURI == null)
                {
                    continue;
                }
                if (objectURI.equals(uri))
                {
                    return object;
                }
                String prefix = objectURI.toString();
                if (searched.startsWith(prefix.endsWith("/") ? prefix : prefix + '/') //$NON-NLS-1$
                    && object instanceof IStructuredTypeObject)
                {
                    IObject found = find(((IStructuredTypeObject<?>) object).getChildren(), uri);
                    if (found != null)
                    {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @param provider the context providing data controls, can be null
     * @return the data controls of the provider (never null)
     */
    public static List<? extends IDataControl> getDataControls(IDataControlProvider provider)
    {
        if (provider != null)
        {
            List<? extends IDataControl> dataControls = provider.getDataControls(null);
            if (dataControls != null)
            {
                return dataControls;
            }
        }
        return Collections.emptyList();
    }

    /**
     * @param context a page context, can be null
     * @return the data controls the context provides when it is a data control provider, else an
     *         empty list
     */
    public static List<? extends IDataControl> getDataControls(oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext context)
    {
        return context instanceof IDataControlProvider ? getDataControls((IDataControlProvider)context)
            : Collections.<IDataControl>emptyList();
    }

    /**
     * @return the topmost ancestor of the object, the object itself when it has no parent
     */
    public static IObject getRootObject(IObject object)
    {
        IObject root = object;
        while (root != null && root.getParent() != null)
        {
            root = root.getParent();
        }
        return root;
    }

    /**
     * @return the first of the object and its ancestors that is an instance of the type, or null
     */
    public static <T> T getAncestor(IObject object, Class<T> type)
    {
        for (IObject current = object; current != null; current = current.getParent())
        {
            if (type.isInstance(current))
            {
                return type.cast(current);
            }
        }
        return null;
    }

    /**
     * @return the page definition the object belongs to (the object itself if it is one), or null
     */
    public static oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition getPageDefinition(IObject object)
    {
        return getAncestor(object, oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.class);
    }

    /**
     * @return the mobile application the object belongs to, or null
     */
    public static IMobileApplication getMobileApplication(IObject object)
    {
        return getAncestor(object, IMobileApplication.class);
    }

    /**
     * @return true if the object is a mobile feature or belongs to one
     */
    public static boolean isMobileFeatureObject(IObject object)
    {
        return getMobileFeature(object) != null;
    }

    /**
     * @return the mobile feature the object belongs to, or null
     */
    public static IMobileFeature getMobileFeature(IObject object)
    {
        return getAncestor(object, IMobileFeature.class);
    }

    /**
     * @return the objects affected by the command that are instances of the type, without
     *         duplicates; empty for a null command
     */
    public static <T> List<T> collectAffectedObjects(ICommand command, Class<T> type)
    {
        if (command == null || command.getAffectedObjects() == null)
        {
            return Collections.emptyList();
        }
        List<T> objects = new ArrayList<T>();
        for (Object object : command.getAffectedObjects())
        {
            if (type.isInstance(object) && !objects.contains(object))
            {
                objects.add(type.cast(object));
            }
        }
        return objects;
    }
}
