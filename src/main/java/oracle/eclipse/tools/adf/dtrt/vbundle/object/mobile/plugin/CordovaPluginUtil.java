/*
 * Helpers for Cordova plugins in a mobile application model. They detect generated plugin ids and
 * check that a new id is unique among external Cordova plugins. They read which platforms a plugin
 * supports and which ones a reference enables, and build an EMF command that flips one platform
 * flag. They also merge regular and core plugin references into one ordered set. Regular Cordova
 * metadata and core Cordova metadata are handled side by side throughout, with a separate branch
 * for each kind.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssembly;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.util.emf.EMFCommandRunnable;
import oracle.eclipse.tools.adf.dtrt.util.emf.EMFSetCommandRunnable;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileAssemblyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileRootObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

/**
 * Internal utility class for Cordova plugins. 
 *
 */
final class CordovaPluginUtil {

	/**
	 * Base of generated ids for external Cordova plugins; isComputedName accepts it on its own or
	 * followed by a positive number.
	 */
	static final String CORDOVA_PLUGIN_DEFAULT_BASE_NAME = "cordovaplugin";
	static final String CORE_CORDOVA_PLUGIN_DEFAULT_BASE_NAME = "corecordovaplugin";
		
	private CordovaPluginUtil() {
	}
	
	/**
	 * Tells whether objectId looks generated: either the default base name or the name derived
	 * from pluginURI, alone or with a positive numeric suffix. For example "cordovaplugin" and
	 * "cordovaplugin2" give true, "cordovaplugin0" gives false, and a null URI skips the second
	 * check.
	 */
	static boolean isComputedName(URI pluginURI, String objectId) {
		if (isPrefixPlusNumber(objectId, CORDOVA_PLUGIN_DEFAULT_BASE_NAME)) {
			return true;
		} else if (pluginURI != null) {
			if (isPrefixPlusNumber(objectId, computeName(pluginURI))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only a positive decimal suffix counts: with prefix "x", "x12" gives true while "x0" and
	 * "x-3" give false. For "xa", parseInt throws and the catch turns that into false. A null or
	 * empty string or prefix also gives false.
	 */
	private static boolean isPrefixPlusNumber(String str, String prefix) {
		try {
			if (DTRTUtil.isEmpty(prefix) || DTRTUtil.isEmpty(str) || !str.startsWith(prefix)) {
				return false;
			} else if (str.equals(prefix) || (Integer.parseInt(str.substring(prefix.length())) > 0)) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Derives a name from the URI's last path segment by stripping an extension and a leading dot,
	 * then converting the rest with JavaUtil.toJavaIdentifier; a URI with no last segment gives
	 * null.
	 */
	private static String computeName(URI pluginURI) {
		String name = DTRTUtil.getPathLastSegment(pluginURI, true);
		if (name != null) {
			// Only a dot after the first character marks an extension, so "camera.zip" becomes
			// "camera" while ".camera" keeps its dot at this step.
			int i = name.lastIndexOf('.');
			if (i > 0) {
				name = name.substring(0, i);
			}
			// A leading dot is dropped, so ".camera" gives "camera", and a lone "." becomes null
			// before conversion.
			if (name.charAt(0) == '.') {
				name = (name.length() == 1) ? null : name.substring(1);
			}
			return JavaUtil.toJavaIdentifier(name);
		}
		return null;
	}

	/**
	 * True when some other ExternalCordovaPlugin in the context already has newName as its id.
	 * objectToSkip is excluded by identity so an object being renamed is not counted against
	 * itself. Other external plugin kinds are ignored, and a null or empty newName gives false.
	 */
	static boolean isNotUnique(IMobileObjectContext context, String newName, ExternalCordovaPlugin objectToSkip) {
		if (!DTRTUtil.isEmpty(newName)) {
			Collection<? extends IMobileExternalPlugin> c = context.getMobileExternalPlugins();
			for (IMobileExternalPlugin object : c) {
				if (object == objectToSkip) {
					continue;
				} else if (object instanceof ExternalCordovaPlugin) {
					Object name = ExternalCordovaPlugin.PROPERTY_ID.getValue(context, object);
					if (newName.equals(name)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Only MobileApplication instances can supply the plugins element, and create is passed on
	 * unchanged; any other implementation or null gives null.
	 */
	static ICordovaPlugins getCordovaPluginsObject(IMobileApplication mobileApplication, boolean create) {
		if (mobileApplication instanceof MobileApplication) {
			return ((MobileApplication)mobileApplication).getCordovaPluginsObject(create);
		}
		return null;
	}

	/**
	 * Walks from manager to assembly element to assembly, returning null as soon as either link is
	 * missing.
	 */
	static IMobileAssembly getMobileAssembly(IDTRTManager dtrtManager) {
		if (dtrtManager != null) {
			MobileAssemblyElement element = dtrtManager.getMobileAssemblyElement();
			if (element != null) {
				return element.getMobileAssembly();
			}
		}
		return null;
	}
	
	static void adjustCordovaPluginReferences(IDTRTManager manager, Collection<? extends ExternalCordovaPlugin> objects) {
		if (objects != null && !objects.isEmpty()) {
			// references are left unchanged
		}
	}
		
	/**
	 * Regular Cordova plugins report their own per-platform flags; core plugins always count as
	 * supporting all three platforms. Any other or null plugin gives an empty set, and the result
	 * is unmodifiable.
	 */
	public static Set<Platform> getSupportedPlatforms(IPlugin plugin) {
		Set<Platform> s = new HashSet<Platform>(2);
		if (plugin instanceof ICordovaPlugin) {
			if (((ICordovaPlugin)plugin).isSupportsAndroid()) {
				s.add(Platform.ANDROID);
			}
			if (((ICordovaPlugin)plugin).isSupportsIOS()) {
				s.add(Platform.IOS);
			}
			if (((ICordovaPlugin)plugin).isSupportsWindows()) {
				s.add(Platform.WINDOWS);
			}
		} else if (plugin instanceof ICoreCordovaPlugin) {
			s.add(Platform.ANDROID);
			s.add(Platform.IOS);
			s.add(Platform.WINDOWS);
		}
		return Collections.unmodifiableSet(s);
	}

	/**
	 * Reads the enabled flags from either a regular or a core reference; other reference kinds
	 * give an empty unmodifiable set. pluginReferenceValue must not be null, since it is
	 * dereferenced at once.
	 */
	public static Set<Platform> getEnabledPlatforms(MobilePluginReferenceValue pluginReferenceValue) {
		Set<Platform> s = new HashSet<Platform>(2);
		if (pluginReferenceValue.getPluginReference() instanceof ICordovaPluginReference) {
			if (((ICordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledAndroid()) {
				s.add(Platform.ANDROID);
			}
			if (((ICordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledIOS()) {
				s.add(Platform.IOS);
			}
			if (((ICordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledWindows()) {
				s.add(Platform.WINDOWS);
			}
		}  else if (pluginReferenceValue.getPluginReference() instanceof ICoreCordovaPluginReference) {
			if (((ICoreCordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledAndroid()) {
				s.add(Platform.ANDROID);
			}
			if (((ICoreCordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledIOS()) {
				s.add(Platform.IOS);
			}
			if (((ICoreCordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledWindows()) {
				s.add(Platform.WINDOWS);
			}
		}
		return Collections.unmodifiableSet(s); 
	}

	/**
	 * Merges regular and core Cordova references into one unmodifiable set. Any null argument, or
	 * no references at all, gives an empty set. Reference values that compare equal collapse to a
	 * single entry; the others keep the order of the references in the file.
	 */
	public static Collection<? extends MobilePluginReferenceValue> getPluginReferenceValues(IMobileObjectContext context, MobileObjectPluginReferences object, IPluginReferences pluginReferences) {
		if (pluginReferences != null && context != null && object != null) {
			ICordovaPluginReferences cordovaReferences = pluginReferences.getCordovaPluginReferences();
			ICoreCordovaPluginReferences coreCordovaPluginReferences = pluginReferences.getCoreCordovaPluginReferences();
			
			// Sizes are taken up front so that two empty lists return the shared empty set, and so
			// the LinkedHashSet is allocated at full size.
			int size = (cordovaReferences != null) ? cordovaReferences.getPluginReference().size() : 0;
			int size1 = (coreCordovaPluginReferences != null) ? coreCordovaPluginReferences.getPluginReference().size() : 0;
			if ((size + size1) > 0) {
				Set<MobilePluginReferenceValue> list = new LinkedHashSet<MobilePluginReferenceValue>(size + size1);
				// Regular references are added before core ones, so iteration lists all regular
				// entries first.
				if (size > 0) {
					List<ICordovaPluginReference> cordovaPluginReferences = cordovaReferences.getPluginReference();
					Iterator<ICordovaPluginReference> it = cordovaPluginReferences.iterator();
					while (it.hasNext()) {
						ICordovaPluginReference pluginRef = it.next();
						// Each reference is resolved to its plugin against the root object
						// decorated by object, which must be a MobileRootObject or the cast fails.
						MobilePlugin<? extends IPlugin> plugin = (MobilePlugin<? extends IPlugin>)MobilePluginUtil.getMobilePlugin(context, (MobileRootObject)object.getDecoratedObject(), pluginRef);
						MobilePluginReferenceValue pluginRefVal = new MobilePluginReferenceValue(object, pluginRef, MobilePluginValue.getMobilePluginValue(plugin));
						list.add(pluginRefVal);
					}
				}
				if (size1 > 0) {
					List<ICoreCordovaPluginReference> cordovaPluginReferences = coreCordovaPluginReferences.getPluginReference();
					Iterator<ICoreCordovaPluginReference> it = cordovaPluginReferences.iterator();
					while (it.hasNext()) {
						ICoreCordovaPluginReference pluginRef = it.next();
						MobilePlugin<? extends IPlugin> plugin = (MobilePlugin<? extends IPlugin>)MobilePluginUtil.getMobilePlugin(context, (MobileRootObject)object.getDecoratedObject(), pluginRef);
						MobilePluginReferenceValue pluginRefVal = new MobilePluginReferenceValue(object, pluginRef, MobilePluginValue.getMobilePluginValue(plugin));
						list.add(pluginRefVal);
					}
				}
	        	return Collections.unmodifiableSet(list);
			} else {
	        	return Collections.emptySet();
			}
		} else {
			return Collections.emptySet();
		}
	}
	
	/**
	 * Builds a command that sets one platform's enabled flag on the reference to enabled. The EMF
	 * feature is picked by platform and reference kind; for example, IOS on a core reference
	 * selects CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS. An unmatched platform or reference kind
	 * gives null.
	 */
	public static ICommand createSetPlatformCommand(IMobileObjectContext context, MobilePluginReferenceValue pluginReferenceValue, Platform platform, boolean enabled) {
		EStructuralFeature feature = null;
		// The label is formatted from the platform and the plugin's label before the feature is
		// known, so it is built even when null is returned.
		String label = NLS.bind(MobileMessages.setPlatform, platform, DTRTUtil.getLabel(pluginReferenceValue.getMobilePluginValue()));
		if (platform == Platform.ANDROID) {
			if (pluginReferenceValue.getPluginReference() instanceof ICordovaPluginReference) {
				feature = IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID;
			} else if (pluginReferenceValue.getPluginReference() instanceof ICoreCordovaPluginReference) {
				feature = IOEPEMafCommonPackage.Literals.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID;
			}
		} else if (platform == Platform.IOS) {
			if (pluginReferenceValue.getPluginReference() instanceof ICordovaPluginReference) {
				feature = IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS;
			} else if (pluginReferenceValue.getPluginReference() instanceof ICoreCordovaPluginReference) {
				feature = IOEPEMafCommonPackage.Literals.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS;
			}
		} else if (platform == Platform.WINDOWS) {
			if (pluginReferenceValue.getPluginReference() instanceof ICordovaPluginReference) {
				feature = IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS;
			} else if (pluginReferenceValue.getPluginReference() instanceof ICoreCordovaPluginReference) {
				feature = IOEPEMafCommonPackage.Literals.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS;
			}
		}
		if (feature != null) {
			// The set targets the reference object itself, not the plugin;
			// EMFCommandRunnable.createCommand wraps it for the given context.
			EMFSetCommandRunnable command = new EMFSetCommandRunnable().setObject(pluginReferenceValue.getPluginReference()).setStructuralFeature(feature).setValue(enabled);
			command.setLabel(label);
			return EMFCommandRunnable.createCommand(context, command);
		}
		return null;
	}

	/**
	 * Returns the project holding the resource that the plugin URI maps to. It gives null when the
	 * object is not an external plugin or when the URI maps to no resource.
	 */
	public static IProject getMobilePluginContainer(IMobileObject externalPlugin) {
		if (externalPlugin instanceof IMobileExternalPlugin) {
			IMobileExternalPlugin plugin = (IMobileExternalPlugin)externalPlugin;
			URI pluginUri = plugin.getPluginURI();
			IResource pluginUriResource = DTRTUtil.toResource(pluginUri);
			if (pluginUriResource != null) {
				return pluginUriResource.getProject();
			}
		}
		return null;
	}
}
