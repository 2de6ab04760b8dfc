package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IFile;

/**
 * An AMX fragment file that can be inserted in a page (through an amx:fragment element).
 */
public interface IAMXFragmentProxy extends IDescribable
{
    /**
     * @return the fragment file
     */
    IFile getFragmentFile();

    /**
     * @return the path of the fragment used as src of amx:fragment (absolute in the web content)
     */
    String getAbsoluteURI();
}
