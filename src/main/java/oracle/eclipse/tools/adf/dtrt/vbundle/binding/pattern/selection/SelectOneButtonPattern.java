/*
 * Single-selection pattern creating an AMX selectOneButton element, bound by BaseSelectOnePattern.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

public final class SelectOneButtonPattern extends BaseSelectOnePattern {

    private static final String LOCAL_NAME = "selectOneButton";

    @Override
    protected String getLocalName() {
        return LOCAL_NAME;
    }

}
