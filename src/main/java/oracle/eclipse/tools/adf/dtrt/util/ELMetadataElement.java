package oracle.eclipse.tools.adf.dtrt.util;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

/**
 * Element of an EL tree standing for one EL metadata, as seen by an owner; its label is the
 * metadata's EL prefix for that owner.
 */
public class ELMetadataElement extends BaseDescribable
{
    /**
     * The owner may be an object or a class; it is handed as is to getELPrefix.
     */
    private final Object owner;
    private final IELMetadata elMetadata;

    /**
     * @param owner the object (or class) the prefix is asked for
     * @param elMetadata the metadata
     */
    public ELMetadataElement(Object owner, IELMetadata elMetadata)
    {
        this.owner = owner;
        this.elMetadata = elMetadata;
    }

    public Object getOwner()
    {
        return owner;
    }

    public IELMetadata getELMetadata()
    {
        return elMetadata;
    }

    /**
     * @return the EL prefix of the metadata, null when its properties are reached directly
     */
    public String getELPrefix()
    {
        // A null metadata gives a null prefix, which is then also the label.
        return elMetadata != null ? elMetadata.getELPrefix(owner) : null;
    }

    /**
     * @return the properties of the metadata
     */
    public List<? extends IELProperty> getProperties()
    {
        // With no metadata the element has no properties rather than a null list.
        return elMetadata != null ? elMetadata.getProperties() : java.util.Collections.<IELProperty> emptyList();
    }

    @Override
    protected BaseDescriptor createDescriptor()
    {
        // Each call asks the metadata again, so the label, tooltip and image follow its current
        // answers.
        return new BaseDescriptor(this)
        {
            @Override
            public String getLabel()
            {
                // May be null, as getELPrefix is.
                return getELPrefix();
            }

            @Override
            public String getToolTipText()
            {
                return DTRTUtil.getToolTipText(elMetadata);
            }

            @Override
            public IImageData getImageData()
            {
                return DTRTUtil.getImageData(elMetadata);
            }
        };
    }
}
