package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.application.common.services.variables.Variable;

/**
 * A bean at the root of an EL tree; its children are the properties reachable from it.
 */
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

    /**
     * @return the workspace path of the Java file of the bean's class
     */
    org.eclipse.core.runtime.IPath getJavaFilePath();

    /**
     * @return the qualified name of the bean's class
     */
    String getClassName();
}
