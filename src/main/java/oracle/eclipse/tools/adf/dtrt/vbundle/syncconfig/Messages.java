/*
 * Holds the import command's label and assertion messages; NLS fills each public static String
 * field from the same-named key in the bundle named after this class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.syncconfig;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS{
  static{
    // Binding happens once at class load, so fields must stay public, static and non-final.
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }

  public static String syncConfigElementValidationErrors;

  public static String serverGroupCannotBeNull;

  public static String serverGroupIsNotValid;

  public static String syncConfigElementIsDisposed;

  public static String mustBeExternalServerGroup;

  public static String equivalentOrConflictingServerGroup;

  public static String noImportedServerGroup;

  public static String unknownSyncConfigElement;

  public static String invalidSyncConfigElement;

  public static String invalidContext;

  public static String unknownServerGroupStatus;

  public static String importExternalServerGroupCommandLabel;
}
