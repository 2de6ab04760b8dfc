/*
 * Holds one connection reference that a feature archive reference lists as ignored: name, class
 * name, factory class name, details and an index. Each getter and setter passes a feature literal
 * of the package to the inherited eGet or eSet, so the features the package builds decide what can
 * be stored.
 */
package oracle.eclipse.tools.adf.dtrt.oepemetadata.impl;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.IConnectionReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IConnectionReference}: the feature values are kept by the dynamic EMF object.
 */
public class ConnectionReferenceImpl extends DynamicEObjectImpl implements IConnectionReference
{
    protected ConnectionReferenceImpl()
    {
        super(IOEPEMetadataPackage.Literals.CONNECTION_REFERENCE);
    }

    /**
     * The factory's create(EClass) uses this constructor when EMF builds objects from an EClass,
     * for instance while loading XML. The no-argument form supplies the package's
     * ConnectionReference literal instead.
     */
    protected ConnectionReferenceImpl(EClass eClass)
    {
        super(eClass);
    }

    public String getName()
    {
        return (String)eGet(IOEPEMetadataPackage.Literals.CONNECTION_REFERENCE__NAME);
    }

    public void setName(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.CONNECTION_REFERENCE__NAME, value);
    }

    public String getClassName()
    {
        return (String)eGet(IOEPEMetadataPackage.Literals.CONNECTION_REFERENCE__CLASS_NAME);
    }

    public void setClassName(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.CONNECTION_REFERENCE__CLASS_NAME, value);
    }

    public String getFactoryClassName()
    {
        return (String)eGet(IOEPEMetadataPackage.Literals.CONNECTION_REFERENCE__FACTORY_CLASS_NAME);
    }

    public void setFactoryClassName(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.CONNECTION_REFERENCE__FACTORY_CLASS_NAME, value);
    }

    public String getDetails()
    {
        return (String)eGet(IOEPEMetadataPackage.Literals.CONNECTION_REFERENCE__DETAILS);
    }

    public void setDetails(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.CONNECTION_REFERENCE__DETAILS, value);
    }

    public int getIndex()
    {
        Object value = eGet(IOEPEMetadataPackage.Literals.CONNECTION_REFERENCE__INDEX);
        // A null or non-Integer value yields 0, so a missing index does not fail on unboxing.
        return value instanceof Integer ? ((Integer)value).intValue() : 0;
    }

    public void setIndex(int value)
    {
        // The int is boxed because eSet takes an Object.
        eSet(IOEPEMetadataPackage.Literals.CONNECTION_REFERENCE__INDEX, Integer.valueOf(value));
    }
}
