// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.bean.BeanDCUtils
package oracle.adfinternal.model.adapter.bean;

public final class BeanDCUtils
{
}
