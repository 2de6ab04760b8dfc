/*
 * Keeps the bytes of a workspace file for an element whose content is bytes, and tracks a
 * baseline: the bytes and modification stamp last read, saved or stored. needsSaving compares an
 * element's bytes with that baseline, and hasChangedExternally compares the file's stamp with it.
 * A recording runs from beginRecording until endRecording or abortRecording and holds the bytes it
 * started from. endRecording pairs those with the final bytes in a RecordedData. Each apply sets
 * one side and returns the pair swapped, so applying the result undoes the previous apply.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The managed file of an element that keeps its content as bytes. Recorded changes are the bytes
 * before and after the recording.
 */
public class ManagedBinaryElementFile implements IManagedFile<ManagedBinaryElementFile.IBinaryElement, ManagedBinaryElementFile.BinaryContent> {

    /**
     * An element whose content is a sequence of bytes.
     */
    public interface IBinaryElement {

        /**
         * @return the content, or null if the element has none
         */
        BinaryContent getContent();

        /**
         * Makes given bytes the content of the element; null clears it.
         */
        void setContent(BinaryContent content);
    }

    /**
     * The bytes of a binary element.
     */
    public static final class BinaryContent {
        private final byte[] bytes;

        public BinaryContent(byte[] bytes) {
            // A null array becomes an empty one, so no bytes and zero bytes are equal contents.
            this.bytes = bytes != null ? bytes : new byte[0];
        }

        /**
         * @return the bytes, never null
         */
        public byte[] getBytes() {
            return bytes;
        }

        /**
         * Compares array contents, not array identity, so two contents holding the same bytes are
         * equal; hashCode matches this.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof BinaryContent && Arrays.equals(bytes, ((BinaryContent)obj).bytes);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(bytes);
        }
    }

    /**
     * Either side may be null, meaning the element had no content; apply restores before.
     */
    private static final class RecordedData {
        private final byte[] before;
        private final byte[] after;

        RecordedData(byte[] before, byte[] after) {
            this.before = before;
            this.after = after;
        }
    }

    private IFile file;
    /**
     * Null until loadContent, save, or storePersistedContent with an element that has content.
     */
    private byte[] persistedContent;
    /**
     * Taken together with the baseline bytes; NULL_STAMP is also what hasChangedExternally uses
     * for a missing file.
     */
    private long persistedModificationStamp = IResource.NULL_STAMP;
    /**
     * Set only by loadContent; save does not set it.
     */
    private boolean loaded;
    /**
     * Holds the element's own array from the start of the recording until endRecording or
     * abortRecording.
     */
    private byte[] recordingSnapshot;
    private boolean recording;

    public ManagedBinaryElementFile(IFile file) {
        if (file == null) {
            throw new IllegalArgumentException("File cannot be null"); //$NON-NLS-1$
        }
        this.file = file;
    }

    @Override
    public void dispose() {
        // After this, getFile returns null and isMountedFile and hasChangedExternally return
        // false.
        file = null;
        persistedContent = null;
        recordingSnapshot = null;
    }

    private static byte[] bytesOf(IBinaryElement element) {
        BinaryContent content = element != null ? element.getContent() : null;
        return content != null ? content.getBytes() : null;
    }

    @Override
    public IFile getFile() {
        return file;
    }

    @Override
    public boolean isMountedFile() {
        // CHECK_ANCESTORS makes this true also when a parent folder is the linked resource.
        return file != null && file.isLinked(IResource.CHECK_ANCESTORS);
    }

    @Override
    public BinaryContent createContent() {
        return new BinaryContent(new byte[0]);
    }

    @Override
    public BinaryContent loadContent() {
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            InputStream inputStream = file.getContents(true);
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                // Reads up to 8192 bytes at a time until read returns -1; for example, a
                // 20000-byte file takes reads of 8192, 8192 and 3616 bytes.
                for (int read = inputStream.read(chunk); read >= 0; read = inputStream.read(chunk)) {
                    buffer.write(chunk, 0, read);
                }
                persistedContent = buffer.toByteArray();
            }
            finally {
                inputStream.close();
            }
            // The stamp is taken after the read, so it matches the bytes just kept.
            persistedModificationStamp = file.getModificationStamp();
            loaded = true;
            return new BinaryContent(persistedContent);
        }
        catch (Exception e) {
            // Any failure, I/O or CoreException, becomes unchecked, with the file path in the
            // message.
            throw new IllegalStateException("Unable to read " + file.getFullPath(), e); //$NON-NLS-1$
        }
    }

    @Override
    public void storePersistedContent(IBinaryElement element, boolean adjustDocument) {
        // An element without content leaves a null baseline, which hasChangedExternally then
        // treats as never read.
        persistedContent = bytesOf(element);
        if (file != null) {
            persistedModificationStamp = file.getModificationStamp();
        }
    }

    @Override
    public boolean fileWasLoaded() {
        return loaded;
    }

    @Override
    public boolean hasChangedExternally() {
        if (file == null) {
            return false;
        }
        long stamp = file.exists() ? file.getModificationStamp() : IResource.NULL_STAMP;
        // With a baseline, any stamp difference counts, including deletion. Without one, a file
        // that exists counts as changed.
        return persistedContent != null ? stamp != persistedModificationStamp : file.exists();
    }

    @Override
    public boolean needsSaving(IBinaryElement element) {
        byte[] bytes = bytesOf(element);
        // No content needs saving only over non-empty baseline bytes; for example, a null element
        // against an empty baseline gives false.
        return bytes != null ? !Arrays.equals(bytes, persistedContent) : persistedContent != null && persistedContent.length > 0;
    }

    @Override
    public void save(IBinaryElement element, IProgressMonitor monitor) throws Exception {
        byte[] bytes = bytesOf(element);
        if (bytes == null) {
            // A missing content is saved as an empty file.
            bytes = new byte[0];
        }
        if (file.exists()) {
            file.setContents(new ByteArrayInputStream(bytes), IResource.KEEP_HISTORY, monitor);
        }
        else {
            // Parent folders are created first because IFile.create fails when its parent is
            // missing.
            createFolders(file.getParent(), monitor);
            file.create(new ByteArrayInputStream(bytes), true, monitor);
        }
        // The saved bytes and new stamp become the baseline, so needsSaving for the same element
        // and hasChangedExternally both return false right after.
        persistedContent = bytes;
        persistedModificationStamp = file.getModificationStamp();
    }

    private static void createFolders(IContainer container, IProgressMonitor monitor) throws CoreException {
        // Recurses up to the first existing folder or the first container that is not a folder
        // (project or root), then creates folders on the way back, parents first.
        if (container instanceof IFolder && !container.exists()) {
            createFolders(container.getParent(), monitor);
            ((IFolder)container).create(true, true, monitor);
        }
    }

    @Override
    public void write(IBinaryElement element, OutputStream outputStream, IProgressMonitor monitor) throws Exception {
        byte[] bytes = bytesOf(element);
        if (bytes != null) {
            outputStream.write(bytes);
        }
        // The stream is flushed but left open for the caller.
        outputStream.flush();
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public boolean beginRecording(IBinaryElement element) {
        return beginRecordingByContent(element != null ? element.getContent() : null);
    }

    @Override
    public boolean beginRecordingByContent(BinaryContent content) {
        // Recordings don't nest: a second begin keeps the first starting bytes.
        if (recording) {
            return false;
        }
        recording = true;
        recordingSnapshot = content != null ? content.getBytes() : null;
        return true;
    }

    @Override
    public Object endRecording(IBinaryElement element) {
        if (!recording) {
            // Without a recording the result is the same as for no change.
            return null;
        }
        recording = false;
        byte[] before = recordingSnapshot;
        recordingSnapshot = null;
        byte[] after = bytesOf(element);
        // Arrays.equals counts two nulls as equal, so start and end without content give null.
        return Arrays.equals(before, after) ? null : new RecordedData(before, after);
    }

    @Override
    public void abortRecording(IBinaryElement element) {
        recording = false;
        // The starting bytes are dropped without comparison, and the element is left as it is.
        recordingSnapshot = null;
    }

    @Override
    public Object apply(IBinaryElement element, Object recordedData) {
        if (!(recordedData instanceof RecordedData) || element == null) {
            throw new IllegalArgumentException("Unsupported recorded data: " + recordedData); //$NON-NLS-1$
        }
        RecordedData data = (RecordedData)recordedData;
        // A null before clears the element's content.
        element.setContent(data.before != null ? new BinaryContent(data.before) : null);
        return new RecordedData(data.after, data.before);
    }

    /**
     * A binary content is not shared by an element, so the data cannot be put back into it; the
     * inverse data is returned with the content unchanged.
     */
    @Override
    public Object applyByContent(BinaryContent content, Object recordedData) {
        if (!(recordedData instanceof RecordedData)) {
            throw new IllegalArgumentException("Unsupported recorded data: " + recordedData); //$NON-NLS-1$
        }
        RecordedData data = (RecordedData)recordedData;
        return new RecordedData(data.after, data.before);
    }

    @Override
    public Object takeSnapshot(IBinaryElement element) {
        byte[] bytes = bytesOf(element);
        // Both sides hold the current bytes, so applying this returns the element to its present
        // content, as does the inverse.
        return new RecordedData(bytes, bytes);
    }
}
