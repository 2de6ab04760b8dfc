package oracle.eclipse.tools.adf.dtrt.el.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

/**
 * Base of the EL objects that hold properties. The property list is built on first use by
 * initializePropertyList and can then be changed through getModifiablePropertyList.
 */
public abstract class ELPropertyProviderImpl implements IDescribable
{
    private List<IELProperty> propertyList;
    private String description;
    private IImageData imageData;
    private BaseDescriptor descriptor;

    protected ELPropertyProviderImpl()
    {
        super();
    }

    /**
     * Fills the property list the first time it is needed; subclasses computing their properties
     * lazily override it. The base class starts with no property.
     */
    protected void initializePropertyList(List<IELProperty> list)
    {
        // The base class has no properties, so its list is empty.
        list.clear();
    }

    /**
     * @return the properties, which callers may change (add, sort...)
     */
    public List<IELProperty> getModifiablePropertyList()
    {
        if (propertyList == null)
        {
            final List<IELProperty> list = new ArrayList<IELProperty>();
            // The list is stored before it is filled. An initializePropertyList that reaches back
            // into getModifiablePropertyList then gets this same list instead of starting the
            // initialization again.
            propertyList = list;
            initializePropertyList(list);
        }
        return propertyList;
    }

    public List<? extends IELProperty> getProperties()
    {
        // A new read-only view on each call. It still shows later changes made through
        // getModifiablePropertyList.
        return Collections.unmodifiableList(getModifiablePropertyList());
    }

    public IELProperty getProperty(String propertyId)
    {
        // A null id matches nothing. When ids repeat, the first property in list order wins.
        if (propertyId != null)
        {
            for (IELProperty property : getProperties())
            {
                if (propertyId.equals(property.getId()))
                    return property;
            }
        }
        return null;
    }

    public <T extends IELProperty> List<? extends T> getProperties(Class<T> type)
    {
        final List<T> list = new ArrayList<T>();
        for (IELProperty property : getProperties())
        {
            // isInstance keeps subtypes, so asking for IELProperty returns every property.
            if (type.isInstance(property))
                list.add(type.cast(property));
        }
        return Collections.unmodifiableList(list);
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public IImageData getImageData()
    {
        return imageData;
    }

    public void setImageData(IImageData imageData)
    {
        this.imageData = imageData;
    }

    /**
     * @return the text shown for the object, the description by default
     */
    protected String getLabel()
    {
        return getDescription();
    }

    public IDescriptor getDescriptor()
    {
        if (descriptor == null)
        {
            // Created once and cached. Its methods call back into this object, so later
            // setDescription or setImageData calls and subclass getLabel overrides still show.
            descriptor = new BaseDescriptor(this)
            {
                @Override
                public String getLabel()
                {
                    return ELPropertyProviderImpl.this.getLabel();
                }

                @Override
                public String getToolTipText()
                {
                    return ELPropertyProviderImpl.this.getDescription();
                }

                @Override
                public IImageData getImageData()
                {
                    return ELPropertyProviderImpl.this.getImageData();
                }
            };
        }
        return descriptor;
    }
}
