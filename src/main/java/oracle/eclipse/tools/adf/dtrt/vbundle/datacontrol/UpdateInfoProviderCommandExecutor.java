/*
 * Turns a create-data-control command into a cached CreationInfo, hands that info to the command
 * just before it runs, and registers a listener that acts when the context saves. At pre-save the
 * listener builds a save participant, but only for sources that are Java types. The participant
 * reports which resources it will touch, then, as a workspace runnable, optionally creates a
 * wrapper class. It then adds managed, transactional and updateable support code, puts the JRF
 * container on the classpath when it is missing, and saves the Java edits once. After the save the
 * listener unregisters itself and drops its references.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collection;
import java.util.HashSet;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext.IContextSaveParticipant;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext.ISaveSummary;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.jdt.JavaCodeManipulationHelper;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.ITypeSource;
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

/**
 * Binds the base executor to ICreateDataControlCommand and keeps the computed creation info
 * between calls so analysis is not repeated.
 */
public class UpdateInfoProviderCommandExecutor extends CommandExecutor<ICreateDataControlCommand> {

	/**
	 * Taken from the context's manager at construction and cleared in dispose.
	 */
	private ITypeHelper typeHelper;
	/**
	 * Lazily computed; it is discarded and rebuilt whenever it no longer matches the current
	 * command.
	 */
	private CreationInfo creationInfo;

	/**
	 * Save listener that carries the creation info and type helper captured at registration into
	 * the context's save cycle.
	 */
	private static class ContextAdapter extends ExecutableContextAdapter {

		private CreationInfo creationInfo;
		private ITypeHelper typeHelper;

		public ContextAdapter(final CreationInfo creationInfo, final ITypeHelper typeHelper) {

			this.creationInfo = creationInfo;
			this.typeHelper = typeHelper;
		}

		public IContextSaveParticipant handlePreSave(final IOEPEExecutableContext context) {

			// The command stack this adapter is registered on belongs to a data control context,
			// and its most recent command is expected to be the create-data-control command.
			assert context instanceof IDataControlContext;
			final IDataControlContext dataControlContext = (IDataControlContext) context;
			final ICreateDataControlCommand command = (ICreateDataControlCommand) dataControlContext
					.getMostRecentCommand();
			// Sources that are not Java types get no participant, so the save proceeds without any
			// Java changes.
			if (command.getStructureSource() instanceof ITypeSource) {
				try {
					return new DataControlCreationSaveParticipant(this.typeHelper, this.creationInfo,
							((ITypeSource) command.getStructureSource()).getType());
				}
				catch (Exception e) {
					// The participant constructor can fail, but this callback declares no checked
					// exceptions, so the failure is rethrown unchecked.
					throw new RuntimeException(e);
				}
			}
			return null;
		}

		public void handleSave(final IOEPEExecutableContext context, final ISaveSummary saveSummary) {

			// Unregistering and clearing the fields makes the adapter act for a single save only.
			context.removeListener(this);
			this.creationInfo = null;
			this.typeHelper = null;
		}
	}

	/**
	 * Performs the Java edits for a bean data control during the save, and reports beforehand
	 * which resources those edits will touch.
	 */
	private static class DataControlCreationSaveParticipant
			implements IContextSaveParticipant, IWorkspaceRunnable {

		private static final String JRF_SHARED_LIBRARY = "oracle.eclipse.tools.weblogic.lib.shared/adf.oracle.domain/exact/1.0";

		private ITypeHelper typeHelper;
		private CreationInfo creationInfo;
		private IType type;
		/**
		 * Null until first requested. It is a set, so the type's resource, which may be added
		 * twice, appears only once.
		 */
		private Collection<IResource> affectedResources;

		public DataControlCreationSaveParticipant(final ITypeHelper typeHelper,
				final CreationInfo creationInfo, final IType type) {

			assert typeHelper != null;
			assert creationInfo != null;
			assert type != null;

			this.typeHelper = typeHelper;
			this.creationInfo = creationInfo;
			this.type = type;
		}

		private void initializeAffectedResources() {

			// Computed only once; later calls return the same set.
			if (this.affectedResources == null) {
				this.affectedResources = new HashSet<IResource>();

				if (this.creationInfo instanceof BeanCreationInfo) {
					final BeanCreationInfo beanCreationInfo = (BeanCreationInfo) this.creationInfo;

					// When a wrapper class is named, managed and transactional changes go to the
					// new wrapper file rather than the original type.
					if (!DTRTUtil.isEmpty(beanCreationInfo.getWrapperClassname())) {
						this.affectedResources.add(beanCreationInfo.getWrapperClassFile());
					}
					else {
						// Because && binds tighter than ||, this reads (canSetManaged && managed)
						// || (canSetTransactional && transactional).
						if ((beanCreationInfo.canSetManagedDCSupported()) && (beanCreationInfo.isManagedDCSupported())
								|| (beanCreationInfo.canSetTransactionalDCSupported())
										&& (beanCreationInfo.isTransactionalDCSupported())) {

							this.affectedResources.add(this.type.getResource());
						}
					}

					// The updateable option can change the project classpath, so the project is
					// listed when JRF is absent. The type's own file is listed even when a wrapper
					// is used.
					if ((beanCreationInfo.canSetUpdateableDCSupported()) && (beanCreationInfo.isUpdateableDCSupported())) {

						try {
							if (!DTRTUtil.hasJRFOnTheClasspath(this.type.getResource().getProject())) {
								this.affectedResources.add(this.type.getResource().getProject());
							}
						}
						catch (Exception e) {
							// A failed JRF check is logged, so the resource list is still built
							// but may omit the project.
							DTRTvBundle.log(e);
						}

						this.affectedResources.add(this.type.getResource());
					}
				}

				this.creationInfo.isGenerateMetadata();
			}
		}

		public Collection<? extends IResource> getResources(final IOEPEExecutableContext context) {

			initializeAffectedResources();
			return this.affectedResources;
		}

		/**
		 * Returning itself makes run execute as the participant's workspace operation.
		 */
		public IWorkspaceRunnable getWorkspaceRunnable(final IOEPEExecutableContext context) {

			return this;
		}

		public void run(final IProgressMonitor monitor) throws CoreException {

			// Non-bean creation infos, such as web service ones, cause no Java changes here.
			if (this.creationInfo instanceof BeanCreationInfo) {
				final IType modifiedType = adjustJavaBean((BeanCreationInfo) this.creationInfo, this.type, monitor);
				generateMetadata(this.creationInfo, modifiedType, monitor);
			}
		}

		private IType adjustJavaBean(final BeanCreationInfo creationInfo, final IType type,
				final IProgressMonitor monitor) throws CoreException {

			IType modifiableType = type;
			final JavaCodeManipulationHelper javaCodeHelper = new JavaCodeManipulationHelper();

			if (!DTRTUtil.isEmpty(creationInfo.getWrapperClassname())) {
				// For example, "a.b.Wrapper" becomes "a/b/Wrapper.java", resolved in the project's
				// "src" folder.
				final String wrapperClass = creationInfo.getWrapperClassname().replace('.', '/').concat(".java");
				final IFile javaFile = JavaUtil
						.getSourceFile(type.getJavaProject().getProject(), wrapperClass, true, "src");
				final ICompilationUnit cu = javaCodeHelper.createClass(javaFile, type.getFullyQualifiedName(), monitor);
				// From here on, edits target the new wrapper's primary type instead of the
				// original type.
				modifiableType = cu.findPrimaryType();
			}

			try {
				// Using |= rather than || runs all three steps. The helper is saved once if any
				// step reports a change, and not at all otherwise.
				boolean updated = false;
				updated |= ensureSupportsManagedDC(javaCodeHelper, this.typeHelper, creationInfo, modifiableType,
						monitor);
				updated |= ensureSupportsTransactions(javaCodeHelper, this.typeHelper, creationInfo, modifiableType,
						monitor);
				updated |= ensureSupportsUpdateDC(javaCodeHelper, this.typeHelper, creationInfo, modifiableType,
						monitor);
				if (updated) {
					javaCodeHelper.save(monitor);
				}
			}
			catch (Exception e) {
				// Any failure becomes a CoreException with ERROR status that keeps only the
				// original message.
				throw new CoreException(
						new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", e.getMessage()));

			}
			return modifiableType;
		}

		private boolean ensureSupportsManagedDC(final JavaCodeManipulationHelper helper,
				final ITypeHelper typeHelper, final BeanCreationInfo creationInfo, final IType modifiableType,
				final IProgressMonitor monitor) throws Exception {

			// Depends only on the selected flag, not on whether the option could be set.
			if (creationInfo.isManagedDCSupported()) {
				return DataControlCreationHelper
						.createManagedDCSupportMethods(typeHelper, helper, modifiableType, monitor);
			}

			return false;
		}

		private boolean ensureSupportsTransactions(final JavaCodeManipulationHelper helper,
				final ITypeHelper typeHelper, final BeanCreationInfo creationInfo, final IType modifiableType,
				final IProgressMonitor monitor) throws Exception {

			if (creationInfo.isTransactionalDCSupported()) {
				return DataControlCreationHelper
						.createTransactionSupportMethods(typeHelper, helper, modifiableType, monitor);
			}
			return false;
		}

		private boolean ensureSupportsUpdateDC(final JavaCodeManipulationHelper helper,
				final ITypeHelper typeHelper,
				final BeanCreationInfo creationInfo, final IType modifiableType, final IProgressMonitor monitor)
						throws Exception {

			if (creationInfo.isUpdateableDCSupported()) {

				// The JRF check uses the original type's project, even when the edits go into a
				// wrapper, and it happens before the updateable methods are generated.
				ensureJRFSetForProject(this.type.getJavaProject(), typeHelper);

				return DataControlCreationHelper.createUpdateableDCSupportMethods(typeHelper, helper, modifiableType,
						monitor);
			}

			return false;
		}

		private void ensureJRFSetForProject(final IJavaProject project, final ITypeHelper typeHelper)
				throws Exception {

			// Adding the container only when it is absent keeps repeated saves from adding it
			// again.
			if (!DTRTUtil.hasJRFOnTheClasspath(project.getProject())) {
				JDTUtil.addContainerClasspathEntry(project, JRF_SHARED_LIBRARY);
			}
		}

		private boolean generateMetadata(final CreationInfo creationInfo, final IType type,
				final IProgressMonitor monitor) {

			creationInfo.isGenerateMetadata();
			return false;
		}
	}

	/**
	 * The type helper comes from the manager tied to the given context.
	 */
	public UpdateInfoProviderCommandExecutor(final IDataControlContext context) {

		super(context, ICreateDataControlCommand.class);

		IDTRTManager manager = DTRTvContextUtil.getManager(context);
		this.typeHelper = manager.getTypeHelper();
	}

	protected void dispose() {

		// References are cleared before the base class disposes.
		this.creationInfo = null;
		this.typeHelper = null;
		super.dispose();
	}

	public CreationInfo getCreationInfo() throws Exception {

		// A null or stale cached value triggers fresh analysis. Clearing it first means a failed
		// analysis leaves null rather than the stale value.
		if (this.creationInfo == null
				|| !this.creationInfo.matches(getCommand())) {
			this.creationInfo = null;
			analyzeDataControlSource();
		}
		return this.creationInfo;
	}

	/**
	 * Works out source info for the command's structure source in its project. Bean sources supply
	 * their type, null source info is rejected with a message naming the source, and any other
	 * source gets a null type.
	 */
	private void analyzeDataControlSource() throws Exception {

		final IProject project = DataControlUtil.getProject(getCommand());
		final IDataControlSourceInfo sourceInfo = DataControlUtil
				.computeInfo(getCommand().getStructureSource(), project);

		if (sourceInfo instanceof BeanSourceInfo) {
			final IType type = ((BeanSourceInfo) sourceInfo).getType();
			this.creationInfo = initializeCreationInfo(sourceInfo,
					getCommand().getDataControlType(), type);
		}
		else if (sourceInfo == null) {
			throw new IllegalStateException(
					NLS.bind(Messages.invalidStructureSource,
							getCommand().getStructureSource()));
		}
		else {
			this.creationInfo = initializeCreationInfo(sourceInfo,
					getCommand().getDataControlType(),
					null);
		}
	}

	private CreationInfo initializeCreationInfo(final IDataControlSourceInfo sourceInfo,
			final IDescribable dataControlType, final IType type) throws Exception {

		// The type is matched by identity or by equal labels, so a describable labelled like
		// JAVA_BEAN counts as a bean.
		if (dataControlType == null) {
			throw new IllegalStateException("The command does not have its dataControlType set");
		}
		else if ((DataControlType.JAVA_BEAN == dataControlType)
				|| (DTRTUtil.getLabel(DataControlType.JAVA_BEAN).equals(DTRTUtil.getLabel(dataControlType)))) {

			// Asks the type helper which query, managed, transactional and updateable capabilities
			// the type supports, and stores them as the bean's options.
			return new BeanCreationInfo((BeanSourceInfo) sourceInfo,
					DataControlCreationHelper.supportsQuery(this.typeHelper, type),
					DataControlCreationHelper.supportsManagedDC(this.typeHelper, type),
					DataControlCreationHelper.supportsTransaction(this.typeHelper, type),
					DataControlCreationHelper.supportsUpdateableDC(this.typeHelper, type));
		}
		else if ((DataControlType.WEB_SERVICE == dataControlType)
				|| (DTRTUtil.getLabel(DataControlType.WEB_SERVICE).equals(DTRTUtil.getLabel(dataControlType)))) {

			return new WebServiceCreationInfo((WebServiceSourceInfo) sourceInfo);
		}
		// Types that match neither bean nor web service yield null creation info.
		return null;
	}

	protected void aboutToExecute() throws Exception {

		// Only the concrete CreateDataControlCommand receives the info and the save listener. An
		// existing cached value is reused here without the match check done in getCreationInfo.
		if (getCommand() instanceof CreateDataControlCommand) {
			if (this.creationInfo == null) {
				analyzeDataControlSource();
			}

			((CreateDataControlCommand) getCommand()).setCreationInfo(this.creationInfo);
			// The listener captures the current info and helper, so it still holds them after
			// dispose clears this executor's fields.
			getCommand().getCommandStack()
					.addListener(new ContextAdapter(this.creationInfo, this.typeHelper));
		}
	}
}
