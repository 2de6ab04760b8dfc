/*
 * Declares a Sapphire model element holding the NamedDefs list; @Type makes each entry an
 * INamedDefinitionModelElement, whose own AvailableComponents list in turn nests
 * IComponentModelElement entries.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;

/**
 * Model element holding the named definitions that can be bound.
 */
public interface INamedDefinitionOptionsModelElement extends Element {

    ElementType TYPE = new ElementType(INamedDefinitionOptionsModelElement.class);

    @Type(base = INamedDefinitionModelElement.class)
    ListProperty PROP_NAMED_DEFS = new ListProperty(TYPE, "NamedDefs");

    ElementList<INamedDefinitionModelElement> getNamedDefs();
}
