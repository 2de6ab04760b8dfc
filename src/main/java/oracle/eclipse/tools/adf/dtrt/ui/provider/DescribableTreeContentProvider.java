package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Tree of {@link DescribableTreeElement}s. The describables found in the input (the input itself
 * when it is a collection or an array, else the children of the input object) are handed to
 * {@link #getElements(Object, List)}, which groups them under the root elements of the tree.
 */
public abstract class DescribableTreeContentProvider implements ITreeContentProvider
{
  private static final Object[] NO_ELEMENTS = new Object[0];

  public Object[] getElements(Object inputElement)
  {
    // Subclasses override the two-argument getElements to group the describables. A null result
    // shows an empty tree.
    Collection<DescribableTreeElement> elements = getElements(inputElement, getDescribables(inputElement));
    return (elements != null) ? elements.toArray() : NO_ELEMENTS;
  }

  /**
   * @return the root elements of the tree; by default one element for each describable
   */
  protected Collection<DescribableTreeElement> getElements(Object inputElement, List<? extends IDescribable> elements)
  {
    List<DescribableTreeElement> treeElements = new ArrayList<DescribableTreeElement>(elements.size());
    for (IDescribable describable : elements)
    {
      treeElements.add(new DescribableTreeElement(describable));
    }
    return treeElements;
  }

  /**
   * @return the describables of the input
   */
  protected List<? extends IDescribable> getDescribables(Object inputElement)
  {
    Collection<?> values;
    if (inputElement instanceof Collection)
    {
      values = (Collection<?>)inputElement;
    }
    else if (inputElement instanceof Object[])
    {
      values = Arrays.asList((Object[])inputElement);
    }
    else if (inputElement instanceof BaseObject)
    {
      // For a BaseObject input, its children are the candidates, not the object itself.
      values = ((BaseObject)inputElement).getChildren();
    }
    else
    {
      values = Collections.emptyList();
    }
    // Values that are not IDescribable are dropped.
    return DTRTUtil.filter(IDescribable.class, values);
  }

  public Object[] getChildren(Object parentElement)
  {
    if (parentElement instanceof DescribableTreeElement)
    {
      // Only tree elements have children. A plain describable is a leaf.
      return ((DescribableTreeElement)parentElement).getChildren().toArray();
    }
    return NO_ELEMENTS;
  }

  public Object getParent(Object element)
  {
    return (element instanceof DescribableTreeElement) ? ((DescribableTreeElement)element).getParent() : null;
  }

  public boolean hasChildren(Object element)
  {
    return (element instanceof DescribableTreeElement) && !((DescribableTreeElement)element).getChildren().isEmpty();
  }
}
