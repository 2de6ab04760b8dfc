package oracle.eclipse.tools.adf.dtrt.vcommon.options.amx;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IFieldOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionOptionsModelElement;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ExecutableElement;

/**
 * Options model of the AMX iterator: its fields and the named definitions.
 */
public interface IAMXIteratorOptionsModelElement
    extends ExecutableElement, IFieldOptionsModelElement, INamedDefinitionOptionsModelElement {

    /**
     * Declares no properties of its own. The fields and named definitions come from the two
     * inherited elements.
     */
    ElementType TYPE = new ElementType(IAMXIteratorOptionsModelElement.class);
}
