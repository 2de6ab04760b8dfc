/*
 * Kinds of application; assembly project lookups answer only for MOBILE.
 */
package oracle.eclipse.tools.adf.dtrt.util;

public enum DTRTApplicationType
{
    MOBILE;
}
