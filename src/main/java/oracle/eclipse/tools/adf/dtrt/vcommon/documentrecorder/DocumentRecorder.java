package oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.w3c.dom.Document;

/**
 * Records the content of a DOM document so that it can be put back later (for example to undo
 * changes made to it). Recorders for particular kinds of documents register their class; a
 * registered class declares a static <code>supports(Document)</code> method telling which
 * documents it handles.
 */
public abstract class DocumentRecorder {

    /**
     * Copy-on-write lets classes register while record is iterating.
     */
    private static final List<Class<? extends DocumentRecorder>> RECORDERS =
            new CopyOnWriteArrayList<Class<? extends DocumentRecorder>>();

    private Document document;

    /**
     * Registers a recorder class (once).
     */
    public static void registerDocumentRecoder(final Class<? extends DocumentRecorder> recorderClass) {
        // Registering a class again is a no-op and keeps its first position in the list.
        if (recorderClass != null && !RECORDERS.contains(recorderClass)) {
            RECORDERS.add(recorderClass);
        }
    }

    /**
     * @param document a document
     * @return a recorder of the last registered class supporting the document, holding a record of
     *         its current content; null if no registered recorder supports it
     * @throws Exception if the document cannot be recorded
     */
    public static DocumentRecorder record(final Document document) throws Exception {
        if (document == null) {
            return null;
        }
        // Walks from the end, so the most recently registered class wins when several support the
        // document.
        for (int i = RECORDERS.size() - 1; i >= 0; i--) {
            final Class<? extends DocumentRecorder> recorderClass = RECORDERS.get(i);
            if (supports(recorderClass, document)) {
                // Each registered class needs a no-argument constructor reachable from here;
                // otherwise the exception propagates out of record.
                final DocumentRecorder recorder = recorderClass.getDeclaredConstructor().newInstance();
                // The document is set before doRecord, so getDocument already works inside
                // doRecord.
                recorder.document = document;
                recorder.doRecord(document);
                return recorder;
            }
        }
        return null;
    }

    private static boolean supports(final Class<? extends DocumentRecorder> recorderClass, final Document document) {
        try {
            // getMethod sees only public methods. A missing method, a non-static one (invoked with
            // a null target), a non-Boolean result or an exception inside supports all count as
            // not supported.
            final Method method = recorderClass.getMethod("supports", Document.class); //$NON-NLS-1$
            return Boolean.TRUE.equals(method.invoke(null, document));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @return the recorded document
     */
    public Document getDocument() {
        return document;
    }

    /**
     * Takes the record of the document's content.
     */
    protected abstract void doRecord(Document document) throws Exception;

    /**
     * Puts the recorded content back into the document.
     */
    public abstract void restore() throws Exception;
}
