package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the object property editors, read from the "messages" bundle of this package.
 */
class Messages extends NLS
{
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.messages"; //$NON-NLS-1$

  /**
   * Each field is filled by NLS with the bundle entry of the same key.
   */
  public static String typeLabel;
  public static String idLabel;

  static
  {
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages()
  {
  }
}
