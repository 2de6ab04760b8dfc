package oracle.eclipse.tools.adf.dtrt.vbundle.editor.converter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.DtrtAdaptingFilter;

import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Finds the attributes of the collection an iterator goes over; the iterator is the one of the page
 * definition whose id is the value of the observable.
 */
public class DataControlObjectLookup
{
  private final IObservableValue iteratorName;
  private final IPageDefinitionContext context;

  public DataControlObjectLookup(IObservableValue iteratorName, IPageDefinitionContext context)
  {
    this.iteratorName = iteratorName;
    this.context = context;
  }

  /**
   * @return the data control object of the iterator, or null when there is no such iterator
   */
  public IDataControlObject getIteratorDataControlObject()
  {
    Object name = iteratorName.getValue();
    IPageDefinition pageDefinition = context.getPageDefinition();
    // A name that isn't a String, null included, or a missing page definition gives null.
    if (!(name instanceof String) || pageDefinition == null)
    {
      return null;
    }
    // Iterator bindings are searched first, then executables. The first child with the id wins.
    Object iterator = DTRTObjectUtil.find(pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING), (String)name);
    if (iterator == null)
    {
      iterator = DTRTObjectUtil.find(pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE), (String)name);
    }
    // A match that isn't a page definition child gives null.
    return iterator instanceof IPageDefinitionChild ? ((IPageDefinitionChild)iterator).getDataControlObject() : null;
  }

  /**
   * @return the attributes of the iterator's collection, in declaration order (never null)
   */
  public List<IDataControlObject> getAttributeChildren()
  {
    IDataControlObject collection = getIteratorDataControlObject();
    // A data control object that isn't a structured type has no attributes: the result is an
    // empty, immutable list.
    if (!(collection instanceof IStructuredTypeObject<?>))
    {
      return Collections.emptyList();
    }
    List<IDataControlObject> attributes = new ArrayList<IDataControlObject>();
    for (Object child : ((IStructuredTypeObject<?>)collection).getChildren())
    {
      // Only children whose decorated object is an attribute definition are kept.
      if (child instanceof IDataControlObject && DtrtAdaptingFilter.adaptToDecorated(child) instanceof AttributeDefinition)
      {
        attributes.add((IDataControlObject)child);
      }
    }
    // A new list on each call, so callers may modify it.
    return attributes;
  }

  /**
   * @return the attribute with the id, or null
   */
  public IDataControlObject find(String id)
  {
    // Rebuilds the attribute list on every call.
    return (IDataControlObject)DTRTObjectUtil.find(getAttributeChildren(), id);
  }
}
