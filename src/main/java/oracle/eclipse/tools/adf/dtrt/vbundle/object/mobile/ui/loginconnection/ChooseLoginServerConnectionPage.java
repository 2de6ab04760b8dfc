/*
 * Builds the first page of a login-connection wizard, where the user either picks a server type
 * for a new connection or picks an existing connection to edit or clone, and records that choice
 * in the shared wizard model. Three radio buttons and two list viewers drive the model through
 * selectNewModel and selectExistingLoginConnection, and each of those also discards the cached
 * authentication pages. getAuthenticationPages then builds, on demand, the chain of pages that
 * matches the server type of the model's connection, and getNextPage and getPreviousPage walk that
 * chain. The propogateSelection flag keeps the radio listeners quiet while updateButtons sets the
 * radio states itself.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IMAFRuntimeSupport;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.HTTPBasicConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection.MobileLoginConnectionType;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAUTH2Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection.RESTConnectionWizard.Mode;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.IWizardPage;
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
import org.osgi.framework.Version;

/**
 * Wizard page for choosing the login server type
 * and selecting an existing connection or creating a new one
 */
class ChooseLoginServerConnectionPage extends WizardPage 
{
	/**
	 * Page name handed to the WizardPage constructor.
	 */
	private static final String LOGIN_SERVER_TYPE_PAGE = "loginServerTypePage";

	// Main wizard page items
	private Button editConnectionButton; // edit selected connection
	private Button newConnectionButton; // create a new connection
	private Button cloneConnectionButton; // clone a selected connection


	private FormToolkit toolkit;
	private IOEPEExecutableContext context;

	/**
	 * Shared with the wizard and passed on to the general pages built in getAuthenticationPages,
	 * so choices made here are visible to them.
	 */
	private RESTConnectionWizard.WizardConnectionModel model; // the model data for the wizard

	/**
	 * Lazily built from the model's current connection; null means the next getAuthenticationPages
	 * call must rebuild it, which is why every selection change resets it.
	 */
	private List<AbstractConnectionWizardPage<? extends MobileLoginConnection>> authenticationPages;

	// Flag to avoid selection handler recursion
	private boolean propogateSelection = true;
	
	public ChooseLoginServerConnectionPage(IOEPEExecutableContext context, FormToolkit toolkit,
			RESTConnectionWizard.WizardConnectionModel model)
	{
		super(LOGIN_SERVER_TYPE_PAGE, Messages.chooseLoginServerTitle, null /*titleImage*/);
		this.context = context;
		this.toolkit = toolkit;
		this.model = model;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#dispose()
	 */
	public void dispose() 
	{
		editConnectionButton = null;
		newConnectionButton = null;
		cloneConnectionButton = null;

		// This page creates the authentication pages, so it disposes them, and it must do so
		// before the model and toolkit they were built from are dropped.
		resetAuthenticationPages();

		context = null;
		toolkit = null;
		model = null;

		super.dispose();
	}

	/**
	 * Disposes the cached pages and drops the list so the page chain follows the latest model
	 * choice; it does nothing when no pages were built yet.
	 */
	private void resetAuthenticationPages()
	{
		if (authenticationPages != null)
		{
			DTRTUtil.dispose(authenticationPages);
			authenticationPages.clear();
			authenticationPages = null;
		}
	}

	public String getDescription() {
		return Messages.chooseLoginServerMessage;
	}


	public void createControl(Composite parent) 
	{
		Composite composite = toolkit.createComposite(parent, SWT.NONE);
		DTRTUIUtil.applyGrabAllGridData(composite);
		GridLayoutFactory.swtDefaults().applyTo(composite);

		// Filter that always allows only the types of connections to be shown (the main ones)
		final ViewerFilter[] filter = new ViewerFilter[] {
				new ViewerFilter() {
					// The same filter instance is applied to both viewers, so only HTTP Basic and
					// OAuth2 appear, whether as server types or as existing connections.
					@Override
					public boolean select(Viewer viewer, Object parentElement, Object element) {
						if (element instanceof MobileLoginConnectionType)
						{
							if (element == MobileLoginConnectionType.HTTPBASIC || element == MobileLoginConnectionType.OAUTH2)
								return true;
							else
								return false;
						}
						else if (element instanceof MobileLoginConnection)
						{
							// A connection of any other server type falls through to the final
							// false and is hidden from the list.
							if (((MobileLoginConnection)element).getServerType() == MobileLoginConnectionType.HTTPBASIC
									|| ((MobileLoginConnection)element).getServerType() == MobileLoginConnectionType.OAUTH2)
								return true;
						}

						return false;
					}
				}
		};

		// Fetched once; whether it is empty decides if the existing-connections viewer gets any
		// content and if Edit and Clone are shown.
		Collection<? extends MobileLoginConnection> connections = ConnectionsUtil.getMobileLoginConnections(context);

		// ---------- New connection button with server type description field ----------
		newConnectionButton = toolkit.createButton(composite, Messages.newConnectionLabel, SWT.RADIO);
		// Only a starting state; the later setSelection call with the model's current mode
		// overrides it.
		newConnectionButton.setSelection(true);
		DTRTUIUtil.applyGrabHorizontallyGridData(newConnectionButton);

		// ... composite for the server types viewer
		final Composite newConnectionComposite = new Composite(composite, SWT.NONE);
		DTRTUIUtil.applyGrabHorizontallyGridData(newConnectionComposite);
		GridLayoutFactory.fillDefaults().spacing(-1, 3).applyTo(newConnectionComposite);

		final Label serverTypesLabel = toolkit.createLabel(newConnectionComposite, Messages.serverTypesLabel);
		// indent returns the control's GridData, so the alignment is set on the same layout data
		// that carries the indent.
		indent(serverTypesLabel).verticalAlignment = SWT.BOTTOM;

		final ListViewer serverTypeViewer = new ListViewer(newConnectionComposite, SWT.BORDER);
		// Gives the short type list a fixed height instead of letting it grab the vertical space.
		indent(serverTypeViewer.getControl()).heightHint = 70;

		serverTypeViewer.setContentProvider(ArrayContentProvider.getInstance());
		serverTypeViewer.setLabelProvider(new DescribableLabelProvider());
		serverTypeViewer.setInput(MobileLoginConnectionType.values());
		serverTypeViewer.setFilters(filter);
		// Shows the model's current type; the selection listener is added further down, so this
		// preselection does not call selectNewModel.
		serverTypeViewer.setSelection(new StructuredSelection(model.getLoginConnectionType()));


		// ---------- Separator ----------

		final Label sep = toolkit.createSeparator(composite, SWT.HORIZONTAL);
		DTRTUIUtil.applyGrabHorizontallyGridData(sep).horizontalSpan = 2;


		// ---------- List of already existing connections
		toolkit.createLabel(composite, Messages.availableConnectionsLabel);

		// SINGLE selection makes getFirstElement the only selected connection.
		final ListViewer connectionsViewer = new ListViewer(composite, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);
		DTRTUIUtil.applyGrabAllGridData(connectionsViewer.getControl());

		// ---------- buttons ----------

		editConnectionButton = toolkit.createButton(composite, Messages.useExistingConnectionLabel, SWT.RADIO);
		editConnectionButton.setToolTipText(Messages.useExistingConnectionTooltip);

		cloneConnectionButton = toolkit.createButton(composite, Messages.cloneConnectionLabel, SWT.RADIO);
		cloneConnectionButton.setToolTipText(Messages.cloneConnectionTooltip);


		// ---------- Listeners ----------

		// ... the new connection server type viewer selection listener
		serverTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			// Picking a type always turns the model into a new connection of that type and forces
			// the New radio on.
			public void selectionChanged(SelectionChangedEvent e) {
				selectNewModel(serverTypeViewer);

				setSelection(Mode.NEW);
				// Lets the wizard re-check whether Next and Finish are enabled for the changed
				// model.
				getContainer().updateButtons();
			}
		});

		// With no connections the viewer is left without a content provider or input and stays
		// empty.
		if (!connections.isEmpty())
		{
			// ... the existing connections listener
			connectionsViewer.setContentProvider(ArrayContentProvider.getInstance());
			connectionsViewer.setLabelProvider(new DescribableLabelProvider());
			connectionsViewer.setSorter(new ViewerSorter());
			connectionsViewer.setFilters(filter);
			connectionsViewer.setInput(connections);

			connectionsViewer.addSelectionChangedListener(new ISelectionChangedListener() {
				
				@Override
				public void selectionChanged(SelectionChangedEvent event) {
					// Selecting a connection while New or Clone is on clones it; only an active
					// Edit radio edits it. Example: New is on and the user clicks connection X, so
					// the model gets X in CLONE mode and setSelection turns the Clone radio on.
					if (event.getSelection() instanceof IStructuredSelection)
					{
						Connection connection = getConnection((IStructuredSelection)event.getSelection());
						if (connection != null)
						{
							if (newConnectionButton.getSelection() || cloneConnectionButton.getSelection())
								selectExistingLoginConnection(connection, Mode.CLONE);
							else
								selectExistingLoginConnection(connection, Mode.EDIT);
						}
						else
						{
							// A cleared selection drops the model's login connection.
							model.resetLoginConnection();
						}
					}
					
					getContainer().updateButtons();
				}
			});
		}


		// Init the default selection
		setSelection(model.getCurrentMode());


		// ... new connection button selection handler

		final Button newButton = newConnectionButton;

		// Both the radio being turned off and the one being turned on get selection events, so the
		// getSelection check lets only the newly chosen button act.
		newConnectionButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (propogateSelection && (Button)e.getSource() == newButton && newButton.getSelection())
				{
					// Falls back to the first listed type when nothing is chosen; an empty result
					// cancels the event via doit.
					IStructuredSelection selection = getViewerSelectionOrFirstElement(serverTypeViewer);
					if (selection.isEmpty())
					{
						e.doit = false;
						return;
					}

					// Clears the existing connection id so the model stops pointing at a
					// connection chosen earlier.
					model.setExistingConnectionId(null, null);
					resetAuthenticationPages();
					selectNewModel(serverTypeViewer);

					updateButtons(newButton);
				}
			}
		});


		// ... clone button selection handler

		final Button cloneButton = cloneConnectionButton;

		// Clone works on the selected connection or, when none is selected, on the first one in
		// the sorted list.
		cloneConnectionButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (propogateSelection && (Button)e.getSource() == cloneButton && cloneButton.getSelection())
				{
					IStructuredSelection selection = getViewerSelectionOrFirstElement(connectionsViewer);
					if (selection.isEmpty())
					{
						e.doit = false;
						return;
					}
					
					selectExistingLoginConnection(getConnection(selection), Mode.CLONE);

					updateButtons(cloneButton);
				}
			}
		});


		// ... edit button selection handler (if not disabled)

		if (editConnectionButton != null)
		{
			final Button editButton = editConnectionButton;

			editConnectionButton.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Same pattern as the clone handler, but records the connection in EDIT mode.
					if (propogateSelection && (Button)e.getSource() == editButton && editButton.getSelection())
					{
						IStructuredSelection selection = getViewerSelectionOrFirstElement(connectionsViewer);
						if (selection.isEmpty())
						{
							e.doit = false;
							return;
						}
						
						selectExistingLoginConnection(getConnection(selection), Mode.EDIT);

						updateButtons(editButton);
					}
				}
			});
		}


		// ---------- Initialize the rest ----------

		// Edit and Clone buttons are only visible when there are connections to choose from
		editConnectionButton.setVisible(!connections.isEmpty());
		cloneConnectionButton.setVisible(!connections.isEmpty());

		// Deferred to run after the current event processing, so the viewer selection happens once
		// the page is built. Setting the selection fires the connections listener, which keeps
		// EDIT because setSelection already turned the Edit radio on from the model's mode.
		getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (model.getCurrentMode() != Mode.NEW)
				{
					// ... select the connection in the viewer ...

					Connection connection = model.getLoginConnection();

					if (connection != null)
					{
						connectionsViewer.setSelection(getConnectionSelection(connection));
						connectionsViewer.getControl().setFocus();
					}
				}
			}

			private ISelection getConnectionSelection(Connection connection) {
				// Elements are matched by name because the viewer is sorted, so a position in the
				// viewer need not match a position in the collection.
				for (int i=0; i<connections.size(); i++)
				{
					Object element = connectionsViewer.getElementAt(i);
					if (element instanceof Connection)
					{
						if (DTRTUtil.equals(((Connection)element).getName(), connection.getName()))
							return new StructuredSelection(element);
					}
				}
				
				// Null when no element has the model connection's name.
				return null;
			}
		});

		// Registers the composite as the page's control, as the wizard framework requires of
		// createControl.
		setControl(composite);
	}


	/**
	 * Select only the given radio button and refresh the wizard buttons
	 * @param button
	 */
	private void updateButtons(Button button)
	{
		// The finally block restores propogateSelection even if updating the wizard buttons
		// throws, so the radio listeners are never left disabled.
		try
		{
			// Avoid subsequent selection handler recursion
			propogateSelection = false;

			// Exactly one of the three radios ends up selected.
			newConnectionButton.setSelection(button == newConnectionButton);
			editConnectionButton.setSelection(button == editConnectionButton);
			cloneConnectionButton.setSelection(button == cloneConnectionButton);

			// Trigger button pages update
			getContainer().updateButtons();
		}
		finally
		{
			propogateSelection = true;
		}
	}


	/**
	 * Extract the Connection object out of the viewer selection or NULL
	 * @param selection
	 * @return connection or null
	 */
	private Connection getConnection(IStructuredSelection selection)
	{
		// Returns null for a null or empty selection and for elements that are not connections,
		// such as server types.
		if (selection != null && selection.getFirstElement() != null && selection.getFirstElement() instanceof Connection)
			return (Connection)selection.getFirstElement();
		else
			return null;
	}


	/**
	 * Make sure the selection is updated in the buttons
	 * @param mode
	 */
	private void setSelection(Mode mode)
	{
		// Setting the selection of an SWT Button from code sends no selection event, so this does
		// not trigger the radio handlers.
		editConnectionButton.setSelection(mode == Mode.EDIT);
		newConnectionButton.setSelection(mode == Mode.NEW);
		cloneConnectionButton.setSelection(mode == Mode.CLONE);
	}


	/**
	 * Selects a connection and updates button controls.
	 * @param connection the connection
	 * @param mode edit or clone
	 */
	private void selectExistingLoginConnection(Connection connection, Mode mode) {
		// The connection's name serves as its id in the model; a null connection gives a null id.
		String loginConnectionId = connection != null ? connection.getName() : null;

		// The type is cleared so that the model takes its connection from the existing id instead
		// of a server type.
		model.setLoginConnectionType(null);
		model.setExistingConnectionId(loginConnectionId, mode);
		resetAuthenticationPages();

		setSelection(mode);

		// Puts the chosen connection's name into the radio labels; pack then resizes the buttons
		// to fit the longer text.
		editConnectionButton.setText(NLS.bind(Messages.useExistingConnectionLabel2, loginConnectionId));
		cloneConnectionButton.setText(NLS.bind(Messages.cloneConnectionLabel2, loginConnectionId));

		editConnectionButton.pack();
		cloneConnectionButton.pack();
	}
	

	/**
	 * Retrieves the first selected element from the viewer,
	 * or selects the very first item and return it. 
	 * @param viewer
	 * @return the selection
	 */
	private IStructuredSelection getViewerSelectionOrFirstElement(ListViewer viewer)
	{
		IStructuredSelection selection = (StructuredSelection)viewer.getSelection();

		if (selection == null || selection.isEmpty())
		{
			// Element 0 is the first element after sorting and filtering; selecting it also
			// updates the viewer so the user sees the fallback choice.
			selection = new StructuredSelection(viewer.getElementAt(0));
			viewer.setSelection(selection);
		}

		return selection;
	}


	/**
	 * Replace the existing connection with the selected or the very first
	 * server type.
	 * 
	 * @param viewer
	 */
	private void selectNewModel(ListViewer viewer)
	{
		IStructuredSelection selection = getViewerSelectionOrFirstElement(viewer);
		// The cast holds because the type viewer's input is the MobileLoginConnectionType values.
		MobileLoginConnectionType serverType = (MobileLoginConnectionType)selection.getFirstElement();

		// The mode is set to NEW and the cached pages are dropped before the new type is stored,
		// so the next page request builds pages for that type.
		model.setLoginConnectionMode(Mode.NEW);
		resetAuthenticationPages();
		model.setLoginConnectionType(serverType);
	}


	/**
	 * Indent the control to emphasis that it belongs to the selection of the
	 * first radio button.
	 * @param control
	 * @return the control's grid data
	 */
	private GridData indent(Control control)
	{
		GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(control);
		// The 20 pixel indent places the control visibly under the New connection radio.
		gridData.horizontalIndent = 20;
		
		return gridData;
	}


	/**
	 * @return the authentication pages
	 */
	List<? extends AbstractConnectionWizardPage<?>> getAuthenticationPages()
	{
		// The pages are built only once per model choice; selection handlers null the list to
		// force a rebuild.
		if (authenticationPages == null)
		{
			authenticationPages = new ArrayList<AbstractConnectionWizardPage<? extends MobileLoginConnection>>(4);

			final MobileLoginConnection connection = model.getLoginConnection();

			// HTTP Basic yields four pages (general, server-specific, login, authorization) and
			// OAuth2 yields three (general, server-specific, authorization).
			switch(connection.getServerType())
			{
			case HTTPBASIC:
				HTTPBasicConnection httpLoginConnection = (HTTPBasicConnection)connection;
				authenticationPages.add( new HTTPBasicConnectionGeneralPage(context, toolkit, httpLoginConnection, model));
				authenticationPages.get(0).setTitle(Messages.httpGeneralOptions);
				authenticationPages.add(new HTTPBasicConnectionServerSpecificPage(toolkit, httpLoginConnection));
				authenticationPages.add( new HTTPBasicConnectionLoginPage(toolkit, httpLoginConnection));
				authenticationPages.add( new AuthorizationPage(toolkit, httpLoginConnection));
				break;
			case OAUTH2:
				OAUTH2Connection oauth2Connection = (OAUTH2Connection)connection;
				authenticationPages.add( new OAUTH2ConnectionGeneralPage(context, toolkit, oauth2Connection, model));
				authenticationPages.get(0).setTitle(Messages.oauth2GeneralOptions);
				authenticationPages.add(new OAUTH2ConnectionServerSpecificPage(toolkit, oauth2Connection));
				authenticationPages.add( new AuthorizationPage(toolkit, oauth2Connection));				
				break;
			}

			// Set the same wizard and the runtime version to every page
			for (AbstractConnectionWizardPage<?> page : authenticationPages)
			{
				// These pages are never added to the wizard through addPage, so the wizard and the
				// MAF runtime version are set on each page here.
				page.setWizard(getWizard());
				page.setRuntimeVersion(getRuntimeVersion());
			}
		}

		return authenticationPages;
	}


	public IWizardPage getNextPage(IWizardPage page) 
	{
		// Traced for HTTP Basic: this page leads to general, then server-specific, then login,
		// then authorization, then null.
		if (page == this)
		{
			return getAuthenticationPages().get(0);
		}

		int currentPageIndex = getPageIndex(page);
		// Any other page asked about here must be one of the authentication pages.
		assert currentPageIndex >= 0;

		// For the four HTTP Basic pages, index 3 is the last one and gets null.
		if (currentPageIndex < getAuthenticationPages().size() - 1)
		{
			return getAuthenticationPages().get(currentPageIndex+1);
		}

		return null;
	}
	

	public IWizardPage getPreviousPage(IWizardPage page) 
	{
		if (page == this)
		{
			// This is the first page of the flow, so it has no previous page.
			return null;
		}

		int currentPageIndex = getPageIndex(page);
		assert currentPageIndex >= 0;

		// The first authentication page gets null from this method.
		if (currentPageIndex == 0)
		{
			return null;
		}

		return authenticationPages.get( currentPageIndex - 1);
	}


	/**
	 * @param page
	 * @return the index of the page among the authentication pages, or -1
	 */
	private int getPageIndex(IWizardPage page)
	{
		// Pages are compared by identity, not by equals.
		for (int i=0; i<authenticationPages.size(); i++)
		{
			if (page == authenticationPages.get(i))
			{
				return i;
			}
		}

		return -1;
	}

	
	/**
	 * Get the MAF runtime version of the assembly project
	 * @return the version or null
	 */
	private Version getRuntimeVersion()
	{
		// Reads the version from the manager's assembly project; null when that project has no MAF
		// runtime support.
		IDTRTManager manager = DTRTvContextUtil.getManager(context);
		IMAFRuntimeSupport mafRuntimeSupport = DTRTUtil.getMAFRuntimeSupport(manager.getAssemblyProject());
		return mafRuntimeSupport != null ? mafRuntimeSupport.getVersion() : null;
	}
}
