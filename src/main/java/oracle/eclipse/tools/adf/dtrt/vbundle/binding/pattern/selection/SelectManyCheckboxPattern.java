/*
 * Supplies the element local name "selectManyCheckbox" to BaseSelectManyPattern, and changes
 * nothing else in it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

/**
 * Select Many Checkbox value Pattern.
 */
public final class SelectManyCheckboxPattern extends BaseSelectManyPattern {

    private static final String LOCAL_NAME = "selectManyCheckbox";

    @Override
    protected String getLocalName() {
        return LOCAL_NAME;
    }

}
