package oracle.eclipse.tools.adf.dtrt.util;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Resolves image data to images. The default manager has no user interface and answers the URL
 * of an image; a user interface installs its own manager with {@link #setInstance(ImageManager)}.
 */
public class ImageManager
{
    /**
     * The description of an image: a key that identifies it and where it is read from.
     */
    public interface IImageData
    {
        String getKey();

        /**
         * @return the location of the image, or null when it is not a file (a shared image).
         */
        URL getURL();
    }

    /**
     * An image that the workbench shares, named by its <code>ISharedImages</code> key.
     */
    public static final class WorkbenchSharedImageData implements IImageData
    {
        private final String name;

        private WorkbenchSharedImageData(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }

        public String getKey()
        {
            // The prefix keeps shared image keys apart from the keys of other image data.
            return "workbench:" + name;
        }

        public URL getURL()
        {
            // A shared image has no file, so only a user interface manager can resolve it, by its
            // name.
            return null;
        }

        @Override
        public int hashCode()
        {
            // Equality uses the name alone, so two instances for one name are interchangeable as
            // keys.
            return name.hashCode();
        }

        @Override
        public boolean equals(Object obj)
        {
            return obj instanceof WorkbenchSharedImageData && name.equals(((WorkbenchSharedImageData)obj).name);
        }
    }

    /**
     * The workbench folder image ("IMG_OBJ_FOLDER").
     */
    public static final IImageData FOLDER_IMAGE_DATA = new WorkbenchSharedImageData("IMG_OBJ_FOLDER");

    private static final ImageManager DEFAULT = new ImageManager();

    /**
     * Starts as the default; setInstance never leaves it null.
     */
    private static ImageManager instance = DEFAULT;

    public static ImageManager getInstance()
    {
        return instance;
    }

    /**
     * Installs the manager used from now on; null restores the default one.
     */
    public static void setInstance(ImageManager imageManager)
    {
        instance = imageManager != null ? imageManager : DEFAULT;
    }

    /**
     * @return the URL of a file in a bundle, or null when the bundle or the file is missing.
     */
    public static URL getBundleEntry(String bundleId, String path)
    {
        Bundle bundle = Platform.getBundle(bundleId);
        // FileLocator.find answers null when the bundle holds no such entry.
        return bundle != null ? FileLocator.find(bundle, new Path(path), null) : null;
    }

    /**
     * Protected so that only subclasses can add managers; DEFAULT is the single plain instance.
     */
    protected ImageManager()
    {
    }

    /**
     * @return true for the manager without user interface.
     */
    public final boolean isDefault()
    {
        // An identity test, so no subclass instance is ever the default.
        return this == DEFAULT;
    }

    /**
     * @return the image of the data; the default manager answers its URL.
     */
    public Object getImage(IImageData imageData)
    {
        // The default answers a URL (null for shared images), never an image object.
        return imageData != null ? imageData.getURL() : null;
    }

    public IImageData getWorkbenchSharedImageData(String name)
    {
        return new WorkbenchSharedImageData(name);
    }
}
