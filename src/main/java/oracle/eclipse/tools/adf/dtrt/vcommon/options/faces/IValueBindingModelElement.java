/*
 * Declares a Sapphire model element with three string value properties, ValueBinding, DisplayLabel
 * and ComponentToUse, each a property constant on the shared TYPE paired with a getter and setter;
 * entries of this type fill the Fields list of IFieldOptionsModelElement.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;

/**
 * Model element of one bound field: the attribute bound, its label and the component to use.
 */
public interface IValueBindingModelElement extends Element {

    ElementType TYPE = new ElementType(IValueBindingModelElement.class);

    ValueProperty PROP_VALUE_BINDING = new ValueProperty(TYPE, "ValueBinding");

    Value<String> getValueBinding();

    void setValueBinding(String value);

    ValueProperty PROP_DISPLAY_LABEL = new ValueProperty(TYPE, "DisplayLabel");

    Value<String> getDisplayLabel();

    void setDisplayLabel(String value);

    ValueProperty PROP_COMPONENT_TO_USE = new ValueProperty(TYPE, "ComponentToUse");

    Value<String> getComponentToUse();

    void setComponentToUse(String value);
}
