package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRule;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRuleManagerData;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.MatchRule;

/**
 * Holds the user's match rules in display order; rules enter only through createMatchRule and
 * leave only through removeMatchRule.
 */
public class MatchRuleManagerData implements IMatchRuleManagerData
{
  /**
   * This collection will hold all of the match rules added by the user. Rules are presented in the table
   * in the order defined in this collection.
   */
  private List<IMatchRule> _matchRules = new ArrayList<IMatchRule>();

  /**
   * Provide an immutable list to prevent anyone from modifying the collection (by cast) without the
   * opportunity to intervene. It is expected that rules will be removed using the
   * {@link #removeMatchRule(IMatchRule)} API. New rules should not be stored in this collection
   * directly, instead they should be provided using the {@link #createMatchRule()} API.
   * @see IMatchRuleManagerData#getMatchRules()
   * @see Collections#unmodifiableList(List)
   */
  public List<IMatchRule> getMatchRules()
  {
    // A new read-only view on every call that still tracks later changes to the list.
    return Collections.unmodifiableList(_matchRules);
  }

  /**
   * Create a new {@link IMatchRule rule} and store it in this collection. New rule objects
   * should not be constructed by anyone other than the IMatchRuleManagerData being used; this will
   * insure rule validation using the
   * {@link IMatchRuleManagerData#validateMatchRule(IMatchRule)} will be applied to any
   * additional rules that are created.
   * @see IMatchRuleManagerData#createMatchRule()
   * @see IMatchRuleManagerData#validateMatchRule(IMatchRule)
   * @see #removeMatchRule(IMatchRule)
   */
  public IMatchRule createMatchRule()
  {
    // The rule is stored before it is returned, so callers get back a rule that is already listed.
    IMatchRule matchRule = new MatchRule();

    /*
     * Set the data source property to a reasonable default value. Since this attribute is required, passing
     * the user a defaulted value is accepted UI behavior.
     */
    matchRule.setProperty(oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.ValueSpecificRuleComposite_color);
    _matchRules.add(matchRule);
    return matchRule;
  }

  /**
   * Remove the provided match rule. If the rule is not in the collection, then there are no side effects
   * from a call to this API. If the rule is in the collection, then it will be removed. Removing the rule
   * from the collection is not expected to cause failure.
   * @see IMatchRuleManagerData#removeMatchRule(IMatchRule)
   */
  public void removeMatchRule(IMatchRule matchRule)
  {
    // Uses equals; an unknown rule is ignored and only the first equal entry is removed.
    _matchRules.remove(matchRule);
  }
}
