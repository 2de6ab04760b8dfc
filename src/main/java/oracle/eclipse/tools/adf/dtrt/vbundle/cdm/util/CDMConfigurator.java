package oracle.eclipse.tools.adf.dtrt.vbundle.cdm.util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IManagedBean;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileAssemblyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.TypeValue;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;

/**
 * Configures a Mobile Application for the use of CDM.
 */
public class CDMConfigurator implements IDisposable
{

    /**
     * Creates a new CDMConfigurator for the mobile assembly project associated with the given resource.
     * @param resource A resource
     * @return a CDMConfigurator instance, or <code>null</code> if the resource is <code>null</code>
     */
    public static CDMConfigurator getCDMConfigurator(IResource resource)
    {
        // Returns null only for a null resource; otherwise an instance is always returned, even
        // when no mobile assembly project is found, so callers learn that only from configure.
        CDMConfigurator configurator = null;
        if (resource != null)
        {
            configurator = new CDMConfigurator();
            // This call caches the assembly project. Every later lookup passes null and relies on
            // this cached value, so it must happen before configure runs.
            configurator.getMobileAssemblyProject(resource);
        }

        return configurator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose()
    {
        // Both references are cleared after disposal, so calling dispose twice is harmless.
        // configure calls it in its finally block, so the context and the cached listener type are
        // released after every configure.
        if (mobileApplicationContext != null)
        {
            mobileApplicationContext.dispose();
            mobileApplicationContext = null;
        }
        if (cdmListenerTypeValue != null)
        {
            cdmListenerTypeValue.dispose();
            cdmListenerTypeValue = null;
        }
    }
 
    /**
     * Determines whether the application is configurable for CDM.
     *
     * @param monitor {@link IProgressMonitor}
     * @return <code>true</code> if the application is configurable for CDM
     */
    private boolean isConfigurable(IProgressMonitor monitor)
    {
        // This check also creates and caches mobileApplicationContext. hasCDMListener and
        // hasArchive dereference it without a null check, so this must run before isConfigured.
        if (getMobileAssemblyProject(null) != null && getInitializedMobileApplicationContext(monitor) != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Determines whether the application is properly configured for using CDM.
     *
     * @param monitor {@link IProgressMonitor}
     * @return <code>true</code> if the application is configured for CDM
     */
    private boolean isConfigured(IProgressMonitor monitor)
    {
        // These flags are read later by the configure* methods, so this method must run before any
        // of them. Each flag decides whether its part is added to the compound command.
        hasCDMListener = hasCDMListener();
        hasDataSyncFAR = hasArchive(DATA_SYNC_FAR);
        hasWSCallsFAR = hasArchive(WS_CALLS_FAR);
        hasDataSyncFeatureReference = hasArchiveFeatureReference(DATA_SYNC_FAR_FEATURE);
        hasWSCallsFeatureReference = hasArchiveFeatureReference(WS_CALLS_FAR_FEATURE);
        hasConnectivityManagedBean = hasManagedBean(CONNECTIVITY_BEAN_NAME);
        hasGoToFeatureManagedBean = hasManagedBean(GO_TO_FEATURE_BEAN_NAME);
        if (hasCDMListener && hasDataSyncFAR && hasDataSyncFeatureReference && hasWSCallsFAR && hasWSCallsFeatureReference && hasConnectivityManagedBean && hasGoToFeatureManagedBean)
        {
            return true;
        }

        return false;
    }
    
    private boolean hasManagedBean(String beanName)
    {
        if (beanName != null)
        {
            // The task flow is looked up again on every call. It is never cached.
            ITaskFlow taskFlow = getDefaultUnboundedTaskFlow();
            if (taskFlow != null)
            {
                for (IManagedBean managedBean : taskFlow.getManagedBeans())
                {
                    if (beanName.equals(managedBean.getManagedBeanName().text()))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private ITaskFlow getDefaultUnboundedTaskFlow()
    {
        IProject assembly = getMobileAssemblyProject(null);
        if (assembly != null)
        {
            IProject view = null;
            for (IProject project : DTRTApplicationUtil.getAssemblyReferencedProjects(assembly))
            {
                DTRTApplicationProjectType type = DTRTApplicationProjectType.getApplicationProjectType(project);
                // Only the first referenced project that is both a mobile application project and
                // a view project is used. Any others are ignored.
                if ((type != null) && type.isMobileApplicationProject() && type.isViewProject())
                {
                    view = project;
                    break;
                }
            }
            if (view != null)
            {
                IFile unboundedTF = TaskFlowFactory.getDefaultUnboundedTaskFlowFile(view);
                if (unboundedTF != null)
                {
                    return TaskFlowFactory.createTaskFlow(unboundedTF);
                }
            }
        }
        return null;
    }

    private boolean hasCDMListener()
    {
        // When no lifecycle listener is set, value is null and this returns false after
        // resolving the listener class in the application controller project, where the
        // application's listener is looked up.
        TypeValue value = (TypeValue)MobileApplication.PROPERTY_LIFE_CYCLE_LISTENER.getValue(mobileApplicationContext, mobileApplicationContext.getMobileApplication());
        if (value == null)
        {
            getCDMListenerClass(JavaCore.create(MobileUtil.getApplicationControllerProject(mobileApplicationContext.getMobileApplication())));
            return false;
        }
        if (value !=null && isAssignableCDMListener(value))
        {
            return true;
        }
        return false;
    }

    private void configureCDMListener(CompoundCommand compoundCommand, IProgressMonitor monitor)
    {
        // cdmListenerTypeValue is filled only as a side effect of getCDMListenerClass during
        // hasCDMListener. When it is still null, nothing is added.
        if ((!hasCDMListener) && (cdmListenerTypeValue != null))
        {
            ISetCommand command = mobileApplicationContext.createCommand(ISetCommand.class);
            command.setProperty(MobileApplication.PROPERTY_LIFE_CYCLE_LISTENER);
            command.setObject(mobileApplicationContext.getMobileApplication());
            command.setValue(cdmListenerTypeValue);
            // Only executable commands join the compound command. A part that cannot run is
            // skipped and the others still apply.
            if (command.canExecute().isOK())
            {
                compoundCommand.addCommand(command);
            }
        }
    }   

    private boolean isAssignableCDMListener(TypeValue value)
    {
        // The listener class is resolved in the Java project of the currently configured listener
        // value.
        IType cdmType =  getCDMListenerClass(value.getJavaProject());      
        if (cdmType != null)
        {
            IDTRTManager manager = DTRTvContextUtil.getManager(mobileApplicationContext);
            ITypeHelper typeHelper = manager.getTypeHelper();
            if (typeHelper != null)
            {
                try
                {
                    // True when the configured listener is the listener class itself or one of its
                    // subtypes.
                    if (typeHelper.isAssignableFrom(cdmType, value.getType()))
                    {
                        return true;
                    }
                }
                catch (CoreException e)
                {
                   // ignore
                }
            }
        }
        return false;
    }
    
    private IType getCDMListenerClass(IJavaProject javaProject)
    {
        // Caches the first successful lookup. Later calls return the cached type whatever project
        // they pass, until dispose clears it.
        if (cdmListenerTypeValue == null)
        {
            if (javaProject != null)
            {
                try
                {                   
                    IType cdmListenerType = javaProject.findType(CDM_LISTENER);
                    if (cdmListenerType == null)
                    {
                        return null;
                    }                  
                    cdmListenerTypeValue = new  TypeValue(javaProject, cdmListenerType);
                }
                catch (JavaModelException e)
                {
                    // fall thru
                }            
            }    
        }
        return cdmListenerTypeValue != null ? cdmListenerTypeValue.getType() : null;
    }

    /**
     * Determines whether the application has the given CDM FAR defined and available.
     *
     * @return <code>true</code> if the application has the CDM FAR defined
     */
    private boolean hasArchive(String farURI)
    {
        // For example, with DATA_SYNC_FAR the archive URI must end in "DataSynchFeature.jar" and
        // contain "FARs/CDM/". A FAR with the same file name in another folder does not count.
        String expectedFARSourcePath = getPath();
        for (IMobileFeatureArchive archive : mobileApplicationContext.getMobileFeatureArchives()) 
        {
            // Only FARs located below the CDM FAR folder are considered
            if (archive.getArchiveURI() != null && archive.getArchiveURI().toString().endsWith(farURI) && archive.getArchiveURI().toString().contains(expectedFARSourcePath))
            {
                // validate FAR is available at runtime.
                try
                {
                    // A matching declaration counts only if its file can actually be opened. A
                    // declared but unreadable FAR gives false, so it is provided again.
                    // try-with-resources closes the probe stream.
                    URL url = archive.getArchiveURI().toURL();
                    try (InputStream s = url.openStream()) 
                    {
                        // FAR is present in the runtime assembly, we can let it go. 
                        return true;
                    } 
                    catch (IOException e) 
                    {
                        // FAR is not present, will have to create it.
                        return false;
                    }
                }
                catch (MalformedURLException e)
                {
                    // FAR is not present, will have to create it.
                    return false;
                }
            } 
        }
        return false;
    }
    
    /**
     * Determines whether the application has the given CDM FAR feature reference defined.
     *
     * @return <code>true</code> if the application has the CDM FAR feature reference defined
     */
    private boolean hasArchiveFeatureReference(final String featureReferenceId)
    {
        // Any exception from the lookup counts as "not registered", so the reference command is
        // added.
        try
        {
            if (MobileApplicationUtil.getRegisteredFeature(mobileApplicationContext, featureReferenceId) != null)
            {
                return true;
            }
        }
        catch (Exception e)
        {
            //ignore and assume the FAR doesn't exist
        }
        return false;
    }
    
    /**
     * Copies the CDM FARs into the mobile assembly project, showing progress when the workbench is running.
     */
    private void configureAssemblyProjectWithCDMFars()
    {
        IRunnableWithProgress runnableWithProgress = new IRunnableWithProgress()
        {
            @Override
            public void run(IProgressMonitor pm)
            {
                try
                {
                    // pm is null when this runs outside the workbench.
                    if (pm != null)
                    {
                        pm.setTaskName(Messages.createProject);
                    }          
                    
                    IWorkspaceRunnable runnable = new IWorkspaceRunnable()
                    {                              
                        @Override
                        public void run(IProgressMonitor monitor) throws CoreException
                        {
                            try
                            {
                                // copyJars uses the assemblyProject field, cached at construction.
                                // The refresh afterwards lets the workspace see the new files
                                // before hasArchive checks them again.
                                copyJars(assemblyProject, monitor);
                                assemblyProject.refreshLocal(IWorkspaceRoot.DEPTH_INFINITE, monitor);
                            }
                            catch (Exception e)
                            {
                                throw new CoreException(DTRTUtil.createErrorStatus(e));
                            }
                        }
                    };
        
                    // The workspace root is used as the scheduling rule, and AVOID_UPDATE batches
                    // the resource change notifications until the copy and refresh finish.
                    ResourcesPlugin.getWorkspace().run(runnable, ResourcesPlugin.getWorkspace().getRoot(), IWorkspace.AVOID_UPDATE, ProgressMonitorUtil.submon(pm, 100));
                }
                catch (CoreException e)
                {
                    DTRTvBundle.log(e);
                }
            }
        };
        try
        {
            // The workbench is an optional dependency: without it resolved this runs headless
            if (Platform.getBundle("org.eclipse.ui.workbench") != null && PlatformUI.isWorkbenchRunning()) //$NON-NLS-1$
            {
                // fork=false runs the copy in the calling thread. cancelable=false means the user
                // cannot interrupt it halfway.
                PlatformUI.getWorkbench().getProgressService().run(false, false, runnableWithProgress);
            }
            else
            {
                // Headless case: the same work runs directly, without a progress monitor.
                runnableWithProgress.run(null);
            }
        }
        catch (InvocationTargetException e)
        {
            DTRTvBundle.log(e);
        }
        catch (@SuppressWarnings("unused") InterruptedException e)
        {
            // nothing to do
        }
    }
    
    private void copyJars(IProject assemblyProject, IProgressMonitor monitor) throws Exception
    {
        // Files that already exist are left untouched. This makes it cheap to call once for each
        // missing FAR.
        createFile(getSourceFARFilePath(DATA_SYNC_FAR), assemblyProject, getTargetFARFilesPath(DATA_SYNC_FAR));
        createFile(getSourceFARFilePath(WS_CALLS_FAR), assemblyProject, getTargetFARFilesPath(WS_CALLS_FAR));
    }    

    private String getTargetFARFilesPath(String far)
    {
        // For example, "FARs/CDM/" + "WebServiceCallsFeature.jar" gives
        // "FARs/CDM/WebServiceCallsFeature.jar", relative to the project.
        return getPath()+far;
    }
    
    private String getSourceFARFilePath(String far)
    {
        // For example, "/cdm/232/DataSynchFeature.jar", a path inside this bundle.
        return getSrcPath()+far;
    }
    
    private String getPath() {        
        return CDM_FAR_232Path;
    }
    
    private String getSrcPath() {        
        return CDM_FAR_SRC_232Path;
    }



    private String getArchiveURI(String baseURI ) 
    {
        // Gives the same project-relative path as getTargetFARFilesPath. hasArchive matches it by
        // suffix.
        return getPath()+baseURI;
    }

    /**
     * Returns a new file created from the plug-in contents as appropriate
     * 
     * @param sourcePath
     *            The path of the file inside the plug-in
     * @param localProject
     *            The project in which the file is created
     * @param targetPath
     *            The project relative path of the file to create
     * @return The newly created file, or the existing one
     * @throws CoreException
     *             If file creation fails
     * @throws IOException
     *             If the file is not found
     */
    private IFile createFile(String sourcePath, IProject localProject, String targetPath) throws Exception
    {
        IFile file = localProject.getFile(targetPath);
        // An existing file is kept as is, never overwritten.
        if (!file.exists())
        {
           
            try (InputStream stream = FileLocator.openStream(DTRTvBundle.getBundle(), new Path(sourcePath), true);)

            {
                // Folders are created only after the bundle source opens. A missing source
                // therefore fails before any folder is created.
                ensurePath(file);
                file.create(stream, true, null);
            }
        }
        return file;
    }

    /**
     * Ensures that all containers above the provided resource exist. If they do not exist, then they will be created.
     * 
     * @param r The resource for which path containers are ensured.
     * @exception CoreException If this method fails. Reasons include:
     *                <ul>
     *                <li>This resource's parent exists but is not a project.</li>
     *                <li>This resource's parent exists but is a closed project.</li>
     *                </ul>
     */
    private void ensurePath(final IResource r) throws CoreException
    {
        IContainer container = r.getParent();
        if (!container.exists())
        {
            // Recurses first, so ancestors are created top-down before this folder. The cast
            // assumes every missing container is a folder, since the project itself must already
            // exist.
            ensurePath(container);
            ((IFolder)container).create(true, true, null);
        }
    }

    /**
     * Configures the application for using CDM
     *
     * @param monitor {@link IProgressMonitor}
     * @return an {@link IStatus} indicating whether the application was correctly configured for CDM
     */
    public IStatus configure(IProgressMonitor monitor)
    {
        try
        {
            // 22 is the total work budget that the submonitors below draw on.
            ProgressMonitorUtil.beginTask(monitor, 22);
            if (!isConfigurable(ProgressMonitorUtil.submon(monitor, 1)))
            {
                // Configuration stops before anything is read from the application.
                return DTRTUtil.createErrorStatus("Not configurable");
            }
            if (!isConfigured(ProgressMonitorUtil.submon(monitor, 5)))
            {
                // All missing parts are gathered into one compound command, so they execute and
                // save together.
                CompoundCommand command = new CompoundCommand(Messages.configureForCDM);
                configureCDMListener(command, ProgressMonitorUtil.submon(monitor, 2));
                configureFAR(command, hasDataSyncFAR, getArchiveURI(DATA_SYNC_FAR), DATA_SYNC_FAR_LABEL, ProgressMonitorUtil.submon(monitor, 2));
                configureFAR(command, hasWSCallsFAR, getArchiveURI(WS_CALLS_FAR), WS_CALLS_FAR_LABEL, ProgressMonitorUtil.submon(monitor, 2));
                // The data sync feature is explicitly hidden from both the navigation bar and the
                // springboard. The web service calls feature below passes null and keeps the
                // command defaults.
                configureFARFeatureReference(command, hasDataSyncFeatureReference, DATA_SYNC_FAR_FEATURE, Boolean.FALSE, Boolean.FALSE, ProgressMonitorUtil.submon(monitor, 2));
                configureFARFeatureReference(command, hasWSCallsFeatureReference, WS_CALLS_FAR_FEATURE, ProgressMonitorUtil.submon(monitor, 2));
                // A null task flow is passed on as is. CreateManagedBeanCommand.canExecute decides
                // whether that is acceptable.
                ITaskFlow taskFlow = getDefaultUnboundedTaskFlow();
                configureManagedBean(command, hasGoToFeatureManagedBean, taskFlow, GO_TO_FEATURE_BEAN, GO_TO_FEATURE_BEAN_NAME, APPLICATION_SCOPE, ProgressMonitorUtil.submon(monitor, 1));
                configureManagedBean(command, hasConnectivityManagedBean, taskFlow, CONNECTIVITY_BEAN, CONNECTIVITY_BEAN_NAME, APPLICATION_SCOPE, ProgressMonitorUtil.submon(monitor, 1));
                if (command.canExecute().isOK())
                {
                    // Save only happens after the whole compound command has executed.
                    mobileApplicationContext.setExecuteCommand(command).execute(monitor);
                    mobileApplicationContext.save(monitor);
                    return Status.OK_STATUS;
                }
            }
        }
        catch (Exception e)
        {
            DTRTvBundle.log(e);
        }
        finally
        {
            ProgressMonitorUtil.done(monitor);
            dispose();
        }
        // Reached when the application is already configured, when the command cannot execute, or
        // when an exception was logged. Callers cannot tell these apart by the status.
        return Status.CANCEL_STATUS;
    }

    private void configureManagedBean(CompoundCommand compoundCommand, boolean hasManagedBean, ITaskFlow taskFlow, String managedBeanClass, String managedBeanName, String managedBeanScope, IProgressMonitor monitor)
    {
        if (!hasManagedBean)
        {
            try
            {
                CreateManagedBeanCommand createCommand = new CreateManagedBeanCommand(mobileApplicationContext);
                createCommand.setApplication(mobileApplicationContext.getMobileApplication());
                createCommand.setTaskFlow(taskFlow);
                createCommand.setManagedBeanClass(managedBeanClass);
                createCommand.setManagedBeanName(managedBeanName);
                createCommand.setManagedBeanScope(managedBeanScope);
                // A non-executable bean command is left out silently. Exceptions are only logged,
                // so the other parts can still proceed.
                IStatus status = createCommand.canExecute();
                if (status.isOK())
                {
                    compoundCommand.addCommand(createCommand);
                }
            }
            catch (Exception e)
            {
                DTRTvBundle.log(e);
            }
        }
        
    }

    private void configureFARFeatureReference(CompoundCommand compoundCommand, boolean hasFARFeatureRef, String farFeatureRefId, IProgressMonitor monitor)
    {
        // Null visibility flags leave those settings at the command's defaults.
        configureFARFeatureReference(compoundCommand, hasFARFeatureRef, farFeatureRefId, null, null, monitor);
    }
    
    private void configureFARFeatureReference(CompoundCommand compoundCommand, boolean hasFARFeatureRef, String farFeatureRefId, Boolean showOnNavigationBar, Boolean showOnSpringboard, IProgressMonitor monitor)
    {
        if (!hasFARFeatureRef)
        {
            try
            {
                // This may return null when no manager is available. The resulting
                // NullPointerException is caught and logged below.
                CreateMobileFeatureArchiveReferenceCommand createCommand = createMobileFeatureArchiveReferenceCommand(farFeatureRefId, monitor);
                createCommand.setShowOnNavigationBar(showOnNavigationBar).setShowOnSpringBoard(showOnSpringboard);
                IStatus status = createCommand.canExecute();
                if (status.isOK())
                {
                    compoundCommand.addCommand(createCommand);
                }
            }
            catch (Exception e)
            {
                DTRTvBundle.log(e);
            }
        }
    }


    /**
     * Configures the application for using a specific CDM FAR
     *
     * @param compoundCommand {@link CompoundCommand}
     * @param hasFAR whether the application has the desired CDM FAR
     * @param farURI the URI of the FAR
     * @param farLabel the base label of the FAR
     * @param monitor {@link IProgressMonitor}
     */
    private void configureFAR(CompoundCommand compoundCommand, boolean hasFAR, String farURI, String farLabel, IProgressMonitor monitor)
    {
        if (!hasFAR)
        {
            // FAR files are copied before the archive is checked again. If a declaration already
            // points at the copied path, it becomes readable and no duplicate archive entry is
            // added.
            configureAssemblyProjectWithCDMFars();
            try
            {
                // Uses the full "FARs/CDM/..." path, which still ends with the file name that
                // hasArchive matches on.
                if (!hasArchive(farURI))
                {
                    AbstractMobileFeatureConfigurationCommand createCommand = createMobileFeatureArchiveCommand(farURI, farLabel, monitor);
                    IStatus status = createCommand.canExecute();
                    if (status.isOK())
                    {
                        compoundCommand.addCommand(createCommand);
                    }
                }
            }
            catch (Exception e)
            {
                DTRTvBundle.log(e);
            }
        }
    }

    private AbstractMobileFeatureConfigurationCommand createMobileFeatureArchiveCommand(String farUri, String baseLabel, IProgressMonitor monitor)
    {
        IDTRTManager manager = DTRTvContextUtil.getManager(mobileApplicationContext);
        CreateMobileFeatureArchiveCommand command = null;
        // Returns null when there is no manager or no mobile assembly element. The caller's catch
        // covers the resulting NullPointerException.
        if (manager != null)
        {
            MobileAssemblyElement mobileAssemblyElement = manager.getMobileAssemblyElement();
            if (mobileAssemblyElement != null)
            {
                command = new CreateMobileFeatureArchiveCommand(mobileApplicationContext);
                command.setApplication(mobileApplicationContext.getMobileApplication());
                command.setFarURI(farUri);    
                command.setBaseLabel(baseLabel);
            }
        }
        return command;
    }
    
    private CreateMobileFeatureArchiveReferenceCommand createMobileFeatureArchiveReferenceCommand(String farFeatureRefId, IProgressMonitor monitor)
    {
        IDTRTManager manager = DTRTvContextUtil.getManager(mobileApplicationContext);
        CreateMobileFeatureArchiveReferenceCommand command = null;
        if (manager != null)
        {
            command = new CreateMobileFeatureArchiveReferenceCommand(mobileApplicationContext);
            command.setApplication(mobileApplicationContext.getMobileApplication());
            command.setFARFeatureReferenceId(farFeatureRefId);        
        }
        return command;
    }

    /**
     * Gets the mobile application assembly project that is associated with the given resource.
     *
     * @param resource {@link IResource}
     * @return {@link IProject}
     */
    private IProject getMobileAssemblyProject(IResource resource)
    {
        // Resolved only once. The first non-null resource wins, and later calls ignore their
        // argument.
        if (assemblyProject == null && resource != null)
        {
            assemblyProject = DTRTApplicationUtil.getAssemblyProject(resource, DTRTApplicationType.MOBILE);
        }
        return assemblyProject;
    }
    
    /**
     * Initializes and gets the toplevel mobile application context
     *
     * @param monitor {@link IProgressMonitor}
     * @return {@link IMobileApplicationContext}
     */
    private IMobileApplicationContext getInitializedMobileApplicationContext(IProgressMonitor monitor)
    {
        if (mobileApplicationContext == null)
        {
            // Cached for the life of the instance until dispose. Later calls skip creation and
            // initialization.
            mobileApplicationContext = DTRTUtil.createContext(getMobileAssemblyProject(null), IMobileApplicationContext.class);
            if (mobileApplicationContext != null)
            {
                try
                {
                    // A failed initialization is swallowed, and the context is still returned, so
                    // isConfigurable treats it as usable.
                    mobileApplicationContext.initialize(getMobileAssemblyProject(null), monitor);
                }
                catch (@SuppressWarnings("unused") InterruptedException | CoreException e)
                {
                    // intentionally blank
                }
            }
        }
        return mobileApplicationContext;
    }

    /**
     * Constructs a new instance
     */
    private CDMConfigurator()
    {
        // protect
    }

    /** The folder of the CDM FARs inside the bundle */  
    private static final String CDM_FAR_SRC_232Path = "/cdm/232/";  
    /**
     * Project-relative target folder. hasArchive also uses it to recognize CDM FARs.
     */
    private static final String CDM_FAR_232Path = "FARs/CDM/";    
    private static final String CDM_LISTENER = "oracle.maf.impl.cdm.lifecycle.InitDBLifeCycleListener"; 
    /** The file name of the DataSyncFAR mobile FAR */
    private static final String DATA_SYNC_FAR = "DataSynchFeature.jar"; //$NON-NLS-1$   
    private static final String DATA_SYNC_FAR_LABEL = "DataSynchFeature"; //$NON-NLS-1$  
    private static final String WS_CALLS_FAR = "WebServiceCallsFeature.jar"; //$NON-NLS-1$   
    private static final String WS_CALLS_FAR_LABEL = "WebServiceCallsFeature"; //$NON-NLS-1$
    
    private static final String DATA_SYNC_FAR_FEATURE = "oracle.maf.impl.cdm.datasynch"; //$NON-NLS-1$  
    private static final String WS_CALLS_FAR_FEATURE = "oracle.maf.impl.cdm.wscalls"; //$NON-NLS-1$
 
    private static final String CONNECTIVITY_BEAN = "oracle.maf.api.cdm.controller.bean.ConnectivityBean"; //$NON-NLS-1$
    private static final String CONNECTIVITY_BEAN_NAME = "Connectivity"; //$NON-NLS-1$
    private static final String GO_TO_FEATURE_BEAN = "oracle.maf.impl.cdm.controller.bean.GoToFeatureBean"; //$NON-NLS-1$
    private static final String GO_TO_FEATURE_BEAN_NAME = "GoToFeature"; //$NON-NLS-1$
    private static final String APPLICATION_SCOPE = "application"; //$NON-NLS-1$


    /** The toplevel mobile application assembly project */
    private IProject assemblyProject;
    /** Reference to the initialized mobileApplicationContext */
    private IMobileApplicationContext mobileApplicationContext;
  
    /** indicates whether Application has CDM Archive configured */
    private boolean hasDataSyncFAR;
    private boolean hasWSCallsFAR;
    /** indicates whether Application has CDM Archive Feature configured */
    private boolean hasDataSyncFeatureReference;
    private boolean hasWSCallsFeatureReference;
    /**
     * Set by isConfigured. The configure* methods assume isConfigured has already run.
     */
    private boolean hasCDMListener;
    private TypeValue cdmListenerTypeValue;
    private boolean hasConnectivityManagedBean;
    private boolean hasGoToFeatureManagedBean;

}
