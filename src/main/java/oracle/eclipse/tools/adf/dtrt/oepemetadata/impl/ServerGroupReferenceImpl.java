/*
 * Holds one server group reference that a feature archive reference lists as ignored for sync
 * config: id, base URI, redirect URL and index. Each of these is read and written through eGet and
 * eSet with the package's feature literals.
 */
package oracle.eclipse.tools.adf.dtrt.oepemetadata.impl;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataPackage;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IServerGroupReference;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IServerGroupReference}: the feature values are kept by the dynamic EMF object.
 */
public class ServerGroupReferenceImpl extends DynamicEObjectImpl implements IServerGroupReference
{
    protected ServerGroupReferenceImpl()
    {
        super(IOEPEMetadataPackage.Literals.SERVER_GROUP_REFERENCE);
    }

    /**
     * The factory's create(EClass) uses this constructor while building objects from an EClass.
     * The no-argument form supplies the package's ServerGroupReference literal.
     */
    protected ServerGroupReferenceImpl(EClass eClass)
    {
        super(eClass);
    }

    public String getId()
    {
        return (String)eGet(IOEPEMetadataPackage.Literals.SERVER_GROUP_REFERENCE__ID);
    }

    public void setId(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.SERVER_GROUP_REFERENCE__ID, value);
    }

    public String getBaseUri()
    {
        return (String)eGet(IOEPEMetadataPackage.Literals.SERVER_GROUP_REFERENCE__BASE_URI);
    }

    public void setBaseUri(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.SERVER_GROUP_REFERENCE__BASE_URI, value);
    }

    public String getRedirectUrl()
    {
        return (String)eGet(IOEPEMetadataPackage.Literals.SERVER_GROUP_REFERENCE__REDIRECT_URL);
    }

    public void setRedirectUrl(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.SERVER_GROUP_REFERENCE__REDIRECT_URL, value);
    }

    public int getIndex()
    {
        Object value = eGet(IOEPEMetadataPackage.Literals.SERVER_GROUP_REFERENCE__INDEX);
        // A null or non-Integer value yields 0, so a missing index does not fail on unboxing.
        return value instanceof Integer ? ((Integer)value).intValue() : 0;
    }

    public void setIndex(int value)
    {
        // The int is boxed because eSet takes an Object.
        eSet(IOEPEMetadataPackage.Literals.SERVER_GROUP_REFERENCE__INDEX, Integer.valueOf(value));
    }
}
