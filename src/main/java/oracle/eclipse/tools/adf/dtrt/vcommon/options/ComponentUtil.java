package oracle.eclipse.tools.adf.dtrt.vcommon.options;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;

/**
 * Holds only static helpers; the private constructor keeps it from being created.
 */
public final class ComponentUtil {

    private ComponentUtil() {
    }

    /**
     * The display name of the data control holding the object: the label of its top-most parent
     * (the object itself when it has none), else that object's id; null for null.
     */
    public static String getDataControlObjDisplayName(IStructuredTypeObject<?> object) {
        if (object == null) {
            return null;
        }
        IStructuredTypeObject<?> root = object;
        // Stops at a null parent or a parent that is the object itself, so a self-parented root
        // ends the walk.
        while (root.getParent() != null && root.getParent() != root) {
            root = root.getParent();
        }
        String label = root.getDescriptor() != null ? root.getDescriptor().getLabel() : null;
        // An empty label counts as none, so the root's id is returned instead.
        return label != null && label.length() > 0 ? label : root.getId();
    }
}
