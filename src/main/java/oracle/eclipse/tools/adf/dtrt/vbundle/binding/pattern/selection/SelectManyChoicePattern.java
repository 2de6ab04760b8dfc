/*
 * Supplies the element local name "selectManyChoice" to BaseSelectManyPattern, and changes nothing
 * else in it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

/**
 * Select Many Choice value Pattern.
 */
public final class SelectManyChoicePattern extends BaseSelectManyPattern {

    private static final String LOCAL_NAME = "selectManyChoice";

    @Override
    protected String getLocalName() {
        return LOCAL_NAME;
    }

}
