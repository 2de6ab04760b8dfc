package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRule;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRuleManagerData;

/**
 * Gives the options pages access to the match rules of one attribute group; the rules live in the
 * data object.
 */
public class MatchRuleManager
{
  private final IMatchRuleManagerData data;

  public MatchRuleManager(IMatchRuleManagerData data)
  {
    this.data = data;
  }

  /**
   * Every call goes to the data object unchanged, and this class keeps no rules of its own.
   */
  public List<IMatchRule> getMatchRules()
  {
    return data.getMatchRules();
  }

  public IMatchRule createMatchRule()
  {
    return data.createMatchRule();
  }

  public void removeMatchRule(IMatchRule matchRule)
  {
    data.removeMatchRule(matchRule);
  }
}
