// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.bean.jpa.JPQLUtils
package oracle.adf.model.adapter.bean.jpa;

public final class JPQLUtils
{
}
