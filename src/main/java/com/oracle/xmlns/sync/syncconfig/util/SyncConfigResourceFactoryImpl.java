package com.oracle.xmlns.sync.syncconfig.util;

import com.oracle.xmlns.sync.syncconfig.MSyncConfigPackage;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource Factory</b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.oracle.xmlns.sync.syncconfig.util.SyncConfigResourceImpl
 * @generated
 */
public class SyncConfigResourceFactoryImpl extends ResourceFactoryImpl {
    /**
     * Registers this resource factory for the sync config content type and
     * the sync config package in the given resource set.
     * @param resourceSet the resource set to adjust; ignored if null
     */
    public static void adjustResourceSet(ResourceSet resourceSet) {
        if (resourceSet != null) {
            resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap().put(DTRTContentType.SYNC_CONFIG.getId(),
                    new SyncConfigResourceFactoryImpl());
            resourceSet.getPackageRegistry().put("http://xmlns.oracle.com/sync/config",
                    MSyncConfigPackage.eINSTANCE);
        }
    }

    /**
     * Creates an instance of the resource factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SyncConfigResourceFactoryImpl() {
        super();
    }

    /**
     * Creates an instance of the resource.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public Resource createResource(URI uri) {
        XMLResource result = new SyncConfigResourceImpl(uri);

        final String META_DATA = "EXTENDED_META_DATA";
        result.getDefaultSaveOptions().put(META_DATA, Boolean.TRUE);
        result.getDefaultLoadOptions().put(META_DATA, Boolean.TRUE);

        result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);

        result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
        result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);

        result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);

        return result;
    }

} //SyncConfigResourceFactoryImpl
