package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Helper that binds, rebinds or edits the binding of an element already in the view page (the
 * node of a widget whose bind operation is not a create): the pattern of the widget binds the
 * element in place, changing its attributes and the page definition children it needs.
 */
class EditBindingHelper implements BindCommand.IBindCommandHelper
{
    /**
     * Null when the command has no widget as well as when the widget has no node to bind.
     * getBoundDocument checks for this, but bind does not.
     */
    private static Node getNodeToBind(final BindCommand bindCommand_)
    {
        final IInternalWidget widget = bindCommand_.getWidget();
        return (null != widget) ? widget.getNodeToBind() : null;
    }

    @Override
    public void assertExecution(final BindCommand bindCommand_) throws Exception
    {
        final Node node = getNodeToBind(bindCommand_);
        DTRTUtil.assertTrue((null != node), Messages.mustNotBeNullNode);
        // bind passes the parent to createBaseBinderParams together with the node, so a detached
        // node is rejected here.
        DTRTUtil.assertTrue((null != node.getParentNode()), Messages.mustBeNonNullParent);
        // The node must be in the page the context edits, when the context knows that page.
        final Document viewPageDocument =
            DTRTvContextUtil.getManager(bindCommand_.getCommandStack()).getViewPageDocument();
        DTRTUtil.assertTrue((null == viewPageDocument) || (viewPageDocument == node.getOwnerDocument()),
            Messages.nodeDoesNotBelongToDocument);
        // bind hands this same object to WebApplication.configureForDataControlObject.
        DTRTUtil.assertTrue((bindCommand_.getWidget().forObject() instanceof IDataControlObject),
            Messages.mustBeDataControlObject);
    }

    @Override
    public boolean assertUndo(final BindCommand bindCommand_) throws Exception
    {
        // A bind of existing markup always changes the page definition, so there is always
        // something to undo.
        return true;
    }

    @Override
    public boolean assertRedo(final BindCommand bindCommand_) throws Exception
    {
        // Redo is always allowed, like undo.
        return true;
    }

    @Override
    public Document getBoundDocument(final BindCommand bindCommand_)
    {
        final Node node = getNodeToBind(bindCommand_);
        return (null != node) ? node.getOwnerDocument() : null;
    }

    @Override
    public Object prepareBind(final BindCommand bindCommand_,
            final IPageDefinition.IBoundSource boundSource_) throws Exception
    {
        // bind casts preparedData_ back to this pair of widget and options mapper, so the two
        // methods must keep the same pair type.
        return bindCommand_.getWidgetAndOptionsMapper();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean bind(final BindCommand bindCommand_,
            final IProject project_,
            final Object preparedData_,
            final IProgressMonitor progressMonitor_) throws Exception
    {
        // This unchecked cast holds only for data returned by prepareBind.
        final Pair<ILegacyWidget<PatternOptions>,IOptionsMapper> pair =
                (Pair<ILegacyWidget<PatternOptions>,IOptionsMapper>)preparedData_;
        final ILegacyWidget<PatternOptions> widget = pair.getFirst();
        final IOptionsMapper optionsMapper = pair.getSecond();
        final Node node = getNodeToBind(bindCommand_);

        // The parent and the node itself are both given to the binder, so the pattern binds the
        // element where it already stands.
        final BinderParams<PatternOptions> params = widget.createBaseBinderParams(node.getParentNode(), node);
        // Options edited through the mapper replace the ones the pattern would read back from the
        // markup.
        if ((null != optionsMapper) && (optionsMapper.getPatternOptions() instanceof PatternOptions))
        {
            params.setOptions(optionsMapper.getPatternOptions());
        }

        // The application is set up for the data control object before the pattern binds.
        WebApplication.configureForDataControlObject(
            DTRTvContextUtil.getManager(bindCommand_.getCommandStack()),
            ((OEPEExecutableContextImpl)bindCommand_.getCommandStack()).getTranslator(),
            bindCommand_.getWidget().forObject());

        final BinderResult result = widget.bind(params);
        // Only FAILED and NO_BINDER abort. Any other result counts as success. On abort,
        // postProcess is skipped and no change region is set.
        if ((BinderResult.FAILED == result) || (BinderResult.NO_BINDER == result))
        {
            return false;
        }
        if (null != optionsMapper)
        {
            // The mapper post-processes the node only after a bind that did not fail.
            optionsMapper.postProcess(node);
        }
        // The element keeps its place, so the same region is changed by execution and undo.
        bindCommand_.setExecuteChangeRegion(bindCommand_.computeRegion(node));
        bindCommand_.setUndoChangeRegion(bindCommand_.computeRegion(node));
        return true;
    }

    @Override
    public void afterUndo(final BindCommand bindCommand_, final IProgressMonitor progressMonitor_) throws Exception
    {
        // Only the page definition and the element change; the command undoes both.
        bindCommand_.setUndoChangeRegion(bindCommand_.computeRegion(getNodeToBind(bindCommand_)));
    }

    @Override
    public void afterRedo(final BindCommand bindCommand_, final IProgressMonitor progressMonitor_) throws Exception
    {
        // The region is computed again from the node after each redo, as after each undo, rather
        // than kept from bind.
        bindCommand_.setExecuteChangeRegion(bindCommand_.computeRegion(getNodeToBind(bindCommand_)));
    }

    @Override
    public void dispose()
    {
        // The helper keeps no state of its own: the widget and the regions belong to the command.
    }
}
