/*
 * A descriptor with its label, tooltip and image fixed at construction, either given directly or
 * copied from another descriptor. Equality and hashing come from `BaseDescriptor`, so it equals
 * any descriptor showing the same three values.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

/**
 * Descriptor holding a fixed label, tooltip and image.
 */
public class BasicDescriptor extends BaseDescriptor
{
    private final String label;
    private final String toolTipText;
    private final IImageData imageData;

    public BasicDescriptor(String label, String toolTipText, IImageData imageData)
    {
        this.label = label;
        this.toolTipText = toolTipText;
        this.imageData = imageData;
    }

    /**
     * Copies the current label, tooltip and image of the given descriptor.
     */
    public BasicDescriptor(IDescriptor descriptor)
    {
        // A snapshot: later changes to the source descriptor are not seen. A null descriptor
        // throws `NullPointerException` here.
        this(descriptor.getLabel(), descriptor.getToolTipText(), DTRTUtil.getImageData(descriptor));
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    @Override
    public String getToolTipText()
    {
        return toolTipText;
    }

    @Override
    public IImageData getImageData()
    {
        return imageData;
    }
}
