/*
 * Cordova plugin model object: adds three platform support flags to the inherited plugin
 * attributes, each flag with set, unset and is-set accessors, plus a local source child.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;


/**
 * Model object 'CordovaPlugin' of the application metadata.
 */
public interface ICordovaPlugin extends IPlugin {

    boolean isSupportsAndroid();

    void setSupportsAndroid(boolean value);

    void unsetSupportsAndroid();

    boolean isSetSupportsAndroid();

    boolean isSupportsIOS();

    void setSupportsIOS(boolean value);

    void unsetSupportsIOS();

    boolean isSetSupportsIOS();

    boolean isSupportsWindows();

    void setSupportsWindows(boolean value);

    void unsetSupportsWindows();

    boolean isSetSupportsWindows();

    ILocalSource getLocalSource();

    void setLocalSource(ILocalSource value);
}
