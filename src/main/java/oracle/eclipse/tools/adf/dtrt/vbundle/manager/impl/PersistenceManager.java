/*
 * Base for element managers whose elements are written to workspace files: it decides what needs
 * saving, saves it in one workspace operation and watches the workspace for changes that affect
 * the manager. Saving first pairs each element with its managed file, skipping mounted files and
 * files that need no save. It then gathers scheduling rules and files that need edit validation,
 * runs the save participants, writes the elements and deletes the pending files. Finally it builds
 * a summary and passes it to handleSave. The resource change listener is registered only while the
 * manager has listeners, and it is removed on dispose.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.util.SaveSummary;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.BoundSourceUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IManagedFile;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * The super-class of managers whose elements must be persisted.
 * 
 */
abstract class PersistenceManager extends ElementManager {

	/**
	 * Debug flag of the needsSaving method.
	 */
	private static final boolean DEBUG_NEEDS_SAVING = false;

	/**
	 * Registered with the workspace when the first manager listener is added, and unregistered
	 * when the last one is removed or on dispose; dispose sets it to null.
	 */
	private ResourceChangeListener resourceChangeListener = new ResourceChangeListener();

	/**
	 * Checks whether a given managed file is a mounted file.
	 * 
	 * @param managedFile
	 *            the file to be checked
	 * @return true if the file is not null and is a mounted file
	 * @see IManagedFile#isMountedFile()
	 */
	protected final boolean isMountedFile(IManagedFile<?, ?> managedFile) {
		// A null managed file counts as not mounted, so callers can pass the result of a lookup
		// directly.
		if (managedFile != null && managedFile.isMountedFile()) {
			return true;
		}
		return false;
	}

	// ---------------------------------------
	// ---------------- Lifecycle ------------
	// ---------------------------------------

	/**
	 * Creates a new persistence manager.
	 */
	public PersistenceManager() {
	}

	@Override
	protected void doDispose() {
		// The null check makes a second dispose skip the workspace call, because the first dispose
		// clears the field.
		if (resourceChangeListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(
					resourceChangeListener);
			resourceChangeListener = null;
		}
		super.doDispose();
	}

	@Override
	public final void addListener(IManagerListener listener) {
		super.addListener(listener);
		// A size of 1 after adding means the count just went from zero to one, so the workspace
		// listener is registered once for POST_CHANGE events only.
		if (getListeners().size() == 1) {
			ResourcesPlugin
					.getWorkspace()
					.addResourceChangeListener(resourceChangeListener,
							IResourceChangeEvent.POST_CHANGE);
		}
	}

	@Override
	public final void removeListener(IManagerListener listener) {
		super.removeListener(listener);
		// Unregistering when no listeners remain means resource events are processed only while
		// someone can be notified.
		if (getListeners().isEmpty()) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(
					resourceChangeListener);
		}
	}

	// ---------------------------------------
	// ----------- Save stuff ----------------
	// ---------------------------------------

	@Override
	public final boolean needsSaving() {
		// Pending deletions alone make the manager dirty, with no need to visit any element.
		if (!getFilesToBeDeleted().isEmpty()) {
			return true;
		}
		// The visitor yields the file of an unmounted element that needs saving; continueVisiting
		// returns true only while nothing has been found, so the walk stops at the first dirty
		// element.
		ElementManagerVisitor<IFile> visitor = new ElementManagerVisitor<IFile>() {
			@Override
			protected <E> IFile visit(E element,
					IManagedFile<E, ?> managedFile, IProgressMonitor monitor)
					throws InterruptedException {
				if (!isMountedFile(managedFile)
						&& managedFile.needsSaving(element)) {
					return managedFile.getFile();
				}
				return null;
			}

			@Override
			protected boolean continueVisiting(Collection<IFile> collection) {
				return collection.isEmpty();
			}
		};
		try {
			Collection<IFile> result = visitor.run(null);
			// A non-empty result means at least one element must be saved; interruption is ignored
			// and a CoreException is logged, and both fall through to false.
			return !result.isEmpty();
		} catch (InterruptedException ignore) {
		} catch (CoreException cex) {
			DTRTvBundle.log(cex);
		}
		return false;
	}

	@Override
	public IOEPEExecutableContext.ISaveSummary save(
			IOEPEExecutableContext context,
			List<? extends IOEPEExecutableContext.IContextSaveParticipant> saveParticipants,
			IProgressMonitor monitor) throws CoreException,
			InterruptedException {
		// Passes null as the affected files, so the computation gets no file filter.
		return save(context, saveParticipants, null, monitor);
	}

	/**
	 * Raw Pair construction needs the suppression because each visit has its own element type E1,
	 * which differs from the method's E.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private <E> Collection<Pair<E, IManagedFile<E, ?>>> computeElementsToCreateAndModify(
			Collection<? extends IFile> filter, IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		ElementManagerVisitor<Pair<E, IManagedFile<E, ?>>> visitor = new ElementManagerVisitor<Pair<E, IManagedFile<E, ?>>>() {
			@Override
			protected <E1> Pair<E, IManagedFile<E, ?>> visit(E1 element,
					IManagedFile<E1, ?> managedFile, IProgressMonitor monitor) {
				// An element is kept only if its file is not mounted and the managed file reports
				// that the element needs saving; mounted files are never written.
				return !isMountedFile(managedFile)
						&& managedFile.needsSaving(element) ? new Pair(
						element, managedFile) : null;
			}
		};
		// The filter, when given, limits the visit to the listed files.
		return visitor.run(filter, monitor);
	}

	@Override
	public final Set<IFile> computeAffectedFiles(IProgressMonitor monitor)
			throws InterruptedException, CoreException {
		// Checked before any visiting so a cancelled monitor fails fast with InterruptedException.
		ProgressMonitorUtil.checkIfCanceled(monitor);
		Set<IFile> files = new HashSet<IFile>();
		// E is inferred as Object here, since only the files matter.
		Collection<Pair<Object, IManagedFile<Object, ?>>> elementAndFilePairs = computeElementsToCreateAndModify(
				null, monitor);
		for (Pair<Object, IManagedFile<Object, ?>> elementAndFilePair : elementAndFilePairs) {
			// The set removes duplicates when several elements share one file.
			files.add(elementAndFilePair.getSecond().getFile());
		}
		// Files queued for deletion are affected as well, even though no element is saved to them.
		files.addAll(getFilesToBeDeleted());
		return files;
	}

	/**
	 * Saves all the elements of this manager or a subset of them.
	 * 
	 * @param context
	 *            the execution context
	 * @param saveParticipants
	 *            the save participants (may be null)
	 * @param affectedFiles
	 *            the full files list or a subset of it
	 * @param monitor
	 *            the progress monitor
	 * @return the save summary
	 * @throws CoreException
	 *             if an exception occurs
	 * @throws InterruptedException
	 *             if the operation is canceled
	 * @see #computeAffectedFiles(IProgressMonitor)
	 */
	private <E> IOEPEExecutableContext.ISaveSummary save(
			IOEPEExecutableContext context,
			List<? extends IOEPEExecutableContext.IContextSaveParticipant> saveParticipants,
			Collection<? extends IFile> affectedFiles, IProgressMonitor monitor)
			throws CoreException, InterruptedException {
		// A null participant list becomes an empty list, so the later loops and isEmpty checks
		// need no null handling.
		if (saveParticipants == null) {
			saveParticipants = Collections.emptyList();
		}
		// The context is required because every participant is asked for its resources and its
		// runnable with it.
		if (!saveParticipants.isEmpty() && context == null) {
			throw new IllegalArgumentException(
					"The context cannot be null if saveParticipants is not empty.");
		}
		// Five units: one to compute the elements to save, four for the save itself.
		ProgressMonitorUtil.beginTask(monitor, 5);
		Collection<Pair<E, IManagedFile<E, ?>>> elementsToCreateAndModify = computeElementsToCreateAndModify(
				affectedFiles, ProgressMonitorUtil.submon(monitor, 1));
		IOEPEExecutableContext.ISaveSummary resultSummary = doSave(context,
				saveParticipants, elementsToCreateAndModify,
				ProgressMonitorUtil.submon(monitor, 4));
		ProgressMonitorUtil.done(monitor);
		return resultSummary;
	}

	private <E> IOEPEExecutableContext.ISaveSummary doSave(
			final IOEPEExecutableContext context,
			final List<? extends IOEPEExecutableContext.IContextSaveParticipant> saveParticipants,
			final Collection<Pair<E, IManagedFile<E, ?>>> elementsToCreateAndModify,
			IProgressMonitor monitor) throws CoreException,
			InterruptedException {
		// With no elements, no deletions and no participants the workspace is not touched at all.
		if (elementsToCreateAndModify.isEmpty() && getFilesToBeDeleted().isEmpty()
				&& saveParticipants.isEmpty()) {
			return SaveSummary.EMPTY;
		}
		final IWorkspace workspace = ResourcesPlugin.getWorkspace();
		final IResourceRuleFactory ruleFactory = workspace.getRuleFactory();
		final Set<ISchedulingRule> rules = new HashSet<ISchedulingRule>();
		// The capacity is only a guess: for 9 elements it is 2 + 9/3 = 5.
		final Set<IFile> readOnlyFiles = new HashSet<IFile>(2 + elementsToCreateAndModify
				.size() / 3);
		// Stores the modification stamp of each participant file before the run, so changes that
		// participants make can be sorted into created, changed or deleted afterwards.
		Map<IFile, Long> participantResourcesMap;
		if (!saveParticipants.isEmpty()) {
			participantResourcesMap = new HashMap<IFile, Long>();
		} else {
			participantResourcesMap = null;
		}
		for (IOEPEExecutableContext.IContextSaveParticipant saveParticipant : saveParticipants) {
			Collection<? extends IResource> participantResources = saveParticipant
					.getResources(context);
			// The files returned by addSchedulingRules are collected so they are all validated for
			// edit in one call inside the runnable.
			readOnlyFiles.addAll(DTRTUtil.addSchedulingRules(rules,
					ruleFactory, participantResources, true, true));
			for (IResource resource : participantResources) {
				// Only file resources are recorded; folders and projects returned by a participant
				// get scheduling rules but no stamp.
				if (resource instanceof IFile && participantResourcesMap != null) {
					participantResourcesMap.put((IFile) resource, resource
							.getModificationStamp());
				}
			}
		}
		if (!elementsToCreateAndModify.isEmpty()) {
			Collection<IFile> filesToCreateAndModify = new HashSet<IFile>(
					elementsToCreateAndModify.size());
			// Several elements may map to one file; the set keeps one rule entry per file.
			for (Pair<E, IManagedFile<E, ?>> elementAndFilePair : elementsToCreateAndModify) {
				filesToCreateAndModify.add(elementAndFilePair.getSecond()
						.getFile());
			}
			readOnlyFiles.addAll(DTRTUtil.addSchedulingRules(rules,
					ruleFactory, filesToCreateAndModify, true, false));
		}
		// Files pending deletion also need rules, so the combined rule covers creation, change and
		// deletion.
		readOnlyFiles.addAll(DTRTUtil.addSchedulingRules(rules, ruleFactory,
				getFilesToBeDeleted(), false, true));
		// A one-element array carries the summary out of the anonymous runnable, whose captured
		// locals must be final.
		final IOEPEExecutableContext.ISaveSummary[] saveSummaries = new IOEPEExecutableContext.ISaveSummary[1];
		IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
			@Override
			public void run(IProgressMonitor monitor) throws CoreException {
				// One unit per element and per deletion, and two per participant, matching the
				// submon calls below; e.g. 3 elements, 1 deletion and 2 participants give 3 + 1 +
				// 4 = 8.
				int work = elementsToCreateAndModify.size()
						+ getFilesToBeDeleted().size() + (2 * saveParticipants.size());
				ProgressMonitorUtil.beginTask(monitor, work);
				// Validate read-only files
				if (!readOnlyFiles.isEmpty()) {
					IFile[] files = readOnlyFiles
							.toArray(new IFile[readOnlyFiles.size()]);
					// VALIDATE_PROMPT lets the workspace ask the user to make the files writable.
					IStatus validateEditStatus = workspace.validateEdit(files,
							IWorkspace.VALIDATE_PROMPT);
					if (!validateEditStatus.isOK()) {
						// In the default image mode a failed validation raises a CoreException
						// that lists every validated file; otherwise the run returns early, the
						// summary stays null and doSave returns the empty summary without calling
						// handleSave.
						if (ImageManager.getInstance().isDefault()) {
							MultiStatus status = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23",
									IStatus.OK, "One or more files are read-only", null);
							for (IFile file : files) {
								status.add(new Status(IStatus.ERROR,
										"oracle.eclipse.tools.adf.dtrt.mobile.v23", String.format(
												"'%s' is read only", file.getFullPath())));
							}
							throw new CoreException(status);
						}
						return; // Nothing is saved nor reported in this case
					}
				}
				// Call participants
				for (IOEPEExecutableContext.IContextSaveParticipant saveParticipant : saveParticipants) {
					// Participants run before any element is written, each with two units of the
					// monitor.
					IWorkspaceRunnable runnable = saveParticipant
							.getWorkspaceRunnable(context);
					if (runnable != null) {
						runnable.run(ProgressMonitorUtil.submon(monitor, 2));
					}
				}
				// Save elements
				List<IFile> createdFiles, changedFiles;
				if (!elementsToCreateAndModify.isEmpty()) {
					createdFiles = new ArrayList<IFile>(
							elementsToCreateAndModify.size());
					changedFiles = new ArrayList<IFile>(
							elementsToCreateAndModify.size());
					for (Pair<E, IManagedFile<E, ?>> elementAndFilePair : elementsToCreateAndModify) {
						E element = elementAndFilePair.getFirst();
						IManagedFile<E, ?> managedFile = elementAndFilePair
								.getSecond();
						IFile file = managedFile.getFile();
						// Accessibility is read before saving: a file that did not exist yet ends
						// in createdFiles, an existing one in changedFiles.
						boolean overwrite = file.isAccessible();
						try {
							// try to save the contents
							managedFile.save(element, ProgressMonitorUtil
									.submon(monitor, 1));
							// Only checked when assertions are enabled.
							assert file.isAccessible();
							if (overwrite) {
								changedFiles.add(file);
							} else {
								createdFiles.add(file);
							}
							// Files of source-folder elements are made source files under the
							// adfmsrc folder after they are written.
							if (ElementType.getElementType(element)
									.isSourceFolderElement(element)) {
								JavaUtil.ensureIsSourceFile(managedFile
										.getFile(), "adfmsrc");
							}
						} catch (Exception e) {
							// Any failure, including one from ensureIsSourceFile, aborts the whole
							// run; later elements are not saved, no deletions happen and no
							// summary is built.
							throw new CoreException(new Status(IStatus.ERROR,
									"oracle.eclipse.tools.adf.dtrt.mobile.v23",
									"Failure while saving "
											+ managedFile.getFile()
													.getFullPath(), e));
						}
					}
				} else {
					createdFiles = null;
					changedFiles = null;
				}
				// Delete elements
				List<IFile> deletedFiles;
				if (!getFilesToBeDeleted().isEmpty()) {
					deletedFiles = new ArrayList<IFile>(
							getFilesToBeDeleted().size());
					// An iterator is used so each processed file can be removed from the pending
					// set while looping.
					for (Iterator<IFile> itt = getFilesToBeDeleted().iterator(); itt
							.hasNext();) {
						IFile file = itt.next();
						// An inaccessible file is not deleted and not reported, but it is still
						// dropped from the pending set.
						if (file.isAccessible()) {
							try {
								file.delete(true, true, ProgressMonitorUtil
										.submon(monitor, 1));
								deletedFiles.add(file);
							} catch (Exception e) {
								throw new CoreException(new Status(
										IStatus.ERROR,
										"oracle.eclipse.tools.adf.dtrt.mobile.v23",
										"Failure while deleting "
												+ file.getFullPath(), e));
							}
						}
						// Not reached when delete throws, so a file that failed to delete stays
						// pending.
						itt.remove();
					}
				} else {
					deletedFiles = null;
				}
				// ensure also the externally managed files to be included in
				// save summary...
				if (participantResourcesMap != null) {
					for (IFile participantResource : participantResourcesMap
							.keySet()) {
						// Files already reported from the manager's own save or delete are
						// skipped, so the stamp comparison only classifies changes made by
						// participants.
						if (contains(createdFiles, changedFiles, deletedFiles,
								participantResource)) {
							continue;
						}
						long before = participantResourcesMap
								.get(participantResource);
						long after = participantResource.getModificationStamp();
						// Unchanged stamps are ignored. Otherwise NULL_STAMP after means deleted,
						// NULL_STAMP before means created, and anything else is changed; e.g.
						// before 12 and after NULL_STAMP puts the file in deletedFiles.
						if (before != after) {
							if (after == IResource.NULL_STAMP) {
								if (deletedFiles == null) {
									// The lists are created lazily because they are null when the
									// manager itself saved or deleted nothing.
									deletedFiles = new ArrayList<IFile>(
											participantResourcesMap.size());
								}
								deletedFiles.add(participantResource);
							} else if (before == IResource.NULL_STAMP) {
								if (createdFiles == null) {
									createdFiles = new ArrayList<IFile>(
											participantResourcesMap.size());
								}
								createdFiles.add(participantResource);
							} else {
								if (changedFiles == null) {
									changedFiles = new ArrayList<IFile>(
											participantResourcesMap.size());
								}
								changedFiles.add(participantResource);
							}
						}
					}
				}
				// Create save summary
				saveSummaries[0] = new SaveSummary(createdFiles, deletedFiles,
						changedFiles);
				ProgressMonitorUtil.done(monitor);
			}
		};
		// The validate-edit rule is added here because the rule set must be complete before
		// workspace.run is called.
		if (!readOnlyFiles.isEmpty()) {
			rules.add(ruleFactory.validateEditRule(readOnlyFiles
					.toArray(new IFile[readOnlyFiles.size()])));
		}
		// The JDT external folders project is scheduled as well.
		IProject externalFoldersProject = ResourcesPlugin.getWorkspace()
				.getRoot().getProject(".org.eclipse.jdt.core.external.folders");
		rules.add(externalFoldersProject);
		// AVOID_UPDATE asks the workspace to batch resource change notifications for the whole run
		// under one combined rule.
		ResourcesPlugin.getWorkspace().run(runnable,
				DTRTUtil.toCombinedSchedulingRule(rules),
				IWorkspace.AVOID_UPDATE, monitor);
		// The summary is null only when the read-only validation failed without throwing;
		// handleSave is called only after a completed run.
		if (saveSummaries[0] != null) {
			handleSave(saveSummaries[0]);
			return saveSummaries[0];
		}
		return SaveSummary.EMPTY;
	}

	private <T> boolean contains(Collection<? extends T> createdFiles,
			Collection<? extends T> changedFiles,
			Collection<? extends T> deletedFiles,
			T participantResource) {
		// A null list counts as not containing the resource.
		return (createdFiles != null && createdFiles
				.contains(participantResource))
				|| (changedFiles != null && changedFiles
						.contains(participantResource))
				|| (deletedFiles != null && deletedFiles
						.contains(participantResource));
	}

	/**
	 * Handles the resource changes that concern the manager.
	 * 
	 */
	private class ResourceChangeListener implements IResourceChangeListener {
		public void resourceChanged(IResourceChangeEvent event) {
			// Events are ignored while no manager listener is registered.
			if (getListeners() == null || getListeners().isEmpty()) {
				return;
			}
			IResourceDelta rootDelta = event.getDelta();
			// With contentsChange false, any non-null, changed, non-derived root delta passes.
			if (!isValidDelta(rootDelta, false)) {
				return;
			}
			// The bound source is updated first so the handlers see the moved file; the monitored
			// files are checked only if the managed elements did not already handle the change.
			adjustState(rootDelta);
			if (handleManagedElements(rootDelta)
					|| handleMonitoredFiles(rootDelta)) {
				return;
			}
		}

		/**
		 * If the current source file of the manager changed its location (i.e.
		 * if it was moved), we should update the file reference accordingly.
		 * 
		 * @param rootDelta
		 *            the root delta
		 */
		private void adjustState(IResourceDelta rootDelta) {
			// Only a move inside the same project updates the bound source; a move to another
			// project leaves it as it was.
			IPageDefinition.IBoundSource boundSource = doGetBoundSource();
			if (boundSource != null) {
				IFile file = boundSource.getFile();
				if (file != null) {
					IResourceDelta delta = rootDelta.findMember(file
							.getFullPath());
					if (isValidAddedRemovedDelta(delta)) {
						IFile movedToFile = DTRTUtil.getMovedToResource(
								IFile.class, delta);
						if (movedToFile != null
								&& DTRTUtil.equals(file.getProject(),
										movedToFile.getProject())) {
							IPageDefinition.IBoundSource newBoundSource = BoundSourceUtil
									.cloneAndUpdateFile(boundSource,
											movedToFile);
							// cloneAndUpdateFile may return null, in which case the old bound
							// source is kept.
							if (newBoundSource != null) {
								setBoundSource(newBoundSource);
							}
						}
					}
				}
			}
		}

		/**
		 * Evaluates the changes of the monitored structures, of the monitored
		 * files and of the monitored file contents.
		 * 
		 * @param rootDelta
		 *            the root delta
		 * @return true if handled
		 */
		private boolean handleMonitoredFiles(IResourceDelta rootDelta) {
			// Handle standard monitored structures
			for (MonitoredStructure monitoredStructure : getMonitoredStructures()) {
				// The first monitored structure with an added, removed, content, replaced or open
				// delta triggers a structure change and ends processing.
				IResourceDelta delta = rootDelta.findMember(monitoredStructure
						.getResource().getFullPath());
				if (isValidDelta(delta, true)) {
					handleMonitoredStructureChange();
					return true;
				}
			}
			// Handle files modification stamps
			for (IFile file : getMonitoredFiles()) {
				long realModificationStamp = file.getModificationStamp();
				long modificationStampOnFileAdded = getMonitoredFileModificationStamp(file);
				// The stamp comparison is a cheap filter; a monitored file then needs an added or
				// removed delta, while monitored contents below also accept content, replaced or
				// open changes.
				if (realModificationStamp != modificationStampOnFileAdded) {
					IResourceDelta delta = rootDelta.findMember(file
							.getFullPath());
					if (isValidAddedRemovedDelta(delta)) {
						handleMonitoredFileChange(file, delta.getKind());
						return true;
					}
				}
			}
			// Handle file contents modification stamps:
			for (IFile file : getMonitoredFileContents()) {
				long realModificationStamp = file.getModificationStamp();
				long modificationStampOnFileAdded = getMonitoredFileModificationStamp(file);
				// Unlike the loop above, a plain content change to these files also counts.
				if (realModificationStamp != modificationStampOnFileAdded) {
					IResourceDelta delta = rootDelta.findMember(file
							.getFullPath());
					if (isValidDelta(delta, true)) {
						handleMonitoredFileChange(file, delta.getKind());
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * Handles the changes of new ADFm registries, of the files to be
		 * deleted, of the inaccessible managed files and of the managed files
		 * that have changed externally.
		 * 
		 * @param rootDelta
		 *            the root delta
		 * @return true if handled
		 * @see IManagedFile#hasChangedExternally()
		 */
		private boolean handleManagedElements(IResourceDelta rootDelta) {
			// New ADFm registries are checked first; managing any of them counts as a reversible
			// external change.
			if (isValidDelta(rootDelta, true)) {
				if (manageNewADFmRegistries(rootDelta)) {
					handleReversibleExternalChange();
					return true;
				}
			}
			// Any relevant change to a file pending deletion is reported as a reversible external
			// change.
			for (IFile fileToBeDeleted : getFilesToBeDeleted()) {
				IResourceDelta delta = rootDelta.findMember(fileToBeDeleted
						.getFullPath());
				if (isValidDelta(delta, true)) {
					handleReversibleExternalChange();
					return true;
				}
			}
			// A relevant change to an inaccessible managed file, for example its re-creation, is
			// handled the same way.
			for (IFile inaccessibleFile : getInaccessibleManagedFiles()) {
				IResourceDelta delta = rootDelta.findMember(inaccessibleFile
						.getFullPath());
				if (isValidDelta(delta, true)) {
					handleReversibleExternalChange();
					return true;
				}
			}
			@SuppressWarnings("rawtypes")
			ElementManagerVisitor visitor = new ElementManagerVisitor<Object>() {
				@Override
				protected <E> Object visit(E element,
						IManagedFile<E, ?> managedFile,
						IProgressMonitor monitor) throws InterruptedException,
						CoreException {
					if (!isMountedFile(managedFile)
							&& managedFile.hasChangedExternally()) {
						IResourceDelta delta = rootDelta.findMember(managedFile
								.getFile().getFullPath());
						if (isValidDelta(delta, true)) {
							return element;
						}
					}
					return null;
				}

				@Override
				protected boolean continueVisiting(Collection<Object> collection) {
					return collection.isEmpty();
				}
			};
			try {
				@SuppressWarnings("rawtypes")
				Collection result = visitor.run(null);
				if (!result.isEmpty()) {
					handleReversibleExternalChange();
					return true;
				}
			} catch (InterruptedException ig) {
			} catch (Exception e) {
				// Errors are logged and treated as not handled, so handleMonitoredFiles still
				// runs.
				DTRTvBundle.log(e);
			}
			return false;
		}

		/**
		 * @param delta
		 *            the delta to be evaluated
		 * @return true if the delta can be processed and is a resource added or
		 *         resource removed one
		 */
		private boolean isValidAddedRemovedDelta(IResourceDelta delta) {
			// A delta of no change is skipped, and derived resources are always ignored.
			if (delta != null && delta.getKind() != IResourceDelta.NO_CHANGE
					&& delta.getResource() != null
					&& !delta.getResource().isDerived()
					&& (delta.getKind() == IResourceDelta.ADDED || delta
							.getKind() == IResourceDelta.REMOVED)) {
				// True only for a non-null, non-derived delta whose kind is ADDED or REMOVED;
				// CHANGED deltas are rejected.
				return true;
			}
			return false;
		}

		/**
		 * @param delta
		 *            the delta to be evaluated
		 * @param contentsChange
		 *            true to accept only added or removed deltas and deltas
		 *            with content, open or replaced changes
		 * @return true if the delta can be processed
		 */
		private boolean isValidDelta(IResourceDelta delta,
				boolean contentsChange) {
			// Example: a CHANGED delta whose flags hold only MARKERS passes when contentsChange is
			// false but fails when it is true, since it has no content, replaced or open flag.
			if (delta != null && delta.getKind() != IResourceDelta.NO_CHANGE
					&& delta.getResource() != null
					&& !delta.getResource().isDerived()
					&& (!contentsChange || delta.getKind() == IResourceDelta.ADDED
							|| delta.getKind() == IResourceDelta.REMOVED
							|| (delta.getFlags() & IResourceDelta.CONTENT) != 0
							|| (delta.getFlags() & IResourceDelta.REPLACED) != 0
							|| (delta.getFlags() & IResourceDelta.OPEN) != 0)) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Manages the ADFm registries introduced by the given delta.
	 * 
	 * @param rootDelta
	 *            the root delta
	 * @return true if new registries are now managed
	 */
	protected abstract boolean manageNewADFmRegistries(IResourceDelta rootDelta);

	/**
	 * @return the boundSource
	 */
	protected abstract IPageDefinition.IBoundSource doGetBoundSource();

}
