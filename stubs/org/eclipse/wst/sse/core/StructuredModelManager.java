// Stand-in for Eclipse WST source editing (org.eclipse.wst.sse / wst.xml; no registry serves it):
// the access point to the shared model manager.
package org.eclipse.wst.sse.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.xml.sax.SAXException;

/**
 * Holds the one model manager. Models are read from workspace files into a namespace-aware DOM and
 * shared until their last reader releases them.
 */
public final class StructuredModelManager {
    private static final IModelManager _MANAGER = new Manager();

    private StructuredModelManager() {
    }

    public static IModelManager getModelManager() {
        return _MANAGER;
    }

    private static final class Manager implements IModelManager {
        private final Map<String, Model> _byLocation = new HashMap<String, Model>();
        private final Map<IDocument, Model> _byDocument = new HashMap<IDocument, Model>();

        @Override
        public synchronized IStructuredModel getModelForRead(IFile file) throws IOException, CoreException {
            String location = file.getFullPath().toString();
            Model model = _byLocation.get(location);
            if (model == null) {
                model = _read(file, location);
                _byLocation.put(location, model);
                _byDocument.put(model.getStructuredDocument(), model);
            }
            model._readers++;
            return model;
        }

        @Override
        public synchronized IStructuredModel getExistingModelForRead(IDocument document) {
            Model model = _byDocument.get(document);
            if (model != null) {
                model._readers++;
            }
            return model;
        }

        synchronized void release(Model model) {
            if (--model._readers <= 0) {
                _byLocation.remove(model.getBaseLocation());
                _byDocument.remove(model.getStructuredDocument());
            }
        }

        private Model _read(IFile file, String location) throws IOException, CoreException {
            String text;
            try (InputStream in = file.getContents(true)) {
                text = new String(in.readAllBytes(), file.getCharset());
            }
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                org.w3c.dom.Document dom =
                    factory.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(text)));
                // The document holds the text, and the DOM is parsed from it only once, so later
                // edits to the document never reach the DOM, unlike WST, where the DOM model
                // follows each edit of its structured document.
                return new Model(this, location, new Document(text), dom);
            } catch (ParserConfigurationException | SAXException e) {
                throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.sse.core", e.getMessage(), e));
            }
        }
    }

    private static final class Model implements IStructuredModel {
        private final Manager _manager;
        private final String _location;
        private final IDocument _document;
        private final org.w3c.dom.Document _dom;
        int _readers;

        Model(Manager manager, String location, IDocument document, org.w3c.dom.Document dom) {
            _manager = manager;
            _location = location;
            _document = document;
            _dom = dom;
        }

        @Override
        public String getBaseLocation() {
            return _location;
        }

        @Override
        public IDocument getStructuredDocument() {
            return _document;
        }

        @Override
        public org.w3c.dom.Document getDocument() {
            return _dom;
        }

        @Override
        public void releaseFromRead() {
            _manager.release(this);
        }
    }
}
