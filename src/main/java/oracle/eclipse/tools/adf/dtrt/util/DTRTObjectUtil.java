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
        // Deletion is only asked of objects that are not null and not disposed.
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
        // The walk stops at the first disposed object as well as at the top, so a disposed
        // ancestor hides the structure above it.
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
        // As in getStructure, a disposed object on the way up ends the search with null.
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
        // The kinds of source are tried in this order; a source of any other kind gives null.
        if (source instanceof IStructure.IFileSource)
        {
            return ((IStructure.IFileSource) source).getFile();
        }
        if (source instanceof IStructure.ITypeSource)
        {
            IType type = ((IStructure.ITypeSource) source).getType();
            // A type read from an archive outside the workspace has no workspace resource, so this
            // can also be null.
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
                // Null entries are skipped, and an object whose id is null never matches.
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
        // A match search returns a new, modifiable list, but a null argument gives the shared
        // read-only empty list.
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
                // Disposed objects and objects without a URI are skipped together with their
                // subtrees.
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
                // A child's URI is taken to extend its parent's, so a subtree is entered only when
                // the searched URI starts with the object's URI plus a slash. E.g. for "a/b/c" the
                // object "a/b" is entered, but for "a/bc" it is not.
                if (searched.startsWith(prefix.endsWith("/") ? prefix : prefix + '/') //$NON-NLS-1$
                    && object instanceof IStructuredTypeObject)
                {
                    // A miss in the subtree goes on with the remaining siblings instead of ending
                    // the search.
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
        // A null provider, a null list and an interruption all give the shared read-only empty
        // list, which callers must not add to.
        if (provider != null)
        {
            try
            {
                List<? extends IDataControl> dataControls = provider.getDataControls(null);
                if (dataControls != null)
                {
                    return dataControls;
                }
            }
            catch (InterruptedException e)
            {
                // without a monitor nothing cancels the load; keep the thread's interrupt
                Thread.currentThread().interrupt();
            }
        }
        return Collections.emptyList();
    }

    /**
     * @param pageDefinition a page definition, can be null
     * @return its binding objects: executables, iterator bindings and bindings, in that order
     *         (never null)
     */
    public static List<? extends oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild> getBindingObjects(
        oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition pageDefinition)
    {
        // A new list on every call, so callers may change it.
        List<oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild> result =
            new java.util.ArrayList<oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild>();
        if (pageDefinition != null)
        {
            // The order of the BindingObjectType constants decides the order of the result; null
            // child lists are skipped.
            for (oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild.BindingObjectType type
                : oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild.BindingObjectType.values())
            {
                List<? extends oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild> children = pageDefinition.getChildren(type);
                if (children != null)
                {
                    result.addAll(children);
                }
            }
        }
        return result;
    }

    /**
     * @param deferred true for "#{...}", false for "${...}"
     * @param bindingObject the binding object the expression starts from
     * @param properties the properties reached from it, in order, or null
     * @return the expression "#{bindings.id.property1.property2}", or null without a binding object
     */
    public static String computeEL(boolean deferred, oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild bindingObject,
        List<? extends oracle.eclipse.tools.adf.dtrt.el.IELProperty> properties)
    {
        // Without an id there is no name to write after "bindings.", so no expression is built.
        if (bindingObject == null || bindingObject.getId() == null)
        {
            return null;
        }
        // Example: deferred, with the id "deptIterator" and the properties "currentRow" and
        // "dataProvider", gives "#{bindings.deptIterator.currentRow.dataProvider}". Null
        // properties are skipped.
        StringBuilder sb = new StringBuilder(deferred ? "#{" : "${").append("bindings.").append(bindingObject.getId()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (properties != null)
        {
            for (oracle.eclipse.tools.adf.dtrt.el.IELProperty property : properties)
            {
                if (property != null)
                {
                    sb.append('.').append(property.getId());
                }
            }
        }
        return sb.append('}').toString();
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
        // Unlike getStructure, this does not check for disposal; a null object gives null.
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
        // The object itself is tested first, so an object of the type is its own ancestor.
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
     * @return true if the object is an {@link IObject} that is a mobile feature or belongs to one
     */
    public static boolean isMobileFeatureObject(Object object)
    {
        // Anything that is not an IObject, null included, gives false.
        return object instanceof IObject && isMobileFeatureObject((IObject)object);
    }

    /**
     * @return true if the object is the mobile application or belongs to it
     */
    public static boolean isMobileApplicationObject(IObject object)
    {
        return getMobileApplication(object) != null;
    }

    /**
     * @return true if the object is an {@link IObject} that is the mobile application or belongs
     *         to it
     */
    public static boolean isMobileApplicationObject(Object object)
    {
        return object instanceof IObject && isMobileApplicationObject((IObject)object);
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
        // For a null command or a null list the result is the shared read-only empty list;
        // otherwise it is a new list.
        if (command == null || command.getAffectedObjects() == null)
        {
            return Collections.emptyList();
        }
        List<T> objects = new ArrayList<T>();
        for (Object object : command.getAffectedObjects())
        {
            // Duplicates are found with contains, by equals, and the order of first appearance is
            // kept.
            if (type.isInstance(object) && !objects.contains(object))
            {
                objects.add(type.cast(object));
            }
        }
        return objects;
    }

    /**
     * The children of a structured type object, as a property: the property of reorder commands
     * that move a child among its siblings.
     */
    public static final IDescribable PROPERTY_STRUCTURED_TYPE_OBJECT_CHILDREN = new IDescribable()
    {
        // A single descriptor serves every use of this property; its label and tooltip are not
        // externalized.
        private final IDescriptor descriptor = new BasicDescriptor("Children", "The children of the object", null); //$NON-NLS-1$ //$NON-NLS-2$

        @Override
        public IDescriptor getDescriptor()
        {
            return descriptor;
        }
    };

    /**
     * @param provider a provider of mobile objects, can be null
     * @return the mobile application of the provider, if any, followed by its mobile features and
     *         the feature archives of a mobile object context (never null)
     */
    public static java.util.Collection<? extends oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject> getRootObjects(
        oracle.eclipse.tools.adf.dtrt.context.util.IMobileObjectProvider provider)
    {
        List<oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject> roots =
            new java.util.ArrayList<oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject>();
        if (provider != null)
        {
            // The order of the result is the application, then the features, then, for a mobile
            // object context, the feature archives, external plug-ins and core plug-ins.
            if (provider.getMobileApplication() != null)
            {
                roots.add(provider.getMobileApplication());
            }
            List<? extends IMobileFeature> features = provider.getMobileFeatures();
            if (features != null)
            {
                roots.addAll(features);
            }
            // the feature archives and the plug-ins of an application are roots too (found by their
            // URI on undo, their ids unique among all)
            if (provider instanceof oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext)
            {
                oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext context =
                    (oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext)provider;
                // The context must return non-null lists here, since addAll throws on null.
                roots.addAll(context.getMobileFeatureArchives());
                roots.addAll(context.getMobileExternalPlugins());
                roots.addAll(context.getMobileCorePlugins());
            }
        }
        return java.util.Collections.unmodifiableList(roots);
    }

    /**
     * @param context the context of a page definition
     * @param viewPageFile the page file the node belongs to, can be null
     * @param node an element of the page
     * @return the first child of the page definition that an expression of the element (or of an
     *         element under it) refers to through the "bindings" variable, or null
     */
    public static oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild getFirstPageDefinitionChild(
        oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext context,
        org.eclipse.core.resources.IFile viewPageFile, org.w3c.dom.Element node)
    {
        if (context == null || node == null)
        {
            return null;
        }
        oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition pageDefinition = context.getPageDefinition();
        if (pageDefinition == null)
        {
            return null;
        }
        // A page definition with bound sources only answers for the files it is bound to. One with
        // no sources, or a call with a null file, is searched regardless.
        if (viewPageFile != null)
        {
            boolean bound = false;
            for (oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.IBoundSource source : pageDefinition.getBoundSources())
            {
                bound |= viewPageFile.equals(source.getFile());
            }
            if (!bound && !pageDefinition.getBoundSources().isEmpty())
            {
                return null;
            }
        }
        return findReferencedChild(getBindingObjects(pageDefinition), node);
    }

    private static oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild findReferencedChild(
        List<? extends oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild> children, org.w3c.dom.Node node)
    {
        // Matches "bindings." followed by a Java-style identifier. The word boundary keeps
        // "mybindings.x" out, and "#{bindings.name.inputValue}" yields "name".
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\bbindings\\.([A-Za-z_$][\\w$]*)").matcher(""); //$NON-NLS-1$
        if (node.getAttributes() != null)
        {
            for (int i = 0; i < node.getAttributes().getLength(); i++)
            {
                matcher.reset(node.getAttributes().item(i).getNodeValue());
                // Every reference in an attribute is tried in turn, so a name that is no binding
                // object does not stop the search.
                while (matcher.find())
                {
                    IObject child = find(children, matcher.group(1));
                    if (child instanceof oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild)
                    {
                        return (oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild)child;
                    }
                }
            }
        }
        // An element's attributes are searched before its children, and children go in document
        // order, so the first reference found depth-first wins.
        for (org.w3c.dom.Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof org.w3c.dom.Element)
            {
                oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild found = findReferencedChild(children, child);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * @param child a descendant of a page definition
     * @return true if it is an executable, an iterator binding or a binding of the page definition
     *         (and not a folder or an object inside one of them)
     */
    public static boolean isBindingObject(oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild child)
    {
        // Containers are never binding objects themselves.
        if (child == null || child.getKind() == oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild.StructuredTypeChildKind.CONTAINER)
        {
            return false;
        }
        IObject parent = child.getParent();
        if (parent instanceof oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition)
        {
            return true;
        }
        // A child of a container that sits directly under the page definition counts too; anything
        // nested deeper does not.
        return parent instanceof oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild &&
               ((oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild)parent).getKind() ==
                   oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild.StructuredTypeChildKind.CONTAINER &&
               parent.getParent() instanceof oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
    }

    /**
     * @param child a child of a page definition
     * @return the name of the runtime class its expressions evaluate to: the iterator, executable
     *         or control binding class
     */
    public static String getELMetadataType(oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild child)
    {
        // A null child, or a type not listed below, gives the name of java.lang.Object.
        oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild.BindingObjectType type =
            child != null ? child.getBindingObjectType() : null;
        if (type == oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING)
        {
            return "oracle.adf.model.binding.DCIteratorBinding"; //$NON-NLS-1$
        }
        if (type == oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild.BindingObjectType.EXECUTABLE)
        {
            return "oracle.adf.model.binding.DCExecutableBinding"; //$NON-NLS-1$
        }
        if (type == oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild.BindingObjectType.BINDING)
        {
            return "oracle.adf.model.binding.DCControlBinding"; //$NON-NLS-1$
        }
        return Object.class.getName();
    }
}
