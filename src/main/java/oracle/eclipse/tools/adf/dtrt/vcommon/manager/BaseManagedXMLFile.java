package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Arrays;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * An XML workspace file read into and written from a DOM document.
 * <p>
 * The file remembers the bytes it last read or wrote, so it can tell whether a document differs
 * from the file. Changes are recorded by snapshots: a recording keeps the serialized document at
 * its start; the recorded data is the pair of the serialized document before and after the
 * changes, and applying it puts the "before" content back into the document.
 */
public abstract class BaseManagedXMLFile implements IDisposable {

    /**
     * Resolves every external entity to empty content, so reading never goes to the network.
     */
    protected static final EntityResolver ENTITY_RESOLVER = new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            // A new reader on each call, since an input source is consumed by the parser.
            return new InputSource(new StringReader("")); //$NON-NLS-1$
        }
    };

    /**
     * Changes recorded between the start and the end of a recording.
     */
    private static final class RecordedData {
        /**
         * before and after may be the same array (see takeSnapshot).
         */
        private final byte[] before;
        private final byte[] after;

        RecordedData(byte[] before, byte[] after) {
            this.before = before;
            this.after = after;
        }
    }

    private IFile file;
    /**
     * Holds the re-serialized document, not the raw file bytes, so comparisons with
     * serialize(document) are like for like.
     */
    private byte[] persistedContent;
    /**
     * Stays NULL_STAMP until the file is read or written.
     */
    private long persistedModificationStamp = IResource.NULL_STAMP;
    private boolean loaded;
    /**
     * Non-null exactly while a recording runs.
     */
    private byte[] recordingSnapshot;

    protected BaseManagedXMLFile(IFile file) {
        if (file == null) {
            throw new IllegalArgumentException("File cannot be null"); //$NON-NLS-1$
        }
        this.file = file;
    }

    @Override
    public void dispose() {
        file = null;
        persistedContent = null;
        recordingSnapshot = null;
    }

    public IFile getFile() {
        return file;
    }

    /**
     * @return true if the file is linked from outside its project
     */
    public boolean isMountedFile() {
        return file != null && file.isLinked(IResource.CHECK_ANCESTORS);
    }

    /**
     * @return a new empty document
     */
    public abstract Document createContent();

    /**
     * @return the transformer that reads and writes the documents
     */
    protected abstract Transformer getTransformer();

    /**
     * @return the source to parse the content of the file from
     */
    protected abstract Source toSource(InputStream inputStream);

    /**
     * @return the document read from the file, or null if the file does not exist
     */
    public Document loadContent() {
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            byte[] bytes;
            // With force true, the file is read even when the workspace is out of sync with the
            // file system.
            InputStream inputStream = file.getContents(true);
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int read = inputStream.read(chunk); read >= 0; read = inputStream.read(chunk)) {
                    buffer.write(chunk, 0, read);
                }
                bytes = buffer.toByteArray();
            }
            finally {
                inputStream.close();
            }
            Document document = parse(bytes);
            // Keeps the serialized parse result rather than the bytes read. Formatting that
            // differs from the transformer's output therefore does not make needsSaving true right
            // after loading.
            persistedContent = serialize(document);
            // hasChangedExternally compares the file's stamp against this one.
            persistedModificationStamp = file.getModificationStamp();
            loaded = true;
            return document;
        }
        catch (Exception e) {
            throw new IllegalStateException("Unable to read " + file.getFullPath(), e); //$NON-NLS-1$
        }
    }

    private Document parse(byte[] bytes) throws Exception {
        Document document = createContent();
        // An empty file yields an empty document instead of a parse error.
        if (bytes.length > 0) {
            getTransformer().transform(toSource(new ByteArrayInputStream(bytes)), new DOMResult(document));
        }
        return document;
    }

    private byte[] serialize(Document document) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // A document without a root element serializes to zero bytes, which parse turns back into
        // an empty document.
        if (document != null && document.getDocumentElement() != null) {
            getTransformer().transform(new DOMSource(document), new StreamResult(outputStream));
        }
        return outputStream.toByteArray();
    }

    /**
     * Remembers given document as the content of the file.
     *
     * @param adjustDocument true to also set the location of the file as the document URI
     */
    public void storePersistedContent(Document document, boolean adjustDocument) {
        try {
            persistedContent = serialize(document);
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (file != null) {
            persistedModificationStamp = file.getModificationStamp();
            if (adjustDocument && document != null && file.getLocationURI() != null) {
                document.setDocumentURI(file.getLocationURI().toString());
            }
        }
    }

    public boolean fileWasLoaded() {
        return loaded;
    }

    /**
     * @return true if the file was changed, created or deleted since it was last read or written
     */
    public boolean hasChangedExternally() {
        if (file == null) {
            return false;
        }
        long stamp = file.exists() ? file.getModificationStamp() : IResource.NULL_STAMP;
        // With nothing persisted, a file that exists counts as created externally. Otherwise any
        // stamp change counts, including deletion, which gives NULL_STAMP.
        return persistedContent != null ? stamp != persistedModificationStamp : file.exists();
    }

    /**
     * @return true if given document differs from the content of the file
     */
    public boolean needsSaving(Document document) {
        if (document == null) {
            return false;
        }
        try {
            // With nothing persisted, only a document that has a root element needs saving.
            return persistedContent == null ? document.getDocumentElement() != null
                                            : !Arrays.equals(persistedContent, serialize(document));
        }
        catch (Exception e) {
            // A document that cannot be serialized is reported as needing saving.
            return true;
        }
    }

    /**
     * Writes given document into the file, creating the file and its folders if needed.
     */
    public void save(Document document, IProgressMonitor monitor) throws Exception {
        // Serializes before touching the file, so a serialization failure leaves the file
        // unchanged. file is null after dispose, so save must not be called then.
        byte[] bytes = serialize(document);
        if (file.exists()) {
            // KEEP_HISTORY keeps the previous content in the local history.
            file.setContents(new ByteArrayInputStream(bytes), IResource.KEEP_HISTORY, monitor);
        }
        else {
            createFolders(file.getParent(), monitor);
            file.create(new ByteArrayInputStream(bytes), true, monitor);
        }
        // The persisted state changes only after the write succeeded.
        persistedContent = bytes;
        persistedModificationStamp = file.getModificationStamp();
    }

    private static void createFolders(IContainer container, IProgressMonitor monitor) throws CoreException {
        // Recursion creates the outermost missing folder first. It stops at the project or at any
        // existing folder.
        if (container instanceof IFolder && !container.exists()) {
            createFolders(container.getParent(), monitor);
            ((IFolder)container).create(true, true, monitor);
        }
    }

    /**
     * Writes given document into an output stream.
     */
    public void write(Document document, OutputStream outputStream, IProgressMonitor monitor) throws Exception {
        outputStream.write(serialize(document));
        outputStream.flush();
    }

    public boolean isRecording() {
        return recordingSnapshot != null;
    }

    /**
     * @return false if a recording is already running
     */
    public boolean beginRecording(Document document) {
        // A nested begin keeps the first snapshot.
        if (recordingSnapshot != null) {
            return false;
        }
        try {
            recordingSnapshot = serialize(document);
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    public boolean beginRecordingByContent(Document document) {
        return beginRecording(document);
    }

    /**
     * @return the changes made since the recording started, or null if there are none
     */
    public Object endRecording(Document document) {
        if (recordingSnapshot == null) {
            return null;
        }
        byte[] before = recordingSnapshot;
        // Cleared before serializing, so a serialization failure still ends the recording.
        recordingSnapshot = null;
        try {
            byte[] after = serialize(document);
            // Returns null when nothing changed, so an unchanged recording yields no data to
            // apply.
            return Arrays.equals(before, after) ? null : new RecordedData(before, after);
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The document is not used; the snapshot is just dropped.
     */
    public void abortRecording(Document document) {
        recordingSnapshot = null;
    }

    public void resetRecording() {
        recordingSnapshot = null;
    }

    /**
     * Puts the content the document had before the recorded changes back into the document.
     *
     * @return the data that reapplies the changes
     */
    public Object apply(Document document, Object recordedData) {
        if (!(recordedData instanceof RecordedData) || document == null) {
            throw new IllegalArgumentException("Unsupported recorded data: " + recordedData); //$NON-NLS-1$
        }
        RecordedData data = (RecordedData)recordedData;
        try {
            // Parsing runs before replaceContent, so a parse failure leaves the document
            // untouched.
            replaceContent(document, parse(data.before));
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The swapped pair; applying it puts the "after" content back.
        return new RecordedData(data.after, data.before);
    }

    /**
     * @return the data that brings the document back to its current content
     */
    public Object takeSnapshot(Document document) {
        try {
            byte[] bytes = serialize(document);
            // Same bytes on both sides, so applying it restores this state and returns equivalent
            // data.
            return new RecordedData(bytes, bytes);
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Removes every child first, so the target holds only the source's nodes afterwards.
     */
    private static void replaceContent(Document target, Document source) {
        while (target.getFirstChild() != null) {
            target.removeChild(target.getFirstChild());
        }
        for (Node child = source.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() != Node.DOCUMENT_TYPE_NODE) {
                target.appendChild(target.importNode(child, true));
            }
        }
    }
}
