/*
 * Shared base for the mobile login connection wizard pages, adding two reusable building blocks on
 * top of AbstractConnectionWizardPage. MobileLoginConnectionURLControl wraps a URIBrowserComposite
 * limited to http and https: user edits write the URL into the model under a given element name
 * and recompute page status, while a flag suppresses that write-back while setText loads a stored
 * value. createTableViewer builds an editable one-column list of strings with add and remove links
 * that change the given List in place, and the remove link is enabled only while a row is
 * selected. The page description switches between create and edit text according to the model's
 * editing state.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.URIBrowserComposite;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.IViewerObservable;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TableViewerFocusCellManager;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

abstract class MobileLoginConnectionWizardPage<T extends MobileLoginConnection> extends AbstractConnectionWizardPage<T>
{
  protected class MobileLoginConnectionURLControl
  {
    private URIBrowserComposite uriBrowserComposite;
    /**
     * True only while setText runs, so the change notification caused by loading an initial value
     * is not treated as a user edit.
     */
    private boolean intializing;

    public MobileLoginConnectionURLControl(Composite parent, final String urlElementName)
    {
      // Only http and https are accepted; the control uses one column with its buttons on the same
      // row, shows the test button, hides the browser button and requires a value.
      URIBrowserComposite.Options options =
      new URIBrowserComposite.Options(Arrays.asList("http", "https")); //$NON-NLS-1$ //$NON-NLS-2$

      options.setShowButtonsOnSameRow(true);
      options.setShowTestButton(true);
      options.setShowBrowserButton(false);
      options.setNumberOfColumns(1);
      options.setRequired(true);

      this.uriBrowserComposite = new URIBrowserComposite(parent, SWT.NULL, options)
      {
        @Override
        protected void notifyURITextChanged(String text)
        {
          if (!intializing)
          {
            try
            {
              // Stores the text under the element name given to the constructor, for example
              // "oammsUrl" from the OAMMS page, and then revalidates so the page message follows
              // each change.
              MobileLoginConnection connection = getModel();
              connection.setURLAttributeForElement(urlElementName, text);
              setPageStatus();
            }
            catch (Exception e)
            {
              // Exceptions are logged and not rethrown out of the UI callback; page status is then
              // not recomputed for that change.
              DTRTvBundle.log(e);
            }
          }
        }

        @Override
        protected void notifyTestStatus(IStatus testStatus)
        {
          // The test result is shown as an informational message whatever the severity of the
          // status.
          setMessage(testStatus.getMessage(), WizardPage.INFORMATION);
        }
      };

      DTRTUIUtil.applyGrabHorizontallyGridData(this.uriBrowserComposite);
    }

    public void setText(String initialText)
    {
      try
      {
        // The flag is set before the text changes and reset in finally, so the control goes back
        // to forwarding user edits even if setText throws.
        this.intializing = true;
        this.uriBrowserComposite.setText(initialText);
      }
      finally
      {
        this.intializing = false;
      }
    }

    public void setFocus()
    {
      this.uriBrowserComposite.setFocus();
    }

    public Control getControl()
    {
      return this.uriBrowserComposite;
    }

    public Control getTextControl()
    {
      return (this.uriBrowserComposite != null) ? this.uriBrowserComposite.getControl() : null;
    }
  }

  protected MobileLoginConnectionWizardPage(FormToolkit toolkit, T model, String pageName, String title,
                                            ImageDescriptor titleImage)
  {
    super(toolkit, model, pageName, title, titleImage);
  }

  @Override
  public String getDescription()
  {
    // Edit mode selects the edit description; otherwise the create description is used.
    return (getModel().isEditing()) ? Messages.editLoginConnectionMessage : Messages.createLoginConnectionMessage;
  }

  protected abstract void doCreateContents(Composite composite);

  /**
   * data is the list edited in place, newObject is both the column header text and the value the
   * add link inserts, and columnWidth is the column width in pixels; the table and a column of
   * link buttons are both added to parent, which should lay them out side by side.
   */
  protected TableViewer createTableViewer(Composite parent, final List<String> data, final String newObject,
                                          final int columnWidth)
  {
    final TableViewer viewer = new TableViewer(toolkit.createTable(parent, SWT.SINGLE | SWT.BORDER));
    DTRTUIUtil.applyGrabAllGridData(viewer.getControl());

    Composite buttonsComposite = toolkit.createComposite(parent);
    GridLayoutFactory.swtDefaults().applyTo(buttonsComposite);
    // The buttons column is top-aligned and grabs vertical space, so the links stay at the top
    // beside the table.
    buttonsComposite.setLayoutData(new GridData(SWT.DEFAULT, SWT.TOP, false, true));

    ImageHyperlink addHyperlink = toolkit.createImageHyperlink(buttonsComposite, SWT.NULL);
    addHyperlink.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, false));
    addHyperlink.addHyperlinkListener(new HyperlinkAdapter()
      {
        @Override
        public void linkActivated(HyperlinkEvent e)
        {
          addItem(viewer, data, newObject);
        }
      });
    addHyperlink.setToolTipText(DTRTViewer.ACTION_ADD.getLabel());
    addHyperlink.setImage(DTRTViewer.ACTION_ADD.getImage());

    final ImageHyperlink removeHyperlink = toolkit.createImageHyperlink(buttonsComposite, SWT.NULL);
    removeHyperlink.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, false));
    removeHyperlink.addHyperlinkListener(new HyperlinkAdapter()
      {
        @Override
        public void linkActivated(HyperlinkEvent e)
        {
          removeSelectedItem(viewer);
        }
      });
    removeHyperlink.setToolTipText(DTRTViewer.ACTION_DELETE.getLabel());
    removeHyperlink.setImage(DTRTViewer.ACTION_DELETE.getImage());
    // Starts disabled because nothing is selected yet; the selection listener below enables it.
    removeHyperlink.setEnabled(false);

    TableColumn column = new TableColumn(viewer.getTable(), SWT.NULL);
    column.setText(newObject);
    column.setWidth(columnWidth);
    column.setMoveable(false);

    viewer.setContentProvider(ArrayContentProvider.getInstance());
    viewer.setLabelProvider(new ColumnLabelProvider());
    // The single column property "col1" pairs with the single TextCellEditor, so the cell modifier
    // is called with that property.
    viewer.setColumnProperties(new String[]{"col1"}); //$NON-NLS-1$
    viewer.setCellEditors(new CellEditor[]{ new TextCellEditor(viewer.getTable())});

    createTableViewerCellEditor(viewer);

    // ArrayContentProvider accepts a Collection, so the live list itself is the input and later
    // changes to it appear after a refresh.
    viewer.setInput(data);

    IObservableValue viewerSelection = ViewerProperties.singlePostSelection().observe(viewer);
    viewerSelection.addChangeListener(new IChangeListener()
      {
        public void handleChange(ChangeEvent event)
        {
          Viewer viewer = ((IViewerObservable)event.getObservable()).getViewer();
          // Enables the remove link whenever the post-selection is non-empty and disables it when
          // the selection is cleared.
          removeHyperlink.setEnabled(!viewer.getSelection().isEmpty());
        }
      });
    IObservableValue deleteButtonEnablement = WidgetProperties.enabled().observe(removeHyperlink);
    // The binding pushes from the viewer selection toward the link's enabled property and never
    // back (POLICY_NEVER); updateTargetToModel performs that push once immediately.
    Binding binding = getDataBindingContext().bindValue(viewerSelection, deleteButtonEnablement,
                                                        new UpdateValueStrategy(), new UpdateValueStrategy(
                                                          UpdateValueStrategy.POLICY_NEVER));
    binding.updateTargetToModel();

    return viewer;
  }

  protected void createTableViewerCellEditor(final TableViewer viewer)
  {
    viewer.setCellModifier(new ICellModifier()
      {
        @SuppressWarnings("unchecked")
        public void modify(Object element, String property, Object value)
        {
          // The input is the same list that was passed to createTableViewer, so the edit changes
          // the caller's list.
          List<String> data = (List<String>)viewer.getInput();

          // Finds the edited row by its current text, removes it and inserts the new value at the
          // same index, keeping the order; editing "b" in [a, b, c] to "x" gives [a, x, c]. With
          // duplicate strings, indexOf finds the first match.
          int index = data.indexOf(((TableItem)element).getText());

          if (index >= 0)
          {
            data.remove(index);
          }

          data.add(index, (String)value);
          viewer.refresh(true);
        }

        public Object getValue(Object element, String property)
        {
          // The element is the row's string itself, which the TextCellEditor shows as its starting
          // text.
          return element;
        }

        public boolean canModify(Object element, String property)
        {
          // Every cell can be edited.
          return true;
        }
      });

    TableViewerFocusCellManager focusCellManager =
      new TableViewerFocusCellManager(viewer, new FocusCellOwnerDrawHighlighter(viewer));
    ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(viewer)
    {
      protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event)
      {
        // Editing starts on tab traversal, a mouse click on a selected row, the Enter key, or a
        // programmatic request; other keys only move the focus cell.
        if (event.eventType == ColumnViewerEditorActivationEvent.TRAVERSAL ||
            event.eventType == ColumnViewerEditorActivationEvent.MOUSE_CLICK_SELECTION ||
            (event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED && event.keyCode == SWT.CR) ||
            event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC)
        {
          return true;
        }

        return false;
      }
    };

    TableViewerEditor.create(viewer, focusCellManager, actSupport, 44);
  }

  protected void addItem(TableViewer viewer, Collection<String> data, String newObject)
  {
    // Adding the same newObject twice gives duplicate entries; selecting and revealing the new
    // entry also enables the remove link through the selection listener.
    data.add(newObject);
    viewer.refresh(true);
    viewer.setSelection(new StructuredSelection(newObject), true);
  }

  protected void removeSelectedItem(TableViewer viewer)
  {
    if (viewer.getSelection() != null)
    {
      ISelection selection = viewer.getSelection();

      if (selection != null && selection instanceof IStructuredSelection)
      {
        IStructuredSelection ssel = (IStructuredSelection)selection;
        // The table is single-selection, so the first element is the only selected row;
        // Collection.remove deletes the first string equal to it.
        String item = (String)ssel.getFirstElement();
        ((Collection<?>)viewer.getInput()).remove(item);
        viewer.refresh();
      }
    }
  }
}
