package oracle.eclipse.tools.adf.dtrt.ui.context;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the object editors, read from the "messages" bundle of this package.
 */
class Messages extends NLS
{
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.ui.context.messages"; //$NON-NLS-1$

  /**
   * The static initializer fills each field from the bundle key of the same name.
   */
  public static String nameLabel;
  public static String memberOfLabel;
  public static String openDeclarationToolTip;

  static
  {
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * Only the static fields are used; no instances.
   */
  private Messages()
  {
  }
}
