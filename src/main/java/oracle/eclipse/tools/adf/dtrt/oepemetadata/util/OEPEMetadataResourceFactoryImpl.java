package oracle.eclipse.tools.adf.dtrt.oepemetadata.util;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataPackage;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * The resource factory of the assembly metadata: XML resources read and written through the
 * extended metadata of the model.
 */
public class OEPEMetadataResourceFactoryImpl extends ResourceFactoryImpl
{
    /**
     * The extension of the metadata file name, under which this factory is registered.
     */
    public static final String EXTENSION = OEPEMetadataUtil.METADATA_FILE.substring(1);

    /**
     * Registers this factory for the metadata file extension, and the model package, in the
     * resource set.
     */
    public static void adjustResourceSet(ResourceSet resourceSet)
    {
        // A null resource set is ignored.
        if (resourceSet != null)
        {
            // The key is "oepe", the metadata file name without its leading dot, which is what a
            // URI of a ".oepe" file reports as its extension.
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(EXTENSION, new OEPEMetadataResourceFactoryImpl());
            // Registering the package in the set lets loading resolve the namespace through this
            // set's registry.
            resourceSet.getPackageRegistry().put(IOEPEMetadataPackage.eNS_URI, IOEPEMetadataPackage.eINSTANCE);
        }
    }

    @Override
    public Resource createResource(URI uri)
    {
        XMLResource result = new XMLResourceImpl(uri);
        // Extended metadata is set for both save and load, so the XML names given in the package
        // are used both ways. Setting it on only one side would read and write different names.
        result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
        result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
        result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
        // Files are saved as UTF-8.
        result.getDefaultSaveOptions().put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
        return result;
    }
}
