/*
 * Gives access to an application's data controls once an assembly project and a current project
 * have been attached through the manager. `initialize` must run first, because `getDataControls`
 * begins with `checkInitialized` and the project getters return null while no manager exists. The
 * query methods filter data controls by type descriptor, by owning project and by source info, and
 * they compute unique ids, available types and structure sources for a given type. The factory
 * methods map a requested command, executor or editor class to a concrete implementation by class
 * identity. Completed commands update the data control provider helper before the superclass
 * handler runs.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand.CommandOperation;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlUpdateWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.CreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.CreationInfoProviderCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DTRTDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlCreationWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlUpdateWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.IDataControlSourceInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.UpdateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.editor.DataControlObjectEditorUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command.StructureObjectSetCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor.StructureObjectEditorUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * DataControl Context
 *
 */
@SuppressWarnings({ "restriction" })
final class DataControlContext extends DataControlProviderExecutableContext implements IDataControlContext {

    /**
     * <p>Connect this context to an application using the specified Eclipse projects.</p>
     *
     * @param assemblyProjectPrm the Eclipse project <b>containing the application on which
     *        to initialize the context</b>.
     *
     * @param projectPrm the Eclipse project <b>associated with the current
     *        operation</b>.
     *
     * @param progressMonitorPrm progressMonitor to use
     *
     * @return this context; if it is already initialized, nothing is done.
     *
     */
    @Override
    public DataControlContext initialize(IProject assemblyProjectPrm, IProject projectPrm,
                                         IProgressMonitor progressMonitorPrm) throws InterruptedException,
                                                                                     CoreException {
        // Starts as this context, so an already initialized context is returned unchanged and the
        // progress monitor is never touched.
        DataControlContext dataControlContextLc = this;
        if (!super.isInitialized()) {
            // A single unit of work is reported and the monitor is closed before
            // `super.initialize` runs, so that call is not tracked by the monitor.
            ProgressMonitorUtil.beginTask(progressMonitorPrm, 1);
            try {
                //Initialization
                super.initializeManager(assemblyProjectPrm, projectPrm);
                ProgressMonitorUtil.worked(progressMonitorPrm, 1);
                ProgressMonitorUtil.done(progressMonitorPrm);
                // The returned reference is whatever the superclass initialization yields, not
                // necessarily this.
                dataControlContextLc = super.initialize(dataControlContextLc);
            } catch (Exception e) {
                // Every exception raised during setup, checked or unchecked, is handed to
                // `throwNotInitializedException` instead of propagating directly.
                super.throwNotInitializedException(e);
            }
        }
        return dataControlContextLc;
    }

    /**
     * Unsupported: this context must be initialized with an assembly project.
     *
     * @param projectPrm ignored
     *
     * @param progressMonitorPrm ignored
     *
     * @return <tt>null</tt>
     *
     */
    @Override
    public DataControlContext initialize(IProject projectPrm,
                                         IProgressMonitor progressMonitorPrm) throws InterruptedException,
                                                                                     CoreException {
        // This overload rejects every call: the exception is routed through the same
        // not-initialized path, and the null return is reached only if that call returns.
        UnsupportedOperationException exceptionLc =
            new UnsupportedOperationException("Must be initialized with an assembly project");
        super.throwNotInitializedException(exceptionLc);
        return null;
    }

    @Override
    public IProject getAssemblyProject() {
        // Null until a manager exists, for example before `initialize` has run.
        IProject resultLc = null;
        IDTRTManager managerLc = getManager();
        if (managerLc != null) {
            resultLc = managerLc.getAssemblyProject();
        }
        return resultLc;
    }

    @Override
    public IProject getProject() {
        // This project is the fallback owner for structure sources without a resource, and the
        // base project passed to `DataControlUtil.computeInfo`.
        IProject resultLc = null;
        IDTRTManager managerLc = getManager();
        if (managerLc != null) {
            resultLc = managerLc.getProject();
        }
        return resultLc;
    }

    /**
     * DataControls matching the type, descriptor and origin project of
     * <tt>structureSourcePrm</tt>.
     *
     * @param dataControlTypePrm an <tt>IDescribable</tt> DataControl type and descriptor info.
     *
     * @param structureSourcePrm a resource containing ADF structures, or resource that can contain a source, or current context project.
     *
     * @param progressMonitorPrm progressMonitor to use
     *
     * @throws IllegalStateException see {@link #checkInitialized()}.
     *
     * @throws InterruptedException if current thread is interrupted.
     *
     * @throws CoreException This method performs ADF structures or plugin info
     *         contributions extraction and can hence throw such errors.
     *
     * @return <b>An unmodifiable List containing matching <tt>IDataControl</tt>s, or an empty
     *         List</b>. Returned objects may be shared instances.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<? extends IDataControl> getDataControls(IDescribable dataControlTypePrm,
                                                        IStructureSource structureSourcePrm,
                                                        IProgressMonitor progressMonitorPrm) throws IllegalStateException,
                                                                                                    InterruptedException,
                                                                                                    CoreException {
        // Fails before any filtering when the context is not initialized.
        checkInitialized();
        // Matches exist only for a `DataControlType` with a non-null descriptor and a non-null
        // source; every other input falls through to the shared empty list.
        if (dataControlTypePrm instanceof DataControlType) {
            if ((dataControlTypePrm.getDescriptor() != null) && (structureSourcePrm != null)) {

                IResource structureSourceResourceLc = DTRTObjectUtil.getResource(structureSourcePrm);
                // A source with no resource, such as the context project itself, is treated as
                // belonging to the context project.
                IProject structureSourceProjectLc =
                    structureSourceResourceLc != null ? structureSourceResourceLc.getProject() : getProject();

                if (structureSourceProjectLc != null) {

                    // The source info is computed once and reused for the `appliesTo` test on
                    // every candidate.
                    IDataControlSourceInfo infoLc = DataControlUtil.computeInfo(structureSourcePrm, getProject());
                    // Candidates are all data controls of this context, fetched through the
                    // overload that takes a monitor.
                    List<? extends IDataControl> dataControlsLc = getDataControls(progressMonitorPrm);
                    List<IDataControl> resultLc = new ArrayList<IDataControl>(dataControlsLc.size());
                    for (IDataControl dataControlLc : dataControlsLc) {
                        if (dataControlTypePrm.getDescriptor().equals(dataControlLc.getTypeDescriptor())) {

                            // A control's project comes from its first accessible declaration
                            // file; a control with none is treated as living in the manager's
                            // project.
                            IFile prmDeclarationFileLc = getAccessibleFile(dataControlLc);
                            IProject dataControlProjectLc =
                                prmDeclarationFileLc != null ? prmDeclarationFileLc.getProject() :
                                getManager().getProject();
                            // A control must be in the same project as the source and accepted by
                            // the source info. For example, a source in project A and a control
                            // declared in project B with the same descriptor are not matched.
                            if (DTRTUtil.equals(structureSourceProjectLc, dataControlProjectLc) &&
                                infoLc.appliesTo(dataControlLc)) {
                                resultLc.add(dataControlLc);
                            }
                        }
                    }
                    // An empty match list is replaced by the shared empty list, so callers always
                    // get an unmodifiable result.
                    if (!resultLc.isEmpty()) {
                        return Collections.unmodifiableList(resultLc);
                    }
                }

            }
        }
        return Collections.emptyList();
    }

    @Override
    public IFileMarker getAccessibleDeclaration(IDataControlObject objectPrm) {
        // The first declaration reported by the superclass is chosen; null when there is none.
        IFileMarker resultLc = null;
        List<? extends IFileMarker> declarationsLc = super.getAccessibleDeclarations(objectPrm);
        if (!declarationsLc.isEmpty()) {
            resultLc = declarationsLc.get(0);
        }
        return resultLc;
    }

    @Override
    public boolean hasUpdateableStructure(IStructureSource structureSourcePrm) {
        // No structure source is reported as updateable.
        return false;
    }

    /**
     * Computed unique DataControl name.
     *
     * @param dataControlTypePrm an <tt>IDescribable</tt> DataControl type and descriptor info.
     *
     * @param structureSourcePrm a resource containing ADF structures, or resource that can contain a source, or current context project.
     *
     * @return Computed unique name, or <tt>null</tt>.
     *
     */
    @Override
    public String computeUniqueDataControlId(IDescribable dataControlTypePrm,
                                             IStructureSource structureSourcePrm) throws CoreException {
        // Null unless the type is a `DataControlType` and the source is non-null. Uniqueness is
        // checked against all data controls currently known to this context.
        String resultLc = null;
        if ((dataControlTypePrm instanceof DataControlType) && (structureSourcePrm != null)) {

            IDataControlSourceInfo infoLc = DataControlUtil.computeInfo(structureSourcePrm, getProject());
            resultLc =
                    DataControlUtil.computeUniqueDataControlId(dataControlTypePrm, infoLc,
                                                               DTRTObjectUtil.getDataControls(this));
        }
        return resultLc;
    }

    @Override
    public Collection<? extends IDescribable> getDataControlTypes() {
        return DataControlType.getTypes(this);
    }

    /**
     * DataControl types available for the given structure source.
     *
     * @param structureSourcePrm a resource containing ADF structures, or resource that can contain a source, or current context project.
     *
     * @throws CoreException if the types cannot be computed.
     *
     * @return available DataControl types.
     *
     */

    @Override
    public List<? extends IDescribable> getDataControlTypes(IStructureSource structureSourcePrm) throws CoreException {
        // Resolved against the context project, which is null before initialization.
        return DataControlType.getTypes(false, structureSourcePrm, getProject());
    }


    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public Collection<? extends IStructureSource> getStructureSources(IDescribable dataControlTypePrm) {
        // Unchecked cast: a describable that is not a `DataControlType` throws
        // `ClassCastException`, and null fails on the call that follows.
        DataControlType dataControlTypeLc = (DataControlType)dataControlTypePrm;
        return dataControlTypeLc.getStructureSources(false, this.getProject());
    }

    @Override
    protected <T extends ICommand> T doCreateCommand(Class<T> commandTypePrm) {
        // The requested class is compared by identity. The create and set commands resolve from
        // either their interface or their concrete class, while the update command resolves only
        // from its interface. For example, requesting `UpdateDataControlCommand.class` or any
        // unlisted type returns null.
        ICommand resultLc = null;
        if (commandTypePrm == ICreateDataControlCommand.class) {
            resultLc = new CreateDataControlCommand(this);
        } else if (commandTypePrm == CreateDataControlCommand.class) {
            resultLc = new CreateDataControlCommand(this);
        } else if (commandTypePrm == ISetCommand.class) {
            resultLc = new StructureObjectSetCommand(this);
        } else if (commandTypePrm == StructureObjectSetCommand.class) {
            resultLc = new StructureObjectSetCommand(this);
        } else if (commandTypePrm == IUpdateDataControlCommand.class) {
            resultLc = new UpdateDataControlCommand(this);
        }

        if (resultLc != null) {
            // The runtime cast guarantees the instance matches the requested type.
            return commandTypePrm.cast(resultLc);
        }
        return null;
    }

    @Override
    protected <C extends ICommand, E extends ICommandExecutor<C>> E doCreateCommandExecutor(Class<E> commandExecutorTypePrm,
                                                                                           Class<C> commandTypePrm) {
        // Executors are chosen by the pair of command type and executor type, both compared by
        // identity. A create command gets the wizard executor for either wizard interface, or the
        // info-provider executor for the plain executor interface or its concrete class. An update
        // command gets only the wizard executor. Any other pair returns null.
        if (commandTypePrm == ICreateDataControlCommand.class) {
            if (((Class<?>)commandExecutorTypePrm == IWizardCommandExecutor.class) ||
                (commandExecutorTypePrm == IDataControlCreationWizardCommandExecutor.class)) {
                ICommandExecutor<ICreateDataControlCommand> resultLc =
                    new DataControlCreationWizardCommandExecutor(this);
                return commandExecutorTypePrm.cast(resultLc);
            } else if (((Class<?>)commandExecutorTypePrm == ICommandExecutor.class) ||
                       (commandExecutorTypePrm == CreationInfoProviderCommandExecutor.class)) {
                ICommandExecutor<ICreateDataControlCommand> resultLc =
                    new CreationInfoProviderCommandExecutor(this);
                return commandExecutorTypePrm.cast(resultLc);
            }

        } else if (commandTypePrm == IUpdateDataControlCommand.class) {
            if (((Class<?>)commandExecutorTypePrm == IWizardCommandExecutor.class) ||
                (commandExecutorTypePrm == IDataControlUpdateWizardCommandExecutor.class)) {
                ICommandExecutor<IUpdateDataControlCommand> resultLc =
                    new DataControlUpdateWizardCommandExecutor(this);
                return commandExecutorTypePrm.cast(resultLc);
            }
        }
        return null;
    }

    @Override
    public <T extends IObjectEditor> T createObjectEditor(Class<T> objectEditorTypePrm, IObject objectPrm) {
        // Only UI editors are produced. Data control objects are passed along with their ADF
        // counterpart from the translator, structure objects are passed without translation, and
        // anything else yields null.
        if (objectEditorTypePrm == IUIObjectEditor.class) {
            if (objectPrm instanceof IDataControlObject) {
                Object adfObjectLc = getTranslator().toADFObject(objectPrm);
                return objectEditorTypePrm.cast(DataControlObjectEditorUtil.createObjectEditor(this,
                                                                                               (IDataControlObject)objectPrm,
                                                                                               adfObjectLc));
            } else if (objectPrm instanceof IStructureObject) {
                return objectEditorTypePrm.cast(StructureObjectEditorUtil.createObjectEditor(this,
                                                                                             (IStructureObject)objectPrm));
            }
        }
        return null;
    }

    @Override
    public Collection<? extends IStructure> getLoadedStructures() {
        return DTRTvContextUtil.getLoadedStructures(this);
    }

    @Override
    protected void handleCommandOperation(ICommand commandPrm, CommandOperation operationPerformedPrm) {
        // The provider helper is touched only when the provider is instantiated, and the
        // superclass handler runs afterward in every case.
        if (isDataControlProviderInstantiated()) {
            if (commandPrm instanceof ICreateDataControlCommand) {
                // Undoing a create removes data controls through the helper. Every other operation
                // adds the single created control, with the assertions enforcing exactly one
                // affected object of type `IDataControl` when assertions are enabled.
                if (operationPerformedPrm == CommandOperation.UNDO) {
                    getDataControlProviderHelper().removeDataControls(getManager(), getTranslator(),
                                                                      null);
                } else {
                    assert commandPrm.getAffectedObjects().size() == 1 : commandPrm.getAffectedObjects();
                    assert commandPrm.getAffectedObjects().get(0) instanceof IDataControl : commandPrm.getAffectedObjects();
                    getDataControlProviderHelper().addDataControl(getManager(), getTranslator(),
                                                                  (IDataControl)commandPrm.getAffectedObjects().get(0),
                                                                  null);
                }
            } else if (commandPrm instanceof IUpdateDataControlCommand) {
                // For an update, only the first affected object is soft-reset, and only when it is
                // a `DTRTDataControl`.
                Object objectLc = DTRTUtil.getFirstElement(commandPrm.getAffectedObjects());
                if (objectLc instanceof DTRTDataControl) {
                    ((DTRTDataControl)objectLc).softReset();
                }
            }
        }
        super.handleCommandOperation(commandPrm, operationPerformedPrm);
    }

    @Override
    protected IObject doFind(URI objectURIPrm) throws Exception {
        // Data controls are searched before loaded structures, and the first match wins. The cast
        // selects the single-argument overload that takes a monitor.
        IObject resultLc = DTRTObjectUtil.find(getDataControls((IProgressMonitor)null), objectURIPrm);
        if (resultLc == null) {
            resultLc = DTRTObjectUtil.find(getLoadedStructures(), objectURIPrm);

        }
        return resultLc;
    }
}
