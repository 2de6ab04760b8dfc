package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl;

import org.eclipse.osgi.util.NLS;

/**
 * Each public static field is filled from the key of the same name in the "messages" bundle of
 * this package.
 */
public class Messages extends NLS
{
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.messages"; //$NON-NLS-1$

  /** Comment put before created markup: {0} component, {1} data control. */
  public static String DefaultOptionsMapper_commentString;

  static
  {
    // Runs once when the class loads; field names must match the keys in the bundle.
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages()
  {
  }
}
