package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.command.IUIProvider;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutableFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui.TaskFlowParametersDialog;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Widget that shows a bounded task flow in a web page: as a region bound to a task flow binding,
 * as a dynamic region whose task flow comes from a managed bean, or as a link switching an
 * existing dynamic region to the task flow. Like the fragment widget it only creates markup.
 */
public class TaskFlowWidget extends BaseDescribableDecorator<IWebPageContext.ITaskFlowProxy> implements
        IInternalWidget {

    /** Execution parameter: the managed bean backing a dynamic region (IManagedBean). */
    public static final String PARAMETER_MANAGED_BEAN = "dtrt.taskFlowWidget.ManagedBean"; //$NON-NLS-1$
    /** Execution parameter: whether the managed bean was created by the bind (Boolean). */
    public static final String PARAMETER_MANAGED_BEAN_CREATED = "dtrt.taskFlowWidget.ManagedBeanCreated"; //$NON-NLS-1$
    /** Execution parameter: the task flow reference (String). */
    public static final String PARAMETER_TASK_FLOW_NAME = "dtrt.taskFlowWidget.TaskFlowName"; //$NON-NLS-1$
    /** Execution parameter: the bean property giving a dynamic region's task flow (String). */
    public static final String PARAMETER_BIND_NAME = "dtrt.taskFlowWidget.BindName"; //$NON-NLS-1$
    /** Execution parameter: the bean method a dynamic region link calls (String). */
    public static final String PARAMETER_LINK_NAME = "dtrt.taskFlowWidget.LinkName"; //$NON-NLS-1$
    /** Execution parameter: the input parameters as name/value pairs (List). */
    public static final String PARAMETER_PARAMETERS = "dtrt.taskFlowWidget.Parameters"; //$NON-NLS-1$
    /** Execution parameter: EL of a map holding the input parameters (String, may be null). */
    public static final String PARAMETER_PARAMETER_MAP = "dtrt.taskFlowWidget.ParameterMap"; //$NON-NLS-1$

    /**
     * This namespace is bound to the "af" prefix when the markup is parsed in
     * createDocumentFragment.
     */
    static final String AF_NS_URI = "http://xmlns.oracle.com/adf/faces/rich"; //$NON-NLS-1$

    private final WidgetType type;
    private final IViewPageContext.IBindPosition bindPosition;
    private IPageDefinitionChild pageDefinitionChild;

    public TaskFlowWidget(final IWebPageContext.ITaskFlowProxy taskFlow, final WidgetType type,
            final IViewPageContext.IBindPosition bindPosition) {
        // The label is null when the task flow has no descriptor.
        super(taskFlow, taskFlow != null && taskFlow.getDescriptor() != null ? taskFlow.getDescriptor().getLabel()
                : null);
        this.type = type;
        this.bindPosition = bindPosition;
    }

    /**
     * @return one widget per widget type for the task flow, empty (and unmodifiable) for a null
     *         task flow
     */
    public static List<? extends IInternalWidget> getWidgets(final IWebPageContext.ITaskFlowProxy taskFlow,
            final IViewPageContext.IBindPosition bindPosition) {
        if (taskFlow == null) {
            return Collections.emptyList();
        }
        // One widget is created per WidgetType, in declaration order.
        final List<TaskFlowWidget> widgets = new ArrayList<TaskFlowWidget>(WidgetType.values().length);
        for (final WidgetType widgetType : WidgetType.values()) {
            widgets.add(new TaskFlowWidget(taskFlow, widgetType, bindPosition));
        }
        return Collections.unmodifiableList(widgets);
    }

    /**
     * @param text a value typed by the user
     * @return true if the text is an EL expression (#{...} or ${...})
     */
    public static boolean hasEL(final String text) {
        if (text == null) {
            return false;
        }
        final String trimmed = text.trim();
        // The length check rejects "#{}" and "${}" (3 characters), so at least one character must
        // sit between the braces, as in "#{a}".
        return (trimmed.startsWith("#{") || trimmed.startsWith("${")) && trimmed.endsWith("}") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                && trimmed.length() > 3;
    }

    /**
     * @param context the web page context
     * @param monitor progress monitor, may be null
     * @return the managed beans of the page's application, empty when the context has no managed
     *         bean manager
     * @throws Exception if the beans cannot be read
     */
    public static List<? extends IManagedBean> collectManagedBeans(final IWebPageContext context,
            final IProgressMonitor monitor) throws Exception {
        if (context == null) {
            return Collections.emptyList();
        }
        final IWebPageContext.IManagedBeanManager manager = context.getManagedBeanManager();
        final List<? extends IManagedBean> beans = manager != null ? manager.getManagedBeans() : null;
        // A null list from the manager becomes an empty list, so callers never get null.
        return beans != null ? beans : Collections.<IManagedBean> emptyList();
    }

    public WidgetType getType() {
        return type;
    }

    @Override
    public String getId() {
        return type.getId();
    }

    @Override
    public IDescriptor getTypeDescriptor() {
        return null;
    }

    @Override
    public IWebPageContext.ITaskFlowProxy forObject() {
        return getDecoratedObject();
    }

    @Override
    public BindOperationType getBindOperationType() {
        return BindOperationType.CREATE;
    }

    @Override
    public Node getNodeToBind() {
        // Only creation is supported, which matches BindOperationType.CREATE above.
        throw new UnsupportedOperationException("No support to bind/rebind/edit a task flow binding"); //$NON-NLS-1$
    }

    @Override
    public IViewPageContext.IBindPosition getBindPosition() {
        return bindPosition;
    }

    /**
     * @return the task flow binding used by the created markup (found or created), null before the
     *         bind or for a dynamic region link
     */
    public IPageDefinitionChild getPageDefinitionChild() {
        return pageDefinitionChild;
    }

    /**
     * Gathers what the bind needs: the task flow, its input parameters (asked in a dialog when the
     * command's participant can show one) and, for the dynamic kinds, the managed bean.
     * @throws InterruptedException when the user cancels the dialog
     * @throws IllegalStateException when a dynamic kind finds no managed bean to use
     */
    public Map<String, Object> collectUserInput(final BindCommand bindCommand) throws Exception {
        final Map<String, Object> parameters = new HashMap<String, Object>();
        final IWebPageContext.ITaskFlowProxy taskFlow = forObject();
        parameters.put(PARAMETER_TASK_FLOW_NAME, taskFlow.getTaskFlowId());

        // The context is null when the stack is not a web page context. Then no managed bean is
        // found, and the dynamic kinds throw below.
        final IWebPageContext context = bindCommand.getCommandStack() instanceof IWebPageContext
                ? (IWebPageContext) bindCommand.getCommandStack() : null;

        List<? extends Pair<String, String>> pairs = null;
        String parameterMap = null;
        final IBindCommand.IBindCommandParticipant participant = bindCommand.getParticipant();
        // The dialog is shown only when the participant provides a live shell; otherwise the
        // declared defaults are used with no UI.
        if (participant instanceof IUIProvider) {
            final Shell shell = ((IUIProvider) participant).getShell();
            if (shell != null && !shell.isDisposed()) {
                final TaskFlowParametersDialog dialog = new TaskFlowParametersDialog(shell, context, this);
                if (dialog.open() != Window.OK) {
                    // Operation cancelled by the user
                    throw new InterruptedException();
                }
                pairs = dialog.getParameterPairs();
                parameterMap = dialog.getParameterMapEL();
            }
        }
        if (pairs == null) {
            // no dialog: pass the default values the task flow declares
            final List<Pair<String, String>> defaults = new ArrayList<Pair<String, String>>();
            // A dynamic region gets no default parameters. A link collects them, but
            // createPageDefinitionChild makes no binding for it, so they are never written.
            if (type != WidgetType.DYNAMIC_REGION && taskFlow.getParameters() != null) {
                for (final IWebPageContext.IParameterProxy parameter : taskFlow.getParameters()) {
                    // Parameters without a name or a default are skipped, and defaults are stored
                    // as strings.
                    if (parameter.getName() != null && parameter.getDefaultValue() != null) {
                        defaults.add(new Pair<String, String>(parameter.getName(), parameter.getDefaultValue()
                                .toString()));
                    }
                }
            }
            pairs = defaults;
        }
        parameters.put(PARAMETER_PARAMETERS, pairs);
        // The map is null when no dialog ran; writeParameters then sets no parametersMap
        // attribute.
        parameters.put(PARAMETER_PARAMETER_MAP, parameterMap);

        if (type == WidgetType.DYNAMIC_REGION || type == WidgetType.DYNAMIC_REGION_LINK) {
            final List<? extends IManagedBean> beans = collectManagedBeans(context, null);
            if (beans.isEmpty()) {
                throw new IllegalStateException("No managed bean to back the dynamic region"); //$NON-NLS-1$
            }
            // The first bean is always used, and it is always marked as not created by this bind.
            final IManagedBean bean = beans.get(0);
            parameters.put(PARAMETER_MANAGED_BEAN, bean);
            parameters.put(PARAMETER_MANAGED_BEAN_CREATED, Boolean.FALSE);
            // For example, "My-Flow" becomes "myFlow": the bind name is then "myFlowTaskFlowId"
            // and the link method is "myFlow".
            final String baseName = toJavaIdentifier(taskFlow.getName());
            if (type == WidgetType.DYNAMIC_REGION) {
                parameters.put(PARAMETER_BIND_NAME, baseName + "TaskFlowId"); //$NON-NLS-1$
            } else {
                parameters.put(PARAMETER_LINK_NAME, baseName);
            }
        }
        return parameters;
    }

    /**
     * Adds the task flow binding the region uses to the page definition, unless one for the same
     * task flow exists already.
     * @return the created binding, null if an existing one is used (see getPageDefinitionChild) or
     *         no binding is needed
     */
    public IPageDefinitionChild createPageDefinitionChild(final IWebPageContext context,
            final Map<String, Object> parameters, final IProgressMonitor monitor) throws Exception {
        // A link needs no binding, and any binding remembered from an earlier call is cleared.
        if (type == WidgetType.DYNAMIC_REGION_LINK) {
            pageDefinitionChild = null;
            return null;
        }
        final IPageDefinition pageDefinition = DTRTvContextUtil.getPageDefinition(context);
        DTRTUtil.assertTrue(pageDefinition instanceof PageDefinition, "No page definition for the page"); //$NON-NLS-1$
        final String taskFlowId = getTaskFlowIdValue(parameters);

        final Set<String> usedIds = new HashSet<String>();
        // A region reuses an existing binding for the same task flow id. It returns null so the
        // caller knows nothing was added, while getPageDefinitionChild still gives the reused
        // binding.
        for (final IPageDefinitionChild child : pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE)) {
            usedIds.add(child.getId());
            if (type == WidgetType.REGION && child instanceof DTTaskFlowBinding
                    && DTRTUtil.equals(taskFlowId, ((DTTaskFlowBinding) child).getTaskFlowId())) {
                pageDefinitionChild = child;
                return null;
            }
        }
        // Binding ids are collected too, so the new id clashes with neither executables nor
        // bindings.
        for (final IPageDefinitionChild child : pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.BINDING)) {
            usedIds.add(child.getId());
        }

        final String baseId = toJavaIdentifier(forObject().getName());
        // Numbering starts at 1: "myFlow1", or "myFlow2" if that id is taken, and so on.
        String id = baseId + "1"; //$NON-NLS-1$
        for (int i = 2; usedIds.contains(id); i++) {
            id = baseId + i;
        }
        final DTTaskFlowBinding binding = ExecutableFactory.eINSTANCE.createDTTaskFlowBinding();
        binding.setId(id);
        binding.setTaskFlowId(taskFlowId);
        ((PageDefinition) pageDefinition).getExecutables().add(binding);
        writeParameters(binding, parameters);
        // The binding is remembered so createDocumentFragment works when it is passed no child.
        pageDefinitionChild = binding;
        return binding;
    }

    /**
     * Builds the markup: an af:region showing the task flow binding, or for a link an
     * af:commandLink calling the managed bean method that switches the dynamic region.
     */
    public DocumentFragment createDocumentFragment(final IWebPageContext context, final Document document,
            final IPageDefinitionChild child, final Map<String, Object> parameters, final IProgressMonitor monitor)
            throws Exception {
        final StringBuilder sb = new StringBuilder();
        if (type == WidgetType.DYNAMIC_REGION_LINK) {
            final IManagedBean bean = (IManagedBean) parameters.get(PARAMETER_MANAGED_BEAN);
            final String linkName = (String) parameters.get(PARAMETER_LINK_NAME);
            DTRTUtil.assertTrue(bean != null && linkName != null, "A link needs a managed bean method"); //$NON-NLS-1$
            // Only the link text is escaped; the bean name and link name go into the EL as they
            // are.
            sb.append("<af:commandLink text=\"").append(escape(forObject().getName())) //$NON-NLS-1$
                    .append("\" action=\"#{").append(bean.getManagedBeanName()).append('.').append(linkName) //$NON-NLS-1$
                    .append("}\" id=\"").append(computeElementId(document, "cl")).append("\"/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        } else {
            // An explicitly passed binding wins over the one remembered from
            // createPageDefinitionChild.
            final IPageDefinitionChild binding = child != null ? child : getPageDefinitionChild();
            DTRTUtil.assertTrue(binding != null, "A region needs a task flow binding"); //$NON-NLS-1$
            sb.append("<af:region value=\"#{bindings.").append(binding.getId()).append(".regionModel}\" id=\"") //$NON-NLS-1$ //$NON-NLS-2$
                    .append(computeElementId(document, "r")).append("\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return DTRTvCommonUtil.createDocumentFragment(document, Collections.singletonMap("af", AF_NS_URI), //$NON-NLS-1$
                sb.toString());
    }

    /*
     * A region's task flow id is the task flow reference; a dynamic region reads it from its bean.
     */
    private String getTaskFlowIdValue(final Map<String, Object> parameters) {
        // For a dynamic region, bean "flows" and bind name "myFlowTaskFlowId" give
        // "${flows.myFlowTaskFlowId}". Without a bean or bind name, the task flow reference is
        // used.
        if (type == WidgetType.DYNAMIC_REGION) {
            final IManagedBean bean = (IManagedBean) parameters.get(PARAMETER_MANAGED_BEAN);
            final String bindName = (String) parameters.get(PARAMETER_BIND_NAME);
            if (bean != null && bindName != null) {
                return "${" + bean.getManagedBeanName() + '.' + bindName + '}'; //$NON-NLS-1$
            }
        }
        final Object name = parameters.get(PARAMETER_TASK_FLOW_NAME);
        // When no name was collected, the proxy's own task flow id is used.
        return name != null ? name.toString() : forObject().getTaskFlowId();
    }

    /*
     * Writes <parameters><parameter id value/></parameters> and the parametersMap attribute into
     * the binding's element, when the binding has one.
     */
    @SuppressWarnings("unchecked")
    private static void writeParameters(final DTTaskFlowBinding binding, final Map<String, Object> parameters) {
        final Object decorated = binding.getDecoratedObject();
        // Bindings not backed by a DOM element get no parameters, and this happens without any
        // error.
        if (!(decorated instanceof oracle.adfdt.model.objects.BaseElementObject)) {
            return;
        }
        final Element element = ((oracle.adfdt.model.objects.BaseElementObject) decorated).getElement();
        if (element == null) {
            return;
        }
        final String parameterMap = (String) parameters.get(PARAMETER_PARAMETER_MAP);
        if (parameterMap != null) {
            element.setAttribute("parametersMap", parameterMap); //$NON-NLS-1$
        }
        final List<? extends Pair<String, String>> pairs = (List<? extends Pair<String, String>>) parameters
                .get(PARAMETER_PARAMETERS);
        if (pairs != null && !pairs.isEmpty()) {
            final Document document = element.getOwnerDocument();
            // The parameter elements take the binding element's namespace.
            final Element parametersElement = document.createElementNS(element.getNamespaceURI(), "parameters"); //$NON-NLS-1$
            for (final Pair<String, String> pair : pairs) {
                final Element parameter = document.createElementNS(element.getNamespaceURI(), "parameter"); //$NON-NLS-1$
                parameter.setAttribute("id", pair.getFirst()); //$NON-NLS-1$
                parameter.setAttribute("value", pair.getSecond()); //$NON-NLS-1$
                parametersElement.appendChild(parameter);
            }
            element.appendChild(parametersElement);
        }
    }

    /*
     * First "prefix<n>" (n from 1) that no element of the document uses as id.
     */
    private static String computeElementId(final Document document, final String prefix) {
        final Set<String> ids = new HashSet<String>();
        if (document != null) {
            // Ids are collected across the whole document, not just the new markup. A null
            // document yields prefix plus 1.
            final NodeList elements = document.getElementsByTagName("*"); //$NON-NLS-1$
            for (int i = 0; i < elements.getLength(); i++) {
                final String id = ((Element) elements.item(i)).getAttribute("id"); //$NON-NLS-1$
                if (id != null && id.length() > 0) {
                    ids.add(id);
                }
            }
        }
        int n = 1;
        // For example, with "r1" and "r2" in use, the result is "r3".
        while (ids.contains(prefix + n)) {
            n++;
        }
        return prefix + n;
    }

    private static String toJavaIdentifier(final String name) {
        final StringBuilder sb = new StringBuilder();
        if (name != null) {
            for (final char c : name.toCharArray()) {
                // Characters not allowed in a Java identifier are dropped, and the first kept
                // character is lower-cased. For example, "1-Order Flow" becomes "orderFlow".
                if (sb.length() == 0 ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c)) {
                    sb.append(sb.length() == 0 ? Character.toLowerCase(c) : c);
                }
            }
        }
        // When every character is dropped, the identifier falls back to "taskflow".
        return sb.length() > 0 ? sb.toString() : "taskflow"; //$NON-NLS-1$
    }

    private static String escape(final String text) {
        if (text == null) {
            return ""; //$NON-NLS-1$
        }
        // The ampersand is replaced first so the entities added after it are not escaped a second
        // time. The result is meant for a double-quoted attribute value.
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the type and the task flow count; the bind position and binding are ignored,
        // matching equals.
        result = prime * result + type.hashCode();
        result = prime * result + ((getDecoratedObject() == null) ? 0 : getDecoratedObject().hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final TaskFlowWidget other = (TaskFlowWidget) obj;
        return type == other.type && DTRTUtil.equals(getDecoratedObject(), other.getDecoratedObject());
    }
}
