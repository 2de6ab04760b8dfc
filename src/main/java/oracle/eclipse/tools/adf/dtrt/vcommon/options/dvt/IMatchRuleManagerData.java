package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * The match rules of one attribute group.
 */
public interface IMatchRuleManagerData {

    List<IMatchRule> getMatchRules();

    /**
     * Creates a rule for this attribute group.
     */
    IMatchRule createMatchRule();

    /**
     * Removes a rule of this group.
     */
    void removeMatchRule(IMatchRule matchRule);
}
