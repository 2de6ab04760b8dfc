/*
 * Removes one plugin reference from a mobile object's core or external Cordova reference list and
 * can put it back on undo. doExecute finds the reference by id in the list chosen by the value's
 * container flag, records its index, removes it, deletes the container if it became empty, and
 * drops the value from the modifiable value list. doUndo reinserts the same reference object at
 * the recorded index, recreating the container when needed, and re-adds the value. For an external
 * plugin it also restores an assembly unit when one is held.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssembly;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class RemovePluginReferenceCommand extends PluginReferenceCommand<IRemovePluginReferenceCommand> implements IRemovePluginReferenceCommand {
    /**
     * The reference value to remove; assertExecution requires it, and undo reuses the same object.
     */
    private MobilePluginReferenceValue mobilePluginReferenceValue;
    /**
     * Project whose assembly unit undo restores for an external plugin; cleared once restored.
     */
    private IProject assemblyUnitToRemove;
    /**
     * Index the reference had in its list when removed, written by doExecute and read by doUndo to
     * restore the original order.
     */
    private int position;

    public RemovePluginReferenceCommand(IOEPEExecutableContext context) {
        super(context);
    }

    public void dispose() {
        this.mobilePluginReferenceValue= null;
        this.assemblyUnitToRemove= null;
        super.dispose();
    }

    public String getLabel() {
        return MobileMessages.removePluginReference;
    }

    public RemovePluginReferenceCommand setPluginReference(MobilePluginReferenceValue mobilePluginReferenceValue) {
        checkExecuted();
        this.mobilePluginReferenceValue= mobilePluginReferenceValue;
        return this;
    }

    public MobilePluginReferenceValue getPluginReference() {
        return this.mobilePluginReferenceValue;
    }

    public MobilePluginReferenceValue getAffectedPluginReference() {
        return this.getPluginReference();
    }

    public RemovePluginReferenceCommand clone() {
        // The copy carries the context, object and reference value, but not the recorded position
        // or assembly unit.
        return (RemovePluginReferenceCommand)(new RemovePluginReferenceCommand(this.getCommandStack())).setObject(this.getObject()).setPluginReference(this.getPluginReference());
    }

    protected void assertExecution(MultiStatus multiStatus) throws Exception {
        super.assertExecution(multiStatus);
        DTRTUtil.assertTrue(this.mobilePluginReferenceValue != null, MobileMessages.unableToDeleteObject);
    }

    protected void doExecute(IProgressMonitor monitor) throws Exception {
        MobileObjectPluginReferences pluginReferences= this.getMobileObjectPluginReferences();
        // The value's own flag, not the type of the reference, selects which of the two lists is
        // searched.
        if (this.mobilePluginReferenceValue.isInCorePluginContainer()) {
            // For example, with core ids [a, b, c] and a value whose id is b, position becomes 1
            // and the list becomes [a, c].
            this.position= locate(pluginReferences.getPluginReferences().getCoreCordovaPluginReferences().getPluginReference(), this.mobilePluginReferenceValue.getPluginReference().getId());
            if (this.position >= 0) {
                pluginReferences.getPluginReferences().getCoreCordovaPluginReferences().getPluginReference().remove(this.position);
                // When the last reference goes, the empty container itself is removed from the
                // model; undo recreates it.
                if (pluginReferences.getPluginReferences().getCoreCordovaPluginReferences().getPluginReference().isEmpty()) {
                    EcoreUtil.delete(pluginReferences.getPluginReferences().getCoreCordovaPluginReferences());
                }
            }
            
        } else {
            this.position= locate(pluginReferences.getPluginReferences().getCordovaPluginReferences().getPluginReference(), this.mobilePluginReferenceValue.getPluginReference().getId());
            if (this.position >= 0) {
                pluginReferences.getPluginReferences().getCordovaPluginReferences().getPluginReference().remove(this.position);
                if (pluginReferences.getPluginReferences().getCordovaPluginReferences().getPluginReference().isEmpty()) {
                    EcoreUtil.delete(pluginReferences.getPluginReferences().getCordovaPluginReferences());
                }
            }
        }
        // Runs whether or not the id was found in the list.
        pluginReferences.getModifiablePluginReferenceValues().remove(this.mobilePluginReferenceValue);
    }

    private int locate(List<? extends IPluginReference> references, String id) {
        // Returns the index of the first reference whose id equals the given one, or -1 when none
        // matches; equals makes the match exact and case-sensitive.
        for (int i= 0; i < references.size(); i++) {
            IPluginReference p= references.get(i);
            if (p.getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    protected void assertUndo(MultiStatus multiStatus) throws Exception {
        // Undo needs the removed reference to still exist and to be detached from any container,
        // since that same object is reinserted.
        DTRTUtil.assertTrue(this.mobilePluginReferenceValue.getPluginReference() != null && this.mobilePluginReferenceValue.getPluginReference().eContainer() == null,
                            MobileMessages.cannotUndo);
    }

    protected void doUndo(IProgressMonitor monitor) throws Exception {
        MobileObjectPluginReferences mobilePluginReferences= this.getMobileObjectPluginReferences();
        if (this.mobilePluginReferenceValue.isInCorePluginContainer()) {
            ICoreCordovaPluginReferences coreCordovaPluginReferences=
                mobilePluginReferences.getPluginReferences().getCoreCordovaPluginReferences();
            if (coreCordovaPluginReferences == null) {
                // Happens when execution deleted the emptied container: a fresh one is created and
                // set first; removing a sole reference recorded position 0, so it returns as the
                // only entry.
                coreCordovaPluginReferences= IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReferences();
                mobilePluginReferences.getPluginReferences().setCoreCordovaPluginReferences(coreCordovaPluginReferences);
            }
            // Inserting at the saved position restores the earlier order; in the example above b
            // goes back to index 1, giving [a, b, c].
            coreCordovaPluginReferences.getPluginReference().add(this.position, (ICoreCordovaPluginReference)(this.mobilePluginReferenceValue.getPluginReference()));
            
        } else {
            ICordovaPluginReferences cordovaPluginReferences=
                mobilePluginReferences.getPluginReferences().getCordovaPluginReferences();
            if (cordovaPluginReferences == null) {
                cordovaPluginReferences= IOEPEMafCommonFactory.eINSTANCE.createCordovaPluginReferences();
                mobilePluginReferences.getPluginReferences().setCordovaPluginReferences(cordovaPluginReferences);
            }
            cordovaPluginReferences.getPluginReference().add(this.position, (ICordovaPluginReference)(this.mobilePluginReferenceValue.getPluginReference()));
        }
        mobilePluginReferences.getModifiablePluginReferenceValues().add(this.mobilePluginReferenceValue);
        // Core plugin references never restore an assembly unit, even when one is held.
        if (this.assemblyUnitToRemove != null &&
            !this.mobilePluginReferenceValue.isInCorePluginContainer()) {
            MobilePlugin<?> mobilePlugin= this.mobilePluginReferenceValue.getMobilePluginValue().getMobilePlugin();
            IDTRTManager manager= mobilePlugin.getManager();
            IMobileAssembly assembly= CordovaPluginUtil.getMobileAssembly(manager);
            if (assembly != null) {
                // Cleared only after a successful restore, so when no assembly is found the
                // project stays held.
                OEPEMetadataUtil.addAssemblyUnitForSharedProject(assembly, this.assemblyUnitToRemove);
                this.assemblyUnitToRemove= null;
            }
        }
    }
}
