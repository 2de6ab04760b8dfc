/*
 * Connects the application metadata to an EMF resource set. adjustResourceSet maps the metadata
 * content type to this factory and registers the application and common packages under their
 * namespace URIs. createResource then returns XML resources whose default load and save options
 * use the extended metadata those packages carry.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.util;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * The resource factory of the application metadata: XML resources read and written through the extended
 * metadata of the model.
 */
public class OEPEMafApplicationResourceFactoryImpl extends ResourceFactoryImpl {

    /**
     * Registers this factory for the application metadata content type, and the model packages, in the
     * resource set.
     */
    public static void adjustResourceSet(ResourceSet resourceSet) {
        // A null resource set is ignored. Each call puts a new factory under the content type id,
        // replacing any earlier entry for that id.
        if (resourceSet != null) {
            resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap()
                .put(DTRTContentType.MOBILE_APPLICATION_METADATA.getId(), new OEPEMafApplicationResourceFactoryImpl());
            // Registering both namespace URIs in the set's own package registry lets loading
            // resolve elements of either package.
            resourceSet.getPackageRegistry().put(IOEPEMafApplicationPackage.eNS_URI, IOEPEMafApplicationPackage.eINSTANCE);
            resourceSet.getPackageRegistry().put(IOEPEMafCommonPackage.eNS_URI, IOEPEMafCommonPackage.eINSTANCE);
        }
    }

    @Override
    public Resource createResource(URI uri) {
        XMLResource result = new XMLResourceImpl(uri);
        // With extended metadata, XML names, namespaces and the attribute-or-element kind of each
        // feature come from the annotations written by MetadataPackageImpl, on save and on load
        // alike.
        result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
        result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
        // Requests the lexical handler from the XML parser during loading.
        result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
        // The encoding is fixed for saving only.
        result.getDefaultSaveOptions().put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
        return result;
    }
}
