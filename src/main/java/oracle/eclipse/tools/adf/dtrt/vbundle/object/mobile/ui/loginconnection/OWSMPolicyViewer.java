/*
 * Builds a checkbox table of mobile OWSM policies for the REST connection wizard, copies each
 * check or uncheck into the wizard connection model, and opens dialogs to edit a policy's override
 * properties. createControl builds the widgets. refresh fills the table from the policy store,
 * putting the model's own policy objects in place of fresh ones so they show as checked. The
 * properties hyperlink opens a TitleAreaDialog that edits a copy of the selected policy's override
 * map. That dialog uses addProperty to pick new property names from the policy's OWSMPolicyStore
 * entry, and writes the copy back only when it ends with OK. Disposing the created composite
 * clears the change listeners and the table reference.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.Consumer;

import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DialogColors;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.TableViewerComparator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OWSMPolicyStore;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.RESTServicePolicyUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Viewer for OWSM Policy and Policy Configuration Widgets
 */
public class OWSMPolicyViewer implements DisposeListener {
    /**
     * Labels a map entry by its key and passes every other element to DescribableLabelProvider;
     * the override property rows are Map.Entry objects from the copied property map, and the cast
     * assumes their keys are strings.
     */
    static class NameLabelProvider extends DescribableLabelProvider {
        @Override
        public String getText(Object element) {
            return element instanceof Entry ? (String) ((Entry<?, ?>) element).getKey() : super.getText(element);
        }
    }

    /**
     * Receives every check and uncheck made in the policy table, and supplies the policies that
     * refresh marks as checked when it rebuilds the input.
     */
    private RESTConnectionWizard.WizardConnectionModel wizardConnectionModel;
    /**
     * Holds a copy of the list passed to setInput, so later changes to the caller's list do not
     * reach it.
     */
    private final List<RESTConnectionWizard.RESTPolicyInfo> policies = new ArrayList<>();
    /**
     * Created on the first added listener and set back to null when emptied or when the control is
     * disposed, so null means there are no listeners.
     */
    private List<Consumer<OWSMPolicyViewer>> changeListeners;
    /**
     * Null until createControl runs and again after the composite is disposed; refresh,
     * getSelectedPolicy and setInput test it to skip work in those states.
     */
    private CheckboxTableViewer policyViewer;
    /**
     * Disabled when created and enabled by the first selection change in the policy table;
     * activating it runs propertiesDialog.
     */
    private ImageHyperlink propertiesButton;

    /**
     * public constructor
     * @param wizardConnectionModel
     */
    public OWSMPolicyViewer(RESTConnectionWizard.WizardConnectionModel wizardConnectionModel) {
        this.wizardConnectionModel = wizardConnectionModel;
    }

    @Override
    public void widgetDisposed(DisposeEvent e) {
        // Runs when the composite built by createControl is disposed; with the list gone
        // notifyChangeListeners does nothing, and with policyViewer null refresh and
        // getSelectedPolicy return early.
        if (changeListeners != null) {
            changeListeners.clear();
            changeListeners = null;
        }
        policyViewer = null;
    }

    /**
     * add a change listener
     */
    public void addChangeListener(Consumer<OWSMPolicyViewer> listener) {
        // Null listeners are ignored and a listener already registered (by equals) is not added
        // twice, so each is notified once per change.
        if (listener != null) {
            if (changeListeners == null) {
                changeListeners = new LinkedList<>();
            }
            if (!changeListeners.contains(listener)) {
                changeListeners.add(listener);
            }
        }
    }

    /**
     * remove a change listener
     * @param listener
     */
    public void removeChangeListener(Consumer<OWSMPolicyViewer> listener) {
        if (changeListeners != null) {
            changeListeners.remove(listener);
            // Releasing the empty list keeps the null-means-none rule that addChangeListener and
            // notifyChangeListeners rely on.
            if (changeListeners.isEmpty()) {
                changeListeners = null;
            }
        }
    }

    final void notifyChangeListeners() {
        if (changeListeners != null) {
            // Listeners run in registration order with this viewer as argument; the dialog's add
            // and delete actions call this while the dialog is still open, before the edited copy
            // is written back to the policy.
            for (Consumer<OWSMPolicyViewer> c : changeListeners) {
                c.accept(this);
            }
        }
    }

    /**
     * Always reports OK; nothing in this viewer produces an error or warning status.
     */
    public IStatus getStatus() {
        return Status.OK_STATUS;
    }

    public Control createControl(Composite parent) {
        // The toolkit is used only to create the hyperlink below and is disposed once the widgets
        // exist.
        FormToolkit toolkit = DialogColors.createDialogToolkit(parent.getDisplay());
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayoutFactory.swtDefaults().applyTo(composite);
        // Registers this object so widgetDisposed resets its state when the composite goes away.
        composite.addDisposeListener(this);
        Label policiesLabel = new Label(composite, SWT.NONE);
        policiesLabel.setLayoutData(new GridData(SWT.DEFAULT, SWT.BEGINNING, false, false));
        policiesLabel.setText(Messages.policiesLabel);
        Composite policyComposite = new Composite(composite, SWT.NONE);
        // Two columns: the check list fills the first and the properties hyperlink sits at the top
        // of the second.
        GridLayoutFactory.fillDefaults().numColumns(2).applyTo(policyComposite);
        // Check state decides membership in the model; selection only picks which policy the
        // properties dialog edits.
        policyViewer = CheckboxTableViewer.newCheckList(policyComposite, SWT.BORDER);
        DTRTUIUtil.applyGrabHorizontallyGridData(policyViewer.getControl());
        policyViewer.setContentProvider(ArrayContentProvider.getInstance());
        policyViewer.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                return ((RESTConnectionWizard.RESTPolicyInfo)element).getId();
            }
        });
        policyViewer.addCheckStateListener(new ICheckStateListener() {
            @Override
            public void checkStateChanged(CheckStateChangedEvent event) {
                // The element is the instance in the table input, and for policies checked at
                // refresh time that is the model's own instance, so removePolicy receives the same
                // object the model holds.
                boolean checked = event.getChecked();
                RESTConnectionWizard.RESTPolicyInfo restPolicyInfo = (RESTConnectionWizard.RESTPolicyInfo) event.getElement();
                if (checked) {
                    wizardConnectionModel.addPolicy(restPolicyInfo);
                } else {
                    wizardConnectionModel.removePolicy(restPolicyInfo);
                }
            }
        });
        policyViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // Enabled on any selection change, including one that empties the selection;
                // propertiesDialog then shows an information message instead of the dialog.
                propertiesButton.setEnabled(true);
            }
        });
        DTRTUIUtil.applyGrabAllGridData(policyViewer.getControl());
        propertiesButton = toolkit.createImageHyperlink(policyComposite, SWT.NONE);
        GridData data2 = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING);
        propertiesButton.setLayoutData(data2);
        propertiesButton.setToolTipText(Messages.OWSMPolicyViewer_overrideProperties);
        propertiesButton.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_PROPERTIES));
        propertiesButton.addHyperlinkListener(new IHyperlinkListener() {
            @Override
            public void linkActivated(HyperlinkEvent e) {
                propertiesDialog();
            }

            @Override
            public void linkExited(HyperlinkEvent e) {
            }

            @Override
            public void linkEntered(HyperlinkEvent e) {
            }
        });
        propertiesButton.setEnabled(false);
        toolkit.dispose();
        // prepare the viewer with the initial data
        refresh();
        return composite;
    }

    public void setInput(List<RESTConnectionWizard.RESTPolicyInfo> policies) {
        // The incoming list is copied, and null is treated as empty.
        this.policies.clear();
        if (policies != null) {
            this.policies.addAll(policies);
        }
        // Clearing the viewer input sends the next refresh down its rebuild branch instead of a
        // plain viewer refresh.
        if (policyViewer != null) {
            policyViewer.setInput(null);
        }
        refresh();
    }

    public void refresh() {
        // nothing to refresh before the control is created or after it is disposed
        if (policyViewer == null) {
            return;
        }
        // A null input means a rebuild is needed, after createControl or after setInput reset it;
        // otherwise only labels and check marks are redrawn.
        if (policyViewer.getInput() == null) {
            List<RESTConnectionWizard.RESTPolicyInfo> policyStore = getPolicyStore();
            // Each model policy found in the fresh store list is removed and appended again, which
            // swaps in the model's instance and moves it to the end. Example: store [A, B, C] with
            // the model holding B gives [A, C, B], where B is the model's object carrying its
            // override properties.
            for (RESTConnectionWizard.RESTPolicyInfo policy : wizardConnectionModel.getPolicies()) {
                if (policyStore.contains(policy)) {
                    policyStore.remove(policy);
                    policyStore.add(policy);
                }
            }
            policyViewer.setInput(policyStore);
            // Checks are set after setInput because the viewer can only check elements it already
            // shows; model policies absent from the store are not in the input and have nothing to
            // check.
            for (RESTConnectionWizard.RESTPolicyInfo policy : wizardConnectionModel.getPolicies()) {
                policyViewer.setChecked(policy, true);
            }
        } else {
            policyViewer.refresh();
        }
    }

    /**
     * create the policy info list from the mobile OWSM policy store
     * @return the policy infos
     */
    private List<RESTConnectionWizard.RESTPolicyInfo> getPolicyStore() {
        // Builds fresh RESTPolicyInfo objects, one per policy id the store lists and in that
        // order, so each call returns instances distinct from those held by the wizard model.
        List<RESTConnectionWizard.RESTPolicyInfo> store = new ArrayList<>();
        for (String policy : RESTServicePolicyUtil.mobileOwsmPolicyStore()) {
            RESTConnectionWizard.RESTPolicyInfo rpi = new RESTConnectionWizard.RESTPolicyInfo(policy);
            store.add(rpi);
        }
        return store;
    }

    final RESTConnectionWizard.RESTPolicyInfo getSelectedPolicy() {
        if (policyViewer != null) {
            // Takes the first selected element of the policy table, or null when the selection is
            // empty or the viewer has been disposed.
            Object element = DTRTUIUtil.getFirstElement(policyViewer.getSelection());
            if (element instanceof RESTConnectionWizard.RESTPolicyInfo) {
                return (RESTConnectionWizard.RESTPolicyInfo) element;
            }
        }
        return null;
    }

    /**
     * open a dialog to edit the override properties of the selected policy
     */
    public void propertiesDialog() {
        // With no policy selected the user gets an information message and nothing is edited.
        RESTConnectionWizard.RESTPolicyInfo rpi = getSelectedPolicy();
        if (rpi == null) {
            MessageDialog.openInformation(policyViewer.getControl().getShell(), Messages.OWSMPolicyViewer_noPolicyTitle, Messages.OWSMPolicyViewer_noPolicyMessage);
            return;
        }
        // use copy for interim updates
        final Map<String, String> copyProperties = new HashMap<>(rpi.getOverrideProperties());
        // present the property viewer dialog
        TitleAreaDialog dialog = new TitleAreaDialog(null) {
            // Table of the copied property map's entries; null until createDialogArea runs, which
            // getSelectedOverrideProperty checks.
            private MultiValueViewer propertyViewer;

            // Read-only combo offering the values from getPropertyValueInput; disabled until a
            // property row is selected.
            private ComboViewer propertyValueCombo;

            @Override
            protected Control createDialogArea(Composite parent) {
                // As in createControl, a dialog toolkit is created for the widgets and disposed
                // once the area is built.
                FormToolkit toolkit = DialogColors.createDialogToolkit(parent.getDisplay());
                Composite composite = (Composite) super.createDialogArea(parent);
                GridLayoutFactory.swtDefaults().margins(15, 15).applyTo(composite);
                setTitle(Messages.OWSMPolicyViewer_selectPropertyTitle);
                setMessage(Messages.OWSMPolicyViewer_selectPropertyMessage);
                // create the main viewer
                MultiValueViewer.MultiValueViewerCreationOptions options =
                        MultiValueViewer.MultiValueViewerCreationOptions.createDefaultTableViewerCreationOptions(true);
                // custom options for viewer look and feel
                options.setLabelProvider(new NameLabelProvider());
                options.setViewerComparator(new TableViewerComparator());
                // These four actions are the ones handlePropertyViewerAction tells apart; the
                // listener registered next forwards every reported action to it.
                options.setActions(new DTRTViewer.IViewerAction[]{ DTRTViewer.ACTION_ADD, DTRTViewer.ACTION_DELETE, MultiValueViewer.ACTION_SELECTION, MultiValueViewer.ACTION_DOUBLE_CLICK });
                propertyViewer = new MultiValueViewer();
                // register for actions
                propertyViewer.addListener(new DTRTViewer.ViewerAdapter() {
                    @Override
                    public void handleAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) {
                        handlePropertyViewerAction(action);
                    }
                });
                DTRTUIUtil.applyGrabAllGridData(propertyViewer.createControl(toolkit, composite, options));
                // prepare table viewer columns
                TableViewer tableViewer = (TableViewer) propertyViewer.getViewer();
                // The cast relies on the table-viewer creation options chosen above.
                tableViewer.getTable().setLinesVisible(false);
                tableViewer.getTable().setHeaderVisible(true);
                // create property Name column
                TableViewerColumn nameColumn = new TableViewerColumn(tableViewer, SWT.NONE);
                nameColumn.getColumn().setText(Messages.OWSMPolicyViewer_NameColumn);
                nameColumn.setLabelProvider(new ColumnLabelProvider() {
                    @Override
                    public String getText(Object element) {
                        // Both columns read the Map.Entry rows directly; any other element type
                        // shows an empty cell.
                        return element instanceof Entry ? (String)((Entry) element).getKey() : "";
                    }
                });
                // create property Value column
                TableViewerColumn valueColumn = new TableViewerColumn(tableViewer, SWT.NONE);
                valueColumn.getColumn().setText(Messages.OWSMPolicyViewer_ValueColumn);
                valueColumn.setLabelProvider(new ColumnLabelProvider() {
                    @Override
                    public String getText(Object element) {
                        return element instanceof Entry ? (String)((Entry) element).getValue() : "";
                    }
                });
                // set the column layout
                Composite tableComposite = tableViewer.getTable().getParent();
                TableColumnLayout tableLayout = new TableColumnLayout();
                tableComposite.setLayout(tableLayout);
                // set the columns width ratio to 50, 50
                tableLayout.setColumnData(nameColumn.getColumn(), new ColumnWeightData(5, 5, true));
                tableLayout.setColumnData(valueColumn.getColumn(), new ColumnWeightData(5, 5, true));
                // value detail
                Composite propertyDetailComposite = new Composite(composite, SWT.NONE);
                GridLayoutFactory.fillDefaults().numColumns(2).applyTo(propertyDetailComposite);
                DTRTUIUtil.applyGrabHorizontallyGridData(propertyDetailComposite);
                Label valueLabel = new Label(propertyDetailComposite, SWT.NONE);
                valueLabel.setText(Messages.OWSMPolicyViewer_valueLabel);
                valueLabel.setToolTipText(Messages.OWSMPolicyViewer_valueLabelToolTipText);
                // add value combo
                propertyValueCombo = DTRTUIUtil.createComboViewer(toolkit, propertyDetailComposite, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
                // A widthHint of 5 keeps the combo's preferred width small, so the grab data
                // rather than the item text decides its width.
                DTRTUIUtil.applyGrabHorizontallyGridData(propertyValueCombo.getControl()).widthHint = 5;
                propertyValueCombo.setContentProvider(ArrayContentProvider.getInstance());
                // Fixed choices true and false; the row-selection case picks the first one, true,
                // for a property with no value yet.
                propertyValueCombo.setInput(getPropertyValueInput());
                propertyValueCombo.getControl().setEnabled(false);
                // Any selection change in the combo, including one set by code, is written into
                // the selected row by handlePropertyValueChange.
                propertyValueCombo.addSelectionChangedListener(new ISelectionChangedListener() {
                    @Override
                    public void selectionChanged(SelectionChangedEvent event) {
                        handlePropertyValueChange();
                    }
                });
                // set the initial values
                propertyViewer.setInput(copyProperties.entrySet());
                toolkit.dispose();
                return composite;
            }

            @SuppressWarnings({ "unchecked", "rawtypes" })
            private Entry<String, String> getSelectedOverrideProperty() {
                // Returns the first selected row as an entry of copyProperties, or null when
                // nothing is selected or the area is not built yet.
                if (propertyViewer != null) {
                    Object element = DTRTUIUtil.getFirstElement(propertyViewer.getSelection());
                    if (element instanceof Entry) {
                        return (Entry) element;
                    }
                }
                return null;
            }

            final void handlePropertyValueChange() {
                Entry<String, String> property = getSelectedOverrideProperty();
                if (property != null) {
                    String propertyValue = (String) DTRTUIUtil.getFirstElement(propertyValueCombo.getSelection());
                    // HashMap entries write through, so setting the row's value changes
                    // copyProperties directly, and the refresh shows it in the Value column.
                    // Example: selecting a property with no value makes the selection case set the
                    // combo to true, and this handler stores true in the copy.
                    property.setValue(propertyValue);
                }
                propertyViewer.refresh();
            }

            private List<String> getPropertyValueInput() {
                List<String> valueList = new ArrayList<>();
                valueList.add("true");
                valueList.add("false");
                return valueList;
            }

            @SuppressWarnings({ "unchecked", "rawtypes" })
            final void handlePropertyViewerAction(DTRTViewer.IViewerAction action) {
                // ADD reads the policy selected in the outer table, not a row of this dialog, and
                // asks addProperty for the property names valid for that policy's id.
                if (action == DTRTViewer.ACTION_ADD) {
                    RESTConnectionWizard.RESTPolicyInfo rpi = getSelectedPolicy();
                    if (rpi == null) {
                        return;
                    }
                    Collection<String> properties = addProperty(propertyViewer.getShell(), rpi.getId());
                    if (!properties.isEmpty()) {
                        for (String property : properties) {
                            // Each chosen name is stored with a null value; a name already present
                            // is reset to null, and the user then sets a value through the combo.
                            copyProperties.put(property, null);
                        }
                        // The row selected next comes from copyProperties.entrySet(), whose
                        // HashMap order is unrelated to the order of addition, so it need not be a
                        // property just added.
                        propertyViewer.refresh();
                        // select the first property
                        propertyViewer.setSelection(new StructuredSelection(DTRTUtil.getFirstElement(copyProperties.entrySet())));
                        notifyChangeListeners();
                    }
                } else if (action == DTRTViewer.ACTION_DELETE) {
                    // Removing by key drops the entry from copyProperties; the combo selection is
                    // cleared afterwards so it no longer shows the deleted property's value.
                    Entry<String, String> selectedProperty = getSelectedOverrideProperty();
                    copyProperties.remove(selectedProperty.getKey());
                    propertyViewer.refresh();
                    propertyValueCombo.setSelection(StructuredSelection.EMPTY);
                    notifyChangeListeners();
                } else if (action == MultiValueViewer.ACTION_SELECTION) {
                    // Once any row has been selected, the combo stays enabled for the rest of the
                    // dialog.
                    propertyValueCombo.getControl().setEnabled(true);
                    Entry<String, String> selectedProperty = getSelectedOverrideProperty();
                    // select the current property value, or the first value if unset
                    final IStructuredSelection selection;
                    // A row with a value selects that value in the combo; a row with none, or no
                    // row at all, selects the combo's first element. Either programmatic selection
                    // reaches handlePropertyValueChange.
                    if (selectedProperty != null && selectedProperty.getValue() != null) {
                        selection = new StructuredSelection(selectedProperty.getValue());
                    } else {
                        selection = new StructuredSelection(propertyValueCombo.getElementAt(0));
                    }
                    propertyValueCombo.setSelection(selection);
                } else if (action == MultiValueViewer.ACTION_DOUBLE_CLICK) {
                    // move the focus to the value combo to edit the property value
                    propertyValueCombo.getControl().setFocus();
                }
            }

            @Override
            protected void configureShell(Shell shell) {
                super.configureShell(shell);
                shell.setText(Messages.OWSMPolicyViewer_overrideProperties);
            }
        };
        // The dialog has no parent shell and blocks until closed; Cancel discards every change
        // made to copyProperties, while OK hands the whole copy to the policy.
        int dialogResult = dialog.open();
        if (dialogResult == Window.OK) {
            // override properties dialog completed, set the properties
            rpi.setOverrideProperties(copyProperties);
        }
    }

    /**
     * choose one or more properties from a dialog and return them
     * @param shell
     * @param selectedPolicy
     * @return the chosen properties, or an empty list
     */
    final Collection<String> addProperty(final Shell shell, String selectedPolicy) {
        // Maps the policy id to its OWSMPolicyStore entry, whose override property names form the
        // choice list.
        OWSMPolicyStore policy = OWSMPolicyStore.valueOfPolicy(selectedPolicy);
        final List<String> list = policy.getOverrideProperties();
        // A policy with no override properties gets a message and the empty list instead of an
        // empty chooser.
        if (list.isEmpty()) {
            MessageDialog.openInformation(shell, Messages.OWSMPolicyViewer_selectPropertyTitle, Messages.OWSMPolicyViewer_selectNoPropertyMessage);
        } else {
            // present dialog for the policy override properties
            ListDialog dialog = new ListDialog(shell) {
                @Override
                protected Control createDialogArea(Composite container) {
                    // After the base area is built, the current selection (the initial one set
                    // below) is applied again with reveal set, so the selected row is scrolled
                    // into view.
                    Control control = super.createDialogArea(container);
                    ISelection selection = getTableViewer().getSelection();
                    if (!selection.isEmpty()) {
                        getTableViewer().setSelection(selection, true);
                    }
                    return control;
                }
            };
            dialog.setTitle(Messages.OWSMPolicyViewer_selectPropertyTitle);
            dialog.setMessage(Messages.OWSMPolicyViewer_selectPropertyMessage);
            dialog.setContentProvider(ArrayContentProvider.getInstance());
            dialog.setLabelProvider(new DescribableLabelProvider());
            // The first property is preselected, so a selection exists when the dialog opens.
            dialog.setInitialElementSelections(Arrays.asList(new String[]{list.get(0)}));
            dialog.setInput(list);
            DTRTUIUtil.centerDialog(shell, dialog);
            // create() builds the shell and table before open(), so tool tip support and the
            // selection listener can be attached to the table viewer here.
            dialog.create();
            // enable tool tips for description
            ColumnViewerToolTipSupport.enableFor(dialog.getTableViewer());
            // only enable the OK button if a property has been selected
            dialog.getTableViewer().addSelectionChangedListener(new ISelectionChangedListener() {
                @Override
                public void selectionChanged(SelectionChangedEvent event) {
                    // The null check skips selection events that arrive while no OK button exists.
                    if (dialog.getOkButton() != null) {
                        dialog.getOkButton().setEnabled(!event.getSelection().isEmpty());
                    }
                }
            });
            if (dialog.open() == Window.OK) {
                // The result holds the chosen elements, which are the property name strings from
                // the input list; they are copied into a new list.
                Object[] selectedObjects = dialog.getResult();
                if (selectedObjects.length > 0) {
                    final List<String> arrayList = new ArrayList<>();
                    for (Object sObj : selectedObjects) {
                        arrayList.add((String)sObj);
                    }
                    return arrayList;
                }
            }
        }
        // Cancel, an empty result or a policy without properties all return the shared immutable
        // empty list, which the caller here only tests with isEmpty.
        return Collections.emptyList();
    }

}
