package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

/**
 * Base of the openables: something that can be opened in an editor, shown with a type label (what
 * kind of thing it is) and an image.
 */
abstract class AbstractOpenable<T> extends BaseDescribableDecorator<T> implements IOpenable
{
  private String typeLabel;
  private IImageData imageData;

  protected AbstractOpenable(T decoratedObject, String label)
  {
    super(decoratedObject, label);
  }

  public String getTypeLabel()
  {
    return typeLabel;
  }

  public void setTypeLabel(String typeLabel)
  {
    this.typeLabel = typeLabel;
  }

  @Override
  public IImageData getImageData()
  {
    return imageData;
  }

  public void setImageData(IImageData imageData)
  {
    this.imageData = imageData;
  }

  @Override
  protected String getToolTipText()
  {
    // For example, type label "Page" and label "home" give "Page: home".
    return typeLabel != null ? typeLabel + ": " + getLabel() : getLabel(); //$NON-NLS-1$
  }

  /**
   * Opens the decorated object in its editor.
   */
  public abstract void open() throws Exception;

  @Override
  public boolean equals(Object object)
  {
    // Equal only for the same concrete class and equal decorated objects. Labels, type labels and
    // images don't count. The decorated object must not be null.
    return object != null && object.getClass() == getClass() && getDecoratedObject().equals(((AbstractOpenable<?>)object).getDecoratedObject());
  }

  @Override
  public int hashCode()
  {
    // Consistent with equals, since both use only the decorated object.
    return getDecoratedObject().hashCode();
  }
}
