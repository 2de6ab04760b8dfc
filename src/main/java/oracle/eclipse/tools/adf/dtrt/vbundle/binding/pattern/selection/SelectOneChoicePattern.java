/*
 * Supplies the element local name "selectOneChoice" to BaseSelectOnePattern, and changes nothing
 * else in it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

/**
 * Select One Choice value Pattern.
 */
public final class SelectOneChoicePattern extends BaseSelectOnePattern {

    private static final String LOCAL_NAME = "selectOneChoice";

    @Override
    protected String getLocalName() {
        return LOCAL_NAME;
    }

}
