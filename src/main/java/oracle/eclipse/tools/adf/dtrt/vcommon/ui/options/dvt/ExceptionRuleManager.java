package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IExceptionRule;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IExceptionRuleManagerData;

/**
 * Gives the options pages access to the exception rules of one attribute group; the rules live in
 * the data object.
 */
public class ExceptionRuleManager
{
  private final IExceptionRuleManagerData data;

  public ExceptionRuleManager(IExceptionRuleManagerData data)
  {
    this.data = data;
  }

  /**
   * Every call goes to the data object unchanged, and this class keeps no rules of its own.
   */
  public List<IExceptionRule> getExceptionRules()
  {
    return data.getExceptionRules();
  }

  public IExceptionRule createExceptionRule()
  {
    return data.createExceptionRule();
  }

  public void removeExceptionRule(IExceptionRule exceptionRule)
  {
    data.removeExceptionRule(exceptionRule);
  }
}
