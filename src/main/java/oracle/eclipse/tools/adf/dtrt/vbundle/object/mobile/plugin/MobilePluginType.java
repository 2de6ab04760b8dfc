/*
 * Describes three kinds of mobile plugin, each holding its own descriptor built from a label,
 * tooltip text and icon when the constant is created. All constants share one static type
 * descriptor labelled with the Cordova plugin message, read through getTypeDescriptor, while
 * getDescriptor returns the per-constant one.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

/**
 * Describe the type of Cordova plugins supported in the MAF platform.
 */
public enum MobilePluginType implements ITypedDescribable
{
  /**
   * UNKNOWN_PLUGIN reuses its label as its tooltip text, and all three constants use the same
   * icon.
   */
  EXTERNAL_CORDOVA_PLUGIN(MobileMessages.cordovaPlugin, MobileMessages
      .cordovaPluginToolTipText, DTRTBundleIcon.MOBILE_PLUGIN), CORE_CORDOVA_PLUGIN(
      MobileMessages.coreCordovaPlugin, MobileMessages
          .coreCordovaPluginToolTipText, DTRTBundleIcon.MOBILE_PLUGIN), UNKNOWN_PLUGIN(
      MobileMessages.unknownPlugin, MobileMessages.unknownPlugin, DTRTBundleIcon.MOBILE_PLUGIN);

  /**
   * Base object descriptor used to describe the MobilePluginType type. The
   * descriptor is returned by calling
   * <code> MobilePluginType.getTypeDescriptor()</code>
   */
  private static BaseDescriptor typeDescriptor = new StringDescriptor(MobileMessages.cordovaPlugin);

  @Override
  public BaseDescriptor getDescriptor()
  {
    return descriptor;
  }

  /**
   * Returns the same static descriptor whichever constant it is called on, so its label never
   * varies by plugin kind.
   */
  public IDescriptor getTypeDescriptor()
  {
    return typeDescriptor;
  }

  /**
   * Runs once per constant during enum initialization, so each descriptor is built exactly once.
   */
  private MobilePluginType(String label, String toolTipText, ImageManager.IImageData imageData)
  {
    descriptor = new BasicDescriptor(label, toolTipText, imageData);
  }

  /**
   * Assigned only in the constructor.
   */
  private BaseDescriptor descriptor;
}
