/*
 * Something whose resources are released by calling dispose.
 */
package oracle.eclipse.tools.adf.dtrt.util;

public interface IDisposable
{
    void dispose();
}
