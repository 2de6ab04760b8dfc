// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.datacontrols.JUDTAdapterDataControl
package oracle.adfdt.model.datacontrols;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A data control of an adapter (bean, web service...): its definition class is recorded in the
 * ImplDef attribute, its definition metadata in the Source child element, and the types its
 * clients can create in the CreatableTypes child element.
 */
public class JUDTAdapterDataControl extends DataControl
{
  private static final String SOURCE = "Source";
  private static final String CREATABLE_TYPES = "CreatableTypes";
  private static final String TYPE_INFO = "TypeInfo";

  private static JUDTAdapterDataControlDTHelperInterface _helper;

  private AbstractDefinition _def;

  /**
   * Installs the design time helper used by every adapter data control.
   */
  public static synchronized void initalizeAdapterDCHelperInterface(JUDTAdapterDataControlDTHelperInterface helper)
  {
    _helper = helper;
  }

  static synchronized JUDTAdapterDataControlDTHelperInterface getHelper()
  {
    return _helper;
  }

  @Override
  public String getXMLElementTag()
  {
    return "AdapterDataControl";
  }

  /**
   * @return the namespace of the element, the one of data controls files when there is none yet
   */
  @Override
  public String getNameSpaceUrl()
  {
    String url = super.getNameSpaceUrl();
    return url != null ? url : "http://xmlns.oracle.com/adfm/configuration";
  }

  /**
   * Makes the data control use the definition: records its class and keeps it.
   */
  public void initializeFromDef(AbstractDefinition def)
  {
    _def = def;
    if (def != null && getElement() != null)
    {
      setAttribute("ImplDef", def.getClass().getName());
      if (getDefNode() == null)
      {
        Element source = getElement().getOwnerDocument().createElementNS(getNameSpaceUrl(), SOURCE);
        if (def.getMetadata() != null)
          source.appendChild(getElement().getOwnerDocument().importNode(def.getMetadata(), true));
        appendChild(source);
      }
    }
  }

  /**
   * @return the definition, created from the ImplDef class through the design time helper the
   *         first time it is asked for and read from the Source element, its structure loaded
   *         through the helper from the Definition class
   */
  public AbstractDefinition getDef()
  {
    if (_def == null)
    {
      String implDef = getElement() != null ? getAttribute("ImplDef") : null;
      JUDTAdapterDataControlDTHelperInterface helper = getHelper();
      Object object = implDef != null && helper != null ? helper.createObjectUsingFactories(this, implDef) : null;
      if (object instanceof AbstractDefinition)
      {
        _def = (AbstractDefinition)object;
        _def.loadFromMetadata(new RegisteredStructure(helper));
      }
    }
    return _def;
  }

  public DataControlDefinition getNativeDataControlDefinition()
  {
    return getDef();
  }

  @Override
  public DataControlDefinition getDataControlDefinition()
  {
    return getDef();
  }

  /**
   * What the data controls file holds of this data control: its id, the runtime settings in its
   * Source element and the structure of its Definition class, loaded when first asked for.
   */
  private final class RegisteredStructure implements DataControlStructure
  {
    private final JUDTAdapterDataControlDTHelperInterface _loader;
    private StructureDef _structure;

    RegisteredStructure(JUDTAdapterDataControlDTHelperInterface loader)
    {
      _loader = loader;
    }

    public String getName()
    {
      return getId();
    }

    public Node getRuntimeSettings()
    {
      Node source = getDefNode();
      for (Node child = source != null ? source.getFirstChild() : null; child != null; child = child.getNextSibling())
      {
        if (child instanceof Element)
        {
          return child;
        }
      }
      return null;
    }

    public StructureDefinition getStructure()
    {
      if (_structure == null)
      {
        _structure = _loader.loadStructure(JUDTAdapterDataControl.this, getAttribute("Definition"));
      }
      return _structure;
    }
  }

  /**
   * @return the Source element holding the definition metadata, or null
   */
  public Node getDefNode()
  {
    return findChildElement(getElement(), SOURCE);
  }

  /**
   * Forgets the definition, so it is created again from the element when next asked for.
   */
  public void clearCache()
  {
    _def = null;
  }

  public void setFactoryClass(String factoryClass)
  {
    setAttribute("FactoryClass", factoryClass);
  }

  public void setDefinitionClass(String definitionClass)
  {
    setAttribute("Definition", definitionClass);
  }

  /**
   * Records a type the clients of the data control can create; a type already recorded is
   * ignored.
   */
  public void addCreatableType(String type)
  {
    Element element = getElement();
    if (element == null || type == null)
    {
      return;
    }
    Element creatableTypes = findChildElement(element, CREATABLE_TYPES);
    if (creatableTypes == null)
    {
      creatableTypes = element.getOwnerDocument().createElementNS(getNameSpaceUrl(), CREATABLE_TYPES);
      appendChild(creatableTypes);
    }
    for (Node child = creatableTypes.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child instanceof Element && type.equals(((Element)child).getAttribute("FullName")))
      {
        return;
      }
    }
    Element typeInfo = element.getOwnerDocument().createElementNS(getNameSpaceUrl(), TYPE_INFO);
    typeInfo.setAttributeNS(null, "FullName", type);
    creatableTypes.appendChild(typeInfo);
  }

  private static Element findChildElement(Element parent, String localName)
  {
    if (parent != null)
    {
      for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
      {
        if (child instanceof Element)
        {
          String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
          if (localName.equals(name))
          {
            return (Element)child;
          }
        }
      }
    }
    return null;
  }
}
