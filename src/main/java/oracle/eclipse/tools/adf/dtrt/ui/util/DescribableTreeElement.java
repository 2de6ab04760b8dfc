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
  /**
   * This is the live list returned by getChildren; changing it directly does not set
   * childrenComputed.
   */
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
    // A tree element parent is also the parent describable, so both getters give the same node.
    this.parentDescribable = parent;
  }

  /**
   * An element directly under a describable that is not itself a tree element (e.g. a group node);
   * getParent is then null and getParentDescribable gives that describable.
   */
  public DescribableTreeElement(IDescribable parentDescribable, IDescribable describable)
  {
    // Only a tree element becomes getParent; any other describable, such as a group node, is
    // reachable through getParentDescribable alone.
    this.parent = parentDescribable instanceof DescribableTreeElement ? (DescribableTreeElement)parentDescribable : null;
    this.describable = describable;
    this.parentDescribable = parentDescribable;
  }

  private final IDescribable parentDescribable;

  /**
   * @return the parent node or describable, or null for a root
   */
  public IDescribable getParentDescribable()
  {
    return parentDescribable;
  }

  public IDescribable getDescribable()
  {
    return describable;
  }

  @Override
  public IDescriptor getDescriptor()
  {
    // An element without a describable has no descriptor.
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

  /**
   * Gives the element of the describable from the map, creating it (under the parent, and
   * recorded in the map) when the map has none.
   * @param map the elements already made, by describable
   * @param parent the parent of a new element, null for a root
   * @param describable the describable
   * @param addToParent true to add a new element to its parent's children
   * @return the element of the describable
   */
  public static DescribableTreeElement getDescribableTreeElement(java.util.Map<Object, DescribableTreeElement> map,
                                                                 DescribableTreeElement parent, IDescribable describable,
                                                                 boolean addToParent)
  {
    // The map is keyed by describable. An element found there is returned as it is, even when the
    // parent given differs from its own.
    DescribableTreeElement element = map.get(describable);
    if (element == null)
    {
      element = new DescribableTreeElement(parent, describable);
      map.put(describable, element);
      // With addToParent false the caller places the new element itself; a root is never added
      // anywhere.
      if (addToParent && parent != null)
      {
        parent.addChild(element);
      }
    }
    return element;
  }

  public void addChild(Object child)
  {
    children.add(child);
    childrenComputed = true;
  }

  public void addChildren(Collection<?> newChildren)
  {
    children.addAll(newChildren);
    // The flag is set even for an empty collection, so an element known to have no children is not
    // computed again.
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
    // Gives "null" for an element without a describable.
    return String.valueOf(describable);
  }
}
