/*
 * Drives a JFace wizard that creates, edits or clones a mobile login connection of a mobile
 * application context and saves it through a MobileLoginConnectionCommand. The constructor loads a
 * copy of the named connection for editing, or creates a new HTTP basic connection when none is
 * found. createPages builds one page sequence per server type. When the server type page is shown,
 * those pages are kept only in the wizard's own list, and getNextPage and getPreviousPage walk
 * that list by hand. Picking a different mode or server type on the first page disposes the
 * current model and pages and rebuilds both; performFinish lets each page do its pre-save work,
 * runs the command, and keeps the connection name as the result.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DialogColors;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.FederatedSSOConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.HTTPBasicConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAMMSConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAUTH2Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileLoginConnectionCommand;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MobileLoginConnectionWizard extends Wizard {
    /**
     * Page name that getNextPage and getPreviousPage compare against to recognise the server type
     * page, because that page is not in the pages list.
     */
    private static final String SERVER_TYPE_PAGE = "serverTypePage";
    private IMobileApplicationContext context;
    /**
     * Working model that all connection pages are built against; it is replaced, and the old one
     * disposed, whenever the server type page picks another mode or type.
     */
    private MobileLoginConnection connection;
    private ServerTypePage serverTypePage;
    /**
     * Connection-specific pages for the current server type, rebuilt on every model change; when
     * the server type page is shown, they are never passed to addPage.
     */
    private List<MobileLoginConnectionWizardPage<? extends MobileLoginConnection>> pages;
    private FormToolkit toolkit;
    private DataBindingContext dataBindingContext;
    /**
     * Chooses between registered, framework-driven navigation and the hand-made navigation over
     * the pages list.
     */
    private boolean showServerTypePage;
    private String loginConnectionRefId;
    /**
     * True only when the constructor found an existing connection under loginConnectionRefId; it
     * decides whether an edit choice is offered and whether a new connection takes that id as its
     * name.
     */
    private boolean loginConnectionRefIdExists;
    /**
     * Connection name captured by performFinish; it stays null until the wizard finishes.
     */
    private String result;

    /**
     * Shows the server type page by default.
     */
    public MobileLoginConnectionWizard(IMobileApplicationContext context, String loginConnectionRefId) {
        this(context, loginConnectionRefId, true);
    }

    /**
     * The three-argument form allows the server type choice to be hidden, so that the wizard goes
     * straight to the pages of the edited or default connection.
     */
    public MobileLoginConnectionWizard(IMobileApplicationContext context, String loginConnectionRefId,
                                       boolean showServerTypes) {
        super();
        assert (context != null);
        this.context = context;
        this.loginConnectionRefId = loginConnectionRefId;
        // A null id skips lookup and always yields a new HTTP basic connection, with no name set.
        if (loginConnectionRefId != null) {
            connection = loadConnectionForEdit(context, loginConnectionRefId);
            if (connection != null) {
                //The login connection already exists, so it is edited.
                loginConnectionRefIdExists = true;
            }
        }
        if (connection == null) {
            connection =
                    createNewConnection(context, MobileLoginConnection.MobileLoginConnectionType.HTTPBASIC,
                                        loginConnectionRefId);
        }
        // Even when the caller asks to hide the server type page, it is shown if no model could be
        // created, so the user can still choose one.
        showServerTypePage = showServerTypes || connection == null;
        dataBindingContext = new DataBindingContext();
        setWindowTitle(Messages.mobileLoginServerConnection);
    }


    /**
     * Drops references to the context, toolkit and pages, and disposes the binding context, before
     * the framework disposes the registered pages.
     */
    public void dispose() {
        //Release the mobile application context model provided.
        context = null;
        toolkit = null;
        serverTypePage = null;
        if (pages != null) {
            diposePages();
            pages = null;
        }
        if (dataBindingContext != null) {
            dataBindingContext.dispose();
            dataBindingContext = null;
        }
        super.dispose();
    }

    /**
     * Clears the list after disposing each page, so that createPages refills the same list
     * instance.
     */
    private void diposePages() {
        if (pages != null) {
            for (IWizardPage page : pages) {
                page.dispose();
            }
            pages.clear();
        }
    }


    public MobileLoginConnection getMobileLoginConnectionModel() {
        return connection;
    }

    public IMobileApplicationContext getContext() {
        return context;
    }


    /**
     * Rebuilds the connection pages for the current model; the container's buttons are refreshed
     * only when a page is current, which is the case once the dialog is showing.
     */
    private void resetPages() {
        diposePages();
        createPages();
        if (getContainer().getCurrentPage() != null) {
            getContainer().updateButtons();
        }
    }


    /**
     * The toolkit must exist before any page is built, because every connection page constructor
     * receives it.
     */
    public void addPages() {
        toolkit = DialogColors.createDialogToolkit(getShell().getDisplay());
        if (showServerTypePage) {
            serverTypePage = new ServerTypePage();
            addPage(serverTypePage);
            //Placeholder page that follows the server type page in the dialog.
            addPage(new WizardPage("placeHolder") {
                    public void createControl(Composite parent) {
                        setControl(new Composite(parent, SWT.NONE));
                    }

                    @Override
                    public boolean isPageComplete() {
                        //Complete once the connection pages are created.
                        if (pages == null || pages.isEmpty()) {
                            return false;
                        }
                        return true;
                    }

                });
        }
        createPages();
    }

    /**
     * Page counts per type: OAUTH2 and FEDERATED get three pages (general, server-specific,
     * authorization), and HTTPBASIC and OAMMS get four, with a login page before authorization,
     * which matches the initial capacity of 4. The casts rely on getServerType agreeing with the
     * connection's concrete class, as createNewConnection arranges.
     */
    private void createPages() {
        if (pages == null) {
            pages = new ArrayList<MobileLoginConnectionWizardPage<? extends MobileLoginConnection>>(4);
        }
        switch (connection.getServerType()) {
        case OAUTH2:
            pages.add(new OAUTH2ConnectionGeneralPage(context, toolkit,
                                                      (OAUTH2Connection)connection));            
            pages.add(new OAUTH2ConnectionServerSpecificPage(toolkit,
                                                       (OAUTH2Connection)connection));
            pages.add(new AuthorizationPage(toolkit, (OAUTH2Connection)connection));
            break;
        case HTTPBASIC:
            pages.add(new HTTPBasicConnectionGeneralPage(context, toolkit,
                                                         (HTTPBasicConnection)connection));
            pages.add(new HTTPBasicConnectionServerSpecificPage(toolkit,
                                                                (HTTPBasicConnection)connection));
            pages.add(new HTTPBasicConnectionLoginPage(toolkit,
                                                       (HTTPBasicConnection)connection));
            pages.add(new AuthorizationPage(toolkit,
                                            (HTTPBasicConnection)connection));
            break;
        case OAMMS:
            pages.add(new OAMMSConnectionGeneralPage(context, toolkit,
                                                     (OAMMSConnection)connection));
            pages.add(new OAMMConnectionServerSpecificPage(toolkit,
                                                           (OAMMSConnection)connection));
            pages.add(new OAMMSConnectionLoginPage(toolkit,
                                                   (OAMMSConnection)connection));
            pages.add(new AuthorizationPage(toolkit,
                                            (OAMMSConnection)connection));
            break;
        case FEDERATED:
            pages.add(new FederatedSSOConnectionGeneralPage(context, toolkit,
                                                            (FederatedSSOConnection)connection));
            pages.add(new FederatedSSOConnectionServerSpecificPage(toolkit,
                                                                   (FederatedSSOConnection)connection));

            pages.add(new AuthorizationPage(toolkit,
                                            (FederatedSSOConnection)connection));


        }
        // setWizard lets unregistered pages reach this wizard. Rebuilds happen only from the
        // server type page, which exists only when showServerTypePage is true, so addPage runs
        // just once, in the constructor-driven pass.
        for (MobileLoginConnectionWizardPage<?> page : pages) {
            page.setWizard(this);
            if (!showServerTypePage) {
                //Without the server type page the connection pages
                //are added to the wizard directly.
                addPage(page);
            }
        }
    }

    /**
     * Only the connection pages decide finishing; the server type page and the placeholder are
     * ignored. A null or empty list allows finishing.
     */
    public boolean canFinish() {
        if (pages != null) {
            for (IWizardPage page : pages) {
                if (!page.isPageComplete()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Without the server type page, the first connection page (the general page of every type)
     * opens the dialog.
     */
    public IWizardPage getStartingPage() {
        return showServerTypePage ? super.getStartingPage() : pages.get(0);
    }

    /**
     * With the server type page, navigation follows the pages list. For example, for HTTP basic
     * the order is server type, general (0), server-specific (1), login (2), authorization (3),
     * and then null, which leaves the last page with no Next.
     */
    public IWizardPage getNextPage(IWizardPage page) {

        if (showServerTypePage) {
            if (page.getName().equals(SERVER_TYPE_PAGE)) {
                return pages.get(0);
            }
            // Every page other than the server type page reached here must be one of the
            // connection pages; the placeholder is never shown, so it never reaches this lookup.
            int currentPageIndex = getPageIndex(page);
            assert (currentPageIndex >= 0);
            if (currentPageIndex < pages.size() - 1) {
                return pages.get(currentPageIndex + 1);
            }
            return null;
        }
        return super.getNextPage(page);
    }


    /**
     * Mirrors getNextPage: the server type page has no predecessor, the first connection page goes
     * back to the server type page, and any other page goes to the entry before it in the list.
     */
    public IWizardPage getPreviousPage(IWizardPage page) {
        if (showServerTypePage) {
            if (page.getName().equals(SERVER_TYPE_PAGE)) {
                return null;
            }
            int currentPageIndex = getPageIndex(page);
            assert (currentPageIndex >= 0);
            if (currentPageIndex == 0) {
                return showServerTypePage ? serverTypePage : null;
            }
            return pages.get(currentPageIndex - 1);
        }
        return super.getPreviousPage(page);
    }

    /**
     * Matches by identity, not equals, and returns -1 when the page is not in the list.
     */
    private int getPageIndex(IWizardPage page) {
        for (int i = 0; i < pages.size(); i++) {
            if (page == pages.get(i)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Pre-save runs first, so that each page pushes its pending collection changes into the model
     * before the command receives it. Only models loaded through loadConnectionForEdit carry the
     * editing flag, so new and cloned connections are saved in create mode.
     */
    public boolean performFinish() {
        handleCollectionUpdates();
        //Save the connection
        MobileLoginConnectionCommand command = new MobileLoginConnectionCommand(context);
        command.setMobileLoginConnection(connection);
        command.setMode(getMobileLoginConnectionModel().isEditing() ?
                        MobileLoginConnectionCommand.Mode.edit :
                        MobileLoginConnectionCommand.Mode.create);
        // The canExecute check is evaluated only when assertions are enabled; otherwise the
        // command runs unchecked.
        assert (DTRTUtil.canPerformOperation(command.canExecute()));
        DTRTUIUtil.executeWithProgressMonitorDialog(getShell(),
                                                    context.setExecuteCommand(command));
        // The name is read after the command has run, so it reflects what the user entered on the
        // pages; returning true lets the dialog close.
        result =
                getMobileLoginConnectionModel().getName();
        return true;
    }


    /**
     * Holds the saved connection's name after a finish; it is null if the wizard was cancelled.
     */
    public String getResult() {
        return result;
    }

    /**
     * Each connection page in the current list gets its pre-save hook, in page order.
     */
    private void handleCollectionUpdates() {
        for (MobileLoginConnectionWizardPage<?> page : pages) {
            page.handlePreSave();
        }
    }


    /**
     * Returns null when no connection has this id, which makes the constructor fall back to a new
     * connection. A found copy is flagged as both cloned and editing, and the editing flag later
     * selects edit mode in performFinish.
     */
    private MobileLoginConnection loadConnectionForEdit(IMobileApplicationContext context,
                                                        String loginConnectionId) {
        MobileLoginConnection editedConnection = copyModel(context, loginConnectionId);
        if (editedConnection != null) {
            editedConnection.setCloned(true);
            editedConnection.setEditing(true);
        }
        return editedConnection;
     
    }

    /**
     * Unlike an edit copy, a clone is not flagged as editing and has its name cleared, so it is
     * saved as a new connection under a name the user supplies.
     */
    private MobileLoginConnection cloneExistingConnection(IMobileApplicationContext context,
                                                          String connectionId) {
        MobileLoginConnection clonedConnection = copyModel(context, connectionId);
        clonedConnection.setCloned(true);
        clonedConnection.setName("");
        return clonedConnection;
    }


    /**
     * Looks the connection up by id in the context and copies it through the context's connections
     * element; it returns null when the id is unknown.
     */
    private MobileLoginConnection copyModel(IMobileApplicationContext context,
                                            String connectionId) {
        MobileLoginConnection connection = ConnectionsUtil.getMobileLoginConnection(context, connectionId);
        if (connection != null) {
            ConnectionsElement connectionsElement = ConnectionsUtil.getConnectionsElement(context);
            MobileLoginConnection copiedConnection = connectionsElement.cloneConnection(connection);
            return copiedConnection;
        }
        return null;
    }



    /**
     * Builds an empty connection of the class that matches the type; a type with no case leaves
     * the result null. The id becomes the name only when it is non-empty. The generic return is an
     * unchecked cast, so the caller's target type must fit the created class.
     */
    private <T extends MobileLoginConnection> T createNewConnection(IMobileApplicationContext context,
                                                                    MobileLoginConnection.MobileLoginConnectionType type,
                                                                    String loginConnectionRefId) {

        // the first connection of an application also makes its connections file
        ConnectionsElement connectionsElement = DTRTvContextUtil.getManager(context).getConnectionsElement(true);
        MobileLoginConnection connection = null;
        switch (type) {
        case HTTPBASIC:
            connection = connectionsElement.createConnection(HTTPBasicConnection.class);
            break;
        case FEDERATED:
            connection = connectionsElement.createConnection(FederatedSSOConnection.class);
            break;
        case OAMMS:
            connection = connectionsElement.createConnection(OAMMSConnection.class);
            break;
        case OAUTH2:
            connection = connectionsElement.createConnection(OAUTH2Connection.class);
            break;
        default:
        }
        if (connection != null && !DTRTUtil.isEmpty(loginConnectionRefId)) {
            connection.setName(loginConnectionRefId);
        }
        return (T)connection;
    }


    /**
     * The three choices offered by the server type page's radio buttons.
     */
    private enum Mode { editConnection, newConnection, cloneConnection };

    /**
     * First page of the wizard, offering editing of the referenced connection, a new connection of
     * a chosen type, or a clone of an existing connection; each choice replaces the wizard's model
     * and rebuilds the connection pages.
     */
    private class ServerTypePage extends WizardPage {
        private Button editConnectionButton;
        private Button newConnectionButton;
        private Button cloneConnectionButton;
        /**
         * Cleared while updateButtons sets the radio states, so that the button listeners ignore
         * any selection events raised during that update.
         */
        private boolean propogateSelection = true;

        public ServerTypePage() {
            super(SERVER_TYPE_PAGE, Messages.serverTypesTitle, null);
        }

        public void dispose() {
            editConnectionButton = null;
            newConnectionButton = null;
            cloneConnectionButton = null;
            super.dispose();
        }

        public String getDescription() {
            return Messages.serverTypesMessages;
        }

        /**
         * Lays out the optional edit radio, the new-connection radio with its type list, and the
         * clone radio with its list of existing connections; listeners are attached after the
         * initial selections are set.
         */
        public void createControl(Composite parent) {
            Composite composite = toolkit.createComposite(parent, SWT.NONE);
            DTRTUIUtil.applyGrabAllGridData(composite);
            GridLayoutFactory.swtDefaults().applyTo(composite);
            //
            //EDIT CONNECTION SECTION
            //
            final Collection<? extends MobileLoginConnection> connections =
                ConnectionsUtil.getMobileLoginConnections(context);
            // The edit choice exists only when the constructor found a connection under the given
            // id.
            if (loginConnectionRefIdExists) {
                editConnectionButton =
                        toolkit.createButton(composite,
                                             NLS.bind(Messages.editConnectionLabel, loginConnectionRefId),
                                             SWT.RADIO);
                DTRTUIUtil.applyGrabHorizontallyGridData(editConnectionButton);
            }

            //
            //NEW CONNECTION SECTION
            //
            newConnectionButton =
                    toolkit.createButton(composite, Messages.newConnectionLabel, SWT.RADIO);
            DTRTUIUtil.applyGrabHorizontallyGridData(newConnectionButton);
            Composite newConnectionComposite = new Composite(composite, SWT.NONE);
            DTRTUIUtil.applyGrabHorizontallyGridData(newConnectionComposite);
            GridLayoutFactory.fillDefaults().spacing(SWT.DEFAULT, 3).applyTo(newConnectionComposite);
            // Keeps only the HTTPBASIC, FEDERATED and OAUTH2 types, so OAMMS and any other type
            // never appear in the type list. Connection elements are filtered by their server type
            // under the same rule, and anything else is rejected.
            ViewerFilter[] filter = { new ViewerFilter() {
                        public boolean select(Viewer viewer, Object parentElement,
                                              Object element) {
                            if (element instanceof MobileLoginConnection.MobileLoginConnectionType) {
                                if (element == MobileLoginConnection.MobileLoginConnectionType.HTTPBASIC ||
                                    element == MobileLoginConnection.MobileLoginConnectionType.FEDERATED ||
                                    element == MobileLoginConnection.MobileLoginConnectionType.OAUTH2) {
                                    return true;
                                }
                                return false;
                            } else if (element instanceof MobileLoginConnection) {
                                if (((MobileLoginConnection)element).getServerType() ==
                                    MobileLoginConnection.MobileLoginConnectionType.HTTPBASIC ||
                                    ((MobileLoginConnection)element).getServerType() ==
                                    MobileLoginConnection.MobileLoginConnectionType.FEDERATED ||
                                     ((MobileLoginConnection)element).getServerType() ==
                                    MobileLoginConnection.MobileLoginConnectionType.OAUTH2) {
                                    return true;
                                }
                                return false;
                            }
                            return false;
                        }
                    } };
            Label serverTypesLabel = toolkit.createLabel(newConnectionComposite, Messages.serverTypesLabel);
            indent(serverTypesLabel).verticalAlignment = SWT.BOTTOM;
            final ListViewer serverTypeViewer = new ListViewer(newConnectionComposite, SWT.BORDER);
            // The type list gets a 20-pixel indent and a fixed height of 70.
            indent(serverTypeViewer.getControl()).heightHint = 70;
            serverTypeViewer.setContentProvider(ArrayContentProvider.getInstance());
            serverTypeViewer.setLabelProvider(new DescribableLabelProvider());
            serverTypeViewer.setInput(MobileLoginConnection.MobileLoginConnectionType.values());
            serverTypeViewer.setFilters(filter);

            //
            //CLONE CONNECTION SECTION
            //
            toolkit.createLabel(composite, "");
            cloneConnectionButton = toolkit.createButton(composite, Messages.cloneConnectionLabel, SWT.RADIO);
            DTRTUIUtil.applyGrabHorizontallyGridData(cloneConnectionButton);
            Composite cloneConnectionComposite = new Composite(composite, SWT.NONE);
            DTRTUIUtil.applyGrabAllGridData(cloneConnectionComposite);
            GridLayoutFactory.fillDefaults().spacing(SWT.DEFAULT, 2).applyTo(cloneConnectionComposite);
            Label availableConnections =
                toolkit.createLabel(cloneConnectionComposite, Messages.availableConnectionsLabel);
            indent(availableConnections).verticalAlignment = SWT.BOTTOM;
            final ListViewer connectionsViewer =
                new ListViewer(cloneConnectionComposite, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);
            GridData gridData = DTRTUIUtil.applyGrabAllGridData(connectionsViewer.getControl());
            gridData.horizontalIndent = 20;
            // With no edit choice, HTTP basic is preselected, which matches the constructor's
            // default model. The listener is added only afterwards, so this preselection does not
            // rebuild the model.
            if (editConnectionButton == null) {
                serverTypeViewer.setSelection(new StructuredSelection( MobileLoginConnection.MobileLoginConnectionType.HTTPBASIC));
            }
            // Every change in the type list rebuilds the model as a new connection of the selected
            // type.
            serverTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
                public void selectionChanged(SelectionChangedEvent e) {
                    selectNewModel(serverTypeViewer);
                }
            });

            // With no existing connections, the list gets no content provider or listener and the
            // clone radio is disabled further down.
            if (!connections.isEmpty()) {
                connectionsViewer.setContentProvider(ArrayContentProvider.getInstance());
                connectionsViewer.setLabelProvider(new DescribableLabelProvider());
                connectionsViewer.setSorter(new ViewerSorter());
                connectionsViewer.setInput(connections);
                connectionsViewer.addSelectionChangedListener(new ISelectionChangedListener() {
                    public void selectionChanged(SelectionChangedEvent event) {
                        selectCloneModel(connectionsViewer);
                    }
                });
            }
            // Final copies let the anonymous listeners compare the event source with the button.
            final Button newButton = newConnectionButton;
            newConnectionButton.addSelectionListener(new SelectionAdapter() {
                                                           public void widgetSelected(SelectionEvent e) {
                                                               // SWT radio buttons also report the button being
                                                               // deselected, so only the event of the button being
                                                               // turned on is acted upon, and never during
                                                               // updateButtons.
                                                               if (propogateSelection &&
                                                                   (Button)e.getSource() ==
                                                                   newButton && newButton.getSelection()) {
                                                                   IStructuredSelection selection =
                                                                       getViewerSelectionOrFirstElement(serverTypeViewer);
                                                                   // An empty type list leaves nothing to build a model
                                                                   // from, so the event is declined.
                                                                   if (selection.isEmpty()) {
                                                                       e.doit = false;
                                                                       return;
                                                                   }
                                                                   // The new model is built before the radios and the
                                                                   // container buttons are refreshed, so Next and
                                                                   // Finish reflect the new pages.
                                                                   selectNewModel(serverTypeViewer);
                                                                   updateButtons(newButton);
                                                               }
                                                           }
                                                       });
            final Button cloneButton = cloneConnectionButton;
            cloneConnectionButton.addSelectionListener(new SelectionAdapter() {
                                                             public void widgetSelected(SelectionEvent e) {
                                                                 if (propogateSelection &&
                                                                     (Button)e.getSource() ==
                                                                     cloneButton && cloneButton.getSelection()) {
                                                                     IStructuredSelection selection =
                                                                         getViewerSelectionOrFirstElement(connectionsViewer);
                                                                     if (selection.isEmpty()) {
                                                                         e.doit = false;
                                                                         return;
                                                                     }
                                                                     //If the table was previously empty (ie: no connections).
                                                                     //it won't have a selection listener and will not generate an
                                                                     //event.
                                                                     selectCloneModel(connectionsViewer);
                                                                     updateButtons(cloneButton);
                                                                 }
                                                             }

                                                         });
            if (editConnectionButton != null) {
                final Button editButton = editConnectionButton;
                // When editing is possible, it is the initial choice, which matches the model the
                // constructor loaded.
                editConnectionButton.setSelection(true);
                editConnectionButton.addSelectionListener(new SelectionAdapter() {
                                                                public void widgetSelected(SelectionEvent e) {
                                                                    if (propogateSelection &&
                                                                        (Button)e.getSource() ==
                                                                        editButton && editButton.getSelection()) {
                                                                        IStructuredSelection selection =
                                                                            getViewerSelectionOrFirstElement(connectionsViewer);
                                                                        if (selection.isEmpty()) {
                                                                            e.doit = false;
                                                                            return;
                                                                        }
                                                                        //If the table was previously empty (ie: no connections).
                                                                        //it won't have a selection listener and will not generate an
                                                                        //event.
                                                                        selectEditModel(connectionsViewer);
                                                                        updateButtons(editButton);
                                                                    }
                                                                }

                                                            });
            }
            // Cloning needs at least one existing connection.
            cloneConnectionButton.setEnabled(!connections.isEmpty());
            setControl(composite);
        }


        /**
         * Turns on exactly the given radio and turns off the others, then lets the container
         * refresh its buttons. The finally block restores propogateSelection even if the refresh
         * throws.
         */
        private void updateButtons(Button button) {

            try {
                propogateSelection = false;
                newConnectionButton.setSelection(button == newConnectionButton);
                if (editConnectionButton != null) {
                    editConnectionButton.setSelection(button == editConnectionButton);
                }
                cloneConnectionButton.setSelection(button == cloneConnectionButton);
                getContainer().updateButtons();
            } finally {
                propogateSelection = true;
            }
        }

        /**
         * When nothing is selected, the viewer's first element is taken and also selected in the
         * viewer, so the list shows what the model is built from. getElementAt follows the
         * viewer's filtered and sorted order, so for the type list this is the first type the
         * filter keeps.
         */
        private IStructuredSelection getViewerSelectionOrFirstElement(ListViewer viewer) {
            IStructuredSelection selection = (StructuredSelection)viewer.getSelection();
            if (selection == null || selection.isEmpty()) {
                selection =
                        new StructuredSelection(viewer.getElementAt(0));
                viewer.setSelection(selection);
            }
            return selection;

        }


        /**
         * The type list holds enum constants, so its first selected element is cast straight to
         * the server type.
         */
        private void selectNewModel(ListViewer viewer) {
            IStructuredSelection selection = getViewerSelectionOrFirstElement(viewer);
            MobileLoginConnection.MobileLoginConnectionType serverType =
                (MobileLoginConnection.MobileLoginConnectionType)selection.getFirstElement();
            createConnectionModel(Mode.newConnection, serverType);
            initializeNewModelConnection(serverType);
        }

        /*
         * Any additional ui semantics for defaulting new connections before the data binding
         * of the pages is created.
         */
        private void initializeNewModelConnection(MobileLoginConnection.MobileLoginConnectionType serverType) {
            // OAMMS connections take the mobile application's id as their profile id. A failure is
            // logged instead of thrown, so the new model is kept without that default.
            switch (serverType) {
            case OAMMS:
                OAMMSConnection connection = (OAMMSConnection)getMobileLoginConnectionModel();
                try {
                    connection.setOAMMSProfileId(getContext().getMobileApplication().getId());
                } catch (Exception e) {
                    DTRTvBundle.log(e);
                }
                break;
            default:
            }
        }


        /**
         * Reads the selected connection's name only to pass it on; edit mode itself reloads the
         * wizard's reference id.
         */
        private void selectEditModel(ListViewer viewer) {
            IStructuredSelection selection = getViewerSelectionOrFirstElement(viewer);
            String connectionId = ((Connection)selection.getFirstElement()).getName();
            assert (connectionId != null);
            createConnectionModel(Mode.editConnection, connectionId);
        }

        /**
         * The selected connection's name is the id that is cloned.
         */
        private void selectCloneModel(ListViewer viewer) {
            IStructuredSelection selection = getViewerSelectionOrFirstElement(viewer);
            String connectionId = ((Connection)selection.getFirstElement()).getName();
            assert (connectionId != null);
            createConnectionModel(Mode.cloneConnection, connectionId);
        }

        /**
         * A new connection takes the reference id as its name only when no connection already has
         * that id; otherwise it starts unnamed. A null type falls back to HTTP basic. The radios
         * are set before the pages are rebuilt, and a null model leaves the current model and
         * pages in place.
         */
        private void createConnectionModel(Mode mode, Object parameter) {
            MobileLoginConnection connection = null;
            switch (mode) {
            case editConnection:
                connection = loadConnectionForEdit(context,
                                                   loginConnectionRefId);
                break;
            case newConnection:
                MobileLoginConnection.MobileLoginConnectionType type =
                    parameter != null ? (MobileLoginConnection.MobileLoginConnectionType)parameter :
                    MobileLoginConnection.MobileLoginConnectionType.HTTPBASIC;
                connection = createNewConnection(context, type,
                                                 loginConnectionRefIdExists ?
                                                 null :
                                                 loginConnectionRefId);
                break;
            case cloneConnection:
                connection = cloneExistingConnection(context, (String)parameter);
                break;
            default:
            }
            setSelection(mode);
            resetConnectionModelAndPages(connection);

        }

        /**
         * Keeps the radio states in line with the mode used to build the model; the edit radio
         * exists only in edit-capable wizards.
         */
        private void setSelection(Mode mode) {
            if (editConnectionButton != null) {
                editConnectionButton.setSelection(mode == Mode.editConnection);
            }
            newConnectionButton.setSelection(mode == Mode.newConnection);
            cloneConnectionButton.setSelection(mode == Mode.cloneConnection);

        }

        /**
         * The old pages are disposed before the model they were built on, then the new model is
         * installed and the pages are rebuilt for its server type. A null model is ignored, so the
         * wizard never holds a null connection from here.
         */
        private void resetConnectionModelAndPages(MobileLoginConnection connection) {
            if (connection != null) {
                diposePages();
                if (MobileLoginConnectionWizard.this.connection != null) {
                    MobileLoginConnectionWizard.this.connection.dispose();
                }
                MobileLoginConnectionWizard.this.connection = connection;
                resetPages();
            }

        }

        /**
         * Gives the control horizontal grab with a 20-pixel indent, and returns the GridData so
         * callers can set further properties such as vertical alignment or a height hint.
         */
        private GridData indent(Control control) {
            GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(control);
            gridData.horizontalIndent = 20;
            return gridData;
        }

    }


}
