/*
 * Pairs a workspace file with a marker type name and answers the file as an IFileMarker.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.resources.IFile;

public class FileMaker implements IFileMarker
{
    private final IFile file;
    private final String markerType;

    public FileMaker(IFile file, String markerType)
    {
        this.file = file;
        this.markerType = markerType;
    }

    public IFile getFile()
    {
        return file;
    }
}
