package oracle.eclipse.tools.adf.dtrt.ui.context;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.swt.widgets.Display;

/**
 * Wraps an executable context listener so that its reset and command notifications run in the UI
 * thread. Save notifications are forwarded in the calling thread, because the save participant
 * they return is needed at once.
 * <p>
 * The adapter is equal to the listener it wraps, so a context can remove it by passing either the
 * adapter or the wrapped listener.
 */
public class UIExecutableContextAdapter implements IOEPEExecutableContext.IExecutableContextListener
{
  private final IOEPEExecutableContext.IExecutableContextListener listener;

  public UIExecutableContextAdapter(IOEPEExecutableContext.IExecutableContextListener listener)
  {
    // Asserts run only when enabled. A null listener would otherwise fail later, in equals and
    // hashCode.
    assert listener != null;
    this.listener = listener;
  }

  public void handleReset(final IOEPEContext context)
  {
    runInUIThread(new Runnable()
    {
      public void run()
      {
        listener.handleReset(context);
      }
    });
  }

  public void handleCommandOperation(final IOEPEExecutableContext context, final ICommand command)
  {
    runInUIThread(new Runnable()
    {
      public void run()
      {
        listener.handleCommandOperation(context, command);
      }
    });
  }

  public IOEPEExecutableContext.IContextSaveParticipant handlePreSave(IOEPEExecutableContext context)
  {
    return listener.handlePreSave(context);
  }

  public void handleSave(final IOEPEExecutableContext context, final IOEPEExecutableContext.ISaveSummary saveSummary)
  {
    runInUIThread(new Runnable()
    {
      public void run()
      {
        listener.handleSave(context, saveSummary);
      }
    });
  }

  /**
   * Runs at once when already in the UI thread, otherwise waits for the display to run it.
   */
  protected void runInUIThread(Runnable runnable)
  {
    // A non-null current display means this thread is the UI thread, so the notification runs
    // directly, in order.
    Display display = Display.getCurrent();
    if (display != null)
    {
      runnable.run();
      return;
    }
    display = DTRTUIUtil.getDisplayForRunnableExecution();
    // Without a live display the notification is dropped, not queued.
    if (display == null || display.isDisposed())
    {
      return;
    }
    // syncExec blocks the caller until the listener is done, so notifications keep their order.
    display.syncExec(runnable);
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (obj instanceof UIExecutableContextAdapter)
    {
      return listener.equals(((UIExecutableContextAdapter)obj).listener);
    }
    // Equal to the bare wrapped listener too. hashCode matches it, so hash lookups find the
    // adapter by either.
    return listener.equals(obj);
  }

  @Override
  public int hashCode()
  {
    return listener.hashCode();
  }
}
