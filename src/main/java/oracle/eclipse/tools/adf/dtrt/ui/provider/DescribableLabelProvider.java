package oracle.eclipse.tools.adf.dtrt.ui.provider;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * Labels, images and tool tips of describable elements, taken from their descriptors. The image
 * of an element whose validation status is an error or a warning carries an overlay, and the
 * message of the status is added to its tool tip.
 */
public class DescribableLabelProvider extends LabelProvider implements IColorProvider
{
  /**
   * Created on the first error or warning image and released in dispose.
   */
  private DecoratedImageManager decoratedImageManager;

  @Override
  public String getText(Object element)
  {
    return DTRTUtil.toNotNullString(DTRTUtil.getLabel(element));
  }

  @Override
  public Image getImage(Object element)
  {
    ImageManager.IImageData imageData = DTRTUtil.getImageData(element);
    Image image = (imageData != null) ? DTRTUIUtil.getImage(imageData) : null;
    IStatus status = getValidationStatus(element);
    // Elements without an image get no overlay. Info and cancel statuses leave the image
    // unchanged.
    if (image != null && status != null && (status.getSeverity() == IStatus.ERROR || status.getSeverity() == IStatus.WARNING))
    {
      String key = (status.getSeverity() == IStatus.ERROR) ? FieldDecorationRegistry.DEC_ERROR : FieldDecorationRegistry.DEC_WARNING;
      // The overlay image is shared from the registry. It is only wrapped in a descriptor and
      // never disposed here.
      Image overlay = FieldDecorationRegistry.getDefault().getFieldDecoration(key).getImage();
      if (decoratedImageManager == null)
      {
        decoratedImageManager = new DecoratedImageManager();
      }
      // Each call validates the element again, so the overlay follows the current status.
      image = decoratedImageManager.decorate(image, new DecoratedImageManager.DecorationHandle(key, ImageDescriptor.createFromImage(overlay),
                                                                                               IDecoration.BOTTOM_LEFT));
    }
    return image;
  }

  /**
   * The tool tip of the element followed by the message of its validation status when not OK.
   */
  public String getToolTipText(Object element)
  {
    String toolTipText = DTRTUtil.getToolTipText(element);
    IStatus status = getValidationStatus(element);
    // The top status must carry a message, but the message shown is that of its leaf status.
    if (status != null && !status.isOK() && !DTRTUtil.isEmpty(status.getMessage()))
    {
      String message = DTRTUtil.getLeafStatus(status).getMessage();
      // For example, tool tip "Foo" and message "Missing" give "Foo\nMissing".
      toolTipText = DTRTUtil.isEmpty(toolTipText) ? message : toolTipText + "\n" + message; //$NON-NLS-1$
    }
    return toolTipText;
  }

  /**
   * The status of the elements that can validate themselves; OK for the others.
   */
  protected IStatus getValidationStatus(Object element)
  {
    if (element instanceof IValidatable)
    {
      // validate runs on every call to getImage and getToolTipText. A null result counts as OK.
      IStatus status = ((IValidatable)element).validate();
      return (status != null) ? status : Status.OK_STATUS;
    }
    return Status.OK_STATUS;
  }

  /**
   * The default foreground of the viewer.
   */
  public Color getForeground(Object element)
  {
    return null;
  }

  /**
   * The default background of the viewer.
   */
  public Color getBackground(Object element)
  {
    return null;
  }

  @Override
  public void dispose()
  {
    if (decoratedImageManager != null)
    {
      decoratedImageManager.dispose();
      decoratedImageManager = null;
    }
    super.dispose();
  }
}
