/*
 * Something that supplies a descriptor used to show it.
 */
package oracle.eclipse.tools.adf.dtrt.util;

public interface IDescribable
{
    IDescriptor getDescriptor();
}
