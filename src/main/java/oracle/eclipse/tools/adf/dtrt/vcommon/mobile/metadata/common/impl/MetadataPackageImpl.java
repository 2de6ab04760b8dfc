/*
 * Provides helpers that build Ecore classes, attributes and containment references at run time and
 * annotate each one with extended metadata. A subclass calls them while building its contents.
 * Classes hold element-only content, attributes map to XML attributes, and contained objects map
 * to XML elements in the package's own namespace, which must already be set when containments are
 * created.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Base of the metadata packages: builds classes and features with the extended metadata that maps
 * them to XML (attributes for the values, elements of the package namespace for the contained
 * objects, a class named "" for the document root).
 */
public abstract class MetadataPackageImpl extends EPackageImpl {

    /**
     * The factory is passed to the EPackageImpl constructor, which links the package and factory.
     */
    protected MetadataPackageImpl(String nsURI, EFactory factory) {
        super(nsURI, factory);
    }

    /**
     * isAbstract stops instances of the class from being created, as the factory's create shows
     * for PluginReference. xmlName is the element name used in XML, separate from the Ecore name.
     */
    protected final EClass newClass(String name, boolean isAbstract, String xmlName) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eClass.setAbstract(isAbstract);
        // The class is added to the package before annotating, so getEClassifier can find it by
        // its Ecore name.
        getEClassifiers().add(eClass);
        ExtendedMetaData.INSTANCE.setName(eClass, xmlName);
        ExtendedMetaData.INSTANCE.setContentKind(eClass, ExtendedMetaData.ELEMENT_ONLY_CONTENT);
        return eClass;
    }

    /**
     * unsettable makes eIsSet report explicit setting rather than difference from the default,
     * which the platform flags rely on.
     */
    protected final EAttribute newAttribute(EClass owner, String name, EDataType type, boolean unsettable) {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setName(name);
        attribute.setEType(type);
        attribute.setUnsettable(unsettable);
        owner.getEStructuralFeatures().add(attribute);
        ExtendedMetaData.INSTANCE.setFeatureKind(attribute, ExtendedMetaData.ATTRIBUTE_FEATURE);
        // The XML attribute name is always the feature name.
        ExtendedMetaData.INSTANCE.setName(attribute, name);
        return attribute;
    }

    /**
     * Creates a containment reference, so each child has only this owner and is saved nested
     * inside it.
     */
    protected final EReference newContainment(EClass owner, String name, EClass type, boolean many) {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setName(name);
        reference.setEType(type);
        reference.setContainment(true);
        // An upper bound of -1 means unbounded, giving a list; 1 gives a single value.
        reference.setUpperBound(many ? -1 : 1);
        owner.getEStructuralFeatures().add(reference);
        ExtendedMetaData.INSTANCE.setFeatureKind(reference, ExtendedMetaData.ELEMENT_FEATURE);
        ExtendedMetaData.INSTANCE.setName(reference, name);
        // Reads the package namespace URI when called, so setNsURI must come before
        // createContents, or the element gets no namespace.
        ExtendedMetaData.INSTANCE.setNamespace(reference, getNsURI());
        return reference;
    }
}
