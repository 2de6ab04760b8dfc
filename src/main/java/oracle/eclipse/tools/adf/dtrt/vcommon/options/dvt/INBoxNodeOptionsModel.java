package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.ExceptionRuleManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.MatchRuleManager;

/**
 * Options model of the NBox nodes: their attribute groups and the rules of each group.
 */
public interface INBoxNodeOptionsModel {

    /**
     * The attribute groups of the node, each with its match and exception rules.
     */
    List<IAttributeGroup> getAttributeGroups();

    /**
     * Each manager is asked for with a source object.
     */
    AttributeGroupManager getAttributeGroupManager(Object source);

    MatchRuleManager getMatchRuleManager(Object source);

    ExceptionRuleManager getExceptionRuleManager(Object source);
}
