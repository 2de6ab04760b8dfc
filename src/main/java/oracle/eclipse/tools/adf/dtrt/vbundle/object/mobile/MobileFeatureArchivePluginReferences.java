/*
 * Plugin-references node for a mobile feature archive, adding only its own descriptor and a typed
 * view of its parent to the shared MobileObjectPluginReferences behavior.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;

public final class MobileFeatureArchivePluginReferences extends MobileObjectPluginReferences {

    /**
     * Shared by every instance; it labels the node with the archive-plugins message and the device
     * access icon.
     */
    private static final BaseDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(MobileMessages.archivePlugins, null, DTRTBundleIcon.DEVICE_ACCESS);


    public MobileFeatureArchivePluginReferences(final IMobileObjectContext context, final MobileFeatureArchive parent) {
        super(context, parent);
    }

    /**
     * The cast holds because the constructor accepts only a MobileFeatureArchive as parent.
     */
    public MobileFeatureArchive getMobileFeatureArchive() {
        return (MobileFeatureArchive) getParent();
    }

    @Override
    public BaseDescriptor getTypeDescriptor() {
        return TYPE_DESCRIPTOR;
    }
}
