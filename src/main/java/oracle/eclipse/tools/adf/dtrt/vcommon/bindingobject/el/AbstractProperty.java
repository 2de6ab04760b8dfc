package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELType;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

/**
 * Base of the EL properties of binding metadata: an id, an optional description and a type
 * (Object when none is given). It has no child properties unless a subclass provides them.
 */
public abstract class AbstractProperty implements IELProperty {
    private final String id;
    private final String description;
    private final IELType elType;
    /**
     * Not final: it is created on first use in getDescriptor.
     */
    private IDescriptor descriptor;

    protected AbstractProperty(String id, String description, IELType elType) {
        this.id = id;
        this.description = description;
        this.elType = elType;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public IELType getELType() {
        // Never null: a missing type reads as Object.
        return elType != null ? elType : ELType.OBJECT;
    }

    public List<? extends IELProperty> getProperties() {
        return Collections.emptyList();
    }

    /**
     * @return the text shown for the property, its id by default
     */
    protected String getLabel() {
        return id;
    }

    public IDescriptor getDescriptor() {
        if (descriptor == null) {
            // Created once and then reused. It asks getLabel and getDescription on each call, so a
            // subclass overriding getLabel changes what the descriptor shows.
            descriptor = new BaseDescriptor(this) {
                @Override
                public String getLabel() {
                    return AbstractProperty.this.getLabel();
                }

                @Override
                public String getToolTipText() {
                    return getDescription();
                }
            };
        }
        return descriptor;
    }

    @Override
    public String toString() {
        // Uses getLabel, so a subclass that changes the label changes this text too.
        return getLabel();
    }
}
