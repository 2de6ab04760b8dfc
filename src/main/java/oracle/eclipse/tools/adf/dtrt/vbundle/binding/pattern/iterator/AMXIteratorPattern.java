/*
 * Creates and binds AMX iterator elements for a design-time binding framework, turning a table
 * model provider's column bindings into iterator fields. generateOptions builds the field list
 * from the provider's column attribute definitions and from the iterator's existing child
 * elements. When the iterator already sits on a compatible hierarchy binding, it reuses that
 * binding and matches each child to a column through EL patterns. bind replaces the old binding,
 * sets the iterator's value and var attributes, removes every child and then has each
 * IteratorField commit its markup. The static helpers find a column by searching an element
 * subtree's value, action and actionListener expressions against the patterns built for the
 * iterator variable.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.iterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.BindingReference;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.utils.ReferenceUtils;
import oracle.adfdt.view.unified.binding.provider.ADFTableModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.adfdtinternal.view.rich.binding.binder.BinderUtils;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.AMXFormOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.Field;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AMXIteratorPattern extends BasePattern<AMXIteratorOptions> {
    /**
     * Inclusion context passed to widget lookups for fields of this pattern.
     */
    private static final String _ITERATOR_CONTEXT = "adfmfIterator";
    
    /**
     * Appends the context to the static list shared by all instances, which both
     * __getInclusionContexts and the widget lookup in _createFieldDefinitions read.
     */
    public AMXIteratorPattern() {
        _AMX_INCLUSION_CONTEXTS.add(_ITERATOR_CONTEXT);
    }

    /**
     * Static and shared by every instance; it starts empty and gains entries only through the
     * constructor.
     */
    private static final List<String> _AMX_INCLUSION_CONTEXTS = 
        new ArrayList<String>(2);

    /**
     * Produce a DocumentFragment containing an amx iterator element.
     */
    public CreatorResult create(CreatorParams<AMXIteratorOptions> params) 
    {
        Document d = params.getOwnerDocument();
        DocumentFragment df = d.createDocumentFragment();
        // The element carries no attributes or children yet; bind later fills in value, var and
        // the field markup.
        Element form = d.createElementNS(getNamespaceURI(), getLocalName());
        df.appendChild(form);
        return new CreatorResult(df);
    }
    
    @Override
    public AMXIteratorOptions createOptions(CreatorParams<AMXIteratorOptions> params) 
    {
        return new AMXIteratorOptions(params);
    }

    /**
     * Build the iterator options: one field per column attribute definition,
     * plus fields for the existing child elements of the iterator.
     */
    @Override
    public AMXIteratorOptions generateOptions(BinderParams<AMXIteratorOptions> params) 
    {
        // The bind root is the iterator element itself; its children are the field elements
        // inspected below.
        Element form = getSingleBindRoot(params.getBindRoots());
        ADFTableModelProvider formProvider = (ADFTableModelProvider) params.getModelProvider();
        List<Field> fieldList = new ArrayList<Field>();
        // Holds one field per column, in the provider's order; it becomes the full field list on a
        // create and the extra list on a rebind.
        Collection<NamedDefinition> definitionList = new ArrayList<NamedDefinition>();
        
        // Retrieve the Accessor attribute definitions (always top-level in a table)
        definitionList.addAll(getNamedDefinitions(formProvider));
         
        // Go through the definitions and create new Fields from them
        for (NamedDefinition definition : definitionList) {
            // These fields carry only a definition, with no element, label or widget.
            Field f = IteratorField.create(definition);
            fieldList.add(f);
        }

        
        // Stays false unless an AMX-namespace child exists and the iterator's own binding
        // reference passes the compatibility check.
        boolean rebindingToSource = false;
        
        // See if the iterator pattern already exists
        for (Node formField = form.getFirstChild();
             formField != null; formField = formField.getNextSibling()) {
            if ((Node.ELEMENT_NODE == formField.getNodeType())) {
                Element elem = (Element) formField;
                if ("http://xmlns.oracle.com/adf/mf/amx".equals(elem.getNamespaceURI())) {
                    // The check takes the iterator element, not the child, so every AMX child
                    // repeats the same test; the loop stops at the first success.
                    rebindingToSource = _setupExistingBindingIfCompatible(params, formProvider, 
                                                                          params.getDtContext(), form);
                    if (rebindingToSource) {
                        break;
                    }
                }
            }
        }
        
        // Receives one field per element child of the iterator, in document order.
        List<Field> fields = new ArrayList<Field>();
        
        // The patterns are built for the variable "row", the same value bind writes into the var
        // attribute, so child expressions written by bind can be matched back to columns.
        _createFieldDefinitions(form ,fields, rebindingToSource, fieldList, params, formProvider,
                                generateBindingPatternsForTable("row"), 
                                formProvider.getUninitializedColumnModelBindings());
        
        // Need to massage collections
        if (fields.isEmpty()) {
            // An iterator with no element children yields null fields, not an empty list.
            fields = null;
        } else if (!rebindingToSource) {
            // Add all the other fields back to it for a create rather than bind task
            fields.addAll(fieldList);
        }

        // On a rebind, fields holds only the existing children while fieldList still lists every
        // column; on a create, the column fields follow the existing-child fields.
        return new AMXIteratorOptions(params, form, fields, fieldList, rebindingToSource);
    }
    
    public  BinderResult bind(BinderParams<AMXIteratorOptions> params) 
    {
        // The cast mirrors generateOptions; both read the single bind root as the iterator
        // element.
        Element form = (Element)getSingleBindRoot(params.getBindRoots());
        ADFTableModelProvider formProvider = (ADFTableModelProvider)params.getModelProvider();
        // Runs first so the provider's table binding is cleared before the iterator expression is
        // read and before generateOptions may register a compatible binding again.
        deleteExistingBinding(form, params);

        
        // Binds the element to the provider's iterator and names each row "row", the variable that
        // generateBindingPatternsForTable("row") looks for.
        form.setAttributeNS(null, "value", formProvider.getIteratorBindingExpression());
        form.setAttributeNS(null, "var", "row");

        // Retrieve AMX Iterator-specific options
        AMXIteratorOptions options = params.getOptions();
        // Options are generated here only when the caller supplied none; otherwise the existing
        // options are refreshed against the current element and data control.
        if (options == null) {
            // Generate them now
            options = generateOptions(params);
        } else {
            // Refresh # of fields (columns/accessors might have changed)
            options.__updateFieldOptions(form, params.getCreationContext(), 
                                         formProvider.getDataControl(),
                                         params.getDtContext());
        }
        
        // Here we remove all the child nodes
        Node child = form.getFirstChild();
        // Children are gathered first because after removeChild a node has no siblings, so
        // removing while walking getNextSibling would stop after the first node.
        List<Node> toRemove = new LinkedList<Node>();
        while (child != null) {
            toRemove.add(child);
            child = child.getNextSibling();
         }
        // Every child node goes, text and comments as well as elements, so the committed fields
        // alone make up the new content.
        for (Node n : toRemove) {
           form.removeChild(n);
        }
        toRemove = null;


        // Commit each iterator field into the iterator element
        for (Field f : options.getFields()) {
            // Only IteratorField instances are committed; any other Field type in the options is
            // skipped.
            if (f instanceof IteratorField) {
                IteratorField iteratorField = (IteratorField)f;
                iteratorField.__commit(params, formProvider, form, options);
            }
        }

        // OK is returned unconditionally; failures inside the commits are not turned into a
        // different result.
        return BinderResult.OK;
    }
    
    /**
     * Safely delete the iterator element's binding, if there is one, and
     * reset the table binding of the model provider.
     */
    private void deleteExistingBinding(Element iteratorElement, 
                                      BinderParams<? extends PatternOptions> params) {
        // The binding is deleted only when one exists, but the provider's table binding is cleared
        // and reset in both cases.
        CtrlValue ctrlObject = CommonBinderHelper.getExistingBinding(iteratorElement, params);
        if (ctrlObject != null) {
            DvtPatternOptionsUtils.safeDeleteBindingOnly(iteratorElement, params);
        }
        ((ADFTableModelProvider)params.getModelProvider()).setTableBindingDirectly(null);
        ((ADFTableModelProvider)params.getModelProvider()).resetTableBinding();
    }
    
    /**
     * Returns the inclusion contexts used when looking up widgets.
     */
    static List<String> __getInclusionContexts() {
        // Returns the shared list itself, so later constructions show up in lists already handed
        // out.
        return _AMX_INCLUSION_CONTEXTS;
    }

    /**
     * If the element is configured over a compatible hierarchy binding,
     * then register it with the ADFTableModelProvider for re-use
     */
    private boolean _setupExistingBindingIfCompatible(BinderParams<AMXIteratorOptions> params, 
                                            ADFTableModelProvider formProvider, ADFDesignTimeContext dtContext, 
                                            Element table) {
        // A null reference, a binding that is not a CtrlHier, or an incompatible one all yield
        // false and leave the provider untouched.
        BindingReference bindingRef = ReferenceUtils.getBindingReference(dtContext, table);
        if (bindingRef != null) {
            BaseElementObject binding = bindingRef.getBinding();
            if (binding instanceof CtrlHier) {
              CtrlHier ctrlHier = (CtrlHier)binding;
              if (formProvider.isCompatibleWithBinding(ctrlHier)) {
                // Hands the existing hierarchy binding to the provider directly so it is reused
                // rather than a new one being created.
                formProvider.setTableBindingDirectly(ctrlHier);
                return true;
              }
            }
        }
        return false;
    }

    private void _createFieldDefinitions(Element form,  
                                 List<Field> newFieldList,
                                 boolean rebindingToSource,
                                 List<Field> fieldList,
                                 BinderParams<AMXIteratorOptions> params,
                                 ADFTableModelProvider formProvider,
                                 Collection<Pattern> bindingPatterns,
                                 Collection<? extends ColumnModelProvider> colModelProviders) 
    {
        // Non-element nodes such as whitespace text are skipped, so only element children become
        // fields.
        for (Node child = form.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (Node.ELEMENT_NODE != child.getNodeType()) {
                continue;
            }
            
            Element fieldElement = (Element)child;
            
            // Column matching happens only on a rebind; on a create every child is kept as an
            // unknown field.
            if (rebindingToSource) {
                BinderUtils.FoundColumnInformation fci = getBoundColumnChild(fieldElement, bindingPatterns, colModelProviders);
                if (fci != null) {

                  NamedDefinition foundDefinition = fci.getDefinition();
                  
                  if (foundDefinition != null) {
                      Widget<?> foundWidget = 
                          AMXFormOptions.__getWidgetForElement(fieldElement, foundDefinition, 
                                                params.getCreationContext(), 
                                                formProvider.getDataControl(),
                                                _AMX_INCLUSION_CONTEXTS);
                    // Label stays null when the element has no label attribute, so the field gets
                    // no label value.
                    String label = null;
                    if (fieldElement.hasAttribute("label")) {
                      label = fieldElement.getAttributeNS(null, "label");
                    }
                    IteratorField newField = IteratorField.create(foundDefinition, label, fieldElement, foundWidget);
                    // Read-only holds only for the exact value "true"; an absent attribute or any
                    // other value gives false.
                    boolean readOnly = "true".equals(fieldElement.getAttributeNS(null, "readOnly"));
                    newField.setReadOnly(readOnly);
                    newFieldList.add(newField);
                  } else {
                    // No attribute definition found for the bound column
                    _addAsUnknownField(params, newFieldList, fieldElement);
                  }
                } else {
                    // Probably a static text field, button or other widget - 
                    _addAsUnknownField(params, newFieldList, fieldElement);
                }
            } else {
                // Without a reused binding, the child's expressions are not checked against the
                // columns at all.
                _addAsUnknownField(params,  newFieldList, fieldElement);
            }
            
        }
    }

    
    private void  _addAsUnknownField(BinderParams<AMXIteratorOptions> params,
                                     List<Field> unknownFields,
                                     Element fieldElement) {
        // Only the element is kept, so bind can still commit the child as it was when it matches
        // no column.
        IteratorField newField = IteratorField.create(null, null, fieldElement, null);
        unknownFields.add(newField);
    }

    protected String getLocalName() {
        return "iterator";
    }

    protected String getNamespaceURI() {
        return "http://xmlns.oracle.com/adf/mf/amx";
    }


    public static Collection<? extends NamedDefinition> getNamedDefinitions(ADFTableModelProvider formProvider) 
    {
        // Retrieve the Accessor attribute definitions (always top-level in a table)
        Collection<? extends ColumnModelProvider> _colModelProviders = 
        formProvider.getUninitializedColumnModelBindings();
        // Empty, not null, when the provider has no uninitialized column bindings; both branches
        // return the same list.
        List<NamedDefinition> _colDefinitions = new ArrayList<NamedDefinition>();
        if (_colModelProviders != null) {
            for (ColumnModelProvider p:_colModelProviders) {
                _colDefinitions.add(p.getAttributeDefinition());
            }
            return _colDefinitions;
        }
        else return _colDefinitions;
    }

    public static Collection<Pattern> generateBindingPatternsForTable(String itorVar) {
    // Expression patterns that reference attributes through the iterator variable
    Pattern accParentSimpleItorPattern =  
      Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\.(\\w*)\\." + "bindings" + "\\.(\\w*)).*)*\\}.*");
    // itorVar is spliced in as regex source text; in every pattern the whole reference is group 1
    // and the names follow as groups 2 and 3.
    Pattern accParentSimpleItorPatternMapForm =  
      Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\.(\\w*)\\." + "bindings" + "\\['(\\w*)'\\]).*)*\\}.*");
    Pattern accParentSimpleItorAccMappedPattern =  
      Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\['(\\w*)']\\." + "bindings" + "\\.(\\w*)).*)*\\}.*");
    Pattern accParentSimpleItorPatternAllMapForm = 
      Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\['(\\w*)']\\." + "bindings" + "\\['(\\w*)'\\]).*)*\\}.*");
      // The two-group patterns, starting here, capture only an attribute name in group 2; the four
      // above capture an accessor in group 2 and an attribute in group 3.
      Pattern simpleItorPattern =  
          Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\.(\\w*)).*)*\\}.*");
     Pattern simpleItorPatternMapForm =  
           Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\['(\\w*)'\\]).*)*\\}.*");
     String builtInBinding = String.format("%s.%s", itorVar, "bindings");
     Pattern builtInBindingItorPattern =  
      Pattern.compile(".*?[\\$#]\\{(?:.*?("+builtInBinding+"\\.(\\w*)).*)*\\}.*");
     Pattern builtInBindingItorPatternMapForm =  
       Pattern.compile(".*?[\\$#]\\{(?:.*?("+builtInBinding+"\\['(\\w*)'\\]).*)*\\}.*");
     Pattern builtInNestedBindingItorPattern =  
       Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\.\\w*\\."+"bindings"+"\\.(\\w*)).*)*\\}.*");
     Pattern builtInNestedBindingItorPatternMapForm =  
       Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\.\\w*\\."+"bindings"+"\\['(\\w*)'\\]).*)*\\}.*");
    Pattern builtInNestedBindingWithAccMapFormItorPattern =  
      Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\['\\w*'\\]\\."+"bindings"+"\\.(\\w*)).*)*\\}.*");
    Pattern builtInNestedBindingItorWithAccMapFormPatternMapForm =  
      Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\['\\w*'\\]\\."+"bindings"+"\\['(\\w*)'\\]).*)*\\}.*");
    Pattern builtInNestedBindingItorPatternOld =
       Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\.\\w*\\.(\\w*)).*)*\\}.*");
    Pattern builtInNestedBindingItorPatternMapFormOld =
      Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\.\\w*\\['(\\w*)'\\]).*)*\\}.*");
    // These last two keep three groups, so they serve nested columns like the first four; the two
    // just above have two groups and serve top-level columns.
    Pattern builtInNestedBindingWithAccMapFormItorPatternOld = 
      Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\['(\\w*)'\\]\\.(\\w*)).*)*\\}.*");
    Pattern builtInNestedBindingItorWithAccMapFormPatternMapFormOld = 
      Pattern.compile(".*?[\\$#]\\{(?:.*?("+itorVar+"\\['(\\w*)'\\]\\['(\\w*)'\\]).*)*\\}.*");
    // The list order is the order _expressionMatchesAttrName tries them, and the capacity equals
    // the sixteen patterns added.
    ArrayList<Pattern> ret = new ArrayList<Pattern>(16);
    ret.add(accParentSimpleItorPattern);
    ret.add(accParentSimpleItorPatternMapForm);
    ret.add(accParentSimpleItorAccMappedPattern);
    ret.add(accParentSimpleItorPatternAllMapForm);
    ret.add(simpleItorPattern);
    ret.add(simpleItorPatternMapForm);
    ret.add(builtInBindingItorPattern);
    ret.add(builtInBindingItorPatternMapForm);
    ret.add(builtInNestedBindingItorPattern);
    ret.add(builtInNestedBindingItorPatternMapForm);
    ret.add(builtInNestedBindingWithAccMapFormItorPattern);
    ret.add(builtInNestedBindingItorWithAccMapFormPatternMapForm);
    ret.add(builtInNestedBindingItorPatternOld);
    ret.add(builtInNestedBindingItorPatternMapFormOld);
    ret.add(builtInNestedBindingWithAccMapFormItorPatternOld);
    ret.add(builtInNestedBindingItorWithAccMapFormPatternMapFormOld);
    return ret;
  }
  
  public static BinderUtils.FoundColumnInformation getBoundColumnChild(Element column, 
      Collection<Pattern> itorVarPatterns, 
      Collection<? extends ColumnModelProvider> colProviders) {
      // The search starts at depth 0 on the column element itself, which is also reported as the
      // root of any match.
      BinderUtils.FoundColumnInformation ret = _checkChildSubtree(column, column, itorVarPatterns, colProviders, 0);
      return ret;
  }

  private static BinderUtils.FoundColumnInformation _checkChildSubtree(Element root, Element current, 
                                                                   Collection<Pattern> itorVarPatterns,
                                                                   Collection<? extends ColumnModelProvider> colProviders, int depth) {
      // Depths 0, 1 and 2 are examined, so the element, its children and its grandchildren are
      // searched, and nothing deeper.
      if (depth > 2) {
        // Short circuit, already too deep
        return null;
      }
      // The current element is checked before its children, making this a depth-first preorder
      // search in which the first match wins.
      BinderUtils.FoundColumnInformation ret = _determineBindingFromAttributes(root, current, itorVarPatterns, colProviders);
      if (ret != null) {
          return ret;
      }
      // continue going down the tree on all children
      for (Node child = current.getFirstChild(); child != null; child = child.getNextSibling()) {
           // Each child subtree is searched fully before its next sibling is tried.
           if (child.getNodeType() == Node.ELEMENT_NODE) {
              Element childElem = (Element)child;
              ret = _checkChildSubtree(root, childElem, itorVarPatterns, colProviders, depth +1);
              if (ret != null) {
                  return ret;
              }
          }
      }
      // Tried to find it, but could not
      return null;
  }

  private static BinderUtils.FoundColumnInformation _determineBindingFromAttributes(Element root, Element elem, 
                                                                                     Collection<Pattern> itorVarPatterns,
                                             Collection<? extends ColumnModelProvider> colProviders) 
  {
      // Attributes are tried in the order value, action, actionListener; the first that matches a
      // column decides the result.
      BinderUtils.FoundColumnInformation tryOne = 
          _determineBindingFromElement(itorVarPatterns, colProviders, root, elem, "value");
      if (tryOne != null) {
          return tryOne;
      }
      BinderUtils.FoundColumnInformation tryTwo = 
          _determineBindingFromElement(itorVarPatterns, colProviders, root, elem, "action");
      if (tryTwo != null) {
          return tryTwo;
      }
      BinderUtils.FoundColumnInformation tryThree = 
          _determineBindingFromElement(itorVarPatterns, colProviders, root, elem, "actionListener");
          return tryThree;
  }

  private static BinderUtils.FoundColumnInformation _determineBindingFromElement(Collection<Pattern> itorVarPatterns, 
                                                                    Collection<? extends ColumnModelProvider> colProviders, 
                                                                    Element root, Element childElem, String attrName) 
  {
      // Absent attributes match no pattern, because every pattern needs a ${ or #{ in the text.
      String value = childElem.getAttributeNS(null, attrName);
      if (value != null) {
          // Nested columns, those with a root accessor id, are tried first, so a nested match wins
          // over a top-level column with the same attribute name.
          for (ColumnModelProvider cmp : colProviders) {
              NamedDefinition attrDef = cmp.getAttributeDefinition();
              String rootId = 
                  cmp.getRootAccessorId();
              if (rootId != null) {
                  // It's not top-level
                  if (_expressionMatchesAttrName(itorVarPatterns, rootId, attrDef.getName(), value)) {
                      return new BinderUtils.FoundColumnInformation(root, cmp); 
                  }
              }
          }
         // Up top for a second pass!
          for (ColumnModelProvider cmp : colProviders) {
              // The second pass covers top-level columns only and matches on the attribute name
              // alone.
              NamedDefinition attrDef = cmp.getAttributeDefinition();
              String rootId = 
                  cmp.getRootAccessorId();
              if (rootId == null) {
                  // It is top-level
                  if (_expressionMatchesAttrName(itorVarPatterns, null, attrDef.getName(), value)) {
                      return new BinderUtils.FoundColumnInformation(root, cmp); 
                  }
              }
          }
      }
      return null;
  }

  /*
   * Look for the pattern #{iterator.attrName}
   */
  private static boolean _expressionMatchesAttrName(Collection<Pattern> itorVarPatterns, 
                                             String parentAccDefName, String attrName, String expression) 
  { 
    // A column whose definition has no name can never match.
    if (attrName == null) {
        return false;
    }
    for (Pattern itorVarPattern : itorVarPatterns) {
          Matcher matcher = itorVarPattern.matcher(expression);
          if (matcher.find()) {
            // Group count is fixed by each pattern, so top-level lookups use only two-group
            // patterns; for example "#{row.Name}" fails the four bindings patterns, then
            // simpleItorPattern captures "Name" as group 2 and matches attribute Name.
            if (parentAccDefName == null && matcher.groupCount() == 2) {
                String potentialAttrDefName = matcher.group(2);
                if (attrName.equals(potentialAttrDefName)) {
                    return true;
                } else {
                    continue;
                }
            } else if (parentAccDefName != null && matcher.groupCount() == 3) {
                // For nested lookups, "#{row.Dept.bindings.Name.inputValue}" matches the first
                // pattern with group 2 "Dept" and group 3 "Name", which fits root accessor Dept
                // and attribute Name.
                String potentialParentAccDefName = matcher.group(2);
                String potentialAttrDefName = matcher.group(3);
                // Use the 3-regexp
                if (parentAccDefName.equals(potentialParentAccDefName) && attrName.equals(potentialAttrDefName)) {
                    return true;
                }
            }
          }
       }
    return false;
  }


    
    
}
