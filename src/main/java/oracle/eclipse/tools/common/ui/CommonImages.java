package oracle.eclipse.tools.common.ui;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Images shared by the editors and dialogs, read from the icons of this bundle. Images made by
 * createImage are kept in a registry and disposed with the display, so callers must not dispose
 * them.
 */
public final class CommonImages
{
    public static final ImageDescriptor DESC_BUTTON_ADD = descriptor("/icons/action-add.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_DELETE = descriptor("/icons/action-delete.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_MOVE_UP = descriptor("/icons/action-move-up.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_MOVE_DOWN = descriptor("/icons/action-move-down.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_DYNAMIC_BINDING = descriptor("/icons/vcommon/binding-generic.png"); //$NON-NLS-1$

    private static ImageRegistry registry;

    private CommonImages()
    {
    }

    /**
     * @return the descriptor of the bundle image at the path, or the "missing image" descriptor
     *         when there is no such image
     */
    private static ImageDescriptor descriptor(String path)
    {
        URL url = CommonImages.class.getResource(path);
        return url != null ? ImageDescriptor.createFromURL(url) : ImageDescriptor.getMissingImageDescriptor();
    }

    /**
     * @return the image of the descriptor, created once per display thread registry; null for a null
     *         descriptor or outside a UI thread
     */
    public static synchronized Image createImage(ImageDescriptor descriptor)
    {
        if (descriptor == null)
        {
            return null;
        }
        if (registry == null)
        {
            Display display = Display.getCurrent();
            if (display == null)
            {
                return null;
            }
            registry = new ImageRegistry(display);
        }
        String key = String.valueOf(System.identityHashCode(descriptor));
        Image image = registry.get(key);
        if (image == null)
        {
            registry.put(key, descriptor);
            image = registry.get(key);
        }
        return image;
    }
}
