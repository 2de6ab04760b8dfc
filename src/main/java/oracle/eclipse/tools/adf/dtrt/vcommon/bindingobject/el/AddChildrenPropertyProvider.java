package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELType;

/**
 * Provides the properties of a base provider, each turned into a parent field that keeps its own
 * children and gains the children of the given providers. The base is read on every request, so
 * lazily computed bases stay current.
 */
public class AddChildrenPropertyProvider extends AbstractPropertyProvider {
    private final IPropertyProvider base;
    private final IELType elType;
    private final IPropertyProvider[] children;

    public AddChildrenPropertyProvider(IPropertyProvider base, IPropertyProvider[] children) {
        this(base, null, children);
    }

    /**
     * @param elType the type given to every property, or null to keep each property's own type
     */
    public AddChildrenPropertyProvider(IPropertyProvider base, IELType elType, IPropertyProvider[] children) {
        this.base = base;
        this.elType = elType;
        // Cloned so later changes to the caller's array do not reach this provider.
        this.children = children != null ? children.clone() : new IPropertyProvider[0];
    }

    @Override
    protected List<? extends IELProperty> getPropertyList() {
        List<IELProperty> list = new ArrayList<IELProperty>();
        if (base == null) {
            return list;
        }
        // New parent fields are built on every call; null properties are skipped, so indexes here
        // can differ from the base's.
        for (int i = 0; i < base.getPropertyCount(); i++) {
            IELProperty property = base.getProperty(i);
            if (property == null) {
                continue;
            }
            // The property's own children go first, so they win over added children with the same
            // id.
            IPropertyProvider[] providers = new IPropertyProvider[children.length + 1];
            // Copied now, so the field shows the children the property had when the list was
            // built.
            providers[0] = new BasicPropertyProvider(new ArrayList<IELProperty>(property.getProperties()));
            System.arraycopy(children, 0, providers, 1, children.length);
            list.add(new ExtensibleProperty.BasicParentField(property.getId(),
                                                             elType != null ? elType : property.getELType(), providers));
        }
        return list;
    }
}
