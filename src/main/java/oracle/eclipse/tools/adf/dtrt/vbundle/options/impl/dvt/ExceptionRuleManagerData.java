package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IExceptionRule;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IExceptionRuleManagerData;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.ExceptionRule;

/**
 * Holds the user's exception rules in display order; rules enter only through createExceptionRule
 * and leave only through removeExceptionRule.
 */
public class ExceptionRuleManagerData implements IExceptionRuleManagerData
{
  /**
   * This collection will hold all of the exception rules added by the user. Rules are presented in the table
   * in the order defined in this collection.
   */
  private List<IExceptionRule> _exceptionRules = new ArrayList<IExceptionRule>();

  /**
   * Provide an immutable list to prevent anyone from modifying the collection (by cast) without the
   * opportunity to intervene. It is expected that rules will be removed using the
   * {@link #removeExceptionRule(IExceptionRule)} API. New rules should not be stored in this collection
   * directly, instead they should be provided using the {@link #createExceptionRule()} API.
   * @see IExceptionRuleManagerData#getExceptionRules()
   * @see Collections#unmodifiableList(List)
   */
  public List<IExceptionRule> getExceptionRules()
  {
    // A fresh read-only view on each call; it still reflects later additions and removals.
    return Collections.unmodifiableList(_exceptionRules);
  }

  /**
   * Create a new {@link IExceptionRule exception rule} and store it in this collection. New rule objects
   * should not be constructed by anyone other than the IExceptionRuleManagerData being used; this will
   * insure rule validation using the
   * {@link IExceptionRuleManagerData#validateExceptionRule(IExceptionRule)} will be applied to any
   * additional rules that are created.
   * @see IExceptionRuleManagerData#createExceptionRule()
   * @see IExceptionRuleManagerData#validateExceptionRule(IExceptionRule)
   * @see #removeExceptionRule(IExceptionRule)
   */
  public IExceptionRule createExceptionRule()
  {
    // The rule is appended before it is returned, so every rule a caller receives is already in
    // the list, even one the caller then abandons.
    IExceptionRule exceptionRule = new ExceptionRule();

    /*
     * Set the data source property to a reasonable default value. Since this attribute is required, passing
     * the user a defaulted value is accepted UI behavior.
     */
    exceptionRule.setProperty(oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.ValueSpecificRuleComposite_color);
    _exceptionRules.add(exceptionRule);
    return exceptionRule;
  }

  /**
   * Remove the provided exception rule. If the rule is not in the collection, then there are no side effects
   * from a call to this API. If the rule is in the collection, then it will be removed. Removing the rule
   * from the collection is not expected to cause failure.
   * @see IExceptionRuleManagerData#removeExceptionRule(IExceptionRule)
   */
  public void removeExceptionRule(IExceptionRule exceptionRule)
  {
    // Removal uses the rule's equals; a rule absent from the list leaves it unchanged, and only
    // the first of equal entries is removed.
    _exceptionRules.remove(exceptionRule);
  }
}
