package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ELMetadataElement;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree of EL: the {@link ELRoot}s of the input, under each root its EL metadata (shown by their
 * EL prefix; the properties of a metadata without prefix stand directly under the root), under a
 * metadata its properties and under a property the properties of its value. The parent of each
 * element handed out is remembered, so the EL of an element can be generated from its path.
 */
public class ELContentProvider implements ITreeContentProvider
{
  private static final Object[] NO_ELEMENTS = new Object[0];

  /** The parent of each element given by getChildren; the same property may sit under several. */
  private final Map<Object, Object> parents = new IdentityHashMap<Object, Object>();

  public Object[] getElements(Object inputElement)
  {
    Collection<?> values;
    if (inputElement instanceof Collection)
      values = (Collection<?>)inputElement;
    else if (inputElement instanceof Object[])
      values = Arrays.asList((Object[])inputElement);
    else if (inputElement != null)
      values = Arrays.asList(inputElement);
    else
      return NO_ELEMENTS;
    List<Object> elements = new ArrayList<Object>(values.size());
    for (Object value : values)
    {
      // Only describables become top elements, and they keep the order of the input.
      if (value instanceof IDescribable)
        elements.add(value);
    }
    return elements.toArray();
  }

  public Object[] getChildren(Object parentElement)
  {
    List<Object> children = new ArrayList<Object>();
    if (parentElement instanceof ELRoot)
    {
      for (ELMetadataElement metadataElement : ((ELRoot)parentElement).getChildren())
      {
        // A metadata element without an EL prefix adds no level, so its properties are lifted
        // under the root.
        if (DTRTUtil.isEmpty(metadataElement.getELPrefix()))
          children.addAll(metadataElement.getProperties());
        else
          children.add(metadataElement);
      }
    }
    else if (parentElement instanceof ELMetadataElement)
    {
      children.addAll(((ELMetadataElement)parentElement).getProperties());
    }
    else if (parentElement instanceof IELMetadata)
    {
      children.addAll(((IELMetadata)parentElement).getProperties());
    }
    else if (parentElement instanceof IELProperty)
    {
      children.addAll(((IELProperty)parentElement).getProperties());
    }
    // Records each child's parent so getParent works. When an element is reached twice, the latest
    // parent wins. Elements whose parent was never expanded have none.
    for (Object child : children)
    {
      parents.put(child, parentElement);
    }
    return children.toArray();
  }

  public Object getParent(Object element)
  {
    // Null for top elements and for elements not yet handed out by getChildren.
    return parents.get(element);
  }

  public boolean hasChildren(Object element)
  {
    // Mirrors getChildren branch by branch, so the two must be kept in step.
    if (element instanceof ELRoot)
      return !((ELRoot)element).getChildren().isEmpty();
    if (element instanceof ELMetadataElement)
      return !((ELMetadataElement)element).getProperties().isEmpty();
    if (element instanceof IELMetadata)
      return !((IELMetadata)element).getProperties().isEmpty();
    if (element instanceof IELProperty)
      return !((IELProperty)element).getProperties().isEmpty();
    return false;
  }

  /**
   * @param path elements of this tree from the top down to the element whose EL is wanted
   * @return the deferred EL reaching the last element of the path, e.g. "#{prefix.field.method}";
   *         the roots of the path add no segment
   */
  public String generateEL(Object[] path)
  {
    StringBuilder el = new StringBuilder();
    if (path != null)
    {
      for (Object element : path)
      {
        String segment = null;
        if (element instanceof ELMetadataElement)
          segment = ((ELMetadataElement)element).getELPrefix();
        else if (element instanceof IELMetadata)
          segment = ((IELMetadata)element).getELPrefix(null);
        else if (element instanceof IELProperty)
          segment = ((IELProperty)element).getId();
        // Roots and other elements add nothing, and empty segments are skipped, so no double dots
        // appear.
        if (!DTRTUtil.isEmpty(segment))
        {
          if (el.length() > 0)
            el.append('.');
          el.append(segment);
        }
      }
    }
    // For example, a root, a metadata with prefix "bindings" and a property "name" give
    // "#{bindings.name}". An empty or null path gives "#{}".
    return el.insert(0, "#{").append('}').toString(); //$NON-NLS-1$
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
  {
    // A new input makes the remembered parents stale.
    parents.clear();
  }

  public void dispose()
  {
    parents.clear();
  }
}
