/*
 * Lets the user choose the LOV's control type and which of the model's available display
 * attributes it shows, in what order. The combo writes the chosen control type straight to the
 * model's LOV. Checking a table row adds it to or removes it from the model's checked display
 * attributes and then calls updateLOV. The up and down buttons reorder the model's
 * available-attribute list itself and reload the table from it. validatePage is public because
 * LOVSourcePage calls it after each source change. Each time the page becomes visible, the table
 * is resynchronized with the model, or the attribute section is hidden when nothing is available.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.ui.wizard.BaseWizardPage;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.LOVControlType;
import oracle.eclipse.tools.common.ui.CommonImages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Page to specify the LOV control type and display attributes
 */
class LOVUIOptionsPage extends BaseWizardPage {

    private LOVWizardModel model;
    private ComboViewer controlTypeViewer;
    /**
     * Holds the attribute label, table and move buttons, and is hidden as a whole when the model
     * offers no display attributes.
     */
    private Composite attributeViewerComposite;
    /**
     * Row order follows the model's available display attributes list, and check marks follow the
     * model's checked display attributes.
     */
    private CheckboxTableViewer attributeViewer;
    private Button upButton;
    private Button downButton;
    

    public LOVUIOptionsPage(LOVWizardModel model) {
        super(LOVUIOptionsPage.class.getName(), Messages.LOVUIOptionsPageTitle, null);

        this.model = model;

        setMessage(Messages.LOVUIOptionsPageMessage);
        // Stays incomplete until validatePage finds the attribute rule met.
        setPageComplete(false);
    }
    

    @Override
    public void dispose() {
        this.model = null;
        this.controlTypeViewer = null;
        this.attributeViewerComposite = null;
        this.attributeViewer = null;
        this.upButton = null;
        this.downButton = null;
        super.dispose();
    }


    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        setControl(composite);
        GridLayoutFactory.fillDefaults().margins(5, 5).numColumns(2).applyTo(composite);
        DTRTUIUtil.applyGrabAllGridData(composite);

        Label label = new Label(composite, SWT.NONE);
        label.setText(Messages.LOVControlTypeLabel);
        this.controlTypeViewer = new ComboViewer(composite, SWT.BORDER | SWT.READ_ONLY);
        DTRTUIUtil.applyGrabHorizontallyGridData(this.controlTypeViewer.getControl());
        this.controlTypeViewer.setContentProvider(ArrayContentProvider.getInstance());
        this.controlTypeViewer.setLabelProvider(new DescribableLabelProvider());
        this.controlTypeViewer.setComparator(new DTRTViewerComparator());
        // The choices are all LOVControlType values, sorted for display. The model's current type
        // is selected before the listener is added, so this initial selection is not written back.
        this.controlTypeViewer.setInput(LOVControlType.values());
        this.controlTypeViewer.setSelection(new StructuredSelection(this.model.getLOV()
                .getControlType()));
        this.controlTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                LOVUIOptionsPage.this.model.getLOV().setControlType(
                        (LOVControlType) selection.getFirstElement());
                // Control type takes no part in validateAttributes, so only the wizard buttons are
                // refreshed, not the page's status.
                getContainer().updateButtons();
            }
        });


        attributeViewerComposite = new Composite(composite, SWT.NONE);
        GridLayoutFactory.fillDefaults().numColumns(2).spacing(5, 3).applyTo(attributeViewerComposite);
        // Spans both columns so the attribute section sits under the control type row at full
        // width.
        DTRTUIUtil.applyGrabAllGridData(attributeViewerComposite).horizontalSpan = 2;

        Label dislayAttributesLabel = new Label(attributeViewerComposite, SWT.NONE);
        dislayAttributesLabel.setText(Messages.LOVDisplayAttributes);
        DTRTUIUtil.applyGrabHorizontallyGridData(dislayAttributesLabel).horizontalSpan = 2;

        this.attributeViewer = CheckboxTableViewer.newCheckList(attributeViewerComposite, SWT.BORDER);
        DTRTUIUtil.applyGrabAllGridData(this.attributeViewer.getControl());
        ColumnViewerToolTipSupport.enableFor(this.attributeViewer);

        this.attributeViewer.setContentProvider(ArrayContentProvider.getInstance());
        this.attributeViewer.setLabelProvider(new DescribableLabelProvider());
        
        final Composite innerComposite = new Composite(attributeViewerComposite, SWT.NONE);
        GridLayoutFactory.fillDefaults().applyTo(innerComposite);
        // The button column grabs vertical space and centres the buttons beside the table.
        GridData innerLayoutData = new GridData(SWT.CENTER, SWT.CENTER, false, true);
        innerComposite.setLayoutData(innerLayoutData);
        
        upButton = new Button(innerComposite, SWT.PUSH);
        GridData upButtonLayoutData = new GridData(SWT.CENTER, SWT.CENTER, false, false);
        upButton.setLayoutData(upButtonLayoutData);
        upButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_MOVE_UP));
        // Both buttons start disabled and are enabled only by enableMoveButtons once a single row
        // is selected.
        upButton.setEnabled(false);
        upButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                moveItem(-1);
            }
        });

        downButton = new Button(innerComposite, SWT.PUSH);
        GridData downButtonLayoutData = new GridData(SWT.CENTER, SWT.CENTER, false, false);
        downButton.setLayoutData(downButtonLayoutData);
        downButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_MOVE_DOWN));
        downButton.setEnabled(false);
        downButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                moveItem(1);
            }
        });
        
        
        
        // The input is the model's own list, which moveItem reorders in place.
        this.attributeViewer.setInput(this.model.getAvailableDisplayAttributes());
        this.attributeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection)event.getSelection();
                enableMoveButtons(selection, LOVUIOptionsPage.this.attributeViewer.getTable().getSelectionIndex());
            }
        });

        this.attributeViewer.addCheckStateListener(new ICheckStateListener() {

            public void checkStateChanged(CheckStateChangedEvent event) {
                // Each element is cast to IStructureChild, so the table must hold only structure
                // children. The model's LOV is rebuilt before validating, so the checked set and
                // the LOV agree.
                IStructureChild structureChild = (IStructureChild) event.getElement();
                if (event.getChecked()) {
                    LOVUIOptionsPage.this.model.getCheckedDisplayAttributes().add(structureChild);
                } else {
                    LOVUIOptionsPage.this.model.getCheckedDisplayAttributes().remove(structureChild);
                }
                LOVUIOptionsPage.this.model.updateLOV();
                validatePage();
            }
        });

        setControl(composite);
    }


    /**
     * Removes the selected element and reinserts it offset places away. For example, with [A, B,
     * C] and B at index 1, an offset of -1 gives [A, C] and then [B, A, C]. The buttons allow only
     * moves that keep current + offset within the list, and the new index is passed on so the
     * buttons follow the moved row.
     */
    private void moveItem(int offset) {
        int current = attributeViewer.getTable().getSelectionIndex();
        IStructureChild structureChild = (IStructureChild)attributeViewer.getElementAt(current);
        this.model.getAvailableDisplayAttributes().remove(structureChild);
        this.model.getAvailableDisplayAttributes().add(current + offset, structureChild);
        this.attributeViewer.setInput(this.model.getAvailableDisplayAttributes());
        enableMoveButtons(new StructuredSelection(structureChild), current + offset);
        this.model.updateLOV();
        getContainer().updateButtons();
    }
    
    
    
    /**
     * Enables the buttons only for exactly one selected row: up needs an index above 0, and down
     * needs an index below the last. With three rows and index 2, up is enabled and down is
     * disabled.
     */
    private void enableMoveButtons(IStructuredSelection selection, int index) {
        if (selection == null || selection.size() == 0 || selection.size() > 1) {
            upButton.setEnabled(false);
            downButton.setEnabled(false);
        } else {
            upButton.setEnabled(index>0);
            downButton.setEnabled(index < (attributeViewer.getTable().getItemCount()-1));
        }
    }
    
    /**
     * Completeness is always updated, but the error message only while this page is shown, so a
     * call from LOVSourcePage can change whether the wizard may finish without touching a hidden
     * page's message.
     */
    public void validatePage() {
        IStatus status = validateAttributes();
        
        if (getContainer().getCurrentPage() == this) {
            if (!status.isOK()) {
                setErrorMessage(status.getMessage());
            } else {
                setErrorMessage(null);
            }
        }
        
        setPageComplete(status.isOK());
    }
    

    private IStatus validateAttributes() {
        // Fails only when the model has accessor attributes and none are checked. With no accessor
        // attributes, the page passes with nothing checked.
        if (!this.model.getAllAccessorAttributes().isEmpty()
                && this.model.getCheckedDisplayAttributes().isEmpty()) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                    Messages.noDisplayAttributeChecked);
        }

        return Status.OK_STATUS;
    }


    @Override
    protected void aboutToBecomeVisible(boolean firstTime) throws Exception {
        // Runs on every showing, not just the first, because the source page can change the
        // available attributes in between. The refresh reloads the rows, and the check marks are
        // restored from the model.
        if (this.model.getAvailableDisplayAttributes().isEmpty()) {
            setMessage(Messages.LOVUIOptionsPageWithoutAttributesMessage);
            this.attributeViewerComposite.setVisible(false);
        } else {
            setMessage(Messages.LOVUIOptionsPageMessage);
            this.attributeViewer.refresh();
            this.attributeViewer.setCheckedElements(this.model.getCheckedDisplayAttributes().toArray());
            this.attributeViewerComposite.setVisible(true);
        }
    }
}
