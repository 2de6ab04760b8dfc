package oracle.eclipse.tools.adf.dtrt.vbundle.host;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Workspace fixtures for the tests that run inside the plug-in: projects and files with given text.
 * Call it from code run by {@link Host#run(Class, String)}.
 */
public final class Workspace
{
  private Workspace()
  {
  }

  /**
   * @return a new open project with a name unique in the workspace
   */
  public static IProject createProject(String prefix) throws CoreException
  {
    // The nanoTime suffix keeps names distinct across tests in one run, so no test meets another's
    // project.
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(prefix + System.nanoTime());
    project.create(null);
    // A newly created project is closed until opened.
    project.open(null);
    return project;
  }

  /**
   * @return a new Java project with a source folder "src" and the running JDK as its library
   */
  public static IJavaProject createJavaProject(String prefix) throws CoreException
  {
    IProject project = createProject(prefix);
    IProjectDescription description = project.getDescription();
    // Replaces any natures with the Java nature alone.
    description.setNatureIds(new String[] { JavaCore.NATURE_ID });
    project.setDescription(description, null);
    IJavaProject javaProject = JavaCore.create(project);
    // The library is the JDK's jrt-fs.jar under java.home. Classes compile to "bin".
    javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("src")),
      JavaCore.newLibraryEntry(new Path(System.getProperty("java.home")).append("lib/jrt-fs.jar"), null, null) },
      project.getFullPath().append("bin"), null);
    return javaProject;
  }

  /**
   * Writes the file, creating its folders, and returns it.
   */
  public static IFile write(IProject project, String path, String text) throws CoreException
  {
    IFile file = project.getFile(new Path(path));
    createFolders(file.getParent());
    // Encoded as UTF-8, the same charset read uses to decode.
    ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    if (file.exists())
      file.setContents(in, true, false, null);
    else
      file.create(in, true, null);
    return file;
  }

  public static String read(IFile file) throws Exception
  {
    // force true reads even when the file is out of sync.
    try (java.io.InputStream in = file.getContents(true))
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static void createFolders(IContainer container) throws CoreException
  {
    // Recursion creates the outermost missing folder first. It stops at the project, which is not
    // an IFolder.
    if (container instanceof IFolder && !container.exists())
    {
      createFolders(container.getParent());
      ((IFolder)container).create(true, true, null);
    }
  }
}
