// Stand-in for the outside Oracle XML parser library (no registry serves it): oracle.xml.jaxp.ModifiedJXTransformer
package oracle.xml.jaxp;

/**
 * The transformer used for documents that were changed after loading; it writes them the same
 * way as {@link JXTransformer}.
 */
public class ModifiedJXTransformer extends JXTransformer
{
    public ModifiedJXTransformer()
    {
        super();
    }
}
