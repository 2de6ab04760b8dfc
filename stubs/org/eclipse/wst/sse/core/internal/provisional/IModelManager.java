// Stand-in for Eclipse WST source editing (org.eclipse.wst.sse / wst.xml; no registry serves it):
// the manager of shared structured models.
package org.eclipse.wst.sse.core.internal.provisional;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;

public interface IModelManager {
    /** Reads the file (or shares the model already read) and counts one more reader. */
    IStructuredModel getModelForRead(IFile file) throws IOException, CoreException;

    /** The model already read for this document with one more reader, or null. */
    IStructuredModel getExistingModelForRead(IDocument document);
}
