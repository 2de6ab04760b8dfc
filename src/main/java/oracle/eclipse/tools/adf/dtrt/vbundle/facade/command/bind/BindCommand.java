package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind;

import java.util.Collections;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IDecoratedInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IOptionsMapperProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Binds a view page node to the object of a widget: inserts the fragment the widget creates into
 * the page and creates the page definition children it needs. The changes made to the managed
 * documents while binding are recorded, so the command can be undone and redone. The actual work
 * is delegated to an {@link IBindCommandHelper}.
 */
public class BindCommand extends UndoableRunnableCommand implements IBindCommand
{
  /**
   * Does the work of a bind command for a kind of widget.
   */
  public interface IBindCommandHelper
  {
    /**
     * Checks that the command can be executed; throws if not.
     */
    void assertExecution(BindCommand bindCommand) throws Exception;

    /**
     * @return {@code true} if the recorded changes must be undone, {@code false} if there is
     *         nothing to undo
     */
    boolean assertUndo(BindCommand bindCommand) throws Exception;

    /**
     * @return {@code true} if the recorded changes must be redone, {@code false} if there is
     *         nothing to redo
     */
    boolean assertRedo(BindCommand bindCommand) throws Exception;

    /**
     * @return the document the bind changes, or {@code null} if unknown
     */
    Document getBoundDocument(BindCommand bindCommand);

    /**
     * Collects what the bind needs before any change is made, for example the user input.
     *
     * @return the data handed to {@link #bind(BindCommand, IProject, Object, IProgressMonitor)}
     */
    Object prepareBind(BindCommand bindCommand, IPageDefinition.IBoundSource boundSource) throws Exception;

    /**
     * @return {@code true} if the bind was done
     */
    boolean bind(BindCommand bindCommand, IProject project, Object preparedData, IProgressMonitor monitor)
      throws Exception;

    void afterUndo(BindCommand bindCommand, IProgressMonitor monitor) throws Exception;

    void afterRedo(BindCommand bindCommand, IProgressMonitor monitor) throws Exception;

    void dispose();
  }

  private IInternalWidget widget;
  private IBindCommandParticipant participant;
  private IBindCommandHelper helper;
  private int[] executeChangeRegion;
  private int[] undoChangeRegion;

  /**
   * @param context the view page context
   */
  public BindCommand(IViewPageContext context)
  {
    super(context);
  }

  @Override
  public IViewPageContext getCommandStack()
  {
    return (IViewPageContext)super.getCommandStack();
  }

  @Override
  public String getLabel()
  {
    // A widget without a bind operation type counts as create.
    return widget != null && widget.getBindOperationType() != null &&
           widget.getBindOperationType() != BindOperationType.CREATE ? Messages.editBinding : Messages.createBinding;
  }

  /**
   * @param widget the widget to bind, one handed out by the context of this command
   * @return this command
   */
  public BindCommand setWidget(IWidget widget)
  {
    checkExecuted();
    // Null clears the widget. Any other widget must be an IInternalWidget, which the cast relies
    // on.
    DTRTUtil.assertTrue(widget == null || widget instanceof IInternalWidget, Messages.unknownWidget);
    this.widget = (IInternalWidget)widget;
    return this;
  }

  @Override
  public IInternalWidget getWidget()
  {
    return widget;
  }

  @Override
  public BindCommand setParticipant(IBindCommandParticipant participant)
  {
    checkExecuted();
    this.participant = participant;
    return this;
  }

  @Override
  public IBindCommandParticipant getParticipant()
  {
    return participant;
  }

  /**
   * @return the legacy widget decorated by the widget of this command, and the options mapper to
   *         create the binding with: the one of the participant if it provides one, otherwise a
   *         new one
   * @throws InterruptedException if the participant cancelled the options
   */
  @SuppressWarnings("unchecked")
  public Pair<ILegacyWidget<PatternOptions>, IOptionsMapper> getWidgetAndOptionsMapper() throws Exception
  {
    // Only decorated widgets carry the legacy widget and the options mapper.
    DTRTUtil.assertTrue(widget instanceof IDecoratedInternalWidget, Messages.unknownWidgetType);
    IDecoratedInternalWidget<ILegacyWidget<?>> decoratedWidget = (IDecoratedInternalWidget<ILegacyWidget<?>>)widget;
    IOptionsMapper optionsMapper = null;
    if (participant instanceof IOptionsMapperProvider) {
      IOptionsMapperProvider provider = (IOptionsMapperProvider)participant;
      optionsMapper = provider.getOptionsMapper();
      // A participant that refuses its mapper's model cancels with InterruptedException. A null
      // mapper, or a context that is not bindable, skips this check and uses a new mapper instead.
      if (optionsMapper != null && getCommandStack() instanceof IBindableViewPageContext &&
          !provider.handleOptionsMapperModel((IBindableViewPageContext)getCommandStack(), optionsMapper)) {
        throw new InterruptedException();
      }
    }
    if (optionsMapper == null) {
      optionsMapper = WidgetImpl.createOptionsMapper(decoratedWidget, this);
    }
    return new Pair<ILegacyWidget<PatternOptions>, IOptionsMapper>(
      (ILegacyWidget<PatternOptions>)decoratedWidget.getDecoratedObject(), optionsMapper);
  }

  /**
   * @param node a node of the bound document
   * @return the offset and the length of given node in the source of its document, or
   *         {@code null} if the node has no source position
   */
  public int[] computeRegion(Node node)
  {
    return computeRegion(node, node);
  }

  /**
   * @param first the first node of the region
   * @param last the last node of the region
   * @return the offset and the length of the source that spans from the start of {@code first}
   *         to the end of {@code last}, or {@code null} if the nodes have no source position
   */
  public int[] computeRegion(Node first, Node last)
  {
    if (first instanceof IDOMNode && last instanceof IDOMNode) {
      int start = ((IDOMNode)first).getStartOffset();
      int end = ((IDOMNode)last).getEndOffset();
      // A negative start means no source position. An end before the start gives null. Example:
      // start 10 and end 25 give {10, 15}.
      if (start >= 0 && end >= start) {
        return new int[] { start, end - start };
      }
    }
    return null;
  }

  /**
   * Indents the children of given node after the nesting depth of the node, so an inserted
   * fragment lines up with its surroundings. Whitespace already placed between children is kept.
   *
   * @param node an inserted node
   */
  public void formatNode(Node node)
  {
    if (!(node instanceof Element) || node.getOwnerDocument() == null) {
      return;
    }
    // The depth is the number of Element ancestors, 0 for the document element. A node inside two
    // elements has its children indented with 3 tabs.
    int depth = 0;
    for (Node parent = node.getParentNode(); parent instanceof Element; parent = parent.getParentNode()) {
      depth++;
    }
    indentChildren((Element)node, depth);
  }

  private static void indentChildren(Element element, int depth)
  {
    Document document = element.getOwnerDocument();
    boolean hasElementChild = false;
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        hasElementChild = true;
        Node previous = child.getPreviousSibling();
        // Indentation is inserted only where no text node precedes the child, so whitespace
        // already there is kept.
        if (previous == null || previous.getNodeType() != Node.TEXT_NODE) {
          element.insertBefore(document.createTextNode(indentation(depth + 1)), child);
        }
        indentChildren((Element)child, depth + 1);
      }
    }
    Node last = element.getLastChild();
    // Only elements with element children that do not already end in text get a closing line at
    // their own depth, so the end tag lines up with the start tag.
    if (hasElementChild && last != null && last.getNodeType() != Node.TEXT_NODE) {
      element.appendChild(document.createTextNode(indentation(depth)));
    }
  }

  private static String indentation(int depth)
  {
    // Example: depth 2 gives a newline followed by two tabs.
    StringBuilder builder = new StringBuilder("\n"); //$NON-NLS-1$
    for (int i = 0; i < depth; i++) {
      builder.append('\t');
    }
    return builder.toString();
  }

  /**
   * @param region the source region changed by the execution, offset and length
   */
  public void setExecuteChangeRegion(int[] region)
  {
    this.executeChangeRegion = region;
  }

  /**
   * @param region the source region changed by an undo, offset and length
   */
  public void setUndoChangeRegion(int[] region)
  {
    this.undoChangeRegion = region;
  }

  /**
   * @return the document changed by this command, or {@code null}
   */
  public Document getBoundDocument()
  {
    return helper != null ? helper.getBoundDocument(this) : null;
  }

  private IBindCommandHelper getHelper()
  {
    // The helper is chosen at first use and kept, so later widget changes do not switch it.
    // Editing needs a non-null, non-CREATE operation type and a node to bind.
    if (helper == null) {
      // A widget on an existing node binds that node; any other widget creates its markup
      helper = widget != null && widget.getBindOperationType() != null &&
               widget.getBindOperationType() != BindOperationType.CREATE && widget.getNodeToBind() != null
               ? new EditBindingHelper() : new CreateBindingHelper();
    }
    return helper;
  }

  @Override
  protected void assertExecution(MultiStatus status) throws Exception
  {
    // Checked before the helper is created, because the choice of helper reads the widget.
    DTRTUtil.assertTrue(widget != null, Messages.widgetCannotBeNull);
    DTRTUtil.assertTrue(DTRTvContextUtil.getManager(getCommandStack()) != null, Messages.invalidContext);
    getHelper().assertExecution(this);
    // The runnable is installed once, so repeated checks keep the first one.
    if (getExecutionRunnable() == null) {
      setExecutionRunnable(getLabel(), new BindRunnable());
    }
    super.assertExecution(status);
  }

  @Override
  protected void doUndo(IProgressMonitor monitor) throws Exception
  {
    // The helper decides whether anything was recorded. When it says false, the undo does nothing.
    if (getHelper().assertUndo(this)) {
      super.doUndo(monitor);
    }
  }

  @Override
  protected void assertUndo(MultiStatus status) throws Exception
  {
    // Undo needs the helper from execution. A command that never ran, or was disposed, fails here.
    DTRTUtil.assertTrue(helper != null, Messages.noUndoInfo);
    if (helper.assertUndo(this)) {
      super.assertUndo(status);
    }
  }

  @Override
  protected void afterUndo(IProgressMonitor monitor) throws Exception
  {
    // The helper hooks run after the recorded changes are reverted or replayed.
    super.afterUndo(monitor);
    getHelper().afterUndo(this, monitor);
  }

  @Override
  protected void doRedo(IProgressMonitor monitor) throws Exception
  {
    if (getHelper().assertRedo(this)) {
      super.doRedo(monitor);
    }
  }

  @Override
  protected void assertRedo(MultiStatus status) throws Exception
  {
    // Redo needs the helper from execution, as undo does.
    DTRTUtil.assertTrue(helper != null, Messages.noRedoInfo);
    if (helper.assertRedo(this)) {
      super.assertRedo(status);
    }
  }

  @Override
  protected void afterRedo(IProgressMonitor monitor) throws Exception
  {
    super.afterRedo(monitor);
    getHelper().afterRedo(this, monitor);
  }

  /**
   * @return a new command on the same context, with the same widget and participant
   */
  @Override
  public BindCommand clone()
  {
    // Only the widget and participant are copied. The helper, change regions and runnable start
    // fresh.
    return new BindCommand(getCommandStack()).setWidget(widget).setParticipant(participant);
  }

  @Override
  public void dispose()
  {
    // The helper is disposed before it is dropped.
    if (helper != null) {
      helper.dispose();
      helper = null;
    }
    widget = null;
    participant = null;
    executeChangeRegion = null;
    undoChangeRegion = null;
    super.dispose();
  }

  /**
   * Runs the bind of the helper; the objects it returns are the page definition of the context.
   */
  private class BindRunnable implements ICommandRunnable
  {
    private boolean disposed;

    @Override
    public void run()
    {
      // Binding needs the command stack and a monitor, so the plain run is refused.
      throw new IllegalStateException("The bind needs the command stack and a monitor"); //$NON-NLS-1$
    }

    @Override
    public List<?> run(ICommandStack commandStack, ICommand.CommandOperation operation, IProgressMonitor monitor)
      throws Exception
    {
      // A runnable disposed with its command cannot run again.
      DTRTUtil.assertTrue(!disposed, Messages.noRedoInfo);
      IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
      // Preparation, such as collecting user input, happens before any change. A bind that returns
      // false is treated as a cancel.
      Object preparedData = getHelper().prepareBind(BindCommand.this, manager.getBoundSource());
      if (!getHelper().bind(BindCommand.this, manager.getProject(), preparedData, monitor)) {
        throw new InterruptedException();
      }
      IObject pageDefinition = DTRTvContextUtil.getPageDefinition(getCommandStack());
      // The result is the page definition as a one-element list, or an empty list when there is
      // none.
      return pageDefinition != null ? Collections.singletonList(pageDefinition) : Collections.emptyList();
    }

    @Override
    public boolean merge(ICommandRunnable runnable)
    {
      // Merges only with itself, so separate bind commands never combine.
      return runnable == this;
    }

    @Override
    public void dispose()
    {
      // The command disposes the helper; a disposed runnable refuses to run again.
      disposed = true;
    }
  }
}
