package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesFactory;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * MAF Metdata Xproperties utils.
 */
public class MAFMetadataUtil {

  /**
   * Get Feature for ExternalFeature.
   * @param features
   * @param feature
   * @return the feature
   */
  public static IFeature getFeature(IFeatures features, IFeature feature){
    // A null features container, a null feature or a feature without a reference all give null
    // rather than a failed lookup.
    if (features == null || feature==null || feature.getFeatureReference() == null){
      return null;
    }
    for (IFeature f : features.getFeature()) {
      // Matching is by feature reference only, so the first feature with an equal reference wins
      // even when several share it.
      if (feature.getFeatureReference().equals(f.getFeatureReference())) {
        return f;
      }
    }
    return null;
  }

  /**
   * Get or Create a Feature for a Feature reference.
   * @param features
   * @param featureId
   * @return the feature
   */
  public static IFeature getOrCreateFeature(IFeatures features, String featureId){
    // An empty or null id is refused with null, so no feature is ever created with an empty
    // reference.
    if (features == null || DTRTUtil.isEmpty(featureId)){
      return null;
    }
    for (IFeature f : features.getFeature()) {
      if (featureId.equals(f.getFeatureReference())) {
        return f;
      }
    }
    // No feature with this reference exists yet, so a new one is appended at the end of the list.
    IFeature f = IOEPEMafFeaturesFactory.eINSTANCE.createFeature();
    // The feature is attached to the container before its reference is set, so listeners on the
    // container see a feature whose reference is still unset.
    features.getFeature().add(f);
    f.setFeatureReference(featureId);
    return f;
  }

  /**
   * Gets the list of Cordova plugins for application oxp.
   * @param application the application
   * @return list of ExternalCordovaPlugin instances
   */
  public static List<? extends ICordovaPlugin> getCordovaPlugins(IApplication application) {
    IPlugins plugins = getPlugins(application);
    // A missing application or plugins element yields an empty list, never null.
    return (plugins != null) ? getCordovaPlugins(plugins) : Collections.<ICordovaPlugin>emptyList();
  }

  /**
   * Get Cordova plugins from list of approved plugins.
   * @param plugins
   * @return list of Cordova plugins
   */
  private static List<? extends ICordovaPlugin> getCordovaPlugins(IPlugins plugins) {
    // The returned list is the live model list when present, so changes to it change the model;
    // the empty fallback cannot be modified.
    return (plugins.getCordovaPlugins() != null) ? plugins.getCordovaPlugins().getCordovaPlugin() : Collections.<ICordovaPlugin> emptyList();
  }

  /**
   * Gets the list of Cordova Core plugin references for application oxp.
   * @param application the application
   * @return list of ICoreCordovaPluginReferences instances
   */
  public static List<? extends ICoreCordovaPluginReference> getCoreCordovaPluginReferences(IApplication application) {
    IPluginReferences pluginreferences = getPluginReferences(application);
    // The references element is looked up a second time here; both lookups read the same
    // application, so the check matches the value held in pluginreferences.
    return (getPluginReferences(application) != null) ? getCoreCordovaPluginReferences(pluginreferences) : Collections.<ICoreCordovaPluginReference>emptyList();
  }

  /**
   * Get Core Cordova plugin references from list of approved plugins.
   * @param pluginreferences
   * @return list of Cordova Core plugin references
   */
  private static List<? extends ICoreCordovaPluginReference> getCoreCordovaPluginReferences(IPluginReferences pluginreferences) {
    // The returned list is the live model list when present; the empty fallback cannot be
    // modified.
    return (pluginreferences.getCoreCordovaPluginReferences() != null) ? pluginreferences.getCoreCordovaPluginReferences().getPluginReference() : Collections.<ICoreCordovaPluginReference> emptyList();
  }
  
  /**
   * Gets the list of Cordova plugin references for application oxp.
   * @param application the application
   * @return list of ExternalCordovaPluginReferences instances
   */
  public static List<? extends ICordovaPluginReference> getCordovaPluginReferences(IApplication application) {
    IPluginReferences pluginreferences = getPluginReferences(application);
    return (getPluginReferences(application) != null) ? getCordovaPluginReferences(pluginreferences) : Collections.<ICordovaPluginReference>emptyList();
  }
  
  /**
   * Gets the cordova plugin reference in a feature matching by id.
   * @param feature
   * @param cordovaPluginRef
   * @return the matching Cordova plugin reference
   */
  public static ICordovaPluginReference getCordovaPluginReference(IFeature feature, ICordovaPluginReference cordovaPluginRef) {
    // Without an id there is nothing to match, so null is returned.
    if (feature==null || cordovaPluginRef == null || cordovaPluginRef.getId() == null){
      return null;
    }
    for (ICordovaPluginReference pluginRef : getCordovaPluginReferences(feature)) {
      // Matching is by id only, so the first reference with an equal id is returned.
      if (cordovaPluginRef.getId().equals(pluginRef.getId())) {
        return pluginRef;
      }
    }
    return null;
  }

  /**
   * Gets the cordova core plugin reference in a feature matching by id.
   * @param feature
   * @param cordovaPluginRef
   * @return the matching Core Cordova plugin reference
   */
  public static ICoreCordovaPluginReference getCoreCordovaPluginReference(IFeature feature, ICoreCordovaPluginReference cordovaPluginRef) {
    if (feature==null || cordovaPluginRef == null || cordovaPluginRef.getId() == null){
      return null;
    }
    for (ICoreCordovaPluginReference pluginRef : getCoreCordovaPluginReferences(feature)) {
      if (cordovaPluginRef.getId().equals(pluginRef.getId())) {
        return pluginRef;
      }
    }
    return null;
  }

  /**
   * Get Cordova plugin references from list of approved plugins.
   * @param pluginreferences
   * @return list of Cordova plugin references
   */
  private static List<? extends ICordovaPluginReference> getCordovaPluginReferences(IPluginReferences pluginreferences) {
    // The returned list is the live model list when present; the empty fallback cannot be
    // modified.
    return (pluginreferences.getCordovaPluginReferences() != null) ? pluginreferences.getCordovaPluginReferences().getPluginReference() : Collections.<ICordovaPluginReference> emptyList();
  }

  /**
   * Get Cordova plugin references from list of approved plugins for a feature.
   * @param feature
   * @return list of Cordova plugin ref
   */
  public static List<? extends ICordovaPluginReference> getCordovaPluginReferences(IFeature feature) {
    IPluginReferences pluginreferences = getPluginReferences(feature);
    // The references element is looked up a second time here; both lookups read the same feature,
    // so the check matches the value held in pluginreferences.
    return (getPluginReferences(feature) != null) ? getFeatureCordovaPluginReferences(pluginreferences) : Collections.<ICordovaPluginReference>emptyList();
  }
  
  
  /**
   * Get Cordova plugin references from list of approved plugins.
   * @param pluginreferences
   * @return list of Cordova plugin references
   */
  private static List<? extends ICordovaPluginReference> getFeatureCordovaPluginReferences(IPluginReferences pluginreferences) {
    return (pluginreferences.getCordovaPluginReferences() != null) ? pluginreferences.getCordovaPluginReferences().getPluginReference() : Collections.<ICordovaPluginReference> emptyList();
  }

  /**
   * Get Cordova Core plugin references from list of approved plugins for a feature.
   * @param feature
   * @return list of Cordova Core plugin references
   */
  public static List<? extends ICoreCordovaPluginReference> getCoreCordovaPluginReferences(IFeature feature) {
    IPluginReferences pluginreferences = getPluginReferences(feature);
    return (getPluginReferences(feature) != null) ? getFeatureCoreCordovaPluginReferences(pluginreferences) : Collections.<ICoreCordovaPluginReference>emptyList();
  }
  
  
  /**
   * Get Cordova Core plugin references from list of approved plugins.
   * @param pluginreferences
   * @return list of Cordova Core plugin references
   */
  private static List<? extends ICoreCordovaPluginReference> getFeatureCoreCordovaPluginReferences(IPluginReferences pluginreferences) {
    return (pluginreferences.getCoreCordovaPluginReferences() != null) ? pluginreferences.getCoreCordovaPluginReferences().getPluginReference() : Collections.<ICoreCordovaPluginReference> emptyList();
  }

  /**
   * Gets the plugins in application oxp.
   * @param application
   * @return plugins
   */
  private static IPlugins getPlugins(IApplication application) {
    return (application != null) ? application.getPlugins() : null;
  }

  /**
   * Gets the Plugins references in application oxp.
   * @param application
   * @return Plugins references
   */
  private static IPluginReferences getPluginReferences(IApplication application) {
    return (application != null) ? application.getPluginReferences() : null;
  }

  /**
   * Gets the Plugins references in a feature.
   * @param feature
   * @return PluginReferences
   */
  private static IPluginReferences getPluginReferences(IFeature feature) {
    return (feature != null) ? feature.getPluginReferences() : null;
  }

  /**
   * Gets the cordova plugin in application matching by id.
   * @param application
   * @param plugin
   * @return cordova plugins
   */
  public static ICordovaPlugin getCordovaPluginById(IApplication application, ICordovaPlugin plugin) {
    // Without an id there is nothing to match, so null is returned.
    if (application==null || plugin == null || plugin.getId() == null){
      return null;
    }
    for (ICordovaPlugin p : getCordovaPlugins(application)) {
      // Matching is by id only, so the first plugin with an equal id is returned.
      if (plugin.getId().equals(p.getId())) {
        return p;
      }
    }
    return null;
  }

  /**
   * Clones a cordova plugin in the at a given index to
   *the oxp plugins element.
   * @param application
   * @param externalPlugin
   * @param index
   */
  public static void cloneCordovaPlugin(IApplication application, ICordovaPlugin externalPlugin, int index) {
    // The plugins and cordova plugins elements are created on demand, so the caller need not build
    // them first. Unlike the other clone methods, this one checks neither null arguments nor a
    // negative index.
    ICordovaPlugins cp = createParentObjectIfNecessary(application, ICordovaPlugins.class);
    // A copy is added so the external plugin stays in its own model; an index past the list size
    // makes the add fail.
    cp.getCordovaPlugin().add(index, EcoreUtil.copy(externalPlugin));
  }

  /**
   * Gets the cordova plugin reference in application matching by id.
   * @param application
   * @param cordovaPluginRef
   * @return cordova plugins
   */
  public static ICordovaPluginReference getCordovaPluginReference(IApplication application, ICordovaPluginReference cordovaPluginRef) {
    if (application==null || cordovaPluginRef == null || cordovaPluginRef.getId() == null){
      return null;
    }
    for (ICordovaPluginReference pluginRef : getCordovaPluginReferences(application)) {
      if (cordovaPluginRef.getId().equals(pluginRef.getId())) {
        return pluginRef;
      }
    }
    return null;
  }

  /**
   * Clones a cordova plugin reference in the at a given index to
   *the oxp plugins element.
   * @param application
   * @param externalCordovaPluginReference
   * @param index
   */
  public static void cloneCordovaPluginReference(IApplication application, ICordovaPluginReference externalCordovaPluginReference, int index) {
    // Null arguments or a negative index are ignored; an index larger than the list size still
    // makes the add fail.
    if (application != null && externalCordovaPluginReference !=null && index >= 0) {
      ICordovaPluginReferences cpr = createParentObjectIfNecessary(application, ICordovaPluginReferences.class);
      // A copy is inserted so the source reference keeps its own container.
      cpr.getPluginReference().add(index, EcoreUtil.copy(externalCordovaPluginReference));
    }
  }

  /**
   * Gets the cordova core plugin reference in application matching by id.
   * @param application
   * @param cordovaPluginRef
   * @return cordova plugins
   */
  public static ICoreCordovaPluginReference getCoreCordovaPluginReference(IApplication application, ICoreCordovaPluginReference cordovaPluginRef) {
    if (application==null || cordovaPluginRef == null || cordovaPluginRef.getId() == null){
      return null;
    }
    for (ICoreCordovaPluginReference pluginRef : getCoreCordovaPluginReferences(application)) {
      if (cordovaPluginRef.getId().equals(pluginRef.getId())) {
        return pluginRef;
      }
    }
    return null;
  }

  /**
   * Clones a cordova plugin reference in the at a given index to
   *the oxp plugins element.
   * @param application
   * @param externalCordovaPluginReference
   * @param index
   */
  public static void cloneCoreCordovaPluginReference(IApplication application, ICoreCordovaPluginReference externalCordovaPluginReference, int index) {
    // Null arguments or a negative index are ignored; an index larger than the list size still
    // makes the add fail.
    if (application != null && externalCordovaPluginReference !=null && index >= 0) {
      ICoreCordovaPluginReferences cpr = createParentObjectIfNecessary(application, ICoreCordovaPluginReferences.class);
      cpr.getPluginReference().add(index, EcoreUtil.copy(externalCordovaPluginReference));
    }
  }

  /**
   * Clones a Feature at a given index to the assembly oxp features element.
   * @param features
   * @param externalFeature
   * @param index
   */
  public static void cloneFeature(IFeatures features, IFeature externalFeature, int index) {
    // Null arguments or a negative index are ignored; an index larger than the list size still
    // makes the add fail.
    if (features != null && externalFeature !=null && index >= 0) {
      features.getFeature().add(index, EcoreUtil.copy(externalFeature));
    }
  }

  /**
   * Clones a cordova plugin reference in the at a given index to
   *the feature plugins element.
   * @param feature
   * @param externalCordovaPluginReference
   * @param index
   */
  public static void cloneCordovaPluginReference(IFeature feature, ICordovaPluginReference externalCordovaPluginReference, int index) {
    // Null arguments or a negative index are ignored; the references elements are created on
    // demand.
    if (feature != null && externalCordovaPluginReference != null && index >= 0) {
      ICordovaPluginReferences cpr = createParentObjectIfNecessary(feature, ICordovaPluginReferences.class);
      cpr.getPluginReference().add(index, EcoreUtil.copy(externalCordovaPluginReference));
    }
  }

  /**
   * Clones a cordova core plugin reference in the at a given index to
   *the feature plugins element.
   * @param feature
   * @param externalCordovaPluginReference
   * @param index
   */
  public static void cloneCoreCordovaPluginReference(IFeature feature, ICoreCordovaPluginReference externalCordovaPluginReference, int index) {
    // Null arguments or a negative index are ignored; the references elements are created on
    // demand.
    if (feature != null && externalCordovaPluginReference != null && index >= 0) {
      ICoreCordovaPluginReferences cpr = createParentObjectIfNecessary(feature, ICoreCordovaPluginReferences.class);
      cpr.getPluginReference().add(index, EcoreUtil.copy(externalCordovaPluginReference));
    }
  }
  
  
  /**
   * Returns the core cordova plugin references of an application or feature, creating the
   * intermediate elements as needed. Any other parent, or null, gives null when assertions are
   * off.
   */
  public static <P> ICoreCordovaPluginReferences getOrCreateCoreCordovaPluginReferences(P parent) {
    IPluginReferences pluginReferences = null;
    ICoreCordovaPluginReferences coreCordovaPluginReferences = null;
    
    if (parent instanceof IApplication) {
      IApplication application = (IApplication) parent;
      pluginReferences = application.getPluginReferences();
      if (pluginReferences == null) {
        pluginReferences = IOEPEMafCommonFactory.eINSTANCE.createPluginReferences();
        application.setPluginReferences(pluginReferences);
      }
    } else if (parent instanceof IFeature) {
      IFeature feature = (IFeature) parent;
      pluginReferences = feature.getPluginReferences();
      if (pluginReferences == null) {
        pluginReferences = IOEPEMafCommonFactory.eINSTANCE.createPluginReferences();
        feature.setPluginReferences(pluginReferences);
      }
    }
    
    // This fires only when assertions are enabled; otherwise the null check that follows returns
    // null.
    assert (pluginReferences != null) : " expect a plugin references element";
    
    if (pluginReferences != null) {
      coreCordovaPluginReferences = pluginReferences.getCoreCordovaPluginReferences();
      if (coreCordovaPluginReferences == null) {
        coreCordovaPluginReferences = IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReferences();
        pluginReferences.setCoreCordovaPluginReferences(coreCordovaPluginReferences);
      }
    }
    
    return coreCordovaPluginReferences;
  }

  /**
   * Creates the parent object if necessary and return it.
   * @param <P> the parent type
   * @param <C> the child type
   * @param parent the parent object
   * @param klass the atual type
   * @return the new or updated child object
   */
  @SuppressWarnings("unchecked")
  private static <P, C> C createParentObjectIfNecessary(P parent, Class<C> klass) {
    // Each branch returns the existing child or creates and attaches it, so repeated calls return
    // the same element. A parent and class pair not listed here returns null.
    if (parent instanceof IApplication) {
      IApplication application = (IApplication) parent;
      if (klass == IPlugins.class) {
        IPlugins plugins = application.getPlugins();
        if (plugins == null) {
          plugins = IOEPEMafApplicationFactory.eINSTANCE.createPlugins();
          application.setPlugins(plugins);
        }
        return klass.cast(plugins);
      } else if (klass == ICordovaPlugins.class) {
        // This builds the chain application, then plugins, then cordova plugins, by recursing one
        // level per step.
        IPlugins plugins = createParentObjectIfNecessary(application, IPlugins.class);
        ICordovaPlugins cordovaPlugins = createParentObjectIfNecessary(plugins, ICordovaPlugins.class);
        return klass.cast(cordovaPlugins);
      } else if (klass == IPluginReferences.class) {
        IPluginReferences pluginReferences = application.getPluginReferences();
        if (pluginReferences == null) {
          pluginReferences = IOEPEMafCommonFactory.eINSTANCE.createPluginReferences();
          application.setPluginReferences(pluginReferences);
        }
        return klass.cast(pluginReferences);
      } else if (klass == ICordovaPluginReferences.class) {
        // This builds the chain application, then plugin references, then the requested references
        // element.
        IPluginReferences pluginReferences = createParentObjectIfNecessary(application, IPluginReferences.class);
        ICordovaPluginReferences cordovaPluginReferences = createParentObjectIfNecessary(pluginReferences, ICordovaPluginReferences.class);
        return klass.cast(cordovaPluginReferences);
      } else if (klass == ICoreCordovaPluginReferences.class) {
        IPluginReferences pluginReferences = createParentObjectIfNecessary(application, IPluginReferences.class);
        ICoreCordovaPluginReferences cordovaPluginReferences = createParentObjectIfNecessary(pluginReferences, ICoreCordovaPluginReferences.class);
        return klass.cast(cordovaPluginReferences);
      }
    } else if (parent instanceof IFeature) {
      IFeature feature = (IFeature) parent;
      if (klass == IPluginReferences.class) {
        IPluginReferences pluginReferences = feature.getPluginReferences();
        if (pluginReferences == null) {
          pluginReferences = IOEPEMafCommonFactory.eINSTANCE.createPluginReferences();
          feature.setPluginReferences(pluginReferences);
        }
        return klass.cast(pluginReferences);
      } else if (klass == ICordovaPluginReferences.class) {
        // Features have no plugins element, only plugin references, so just the reference kinds
        // are handled.
        IPluginReferences pluginReferences = createParentObjectIfNecessary(feature, IPluginReferences.class);
        ICordovaPluginReferences cordovaPluginReferences = createParentObjectIfNecessary(pluginReferences, ICordovaPluginReferences.class);
        return klass.cast(cordovaPluginReferences);
      } else if (klass == ICoreCordovaPluginReferences.class) {
        IPluginReferences pluginReferences = createParentObjectIfNecessary(feature, IPluginReferences.class);
        ICoreCordovaPluginReferences cordovaPluginReferences = createParentObjectIfNecessary(pluginReferences, ICoreCordovaPluginReferences.class);
        return klass.cast(cordovaPluginReferences);
      }
    } else if (parent instanceof IPlugins) {
      IPlugins plugins = (IPlugins) parent;
      if (klass == ICordovaPlugins.class) {
        ICordovaPlugins cordovaPlugins = plugins.getCordovaPlugins();
        if (cordovaPlugins == null) {
          cordovaPlugins = IOEPEMafApplicationFactory.eINSTANCE.createCordovaPlugins();
          plugins.setCordovaPlugins(cordovaPlugins);
        }
        return klass.cast(cordovaPlugins);
      } else if (klass == ICoreCordovaPlugins.class) {
        ICoreCordovaPlugins cordovaPlugins = plugins.getCoreCordovaPlugins();
        if (cordovaPlugins == null) {
          cordovaPlugins = IOEPEMafApplicationFactory.eINSTANCE.createCoreCordovaPlugins();
          plugins.setCoreCordovaPlugins(cordovaPlugins);
        }
        return klass.cast(cordovaPlugins);
      }
    } else if (parent instanceof IPluginReferences) {
      IPluginReferences pluginReferences = (IPluginReferences) parent;
      if (klass == ICordovaPluginReferences.class) {
        ICordovaPluginReferences cordovaPluginReferences = pluginReferences.getCordovaPluginReferences();
        if (cordovaPluginReferences == null) {
          cordovaPluginReferences = IOEPEMafCommonFactory.eINSTANCE.createCordovaPluginReferences();
          pluginReferences.setCordovaPluginReferences(cordovaPluginReferences);
        }
        return klass.cast(cordovaPluginReferences);
      } else if (klass == ICoreCordovaPluginReferences.class) {
        ICoreCordovaPluginReferences cordovaPluginReferences = pluginReferences.getCoreCordovaPluginReferences();
        if (cordovaPluginReferences == null) {
          cordovaPluginReferences = IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReferences();
          pluginReferences.setCoreCordovaPluginReferences(cordovaPluginReferences);
        }
        return klass.cast(cordovaPluginReferences);
      }
    }
    // This is reached for unsupported parent types or requested classes, and for a null parent.
    return null;
  }

  
  private MAFMetadataUtil() {
  }
}
