package oracle.eclipse.tools.adf.dtrt.context.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Creates a piece of content (a page, a task flow, an HTML file...), typically by asking the user
 * for its details.
 */
public interface IContentCreator
{
    /**
     * @return OK when the content was created, CANCEL when the creation was cancelled
     */
    IStatus create(IProgressMonitor monitor) throws Exception;
}
