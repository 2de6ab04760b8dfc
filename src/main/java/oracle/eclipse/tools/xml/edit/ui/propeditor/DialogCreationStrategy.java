package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Puts a button next to a property editor and opens a dialog to pick the value when it is pressed.
 */
public abstract class DialogCreationStrategy
{
  /**
   * Both fields stay null until connect is called, and they are read only when the item is
   * pressed, so a later connect also applies to items created earlier.
   */
  private Control parentControl;
  private IObservableValue modelObservable;

  /**
   * Creates the tool item that opens the dialog.
   */
  public abstract ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter);

  /**
   * Opens the dialog for the value held by the observable.
   */
  public abstract void openDialog(Control parent, IObservableValue modelObservable);

  /**
   * Creates a push tool item with the image and tooltip, which opens the dialog over the control
   * and observable given by {@link #connect(Control, IObservableValue)}.
   */
  protected ToolItem createToolItem(ToolBar parent, Image image, String toolTip)
  {
    ToolItem item = new ToolItem(parent, SWT.PUSH);
    if (image != null)
    {
      item.setImage(image);
    }
    else
    {
      // With no image the item shows "..." so that it is never blank.
      item.setText("..."); //$NON-NLS-1$
    }
    if (toolTip != null)
    {
      item.setToolTipText(toolTip);
    }
    item.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // Before connect the dialog opens over the toolbar and gets a null observable, so
        // openDialog must accept a null observable.
        openDialog(parentControl != null ? parentControl : parent, modelObservable);
      }
    });
    return item;
  }

  /**
   * Ties the strategy to the editor control and the value it edits.
   */
  public void connect(Control control, IObservableValue observable)
  {
    this.parentControl = control;
    this.modelObservable = observable;
  }
}
