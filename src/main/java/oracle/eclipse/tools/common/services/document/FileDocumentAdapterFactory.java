package oracle.eclipse.tools.common.services.document;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.PlatformObject;

/**
 * Adapts a workspace file to the {@link IDocument} of its content, which adapts back to the file
 * (registered for IFile in plugin.xml).
 */
public class FileDocumentAdapterFactory implements IAdapterFactory
{
    /**
     * The document of a workspace file.
     */
    private static final class FileDocument extends PlatformObject implements IDocument
    {
        private final IFile file;

        FileDocument(IFile file)
        {
            this.file = file;
        }

        @Override
        public <T> T getAdapter(Class<T> adapter)
        {
            return adapter.isInstance(file) ? adapter.cast(file) : super.getAdapter(adapter);
        }
    }

    @Override
    public <T> T getAdapter(Object adaptableObject, Class<T> adapterType)
    {
        return adaptableObject instanceof IFile && adapterType == IDocument.class
            ? adapterType.cast(new FileDocument((IFile)adaptableObject)) : null;
    }

    @Override
    public Class<?>[] getAdapterList()
    {
        return new Class<?>[] { IDocument.class };
    }
}
