package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import oracle.adf.model.adapter.dataformat.StructureDef;

/**
 * Creates the definitions that a bean structure gets besides its members.
 */
final class BeanDCDefinitionLoader {

    private BeanDCDefinitionLoader() {
    }

    /**
     * @param structureDef the structure of the JPA entity
     * @return a new criteria for the structure, not added to it yet
     */
    static BeanCriteria createBeanCriteriaDef(StructureDef structureDef) {
        // A null structure makes the BeanCriteria constructor throw IllegalArgumentException.
        return new BeanCriteria(structureDef);
    }
}
