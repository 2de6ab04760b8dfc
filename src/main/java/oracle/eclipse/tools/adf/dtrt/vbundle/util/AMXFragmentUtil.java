package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IFragmentAttribute;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads attribute and facet declarations from an AMX fragment file; the document is loaded lazily
 * once per instance.
 */
public class AMXFragmentUtil{

  // helpful namespace and element names
  private static final String FRAGMENT_NSURI = "http://xmlns.oracle.com/adf/mf/amx/fragment";

  private static final String FRAGMENT_ELEMENT = "fragment";

  private static final String ATTRIBUTE_ELEMENT = "attribute";
  private static final String ATTRIBUTE_NAME_ELEMENT = "attribute-name";
  private static final String ATTRIBUTE_TYPE_ELEMENT = "attribute-type";
  private static final String DEFAULT_VALUE_ELEMENT = "default-value";
  private static final String DESCRIPTION_ELEMENT = "description";
  private static final String REQUIRED_ELEMENT = "required";

  private static final String FACET_ELEMENT = "facet";
  private static final String FACET_NAME_ELEMENT = "facet-name";

  private static final String TYPE_STRING = "String";

  // immutable fields
  private final IFile _file;

  // variable fields
  private Document _document;

  public AMXFragmentUtil(  IFile file){
    _file = file;
  }

  /**
   * @return A list of attributes declared in this fragment.
   */
  public List<IFragmentAttribute> getFragmentAttributes() throws Exception{

    List<IFragmentAttribute> attributes = new ArrayList<IFragmentAttribute>();

    // Only direct children of the first fragment element are read; nested declarations are
    // ignored.
    List<Element> elements = this.getChildrenOfFragment(ATTRIBUTE_ELEMENT);

    for (Element attrElement : elements){
      IFragmentAttribute fragAttribute = createFragmentAttribute(attrElement);
      if (fragAttribute != null){
        attributes.add(fragAttribute);
      }
    }

    // Entries whose name is missing or blank are skipped.
    return Collections.unmodifiableList(attributes);
  }

  /**
   * @return A list of facet names declared in this fragment.
   */
  public List<String> getFragmentFacetNames() throws Exception{

    List<String> names = new ArrayList<String>();

    List<Element> facets = this.getChildrenOfFragment(FACET_ELEMENT);

    for (Element facet : facets){
      String value = getChildNodeTextValue(facet, FRAGMENT_NSURI, FACET_NAME_ELEMENT);
      // Facets with a missing or empty name are skipped. Unlike attribute names, the value is not
      // trimmed, so a whitespace-only facet name is kept.
      if (value != null && !value.isEmpty()){
        names.add(value);
      }
    }

    return Collections.unmodifiableList(names);
  }

  /**
   * Finds the fragment element in this document
   * and returns a list of its direct children with the specified
   * local name and FRAGMENT_NSURI namespace URI.
   *
   * Note that there should only be one fragment element in this document and
   * one fragment element can have many children of the same local name.
   *
   * @return A list of child elements that match the specified conditions. Never null.
   */
  private List<Element> getChildrenOfFragment(  String childElementName)
      throws Exception{

    Element fragment = getFragmentElement();

    if (fragment != null){

      return DomUtils.getNamedChildElements(fragment,
          QualifiedName.getQualifiedName(FRAGMENT_NSURI, childElementName));
    }else{
      // A file without a fragment element yields empty lists, not an error.
      return Collections.emptyList();
    }
  }

  /**
   * Gets the first fragment element found in this document. There should only be one per document
   * so this should be the only fragment element in this document.
   *
   * @return The first fragment element found in this document. Can be null if no fragment element
   * was found.
   * @throws Exception If an exception is thrown when retrieving the document.
   */
  private Element getFragmentElement() throws Exception{
    Document document = this.getDocument();

    NodeList nodeList = document.getElementsByTagNameNS(FRAGMENT_NSURI, FRAGMENT_ELEMENT);

    if (nodeList != null && nodeList.getLength() > 0){
      // Only the first match is used, even if the document contains more than one fragment
      // element.
      return (Element) nodeList.item(0);
    }else{
      return null;
    }
  }

  /**
   * @return The XML Document representation of the file in this analyzer.
   */
  private Document getDocument() throws Exception{
    if (_document == null){
      // Loaded on first use and cached; later edits to the file are not seen by this instance.
      _document = DTRTvUtil.loadDocument(_file);
    }
    return _document;
  }

  /**
   * @return The text node value of the named child node of the specified parent.
   * Null if the child node cannot be found.
   */
  private static String getChildNodeTextValue(  Element parent, String namespace, String childName){
    Node node = DomUtils.getNamedChild(parent, namespace, childName);

    if (node == null){
      return null;
    }else{
      return DomUtils.getTextNodeValue(node);
    }
  }

  private IFragmentAttribute createFragmentAttribute( Element attrElement){

    String name = getChildNodeTextValue(attrElement, FRAGMENT_NSURI, ATTRIBUTE_NAME_ELEMENT);

    // The name identifies the attribute in equals and hashCode, so nameless entries are dropped.
    if (name == null || name.trim().isEmpty()){
      return null;
    }

    String type = getChildNodeTextValue(attrElement, FRAGMENT_NSURI, ATTRIBUTE_TYPE_ELEMENT);

    if (type == null || type.isEmpty()){
      // A missing or empty type defaults to "String".
      type = TYPE_STRING;
    }

    String desc = getChildNodeTextValue(attrElement, FRAGMENT_NSURI, DESCRIPTION_ELEMENT);

    String defaultValue =
        getChildNodeTextValue(attrElement, FRAGMENT_NSURI, DEFAULT_VALUE_ELEMENT);

    // An empty default is normalized to null so "no default" has a single representation.
    if (defaultValue != null && defaultValue.isEmpty()){
      defaultValue = null;
    }

    // parseBoolean returns true only for "true" ignoring case; a missing, empty or other value
    // means not required.
    boolean isRequired =
        Boolean.parseBoolean(getChildNodeTextValue(attrElement, FRAGMENT_NSURI,
            REQUIRED_ELEMENT));

    IFragmentAttribute fragAttribute =
        new FragmentAttribute(name, desc, type, isRequired, defaultValue);

    if (defaultValue != null && !defaultValue.isEmpty()){
      // The current value starts out as the default, so callers see it without a separate set.
      fragAttribute.setValue(defaultValue);
    }

    return fragAttribute;
  }

  /**
   * Non-static inner class: every instance is tied to the AMXFragmentUtil that created it, and
   * that owner takes part in equality.
   */
  public class FragmentAttribute implements IFragmentAttribute{


    private final String _name;

    private final String _description;

    private final String _type;

    private final boolean _isRequired;

    private final String _defaultValue;

    private String _value;

    public FragmentAttribute(  String name,
                                 String description,
                                 String type,
                                 boolean isRequired,
                                 String defaultValue){
      _name = name;
      _description = description;
      _type = type;
      _isRequired = isRequired;
      _defaultValue = defaultValue;
    }

    public String getName(){
      return _name;
    }

    public String getDescription(){
      return _description;
    }
    public String getType(){
      return _type;
    }

    public boolean isRequired(){
      return _isRequired;
    }

    public String getDefaultValue(){
      return _defaultValue;
    }

    public String getValue(){
      return _value;
    }
      public void setValue(  String value){
      _value = value;
    }

  @Override
  public int hashCode(){
    final int PRIME = 31;
    int result = 1;
    // Uses the outer instance's identity hash, matching equals, which compares the outer
    // instances.
    result = PRIME * result + getOuterType().hashCode();
    result = PRIME * result + ((_name == null) ? 0 : _name.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj){
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    final FragmentAttribute other = (FragmentAttribute) obj;
    if (!getOuterType().equals(other.getOuterType()))
      return false;
    // Attributes are equal when they come from the same util instance and share a name; type,
    // description and value are not compared.
    return DTRTUtil.equals(getName(), other.getName());
  }

  private AMXFragmentUtil getOuterType(){
    return AMXFragmentUtil.this;
  }
  }

}
