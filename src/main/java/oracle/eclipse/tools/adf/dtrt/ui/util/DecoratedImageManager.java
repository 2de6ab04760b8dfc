package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.swt.graphics.Image;

/**
 * Creates images decorated with an overlay and keeps them, one for each base image and decoration,
 * until disposed.
 */
public class DecoratedImageManager
{
  /**
   * An overlay image and its quadrant (an IDecoration constant), named by a key.
   */
  public static class DecorationHandle
  {
    private final String key;
    private final ImageDescriptor overlay;
    private final int quadrant;

    public DecorationHandle(String key, ImageDescriptor overlay, int quadrant)
    {
      this.key = key;
      this.overlay = overlay;
      this.quadrant = quadrant;
    }

    public String getKey()
    {
      return key;
    }

    public ImageDescriptor getOverlay()
    {
      return overlay;
    }

    public int getQuadrant()
    {
      return quadrant;
    }
  }

  /**
   * Decorated images by base image, then by handle key. The base images serve only as keys and are
   * never disposed here.
   */
  private final Map<Image, Map<String, Image>> images = new HashMap<Image, Map<String, Image>>();

  /**
   * Returns the image decorated with the handle's overlay; a null image or overlay gives the image.
   */
  public Image decorate(Image image, DecorationHandle handle)
  {
    if (image == null || handle == null || handle.getOverlay() == null)
    {
      return image;
    }
    Map<String, Image> decorated = images.get(image);
    if (decorated == null)
    {
      decorated = new HashMap<String, Image>();
      images.put(image, decorated);
    }
    // Images are cached by key alone, so handles that share a key but differ in overlay or
    // quadrant get whichever image was made first.
    Image result = decorated.get(handle.getKey());
    // An image disposed elsewhere is made again rather than returned.
    if (result == null || result.isDisposed())
    {
      result = new DecorationOverlayIcon(image, handle.getOverlay(), handle.getQuadrant()).createImage();
      decorated.put(handle.getKey(), result);
    }
    return result;
  }

  /**
   * Disposes every decorated image made so far. The manager stays usable afterwards, since
   * decorate then creates new images.
   */
  public void dispose()
  {
    for (Map<String, Image> decorated : images.values())
    {
      for (Image image : decorated.values())
      {
        image.dispose();
      }
    }
    images.clear();
  }
}
