/*
 * Holds the attribute choices for a graph options dialog and the user's series and groups picks.
 * Every attribute is wrapped once in an AttributeDefinitionEdgeItemContext at construction and
 * that list never changes. Series and groups lists are owned here, replaced through setters and
 * exposed read-only. Data stays on series: swapping and flipping are not supported, and name-value
 * pairs are refused.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.PresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IBaseGraphOptionsModel;
import oracle.eclipse.tools.common.services.document.IDocument;

/**
 * Base class for organizing metadata objects for DVT graph components.
 * In particular, EdgeItemContext items are grouped into series and groups lists.
 */
public class BaseGraphOptionsModel extends PresentationOptionsModel implements IBaseGraphOptionsModel {
  
  /**
   * Read-only list with one entry per constructor attribute, in the same order.
   * findEdgeItemContext searches it.
   */
  private final List<EdgeItemContext> _allEdgeItemContexts;
  private final List<EdgeItemContext> _seriesItemContexts;
  private final List<EdgeItemContext> _groupsItemContexts;
  private final IDocument _document;
  
  public BaseGraphOptionsModel (String type, 
                                ICreatorPresentation creatorPresentation, 
                                List<AttributeDefinition> attributes,
                                IDocument document) {
    super(type, creatorPresentation);
    
    _seriesItemContexts = new ArrayList<EdgeItemContext> ();
    _groupsItemContexts = new ArrayList<EdgeItemContext> ();
    // The check runs after super and the list setup, so a null list fails only once those are
    // done.
    if (attributes == null) {
      throw new IllegalArgumentException ("Programming Error: Attribute definitions cannot be null");
    }
    final List<EdgeItemContext> items = new ArrayList<EdgeItemContext>(attributes.size());
    for (AttributeDefinition attr : attributes) {
      items.add(new AttributeDefinitionEdgeItemContext (attr));
    }
    _allEdgeItemContexts = Collections.unmodifiableList (items);
    _document = document;
  }
  
  /**
   * Reset these lists.
   */
  public void resetData () {
    setSeriesItemContexts (null);
    setGroupsItemContexts (null);
  }

  public List<EdgeItemContext> getAllEdgeItemContexts() {
    return _allEdgeItemContexts;
  }

  /**
   * Returns null for a null or empty name. Otherwise it returns the first context whose name
   * equals it exactly, or null.
   */
  public EdgeItemContext findEdgeItemContext (String name) {
    if ((name == null) || name.isEmpty ()) {
      return null;
    }
    for (EdgeItemContext itemContext : _allEdgeItemContexts) {
      if (itemContext.getName ().equals (name)) {
        return itemContext;
      }
    }
    return null;
  }
 
  public List<EdgeItemContext> getSeriesItemContexts () {
    // A read-only view, so callers see later setter changes but cannot modify the list.
    return Collections.unmodifiableList(_seriesItemContexts);
  }

  /**
   * Copies the elements into the owned list, so later changes to the caller's list have no effect.
   * Null or empty leaves the list empty.
   */
  public void setSeriesItemContexts(List<EdgeItemContext> itemContexts) {
    _seriesItemContexts.clear ();
    if ((itemContexts != null) && (!itemContexts.isEmpty ())) {
      _seriesItemContexts.addAll (itemContexts);
    }
  }

  public List<EdgeItemContext> getGroupsItemContexts() {
    return Collections.unmodifiableList(_groupsItemContexts);
    
  }

  /**
   * Update the groups.
   */
  public void setGroupsItemContexts(List<EdgeItemContext> itemContexts) {
    _groupsItemContexts.clear();
    if (itemContexts != null && !itemContexts.isEmpty()) {
      _groupsItemContexts.addAll(itemContexts);
    }
  }

  public boolean isSwappingEdgeDataSupported() {
    return false;
  }
  
  public boolean isDataOnSeries() {
    return true;
  }
  
  public void setDataOnSeries(boolean dataOnSeries) {
    // set nothing here
    // since we don't support flipping
  }
  
  public boolean isNameValuePair() {
    return false;
  }
  
  public void setNameValuePair(boolean isNameValuePair) {
    // Always throws, so callers must check isNameValuePair, which is always false, before calling.
    throw new UnsupportedOperationException ("Program error: name-value pair not yet supported");
  } 
  
  public IDocument getDocument() {
    return _document;
  }
}
