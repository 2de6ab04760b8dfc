// Stand-in for the outside ADF business components library (no registry serves it): oracle.jbo.ConfigException
package oracle.jbo;

public class ConfigException extends RuntimeException
{
}
