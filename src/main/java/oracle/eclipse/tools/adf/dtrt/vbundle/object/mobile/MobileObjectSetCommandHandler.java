/*
 * Validates property-set commands for mobile application, feature, feature-archive and plugin
 * objects. The static appliesTo joins four property groups, and the private helpers that define
 * them are reused by assertExecution. assertExecution first rejects any object that belongs to an
 * archived feature. It then checks the property against the group that fits the command stack's
 * context. Archive and plugin properties pass in any context, while the other properties must
 * match the context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationNavigation;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationSecurity;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.ExternalCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.SetCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.command.ObjectPropertySetCommandHandler;

import org.eclipse.osgi.util.NLS;

/**
 * Implementation of a <code>ISetCommandHandler</code> for mobile application or
 * feature related properties
 * 
 */
public final class MobileObjectSetCommandHandler extends ObjectPropertySetCommandHandler {

  /**
   * Checks if this handler applies to the given property.
   * 
   * @param property
   *          the property
   * @return returns <code>true</code> if property is handled successfully,
   *         otherwise <code>false</code>
   */
  public static boolean appliesTo(IDescribable property) {
    // A property is accepted if any of the four groups contains it; preference properties belong
    // to both the feature and the application group.
    return isMobileFeatureProperty(property) || isMobileApplicationProperty(property)
           || isMobileFeatureArchiveProperty(property) || isMobilePluginProperty(property);
  }
  
  private static boolean isMobileFeatureProperty(IDescribable property) {
    // Feature-side group: the feature's own properties plus content, constraint and preference
    // properties.
    return MobileFeature.OBJECT_PROPERTIES.contains(property)
           || MobileFeatureContent.isObjectProperty(property)
           || MobileConstraintObject.isObjectProperty(property)
           || MobilePreferenceObject.isObjectProperty(property);
  }

  private static boolean isMobileApplicationProperty(IDescribable property) {
    // Application-side group; because preference properties appear here as well, a preference
    // property passes in either context.
    return MobileApplication.OBJECT_PROPERTIES.contains(property)
           || MobileApplicationNavigation.OBJECT_PROPERTIES.contains(property)
           || MobilePreferenceObject.isObjectProperty(property)
           || MobileApplicationSecurity.OBJECT_PROPERTIES.contains(property);
  }

  private static boolean isMobileFeatureArchiveProperty(IDescribable property) {
    // Checked on its own so that assertExecution can exempt archive properties from the context
    // check.
    return MobileFeatureArchive.OBJECT_PROPERTIES.contains(property);
  }
  
  private static boolean isMobilePluginProperty(IDescribable property) {
    // Plugin properties form a fourth group that is likewise exempt from the context check.
    return ExternalCordovaPlugin.isObjectProperty(property);
  }
  
  protected void assertExecution(SetCommandImpl command, IObject object) {
    
    // This runs before any property check, so even archive and plugin properties are refused on an
    // object of an archived feature.
    DTRTUtil.assertTrue(!MobileFeature.isArchivedFeatureObject(object),
        MobileMessages.cannotModifyArchivedFeature);
    // The archive and plugin branches come before the context branches, so these properties pass
    // even when the context is neither application nor feature.
    if (isMobileFeatureArchiveProperty(command.getProperty())) {
      // property of type mobile feature archive is independent of context
    } else if (isMobilePluginProperty(command.getProperty())) {
      // property of type mobile plugin is independent of context
    } else if (command.getCommandStack() instanceof IMobileApplicationContext) {
      DTRTUtil.assertTrue(isMobileApplicationProperty(command.getProperty()),
          NLS.bind(MobileMessages.invalidProperty, command.getProperty()));
    } else if (command.getCommandStack() instanceof IMobileFeatureContext) {
      // In a feature context, an application-only property such as a navigation or security
      // property fails here.
      DTRTUtil.assertTrue(isMobileFeatureProperty(command.getProperty()),
          NLS.bind(MobileMessages.invalidProperty, command.getProperty()));
    } else {
      // Reached only for context-bound properties when the command stack is neither an application
      // nor a feature context.
      DTRTUtil.fail(MobileMessages.invalidContext);
    }
  }
}
