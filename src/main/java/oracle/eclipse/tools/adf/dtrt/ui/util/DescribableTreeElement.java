package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

/**
 * A node of a viewer tree wrapping a describable (a folder, a category, a model object), with its
 * parent node, its children and a sort category. It is described by the describable it wraps.
 */
public class DescribableTreeElement implements IDescribable
{
  private final DescribableTreeElement parent;
  private final IDescribable describable;
  private final List<Object> children = new ArrayList<Object>();
  private boolean childrenComputed;
  private int category;

  public DescribableTreeElement(IDescribable describable)
  {
    this(null, describable);
  }

  public DescribableTreeElement(DescribableTreeElement parent, IDescribable describable)
  {
    this.parent = parent;
    this.describable = describable;
  }

  public IDescribable getDescribable()
  {
    return describable;
  }

  @Override
  public IDescriptor getDescriptor()
  {
    return describable != null ? describable.getDescriptor() : null;
  }

  public DescribableTreeElement getParent()
  {
    return parent;
  }

  public List<Object> getChildren()
  {
    return children;
  }

  /**
   * True once children were added, or cleared, so a content provider computes them only once.
   */
  public boolean childrenWasComputed()
  {
    return childrenComputed;
  }

  public void addChild(Object child)
  {
    children.add(child);
    childrenComputed = true;
  }

  public void addChildren(Collection<?> newChildren)
  {
    children.addAll(newChildren);
    childrenComputed = true;
  }

  public void clearChildren()
  {
    children.clear();
    childrenComputed = true;
  }

  public int getCategory()
  {
    return category;
  }

  /**
   * Elements with a higher category are shown first by {@link oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator}.
   */
  public void setCategory(int category)
  {
    this.category = category;
  }

  @Override
  public String toString()
  {
    return String.valueOf(describable);
  }
}
