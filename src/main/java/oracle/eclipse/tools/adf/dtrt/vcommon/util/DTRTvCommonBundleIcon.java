/*
 * Names this layer's icons as image data: each constant joins its file name to the icons/vcommon/
 * folder, and its key and URL pair that path with the bundle id so ImageManager can cache and load
 * the image.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.net.URL;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

/**
 * The icons of the version-common layer, read from the <code>icons/vcommon/</code> folder of the
 * plug-in.
 */
public enum DTRTvCommonBundleIcon implements ImageManager.IImageData {
    ACCESSOR_ATTRIBUTE("accessor-attribute.png"),
    ACTION_BINDING("action-binding.png"),
    ALL_QUERIABLE_ATTRIBUTES("all-queriable-attributes.png"),
    ATTRIBUTE_BINDING("attribute-binding.png"),
    ATTRIBUTE_SM("attribute-sm.png"),
    BINDING_CONTEXT("binding-context.png"),
    BINDING_GENERIC("binding-generic.png"),
    BUTTON_BINDING("button-binding.png"),
    CONSTRUCTOR("constructor.png"),
    DATA_BINDINGS_REGISTRY("data-bindings-registry.png"),
    EXECUTABLE_GENERIC("executable-generic.png"),
    ITERATOR_BINDING("iterator-binding.png"),
    LINKED_NODE("linked-node.png"),
    LIST_BINDING("list-binding.png"),
    METHOD("method.png"),
    METHOD_BINDING("method-binding.png"),
    PARAMETER("parameter.png"),
    RETURN_VALUE("return-value.png"),
    TASK_FLOW_BINDING("task-flow-binding.png"),
    TREE_BINDING("tree-binding.png");

    private final String path;

    private DTRTvCommonBundleIcon(String fileName) {
        // Path relative to the bundle root, e.g. ACTION_BINDING gives
        // icons/vcommon/action-binding.png.
        this.path = "icons/vcommon/" + fileName; //$NON-NLS-1$
    }

    public String getPath() {
        return path;
    }

    public String getKey() {
        // Bundle id, a slash, then the path, so two bundles with the same relative path get
        // different keys.
        return DTRTvCommonUtil.BUNDLE_ID + '/' + path;
    }

    public URL getURL() {
        return ImageManager.getBundleEntry(DTRTvCommonUtil.BUNDLE_ID, path);
    }
}
