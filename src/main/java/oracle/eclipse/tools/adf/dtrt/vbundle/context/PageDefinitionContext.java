/*
 * Gives access to a single page definition file: its commands, object editors, creatable child
 * types and unique ids for new bindings. initialize prepares the manager and then loads the file,
 * reporting five units of progress. The applications that refer to the page definition are fetched
 * from the manager on demand, wrapped, and cached in applicationMap. Both reset and dispose throw
 * that cache away and dispose its wrappers, so after a reset, which reloads the page definition
 * through handleReset, the next getApplications call rebuilds it. Creatable types and ids depend
 * on the parent: the page definition itself, or its bindings or executables folder.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.Application;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.IUndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.CreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.DeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.SetCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.EMFContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionChildFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

final class PageDefinitionContext extends BasePageDefinitionContext implements IPageDefinitionContext {

    /**
     * Cached result of getApplications. The keys are wrappers this context creates and must
     * dispose. A null value means either not computed yet or the manager returned no applications.
     */
    private Map<IApplication, List<IPageDefinition.IBoundSource>> applicationMap;

    @Override
    protected void doDispose() {
        // Ensure applications are disposed too
        if (applicationMap != null) {
            // Keys are disposed before the map is cleared, because clearing would lose the only
            // references to them.
            DTRTUtil.dispose(applicationMap.keySet());
            applicationMap.clear();
            applicationMap = null;
        }

        // The superclass is disposed last, after this context's own wrappers are released.
        super.doDispose();
    }

    @Override
    protected boolean doReset(IProgressMonitor monitor) throws InterruptedException, CoreException {
        // Dispose applications
        if (applicationMap != null) {
            // The map must go before the reset, since its wrappers describe the page definition
            // that is about to be reloaded.
            DTRTUtil.dispose(applicationMap.keySet());
            applicationMap.clear();
            applicationMap = null;
        }

        return super.doReset(monitor);
    }

    @Override
    protected void handleReset(IProgressMonitor monitor) throws CoreException {
        if (pageDefinitionURI != null) {
            try {
                // Reloads the page definition through the manager by URI. Any failure is logged
                // and then rethrown as a CoreException with ERROR severity and a reset message.
                adfPageDefinition = getManager().loadRegisteredPageDefinition(pageDefinitionURI);
            } catch (Exception e) {
                DTRTvBundle.log(e);
                throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                                                   Messages.errorDuringReset, e));
            }
            // The check only runs when assertions are enabled, so a null load is not caught here
            // at run time.
            assert (adfPageDefinition != null);
        }
    }

    /**
     * Calling this on a context that is already initialized returns it unchanged, with no work and
     * no progress reported.
     */
    public PageDefinitionContext initialize(IProject assemblyProject, IFile file, IProgressMonitor monitor) throws InterruptedException,
                                                                                                                   CoreException {
        if (!isInitialized()) {
            // Five units in total: one for the manager and four for loading the page definition,
            // matching the worked calls below.
            ProgressMonitorUtil.beginTask(monitor, 5);
            try {
                IProject project = file.getProject();
                initializeManager(assemblyProject, project); // 1 worked
                ProgressMonitorUtil.worked(monitor, 1);
                // Cancellation is checked between the two steps, so a cancel stops the work before
                // the more costly page definition load.
                ProgressMonitorUtil.checkIfCanceled(monitor);

                loadPageDefinition(file); // 4 worked
                ProgressMonitorUtil.worked(monitor, 4);

                ProgressMonitorUtil.done(monitor);
                return super.initialize(this);
            } catch (InterruptedException e) {
                // Cancellation passes through as it is; every other failure goes to
                // throwNotInitializedException.
                throw e;
            } catch (Exception e) {
                throwNotInitializedException(e);
            }
        }
        return this;
    }

    @Override
    public Map<IApplication, List<IPageDefinition.IBoundSource>> getApplications() {
        final IDTRTManager manager = getManager();
        // Don't ask for applications if the page definition is not initialized
        if (manager == null || getADFPageDefinition() == null) {
            // With no manager or no loaded page definition, the method returns an empty map and
            // caches nothing.
            return Collections.emptyMap();
        }

        if (applicationMap == null) {
            Map<Application, List<IPageDefinition.IBoundSource>> adfAppMap = manager.getApplications(getADFPageDefinition());
            // An empty result is not cached, so every later call asks the manager again until some
            // application refers to the page.
            if (!adfAppMap.isEmpty()) {
                Map<IApplication, List<IPageDefinition.IBoundSource>> appMap;
                appMap = new HashMap<IApplication, List<IPageDefinition.IBoundSource>>(adfAppMap.size());
                for (Map.Entry<Application, List<IPageDefinition.IBoundSource>> entry : adfAppMap.entrySet()) {
                    // Each model Application key is turned into an IApplication wrapper; the list
                    // of bound sources is stored as the manager returned it.
                    IApplication application = getTranslator().fromADFObject(entry.getKey(), IApplication.class);
                    appMap.put(application, entry.getValue());
                }
                applicationMap = appMap;
            }
        }

        // Callers get a read-only view, so the cache and the wrappers it owns can only change
        // through reset or dispose.
        return (applicationMap != null) ? Collections.unmodifiableMap(applicationMap) : Collections.<IApplication, List<IPageDefinition.IBoundSource>> emptyMap();
    }

    @Override
    public boolean isDebugSupported() {
        // Debug parameters are not supported on regular page definition
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ICommand> T doCreateCommand(Class<T> type) {
        ICommand command;

        // The requested class is compared with ==, so each of the four command interfaces maps to
        // exactly one implementation, and any other class, subinterfaces included, yields null.
        if (type == IUndoableRunnableCommand.class) {
            command = new UndoableRunnableCommand(this);
        } else if (type == ICreateObjectCommand.class) {
            command = new CreateObjectCommand(this);
        } else if (type == IDeleteObjectCommand.class) {
            command = new DeleteObjectCommand(this);
        } else if (type == ISetCommand.class) {
            command = new SetCommand(this);
        } else {
            command = null;
        }

        return (command != null) ? type.cast(command) : null;
    }

    @Override
    public List<? extends ITypedDescribable> getCreatableTypes(IObject parent) {
        // Only page definition objects can have creatable children; anything else, including null,
        // falls through to the empty list.
        if (parent instanceof IPageDefinitionObject) {
            boolean bindingTypes = false;
            boolean executableTypes = false;

            // The page definition itself accepts both bindings and executables, while a folder
            // accepts only its own kind.
            if (parent == getPageDefinition()) {
                bindingTypes = true;
                executableTypes = true;
            } else if (parent instanceof PageDefinitionChildFolder) {
                PageDefinitionChildFolder.FolderType folderType = PageDefinitionChildFolder.FolderType.getFolderType(parent);
                bindingTypes = (folderType == PageDefinitionChildFolder.FolderType.BINDINGS);
                executableTypes = (folderType == PageDefinitionChildFolder.FolderType.EXECUTABLES);
            }

            if (bindingTypes || executableTypes) {
                // The check runs only when types will actually be returned, so parents that allow
                // no children never trigger it.
                checkInitialized();
                // The order of the list is control bindings, then executables, then iterator
                // bindings; executables and iterators both come only from the root or the
                // executables folder.
                List<PageDefinitionObjectCreatableType> result = new ArrayList<>();
                if (bindingTypes) {
                    result.addAll(Arrays.asList(PageDefinitionObjectCreatableType.CONTROL_BINDING_TYPES));
                }
                if (executableTypes) {
                    result.addAll(Arrays.asList(PageDefinitionObjectCreatableType.EXECUTABLE_TYPES));
                    // Insert iterator bindings
                    PageDefinitionObjectCreatableType[] bindingTypesToAppend = PageDefinitionObjectCreatableType.ITERATOR_BINDING_TYPES;
                    if ((getPageDefinition() instanceof PageDefinition) &&
                        (((PageDefinition) getPageDefinition()).getVariablesIterator() != null)) {
                        // There is already a variables iterator
                        // so remove it from the list of types to append
                        for (int i = 0; i < bindingTypesToAppend.length; i++) {
                            if (bindingTypesToAppend[i] != PageDefinitionObjectCreatableType.TYPE_VariablesIterator) {
                                result.add(bindingTypesToAppend[i]);
                            }
                        }
                    } else {
                        result.addAll(Arrays.asList(bindingTypesToAppend));
                    }
                }
                return Collections.unmodifiableList(result);
            }

        }

        return Collections.emptyList();
    }

    @Override
    public List<? extends ITypedDescribable> getCreatableTypes(Class<? extends IObject> type) {
        // Only an exact request for IPageDefinitionChild gets types, and they are the ones offered
        // at the page definition root.
        return (type == IPageDefinitionChild.class) ? getCreatableTypes(getPageDefinition()) : Collections.<PageDefinitionObjectCreatableType> emptyList();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IObjectEditor> T createObjectEditor(Class<T> type, IObject object) {
        IObjectEditor editor;

        // Only UI editors are created, and only for a non-null object; any other request returns
        // null.
        if (type == IUIObjectEditor.class && object != null) {
            editor = EMFContextUtil.createObjectEditor(this, object);
        } else {
            editor = null;
        }

        return (editor != null) ? type.cast(editor) : null;
    }

    @Override
    public String computeUniqueId(ITypedDescribable type, String base) {
        // Uses the page definition itself as the parent, so the id is checked against all of its
        // binding objects.
        return computeUniqueId(getPageDefinition(), type, base);
    }

    @Override
    public String computeUniqueId(IObject parent, ITypedDescribable type, String base) {
        // Check it's a valid creatable parent object
        boolean parentOK = (parent == getPageDefinition());
        // A folder counts as a valid parent only when it holds bindings or executables, the same
        // rule getCreatableTypes uses.
        if (!parentOK && (parent instanceof PageDefinitionChildFolder)) {
            PageDefinitionChildFolder.FolderType folderType = PageDefinitionChildFolder.FolderType.getFolderType(parent);
            parentOK = (folderType == PageDefinitionChildFolder.FolderType.BINDINGS) ||
                       (folderType == PageDefinitionChildFolder.FolderType.EXECUTABLES);
        }
        if (parentOK) {
            if (type instanceof PageDefinitionObjectCreatableType) {
                // This check comes before the label lookup, so the variables iterator always gets
                // its fixed id whatever base is passed in.
                if (type == PageDefinitionObjectCreatableType.TYPE_VariablesIterator) {
                    // The VariablesIterator must have a specific id as
                    // the only one of its type
                    return "variables";
                }
                PageDefinitionObjectCreatableType ct = (PageDefinitionObjectCreatableType) type;
                // Try to get the unique id using the object name if set on page definition
                if (getPageDefinition() != null) {
                    // The type's descriptor label is passed as the name to build on, and the
                    // checker holds the page definition's existing binding objects so the new id
                    // does not clash with them.
                    return DTRTvContextUtil.computeUniqueId(base, false, false, ct.getDescriptor().getLabel(),
                                             new DTRTvContextUtil.UniqueIdChecker(DTRTObjectUtil.getBindingObjects(getPageDefinition())));
                }
            }

            // Types that are not creatable page definition types fall back to the generic name
            // bindingObject.
            return DTRTvContextUtil.computeUniqueId(base, false, false, "bindingObject",
                                     new DTRTvContextUtil.UniqueIdChecker(DTRTObjectUtil.getBindingObjects(getPageDefinition())));
        }

        // An unsupported parent returns null instead of an id.
        return null;
    }

    @Override
    public boolean canModifyId(ITypedDescribable creatableType) {
        // Only the variables iterator keeps its fixed id "variables"; other generated ids may be edited.
        return creatableType != PageDefinitionObjectCreatableType.TYPE_VariablesIterator;
    }

}
