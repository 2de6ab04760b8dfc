package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPluginInstance;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.ICordovaPluginProxy;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileFeatureArchiveReference;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginType;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Describes a Cordova plugin contained in a MAF feature archive.<br>
 * This object is related directly to where it came from in a MAF archive.
 */
final class MobileArchivedPluginDescription implements IMobileArchivedPluginDescription, ITypedDescribable, IDisposable {
	/** The backing archive. */
	private final MobileFeatureArchive mobileFeatureArchive;
	/** The archived plugin instance, as reported by MAF. */
	private final ICordovaPluginInstance mafPluginInstance;
	/** The metadata Cordova plugin that we found. Null if none found! */
	private IPlugin oepeCordovaPlugin;
	/** Matching {@link MobilePlugin} for the {@link #oepeCordovaPlugin}. */
	private MobilePlugin<? extends IPlugin> equivalentPlugin;
	/** The proxy of the matching ignored Cordova plugin in the feature archive reference. */
	private ICordovaPluginProxy cordovaPluginProxy;

	private IDescriptor descriptor;


	/**
	 * Creates a list of plugin descriptions, combining all of the metadata we have that represents the same plugin.
	 *
	 * @param mobileFeatureArchive The feature archive these plugins will be related to.
	 * @param mafPlugins           The plugins reported by MAF.
	 * @param farAppPlugins        The {@link IPlugin}s from a far application.
	 * @return An unmodifiable list of plugin descriptions.
	 */
	static List<? extends MobileArchivedPluginDescription> createMobileArchivedPluginDescriptions(
		MobileFeatureArchive mobileFeatureArchive,
		List<? extends ICordovaPluginInstance> mafPlugins,
		List<? extends IPlugin> farAppPlugins) {
		// One description per MAF plugin, kept in the order MAF reported them; duplicates in
		// mafPlugins give duplicate descriptions. The equivalent plugin is not set here, so
		// hasEquivalentPlugin() stays false and validate() reports an error for every non-ignored
		// plugin until setEquivalentPlugin is called.
		List<MobileArchivedPluginDescription> pluginDescriptions = new ArrayList<MobileArchivedPluginDescription>();
		for (ICordovaPluginInstance mafPlugin : mafPlugins) {
			MobileArchivedPluginDescription archivedPluginDescription =
				new MobileArchivedPluginDescription(mobileFeatureArchive, mafPlugin);
			// find both the relevant metadata plugin and the proxy in the feature archive reference
			archivedPluginDescription.setOEPEPlugin(findOEPPlugin(farAppPlugins, archivedPluginDescription.getId(),
						archivedPluginDescription.getPluginId()));
			// The decorated object of the archive is cast to IMobileFeatureArchiveReference; a
			// different decorated type throws ClassCastException here. A proxy found here marks
			// the plugin as ignored.
			archivedPluginDescription.setCordovaPluginProxy(findProxy(
						mobileFeatureArchive.getDecoratedObject(), archivedPluginDescription.getId(),
						archivedPluginDescription.getPluginId()));
			pluginDescriptions.add(archivedPluginDescription);
		}
		// Callers cannot add or remove entries, but each description can still be changed through
		// its package-level setters.
		return Collections.unmodifiableList(pluginDescriptions);
	}

	/**
	 * Finds the metadata {@link IPlugin} that matches this "pluginId".<br/>
	 *
	 * @param farOepePlugins All {@link IPlugin IPlugins} from a "far" application.
	 * @param id             The MAF ID of the matching ICordovaPlugin.
	 * @param pluginId       The Cordova pluginId of the matching ICordovaPlugin.
	 * @return Null if no match is found.
	 */
	private static IPlugin findOEPPlugin(List<? extends IPlugin> farOepePlugins, String id, String pluginId) {
		// An empty metadata list yields null, so getVersion, getNotes and getPluginURI fall back
		// to NOT_AVAILABLE and getLabel uses the MAF plugin ID.
		if (!farOepePlugins.isEmpty()) {
			for (IPlugin plugin : farOepePlugins) {
				// Only the Cordova plugin ID is compared; the id argument is not used, so two MAF
				// plugins with the same plugin ID both match the first metadata plugin in list
				// order. A metadata plugin whose getPluginId() is null throws here.
				if (plugin.getPluginId().equals(pluginId)) {
					return plugin;
				}
			}
		}
		return null;
	}

	/**
	 * Finds the proxy {@link ICordovaPluginProxy} that matches this "mafId" and "pluginId" combination.<br>
	 *
	 * @param featureArchiveReference The {@link IMobileFeatureArchiveReference} to find the plugins within.
	 * @param mafId                   The MAF ID of the matching ICordovaPlugin.
	 * @param pluginId                The Cordova pluginId of the matching ICordovaPlugin.
	 * @return Null if no match is found.
	 */
	private static ICordovaPluginProxy findProxy(
		IMobileFeatureArchiveReference featureArchiveReference, String mafId, String pluginId) {
		// find the matching ignored plugin
		for (ICordovaPluginProxy plugin : featureArchiveReference.getIgnoredCordovaPlugins()) {
			// Both the MAF ID and the plugin ID must be non-empty and match exactly; a proxy with
			// either one empty never matches, even when the other matches.
			if (!DTRTUtil.isEmpty(plugin.getMafId()) && plugin.getMafId().equals(mafId)) {
				if (!DTRTUtil.isEmpty(plugin.getPluginId()) && plugin.getPluginId().equals(pluginId)) {
					return plugin;
				}
			}
		}
		return null;
	}

	/**
	 * Please use {@link #createMobileArchivedPluginDescriptions(oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive,
	 * java.util.List, java.util.List)} to ensure all plugins you need to evaluate object relationships are used.
	 * Constructs a new instance.
	 *
	 * @param mobileFeatureArchive The feature archive these plugins were described by.
	 * @param mafPluginInstance    The plugin.
	 */
	private MobileArchivedPluginDescription(MobileFeatureArchive mobileFeatureArchive, ICordovaPluginInstance mafPluginInstance) {
		this.mobileFeatureArchive = mobileFeatureArchive;
		this.mafPluginInstance = mafPluginInstance;
	}

	/**
	 * Clears the object references.
	 */
	public void dispose() {
		// The MAF instance and the archive are final and are kept. After disposal the object
		// reports not ignored and without an equivalent, and a later getDescriptor() builds a new
		// descriptor.
		this.oepeCordovaPlugin = null;
		this.cordovaPluginProxy = null;
		this.equivalentPlugin = null;
		this.descriptor = null;
	}

	/**
	 * Returns the descriptor for this object.
	 *
	 * @return The descriptor.
	 */
	public IDescriptor getDescriptor() {
		if (this.descriptor == null) {
			// Created lazily and cached; each call delegates back to this object, so label and
			// image reflect the current matches, not the state at creation.
			this.descriptor = new BaseDescriptor() {
				public String getLabel() {
					return MobileArchivedPluginDescription.this.getLabel();
				}

				public String getToolTipText() {
					return MobileArchivedPluginDescription.this.getToolTipText();
				}

				public ImageManager.IImageData getImageData() {
					return MobileArchivedPluginDescription.this.getImageData();
				}

			};
		}
		return this.descriptor;
	}

	/**
	 * Returns the descriptor for this objects {@link MobilePluginType}.
	 *
	 * @return The descriptor.
	 */
	public IDescriptor getTypeDescriptor() {
		// A null MAF instance maps to the unknown type. Only this method, getPluginId and getId
		// check for null; the platform checks, isCoreCordovaPlugin and getLabel dereference the
		// instance directly.
		return this.mafPluginInstance == null ? MobilePluginType.UNKNOWN_PLUGIN.getDescriptor() : this.mafPluginInstance.isCore() ?
			MobilePluginType.CORE_CORDOVA_PLUGIN.getDescriptor() :
			MobilePluginType.EXTERNAL_CORDOVA_PLUGIN.getDescriptor();
	}

	public boolean isCoreCordovaPlugin() {
		return this.mafPluginInstance.isCore();

	}


	/**
	 * Returns {@link #NOT_AVAILABLE} if not available.
	 */
	public String getPluginId() {
		return this.mafPluginInstance == null ? NOT_AVAILABLE : this.mafPluginInstance.getPluginId();
	}

	public boolean isAndroidSupported() {
		// Core plugins count as supported on every platform without asking MAF.
		return this.mafPluginInstance.isCore() ? true : this.mafPluginInstance.supportsPlatform(ICordovaPlugin.Platform.ANDROID);
	}

	public boolean isIOSSupported() {
		return this.mafPluginInstance.isCore() ? true : this.mafPluginInstance.supportsPlatform(ICordovaPlugin.Platform.IOS);
	}

	public boolean isWindowsSupported() {
		return this.mafPluginInstance.isCore() ? true : this.mafPluginInstance.supportsPlatform(ICordovaPlugin.Platform.WINDOWS);
	}

	public String getId() {
		// Returns null rather than NOT_AVAILABLE when there is no MAF instance, unlike
		// getPluginId.
		return this.mafPluginInstance != null ? this.mafPluginInstance.getId() : null;
	}

	/**
	 * Returns {@link #NOT_AVAILABLE} if not available.
	 */
	public String getVersion() {
		return this.oepeCordovaPlugin != null && this.oepeCordovaPlugin.getVersion() != null ? this.oepeCordovaPlugin.getVersion() :
			   NOT_AVAILABLE;
	}

	/**
	 * Returns {@link #NOT_AVAILABLE} if not available.
	 */
	public String getNotes() {
		return this.oepeCordovaPlugin != null && this.oepeCordovaPlugin.getNotes() != null ? this.oepeCordovaPlugin.getNotes() :
			   NOT_AVAILABLE;
	}

	/**
	 * Returns null if not available.
	 */
	public String getPluginLabel() {
		return this.oepeCordovaPlugin != null && this.oepeCordovaPlugin.getLabel() != null ? this.oepeCordovaPlugin.getLabel() : null;
	}

	/**
	 * Returns the Local Plugin Source Uri, when it is a "ICordovaPlugin" and not just from the location. Returns
	 * {@link #NOT_AVAILABLE} if not available.
	 */
	public String getPluginURI() {
		// Only the application ICordovaPlugin subtype carries a local source; other IPlugin kinds
		// always give NOT_AVAILABLE, as does a local source whose URI is empty.
		if (this.oepeCordovaPlugin instanceof oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin) {
			oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin cordovaPlugin =
				(oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin)this.oepeCordovaPlugin;
			if (cordovaPlugin.getLocalSource() != null && !DTRTUtil.isEmpty(cordovaPlugin.getLocalSource().getUri())) {
				return cordovaPlugin.getLocalSource().getUri();
			}
		}
		return NOT_AVAILABLE;
	}

	/**
	 * @return The flag for an "ignored" Cordova plugin.
	 */
	public boolean isIgnored() {
		// Being ignored means only that a matching proxy was found in the archive reference's
		// ignored plugins.
		if (this.cordovaPluginProxy != null) {
			return true;
		}
		return false;
	}

	/**
	 * @return <code>true</code> if this plugin could be matched to a plugin installed.
	 */
	public boolean hasEquivalentPlugin() {
		if (this.equivalentPlugin != null) {
			return true;
		}
		return false;
	}

	/**
	 * Set a matching locally installed {@link MobilePlugin} for this Plugin.
	 *
	 * @param oepePlugin The matching {@link MobilePlugin}.
	 */
	void setEquivalentPlugin(MobilePlugin<? extends IPlugin> oepePlugin) {
		this.equivalentPlugin = oepePlugin;
	}

	/**
	 * Returns the matching locally installed {@link MobilePlugin} for this Plugin.
	 *
	 * @return <code>null</code> indicates no equivalent was found.
	 */
	public MobilePlugin<? extends IPlugin> getEquivalentPlugin() {
		return this.equivalentPlugin;
	}

	/**
	 * Set the OEPE equivalent Cordova plugin metadata for this plugin.
	 *
	 * @param oepePlugin The OEPE plugin.
	 */
	void setOEPEPlugin(IPlugin oepePlugin) {
		this.oepeCordovaPlugin = oepePlugin;
	}

	/**
	 * Returns the OEPE equivalent Cordova plugin metadata for this plugin.
	 *
	 * @return <code>null</code> indicates no equivalent was found.
	 */
	IPlugin getOepeCordovaPlugin() {
		return this.oepeCordovaPlugin;
	}

	/**
	 * @param cordovaPluginProxy The Cordova plugin proxy.
	 */
	void setCordovaPluginProxy(ICordovaPluginProxy cordovaPluginProxy) {
		this.cordovaPluginProxy = cordovaPluginProxy;
	}

	/**
	 * @return The Cordova plugin proxy.
	 */
	ICordovaPluginProxy getCordovaPluginProxy() {
		return this.cordovaPluginProxy;
	}


	/**
	 * Returns the best source of a user visible String label for this plugin.
	 *
	 * @return The label.
	 */
	public String getLabel() {
		// Label priority: with no metadata plugin, the MAF plugin ID is used even when an
		// equivalent plugin exists. Otherwise the equivalent plugin's label, then its name, then
		// the metadata label, then the metadata plugin ID.
		return this.oepeCordovaPlugin == null ? this.mafPluginInstance.getPluginId() :
			   this.equivalentPlugin != null && this.equivalentPlugin.getDecoratedObject().getLabel() != null ?
			   this.equivalentPlugin.getDecoratedObject().getLabel() :
			   this.equivalentPlugin != null && this.equivalentPlugin.getDecoratedObject().getName() != null ?
			   this.equivalentPlugin.getDecoratedObject().getName() :
			   this.oepeCordovaPlugin.getLabel() != null ? this.oepeCordovaPlugin.getLabel() :
			   this.oepeCordovaPlugin.getPluginId();
	}


	/**
	 * Returns label image for this plugin.
	 *
	 * @return Label image.
	 */
	protected ImageManager.IImageData getImageData() {
		// The icon follows the ignored flag only; a missing equivalent does not change it.
		return this.isIgnored() ? DTRTBundleIcon.MOBILE_PLUGIN_IGNORED : DTRTBundleIcon.MOBILE_PLUGIN;
	}

	/**
	 * @return The tooltip text used to describe this object if no other description can be found.
	 */
	protected String getToolTipText() {
		return null;
	}

	/**
	 * Returns the archive location.
	 *
	 * @return The archive location.
	 */
	public URI getArchiveURI() {
		return this.mobileFeatureArchive.getArchiveURI();
	}

	public String toString() {
		// Uses the getters, so a description without a MAF instance prints null and NOT_AVAILABLE
		// instead of throwing.
		return new StringBuilder("MobileArchivedPluginDescription [").append("getId()=").append(this.getId()).append(", ").
			append("getPluginId()=").append(this.getPluginId()).append("]").toString();
	}

	/**
	 * Used to verify that a plug-in that is not ignored has an equivalent plug-in.
	 *
	 * @return An IStatus that is not ok if there is no equivalent plug-in
	 */
	public IStatus validate() {
		// a plug-in that is not ignored must have an equivalent plug-in
		if (!this.isIgnored() && this.getEquivalentPlugin() == null) {
			// Ignored plugins pass even without an equivalent, because findProxy matched them to
			// an ignored entry.
			return DTRTUtil.createErrorStatus(MobileMessages.pluginHasNoEquivalent);
		}
		// this plug-in is valid
		return Status.OK_STATUS;
	}

}
