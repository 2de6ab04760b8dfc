/*
 * Connection context for an assembly project. On first request it builds ConnectionObject wrappers
 * from the manager's connections element, then caches them and a map of per-connection validation
 * statuses. Derived views come from that list: URL connections, lookups by URI, and resolving a
 * URL connection to the HTTP basic or OAuth2 connection that shares its credential store key.
 * Reset, dispose and save all go through resetConnections, which disposes and drops both caches so
 * the next access rebuilds them from the manager. It also builds create and delete commands,
 * passes other command types to UICommandCreator, and supplies the connection wizard, creator and
 * file.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.HTTPBasicConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAUTH2Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.URLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.CreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.DeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.ui.UICommandCreator;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection.RESTConnectionWizard;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Shell;

final class ConnectionContext extends OEPEExecutableContext implements IConnectionContext 
{
    /**
     * Null means not loaded yet. getMobileConnections fills it and resetConnections disposes and
     * clears it.
     */
    private List< ? extends ConnectionObject> connections;
	/**
	 * Keyed by the same ConnectionObject instances held in connections, so it must be dropped
	 * together with that list.
	 */
	private Map<ConnectionObject,IStatus> connectionsValidationMap;
	/**
	 * Computed once on first use and shared by every wrapper built. resetConnections does not
	 * clear it.
	 */
	private String managerURI;

	@Override 
	public IConnectionContext initialize (IProject assemblyProject,
										IProgressMonitor pm)
	throws InterruptedException, CoreException 
	{
		// An already initialized context returns itself without touching the monitor or the
		// manager.
		if (!isInitialized()) 
		{
			ProgressMonitorUtil.beginTask(pm, 1);
			try 
			{
				initializeManager(assemblyProject);
				ProgressMonitorUtil.worked(pm, 1);
				ProgressMonitorUtil.checkIfCanceled(pm);
				ProgressMonitorUtil.done(pm);
				return initialize(this);
			} 
			catch (InterruptedException ie) 
			{
				// Interruption is rethrown unchanged so cancellation stays distinct; any other
				// failure goes to throwNotInitializedException.
				throw ie;
			}
			catch (Exception e) {
				throwNotInitializedException (e);
			}
		}
		return this;
	}
	
	@Override
	protected void doDispose()
	{
		// Disposes the cached wrappers before the superclass tears down the rest of the context.
		resetConnections();
		super.doDispose();
	}

	protected <T extends ICommand> T doCreateCommand (Class<T> clType)
	{
		Object command;
		// Matches the requested interface by class identity, so only these two exact types are
		// built here. A null result hands the request to UICommandCreator.
		if (clType == ICreateObjectCommand.class)
		{
			command = new CreateObjectCommand(this);
		}
		else if (clType == IDeleteObjectCommand.class)
		{
			command = new DeleteObjectCommand(this);
		}
		else
		{
			command = null;
		}
		return (command != null) 
			? clType.cast(command)
			: UICommandCreator.createUICommand(this, clType);
	}

	@Override
	protected boolean doReset(IProgressMonitor pm)
	throws InterruptedException, CoreException {
		resetConnections();
		return super.doReset(pm);
	}

	private void resetConnections ()
	{
		// The map is released first because its keys are the wrappers that are disposed next.
		if (connectionsValidationMap != null) {
			connectionsValidationMap.clear();
			connectionsValidationMap = null;
		}
		if (connections != null) {
			// The wrappers are disposed before the list is cleared and nulled, so a later call
			// builds fresh ones instead of reusing disposed objects.
			DTRTUtil.dispose(connections);
			connections.clear();
			connections = null;
		}
	}

	@Override
	public IProject getAssemblyProject () 
	{
		return (getManager() != null) ? getManager().getProject() : null;
	}

	public List< ? extends IMobileConnection> getMobileConnections ()
	{
		// Loads only when nothing is cached and a manager exists. With no connections element the
		// field stays null, an empty list is returned and the next call tries again.
		if ((connections == null) && (getManager() != null)) 
		{
			ConnectionsElement connectionsElement = 
				getManager().getConnectionsElement(false);
			if (connectionsElement != null) {
				connections = createConnectionObjects(connectionsElement);
			}
		}
		return (connections != null) ? connections : Collections.emptyList();
	}

	public Map< ? extends IMobileConnection,IStatus> getMobileConnectionsValidationMap()
	{
		// Built once and cached until reset. getMobileConnections is called only for its loading
		// side effect.
		if (connectionsValidationMap == null)
		{
			// load the connections, if any
			getMobileConnections();
			connectionsValidationMap 
				= new HashMap<ConnectionObject,IStatus>(connections != null ? connections.size() : 0);
			if (connections != null)
			{
				Iterator< ? extends ConnectionObject> it = connections.iterator();
				while (it.hasNext()) 
				{
					ConnectionObject connectionObj = it.next();
					connectionsValidationMap.put(
						connectionObj,
						ConnectionsUtil.validate(this, connectionObj.getDecoratedObject())
					);
				}
			}
		} 
		return connectionsValidationMap;
	}

	private List< ? extends ConnectionObject> createConnectionObjects(
			ConnectionsElement connectionsElement) 
	{
		// Each Connection becomes one wrapper carrying the manager URI and assembly project, in
		// the element's order.
		List< ? extends Connection> cons = connectionsElement.getConnections();
		List<ConnectionObject> coList = new ArrayList<ConnectionObject>(cons.size());
		
		Iterator< ? extends Connection> it = cons.iterator();
		while (it.hasNext())
		{
			Connection connection = it.next();
			coList.add(new ConnectionObject(getManagerURI(), getAssemblyProject(), connection));
		}
		
		return coList;
	}

	
	public List< ? extends IURLConnection> getURLConnections()
	{
		// A fresh list is built on every call; the second getMobileConnections call returns the
		// cached list.
		if (!getMobileConnections().isEmpty())
		{
			List<IURLConnection> connections = new ArrayList<IURLConnection>();
			for (IMobileConnection c : getMobileConnections())
			{
				// Keeps only wrappers whose underlying connection implements IURLConnection and
				// returns that connection, not the wrapper.
				if (c instanceof ConnectionObject &&
					((ConnectionObject)c).getConnection() instanceof IURLConnection)
				{
					connections.add((IURLConnection)((ConnectionObject)c).getConnection());
				}
			}
			return connections;
		}
		else
		{
			return Collections.emptyList();
		}
	}
	
	/**
	 * Compares against the loaded wrappers with equals. It is false when the list is not loaded or
	 * the argument is not a Connection.
	 */
	private boolean isKnownConnection (Object connection) {
		if ((connections != null) && (connection instanceof Connection)) {
			for (ConnectionObject connectionObject : connections) {
				if (connectionObject.getConnection().equals(connection)) {
					return true;
				}
			}		
		}
		return false;
	} 
	
	/**
	 * Returns the first HTTP basic or OAuth2 connection, in list order, whose
	 * adfCredentialStoreKey equals the URL connection's. With key k1 and list [basic k2, OAuth2
	 * k1], the OAuth2 one is returned. It returns null for an unknown connection, a missing key or
	 * no match.
	 */
	public ITypedDescribable getLoginConnection (IURLConnection urlConnection) {
		/*
		 * make sure we're dealing with the mobile login connection of this
		 * context
		 */
		if (isKnownConnection(urlConnection) && urlConnection instanceof URLConnection) {			
		
			// check if a login object is specified
			String urlADFCredentialStoreKey 
				= ((URLConnection)urlConnection).getAttribute("adfCredentialStoreKey");	
			if (!DTRTUtil.isEmpty(urlADFCredentialStoreKey))
			{
				//check if there exists a HTTPBasicConnection or OAuth
				//for this specific key
				for (ConnectionObject connection : connections) {
					if (connection != null 
						&& (connection.getConnection() instanceof HTTPBasicConnection ||
							connection.getConnection() instanceof OAUTH2Connection)
					   )
					{
						// The cast assumes both accepted login types are MobileLoginConnection
						// subclasses.
						String loginADFCredentialStoreKey 
							= ((MobileLoginConnection)connection.getConnection())
								.getAttribute("adfCredentialStoreKey");
						if (urlADFCredentialStoreKey.equals(loginADFCredentialStoreKey))
						{
							return connection.getConnection();
						}
					}
				}				
			}
			// we expect a keyword here
			// a LoginConnection has to reference a keyword when referenced by a URLConnection
			// otherwise, we cannot connect the two
		}		
		return null;
	}

	@Override
	public IConnectionWizard createConnectionWizard(Object object) {
		// Only a Shell argument yields a wizard; anything else gives null.
		return (object instanceof Shell) ? new RESTConnectionWizard(this, (Shell)object) : null;
	}
	
	@Override
	protected void handleStructureLoading() {
		// internal deletes, should be fine
		// external deletes, no idea yet
	}

	@Override
	protected void handleStructureChange() {
		// Structure changes are handled as an external change with no specific object.
		handleExternalChange(null);
	}

	protected void handleSave() {
		// After a save the cached wrappers and statuses are dropped, so they are re-read from the
		// saved element.
		resetConnections();
	}

	protected IObject doFind (URI uri)
	throws Exception
	{
		// Loads the connections if needed, then resolves the URI against the wrappers.
		return DTRTObjectUtil.find(getMobileConnections(), uri);
	}

	private String getManagerURI ()
	{
		if (managerURI == null)
		{
			// Built from the current manager on first use.
			managerURI = ManagerURIHandler.INSTANCE.createURI(getManager()).toString();
		}
		return managerURI;
	}
	
	public IConnectionCreator createConnectionCreator() {
		return new ConnectionCreator(this);
	}

	public IFile getConnectionsFile() {
		IFile connectionsFile = null;
		// Looks the manager up through DTRTvContextUtil. The result is null when there is no
		// manager or no connections element.
		IDTRTManager manager = DTRTvContextUtil.getManager(this);
		if (manager != null) {
			ConnectionsElement connectionsElement = manager.getConnectionsElement(false);
			if (connectionsElement != null) {				
				connectionsFile = connectionsElement.getFile();
			}
		}
		return connectionsFile;
	}
}
