package oracle.eclipse.tools.adf.dtrt.util;

import java.io.File;

import org.eclipse.core.resources.IResource;

/**
 * Common predicates.
 */
public final class PredicateUtil
{
    /**
     * Accepts everything.
     */
    @SuppressWarnings("rawtypes")
    public static final IPredicate TRUE = new IPredicate<Object>()
    {
        // TRUE is raw so that getTrue can return it for any type. The unchecked cast cannot fail
        // because evaluate never looks at its argument.
        public boolean evaluate(Object object)
        {
            return true;
        }
    };

    /**
     * Accepts an existing file (not a directory) of the file system.
     */
    public static final IPredicate<File> FILE_EXISTS_AND_IS_FILE = new IPredicate<File>()
    {
        public boolean evaluate(File file)
        {
            // Rejects null, missing paths and directories.
            return file != null && file.isFile();
        }
    };

    /**
     * Accepts a workspace resource that is a file.
     */
    public static final IPredicate<IResource> RESOURCE_IS_FILE = new IPredicate<IResource>()
    {
        public boolean evaluate(IResource resource)
        {
            // Rejects null, folders and projects.
            return resource != null && resource.getType() == IResource.FILE;
        }
    };

    private PredicateUtil()
    {
    }

    /**
     * @return {@link #TRUE} typed for the caller.
     */
    @SuppressWarnings("unchecked")
    public static <T> IPredicate<T> getTrue()
    {
        return TRUE;
    }
}
