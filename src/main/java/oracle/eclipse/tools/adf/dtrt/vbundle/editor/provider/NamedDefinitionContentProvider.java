package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AttributeRowValue;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ArrayContentProvider;

/**
 * Offers the attributes a binding can map: the input is the binding; the attributes are those of
 * the collection its binding feature points at (or, for an attribute, of the collection holding
 * it). Nothing is offered while the binding has no iterator. Each attribute comes as a one-value
 * {@link AttributeRowValue}.
 */
public class NamedDefinitionContentProvider extends ArrayContentProvider
{
  private final EStructuralFeature iteratorFeature;
  private final EStructuralFeature bindingFeature;

  public NamedDefinitionContentProvider(EStructuralFeature iteratorFeature, EStructuralFeature bindingFeature)
  {
    this.iteratorFeature = iteratorFeature;
    this.bindingFeature = bindingFeature;
  }

  public Object[] getElements(Object inputElement)
  {
    if (!(inputElement instanceof EObject))
    {
      return new Object[0];
    }
    EObject binding = (EObject)inputElement;
    // A null iterator feature skips this check. Otherwise a binding with no iterator offers
    // nothing.
    if (iteratorFeature != null && binding.eGet(iteratorFeature) == null)
    {
      return new Object[0];
    }
    // A bound value that is not a data control object gives no rows.
    Object bound = binding.eGet(bindingFeature);
    List<AttributeRowValue> rows = new ArrayList<AttributeRowValue>();
    if (bound instanceof IDataControlObject)
    {
      IDataControlObject collection = (IDataControlObject)bound;
      // When an attribute is bound, its parent collection supplies the attributes, so its siblings
      // are offered. An attribute without a parent lists its own children.
      if (DtrtAdaptingFilter.adaptToDecorated(collection) instanceof AttributeDefinition && collection.getParent() != null)
      {
        collection = collection.getParent();
      }
      // Counts only the attributes kept, so row indexes run 0..n-1 without gaps where accessors
      // are skipped.
      int index = 0;
      for (IDataControlObject child : getChildren(collection))
      {
        if (DtrtAdaptingFilter.adaptToDecorated(child) instanceof AttributeDefinition)
        {
          rows.add(new AttributeRowValue(Arrays.asList(child), index++));
        }
      }
    }
    return rows.toArray();
  }

  /**
   * Only structured type objects have children here. Children that are not data control objects
   * are dropped, and any other object gives an empty list.
   */
  static List<IDataControlObject> getChildren(IDataControlObject object)
  {
    List<IDataControlObject> children = new ArrayList<IDataControlObject>();
    if (object instanceof oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject<?>)
    {
      for (Object child : ((oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject<?>)object).getChildren())
      {
        if (child instanceof IDataControlObject)
        {
          children.add((IDataControlObject)child);
        }
      }
    }
    return children;
  }
}
