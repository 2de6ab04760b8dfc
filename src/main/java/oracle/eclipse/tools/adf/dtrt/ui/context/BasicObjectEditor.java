package oracle.eclipse.tools.adf.dtrt.ui.context;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base of the object editors: keeps the edited object, the client, the object selection listeners
 * and the control, and leaves the widgets to {@link #addControls(IManagedForm, FormToolkit, Composite)}.
 */
public abstract class BasicObjectEditor implements IUIObjectEditor
{
  private final IObject object;
  private final boolean refreshOnCreate;
  /**
   * Holds one entry per equal listener. Iteration works on a snapshot, so a listener may remove
   * itself while being notified.
   */
  private final ListenerList<ISelectionChangedListener> objectSelectionListeners = new ListenerList<ISelectionChangedListener>();
  private IClient client;
  private Control control;
  private boolean disposed;

  /**
   * The editor is refreshed as soon as its control is created.
   */
  protected BasicObjectEditor(IObject object)
  {
    this(object, true);
  }

  /**
   * @param refreshOnCreate whether {@link #createControl(IManagedForm, FormToolkit, Composite)}
   *          calls {@link #refresh()} once the controls exist; when false the host refreshes it.
   */
  protected BasicObjectEditor(IObject object, boolean refreshOnCreate)
  {
    this.object = object;
    this.refreshOnCreate = refreshOnCreate;
  }

  public IObject getObject()
  {
    return object;
  }

  /**
   * Final so the order stays fixed: the control field is set before refresh runs, so refresh can
   * reach it.
   */
  public final Control createControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    control = doCreateControl(managedForm, toolkit, parent);
    // Skipped when the editor was disposed while its controls were being built.
    if (refreshOnCreate && !disposed)
    {
      refresh();
    }
    return control;
  }

  /**
   * Creates the editor composite with a single column layout and lets the subclass fill it.
   */
  protected Composite doCreateControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    Composite composite = toolkit.createComposite(parent);
    composite.setLayout(new GridLayout(1, false));
    addControls(managedForm, toolkit, composite);
    return composite;
  }

  protected abstract void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent);

  public Control getControl()
  {
    return control;
  }

  /**
   * Nothing is cached here; subclasses push the model values to their widgets.
   */
  public void refresh()
  {
    if (control != null && !control.isDisposed())
    {
      control.redraw();
    }
  }

  public void dispose()
  {
    // Safe to call twice. Listeners and client are dropped before the control, so no notification
    // reaches them during disposal.
    if (!disposed)
    {
      disposed = true;
      objectSelectionListeners.clear();
      client = null;
      if (control != null && !control.isDisposed())
      {
        control.dispose();
      }
      control = null;
    }
  }

  public boolean isDisposed()
  {
    return disposed;
  }

  public void setClient(IClient client)
  {
    this.client = client;
  }

  public IClient getClient()
  {
    return client;
  }

  /**
   * @return the command whose execution (or undo, redo) caused the current refresh, as the client
   *         tells; null without client
   */
  protected ICommand getHandledCommand()
  {
    return client != null ? client.getHandledCommand() : null;
  }

  public void addObjectSelectionListener(ISelectionChangedListener listener)
  {
    objectSelectionListeners.add(listener);
  }

  public void removeObjectSelectionListener(ISelectionChangedListener listener)
  {
    objectSelectionListeners.remove(listener);
  }

  /**
   * Runs the text editing actions (cut, copy, paste, select all) on a focused text; subclasses
   * handle the actions of their own viewers.
   */
  public void handleGlobalActionExecution(String actionId, Control control, Event event)
  {
    // Only a live Text is handled. Any other control and any other action id are ignored.
    if (!(control instanceof Text) || control.isDisposed())
    {
      return;
    }
    Text text = (Text)control;
    if (ActionFactory.CUT.getId().equals(actionId))
    {
      text.cut();
    }
    else if (ActionFactory.COPY.getId().equals(actionId))
    {
      text.copy();
    }
    else if (ActionFactory.PASTE.getId().equals(actionId))
    {
      text.paste();
    }
    else if (ActionFactory.SELECT_ALL.getId().equals(actionId))
    {
      text.selectAll();
    }
  }

  /**
   * Tells the listeners that the user asked to navigate to the selected objects.
   */
  protected void notifyObjectSelectionListeners(ISelection selection)
  {
    // A null selection, or a disposed editor, notifies nobody.
    if (selection == null || disposed)
    {
      return;
    }
    // The event source is a throwaway provider. Adding or removing listeners through it changes
    // this editor's list. Its setSelection only changes what it returns, not the event already
    // sent.
    final SelectionChangedEvent event = new SelectionChangedEvent(new ISelectionProvider()
    {
      private ISelection current = selection;

      public void setSelection(ISelection sel)
      {
        current = sel;
      }

      public void removeSelectionChangedListener(ISelectionChangedListener listener)
      {
        removeObjectSelectionListener(listener);
      }

      public ISelection getSelection()
      {
        return current != null ? current : StructuredSelection.EMPTY;
      }

      public void addSelectionChangedListener(ISelectionChangedListener listener)
      {
        addObjectSelectionListener(listener);
      }
    }, selection);
    for (final ISelectionChangedListener listener : objectSelectionListeners)
    {
      // A failing listener is logged, and the listeners after it are still notified.
      SafeRunner.run(new SafeRunnable()
      {
        public void run()
        {
          listener.selectionChanged(event);
        }
      });
    }
  }
}
