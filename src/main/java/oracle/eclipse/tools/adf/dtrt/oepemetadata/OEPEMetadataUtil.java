package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;

/**
 * Reads the assembly metadata file (<code>.oepe</code>) at the root of a mobile assembly project.
 */
public final class OEPEMetadataUtil
{
    public static final String METADATA_FILE = ".oepe"; //$NON-NLS-1$

    private static final String MOBILE_RUNTIME_VERSION = "mobileRuntimeVersion"; //$NON-NLS-1$

    private OEPEMetadataUtil()
    {
    }

    public static boolean isMetadataFile(IFile file)
    {
        return file != null && METADATA_FILE.equals(file.getName()) && file.getParent() == file.getProject();
    }

    public static boolean isMobileAssemblyProject(IProject project)
    {
        return project != null && project.isAccessible() && project.getFile(METADATA_FILE).exists();
    }

    /**
     * @return the mobile runtime version that the project's metadata names, or null
     */
    public static String getMobileRuntimeVersion(IProject project)
    {
        Element root = readRoot(project);
        String version = root == null ? null : root.getAttribute(MOBILE_RUNTIME_VERSION);
        return version == null || version.isEmpty() ? null : version;
    }

    /**
     * Adds to the assembly a unit for a project shared with the assembly project.
     * @return the unit added
     */
    public static IMobileAssemblyUnit addAssemblyUnitForSharedProject(IMobileAssembly assembly, IProject project)
    {
        IMobileAssemblyUnit unit = IOEPEMetadataFactory.eINSTANCE.createMobileAssemblyUnit();
        unit.getProjects().add(project.getName());
        assembly.getAssemblyUnits().add(unit);
        return unit;
    }

    private static Element readRoot(IProject project)
    {
        IFile file = project == null ? null : project.getFile(METADATA_FILE);
        if (file == null || !file.exists())
            return null;
        try (InputStream in = file.getContents(true))
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(in).getDocumentElement();
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
