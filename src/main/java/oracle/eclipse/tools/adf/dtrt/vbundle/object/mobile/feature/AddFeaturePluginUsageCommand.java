/*
 * Adds one core Cordova plug-in reference, by id, to one feature in the features metadata of the
 * manager's project. The feature id and plug-in id must be set first. assertExecution rejects
 * empty ids and a plug-in the feature already references, then installs a runnable once. That
 * runnable creates the feature and its references container when missing and appends the new
 * reference. An optional MobileFeaturePluginReferences node is reset after undo and redo, so it
 * matches the metadata once the change is reversed or applied again.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IAddFeaturePluginUsageCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileFeaturesMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileFeaturePluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.MAFMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Records in the features metadata that a feature uses a core Cordova plug-in, by adding a core
 * plug-in reference with the plug-in's id. It cannot execute when the feature already uses the
 * plug-in. The change is recorded, so undo removes the reference again.
 */
public class AddFeaturePluginUsageCommand extends UndoableRunnableCommand implements IAddFeaturePluginUsageCommand {

    private String featureId;
    private String pluginId;
    /**
     * This field is optional: when it is null, nothing is reset after undo or redo.
     */
    private MobileFeaturePluginReferences pluginReferences;

    public AddFeaturePluginUsageCommand(IOEPEExecutableContext context) {
        super(context);
    }

    @Override
    public void dispose() {
        this.featureId = null;
        this.pluginId = null;
        this.pluginReferences = null;
        super.dispose();
    }

    @Override
    public String getLabel() {
        return MobileMessages.addPluginReference;
    }

    public AddFeaturePluginUsageCommand setFeatureId(String featureId) {
        checkExecuted();
        this.featureId = featureId;
        return this;
    }

    public String getFeatureId() {
        return this.featureId;
    }

    public AddFeaturePluginUsageCommand setPluginId(String pluginId) {
        checkExecuted();
        this.pluginId = pluginId;
        return this;
    }

    public String getPluginId() {
        return this.pluginId;
    }

    /**
     * @param pluginReferences the feature's plug-in references node, reset after undo and redo so
     *            that it shows the current usages
     */
    public AddFeaturePluginUsageCommand setPluginReferences(MobileFeaturePluginReferences pluginReferences) {
        // Unlike the id setters, this setter does not call checkExecuted, so the node can be set
        // after the command has run.
        this.pluginReferences = pluginReferences;
        return this;
    }

    public MobileFeaturePluginReferences getPluginReferences() {
        return this.pluginReferences;
    }

    @Override
    public AddFeaturePluginUsageCommand clone() {
        // The copy gets the same references node, so undo or redo on either command resets that
        // one node.
        return new AddFeaturePluginUsageCommand(getCommandStack()).setFeatureId(getFeatureId())
            .setPluginId(getPluginId()).setPluginReferences(getPluginReferences());
    }

    private MobileFeaturesMetadataElement getMetadataElement(boolean create) {
        // The manager is found through the command stack, and create decides whether a missing
        // features element is made.
        IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
        return manager.getMobileFeaturesMetadataElement(create, manager.getProject());
    }

    /**
     * @return whether the feature's metadata already holds a core plug-in reference with the id
     */
    private boolean isPluginUsed() {
        // Passing false means this check never asks for metadata to be created; a missing element
        // or feature counts as not used.
        MobileFeaturesMetadataElement metadataElement = getMetadataElement(false);
        IFeature feature = metadataElement != null ? metadataElement.getFeature(this.featureId) : null;
        if (feature != null) {
            for (ICoreCordovaPluginReference reference : MAFMetadataUtil.getCoreCordovaPluginReferences(feature)) {
                // Ids are compared with String.equals, so ids that differ only in case count as
                // different plug-ins. pluginId is non-empty here because the emptiness assertion
                // runs before this check.
                if (this.pluginId.equals(reference.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void assertExecution(MultiStatus status) throws Exception {
        DTRTUtil.assertTrue(!DTRTUtil.isEmpty(this.featureId), MobileMessages.featureMustNotBeNullOrDisposed);
        DTRTUtil.assertTrue(!DTRTUtil.isEmpty(this.pluginId), MobileMessages.pluginCannotBeNull);
        // Example: if the feature already holds a reference whose id equals pluginId, execution
        // stops here with a message naming that id. The check reads the metadata as it stands when
        // the assertion runs.
        DTRTUtil.assertTrue(!isPluginUsed(), NLS.bind(MobileMessages.pluginAlreadyReferenced, this.pluginId));
        // The runnable is created only on the first assertion, so asserting again reuses it, and
        // it reads the ids when it runs rather than when it is created.
        if (getExecutionRunnable() == null) {
            setExecutionRunnable(getLabel(), new ICommandRunnable() {

                // Returning false keeps this change from being merged with another runnable.
                public boolean merge(ICommandRunnable runnable) {
                    return false;
                }

                public void run() {
                    // The work happens in the three-argument run below; this one throws if it is
                    // ever called.
                    throw new IllegalStateException("Should not be invoked"); //$NON-NLS-1$
                }

                public void dispose() {
                }

                public boolean isDisposed() {
                    // The runnable counts as disposed exactly when the command does.
                    return AddFeaturePluginUsageCommand.this.isDisposed();
                }

                public List<?> run(ICommandStack commandStack, ICommand.CommandOperation operation,
                                   IProgressMonitor monitor) throws Exception {
                    // The feature is created in the features list when missing, and so is its
                    // references container on the line that adds the reference.
                    IFeature feature = MAFMetadataUtil.getOrCreateFeature(getMetadataElement(true).getFeatures(), featureId);
                    ICoreCordovaPluginReference reference = IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReference();
                    reference.setId(pluginId);
                    MAFMetadataUtil.getOrCreateCoreCordovaPluginReferences(feature).getPluginReference().add(reference);
                    // This run reports no touched objects, unlike the connection commands, which
                    // return the application.
                    return Collections.emptyList();
                }
            });
        }
        super.assertExecution(status);
    }

    @Override
    protected void doUndo(IProgressMonitor monitor) throws Exception {
        // The base undo reverts the metadata first, so the node is reset against the restored
        // state; redo below keeps the same order.
        super.doUndo(monitor);
        resetPluginReferences();
    }

    @Override
    protected void doRedo(IProgressMonitor monitor) throws Exception {
        super.doRedo(monitor);
        resetPluginReferences();
    }

    private void resetPluginReferences() {
        if (this.pluginReferences != null) {
            this.pluginReferences.resetPluginReferences();
        }
    }

}
