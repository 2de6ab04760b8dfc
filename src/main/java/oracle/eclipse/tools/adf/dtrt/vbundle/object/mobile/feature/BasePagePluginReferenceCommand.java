package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Base of the commands run on a page context that add core Cordova plug-in references for the
 * device access data controls the page uses. The plug-in ids are those given by
 * {@link #setPluginIds(Collection)} or, when none are given, those computed from the page
 * definition. Only ids not yet referenced are added; the change is recorded, so undo removes them.
 */
abstract class BasePagePluginReferenceCommand extends UndoableRunnableCommand {

    private Set<String> pluginIds;

    protected BasePagePluginReferenceCommand(IOEPEExecutableContext context) {
        super(context);
    }

    @Override
    public void dispose() {
        this.pluginIds = null;
        super.dispose();
    }

    @Override
    public String getLabel() {
        return MobileMessages.addPluginReferences;
    }

    /**
     * @param pluginIds the ids of the core plug-ins to reference; null to use the page's
     */
    public BasePagePluginReferenceCommand setPluginIds(Collection<String> pluginIds) {
        checkExecuted();
        // The ids are copied into an insertion-ordered set, so later changes to the caller's
        // collection do not reach the command, duplicates collapse, and the caller's order is
        // kept.
        this.pluginIds = pluginIds != null ? new LinkedHashSet<String>(pluginIds) : null;
        return this;
    }

    public Set<String> getPluginIds() {
        // This is a read-only view. Null means no ids were given and they are computed from the
        // page at run time.
        return this.pluginIds != null ? Collections.unmodifiableSet(this.pluginIds) : null;
    }

    protected IDTRTManager getManager() {
        return DTRTvContextUtil.getManager(getCommandStack());
    }

    /**
     * @return the ids to reference: the given ones or the ones used by the page
     */
    protected Set<String> computePluginIds(IProgressMonitor monitor) {
        // Given ids win even when the set is empty: an empty set adds nothing rather than falling
        // back to the page's ids.
        if (this.pluginIds != null) {
            return this.pluginIds;
        }
        IPageDefinition pageDefinition = DTRTvContextUtil.getPageDefinition(getCommandStack());
        // Without a page definition, or when the stack is not a mobile page context, there is
        // nothing to compute and no reference is added.
        if (pageDefinition != null && getCommandStack() instanceof IMobilePageContext) {
            return MobilePluginUtil.getUsedDeviceAccessPluginIdentifiers((IMobilePageContext) getCommandStack(),
                                                                         pageDefinition, monitor);
        }
        return Collections.emptySet();
    }

    /**
     * @return the core plug-in references already present, never null
     */
    protected abstract List<? extends ICoreCordovaPluginReference> getExistingReferences();

    /**
     * @return the container to add references to, created when missing
     */
    protected abstract ICoreCordovaPluginReferences getOrCreateReferences();

    @Override
    protected void assertExecution(MultiStatus status) throws Exception {
        DTRTUtil.assertTrue(getManager() != null, MobileMessages.invalidContext);
        // The runnable is built only when none is set yet, so one already in place is kept.
        if (getExecutionRunnable() == null) {
            setExecutionRunnable(getLabel(), new ICommandRunnable() {

                public boolean merge(ICommandRunnable runnable) {
                    return false;
                }

                public void run() {
                    // Only the run taking the command stack does the work; this one throws if it
                    // is ever called.
                    throw new IllegalStateException("Should not be invoked"); //$NON-NLS-1$
                }

                public void dispose() {
                }

                public boolean isDisposed() {
                    return BasePagePluginReferenceCommand.this.isDisposed();
                }

                public List<?> run(ICommandStack commandStack, ICommand.CommandOperation operation,
                                   IProgressMonitor monitor) throws Exception {
                    addReferences(monitor);
                    return Collections.emptyList();
                }
            });
        }
        super.assertExecution(status);
    }

    private void addReferences(IProgressMonitor monitor) {
        // This works on a copy because computePluginIds may return the command's own set, which
        // removing the existing ids would otherwise change.
        Set<String> ids = new LinkedHashSet<String>(computePluginIds(monitor));
        for (ICoreCordovaPluginReference reference : getExistingReferences()) {
            ids.remove(reference.getId());
        }
        // The container is created only when at least one id is still missing, so a page whose
        // plug-ins are all referenced leaves the references untouched.
        if (!ids.isEmpty()) {
            ICoreCordovaPluginReferences references = getOrCreateReferences();
            for (String id : ids) {
                ICoreCordovaPluginReference reference = IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReference();
                reference.setId(id);
                references.getPluginReference().add(reference);
            }
        }
    }

}
