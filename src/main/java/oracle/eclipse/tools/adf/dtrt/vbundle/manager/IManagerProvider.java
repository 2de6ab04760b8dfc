/*
 * Gives access to an IDTRTManager through one getter.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

public interface IManagerProvider {
	IDTRTManager getManager();
}
