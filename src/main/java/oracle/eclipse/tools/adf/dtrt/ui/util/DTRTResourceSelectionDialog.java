package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Tree of the resources under a container, to pick one or more of them. Folders are shown to
 * navigate; the resources of the types given to the constructor can be selected when
 * {@link #doSelect(IResource)} accepts them and they are not among the invalid files. Derived
 * resources are hidden unless the user shows them.
 */
public class DTRTResourceSelectionDialog extends ElementTreeSelectionDialog
{
  private static final String ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23"; //$NON-NLS-1$

  private final int resourceTypes;
  private Set<IFile> invalidFiles = Collections.emptySet();
  private boolean showDerived;
  private boolean allowUserToToggleDerived = true;

  /**
   * @param root the container whose content is shown
   * @param resourceTypes the types of the resources that can be selected, a mask of
   *          {@link IResource#FILE}, {@link IResource#FOLDER} and {@link IResource#PROJECT}
   */
  public DTRTResourceSelectionDialog(Shell parent, IContainer root, int resourceTypes)
  {
    super(parent, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
    this.resourceTypes = resourceTypes;
    setInput(root);
    // Single selection only, though the validator below still checks every element it is given.
    setAllowMultiple(false);
    addFilter(new ViewerFilter()
    {
      @Override
      public boolean select(Viewer viewer, Object parentElement, Object element)
      {
        // Elements that are not resources are never shown.
        if (!(element instanceof IResource))
        {
          return false;
        }
        IResource resource = (IResource)element;
        // A derived folder is hidden with all its content, because the viewer never reaches
        // children of a filtered container.
        if (!showDerived && resource.isDerived())
        {
          return false;
        }
        // Containers stay visible for navigation even when their type is not selectable. Files of
        // other types are hidden.
        return (resource instanceof IContainer) || isSelectableType(resource);
      }
    });
    setValidator(new ISelectionStatusValidator()
    {
      public IStatus validate(Object[] selection)
      {
        // An error status keeps OK disabled, so an empty selection cannot be confirmed.
        if (selection == null || selection.length == 0)
        {
          return DTRTUtil.createErrorStatus(""); //$NON-NLS-1$
        }
        for (Object element : selection)
        {
          if (!isSelectable(element))
          {
            return DTRTUtil.createErrorStatus(""); //$NON-NLS-1$
          }
        }
        return new Status(IStatus.OK, ID, ""); //$NON-NLS-1$
      }
    });
  }

  /**
   * Files shown but that cannot be selected, for example because they are already used.
   */
  public void setInvalidFiles(IFile[] files)
  {
    // The array is copied, so later changes to the caller's array have no effect. Null clears the
    // set.
    invalidFiles = (files != null) ? new HashSet<IFile>(Arrays.asList(files)) : Collections.<IFile>emptySet();
  }

  /**
   * Whether a check box lets the user show the derived resources.
   */
  public void setAllowUserToToggleDerived(boolean allowUserToToggleDerived)
  {
    // Read only in createDialogArea, so this has to be called before the dialog is opened.
    this.allowUserToToggleDerived = allowUserToToggleDerived;
  }

  /**
   * Subclasses refuse resources that cannot be used; every resource of the selectable types is
   * accepted by default.
   */
  protected boolean doSelect(IResource resource)
  {
    return true;
  }

  private boolean isSelectableType(IResource resource)
  {
    // Mask test. With resourceTypes FILE|FOLDER (1|2 = 3), a project (4) gives 3 & 4 = 0 and is
    // refused. A mask of 0 refuses everything.
    return (resource.getType() & resourceTypes) != 0;
  }

  private boolean isSelectable(Object element)
  {
    if (!(element instanceof IResource))
    {
      return false;
    }
    IResource resource = (IResource)element;
    // The cheap checks run first, so doSelect only ever sees accessible resources of a selectable
    // type that are not in the invalid set.
    if (!resource.isAccessible() || !isSelectableType(resource) || invalidFiles.contains(resource))
    {
      return false;
    }
    return doSelect(resource);
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite composite = (Composite)super.createDialogArea(parent);
    if (allowUserToToggleDerived)
    {
      final Button derivedButton = new Button(composite, SWT.CHECK);
      derivedButton.setText(Messages.showDerivedResources);
      derivedButton.setSelection(showDerived);
      derivedButton.addSelectionListener(new SelectionAdapter()
      {
        @Override
        public void widgetSelected(SelectionEvent e)
        {
          // The filter reads showDerived, so the tree must be refreshed for the change to show.
          showDerived = derivedButton.getSelection();
          if (getTreeViewer() != null)
          {
            getTreeViewer().refresh();
          }
        }
      });
    }
    return composite;
  }

  /**
   * @return true when the container holds at least one file that can be selected
   */
  public static boolean hasSelectableFile(IContainer container) throws CoreException
  {
    // members() throws CoreException for a container that is not accessible. Any file counts,
    // whatever the type mask, derived flag or invalid set, and the search stops at the first one.
    for (IResource member : container.members())
    {
      if (member instanceof IFile || (member instanceof IContainer && hasSelectableFile((IContainer)member)))
      {
        return true;
      }
    }
    return false;
  }
}
