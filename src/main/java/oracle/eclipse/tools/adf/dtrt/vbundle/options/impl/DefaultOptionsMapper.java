/*
 * Derives the pattern options a component binding starts from and writes a labelling XML comment
 * into the generated markup. The constructor fixes all state. For a create operation, one options
 * object serves as both the working and the baseline options. For any other operation, the working
 * options come from binder params and a separate baseline is built from the existing bindings'
 * root subtree. postProcess then assembles the comment text through overridable hooks for
 * description, parent name and data-control name, which read the widget through the bind command;
 * several other methods return null or do nothing by default.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.ComponentUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Comment;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Default implementation of {@link IOptionsMapper}
 * 
 */
public class DefaultOptionsMapper<O extends PatternOptions> implements IOptionsMapper {
    /**
     * _options is what the binding will use, while _createOptions is what a fresh create from the
     * existing bindings would produce, so the two can be compared on a rebind; for CREATE both
     * refer to the same object.
     */
    private final O _options;
    private final O _createOptions;
    private final CreatorParams<O> _params;
    private final BindOperationType _opType;
    /**
     * Display name cleaned once at construction; it stays null when neither the creator's local
     * name nor the widget name is set.
     */
    private final String _componentName;
    private final IBindCommand _bindCommand;
    
    /**
     * Constructor
     * @param opType - the kind of bind operation (create or rebind)
     * @param widget - the widget that defines this component binding.
     * @param params - CreatorParams, BinderParams, or a derivative thereof provided by the caller
     * @param bindCommand - the bind command this mapper belongs to
     */ 
    public DefaultOptionsMapper(BindOperationType opType,
                                   ILegacyWidget<O> widget, 
                                   CreatorParams<O> params, IBindCommand bindCommand) {
        // Only widget, params and opType are checked, but postProcess, getDocument and the comment
        // hooks dereference getBindCommand(), so callers that reach them must have passed a
        // non-null bindCommand.
        if(widget == null || params == null || opType == null) {
            throw new IllegalArgumentException("Program error: arguments must be non-null");
        }
        
        _opType = opType;
        _params = params;

        if (_opType == BindOperationType.CREATE) {
            _options = widget.createOptions(params);
            _createOptions = _options;
        } else {
            // Every non-CREATE type takes this branch, so params must then really be BinderParams
            // or this cast throws ClassCastException.
            _options = widget.generateBinderOptions((BinderParams<O>)params);
            
            // To know the difference between our requested binding and the original pattern binding,
            // we need also need a reference to the pattern options object that would correspond to
            // the CreatorParams created for the pre-existing bindings.
            CreatorParams<O> createParams =
                widget.createBaseCreatorParams(params.getRootSubTree());
            _createOptions = widget.createOptions(createParams);
        }

        // Example: a local name of "ADF Read-only &Form..." becomes "Read-only Form", while a null
        // or empty local name falls back to widget.getName().
        String name = widget.getCreator().getLocalName();
        if (name == null || name.isEmpty()) {
            name = widget.getName();
        }
        if (name != null) {
            name = name.replace("ADF ", "");
            name = name.replace("&", "");
            name = name.replace("...", "");
        }
        _componentName = name;

        _bindCommand = bindCommand;
    }

    @Override
    public boolean hasOptions() {
        // True exactly when the options call in the constructor returned a non-null object.
        if (_options != null) {
            return true;
        }
        return false;
    }

    @Override
    public void updateOptions() {
   
    }

    @Override
    public O getPatternOptions() {
        return _options;
    }

    protected O getCreatePatternOptions() {
        return _createOptions;
    }

    protected CreatorParams<O> getParams() {
        return _params;
    }

    public BindOperationType getBindingContextType() {
        return _opType;
    }

    public Object getModel() {
        return null;
    }

    @Override
    public ComponentOptionsPageProvider createPageProvider() {
        return null;
    }

    public IStatus validateModel() {
        return null;
    }

    @Override
    public void postProcess(Node node) {
        
        // Nodes of any other type are left unchanged; only a fragment receives the comment.
        if (node instanceof DocumentFragment) {
            DocumentFragment dFragment = (DocumentFragment) node;

            String commentString = null;
            String componentName = getComponentNameForComment();
            // Repeats the constructor's stripping of & and ... because the descriptor label used
            // by getComponentNameForComment never went through it.
            componentName = componentName.replace("&", "");
            componentName = componentName.replace("...", "");
            String dataControlName = getDataControlName();

            // With a data control name, both names are substituted into the localized message's
            // placeholders; without one, the comment is just the component text, such as "Bar
            // Chart".
            if (dataControlName != null) {
                commentString =
                        NLS.bind(Messages.DefaultOptionsMapper_commentString, componentName,
                                 dataControlName);
            } else {
                commentString = componentName;
            }
            Comment toAdd = dFragment.getOwnerDocument().createComment(commentString);
            Node firstChild = dFragment.getFirstChild();

            // insertBefore with a null reference child appends, so an empty fragment ends up
            // holding only the comment; afterwards the fragment's first child is a comment, so
            // getSingleBindRoot on it returns null.
            dFragment.insertBefore(toAdd, firstChild);
        }

    }

    public String getDefinitionPath() {

        return null;
    }
    
    @Override
    public String getComponentName(){
        return _componentName;
    }

    /**
     * Yields the root of a single-root binding: the node itself if it is an element, or a
     * fragment's first child if that is an element; null for null input, other node types, or a
     * fragment starting with text or a comment.
     */
    protected static Element getSingleBindRoot(Node bindRoots) {
        if (bindRoots == null) {
            return null;
        }
        if (bindRoots.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
            Node firstChild = ((DocumentFragment)bindRoots).getFirstChild();
            if (firstChild != null && firstChild.getNodeType() == Node.ELEMENT_NODE) {
                return (Element)firstChild;
            }
        } else if (bindRoots.getNodeType() == Node.ELEMENT_NODE) {
            return (Element)bindRoots;
        }

        return null;
    }

    public IBindCommand getBindCommand() {
        return _bindCommand;
    }
    
    /**
     * Uses the description when present, else the component name, then adds a space and the parent
     * name a subclass supplies, so "List View" with parent "Panel" gives "List View Panel"; if
     * both are null, StringBuilder appends the text "null".
     */
    protected String getComponentNameForComment(){
        
        String description = getComponentDescription();
        
        StringBuilder builder = new StringBuilder();
        
        if(description != null){
            builder.append(description);
        }else{
            builder.append(getComponentName());
        }
        if (getParentComponentNameForComment() != null){
            builder.append(" ");
            builder.append(getParentComponentNameForComment());
        }
        return builder.toString();
    }
    
    protected String getDataControlName(){
        // Only a WidgetImpl exposes the bound object, and both casts require forObject() to return
        // a data control object.
        if(getBindCommand().getWidget() instanceof WidgetImpl){
            WidgetImpl widgetImpl = (WidgetImpl)getBindCommand().getWidget();
            IDataControlObject dcObject = (IDataControlObject)widgetImpl.forObject();
            return ComponentUtil.getDataControlObjDisplayName((IStructuredTypeObject)dcObject);
        }
        
        return null;
    }
    
    protected String getParentComponentNameForComment(){
        
        return null;
    }
    
    protected String getComponentDescription(){
        // Returns the widget descriptor's label, which getComponentNameForComment prefers over the
        // cleaned component name.
        if(getBindCommand().getWidget() != null && getBindCommand().getWidget().getDescriptor() != null){
            return getBindCommand().getWidget().getDescriptor().getLabel();
        }
        
        return null;
    }
    
    /**
     * Resolves the document for the bound source file via the data control's manager and the IFile
     * adapter; null when the widget is not a WidgetImpl or no manager is found.
     */
    protected IDocument getDocument() {
        if(getBindCommand().getWidget() instanceof WidgetImpl){
            WidgetImpl widgetImpl = (WidgetImpl)getBindCommand().getWidget();
            IDataControlObject dataControl = (IDataControlObject)widgetImpl.forObject();
            IDTRTManager manager = DTRTvUtil.getManager(dataControl);
            if(manager != null) {
                IFile file = manager.getBoundSource().getFile();
                return file.getAdapter(IDocument.class);
            }
        }
        return null;
    }
}
