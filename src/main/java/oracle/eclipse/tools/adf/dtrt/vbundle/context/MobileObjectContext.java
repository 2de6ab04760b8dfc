/*
 * Keeps lazily built, cached models of a mobile application, its features, the registered subset
 * of those features, and the external and core plugins, all derived from the elements held by the
 * manager. Each getter builds its cache on first use. The caches are dropped on dispose or reset,
 * or after a command operation once their backing elements are no longer managed. Features come
 * from the elements a subclass supplies through loadFeaturesElement; the registered subset is
 * derived from both the features and the application, so it is reset whenever either one changes.
 * handleFeaturesElementChange patches the feature cache in place as features elements are loaded
 * or unloaded.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.FeaturesElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobileCorePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobileExternalPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

abstract class MobileObjectContext extends OEPEExecutableContext implements IMobileObjectContext {

  private IContentCreatorProvider contentCreatorProvider;

  private MobileApplication mobileApplication;

  /**
   * Null means not yet loaded; an empty list means loaded with nothing found.
   */
  private ObjectList<FeaturesElement> featuresElements;

  /**
   * Built from featuresElements in their order, and changed in place through
   * getModifiableFeatureList and handleFeaturesElementChange.
   */
  private ObjectList<MobileFeature> mobileFeatures;

  /**
   * A derived cache that resetRegisteredMobileFeatures clears whenever the application or the
   * features change.
   */
  private ObjectList<IMobileFeature> registeredMobileFeatures;

  private ObjectList<IMobileExternalPlugin> externalMobilePlugins;

  private ObjectList<MobileCorePlugin<?>> coreMobilePlugins;

  private Set<String> coreMobileDeviceAccessPlugins;

  /**
   * The object id the cached device-access set was computed for; it may be null.
   */
  private String coreMobileDeviceAccessObjectId;

  @Override
  protected void doDispose() {
    // The application and the features are disposed before the plugin caches. Core plugins are
    // released only here, never on reset.
    applicationDispose();
    featuresDispose();
    resetExternalPlugins();
    if (coreMobilePlugins != null) {
      DTRTUtil.dispose(coreMobilePlugins);
      coreMobilePlugins.clear();
      coreMobilePlugins = null;
    }
    if (coreMobileDeviceAccessPlugins != null) {
      // the cached set is unmodifiable, so it is only released
      coreMobileDeviceAccessPlugins = null;
    }
    contentCreatorProvider = null;
    super.doDispose();
  }

  @Override
  protected boolean doReset(IProgressMonitor monitor) throws InterruptedException, CoreException {
    // Unlike doDispose, a reset keeps the core plugins and the device-access cache.
    applicationDispose();
    featuresDispose();
    resetExternalPlugins();
    return super.doReset(monitor);
  }

  private void applicationDispose() {
    if (mobileApplication != null) {
      mobileApplication.dispose();
      mobileApplication = null;
    }
    // Registered features are computed against the application, so they must not outlive it.
    resetRegisteredMobileFeatures();
  }

  private void featuresDispose() {
    resetRegisteredMobileFeatures();

    if (mobileFeatures != null) {
      DTRTUtil.dispose(mobileFeatures);
      mobileFeatures.clear();
      mobileFeatures = null;
    }
    if (featuresElements != null) {
      DTRTUtil.dispose(featuresElements);
      featuresElements.clear();
      featuresElements = null;
    }
  }

  protected final void setContentCreatorProvider(IContentCreatorProvider contentCreatorProvider) {
    this.contentCreatorProvider = contentCreatorProvider;
  }

  public final IContentCreatorProvider getContentCreatorProvider() {
    return contentCreatorProvider;
  }

  @Override
  public final MobileApplication getMobileApplication() {
    // Rebuilt on demand after a command discards it. Once the context is disposed it stays null.
    if (mobileApplication == null && !isDisposed()) {
      mobileApplication =
          MobileApplication.create(this, getManager().getApplicationElement(false));
    }
    return mobileApplication;
  }

  @Override
  public final List<? extends IMobileFeature> getMobileFeatures() {
    // Loading has two levels: the elements are loaded once through the subclass, then features are
    // built from each element. If loading yields null, both fields stay null and the next call
    // tries again.
    if (mobileFeatures == null) {
      if (featuresElements == null) {
        featuresElements = loadFeaturesElement();
      }
      if (featuresElements != null) {
        List<MobileFeature> mobileFeatures = new LinkedList<MobileFeature>();
        for (FeaturesElement featuresElement : featuresElements) {
          mobileFeatures.addAll(MobileFeature.create(this, featuresElement));
        }
        this.mobileFeatures = new ObjectList<MobileFeature>(mobileFeatures);
      }
    }
    // Read-only view; package code that needs to change the list uses getModifiableFeatureList.
    return mobileFeatures != null ? mobileFeatures.getUnmodifiableView() :
           Collections.<MobileFeature>emptyList();
  }

  protected abstract ObjectList<FeaturesElement> loadFeaturesElement();

  protected final List<? extends FeaturesElement> getFeaturesElements() {
    // Does not trigger loading, so it is empty until getMobileFeatures has run.
    return featuresElements == null ? Collections.<FeaturesElement>emptyList() :
           featuresElements.getUnmodifiableView();
  }

  @Override
  public final List<? extends IMobileFeature> getRegisteredFeatures() {
    // Keeps each feature that MobileUtil reports as registered in the application. For example,
    // three features with two registered give a cached list of two, which lasts until the next
    // reset.
    if (registeredMobileFeatures == null) {
      List<IMobileFeature> registeredMobileFeatures = new LinkedList<IMobileFeature>();
      for (IMobileFeature mobileFeature : getMobileFeatures()) {
        if (MobileUtil.isRegisteredFeature(getMobileApplication(), mobileFeature)) {
          registeredMobileFeatures.add(mobileFeature);
        }
      }
      this.registeredMobileFeatures = new ObjectList<IMobileFeature>(registeredMobileFeatures);
    }
    return registeredMobileFeatures.getUnmodifiableView();
  }

  @Override
  public final boolean isRegistered(IMobileFeature mobileFeature) {
    // Objects this context does not know are never reported as registered.
    return isKnown(mobileFeature) && getRegisteredFeatures().contains(mobileFeature) ? true : false;
  }

  @Override
  protected final void handleStructureLoading() {
    // nothing to do
  }

  @Override
  protected final void handleStructureChange() {
    // A structure change is handled as an external change with a null argument.
    handleExternalChange(null);
  }

  @Override
  protected final void handleCommandOperation(ICommand command,
                                              ICommand.CommandOperation operationPerformed) {
    // The application is discarded only when its element has stopped being managed; the next
    // getMobileApplication call rebuilds it.
    if (mobileApplication != null && !getManager().isManagedElement(mobileApplication.getApplicationElement())) {
      applicationDispose();
    }

    // A single unmanaged features element is enough to drop all features and elements; they are
    // then reloaded from scratch when next needed.
    if (featuresElements != null) {
      for (FeaturesElement featuresElement : featuresElements) {
        if (!getManager().isManagedElement(featuresElement)) {
          featuresDispose();
          break;
        }
      }
    }
    // Local caches are cleaned up before the superclass reacts to the command.
    super.handleCommandOperation(command, operationPerformed);
  }

  protected final IObject doFind(URI objectURI) throws Exception {
    return DTRTObjectUtil.find(getRootObjects(), objectURI);
  }

  /**
   * Forces loading and returns the backing list itself, which is still null if loading produced no
   * elements.
   */
  final List<MobileFeature> getModifiableFeatureList() {
    getMobileFeatures();
    return mobileFeatures;
  }

  final void resetRegisteredMobileFeatures() {
    if (registeredMobileFeatures != null) {
      registeredMobileFeatures.clear();
      registeredMobileFeatures = null;
    }
  }

  final void resetExternalPlugins() {
    if (externalMobilePlugins != null) {
      externalMobilePlugins.clear();
      externalMobilePlugins = null;
    }
  }

  /**
   * On load, the caller's set is cut down to the unknown elements, which are then added. For
   * example, incoming {A,B} with {A} known leaves {B}. On unload, the set is cut down to the known
   * elements, which are removed along with their features and then unmanaged. The caller's set is
   * modified. Returns true only when features were added or elements removed, and then resets the
   * registered features.
   */
  protected final boolean handleFeaturesElementChange(Set<FeaturesElement> featuresElementSet,
                                                      boolean loaded) {
    boolean changed = false;
    // If the elements have not been loaded yet, nothing is patched; a later getMobileFeatures call
    // loads the current state anyway.
    if (featuresElements != null && featuresElementSet != null && !featuresElementSet.isEmpty()) {
      if (loaded) {
        featuresElementSet.removeAll(featuresElements);
        if (!featuresElementSet.isEmpty()) {
          featuresElements.addAll(featuresElementSet);
          // Features are built for new elements only if the feature list already exists; otherwise
          // they are created during its first build.
          if (mobileFeatures != null) {
            for (FeaturesElement featuresElement : featuresElementSet) {
              List<? extends MobileFeature> newFeatures =
                MobileFeature.create(this, featuresElement);
              if (!newFeatures.isEmpty()) {
                mobileFeatures.addAll(MobileFeature.create(this, featuresElement));
                changed = true;
              }
            }
          }
        }
      } else {
        featuresElementSet.retainAll(featuresElements);
        if (!featuresElementSet.isEmpty()) {
          changed = featuresElements.removeAll(featuresElementSet);
          if (changed && mobileFeatures != null) {
            Iterator<MobileFeature> mobileFeatureIterator = mobileFeatures.iterator();
            while (mobileFeatureIterator.hasNext()) {
              MobileFeature mobileFeature = mobileFeatureIterator.next();
              // Matches features by their owning element, so every feature of a removed element is
              // disposed.
              if (featuresElementSet.contains(mobileFeature.getFeaturesElement())) {
                mobileFeature.dispose();
                mobileFeatureIterator.remove();
              }
            }
          }
          IDTRTManager manager = getManager();
          if (manager != null) {
            for (FeaturesElement featuresElement : featuresElementSet) {
              try {
                // Each element is unmanaged in its own try, so one failure is logged and does not
                // stop the rest.
                manager.unmanage(featuresElement);
              } catch (Exception ex) {
                DTRTvBundle.log(ex);
              }
            }
          }
        }
      }
    }
    if (changed) {
      resetRegisteredMobileFeatures();
      return true;
    }
    return false;
  }

  final List<IMobileExternalPlugin> getMobilePluginModifiableList() {
    getMobileExternalPlugins();
    return externalMobilePlugins;
  }

  @Override
  public final List<? extends IMobileExternalPlugin> getMobileExternalPlugins() {
    // A disposed context returns an empty list without loading or caching anything.
    if (isDisposed()) {
      return Collections.<IMobileExternalPlugin>emptyList();
    }
    if (externalMobilePlugins == null) {
      List<? extends IMobileExternalPlugin> loadedPlugins = MobileExternalPlugin.getPlugins(this);
      // When nothing is found, a fresh empty list is cached, so getMobilePluginModifiableList
      // always gets a non-null list once the context is live.
      externalMobilePlugins =
          !loadedPlugins.isEmpty() ? new ObjectList<IMobileExternalPlugin>((Collection) loadedPlugins) :
          new ObjectList<IMobileExternalPlugin>(5);
    }
    return externalMobilePlugins.getUnmodifiableView();
  }

  @Override
  public final List<? extends MobileCorePlugin<?>> getMobileCorePlugins() {
    if (isDisposed()) {
      return Collections.<MobileCorePlugin<?>>emptyList();
    }
    if (coreMobilePlugins == null) {
      List<? extends MobileCorePlugin<?>> loadedPlugins = MobileCorePlugin.getPlugins(this);
      // Built the same way as the external plugins, but kept through resets and released only on
      // dispose.
      coreMobilePlugins =
          !loadedPlugins.isEmpty() ? new ObjectList<MobileCorePlugin<?>>((Collection) loadedPlugins) :
          new ObjectList<MobileCorePlugin<?>>(5);
    }
    return coreMobilePlugins.getUnmodifiableView();
  }

  public final Set<String> getDeviceAccessCorePluginIdentifiers(String deviceAccessObjectId) {
    if (isDisposed()) {
      return Collections.emptySet();
    }
    // Recomputed when nothing is cached or the requested id differs from the cached one, with
    // nulls compared safely. A set cached for "x" is recomputed when null is requested, while
    // repeated null requests reuse the cache.
    if (coreMobileDeviceAccessPlugins == null
        || (deviceAccessObjectId == null ? coreMobileDeviceAccessObjectId != null :
            !deviceAccessObjectId.equals(coreMobileDeviceAccessObjectId))) {
      // Wrapped as unmodifiable, which is why doDispose only drops the reference instead of
      // clearing the set.
      coreMobileDeviceAccessPlugins =
          Collections.unmodifiableSet(MobileCorePlugin.getDeviceAccessPluginIdentifiers(this,
                                                                                        deviceAccessObjectId));
      coreMobileDeviceAccessObjectId = deviceAccessObjectId;
    }
    return coreMobileDeviceAccessPlugins;
  }
}
