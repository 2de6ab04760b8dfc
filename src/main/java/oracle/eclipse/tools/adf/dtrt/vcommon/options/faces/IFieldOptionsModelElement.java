/*
 * Declares a Sapphire model element whose one property is the Fields list; @Type makes each entry
 * an IValueBindingModelElement, and the list is reached through getFields with no setter.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;

/**
 * Model element holding the fields to bind.
 */
public interface IFieldOptionsModelElement extends Element {

    ElementType TYPE = new ElementType(IFieldOptionsModelElement.class);

    @Type(base = IValueBindingModelElement.class)
    ListProperty PROP_FIELDS = new ListProperty(TYPE, "Fields");

    ElementList<IValueBindingModelElement> getFields();
}
