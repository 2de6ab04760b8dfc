package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * The exception rules of one attribute group.
 */
public interface IExceptionRuleManagerData {

    List<IExceptionRule> getExceptionRules();

    /**
     * Creates a rule for this attribute group.
     */
    IExceptionRule createExceptionRule();

    /**
     * Removes a rule of this group.
     */
    void removeExceptionRule(IExceptionRule exceptionRule);
}
