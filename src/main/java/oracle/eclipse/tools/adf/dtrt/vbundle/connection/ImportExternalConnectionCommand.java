/*
 * Imports a connection from outside the application's connections file by adding a copy of it to
 * that file, creating the file when it is absent. Execution first checks that the connection has a
 * name, that a manager exists, that the connection is not already in the application's file, and
 * that no same-named connection there is equivalent or conflicting. doExecute records the target
 * element, the copy and whether the file was created, and undo relies on these fields to reverse
 * exactly that work. Redo repeats the checks and the execution.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.AnalysisResult;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Copies a connection of a feature archive into the connections file of the application, creating
 * the file if needed. A connection equivalent to, or conflicting with, one of the application is
 * not imported.
 */
public final class ImportExternalConnectionCommand extends CommandImpl implements ICloneableCommand
{
  // immutable property
  private Connection connection;
  // set when executed
  private ConnectionsElement connectionsElement;
  /**
   * The copy added to the connections file; null before execution and after undo.
   */
  private Connection importedConnection;
  /**
   * True only when this execution had to create the connections file, so undo deletes it again and
   * a file that already existed is kept.
   */
  private boolean createdConnectionsElement;

  public ImportExternalConnectionCommand(IOEPEExecutableContext commandStack)
  {
    super(commandStack);
  }

  @Override
  public void dispose()
  {
    connection = null;
    importedConnection = null;
    connectionsElement = null;
    super.dispose();
  }

  @Override
  public IOEPEExecutableContext getCommandStack()
  {
    return (IOEPEExecutableContext)super.getCommandStack();
  }

  @Override
  public String getLabel()
  {
    return NLS.bind(Messages.importExternalConnectionCommandLabel, connection != null ? connection.getName() : null);
  }

  /**
   * @return after an execution or a redo, the imported connection and the connections element;
   *         after an undo, the connection of the archive
   */
  @Override
  public List<?> getAffectedObjects()
  {
    // Before any operation the last operation is null, and an execution whose fields are unset
    // also falls through to the empty list.
    if (getLastOperation() != null) {
      switch (getLastOperation()) {
        case UNDO:
          return Collections.singletonList(connection);
        case EXECUTION:
        case REDO:
          if (importedConnection != null && connectionsElement != null) {
            return Collections.unmodifiableList(Arrays.asList(importedConnection, connectionsElement));
          }
          break;
        default:
          break;
      }
    }
    return Collections.emptyList();
  }

  /**
   * @param connection the connection of the feature archive to import
   * @return this command
   */
  public ImportExternalConnectionCommand setConnection(Connection connection)
  {
    checkExecuted();
    this.connection = connection;
    return this;
  }

  public Connection getConnection()
  {
    return connection;
  }

  @Override
  public ImportExternalConnectionCommand clone()
  {
    // Only the connection is copied, not the execution state, so the clone runs on its own.
    return new ImportExternalConnectionCommand(getCommandStack()).setConnection(getConnection());
  }

  @Override
  protected void assertExecution(MultiStatus multiStatus) throws Exception
  {
    DTRTUtil.assertTrue(getConnection() != null, Messages.connectionNotInitialized);
    DTRTUtil.assertTrue(!DTRTUtil.isEmpty(getConnection().getName()), Messages.connectionWithoutName);
    IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
    DTRTUtil.assertTrue(manager != null, Messages.invalidContext);
    ConnectionsElement existing = manager.getConnectionsElement(false);
    if (existing != null) {
      // If the file already holds this connection, importing it would add a second copy under the
      // same name.
      DTRTUtil.assertTrue(existing != getConnection().getParent(), Messages.connectionAlreadyInApplication);
      // A non-null result means some same-named connection in the file was found equivalent or
      // conflicting, and either case blocks the import.
      AnalysisResult<Connection> result = existing.analyzeConnection(getConnection());
      DTRTUtil.assertTrue(result == null,
                          NLS.bind(Messages.equivalentOrConflictingConnection, getConnection().getName()));
    }
  }

  @Override
  protected void doExecute(IProgressMonitor monitor) throws Exception
  {
    IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
    ConnectionsElement target = manager.getConnectionsElement(false);
    // Reset here so that a redo after an undo recomputes it against the current file.
    createdConnectionsElement = false;
    if (target == null) {
      target = manager.getConnectionsElement(true);
      createdConnectionsElement = true;
    }
    // A copy is added, so the connection of the archive stays where it is.
    Connection imported = target.cloneConnection(getConnection());
    // cloneConnection gives null when the connection has no element or the copy is not of the
    // connection's class.
    DTRTUtil.assertTrue(imported != null, NLS.bind(Messages.noImportedConnection, getConnection().getName()));
    target.addConnection(imported);
    // The fields are set only after the add, so a failure before it leaves undo's assertion
    // failing.
    this.connectionsElement = target;
    this.importedConnection = imported;
  }

  @Override
  protected void assertUndo(MultiStatus multiStatus) throws Exception
  {
    DTRTUtil.assertTrue(importedConnection != null && connectionsElement != null,
                        NLS.bind(Messages.noImportedConnection, connection != null ? connection.getName() : null));
    IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
    DTRTUtil.assertTrue(manager != null, Messages.invalidContext);
    // The element recorded at execution must still be the manager's current one; otherwise the
    // removal would act on an element no longer in use.
    DTRTUtil.assertTrue(connectionsElement == manager.getConnectionsElement(false), Messages.connectionsElementIsDisposed);
  }

  @Override
  protected void doUndo(IProgressMonitor monitor) throws Exception
  {
    // The copy is removed from the file before it is disposed, because removeConnection still
    // reads its element and name.
    connectionsElement.removeConnection(importedConnection);
    importedConnection.dispose();
    importedConnection = null;
    if (createdConnectionsElement) {
      DTRTvContextUtil.getManager(getCommandStack()).delete(connectionsElement);
    }
  }

  @Override
  protected void assertRedo(MultiStatus multiStatus) throws Exception
  {
    // Redo is validated as a fresh import: the connections file may have changed since.
    assertExecution(multiStatus);
  }

  @Override
  protected void doRedo(IProgressMonitor monitor) throws Exception
  {
    // A fresh copy is made, because undo disposed of the earlier one.
    doExecute(monitor);
  }
}
