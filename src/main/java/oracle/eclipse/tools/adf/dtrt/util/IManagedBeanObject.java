package oracle.eclipse.tools.adf.dtrt.util;

import java.util.List;

/**
 * A managed bean or one of the properties reachable from it in EL expressions.
 */
public interface IManagedBeanObject extends IDescribable
{
    /**
     * @return the properties of the object's value
     */
    List<? extends IManagedBeanObject> getChildren();

    /**
     * @return the EL expression reaching the object, e.g. "#{bean.property}"
     */
    String getEL();
}
