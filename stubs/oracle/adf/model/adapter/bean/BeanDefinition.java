// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.bean.BeanDefinition
package oracle.adf.model.adapter.bean;

public class BeanDefinition extends oracle.adf.model.adapter.AbstractDefinition
{
}
