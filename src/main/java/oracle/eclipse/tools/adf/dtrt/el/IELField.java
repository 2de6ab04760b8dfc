package oracle.eclipse.tools.adf.dtrt.el;

/**
 * A field (bean property) reachable in EL expressions.
 */
public interface IELField extends IELProperty
{
}
