/*
 * Implements the create-bind steps that BindCommand hands to its helper. It checks that the widget
 * has a bind position with a parent node, and prepareBind gathers input specific to the widget.
 * bind then turns that input into a DOM fragment, inserts the fragment's element and comment
 * children under that parent, and records change regions on the command. Three widget families are
 * handled: legacy decorated widgets through a pattern creator, AMX fragment widgets, and task flow
 * widgets. For dynamic-region task flows, a nested executor binds or links a managed bean and is
 * kept so afterUndo and afterRedo can reverse and replay it. A shared no-op runnable marks
 * commands with nothing to undo in the page definition, which assertUndo and assertRedo detect by
 * identity.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IDecoratedInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefWidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.AMXFragmentWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.WidgetType;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.NamespaceUtils;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Keeps state across calls: the managed bean executor and the no-op runnable set during bind are
 * read again by assertUndo, assertRedo, afterUndo and afterRedo until dispose clears them.
 */
class CreateBindingHelper implements BindCommand.IBindCommandHelper
{
    /**
     * Holds managed bean information for creation, removal or reuse
     */
    private class ManagedBeanManagerExecutor
    {
        /**
         * Context
         */
        private IWebPageContext context;
        
        /**
         * Managed bean information
         */
        private IManagedBean managedBean;
        
        /**
         * Whether we need to handle managed bean removal and creation
         */
        private boolean created;
        
        /**
         * Scope to use
         */
        private Variable.SCOPE managedBeanScope;
        
        /**
         * Name
         */
        private String managedBeanName;
        
        /**
         * Class name
         */
        private String managedBeanClassName;
        
        /**
         * Java file path
         */
        private IPath managedBeanJavaFilePath;
        
        /**
         * Task Flow Name
         */
        private String taskFlowName;
        
        /**
         * Bind Name
         */
        private String bindName;
        
        /**
         * Link Name
         */
        private String linkName;
        
        /**
         * Constructs ManagedBeanManagerExecutor
         *
         * @param context_ Context
         * @param managedBean_ Managed bean information
         * @param created_ Whether we need to handle managed bean removal and creation
         */
        public ManagedBeanManagerExecutor(final IWebPageContext context_,
            final IManagedBean managedBean_,
            final boolean created_)
        {
            super();
            
            this.context = context_;
            // When created is true, undo and redo replace this reference, so the executor does not
            // hold the same bean object for its whole life.
            this.managedBean = managedBean_;
            this.created = created_;
        }
        
        /**
         * Disposes
         */
        public void dispose()
        {
            // Drops references only; nothing is removed from the project here.
            this.context = null;
            this.managedBean = null;
        }
        
        /**
         * Returns the managed bean manager
         *
         * @return The managed bean manager
         */
        private IWebPageContext.IManagedBeanManager getManagedBeanManager()
        {
            // Looked up on each call instead of cached, so it always reflects what the context
            // currently returns.
            return this.context.getManagedBeanManager();
        }
        
        /**
         * Executes
         *
         * @param taskFlowName_ Task Flow Name
         * @param bindName_ Bind Name
         * @param linkName_ Link Name
         * @param progressMonitor_ The progress monitor
         */
        public void execute(final String taskFlowName_,
            final String bindName_,
            final String linkName_,
            final IProgressMonitor progressMonitor_) throws Exception
        {
            // The names are kept so undo can check that the manager reversed the same binding, and
            // so redo can repeat it without new input.
            this.taskFlowName = taskFlowName_;
            this.bindName = bindName_;
            this.linkName = linkName_;
            
            // Exactly one of link name and bind name must be set. A dynamic region binds by name,
            // and a region link adds a link.
            assert (null == this.linkName) ? (null != this.bindName) :
                (null == this.bindName): (this.bindName + " - " + this.linkName); //$NON-NLS-1$
            
            // Passes the arguments directly; they are equal to the fields just stored.
            doBind(this.managedBean,
                bindName_,
                linkName_,
                taskFlowName_,
                progressMonitor_);
        }
        
        /**
         * Performs undo related operations
         *
         * @param progressMonitor_ The progress monitor
         * @throws Exception On error
         */
        public void undo(final IProgressMonitor progressMonitor_) throws Exception
        {
            // Reverses whichever step doBind chose. A null link name means the bean was bound to
            // the task flow; otherwise a link was added.
            if (null == this.linkName)
            {
                // unbindFromTaskFlow returns the removed bind name and task flow name as a pair,
                // and the asserts compare them with what execute recorded.
                final Pair<String, String> bind = getManagedBeanManager()
                    .unbindFromTaskFlow(this.managedBean, progressMonitor_);
                
                assert (null != bind);
                assert (this.bindName.equals(bind.getFirst())) : (this.bindName + " - " + bind.getFirst()); //$NON-NLS-1$
                assert (this.taskFlowName.equals(bind.getSecond())) : (this.taskFlowName + " - " + bind.getSecond()); //$NON-NLS-1$
            }
            else
            {
                final Pair<String, String> link = getManagedBeanManager()
                    .removeLink(this.managedBean);
            
                assert (null != link);
                assert (this.linkName.equals(link.getFirst())) : (this.linkName + " - " + link.getFirst()); //$NON-NLS-1$
                assert (this.taskFlowName.equals(link.getSecond())) : (this.taskFlowName + " - " + link.getSecond()); //$NON-NLS-1$
            }
            
            // Only a bean created for this bind is removed; a reused bean stays and only its
            // binding is undone. The binding is undone first, while the bean still exists.
            if (this.created)
            {
                assert (null == this.linkName);
                
                // Scope, label, class name and Java file path are saved before removal because
                // redo must re-create the bean from them once the object is gone.
                this.managedBeanScope = this.managedBean.getScope();
                this.managedBeanName = DTRTUtil.getLabel(this.managedBean);
                this.managedBeanClassName = this.managedBean.getClassName();
                this.managedBeanJavaFilePath = this.managedBean.getJavaFilePath();
                
                getManagedBeanManager()
                    .removeManagedBean(this.managedBean, progressMonitor_);
                
                // Cleared so no reference to the removed bean remains; redo stores the newly added
                // bean here.
                this.managedBean = null;
            }
        }
        
        /**
         * Performs redo related operations
         *
         * @param progressMonitor_ The progress monitor
         * @throws Exception On error
         */
        public void redo(final IProgressMonitor progressMonitor_) throws Exception
        {
            // Undo removed a created bean, so redo adds it again from the saved details before
            // rebinding. A reused bean is still present and only needs doBind.
            if (this.created)
            {
                assert (null == this.linkName);
                
                this.managedBean = getManagedBeanManager()
                    .addTaskFlowManagedBean(this.managedBeanScope,
                        this.managedBeanName,
                        this.managedBeanClassName,
                        this.managedBeanJavaFilePath,
                        progressMonitor_);
                
                // Stops before doBind would receive a null bean.
                if (null == this.managedBean)
                {
                    throw new IllegalStateException("managedBean cannot be null"); //$NON-NLS-1$
                }
            }
            
            doBind(this.managedBean, this.bindName, this.linkName, this.taskFlowName, progressMonitor_);
        }
        
        /**
         * Performs bind related operations
         *
         * @param managedBean_ Managed bean
         * @param bindName_ Bind Name
         * @param linkName_ Link Name
         * @param taskFlowName_ Task Flow Name
         * @param progressMonitor_ The progress monitor
         * @throws Exception On error
         */
        private void doBind(final IManagedBean managedBean_,
            final String bindName_,
            final String linkName_,
            final String taskFlowName_,
            final IProgressMonitor progressMonitor_) throws Exception
        {
            // A null link name selects bindToTaskFlow with the bind name. Otherwise addLink uses
            // the link name, and bindName is null in that case.
            if (null == linkName_)
            {
                getManagedBeanManager()
                    .bindToTaskFlow(managedBean_, bindName_, taskFlowName_, progressMonitor_);
            }
            else
            {
                getManagedBeanManager()
                    .addLink(managedBean_, linkName_, taskFlowName_);
            }
        }
    }
    
    /**
     * No operation runnable
     */
    private Runnable noOpRunnable;
    
    /**
     * Holds managed bean executor
     */
    private ManagedBeanManagerExecutor managedBeanManagerExecutor;
    
    /**
     * Constructor
     */
    public CreateBindingHelper()
    {
        super();
    }
    
    /**
     * Releases the executor's references and the no-op runnable. Once the executor is null,
     * afterUndo and afterRedo do nothing.
     */
    @Override
	public void dispose()
    {
        if (null != this.managedBeanManagerExecutor)
        {
            this.managedBeanManagerExecutor.dispose();
            this.managedBeanManagerExecutor = null;
        }
        
        this.noOpRunnable = null;
	}
    
    /**
     * Returns position at which we want to paste the new property
     *
     * @param bindCommand_ Bind Command
     * @return The bind position (may be null)
     */
    private IViewPageContext.IBindPosition getBindPosition(final BindCommand bindCommand_)
    {
        // A command without a widget yields a null position instead of failing here.
        final IInternalWidget widget = bindCommand_.getWidget();
        
        return (null != widget) ? widget.getBindPosition() : null;
    }
    
    @Override
    public void assertExecution(final BindCommand bindCommand_) throws Exception
    {
        // Both the position and its parent node are required, because every bind path inserts its
        // fragment under that parent.
        final IViewPageContext.IBindPosition bindPosition = getBindPosition(bindCommand_);
        
        DTRTUtil.assertTrue((null != bindPosition), Messages.mustBeNonNullPosition);
        DTRTUtil.assertTrue((null != bindPosition.getParentNode()), Messages.mustBeNonNullParent);		
    }
    
    @Override
    public boolean assertUndo(final BindCommand bindCommand_) throws Exception
    {
        boolean doContinueExecution;
        
        // The task flow bind installs the shared no-op runnable when no page definition child was
        // created; seeing it means there is nothing to undo, so the answer is false. Before any
        // no-op exists, both values are null, so a command whose undo runnable is null also gets
        // false.
        if (bindCommand_.getUndoRunnable() != this.noOpRunnable)
        {
            doContinueExecution = true;
        }
        else
        {
            doContinueExecution = false;
        }
        
        return doContinueExecution;
    }
    
    @Override
    public boolean assertRedo(final BindCommand bindCommand_) throws Exception
    {
        boolean doContinueExecution;
        
        // Same identity check as assertUndo, applied to the redo runnable.
        if (bindCommand_.getRedoRunnable() != this.noOpRunnable)
        {
            doContinueExecution = true;
        }
        else
        {
            doContinueExecution = false;
        }
        
        return doContinueExecution;
    }
    
    /**
     * @see BindCommand.IBindCommandHelper#getBoundDocument(BindCommand)
     * {@inheritDoc}
     */
    @Override
    public Document getBoundDocument(final BindCommand bindCommand_)
    {
        // Returns null when there is no position or no parent node, so callers must allow for a
        // missing document.
        Document parent = null;
        //get position
        final IViewPageContext.IBindPosition bindPosition = getBindPosition(bindCommand_);
        if (null != bindPosition)
        {
            // get parent node
            if (null != bindPosition.getParentNode())
            {
                Node parentNode = bindPosition.getParentNode();
                parent = parentNode.getOwnerDocument();
            }
        }
        return parent;
    }
    
    @Override
    public Object prepareBind(final BindCommand bindCommand_, 
            final IPageDefinition.IBoundSource boundSource_) throws Exception
    {
        final IInternalWidget widget = bindCommand_.getWidget();
        
        final Object result;
        
        // The result's shape must match the cast that bind applies for the same widget. That is
        // the command's widget-and-options-mapper pair here, the AMX widget's collected input
        // (later cast to a list of attribute pairs), or the task flow widget's input (later cast
        // to a parameter map). Any other widget gives null.
        if (widget instanceof WidgetImpl || widget instanceof ValueRefWidgetImpl)
        {
            result = bindCommand_.getWidgetAndOptionsMapper();
        }
        else if (widget instanceof AMXFragmentWidget)
        {
            result = ((AMXFragmentWidget)widget).collectUserInput(bindCommand_);
        }
        else if (widget instanceof TaskFlowWidget)
        {
            result = ((TaskFlowWidget)widget).collectUserInput(bindCommand_);
        }
        else
        {
            result = null;
        }
        
        return result;
    }
    
    @Override
    public boolean bind(final BindCommand bindCommand_,
            final IProject project_,
            final Object preparedData_,
            final IProgressMonitor progressMonitor_) throws Exception
    {
        boolean doContinueExecution;
        
        final IInternalWidget widget = bindCommand_.getWidget();
        
        // Branches are tried in order: decorated widgets, then AMX fragments, then any widget
        // whose command stack is a web page context, which is cast to a task flow widget. The
        // unchecked casts depend on prepareBind having produced the matching data.
        if (widget instanceof IDecoratedInternalWidget)
        {
            final Pair<ILegacyWidget<PatternOptions>,IOptionsMapper> pair =
                    (Pair<ILegacyWidget<PatternOptions>,IOptionsMapper>)preparedData_;
            
            // forObject supplies the object that the legacy bind checks. Only an
            // IDataControlObject triggers web application configuration.
            doContinueExecution = bind(bindCommand_, 
                project_,
                pair.getFirst(),
                pair.getSecond(),
                widget.forObject());
        }
        else if (widget instanceof AMXFragmentWidget)
        {
            final List<Pair<String,String>> attributes = (List<Pair<String,String>>)preparedData_;
            
            doContinueExecution = bind(bindCommand_,
                project_,
                (AMXFragmentWidget)widget,
                attributes,
                progressMonitor_);
        }
        else if (bindCommand_.getCommandStack() instanceof IWebPageContext)
        {
            //processing task flow widget
            final Map<String, Object> executionParameters = 
                    (Map<String, Object>)preparedData_;
            
            doContinueExecution = bind(bindCommand_,
                project_,
                (TaskFlowWidget)widget,
                executionParameters,
                progressMonitor_);
        }
        else
        {
            // Any other combination reports false, so the command does not continue.
            doContinueExecution = false;
        }
        
        return doContinueExecution;
    }
    
    /**
     * Performs bind
     * 
     * @param bindCommand_ Bind Command
     * @param project_ Project in context of which bind is happening
     * @param widget_ Widget
     * @param optionsMapper_ Options mapper
     * @param dataControlObject_ Data Control Object
     * @return boolean
     * @throws Exception Thrown when a bind fails
     */
    private boolean bind(final BindCommand bindCommand_,
        final IProject project_,
        final ILegacyWidget<PatternOptions> widget_,
        final IOptionsMapper optionsMapper_,
        final Object dataControlObject_) throws Exception
    {
        // Steps run in order: create the fragment, configure the data control, post-process the
        // fragment, and only then insert it, so the mapper sees the fragment before it enters the
        // document.
        boolean doContinueExecution = false;
                
        //get position
        final IViewPageContext.IBindPosition bindPosition = getBindPosition(bindCommand_);
        
        //create binding
        final DocumentFragment fragment = createBinding(bindPosition.getParentNode(), widget_, optionsMapper_);
        
        // A null widget or a null creator result gives a null fragment, which fails here before
        // any configuration or insertion.
        DTRTUtil.assertTrue(
                (null != fragment),
                Messages.unableToObtainFragment);
        
        // Other object types skip the web application configuration step.
        if (dataControlObject_ instanceof IDataControlObject)
        {
            final IDataControlObject dataControlObject = (IDataControlObject)dataControlObject_;
            
            WebApplication.configureForDataControlObject(
                DTRTvContextUtil.getManager(bindCommand_.getCommandStack()),
                ((OEPEExecutableContextImpl)bindCommand_.getCommandStack()).getTranslator(),
                dataControlObject);
        }
        
        //perform post processing for nodes inside fragment
        optionsMapper_.postProcess(fragment);
        
        //add to parent
        final List<Node> fragChildren = addFragmentToDocument(bindCommand_, fragment, bindPosition.getParentNode(), bindPosition.getNextSibling(), project_);
        // A null list means insertion failed or nothing was returned, and the cause was already
        // logged, so this path only reports false.
        if (fragChildren != null)
        {
            doContinueExecution = true;
        }
        
        return doContinueExecution;
    }
    
    /**
     * Performs bind
     * 
     * @param bindCommand_ Bind Command
     * @param project_ Project in context of which bind is happening
     * @param widget_ Widget
     * @param executionParameters_ Task Flow Parameters
     * @param progressMonitor_ Progress monitor
     * @return boolean
     * @throws Exception Thrown when a bind fails
     */
    private boolean bind(final BindCommand bindCommand_,
            final IProject project_,
            final TaskFlowWidget widget_,
            final Map<String, Object> executionParameters_,
            final IProgressMonitor progressMonitor_) throws Exception
    {
        boolean doContinueExecution = false;
        
        //check type
        final IWebPageContext context = (IWebPageContext) bindCommand_.getCommandStack();
        
        //get position
        final IViewPageContext.IBindPosition bindPosition = getBindPosition(bindCommand_);
        
        //get view diagram document
        final Document taskFlowDocument = DTRTvContextUtil.getManager(context).getViewPageDocument();
        
        //task flow page definition
        IPageDefinitionChild childNode = 
                widget_.createPageDefinitionChild(context, executionParameters_, progressMonitor_);

        //create binding (not adding managed bean)
        final DocumentFragment fragment = 
                widget_.createDocumentFragment(context, taskFlowDocument, childNode, 
                        executionParameters_, progressMonitor_);
        
        // childNode may be null and is handled after insertion, but a null fragment fails here
        // before the document is touched.
        DTRTUtil.assertTrue(null != fragment, Messages.unableToObtainFragment);                
        
        //add to parent
        final List<Node> fragChildren = addFragmentToDocument(bindCommand_, fragment, bindPosition.getParentNode(), bindPosition.getNextSibling(), project_);
        if (fragChildren != null)
        {
            doContinueExecution = true;
            
            // without a new page definition child there is nothing
            // to undo or redo in the page definition
            if (null == childNode)
            {
                // Created once per helper and reused, so assertUndo and assertRedo can recognize
                // it by identity.
                if (null == this.noOpRunnable)
                {
                    this.noOpRunnable = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // do nothing for page definition
                        }
                    };
                }
                
                // Both runnables are set so undo and redo of the page definition are skipped
                // together.
                bindCommand_.setUndoRunnable(this.noOpRunnable);
                bindCommand_.setRedoRunnable(this.noOpRunnable);
            }
            
            childNode = (null != childNode) ? childNode : widget_.getPageDefinitionChild();
        
            // bind the managed bean to the task flow or add a link for dynamic regions
            if (widget_.getType() == WidgetType.DYNAMIC_REGION || widget_.getType() == WidgetType.DYNAMIC_REGION_LINK)
            {
                // The bean and names are read from the execution parameters under fixed keys. The
                // asserts require a bean and a task flow name for both region types.
                final IManagedBean created =
                    (IManagedBean)executionParameters_.get("dtrt.taskFlowWidget.ManagedBean"); //$NON-NLS-1$
                
                assert null != created;
                
                final String taskFlowName = (String)executionParameters_.get("dtrt.taskFlowWidget.TaskFlowName"); //$NON-NLS-1$
                assert null != taskFlowName;
                
                final String bindName = (String)executionParameters_.get("dtrt.taskFlowWidget.BindName"); //$NON-NLS-1$
                // A dynamic region must carry a bind name and no link name, and a region link the
                // reverse. This matches the rule that ManagedBeanManagerExecutor.execute asserts.
                assert (widget_.getType() == WidgetType.DYNAMIC_REGION)
                    ? (null != bindName) : (null == bindName): (widget_.getType() + "-" + bindName); //$NON-NLS-1$
                
                final String linkName = (String)executionParameters_.get("dtrt.taskFlowWidget.LinkName"); //$NON-NLS-1$
                assert (widget_.getType() == WidgetType.DYNAMIC_REGION)
                    ? (null == linkName) : (null != linkName): (widget_.getType() + "-" + linkName); //$NON-NLS-1$
                
                // created is true only when the parameter is Boolean.TRUE. An absent or false
                // value means the bean already existed, so undo must not remove it.
                this.managedBeanManagerExecutor = new ManagedBeanManagerExecutor(
                    context,
                    created,
                    Boolean.TRUE.equals(executionParameters_.get("dtrt.taskFlowWidget.ManagedBeanCreated")) //$NON-NLS-1$
                );
                
                // Kept in a field so afterUndo and afterRedo can reverse and replay this
                // managed-bean step after the command's own undo or redo.
                this.managedBeanManagerExecutor.execute(taskFlowName, bindName, linkName, progressMonitor_);
            }
        }
        
        return doContinueExecution;
    }
    
    /**
     * Performs bind
     * 
     * @param bindCommand_ Bind Command
     * @param project_ Project in context of which bind is happening
     * @param widget_ Widget
     * @param attributes_ Attributes
     * @param progressMonitor_ Progress monitor
     * @return boolean
     * @throws Exception Thrown when a bind fails
     */
    private boolean bind(final BindCommand bindCommand_,
            final IProject project_,
            final AMXFragmentWidget widget_,
            final List<Pair<String,String>> attributes_,
            final IProgressMonitor progressMonitor_) throws Exception
    {
        boolean doContinueExecution;
        
        //check type
        final IViewPageContext context = bindCommand_.getCommandStack();
        
        //get position
        final IViewPageContext.IBindPosition bindPosition = getBindPosition(bindCommand_);
        
        //get view diagram document
        final Document jsfFragmentDocument = DTRTvContextUtil
                .getManager(context)
                .getViewPageDocument();
        
        //fragment
        final DocumentFragment fragment = widget_.createDocumentFragment(context,
                jsfFragmentDocument,
                attributes_,
                progressMonitor_);
        
        // The attributes from prepareBind go straight to the widget; a null fragment fails here
        // before insertion.
        DTRTUtil.assertTrue((null != fragment), Messages.unableToObtainFragment);
        
        //add to parent
        final List<Node> fragChildren = addFragmentToDocument(bindCommand_, fragment,
                bindPosition.getParentNode(), bindPosition.getNextSibling(), project_);
        // True only when insertion returned a list of added nodes without error.
        if (fragChildren != null)
        {
            doContinueExecution = true;
        }
        else
        {
            doContinueExecution = false;
        }
        
        return doContinueExecution;
    }

    @Override
    public void afterUndo(final BindCommand bindCommand_, 
        final IProgressMonitor progressMonitor_) throws Exception
    {
        // Only a dynamic-region task flow bind creates an executor. For every other bind, undo has
        // no managed-bean step.
        if (null != this.managedBeanManagerExecutor)
        {
            this.managedBeanManagerExecutor.undo(progressMonitor_);
        }
    }

    @Override
    public void afterRedo(final BindCommand bindCommand_, 
        final IProgressMonitor progressMonitor_) throws Exception
    {
        // Replays the managed-bean step after the command's redo; it does nothing when no executor
        // exists.
        if (null != this.managedBeanManagerExecutor)
        {
            this.managedBeanManagerExecutor.redo(progressMonitor_);
        }
    }
    
    /**
     * Creates binding fragment in Page Definition.
     * 
     * @param node_ Parent node 
     * @param widget_ Widget Impl
     * @param optionsMapper_ Options mapper
     * @return DocumentFragment
     */
    private DocumentFragment createBinding(final Node node_, 
            final ILegacyWidget<PatternOptions> widget_,
            final IOptionsMapper optionsMapper_) 
    {
        DocumentFragment fragment = null;
        if(widget_ != null)
        {
            // The creator parameters start from the parent node that the fragment will be inserted
            // under.
            CreatorParams<PatternOptions> params = widget_.createBaseCreatorParams(node_);
            if (optionsMapper_ != null)
            {
                // The options replace the defaults only when the mapper returns PatternOptions.
                // Any other object, or a null mapper, keeps the base parameters.
                final Object actualOptions = optionsMapper_.getPatternOptions();
                if (actualOptions instanceof PatternOptions)
                {
                    params.setOptions((PatternOptions)actualOptions);
                }
            }
            CreatorResult cResult = widget_.create(params);
            // A null creator result leaves the fragment null, and the caller's assertion turns
            // that into a failure.
            if (cResult != null)
            {
                fragment = cResult.getFragment();
            }
        }
        return fragment;
    }
    
    /**
     * Adds document fragment to the destination node
     * 
     * @param bindCommand_ Bind command
     * @param fragment_ The fragment
     * @param destNode_ The destination node
     * @param nextSibling_ Next sibling node. If null, fragment will be added as the last element
     * @param project_ The project in context of which we perform this operatiom
     * @return the added nodes or null if none were added or an error occurred.
     */
    private List<Node> addFragmentToDocument(final BindCommand bindCommand_,
        final DocumentFragment fragment_,
        final Node destNode_, 
        final Node nextSibling_,
        final IProject project_) 
    {
        List<Node> fragChildren = null;
        try
        {
            // Regions are computed before insertion because the document changes afterwards. A
            // next sibling gives its own region; otherwise the region of the parent's current last
            // child is used.
            final int[] undoChangeRegion = 
                bindCommand_.computeRegion(nextSibling_);
            final int[] redoChangeRegion;
            
            if (null != undoChangeRegion)
            {
                redoChangeRegion = undoChangeRegion;
            }
            else
            {
                final Node lastNode = destNode_.getLastChild();
                
                redoChangeRegion = bindCommand_.computeRegion(lastNode);
            }
            
            // The second entry is zeroed before the array is stored. When undoChangeRegion was
            // non-null, both names refer to the same array, so it changes too.
            if (null != redoChangeRegion)
            {
                redoChangeRegion[1] = 0;
            }
            
            fragChildren =
               addFragmentChildrenToDocument(bindCommand_, fragment_, destNode_, nextSibling_, project_);
            
            // The region computed before insertion becomes the command's undo change region.
            bindCommand_.setUndoChangeRegion(redoChangeRegion);
            
            final Node firstNode = fragChildren.get(0);
            
            // With several added nodes, the execute region spans from the first node to the last;
            // with one node it covers just that node.
            if (fragChildren.size() > 1)
            {
                bindCommand_.setExecuteChangeRegion(bindCommand_.computeRegion(
                    firstNode,
                    fragChildren.get(fragChildren.size() - 1)));
            }
            else
            {
                bindCommand_.setExecuteChangeRegion(bindCommand_.computeRegion(firstNode));
            }
            
            if (fragChildren.isEmpty())
            {
                fragChildren = null;
            }
        }
        catch (Exception oops)
        {
            // Any exception during region computation, insertion or formatting is logged under a
            // fixed plug-in id and turned into a null result, which every bind method reports as
            // false.
            LoggingService.logException(
                    "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                    oops);
            fragChildren = null;
        }
        
        return fragChildren;
    }
    
    /**
     * Adds children of the fragment to the destination node
     * 
     * @param bindCommand_ Bind command
     * @param fragment_ The source fragment
     * @param destNode_ The destination node
     * @param nextSibling_ Next sibling node. If null, fragment will be added as the last element
     * @param project_ The project in context of which we perform this operatiom
     * @return the added nodes.
     */
    private List<Node> addFragmentChildrenToDocument(final BindCommand bindCommand_,
        final DocumentFragment fragment_, final Node destNode_,
        final Node nextSibling_, final IProject project_)
    {
        Element childElem = null;
        final List<Node> fragChildren = new ArrayList<Node>();
        
        // Nodes are imported into the document that owns the destination, which may differ from
        // the fragment's document.
        final Document destDocument = destNode_.getOwnerDocument();
        
        // Walks the fragment's own children. importNode copies them, so the fragment is not
        // modified while it is iterated. Only element and comment nodes are copied; text and other
        // node types are skipped, and whitespace is rebuilt below.
        for(Node child = fragment_.getFirstChild(); 
            child != null;
            child = child.getNextSibling())
        {  
            if(child.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
            {
                childElem =  (Element) child;
                
                // Namespaces are settled against the project and the destination document before
                // the element is copied, so the copy includes them.
                NamespaceUtils.ensureNamespacesSet(project_, destDocument,
                        childElem, true);
                
                // add binding to page definition
                final Node importedNode = destDocument.importNode(childElem, true);
                
                // A null next sibling appends the node at the end; otherwise the node is placed
                // just before that sibling.
                final Node addedNode = (nextSibling_ == null) ? 
                        destNode_.appendChild(importedNode) : destNode_.insertBefore(importedNode, nextSibling_);
                        
                // An appended element gets a trailing newline. An element placed before a comment
                // gets a newline between them. Before any other sibling, no text is added.
                if (nextSibling_ == null)
                {
                    destNode_.appendChild(destDocument.createTextNode("\n")); //$NON-NLS-1$
                }
                else if (nextSibling_.getNodeType() == Node.COMMENT_NODE)
                {
                    //next sibling is a comment: add a new line before it
                    destNode_.insertBefore(destDocument.createTextNode("\n"), nextSibling_); //$NON-NLS-1$
                }  
                
                fragChildren.add(addedNode);
            }
            else if(child.getNodeType() == org.w3c.dom.Node.COMMENT_NODE)
            { 
                // An appended comment gets one leading tab.
                if (nextSibling_ == null)
                {
                    destNode_.appendChild(destDocument.createTextNode("\t")); //$NON-NLS-1$
                }
                else if (nextSibling_.getNodeType() == Node.TEXT_NODE && (nextSibling_ instanceof IDOMNode))
                {
                    // determine how many tabs have to be inserted
                    final IDOMNode domNode = (IDOMNode)nextSibling_;
                    // When the next sibling is an editor text node, its text comes from its first
                    // structured document region if one exists, else from its text content. The
                    // tabs in that text set the comment's indentation.
                    final String text =
                        (null != domNode.getFirstStructuredDocumentRegion()) ? domNode.getFirstStructuredDocumentRegion().getText()
                        : domNode.getTextContent();
                    
                    final int tabCount = StringUtil.getCharCount(text, '\t');
                    int tabOffset = 0;
                    
                    // If that text node is the parent's last child, one extra tab is added.
                    // Example: a last-child text of a newline and two tabs gives tabCount 2 and
                    // tabOffset 1, so a newline and three tabs precede the comment.
                    if (null == nextSibling_.getNextSibling())
                    {
                        tabOffset = 1;
                    }
                    
                    destNode_.insertBefore(destDocument.createTextNode("\n"), nextSibling_); //$NON-NLS-1$
                
                    for (int index_ = 0; index_ < tabCount + tabOffset; index_++)
                    {
                        destNode_.insertBefore(destDocument.createTextNode("\t"), nextSibling_); //$NON-NLS-1$
                    }
                }
                // Copied deeply like elements and placed at the same spot, after any indentation
                // text just inserted.
                final Node importedNode = destDocument.importNode(child, true);
                
                // add binding to page definition
                final Node addedNode = (nextSibling_ == null) ? 
                        destNode_.appendChild(importedNode) : destNode_.insertBefore(importedNode, nextSibling_);
                        
                // A newline follows every comment, either before the next sibling or at the end of
                // the parent.
                if (nextSibling_ != null)
                {
                    destNode_.insertBefore(destDocument.createTextNode("\n"), nextSibling_); //$NON-NLS-1$
                }
                else
                {
                    destNode_.appendChild(destDocument.createTextNode("\n")); //$NON-NLS-1$
                }
                
                fragChildren.add(addedNode);
            }
        }
        
        // Formatting runs only after every node is inserted, and only on the added element and
        // comment nodes, not on the whitespace text around them.
        for (Node node_ : fragChildren)
        {
            bindCommand_.formatNode(node_);
        }
        
        // The list is empty when the fragment had no element or comment children.
        return fragChildren;
    }
}
