package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * Metadata of one binding: the static metadata of its kind, where properties of the given provider
 * replace the static ones of the same id and come first, followed by the remaining static ones.
 * The provider is read on every request.
 */
public class DynamicMetadata extends AbstractMetadata {
    private final IELMetadataPackage metadataPackage;
    private final short staticId;
    private final IPropertyProvider provider;

    public DynamicMetadata(IELMetadataPackage metadataPackage, short staticId, IPropertyProvider provider) {
        this.metadataPackage = metadataPackage;
        this.staticId = staticId;
        this.provider = provider;
    }

    public short getStaticId() {
        return staticId;
    }

    /**
     * A new list is built on every call, so changes in the provider show at once.
     */
    public List<? extends IELProperty> getProperties() {
        List<IELProperty> list = new ArrayList<IELProperty>();
        Set<String> ids = new HashSet<String>();
        if (provider != null) {
            for (int i = 0; i < provider.getPropertyCount(); i++) {
                IELProperty property = provider.getProperty(i);
                // The id set keeps the first property of each id, so the provider's properties
                // hide static ones of the same id.
                if (property != null && ids.add(property.getId())) {
                    list.add(property);
                }
            }
        }
        // Passing true builds the static metadata when needed; with no package only the provider's
        // properties are listed.
        IStaticMetadata staticMetadata = metadataPackage != null ? metadataPackage.getStaticMetadata(staticId, true) : null;
        if (staticMetadata != null) {
            for (IELProperty property : staticMetadata.getProperties()) {
                if (ids.add(property.getId())) {
                    list.add(property);
                }
            }
        }
        return list;
    }
}
