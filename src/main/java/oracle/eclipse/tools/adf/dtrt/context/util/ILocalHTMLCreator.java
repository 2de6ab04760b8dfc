package oracle.eclipse.tools.adf.dtrt.context.util;

import org.eclipse.core.resources.IFile;

/**
 * Creates a local HTML file.
 */
public interface ILocalHTMLCreator extends IContentCreator
{
    /**
     * @return the file made by the last creation, or null
     */
    IFile getFile();
}
