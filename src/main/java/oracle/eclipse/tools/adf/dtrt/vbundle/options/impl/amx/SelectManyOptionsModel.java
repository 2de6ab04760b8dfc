/*
 * Holds the select-many choices for one base data source: its attribute-typed children, computed
 * once at construction, a base attribute that defaults to the first of them, and an ordered list
 * of display attributes. The mapper fills it from stored options in edit mode and reads it back
 * when updating the options.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectManyOptionsModel;

public class SelectManyOptionsModel implements ISelectManyOptionsModel
{
  private final IDataControlObject _baseDataSource;
  private final List<? extends IDataControlChild> _childAttributes;
  /**
   * Owned list that callers see only through a read-only view; it is changed only by
   * setDisplayAttributes.
   */
  private final List<IDataControlChild> _displayAttributes = new ArrayList<IDataControlChild>();
  private IDataControlObject _baseAttribute;
  
  public SelectManyOptionsModel(IDataControlObject dataControlObj) 
  {
    _baseDataSource = dataControlObj;
    _childAttributes = getChildAttributes(dataControlObj);
  }
  
  public IDataControlObject getBaseDataSource()
  {
    return _baseDataSource;
  }
    
  @Override
  public IDataControlObject getBaseAttribute()
  {
    if (_baseAttribute == null) 
    {
      // Lazy default: with candidates [id, name] the base becomes id; with none it stays null and
      // is looked up again on each call.
      _baseAttribute = _childAttributes.isEmpty() ? null : _childAttributes.get(0);
    }
    return _baseAttribute;
  }
  
  @Override
  public void setBaseAttribute(IDataControlObject attr)
  {
    _baseAttribute = attr;
  }
  
  @Override
  public List<? extends IDataControlChild> getDisplayAttributes() 
  {
    // The view wraps the live list, so it reflects later calls to setDisplayAttributes.
    return Collections.unmodifiableList(_displayAttributes);
  }
  
  @Override
  public void setDisplayAttributes(List<? extends IDataControlChild> displayAttrs) 
  {
    // Replaces the whole content; a null or empty argument leaves no display attributes.
    _displayAttributes.clear();
    if (displayAttrs != null && !displayAttrs.isEmpty()) 
    {
      for (IDataControlChild attr : displayAttrs) 
      {
        _displayAttributes.add(attr);
      }
    }
  }
      
  public List<? extends IDataControlChild> getChildAttributes()
  {
    return _childAttributes;
  }
  
  /**
   * Candidates are children wrapping an attribute definition, in child order.
   */
  private List<? extends IDataControlChild> getChildAttributes(IDataControlObject dcObject) 
  {
    List<IDataControlChild> list = new ArrayList<IDataControlChild>();
    // dcObject must be non-null; children other than DataControlChild, or wrapping non-attribute
    // definitions, are skipped.
    for (IDataControlChild child : dcObject.getChildren()) 
    {
      if (child instanceof DataControlChild) 
      {
        Object decoratedObject = ((DataControlChild) child).getDecoratedObject();
        if (decoratedObject instanceof NamedDefinition && 
            ((NamedDefinition) decoratedObject).getDefinitionType() == Definition.TYPE_ATTRIBUTE) 
        {
          list.add(child);
        }
      }
    }
    return Collections.unmodifiableList(list);
  }
  
           
}
