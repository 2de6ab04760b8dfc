/*
 * Supplies the label and tooltip text shown for an object.
 */
package oracle.eclipse.tools.adf.dtrt.util;

public interface IDescriptor
{
    String getLabel();

    String getToolTipText();
}
