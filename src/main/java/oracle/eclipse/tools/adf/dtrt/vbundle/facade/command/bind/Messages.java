/*
 * Holds localized message strings for the bind commands. The static block has Eclipse NLS fill
 * each public static field from the properties bundle named after this class, matching keys to
 * field names.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS
{
  public static String createBinding;
  public static String editBinding;
  public static String bind;
  public static String invalidContext;
  public static String mustBeDataControlObject;
  public static String mustBeNonNullParent;
  public static String mustBeNonNullPosition;
  public static String mustNotBeNullNode;
  public static String nodeDoesNotBelongToDocument;
  public static String noRedoInfo;
  public static String noUndoInfo;
  public static String unableToObtainFragment;
  public static String unknownDocument;
  public static String unknownWidget;
  public static String unknownWidgetType;
  public static String widgetCannotBeNull;
  public static String pluginReferenceConflictTitle;
  public static String pluginReferenceConflictMessage;
  public static String updatePluginEnablementCommandLabel;
  public static String enableCorePlugins;
  public static String useCorePlugins;
  static
  {
    // Runs once when the class loads, so the fields are set before any bind code reads them.
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }  
}
