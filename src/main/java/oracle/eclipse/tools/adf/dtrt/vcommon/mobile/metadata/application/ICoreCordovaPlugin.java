package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;


/**
 * Model object 'CoreCordovaPlugin' of the application metadata.
 */
public interface ICoreCordovaPlugin extends IPlugin {

}
