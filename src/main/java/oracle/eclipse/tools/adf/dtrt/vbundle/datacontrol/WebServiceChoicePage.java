/*
 * Wizard page where the user picks one WSDL service from a combo, then checks ports and operations
 * in a tree for a web service data control. Beside the tree, a page book shows port options (HTTP
 * authentication and policies) when a port is selected, and data format options when an operation
 * is selected. Tree checks are mirrored into the isSelected flags of the shared
 * WebServiceCreationInfo model. The selected tree element is published through ISelectionProvider
 * to the two option composites, which report edits back through propertyChange. Almost every
 * change ends in setPageStatus, which revalidates the creation info and updates the error message,
 * labels and wizard buttons.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.adfinternal.model.adapter.webservice.WSDefinition;
import oracle.adfinternal.model.adapter.webservice.WSOperation;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.ui.provider.ISummaryProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.WebServiceSourceInfo.WSOperationInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.WebServiceSourceInfo.WSPolicyInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.WebServiceSourceInfo.WSPortInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.WebServiceSourceInfo.WSServiceInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.security.HttpAuthenticationComposite;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.security.WebServicePolicyUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.url.DataFormatComposite;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.part.PageBook;

/**
 * Wizard page to choose the service, ports and operations used by a web service Data Control.
 */
class WebServiceChoicePage extends BaseWizardPage implements ISummaryProvider, ISelectionProvider,
        PropertyChangeListener {

    /**
     * Read-only combo whose input is the service QNames of the source info; changing its selection
     * reloads the operations tree.
     */
    private ComboViewer serviceComboViewer;

    private Composite soapComposite;

    private CheckboxTreeViewer treeViewer;

    private ContentProvider contentProvider;

    private TreeViewerColumn colOperation;

    /**
     * Shows one entry of pages at a time, chosen by the kind of element selected in the tree.
     */
    private PageBook pageBook;

    /**
     * Index 0 is an empty panel, index 1 the data format composite for operations, and index 2 the
     * port options composite (HTTP authentication plus policies).
     */
    private Control pages[];

    private DataFormatComposite dataFormatComposite;

    private HttpAuthenticationComposite httpAuthComposite;

    private CheckboxTableViewer policyViewer;

    /**
     * Stays true until notifySelectionChangedListeners first runs; while true, a new (non-editing)
     * data control shows no error message, so the page does not open with errors.
     */
    private boolean initializing = true;

    private final List<ISelectionChangedListener> selectionListeners;

    /**
     * First element of the tree selection as last handled by handleSelectionChangedEvent; the
     * policy check listener and propertyChange write their edits into this port or operation.
     */
    private Object selection;

    /**
     * Snapshot taken at construction; in edit mode, isPageComplete compares the live creation info
     * against it, so the page only completes once something has changed.
     */
    private WebServiceCreationInfo initialCreationInfo;

    @Override
    public void dispose() {

        // Widget references are dropped before super.dispose so nothing on this page holds
        // controls after it is disposed.
        serviceComboViewer = null;
        soapComposite = null;
        treeViewer = null;
        policyViewer = null;
        contentProvider = null;
        colOperation = null;
        initialCreationInfo = null;

        // Disposing the page book also disposes the composites created inside it, including every
        // entry of pages.
        if (pageBook != null) {
            pageBook.dispose();
            pageBook = null;
        }

        // Clearing the list stops later notifications from reaching the disposed option
        // composites.
        if (selectionListeners != null) {
            selectionListeners.clear();
        }

        pages = null;
        dataFormatComposite = null;
        httpAuthComposite = null;

        super.dispose();

    }

    /**
     * Constructor
     * @param creationInfo
     */
    public WebServiceChoicePage(WebServiceCreationInfo creationInfo) {
        // The simple class name serves as the page name; no image descriptor is passed.
        super(creationInfo, WebServiceChoicePage.class.getSimpleName(),
                Messages.WebServiceChoicePage_title, null);
        // In edit mode the description names the data control being edited; otherwise it is the
        // generic description.
        setDescription(getStatusOKMessage());
        this.selectionListeners = new ArrayList<>();
        // Taken before any control exists, so the copy reflects the model as it was when the
        // wizard opened.
        initialCreationInfo = getCreationInfo().createWorkingCopy();
    }

    /**
     * Message shown while the page has no error; the edit variant binds the data control id into
     * its text.
     */
    private String getStatusOKMessage() {
        return getCreationInfo().isEditing() ?
                NLS.bind(Messages.WebServiceChoicePage_edit_description, getDataControlId()) :
                Messages.WebServiceChoicePage_description;
    }

    /**
     * Falls back to an empty id when the source info has no data control, so NLS.bind still gets
     * an argument.
     */
    private String getDataControlId() {
        IDataControl dataControl = getCreationInfo().getSourceInfo().getDataControl();
        return dataControl != null ? dataControl.getId() : "";
    }

    @Override
    public void createControl(Composite parent) {
        // The reported preferred size equals the area the composite already has, so a large tree
        // or long service names do not make the wizard grow to fit its content.
        Composite composite = new Composite(parent, SWT.NONE) {
            @Override
            public Point computeSize(int wHint, int hHint, boolean changed) {
                return new Point(getClientArea().width, getClientArea().height);
            }
        };
        GridLayoutFactory.fillDefaults().numColumns(1).margins(5, 5).applyTo(composite);
        DTRTUIUtil.applyGrabAllGridData(composite);

        // WSDL
        Composite nameComposite = new Composite(composite, SWT.NONE);
        DTRTUIUtil.applyGrabHorizontallyGridData(nameComposite);
        GridLayoutFactory.fillDefaults().numColumns(2).applyTo(nameComposite);

        Label nameLabel = new Label(nameComposite, SWT.NONE);
        nameLabel.setText(Messages.WebServiceChoicePage_name);
        nameLabel.setLayoutData(new GridData(SWT.DEFAULT, SWT.CENTER, false, false));
        serviceComboViewer = new ComboViewer(nameComposite, SWT.DROP_DOWN | SWT.READ_ONLY);

        DTRTUIUtil.applyGrabHorizontallyGridData(serviceComboViewer.getControl());
        serviceComboViewer.setContentProvider(ArrayContentProvider.getInstance());
        serviceComboViewer.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                // Service entries are QNames; their toString form includes the namespace, so
                // services with the same local name can be told apart.
                return element instanceof QName ? ((QName) element).toString() : null;
            }
        });

        // Empty filler in the first column of the two-column grid, so the checkbox lines up under
        // the combo in the second column.
        Label label = new Label(nameComposite, SWT.NONE);
        label.setText("");

        Button httpHeaderButton = new Button(nameComposite, SWT.CHECK);
        httpHeaderButton.setText(Messages.includeHttpHeaderParams);
        DTRTUIUtil.applyGrabHorizontallyGridData(httpHeaderButton);
        // Starts from the model value so that reopening or editing keeps the previous choice.
        httpHeaderButton.setSelection(getCreationInfo().isIncludeHttpHeaderParam());

        httpHeaderButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The flag is written into the model at once, and the page is revalidated because
                // it may affect the creation info's validation.
                getCreationInfo().setIncludeHttpHeaderParam(httpHeaderButton.getSelection());
                setPageStatus();
            }
        });

        // operations and properties
        createSoapComposite(composite);
        // Completion stays false until a status pass or isPageComplete decides otherwise.
        setPageComplete(false);
        setControl(composite);

    }

    /**
     * Builds the horizontal sash with the operations tree on the left and the option page book on
     * the right, then fills the tree and wires its listeners. initializeComponents runs before the
     * tree listeners are added, so the initial checks and the default service selection do not go
     * through handleCheckStateChanged or handleSelectionChangedEvent.
     */
    protected void createSoapComposite(Composite main) {
        soapComposite = new Composite(main, SWT.NONE);

        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.horizontalSpan = 4;
        gd = new GridData(GridData.FILL_BOTH);
        soapComposite.setLayoutData(gd);
        soapComposite.setLayout(new FillLayout());

        SashForm form = new SashForm(soapComposite, SWT.HORIZONTAL);
        form.setLayout(new FillLayout());

        // Operations tree
        treeViewer = new CheckboxTreeViewer(form);
        treeViewer.getTree().setHeaderVisible(true);
        // Level 2 expands each port so that its operations are visible without clicking.
        treeViewer.setAutoExpandLevel(2);
        treeViewer.setContentProvider(getTreeContentProvider());
        // Sorts ports by port name and operations by operation name. Elements of different
        // classes, and any other types, fall back to the default comparator.
        treeViewer.setComparator(new ViewerComparator() {

            @Override
            public int compare(Viewer viewer, Object e1, Object e2) {
                if (e1.getClass() == e2.getClass()) {
                    if (e1 instanceof WSPortInfo) {
                        return super.compare(viewer, ((WSPortInfo) e1).getPortName(),
                                ((WSPortInfo) e2).getPortName());
                    }
                    else if (e1 instanceof WSOperationInfo) {
                        return super.compare(viewer, ((WSOperationInfo) e1).getOperation(),
                                ((WSOperationInfo) e2).getOperation());
                    }
                }
                return super.compare(viewer, e1, e2);
            }

        });
        // The single column shows port and operation names, with validation icons and tooltips
        // supplied by OperationsColumnLabelProvider.
        colOperation = new TreeViewerColumn(treeViewer, SWT.NONE);
        colOperation.getColumn().setText(Messages.WebServiceChoiceComposite_operations);
        colOperation.getColumn().setResizable(true);
        colOperation.setLabelProvider(new OperationsColumnLabelProvider());
        colOperation.getColumn().setWidth(400);

        // Needed for the label provider's getToolTipText and getToolTipImage to be shown at all.
        ColumnViewerToolTipSupport.enableFor(treeViewer);
        soapComposite.setLayoutData(gd);

        // Must run after treeViewer exists, because it sets the tree input and checks.
        initializeComponents();

        treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent e) {
                handleSelectionChangedEvent();
            }
        });

        treeViewer.addCheckStateListener(new ICheckStateListener() {
            @Override
            public void checkStateChanged(CheckStateChangedEvent e) {
                handleCheckStateChanged(e);
            }

        });

        // Mouse clicks are also routed through handleMouseDownEventHelper, which selects the
        // clicked item and starts editing its cell.
        treeViewer.getTree().addListener(SWT.MouseDown, new Listener() {
            @Override
            public void handleEvent(Event event) {
                handleMouseDownEvent(event);
            }

        });

        pageBook = new PageBook(form, SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.heightHint = 80;
        pageBook.setLayoutData(gd);

        // empty panel
        pages = new Control[3];
        pages[0] = new Composite(pageBook, SWT.NONE);
        DTRTUIUtil.applyGrabAllGridData(pages[0]);
    
        // composite for setting custom return type
        dataFormatComposite = new DataFormatComposite(this, pageBook, SWT.NONE);
        DTRTUIUtil.applyGrabAllGridData(dataFormatComposite);
        GridLayoutFactory.swtDefaults().applyTo(dataFormatComposite);
        pages[1] = dataFormatComposite;
        // Registering the composite as a listener of this page lets it follow the selected
        // operation; notifySelectionChangedListeners is what drives it.
        addSelectionChangedListener(dataFormatComposite);
    
        // composite for port options
        Composite portOptionsComposite = new Composite(pageBook, SWT.NONE);
        DTRTUIUtil.applyGrabAllGridData(portOptionsComposite);
        GridLayoutFactory.swtDefaults().applyTo(portOptionsComposite);
        
        httpAuthComposite = new HttpAuthenticationComposite(this, portOptionsComposite, SWT.NONE);
        DTRTUIUtil.applyGrabHorizontallyGridData(httpAuthComposite);
        GridLayoutFactory.fillDefaults().applyTo(httpAuthComposite);

        Label sep = new Label(portOptionsComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        DTRTUIUtil.applyGrabHorizontallyGridData(sep);

        // policies
        Label policiesLabel = new Label(portOptionsComposite, SWT.NONE);
        policiesLabel.setText(Messages.policiesLabel);
        DTRTUIUtil.applyGrabHorizontallyGridData(policiesLabel);
        // Lists the policy ids from the mobile policy store; the checks reflect the policies of
        // the port that is currently selected.
        policyViewer = CheckboxTableViewer.newCheckList(portOptionsComposite, SWT.BORDER);
        DTRTUIUtil.applyGrabHorizontallyGridData(policyViewer.getControl());
        policyViewer.setContentProvider(ArrayContentProvider.getInstance());
        policyViewer.addCheckStateListener(new ICheckStateListener() {
    
            @Override
            public void checkStateChanged(CheckStateChangedEvent event) {
                // The cast relies on this table being visible only on pages[2], which is shown
                // only when the selection is a WSPortInfo; when nothing is selected, the change is
                // ignored.
                WSPortInfo wsPortInfo = (WSPortInfo) selection;
                if (wsPortInfo != null) {
                    boolean checked = event.getChecked();
                    // Each time a new WSPolicyInfo is built from the checked element's string,
                    // which is the policy id used by updatePoliciesViewer.
                    WSPolicyInfo wsPolicyInfo = new WSPolicyInfo(event.getElement().toString());
                    if (checked) {
                        wsPortInfo.addPolicy(wsPolicyInfo);
                    }
                    else {
                        wsPortInfo.removePolicy(wsPolicyInfo);
                    }
                    // Notifying listeners also clears initializing and revalidates, so policy
                    // errors are reported from now on.
                    notifySelectionChangedListeners();
                }
            }
        });
        // The input is set once; switching ports only changes which entries are checked.
        policyViewer.setInput(WebServicePolicyUtil.mobileOwsmPolicyStore());
        DTRTUIUtil.applyGrabAllGridData(policyViewer.getControl());
        pages[2] = portOptionsComposite;
        addSelectionChangedListener(httpAuthComposite);

        // The tree gets 35 and the option page book 65 of the sash width.
        form.setWeights(new int[] { 35, 65 });
        // Starts on the empty panel, because nothing is selected in the tree yet.
        pageBook.showPage(pages[0]);
    }

    /**
     * Lazily creates one shared provider, so the tree and the helper code that calls getElements
     * and getChildren use the same instance.
     */
    private ContentProvider getTreeContentProvider() {
        if (contentProvider == null) {
            contentProvider = new ContentProvider();
        }
        return contentProvider;
    }

    /**
     * Sets the combo input and chooses the initial service. In edit mode it also rebuilds the tree
     * checks from the stored WSDefinition; for a new data control it selects the first service.
     */
    private void initializeComponents() {

        // The listener is added before the combo input and selection are set, so the selection
        // made in intializeTreeViewer also runs handleServiceSelection.
        serviceComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                handleServiceSelection();
            }
        });
        serviceComboViewer.setInput(getCreationInfo().getSourceInfo().getServiceNames());

        if (getCreationInfo().isEditing()) {
            WSDefinition wsDefinition = getCreationInfo().getSourceInfo().getWSDefinition();
            if (wsDefinition != null) {
                // Selecting the stored service first loads its WSServiceInfo into the tree, so
                // that the matching below works on the tree's own elements.
                intializeTreeViewer(wsDefinition.getServiceName());

                WSServiceInfo wsServiceInfo = getCreationInfo().getWsServiceInfo();
                List<Object> checkedElements = new ArrayList<Object>();
                // Only ports the content provider shows, meaning those with at least one
                // operation, are matched against the definition.
                Object[] portElements = getTreeContentProvider().getElements(wsServiceInfo);
                Service service = wsDefinition.getModel().getService(wsDefinition.getServiceName());
                Port[] mPorts = service.getPorts();
                for (Object portElement : portElements) {
                    if (portElement instanceof WSPortInfo) {
                        WSPortInfo wsPortInfo = (WSPortInfo) portElement;
                        // A tree port is kept only when the service's model has a port with the
                        // same local name.
                        Port definitionPortInfo = getDefinitionPortInfo(mPorts, wsPortInfo);
                        if (definitionPortInfo != null) {
                            // Operations stored for this port in the definition, keyed by port
                            // name; if there are none, the lookup below returns null and nothing
                            // under the port gets checked.
                            List<WSOperation> definitionOperations =
                                    (List<WSOperation>) wsDefinition.getDCOperations().get(wsPortInfo.getPortName());
                            Object[] operationElements = getTreeContentProvider().getChildren(wsPortInfo);
                            for (Object operationElement : operationElements) {
                                if (operationElement instanceof WSOperationInfo) {
                                    WSOperationInfo wsOperationInfo = (WSOperationInfo) operationElement;
                                    WSOperation definitionOperationInfo =
                                            getDefinitionOperationInfo(definitionOperations, wsOperationInfo);
                                    // A port is added once, before its first matched operation, so
                                    // a port with no matched operation stays unchecked.
                                    if (definitionOperationInfo != null) {
                                        if (!checkedElements.contains(wsPortInfo)) {
                                            checkedElements.add(wsPortInfo);
                                        }
                                        checkedElements.add(wsOperationInfo);
                                    }
                                }
                            }
                        }
                    }
                }
                // Replaces the checks that intializeTreeViewer made with exactly the operations
                // found in the stored definition, plus their ports.
                treeViewer.setCheckedElements(checkedElements.toArray());
            }
        }
        else {
            // A new data control defaults to the first service; with an empty array the tree is
            // left without input.
            QName[] serviceNames = getCreationInfo().getSourceInfo().getServiceNames();
            if (serviceNames.length > 0) {
                intializeTreeViewer(serviceNames[0]);
            }
        }
    }

    /**
     * Makes serviceName the current service in the model and in the combo, loads its service info
     * into the tree, and checks the operations whose isSelected flag is set.
     */
    private void intializeTreeViewer(QName serviceName) {
        getCreationInfo().setServiceName(serviceName);
        // Setting the combo selection fires the combo listener, which runs handleServiceSelection
        // for the same service.
        serviceComboViewer.setSelection(new StructuredSelection(serviceName));
        treeViewer.setInput(getCreationInfo().getWsServiceInfo());
        // The checks show the operations the service info has selected (all of them for a new data
        // control), and each port follows its operations.
        List<Object> selectedOperations = new ArrayList<Object>();
        for (WSPortInfo port : getCreationInfo().getWsServiceInfo().getPorts()) {
            for (WSOperationInfo operation : port.getOperations()) {
                if (operation.isSelected()) {
                    selectedOperations.add(operation);
                }
            }
        }
        treeViewer.setCheckedElements(selectedOperations.toArray());
        // Ports are updated after the operation checks are in place, because refreshPortState
        // derives each port's check and gray state from its operations.
        for (WSPortInfo port : getCreationInfo().getWsServiceInfo().getPorts()) {
            refreshPortState(port);
        }
    }

    /**
     * Returns the first model port whose QName local part equals the tree port's name, or null
     * when ports is null, empty or has no match.
     */
    private Port getDefinitionPortInfo(Port[] ports, WSPortInfo wsPortInfo) {
        if (ports != null && ports.length > 0) {
            for (Port port : ports) {
                if (DTRTUtil.equals(port.getName().getLocalPart(), wsPortInfo.getPortName())) {
                    return port;
                }
            }
            return null;
        }
        else {
            return null;
        }
    }

    /**
     * Returns the first definition operation whose name, stripped of its parameter list, equals
     * the tree operation's name; returns null for a null or empty list or when nothing matches.
     */
    private WSOperation getDefinitionOperationInfo(List<WSOperation> definitionOperations,
            WSOperationInfo wsOperationInfo) {
        if (definitionOperations != null && !definitionOperations.isEmpty()) {
            for (WSOperation operation : definitionOperations) {
                if (DTRTUtil.equals(getOperationName(operation), wsOperationInfo.getOperation())) {
                    return operation;
                }
            }
            return null;
        }
        else {
            return null;
        }
    }

    /**
     * Cuts the local part at its first '(' so that, for example, "getQuote(String)" yields
     * "getQuote". A '(' at index 0 is not treated as a cut, so the whole string is kept.
     */
    private String getOperationName(WSOperation operation) {
        String localPartString = operation.getOperation().getName().getLocalPart();
        if (localPartString != null) {
            int i = localPartString.indexOf('(');
            return i > 0 ? localPartString.substring(0, i) : localPartString;
        }
        else {
            return null;
        }
    }

    /**
     * Runs whenever the combo selection changes: it stores the chosen service (or null) in the
     * model, reloads the tree from the resulting service info, and rebuilds the operation and port
     * checks from the model's flags.
     */
    private void handleServiceSelection() {
        ISelection selection = serviceComboViewer.getSelection();
        if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
            QName serviceName = (QName) ((StructuredSelection) selection).getFirstElement();
            getCreationInfo().setServiceName(serviceName);
        }
        else {
            getCreationInfo().setServiceName(null);
        }
        // With a null service name, getWsServiceInfo may give null; the content provider then
        // returns no elements and the tree is empty.
        treeViewer.setInput(getCreationInfo().getWsServiceInfo());
        WSServiceInfo wsServiceInfo = getCreationInfo().getWsServiceInfo();
        if (wsServiceInfo != null) {
            List<Object> selectedOperations = new ArrayList<Object>();
            for (WSPortInfo port : wsServiceInfo.getPorts()) {
                for (WSOperationInfo operation : port.getOperations()) {
                    if (operation.isSelected()) {
                        selectedOperations.add(operation);
                    }
                }
            }
            treeViewer.setCheckedElements(selectedOperations.toArray());
            for (WSPortInfo port : wsServiceInfo.getPorts()) {
                refreshPortState(port);
            }
        }
        // Revalidates because changing the service changes which ports and operations the creation
        // info holds.
        setPageStatus();
    }

    @Override
    protected WebServiceCreationInfo getCreationInfo() {
        return (WebServiceCreationInfo) super.getCreationInfo();
    }

    /**
     * Contributes no summary lines to the wizard summary.
     */
    @Override
    public List<String> getSummaries() {
        List<String> summaries = new ArrayList<>();
        return summaries;
    }

    /**
     * Editing always reports errors; a new data control reports them only after the first tree
     * selection or policy change has cleared initializing.
     */
    private boolean shouldReportStatus() {
        return getCreationInfo().isEditing() ? true : !initializing;
    }

    /**
     * Updates the selection field and switches the option page only when the first selected
     * element actually changes, so clicking the same item again does not re-notify the option
     * composites.
     */
    private void handleSelectionChangedEvent() {
      Object selection = ((IStructuredSelection) treeViewer.getSelection()).getFirstElement();
      if (selection != this.selection) {
        this.selection = selection;
        // A port shows its authentication and policy options, with the policy checks reloaded for
        // that port; an operation shows the data format options; anything else, including an empty
        // selection, shows the empty panel.
        if (selection instanceof WSPortInfo) {
            pageBook.showPage(pages[2]);
            updatePoliciesViewer((WSPortInfo)selection);
        }
        else if (selection instanceof WSOperationInfo) {
            pageBook.showPage(pages[1]);
        }
        else {
            pageBook.showPage(pages[0]);
        }
        notifySelectionChangedListeners();
      }
      // Status is refreshed even when the selection did not change.
      setPageStatus();
    }

    /**
     * Clears every policy check and then checks the ids of the port's policies. Ids not in the
     * policy store input have no row, so setChecked leaves them unchecked.
     */
    private void updatePoliciesViewer(WSPortInfo port) {
        policyViewer.setCheckedElements(new Object[0]);
        if (!port.getPolicies().isEmpty()) {
            for (WSPolicyInfo policyInfo : port.getPolicies()) {
                policyViewer.setChecked(policyInfo.getId(),true);
            }
        }
    }

    /**
     * Tree structure with WSServiceInfo as input: ports are the roots and operations are their
     * children. getParent lets the tree map an operation back to its port.
     */
    private final class ContentProvider implements ITreeContentProvider {
        /**
         * Root elements are the service's ports that have at least one operation; a non-service
         * input or a null port list gives an empty array.
         */
        @Override
        public Object[] getElements(Object element) {

            if (element instanceof WSServiceInfo) {

                WSServiceInfo service = (WSServiceInfo) element;
                List<WSPortInfo> ports = new ArrayList<WSPortInfo>();

                if (service.getPorts() != null) {

                    for (WSPortInfo port : service.getPorts()) {

                        if (port.getOperations().size() > 0) {
                            ports.add(port);
                        }

                    }

                    return ports.toArray();
                }

            }

            return new Object[0];
        }

        /**
         * Returns a new array of the port's operations in list order, so callers may iterate it
         * while the model changes; anything but a port has no children.
         */
        @Override
        public Object[] getChildren(Object parent) {

            if (parent instanceof WSPortInfo) {
                WSPortInfo port = (WSPortInfo) parent;
                List<WSOperationInfo> operations = new ArrayList<WSOperationInfo>();

                for (WSOperationInfo o : port.getOperations()) {
                    operations.add(o);
                }

                return operations.toArray();
            }

            return new Object[0];
        }

        /**
         * Operations know their port; ports and other elements report no parent, which makes ports
         * top-level.
         */
        @Override
        public Object getParent(Object element) {
            if (element instanceof WSOperationInfo) {
                WSOperationInfo o = (WSOperationInfo) element;
                return o.getPort();
            }

            return null;
        }

        /**
         * Consistent with getElements: only ports with operations can be expanded.
         */
        @Override
        public boolean hasChildren(Object element) {
            if (element instanceof WSPortInfo) {
                if (!((WSPortInfo) element).getOperations().isEmpty()) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public void dispose() {}

        @Override
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
    }

    /**
     * Keeps the model flags and the tree checks consistent. Checking an operation sets its flag
     * and recomputes the gray or full state of its port. Checking a port applies the same state to
     * every one of its operations and clears the port's gray state.
     */
    private void handleCheckStateChanged(CheckStateChangedEvent event) {
      Object element = event.getElement();
      boolean checked = event.getChecked();
      // The port's state is derived from its operations, so one change can turn the port checked,
      // unchecked or gray-checked.
      if (element instanceof WSOperationInfo) {
        WSOperationInfo wsOperationInfo = (WSOperationInfo) element;
        wsOperationInfo.setSelected(checked);
        refreshPortState(wsOperationInfo.getPort());
      }
      else if (element instanceof WSPortInfo) {
        // The port's own flag is set here because the loop below updates only its operations.
        WSPortInfo wsPortInfo = (WSPortInfo) element;
        wsPortInfo.setSelected(checked);
        ContentProvider contentProvider = getTreeContentProvider();
        Object[] children = contentProvider.getChildren(element);
        for (Object child : children) {
            WSOperationInfo wsOperationInfo = (WSOperationInfo)child;
            wsOperationInfo.setSelected(checked);
            treeViewer.setChecked(wsOperationInfo, checked);
            treeViewer.setGrayed(element, false);
        }
      }
      // Revalidates so that the page's completion follows the new selection of operations.
      setPageStatus();
    }

    /**
     * Derives a port's flag and check state from how many of its operations are selected. For
     * example, with 3 operations: 0 selected gives unchecked, 3 gives checked, and 2 gives
     * gray-checked, with the port still marked selected. A null port or null operation list is
     * left as is.
     */
    private void refreshPortState(WSPortInfo port) {
        if (port != null && port.getOperations() != null) {
            int selected = 0;
            for (WSOperationInfo o : port.getOperations()) {
                if (o.isSelected()) {
                    selected++;
                }
            }

            if (selected == 0) {
                port.setSelected(false);
                treeViewer.setChecked(port, false);
                treeViewer.setGrayed(port, false);
            }
            else if (selected == port.getOperations().size()) {
                port.setSelected(true);
                treeViewer.setChecked(port, true);
                treeViewer.setGrayed(port, false);
            }
            else {
                // A partly selected port still counts as selected in the model; only its tree
                // check is shown gray.
                port.setSelected(true);
                treeViewer.setGrayChecked(port, true);
            }
        }

    }

    /**
     * Starts the recursive search for the clicked cell from the top-level items.
     */
    private void handleMouseDownEvent(Event event) {
        handleMouseDownEventHelper(event, treeViewer.getTree().getItems());
    }

    /**
     * Depth-first search over items and their descendants for the item whose cell at column index
     * 1 contains the click point. On a hit, the item is selected and editing starts, unless it is
     * already the only selected item. Returns true to stop the search once a hit is found,
     * including when no change was needed.
     */
    private boolean handleMouseDownEventHelper(Event event, TreeItem[] items) {
        for (TreeItem item : items) {
            if (item.getBounds(1).contains(event.x, event.y)) {
                TreeItem[] newSelection = new TreeItem[] { item };
                if (!Arrays.equals(treeViewer.getTree().getSelection(), newSelection)) {
                    treeViewer.getTree().setSelection(new TreeItem[] { item });
                    treeViewer.editElement(item.getData(), 1);
                }
                return true;
            }
            else {
                if (handleMouseDownEventHelper(event, item.getItems())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Label provider for the operations column: it gives names for ports and operations, and uses
     * each element's validate result to decorate the icon and to choose the tooltip text and
     * image.
     */
    private final class OperationsColumnLabelProvider extends ColumnLabelProvider {

        /**
         * Created lazily on first use; it stays null if the shared error image is not available,
         * and is then retried on the next call.
         */
        private DecoratedImageManager.DecorationHandle validationErrorHandle;
        /**
         * One decorated image manager per label provider instance, created on first decoration.
         */
        private DecoratedImageManager decoratedImageManager;

        /**
         * @return the validationErrorHandle
         */
        private DecoratedImageManager.DecorationHandle getValidationErrorHandle() {
            if (validationErrorHandle == null) {
                Image decorationImage = DTRTUIUtil.getImage(ImageManager.getInstance().getWorkbenchSharedImageData(
                        ISharedImages.IMG_DEC_FIELD_ERROR));
                if (decorationImage != null) {
                    validationErrorHandle =
                            new DecoratedImageManager.DecorationHandle("validationErrorDecoration",
                                    ImageDescriptor.createFromImage(decorationImage),
                                    IDecoration.BOTTOM_LEFT);
                }
            }
            return validationErrorHandle;
        }

        @Override
        public String getText(Object element) {

            if (element instanceof WSPortInfo) {
                return ((WSPortInfo) element).getPortName();
            }
            else if (element instanceof WSOperationInfo) {
                return ((WSOperationInfo) element).getOperation();
            }
            else {
                return null;
            }
        }

        @Override
        public Image getImage(Object element) {
            IStatus status = getValidationStatus(element);
            Image image =
                    element instanceof WSPortInfo ? DTRTUIUtil.getImage(DTRTBundleIcon.PORT) : DTRTUIUtil
                            .getImage(DTRTBundleIcon.OPERATION);
            // Only a non-OK status leads to decoration, and decorateImage adds an overlay only for
            // ERROR, so warnings keep the plain port or operation icon.
            return status != null && !status.isOK() ? decorateImage(image, status
                    .getSeverity()) : image;
        }

        @Override
        public String getToolTipText(Object element) {
            IStatus status = getValidationStatus(element);
            // An invalid element shows its status as multi-line text; a valid one falls back to
            // its name.
            return status != null && !status.isOK() ? DTRTUtil.toMultiLineString(status, 10) : getText(element);
        }

        @Override
        public final Image getToolTipImage(Object object) {
            IStatus status = getValidationStatus(object);
            // Any non-OK status other than ERROR, such as WARNING or INFO, gets the warning task
            // icon.
            return status != null && !status.isOK() ? DTRTUIUtil.getImage(ImageManager.getInstance()
                    .getWorkbenchSharedImageData(
                            status.getSeverity() == IStatus.ERROR ? ISharedImages.IMG_OBJS_ERROR_TSK
                                    : ISharedImages.IMG_OBJS_WARN_TSK))
                    : super.getToolTipImage(object);
        }

        /**
         * validate is called on every label, tooltip and image request, so these always reflect
         * the current model state after a refresh. Elements that are not IValidatable count as OK.
         */
        private IStatus getValidationStatus(Object element) {
            if (element instanceof IValidatable) {
                return ((IValidatable) element).validate();
            }
            return Status.OK_STATUS;
        }

        /**
         * @param image
         * @param statusSeverity
         * @return the image decorated according to the severity
         */
        private Image decorateImage(Image image, int statusSeverity) {
            // Severities below ERROR leave the image as it is.
            if (statusSeverity == IStatus.ERROR) {
                return this.getDecoratedImageManager().decorate(image,
                        getValidationErrorHandle());
            }
            return image;
        }

        /**
         * @return the decoratedImageManager
         */
        private DecoratedImageManager getDecoratedImageManager() {
            // Returns the cached manager, creating it on first call.
            DecoratedImageManager manager;
            if (this.decoratedImageManager == null) {
                manager = new DecoratedImageManager();
                this.decoratedImageManager = manager;
            }
            else {
                manager = this.decoratedImageManager;
            }
            return manager;
        }
    }

    /**
     * The two option composites register here during createSoapComposite; duplicates are not
     * filtered, so a listener added twice is notified twice.
     */
    @Override
    public void addSelectionChangedListener(ISelectionChangedListener listener) {
      selectionListeners.add(listener);
    }

    @Override
    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
      selectionListeners.remove(listener);
    }

    /**
     * Wraps the single tracked element, or gives an empty selection when no tree element is
     * selected.
     */
    @Override
    public ISelection getSelection() {
      if (selection != null) {
         return new StructuredSelection(selection);
      }
      else {
         return new StructuredSelection(new Object[0]);
      }
    }

    @Override
    public void setSelection(ISelection selection) {
        // not implemented
        throw new UnsupportedOperationException();
    }

    @Override
    protected void setPageStatus() {
      // Validity is computed once and used both for the message and for completion, so the two
      // always agree.
      IStatus currentStatus = doGetPageStatus();

      // The message is cleared first, so a fixed problem disappears even when reporting is
      // suppressed.
      setErrorMessage(null);
      if (shouldReportStatus()) {
        if (!currentStatus.isOK()) {
            // For a multi-status with children, the service info's own first leaf problem is
            // preferred; if the service info is valid, the problem lies elsewhere in the
            // definition and a generic message is shown.
            if (currentStatus.isMultiStatus() && ((MultiStatus)currentStatus).getChildren().length > 0) {
                IStatus serverInfoValidation = getCreationInfo().getWsServiceInfo().validate();
                if (!serverInfoValidation.isOK()) {
                    setErrorMessage(DTRTUtil.getLeafStatus(serverInfoValidation).getMessage());
                }
                else {
                    setErrorMessage(Messages.wsdlDataControlDefinitionProblem);
                }
            }
            else {
                setErrorMessage(DTRTUtil.getLeafStatus(currentStatus).getMessage());
            }
        }
      }
      // Completion follows validity even while messages are suppressed, but the wizard reads
      // isPageComplete, which also requires a change in edit mode.
      setPageComplete(currentStatus.isOK());
      // Refreshing labels reruns the label provider, so error overlays and tooltips reflect the
      // latest validation.
      treeViewer.refresh(true);
      // Makes the wizard re-query isPageComplete and enable Next or Finish to match.
      getWizard().getContainer().updateButtons();
    }

    /**
     * For a new data control, the page is complete as soon as the creation info is valid. When
     * editing, a valid state must also differ from the snapshot: if assertSame returns OK, nothing
     * changed, so the page is incomplete.
     */
    @Override
    public boolean isPageComplete() {
      boolean errorFree = doGetPageStatus().isOK();
      if (errorFree && getCreationInfo().isEditing()) {
        return !WebServiceCreationInfo.assertSame(getCreationInfo(), initialCreationInfo).isOK();
      }
      else {
        return errorFree;
      }
    }

    /**
     * Page validity is the validity of the whole creation info, covering the service, ports,
     * operations and options.
     */
    @Override
    protected IStatus doGetPageStatus() {
        return getCreationInfo().validate();
    }

    private void notifySelectionChangedListeners() {
        // Cleared before the status pass at the end, so this first notification already reports
        // errors for a new data control.
        initializing = false;
        SelectionChangedEvent event = new SelectionChangedEvent(this, getSelection());
        for (ISelectionChangedListener listener : selectionListeners) {
            listener.selectionChanged(event);
        }
        setPageStatus();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The event's source tells which composite changed something: authentication edits go to
        // the selected port, and format edits go to the selected operation.
        if (evt.getSource() == httpAuthComposite) {
            WSPortInfo currentPortInfo = getPortSelection();
            if (currentPortInfo != null) {
                if (evt.getPropertyName() == "USERNAME") {
                    currentPortInfo.setUsername((String)evt.getNewValue());
                }
                else if (evt.getPropertyName() == "PASSWORD") {
                    currentPortInfo.setPassword((String)evt.getNewValue());
                }
                
            }
        }
        else if (evt.getSource() == dataFormatComposite) {
            // getOperationSelection returns null unless an operation is selected, so events that
            // arrive without one change nothing.
            WSOperationInfo currentOperationInfo = getOperationSelection();
            if (currentOperationInfo != null) {
                String property = evt.getPropertyName();
                String newValue = (String)evt.getNewValue();
                
                if ("ResultTransform".equals(property)) {
                    currentOperationInfo.setSchemaURL(newValue);
                }
                else if ("TransLoc".equals(property)) {
                    currentOperationInfo.setTransformURL(newValue);
                }
                else if ("Encoding".equals(property)) {
                    currentOperationInfo.setEncoding(newValue);
                }
                else if ("QuoteChar".equals(property)) {
                    currentOperationInfo.setQuoteChar(newValue);
                }
                else if ("Delimiter".equals(property)) {
                    currentOperationInfo.setDelimiter(newValue);
                }
                else if ("FORMAT_TYPE".equals(property)) {
                    currentOperationInfo.setFormatType(newValue);
                }
            }
        }
        // Revalidates after every property event, including those from other sources or with
        // unknown property names.
        setPageStatus();
    }

    /**
     * The current tree selection as an operation, or null when it is a port or empty.
     */
    private WSOperationInfo getOperationSelection() {
        return selection instanceof WSOperationInfo ? (WSOperationInfo)selection : null;
    }

    /**
     * The current tree selection as a port, or null when it is an operation or empty.
     */
    private WSPortInfo getPortSelection() {
        return selection instanceof WSPortInfo ? (WSPortInfo)selection : null;
    }
}
