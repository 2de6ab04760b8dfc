package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.util.OEPEMetadataResourceFactoryImpl;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectXMLHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.w3c.dom.Document;

/**
 * Keeps the assembly metadata model of a mobile assembly project, loaded from and saved into the
 * document of the project's metadata file (<code>.oepe</code>).
 */
public class MobileAssemblyHelper extends EObjectXMLHelper
{
    /**
     * @param project the mobile assembly project
     * @param document the document of the project's metadata file
     * @throws IOException if the document cannot be loaded
     */
    public MobileAssemblyHelper(IProject project, Document document) throws IOException
    {
        // The project goes in as the data, because createResource expects its data to be the
        // project.
        super(document, project);
    }

    /**
     * The resource is named by the platform URI of the project's metadata file, so each project
     * maps to a distinct resource.
     */
    @Override
    protected XMLResource createResource(ResourceSet resourceSet, Object data)
    {
        // Runs before the resource is created, so the resource set's setup applies to the new
        // resource.
        OEPEMetadataResourceFactoryImpl.adjustResourceSet(resourceSet);
        IProject project = (IProject)data;
        // The second argument encodes the path, so a project name with spaces or other reserved
        // characters still gives a valid URI.
        URI uri = URI.createPlatformResourceURI(project.getFile(OEPEMetadataUtil.METADATA_FILE).getFullPath().toString(), true);
        return (XMLResource)resourceSet.createResource(uri);
    }

    /**
     * @return the root of the model, or null when the document holds none
     */
    public IMobileAssembly getMobileAssembly()
    {
        XMLResource resource = getResource();
        if (resource != null)
        {
            // The first IMobileAssembly among the roots wins. Other roots are skipped, and if
            // there is none the result is null.
            for (EObject root : resource.getContents())
            {
                if (root instanceof IMobileAssembly)
                {
                    return (IMobileAssembly)root;
                }
            }
        }
        return null;
    }
}
