/*
 * Lists the plug-in's icons, one constant for each PNG file under the icons/ folder, and hands
 * each to ImageManager through IImageData. The constructor builds the folder-relative path once
 * from the file name. The three getters derive everything from that stored path: the path itself,
 * a key that puts the plug-in id in front of it, and a URL that ImageManager.getBundleEntry looks
 * up in the plug-in bundle. No other state is kept, so the constants can be used in any order.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.net.URL;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

/**
 * The icons of the plug-in, read from its <code>icons/</code> folder.
 */
public enum DTRTBundleIcon implements ImageManager.IImageData
{
    /**
     * Each argument is only the file name, with the folder added by the constructor, so a new icon
     * needs its PNG under icons/ with exactly this name.
     */
    ACTION_ADD("action-add.png"),
    ACTION_BROWSE("action-browse.png"),
    ACTION_CLEAR("action-clear.png"),
    ACTION_CREATE_OR_EDIT("action-create-or-edit.png"),
    ACTION_DELETE("action-delete.png"),
    ACTION_EDIT("action-edit.png"),
    ACTION_EXPAND_ALL("action-expand-all.png"),
    ACTION_GOTO_DECLARATION("action-goto-declaration.png"),
    ACTION_IMPORT("action-import.png"),
    ACTION_LOAD_CONFIGURATION("action-load-configuration.png"),
    ACTION_PROPERTIES("action-properties.png"),
    BEANS_FOLDER("beans-folder.png"),
    BEAN_FOLDER("bean-folder.png"),
    CONNECTION("connection.png"),
    CONNECTIONS("connections.png"),
    CONNECTION_IGNORED("connection-ignored.png"),
    CONNECTION_UNKNOWN("connection-unknown.png"),
    CONNECTION_URL("connection-url.png"),
    CONNECTION_WS("connection-ws.png"),
    CONSTRAINT("constraint.png"),
    CONSTRAINT_EXPRESSION("constraint-expression.png"),
    DATA_CONTROL_GENERIC("data-control-generic.png"),
    DATA_CONTROL_JAVA_BEAN("data-control-java-bean.png"),
    DATA_CONTROL_WEB_SERVICE("data-control-web-service.png"),
    DEVICE_ACCESS("device-access.png"),
    INCLUDES("includes.png"),
    INCLUDE_CSS("include-css.png"),
    INCLUDE_JAVASCRIPT("include-javascript.png"),
    LOCAL_HTML("local-html.png"),
    MOBILE_APPLICATION("mobile-application.png"),
    MOBILE_ARCHIVED_FEATURE("mobile-archived-feature.png"),
    MOBILE_CLIENT_PAGE("mobile-client-page.png"),
    MOBILE_FEATURE("mobile-feature.png"),
    MOBILE_FEATURE_ARCHIVE("mobile-feature-archive.png"),
    MOBILE_PAGE("mobile-page.png"),
    MOBILE_PLUGIN("mobile-plugin.png"),
    MOBILE_PLUGIN_IGNORED("mobile-plugin-ignored.png"),
    NAVIGATION("navigation.png"),
    OPERATION("operation.png"),
    OVERLAY_WARNING("overlay-warning.png"),
    PORT("port.png"),
    PREFERENCE("preference.png"),
    PREFERENCE_GROUP("preference-group.png"),
    PREFERENCE_PAGE("preference-page.png"),
    QUICKFIX("quickfix.png"),
    RESOURCE_MOBILE_FEATURE("resource-mobile-feature.png"),
    SECURITY("security.png"),
    SERVERGROUP("servergroup.png"),
    SERVERGROUP_IGNORED("servergroup-ignored.png"),
    STRUCTURE("structure.png"),
    SYNCCONFIG("syncconfig.png"),
    TASK_FLOW("task-flow.png"),
    WEB_PAGE("web-page.png"),
    WSDL("wsdl.png");

    /**
     * Bundle-relative path, for ACTION_ADD "icons/action-add.png"; set once in the constructor.
     */
    private final String path;

    private DTRTBundleIcon(String fileName)
    {
        this.path = "icons/" + fileName;
    }

    public String getPath()
    {
        return path;
    }

    /**
     * The key is the plug-in id, a slash and the path, so for ACTION_ADD it ends in
     * "/icons/action-add.png".
     */
    public String getKey()
    {
        return DTRTvBundle.PLUGIN_ID + "/" + path;
    }

    /**
     * Looked up again on each call from the plug-in id and path; the URL is not stored.
     */
    public URL getURL()
    {
        return ImageManager.getBundleEntry(DTRTvBundle.PLUGIN_ID, path);
    }
}
