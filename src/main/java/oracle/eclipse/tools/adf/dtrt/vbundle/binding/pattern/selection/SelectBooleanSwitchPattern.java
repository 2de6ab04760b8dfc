/*
 * Boolean selection pattern that creates an AMX selectBooleanSwitch element, bound by
 * BaseSelectBooleanPattern.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

/**
 * Select Boolean Switch value Pattern.
 */
public final class SelectBooleanSwitchPattern extends BaseSelectBooleanPattern {

    private static final String LOCAL_NAME = "selectBooleanSwitch";

    @Override
    protected String getLocalName() {
        return LOCAL_NAME;
    }

}
