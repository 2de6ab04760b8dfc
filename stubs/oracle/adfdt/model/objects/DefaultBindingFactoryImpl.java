// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.DefaultBindingFactoryImpl
package oracle.adfdt.model.objects;

/**
 * The control binding factory of an application, for one client type. The default one serves the
 * "Generic" client type.
 */
public class DefaultBindingFactoryImpl
{
  private static final DefaultBindingFactoryImpl INSTANCE = new DefaultBindingFactoryImpl(Application.TYPE_GENERIC);

  private final String _clientType;

  protected DefaultBindingFactoryImpl(String clientType)
  {
    _clientType = clientType;
  }

  public static DefaultBindingFactoryImpl getInstance()
  {
    return INSTANCE;
  }

  /** The client type of the applications using this factory, never null. */
  public String getClientType()
  {
    return _clientType;
  }
}
