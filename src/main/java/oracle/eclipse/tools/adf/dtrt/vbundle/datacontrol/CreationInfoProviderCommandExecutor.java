/*
 * Prepares and applies the creation of a data control. The executor works out a CreationInfo from
 * the command's structure source and data-control type, and caches it together with the source and
 * type it was computed from. Just before a concrete CreateDataControlCommand runs, it hands that
 * info to the command and registers a ContextAdapter on the command stack. On the next save, the
 * adapter supplies a save participant that declares the files and project it will touch. That
 * participant then runs as a workspace runnable that adjusts the Java bean: it can create a
 * wrapper class, add support methods and add the JRF classpath container.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collection;
import java.util.HashSet;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.jdt.JavaCodeManipulationHelper;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandExecutor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.osgi.util.NLS;

public class CreationInfoProviderCommandExecutor extends CommandExecutor<ICreateDataControlCommand> {

    /**
     * Taken from the context's manager in the constructor and cleared in dispose; it is handed to
     * each ContextAdapter created in aboutToExecute.
     */
    private ITypeHelper typeHelper;
    /**
     * Cached result of analyzeDataControlSource; getCreationInfo throws it away once it no longer
     * matches the current command.
     */
    private CreationInfo creationInfo;
    // the structure source and data control type the creation info was computed for
    private IStructure.IStructureSource analyzedSource;
    /**
     * Compared by identity, not by equals, in aboutToExecute to decide whether the cached info is
     * stale.
     */
    private IDescribable analyzedType;

    /**
     * Listener on the command stack that carries the creation info and type helper from execution
     * time to the next save.
     */
    private static class ContextAdapter extends ExecutableContextAdapter {

        private CreationInfo creationInfo;
        private ITypeHelper typeHelper;
        
        public ContextAdapter(CreationInfo creationInfo, ITypeHelper typeHelper) {
            this.creationInfo = creationInfo;
            this.typeHelper = typeHelper;
        }
        
        public IOEPEExecutableContext.IContextSaveParticipant handlePreSave(IOEPEExecutableContext context) {
            // The precondition is only checked when assertions are enabled; otherwise a different
            // context type fails on the cast below with ClassCastException.
            assert context instanceof IDataControlContext;
            IDataControlContext dataControlContext = (IDataControlContext) context;
            // A later command (an update of the data control) may be the most recent one.
            if (dataControlContext.getMostRecentCommand() instanceof ICreateDataControlCommand command
                && command.getStructureSource() instanceof IStructure.ITypeSource) {
                try {
                    // Checked exceptions from building the participant are rethrown unchecked
                    // because handlePreSave declares none.
                    return new DataControlCreationSaveParticipant(typeHelper, creationInfo, ((IStructure.ITypeSource)command.getStructureSource()).getType());
                } catch (Exception e) {
                    throw new RuntimeException(e); //TODO NLS
                }
            }
            
            // Returning null contributes no save participant, so a save without a matching create
            // command touches no resources here.
            return null;
        }
        
        public void handleSave(IOEPEExecutableContext context, IOEPEExecutableContext.ISaveSummary saveSummary) {
            // The adapter removes itself and drops its references, so it acts on exactly one save.
            context.removeListener(this);
            this.creationInfo = null;
            this.typeHelper = null;
        }
        
    }

    /**
     * Save participant: getResources reports what will change, and getWorkspaceRunnable returns
     * this object so that run performs the change.
     */
    private static class DataControlCreationSaveParticipant implements IOEPEExecutableContext.IContextSaveParticipant, IWorkspaceRunnable {

        /**
         * Classpath container path added to a project that lacks JRF when updateable support is
         * requested.
         */
        private final static String JRF_SHARED_LIBRARY = "oracle.eclipse.tools.weblogic.lib.shared/adf.oracle.domain/exact/1.0"; //$NON-NLS-1$
        
        private ITypeHelper typeHelper;
        private CreationInfo creationInfo;
        private IType type;
        /**
         * Built once on first request and reused by later getResources calls.
         */
        private Collection<IResource> affectedResources;

        public DataControlCreationSaveParticipant(ITypeHelper typeHelper, CreationInfo creationInfo, IType type) {
            assert typeHelper != null;
            assert creationInfo != null;
            assert type != null;
            
            this.typeHelper = typeHelper;
            this.creationInfo = creationInfo;
            this.type = type;
        }
        
        /**
         * Example: if a wrapper classname is set, only the wrapper's file is added, even when
         * managed or transactional support is on; with no wrapper, either flag adds the type's own
         * file. Updateable support always adds the type's file, and the project too if JRF is
         * missing. The HashSet collapses the duplicate when the type's file is added twice.
         */
        private void initializeAffectedResources() {
            if (affectedResources == null) {
                affectedResources = new HashSet<IResource>();
                if (creationInfo instanceof BeanCreationInfo) {
                    BeanCreationInfo beanCreationInfo = (BeanCreationInfo)creationInfo;
                    if (!DTRTUtil.isEmpty(beanCreationInfo.getWrapperClassname())) {
                        affectedResources.add(beanCreationInfo.getWrapperClassFile());
                    }
                    else
                    if ( (beanCreationInfo.canSetManagedDCSupported() && beanCreationInfo.isManagedDCSupported()) ||
                         (beanCreationInfo.canSetTransactionalDCSupported() && beanCreationInfo.isTransactionalDCSupported()) ) {
                        affectedResources.add(type.getResource());
                    }
                    
                    if (beanCreationInfo.canSetUpdateableDCSupported() && beanCreationInfo.isUpdateableDCSupported()) {
                        try {
                            // The project is listed because ensureJRFSetForProject may change its
                            // classpath during run.
                            if (!DTRTUtil.hasJRFOnTheClasspath(type.getResource().getProject())) {
                                affectedResources.add(type.getResource().getProject());    
                            }
                        } catch(Exception e) {
                            // If the classpath check fails, the error is logged and the project is
                            // left out; the type's file is still added below.
                            DTRTvBundle.log(e);
                        }
                        affectedResources.add(type.getResource());
                    }
                }
                
                if (creationInfo.isGenerateMetadata()) {
                }
            }
        }
        
        /**
         * Returns the internal set itself, not a copy.
         */
        public Collection<? extends IResource> getResources(IOEPEExecutableContext context) {
            initializeAffectedResources();
            return affectedResources;
        }

        public IWorkspaceRunnable getWorkspaceRunnable(IOEPEExecutableContext context) {
            return this;
        }

        /**
         * Only bean creation infos lead to code changes; other kinds of info make run do nothing.
         */
        public void run(IProgressMonitor monitor) throws CoreException {
            if (creationInfo instanceof BeanCreationInfo) {
                IType modifiedType = adjustJavaBean((BeanCreationInfo) creationInfo, type, monitor);
                generateMetadata(creationInfo, modifiedType, monitor);
            }
        }

        /**
         * Returns the type that received the support methods: a new wrapper type if a wrapper
         * classname is given, otherwise the original type.
         */
        private IType adjustJavaBean(BeanCreationInfo creationInfo, IType type, IProgressMonitor monitor) throws CoreException {
            IType modifiableType = type;
            JavaCodeManipulationHelper javaCodeHelper = new JavaCodeManipulationHelper();
            if (!DTRTUtil.isEmpty(creationInfo.getWrapperClassname())) {
                //create wrapper
                String wrapperClass = creationInfo.getWrapperClassname().replace('.', '/').concat(".java"); //$NON-NLS-1$
                IFile javaFile = JavaUtil.getSourceFile(type.getJavaProject().getProject(), wrapperClass, true, "src"); //$NON-NLS-1$
                // The new class is created from the original type's fully qualified name. Its
                // primary type then replaces the original as the target for the methods below.
                ICompilationUnit cu = javaCodeHelper.createClass(javaFile, type.getFullyQualifiedName(), monitor);
                modifiableType = cu.findPrimaryType();
            }

            // A CoreException from creating the wrapper above propagates unchanged; only failures
            // inside this block are rewrapped.
            try {
                boolean updated = false;
                
                // The flags are combined with |= rather than ||, so every ensure step runs even
                // when an earlier one already reported a change.
                updated |= ensureSupportsManagedDC(javaCodeHelper, typeHelper, creationInfo, modifiableType, monitor);
                updated |= ensureSupportsTransactions(javaCodeHelper, typeHelper, creationInfo, modifiableType, monitor);                
                updated |= ensureSupportsUpdateDC(javaCodeHelper, typeHelper, creationInfo, modifiableType, monitor);
                
                // The helper is saved only when at least one step reports that it added code.
                if (updated) {
                    javaCodeHelper.save(monitor);
                }
                return modifiableType;
            } catch (Exception e) {
                //TODO NLS 
                throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", e.getMessage())); //$NON-NLS-1$
            }
        }

        /**
         * Returns the helper's report of whether methods were added; false without a call when
         * managed support is off.
         */
        private boolean ensureSupportsManagedDC(JavaCodeManipulationHelper helper, ITypeHelper typeHelper, BeanCreationInfo creationInfo, IType modifiableType, IProgressMonitor monitor) throws Exception {
            if (creationInfo.isManagedDCSupported()) {
                return DataControlCreationHelper.createManagedDCSupportMethods(typeHelper, helper, modifiableType, monitor);
            }

            return false;
        }
        
        private boolean ensureSupportsTransactions(JavaCodeManipulationHelper helper, ITypeHelper typeHelper, BeanCreationInfo creationInfo, IType modifiableType, IProgressMonitor monitor) throws Exception {
            if (creationInfo.isTransactionalDCSupported()) {
                return DataControlCreationHelper.createTransactionSupportMethods(typeHelper, helper, modifiableType, monitor);
            }
            
            return false;
        }

        private boolean ensureSupportsUpdateDC(JavaCodeManipulationHelper helper, ITypeHelper typeHelper, BeanCreationInfo creationInfo, IType modifiableType, IProgressMonitor monitor) throws Exception {
            if (creationInfo.isUpdateableDCSupported()) {
                // The JRF check uses the project of the original type, not of the wrapper, and it
                // runs before the methods are generated.
                ensureJRFSetForProject(this.type.getJavaProject(), typeHelper);
                return DataControlCreationHelper.createUpdateableDCSupportMethods(typeHelper, helper, modifiableType, monitor);
            }
            
            return false;
        }

        /**
         * The container is added only when missing, so repeated runs do not add a second entry.
         */
        private void ensureJRFSetForProject(IJavaProject project, ITypeHelper typeHelper) throws Exception {
            if (!DTRTUtil.hasJRFOnTheClasspath(project.getProject())) {
                JDTUtil.addContainerClasspathEntry(project,
                                                   JRF_SHARED_LIBRARY);
            }
        }

        private boolean generateMetadata(CreationInfo creationInfo, IType type, IProgressMonitor monitor) {
            boolean updated = false;
            
            if (creationInfo.isGenerateMetadata()){
            }

            return updated;
        }
        
    }
        
    /**
     * The manager is looked up from the context once; its type helper is used by every later
     * analysis.
     */
    public CreationInfoProviderCommandExecutor(IDataControlContext context) {
        super(context, ICreateDataControlCommand.class);
        IDTRTManager manager = DTRTvContextUtil.getManager(context);
        this.typeHelper = manager.getTypeHelper();
    }

    /**
     * References are cleared before the superclass disposes.
     */
    protected void dispose() {
        this.creationInfo = null;
        this.typeHelper = null;
        super.dispose();
    }

    /**
     * Recomputes when nothing is cached or when the cached info no longer matches the command. The
     * result can be null for data-control types that are neither Java bean nor web service.
     */
    public CreationInfo getCreationInfo() throws Exception {
        if (creationInfo == null || !creationInfo.matches(getCommand())) {
            // Cleared first so that a failing analysis leaves no stale info behind.
            creationInfo = null;
            analyzeDataControlSource();
        }

        return creationInfo;
    }

    private void analyzeDataControlSource() throws Exception {
        // The source and type are recorded before the analysis, so aboutToExecute compares against
        // the latest attempt even if it threw.
        analyzedSource = getCommand().getStructureSource();
        analyzedType = getCommand().getDataControlType();
        IProject project = DataControlUtil.getProject(getCommand());
        IDataControlSourceInfo sourceInfo = DataControlUtil.computeInfo(getCommand().getStructureSource(), project);
      
        // Only bean source info supplies an IType for the support queries; other kinds of source
        // info pass null.
        if (sourceInfo instanceof BeanSourceInfo) {
            IType type = ((BeanSourceInfo)sourceInfo).getType();
            creationInfo = initializeCreationInfo(sourceInfo, getCommand().getDataControlType(), type);
        }
        else
        if (sourceInfo != null) {
            creationInfo = initializeCreationInfo(sourceInfo, getCommand().getDataControlType(), null);
        }
        else {
            // A source from which no info can be computed is an error, not a null result.
            throw new IllegalStateException(NLS.bind(Messages.invalidStructureSource, 
                                                     getCommand().getStructureSource()));
        }
        
    }

    /**
     * Throws when the command has no type. Returns a bean or web-service info, or null for any
     * other type.
     */
    private CreationInfo initializeCreationInfo(IDataControlSourceInfo sourceInfo, IDescribable dataControlType, IType type) throws Exception {
        if (dataControlType == null) {
            throw new IllegalStateException("The command does not have its dataControlType set"); //$NON-NLS-1$
        }
        
        // A type matches either by identity or by having the same label as the constant, so an
        // equivalent descriptor instance is also accepted.
        if (DataControlType.JAVA_BEAN == dataControlType || (DTRTUtil.getLabel(DataControlType.JAVA_BEAN).equals(DTRTUtil.getLabel(dataControlType)))) {
            // The four support flags are queried now and fixed in the info that is used at save
            // time.
            return new BeanCreationInfo((BeanSourceInfo)sourceInfo, 
                                        DataControlCreationHelper.supportsQuery(typeHelper, type),
                                        DataControlCreationHelper.supportsManagedDC(typeHelper, type),
                                        DataControlCreationHelper.supportsTransaction(typeHelper, type),
                                        DataControlCreationHelper.supportsUpdateableDC(typeHelper, type));
        }
        if (DataControlType.WEB_SERVICE == dataControlType || (DTRTUtil.getLabel(DataControlType.WEB_SERVICE).equals(DTRTUtil.getLabel(dataControlType)))) {
            return new WebServiceCreationInfo((WebServiceSourceInfo) sourceInfo);
        }
        
        return null;
    }

    /**
     * Only the concrete command implementation gets the creation info and the save listener. The
     * info is computed here if the wizard never asked for it, or again if the command's source or
     * type changed since.
     */
    protected void aboutToExecute() throws Exception {
        if (getCommand() instanceof CreateDataControlCommand) {
            // Unlike getCreationInfo, staleness here is judged by the recorded source
            // (DTRTUtil.equals) and type (identity), not by CreationInfo.matches.
            if (this.creationInfo == null || !DTRTUtil.equals(analyzedSource, getCommand().getStructureSource())
                || analyzedType != getCommand().getDataControlType()) {
                this.creationInfo = null;
                analyzeDataControlSource();
            }
            
            ((CreateDataControlCommand)getCommand()).setCreationInfo(this.creationInfo);
            // Each execution registers a new adapter that holds the info current at this moment.
            getCommand().getCommandStack().addListener(new ContextAdapter(creationInfo, typeHelper));
        }
    }
}
