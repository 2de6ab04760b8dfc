/*
 * Holds localized strings for this package. The static block has NLS fill each public static
 * String field from the bundle named by BUNDLE_NAME, matching fields to keys by name. The private
 * constructor prevents instances.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.cdm.util;

import org.eclipse.osgi.util.NLS;

/**
 * Resources for the CDM package.
 *
 */
public class Messages extends NLS {
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.cdm.util.messages"; //$NON-NLS-1$
  public static String configureForCDM;
  public static String createProject;

  public static String configureManagedBeans;
  public static String taskFlowNotSet;
  public static String managedBeanClassNotSet;
  public static String managedBeanNameNotSet;
  public static String managedBeanScopeNotSet;
  public static String cannotUndo;
  public static String cannotRedo;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
  }
}
