// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.url.SmartURL
package oracle.adfinternal.model.adapter.url;

public class SmartURL
{
}
