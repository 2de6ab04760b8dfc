/*
 * Lets the user name a list of values and choose its source from a tree of resolved LOVs, storing
 * both choices in the shared wizard model. Each keystroke in the name field writes to the model's
 * LOV. Each tree selection becomes an accessor and an optional accessor attribute passed to the
 * model's setSource, and the read-only source fields then show what the model's LOV reports. Every
 * change runs validatePage, which checks the name and then the source, and also revalidates the UI
 * options page, whose check reads the same model. The tree is filled only the first time the page
 * becomes visible, so createControl must have run before then.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.ui.wizard.BaseWizardPage;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil.ResolvedLOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor.ResolvedLOVContentProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.PlatformUI;

/**
 * Page to specify the LOV name and source
 */
class LOVSourcePage extends BaseWizardPage {

    /** The owning wizard model */
    private LOVWizardModel model;

    /** Control to specify the LOV name */
    private Text nameText;

    /** Control to show all possible sources */
    private TreeViewer sourceTreeViewer;

    /** Text field to display the currently selected source */
    private Text sourceText;

    /** Text field to display the attribute of the currently selected source */
    private Text sourceAttributeText;

    /** The initial LOV name when the wizard has been opened */
    private String originalName;


    /**
     * Constructor
     *
     * @param model
     *            The owning wizard model
     */
    public LOVSourcePage(final LOVWizardModel model) {
        super(LOVSourcePage.class.getName(), Messages.LOVSourcePageTitle,
                null);

        // createControl calls originalName.length() and puts the name in the text field, so the
        // model must supply a name before the page is built.
        assert model.getLOV().getName() != null : "The wizard should set the name if needed";
        
        this.model = model;
        // Kept so validateName can tell an unchanged name from an edited one and skip the
        // customization check for the unchanged case.
        this.originalName = model.getLOV().getName();

        setMessage(NLS.bind(Messages.LOVSourcePageMessage, DTRTUtil.getLabel(model
                .getStructureChild().getSourceTypeDescriptor())));
        // The page stays incomplete until validatePage finds both a valid name and a source.
        setPageComplete(false);
    }


    @Override
    public void dispose() {
        // Drops the model and widget references once the page is disposed.
        this.model = null;
        this.nameText = null;
        this.sourceTreeViewer = null;
        this.sourceText = null;
        this.sourceAttributeText = null;
        super.dispose();
    }


    public void createControl(final Composite parent) {
        Composite clientComposite = new Composite(parent, SWT.NONE);
        setControl(clientComposite);
        GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(clientComposite);
        DTRTUIUtil.applyGrabAllGridData(clientComposite);

        GridLayoutFactory twoColumns = GridLayoutFactory.fillDefaults().numColumns(2);

        Composite nameComposite = new Composite(clientComposite, SWT.NONE);
        twoColumns.applyTo(nameComposite);
        DTRTUIUtil.applyGrabHorizontallyGridData(nameComposite);

        Label nameLabel = new Label(nameComposite, SWT.NONE);
        nameLabel.setText(Messages.LOVNameLabel);

        this.nameText = new Text(nameComposite, SWT.BORDER);
        DTRTUIUtil.applyGrabHorizontallyGridData(this.nameText);
        // The whole initial name is preselected, so typing replaces it rather than appending to
        // it.
        this.nameText.setText(this.originalName);
        this.nameText.setSelection(0, this.originalName.length());
        this.nameText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                // The raw, untrimmed text goes into the model, while validateName trims the same
                // text before comparing it.
                LOVSourcePage.this.model.getLOV().setName(LOVSourcePage.this.nameText.getText());
                validatePage();
            }
        });
        

        // Only the name of a new LOV can be edited
        if (!model.isNewLOV()) {
            // The field is read-only for an existing LOV, so its text stays equal to originalName
            // and validateName returns OK without asking the customization.
            this.nameText.setEditable(false);
        }


        Composite sourceComposite = new Composite(clientComposite, SWT.NONE);
        // GridLayoutFactory setters change the shared factory and return it, so each spacing set
        // here carries into later applyTo calls: 5,0 for this composite, then 0,0 for the label
        // row and the two read-only rows below.
        twoColumns.spacing(5, 0).applyTo(sourceComposite);
        DTRTUIUtil.applyGrabAllGridData(sourceComposite);

        Composite sourceLabelComposite = new Composite(sourceComposite, SWT.NONE);
        twoColumns.spacing(0, 0).applyTo(sourceLabelComposite);
        DTRTUIUtil.applyGrabHorizontallyGridData(sourceLabelComposite);

        Label sourceLabel = new Label(sourceLabelComposite, SWT.NONE);
        sourceLabel.setText(Messages.LOVSourceLabel);
        DTRTUIUtil.applyGrabHorizontallyGridData(sourceLabel);

        // The toolbar sits at the right end of the label row and holds the collapse and expand
        // actions for the tree below.
        ToolBar toolBar = new ToolBar(sourceLabelComposite, SWT.FLAT);
        GridDataFactory.fillDefaults().align(SWT.END, SWT.BOTTOM).applyTo(toolBar);
        IAction collapseAction = new Action() {

            @Override
            public void run() {
                LOVSourcePage.this.sourceTreeViewer.collapseAll();
            }
        };
        collapseAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
                .getImageDescriptor("IMG_ELCL_COLLAPSEALL")); //$NON-NLS-1$
        collapseAction.setToolTipText(Messages.collapseAll);
        IAction expandAction = new Action() {

            @Override
            public void run() {
                LOVSourcePage.this.sourceTreeViewer.expandAll();
            }
        };
        expandAction.setImageDescriptor(DTRTUIUtil
                .getImageDescriptor(DTRTBundleIcon.ACTION_EXPAND_ALL));
        expandAction.setToolTipText(Messages.expandAll);
        DTRTUIUtil.renderAction(toolBar, collapseAction);
        DTRTUIUtil.renderAction(toolBar, expandAction);

        this.sourceTreeViewer = new TreeViewer(sourceComposite, SWT.BORDER | SWT.V_SCROLL
                | SWT.H_SCROLL);
        // The label row fills one of the two columns, so the tree spans both to take the next full
        // row.
        DTRTUIUtil.applyGrabAllGridData(this.sourceTreeViewer.getControl()).horizontalSpan = 2;
        ColumnViewerToolTipSupport.enableFor(this.sourceTreeViewer);

        this.sourceTreeViewer.setLabelProvider(new DescribableLabelProvider());
        this.sourceTreeViewer.setContentProvider(new ResolvedLOVContentProvider());
        this.sourceTreeViewer.setComparator(new DTRTViewerComparator());

        this.sourceTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                // A tree element counts as a source only when it is not a root, wraps an
                // IStructureChild, and matches a resolved LOV in the input. A collection child
                // becomes the accessor with no attribute. Any other child becomes the attribute,
                // and its parent's structure child becomes the accessor. Any other selection,
                // including an empty one, leaves both null.
                IStructureChild accessor = null, accessorAttribute = null;
                Object object = DTRTUIUtil.getFirstElement(event.getSelection());
                if (object instanceof DescribableTreeElement) {
                    DescribableTreeElement element = (DescribableTreeElement) object;
                    if (element.getParent() instanceof DescribableTreeElement
                            && element.getDescribable() instanceof IStructureChild) {
                        IStructureChild structureChild = (IStructureChild) element.getDescribable();
                        // The input is the collection of resolved LOVs that aboutToBecomeVisible
                        // set.
                        @SuppressWarnings("unchecked")
                        Collection<? extends ResolvedLOV> resolvedLOVs = (Collection<? extends ResolvedLOV>) LOVSourcePage.this.sourceTreeViewer
                                .getInput();
                        if (StructureUtil.findResolvedLOV(resolvedLOVs, structureChild) != null) {
                            if (StructureUtil.isCollection(structureChild)) {
                                accessor = structureChild;
                            } else {
                                DescribableTreeElement parentElement = element.getParent();
                                if (parentElement.getDescribable() instanceof IStructureChild) {
                                    accessor = (IStructureChild) parentElement.getDescribable();
                                    accessorAttribute = structureChild;
                                }
                            }
                        }
                    }
                }

                // Called even when both are null, so clearing the selection also clears the
                // model's source, and validateSource then reports the missing selection.
                LOVSourcePage.this.model.setSource(accessor, accessorAttribute);
                // The fields read back from the model's LOV after setSource, so they show the
                // names the model derived rather than tree labels. An attribute selection shows
                // both names, and an accessor alone shows its view instance with the attribute
                // marked not applicable.
                if (accessorAttribute != null) {
                    assert accessor != null;
                    LOVSourcePage.this.sourceText.setText(DTRTUtil.toNotNullString(LOVSourcePage.this.model
                            .getLOV().getViewInstanceName()));
                    LOVSourcePage.this.sourceAttributeText.setText(DTRTUtil.toNotNullString(LOVSourcePage.this.model
                            .getLOV().getListAttributeName()));
                } else if (accessor != null) {
                    LOVSourcePage.this.sourceText.setText(DTRTUtil.toNotNullString(LOVSourcePage.this.model
                            .getLOV().getViewInstanceName()));
                    LOVSourcePage.this.sourceAttributeText.setText(Messages.sourceNotApplicable);
                } else {
                    LOVSourcePage.this.sourceText.setText(DTRTUtil.toNotNullString(Messages.sourceNotSet));
                    LOVSourcePage.this.sourceAttributeText.setText(Messages.sourceNotSet);                    
                }

                validatePage();
            }
        });


        Composite composite = new Composite(clientComposite, SWT.NONE);
        twoColumns.applyTo(composite);
        DTRTUIUtil.applyGrabHorizontallyGridData(composite);

        Label viewInstanceNameLabel = new Label(composite, SWT.NONE);
        viewInstanceNameLabel.setText(Messages.sourceLabel);
        this.sourceText = new Text(composite, SWT.NONE);
        DTRTUIUtil.applyGrabHorizontallyGridData(this.sourceText);
        this.sourceText.setEditable(false);
        this.sourceText.setText(Messages.sourceNotSet);


        composite = new Composite(clientComposite, SWT.NONE);
        twoColumns.applyTo(composite);
        DTRTUIUtil.applyGrabHorizontallyGridData(composite);

        Label attributeLabel = new Label(composite, SWT.NONE);
        attributeLabel.setText(Messages.sourceAttributeLabel);
        this.sourceAttributeText = new Text(composite, SWT.NONE);
        DTRTUIUtil.applyGrabHorizontallyGridData(this.sourceAttributeText);
        this.sourceAttributeText.setEditable(false);
        this.sourceAttributeText.setText(Messages.sourceNotSet);


        setControl(clientComposite);
    }


    /**
     * Validates the page and updates the error message.
     */
    private void validatePage() {
        // Does nothing unless this page is the one shown, so events fired while another page is
        // current change neither the message nor completeness.
        if (getContainer().getCurrentPage() == this) {
            setErrorMessage(null);

            // The source is checked only when the name passes, so at most one error message is
            // shown at a time.
            IStatus status = validateName();
            if (status.isOK()) {
                status = validateSource();
            }

            if (!status.isOK()) {
                setErrorMessage(status.getMessage());
            }
            
            // Only the first LOVUIOptionsPage found is revalidated. Its completeness depends on
            // attribute state in the model, which a source change here can alter.
            for(IWizardPage page : getWizard().getPages()) {
                if (page instanceof LOVUIOptionsPage) {
                    ((LOVUIOptionsPage)page).validatePage();
                    break;
                }
            }

            setPageComplete(status.isOK());
        }
    }


    /**
     * Trims the field before comparing, so an original name "lov1" with the text " lov1 " counts
     * as unchanged and returns OK. Only a changed name goes to the customization's isValidLOVName.
     */
    private IStatus validateName() {
        final String nameTextValue = this.nameText.getText().trim();

        if (!nameTextValue.equals(this.originalName)) {
            return this.model.getCustomization().isValidLOVName(nameTextValue);
        }

        return Status.OK_STATUS;
    }
    
    
    private IStatus validateSource() {
        // A null source is the only failing case. The error names the label of the structure
        // child's source type.
        if (this.model.getSource() == null) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind( //$NON-NLS-1$
                    Messages.sourceNoSelectionMessage, this.model.getStructureChild()
                            .getSourceTypeDescriptor().getLabel()));
        }
        
        return Status.OK_STATUS;
    } 


    @Override
    protected void aboutToBecomeVisible(final boolean firstTime) throws Exception {
        if (firstTime) {

            // resolvedLOVs holds the entries matching the model's current LOV and is used only to
            // preselect. allResolvedLOVs holds every candidate and becomes the tree input.
            Collection<? extends ResolvedLOV> resolvedLOVs = StructureUtil.resolveLOV(this.model.getStructureChild(),
                    this.model.getLOV(), false);
            Collection<? extends ResolvedLOV> allResolvedLOVs = StructureUtil
                    .computeResolvedLOVs(this.model.getStructureChild());
            // -1 expands all levels, which is JFace's ALL_LEVELS, so every candidate is visible
            // when no preselection follows.
            this.sourceTreeViewer.setAutoExpandLevel(-1);
            this.sourceTreeViewer.setInput(allResolvedLOVs);

            // Converts the matching entries to tree elements and drops any that have none. It
            // sorts them and selects the first with reveal, after collapsing the tree so only the
            // path to that element opens. The selection fires the listener above, which sets the
            // model's source and fills the read-only fields.
            if (!resolvedLOVs.isEmpty()) {
                List<DescribableTreeElement> treeElements = new ArrayList<DescribableTreeElement>(resolvedLOVs.size());
                for (ResolvedLOV resolvedLOV : resolvedLOVs) {
                    DescribableTreeElement treeElement = ResolvedLOVContentProvider.toTreeElement(resolvedLOV);
                    if (treeElement != null) {
                        treeElements.add(treeElement);
                    }
                }

                if (!treeElements.isEmpty()) {
                    Collections.sort(treeElements, DTRTUtil.COMPARATOR);
                    this.sourceTreeViewer.collapseAll();
                    this.sourceTreeViewer.setSelection(new StructuredSelection(treeElements.get(0)), true);
                }
            }
        }
    }
}
