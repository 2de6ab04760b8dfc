/*
 * Base for executable contexts that hold one IDTRTManager, in one of two modes. A local manager is
 * created or adopted through initializeManager; this context owns it, forwards its change events
 * to subclass hooks, resets it and disposes it. A shared manager is attached through setManager;
 * it is never reset or disposed here, and its disposal disposes this context. Exactly one manager
 * may be set, and it must be set before the base class counts as initialized. isKnown, file
 * lookups and conflict detection all resolve objects and files through the current manager.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerAdapter;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.DTRTManagerFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IContextValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

abstract class OEPEExecutableContext extends OEPEExecutableContextImpl
{
    @Override
    protected void doDispose()
    {
        // Only a local manager is disposed here; a shared one belongs to whoever supplied it and
        // is only detached from.
        if (manager != null)
        {
            // Only a local manager is disposed here; for a shared manager, just the dispose
            // listener added by setManager is removed.
            if (localManager)
            {
                manager.dispose();
            }
            else if (sharedManagerListener != null)
            {
                manager.removeListener(sharedManagerListener);
                sharedManagerListener = null;
            }

            // Once this is cleared, getManager returns null and isInitialized reports false.
            manager = null;
        }

        // The validator is dropped so that a later getValidator call would build a fresh one
        // rather than return a disposed one.
        if (contextValidator != null)
        {
            contextValidator.dispose();
            contextValidator = null;
        }

        // The base dispose runs last, after the manager has been detached or disposed.
        super.doDispose();
    }

    @Override
    public final IObjectTranslator getTranslator()
    {
        // Every context returns the same translator singleton.
        return ObjectTranslator.INSTANCE;
    }

    /**
     * The validator is built on the first call, cached in contextValidator, and returned until
     * doDispose clears it.
     */
    public final IContextValidator getValidator()
    {
        final IContextValidator validator;

        if (contextValidator == null)
        {
            validator = contextValidator = new ContextValidator(this);
        }
        else
        {
            validator = contextValidator;
        }

        return validator;
    }

    @Override
    public final boolean isInitialized()
    {
        // Both conditions must hold. If a shared manager has been disposed, getManager throws
        // IllegalStateException instead of returning false.
        return super.isInitialized() && getManager() != null;
    }

    /**
     * There are three cases. Without a manager, one is created for the two projects and adopted as
     * local. A manager already attached, for example by setManager, is kept only if its assembly
     * project and project both match. Otherwise the call throws. Once the base class is
     * initialized, it always throws.
     */
    protected final void initializeManager(final IProject assemblyProject, final IProject project)
    {
        if (super.isInitialized())
        {
            throw new IllegalStateException("This context is already initialized");
        }
        else if (getManager() == null)
        {
            initializeManager(DTRTManagerFactory.createManager(assemblyProject, project));
        }
        else if (!DTRTUtil.equals(assemblyProject, getManager().getAssemblyProject()) ||
                 !DTRTUtil.equals(project, getManager().getProject()))
        {
            throw new IllegalStateException("Invalid manager");
        }
    }

    /**
     * This is the single-project variant. An existing manager is accepted only if
     * DTRTvContextUtil.isNonLocalManagerProject approves it for the project.
     */
    protected final void initializeManager(final IProject project)
    {
        if (super.isInitialized())
        {
            throw new IllegalStateException("This context is already initialized");
        }
        else if (getManager() == null)
        {
            initializeManager(DTRTManagerFactory.createManager(project));
        }
        else if (!DTRTvContextUtil.isNonLocalManagerProject(getManager(), project))
        {
            throw new IllegalStateException("Invalid manager");
        }
    }

    /**
     * Adopts the manager as local, so doDispose will dispose it and doReset will reset it. It
     * requires that the context is neither initialized nor holding a manager. The listener added
     * here forwards manager events to this context's hooks.
     */
    protected final void initializeManager(final IDTRTManager manager)
    {
        if (super.isInitialized())
        {
            throw new IllegalStateException("This context is already initialized");
        }
        else if (getManager() != null)
        {
            throw new IllegalStateException("This context has a manager");
        }
        else
        {
            this.manager = manager;

            manager.addListener(new ManagerAdapter()
            {
                private boolean shouldHandleEvent()
                {
                    // Events raised while this context is disposing or resetting are dropped, so
                    // they do not reenter a context that is being torn down or rebuilt.
                    return !OEPEExecutableContext.this.isDisposing() && !OEPEExecutableContext.this.isReseting();
                }

                @Override
                public void handleReversibleExternalChange(final IDTRTManager manager)
                {
                    if (shouldHandleEvent())
                    {
                        OEPEExecutableContext.this.handleReversibleExternalChange();
                    }
                }

                @Override
                public void handleStructureLoading(final IDTRTManager manager)
                {
                    if (shouldHandleEvent())
                    {
                        OEPEExecutableContext.this.handleStructureLoading();
                    }
                }

                @Override
                public void handleStructureChange(final IDTRTManager manager)
                {
                    if (shouldHandleEvent())
                    {
                        OEPEExecutableContext.this.handleStructureChange();
                    }
                }

                @Override
                public void handleMonitoredFileChange(final IDTRTManager manager, final IFile file, final int resourceDeltaKind, final Collection<? extends URI> objectURIs)
                {
                    if (shouldHandleEvent())
                    {
                        OEPEExecutableContext.this.handleMonitoredFileChange(file, resourceDeltaKind, objectURIs);
                    }
                }

                @Override
                public void handleSave(final IDTRTManager manager, final IOEPEExecutableContext.ISaveSummary saveSummary)
                {
                    if (shouldHandleEvent())
                    {
                        OEPEExecutableContext.this.handleSave();
                    }
                }
            });

            localManager = true;
        }
    }

    /**
     * Subclasses react here when the manager begins loading structure. It is called only outside
     * dispose and reset.
     */
    protected abstract void handleStructureLoading();

    /**
     * Subclasses react here when the manager reports a structure change. It is called only outside
     * dispose and reset.
     */
    protected abstract void handleStructureChange();

    /**
     * Called once the manager has saved; the default does nothing.
     */
    protected void handleSave()
    {
    }

    /**
     * By default, any monitored file change is treated as a general external change: the file, the
     * delta kind and the URIs are ignored, and null is passed.
     */
    protected void handleMonitoredFileChange(final IFile file, final int resourceDeltaKind, final Collection<? extends URI> objectURIs)
    {
        handleExternalChange(null);
    }

    /**
     * Attaches a manager owned elsewhere. It throws IllegalStateException if a manager is already
     * set and IllegalArgumentException for null. Unlike initializeManager, it does not check
     * whether the base class is initialized.
     */
    protected final void setManager(final IDTRTManager manager)
    {
        if (this.manager != null)
        {
            throw new IllegalStateException();
        }
        else if (manager == null)
        {
            throw new IllegalArgumentException();
        }
        else
        {
            this.manager = manager;

            // The listener watches only for disposal. When the shared manager is disposed while
            // this context is not already disposing, the listener detaches itself and disposes the
            // context.
            sharedManagerListener = new ManagerAdapter()
            {
                @Override
                public void handleDispose(final IDTRTManager manager)
                {
                    if (!OEPEExecutableContext.this.isDisposing())
                    {
                        manager.removeListener(this);
                        OEPEExecutableContext.this.dispose();
                    }
                }
            };
            manager.addListener(sharedManagerListener);

            localManager = false;
        }
    }

    public final IDTRTManager getManager()
    {
        // A local manager is returned without a disposed check.
        if (localManager)
        {
            return manager;
        }
        else if (manager != null && manager.isDisposed())
        {
            // A shared manager that reports itself disposed while still referenced causes this to
            // throw rather than hand out a dead manager.
            throw new IllegalStateException("The context is in an inconsistent state");
        }
        else
        {
            return manager;
        }
    }

    @Override
    protected boolean doReset(IProgressMonitor monitor) throws InterruptedException, CoreException
    {
        // Without a manager, nothing is reset and false is returned.
        if (getManager() != null)
        {
            super.doReset(null);

            // Only a local manager is reset; a shared manager is left as its supplier has it.
            if (localManager)
            {
                getManager().reset();
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    public final boolean needsSaving()
    {
        // This is false when there is no manager, so an uninitialized context never asks to be
        // saved.
        return getManager() != null && getManager().needsSaving();
    }

    protected IOEPEExecutableContext.ISaveSummary doSave(final List<? extends IOEPEExecutableContext.IContextSaveParticipant> saveParticipants, final IProgressMonitor monitor) throws Exception
    {
        // An uninitialized context is rejected before the manager is asked to save. This context
        // and the participants are handed to the manager.
        checkInitialized();
        return getManager().save(this, saveParticipants, monitor);
    }

    protected final void checkCommandCreation()
    {
        // With the flag at its default of true, a context on a shared manager cannot create
        // commands. Package code can lift this through setAllowOnlyLocalManagersToCreatCommands.
        if (allowOnlyLocalManagersToCreatCommands && !localManager)
        {
            throw new IllegalStateException("Cannot create command");
        }
    }

    void setAllowOnlyLocalManagersToCreatCommands(final boolean value)
    {
        allowOnlyLocalManagersToCreatCommands = value;
    }

    boolean getAllowOnlyLocalManagersToCreatCommands()
    {
        return allowOnlyLocalManagersToCreatCommands;
    }

    @Override
    public final boolean isKnown(IObject object) throws IllegalStateException
    {
        if (DTRTObjectUtil.isAccessible(object))
        {
            {
                final URI objectURI = object.getURI();

                if (objectURI != null)
                {
                    final IObject found = find(objectURI);

                    // The comparison is by identity, so a different instance with the same URI
                    // does not return here; it falls through to the type-specific checks.
                    if (found == object)
                    {
                        return true;
                    }
                }
            }

            if (object instanceof IStructureObject)
            {
                return StructureUtil.isKnown(getManager(), (IStructureObject)object);
            }
            else
            {
                if (object instanceof IDataControlChild)
                {
                    // The parameter is reassigned, so the checks below apply to the owning data
                    // control rather than to the child.
                    object = DTRTObjectUtil.getDataControl((IDataControlChild)object);
                }

                if (object instanceof MobileObjectPluginReferences)
                {
                    // Plugin references are known only to the context they were made for, even
                    // when another context shares the same manager.
                    if (((MobileObjectPluginReferences)object).getContext() == this)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                else
                {
                    // Other objects are known when the manager holds a managed element for them,
                    // as resolved through the translator.
                    if (DTRTvUtil.getManagedElement(getManager(), getTranslator(), object) != null)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public final IFile getAccessibleFile(final IObject object) throws IllegalArgumentException, IllegalStateException
    {
        if (object != null)
        {
            final IFile file = DTRTvUtil.getAccessibleFile(getManager(), getTranslator(), object);

            if (file != null)
            {
                return file;
            }
            else if (!isKnown(object))
            {
                throw new IllegalArgumentException("Unknown object: " + object);
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    public List<? extends IFileMarker> getAccessibleDeclarations(final IObject object) throws IllegalArgumentException, IllegalStateException
    {
        return DTRTvUtil.getAccessibleDeclarations(getManager(), getTranslator(), object);
    }

    @Override
    protected void handleCommandOperation(final ICommand command, final ICommand.CommandOperation operationPerformed)
    {
        // On any operation other than UNDO, such as execute or redo, the deleted object's files
        // stop being monitored, so the manager no longer reports changes for it. Undo leaves
        // monitoring as it is.
        if (command instanceof IDeleteObjectCommand && operationPerformed != ICommand.CommandOperation.UNDO)
        {
            final IObject deletedObject = ((IDeleteObjectCommand)command).getObject();

            if (deletedObject != null)
            {
                final IDTRTManager manager = getManager();

                if (manager != null)
                {
                    manager.removeAllMonitoredFiles(deletedObject.getURI());
                }
            }
        }

        // The base handling always runs, after the monitoring cleanup.
        super.handleCommandOperation(command, operationPerformed);
    }

    /**
     * For each other executable context, this finds the files it would affect that this manager
     * has loaded. For example, if this manager has a and b loaded and another context affects b
     * and c, that context maps to the list [b]. Contexts with no overlap are left out. A null or
     * empty input, or a missing manager, gives an empty map.
     */
    public final Map<IOEPEExecutableContext, List<? extends IFile>> getConflictingFiles(final Collection<? extends IOEPEContext> contexts, final IProgressMonitor monitor) throws InterruptedException, CoreException
    {
        if (contexts != null && !contexts.isEmpty())
        {
            final IDTRTManager manager = getManager();

            if (manager != null)
            {
                Set<IFile> loadedFiles = null;

                // The task has one unit per context plus one; each context that is checked with
                // computeAffectedFiles consumes one sub-unit.
                ProgressMonitorUtil.beginTask(monitor, contexts.size() + 1);

                final Map<IOEPEExecutableContext, List<? extends IFile>> map = new HashMap<IOEPEExecutableContext, List<? extends IFile>>(contexts.size());

                for (final IOEPEContext context : contexts)
                {
                    ProgressMonitorUtil.checkIfCanceled(monitor);

                    // The context itself and contexts that are not executable are skipped.
                    if (context != this && context instanceof IOEPEExecutableContext)
                    {
                        Set<IFile> affectedFiles = null;

                        try
                        {
                            if (context instanceof OEPEExecutableContext)
                            {
                                final OEPEExecutableContext otherContext = (OEPEExecutableContext)context;
                                final IDTRTManager otherManager = otherContext.getManager();

                                // Contexts on this same manager are skipped. Contexts of other
                                // OEPEExecutableContextImpl types have no such check.
                                if (otherManager != null && otherManager != manager)
                                {
                                    affectedFiles = otherContext.computeAffectedFiles(ProgressMonitorUtil.submon(monitor, 1));
                                }
                            }
                            else if (context instanceof OEPEExecutableContextImpl)
                            {
                                affectedFiles = ((OEPEExecutableContextImpl)context).computeAffectedFiles(ProgressMonitorUtil.submon(monitor, 1));
                            }
                        }
                        catch (final Exception exception)
                        {
                            // A failure for one context is logged and that context is left out,
                            // while the remaining contexts are still checked.
                            DTRTvBundle.log(exception);
                        }

                        if (affectedFiles != null)
                        {
                            if (loadedFiles == null)
                            {
                                // The loaded-file set is built at most once, and only when some
                                // context actually reports affected files.
                                loadedFiles = DTRTvCommonUtil.toValuesSet(manager.getFiles());
                            }

                            // The set returned by computeAffectedFiles is narrowed in place to the
                            // files this manager has loaded.
                            affectedFiles.retainAll(loadedFiles);

                            if (!affectedFiles.isEmpty())
                            {
                                final List<IFile> list = new ArrayList<IFile>(affectedFiles);
                                // The file list is sorted with DTRTUtil.COMPARATOR, so each map
                                // value has a stable order.
                                Collections.sort(list, DTRTUtil.COMPARATOR);
                                map.put((IOEPEExecutableContext)context, Collections.unmodifiableList(list));
                            }
                        }
                    }
                }

                ProgressMonitorUtil.done(monitor);

                return Collections.unmodifiableMap(map);
            }
        }

        return Collections.emptyMap();
    }

    @Override
    public final Set<IFile> computeAffectedFiles(final IProgressMonitor monitor) throws InterruptedException, CoreException
    {
        final IDTRTManager manager = getManager();
        // Without a manager this returns a new, empty, modifiable set, so callers such as
        // getConflictingFiles can call retainAll on it.
        return manager != null ? manager.computeAffectedFiles(monitor) : new HashSet<IFile>(0);
    }

    /**
     * True only after initializeManager(IDTRTManager); setManager sets it false. It decides
     * whether dispose and reset act on the manager itself.
     */
    private boolean localManager;

    private IDTRTManager manager;

    /**
     * This is set only for a shared manager and is removed in doDispose.
     */
    private ManagerAdapter sharedManagerListener;

    /**
     * Defaults to true, which blocks command creation on a context with a shared manager until
     * package code turns it off.
     */
    private boolean allowOnlyLocalManagersToCreatCommands = true;

    /**
     * The validator is built lazily by getValidator and disposed in doDispose.
     */
    private IContextValidator contextValidator;
}
