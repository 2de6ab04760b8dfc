package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;

/**
 * SWT, forms and workbench helpers shared by the editors, wizards and dialogs of the plug-in.
 */
public final class DTRTUIUtil
{
  /**
   * Reflows the managed form when an expandable composite is expanded or collapsed.
   */
  public static class ExpandableCompositeAdapter extends ExpansionAdapter
  {
    /** Expanded state of the sections by title, kept while the workbench runs. */
    private static final java.util.Map<String, Boolean> EXPANDED_STATES = new java.util.concurrent.ConcurrentHashMap<String, Boolean>();

    private IManagedForm managedForm;

    public ExpandableCompositeAdapter(IManagedForm managedForm)
    {
      this.managedForm = managedForm;
    }

    /**
     * Gives a section style the expanded state last chosen by the user for a section with the
     * title; without a remembered state the style is kept.
     *
     * @param title the title of the section
     * @param style the style of the section (ExpandableComposite style bits)
     * @return the style with the EXPANDED bit set or cleared
     */
    public int adjustExpandedState(String title, int style)
    {
      // ConcurrentHashMap rejects null keys, so an untitled section is never looked up. The map is
      // static: sections with the same title share one remembered state across all forms.
      Boolean expanded = title != null ? EXPANDED_STATES.get(title) : null;
      if (expanded == null)
      {
        return style;
      }
      // For example, TWISTIE|EXPANDED with a remembered false gives TWISTIE only.
      return expanded.booleanValue() ? (style | ExpandableComposite.EXPANDED) : (style & ~ExpandableComposite.EXPANDED);
    }

    /**
     * Stops reflowing the form; the remembered states stay for the next sections.
     */
    public void dispose()
    {
      managedForm = null;
    }

    @Override
    public void expansionStateChanged(ExpansionEvent e)
    {
      // Same null key rule as in adjustExpandedState: only titled sections are remembered.
      if (e.widget instanceof ExpandableComposite && ((ExpandableComposite)e.widget).getText() != null)
      {
        EXPANDED_STATES.put(((ExpandableComposite)e.widget).getText(), Boolean.valueOf(e.getState()));
      }
      // After dispose, only the changed section's parent chain is laid out instead of the whole
      // form.
      if (managedForm != null)
      {
        managedForm.reflow(true);
      }
      else if (e.widget instanceof Control)
      {
        controlChanged(((Control)e.widget).getParent());
      }
    }
  }

  /**
   * Opens the href of the activated hyperlink (a URL string or URL) in the workbench browser.
   */
  public static class URLHyperlinkAdapter extends HyperlinkAdapter
  {
    @Override
    public void linkActivated(HyperlinkEvent e)
    {
      Object href = e.getHref();
      if (href == null)
      {
        return;
      }
      try
      {
        // A malformed href string throws here and goes to the handler, like a browser failure.
        URL url = href instanceof URL ? (URL)href : new URL(href.toString());
        PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(url);
      }
      catch (Exception ex)
      {
        UIExceptionHandler.DEFAULT.handleException(ex);
      }
    }
  }

  private DTRTUIUtil()
  {
  }

  public static boolean isNotDisposed(Widget widget)
  {
    return widget != null && !widget.isDisposed();
  }

  private static GridData getGridData(Control control)
  {
    Object layoutData = control.getLayoutData();
    // Existing GridData is reused, so repeated apply calls add up on one object. Layout data of
    // any other kind is replaced.
    GridData gridData = layoutData instanceof GridData ? (GridData)layoutData : new GridData();
    control.setLayoutData(gridData);
    return gridData;
  }

  /**
   * Makes the control fill its cell and take the extra horizontal space; returns its grid data.
   */
  public static GridData applyGrabHorizontallyGridData(Control control)
  {
    GridData gridData = getGridData(control);
    gridData.horizontalAlignment = SWT.FILL;
    gridData.grabExcessHorizontalSpace = true;
    return gridData;
  }

  /**
   * Makes the control fill its cell and take the extra vertical space; returns its grid data.
   */
  public static GridData applyGrabVerticalGridData(Control control)
  {
    GridData gridData = getGridData(control);
    gridData.verticalAlignment = SWT.FILL;
    gridData.grabExcessVerticalSpace = true;
    return gridData;
  }

  /**
   * Makes the control fill its cell and take the extra space in both directions; returns its grid
   * data.
   */
  public static GridData applyGrabAllGridData(Control control)
  {
    // Both calls change the same GridData, because getGridData reuses what the first call set.
    applyGrabHorizontallyGridData(control);
    return applyGrabVerticalGridData(control);
  }

  public static Color getSectionLabelColor(FormToolkit toolkit)
  {
    return toolkit.getColors().getColor(IFormColors.TITLE);
  }

  /**
   * Creates the label of an editor row, in the section label color.
   */
  public static Label createSectionLabel(FormToolkit toolkit, Composite parent, String text)
  {
    Label label = toolkit.createLabel(parent, text, SWT.NONE);
    label.setForeground(getSectionLabelColor(toolkit));
    label.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
    return label;
  }

  public static Text createText(FormToolkit toolkit, Composite parent, int style)
  {
    Text text = toolkit.createText(parent, "", style | SWT.BORDER); //$NON-NLS-1$
    applyGrabHorizontallyGridData(text);
    return text;
  }

  /**
   * Creates a row made of a section label and a text.
   */
  public static Text createTextRow(FormToolkit toolkit, Composite parent, String label, int style)
  {
    createSectionLabel(toolkit, parent, label);
    Text text = createText(toolkit, parent, style);
    if ((style & SWT.MULTI) != 0)
    {
      GridData gridData = applyGrabHorizontallyGridData(text);
      // Four lines high. The call returns the GridData already applied by createText.
      gridData.heightHint = 4 * text.getLineHeight();
    }
    return text;
  }

  /**
   * Creates a row made of a section label and a text, both showing the tool tip text.
   */
  public static Text createTextRow(FormToolkit toolkit, Composite parent, String label, String toolTipText, int style)
  {
    Label sectionLabel = createSectionLabel(toolkit, parent, label);
    sectionLabel.setToolTipText(toolTipText);
    Text text = createText(toolkit, parent, style);
    text.setToolTipText(toolTipText);
    if ((style & SWT.MULTI) != 0)
    {
      applyGrabHorizontallyGridData(text).heightHint = 4 * text.getLineHeight();
    }
    return text;
  }

  public static ComboViewer createComboViewer(FormToolkit toolkit, Composite parent, int style)
  {
    // A flat combo has no border of its own; paintBordersFor makes the toolkit draw one in the
    // parent.
    CCombo combo = new CCombo(parent, style | SWT.FLAT);
    toolkit.adapt(combo);
    toolkit.paintBordersFor(parent);
    applyGrabHorizontallyGridData(combo);
    return new ComboViewer(combo);
  }

  /**
   * Creates an empty row spanning the given number of columns.
   */
  public static Label createRowSeparator(FormToolkit toolkit, Composite parent, int horizontalSpan)
  {
    // A label with no text, used only as a spacer 4 pixels high.
    Label label = toolkit.createLabel(parent, null);
    GridData gridData = applyGrabHorizontallyGridData(label);
    gridData.horizontalSpan = horizontalSpan;
    gridData.heightHint = 4;
    return label;
  }

  /**
   * Creates a separator line between action hyperlinks.
   */
  public static Label createActionSeparator(FormToolkit toolkit, Composite parent, boolean horizontal)
  {
    Label separator = toolkit.createSeparator(parent, horizontal ? SWT.HORIZONTAL : SWT.VERTICAL);
    // A horizontal line fills and grabs the width. A vertical one is centered and fills the
    // height. Each gets a 16 pixel minimum along its length.
    GridData gridData = new GridData(horizontal ? SWT.FILL : SWT.CENTER, horizontal ? SWT.CENTER : SWT.FILL, horizontal, false);
    if (horizontal)
    {
      gridData.widthHint = 16;
    }
    else
    {
      gridData.heightHint = 16;
    }
    separator.setLayoutData(gridData);
    return separator;
  }

  /**
   * Creates an image hyperlink showing a viewer action; activating it is left to the caller.
   */
  public static ImageHyperlink createImageHyperlink(FormToolkit toolkit, Composite parent, DTRTViewer.IViewerAction action)
  {
    ImageHyperlink hyperlink = toolkit.createImageHyperlink(parent, SWT.CENTER);
    if (action.getImageData() != null)
    {
      hyperlink.setImage(getImage(action.getImageData()));
    }
    hyperlink.setToolTipText(action.getToolTipText());
    return hyperlink;
  }

  public static ExpandableCompositeAdapter getExpandableCompositeAdapter(IManagedForm managedForm)
  {
    return new ExpandableCompositeAdapter(managedForm);
  }

  public static ExpandableComposite createSectionExpandableComposite(FormToolkit toolkit, Composite parent, String text,
                                                                     ExpandableCompositeAdapter expandableCompositeAdapter)
  {
    // Expanded by default. The caller can apply adjustExpandedState to pass a remembered state
    // through the other overload.
    return createSectionExpandableComposite(toolkit, parent, ExpandableComposite.TWISTIE | ExpandableComposite.EXPANDED, text,
                                            expandableCompositeAdapter);
  }

  /**
   * Creates an expandable section whose client is a two column composite.
   */
  public static ExpandableComposite createSectionExpandableComposite(FormToolkit toolkit, Composite parent, int style, String text,
                                                                     ExpandableCompositeAdapter expandableCompositeAdapter)
  {
    ExpandableComposite expandableComposite = toolkit.createExpandableComposite(parent, style);
    expandableComposite.setText(text);
    expandableComposite.setTitleBarForeground(getSectionLabelColor(toolkit));
    Composite client = toolkit.createComposite(expandableComposite);
    GridLayout layout = new GridLayout(2, false);
    layout.marginWidth = 0;
    layout.horizontalSpacing = 10;
    client.setLayout(layout);
    expandableComposite.setClient(client);
    if (expandableCompositeAdapter != null)
    {
      // Without an adapter, expanding neither reflows the form nor remembers the state.
      expandableComposite.addExpansionListener(expandableCompositeAdapter);
    }
    return expandableComposite;
  }

  /**
   * Lays the composite out again after its children changed, and reflows the scrolled form that
   * contains it.
   */
  public static void controlChanged(Composite composite)
  {
    if (!isNotDisposed(composite))
    {
      return;
    }
    composite.layout(true, true);
    // Ancestors are laid out up to the first ScrolledForm, which is reflowed instead. Without one,
    // the walk reaches the shell.
    for (Composite parent = composite.getParent(); parent != null; parent = parent.getParent())
    {
      if (parent instanceof ScrolledForm)
      {
        ((ScrolledForm)parent).reflow(true);
        break;
      }
      parent.layout(true);
    }
  }

  /**
   * Disposes the children of the composite; returns how many there were.
   */
  public static int disposeChildren(Composite composite)
  {
    // getChildren returns a new array, so disposing while iterating skips nothing. The count is
    // taken before disposal.
    Control[] children = composite.getChildren();
    for (Control child : children)
    {
      child.dispose();
    }
    return children.length;
  }

  /**
   * Check buttons of a form show no focus line; a focus listener redraws the button so the focus
   * can be seen.
   */
  public static void adjustCheckButtonForFocus(final Button button)
  {
    // The redraws paint or erase the focus rectangle drawn by the paint listener.
    button.addListener(SWT.FocusIn, e -> button.redraw());
    button.addListener(SWT.FocusOut, e -> button.redraw());
    button.addListener(SWT.Paint, e -> {
      if (button.isFocusControl())
      {
        Rectangle bounds = button.getBounds();
        // Paint coordinates are relative to the button, hence the origin at 0,0.
        e.gc.drawFocus(0, 0, bounds.width, bounds.height);
      }
    });
  }

  /**
   * Adds the action to the tool bar as a tool item.
   */
  public static void renderAction(ToolBar toolBar, IAction action)
  {
    // An index of -1 appends the item at the end of the tool bar.
    new ActionContributionItem(action).fill(toolBar, -1);
  }

  public static Object getFirstElement(ISelection selection)
  {
    return selection instanceof IStructuredSelection ? ((IStructuredSelection)selection).getFirstElement() : null;
  }

  public static List<?> getElements(ISelection selection)
  {
    // A non-structured or null selection gives an immutable empty list.
    return selection instanceof IStructuredSelection ? ((IStructuredSelection)selection).toList() : Collections.emptyList();
  }

  public static Image getImage(ImageManager.IImageData imageData)
  {
    Object image = imageData != null ? ImageManager.getInstance().getImage(imageData) : null;
    // ImageManager answers either an Image or a URL. A URL is registered once under the image key,
    // and the registry creates and owns the image, so callers must not dispose it.
    if (image instanceof URL)
    {
      // the manager without user interface answers where the image is; it is read once and kept
      if (JFaceResources.getImageRegistry().getDescriptor(imageData.getKey()) == null)
        JFaceResources.getImageRegistry().put(imageData.getKey(), ImageDescriptor.createFromURL((URL)image));
      return JFaceResources.getImageRegistry().get(imageData.getKey());
    }
    return (Image)image;
  }

  public static ImageDescriptor getImageDescriptor(ImageManager.IImageData imageData)
  {
    Image image = getImage(imageData);
    return image != null ? ImageDescriptor.createFromImage(image) : null;
  }

  /**
   * The display UI runnables are executed on: the workbench display, or the current/default one
   * outside the workbench.
   */
  public static Display getDisplayForRunnableExecution()
  {
    if (PlatformUI.isWorkbenchRunning())
    {
      return PlatformUI.getWorkbench().getDisplay();
    }
    // Display.getCurrent is null outside a UI thread, hence the default display.
    Display display = Display.getCurrent();
    return display != null ? display : Display.getDefault();
  }

  /**
   * The shell of the active workbench window, or the active shell of the display.
   */
  public static Shell getPlatformShell()
  {
    if (PlatformUI.isWorkbenchRunning())
    {
      IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
      if (window != null)
      {
        return window.getShell();
      }
    }
    // Can be null when no shell of the display is active.
    return getDisplayForRunnableExecution().getActiveShell();
  }

  /**
   * Centers the window over the shell, keeping its preferred size.
   */
  public static void centerDialog(Shell shell, Window window)
  {
    centerDialog(shell, window, -1, -1);
  }

  /**
   * Centers the window over the shell with the given size; -1 keeps the preferred width or height.
   */
  public static void centerDialog(final Shell shell, Window window, final int width, final int height)
  {
    // The shell exists only after create(); a later open() reuses it instead of creating it again.
    window.create();
    Shell dialogShell = window.getShell();
    Point size = dialogShell.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
    // Only a positive size is used, so 0 and -1 both keep the preferred size.
    size.x = width > 0 ? width : size.x;
    size.y = height > 0 ? height : size.y;
    // With no usable parent shell, the dialog is centered on the primary monitor.
    Rectangle parentBounds = shell != null && !shell.isDisposed() ? shell.getBounds() : dialogShell.getDisplay().getPrimaryMonitor().getBounds();
    // A parent at x=100 with width 800 and a dialog 400 wide gives x = 100 + (800 - 400) / 2 =
    // 300. A dialog larger than the parent starts left of or above it.
    dialogShell.setBounds(parentBounds.x + (parentBounds.width - size.x) / 2, parentBounds.y + (parentBounds.height - size.y) / 2, size.x, size.y);
  }

  public static WizardDialog createCenteredWizardDialog(Shell shell, int width, int height, IWizard wizard)
  {
    WizardDialog dialog = new WizardDialog(shell, wizard);
    centerDialog(shell, dialog, width, height);
    return dialog;
  }

  /**
   * Runs the runnable in a progress monitor dialog; failures are reported to the user.
   */
  public static boolean runWithProgressMonitorDialog(Shell shell, boolean fork, boolean cancelable, IRunnableWithProgress runnable)
  {
    try
    {
      new ProgressMonitorDialog(shell).run(fork, cancelable, runnable);
      return true;
    }
    catch (InvocationTargetException e)
    {
      // The cause is reported instead of the wrapper. A cause that is not an Exception is reported
      // wrapped.
      UIExceptionHandler.DEFAULT.setShell(shell).handleException(e.getCause() instanceof Exception ? (Exception)e.getCause() : e);
    }
    catch (InterruptedException e)
    {
      // Cancelled by the user.
    }
    // False both when the runnable failed and when it was cancelled.
    return false;
  }

  /**
   * Executes the command set on the context in a progress monitor dialog, without forking and
   * without cancel button. Returns true when the command was executed.
   */
  public static boolean executeWithProgressMonitorDialog(Shell shell, ICommandStack context)
  {
    return executeWithProgressMonitorDialog(shell, context, false, false);
  }

  public static boolean executeWithProgressMonitorDialog(Shell shell, final ICommandStack context, boolean fork, boolean cancelable)
  {
    // Checked before the dialog opens, so a command that cannot run shows no progress dialog.
    if (!canExecute(shell, context))
    {
      return false;
    }
    return runWithProgressMonitorDialog(shell, fork, cancelable, new IRunnableWithProgress()
    {
      @Override
      public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
      {
        try
        {
          context.execute(monitor);
        }
        catch (InterruptedException e)
        {
          // Rethrown as is, so the dialog treats it as a cancel. Any other failure is wrapped and
          // reported with its cause.
          throw e;
        }
        catch (Exception e)
        {
          throw new InvocationTargetException(e);
        }
      }
    });
  }

  /**
   * Executes the command set on the context in the UI thread; returns true when it was executed.
   */
  public static boolean executeWithoutProgressMonitorDialog(Shell shell, ICommandStack context, IProgressMonitor monitor)
  {
    if (!canExecute(shell, context))
    {
      return false;
    }
    try
    {
      // A null monitor is replaced, so the command always receives one.
      context.execute(monitor != null ? monitor : new NullProgressMonitor());
      return true;
    }
    catch (InterruptedException e)
    {
      // An interruption is taken as a cancel and is not reported.
      return false;
    }
    catch (Exception e)
    {
      UIExceptionHandler.DEFAULT.setShell(shell).handleException(e);
      return false;
    }
  }

  private static boolean canExecute(Shell shell, ICommandStack context)
  {
    IStatus status = context.canExecute();
    if (DTRTUtil.canPerformOperation(status))
    {
      return true;
    }
    // Only an error status is shown to the user. A null status or one of lower severity refuses
    // quietly.
    if (status != null && status.getSeverity() == IStatus.ERROR)
    {
      ErrorDialog.openError(shell, null, null, status);
    }
    return false;
  }

  private static IWorkbenchPage getActivePage()
  {
    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    return window != null ? window.getActivePage() : null;
  }

  public static IEditorPart openEditor(IFile file) throws PartInitException
  {
    IWorkbenchPage page = getActivePage();
    // Null when there is no active window or page.
    return page != null ? IDE.openEditor(page, file) : null;
  }

  /**
   * Opens the file in the editor with the id (the default editor when null) and selects the
   * selection in it when the editor has a selection provider.
   */
  public static IEditorPart openEditor(IFile file, String editorId, ISelection selection) throws PartInitException
  {
    IWorkbenchPage page = getActivePage();
    if (page == null)
    {
      return null;
    }
    if (editorId == null)
    {
      IEditorDescriptor descriptor = IDE.getDefaultEditor(file);
      editorId = descriptor != null ? descriptor.getId() : IDE.getEditorDescriptor(file, true, true).getId();
    }
    IEditorPart editor = page.openEditor(new FileEditorInput(file), editorId);
    // The selection is applied only when the editor has a selection provider; otherwise it is
    // ignored.
    if (editor != null && selection != null && editor.getSite().getSelectionProvider() != null)
    {
      editor.getSite().getSelectionProvider().setSelection(selection);
    }
    return editor;
  }

  public static IEditorPart openEditor(IFileMarker fileMarker) throws PartInitException
  {
    return fileMarker != null && fileMarker.getFile() != null ? openEditor(fileMarker.getFile()) : null;
  }

  public static void openView(String viewId)
  {
    IWorkbenchPage page = getActivePage();
    if (page != null)
    {
      try
      {
        page.showView(viewId);
      }
      catch (PartInitException e)
      {
        UIExceptionHandler.DEFAULT.handleException(e);
      }
    }
  }

  /**
   * Copies the resources into the container; the user is asked about resources that already exist
   * there. Returns the copies. All callers ask for the overwrite query, which the copy operation
   * always makes.
   */
  public static List<? extends IResource> copyResources(Shell shell, List<? extends IResource> resources, IContainer container,
                                                        boolean queryOverwrite)
  {
    if (resources == null || resources.isEmpty())
    {
      // An empty immutable list.
      return Collections.<IResource>emptyList();
    }
    // The operation asks the user about existing resources and may answer null, which gives an
    // empty list.
    IResource[] copies = new CopyFilesAndFoldersOperation(shell).copyResources(resources.toArray(new IResource[resources.size()]), container);
    List<IResource> result = new ArrayList<IResource>();
    if (copies != null)
    {
      Collections.addAll(result, copies);
    }
    return result;
  }

  /**
   * Copies the files of the file system into the container, asking the user about existing
   * resources; returns the resources created.
   */
  /**
   * Copies the files into the container, asking before an existing file is overwritten when
   * queryOverwrite is set.
   *
   * @throws InterruptedException if no file was copied: the user cancelled
   */
  public static List<? extends IResource> copyFiles(Shell shell, List<? extends File> files, IContainer container, boolean queryOverwrite)
    throws InterruptedException
  {
    List<IResource> result = new ArrayList<IResource>();
    if (files == null || files.isEmpty())
    {
      return result;
    }
    List<String> paths = new ArrayList<String>();
    java.util.Map<String, Long> stamps = new java.util.HashMap<String, Long>();
    for (File file : files)
    {
      // Without queryOverwrite, files that already exist are left out and never copied. With it,
      // all files are passed and the operation asks.
      if (queryOverwrite || !container.getFile(new Path(file.getName())).exists())
      {
        paths.add(file.getAbsolutePath());
        IResource existing = container.findMember(new Path(file.getName()));
        // Stamps are taken before the copy; NULL_STAMP marks a file that does not exist yet. After
        // the copy, a new file has a real stamp, and an overwritten one a changed stamp. A
        // declined overwrite keeps the old stamp.
        stamps.put(file.getName(), Long.valueOf(existing != null ? existing.getModificationStamp() : IResource.NULL_STAMP));
      }
    }
    new CopyFilesAndFoldersOperation(shell).copyFiles(paths.toArray(new String[paths.size()]), container);
    for (File file : files)
    {
      // Files left out above have no recorded stamp and are never in the result.
      IResource target = container.findMember(new Path(file.getName()));
      Long stamp = stamps.get(file.getName());
      if (target != null && stamp != null && target.getModificationStamp() != stamp.longValue())
      {
        result.add(target);
      }
    }
    // Also thrown when queryOverwrite is false and every file already existed.
    if (result.isEmpty())
    {
      // the user cancelled the copy, or declined every overwrite
      throw new InterruptedException();
    }
    return result;
  }
}
