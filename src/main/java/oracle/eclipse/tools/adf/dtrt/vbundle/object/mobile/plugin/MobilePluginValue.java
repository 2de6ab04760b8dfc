/*
 * Wraps an optional MobilePlugin as a value that can be described, disposed and validated, and
 * sorts plugins into folder-like display categories. The static factory maps a null plugin to the
 * shared UNKNOWN_PLUGIN instance and otherwise builds a new wrapper. getTypeDescriptor picks one
 * of three shared category descriptors from the kind of wrapped plugin. Equality and hashing
 * depend only on the wrapped plugin, and dispose clears it, after which the value reports the
 * unknown category.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MobilePluginValue implements ITypedDescribable, IDisposable, IValidatable {
    /**
     * Category descriptor that orders by its numeric category, larger first, then by label with
     * the arguments passed to DTRTUtil.compare in reversed order; a null argument sorts after this
     * one.
     */
    private static class TypeDescriptor extends BasicDescriptor implements Comparable<TypeDescriptor> {
        private int category;

        public TypeDescriptor(String label, String toolTipText, ImageManager.IImageData imageData, int category) {
            super(label, toolTipText, imageData);
            this.category= category;
        }

        @Override
        public int compareTo(TypeDescriptor o) {
            if (o == this) {
                return 0;
            }
            if (o == null) {
                return -1;
            }
            // For example, core (100) against external (200) gives 200 - 100 = 100, so core sorts
            // after external; core and unknown share 100 and fall through to the label comparison.
            if (o.category != this.category) {
                return o.category - this.category;
            }
            return DTRTUtil.compare(o.getLabel(), this.getLabel());
        }
    }

    /**
     * Shared value with no plugin; getMobilePluginValue returns this same object for every null
     * plugin.
     */
    public static final MobilePluginValue UNKNOWN_PLUGIN= new MobilePluginValue();

    private static final BasicDescriptor CORE_PLUGIN_TYPE_DESCRIPTOR=
        new TypeDescriptor(MobileMessages.coreCordovaPlugins, MobileMessages.coreCordovaPlugins,
                           ImageManager.FOLDER_IMAGE_DATA, 100);
    private static final BasicDescriptor EXTERNAL_PLUGIN_TYPE_DESCRIPTOR=
        new TypeDescriptor(MobileMessages.cordovaPlugins, MobileMessages.cordovaPlugins,
                           ImageManager.FOLDER_IMAGE_DATA, 200);
    private static final BasicDescriptor UNKNOWN_PLUGIN_TYPE_DESCRIPTOR=
        new TypeDescriptor(MobileMessages.unknownPlugins, MobileMessages.unknownPlugins,
                           ImageManager.FOLDER_IMAGE_DATA, 100);

    public static MobilePluginValue getMobilePluginValue(MobilePlugin<? extends IPlugin> plugin) {
        return plugin != null ? new MobilePluginValue(plugin) : UNKNOWN_PLUGIN;
    }

    private MobilePlugin<? extends IPlugin> plugin;

    private MobilePluginValue(MobilePlugin<? extends IPlugin> plugin) {
        assert (plugin != null);
        this.plugin= plugin;
    }

    /**
     * Called only for UNKNOWN_PLUGIN, so plugin stays null.
     */
    private MobilePluginValue() {
        super();
    }

    public void dispose() {
        // After this the value hashes like UNKNOWN_PLUGIN, since both compute 31 * 1 + 0 = 31.
        plugin= null;
    }

    public IDescriptor getTypeDescriptor() {
        // A null plugin, as in the unknown or a disposed value, gets the unknown category; an
        // ExternalCordovaPlugin gets the external one; every other plugin kind counts as core.
        return plugin == null ? UNKNOWN_PLUGIN_TYPE_DESCRIPTOR :
                (plugin instanceof ExternalCordovaPlugin ? EXTERNAL_PLUGIN_TYPE_DESCRIPTOR :
                                                           CORE_PLUGIN_TYPE_DESCRIPTOR);
    }

    public BaseDescriptor getDescriptor() {
        return this.plugin.getDescriptor();
    }

    public MobilePlugin<? extends IPlugin> getMobilePlugin() {
        return this.plugin;
    }

    public int hashCode() {
        final int prime= 31;
        int result= 1;
        result= prime * result + ((plugin == null) ? 0 : plugin.hashCode());
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof means an instance of a subclass is never equal to an
        // instance of this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MobilePluginValue other= (MobilePluginValue)obj;
        return DTRTUtil.equals(plugin, other.plugin);
    }

    public IStatus validate() {
        // Gives the shared OK status when DTRTObjectUtil finds the wrapped plugin accessible,
        // otherwise an unknownPlugin error status.
        return DTRTObjectUtil.isAccessible(getMobilePlugin()) ? Status.OK_STATUS : DTRTUtil.createErrorStatus(MobileMessages.unknownPlugin);
    }

    public String toString() {
        return "MobilePluginValue [plugin=" + plugin + ", getTypeDescriptor()=" + getTypeDescriptor() +
                ", getMobilePlugin()=" + getMobilePlugin() + "]";
    }
}
