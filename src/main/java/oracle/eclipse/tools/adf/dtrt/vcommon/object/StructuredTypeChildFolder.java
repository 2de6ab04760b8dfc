package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

/**
 * A virtual folder that groups some children of a structured object. The folder has no model of
 * its own: its parent fills its child list, and its id and label are the label given at creation.
 *
 * @param <P> the type of the parent
 * @param <C> the type of the children
 */
public abstract class StructuredTypeChildFolder<P extends IObject, C extends IObject> extends BaseObject {

    private P parent;
    private final String folderLabel;
    private final boolean ordered;
    private final List<C> children = new org.eclipse.emf.common.util.BasicEList<C>();
    /**
     * A read-only view of the list above, not a copy, so readers see what the parent adds later;
     * it must stay declared after that list, since fields are initialised in order.
     */
    private final List<C> unmodifiableChildren = Collections.unmodifiableList(children);
    private IDescriptor typeDescriptor;

    /**
     * @param parent the object the folder belongs to
     * @param label the label, also used as id
     * @param ordered true if the order of the children is meaningful
     */
    @SuppressWarnings("unchecked")
    protected StructuredTypeChildFolder(IStructuredTypeObject<?> parent, String label, boolean ordered) {
        // Unchecked: nothing verifies that the parent is a P, so a wrong type parameter only fails
        // where a caller uses the result as P.
        this.parent = (P)parent;
        this.folderLabel = label;
        this.ordered = ordered;
    }

    @Override
    public P getParent() {
        return parent;
    }

    @Override
    public String getId() {
        return folderLabel;
    }

    @Override
    protected String doGetLabel() {
        return folderLabel;
    }

    @Override
    public IDescriptor getTypeDescriptor() {
        if (typeDescriptor == null) {
            // Built once on first request; id and label are both the folder label.
            typeDescriptor = new BasicDescriptor(folderLabel, folderLabel, null);
        }
        return typeDescriptor;
    }

    /**
     * @return true if the order of the children is meaningful
     */
    public boolean isOrdered() {
        return ordered;
    }

    /**
     * @return a folder groups children
     */
    public IStructuredTypeChild.StructuredTypeChildKind getKind() {
        return IStructuredTypeChild.StructuredTypeChildKind.CONTAINER;
    }

    /**
     * @return the children, in the order they were added
     */
    @Override
    public List<? extends C> getChildren() {
        return unmodifiableChildren;
    }

    /**
     * @return the list the parent fills with the children of this folder
     */
    public List<C> getModifiableChildList() {
        return children;
    }

    @Override
    protected void doDispose() {
        // The view returned by getChildren empties too. After disposal getParent returns null and
        // the descriptor is rebuilt if asked for again.
        children.clear();
        parent = null;
        typeDescriptor = null;
        super.doDispose();
    }
}
