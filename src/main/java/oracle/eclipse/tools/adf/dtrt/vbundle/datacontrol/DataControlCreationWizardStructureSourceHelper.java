package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DialogColors;
import oracle.eclipse.tools.adf.dtrt.ui.util.StructuredSourceSelection;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.IDescribableViewerListener;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.WsdlSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Provides the viewers used by the data control creation wizard to
 * choose the structure source for the selected data control type.
 */
class DataControlCreationWizardStructureSourceHelper
    implements IDataControlCreationWizardCommandExecutor.IStructureSourceViewer
{
  public DataControlCreationWizardStructureSourceHelper(IDataControlContext context)
  {
    this.context = context;
  }

  /**
   * Dispose of the object.
   */
  public void dispose()
  {
    // After dispose the helper cannot be used again: the map and listener list are nulled, so a
    // later getViewerComposite or addListener would fail with a NullPointerException.
    context = null;
    if (map != null)
    {
      map.clear();
      map = null;
    }
    dataControlType = null;
    nullComposite = null;
    javaSourceViewerComposite = null;
    webServiceViewerComposite = null;
    // Only the viewers are disposed here; the composites are dropped without disposal and are left
    // to their SWT parent.
    if (javaSourceViewer != null)
    {
      javaSourceViewer.dispose();
      javaSourceViewer = null;
    }
    if (webServiceViewer != null)
    {
      webServiceViewer.dispose();
      webServiceViewer = null;
    }
    if (listeners != null)
    {
      listeners.clear();
      listeners = null;
    }
  }

  // -----------------------------------------------------------------------
  // IStructureSourceViewer implementation
  // -----------------------------------------------------------------------

  @Override
  public Composite getViewerComposite(IDataControlContext context, IDescribable selection, Composite parent)
  {
    // Any selection that is not a JAVA_BEAN or WEB_SERVICE type falls through to the empty
    // composite, including null and enum constants with no case here.
    if (selection instanceof DataControlType)
    {
      dataControlType = (DataControlType)selection;
      switch (dataControlType)
      {
      case JAVA_BEAN:
        return getJavaStructuredSourceViewer(parent);
      case WEB_SERVICE:
        return getWebServiceStructuredSourceViewer(parent);
      }
    }
    // This assignment only changes the local parameter; the caller's selection and the
    // dataControlType field keep their values.
    selection = null; // no selection
    return getNullComposite(parent);
  }

  // -----------------------------------------------------------------------
  // Private methods
  // -----------------------------------------------------------------------

  /**
   * Return the web service structured source viewer composite
   * creating it if necessary.
   * @param parent the composites parent
   * @return the composite
   */
  private Composite getWebServiceStructuredSourceViewer(Composite parent)
  {
    // A composite disposed by its parent is rebuilt with a fresh empty selection, so any source
    // chosen earlier for it is lost.
    if (webServiceViewerComposite == null ||
        webServiceViewerComposite.isDisposed())
    {
      webServiceViewerComposite = new Composite(parent, SWT.NONE);
      DTRTUIUtil.applyGrabAllGridData(webServiceViewerComposite);
      GridLayoutFactory.fillDefaults().numColumns(2).applyTo(webServiceViewerComposite);

      Label label = new Label(webServiceViewerComposite, SWT.NONE);
      label.setText(Messages.urlLabel);

      FormToolkit toolkit = DialogColors.createDialogToolkit(parent.getDisplay());

      webServiceViewer = new DescribableViewer();
      Composite composite = webServiceViewer.createControl(toolkit, webServiceViewerComposite, true, false);
      DTRTUIUtil.applyGrabHorizontallyGridData(composite);
      webServiceViewer.addListener(new IDescribableViewerListener()
      {
        @Override
        public void handleEvent(IDescribable describable, oracle.eclipse.tools.adf.dtrt.ui.viewer.IDescribableViewerListener.ActionType type)
        {
          if (type == ActionType.BROWSE)
          {
            browseWebService();
          }
        }
      });
      // Each source composite gets an empty selection on creation, so the map lookup below never
      // returns null for a live composite.
      map.put(webServiceViewerComposite, new StructuredSourceSelection());
    }
    // Switching back to a page that already exists brings back its last selection and tells
    // listeners, so the wizard follows the visible page.
    IStructureSourceSelection current = map.get(webServiceViewerComposite);
    notifyListeners(current);
    webServiceViewer.setInput(current.getStructureSource());
    return webServiceViewerComposite;
  }

  /**
   * Return the Java bean structured source viewer composite
   * creating it if necessary.
   * @param parent the composites parent
   * @return the composite
   */
  private Composite getJavaStructuredSourceViewer(Composite parent)
  {
    if (javaSourceViewerComposite == null ||
        javaSourceViewerComposite.isDisposed())
    {
      javaSourceViewerComposite = new Composite(parent, SWT.NONE);
      DTRTUIUtil.applyGrabAllGridData(javaSourceViewerComposite);
      GridLayoutFactory.fillDefaults().numColumns(2).applyTo(javaSourceViewerComposite);

      Label label = new Label(javaSourceViewerComposite, SWT.NONE);
      label.setText(Messages.classLabel);

      FormToolkit toolkit = DialogColors.createDialogToolkit(parent.getDisplay());

      javaSourceViewer = new DescribableViewer();
      Composite composite = javaSourceViewer.createControl(toolkit, javaSourceViewerComposite, true, false);
      DTRTUIUtil.applyGrabHorizontallyGridData(composite);
      javaSourceViewer.addListener(new IDescribableViewerListener()
      {
        @Override
        public void handleEvent(IDescribable describable, oracle.eclipse.tools.adf.dtrt.ui.viewer.IDescribableViewerListener.ActionType type)
        {
          if (type == ActionType.BROWSE)
          {
            browseJavaSource();
          }
        }
      });
      // Same as the web service page: the map entry is created together with the composite, so the
      // lookup below always finds it.
      map.put(javaSourceViewerComposite, new StructuredSourceSelection());
    }
    IStructureSourceSelection current = map.get(javaSourceViewerComposite);
    notifyListeners(current);
    javaSourceViewer.setInput(current.getStructureSource());
    return javaSourceViewerComposite;
  }

  /**
   * @return the null composite used for the case where no
   * source should be shown
   */
  private Composite getNullComposite(Composite parent)
  {
    if (nullComposite == null || nullComposite.isDisposed())
    {
      nullComposite = new Composite(parent, SWT.NONE);
      DTRTUIUtil.applyGrabAllGridData(nullComposite);
    }
    // Showing the empty page tells listeners there is no selection, which clears any source chosen
    // on another page.
    notifyListeners(new StructuredSourceSelection());
    return nullComposite;
  }

  /**
   * Browse class sources.
   */
  private void browseJavaSource()
  {
    Collection<? extends IStructureSource> sources = context.getStructureSources(dataControlType);
    // With no candidate sources a warning is shown instead of an empty chooser.
    if (sources.isEmpty())
    {
      MessageDialog.openWarning(getShell(), Messages.dcSourcePageNoSourceTitle,
                                Messages.dcSourcePageNoSourceText);
    }
    else
    {
      List<IStructureSource> list = new ArrayList<IStructureSource>(sources);
      // The sources are sorted so the dialog lists them in a stable order rather than in the order
      // the set returned them.
      Collections.sort(list, DTRTUtil.COMPARATOR);
      // Use an ElementListSelectionDialog to browse to the class to use
      ElementListSelectionDialog dialog =
        new ElementListSelectionDialog(getShell(), new DescribableLabelProvider());
      dialog.setMultipleSelection(false);
      dialog.setTitle(Messages.selectSourceDialogTitle);
      dialog.setMessage(Messages.selectSourceDialogMessage);
      dialog.setValidator(new ISelectionStatusValidator()
      {

        @Override
        public IStatus validate(Object[] selection)
        {
          // The dialog allows only one selection, but the validator still checks the count and
          // type; anything else gives an ERROR status, so the selection cannot be confirmed.
          if (selection != null && selection.length == 1 &&
              selection[0] instanceof IStructureSource)
          {
            IResource resource =
              DTRTObjectUtil.getResource(((IStructureSource)selection[0]));
            if (resource != null)
            {
              // On success the status message is the resource's workspace path, which the dialog
              // shows on the status line.
              return new Status(IStatus.OK, "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                             resource.getFullPath().toString());
            }
          }
          return new Status(IStatus.ERROR,
                            "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                            ""); //$NON-NLS-1$
        } // validate(...)
      } // new ISelectionStatusValidator()
      );

      dialog.setStatusLineAboveButtons(true);
      dialog.setElements(list.toArray());
      DTRTUIUtil.centerDialog(getShell(), dialog, -1, -1);
      dialog.open();
      Object[] result = dialog.getResult();
      // getResult is null when the dialog is cancelled, so the current selection stays as it was.
      if (result != null)
      {
        assert result.length == 1;
        IStructureSource source = (IStructureSource)result[0];
        // The viewer shows the new source before the id is computed; if computeDataControlId
        // throws, the viewer keeps showing it while the map and listeners keep the old selection.
        javaSourceViewer.setInput(source);
        try
        {
          IStructureSourceSelection selection =
            new StructuredSourceSelection(source, computeDataControlId(source));
          map.put(javaSourceViewerComposite, selection);
          notifyListeners(selection);
        }
        catch (Exception exc)
        {
          UIExceptionHandler.DEFAULT.handleException(exc);
        }
      } // if result
    }
  }

  /**
   * Browse web service sources.
   */
  private void browseWebService()
  {
    // Use the WSDL selection dialog
    WsdlSelectionDialog dialog =
      new WsdlSelectionDialog(getShell(), context, dataControlType,
                     (IStructureSource)webServiceViewer.getInput(),
                     new WsdlModelValidator());
    DTRTUIUtil.centerDialog(getShell(), dialog, -1, -1);
    if (dialog.open() == Dialog.OK)
    {
      final IStructureSource source = dialog.getSource();
      if (source != null)
      {
        // A one-element array lets the anonymous runnable pass the computed id back, because
        // captured locals must be final.
        final String[] dataControlId = new String[1];
        DTRTUIUtil.runWithProgressMonitorDialog(getShell(), true, true,
                                            new IRunnableWithProgress()
        {
          @Override
          public void run(IProgressMonitor monitor)
            throws InvocationTargetException, InterruptedException
          {
            try
            {
              dataControlId[0] = computeDataControlId(source);
            }
            catch (Exception exc)
            {
              throw new InvocationTargetException(exc);
            }
          }
        });

        // The id stays null if the runnable failed or was cancelled; in that case nothing changes,
        // neither the map, the viewer nor the listeners.
        if (dataControlId[0] != null)
        {
          IStructureSourceSelection selection =
            new StructuredSourceSelection(source, dataControlId[0]);
          map.put(webServiceViewerComposite, selection);
          webServiceViewer.setInput(source);
          notifyListeners(selection);
        }
      } // if (source != null)
    }
    // The WSDL dialog is disposed on every path, whether it was confirmed or cancelled.
    dialog.dispose();
  }

  /**
   * Compute a data control id based on the specified structure source.
   * @param source the source
   * @return the id
   */
  private String computeDataControlId(final IStructureSource source)
    throws CoreException
  {
    // The id depends on dataControlType, so it must be set by getViewerComposite before either
    // browse action runs.
    return context.computeUniqueDataControlId(dataControlType, source);
  }

  /**
   * Return the shell.
   * @return the shell
   */
  private Shell getShell()
  {
    // The shell is taken from the first composite created; all of them share a parent, so they
    // share a shell. It is null before any viewer composite exists.
    return javaSourceViewerComposite != null ?
      javaSourceViewerComposite.getShell() :
      webServiceViewerComposite != null ?
        webServiceViewerComposite.getShell() :
        nullComposite != null ? nullComposite.getShell() : null;
  }

  /**
   * Notify all listeners that the specified selection has been made.
   * @param selection the selection
   */
  private void notifyListeners(IStructureSourceSelection selection)
  {
    // CopyOnWriteArrayList lets a listener add or remove listeners while the loop is running,
    // without a ConcurrentModificationException.
    for (IStructureSourceSelectionListener listener : listeners)
    {
      listener.handleStructuredSourceSelection(selection);
    } // for (IStructureSourceSelectionListener listener : listeners)
  }

  // -----------------------------------------------------------------------
  // Listener management methods
  // -----------------------------------------------------------------------

  /**
   * Add a listener.
   * @param listener the listener
   */
  public void addListener(IStructureSourceSelectionListener listener)
  {
    listeners.add(listener);
  }

  /**
   * Remove a listener.
   * @param listener the listener
   * @return the listener or null if it was not registered.
   */
  public IStructureSourceSelectionListener removeListener(IStructureSourceSelectionListener listener)
  {
    // remove returns true only for a registered listener; if it was added twice, only one
    // registration is removed.
    return listeners.remove(listener) ? listener : null;
  }

  // -----------------------------------------------------------------------
  // Instance variables
  // -----------------------------------------------------------------------

  /**
   * The context.
   */
  private IDataControlContext context;

  /**
   * The type of data control currently selected in the wizard.
   */
  private DataControlType dataControlType;

  /**
   * A map from each composite which allows a source to be chosen,
   * to the selection which has currently been made.
   */
  private Map<Composite, IStructureSourceSelection> map =
    new HashMap<Composite, IStructureSourceSelection>(2);

  /**
   * The list of listeners to be notified when sources are selected.
   */
  private CopyOnWriteArrayList<IStructureSourceSelectionListener> listeners =
    new CopyOnWriteArrayList<IStructureSourceSelectionListener>();

  /**
   * The null composite used if an invalid data control type is selected.
   * In this case no source is chosen.
   */
  private Composite nullComposite;

  /**
   * The web service viewer.
   */
  private DescribableViewer webServiceViewer;

  /**
   * The java source viewer.
   */
  private DescribableViewer javaSourceViewer;

  /**
   * The composite used to select java bean sources.
   */
  private Composite javaSourceViewerComposite;

  /**
   * The composite used to select web services.
   */
  private Composite webServiceViewerComposite;
}
