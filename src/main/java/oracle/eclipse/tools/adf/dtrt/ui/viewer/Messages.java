/*
 * NLS.initializeMessages binds each public static String field to the bundle entry with the same
 * key when the class loads; the private constructor means the class has no instances.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the viewers, read from the "messages" bundle of this package.
 */
class Messages extends NLS
{
  /**
   * This is the base name of a properties bundle found on the classpath, and the field names must
   * match its keys.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.ui.viewer.messages"; //$NON-NLS-1$

  public static String add;
  public static String delete;
  public static String remove;
  public static String browse;
  public static String clear;
  public static String create;
  public static String gotoDeclaration;
  public static String moveUp;
  public static String moveDown;
  public static String none;
  public static String wsdlSelectionTitle;
  public static String wsdlSelectionMessage;
  public static String wsdlURLLabel;
  public static String wsdlFileLabel;
  public static String wsdlInvalidURL;

  static
  {
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages()
  {
  }
}
