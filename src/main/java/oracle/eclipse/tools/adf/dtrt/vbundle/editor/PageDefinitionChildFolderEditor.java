/*
 * Shows a page definition folder of bindings or executables as a summary of its children, counting
 * how many are valid and how many are used. addControls builds a SummarySectionViewer that gets
 * its rows by calling back into computeSummary through the ISummaryProvider interface. The viewer
 * passes selections of model objects on to this editor's selection listeners, and executables
 * folders also get an ordering editor below it. The viewer and the ordering editor exist only
 * after addControls has run, so dispose and refresh check them for null first.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.SummarySectionViewer;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionChildFolder;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor for a {@link PageDefinitionChildFolder} of bindings or executables.
 */
@SuppressWarnings("rawtypes")
final class PageDefinitionChildFolderEditor extends BasicObjectEditor implements SummarySectionViewer.ISummaryProvider {
  /**
   * Page definition context handed to the ordering editor; it is cleared on dispose.
   */
  private IPageDefinitionContext context;
  private SummarySectionViewer viewer;
  /**
   * Created only for executables folders, so it stays null for bindings folders.
   */
  private ExecutablesOrderingEditor executablesOrderingEditor;

  public PageDefinitionChildFolderEditor(final IPageDefinitionContext pageDefinitionContext, final PageDefinitionChildFolder object) {
    super(object, false);
    this.context = pageDefinitionContext;
  }

  /**
   * True only for the bindings and executables folder types; every other folder type yields false.
   */
  public static boolean appliesTo(final IObject object) {
    final PageDefinitionChildFolder.FolderType ft = PageDefinitionChildFolder.FolderType.getFolderType(object);
    return ft == PageDefinitionChildFolder.FolderType.BINDINGS
        || ft == PageDefinitionChildFolder.FolderType.EXECUTABLES;
  }

  @Override
  public void dispose() {
    this.context = null;
    // Both children are still null if addControls never ran, hence the checks; they are disposed
    // before the superclass so its teardown runs last.
    if (this.viewer != null) {
      this.viewer.dispose();
      this.viewer = null;
    }

    if (this.executablesOrderingEditor != null) {
      this.executablesOrderingEditor.dispose();
      this.executablesOrderingEditor = null;
    }
    super.dispose();
  }

  @Override
  protected void addControls(final IManagedForm managedForm, final FormToolkit toolkit, final Composite parent) {
    // The editor itself is the summary provider, so the viewer obtains its content by calling
    // computeSummary on this object.
    this.viewer = new SummarySectionViewer(this);
    this.viewer.setInput(getObject());
    this.viewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(final SelectionChangedEvent event) {
        final ISelection selection = event.getSelection();
        // Only selections whose first element is a model object are passed on; any other selection
        // is dropped here.
        if (DTRTUIUtil.getFirstElement(selection) instanceof IObject) {
          notifyObjectSelectionListeners(selection);
        }
      }
    });
    // Spanning two columns lets the summary take the full width of the parent's grid.
    DTRTUIUtil.applyGrabHorizontallyGridData(this.viewer.createContents(managedForm, toolkit, parent)).horizontalSpan = 2;
    // The ordering editor is created in the same parent after the summary, so it is laid out
    // beneath it.
    if (isExecutables()) {
      final PageDefinitionChildFolder folder = (PageDefinitionChildFolder)getObject();
      this.executablesOrderingEditor =
          new ExecutablesOrderingEditor(this.context, folder, managedForm, toolkit, parent);
    }
  }

  private boolean isExecutables() {
    final PageDefinitionChildFolder.FolderType ft = PageDefinitionChildFolder.FolderType.getFolderType(getObject());
    return ft == PageDefinitionChildFolder.FolderType.EXECUTABLES;
  }

  /**
   * The input argument is ignored and the summary is always built from this editor's own folder.
   * Without a client there is no validation or usage data, so null is returned. Any folder type
   * other than bindings falls through to the executable summary.
   */
  public SummarySectionViewer.ISummary computeSummary(final Object input) {
    final PageDefinitionChildFolder folder = ((PageDefinitionChildFolder)getObject());
    if (getClient() == null) {
      return null;
    }
    return folder.getFolderType() == PageDefinitionChildFolder.FolderType.BINDINGS
                ? computeBindingSummary(folder.getChildren())
                : computeExecutableSummary(folder.getChildren());
  }

  /**
   * Computes a summary of the binding list
   * 
   * @param children child list
   * @return the summary
   */
  private SummarySectionViewer.ISummary computeBindingSummary(final List<? extends IPageDefinitionChild> children) {
    int validCounter = 0;
    int usedCounter = 0;
    final SummarySectionViewer.Summary summary = new SummarySectionViewer.Summary();

    for (final IPageDefinitionChild child : children) {
      IStatus status = getClient().getValidationStatus(child);
      // For bindings the used flag comes from the client, whereas executables ask the child for
      // its own usages.
      final boolean used = getClient().isUsed(child);
      // A missing validation status counts as OK, so a child the client has not validated is
      // reported as valid.
      if (status == null) {
        status = Status.OK_STATUS;
      }
      if (status.isOK()) {
        validCounter++;
      }
      if (used) {
        usedCounter++;
      }
      summary.add(child, status, used);
    }

    // A count of exactly one gets the singular message; zero and every larger count use the plural
    // pattern with the number bound in.
    summary.setValidObjectsMessage(
      validCounter == 1 ? Messages.oneBindingValid
                    : NLS.bind(Messages.bindingsValid, Integer.valueOf(validCounter)));
    // The counter is reused as the invalid count: with 5 children and 3 valid, the messages are
    // built from 3 and then from 2.
    validCounter = children.size() - validCounter;
    summary.setNotValidObjectsMessage((validCounter == 1)
                                          ? Messages.oneBindingNotValid
                                          : NLS.bind(Messages.bindingsNotValid,
                                                    Integer.valueOf(validCounter)));
    summary.setUsedObjectsMessage(
      (usedCounter == 1) ? Messages.oneBindingUsed
                    : NLS.bind(Messages.bindingsUsed, Integer.valueOf(usedCounter)));
    // Same reuse for usage: 4 children with 1 used gives the singular used message and then the
    // plural not-used message for 3.
    usedCounter = children.size() - usedCounter;
    summary.setNotUsedObjectsMessage((usedCounter == 1)
                                          ? Messages.oneBindingNotUsed
                                          : NLS.bind(Messages.bindingsNotUsed,
                                                    Integer.valueOf(usedCounter)));
    return summary;
  }

  /**
   * Computes a summary of the executable list
   * 
   * @param children child list
   * @return the summary
   */
  private SummarySectionViewer.ISummary computeExecutableSummary(final List<? extends IPageDefinitionChild> children) {
    int validCounter = 0;
    int usedCounter = 0;
    final SummarySectionViewer.Summary summary = new SummarySectionViewer.Summary();

    for (final IPageDefinitionChild child : children) {
      IStatus status = getClient().getValidationStatus(child);
      // An executable counts as used when its own usage collection is non-empty; the client is not
      // consulted for this.
      final boolean used = !child.collectUsage().isEmpty();
      // As for bindings, a null status is treated as OK.
      if (status == null) {
        status = Status.OK_STATUS;
      }
      if (status.isOK()) {
        validCounter++;
      }
      if (used) {
        usedCounter++;
      }
      summary.add(child, status, used);
    }

    summary.setValidObjectsMessage(
      validCounter == 1 ? Messages.oneExecutableValid
                    : NLS.bind(Messages.executablesValid, Integer.valueOf(validCounter)));
    // Reused as the invalid count, as in the binding summary.
    validCounter = children.size() - validCounter;
    summary.setNotValidObjectsMessage((validCounter == 1)
                                          ? Messages.oneExecutableNotValid
                                          : NLS.bind(Messages.executablesNotValid,
                                                    Integer.valueOf(validCounter)));
    summary.setUsedObjectsMessage(
      (usedCounter == 1) ? Messages.oneExecutableUsed
                    : NLS.bind(Messages.executablesUsed, Integer.valueOf(usedCounter)));
    usedCounter = children.size() - usedCounter;
    summary.setNotUsedObjectsMessage((usedCounter == 1)
                                          ? Messages.oneExecutableNotUsed
                                          : NLS.bind(Messages.executablesNotUsed,
                                                    Integer.valueOf(usedCounter)));
    return summary;
  }

  @Override
  public void refresh() {
    // The viewer exists only after addControls, so a refresh before that does nothing.
    if (this.viewer != null) {
      this.viewer.refresh();
    }
  }

  /**
   * Because this returns true unconditionally, callers that check staleness never see the content
   * as up to date.
   */
  public boolean isStale() {
    // always reported as stale
    return true;
  }
}
