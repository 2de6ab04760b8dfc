/*
 * Resolves ADF design-time objects such as page definitions, applications and mobile applications
 * for an assembly project and a project resource. It lazily creates and caches one manager per
 * pair of project and assembly project. Single-object lookups build a typed context through the
 * context factory, hand it the cached manager, and read the answer from that context. List lookups
 * instead ask the manager for raw ADF objects, translate them into facades and scope page
 * definitions to this context. Questions about an existing object translate it back and search the
 * cached managers for the one that manages it. The manager list is the shared state: every access
 * synchronizes on it, managers leave it when they report disposal, and all of them are disposed
 * with this context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.DTRTManagerFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IContextValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.NotRegisteredADFElementException;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.UnexpectedRootElement;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * {@link IObjectLocatorContext} implementation.
 * 
 */
final class ObjectLocatorContext extends OEPEContextImpl implements IObjectLocatorContext, IManagerListener {

	/**
	 * Pairs a manager with the raw ADF element it manages, so callers can ask that same manager
	 * about the element's file, applications or page definitions; instances come only from
	 * computeADFInfo.
	 */
	private static class ADFInfo<T> {
		
		private ADFInfo(IDTRTManager manager, T element) {
			this.manager = manager;
			this.element = element;
		}
		
		public IDTRTManager getManager() {
			return manager;
		}
		
		public T getElement() {
			return element;
		}
		
		/**
		 * Both fields are set once by the constructor and never reassigned.
		 */
		private IDTRTManager manager;
		private T element;
		
	}
	
    /**
     * Construct.
     */
    public ObjectLocatorContext() {
		super();
		// The cache starts empty; getManager is the only place that adds to it, and handleDispose
		// and doDispose remove from it.
		this.managers = new ArrayList<IDTRTManager>();
	}

	/**
     * {@inheritDoc}
     */
    @Override
    protected void doDispose() {
		// Disposal works on a copy so that any handleDispose callbacks removing entries do not
		// alter the list being iterated; the lock is reentrant, so such callbacks on this thread
		// can still enter. The list is then cleared whatever the callbacks did.
		synchronized (managers) {
			DTRTUtil.dispose(new ArrayList<IDTRTManager>(managers));
	    	managers.clear();
		}
		// The validator exists only if getValidator was called, so it may still be null here.
		if (contextValidator != null) {
			contextValidator.dispose();
			contextValidator = null;
		}
		// Superclass disposal runs last, after the managers and validator have been released.
		super.doDispose();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ObjectLocatorContext initialize(IProgressMonitor monitor) throws InterruptedException, CoreException {
    	// NOTE: this implementation does not load any objects (monitor will be ignored)
    	ProgressMonitorUtil.done(monitor);
    	
    	// return an instance ready to answer queries
    	return initialize(this);
    }

	/**
     * {@inheritDoc}
     */
	@Override
	public IObjectTranslator getTranslator() {
		// All conversions in this class, from ADF model objects to IObject facades and back, go
		// through this shared translator instance.
		return ObjectTranslator.INSTANCE;
	}

	/**
     * {@inheritDoc}
     */
    public IContextValidator getValidator() {
    	final IContextValidator validator;
    	// The first call creates and caches a validator bound to this context; later calls reuse
    	// it until doDispose clears the field.
    	if (contextValidator == null) {
    		validator = contextValidator = new ContextValidator(this);
    	} else {
    		validator = contextValidator;
    	}
    	return validator;
    }

	/**
     * {@inheritDoc}
     */
	@Override
	public boolean isKnown(IObject object) throws IllegalStateException {
		// A data-control child is replaced by its data control, so the lookup asks about the owner
		// rather than the child.
		if (object instanceof IDataControlChild) {
			object = DTRTObjectUtil.getDataControl((IDataControlChild) object);
		}
		// Climbs past CONTAINER-kind structured children to the first ancestor that is not one;
		// for example, a container inside a container inside a structure resolves to the
		// structure.
		while (object instanceof IStructuredTypeChild
				&& ((IStructuredTypeChild) object).getKind() == IStructuredTypeChild.StructuredTypeChildKind.CONTAINER) {
			object = object.getParent();
		}
		// An object counts as known when some cached manager manages its translated ADF form; a
		// null object, or one no cached manager manages, gives false. Unlike the other queries,
		// this does not check initialization.
		return computeADFInfo(object) != null;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public IFile getAccessibleFile(IObject object) throws IllegalArgumentException, IllegalStateException {
		checkInitialized();
		// Passing true makes an object that no cached manager manages raise
		// IllegalArgumentException instead of returning null; a known object whose file is not
		// accessible still yields null.
		return doGetAccessibleFile(object, true);
	}

    /**
     * {@inheritDoc}
     */
	public List<? extends IFileMarker> getAccessibleDeclarations(IObject object) throws IllegalArgumentException,
			IllegalStateException {
		checkInitialized();
		// An object that no cached manager manages raises IllegalArgumentException from
		// doGetAccessibleDeclarations.
		return doGetAccessibleDeclarations(object);
	}

    /**
     * {@inheritDoc}
     */
	public List<? extends IPageDefinition> getPageDefinitions(IProject assemblyProject, IContainer container) {
		// getObjects performs the initialization check and keeps only page definitions whose file
		// lies in the container.
		return getObjects(assemblyProject, container, IPageDefinition.class);
	}

    /**
     * {@inheritDoc}
     */
	public IPageDefinition getPageDefinition(IProject assemblyProject, IFile pageDefinitionFile) {
		checkInitialized();

		// validate assembly project and getManager
		IDTRTManager manager = getManager(assemblyProject, pageDefinitionFile, true /* create */);
		// The manager is null when either argument is null or the manager could not be created.
		if (manager != null) {
			
			// A null context means the file was not a page definition or loading failed; see
			// createPageDefinitionContext for which failures are logged.
			final PageDefinitionContext context = createPageDefinitionContext(manager, pageDefinitionFile);
			if (context != null) {
				// factory manages manager life cycle (through observable context)
				return context.getPageDefinition();
			}
		}
		return null;
	}
	
    /**
     * {@inheritDoc}
     */
	public IPageDefinition getPageDefinitionForViewPage(IProject assemblyProject, IFile viewPageFile) {
		checkInitialized();

		// validate the assembly project and get the manager
		IDTRTManager manager = getManager(assemblyProject, viewPageFile, true /* create */);
		if (manager != null) {
			
			// get the page definition that the view page uses (via the mobile page context)
			final MobilePageContext context = createMobilePageContext(manager, viewPageFile);
			// The mobile page context resolves the page definition bound to the view page;
			// creation failures are logged and yield null.
			if (context != null) {
				// factory manages manager life cycle (through observable context)
				return context.getPageDefinition();
			}
		}
		return null;
	}

    /**
     * {@inheritDoc}
     */
	public List<? extends IPageDefinition> getPageDefinitions(IProject assemblyProject, ITaskFlowContext.ITaskFlowProxy taskFlow) {
		checkInitialized();
		
		// validate assembly project and taskFlowProxy
		if (taskFlow != null) {
			// The project of the task flow file, together with the assembly project, selects the
			// manager; a null task flow skips the lookup and returns null.
			IDTRTManager manager = getManager(assemblyProject, taskFlow.getTaskFlowFile(), true /* create */);
			if (manager != null) {
				
				// Creation failures are logged inside createTaskFlowContext, which then returns
				// null.
				final TaskFlowContext context = createTaskFlowContext(manager, taskFlow);
				if (context != null) {
					// factory manages manager life cycle (through observable context)
					return context.getPageDefinitions();
				}
			}
		}
		return null;
	}

    /**
     * {@inheritDoc}
     */
	public IPageDefinition getPageDefinitionForTaskFlowActivity(IProject assemblyProject, ITaskFlowContext.ITaskFlowProxy taskFlow, Object activity) {
		checkInitialized();
		
		// validate assembly project and taskFlowProxy
		if (taskFlow != null) {
			// Same manager selection as getPageDefinitions for a task flow, but the context
			// returns only the page definition of the given activity.
			IDTRTManager manager = getManager(assemblyProject, taskFlow.getTaskFlowFile(), true /* create */);
			if (manager != null) {
				
				final TaskFlowContext context = createTaskFlowContext(manager, taskFlow);
				if (context != null) {
					// factory manages manager life cycle (through observable context)
					return context.getPageDefinition(activity);
				}
			}
		}
		return null;
	}
	
	/**
	 * Uses the view project itself as the resource, so its manager pairs the view project with the
	 * assembly project; returns null when either project is null or the context cannot be created.
	 */
	public IMobileApplication getMobileApplicationForViewProject(IProject assemblyProject, IProject viewProject) {
		checkInitialized();
		IDTRTManager manager = getManager(assemblyProject, viewProject, true /* create */);
		if (manager != null) {
			
			final MobileFeatureContext context = createMobileFeatureContext(manager, viewProject);
			if (context != null) {
				context.getMobileFeatures(); // make sure they're loaded
				return context.getMobileApplication();
			}
		}
		return null;
	}
	
    /**
     * {@inheritDoc}
     */
	public IApplication getApplication(IProject assemblyProject, IFile applicationFile) {
		checkInitialized();
		
		// validate assembly project and getManager
		IDTRTManager manager = getManager(assemblyProject, applicationFile, true /* create */);
		if (manager != null) {
			try {
				// use manager to create the requested object
				Application adfApplication = manager.loadRegisteredApplication(applicationFile); // might throw exception
				// A null application from the manager is passed on as null without translation.
				if (adfApplication == null) {
					return null;
				}
				IApplication application = getTranslator().fromADFObject(adfApplication, IApplication.class);
				// adjustObject leaves an IApplication unchanged unless its translation is a
				// PageDefinitionImpl.
				return adjustObject(manager, application); // manager's life cycle is not managed
			} catch (Exception e) {
				// Any failure, including one during translation, is logged and turns into a null
				// result.
				DTRTvBundle.log(e);
			}
		}
		return null;
	}
	
    /**
     * {@inheritDoc}
     */
	public Map<IApplication, List<IPageDefinition.IBoundSource>> getApplications(IPageDefinition pageDefinition) {
		// Only a page definition managed by a cached manager yields results; anything else,
		// including null, gives the empty map.
		final ADFInfo<PageDefinition> adfInfo = computeADFInfo(pageDefinition);
		if (adfInfo != null) {
			// Keys are raw ADF applications; each is translated and adjusted while its
			// bound-source list is kept as given. If two applications translate to equal facades,
			// the later entry replaces the earlier one in the HashMap.
			final Map<Application, List<IPageDefinition.IBoundSource>> adfApplicationMap = adfInfo.getManager().getApplications(adfInfo.getElement());
			if (!adfApplicationMap.isEmpty()) {
				final Map<IApplication, List<IPageDefinition.IBoundSource>> applicationMap = new HashMap<IApplication, List<IPageDefinition.IBoundSource>>(adfApplicationMap.size());
			    for (Map.Entry<Application, List<IPageDefinition.IBoundSource>> entry : adfApplicationMap.entrySet()) {
			    	final IApplication application = getTranslator().fromADFObject(entry.getKey(), IApplication.class);
			    	applicationMap.put(adjustObject(adfInfo.getManager(), application), entry.getValue());
				}
			    // Callers cannot modify the result; the empty map returned below is likewise
			    // immutable.
			    return Collections.unmodifiableMap(applicationMap);
			}
		}
		return Collections.emptyMap();
	}

	/**
     * {@inheritDoc}
     */
	@Override
	public List<? extends IPageDefinition> getPageDefinitions(IApplication application) {
		// The application must be managed by a cached manager; otherwise the list is empty.
		final ADFInfo<Application> adfInfo = computeADFInfo(application);
		if (adfInfo != null) {
			final List<? extends PageDefinition> adfPageDefinitions = adfInfo.getManager().getPageDefinitions(adfInfo.getElement());
			if (!adfPageDefinitions.isEmpty()) {
				final List<IPageDefinition> pageDefinitions = new ArrayList<IPageDefinition>(adfPageDefinitions.size());
				for (PageDefinition adfPageDefinition : adfPageDefinitions) {
					final IPageDefinition pageDefinition = getTranslator().fromADFObject(adfPageDefinition, IPageDefinition.class);
					if (pageDefinition instanceof PageDefinitionImpl) {
						((PageDefinitionImpl) pageDefinition).setScope(this, adfInfo.getManager()); // (externally managed)
					}
					pageDefinitions.add(adjustObject(adfInfo.getManager(), pageDefinition));
				}
				// The list is unmodifiable and keeps the manager's order.
				return Collections.unmodifiableList(pageDefinitions);
			}
		}
		return Collections.emptyList();
	}

	/**
     * {@inheritDoc}
     */
	public List<? extends IApplication> getApplications(IProject assemblyProject, IContainer container) {
		return getObjects(assemblyProject, container, IApplication.class);
	}

	/**
	* {@inheritDoc}
	*/
	public boolean hasUpdateableStructure(IStructure.IStructureSource source) {
		return false; // this is not an editing context
	}
	
	/**
	* {@inheritDoc}
	*/
	public boolean hasUpdateableStructure(IProject assemblyProject, IStructure.IStructureSource source) {
		return false; // (same as above)
	}
	
    /* ------------------------------------------------------------------------------- *
     * manager listener
     * ------------------------------------------------------------------------------- */
    
	/**
	* {@inheritDoc}
	*/
    @Override
	public void handleReversibleExternalChange(IDTRTManager manager) {
		// The whole response is delegated to the manager's reset; this context keeps no
		// per-manager state of its own besides the cached manager.
		manager.reset();
	}
    
	/**
	* {@inheritDoc}
	*/
    @Override
	public void handleStructureLoading(IDTRTManager manager) {
    	// not handling
	}
    
	/**
	* {@inheritDoc}
	*/
    @Override
	public void handleStructureChange(IDTRTManager manager) {
		// Only structures are reset here, unlike the full reset for reversible external changes.
		manager.resetStructures();
	}
    
	/**
	* {@inheritDoc}
	*/
    @Override
	public void handleMonitoredFileChange(IDTRTManager manager,
			IFile file, int resourceDeltaKind,
			Collection<? extends URI> objectURIs) {
    	// not handling
	}
    
	/**
	* {@inheritDoc}
	*/
    @Override
	public void handleSave(IDTRTManager manager, IOEPEExecutableContext.ISaveSummary summary) {
    	// not handling
	}
    
	/**
	* {@inheritDoc}
	*/
    @Override
	public void handleDispose(IDTRTManager manager) {
		synchronized (managers) {
			// Removing the disposed manager stops getManager and computeADFInfo from returning it;
			// this uses the same lock as every other access to the list.
			managers.remove(manager);
		}
	}
    
	/**
	 * Look for the assembly project of a cached manager of the given project
	 * 
	 * @param project
	 * @return the assembly project, or <code>null</code>
	 */
	public IProject getCachedAssemblyProject(IProject project) {
		// Matching is on the project alone, ignoring the assembly project; if several cached
		// managers share the project, the first one added wins. A null project or no match gives
		// null.
		if (project != null) {
			synchronized (managers) {
				for (IDTRTManager m : managers) {
					if (m.getProject().equals(project)) {
						return m.getAssemblyProject();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Managers are keyed by the resource's project together with the assembly project. For
	 * example, files from project P with assembly A share one manager, while P with assembly B
	 * gets a second one. Lookup and creation both run under the lock, so concurrent callers cannot
	 * cache two managers for the same pair.
	 */
	private IDTRTManager getManager(IProject assemblyProject, IResource projectResource, boolean create) {
		if (assemblyProject != null && projectResource != null) {

			IProject project = projectResource.getProject();
			assert project != null;
			synchronized (managers) {
				for (IDTRTManager m : managers) {
					if (m.getProject().equals(project)
							&& m.getAssemblyProject().equals(assemblyProject)) {
						return m;
					}
				}
				if (create) {
					IDTRTManager manager;
					try {
						// The listener is registered before caching so that change and disposal
						// notifications reach this context. Any exception from the factory or from
						// addListener yields null, and no manager is cached.
						manager = DTRTManagerFactory.createManager(assemblyProject, project);
						manager.addListener(this);
						managers.add(manager);
					} catch (Exception e) {
						return null;
					}
					return manager;
				}
			}
			// Reached only when create is false and no cached manager matches.
			return null;
		}
		return null;
	}

	private PageDefinitionContext createPageDefinitionContext(final IDTRTManager manager, final IFile pageDefinitionFile) {
		try {
			// factory will add context to its managed context list
			final PageDefinitionContext context = (PageDefinitionContext) OEPEContextFactory.INSTANCE.createContext(IPageDefinitionContext.class);
			// The context receives the cached manager before initialize runs, so it works against
			// the same manager this class caches.
			context.setManager(manager);
			// initialize the new context instance and return it
			return context.initialize(manager.getAssemblyProject(), pageDefinitionFile, null);
		} catch (UnexpectedRootElement e) {
			// assume not page definition
		} catch (NotRegisteredADFElementException e) {
			// assume no declarations (checking is disabled)
		} catch (CoreException e) {
			// A CoreException may wrap the two expected failures. Unwrapping to the root cause
			// keeps those silent and logs only other causes.
			Throwable rootCause = DTRTUtil.getRootCause(e);
			if (!(rootCause instanceof UnexpectedRootElement)
					&& !(rootCause instanceof NotRegisteredADFElementException)) { // assume no declarations (checking is disabled)
				DTRTvBundle.log(e);
			}
		} catch (Exception e) {
			DTRTvBundle.log(e);
		}
		// Every caught failure, logged or not, ends with a null context.
		return null;
	}
	
	private MobileFeatureContext createMobileFeatureContext(final IDTRTManager manager, final IProject viewProject) {
		try {
			// factory will add context to its managed context list
			final MobileFeatureContext context = (MobileFeatureContext) OEPEContextFactory.INSTANCE
					.createContext(IMobileFeatureContext.class);
			context.setManager(manager);
			// initialize the new context instance and return it
			return context.initialize(manager.getAssemblyProject(), viewProject, null, true, null, null);
		} catch (Exception e) {
			DTRTvBundle.log(e);
		}
		return null;
	}
	/**
	 * Like the other context builders, any exception is logged and null is returned.
	 */
	private MobilePageContext createMobilePageContext(IDTRTManager manager, IFile viewPageFile) {
		try {
			// factory will add context to its managed context list
			final MobilePageContext context = (MobilePageContext) OEPEContextFactory.INSTANCE
					.createContext(IMobilePageContext.class);
			context.setManager(manager);
			// initialize the new context instance and return it
			return context.initialize(manager.getAssemblyProject(), viewPageFile, null);
		} catch (Exception e) {
			DTRTvBundle.log(e);
		}
		return null;
	}
	
	/**
	 * Builds a task flow context for the proxy; any exception is logged and null is returned.
	 */
	private TaskFlowContext createTaskFlowContext(IDTRTManager manager, ITaskFlowContext.ITaskFlowProxy taskFlow) {
		try {
			// factory will add context to its managed context list
			final TaskFlowContext context = (TaskFlowContext) OEPEContextFactory.INSTANCE
					.createContext(ITaskFlowContext.class);
			context.setManager(manager);
			// initialize the new context instance and return it
			return context.initialize(manager.getAssemblyProject(), taskFlow, null);
		} catch (Exception e) {
			DTRTvBundle.log(e);
		}
		return null;
	}

    private List<? extends IFileMarker> doGetAccessibleDeclarations(IObject object) throws IllegalStateException {
		// An unknown object raises IllegalArgumentException, which is unchecked, even though only
		// IllegalStateException is declared.
		final ADFInfo<?> adfInfo = computeADFInfo(object);
		if (adfInfo != null) {
			return DTRTvUtil.getAccessibleDeclarations(adfInfo.getManager(), getTranslator(), object);
		}
    	throw new IllegalArgumentException("Unknown object: " + object); //$NON-NLS-1$
    }

    private IFile doGetAccessibleFile(IObject object, boolean throwUnknownObjectException) 
    		throws IllegalStateException {
		final ADFInfo<?> adfInfo = computeADFInfo(object);
		if (adfInfo != null) {
			// The element's file is returned only if the managing manager reports it accessible;
			// otherwise a known object still yields null.
			final IFile file = adfInfo.getManager().getElementFile(adfInfo.getElement());
			return adfInfo.getManager().isAccessible(file) ? file : null;
		}

		// In the shown code, getAccessibleFile always passes true, so an unknown object throws
		// there.
		if (throwUnknownObjectException) {
			throw new IllegalArgumentException("Unknown object: " + object); //$NON-NLS-1$
		}
    	return null;
    }
    
    /**
     * Translates the object back to its ADF form under the lock and returns the first manager that
     * manages it. The cast to T is unchecked: callers choose T from the kind of object they pass,
     * and a mismatch surfaces as a ClassCastException where the element is used.
     */
    @SuppressWarnings("unchecked")
    private <T extends BaseElementObject> ADFInfo<T> computeADFInfo(IObject object) throws IllegalStateException {
    	if (object != null) {
			synchronized (managers) {
				Object adfObject = getTranslator().toADFObject(object);
				for (IDTRTManager m : managers) {
					if (m.isManagedElement(adfObject)) {
						final ADFInfo<T> info = new ADFInfo<T>(m, (T) adfObject);
						return info;
					}
				}
			}
    	}
    	return null;
    }
    
	/**
	 * A null container or the workspace root yields an empty list. A project keeps every object,
	 * while any other container keeps only objects whose element file lies inside it. Only
	 * IApplication and IPageDefinition are supported; any other type gives an empty list, and
	 * objects that translate to null are dropped.
	 */
	private <T extends IObject> List<T> getObjects(IProject assemblyProject, IContainer container, Class<T> type) {
		checkInitialized();
		
		// validate the container
		if (container != null && !(container instanceof IWorkspaceRoot)) {
			// The container's project, paired with the assembly project, selects or creates the
			// manager.
			final IDTRTManager manager = getManager(assemblyProject, container, true);
			if (manager != null) {
				final List<?> adfObjectList;
				if (type == IApplication.class) {
					adfObjectList = manager.getApplications();
				} else if (type == IPageDefinition.class) {
					adfObjectList = manager.getPageDefinitions();
				} else {
					adfObjectList = null;
				}
				if (adfObjectList != null && !adfObjectList.isEmpty()) {
					final List<T> objectList = new ArrayList<T>(adfObjectList.size());
					for (Object adfObject : adfObjectList) {
						final IObject object = getTranslator().fromADFObject(adfObject, type);
						if (object != null) {
							// object is in the requested scope
							if (container instanceof IProject
									|| DTRTUtil.contains(container, manager.getElementFile(adfObject))) {
								// The cast checks the adjusted object against the requested type
								// before it is added.
								objectList.add(type.cast(adjustObject(manager, object)));
							}
						}
					}
					return Collections.unmodifiableList(objectList);
				}
			}
		}
		return Collections.emptyList();
    }

	/**
	 * Page definitions are scoped to this context and the given manager; other objects are
	 * returned unchanged.
	 */
	private <T extends IObject> T adjustObject(IDTRTManager manager, T object) {
		if (object instanceof PageDefinitionImpl) {
			((PageDefinitionImpl) object).setScope(this, manager); // (externally managed)
		}
		return object;
	}
	
	/**
	 * This context does not resolve objects by URI, so every URI lookup returns null.
	 */
	@Override
	protected IObject doFind(URI objectURI) throws Exception {
		// URI-based lookups are not supported
		return null;
	}
	
    /* ------------------------------------------------------------------------------- *
     * member fields
     * ------------------------------------------------------------------------------- */

    private final List<IDTRTManager> managers;
    /**
     * Created lazily by getValidator and disposed and cleared by doDispose.
     */
    private IContextValidator contextValidator;
}
