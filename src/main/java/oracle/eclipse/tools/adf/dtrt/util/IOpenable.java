package oracle.eclipse.tools.adf.dtrt.util;

/**
 * Something that can be opened in an editor.
 */
public interface IOpenable extends IDescribable
{
    /**
     * @return what kind of thing this is, for display.
     */
    String getTypeLabel();

    /**
     * Opens the object in an editor; any failure is thrown to the caller.
     */
    void open() throws Exception;
}
