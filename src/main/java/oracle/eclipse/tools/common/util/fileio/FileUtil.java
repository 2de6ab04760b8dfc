package oracle.eclipse.tools.common.util.fileio;

import java.io.File;

/**
 * File system helpers.
 */
public final class FileUtil
{
    private FileUtil()
    {
    }

    /**
     * Deletes a file or a directory, with its content when <code>recursive</code> is true.
     * 
     * @return true when the file no longer exists.
     */
    public static boolean delete(File file, boolean recursive)
    {
        if (file == null || !file.exists())
        {
            return true;
        }
        if (recursive && file.isDirectory())
        {
            File[] children = file.listFiles();
            if (children != null)
            {
                for (File child : children)
                {
                    delete(child, true);
                }
            }
        }
        return file.delete();
    }
}
