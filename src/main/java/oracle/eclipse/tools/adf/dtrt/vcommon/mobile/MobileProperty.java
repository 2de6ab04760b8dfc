/*
 * Builds a tree of mobile property nodes: each node gets its parent at construction, and its
 * children are added later through getModifiableChildren. The dotted full name is rebuilt from the
 * parent chain on every call. It serves as the node's identity for equals, hashCode, toString and
 * the descriptor label. A node with a type is a leaf; a node without one shows a folder image.
 * dispose disposes the children before the node itself.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

/**
 * A node of the mobile property tree.
 */
public class MobileProperty extends BaseDescribable implements IMobileProperty {

    private final MobileProperty parent;
    private final String id;
    private final Class<?> type;
    /**
     * Null until getModifiableChildren is first called; adding a node here does not change its
     * parent.
     */
    private List<IMobileProperty> children;

    /**
     * Creates a root node.
     */
    public MobileProperty(String id) {
        this(null, id, null);
    }

    /**
     * Creates an inner node.
     */
    public MobileProperty(MobileProperty parent, String id) {
        this(parent, id, null);
    }

    /**
     * Creates a node; a leaf has a value type.
     */
    public MobileProperty(MobileProperty parent, String id, Class<?> type) {
        // Checked only when assertions are enabled.
        assert id != null;
        this.parent = parent;
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return this.id;
    }

    public String getFullName() {
        // For example, root hardware, child screen and leaf width give hardware.screen.width,
        // rebuilt by recursion on each call.
        return this.parent != null ? this.parent.getFullName() + '.' + this.id : this.id;
    }

    public Class<?> getType() {
        return this.type;
    }

    public IMobileProperty getParent() {
        return this.parent;
    }

    public List<? extends IMobileProperty> getChildren() {
        // A read-only view of the live list, or an empty list when no child was ever added.
        return this.children != null ? Collections.unmodifiableList(this.children)
            : Collections.<IMobileProperty> emptyList();
    }

    /**
     * @return the children list to fill
     */
    public List<IMobileProperty> getModifiableChildren() {
        if (this.children == null) {
            this.children = new ArrayList<IMobileProperty>();
        }
        return this.children;
    }

    @Override
    protected BaseDescriptor createDescriptor() {
        return new BaseDescriptor(this) {

            @Override
            public String getLabel() {
                return getFullName();
            }

            @Override
            public String getToolTipText() {
                // For example, a leaf width of type Integer shows hardware.screen.width (Integer).
                return MobileProperty.this.type != null
                    ? getFullName() + " (" + MobileProperty.this.type.getSimpleName() + ')' //$NON-NLS-1$
                    : getFullName();
            }

            @Override
            public IImageData getImageData() {
                // Leaves get no image from here.
                return MobileProperty.this.type == null ? ImageManager.FOLDER_IMAGE_DATA : null;
            }
        };
    }

    @Override
    public void dispose() {
        if (this.children != null) {
            DTRTUtil.dispose(this.children);
            // Dropped after disposal, so getChildren then returns an empty list.
            this.children = null;
        }
        super.dispose();
    }

    @Override
    public int hashCode() {
        // Uses the full name only, which keeps it consistent with equals, since equal nodes share
        // that name.
        return getFullName().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Separate nodes, even in separate trees, are equal when their full names match and their
        // types match under DTRTUtil.equals.
        return obj == this || (obj instanceof MobileProperty && getFullName().equals(((MobileProperty) obj).getFullName())
            && DTRTUtil.equals(this.type, ((MobileProperty) obj).type));
    }

    @Override
    public String toString() {
        return getFullName();
    }
}
