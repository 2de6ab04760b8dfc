/*
 * Locates and parses task flow definition files into live models that edit the parsed DOM
 * directly. createTaskFlow builds a namespace-aware Document and wraps it in TaskFlow, which finds
 * the declaring element through root() and exposes that element's managed-bean and activity
 * children. ManagedBeanList and ManagedBean hold no copies: each call rescans the DOM, so a change
 * made through one view shows in every other. Nothing reaches the file until save() serializes the
 * whole document back.
 */
package oracle.eclipse.tools.adf.controller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.eclipse.tools.adf.controller.model.IManagedBean;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.sapphire.Value;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads task flow definition files (adfc-config) into task flow models backed by the file's DOM.
 */
public final class TaskFlowFactory
{
    /** Namespace of the task flow definitions. */
    public static final String ADFC_NAMESPACE = "http://xmlns.oracle.com/adf/controller"; //$NON-NLS-1$

    /** Locations of the unbounded task flow of a mobile view project, most common first. */
    private static final String[] DEFAULT_UNBOUNDED_TASK_FLOW_PATHS = {
        "ViewContent/adfc-mobile-config.xml", //$NON-NLS-1$
        "public_html/adfc-mobile-config.xml", //$NON-NLS-1$
        "WebContent/adfc-mobile-config.xml" //$NON-NLS-1$
    };

    /**
     * Compared with localName, so a prefixed element in a namespace-aware document still matches
     * by its local part.
     */
    private static final String MANAGED_BEAN = "managed-bean"; //$NON-NLS-1$
    private static final String MANAGED_BEAN_NAME = "managed-bean-name"; //$NON-NLS-1$
    private static final String MANAGED_BEAN_CLASS = "managed-bean-class"; //$NON-NLS-1$
    private static final String MANAGED_BEAN_SCOPE = "managed-bean-scope"; //$NON-NLS-1$
    private static final String TASK_FLOW_DEFINITION = "task-flow-definition"; //$NON-NLS-1$
    /** The kinds of activities a task flow holds. */
    private static final List<String> ACTIVITIES = List.of("view", "method-call", "router", "task-flow-call", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        "task-flow-return", "url-view", "parent-action", "save-point-restore"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    private TaskFlowFactory()
    {
    }

    /**
     * @param project a view project
     * @return the existing file of the project's unbounded task flow, null if there is none
     */
    public static IFile getDefaultUnboundedTaskFlowFile(IProject project)
    {
        // A null or closed project returns null without probing any path.
        if (project != null && project.isAccessible())
        {
            // Paths are tried in array order and the first existing one wins, so a project with
            // both ViewContent and WebContent copies gets the ViewContent file.
            for (String path : DEFAULT_UNBOUNDED_TASK_FLOW_PATHS)
            {
                IFile file = project.getFile(path);
                if (file.exists())
                    return file;
            }
        }
        return null;
    }

    /**
     * @param file a task flow definition file
     * @return the task flow read from the file, null if the file does not exist or cannot be read
     */
    public static ITaskFlow createTaskFlow(IFile file)
    {
        if (file == null || !file.exists())
            return null;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // Entity references stay unexpanded, and the feature below makes any DOCTYPE
            // declaration fail the parse; a parser that lacks the feature throws from setFeature,
            // and the method then returns null.
            factory.setExpandEntityReferences(false);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document;
            // Passing true reads the file even when the workspace is out of sync with the file
            // system.
            InputStream in = file.getContents(true);
            try
            {
                document = builder.parse(in);
            }
            finally
            {
                // Closing in finally releases the stream even when parsing throws.
                in.close();
            }
            return document.getDocumentElement() != null ? new TaskFlow(file, document) : null;
        }
        catch (Exception e)
        {
            // Configuration, read and parse failures all give null, so callers cannot tell a
            // malformed file from a missing one.
            return null;
        }
    }

    /**
     * Falls back to the node name when getLocalName is null, as it is for nodes created without
     * namespace support; that name may keep its prefix.
     */
    private static String localName(Node node)
    {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    private static final class TaskFlow implements ITaskFlow, ITaskFlow.IResource
    {
        private final IFile file;
        private final Document document;
        /**
         * Holds no state of its own, so one instance serves every caller.
         */
        private final ManagedBeanList managedBeans = new ManagedBeanList();

        TaskFlow(IFile file, Document document)
        {
            this.file = file;
            this.document = document;
        }

        public IManagedBeanList getManagedBeans()
        {
            return managedBeans;
        }

        public IResource resource()
        {
            return this;
        }

        public void save() throws Exception
        {
            // Serializes the whole document into memory as UTF-8 first, so the file is replaced
            // only after serialization has succeeded.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            transformer.transform(new DOMSource(document), new StreamResult(out));
            // Force overwrites even when out of sync, and keepHistory records the previous
            // contents in local history.
            file.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, new NullProgressMonitor());
        }

        /**
         * @return the element declaring the beans and activities: the task flow definition of a
         *         bounded task flow, the root of the unbounded one
         */
        private Element root()
        {
            // Checks only direct children of the document element; the first task-flow-definition
            // found wins, so in a file with several bounded flows the later ones are ignored.
            for (Node child = document.getDocumentElement().getFirstChild(); child != null; child = child.getNextSibling())
            {
                if (child instanceof Element && TASK_FLOW_DEFINITION.equals(localName(child)))
                    return (Element)child;
            }
            // With no such child the file is an unbounded flow whose beans and activities sit
            // directly under the document element.
            return document.getDocumentElement();
        }

        private List<Element> beanElements()
        {
            List<Element> list = new ArrayList<Element>();
            // Rescans the direct children of root() on every call, so beans nested deeper are not
            // found and the result always reflects the current DOM.
            for (Node child = root().getFirstChild(); child != null; child = child.getNextSibling())
            {
                if (child instanceof Element && MANAGED_BEAN.equals(localName(child)))
                    list.add((Element)child);
            }
            return list;
        }

        public List<String> getActivities()
        {
            List<String> list = new ArrayList<String>();
            for (Node child = root().getFirstChild(); child != null; child = child.getNextSibling())
            {
                // An element counts only if it is a known activity kind and has an id attribute,
                // so the list can be shorter than the number of activity elements; ids come back
                // as written, duplicates included.
                if (child instanceof Element && ACTIVITIES.contains(localName(child)) && ((Element)child).hasAttribute("id")) //$NON-NLS-1$
                    list.add(((Element)child).getAttribute("id")); //$NON-NLS-1$
            }
            return list;
        }

        private final class ManagedBeanList extends AbstractList<IManagedBean> implements IManagedBeanList
        {
            @Override
            public IManagedBean get(int index)
            {
                // Indexes into a fresh scan and wraps the element anew each time; wrappers of the
                // same element are still equal through ManagedBean.equals.
                return new ManagedBean(beanElements().get(index));
            }

            @Override
            public int size()
            {
                return beanElements().size();
            }

            @Override
            public IManagedBean remove(int index)
            {
                // The returned wrapper still reads the removed element, which is now detached from
                // the document.
                Element element = beanElements().get(index);
                element.getParentNode().removeChild(element);
                return new ManagedBean(element);
            }

            public IManagedBean insert()
            {
                // The new element takes the declaring element's namespace, so later scans and
                // serialization treat it like the existing beans.
                Element element = document.createElementNS(root().getNamespaceURI(), MANAGED_BEAN);
                // beans go after the last existing one, else at the end of the task flow
                List<Element> beans = beanElements();
                // insertBefore with null appends, so with no beans the element goes at the end of
                // root; otherwise it lands directly after the last bean, for example between the
                // last bean and a following view activity.
                Node next = beans.isEmpty() ? null : beans.get(beans.size() - 1).getNextSibling();
                root().insertBefore(element, next);
                return new ManagedBean(element);
            }
        }

        private final class ManagedBean implements IManagedBean
        {
            private final Element element;

            ManagedBean(Element element)
            {
                this.element = element;
            }

            /**
             * Reads the trimmed text of the first child element with this local name; a missing
             * child gives a Value of null, while a present empty child gives an empty string.
             */
            private Value<String> value(String name)
            {
                for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
                {
                    if (child instanceof Element && name.equals(localName(child)))
                        return new Value<String>(child.getTextContent().trim());
                }
                return new Value<String>(null);
            }

            private void set(String name, String text)
            {
                Element target = null;
                for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
                {
                    if (child instanceof Element && name.equals(localName(child)))
                    {
                        target = (Element)child;
                        break;
                    }
                }
                // Null text removes the first matching child if there is one, instead of leaving
                // an empty element.
                if (text == null)
                {
                    if (target != null)
                        element.removeChild(target);
                    return;
                }
                if (target == null)
                {
                    // A missing child is created in the bean's namespace and appended last, so it
                    // follows whatever children already exist.
                    target = document.createElementNS(element.getNamespaceURI(), name);
                    element.appendChild(target);
                }
                target.setTextContent(text);
            }

            public Value<String> getManagedBeanName()
            {
                return value(MANAGED_BEAN_NAME);
            }

            public void setManagedBeanName(String name)
            {
                set(MANAGED_BEAN_NAME, name);
            }

            public Value<String> getManagedBeanClass()
            {
                return value(MANAGED_BEAN_CLASS);
            }

            public void setManagedBeanClass(String className)
            {
                set(MANAGED_BEAN_CLASS, className);
            }

            public Value<String> getManagedBeanScope()
            {
                return value(MANAGED_BEAN_SCOPE);
            }

            public void setManagedBeanScope(String scope)
            {
                set(MANAGED_BEAN_SCOPE, scope);
            }

            @Override
            public boolean equals(Object obj)
            {
                // Equality follows the identity of the wrapped element, not its content, so two
                // elements with identical name, class and scope are different beans.
                return obj instanceof ManagedBean && ((ManagedBean)obj).element == element;
            }

            @Override
            public int hashCode()
            {
                return element.hashCode();
            }
        }
    }
}
