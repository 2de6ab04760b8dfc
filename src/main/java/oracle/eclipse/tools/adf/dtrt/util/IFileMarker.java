/*
 * Something tied to a workspace file, which it answers.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.resources.IFile;

public interface IFileMarker
{
    IFile getFile();
}
