// Stand-in for the outside ADF business components library (no registry serves it): oracle.jbo.server.util.JboNamedData
package oracle.jbo.server.util;

public class JboNamedData
{
}
