/*
 * Resolves static property ids against a metadata package once, at construction, keeping each
 * provider's first property in id order; later calls read only the stored ids and list.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * Static metadata: the static properties of a package with the given ids, in that order.
 */
public class StaticMetadata extends AbstractMetadata implements IStaticMetadata {
    private final short staticId;
    private final short[] staticPropertyIds;
    private final List<IELProperty> properties;

    public StaticMetadata(IELMetadataPackage metadataPackage, short staticId, short[] staticPropertyIds) {
        this.staticId = staticId;
        // Copying the ids keeps later changes to the caller's array out; null becomes an empty
        // array and yields no properties.
        this.staticPropertyIds = staticPropertyIds != null ? staticPropertyIds.clone() : new short[0];
        List<IELProperty> list = new ArrayList<IELProperty>(this.staticPropertyIds.length);
        for (short id : this.staticPropertyIds) {
            IPropertyProvider provider = metadataPackage.getStaticProperty(id);
            // Missing or empty providers are skipped, so ids {3, 7} with 7 unresolved give one
            // property.
            if (provider != null && provider.getPropertyCount() > 0) {
                list.add(provider.getProperty(0));
            }
        }
        properties = Collections.unmodifiableList(list);
    }

    public short getStaticId() {
        return staticId;
    }

    public boolean hasStaticProperty(short staticPropertyId) {
        // Checks the stored ids, not the resolved list, so a skipped id still matches.
        for (short id : staticPropertyIds) {
            if (id == staticPropertyId) {
                return true;
            }
        }
        return false;
    }

    public List<? extends IELProperty> getProperties() {
        return properties;
    }
}
