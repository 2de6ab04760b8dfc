/*
 * Works out which iterators of a page definition can feed the data control object selected in a
 * dialog. The superclass receives the triggering observable and the page definition, and
 * computeIterators is handed a triggering value and returns the matching children. A selected
 * attribute is first replaced by the collection that holds it. Iterator bindings and executables
 * are then pooled, and the ones that serve that collection and pass the optional matcher are kept.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import java.util.ArrayList;
import java.util.List;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.DtrtAdaptingFilter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.IteratorComboUpdater;
import oracle.eclipse.tools.common.services.util.AbstractMatcher;

import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Offers the iterators of the page definition that go over the collection of the selected data
 * control object (the object itself for a collection, its parent for an attribute), among those
 * the matcher accepts.
 */
public class DataControlObjectIteratorComboUpdater extends IteratorComboUpdater
{
  /**
   * Narrows which kinds of page definition child are offered; when null, every candidate serving
   * the collection is accepted.
   */
  private final AbstractMatcher<IPageDefinitionChild> matcher;

  public DataControlObjectIteratorComboUpdater(IObservableValue triggeringModel, IPageDefinition pageDefinition,
                                               AbstractMatcher<IPageDefinitionChild> matcher)
  {
    super(triggeringModel, pageDefinition);
    this.matcher = matcher;
  }

  @Override
  protected List<? extends IPageDefinitionChild> computeIterators(Object triggeringValue)
  {
    // A fresh list is returned on every path, so callers get an empty list, never null, when
    // nothing matches.
    List<IPageDefinitionChild> result = new ArrayList<IPageDefinitionChild>();
    // A null value also fails the instanceof test, so a cleared selection yields no iterators.
    if (!(triggeringValue instanceof IDataControlObject) || getPageDefinition() == null)
    {
      return result;
    }
    IDataControlObject collection = (IDataControlObject)triggeringValue;
    // The decorated definition tells an attribute from a collection; the data control object alone
    // does not.
    Object definition = DtrtAdaptingFilter.adaptToDecorated(collection);
    // Accessors count as collections and are kept as they are. A plain attribute is replaced by
    // its parent; one without a parent stays itself, so only iterators over that attribute object
    // can match.
    if (definition instanceof AttributeDefinition && !(definition instanceof AccessorDefinition) && collection.getParent() != null)
    {
      collection = collection.getParent();
    }
    // Iterator bindings come first, then executables not already pooled, so a child returned by
    // both queries is checked and offered only once.
    List<IPageDefinitionChild> candidates = new ArrayList<IPageDefinitionChild>();
    candidates.addAll(getPageDefinition().getChildren(IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING));
    for (IPageDefinitionChild child : getPageDefinition().getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE))
    {
      if (!candidates.contains(child))
      {
        candidates.add(child);
      }
    }
    for (IPageDefinitionChild candidate : candidates)
    {
      // the page definition and the dialog hold objects of their own for the same collection
      IDataControlObject served = candidate.getDataControlObject();
      // A candidate matches by equality or, failing that, by the same non-null URI; with a null
      // collection URI only equality counts.
      if ((matcher == null || matcher.matches(candidate)) && served != null
          && (collection.equals(served) || collection.getURI() != null && collection.getURI().equals(served.getURI())))
      {
        result.add(candidate);
      }
    }
    return result;
  }
}
