package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Base of the form viewers: holds the input, renders the viewer actions as image hyperlinks, keeps
 * their enablement, and reports input changes, refreshes and actions to its listeners. An action
 * is first offered to the action executor; the listeners get it when the executor did not handle
 * it.
 */
public abstract class DTRTViewer
{
  /**
   * An action the user can trigger on the viewer; actions without an image are not rendered as
   * hyperlinks (selection, double click...).
   */
  public interface IViewerAction
  {
    String getId();

    String getToolTipText();

    ImageManager.IImageData getImageData();

    /**
     * @return the text naming the action, its tool tip text
     */
    String getLabel();

    /**
     * @return the image of the action, or null when it has none
     */
    Image getImage();
  }

  public static class ViewerAction implements IViewerAction
  {
    private final String id;
    private final String toolTipText;
    private final ImageManager.IImageData imageData;

    public ViewerAction(String id, String toolTipText, ImageManager.IImageData imageData)
    {
      this.id = id;
      this.toolTipText = toolTipText;
      this.imageData = imageData;
    }

    public String getId()
    {
      return id;
    }

    public String getToolTipText()
    {
      return toolTipText;
    }

    public ImageManager.IImageData getImageData()
    {
      return imageData;
    }

    public String getLabel()
    {
      return toolTipText;
    }

    public Image getImage()
    {
      return (imageData != null) ? DTRTUIUtil.getImage(imageData) : null;
    }

    @Override
    public String toString()
    {
      return id;
    }
  }

  public interface IViewerListener
  {
    void handleSetInput(DTRTViewer viewer, Object oldInput, Object newInput);

    void handleRefresh(DTRTViewer viewer);

    void handleAction(DTRTViewer viewer, IViewerAction action);
  }

  public static class ViewerAdapter implements IViewerListener
  {
    public void handleSetInput(DTRTViewer viewer, Object oldInput, Object newInput)
    {
      // Nothing to do by default.
    }

    public void handleRefresh(DTRTViewer viewer)
    {
      // Nothing to do by default.
    }

    public void handleAction(DTRTViewer viewer, IViewerAction action)
    {
      // Nothing to do by default.
    }
  }

  /**
   * Runs an action; returns true when the action was handled.
   */
  public interface IViewerActionExecutor
  {
    boolean executeAction(DTRTViewer viewer, IViewerAction action) throws InterruptedException;
  }

  /**
   * Sets the enablement of the actions after the viewer input or content changed.
   */
  public interface IViewerActionEnablementHandler
  {
    void handleActionEnablement(DTRTViewer viewer);
  }

  /**
   * Actions are compared by identity wherever they are map keys; areEquivalentActions compares
   * ids.
   */
  public static final IViewerAction ACTION_ADD = new ViewerAction("DTRTViewer::Add", Messages.add, DTRTBundleIcon.ACTION_ADD); //$NON-NLS-1$
  public static final IViewerAction ACTION_DELETE = new ViewerAction("DTRTViewer::Delete", Messages.delete, DTRTBundleIcon.ACTION_DELETE); //$NON-NLS-1$
  public static final IViewerAction ACTION_REMOVE = new ViewerAction("DTRTViewer::Remove", Messages.remove, DTRTBundleIcon.ACTION_DELETE); //$NON-NLS-1$
  public static final IViewerAction ACTION_BROWSE = new ViewerAction("DTRTViewer::Browse", Messages.browse, DTRTBundleIcon.ACTION_BROWSE); //$NON-NLS-1$
  public static final IViewerAction ACTION_CLEAR = new ViewerAction("DTRTViewer::Clear", Messages.clear, DTRTBundleIcon.ACTION_CLEAR); //$NON-NLS-1$
  public static final IViewerAction ACTION_CREATE = new ViewerAction("DTRTViewer::Create", Messages.create, DTRTBundleIcon.ACTION_ADD); //$NON-NLS-1$
  public static final IViewerAction ACTION_GOTO_DECLARATION =
    new ViewerAction("DTRTViewer::GotoDeclaration", Messages.gotoDeclaration, DTRTBundleIcon.ACTION_GOTO_DECLARATION); //$NON-NLS-1$
  /** Renders a vertical gap between the action hyperlinks before it and after it. */
  public static final IViewerAction ACTION_SEPARATOR_HORIZONTAL = new ViewerAction("DTRTViewer::SeparatorHorizontal", null, null); //$NON-NLS-1$
  public static final IViewerAction[] EMPTY_VIEWER_ACTION_ARRAY = new IViewerAction[0];

  /**
   * A copy-on-write list lets listeners add or remove listeners while an event is being sent.
   */
  private final List<IViewerListener> listeners = new CopyOnWriteArrayList<IViewerListener>();
  private final Map<IViewerAction, List<ImageHyperlink>> actionHyperlinks = new LinkedHashMap<IViewerAction, List<ImageHyperlink>>();
  private final Map<IViewerAction, Boolean> actionEnablement = new LinkedHashMap<IViewerAction, Boolean>();
  private IViewerAction[] actions = EMPTY_VIEWER_ACTION_ARRAY;
  private IViewerActionExecutor actionExecutor;
  private IViewerActionEnablementHandler actionEnablementHandler;
  private Object input;
  private boolean disposed;

  /**
   * Two actions are equivalent when they are the same or have the same id.
   */
  public static boolean areEquivalentActions(IViewerAction action1, IViewerAction action2)
  {
    // Two actions without ids are equivalent only when they are the same object.
    return action1 == action2 || (action1 != null && action2 != null && action1.getId() != null && action1.getId().equals(action2.getId()));
  }

  /**
   * The main control of the viewer, or null before it was created.
   */
  public abstract Control getControl();

  public Shell getShell()
  {
    Control control = getControl();
    // Before the control exists or after it is disposed, the platform shell is answered.
    return DTRTUIUtil.isNotDisposed(control) ? control.getShell() : DTRTUIUtil.getPlatformShell();
  }

  public boolean isDisposed()
  {
    return disposed;
  }

  public void dispose()
  {
    // Hyperlinks are forgotten but not disposed here; later enablement updates and actions are
    // ignored.
    disposed = true;
    listeners.clear();
    actionHyperlinks.clear();
    actionEnablement.clear();
    actionExecutor = null;
    actionEnablementHandler = null;
    input = null;
  }

  public void addListener(IViewerListener listener)
  {
    // A listener added twice is notified once.
    if (!listeners.contains(listener))
    {
      listeners.add(listener);
    }
  }

  public void removeListener(IViewerListener listener)
  {
    listeners.remove(listener);
  }

  public void setActionExecutor(IViewerActionExecutor actionExecutor)
  {
    this.actionExecutor = actionExecutor;
  }

  public void setActionEnablementHandler(IViewerActionEnablementHandler actionEnablementHandler)
  {
    this.actionEnablementHandler = actionEnablementHandler;
  }

  protected void setActions(IViewerAction[] actions)
  {
    this.actions = actions != null ? actions : EMPTY_VIEWER_ACTION_ARRAY;
  }

  public IViewerAction[] getActions()
  {
    // A copy, so callers cannot change the viewer's actions.
    return actions.clone();
  }

  public boolean hasAction(IViewerAction action)
  {
    for (IViewerAction viewerAction : actions)
    {
      if (areEquivalentActions(viewerAction, action)) return true;
    }
    return false;
  }

  public Object getInput()
  {
    return input;
  }

  public void setInput(Object newInput)
  {
    // The subclass shows the new input first, then listeners are told, then action enablement is
    // updated.
    Object oldInput = input;
    input = newInput;
    inputChanged(oldInput, newInput);
    for (IViewerListener listener : listeners)
    {
      listener.handleSetInput(this, oldInput, newInput);
    }
    updateActionEnablementState();
  }

  /**
   * Shows the new input in the controls.
   */
  protected abstract void inputChanged(Object oldInput, Object newInput);

  public void refresh()
  {
    doRefresh();
    for (IViewerListener listener : listeners)
    {
      listener.handleRefresh(this);
    }
    updateActionEnablementState();
  }

  /**
   * Shows the current state of the input in the controls.
   */
  protected abstract void doRefresh();

  public void setActionEnabled(IViewerAction action, boolean enabled)
  {
    // The state is kept even when no hyperlink exists yet, so hyperlinks created later start with
    // it.
    actionEnablement.put(action, enabled);
    List<ImageHyperlink> hyperlinks = actionHyperlinks.get(action);
    if (hyperlinks != null)
    {
      for (ImageHyperlink hyperlink : hyperlinks)
      {
        // Hyperlinks already disposed are skipped.
        if (!hyperlink.isDisposed()) hyperlink.setEnabled(enabled);
      }
    }
  }

  /**
   * Actions are enabled unless disabled through setActionEnabled.
   */
  public boolean isActionEnabled(IViewerAction action)
  {
    Boolean enabled = actionEnablement.get(action);
    return enabled == null || enabled;
  }

  /**
   * Final so the disposed check always happens; subclasses override doUpdateActionEnablementState.
   */
  protected final void updateActionEnablementState()
  {
    if (!disposed)
    {
      doUpdateActionEnablementState();
    }
  }

  /**
   * Lets the enablement handler set the action enablement; subclasses add their own rules.
   */
  protected void doUpdateActionEnablementState()
  {
    if (actionEnablementHandler != null)
    {
      actionEnablementHandler.handleActionEnablement(this);
    }
  }

  public ImageHyperlink getFirstActionHyperlink(IViewerAction action)
  {
    List<ImageHyperlink> hyperlinks = actionHyperlinks.get(action);
    return hyperlinks != null && !hyperlinks.isEmpty() ? hyperlinks.get(0) : null;
  }

  /**
   * Creates one image hyperlink for each action that has an image, in the given composite, and a
   * gap for each horizontal separator. Returns the created hyperlinks.
   */
  protected List<ImageHyperlink> createActionHyperlinks(FormToolkit toolkit, Composite parent, IViewerAction[] viewerActions)
  {
    List<ImageHyperlink> created = new ArrayList<ImageHyperlink>();
    for (final IViewerAction action : viewerActions)
    {
      if (action == ACTION_SEPARATOR_HORIZONTAL)
      {
        Label separator = toolkit.createLabel(parent, null, SWT.NONE);
        separator.setLayoutData(new org.eclipse.swt.layout.GridData(SWT.CENTER, SWT.TOP, false, false));
        continue;
      }
      // Actions with neither image nor tool tip, like selection or double click, get no hyperlink.
      if (action.getImageData() == null && action.getToolTipText() == null)
      {
        continue;
      }
      ImageHyperlink hyperlink = toolkit.createImageHyperlink(parent, SWT.CENTER);
      if (action.getImageData() != null)
      {
        // With an image the hyperlink shows only the image; the text is used only when there is
        // none.
        hyperlink.setImage(DTRTUIUtil.getImage(action.getImageData()));
      }
      else
      {
        hyperlink.setText(action.getToolTipText());
      }
      hyperlink.setToolTipText(action.getToolTipText());
      hyperlink.setEnabled(isActionEnabled(action));
      hyperlink.addHyperlinkListener(new HyperlinkAdapter()
      {
        @Override
        public void linkActivated(HyperlinkEvent e)
        {
          fireAction(action);
        }
      });
      // The same action can appear in several composites, so each action keeps a list of
      // hyperlinks.
      List<ImageHyperlink> hyperlinks = actionHyperlinks.get(action);
      if (hyperlinks == null)
      {
        hyperlinks = new ArrayList<ImageHyperlink>(1);
        actionHyperlinks.put(action, hyperlinks);
      }
      hyperlinks.add(hyperlink);
      created.add(hyperlink);
    }
    return created;
  }

  /**
   * Runs an action of this viewer if it is one of its actions and it is enabled: the executor gets
   * it first, and the listeners when the executor did not handle it.
   */
  public void fireAction(IViewerAction action)
  {
    // The enablement check runs here too, so actions fired without a hyperlink also obey it.
    if (disposed || !isActionEnabled(action))
    {
      return;
    }
    try
    {
      // When the executor handles the action, listeners are not notified.
      if (actionExecutor != null && actionExecutor.executeAction(this, action))
      {
        updateActionEnablementState();
        return;
      }
    }
    catch (InterruptedException e)
    {
      // An interrupted execution ends silently: no listener is told and enablement is not updated.
      return;
    }
    catch (RuntimeException e)
    {
      // A failure of the executor is reported to the user and the listeners are not told.
      UIExceptionHandler.DEFAULT.handleException(e);
      return;
    }
    for (IViewerListener listener : listeners)
    {
      listener.handleAction(this, action);
    }
    updateActionEnablementState();
  }
}
