package oracle.eclipse.tools.adf.dtrt.ui.context;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * An editor for one object of a context, shown inside a form page. The hosting page creates its
 * control, refreshes it when the model changes and listens for the objects the editor asks to
 * navigate to.
 */
public interface IUIObjectEditor extends IObjectEditor
{
  /**
   * Services the hosting page offers to the editors it shows.
   */
  interface IClient
  {
    /**
     * @return the validation status the host computed for the object, or null if it has none
     */
    IStatus getValidationStatus(Object object);

    /**
     * @return true if the object is referenced from the documents the host knows
     */
    boolean isUsed(Object object);

    /**
     * Keeps an object for the next editor, which takes it with {@link #removeObject(Class)}.
     */
    void addObject(Object object);

    /**
     * @return the last kept object that is an instance of the type, removed from the client, or
     *         null
     */
    <T> T removeObject(Class<T> type);

    /**
     * @return the command whose execution caused the current refresh, or null
     */
    ICommand getHandledCommand();
  }

  Object getObject();

  /**
   * BasicObjectEditor refreshes right after creation unless it was built with refreshOnCreate
   * false, in which case the host must call refresh.
   */
  Control createControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent);

  Control getControl();

  void refresh();

  void dispose();

  boolean isDisposed();

  /**
   * May be null. BasicObjectEditor clears the client on dispose, and the implementations check for
   * null before use.
   */
  void setClient(IClient client);

  IClient getClient();

  /**
   * Listeners receive the objects the editor asks the host to navigate to.
   */
  void addObjectSelectionListener(ISelectionChangedListener listener);

  void removeObjectSelectionListener(ISelectionChangedListener listener);

  /**
   * Runs a global workbench action (delete, copy, select all...) on the control of this editor
   * that has the focus.
   *
   * @param actionId the id of the global action
   */
  void handleGlobalActionExecution(String actionId, Control control, Event event);
}
