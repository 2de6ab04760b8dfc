/*
 * Holds the localised strings for the mobile feature content classes; the static block has NLS
 * fill each public static String field from the resource bundle key of the same name, found
 * through this class's fully qualified name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import org.eclipse.osgi.util.NLS;

/**
 * Package-private, so only classes in this package read these strings. Field names must match the
 * bundle keys exactly, because NLS binds them by name.
 */
final class Messages extends NLS
{
    public static String content;
    public static String includeType;
    public static String addInclude;
    public static String removeInclude;

    // MobileFeature content types
    public static String amxPageContent;
    public static String taskFlowContent;
    public static String localHTMLContent;
    public static String remoteURLContent;

    // Content model properties
    public static String id;
    public static String idLabel;
    public static String file;
    public static String fileLabel;

    /**
     * Bound with one argument, the content type label, by the file validation in LocalHTMLContent.
     */
    public static String invalidContentTypeState;

    public static String noTaskFlowProvider;
    public static String notTaskFlowFile;
    public static String mustBeMobileBoundedTaskFlow;
    public static String invalidFileCannotBeTaskFlow;
    public static String invalidTaskFlowCannotBeFile;

    public static String taskFlowId;
    public static String taskFlow;
    public static String taskFlowLabel;
    public static String notExistingTaskFlowId;

    public static String urlConnection;
    public static String urlConnectionLabel;

    public static String showBrowserNavigatorButtons;
    public static String showBrowserNavigatorButtonsLabel;
    
    public static String invalidURLConnection;
    public static String unknownURLConnection;
    public static String notSameNameURLConnection;
    public static String emptyNameURLConnection;
    public static String urlConnectionError;
    public static String urlConnectionNotInApplication;
    public static String featureMustBeRegisteredInApplication;
    public static String invalidTaskFlowContent;
    public static String fileNotInContainer;

    // IncludeValue
    public static String styleSheetFolder;
    public static String javaScriptFolder;
    public static String unknownFolder;

    public static String cssIncludesFolderTooltip;
    public static String javaScriptIncludesFolderTooltip;
    public static String unknownIncludesFolderTooltip;

    /**
     * Becomes the raw type name itself when an include has no type, so it can appear inside the
     * unsupported-type warning.
     */
    public static String unknownIncludeType;
    public static String fileNotAccessible;
    public static String unsupportedIncludeType;
    /**
     * Takes the include's declared path as its one argument, and becomes the item tooltip when the
     * file was not resolved.
     */
    public static String missing;
    public static String unknownIncludeFile;
    public static String nullString;

    public static String fileNameNotValid;

    public static String amxFileDescription;
    public static String localHTMLFileDescription;
    public static String taskFlowDescription;
    public static String urlConnectionDescription;
    
    public static String noIncludeFileInValue;

    /**
     * Runs when the class is first initialised, which the first read of any field triggers, so
     * every field is filled before it is used.
     */
    static
    {
        // initialize resource bundle
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
