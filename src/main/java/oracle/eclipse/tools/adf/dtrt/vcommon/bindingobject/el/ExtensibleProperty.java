package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELType;

/**
 * A property whose child properties come from property providers, read each time they are asked
 * for; when several children share an id the first one wins.
 */
public abstract class ExtensibleProperty extends AbstractProperty {
    private final IPropertyProvider[] providers;

    protected ExtensibleProperty(String id, String description, IELType elType, IPropertyProvider[] providers) {
        super(id, description, elType);
        // Cloned so later changes to the caller's array do not reach this property.
        this.providers = providers != null ? providers.clone() : new IPropertyProvider[0];
    }

    /**
     * @return the providers of this property's children, before the ones given at construction
     */
    protected List<IPropertyProvider> getLeadingProviders() {
        // A new modifiable list on every call, since getProperties appends the given providers to
        // it; overrides must do the same.
        return new ArrayList<IPropertyProvider>(0);
    }

    @Override
    public List<? extends IELProperty> getProperties() {
        List<IELProperty> properties = new ArrayList<IELProperty>();
        Set<String> ids = new HashSet<String>();
        List<IPropertyProvider> all = getLeadingProviders();
        for (IPropertyProvider provider : providers) {
            all.add(provider);
        }
        // Leading providers come first, so their children hide later ones with the same id.
        for (IPropertyProvider provider : all) {
            // Null entries in the given array are skipped.
            if (provider == null) {
                continue;
            }
            for (int i = 0; i < provider.getPropertyCount(); i++) {
                IELProperty property = provider.getProperty(i);
                if (property != null && ids.add(property.getId())) {
                    properties.add(property);
                }
            }
        }
        return properties;
    }

    /**
     * A field with the given children.
     */
    public static class BasicParentField extends ExtensibleProperty implements IELField {
        public BasicParentField(String id, IELType elType, IPropertyProvider[] providers) {
            super(id, null, elType, providers);
        }
    }

    /**
     * A field standing for one static property of a metadata package: it keeps that property's id,
     * type and children, and adds the children of the given providers after them.
     */
    public static class DynamicField extends ExtensibleProperty implements IELField {
        private final IELProperty staticProperty;

        public DynamicField(IELMetadataPackage metadataPackage, short staticPropertyId, IPropertyProvider[] providers) {
            this(metadataPackage, staticPropertyId, null, providers);
        }

        public DynamicField(IELMetadataPackage metadataPackage, short staticPropertyId, IELType elType,
                            IPropertyProvider[] providers) {
            // The static property is looked up once, here; a package without it fails with
            // IllegalArgumentException, and a null package with NullPointerException.
            this(staticProperty(metadataPackage, staticPropertyId), elType, providers);
        }

        private DynamicField(IELProperty staticProperty, IELType elType, IPropertyProvider[] providers) {
            // A null type keeps the static property's type.
            super(staticProperty.getId(), staticProperty.getDescription(),
                  elType != null ? elType : staticProperty.getELType(), providers);
            this.staticProperty = staticProperty;
        }

        private static IELProperty staticProperty(IELMetadataPackage metadataPackage, short staticPropertyId) {
            IPropertyProvider provider = metadataPackage.getStaticProperty(staticPropertyId);
            if (provider == null || provider.getPropertyCount() == 0) {
                throw new IllegalArgumentException("No static property " + staticPropertyId); //$NON-NLS-1$
            }
            // Only the first property of the provider is used.
            return provider.getProperty(0);
        }

        @Override
        protected List<IPropertyProvider> getLeadingProviders() {
            List<IPropertyProvider> leading = new ArrayList<IPropertyProvider>(1);
            // Read on each getProperties call, so the static property's current children come
            // before, and win over, those of the given providers.
            leading.add(new BasicPropertyProvider(new ArrayList<IELProperty>(staticProperty.getProperties())));
            return leading;
        }
    }
}
