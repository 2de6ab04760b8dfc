package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import java.io.InputStream;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;

/**
 * Reads the assembly metadata file (<code>.oepe</code>) at the root of a mobile assembly project
 * through the assembly metadata model, and edits that model.
 */
public final class OEPEMetadataUtil
{
    /**
     * The resource factory derives its registered extension from this name by dropping the leading
     * dot, so renaming it also changes that extension.
     */
    public static final String METADATA_FILE = ".oepe"; //$NON-NLS-1$

    private OEPEMetadataUtil()
    {
    }

    /**
     * @return true if the file is the metadata file at the root of its project
     */
    public static boolean isMetadataFile(IFile file)
    {
        // Only a file directly under the project root counts. A ".oepe" file in a subfolder has
        // that folder, not the project, as its parent.
        return file != null && METADATA_FILE.equals(file.getName()) && file.getParent() == file.getProject();
    }

    /**
     * @return true if the project is accessible and has a metadata file at its root
     */
    public static boolean isMobileAssemblyProject(IProject project)
    {
        return project != null && project.isAccessible() && project.getFile(METADATA_FILE).exists();
    }

    /**
     * @return the mobile runtime version that the assembly project's metadata names, or null
     */
    public static String getMobileRuntimeVersion(IProject project)
    {
        return emptyToNull(readMobileAssembly(project, IMobileAssembly::getMobileRuntimeVersion));
    }

    /**
     * @param project a project of a mobile application: the assembly project or a project it
     *            references
     * @return the default package that the metadata of the application's assembly project names,
     *         or null
     */
    public static String getDefaultPackage(IProject project)
    {
        // The project is used itself when it holds the metadata file. Otherwise its application's
        // assembly project is looked up; if that is null, the read below returns null.
        IProject assemblyProject = isMobileAssemblyProject(project) ? project
            : DTRTApplicationUtil.getAssemblyProject(project, DTRTApplicationType.MOBILE);
        return emptyToNull(readMobileAssembly(assemblyProject, IMobileAssembly::getDefaultPackage));
    }

    /**
     * Adds to the assembly a unit for a project shared with the assembly project.
     * @return the unit added
     */
    public static IMobileAssemblyUnit addAssemblyUnitForSharedProject(IMobileAssembly assembly, IProject project)
    {
        // The unit records only the project's name. Existing units are not checked, so calling
        // this twice for one project adds two units.
        IMobileAssemblyUnit unit = IOEPEMetadataFactory.eINSTANCE.createMobileAssemblyUnit();
        unit.getProjects().add(project.getName());
        assembly.getAssemblyUnits().add(unit);
        return unit;
    }

    private static String emptyToNull(String value)
    {
        // Blank values count as absent and the rest come back trimmed: " 2.3 " gives "2.3", and "
        // " gives null.
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /**
     * Loads the model of the project's metadata file on its own, apart from any model a manager
     * keeps for the file.
     * @param reader what to read from the root of the model
     * @return what the reader read, or null when the project has no readable metadata file
     */
    private static <T> T readMobileAssembly(IProject project, Function<IMobileAssembly, T> reader)
    {
        if (!isMobileAssemblyProject(project))
            return null;
        IFile file = project.getFile(METADATA_FILE);
        // Passing true reads the contents even when the workspace is out of sync with the file
        // system.
        try (InputStream in = file.getContents(true))
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // The model names its elements in the package namespace, so the parser must keep
            // namespaces.
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(in);
            MobileAssemblyHelper helper = new MobileAssemblyHelper(project, document);
            try
            {
                IMobileAssembly assembly = helper.getMobileAssembly();
                return assembly == null ? null : reader.apply(assembly);
            }
            finally
            {
                // Disposed in finally so the helper is released even when the reader throws.
                helper.dispose();
            }
        }
        catch (Exception e)
        {
            // An unreadable file, malformed XML or a failing reader all give null, the same as a
            // missing file.
            return null;
        }
    }
}
