package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.net.URI;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Opens a URI: the workspace file at that location in its editor, another file URI in the editor
 * for external files, any other URI in the browser.
 */
public class OpenableURI extends AbstractOpenable<URI>
{
  public OpenableURI(URI uri)
  {
    super(uri, uri.toString());
  }

  @Override
  public void open() throws Exception
  {
    URI uri = getDecoratedObject();
    // A location can map to several workspace files, for example through linked resources; the
    // first one is opened.
    IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(uri);
    if (files.length > 0)
    {
      DTRTUIUtil.openEditor(files[0]);
    }
    else if ("file".equals(uri.getScheme())) //$NON-NLS-1$
    {
      IDE.openEditorOnFileStore(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), EFS.getStore(uri));
    }
    else
    {
      PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(uri.toURL());
    }
  }
}
