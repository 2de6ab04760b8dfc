package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * A node of the tree of mobile device and hardware properties used in feature constraints, such
 * as <code>hardware.screen.width</code>. Leaves have a value type; inner nodes have none.
 */
public interface IMobileProperty extends IDescribable {

    /**
     * @return the last segment of the name, such as <code>width</code>
     */
    String getId();

    /**
     * @return the dotted name from the root, such as <code>hardware.screen.width</code>
     */
    String getFullName();

    /**
     * @return the type of the values of a leaf, or null for an inner node
     */
    Class<?> getType();

    /**
     * @return the parent node, or null for a root
     */
    IMobileProperty getParent();

    /**
     * @return the child nodes, never null
     */
    List<? extends IMobileProperty> getChildren();
}
