/*
 * Gives a version-specific entry point for Cordova plugin metadata in mobile applications and
 * features. getInstance resolves a resource's runtime version and returns one shared helper per
 * version. That helper's metadata provider, loaded once in the constructor, serves plugin lookup,
 * feature-archive plugin loading and validation of the serialized application document.
 * PluginInformation presents plugin data from either the provider or the application model through
 * one set of getters. The reference methods read the plugin-reference containers inside
 * application or feature metadata, and create them when asked, or build detached ones from a
 * feature archive's equivalent plugins.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.beans.IntrospectionException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.maf.CordovaPluginMetadataProviderExtMgr;
import oracle.eclipse.tools.adf.dtrt.maf.CoreCordovaPluginRegistryExtMgr;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPluginInstance;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPluginMetadataProvider;
import oracle.eclipse.tools.adf.dtrt.maf.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.maf.ICoreCordovaPluginRegistry;
import oracle.eclipse.tools.adf.dtrt.maf.ValidationMarker;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.RuntimeDescription;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileRootObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.IMobileArchivedPluginDescription;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.osgi.framework.Version;
import org.w3c.dom.Document;

public class PluginHelper {

  /**
   * Wraps plugin data from one of two sources: a provider-loaded ICordovaPlugin or an IPlugin from
   * the application model. Each constructor sets only one of the two fields, and every getter
   * reads pluginInfo first and falls back to originalPlugin.
   */
  public static class PluginInformation {
    
    public PluginInformation(IPlugin originalPlugin) {
      assert originalPlugin != null;
      this.originalPlugin = originalPlugin;
    }
    
    /**
     * Private, so within this class provider-backed instances are created only by getPluginInfo.
     */
    private PluginInformation(ICordovaPlugin pluginInfo) {
      assert pluginInfo != null;
      this.pluginInfo = pluginInfo;
    }

    public String getPluginId() {
      return pluginInfo != null ? pluginInfo.getPluginId() : originalPlugin.getPluginId();
    }

    public String getName() {
      return pluginInfo != null ? pluginInfo.getName() : originalPlugin.getName();
    }

    public String getVersion() {
      return pluginInfo != null ? pluginInfo.getVersion() : originalPlugin.getVersion();
    }

    public String getDescription() {
      return pluginInfo != null ? pluginInfo.getDescription() : originalPlugin.getDescription();
    }

    /**
     * Provider-backed plugins answer through supportsPlatform; model-backed ones go through the
     * protected helpers below, which a subclass may override.
     */
    public boolean supportsAndroid() {
      return pluginInfo != null ? pluginInfo.supportsPlatform(ICordovaPlugin.Platform.ANDROID) : getSupportsAndroid(originalPlugin);
    }

    public boolean supportsIOS() {
      return pluginInfo != null ? pluginInfo.supportsPlatform(ICordovaPlugin.Platform.IOS) : getSupportsIOS(originalPlugin);
    }

    public boolean supportsWindows() {
      return pluginInfo != null ? pluginInfo.supportsPlatform(ICordovaPlugin.Platform.WINDOWS) : getSupportsWindows(originalPlugin);
    }
    
    /**
     * Core Cordova plugins count as supporting every platform, application Cordova plugins report
     * their own flag, and any other IPlugin kind yields false. The iOS and Windows helpers follow
     * the same three-way rule.
     */
    protected boolean getSupportsAndroid(IPlugin originalPlugin) {
      return originalPlugin instanceof ICoreCordovaPlugin ? true : 
          originalPlugin instanceof oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin ?
              ((oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin) originalPlugin).isSupportsAndroid() : false;
    }

    protected boolean getSupportsIOS(IPlugin originalPlugin) {
      return originalPlugin instanceof ICoreCordovaPlugin ? true : 
          originalPlugin instanceof oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin ?
              ((oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin) originalPlugin).isSupportsIOS() : false;
    }

    protected boolean getSupportsWindows(IPlugin originalPlugin) {
      return originalPlugin instanceof ICoreCordovaPlugin ? true : 
          originalPlugin instanceof oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin ?
              ((oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin) originalPlugin).isSupportsWindows() : false;
    }

    public Map<IObjectProperty, IStatus> compare(PluginInformation otherPluginInfo) {
      return Collections.emptyMap();
    }

    /**
     * Null when built from an IPlugin, in which case originalPlugin is the source for every
     * getter.
     */
    private ICordovaPlugin pluginInfo;
    private IPlugin originalPlugin;

  }

  /**
   * Resolves the resource's runtime version, falling back to DEFAULT_VERSION when the description
   * has none, and returns the cached helper for that version, creating it on first request. It is
   * synchronized because the static cache is a plain HashMap. Example: two resources on the same
   * runtime version receive the same helper, while a resource with no version shares the
   * default-version helper.
   */
  public static synchronized PluginHelper getInstance(IResource resource) {
    RuntimeDescription runtimeDescription = RuntimeDescription.computeDescription(resource);
    IVersion version = runtimeDescription.getVersion();
    if (version == null) {
      version = DEFAULT_VERSION;
    }
    PluginHelper pluginHelper = cache.get(version);
    if (pluginHelper == null) {
      pluginHelper = new PluginHelper(version);  
      cache.put(version, pluginHelper);
    }
    return pluginHelper;
  }

  /**
   * Converts the version string to an OSGi Version, then loads the metadata provider once; every
   * later lookup, validation and archive load on this helper reuses it.
   */
  private PluginHelper(IVersion version) {
    this.version = new Version(version.getVersionString());
    provider = CordovaPluginMetadataProviderExtMgr.load(this.version);
  }

  /**
   * Loads the core plugin registry anew on each call. A missing registry or any exception gives an
   * empty list, and the exception is logged rather than thrown.
   */
  public List<? extends ICoreCordovaPlugin> getCoreCordovaPlugins() {
    try {
      ICoreCordovaPluginRegistry registry = CoreCordovaPluginRegistryExtMgr.load(this.version);
      return registry != null ? registry.getPlugins() : Collections.<ICoreCordovaPlugin>emptyList();
    } catch (Exception ex) {
      DTRTvBundle.log(ex);
    }
    return Collections.<ICoreCordovaPlugin>emptyList();
  }

  /**
   * Returns null when the provider finds no metadata at the URI; provider exceptions reach the
   * caller.
   */
  public PluginInformation getPluginInfo(URI uri) throws Exception {
    ICordovaPlugin pluginInfo = provider.loadMetadata(uri, version);
    return pluginInfo != null ? new PluginInformation(pluginInfo) : null;
  }

  /**
   * Works only for live application contexts. The application document is serialized to bytes and
   * handed to the provider as a stream. Each marker is keyed by its location id, or by the
   * unknown-plugin message when it has no location. Markers sharing a key overwrite each other, so
   * two markers on plugin x keep only the second status. A disposed or non-application context, an
   * absent document, no markers, or a logged exception each yield an empty map.
   */
  public Map<String,IStatus> validatePluginReferenences(IMobileObjectContext objectContext) {
    if (DTRTUtil.isNotDisposed(objectContext) && objectContext instanceof IMobileApplicationContext) {
      IDTRTManager manager = DTRTvContextUtil.getManager(objectContext);
      MobileApplicationMetadataElement metadata = manager.getMobileApplicationMetadataElement(false);
      Document document = metadata != null ? metadata.getDocument() : null;
      if (document != null) {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream();) {
          Source source = new DOMSource(document);
          Result result = new StreamResult(baos);
          // A transformer made without a stylesheet copies the DOM as-is into the byte stream.
          Transformer transformer = TransformerFactory.newInstance().newTransformer();
          transformer.transform(source, result);
          try {
            try (InputStream applicationInputStream = new ByteArrayInputStream(baos.toByteArray());) {
              List<ValidationMarker> validationMarkerList = provider.validate(applicationInputStream, this.version);
              if (validationMarkerList != null && !validationMarkerList.isEmpty()) {
                Map<String,IStatus> idToStatusMap = new HashMap<>(validationMarkerList.size());
                for (ValidationMarker validationMarker : validationMarkerList) {
                  String key = validationMarker.getLocation() != null ? validationMarker.getLocation().getId() : MobileMessages.unknownPlugin;
                  idToStatusMap.put(key, validationMarker.getErrorStatus());
                }
                return idToStatusMap;
              }
            }
          } catch (IOException | IntrospectionException e) {
            DTRTvBundle.log(e);
          }
        } catch (IOException | TransformerException | TransformerFactoryConfigurationError e) {
          DTRTvBundle.log(e);
        }
      }
    }
    return Collections.<String,IStatus>emptyMap();
  }

  /**
   * Reads the archive's META-INF/jar-maf-plugins.xml and lets the provider parse it;
   * try-with-resources closes the stream even when parsing throws. A null container or a missing
   * member gives an empty list, while read and parse errors propagate.
   */
  public List<? extends ICordovaPluginInstance> getFARMafPlugins(IContainer featureArchiveContainer) throws Exception {
    if (featureArchiveContainer != null) {
      IFile archiveMetadata = (IFile) featureArchiveContainer.findMember("/META-INF/jar-maf-plugins.xml");
      if (archiveMetadata != null) {
        try (InputStream inputStream = archiveMetadata.getContents();) {
          return provider.loadMafPluginMetadata(inputStream, this.version);
        }
      }
    }
    return Collections.<ICordovaPluginInstance>emptyList();
  }
    
  /**
   * Only application-model Cordova plugins carry a local source; any other IPlugin, null included,
   * gives null.
   */
  public String getSourceURIString(IPlugin plugin) {
    if (plugin instanceof oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin) {
        return getSourceURIString((oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin) plugin);
    }
    return null;
  }

    /**
     * Null when the plugin has no local source, otherwise that source's URI string.
     */
    private String getSourceURIString(oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin cordovaPlugin) {
      return cordovaPlugin.getLocalSource() != null ? cordovaPlugin.getLocalSource().getUri() : null;
    }

    public String getCachedSourceURIString(oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin cordovaPlugin) {
      return cordovaPlugin.getLocalSource() != null ? cordovaPlugin.getLocalSource().getUri() : null;
    }

    /**
     * Chooses among three sources. An archived feature gets references built from its archive's
     * equivalent plugins, detached from any metadata. Otherwise the application or feature
     * metadata of the root object is used, and when create is true, missing pieces along the path
     * are created and attached. With create false nothing is added, and null marks the first
     * missing link.
     */
    public IPluginReferences getPluginReferences(IMobileObjectContext context, MobileRootObject<?> rootObject, boolean create) {
      IPluginReferences pluginReferences = null;
      if (MobileFeature.isArchivedFeatureObject(rootObject)) {
        MobileFeature feature = (MobileFeature) rootObject;
        // Matches the feature by identity across all archives. The inner break leaves only the
        // archive's feature loop; the outer check stops the search once references exist. If the
        // matching archive has no equivalent plugins, the result stays null and the remaining
        // archives are still scanned.
        for (IMobileFeatureArchive featureArchive : context.getMobileFeatureArchives()) {
          for (IMobileFeature mobileFeature : ((MobileFeatureArchive) featureArchive).getMobileFeatures()) {
            if (mobileFeature == feature) {
              pluginReferences = getFeatureArchivePluginReferences(featureArchive, feature);
              break;
            }
          }
          if (pluginReferences != null) {
            break;
          }
        }
      } else if (rootObject.getMetadata(create) != null) {
        if (rootObject instanceof MobileApplication) {
          MobileApplicationMetadataElement mobileApplicationMetadataElement = ((MobileApplication)rootObject).getMetadata(create);
          if (mobileApplicationMetadataElement != null){
            IApplication app = mobileApplicationMetadataElement.getApplication();
            if (app == null && create) {
              String runtimeVersion = ((DTRTManagerImpl)rootObject.getManager()).getRuntimeVersion();
              mobileApplicationMetadataElement.createMobileApplicationMetadataObject(runtimeVersion);
              app = IOEPEMafApplicationFactory.eINSTANCE.createApplication();
            }
            if (app != null) {
              pluginReferences = app.getPluginReferences();
              if (pluginReferences == null && create) {
                pluginReferences = IOEPEMafCommonFactory.eINSTANCE.createPluginReferences();
                mobileApplicationMetadataElement.getApplication().setPluginReferences(pluginReferences);
              }
            }
          }
        } else if (rootObject instanceof MobileFeature) {
          MobileFeaturesMetadataElement mobileFeaturesMetadataElement = (MobileFeaturesMetadataElement) rootObject.getMetadata(create);
          if (mobileFeaturesMetadataElement != null) {
            IFeatures featuresObject = mobileFeaturesMetadataElement.getFeatures();
            if (featuresObject == null && create) {
              featuresObject = mobileFeaturesMetadataElement.createMobileFeaturesMetadataObject();
            }
            if (featuresObject != null) {
              IFeature feature = null;
              // The feature entry is found by comparing the root feature's id with each entry's
              // feature reference, and the first match wins.
              for (IFeature existingFeature : featuresObject.getFeature()) {
                if (((MobileFeature) rootObject).getId().equals(existingFeature.getFeatureReference())) {
                  feature = existingFeature;
                  break;
                }
              }
              // With create, a new entry referencing the feature id is appended, so a later call
              // finds it through the loop above.
              if (feature == null && create) {
                feature = IOEPEMafFeaturesFactory.eINSTANCE.createFeature();
                featuresObject.getFeature().add(feature);
                feature.setFeatureReference(((MobileFeature) rootObject).getId());
              }
              if (feature != null) {
                pluginReferences = feature.getPluginReferences();
                if (pluginReferences == null && create) {
                  pluginReferences = IOEPEMafCommonFactory.eINSTANCE.createPluginReferences();
                  feature.setPluginReferences(pluginReferences);
                }
              }
            }
          }
        }
      }
      return pluginReferences;
    }

    /**
     * Builds a fresh references object on each call. Core plugins are referenced by their own id,
     * other plugins by the id of their equivalent plugin, and plugins that are neither are
     * skipped. Each container is created only when its first entry arrives, so an archive with
     * only core plugins has no Cordova container. A null or empty list gives null, and a non-empty
     * list whose items are all skipped gives an empty references object.
     */
    public IPluginReferences getFeatureArchivePluginReferences(IMobileFeatureArchive archive, MobileFeature feature) {
      IPluginReferences pluginReferences = null;
      List<IMobileArchivedPluginDescription> equivalentPlugins = ((MobileFeatureArchive) archive).getEquivalentPlugins();
      if (equivalentPlugins != null && !equivalentPlugins.isEmpty()) {
        pluginReferences = IOEPEMafCommonFactory.eINSTANCE.createPluginReferences();
        for (IMobileArchivedPluginDescription equivalentPlugin : equivalentPlugins) {
          if (equivalentPlugin.isCoreCordovaPlugin()) {
            ICoreCordovaPluginReference pluginReference = IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReference();
            pluginReference.setId(equivalentPlugin.getId());
            pluginReference.setEnabledAndroid(equivalentPlugin.isAndroidSupported());
            pluginReference.setEnabledIOS(equivalentPlugin.isIOSSupported());
            if (pluginReferences.getCoreCordovaPluginReferences() == null) {
              pluginReferences.setCoreCordovaPluginReferences(IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReferences());
            }
            pluginReferences.getCoreCordovaPluginReferences().getPluginReference().add(pluginReference);
          } else if (equivalentPlugin.hasEquivalentPlugin()) {
            ICordovaPluginReference pluginReference = IOEPEMafCommonFactory.eINSTANCE.createCordovaPluginReference();
            pluginReference.setId(equivalentPlugin.getEquivalentPlugin().getId());
            pluginReference.setEnabledAndroid(equivalentPlugin.isAndroidSupported());
            pluginReference.setEnabledIOS(equivalentPlugin.isIOSSupported());
            if (pluginReferences.getCordovaPluginReferences() == null) {
              pluginReferences.setCordovaPluginReferences(IOEPEMafCommonFactory.eINSTANCE.createCordovaPluginReferences());
            }
            pluginReferences.getCordovaPluginReferences().getPluginReference().add(pluginReference);
          }
        }
      }
      return pluginReferences;
    }

    /**
     * Adds a core reference, enabled on Android, iOS and Windows and identified by its synthetic
     * id, for each registry plugin marked enabled by default. Null arguments or a missing registry
     * leave the application untouched. So does a registry with no default plugins, because
     * containers are only created when the first reference is added.
     */
    public void createDefaultCorePluginReferences(IApplication application, String dtrtMetaVersion) {
      if (application == null || dtrtMetaVersion == null) {
        return;
      }
      // Uses the version passed in, not this helper's version. A runtime may contribute no registry.
      ICoreCordovaPluginRegistry registry = CoreCordovaPluginRegistryExtMgr.load(new Version(dtrtMetaVersion));
      if (registry == null) {
        return;
      }
      for (ICoreCordovaPlugin plugin : registry.getPlugins()) {
        if (plugin.getEnabledByDefault()) {
          ICoreCordovaPluginReference pluginReference = IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReference();
          // The reference is attached before its fields are set; the helper creates the references
          // chain on first use.
          this.getCoreCordovaPluginReferences(application).getPluginReference().add(pluginReference);
          pluginReference.setId(plugin.getSyntheticId());
          pluginReference.setEnabledAndroid(true);
          pluginReference.setEnabledIOS(true);
          pluginReference.setEnabledWindows(true);
        }
      }
    }

    /**
     * Returns the application's core references container, creating and attaching the
     * plugin-references object and the core container when either is absent, so callers can append
     * directly.
     */
    private ICoreCordovaPluginReferences getCoreCordovaPluginReferences(IApplication application) {
      IPluginReferences pluginReferences = application.getPluginReferences();
      if (pluginReferences == null) {
        pluginReferences = IOEPEMafCommonFactory.eINSTANCE.createPluginReferences();
        application.setPluginReferences(pluginReferences);
      }
      ICoreCordovaPluginReferences coreCordovaPluginReferences = pluginReferences.getCoreCordovaPluginReferences();
      if (coreCordovaPluginReferences == null) {
        coreCordovaPluginReferences = IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReferences();
        pluginReferences.setCoreCordovaPluginReferences(coreCordovaPluginReferences);
      }
      return coreCordovaPluginReferences;
    }

    /**
     * One helper per runtime version, kept for the life of the class and guarded by the
     * synchronized getInstance.
     */
    private static final Map<IVersion,PluginHelper> cache = new HashMap<>();
    /**
     * Version used when a resource's runtime description reports none.
     */
    private static final IVersion DEFAULT_VERSION = RuntimeDescription.toVersion("2.1.0");

    /**
     * OSGi form of the runtime version, passed to every provider and registry call on this helper.
     */
    private Version version;
    private ICordovaPluginMetadataProvider provider;
}
