package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import org.eclipse.emf.ecore.EObject;

/**
 * A reference to a resource by URI, with notes about it.
 */
public interface IBaseURIReference extends EObject
{
    /**
     * Kept as a string; nothing here checks that it is a well-formed URI.
     */
    String getURI();

    void setURI(String value);

    String getNotesValue();

    void setNotesValue(String value);
}
