// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.connection.url.AuthenticationScheme
package oracle.adf.model.connection.url;

public class AuthenticationScheme
{
}
