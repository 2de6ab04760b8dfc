/*
 * Adds the core Cordova plug-in references a page needs to one feature's entry in the features
 * metadata of the manager's project. The feature id must be set before execution, and
 * assertExecution rejects a null or empty id before the base checks run. Existing references are
 * read without creating anything. The feature and its references container are fetched or made
 * only when the base command finds ids still to add.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileFeaturesMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IAddFeaturePluginReferenceFromPageCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.MAFMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;

import org.eclipse.core.runtime.MultiStatus;

/**
 * Adds to the features metadata of the feature with the given id the core plug-in references
 * needed by a page's device access data controls.
 */
public class AddFeaturePagePluginReferenceCommand extends BasePagePluginReferenceCommand
implements IAddFeaturePluginReferenceFromPageCommand {

    private String featureId;

    public AddFeaturePagePluginReferenceCommand(IOEPEExecutableContext context) {
        super(context);
    }

    @Override
    public void dispose() {
        this.featureId = null;
        super.dispose();
    }

    public AddFeaturePagePluginReferenceCommand setFeatureId(String featureId) {
        checkExecuted();
        this.featureId = featureId;
        return this;
    }

    public String getFeatureId() {
        return this.featureId;
    }

    @Override
    public AddFeaturePagePluginReferenceCommand clone() {
        // setFeatureId returns the command, so the new command gets the feature id in the same
        // call, and the plug-in ids are set on the next line.
        AddFeaturePagePluginReferenceCommand command =
            new AddFeaturePagePluginReferenceCommand(getCommandStack()).setFeatureId(getFeatureId());
        command.setPluginIds(getPluginIds());
        return command;
    }

    private MobileFeaturesMetadataElement getMetadataElement(boolean create) {
        IDTRTManager manager = getManager();
        // The features element is looked up for the manager's own project, and create decides
        // whether a missing one is made.
        return manager.getMobileFeaturesMetadataElement(create, manager.getProject());
    }

    @Override
    protected void assertExecution(MultiStatus status) throws Exception {
        // This check runs before the base assertions, so an empty id fails here ahead of the
        // context check.
        DTRTUtil.assertTrue(!DTRTUtil.isEmpty(this.featureId), MobileMessages.featureMustNotBeNullOrDisposed);
        super.assertExecution(status);
    }

    @Override
    protected List<? extends ICoreCordovaPluginReference> getExistingReferences() {
        MobileFeaturesMetadataElement element = getMetadataElement(false);
        // A missing element and a feature not yet in it both give an empty list, so every computed
        // id is added.
        IFeature feature = element != null ? element.getFeature(this.featureId) : null;
        return feature != null ? MAFMetadataUtil.getCoreCordovaPluginReferences(feature)
            : Collections.<ICoreCordovaPluginReference> emptyList();
    }

    @Override
    protected ICoreCordovaPluginReferences getOrCreateReferences() {
        // The base command calls this only when ids remain to add, and getOrCreateFeature adds the
        // feature to the features list when it is not there yet.
        IFeature feature = MAFMetadataUtil.getOrCreateFeature(getMetadataElement(true).getFeatures(), this.featureId);
        return MAFMetadataUtil.getOrCreateCoreCordovaPluginReferences(feature);
    }

}
