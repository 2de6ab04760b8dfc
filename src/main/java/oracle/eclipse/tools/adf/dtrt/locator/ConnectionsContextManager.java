package oracle.eclipse.tools.adf.dtrt.locator;

public final class ConnectionsContextManager
{
}
