package oracle.eclipse.tools.adf.dtrt.el;

/**
 * The Java type of an EL value.
 */
public interface IELType
{
    /**
     * @return the qualified name of the Java type
     */
    String getType();

    /**
     * @return the qualified name of the elements' type for collections and arrays, null otherwise
     */
    String getElementType();


}
