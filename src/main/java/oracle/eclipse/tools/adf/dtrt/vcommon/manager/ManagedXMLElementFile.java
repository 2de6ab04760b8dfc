/*
 * Adapts an element that holds a DOM document to the managed-file interface by passing each call
 * to a BaseManagedXMLFile. Each call passes the element's document as the content. Reading,
 * saving, change checks and recording all happen in that delegate; the element only hands over its
 * document and, in apply, receives it back.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.io.OutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;

/**
 * The managed file of an element that keeps its content as a DOM document.
 */
public class ManagedXMLElementFile implements IManagedFile<ManagedXMLElementFile.IXMLElement, Document> {

    /**
     * An element whose content is a DOM document.
     */
    public interface IXMLElement {

        /**
         * @return the document of the element, or null if it has none
         */
        Document getDocument();

        /**
         * Makes given document the content of the element.
         */
        void setDocument(Document document);

        /**
         * Drops the content of the element.
         */
        void clearDocument();
    }

    /**
     * Owned here: dispose disposes and drops it, and every other method needs it to be set.
     */
    private BaseManagedXMLFile managedXMLFile;

    /**
     * @param managedXMLFile reads and writes the document
     */
    public ManagedXMLElementFile(BaseManagedXMLFile managedXMLFile) {
        this.managedXMLFile = managedXMLFile;
    }

    @Override
    public void dispose() {
        if (managedXMLFile != null) {
            managedXMLFile.dispose();
            managedXMLFile = null;
        }
    }

    /**
     * A null element and an element without a document both give null, which goes to the delegate
     * unchanged.
     */
    private static Document getContent(IXMLElement element) {
        return element != null ? element.getDocument() : null;
    }

    @Override
    public IFile getFile() {
        return managedXMLFile.getFile();
    }

    @Override
    public boolean isMountedFile() {
        return managedXMLFile.isMountedFile();
    }

    @Override
    public Document createContent() {
        return managedXMLFile.createContent();
    }

    @Override
    public Document loadContent() {
        return managedXMLFile.loadContent();
    }

    @Override
    public void storePersistedContent(IXMLElement element, boolean adjustDocument) {
        // Only the document is passed; what adjustDocument does is up to the delegate.
        managedXMLFile.storePersistedContent(getContent(element), adjustDocument);
    }

    @Override
    public boolean fileWasLoaded() {
        return managedXMLFile.fileWasLoaded();
    }

    @Override
    public boolean hasChangedExternally() {
        return managedXMLFile.hasChangedExternally();
    }

    @Override
    public boolean needsSaving(IXMLElement element) {
        return managedXMLFile.needsSaving(getContent(element));
    }

    @Override
    public void save(IXMLElement element, IProgressMonitor monitor) throws Exception {
        managedXMLFile.save(getContent(element), monitor);
    }

    @Override
    public void write(IXMLElement element, OutputStream outputStream, IProgressMonitor monitor) throws Exception {
        managedXMLFile.write(getContent(element), outputStream, monitor);
    }

    @Override
    public boolean isRecording() {
        return managedXMLFile.isRecording();
    }

    @Override
    public boolean beginRecording(IXMLElement element) {
        return managedXMLFile.beginRecording(getContent(element));
    }

    @Override
    public boolean beginRecordingByContent(Document content) {
        return managedXMLFile.beginRecordingByContent(content);
    }

    @Override
    public Object endRecording(IXMLElement element) {
        return managedXMLFile.endRecording(getContent(element));
    }

    @Override
    public void abortRecording(IXMLElement element) {
        managedXMLFile.abortRecording(getContent(element));
    }

    /**
     * The element is given the document again, so it rebuilds what it derived from it.
     */
    @Override
    public Object apply(IXMLElement element, Object recordedData) {
        Document document = getContent(element);
        // The delegate works on the given document, and its inverse data goes back to the caller
        // unchanged.
        Object inverse = managedXMLFile.apply(document, recordedData);
        // The element must not be null here, since setDocument is called on it directly.
        element.setDocument(document);
        return inverse;
    }

    @Override
    public Object applyByContent(Document content, Object recordedData) {
        // Same as apply, but no element is given the document afterwards.
        return managedXMLFile.apply(content, recordedData);
    }

    @Override
    public Object takeSnapshot(IXMLElement element) {
        return managedXMLFile.takeSnapshot(getContent(element));
    }
}
