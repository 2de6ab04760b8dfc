/*
 * Models an EL field as an id plus the type of its value; the id serves as both its display label
 * and its string form.
 */
package oracle.eclipse.tools.adf.dtrt.el.impl;

import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELType;

/**
 * A field of EL metadata; its own properties are those of its value.
 */
public class ELFieldImpl extends ELPropertyProviderImpl implements IELField
{
    private final IELType elType;
    private final String id;

    public ELFieldImpl(IELType elType, String id)
    {
        // A null type becomes the shared default, so getELType never returns null.
        this.elType = elType != null ? elType : ELTypeImpl.ELTYPE_DEFAULT;
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    public IELType getELType()
    {
        return elType;
    }

    @Override
    protected String getLabel()
    {
        return id;
    }

    @Override
    public String toString()
    {
        return id;
    }
}
