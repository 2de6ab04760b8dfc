/*
 * Holds the field list for an AMX form binding and links existing form elements to those fields.
 * Definitions come from the iterator model provider, form definitions first and then structured
 * attribute definitions. getFields turns the definitions into Field objects on first use unless a
 * list was already supplied. __updateFieldOptions walks the form's children, resolves each binding
 * id to a definition through the page definition, and finds the widget whose creator matches the
 * element's name and namespace. It then records element and widget on the first field with that
 * definition that has no element yet.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.rich.binding.provider.ADFIteratorModelProvider;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AMXFormOptions extends PatternOptions
{
  /**
   * Final; only the binder constructor can make it true.
   */
  private final boolean _rebindToSource ;
  private boolean _readOnly;
  
  /**
   * Null means the list is built lazily from _definitions by getFields.
   */
  private List<Field> _fields;
  protected Collection<NamedDefinition> _definitions;
  protected CreatorParams<? extends AMXFormOptions> _params;
  
  /**
   * Creator path: definitions are loaded before any fields exist, so getFields can build one Field
   * per definition.
   */
  protected AMXFormOptions(CreatorParams<? extends AMXFormOptions> params)
  {
    populateDefinitions(params);
    _params = params;
    _rebindToSource = false;
  }
  
  /**
   * Constructor issued by the binder.
   */
  protected AMXFormOptions(
    BinderParams<? extends AMXFormOptions>    params, 
    Element                                   form,
    List<Field>                               fields,
    Collection<? extends Field>               fieldList,
    boolean                                   rebindingToSource
    )
  {
    // fields may be null; generateOptions passes null when the form had no element children, and
    // getFields then builds them from the definitions.
    _fields = fields;
    _params = params;
    
    if(_definitions == null)
      populateDefinitions(params);
    
    _rebindToSource = rebindingToSource;
  }
  
  
  protected void populateDefinitions(CreatorParams<? extends AMXFormOptions> params)
  {
    // The model provider must be an ADFIteratorModelProvider or this cast throws.
    ADFIteratorModelProvider formProvider = (ADFIteratorModelProvider)params.getModelProvider();
    _definitions = new ArrayList<NamedDefinition>();
    _definitions.addAll(formProvider.getFormDefinitions());
    _definitions.addAll(formProvider.getFormStructuredAttributeDefinitions());
  }
  
  public void setFields(List<Field> fields) {
   _fields = fields;
  }
  
  public List<Field> getFields()
  {
    // Builds the list in _definitions order on first call; calling setFields(null) makes the next
    // call rebuild it.
    if(_fields == null)
    {
      _fields = new ArrayList<Field>();
      for(NamedDefinition f : _definitions) 
        _fields.add(createField(f));
    }
   
    return _fields;
  }
  
  public Field createField(NamedDefinition namedDefinition) {
    return Field.create(namedDefinition);
  }
  
  public boolean isReadOnly()
  {
    return _readOnly;
  }
  
  public void setReadOnly(boolean readOnly)  
  {
    _readOnly = readOnly;
  }
  
  /**
   * Candidate widgets are limited to the form's inclusion contexts, which are the editable and
   * read-only form contexts.
   */
  public List<Widget> getAvailableWidgets(Field field)
  {
    return
      _params.
        getCreationContext().
         getAvailableWidgets(
           ((ADFBaseProvider)_params.getModelProvider()).getDataControl(),
            field.getDefinition(), 
           AMXFormPattern.__getInclusionContexts());
  }

  public boolean isRebindingToOriginalSource() {
    return _rebindToSource;
  }

  public void __updateFieldOptions(Element form, CreationContext creationContext, DataControl dataControl, ADFDesignTimeContext dtContext)
  {
    Node child = form.getFirstChild(); 

    // Only direct children of the form that are in the form's own namespace and carry a binding id
    // are matched to fields.
    for (; child != null; child = child.getNextSibling())
    {
      // first find the element that is a field.
      if (Node.ELEMENT_NODE == child.getNodeType() && child.getNamespaceURI() != null && child.getNamespaceURI().equals(form.getNamespaceURI()))
      {
        Element fieldElement = (Element)child;
        String bindingId = ADFBindingUtils.getBindingIdFromNode(child, dtContext);
        // Elements without a binding id are left unmatched.
        if (bindingId != null)
        {         
          // getFields may build the field list here if it has not been built yet.
          NamedDefinition foundDefinition = __getNamedDefinitionForElement(fieldElement, bindingId, getFields(), dtContext);
          if(foundDefinition!=null)
          {
            Widget<?> foundWidget = __getWidgetForElement(fieldElement, foundDefinition, creationContext, dataControl, AMXFormPattern.__getInclusionContexts());            
            // Only a field that has no element yet is updated; if every field with this definition
            // already has one, this element is not recorded.
            _updateFieldDefinition(foundDefinition, fieldElement, foundWidget, getFields());
          }
        }
      }
    }
  }
  

  /**
   * Walks the fields in list order and returns the first match. A list binding matches when its
   * server list binding name equals the field definition's "__LOV_NAME__" property. An attribute
   * binding matches when its first attribute name equals the definition name. A null id returns
   * null.
   */
  public static NamedDefinition __getNamedDefinitionForElement(Element element, String bindingId, List<? extends Field> fieldList, ADFDesignTimeContext dtContext)
  {
    if (bindingId == null)
      return null;
    
    for(Field field : fieldList)
    {

      // Bindings of any other type, including null, fall through both branches and match no field.
      ControlBinding binding = dtContext.findAndCachePageDefinition().findControlBinding(bindingId);
      if (binding instanceof CtrlList){
        String listBindingName = ((CtrlList)binding).getServerListBindingName();
        if(listBindingName != null){
          String lovBindingName = (String)field.getDefinition().getProperty("__LOV_NAME__");
          if(lovBindingName != null && listBindingName.equals(lovBindingName)){
            return field.getDefinition();
          }
        }
      }
      else if (binding instanceof CtrlAttrs)
      {
          String[] attrNames = ((CtrlAttrs)binding).getAttrNames();
          if (attrNames != null && attrNames.length > 0)
          {
              // Only the first attribute name is compared; a binding with names {"Name", "Id"}
              // matches the field named "Name".
              String attrName = attrNames[0];
              if (attrName.equals(field.getDefinition().getName()))
              {
                  return field.getDefinition();
              }
          }
  
      } 
    }
    
    return null;
  }
  
  
  /**
   * Returns the first available widget whose creator's local name and namespace equal the
   * element's, for example an amx inputText element matching a creator for inputText in the amx
   * namespace; returns null if none matches.
   */
  public static Widget<?> __getWidgetForElement(Element element, NamedDefinition namedDefinition,
                                          CreationContext creationContext, DataControl dataControl,
                                          Collection<String> inclusionContexts)
  {
    Collection<Widget> availableWidgets = creationContext.getAvailableWidgets(dataControl, namedDefinition, inclusionContexts);
    
    for(Widget<?> w:availableWidgets)
    {
      CreatorInfo ci = w.getCreator();
      if(  ci.getLocalName().equals(element.getLocalName())
        && ci.getNamespace().equals(element.getNamespaceURI()))
        return w;
    }
    return null;
  }

  
  
  
  /**
   * Assigns the element to the first field with an equal definition and no element yet, so two
   * elements bound to the same attribute fill two fields in order; returns false when no such
   * field is free.
   */
  private boolean _updateFieldDefinition(NamedDefinition namedDefinition, Element element, Widget<?> w, List<Field> fieldList)
  {
    for(Field field : fieldList)
    {
      NamedDefinition fieldDefinition = field.getDefinition();
      if(fieldDefinition != null
         && fieldDefinition.equals(namedDefinition)
         && field.getElement() == null)
      {
        field.__updateFieldInfo(element, w);
        return true;
      }
    }
    return false;
  }

}
