/*
 * Creates and rebinds an AMX panelFormLayout element. create returns a fragment holding an empty
 * form. bind gets options, either generating them or updating supplied ones from the current
 * children. It then removes every child of the form and commits each field, which rebuilds the
 * content. generateOptions makes one field per provider definition and turns existing element
 * children into extra fields placed ahead of them. The inclusion-context list is static and is
 * filled by the constructor.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.view.common.binding.creator.BindingReference;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.common.binding.utils.ReferenceUtils;
import oracle.adfdtinternal.view.rich.binding.provider.ADFIteratorModelProvider;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AMXFormPattern extends BasePattern<AMXFormOptions>  
{
  /**
   * Context names that limit which widgets are offered for form fields.
   */
  private static final String _EDITABLE_FORM_CONTEXT = "adfmfEditableForm";
  private static final String _READ_ONLY_FORM_CONTEXT = "adfmfReadOnlyForm";

  /**
   * Adds both names to the static list read by __getInclusionContexts, so that list is empty until
   * an instance has been constructed.
   */
  public AMXFormPattern()
  {
    _AMX_INCLUSION_CONTEXTS.add(_READ_ONLY_FORM_CONTEXT);
    _AMX_INCLUSION_CONTEXTS.add(_EDITABLE_FORM_CONTEXT);
   }
  
  /**
   * Static initialisation runs before any constructor, so the list exists when the constructor
   * adds to it.
   */
  private static final List<String> _AMX_INCLUSION_CONTEXTS =
    new ArrayList<String>(2);
  
  /**
   * An immutable list holding only the read-only context.
   */
  public static final List<String> AMX_READONLY_INCLUSION_CONTEXTS =
    Collections.singletonList(_READ_ONLY_FORM_CONTEXT);
  
  /**
   * The form is created with no children; fields are added only when bind commits them.
   */
  public CreatorResult create(CreatorParams<AMXFormOptions> params)
  {
    Document d      = params.getOwnerDocument();
    DocumentFragment df     = d.createDocumentFragment();
    Element form = d.createElementNS(getNamespaceURI(), getLocalName());
    
    // append the element to the fragment
    df.appendChild(form);
    
    // return the result of the creation
    return new CreatorResult(df);
  }
  
  @Override
  public AMXFormOptions createOptions(CreatorParams<AMXFormOptions> params)
  {
    return new AMXFormOptions(params);
  }
  
  @Override
  public AMXFormOptions generateOptions(BinderParams<AMXFormOptions> params)
  {
    // The model provider must be an ADFIteratorModelProvider for the cast below.
    Element form = getSingleBindRoot(params.getBindRoots());
    ADFIteratorModelProvider formProvider =(ADFIteratorModelProvider)params.getModelProvider();
    List<Field> fieldList = new ArrayList<Field>();
    
    Collection<NamedDefinition> definitionList = new ArrayList<NamedDefinition>();
    definitionList.addAll(formProvider.getFormDefinitions());
    definitionList.addAll(formProvider.getFormStructuredAttributeDefinitions());
    
    // Makes one Field per definition, in provider order: form definitions, then structured
    // attributes.
    for (NamedDefinition definition : definitionList){
      fieldList.add(Field.create(definition));
    }
    boolean rebindingToSource = false;
    List<Field> fields = new ArrayList<Field>();
    _createFieldDefinitions(form, fields, rebindingToSource, fieldList, params, formProvider);
    
    // With no element children, fields becomes null so the options rebuild from definitions.
    // Otherwise the element-based fields come first and the definition fields follow; for example,
    // 2 children and 3 definitions give 5 fields.
    if(fields.isEmpty())
      fields = null;
    else if(!rebindingToSource)
      fields.addAll(fieldList);

    return new AMXFormOptions(params, form, fields, fieldList, rebindingToSource);
  }
  
  public BinderResult bind(BinderParams<AMXFormOptions> params)
  {
    Element form = getSingleBindRoot(params.getBindRoots());
    ADFIteratorModelProvider formProvider =(ADFIteratorModelProvider)params.getModelProvider();

    AMXFormOptions options = (AMXFormOptions)params.getOptions();
    
    // Supplied options are matched against the current children here, which must happen before the
    // children are removed below.
    if(options == null)
    {
      options = generateOptions(params);
    }
    else
    {
      options.__updateFieldOptions(form, params.getCreationContext(), formProvider.getDataControl(), params.getDtContext());
    }
       
    // before committing the field definitions, clean the controls.
    Node child = form.getFirstChild(); 
    // Children are collected first because once a node is removed its getNextSibling is null,
    // which would stop a single-pass loop after one removal.
    List<Node> toRemove = new LinkedList<Node>();
    for (;child != null; child = child.getNextSibling())
    {
      toRemove.add(child); 
    }
    for(Node n:toRemove)
      form.removeChild(n);
    toRemove = null;
    
    // commit each field
    for(Field f:options.getFields())f.__commit(params, formProvider, form, options);

    return BinderResult.OK;
  }

  /**
   * Returns the shared static list itself, so callers see every name added to it.
   */
  static List<String> __getInclusionContexts()
  {
    return _AMX_INCLUSION_CONTEXTS;
  }

  static List<String> __getReadOnlyInclusionContexts()
  {
    return AMX_READONLY_INCLUSION_CONTEXTS;
  }

  /**
   * In case of binding update, we need to re-create the field definitions that we are rebinding to.
   */
  private void _createFieldDefinitions(
    Element                                form, 
    List<Field>                            newFieldList, 
    boolean                                rebindingToSource,
    List<Field>                            fieldList,
    BinderParams<AMXFormOptions>           params,
    ADFIteratorModelProvider               formProvider)
  {
    // Only direct children are visited, and each element child adds one entry to newFieldList;
    // text and comment nodes are skipped.
    Node child = form.getFirstChild();

    for (; child != null; child = child.getNextSibling())
    {
      // first find the element that is a field.
      if (Node.ELEMENT_NODE == child.getNodeType())
      {
        Element fieldElement = (Element)child;
        if (rebindingToSource)
        {
          // A known field is made only when the element's binding uses an iterator with the same
          // id as the provider's iterator.
          IteratorBinding binding = _getIteratorBinding(params.getDtContext(), fieldElement);
          IteratorBinding itrBinding = formProvider.getItorBinding();
          if (binding != null && itrBinding.getId().equals(binding.getId()))
          {

            String bindingId = ADFBindingUtils.getBindingIdFromNode(child, params.getDtContext());
            
            NamedDefinition foundDefinition = AMXFormOptions.__getNamedDefinitionForElement(fieldElement, bindingId, 
                                                                                                fieldList, 
                                                                                                params.getDtContext());
            
            if(foundDefinition != null)
            {
              Widget<?> foundWidget = AMXFormOptions.__getWidgetForElement(fieldElement, foundDefinition,
                  params.getCreationContext(), formProvider.getDataControl(), AMXFormPattern.__getInclusionContexts());
              Field newField = Field.create(foundDefinition, null, fieldElement, foundWidget);
              // readOnly is true only when the attribute is exactly "true".
              newField.setReadOnly("true".equals(fieldElement.getAttributeNS(null, "readOnly")));
              newFieldList.add(newField);
            } 
            else 
            {
              // no matching definition, add as unknown field
              _addAsUnknownField(params, newFieldList, fieldElement);
            }
          } 
          else 
          {
            // not the iterator binding
            _addAsUnknownField(params, newFieldList, fieldElement);
          }
        } 
        else 
        {
          // not rebinding to source, add as unknown field
          _addAsUnknownField(params, newFieldList, fieldElement);
        }
      }
    }
  }
  
  private void _addAsUnknownField(BinderParams<AMXFormOptions> params, List<Field> unknownFields, Element fieldElement)
  {
    // A null definition and widget mark the field as unknown while keeping its original element.
    Field newField = Field.create(null, null, fieldElement, null);
    unknownFields.add(newField);
  }
  
  
  /**
   * Returns the iterator of a control binding, or the binding itself if it is an iterator binding;
   * with no reference or any other binding type it returns null.
   */
  private IteratorBinding _getIteratorBinding(ADFDesignTimeContext dtContext, Element domNode)
  {
    BindingReference bindingRef = ReferenceUtils.getBindingReference(dtContext, domNode);
    IteratorBinding iteratorBinding = null;
    if (bindingRef != null)
    {
      BaseElementObject binding = bindingRef.getBinding();
      if(binding instanceof ControlBinding)
      {
        ControlBinding ctrlBinding = (ControlBinding) binding;
        iteratorBinding = ctrlBinding.getIteratorBinding();
        return iteratorBinding;
      }else if(binding instanceof IteratorBinding){
        return (IteratorBinding) binding;
      }
    }
    
    return iteratorBinding;
  }


  
  /**
   * Element name used by create; getNamespaceURI supplies its namespace.
   */
  protected String getLocalName()
  {
    return "panelFormLayout";
  }

  protected String getNamespaceURI()
  {
    return "http://xmlns.oracle.com/adf/mf/amx";
  }
}
