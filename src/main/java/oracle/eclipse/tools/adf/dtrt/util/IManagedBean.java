package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.application.common.services.variables.Variable;

public interface IManagedBean extends IManagedBeanObject
{
    /**
     * @return the name the bean is known by in EL expressions
     */
    String getManagedBeanName();

    /**
     * @return the scope the bean lives in
     */
    Variable.SCOPE getScope();
}
