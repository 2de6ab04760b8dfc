/*
 * Holds localized names and descriptions for device plugins such as camera, contacts and
 * geolocation, loaded through the Eclipse NLS mechanism. The static initializer fills each public
 * static String from the properties bundle named by BUNDLE_NAME, matching fields to keys by name,
 * so renaming a field requires renaming its key in the bundle.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import org.eclipse.osgi.util.NLS;

public class PluginHelperMessages extends NLS {
  /**
   * Base name of the properties bundle; NLS resolves locale-specific variants from it.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.pluginHelperMessages"; //$NON-NLS-1$
  public static String batteryName;
  public static String battryDescription;
  public static String cameraDescription;
  public static String cameraName;
  public static String captureDescription;
  public static String captureName;
  public static String contactsDescription;
  public static String contactsName;
  public static String deviceDescription;
  public static String deviceMotionDescription;
  public static String deviceMotionName;
  public static String deviceName;
  public static String deviceOrientationDescription;
  public static String deviceOrientationName;
  public static String emailDescription;
  public static String emailName;
  public static String fileDescription;
  public static String fileName;
  public static String fileTransferDescription;
  public static String fileTransferName;
  public static String geolocationDescription;
  public static String geolocationName;
  public static String globalization;
  public static String globalizationDescription;
  public static String mediaDescription;
  public static String mediaName;
  public static String networkInformationDescription;
  public static String networkInformationName;
  public static String notificationDescription;
  public static String notificationName;
  public static String splashScreenDescription;
  public static String splashScreenName;
  public static String vibrationDescription;
  public static String vibrationName;
  public static String pushPluginName;
  public static String pushPluginDescription;
  public static String SMSDescription;
  public static String SMSName;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, PluginHelperMessages.class);
  }

  /**
   * Private so the class serves only as a holder of static message fields.
   */
  private PluginHelperMessages() {}
}
