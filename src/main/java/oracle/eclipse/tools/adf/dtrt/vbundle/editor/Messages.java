/*
 * Holds the localized texts of this package. When the class loads, NLS.initializeMessages fills
 * each public static String from the properties bundle named after this class, matching keys to
 * field names. The fields pair plural and single-item wording for valid, not valid, used and not
 * used bindings and executables.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
    
  public static String bindingsValid;
  public static String oneBindingValid;
  public static String bindingsNotValid;
  public static String oneBindingNotValid;
  public static String executablesValid;
  public static String oneExecutableValid;
  public static String executablesNotValid;
  public static String oneExecutableNotValid;
  public static String bindingsUsed;
  public static String oneBindingUsed;
  public static String bindingsNotUsed;
  public static String oneBindingNotUsed;
  public static String executablesUsed;
  public static String oneExecutableUsed;
  public static String executablesNotUsed;
  public static String oneExecutableNotUsed;
  public static String executionOrdering;
  public static String executionOrderingDescription;  
                

  static {
    // initialize resource bundle
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }
}
