package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Value;

/**
 * A managed bean declared in a task flow (a managed-bean element).
 */
public interface IManagedBean
{
    /**
     * In TaskFlowFactory's beans, a getter's Value holds null when the child element is missing,
     * and a null setter argument removes it.
     */
    Value<String> getManagedBeanName();

    void setManagedBeanName(String name);

    Value<String> getManagedBeanClass();

    void setManagedBeanClass(String className);

    /**
     * @return the scope (request, view, pageFlow, application...)
     */
    Value<String> getManagedBeanScope();

    void setManagedBeanScope(String scope);
}
