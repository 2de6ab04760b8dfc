// Stand-in for the outside Oracle XML parser library (no registry serves it): oracle.xml.jaxp.ModifiedJXTransformer
package oracle.xml.jaxp;

public class ModifiedJXTransformer
{
}
