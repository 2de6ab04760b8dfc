/*
 * Supplies the element local name "selectOneRadio" to BaseSelectOnePattern, and changes nothing
 * else in it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

/**
 * Select One Radio value Pattern.
 */
public final class SelectOneRadioPattern extends BaseSelectOnePattern {

    private static final String LOCAL_NAME = "selectOneRadio";

    @Override
    protected String getLocalName() {
        return LOCAL_NAME;
    }

}
