package oracle.eclipse.tools.adf.dtrt.el.impl;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;

/**
 * EL metadata with a fixed prefix (or none) and a list of properties.
 */
public class ELMetadataImpl extends ELPropertyProviderImpl implements IELMetadata
{
    private final String elPrefix;

    /**
     * Metadata whose properties are reached directly, without a prefix.
     */
    public ELMetadataImpl()
    {
        this(null);
    }

    public ELMetadataImpl(String elPrefix)
    {
        this.elPrefix = elPrefix;
    }

    public String getELPrefix(Object owner)
    {
        return elPrefix;
    }

    @Override
    protected String getLabel()
    {
        // The prefix ignores the owner, so null asks the same question. Metadata with no prefix is
        // labelled by its description.
        final String prefix = getELPrefix(null);
        return prefix != null ? prefix : getDescription();
    }

    @Override
    public String toString()
    {
        // valueOf gives "null" for metadata without a prefix instead of throwing.
        return String.valueOf(getELPrefix(null));
    }
}
