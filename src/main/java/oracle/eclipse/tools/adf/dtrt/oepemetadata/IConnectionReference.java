package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import org.eclipse.emf.ecore.EObject;

/**
 * A copy of a connection of a feature archive: its name, class, factory class, details and
 * position in the connections of the archive.
 */
public interface IConnectionReference extends EObject
{
    String getName();

    void setName(String value);

    String getClassName();

    void setClassName(String value);

    String getFactoryClassName();

    void setFactoryClassName(String value);

    String getDetails();

    void setDetails(String value);

    /**
     * The position of the connection among those of the archive, kept alongside the copied name
     * and classes.
     */
    int getIndex();

    void setIndex(int value);
}
