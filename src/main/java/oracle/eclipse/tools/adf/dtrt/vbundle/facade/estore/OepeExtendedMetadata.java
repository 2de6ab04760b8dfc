package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Reads the facade annotations of the models (source {@link #ANNOTATION_SOURCE}):
 * "syntheticFeature" marks features computed by the facade itself, "derivedEAttribute" names the
 * attribute a feature is computed from, and "clearXmlAttributeOnEmpty" asks that an empty value
 * removes the XML attribute.
 */
public final class OepeExtendedMetadata {

	public static final String ANNOTATION_SOURCE = "http://oracle.com/eclipse/tools/OEPE"; //$NON-NLS-1$

	public static final OepeExtendedMetadata INSTANCE = new OepeExtendedMetadata();

	private OepeExtendedMetadata() {

		super();
	}

	/**
	 * Returns the feature whose value this feature is computed from, or the feature itself.
	 */
	public EStructuralFeature getDerivedFeature(EStructuralFeature feature) {

		String name = EcoreUtil.getAnnotation(feature, ANNOTATION_SOURCE, "derivedEAttribute"); //$NON-NLS-1$
		if (name != null) {
			// The name is looked up in the class that declares the feature. An unknown name falls
			// back to the feature itself.
			EStructuralFeature derived = ((EClass) feature.eContainer()).getEStructuralFeature(name);
			if (derived != null) {
				return derived;
			}
		}
		return feature;
	}

	public boolean isSyntheticReference(EStructuralFeature feature) {

		// A missing annotation gives false. Only the value "true", in any case, gives true.
		return Boolean.parseBoolean(EcoreUtil.getAnnotation(feature, ANNOTATION_SOURCE, "syntheticFeature")); //$NON-NLS-1$
	}

	public boolean isClearXmlAttributeOnEmpty(EStructuralFeature feature) {

		return Boolean.parseBoolean(EcoreUtil.getAnnotation(feature, ANNOTATION_SOURCE, "clearXmlAttributeOnEmpty")); //$NON-NLS-1$
	}
}
