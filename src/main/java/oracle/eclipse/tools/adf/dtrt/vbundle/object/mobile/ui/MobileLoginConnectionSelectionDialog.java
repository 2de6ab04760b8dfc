/*
 * Modal dialog that lets the user pick one login connection from a sorted, single-selection list.
 * The OK button starts disabled, and handleSelection enables it only when a selection exists and
 * differs from the current value. Each selection change and each double click records the choice
 * in result. Callers read that choice through getSelectedLoginConnection after the dialog closes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

class MobileLoginConnectionSelectionDialog extends TitleAreaDialog {
  private ListViewer loginConnectionsViewer;

  private List<? extends String> loginConnections;

  private String currentValue;

  /**
   * String of the most recent selection, stored by handleSelection and read by
   * getSelectedLoginConnection; it is not cleared on cancel.
   */
  private String result;

  /**
   * Creates the dialog.
   * 
   * @param parentShell
   *          - parent shell for the dialog.
   * @param loginConnections
   *          - the login connections to choose from.
   * @param currentValue
   *          - the currently selected login connection, may be null.
   */
  protected MobileLoginConnectionSelectionDialog(Shell parentShell, List<? extends String> loginConnections,
      String currentValue) {
    super(parentShell);
    setShellStyle(SWT.CLOSE | SWT.RESIZE | SWT.TITLE | SWT.MAX | SWT.BORDER | SWT.APPLICATION_MODAL
        | getDefaultOrientation());
    // Precondition: the list must be non-null, but this is checked only when assertions are
    // enabled.
    assert loginConnections != null;
    this.loginConnections = loginConnections;
    this.currentValue = currentValue;
  }

  @Override
  protected Control createDialogArea(Composite parent) {
    Composite dialogContent = (Composite) super.createDialogArea(parent);
    GridLayoutFactory.fillDefaults().applyTo(dialogContent);

    setTitle(Messages.mobileLoginServerConnection);
    setMessage(Messages.selectLoginConnectionsMessage);
    Composite panel = new Composite(dialogContent, SWT.NONE);
    DTRTUIUtil.applyGrabAllGridData(panel);
    
    GridLayoutFactory.swtDefaults().margins(10, -1).spacing(-1, 2).applyTo(panel);

    Label descriptionLabel = new Label(panel, SWT.NONE);
    descriptionLabel.setText(Messages.loginConnections);
  
    loginConnectionsViewer = new ListViewer(panel, SWT.V_SCROLL | SWT.SINGLE | SWT.BORDER);
    DTRTUIUtil.applyGrabAllGridData(loginConnectionsViewer.getControl());
    loginConnectionsViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        handleSelection(loginConnectionsViewer);
      }
    });
    loginConnectionsViewer.addDoubleClickListener(new IDoubleClickListener() {
      public void doubleClick(DoubleClickEvent event) {
        handleSelection(loginConnectionsViewer);
        close();
      }
    });
    loginConnectionsViewer.setContentProvider(ArrayContentProvider.getInstance());
    // The default ViewerSorter orders entries by their label text, which here is each string's
    // toString.
    loginConnectionsViewer.setSorter(new ViewerSorter());
    loginConnectionsViewer.setLabelProvider(new LabelProvider() {
      public String getText(Object element) {
        return element.toString();
      }
    });
    loginConnectionsViewer.setInput(loginConnections);
    if(currentValue != null){
      loginConnectionsViewer.setSelection(new StructuredSelection(currentValue), true);
    }
    // The OK button does not exist yet while the dialog area is built, so this call leaves both
    // result and the button untouched; createButtonBar then disables the button.
    handleSelection(loginConnectionsViewer);

    return panel;
  }

  /**
   * Calculate the current selection and enable or disable the OK button
   * accordingly.
   * 
   * @param viewer
   *          list viewer for the login connections.
   */
  private void handleSelection(ListViewer viewer) {
    // All work, including storing result, happens only once the OK button exists; before that, a
    // selection change has no effect.
    Button okButton = getButton(IDialogConstants.OK_ID);
    if (okButton != null) {
      if (viewer.getSelection() != null && viewer.getSelection() instanceof IStructuredSelection) {
        IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
        Object selectedObject = selection.getFirstElement();
        result = selectedObject != null ? selectedObject.toString() : null;
        // Example: with current value A, selecting A keeps OK disabled and selecting B enables it;
        // in the first case result is still set to A.
        okButton.setEnabled(result != null && !result.equals(currentValue));
      } else {
        okButton.setEnabled(false);
      }
    }
  }

  /**
   * Create the buttons of the dialog and disable the OK button initially until
   * a selection is made in the login connections list viewer.
   */
  @Override
  protected Control createButtonBar(Composite parent) {
    Control buttonBar = super.createButtonBar(parent);
    Button okButton = getButton(IDialogConstants.OK_ID);
    // The button is disabled regardless of any preselection; only a later selection change or a
    // double click can enable it.
    okButton.setEnabled(false);
    return buttonBar;
  }

  @Override
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);

    newShell.setText(Messages.selectLoginConnections);

    Point initialSize = new Point(450, 300);
    newShell.setSize(initialSize);

    Monitor primary = newShell.getMonitor();
    Rectangle bounds = primary.getBounds();
    // Centers the dialog on the shell's monitor: for a monitor at x 0 that is 1920 wide, x is
    // (1920 - 450) / 2 = 735.
    int x = bounds.x + (bounds.width - initialSize.x) / 2;
    int y = bounds.y + (bounds.height - initialSize.y) / 2;
    newShell.setLocation(x, y);
  }

  /**
   * Returns the last selection stored by handleSelection, or null if none was stored; the value
   * does not depend on whether OK or cancel closed the dialog.
   */
  public String getSelectedLoginConnection() {
    return result;
  }
}
