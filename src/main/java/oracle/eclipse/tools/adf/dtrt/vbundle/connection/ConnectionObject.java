package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

import org.eclipse.core.resources.IProject;

/**
 * The object of a connection context that stands for a connection of the connections file of an
 * application.
 */
public final class ConnectionObject extends BaseObjectDecorator<Connection> implements IMobileConnection
{
  private String managerURI;
  private IProject assemblyProject;

  /**
   * @param managerURI the URI of the manager of the connections file, as a string
   * @param assemblyProject the project of the application
   * @param connection the connection
   */
  public ConnectionObject(String managerURI, IProject assemblyProject, Connection connection)
  {
    super(connection);
    this.managerURI = managerURI;
    this.assemblyProject = assemblyProject;
  }

  /**
   * @return the connection, {@code null} once disposed
   */
  public Connection getConnection()
  {
    return getDecoratedObject();
  }

  /**
   * @return the URI of the manager of the connections file
   */
  public String getManagerURI()
  {
    return managerURI;
  }

  /**
   * @return the project of the application
   */
  public IProject getAssemblyProject()
  {
    return assemblyProject;
  }

  /**
   * @return {@code true} for the connection types the connection wizards edit: URL and mobile
   *         login connections
   */
  private boolean isEditableType()
  {
    Connection connection = getConnection();
    return connection instanceof URLConnection || connection instanceof MobileLoginConnection;
  }

  /**
   * @return {@code true} if a copy of the connection can be created
   */
  public boolean canDuplicate()
  {
    // isEditableType is false for a null connection, so getElement() is only reached once a
    // connection is present.
    return !isDisposed() && isEditableType() && getConnection().getElement() != null;
  }

  /**
   * @return {@code true} if the connection can be changed: it is of an edited type and complete
   */
  public boolean canModify()
  {
    // canDuplicate has already made sure the connection is not null, so isPartial() can be called
    // directly.
    return canDuplicate() && !getConnection().isPartial();
  }

  /**
   * @return {@code true} if the connection is part of its connections file, so it can be removed
   */
  public boolean canDelete()
  {
    // A connection that was never added to a connections file, such as a fresh clone, has no
    // parent and cannot be deleted.
    return !isDisposed() && getConnection() != null && getConnection().getParent() != null;
  }

  @Override
  public String getId()
  {
    Connection connection = getConnection();
    // Once disposed, the decorated connection is null and so is the id.
    return connection != null ? connection.getName() : null;
  }

  /**
   * @return {@code null}: connections are the roots of their context
   */
  @Override
  public IObject getParent()
  {
    return null;
  }

  @Override
  public IDescriptor getTypeDescriptor()
  {
    Connection connection = getConnection();
    return connection != null ? connection.getTypeDescriptor() : null;
  }

  @Override
  protected ImageManager.IImageData getImageData()
  {
    Connection connection = getConnection();
    // After disposal, the image falls back to the one of the base decorator.
    return connection != null ? connection.getImageData() : super.getImageData();
  }

  @Override
  protected void doDispose()
  {
    // The fields are cleared before the base disposal.
    managerURI = null;
    assemblyProject = null;
    super.doDispose();
  }
}
