/*
 * Opens the workspace file behind a Java element and, when reveal is set, selects the element's
 * name in the editor. open takes the element's own resource, falls back to its corresponding
 * resource, and stops unless that is a file. A name range is passed to the editor through a
 * temporary text marker that carries the start and end offsets. Without a usable range, the file
 * is opened plainly through DTRTUIUtil.openEditor.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.ISourceReference;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Opens the file of a Java element, and when asked reveals the element's source in it.
 */
public class OpenableJavaElement extends AbstractOpenable<IJavaElement>
{
  /**
   * When false, open never reads the name range and only opens the file.
   */
  private final boolean reveal;

  public OpenableJavaElement(IJavaElement javaElement, boolean reveal)
  {
    super(javaElement, javaElement.getElementName());
    this.reveal = reveal;
  }

  @Override
  public void open() throws Exception
  {
    IJavaElement element = getDecoratedObject();
    // getCorrespondingResource is consulted only when getResource returns null; a folder, project
    // or null result ends open without opening anything.
    IResource resource = element.getResource() != null ? element.getResource() : element.getCorrespondingResource();
    if (!(resource instanceof IFile))
    {
      return;
    }
    ISourceRange range = reveal && element instanceof ISourceReference ? ((ISourceReference)element).getNameRange() : null;
    // A negative offset is treated like no range, so the file still opens, just without a
    // selection.
    if (range == null || range.getOffset() < 0)
    {
      DTRTUIUtil.openEditor((IFile)resource);
      return;
    }
    // A transient text marker carries the range to the editor.
    IMarker marker = resource.createMarker(IMarker.TEXT);
    try
    {
      marker.setAttribute(IMarker.CHAR_START, range.getOffset());
      // CHAR_END is exclusive, so offset 120 with length 8 selects characters 120 to 127.
      marker.setAttribute(IMarker.CHAR_END, range.getOffset() + range.getLength());
      IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), marker);
    }
    finally
    {
      // Runs even when the editor fails to open, so the marker never stays on the file.
      marker.delete();
    }
  }
}
