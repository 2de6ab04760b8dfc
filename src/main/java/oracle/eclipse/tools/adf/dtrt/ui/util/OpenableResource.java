package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Opens a workspace file in its editor; other resources have nothing to open.
 */
public class OpenableResource extends AbstractOpenable<IResource>
{
  public OpenableResource(IResource resource)
  {
    // The full workspace path is the label, so files of the same name in different folders stay
    // apart.
    super(resource, resource.getFullPath().toString());
  }

  @Override
  public void open() throws Exception
  {
    if (getDecoratedObject() instanceof IFile)
    {
      DTRTUIUtil.openEditor((IFile)getDecoratedObject());
    }
  }
}
