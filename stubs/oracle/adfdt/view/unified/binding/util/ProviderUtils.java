// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ProviderUtils
package oracle.adfdt.view.unified.binding.util;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.StructureDefinition;

public final class ProviderUtils {

    private ProviderUtils() {
    }

    /**
     * @return true if the tree binding iterates over the structure the accessor leads to: the
     *         structure of its iterator has the full name of the accessor's structure
     */
    public static boolean isAccessorDefinitionCompatibleWithBinding(AccessorDefinition accessor, CtrlHier binding) {
        if (accessor == null || binding == null) {
            return false;
        }
        IteratorBinding iterator = binding.getIteratorBinding();
        StructureDefinition iterated = iterator != null ? iterator.getDefinition() : null;
        StructureDefinition structure = accessor.getStructure();
        if (iterated == null || structure == null) {
            return false;
        }
        return iterated == structure || (iterated.getFullName() != null && iterated.getFullName().equals(structure.getFullName()));
    }
}
