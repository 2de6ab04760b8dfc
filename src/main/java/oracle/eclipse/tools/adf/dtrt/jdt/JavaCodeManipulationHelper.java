package oracle.eclipse.tools.adf.dtrt.jdt;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;

/**
 * Creates and changes Java source files, and saves in one go the compilation units it touched.
 */
public class JavaCodeManipulationHelper
{
    /**
     * Linked set: each unit is kept once and saved in the order it was first touched.
     */
    private final Set<ICompilationUnit> compilationUnits = new LinkedHashSet<ICompilationUnit>();

    /**
     * Creates a public class in the given file, extending the given class. The package is the one
     * of the file's folder in its source folder.
     * @param javaFile the new .java file, in a source folder of a Java project
     * @param superClassName the qualified name of the super class, can be null
     * @param monitor the progress monitor, can be null
     * @return the compilation unit created
     * @throws CoreException if the file is not in a source folder or cannot be created
     */
    public ICompilationUnit createClass(IFile javaFile, String superClassName, IProgressMonitor monitor)
        throws CoreException
    {
        IContainer folder = javaFile.getParent();
        // The missing folders are created first, so the package fragment found below has a folder
        // to hold the new file.
        createFolders(folder, monitor);
        IJavaElement element = JavaCore.create(folder);
        IPackageFragment packageFragment;
        if (element instanceof IPackageFragment)
        {
            packageFragment = (IPackageFragment) element;
        }
        else if (element instanceof IPackageFragmentRoot)
        {
            // A file directly in a source folder root lands in the default package.
            packageFragment = ((IPackageFragmentRoot) element).getPackageFragment(""); //$NON-NLS-1$
        }
        else
        {
            // A folder outside any source folder gives neither a package fragment nor a root.
            throw new CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
                JavaCore.PLUGIN_ID, "Not in a Java source folder: " + javaFile.getFullPath())); //$NON-NLS-1$
        }

        String fileName = javaFile.getName();
        // "Foo.java" gives "Foo"; 5 is the length of ".java".
        String className = fileName.endsWith(".java") ? fileName.substring(0, fileName.length() - 5) : fileName; //$NON-NLS-1$
        StringBuilder source = new StringBuilder();
        // The default package has an empty name and gets no package declaration.
        if (packageFragment.getElementName().length() > 0)
        {
            source.append("package ").append(packageFragment.getElementName()).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        source.append("public class ").append(className); //$NON-NLS-1$
        // A null, empty or java.lang.Object super class gives no extends clause.
        if (superClassName != null && superClassName.length() > 0 && !Object.class.getName().equals(superClassName))
        {
            source.append(" extends ").append(superClassName); //$NON-NLS-1$
        }
        source.append("\n{\n}\n"); //$NON-NLS-1$

        // Forced creation: an existing file with the same name is replaced.
        ICompilationUnit compilationUnit = packageFragment.createCompilationUnit(fileName, source.toString(), true, monitor);
        compilationUnits.add(compilationUnit);
        return compilationUnit;
    }

    private static void createFolders(IContainer container, IProgressMonitor monitor) throws CoreException
    {
        // Recurses into the parent before creating the folder, so folders are made top down.
        // Recursion stops at the first folder that exists or at a project.
        if (container instanceof IFolder && !container.exists())
        {
            createFolders(container.getParent(), monitor);
            ((IFolder) container).create(true, true, monitor);
        }
    }

    /**
     * Saves the compilation units created or changed through this helper that have unsaved changes.
     * @param monitor the progress monitor, can be null
     * @throws CoreException if a unit cannot be saved
     */
    public void save(IProgressMonitor monitor) throws CoreException
    {
        for (ICompilationUnit compilationUnit : compilationUnits)
        {
            // Units deleted since they were touched are skipped; saving is forced.
            if (compilationUnit.exists() && compilationUnit.hasUnsavedChanges())
                compilationUnit.save(monitor, true);
        }
    }
}
