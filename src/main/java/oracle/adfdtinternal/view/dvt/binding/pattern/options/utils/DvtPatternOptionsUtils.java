/*
 * Static helpers that data-visualization binding patterns use to edit tag markup and the page
 * definition behind it. On the DOM side, they locate the tag's root element from the bind roots
 * and set or remove attributes from a property map. They also build gauge and chart markup as
 * strings, or append chart children to an existing element, and derive unique element ids. On the
 * binding side, they work through the page definition: finding or creating iterators and
 * attribute-value control bindings, giving them unique ids, and resolving the binding named by an
 * element's EL expression. Deletion helpers detach markup first, then drop binding ids and
 * iterators that nothing else in the view document or page definition still references.
 */
package oracle.adfdtinternal.view.dvt.binding.pattern.options.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.DataControlManager;
import oracle.adfdt.model.objects.AccessorIterator;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.ExtendedPatternOptions;
import oracle.adfdt.view.common.binding.utils.ADFBindingGenerator;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.common.binding.utils.ReferenceUtils;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.adfdtinternal.dvt.datapresdt.dnd.DvtCoreProvider;
import oracle.adfdtinternal.model.dvt.ADFmUtilsCore;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every member is static except dumpElementStructure(Node), so the class is used without instances
 * apart from that one method.
 */
public class DvtPatternOptionsUtils {
    
  public static final String GRAPH_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.graph";
  public static final String COMMON_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.common";
  public static final String GEOMAP_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.map";
  public static final String GAUGE_PACKAGE= "oracle.adfdt.view.dvt.binding.pattern.gauge";
  public static final String PIVOT_TABLE_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.pivotTable";
  public static final String TREEMAP_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.treemap";
  public static final String SHARED_COMMON_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.common.shared";
  public static final String TIMELINE_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.timeline";
  public static final String DIAGRAM_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.diagram";
  public static final String SPARKCHART_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.sparkchart";
  public static final String CHART_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.chart";
  public static final String NBOX_PACKAGE = "oracle.adfdt.view.dvt.binding.pattern.nBox";

  /**
   * Tag and attribute names shared by the patterns; VALUE is the default bound attribute that
   * getExistingBinding and safeDelete read the binding expression from.
   */
  public static final String ROWVAR = "row";
  public static final String FACET = "facet";
  public static final String DATA_STAMP = "dataStamp";
  public static final String SERIES_STAMP = "seriesStamp";
  public static final String GROUP = "group";
  public static final String ID = "id";
  public static final String VAR = "var";
  public static final String VALUE = "value";
  public static final String CHART_STYLE_ITEM = "chartSeriesStyle";
  public static final String PIE_DATA_ITEM = "pieDataItem";
  public static final String CHART_DATA_ITEM = "chartDataItem";
  
  private static String DEFAULT_LOGGER = "DvtPatternOptionsUtils";

  private static Logger _sLOGGER = Logger.getLogger(DEFAULT_LOGGER);

  //boolean used for printing out xml logs to the output window
  private static boolean DEBUG_INTERNAL = false;


  /**
  * Finds the root element of a control that may have more than one root 
  * element but the first element is considerd to be the element we work
  * on for editing the tag. 
  * @param bindParams
  * @return Root element
  */
  public static Element getRootElement(BinderParams bindParams) {
    // A document fragment yields its first element child, skipping leading text such as
    // whitespace, and an element bind root is used as is. Any other node type, or a null bind
    // root, gives null, which applyChanges turns into an UnsupportedOperationException.
    Node node = bindParams.getBindRoots();
    Element bindRoot = null;

    if (node != null && node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
      // The bind root in this case is the first root node that has a first child element that is not text.
      // In some cases whitespace text node counts as a root node.
      Element elem = findFirstElement(node);
      if (elem != null) {
        bindRoot = elem;
      }
    } else if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
      bindRoot = (Element)node;
    }

    return bindRoot;
  }
  
  /**
   * Delegates to ADFmUtilsCore; the master structure definition it returns is the scope in which
   * createAccessorIterator and findOrCreateControlBinding look up attribute names and iterators.
   */
  public static StructureDefinition getMasterStructureDefinition(ControlBinding binding) {
    return ADFmUtilsCore.getMasterStructureDefinition(binding);
  }
  
  public static StructureDefinition getStructureDefinition(ControlBinding binding) {
    return ADFmUtilsCore.getStructureDefinition(binding);
  }
  
  /**
   * Creates an iterator only when all three hold: the binding belongs to a page definition, the
   * name matches a complex attribute of the master structure, and no iterator for that attribute
   * exists yet. In every other case it returns null, so callers such as findOrCreateControlBinding
   * fall back to another iterator when they get null.
   */
  public static IteratorBinding createAccessorIterator(String strAttributeName, ControlBinding binding) { 
    IteratorBinding iteratorBinding = null;
    PageDefinition pageDefinition = binding.getBindingContainer();
    if (pageDefinition != null) {
      Application application = pageDefinition.getDesigntimeContext().getApplication();
      // Resolves the binding's data control in the application, because the generator call below
      // takes a data control object rather than the name held by the binding.
      DataControl dataControl = DataControlManager.findOrCreateDataControlInApplication(application, binding.getDataControl());
      NamedDefinition namedDefinition = ADFmUtilsCore.findAttributeByName(getMasterStructureDefinition(binding), ADFmUtilsCore.AttributeDefinitionTypes.COMPLEX_ATTRIBUTES, strAttributeName);
      if (namedDefinition != null) {
        IteratorBinding _itor = ADFmUtilsCore.findIteratorBinding(binding, getMasterStructureDefinition(binding), strAttributeName);
        if (_itor == null) {
          iteratorBinding = ADFBindingGenerator.createUniqueIteratorBinding(application, pageDefinition, dataControl, namedDefinition);
        }
      }
    }
    return iteratorBinding;
  }
  
  /**
   * Repoints the control's iterator reference to the iterator that serves the given attribute
   * under the master iterator's definition. Nothing changes when either argument is null, when
   * there is no master iterator, or when no matching iterator is found, so the old IterBindingName
   * stays in place.
   */
  public static void updateIterBindingName(CtrlValue ctrlAttrs, String strAttributeName) {
    if (ctrlAttrs != null && strAttributeName != null) {
      IteratorBinding iteratorBindingMaster = ADFmUtilsCore.getMasterIteratorBinding(ctrlAttrs);
      if (iteratorBindingMaster != null) {
        strAttributeName = ADFmUtilsCore.getAttribute(strAttributeName);
        IteratorBinding iteratorBinding = ADFmUtilsCore.findIteratorBinding(ctrlAttrs, iteratorBindingMaster.getDefinition(), strAttributeName);
        String strIteratorID = iteratorBinding != null ? iteratorBinding.getId() : null;
        if (strIteratorID != null) {
          ctrlAttrs.setIterBindingName(strIteratorID);
        }
      }
    }
  }
    
  /**
  * This method is responsible for applying the extendedProperties changes and 
  * additional properties to the root element which represents the tag itself. 
  * 
  * @param bindParams
  * @param extendedPatternOptions
  * @param properties
  * @param elementRoot if this is not null, use it instead of finding the root
  *                    element from the binding params.
  */
  public static void applyChanges(BinderParams bindParams, ExtendedPatternOptions extendedPatternOptions, 
    Map<String,String> properties, Element elementRoot) {
    // An explicit element takes precedence over the bind roots, which lets callers target an
    // element other than the first root.
    Element element = elementRoot != null ? elementRoot : getRootElement(bindParams);
    if (element != null) { 
      ((ComplexExtendedProperties)extendedPatternOptions.getExtendedProperties()).applyChanges(bindParams, element);
      // Runs after the extended properties, so wherever both write the same attribute, the value
      // from the map is the one that remains.
      _applyToRootElement(element, properties);
    } else {
      throw new UnsupportedOperationException("Apply can only be called on an Element type.");
    }
  }
  
  /**
  * This method is responsible for applying the extendedProperties changes and 
  * additional properties to the root element which represents the tag itself. 
  * 
  * @param bindParams
  * @param extendedPatternOptions
  * @param properties
  */
  public static void applyChanges(BinderParams bindParams, ExtendedPatternOptions extendedPatternOptions, Map<String,String> properties) {
    applyChanges(bindParams, extendedPatternOptions, properties, null);
  }


  /**
   * Each entry sets a no-namespace attribute on the root, and a null value removes that attribute
   * instead; for example {stack=on, title=null} sets stack and deletes title. A null map leaves
   * the element untouched.
   */
  static void _applyToRootElement(Element root, Map<String,String> properties) {

    if (properties != null) {
      for (Map.Entry<String, String> entry : properties.entrySet()) {
        String localName = entry.getKey();
        String value = entry.getValue();
        if (value != null) {
          root.setAttributeNS(null, localName, value);
        }
        else {
          root.removeAttributeNS(null, localName);
        }
      }
    } else {
      return;
    }
  }
  
  /**
   * Joins one EL expression per attribute, each of the form var.name, with single spaces. For var
   * "row" and names [Name, Sales] the result is "#{row.Name} #{row.Sales}". An empty list yields
   * "#{}", and a null var becomes the text "null" through String.valueOf.
   */
  public static String getIdsFromList(List<String> attributeNames, String var) {
    StringBuffer labelString = new StringBuffer();
    
    for (String name : attributeNames) {
      String token = new StringBuilder(String.valueOf(var)).append(".").append(name).toString();
      
      // Only entries after the first get the closing and reopening braces, so the outer "#{" and
      // "}" added below complete every expression.
      String concat = (labelString.length() == 0) ? "" : "} #{";
      labelString.append(concat + token);
    }
    
    String groupStringAttribute = new StringBuilder("#{").append(
      labelString.toString()).append("}").toString();
    return groupStringAttribute;
  }
  
  /**
   * A null value removes the attribute instead of writing an empty one, which matches getAttribute
   * reading empty as null.
   */
  public static void setAttribute(Element element, String attributeName, String attributeValue) {
    if (attributeValue == null) {
      element.removeAttribute(attributeName);
    } else {
      element.setAttribute(attributeName, attributeValue);
    }
  }
  
  public static void setAttribute(BaseElementObject element, String attributeName, String attributeValue) {
    element.setAttribute(attributeName, attributeValue);
  }
    
  /**
   * DOM getAttribute returns an empty string both for a missing attribute and an empty one, so
   * both cases come back as null here.
   */
  public static String getAttribute(Element element, String attributeName) {
    String value = element.getAttribute(attributeName);
    if ("".equals(value)) value = null;
    return value;
  }
  
  public static void dumpElementStructure(String strMessage, Node node) {
    dumpElementStructure(strMessage, node, false);
  }
  
  /**
   * Output goes to the logger at FINE level, so it is only seen when that level is enabled, unless
   * bUseSystemOut sends it to standard output. The whole tree is rendered by getElementAsBuffer
   * before the logger is called, even when FINE is off.
   */
  public static void dumpElementStructure(String strMessage, Node node, boolean bUseSystemOut) {
    Logger logger = Logger.getLogger(DEFAULT_LOGGER);
    if (logger != null) {
      String strHeader = "\n-------------------------------------------------------------------------------\n";
      if (strMessage != null) {
        if (bUseSystemOut) {
          System.out.println(strHeader + strMessage + "\n" + getElementAsBuffer(node).toString());
        } else {
          logger.fine(strHeader + strMessage + "\n" + getElementAsBuffer(node).toString());
        }
      } else {
        if (bUseSystemOut) {
          System.out.println(strHeader + getElementAsBuffer(node).toString());
        } else {
          logger.fine(strHeader + getElementAsBuffer(node).toString());
        }
      }
    }
  }
  
  /**
   * Scans every control binding of the page definition for one whose IterBindingName equals the
   * id, returning on the first match. Only control bindings are checked, so an iterator used
   * solely as another iterator's master counts as unused here; isMasterIteratorInUse covers that
   * case.
   */
  public static boolean isIteratorInUse(String iterId, PageDefinition container) {
    ArrayList bindings = container.getControlDefs();
    for(int i=0;i< bindings.size();i++)
    {
      ControlBinding currentBinding = (ControlBinding)bindings.get(i);
      if(iterId.equals(currentBinding.getIterBindingName()))
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Uses the value attribute as the one that holds the binding expression.
   */
  public static final void safeDelete(Element subtreeRoot, CreatorParams params) {

    safeDelete(subtreeRoot, params, VALUE);
  }
  
  /**
   * Removes a piece of markup together with the bindings only it referenced, plus its iterator
   * when no control binding still needs that iterator.
   */
  public static final void safeDelete(Element subtreeRoot, CreatorParams params, String boundAttribute) {
      
    ADFDesignTimeContext context = params.getDtContext();
    // Remove the whole subtree. Do this before calling safeDelete binding so that
    // binding references can be checked if they are used elsewhere in the document.
    Node parentNode = subtreeRoot.getParentNode();
    if (parentNode != null) 
      parentNode.removeChild(subtreeRoot);

    // The detached element still carries its attributes, so its bound expression can still be
    // read. The iterator is captured before the bindings are deleted, because the lookup goes
    // through the page definition and the control binding may no longer be there afterwards.
    CtrlValue ctrlValue = getExistingBinding(subtreeRoot, params, boundAttribute);
    IteratorBinding itor = null;
    if(ctrlValue != null)
    {
      itor = ctrlValue.getIteratorBinding();        
    }
    ReferenceUtils.safeDeleteBindings(context, subtreeRoot);
    if(itor != null)
    {
      // deleteIterator rechecks usage itself, so the iterator survives when another control
      // binding still points at it.
      deleteIterator(itor, params);
    }
  }

  /**
   * Works in two stages: the iterator is removed only when no control binding references its id,
   * and only then is its chain of master iterators visited. For an accessor iterator A whose
   * master B is itself an accessor of C, the list holds B then C, and each is removed only if no
   * control binding uses it and no accessor iterator names it as master.
   */
  static final void deleteIterator(IteratorBinding itor, CreatorParams params) {
    String iterId = itor.getId();
    List<IteratorBinding> referredIteratorBinding = new ArrayList<IteratorBinding>();
    populateAllReferredIteratorBindings(itor, referredIteratorBinding);
      
    PageDefinition container = params.getDtContext().findOrCreatePageDefinition();
    if(!isIteratorInUse(iterId, container))
    {
      // A is removed before its masters are checked, so it no longer counts as an accessor that
      // uses B as its master.
      container.removeExecutable(itor);
      
      for(IteratorBinding iteratorBinding : referredIteratorBinding) {
        if (!isIteratorInUse(iteratorBinding.getId(), container) && 
          !isMasterIteratorInUse(iteratorBinding.getId(), container)) {
          container.removeExecutable(iteratorBinding);
        }
      }
    }
  }
  
  /**
   * Reports whether any accessor iterator in the same binding container has a MasterBinding
   * attribute equal to this iterator's id, stopping at the first match. A container without
   * executables gives false.
   */
  static final boolean hasAccessorIterators(IteratorBinding itor) {
    boolean hasMasterItor = false;
    List<Executable> allExecutables = itor.getBindingContainer().getExecutables();
    if (allExecutables != null) {
      String itorId = itor.getId();
      for (Executable _exec : allExecutables) {
        if (_exec instanceof AccessorIterator) {
          AccessorIterator _itor = (AccessorIterator)_exec;
          String masterItorId = _itor.getAttribute("MasterBinding");
          if (itorId.equals(masterItorId)) {
            hasMasterItor = true;
            break;
          }
        }
      }
    }
    return hasMasterItor;
  }
  
  /**
   * Recursively follows getMasterIterator, adding each master from nearest to farthest. The walk
   * stops after adding the first master that is not an accessor iterator.
   */
  private static void populateAllReferredIteratorBindings(IteratorBinding itor, List<IteratorBinding> referredIteratorBinding) {
    if(itor instanceof AccessorIterator)
    {
      AccessorIterator accessortIterator = (AccessorIterator)itor;
      IteratorBinding masterBinding = accessortIterator.getMasterIterator();
      referredIteratorBinding.add(masterBinding);
      populateAllReferredIteratorBindings(masterBinding, referredIteratorBinding);
    }    
  }
  
  
  /**
   * Counterpart of isIteratorInUse for master links: true when any accessor iterator in the page
   * definition names this id as its master iterator binding. Plain iterators are skipped because
   * they have no master.
   */
  public static boolean isMasterIteratorInUse(String iterId, PageDefinition container) {
    ArrayList<IteratorBinding> iterators = container.getIterators();
    for(int i=0;i< iterators.size();i++)
    {
      IteratorBinding itrBinding = iterators.get(i);
      if(itrBinding instanceof AccessorIterator)
      {
          AccessorIterator accessortIterator = (AccessorIterator)itrBinding;
          String masterIteratorBinding = accessortIterator.getMasterIteratorBinding();
          if(iterId.equals(masterIteratorBinding))
          {
            return true;
          }
      }
    }
    return false;
  }
  
  /**
   * Checks if a provided bindingId is used anywhere in the view document
   * outside of the element to skip.
   * @param elemToSkip
   * @param params
   * @param bindingId
   * @return
   */
  public static final boolean isBindingIdUsed(Element elemToSkip, CreatorParams params,
                                              String bindingId) {

    // The view document is scanned from its root element, leaving out the skipped element and
    // everything below it, so references inside that element do not count as uses.
    ADFDesignTimeContext dtContext = params.getDtContext();
    Document document = dtContext.getViewDocument();
    Element docRoot = document.getDocumentElement();
    
    Set<String> documentIds = new HashSet<String>();
    _checkElementSubtree(docRoot, elemToSkip, documentIds);
    if (documentIds.contains(bindingId)) {
      return true;
    }
    return false;
  }
  
  /**
   * A variation of safeDelete which only deletes the bindings.
   * 
   * @param topNode
   * @param params
   * @see #safeDelete(Element, CreatorParams)
   */
  public static final void safeDeleteBindingOnly(Element topNode, CreatorParams params) {

    // Unlike safeDelete, this leaves the markup in place and removes only binding ids referenced
    // under topNode that nothing else in the view document references.
    ADFDesignTimeContext dtContext = params.getDtContext();

    // Calculate binding references referenced.
    Set<String> bindingIdsToRemoveRaw = ReferenceUtils.getBindingIds(dtContext, topNode, true);
    if (bindingIdsToRemoveRaw.isEmpty()) {
      // Nothing to do if there are no references.
      return;
    }
    Document document = dtContext.getViewDocument();
    Element docRoot = document.getDocumentElement();
    
    Set<String> documentIds = new HashSet<String>();
    _checkElementSubtree(docRoot, topNode, documentIds);

    // Works on a copy rather than the set returned by ReferenceUtils; subtracting the ids used
    // elsewhere leaves those referenced only under topNode. If topNode uses b1 and b2 and another
    // tag also uses b2, only b1 is deleted.
    Set<String> bindingIdsToRemove = new HashSet<String>(bindingIdsToRemoveRaw);
    bindingIdsToRemove.removeAll(documentIds);
    // As in safeDelete, the iterator is read before the bindings go, and afterwards it is removed
    // only if no control binding still references it.
    CtrlValue ctrlValue = getExistingBinding(topNode, params);
    IteratorBinding itor = null;
    if (ctrlValue != null) {
      itor = ctrlValue.getIteratorBinding();
    }
    ADFBindingUtils.safeDeleteBindingsByIds(dtContext, bindingIdsToRemove, documentIds);
    if (itor != null) {
      deleteIterator(itor, params);
    }
  }
  

  /**
   * We dont want to check against the element that is the same as the elementToSkip
   * So we check if the localname is the same as the elementToSkip and if the id attribute is
   * the same for the derived element and the elementToSkip. Assuming local name is the same,
   * we just check the ID since it is unique
   * @param elem
   * @param elementToSkip
   * @param bindingReferencesInSource
   */
  private static void _checkElementSubtree(Element elem, Element elementToSkip,
                                           Set<String> bindingReferencesInSource) {

    // if we have checked all attributes from the element we are deleting, don't add them to
    // the docIds set since they are just being removed.
    if (elem.getLocalName().equals(elementToSkip.getLocalName()) &&
        elem.getAttribute("id").equals(elementToSkip.getAttribute("id"))) {
      // A match ends the walk for this branch, so descendants of the skipped element are never
      // visited.
      return;
    }
    // Ids referenced by this element's own attributes are collected before descending into its
    // child elements; text and other node kinds are ignored.
    _checkElement(elem, bindingReferencesInSource);

    for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        _checkElementSubtree((Element)child, elementToSkip, bindingReferencesInSource);
      }
    }
  }

  /**
   * Each attribute value is handed to the expression parser, and every binding id it reports is
   * added to the shared set, which absorbs duplicates across elements.
   */
  private static void _checkElement(Element elem, Set<String> bindingReferencesInSource) {
    NamedNodeMap attrs = elem.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr)attrs.item(i);
      String value = a.getNodeValue();
      Set<String> bindingIds = getBindingIds(value);
      for (String bindingId : bindingIds) {
        bindingReferencesInSource.add(bindingId);
      }
    }
  }

  /**
   * Protected hook around the JSF expression parser used by _checkElement.
   */
  protected static Set<String> getBindingIds(String value) {
    return JSFExpressionUtils.getAllBindingIdsFromExpression(value);
  }


  /**
   * Renders the node and its subtree starting at indentation level zero.
   */
  public static StringBuffer getElementAsBuffer(Node node) {
    StringBuffer buffer = new StringBuffer();
    printNode(buffer, node, 0);
    
    return buffer;
  }
  
  /**
   * The only instance method; it logs the tree at FINE with no message line.
   */
  public void dumpElementStructure(Node node) {
    dumpElementStructure(null, node);
  }
  
  /**
   * False for a null node, so isElement and isText can be applied to any child reference without a
   * separate null test.
   */
  public static boolean isNodeType(Node node, int type) {

    if (node != null && node.getNodeType() == type) {
      return true;
    }
    return false;
  }

  public static boolean isElement(Node node) {
    return isNodeType(node, Node.ELEMENT_NODE);
  }

  public static boolean isText(Node node) {
    return isNodeType(node, Node.TEXT_NODE);
  }

  /**
   * Text nodes are appended as is, while elements start on a new line indented one space per
   * level, with their attributes in double quotes. Other node kinds, such as comments, are
   * skipped. For <a x="1"><b/></a> at level 0 the output is "\n<a x="1">\n <b>\n</a>\n": b has no
   * children, so it gets a newline instead of a closing tag.
   */
  public static void printNode(StringBuffer buffer, Node node, int nLevel) {

    if (node == null) {
      return;
    }

    if (isText(node)) {
      buffer.append(node.getNodeValue());
    } else if (isElement(node)) {
      buffer.append("\n");
      for (int i = 0; i < nLevel; i++) {
        buffer.append(" ");
      }
      buffer.append("<" + node.getNodeName());
      Element element = (Element)node;
      //Add the attributes so we can see extra properties added programatically
      NamedNodeMap attrs = element.getAttributes();
      if (attrs != null) {
        for (int i = 0; i < attrs.getLength(); i++) {
          Attr attr = (Attr)attrs.item(i);
          buffer.append(" " + attr.getName()+"=\"" + attr.getValue()+ "\"" );
        }
      }
      buffer.append(">");

      Node child = node.getFirstChild();
      boolean hasChildren = false;
      while (child != null) {
        hasChildren = true;
        printNode(buffer, child, nLevel + 1);
        child = child.getNextSibling();
      }

      // add closing tag for children, This may not be the exact output
      // since we would want to find out what whitespace needs to added
      // prior to the closing tag for xml formatting but we don't know
      // what the text element following it is. 
      if (hasChildren) {
        buffer.append("</"+node.getNodeName()+">\n");
      }
      else {
        buffer.append("\n");
      }
    }
  }

  // Returns the names of the displayable attributes of the structure definition
  public static String[] getMembers(StructureDefinition sDef) {
    // Returns an empty array rather than null when there are no displayable attributes, so callers
    // can iterate the result directly.
    ArrayList arAttrNames = getDisplayableAttributeNames(sDef);
    if (arAttrNames == null || arAttrNames.size() == 0) return new String[0];

    String[] aAttrs = (String[])arAttrNames.toArray(new String[arAttrNames.size()]);

    return aAttrs;
  }

  /**
   * <p> 
   * This method is reponsible for finding the element with the given name in
   * the AttributeDefinitions definition container of the structure definition.
   *  
   * @param rootSD
   * @param attrName
   * @return Attribute definition
   */
  public static AttributeDefinition 
    findAttributeDefinition(StructureDefinition rootSD, String attrName) {
    // Linear search by exact, case-sensitive name that returns the first match. A null name, or a
    // missing or empty container, gives null.
    DefinitionContainer sdAttrs = rootSD.getAttributeDefinitions();
    if (sdAttrs == null || sdAttrs.isEmpty() || attrName == null) return null;
    
    for (Iterator iAttrs = sdAttrs.iterator(); iAttrs.hasNext();) {
      AttributeDefinition attrDef = (AttributeDefinition)iAttrs.next();
      if (attrName.equals(attrDef.getName())) {
        return attrDef;
      }
    }

    return null;
  }

  /**
   * Attributes whose DISPLAYHINT property equals "Hide" are left out, and the order follows the
   * container. A null structure, an empty container, or a container whose attributes are all
   * hidden gives null rather than an empty list.
   */
  public static ArrayList getDisplayableAttributeNames(StructureDefinition sd) {
    if (sd == null) return null;
    DefinitionContainer sdAttrs = sd.getAttributeDefinitions();
    if (sdAttrs == null || sdAttrs.isEmpty()) return null;

    ArrayList arAttrNames = new ArrayList();
    for (Iterator iAttrs = sdAttrs.iterator(); iAttrs.hasNext();) {
      AttributeDefinition attrDef = (AttributeDefinition)iAttrs.next();
      Object displayValue = attrDef.getProperty("DISPLAYHINT");
      if (displayValue != null && "Hide".equals(displayValue)) {
        continue;
      }
      arAttrNames.add(attrDef.getName());
    }
    return arAttrNames.size() == 0 ? null : arAttrNames;
  }

  /**
   * Retrieve the atribute name i.e. [var].[attr] out of an EL
   * 
   * @param el
   * @param var
   * @return returns "" if it is not of form var.attr else it returns the attr 
   */
  public static String getAttrNameFromTrimmedEL(String el, String var) {
    // The prefix is var plus a dot, compared after trimming. For var "row", " row.Sales " gives
    // "Sales" while "bindings.Sales" gives "". The remainder is returned unchanged, so "row.a.b"
    // gives "a.b".
    String prefix = new StringBuilder(String.valueOf(var)).append(".").toString();
    el = el.trim();
    if (el.startsWith(prefix)) {
      return el.substring(prefix.length(), el.length());
    }
    return "";
  }

  /**
   * Retrieve the atribute name i.e. #{[var].[attr]} out of an EL
   * 
   * @param el
   * @param var
   * @return returns "" if it is not of form #{var.attr} else it returns the attr 
   */
  public static String getAttrNameFromEL(String el, String var) {
    // Only the leading "#{" is checked; the last character is taken to be the closing brace and
    // dropped. For "#{row.Sales}" and var "row", the inner text "row.Sales" yields "Sales".
    final String prefix = "#{";

    el = el.trim();

    if (el.startsWith(prefix)) {
      String trimmed = el.substring(prefix.length(), el.length() - 1);
      return getAttrNameFromTrimmedEL(trimmed, var);
    }

    return "";
  }
  
  /**
   * Splits the expression on whitespace and returns a list with the attribute
   * name of each token.
   *
   */
  public static List<String> getAttrNamesFromLabelEL(String strELExpression) {
    
    // A LinkedList keeps the token order. Splitting is on whitespace only, so getIdsFromList
    // output such as "#{row.Name} #{row.Sales}" gives one token per expression before
    // ADFmUtilsCore resolves each name. A null expression gives an empty list.
    List<String> listStrAttrNames = new LinkedList<String>();
    
    if (strELExpression != null) {
        
        StringTokenizer stringTokenizer = new StringTokenizer(strELExpression);
        String strToken = null;
        String strAttributeName = null;

        // populate our list
        while (stringTokenizer.hasMoreTokens()) {
            
            strToken = stringTokenizer.nextToken();
            strAttributeName = ADFmUtilsCore.getAttributeName(strToken);
            
            listStrAttrNames.add(strAttributeName);
        }
    } 
    return listStrAttrNames;
  }  



  /**
   * generate dvt gauge tags based on the gauge type
   * @param dtContext
   * @param localName
   * @param properties
   * @return
   */
  public static String generateGaugeTags(ADFDesignTimeContext dtContext, 
                                         String localName, Map properties) { 

    // Builds the markup as a string rather than DOM nodes: a start tag with a unique id and
    // optional type or orientation attributes, then child tags and the end tag. A null context or
    // name gives an empty string.
    if ((dtContext == null) || (localName == null)) return "";
    
    String gaugeType = null;
    
    if (properties != null && !properties.isEmpty()) {
      if (properties.containsKey("quickLayout")) {
        String s = (String)properties.get("quickLayout");
      }
      if (properties.containsKey("gaugeType")) {
        gaugeType = (String)properties.get("gaugeType");
      }
    }

    StringBuffer sb = new StringBuffer();
    sb.append("<dvt:" + localName);
    sb.append(" id=\"" + dtContext.generateUniqueIdForView(localName) + "\"");

    // DIAL and RATING gauges get no threshold child; every other type, including the LED variants,
    // gets one with a fixed color.
    boolean isThresholdGauge = true;
        
    String ledType = null;
    if (gaugeType.equals("DIAL") || gaugeType.equals("RATING")) {
        isThresholdGauge = false;
    } 

    // Each LED variant maps to a shape for the type attribute, so "LED_STAR" produces type="star".
    // Types outside this chain add no type attribute.
    if (gaugeType.equals("LED")) {
        ledType = "circle";
    } else if (gaugeType.equals("LED_RECTANGLE")) {
        ledType = "rectangle";
    } else if (gaugeType.equals("LED_ARROW")) {
        ledType = "arrow";
    } else if (gaugeType.equals("LED_TRIANGLE")) {
        ledType = "triangle";
    } else if (gaugeType.equals("LED_DIAMOND")) {
        ledType = "diamond";
    } else if (gaugeType.equals("LED_STAR")) {
        ledType = "star";
    } 

    if (ledType != null) 
        sb.append(" type=\"" + ledType + "\"");
    
    // The circular status meter also gets a fixed 50 by 50 pixel inline size.
    if (gaugeType.equals("STATUSMETER_CIRCULAR")) {
        sb.append(" orientation=\"circular\" inlineStyle=\"width:50px;height:50px\"");
    }
    
    sb.append(">");
    
    if (isThresholdGauge) {
    sb.append("  <dvt:gaugeThreshold id=\"" + dtContext.generateUniqueIdForView("thr") + 
              "\" color=\"#d62800\"/>");
    }
    // Every type except RATING gets a rendered metric label.
    if (!gaugeType.equals("RATING"))
        sb.append("  <dvt:gaugeMetricLabel rendered=\"true\"/>");
    sb.append("</dvt:" + localName + ">");

    
    return sb.toString(); 
  }
  
  
  /**
   * Generate dvt:chart tag based on chart type and quicklayout 
   * @param dtContext
   * @param localName
   * @param properties
   * @return
   */
  public static String generateChartTag(ADFDesignTimeContext dtContext, String localName, Map properties) {  
       
    // Unlike generateGaugeTags, only the name is checked here. The id below is generated from the
    // prefix "chart" regardless of the tag name.
    if ((localName == null) || localName.isEmpty()) return ""; 
    
    String chartType = null;
    String quickLayout = null;
    
    if (properties != null && !properties.isEmpty()) {
      if (properties.containsKey("quickLayout")) {
        quickLayout = (String)properties.get("quickLayout");
      }
      if (properties.containsKey("graphType")) {
        chartType = (String)properties.get("graphType");
      }
    }

    StringBuffer sb = new StringBuffer();
    sb.append("<dvt:" + localName);
    // The stack attribute that follows is written only when "STACK" appears after the first
    // character of graphType, since indexOf must exceed zero; a type such as "X_STACK" qualifies.
    // Every attribute has to be appended before the ">" below.
    sb.append(" id=\"" + dtContext.generateUniqueIdForView("chart") + "\"");
    
    // First add attributes to dvt chart tag         
    if ((chartType != null) && (chartType.indexOf("STACK") > 0))
        sb.append(" stack=\"on\"");
    
    sb.append(">");
    
    // Then add any relevant child components
    if ((quickLayout != null) && (quickLayout.equals("QL_legend")))   
    {
        // The legend appears only for the QL_legend quick layout and comes before the Y2 axis, the
        // same order applyChartStartupProperties uses.
        sb.append( "<dvt:chartLegend");
        sb.append(" id=\"" + dtContext.generateUniqueIdForView("leg") + "\"");
        sb.append(" rendered=\"true\"");
        sb.append("/>");  
    }
   
    if ((chartType != null) && (chartType.indexOf("2Y") > 0))
    {
        // A graphType containing "2Y" after its first character adds a second Y axis child.
        sb.append( "<dvt:chartY2Axis/>"); 
    }
    
    sb.append("</dvt:" + localName + ">");  
    
    return sb.toString(); 
  } 
  
  /**
   * DOM counterpart of generateChartTag for a chart element that already exists: the same
   * quickLayout and graphType rules append legend and Y2 axis children in the dvt namespace and
   * set stack. Unlike the string version, it writes no id attributes on the new children.
   */
  public static void applyChartStartupProperties(Element chart, CreatorParams params) { 
      if (chart == null) return;
      Document d = params.getOwnerDocument();
      Map properties = params.getProperties();
      
      if (properties.containsKey("quickLayout")) {  
          String quickLayout = (String)properties.get("quickLayout");
          if ((quickLayout != null) && (quickLayout.equals("QL_legend")))
          {
              // The prefix is set after the namespaced element is created, so the element carries
              // the dvt prefix when serialized.
              Element legend = d.createElementNS("http://xmlns.oracle.com/dss/adf/faces", "chartLegend");
              legend.setPrefix("dvt");
              chart.appendChild(legend);
          }         
      }
      if (properties.containsKey("graphType")) {
          String chartType = (String)properties.get("graphType");
          if ((chartType != null) && (chartType.indexOf("2Y") > 0))
          {
              Element y2Axis = d.createElementNS("http://xmlns.oracle.com/dss/adf/faces", "chartY2Axis");
              y2Axis.setPrefix("dvt");
              chart.appendChild(y2Axis);    
          }
          
          if ((chartType != null) && (chartType.indexOf("STACK") > 0))
          {
            chart.setAttributeNS(null, "stack", "on");
          }
      }

  }
  
  /**
   * Matches a fragment of the form #{bindings.<name>.hints.<name>.label}, where both names are
   * letters and digits only; each bracketed class also accepts a backslash in place of its
   * punctuation character.
   */
  private static final String HINTS_REGEX = "[\\\\#][\\\\{]bindings[\\\\.][a-zA-Z0-9]+[\\\\.]hints[\\\\.][a-zA-Z0-9]+[\\\\.]label[\\\\}]";

  /**
   * find matches the pattern anywhere in the string, so text around the hints expression is
   * allowed; null gives false.
   */
  public static boolean isStandardHintsEL(String EL) {
    if (EL != null) {
      Pattern p = Pattern.compile(HINTS_REGEX);
      Matcher m = p.matcher(EL);
      if (m.find()) return true;
    }
    return false;
  }

  /**
   * Looks only at the root and its direct children. An element root is returned as is; otherwise
   * the first child element is returned. A root whose children are all non-elements gives null.
   */
  public static Element findFirstElement(Node root) {
    Element foundElement = null;
    if (root.getNodeType() == Node.ELEMENT_NODE) {
      return (Element)root;
    }
    Node child = root.getFirstChild();
    while (child != null && child.getNodeType() != Node.ELEMENT_NODE) {
      child = child.getNextSibling();
    }

    if (child != null && child.getNodeType() == Node.ELEMENT_NODE) {
      foundElement = (Element)child;
    }
    return foundElement;
  }
  
  public static CtrlValue getExistingBinding(Element elemWithValue, CreatorParams params) {

    return getExistingBinding(elemWithValue, params, VALUE);
  }
  
  /**
   * Takes the binding id from the EL in the bound attribute and looks it up in the page
   * definition. The result is cast to CtrlValue, so whatever binding the id names must be of that
   * kind.
   */
  public static CtrlValue getExistingBinding(Element elemWithValue, CreatorParams params, String boundAttribute) {
    CtrlValue ctrlValue = null;
    String valueExpression = getAttribute(elemWithValue, boundAttribute);
    String bindingId = JSFExpressionUtils.getBindingIdFromExpression(valueExpression);
    ctrlValue =
        (CtrlValue)params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);
    return ctrlValue;
  }
  
  /**
   * getElementsByTagName searches all descendants of the hierarchy binding in document order, so
   * the first nodeDefinition whose DefName equals defName wins; no match gives null.
   */
  public static Element findNodeDefinition(CtrlHier ctrlObj, String defName) {
      
      Element result = null;
      NodeList nodeDefinitions = ctrlObj.getElementsByTagName("nodeDefinition");
      for (int i = 0; i < nodeDefinitions.getLength(); i++) {
          Element nodeDefinition = (Element)nodeDefinitions.item(i);
          if (defName.equals(nodeDefinition.getAttribute("DefName"))) {
              result = nodeDefinition;
              break;
          }
      }
      return result;
  }
  
  /**
   * Walks up recursively from the child's parent and never tests the child itself. getNodeName is
   * the qualified name, so a prefixed element must be asked for with its prefix, such as
   * "dvt:chart". Running out of parents gives null.
   */
  public static Element findParent(Node child, String parentName) {

      Node parent = child.getParentNode();
      
      if (parent == null) return null;
      
      if (parent.getNodeType() == Node.ELEMENT_NODE && parent.getNodeName().equals(parentName)) {
          return (Element)parent;
      }
      
      return findParent(parent, parentName);
  }
  
  /**
   * Decides which control binding carries an attribute. With isMetric, the binding passed in is
   * repointed to the attribute and returned, so it must be a CtrlAttrs; otherwise a new
   * attribute-values binding is added to the page definition. When no iterator for the attribute
   * exists and the attribute needs an accessor, an accessor iterator is created first.
   */
  public static CtrlAttrs findOrCreateControlBinding(ControlBinding binding, AttributeDefinition attrDef,
                                                     boolean isMetric) {
    
    CtrlAttrs resultingControlBinding = null;
    
    String attrShortName = attrDef.getName();
    PageDefinition pageDefinition = binding.getBindingContainer();
    String strAttrVal = ADFmUtilsCore.getAttribute(attrShortName);
    
    if (DEBUG_INTERNAL)
        dumpElementStructure("PageDef content when starting processing " +  strAttrVal + ": ", pageDefinition.getElement());
    
    // Try to find the right iterator
    IteratorBinding _itor = ADFmUtilsCore.findIteratorBinding(binding, getMasterStructureDefinition(binding), strAttrVal);

    if (_itor == null) 
    {
        // If no existing iterator is found then we need to create 
        // one - either through accessor iterator creation or by
        // adding a dependent control binding
        if(ADFmUtilsCore.requiresAccessor(getMasterStructureDefinition(binding), strAttrVal)) 
        {
          _itor = createAccessorIterator(strAttrVal, binding);
          
          if (DEBUG_INTERNAL)
            dumpElementStructure("PageDef content when after creating AccessorIterator for " +  
                                 strAttrVal + ": ", pageDefinition.getElement());
        }
        
        String strIteratorBindingID;

        // Falls back to the binding's own iterator when the attribute needs no accessor or
        // createAccessorIterator returned null.
        if (_itor!= null)
        {
          strIteratorBindingID = _itor.getId();
        } else
        {
          strIteratorBindingID = binding.getIteratorBinding().getId();
        }
        
        // updateControlBinding finds the iterator on its own through updateIterBindingName.
        if (isMetric == true)
        {
            
            updateControlBinding((CtrlAttrs)binding, strAttrVal);
            resultingControlBinding = (CtrlAttrs)binding;
        } else
        {
            resultingControlBinding = addAttributeValuesBinding(pageDefinition, strIteratorBindingID, strAttrVal);

        }
        if (DEBUG_INTERNAL)
            dumpElementStructure("PageDef content after created new ControlObject for " + strAttrVal + ": ", pageDefinition.getElement());
    } else {
        // Here we are taking the path when an iterator that matches
        // the attribute supplied as input is found
        if (!isMetric)
        {
            // The matching iterator's id is used directly, so no accessor iterator is created in
            // this branch.
            resultingControlBinding = addAttributeValuesBinding(pageDefinition, _itor.getId(), strAttrVal);
            if (DEBUG_INTERNAL)
                dumpElementStructure("PageDef content after created ControlBinding for " + strAttrVal + ": ", pageDefinition.getElement());
        } else
        {
            updateControlBinding((CtrlAttrs)binding, strAttrVal);
            resultingControlBinding = (CtrlAttrs)binding;
            if (DEBUG_INTERNAL)
                dumpElementStructure("PageDef content after updated metric binding for " + strAttrVal + ": ", pageDefinition.getElement());
        }        
    }   
      
    return resultingControlBinding;
  }

  
  
  /**
   * Turns an existing binding into one for a single attribute: it repoints the iterator, clears
   * earlier attribute entries, adds the new name, and renames the binding after the attribute. For
   * attribute Sales on binding b1, where another binding is already named Sales, the id becomes
   * Sales1 or a longer unique form.
   */
  protected static void updateControlBinding(CtrlValue binding, String strAttrVal) {
      CtrlValue ctrlValue = binding;
      updateIterBindingName(ctrlValue, strAttrVal);
      String[] attributes = ctrlValue.getAttrNames();
      // Child nodes are cleared only when attribute names exist, so the new name replaces the old
      // ones rather than joining them.
      if (attributes != null && attributes.length > 0) {
        binding.removeChildNodes();
      }
      ctrlValue.addAttrName(strAttrVal);
      String ctrlValueId = ctrlValue.getId();
      // A binding already named after the attribute keeps its id.
      if (!ctrlValueId.equals(strAttrVal)) {
        String bindingId = strAttrVal;
        // If we still find a control with this ID, then we need to generate something
        // unique, eg append a counter
        ControlBinding _control = 
          ctrlValue.getBindingContainer().findControlBinding(bindingId);
        if (_control != null) {
          bindingId = DvtPatternOptionsUtils.getUniqueBindingId(ctrlValue.getBindingContainer(), bindingId, 1);
        }
        // A failed rename is printed and ignored; the binding keeps its old id but already holds
        // the new attribute.
        try {
          ctrlValue.setId(bindingId);
        } catch(Exception e) {
          e.printStackTrace();
        }
      }

  }

  /**
   * Creates a new ctrlAttr and adds it to the page definition
   * @param pageDefinition
   * @param strIteratorBindingID
   * @param strAttribute
   * @return
   */
  public static CtrlAttrs addAttributeValuesBinding(PageDefinition pageDefinition, 
                                                              String strIteratorBindingID, 
                                                              String strAttribute) {
    // The binding is registered in the page definition before the attribute name is added to it. A
    // null page definition, or a null result from makeCtrlAttrs, gives null and changes nothing.
    CtrlAttrs ctrlAttrs = null;
    if (pageDefinition != null) { 
      ctrlAttrs = makeCtrlAttrs(pageDefinition, strIteratorBindingID, strAttribute);
      if (ctrlAttrs != null) { 
        pageDefinition.addControlBinding(ctrlAttrs);
        ctrlAttrs.addAttrName(strAttribute);
      }
    }
    return ctrlAttrs;
  }
  
  /**
   * Builds, but does not register, a DCTextField control binding with IterBinding and id
   * properties. Any null argument gives null.
   */
  public static CtrlAttrs makeCtrlAttrs(PageDefinition pageDefinition,
                                        String strIteratorBindingID,
                                        String strAttribute) {
      CtrlAttrs ctrlAttrs = null;
      if (pageDefinition != null && strIteratorBindingID != null &&
          strAttribute != null) {
        // Try to use attribute name as the binding id. If there is a clash, then we will
        // generate a unique id.
        String controlId = strAttribute;
        HashMap<String, String> hashMapProperties = new HashMap<String, String>();
        hashMapProperties.put("IterBinding", strIteratorBindingID);
        // For attribute Sales when a binding named Sales exists, getUniqueBindingId tries Sales1
        // next.
        if (pageDefinition.findControlBinding(strAttribute) != null) {
          // If control binding with the id already exists, generate a unique one
          controlId = DvtPatternOptionsUtils.getUniqueBindingId(pageDefinition, controlId, 1);
        }
        hashMapProperties.put("id", controlId);
        ctrlAttrs =
            (CtrlAttrs)pageDefinition.createControlBinding("DCTextField", hashMapProperties);
        
        // Links the binding to its page definition before the caller adds it there.
        ctrlAttrs.setBindingContainer(pageDefinition);
      }
      return ctrlAttrs;
 
  }

  /**
   * Finds the control binding referenced by the value attribute of the root
   * element if this is a rebind, otherwise (or if none is found) takes the
   * control object from the model provider of the params
   * @param root
   * @param params
   * @param isRebind
   * @return
   */
  public static CtrlValue getControlObject(Element root, CreatorParams params, boolean isRebind) {
    CtrlValue ctrl = null;
    // On a rebind, the EL in the root's value attribute names the binding to reuse.
    if(isRebind) {
      String valueExpression = getAttribute(root, "value");
      String bindingId = JSFExpressionUtils.getBindingIdFromExpression(valueExpression);
      ctrl =
          (CtrlValue)params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);
    }
    
    if (ctrl == null) {
      // The model provider must be a DvtCoreProvider. Its control object is the fallback for a
      // first bind, or when the binding id is not found in the page definition.
      DvtCoreProvider provider = (DvtCoreProvider)params.getModelProvider();
      ctrl = provider.getCtrlObject();
    }
    return ctrl;
  }


  /**
   * Returns name plus the first free number among every id under parent, counting up from the
   * digits in startName. For name "g" and startName "graph12", the search starts at "g12" and
   * moves to "g13" if that is taken.
   */
  public static String generateUniqueId(String name, String startName, Element parent) {

    Set ids = gatherIds(parent);

    // extract the starting number from the startName.
    int start = 1;
    // Digits are gathered from the whole startName wherever they occur, so "a1b2" gives 12.
    StringBuffer sb = new StringBuffer();
    for (int k = 0; k < startName.length(); ++k) {
      char ch = startName.charAt(k);
      if (Character.isDigit(ch)) {
        sb.append(ch);
      }
    }
    // A startName without digits, or with too many to fit an int, fails to parse and starts the
    // count at 1.
    try {
      start = Integer.valueOf(sb.toString());
    } catch (Exception e) {
      start = 1;
    }
    String test = new StringBuilder(String.valueOf(name)).append(start).toString();
    // Candidates are checked only against ids gathered under parent, not against the rest of the
    // document.
    while (ids.contains(test)) {
      start++;
      test = new StringBuilder(String.valueOf(name)).append(start).toString();
    }

    return test;
  }


  /**
   * Collects the no-namespace id attribute of the root and every descendant element into a set;
   * empty ids are skipped.
   */
  public static Set gatherIds(Element root) {

    Set idSet = new HashSet();
    _gatherIdsHelper(root, idSet);
    return idSet;
  }

  /**
   * Recurses into every child node, not just elements, but only elements contribute an id; a
   * missing id attribute reads as an empty string, hence the empty check.
   */
  private static void _gatherIdsHelper(Node parent, Set idSet) {

    if (Node.ELEMENT_NODE == parent.getNodeType()) {
      String id = ((Element)parent).getAttributeNS(null, "id");
      if (id != null && !"".equals(id)) {
        idSet.add(id);
      }
    }
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      _gatherIdsHelper(child, idSet);
    }
  }
  
  /** Gets a Unique binding Name
  *
  * @param container
  * @param bindingId
  * @param counter
  * @return String
  */ 
  public static String getUniqueBindingId(PageDefinition container, String bindingId, int counter) {
    
    // Appends the counter and recurses while the result is taken, appending each new counter to
    // the previous attempt rather than to the base id. For "Sales" with Sales1 and Sales12 taken,
    // the tries are "Sales1", "Sales12", then "Sales123". Recursion depth grows by one for each
    // taken candidate.
    String retBindingId = null;
    String newId = new StringBuilder(String.valueOf(bindingId)).append(counter).toString();
    ControlBinding binding = container.findControlBinding(newId);
    if(binding != null) 
    {
       counter++;
       retBindingId = getUniqueBindingId(container, newId, counter);
    } else {
      retBindingId = newId;
    }
    return retBindingId;
  }  
}
