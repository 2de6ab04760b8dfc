/*
 * An immutable result: the three values are fixed at construction and returned as they are by the
 * interface getters, with no null checks.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;

/**
 * What a connection creator created: the name of the URL connection and whether it is new.
 */
public class ConnectionCreatorResult implements IConnectionContext.IConnectionCreatorResult
{
    private final boolean newConnection;
    private final String connectionName;
    /**
     * The creator that produced this result, so callers can reach it from the result alone.
     */
    private final IConnectionContext.IConnectionCreator connectionCreator;

    public ConnectionCreatorResult(boolean newConnection, String connectionName,
        IConnectionContext.IConnectionCreator connectionCreator)
    {
        this.newConnection = newConnection;
        this.connectionName = connectionName;
        this.connectionCreator = connectionCreator;
    }

    @Override
    public boolean isNewConnection()
    {
        return newConnection;
    }

    @Override
    public String getConnectionName()
    {
        return connectionName;
    }

    @Override
    public IConnectionContext.IConnectionCreator getConnectionCreator()
    {
        return connectionCreator;
    }
}
