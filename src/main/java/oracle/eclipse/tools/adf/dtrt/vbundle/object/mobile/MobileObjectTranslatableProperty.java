package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.util.Iterator;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ApplicationElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.FeaturesElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoadBundleType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoadBundleType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IPropertiesElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.XLIFFElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.TranslatableEAttributeProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Abstract base implementation of an <code>ITranslatableProperty</code> for
 * Mobile Application/Feature object types.
 * 
 */
public abstract class MobileObjectTranslatableProperty<O extends IObject> extends
    TranslatableEAttributeProperty<O, XLIFFElement> {
  
  /**
   * Project type
   */
  public enum ProjectType {
    
    ASSEMBLY,
    
    VIEW_CONTROLLER;
    
    public String getProviderId() {
      // The returned value is the var attribute of a loadBundle entry; register and unregister
      // compare against it to tell the two layers apart.
      return ASSEMBLY == this ? "assemblyBundle" : "viewcontrollerBundle";
    }
  }
  
  protected static XLIFFElement getViewControllerPropertiesElement(IOEPEContext context, IObject scope,
      boolean create) {
    // first, get the manager that is retrieved in the given context
    IDTRTManager manager = DTRTvContextUtil.getManager(context);
    if (manager != null) {
      // With no scope, a bundle is returned only when the manager's own project is a mobile view
      // controller; otherwise the result is null.
      if (scope == null) {
        if (manager.getProjectType() == DTRTApplicationProjectType.MOBILE_VIEW_CONTROLLER) {
          return manager.getXLIFFElement(manager.getProject(), create);
        }
      } else {
        // check if the specified scope object belongs to a mobile
        // feature
        IObject rootObject = DTRTObjectUtil.getRootObject(scope);
        if (rootObject instanceof MobileFeature) {
          MobileFeature feature = (MobileFeature) rootObject;
          if (feature.getFeaturesElement() != null) {
            IFile file = feature.getFile();
            if (file != null) {
              // An archived feature uses the archive's bundle, which is looked up without the
              // create flag; otherwise the bundle of the project that owns the feature file is
              // used.
              return MobileFeature.isArchivedFeatureObject(rootObject) ? manager
                  .getFeatureArchiveXLIFFElement(feature.getFeaturesElement())
                  : manager.getXLIFFElement(file.getProject(), create);
            }
          }
        }
      }
    }
    return null;
  }

  protected static void registerViewControllerPropertiesElement(IOEPEContext context, final String baseName) {
    // first, get the manager that is retrieved in the given context
    IDTRTManager manager = DTRTvContextUtil.getManager(context);
    if (manager != null) {
      // register properties with index 0 to override any properties in a
      // business layer nor
      // in a model layer library that would otherwise have precedence
      FeaturesElement featuresElement = manager.getFeaturesElement(false);
      if (featuresElement != null) {
        boolean doLoadBundle = false;
        // check if properties are already registered
        Iterator<?> iterator = featuresElement.getFeaturesObject().getLoadBundle().iterator();
        while (iterator.hasNext()) {
          MLoadBundleType loadBundle = (MLoadBundleType) iterator.next();
          // check if current load bundle's base name is equal to
          // the new properties file's name
          if (baseName.equals(loadBundle.getBasename())) {
            // Any entry with the same base name counts as already registered, even if it belongs
            // to the other layer; its var is then switched to the view controller id.
            doLoadBundle = true;
            // set provider ID to viewcontroller if necessary
            if (!ProjectType.VIEW_CONTROLLER.getProviderId().equals(loadBundle.getVar())) {
              loadBundle.setVar(ProjectType.VIEW_CONTROLLER.getProviderId());
            }
          }
        }
        if (!doLoadBundle) {
          // if the business layer doesn't have the catalog and translatable
          // strings, register one
          MLoadBundleType loadBundle = MADFmfFactory.eINSTANCE.createLoadBundleType();
          // Inserted at index 0 so that it takes precedence over bundles listed later. The entry
          // is added to the model before its attributes are set.
          featuresElement.getFeaturesObject().getLoadBundle().add(0, loadBundle);
          loadBundle.setBasename(baseName);
          loadBundle.setVar(ProjectType.VIEW_CONTROLLER.getProviderId());
        }
      }
    }
  }

  protected static void unregisterViewControllerPropertiesElement(IOEPEContext context, final String baseName) {
    // first, get the manager that is retrieved in the given context
    IDTRTManager manager = DTRTvContextUtil.getManager(context);
    if (manager != null) {
      FeaturesElement featuresElement = manager.getFeaturesElement(false);
      if (featuresElement != null) {
        Iterator<?> iterator = featuresElement.getFeaturesObject().getLoadBundle().iterator();
        while (iterator.hasNext()) {
          MLoadBundleType loadBundle = (MLoadBundleType) iterator.next();
          // unregister only properties in view controller layer
          if (baseName.equals(loadBundle.getBasename()) &&
              ProjectType.VIEW_CONTROLLER.getProviderId().equals(loadBundle.getVar())) {
            // The break removes only the first matching entry and also avoids continuing to
            // iterate a list that was just changed.
            EcoreUtil.delete(loadBundle);
            break;
          }
        }
      }
    }
  }
  
  protected static XLIFFElement getAssemblyPropertiesElement(IOEPEContext context,
      boolean create) {
    // first, get the manager that is retrieved in the given context
    IDTRTManager manager = DTRTvContextUtil.getManager(context);
    if (manager != null) {
      // An assembly project uses its own bundle; any other project falls back to its linked
      // assembly project, if there is one.
      if (manager.getProjectType() == DTRTApplicationProjectType.MOBILE_ASSEMBLY) {
        return manager.getXLIFFElement(manager.getProject(), create);
      } 
      if (manager.getAssemblyProject() != null) {
        return manager.getXLIFFElement(manager.getAssemblyProject(), create);
      }
    }
    return null;
  }

  protected static void registerAssemblyPropertiesElement(IOEPEContext context, final String baseName) {
    // first, get the manager that is retrieved in the given context
    IDTRTManager manager = DTRTvContextUtil.getManager(context);
    if (manager != null) {
      // register properties with index 0 to override any properties in a
      // business layer 
      // nor in a model layer library that would otherwise have precedence
      ApplicationElement applicationElement = manager.getApplicationElement(false);
      if (applicationElement != null) {
        boolean doLoadBundle = false;
        // check if properties are already registered
        Iterator<?> iterator = applicationElement.getApplication().getLoadBundle().iterator();
        while (iterator.hasNext()) {
          MLoadBundleType1 loadBundle = (MLoadBundleType1) iterator.next();
          // check if current load bundle's base name is equal to
          // the new properties file's name
          if (baseName.equals(loadBundle.getBasename())) {
            // Same rule as in the view controller case: a base-name match claims the entry and
            // changes its var to the assembly id.
            doLoadBundle = true;
            // set provider ID to mobile assembly if necessary
            if (!ProjectType.ASSEMBLY.getProviderId().equals(loadBundle.getVar())) {
              loadBundle.setVar(ProjectType.ASSEMBLY.getProviderId());
            }
          }
        }
        if (!doLoadBundle) {
          // if the business layer doesn't have the catalog and translatable
          // strings, register one
          MLoadBundleType1 loadBundle = MADFmfFactory.eINSTANCE.createLoadBundleType1();
          applicationElement.getApplication().getLoadBundle().add(0, loadBundle);
          loadBundle.setBasename(baseName);
          loadBundle.setVar(ProjectType.ASSEMBLY.getProviderId());
        }
      }
    }
  }

  protected static void unregisterAssemblyPropertiesElement(IOEPEContext context, final String baseName) {
    // first, get the manager that is retrieved in the given context
    IDTRTManager manager = DTRTvContextUtil.getManager(context);
    if (manager != null) {
      ApplicationElement applicationElement = manager.getApplicationElement(false);
      if (applicationElement != null) {
        Iterator<?> iterator = applicationElement.getApplication().getLoadBundle().iterator();
        while (iterator.hasNext()) {
          MLoadBundleType1 loadBundle = (MLoadBundleType1) iterator.next();
          // unregister only properties in mobile assembly layer
          if (baseName.equals(loadBundle.getBasename()) &&
              ProjectType.ASSEMBLY.getProviderId().equals(loadBundle.getVar())) {
            // Only entries whose var marks the assembly layer are removed; an entry with the same
            // base name from the view controller layer is left in place.
            EcoreUtil.delete(loadBundle);
            break;
          }
        }
      }
    }
  }

  /**
   * Initializes me with the specified resource bundle entry <code>key</code>.
   * 
   * @param key
   *          the property bundle key
   */
  public MobileObjectTranslatableProperty(String key) {
    super(key);
  }
  
  /**
   * Analyzes if the given scope object cannot be set have a property of this 
   * property type set; we prohibit modifying a read-only derived self-contained 
   * feature object
   */
  @Override
  public final boolean 
  isReadOnly(IOEPEContext context, IObject scope) {    
    // Archived feature objects are read-only for translatable properties as well as for set
    // commands.
    return MobileFeature.isArchivedFeatureObject(scope);
  }

  public final void
  deletePropertiesElement(IOEPEContext context, IObject scope, IPropertiesElement element)
      throws Exception {

    IDTRTManager manager = DTRTvContextUtil.getManager(context);
    if (manager != null) {
      // create=false, so looking up the element cannot create or register a new bundle as a side
      // effect.
      XLIFFElement xliffElement =
          getPropertiesElement(context, scope, false);

      // check if the given properties element is contained in the
      // specified context...
      if (xliffElement == element) {
        // The name is read before deletion, because the element is no longer usable afterwards.
        String fullName = xliffElement.getFullName();
        
        // delete properties
        manager.delete(element);

        unregisterPropertiesElement(context, fullName);
      }
    }
  }

  /**
   * Returns the project type for looking up the values of this property and, if
   * <code>create=true</code>, a project to create this property's value.
   * 
   * @return the project type
   */
  protected abstract ProjectType getProjectType();
  
  protected final String getPropertiesProviderId() {
    return getProjectType().getProviderId();
  }
  
  
  @Override
  protected final XLIFFElement 
  doGetPropertiesElement(IOEPEContext context, IObject scope, boolean create) {   
    XLIFFElement xliffElement = null;
    if (getProjectType() == ProjectType.VIEW_CONTROLLER) {
      xliffElement = getViewControllerPropertiesElement(context, scope, create);
    } else if (getProjectType() == ProjectType.ASSEMBLY) {
      xliffElement = getAssemblyPropertiesElement(context, create);
    }
    // Registration happens on every call with create=true; repeated calls find the existing entry
    // and add no duplicate.
    if (xliffElement != null && create) {
      registerPropertiesElement(context, xliffElement.getFullName());
    }
    return xliffElement;
  }
  
  private void registerPropertiesElement(IOEPEContext context, String baseName) {
    if (getProjectType() == ProjectType.VIEW_CONTROLLER) {
      registerViewControllerPropertiesElement(context, baseName);
    } else if (getProjectType() == ProjectType.ASSEMBLY) {
      registerAssemblyPropertiesElement(context, baseName);
    }
  }

  private void unregisterPropertiesElement(IOEPEContext context, String baseName) {
    if (getProjectType() == ProjectType.VIEW_CONTROLLER) {
      unregisterViewControllerPropertiesElement(context, baseName);
    } else if (getProjectType() == ProjectType.ASSEMBLY) {
      unregisterAssemblyPropertiesElement(context, baseName);
    }
  }
}
