/*
 * Builds and runs a tree selection dialog that lets the user pick an EL expression for a property,
 * then writes the chosen expression into the property's observable value. openDialog calls
 * getDialog, which gathers the page's binding objects and its view scoped managed beans into one
 * flat input list. ELBindContentProvider splits that list into a binding group and a managed bean
 * group and builds child nodes lazily as the tree is expanded.
 * ELBindContentProvider.getELExpression turns a selected node into an expression; the dialog's
 * validator uses it to enable OK, and openDialog uses it to read the final value.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBeanObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.OEPEContextFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui.Messages;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.xml.edit.ui.propeditor.AbstractBindDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * Bind strategy that lets the user pick an EL expression from the page's binding objects and view scope managed beans.
 */
@SuppressWarnings("restriction")
public class ParameterELBindStrategy extends AbstractBindDialogCreationStrategy {
    /**
     * Context the dialog content is read from; dispose clears it, after which getDialog finds no
     * page and shows an empty tree.
     */
    private IOEPEContext context;

    /**
     * The context may be a bindable view page context or a page definition context; any other type
     * gives an empty dialog.
     */
    public ParameterELBindStrategy(IOEPEContext context) {
        this.context = context;

    }

    public void dispose() {
        this.context = null;
    }

    /**
     * Places the bind button on the property editor toolbar, using the inherited label provider
     * for its text and image.
     */
    @Override
    public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter) {
        return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);

    }

    public Image getToolItemImage() {
        return CommonImages.createImage(CommonImages.DESC_BUTTON_DYNAMIC_BINDING);
    }

    public String doGetToolTipText() {
        return Messages.bindToDynamicValue;
    }

    /**
     * This strategy needs no base document, so it returns null.
     */
    public IDocument getBaseDocument() {

        return null;
    }

    /**
     * Always true here, so openDialog never takes its error branch unless a subclass overrides
     * this.
     */
    public boolean isValid() {

        return true;
    }

    /**
     * Builds the dialog input as binding objects followed by filtered managed beans;
     * modelObservable is not read here.
     */
    @Override
    protected ElementTreeSelectionDialog getDialog(Control parent, IObservableValue modelObservable) {
        // Immutable empty default; the filter below is skipped when the list is empty, so remove
        // is never called on it.
        List<IManagedBean> managedBeans = Collections.emptyList();

        IBindableViewPageContext viewPageContext = getViewPageContext(context);
        // Managed beans are collected only for web page contexts; any other view page context
        // contributes bindings only.
        if (viewPageContext instanceof IWebPageContext) {

            try {

                // Copied into an ArrayList so the filter below can remove entries; a collection
                // failure aborts dialog creation with an unchecked exception.
                managedBeans =
                    new ArrayList<IManagedBean>(TaskFlowWidget.collectManagedBeans((IWebPageContext)viewPageContext, null));
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        /**
         * Remove managed beans that are not view scoped or whose Java file does not exist
         */
        if (!managedBeans.isEmpty()) {
            IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

            // Walks from the end so that remove(i) never shifts an element that has not been
            // visited yet.
            for (int i = managedBeans.size() - 1; i >= 0; i--) {
                IManagedBean managedBean = managedBeans.get(i);
                // Keeps only ADF view scope beans; for example, with beans [A (view), B (request),
                // C (view)], B is removed at i = 1 and A and C stay.
                if (managedBean.getScope() != Variable.SCOPE.ADF_VIEW_SCOPE) {
                    managedBeans.remove(i);
                } else {
                    // A view scoped bean is also dropped when its Java file is not accessible in
                    // the workspace, for example because it is missing or in a closed project.
                    IFile file = root.getFile(managedBeans.get(i).getJavaFilePath());
                    if (!file.isAccessible()) {
                        managedBeans.remove(i);
                    }
                }
            }
        }

        List<? extends IPageDefinitionChild> bindingObjects = Collections.emptyList();
        // Bindings come from the page definition reached directly or through the bindable view
        // page; without one, only managed beans are shown.
        if (getPageDefinitionContext(context) != null) {
            bindingObjects = DTRTObjectUtil.getBindingObjects(getPageDefinitionContext(context));
        }

        // The order of the flat input does not decide the tree order; the content provider always
        // shows the binding group before the managed bean group.
        List<Object> input = new ArrayList<Object>(bindingObjects.size() + managedBeans.size());
        input.addAll(bindingObjects);
        input.addAll(managedBeans);

        // Subclassed only to turn on tooltip support for the tree viewer, so the label provider's
        // tooltips are displayed.
        ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(parent.getShell(), new DescribableLabelProvider(),
                new ELBindContentProvider()) {

            @Override
            protected TreeViewer createTreeViewer(Composite parent) {
                TreeViewer treeViewer = super.createTreeViewer(parent);

                ColumnViewerToolTipSupport.enableFor(treeViewer);

                return treeViewer;
            }

        };

        dialog.setTitle(Messages.elBindDialogTitle);
        dialog.setMessage(Messages.elBindDialogMessage);
        dialog.setInput(input);
        // Single selection matches openDialog, which reads only getFirstResult.
        dialog.setAllowMultiple(false);
        dialog.setValidator(new ISelectionStatusValidator() {

            public IStatus validate(Object[] selection) {

                // Starts as an error with an empty message, so OK stays disabled when nothing is
                // selected.
                IStatus status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", "");

                // Requires exactly one selected element that is not a group node; a selected group
                // leaves the empty error status in place.
                if (selection != null && selection.length != 0 && selection.length <= 1 && !(selection[0] instanceof IGroup)) {
                    // Nodes whose expression cannot be computed, such as a property chain not
                    // rooted at a binding object, produce the not valid message instead of an
                    // expression.
                    String el = ELBindContentProvider.getELExpression(false, selection[0]);
                    if (el != null) {
                        status = new Status(IStatus.OK, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(Messages.elBindDialogELExpression, el));
                    } else {
                        status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.elBindDialogNotValid);
                    }
                }

                return status;
            }

        });

        return dialog;
    }

    /**
     * Resolves the page definition from either supported context type; returns null for any other
     * context or a null context.
     */
    private IPageDefinition getPageDefinitionContext(IOEPEContext context) {
        if (context instanceof IPageDefinitionContext) {
            return ((IPageDefinitionContext)context).getPageDefinition();
        }
        if (context instanceof IBindableViewPageContext) {
            return ((IBindableViewPageContext)context).getPageDefinition();
        }
        return null;
    }

    /**
     * A view page context is returned as is; for a page definition context, a new view page
     * context is built from the page that binds to it.
     */
    private IBindableViewPageContext getViewPageContext(IOEPEContext context) {
        if (context instanceof IBindableViewPageContext) {
            return (IBindableViewPageContext)context;
        }
        if (context instanceof IPageDefinitionContext) {

            // Bound sources are searched in order and the first view page source that initializes
            // successfully wins.
            List<? extends IPageDefinition.IBoundSource> sources = ((IPageDefinitionContext)context).getPageDefinition().getBoundSources();

            for (IPageDefinition.IBoundSource source : sources) {

                if (IPageDefinition.IBoundSource.BoundSourceType.isViewPageType(source.getType())) {
                    IFile file = source.getFile();

                    // The factory may return null, in which case this source is skipped.
                    IBindableViewPageContext viewPageContext =
                        OEPEContextFactory.INSTANCE.createContext(IBindableViewPageContext.class);
                    if (viewPageContext != null) {
                        try {
                            // Initialized against the page definition's assembly project and the
                            // bound page file.
                            viewPageContext.initialize(((IPageDefinitionContext)context).getAssemblyProject(), file, null);
                            return viewPageContext;
                        } catch (Exception e) {
                            // A failed initialization is reported through the UI handler and the
                            // loop moves on to the next bound source.
                            UIExceptionHandler.DEFAULT.handleException(e);
                        }
                    }
                }
            }
            // No bound source was a view page that could be initialized.
            return null;
        }

        return null;

    }

    /**
     * Writes the expression only when the dialog closes with OK; cancel leaves modelObservable
     * unchanged.
     */
    @Override
    public void openDialog(Control parent, IObservableValue modelObservable) {
        if (!isValid()) {
            DialogService.showErrorDialog(getValidationMessage());
            return;
        }

        ElementTreeSelectionDialog dialog = getDialog(parent, modelObservable);
        Assert.isNotNull(dialog, "Could not create dialog");
        dialog.open();

        if (dialog.getReturnCode() == Window.OK) {
            // The validator has already ensured one non-group selection with a non-null
            // expression, so the value written here comes from the same computation.
            String el = ELBindContentProvider.getELExpression(false, dialog.getFirstResult());
            modelObservable.setValue(el);
        }
    }

    /**
     * Marks the two top-level group nodes so the validator and content provider can tell them
     * apart from selectable tree elements.
     */
    private interface IGroup {
        public List<DescribableTreeElement> getTreeElements();
    }

    /**
     * Top-level node holding one tree element per managed bean; its name and type are the same
     * localized label.
     */
    static class ManagedBeanGroup extends BaseDescribable implements IGroup {

        private List<DescribableTreeElement> managedBeanElements;

        /**
         * Private so that only ELBindContentProvider creates groups.
         */
        private ManagedBeanGroup() {
        }

        @Override
        public void dispose() {
            managedBeanElements = null;
            super.dispose();
        }

        protected BaseDescriptor createDescriptor() {
            return new BaseDescriptor(this) {

                @Override
                public String getName() {
                    return Messages.elBindManagedBeanGroupName;
                }

                @Override
                public String getType() {
                    return Messages.elBindManagedBeanGroupName;
                }

            };
        }

        /**
         * Creates the list on first use and again after dispose, so callers never get null.
         */
        @Override
        public List<DescribableTreeElement> getTreeElements() {
            if (managedBeanElements == null) {
                managedBeanElements = new ArrayList<DescribableTreeElement>();
            }
            return managedBeanElements;
        }

        @Override
        public int hashCode() {
            // Equality is delegated to the base describable rather than to the held elements.
            return baseHashCode();
        }

        @Override
        public boolean equals(Object obj) {
            return baseEquals(obj);
        }
    }

    /**
     * Top-level node holding one tree element per binding object, set up the same way as
     * ManagedBeanGroup.
     */
    static class BindingGroup extends BaseDescribable implements IGroup {

        private List<DescribableTreeElement> bindingObjectElements;

        private BindingGroup() {
        }

        @Override
        public void dispose() {
            bindingObjectElements = null;
            super.dispose();
        }

        protected BaseDescriptor createDescriptor() {
            return new BaseDescriptor(this) {

                @Override
                public String getName() {
                    return Messages.elBindBindingGroupName;
                }

                @Override
                public String getType() {
                    return Messages.elBindBindingGroupName;
                }

            };
        }

        @Override
        public List<DescribableTreeElement> getTreeElements() {
            if (bindingObjectElements == null) {
                bindingObjectElements = new ArrayList<DescribableTreeElement>();
            }
            return bindingObjectElements;
        }

        @Override
        public int hashCode() {
            return baseHashCode();
        }

        @Override
        public boolean equals(Object obj) {
            return baseEquals(obj);
        }
    }

    /**
     * Tree content provider that holds at most one group of each kind for the current input and
     * builds deeper nodes on demand.
     */
    private static class ELBindContentProvider implements ITreeContentProvider {

        private ManagedBeanGroup managedBeanGroup;
        private BindingGroup bindingGroup;

        /**
         * Every call in this class passes deferred as false. Managed bean objects supply their own
         * EL, binding objects are computed without properties, and property nodes are traced back
         * to their binding object.
         */
        public static String getELExpression(boolean deferred, Object element) {
            if (!(element instanceof DescribableTreeElement)) {
                return null;
            }

            DescribableTreeElement treeElement = (DescribableTreeElement)element;
            IDescribable describable = treeElement.getDescribable();

            if (describable instanceof IManagedBeanObject) {
                return ((IManagedBeanObject)describable).getEL();
            } else if (describable instanceof IPageDefinitionChild) {
                return DTRTObjectUtil.computeEL(deferred, (IPageDefinitionChild)describable, null);
            } else if (describable instanceof IELProperty) {
                List<IELProperty> properties = new ArrayList<IELProperty>();
                // walk up the property chain to the owning binding object
                Object treeObject = treeElement;
                // Collects properties from the selected node upward, so the list is leaf first; it
                // stops at the first node that is not a property.
                while (treeObject instanceof DescribableTreeElement
                        && ((DescribableTreeElement)treeObject).getDescribable() instanceof IELProperty) {

                    properties.add((IELProperty)((DescribableTreeElement)treeObject).getDescribable());
                    treeObject = ((DescribableTreeElement)treeObject).getParent();
                }

                // The chain must end at a binding object; a property with no binding object
                // ancestor gives null.
                if (treeObject instanceof DescribableTreeElement
                        && (((DescribableTreeElement)treeObject).getDescribable() instanceof IPageDefinitionChild)) {
                    // Reversal puts the list in root-to-leaf order; for example, binding b,
                    // property p1, property p2 gives [p2, p1], which becomes [p1, p2] for
                    // computeEL(false, b, [p1, p2]).
                    if (properties.size() > 1) {
                        Collections.reverse(properties);
                    }

                    return DTRTObjectUtil.computeEL(deferred,
                                                    (IPageDefinitionChild)((DescribableTreeElement)treeObject).getDescribable(),
                                                    properties);
                }
            }

            return null;
        }

        /**
         * Disposes both groups and drops them so the next input builds new ones.
         */
        public void dispose() {
            if (managedBeanGroup != null) {
                managedBeanGroup.dispose();
                managedBeanGroup = null;
            }
            if (bindingGroup != null) {
                bindingGroup.dispose();
                bindingGroup = null;
            }
        }

        /**
         * Rebuilds the groups whenever the viewer input is replaced; input that is not a
         * Collection leaves the provider with no groups.
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            dispose();
            if (newInput instanceof Collection) {
                initialize((Collection)newInput);
            }
        }

        /**
         * Binding group first, then managed bean group; a group exists only when the input had at
         * least one item of that kind, so an empty input yields the empty array.
         */
        @Override
        public Object[] getElements(Object inputElement) {

            // initialize here if the groups were not created on input change
            if (managedBeanGroup == null && bindingGroup == null && (inputElement instanceof Collection)) {
                initialize((Collection)inputElement);
            }

            if (managedBeanGroup != null && bindingGroup != null) {
                return new Object[] { bindingGroup, managedBeanGroup };
            }
            if (bindingGroup != null) {
                return new Object[] { bindingGroup };
            }
            if (managedBeanGroup != null) {
                return new Object[] { managedBeanGroup };
            }
            return DTRTUtil.EMPTY_ARRAY;
        }

        @Override
        public Object getParent(Object element) {
            return (element instanceof DescribableTreeElement) ? ((DescribableTreeElement)element).getParent() : null;
        }

        @Override
        public boolean hasChildren(Object element) {
            if (element instanceof IGroup) {
                return !((IGroup)element).getTreeElements().isEmpty();
            }
            if (element instanceof DescribableTreeElement) {
                DescribableTreeElement treeElement = (DescribableTreeElement)element;
                // Children are built only once per element, while childrenWasComputed still
                // reports false.
                if (!treeElement.childrenWasComputed()) {
                    if (treeElement.getDescribable() instanceof IPageDefinitionChild) {
                        IPageDefinitionChild bindingObject = (IPageDefinitionChild)treeElement.getDescribable();
                        // A binding object has children only when it has EL metadata with at least
                        // one property.
                        if (bindingObject.getELMetadata() != null && !bindingObject.getELMetadata().getProperties().isEmpty()) {
                            return true;
                        }

                        return false;
                    } else if (treeElement.getDescribable() instanceof IELProperty) {
                        IELProperty property = (IELProperty)treeElement.getDescribable();
                        return !property.getProperties().isEmpty();
                    } else if (treeElement.getDescribable() instanceof IManagedBeanObject) {
                        IManagedBeanObject managedBeanObject = (IManagedBeanObject)treeElement.getDescribable();
                        for (IManagedBeanObject child : managedBeanObject.getChildren()) {
                            treeElement.addChild(new DescribableTreeElement(treeElement, child));
                        }
                    }
                }
                return !treeElement.getChildren().isEmpty();
            }
            return false;
        }

        /**
         * Group nodes return their prepared elements; other elements build children from their
         * model on first request and reuse them afterward.
         */
        @Override
        public Object[] getChildren(Object parentElement) {
            if (parentElement instanceof IGroup) {
                return ((IGroup)parentElement).getTreeElements().toArray();
            }
            if (parentElement instanceof DescribableTreeElement) {
                DescribableTreeElement treeElement = (DescribableTreeElement)parentElement;
                if (!treeElement.childrenWasComputed()) {

                    if (treeElement.getDescribable() instanceof IPageDefinitionChild) {

                        DescribableTreeElement childTreeElement;
                        IPageDefinitionChild bindingObject = (IPageDefinitionChild)treeElement.getDescribable();

                        // A binding object without EL metadata is a leaf.
                        if (bindingObject.getELMetadata() != null) {

                            for (IELProperty property : bindingObject.getELMetadata().getProperties()) {
                                childTreeElement = new DescribableTreeElement(treeElement, property);
                                treeElement.addChild(childTreeElement);
                            }
                        }
                    } else if (treeElement.getDescribable() instanceof IELProperty) {
                        IELProperty property = (IELProperty)treeElement.getDescribable();
                        // Each property node gets one child per nested property, which lets
                        // getELExpression trace paths of any depth.
                        for (IELProperty childProperty : property.getProperties()) {
                            DescribableTreeElement childTreeElement = new DescribableTreeElement(treeElement, childProperty);
                            treeElement.addChild(childTreeElement);
                        }
                    } else if (treeElement.getDescribable() instanceof IManagedBeanObject) {
                        IManagedBeanObject managedBeanObject = (IManagedBeanObject)treeElement.getDescribable();
                        for (IManagedBeanObject child : managedBeanObject.getChildren()) {
                            treeElement.addChild(new DescribableTreeElement(treeElement, child));
                        }
                    }
                }
                return treeElement.getChildren().toArray();
            }
            return DTRTUtil.EMPTY_ARRAY;
        }

        /**
         * Sorts each input item into a group, creating the group on first need; items of neither
         * kind are ignored, and binding objects are checked first.
         */
        private void initialize(Collection<?> input) {
            for (Object object : input) {
                if (object instanceof IPageDefinitionChild) {

                    if (bindingGroup == null) {
                        bindingGroup = new BindingGroup();
                    }

                    // The group is the tree element's parent, so getParent on a top-level element
                    // returns its group.
                    bindingGroup.getTreeElements().add(new DescribableTreeElement(bindingGroup, (IPageDefinitionChild)object));
                } else if (object instanceof IManagedBean) {
                    if (managedBeanGroup == null) {
                        managedBeanGroup = new ManagedBeanGroup();
                    }
                    managedBeanGroup.getTreeElements().add(new DescribableTreeElement(managedBeanGroup, (IManagedBean)object));
                }
            }
        }

    }
}
