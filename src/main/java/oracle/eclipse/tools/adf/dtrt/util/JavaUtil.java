package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Helpers on Java names and source files.
 */
public final class JavaUtil
{
    /**
     * The class names of these are their keywords, e.g. int.class.getName() is "int".
     */
    private static final Class<?>[] PRIMITIVE_OR_VOID_TYPES = { boolean.class, byte.class, char.class, short.class,
        int.class, long.class, float.class, double.class, void.class };

    private JavaUtil()
    {
    }

    /**
     * @param typeName a type name such as "int" or "void"
     * @return the primitive (or void) class of that name, or null for any other name
     */
    public static Class<?> getPrimitiveOrVoidType(String typeName)
    {
        if (typeName != null)
        {
            for (Class<?> type : PRIMITIVE_OR_VOID_TYPES)
            {
                if (type.getName().equals(typeName))
                    return type;
            }
        }
        return null;
    }

    /**
     * Turns a name into a Java identifier: characters that cannot be part of an identifier become
     * '_', and a '_' is put in front when the first character cannot start one.
     * @param name a name, such as a file name
     * @return the identifier; null or an empty name gives null
     */
    public static String toJavaIdentifier(String name)
    {
        if (name == null || name.length() == 0)
            return null;
        // One extra character leaves room for the '_' put in front.
        StringBuilder identifier = new StringBuilder(name.length() + 1);
        // The first character is still copied after the '_', as '_' itself if it is not an
        // identifier part: "1abc" gives "_1abc" and "-x" gives "__x".
        if (!Character.isJavaIdentifierStart(name.charAt(0)))
            identifier.append('_');
        for (int i = 0; i < name.length(); i++)
        {
            char c = name.charAt(i);
            identifier.append(Character.isJavaIdentifierPart(c) ? c : '_');
        }
        return identifier.toString();
    }

    /**
     * @param qualifiedName a qualified name such as "a.b.C", or "a.b.C.CONSTANT"
     * @return the part after the last dot ("C", "CONSTANT"); null gives null
     */
    public static String toSimpleName(String qualifiedName)
    {
        if (qualifiedName == null)
            return null;
        int index = qualifiedName.lastIndexOf('.');
        // No dot gives the whole name; a trailing dot gives an empty name.
        return index >= 0 ? qualifiedName.substring(index + 1) : qualifiedName;
    }

    /**
     * Turns any text into a valid Java field name: characters that cannot be part of an identifier
     * become '_', a leading digit gets a '_' in front, and the first letter is made upper or lower
     * case. A name among the used names gets a number appended, such as "name1".
     * @param text the text, such as a project name "my-app"
     * @param capitalize true for an upper case first letter
     * @param usedNames names to avoid, or null
     * @return the field name, such as "my_app"; "_" for an empty text
     */
    public static String toFieldName(String text, boolean capitalize, java.util.Collection<String> usedNames)
    {
        StringBuilder sb = new StringBuilder();
        if (text != null)
        {
            for (int i = 0; i < text.length(); i++)
            {
                char c = text.charAt(i);
                // Tested only while nothing has been written, so it adds at most one leading '_'.
                if (sb.length() == 0 && !Character.isJavaIdentifierStart(c))
                    sb.append('_');
                if (Character.isJavaIdentifierPart(c))
                    sb.append(c);
                else if (sb.length() == 0 || sb.charAt(sb.length() - 1) != '_')
                    sb.append('_');
            }
        }
        // A null or empty text, or one of invalid characters only, still gives a usable name.
        if (sb.length() == 0)
            sb.append('_');
        char first = sb.charAt(0);
        // Case is changed before the used names are checked, so they are compared in their final
        // case; a leading '_' is unchanged.
        sb.setCharAt(0, capitalize ? Character.toUpperCase(first) : Character.toLowerCase(first));
        String name = sb.toString();
        // Numbers start at 1: when "name" and "name1" are used, the result is "name2".
        if (usedNames != null && usedNames.contains(name))
        {
            int counter = 1;
            while (usedNames.contains(name + counter))
                counter++;
            name = name + counter;
        }
        return name;
    }

    /**
     * Finds a source file by its path relative to a source folder of the project.
     * @param project the project
     * @param relativePath the path of the file in a source folder, such as "a/b/C.java"
     *        ('\\' separators are accepted too)
     * @param useDefaultSourceFolder true to return the handle of the file in the default source
     *        folder when no source folder holds it yet
     * @param defaultSourceFolder the project relative path of the default source folder, used when
     *        the project has no source folder either
     * @return the file (which may not exist when useDefaultSourceFolder is true), or null
     */
    public static IFile getSourceFile(IProject project, String relativePath, boolean useDefaultSourceFolder,
                                      String defaultSourceFolder)
    {
        if (project == null || relativePath == null)
            return null;
        // Backslashes become slashes so "a\b\C.java" finds the same file as "a/b/C.java".
        IPath path = new Path(relativePath.replace('\\', '/'));
        IPath firstSourceFolder = null;
        try
        {
            IJavaProject javaProject = JavaCore.create(project);
            if (javaProject != null && javaProject.exists())
            {
                for (IClasspathEntry entry : javaProject.getRawClasspath())
                {
                    if (entry.getEntryKind() != IClasspathEntry.CPE_SOURCE)
                        continue;
                    // A source entry path starts with the project name, "/p/src"; dropping that
                    // segment gives the project relative "src".
                    IPath folder = entry.getPath().removeFirstSegments(1);
                    // The first source folder is kept as the fallback for a file that is not
                    // found.
                    if (firstSourceFolder == null)
                        firstSourceFolder = folder;
                    IFile file = project.getFile(folder.append(path));
                    if (file.exists())
                        return file;
                }
            }
        }
        catch (JavaModelException e)
        {
            // A class path error is logged and the search falls back to the default folder.
            DTRTvBundle.log(e);
        }
        if (!useDefaultSourceFolder)
            return null;
        // The fallback is the first source folder, or else the given default folder.
        IPath folder = firstSourceFolder != null ? firstSourceFolder
                                                 : new Path(defaultSourceFolder != null ? defaultSourceFolder : ""); //$NON-NLS-1$
        // Only a handle: the file may not exist yet.
        return project.getFile(folder.append(path));
    }

    /**
     * Makes the file part of a source folder of its Java project: when no source folder holds it,
     * its ancestor folder of the given name (else its parent folder) becomes one.
     * @param file the file
     * @param sourceFolderName the name of the folder to add as source folder, such as "src"
     * @throws JavaModelException if the class path cannot be changed
     */
    public static void ensureIsSourceFile(IFile file, String sourceFolderName) throws JavaModelException
    {
        if (file == null)
            return;
        IJavaProject javaProject = JavaCore.create(file.getProject());
        if (javaProject == null || !javaProject.exists())
            return;
        IClasspathEntry[] entries = javaProject.getRawClasspath();
        for (IClasspathEntry entry : entries)
        {
            // A file already under a source folder leaves the class path unchanged.
            if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE && entry.getPath().isPrefixOf(file.getFullPath()))
                return;
        }
        org.eclipse.core.resources.IContainer folder = file.getParent();
        // Walks up through folders only, stopping at the project; the nearest ancestor of that
        // name wins, so "/p/src/a/C.java" with "src" adds "/p/src".
        for (org.eclipse.core.resources.IContainer c = folder; c instanceof org.eclipse.core.resources.IFolder; c = c.getParent())
        {
            if (c.getName().equals(sourceFolderName))
            {
                folder = c;
                break;
            }
        }
        // A file directly in the project has the project as parent, and no entry is added.
        if (!(folder instanceof org.eclipse.core.resources.IFolder))
            return;
        // The new entry goes last, keeping the order of the existing entries.
        IClasspathEntry[] newEntries = java.util.Arrays.copyOf(entries, entries.length + 1);
        newEntries[entries.length] = JavaCore.newSourceEntry(folder.getFullPath());
        javaProject.setRawClasspath(newEntries, null);
    }
}
