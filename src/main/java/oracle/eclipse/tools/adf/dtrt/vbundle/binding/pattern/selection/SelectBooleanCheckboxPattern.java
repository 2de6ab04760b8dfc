/*
 * Boolean selection pattern that creates an AMX selectBooleanCheckbox element; all binding is done
 * by BaseSelectBooleanPattern.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

/**
 * Select Boolean Checkbox value Pattern.
 */
public final class SelectBooleanCheckboxPattern extends BaseSelectBooleanPattern {

    private static final String LOCAL_NAME = "selectBooleanCheckbox";

    @Override
    protected String getLocalName() {
        return LOCAL_NAME;
    }

}
