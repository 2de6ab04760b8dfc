// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.bean.annotation.Property
package oracle.adf.model.adapter.bean.annotation;

public @interface Property
{
}
