// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.DataControl
package oracle.adfdt.model.objects;

public class DataControl extends BaseElementObject
{
  private Configuration _configurationParent;

  /**
   * @return the configuration (data controls file) holding this data control: the one set, else
   *         the element's parent element as a configuration; null without an element
   */
  public Configuration getConfigurationParent()
  {
    if (_configurationParent == null && getElement() != null
        && getElement().getParentNode() instanceof org.w3c.dom.Element)
    {
      Configuration configuration = new Configuration();
      configuration.initializeFromElement(getTransactionManager(), (org.w3c.dom.Element)getElement().getParentNode());
      _configurationParent = configuration;
    }
    return _configurationParent;
  }

  public void setConfigurationParent(Configuration configuration)
  {
    _configurationParent = configuration;
  }


  /**
   * @return the definition of the data control this one refers to, or null: only adapter data
   *         controls hold a definition of their own
   */
  public oracle.binding.meta.DataControlDefinition getDataControlDefinition()
  {
    DataControl real = getRealDataControl();
    return real != this && real != null ? real.getDataControlDefinition() : null;
  }

  /** Namespace of the data controls files (.dcx). */
  private static final String CONFIGURATION_NAMESPACE = "http://xmlns.oracle.com/adfm/configuration";

  private String _clientType;

  /**
   * A data control declared in a data controls file is used by applications through a reference
   * ("dc" element with its path); one embedded in an application is not.
   */
  public boolean supportsReferenceNotation()
  {
    return getReferencePath() != null;
  }

  /**
   * @return the path applications refer to this data control by, the package of its data controls
   *         file and its id ("model.Service"); null for a data control not held by such a file
   */
  public String getReferencePath()
  {
    if (getId() == null || getElement() == null || !CONFIGURATION_NAMESPACE.equals(getNameSpaceUrl()))
    {
      return null;
    }
    Configuration configuration = getConfigurationParent();
    String packageName = configuration != null ? configuration.getPackageName() : null;
    return packageName == null || packageName.length() == 0 ? getId() : packageName + '.' + getId();
  }

  /** The data control itself; a reference gives the data control it refers to. */
  public DataControl getRealDataControl()
  {
    return this;
  }

  /**
   * Copies the attributes and the content of the other data control's element into this one's.
   */
  public void initializeFromDTObject(final DataControl other)
  {
    if (other == null || other.getElement() == null || getElement() == null)
    {
      return;
    }
    runUnderTransaction("initializeFromDTObject", new oracle.adfdt.transaction.Task()
    {
      public void run()
      {
        org.w3c.dom.Element source = other.getElement();
        org.w3c.dom.Element target = getElement();
        org.w3c.dom.NamedNodeMap attributes = source.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
          org.w3c.dom.Node attribute = attributes.item(i);
          target.setAttributeNS(attribute.getNamespaceURI(), attribute.getNodeName(), attribute.getNodeValue());
        }
        for (org.w3c.dom.Node n = source.getFirstChild(); n != null; n = n.getNextSibling())
        {
          target.appendChild(target.getOwnerDocument().importNode(n, true));
        }
      }
    });
  }

  /** Records the client type ("Generic", "JClient"...) of the application using this data control. */
  public void initializeClientTypeSettings(String clientType)
  {
    _clientType = clientType;
  }

  public String getClientType()
  {
    return _clientType;
  }

  /**
   * Whether a new detail (accessor) iterator is made for each binding rather than sharing the one
   * already in the page definition; data controls share them.
   */
  public boolean createDuplicateDetailIterator()
  {
    return false;
  }
}
