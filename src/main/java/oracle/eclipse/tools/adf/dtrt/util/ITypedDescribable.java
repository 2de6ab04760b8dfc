/*
 * A describable that also gives a descriptor for its type.
 */
package oracle.eclipse.tools.adf.dtrt.util;

public interface ITypedDescribable extends IDescribable
{
    IDescriptor getTypeDescriptor();
}
