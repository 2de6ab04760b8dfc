// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.bean.BeanDCHandler
package oracle.adf.model.adapter.bean;

public class BeanDCHandler
{
}
