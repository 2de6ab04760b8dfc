package oracle.eclipse.tools.adf.dtrt.el;

import java.util.List;

/**
 * A method callable in EL expressions.
 */
public interface IELMethod extends IELProperty
{
    /**
     * @return the types of the method's parameters, in order
     */
    List<? extends IELType> getParameterELTypes();
}
