/*
 * Lists the URL connections of the feature context's mobile application in a sorted,
 * single-selection table so one can be picked. OK is enabled only while a connection is selected,
 * and okPressed copies that selection into urlConnection before closing. getURLConnection
 * therefore returns null unless OK was pressed. A missing context, application or connection list
 * shows an empty table.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Lists the URL connections of the mobile application of a feature context, to pick one. A double
 * click picks the connection and closes the dialog.
 */
public class URLConnectionBrowseDialog extends TitleAreaDialog
{
  private final IMobileFeatureContext context;
  private final IURLConnection initialConnection;
  private TableViewer viewer;
  /**
   * Set only in okPressed.
   */
  private IURLConnection urlConnection;

  public URLConnectionBrowseDialog(Shell parentShell, IMobileFeatureContext context, IURLConnection selected)
  {
    super(parentShell);
    this.context = context;
    this.initialConnection = selected;
    setShellStyle(getShellStyle() | SWT.RESIZE);
  }

  /**
   * @return the connection picked by the user, or null when the dialog was cancelled
   */
  public IURLConnection getURLConnection()
  {
    return urlConnection;
  }

  private List<? extends IURLConnection> getConnections()
  {
    IMobileApplication mobileApplication = (context != null) ? context.getMobileApplication() : null;
    if (mobileApplication == null || mobileApplication.getURLConnections() == null)
    {
      return Collections.emptyList();
    }
    // The table receives a new list, not the application's collection itself.
    return new ArrayList<IURLConnection>(mobileApplication.getURLConnections());
  }

  @Override
  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);
    shell.setText(Messages.urlConnectionBrowseTitle);
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite area = (Composite)super.createDialogArea(parent);
    setTitle(Messages.urlConnectionBrowseTitle);
    setMessage(Messages.urlConnectionBrowseMessage);
    viewer = new TableViewer(area, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL);
    viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
    viewer.setContentProvider(ArrayContentProvider.getInstance());
    viewer.setLabelProvider(new DescribableLabelProvider());
    // The default comparator sorts rows by the text from the label provider.
    viewer.setComparator(new ViewerComparator());
    viewer.setInput(getConnections());
    if (initialConnection != null)
    {
      // Passing true scrolls the preselected connection into view.
      viewer.setSelection(new StructuredSelection(initialConnection), true);
    }
    // Added after the preselection; the OK state for the preselection is set in
    // createButtonsForButtonBar.
    viewer.addSelectionChangedListener(event -> updateOKButton());
    viewer.addDoubleClickListener(event -> {
      if (getSelectedConnection() != null)
      {
        okPressed();
      }
    });
    return area;
  }

  @Override
  protected void createButtonsForButtonBar(Composite parent)
  {
    super.createButtonsForButtonBar(parent);
    // The OK button exists only from here on, because the button bar is built after the dialog
    // area, so the first enablement check must run here.
    updateOKButton();
  }

  private IURLConnection getSelectedConnection()
  {
    // The viewer is null until createDialogArea has run.
    Object element = (viewer != null) ? ((IStructuredSelection)viewer.getSelection()).getFirstElement() : null;
    return (element instanceof IURLConnection) ? (IURLConnection)element : null;
  }

  private void updateOKButton()
  {
    Button okButton = getButton(IDialogConstants.OK_ID);
    if (okButton != null)
    {
      okButton.setEnabled(getSelectedConnection() != null);
    }
  }

  @Override
  protected void okPressed()
  {
    // Read before super.okPressed closes the dialog and disposes the table.
    urlConnection = getSelectedConnection();
    super.okPressed();
  }
}
