/*
 * Loads the owsmpolicy message bundle through Eclipse NLS, filling each static String field with
 * the message of the same key.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
  static {
    // initialize resource bundle
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }
  public static String policySetLabel;
  public static String policyIsNotSet;
  public static String policyIDIsNotValid;
  public static String policyIsNotValid;
}
