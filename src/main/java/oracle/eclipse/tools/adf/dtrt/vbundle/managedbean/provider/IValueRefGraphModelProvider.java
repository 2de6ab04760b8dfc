/*
 * Adds a quick-layout string to a value-reference DVT provider, which getQuickLayout reads back.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider;

public interface IValueRefGraphModelProvider extends IValueReferenceDvtModelProvider {

    public abstract void setQuickLayout (String quickLayout);
    public abstract String getQuickLayout ();
}
