/*
 * A BaseDescriptor whose label is the string given at construction; every other part comes from
 * BaseDescriptor.
 */
package oracle.eclipse.tools.adf.dtrt.util;

/**
 * Descriptor made of a label only.
 */
public class StringDescriptor extends BaseDescriptor
{
    private final String label;

    public StringDescriptor(String label)
    {
        this.label = label;
    }

    @Override
    public String getLabel()
    {
        return label;
    }
}
