package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree of the describables of the input (the input itself when it is a collection or an array,
 * else the children of the input object) grouped by type: each {@link ITypedDescribable} is shown
 * under a node described by its type descriptor, one node per type label; the other describables
 * are roots. The describables themselves are the leaves, so a selection holds them.
 */
public class TypedDescribableContentProvider implements ITreeContentProvider
{
  private static final Object[] NO_ELEMENTS = new Object[0];

  /** The type node of each typed describable shown, computed by getElements. */
  private final Map<Object, DescribableTreeElement> parents = new HashMap<Object, DescribableTreeElement>();

  /**
   * The type nodes by type label, kept from one call of getElements to the next so that a
   * refreshed viewer finds the same nodes (and keeps them expanded).
   */
  private Map<String, DescribableTreeElement> lastTypeNodes = new HashMap<String, DescribableTreeElement>();

  public Object[] getElements(Object inputElement)
  {
    // Parents are rebuilt on every getElements, so getParent of a typed describable is null until
    // that call.
    parents.clear();
    Map<String, DescribableTreeElement> typeNodes = new LinkedHashMap<String, DescribableTreeElement>();
    List<Object> roots = new ArrayList<Object>();
    for (Object value : getValues(inputElement))
    {
      if (value instanceof ITypedDescribable && ((ITypedDescribable)value).getTypeDescriptor() != null)
      {
        final IDescriptor typeDescriptor = ((ITypedDescribable)value).getTypeDescriptor();
        // Nodes are keyed by type label, so descriptors with the same label share one node. A null
        // label gives the key "null".
        String key = String.valueOf(typeDescriptor.getLabel());
        DescribableTreeElement typeNode = typeNodes.get(key);
        // Reuses the node from the last call for this label, emptied first, so the viewer sees the
        // same object and keeps its expansion.
        if (typeNode == null && lastTypeNodes.containsKey(key))
        {
          typeNode = lastTypeNodes.get(key);
          typeNode.clearChildren();
          typeNodes.put(key, typeNode);
          roots.add(typeNode);
        }
        if (typeNode == null)
        {
          // The first descriptor met for a label describes the node.
          typeNode = new DescribableTreeElement(new IDescribable()
          {
            public IDescriptor getDescriptor()
            {
              return typeDescriptor;
            }

            @Override
            public String toString()
            {
              return String.valueOf(typeDescriptor.getLabel());
            }
          });
          typeNodes.put(key, typeNode);
          roots.add(typeNode);
        }
        // Leaves keep the input order within their node, and each node stands where its first
        // member was.
        typeNode.addChild(value);
        parents.put(value, typeNode);
      }
      else if (value instanceof IDescribable)
      {
        roots.add(value);
      }
    }
    // Labels absent from this input are dropped, so their nodes are never reused afterwards.
    lastTypeNodes = typeNodes;
    return roots.toArray();
  }

  private static Collection<?> getValues(Object inputElement)
  {
    if (inputElement instanceof Collection)
      return (Collection<?>)inputElement;
    if (inputElement instanceof Object[])
      return Arrays.asList((Object[])inputElement);
    if (inputElement instanceof BaseObject)
      return ((BaseObject)inputElement).getChildren();
    return Collections.emptyList();
  }

  public Object[] getChildren(Object parentElement)
  {
    if (parentElement instanceof DescribableTreeElement)
      return ((DescribableTreeElement)parentElement).getChildren().toArray();
    return NO_ELEMENTS;
  }

  public Object getParent(Object element)
  {
    // Untyped roots and type nodes have no parent.
    return parents.get(element);
  }

  public boolean hasChildren(Object element)
  {
    return (element instanceof DescribableTreeElement) && !((DescribableTreeElement)element).getChildren().isEmpty();
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
  {
    parents.clear();
    // A new input starts with fresh type nodes.
    lastTypeNodes.clear();
  }

  public void dispose()
  {
    parents.clear();
    lastTypeNodes.clear();
  }
}
