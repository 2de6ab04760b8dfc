/*
 * Kinds of binding operation an options mapper reports for its component.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options;

public enum BindOperationType {
    CREATE, EDIT, BIND, REBIND;
}
