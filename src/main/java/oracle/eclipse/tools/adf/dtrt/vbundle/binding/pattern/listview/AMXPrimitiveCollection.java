/*
 * Holds the primitive definitions a list view shows, together with the pool of value definitions
 * they may draw from. New items take definitions from the pool in round-robin order. A definition
 * can also be matched back to an item by its display name, which prefixes names from a different
 * parent with that parent's name. delete and setNewValueObject raise a change flag for callers to
 * poll, and commit pushes each item's state in list order. setItems must run before createItem,
 * delete or commit, which read the items list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveCollection;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveDefinition;

/**
 * Collection of AMX primitive definitions backed by the available value definitions
 */
public class AMXPrimitiveCollection implements IAMXPrimitiveCollection {

  private List<? extends IAMXPrimitiveDefinition> _items;
  
  private CreationContext _creationContext;
  private TableModelProvider _itorModelProvider; 
  private String _itorModelProviderName; 
  /**
   * A snapshot taken at construction and indexed by createDefinitionItem; getDefinitions instead
   * returns the collection that was passed in.
   */
  private final  Object[] _definitionsArray;
  /**
   * Counts the items created so far; taken modulo the array length to pick the next definition.
   */
  private int    _curItemIndex; 
  private List<String> _inclusionContext;
  /**
   * Raised by delete and setNewValueObject; nothing in this class clears it.
   */
  private boolean _bCollectionChanged;
  private final Collection<Object> _itemDefinitions;
  private List<String> _itemDefinitionNames;
  
  public  AMXPrimitiveCollection(
      CreationContext creationContext,
      TableModelProvider modelProvider,
      String modelProviderName,
      Collection<Object> definitions,
      List<String> inclusionContext) {
    _itemDefinitions  = definitions;
    _inclusionContext = inclusionContext;
    _definitionsArray = _itemDefinitions.toArray(
      new Object[_itemDefinitions.size()]
    );
    _curItemIndex                 = 0;
    _creationContext              = creationContext;
    _itorModelProvider            = modelProvider;
    _itorModelProviderName        = modelProviderName;
    _bCollectionChanged           = false;
  }

  public List<String> getInclusionContext() {
    return _inclusionContext;
  }

  /**
   * For a NamedDefinition, the name is prefixed when the parent, or the grandparent if the parent
   * is a StructureDefinition, is named differently from the provider. For example, "Name" under a
   * structure under "Dept", with provider name "Emp", gives "Dept.Name"; under "Emp" it gives
   * plain "Name". Other objects use toString.
   */
  public String getDefinitionDisplayName(Object definition) {
    if (definition==null) {
      return null;
    }
    if(definition instanceof NamedDefinition){
      NamedDefinition namedDefinition = 
        (NamedDefinition)definition;
      NamedDefinition parent =
        (NamedDefinition)namedDefinition.getDefinitionParent();
      if (parent!=null) {
        if (parent instanceof StructureDefinition) {
          parent = (NamedDefinition)parent.getDefinitionParent();
        }
        if (parent!=null) {
          String parentName = parent.getName();
          if (!_itorModelProviderName.equals(parentName)) {
             return (String.format("%s.%s", parentName, namedDefinition.getName()));
          } 
        }
      }
      return (namedDefinition.getName());
    }
    return(definition.toString());
  }

  /**
   * Appends to a fresh copy of the list and installs that copy, so a list obtained earlier from
   * getItems does not show the new item.
   */
  public AMXPrimitiveDefinition createItem()
   {
     AMXPrimitiveDefinition toAdd =  createDefinitionItem();
     List<IAMXPrimitiveDefinition> items = new ArrayList<IAMXPrimitiveDefinition>(this.getItems());
     items.add((IAMXPrimitiveDefinition) toAdd);
     setItems(items);
     return toAdd;
   }
  
  @Override
  public void setItems(List<IAMXPrimitiveDefinition> items) 
  {
    _items = items;
  }

  @Override
  public List<? extends IAMXPrimitiveDefinition> getItems() {
    return _items;
  }
  
  /**
   * Removes items by equality from the current list, which must be modifiable; the change flag is
   * raised even when nothing matched.
   */
  public void delete(AMXPrimitiveDefinition[] items)
  {
      for(AMXPrimitiveDefinition def: items){
        _items.remove(def);
      }
      this.collectionChanged();
  }
   
  public void collectionChanged()
  {
    _bCollectionChanged = true;
  }
   
  public boolean isCollectionChanged()
  {
    return _bCollectionChanged;
  }

  /**
   * Commits items in list order; an exception from one item stops the loop and propagates, and
   * later items stay uncommitted.
   */
  public void commit()
    throws Exception
  {
    Iterator<? extends IAMXPrimitiveDefinition> itemItor= getItems().iterator();
    while(itemItor.hasNext()){
      IAMXPrimitiveDefinition item = itemItor.next();
      item.commit();
    }
  }
  
  public Collection<Object> getDefinitions()
  {
    return _itemDefinitions;
  }

  /**
   * With three definitions, successive calls use indices 0, 1, 2, 0. At least one definition is
   * required, because a zero length makes the modulo throw ArithmeticException.
   */
  protected AMXPrimitiveDefinition createDefinitionItem() {
    //Cycle through the available definitions
    Object itemDef = _definitionsArray[_curItemIndex++ % _definitionsArray.length];
    return new AMXPrimitiveDefinition(
      _creationContext,
      _itorModelProvider,
      _inclusionContext,
      AMXPrimitiveDefinition.DEFAULT_LABEL_MARKER,
      itemDef
    );
  }

  /*
   * The newValueObject is actually a NameDefinition. We just get the name
   * from the passed in String param and match with name contained in 
   * NameDefinition 
   */
  public void setNewValueObject(IAMXPrimitiveDefinition item,
                                   String newNameDefinitionName){
    if (newNameDefinitionName==null) {
      return;
    }
    // Matching by display name lets a qualified name such as "Dept.Name" taken from EL select a
    // definition from another parent. The first match wins; with no match, the item and the change
    // flag stay as they were.
    for(Object valueObject:getDefinitions()){
      String name = getDefinitionDisplayName(valueObject);
      if(newNameDefinitionName.equals(name)){
        item.setValueObject(valueObject);  
        this.collectionChanged(); //So the caller does not need to remember this
        return;
      }
    }
  }
  
  /*
   * Return display names of the available definitions
   */
  public List<String> getDefinitionNames(){
    // Computed once, so later changes to the definitions collection are not reflected.
    if(_itemDefinitionNames==null){
      _itemDefinitionNames = new ArrayList<String>();
      for(Object namedDefinition:_itemDefinitions){
        _itemDefinitionNames.add(getDefinitionDisplayName(namedDefinition));
      }
    }
      return _itemDefinitionNames;
  }
  
}
