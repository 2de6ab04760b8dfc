package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil.ResolvedLOV;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows the sources an LOV of a structure child resolves to, as a tree of structures, accessors
 * and attributes. On OK, {@link #getSelection()} gives the structure object chosen in the tree.
 */
public class ResolvedLOVDialog extends Dialog
{
    private IStructureObject structureObject;
    private Collection<? extends ResolvedLOV> resolvedLOVs;
    private TreeViewer treeViewer;
    private ISelection selection;

    /**
     * @param parentShell the parent shell
     * @param structureObject the customized structure object whose LOV sources are shown
     * @param resolvedLOVs the sources
     */
    public ResolvedLOVDialog(Shell parentShell, IStructureObject structureObject,
                             Collection<? extends ResolvedLOV> resolvedLOVs)
    {
        super(parentShell);
        this.structureObject = structureObject;
        this.resolvedLOVs = resolvedLOVs;
        // Makes the dialog resizable; the grabbing layout data on the tree lets the tree follow
        // the dialog's size.
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        Composite composite = (Composite) super.createDialogArea(parent);
        treeViewer = new TreeViewer(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        // The tree prefers 350 by 250 pixels and grabs any extra space in both directions.
        GridDataFactory.fillDefaults().grab(true, true).hint(350, 250).applyTo(treeViewer.getControl());
        treeViewer.setLabelProvider(new DescribableLabelProvider());
        treeViewer.setContentProvider(new ResolvedLOVContentProvider());
        treeViewer.setComparator(new DTRTViewerComparator());
        // -1 expands every level; it is set before setInput so the whole tree is open on display.
        treeViewer.setAutoExpandLevel(-1);
        treeViewer.setInput(resolvedLOVs);
        treeViewer.addDoubleClickListener(new IDoubleClickListener()
        {
            public void doubleClick(DoubleClickEvent event)
            {
                // The button is null until the button bar exists. Double-click accepts only when
                // OK is enabled, so it never gets round whatever disabled OK.
                if (getButton(OK) != null && getButton(OK).isEnabled())
                {
                    okPressed();
                }
            }
        });

        // The first source is selected, so OK always has something to give.
        if (!resolvedLOVs.isEmpty())
        {
            // When the first source has no tree element, nothing is preselected.
            Object element = ResolvedLOVContentProvider.toTreeElement(resolvedLOVs.iterator().next());
            if (element != null)
            {
                treeViewer.setSelection(new StructuredSelection(element), true);
            }
        }
        return composite;
    }

    @Override
    protected void okPressed()
    {
        // The tree is read before super.okPressed closes the dialog and disposes its controls.
        IStructuredSelection treeSelection = (IStructuredSelection) treeViewer.getSelection();
        IStructureObject selected = ResolvedLOVContentProvider.getStructureObject(treeSelection.getFirstElement());
        // The selection stays null when the chosen element maps to no structure object.
        selection = selected != null ? new StructuredSelection(selected) : null;
        super.okPressed();
    }

    /**
     * @return the structure object chosen when the dialog was closed with OK, or null
     */
    public ISelection getSelection()
    {
        return selection;
    }

    /**
     * Closes the dialog if it is still open and releases what it holds.
     */
    public void dispose()
    {
        // Closes only a live shell; a dialog that was never opened or is already closed is left
        // alone.
        if (getShell() != null && !getShell().isDisposed())
        {
            close();
        }
        treeViewer = null;
        resolvedLOVs = null;
        structureObject = null;
    }
}
