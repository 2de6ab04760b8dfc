package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.DTRTBaseElementObject;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The ADFm registry (adfm.xml) of a project, listing the paths of its data binding (cpx) and data
 * control (dcx) files relative to the model source folder, e.g.
 * {@code <DataBindingRegistry path="view/DataBindings.cpx"/>}.
 */
final class ADFmRegistry extends DTRTBaseElementObject {

    static final String NAMESPACE_URI = "http://xmlns.oracle.com/adfm/metainf"; //$NON-NLS-1$
    static final String DATA_BINDING_REGISTRY = "DataBindingRegistry"; //$NON-NLS-1$
    static final String DATA_CONTROL_REGISTRY = "DataControlRegistry"; //$NON-NLS-1$
    private static final String PATH_ATTRIBUTE = "path"; //$NON-NLS-1$

    ADFmRegistry(IFile file) {
        super(file);
    }

    @Override
    public String getXMLElementTag() {
        return "MetadataDirectory"; //$NON-NLS-1$
    }

    @Override
    public String getNameSpaceUrl() {
        return NAMESPACE_URI;
    }

    /**
     * Returns the full names of the files registered under the given tag, e.g. "view.DataBindings".
     */
    @SuppressWarnings("unchecked")
    List<String> getRegistryFullNames(final String tag) {
        FetchingTask task = new FetchingTask() {
            @Override
            public Object run() {
                List<String> names = new ArrayList<String>();
                Element root = getElement();
                for (Node n = root != null ? root.getFirstChild() : null; n != null; n = n.getNextSibling()) {
                    if (n instanceof Element && tag.equals(n.getLocalName())) {
                        String path = ((Element) n).getAttribute(PATH_ATTRIBUTE);
                        // Entries with no path, or an empty one, are skipped.
                        if (!DTRTUtil.isEmpty(path)) {
                            int dot = path.lastIndexOf('.');
                            // The extension is dropped only when the last dot follows the last
                            // slash: "view/DataBindings.cpx" gives "view.DataBindings", and
                            // "a.b/Foo" gives "a.b.Foo".
                            names.add((dot > path.lastIndexOf('/') ? path.substring(0, dot) : path).replace('/', '.'));
                        }
                    }
                }
                return names;
            }
        };
        return (List<String>) getTransactionManager().fetchUnderReadLock(task);
    }

    /**
     * Registers the file of the given full name and extension under the given tag, unless it is
     * registered already.
     */
    void addRegistryPath(final String tag, final String fullName, final String extension) {
        // Full names are compared without extensions, so a name already registered under this tag
        // is never added again.
        if (getRegistryFullNames(tag).contains(fullName)) {
            return;
        }
        Task task = new Task() {
            @Override
            public void run() {
                Element entry = getDocument().createElementNS(NAMESPACE_URI, tag);
                // This is the inverse of getRegistryFullNames: "view.DataBindings" with "cpx" is
                // stored as path "view/DataBindings.cpx".
                entry.setAttribute(PATH_ATTRIBUTE, fullName.replace('.', '/') + '.' + extension);
                // The entry is appended as the last child of the root, which must already exist.
                getElement().appendChild(entry);
            }
        };
        getTransactionManager().runTaskUnderTransaction("addRegistryPath", task); //$NON-NLS-1$
    }
}
