/*
 * Holds the texts used by the dialogs and controls of this package; the static initializer has NLS
 * fill each public static String field from the entry of the same name in the messages bundle of
 * this package.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the dialogs and controls of this package, read from the "messages" bundle of this package.
 */
class Messages extends NLS
{
  /**
   * Bundle base name, looked up as a messages properties file beside this class on the class path.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.ui.util.messages"; //$NON-NLS-1$

  public static String addButton;
  public static String urlConnectionBrowseMessage;
  public static String urlConnectionBrowseTitle;
  public static String nameInUse;
  public static String nameRequired;
  public static String passwordLabel;
  public static String userLabel;
  public static String realmLabel;
  public static String authenticationLabel;
  public static String urlLabel;
  public static String urlConnectionMessage;
  public static String urlConnectionTitle;
  public static String showDerivedResources;
  public static String editButton;
  public static String removeButton;
  public static String nameLabel;
  public static String valueLabel;
  public static String nameColumn;
  public static String valueColumn;
  public static String browse;
  public static String workspaceFolder;
  public static String workspaceFile;
  public static String projectFile;
  public static String externalFolder;
  public static String externalFile;
  public static String testConnection;
  public static String openInBrowser;
  public static String uriRequired;
  public static String invalidURI;
  public static String testResponse;
  public static String testSucceeded;
  public static String testFailed;

  /**
   * Runs once, on first use of the class, so every field is set before a label reads it; each
   * field must keep the name of its bundle key.
   */
  static
  {
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages()
  {
  }
}
