package oracle.eclipse.tools.adf.dtrt.util.emf;

public abstract class EObjectXMLHelper
{
    /**
     * Loads XML leniently: unknown elements and attributes are recorded instead of failing the load,
     * and features are matched laxly.
     */
    public static class LenientXMLoader extends org.eclipse.emf.ecore.xmi.impl.XMLLoadImpl
    {
        public LenientXMLoader(org.eclipse.emf.ecore.xmi.XMLHelper helper)
        {
            super(helper);
        }

        @Override
        public void load(org.eclipse.emf.ecore.xmi.XMLResource resource, java.io.InputStream inputStream,
            java.util.Map<?, ?> options) throws java.io.IOException
        {
            // Copies the caller's options so the map passed in is never changed; null options read
            // as none.
            java.util.Map<Object, Object> lenient = new java.util.HashMap<Object, Object>();
            if (options != null)
            {
                lenient.putAll(options);
            }
            // Put after putAll so these two settings always override whatever the caller passed
            // for them.
            lenient.put(org.eclipse.emf.ecore.xmi.XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
            lenient.put(org.eclipse.emf.ecore.xmi.XMLResource.OPTION_LAX_FEATURE_PROCESSING, Boolean.TRUE);
            super.load(resource, inputStream, lenient);
        }
    }

    /**
     * The text an XML attribute or element held for a feature when the load could not turn it into
     * a value of the feature, as recorded by a lenient load (see {@link LenientXMLoader}).
     */
    public static final class RawValue<T>
    {
        private final T value;

        private RawValue(T value)
        {
            this.value = value;
        }

        public T getValue()
        {
            return value;
        }

        /**
         * @return the raw value recorded for the feature of the object, or null when none was
         *         recorded or it is not of the type
         */
        public static <T> RawValue<T> getRawValue(org.eclipse.emf.ecore.EObject object,
            org.eclipse.emf.ecore.EStructuralFeature feature, Class<T> type)
        {
            // Only an XMLResource keeps the extension map of unknown content, so an object outside
            // one has nothing recorded.
            if (object == null || feature == null || !(object.eResource() instanceof org.eclipse.emf.ecore.xmi.XMLResource))
            {
                return null;
            }
            // Holds what the load could not map onto the object's features; null when nothing was
            // recorded for it.
            org.eclipse.emf.ecore.xml.type.AnyType extension =
                ((org.eclipse.emf.ecore.xmi.XMLResource)object.eResource()).getEObjectToExtensionMap().get(object);
            if (extension == null)
            {
                return null;
            }
            // An entry matches when its XML name or its plain feature name equals this feature's
            // XML name. Attributes are searched before element content, so an attribute wins when
            // both exist.
            String name = org.eclipse.emf.ecore.util.ExtendedMetaData.INSTANCE.getName(feature);
            for (org.eclipse.emf.ecore.util.FeatureMap featureMap : java.util.Arrays.asList(extension.getAnyAttribute(),
                extension.getMixed()))
            {
                for (org.eclipse.emf.ecore.util.FeatureMap.Entry entry : featureMap)
                {
                    org.eclipse.emf.ecore.EStructuralFeature recorded = entry.getEStructuralFeature();
                    if (name.equals(org.eclipse.emf.ecore.util.ExtendedMetaData.INSTANCE.getName(recorded))
                        || name.equals(recorded.getName()))
                    {
                        Object value = entry.getValue();
                        if (value instanceof org.eclipse.emf.ecore.xml.type.AnyType)
                        {
                            // an element: its text content
                            StringBuilder text = new StringBuilder();
                            // Only the string entries are joined and nested elements are skipped.
                            // For example, " x " then a child element then "y" gives "x y" after
                            // the trim.
                            for (org.eclipse.emf.ecore.util.FeatureMap.Entry mixed : ((org.eclipse.emf.ecore.xml.type.AnyType)value).getMixed())
                            {
                                if (mixed.getValue() instanceof String)
                                {
                                    text.append((String)mixed.getValue());
                                }
                            }
                            value = text.toString().trim();
                        }
                        // The first matching entry decides: if its value is not of the type, null
                        // is returned even when a later entry would fit.
                        return type.isInstance(value) ? new RawValue<T>(type.cast(value)) : null;
                    }
                }
            }
            return null;
        }
    }

    private org.w3c.dom.Document document;
    private org.eclipse.emf.ecore.resource.ResourceSet resourceSet;
    private org.eclipse.emf.ecore.xmi.XMLResource resource;

    /**
     * Loads the EMF model of a document into a resource created by
     * {@link #createResource(org.eclipse.emf.ecore.resource.ResourceSet, Object)}.
     *
     * @param document the document, may be empty (no root element) for a new model
     * @param data what the subclass needs to create the resource, typically the file
     * @throws java.io.IOException if the document cannot be loaded
     */
    protected EObjectXMLHelper(org.w3c.dom.Document document, Object data) throws java.io.IOException
    {
        this.document = document;
        this.resourceSet = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
        // This runs inside the constructor, before a subclass's own fields are set, so
        // createResource may rely only on its arguments.
        this.resource = createResource(resourceSet, data);
        if (resource == null)
        {
            throw new IllegalStateException("No resource for " + data); //$NON-NLS-1$
        }
        // A null document or one with no root element leaves the resource empty, for a new model.
        if (document != null && document.getDocumentElement() != null)
        {
            java.util.Map<Object, Object> options = new java.util.HashMap<Object, Object>();
            // These are the same lenient options as LenientXMLoader, so unknown content lands in
            // the extension map that RawValue.getRawValue reads.
            options.put(org.eclipse.emf.ecore.xmi.XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
            options.put(org.eclipse.emf.ecore.xmi.XMLResource.OPTION_LAX_FEATURE_PROCESSING, Boolean.TRUE);
            resource.load(document, options);
        }
    }

    /**
     * @return the resource the model is kept in
     */
    protected abstract org.eclipse.emf.ecore.xmi.XMLResource createResource(org.eclipse.emf.ecore.resource.ResourceSet resourceSet,
        Object data);

    /**
     * @return the resource holding the model
     */
    public org.eclipse.emf.ecore.xmi.XMLResource getResource()
    {
        return resource;
    }

    /**
     * @return the document the model is saved into
     */
    public org.w3c.dom.Document getDocument()
    {
        return document;
    }

    /**
     * Writes the model into the document, replacing what the document held.
     *
     * @throws java.io.IOException if the model cannot be written
     */
    public void save() throws java.io.IOException
    {
        // After dispose, nothing is written.
        if (resource == null || document == null)
        {
            return;
        }
        // Every node goes, including comments and processing instructions. With an empty resource,
        // the document is left with no children at all.
        while (document.getFirstChild() != null)
        {
            document.removeChild(document.getFirstChild());
        }
        if (!resource.getContents().isEmpty())
        {
            resource.save(document, null, null);
        }
    }

    /**
     * Unloads the model; the document is left as it is.
     */
    public void dispose()
    {
        if (resource != null)
        {
            // After this, getResource returns null and save does nothing.
            resource.unload();
            resourceSet.getResources().remove(resource);
            resource = null;
        }
        resourceSet = null;
        document = null;
    }
}
