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
            java.util.Map<Object, Object> lenient = new java.util.HashMap<Object, Object>();
            if (options != null)
            {
                lenient.putAll(options);
            }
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
            if (object == null || feature == null || !(object.eResource() instanceof org.eclipse.emf.ecore.xmi.XMLResource))
            {
                return null;
            }
            org.eclipse.emf.ecore.xml.type.AnyType extension =
                ((org.eclipse.emf.ecore.xmi.XMLResource)object.eResource()).getEObjectToExtensionMap().get(object);
            if (extension == null)
            {
                return null;
            }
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
                            for (org.eclipse.emf.ecore.util.FeatureMap.Entry mixed : ((org.eclipse.emf.ecore.xml.type.AnyType)value).getMixed())
                            {
                                if (mixed.getValue() instanceof String)
                                {
                                    text.append((String)mixed.getValue());
                                }
                            }
                            value = text.toString().trim();
                        }
                        return type.isInstance(value) ? new RawValue<T>(type.cast(value)) : null;
                    }
                }
            }
            return null;
        }
    }
}
