package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.io.OutputStream;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A workspace file managed by a manager: reads and writes the content of an element, knows
 * whether the element differs from what was last read or saved, and records the changes made to
 * the element so they can be undone and redone.
 *
 * @param <E> the type of the element kept in the file
 * @param <C> the type of the content the element is read from
 */
public interface IManagedFile<E, C> extends IDisposable {

    /**
     * The file read and written by this managed file.
     */
    IFile getFile();

    /**
     * @return true if the file is linked from outside its project
     */
    boolean isMountedFile();

    /**
     * @return a new empty content
     */
    C createContent();

    /**
     * @return the content read from the file, or null if the file does not exist
     */
    C loadContent();

    /**
     * Remembers the content of given element as what the file holds.
     *
     * @param adjustDocument true to also point the content at the file
     */
    void storePersistedContent(E element, boolean adjustDocument);

    /**
     * @return true if the content was read from the file
     */
    boolean fileWasLoaded();

    /**
     * @return true if the file was changed since it was last read or saved
     */
    boolean hasChangedExternally();

    /**
     * @return true if given element differs from what the file holds
     */
    boolean needsSaving(E element);

    /**
     * Writes the element and makes its content the persisted content used by needsSaving and
     * hasChangedExternally.
     */
    void save(E element, IProgressMonitor monitor) throws Exception;

    void write(E element, OutputStream outputStream, IProgressMonitor monitor) throws Exception;

    boolean isRecording();

    /**
     * Starts recording the changes of given element.
     *
     * @return false if a recording is already running
     */
    boolean beginRecording(E element);

    /**
     * Like beginRecording, but starts from the content rather than the element. It returns false
     * if a recording is already running.
     */
    boolean beginRecordingByContent(C content);

    /**
     * @return the recorded changes, to be given to {@link #apply(Object, Object)}, or null if
     *         nothing changed
     */
    Object endRecording(E element);

    /**
     * Ends a running recording without producing recorded data.
     */
    void abortRecording(E element);

    /**
     * Reverts recorded changes.
     *
     * @return the changes that revert this apply
     */
    Object apply(E element, Object recordedData);

    /**
     * Like apply, but given a content instead of an element. It returns the inverse data so the
     * two can alternate as undo and redo.
     */
    Object applyByContent(C content, Object recordedData);

    /**
     * @return the recorded data that brings the element back to its current state
     */
    Object takeSnapshot(E element);
}
