package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.net.URL;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.ui.PlatformUI;

/**
 * The image manager of the plug-in's user interface: it answers images made on the display, read
 * once and kept in the JFace image registry, and the shared images of the running workbench.
 */
public class UIImageManager extends ImageManager
{
  @Override
  public Object getImage(IImageData imageData)
  {
    // Shared images belong to the workbench and are not put in the registry; without a running
    // workbench there is none.
    if (imageData instanceof WorkbenchSharedImageData)
    {
      return PlatformUI.isWorkbenchRunning()
          ? PlatformUI.getWorkbench().getSharedImages().getImage(((WorkbenchSharedImageData)imageData).getName()) : null;
    }
    URL url = imageData != null ? imageData.getURL() : null;
    if (url == null)
    {
      return null;
    }
    ImageRegistry registry = JFaceResources.getImageRegistry();
    // The descriptor is registered once per key; later calls with the same key get the first image
    // even if the URL differs.
    if (registry.getDescriptor(imageData.getKey()) == null)
    {
      registry.put(imageData.getKey(), ImageDescriptor.createFromURL(url));
    }
    // The registry creates the image on first use and owns it, so callers must not dispose it.
    return registry.get(imageData.getKey());
  }
}
