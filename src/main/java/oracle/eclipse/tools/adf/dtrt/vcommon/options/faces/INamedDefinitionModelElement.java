/*
 * Declares a Sapphire model element for a named definition: string Name, FullName and
 * DefaultComponentId value properties, and an AvailableComponents list of IComponentModelElement
 * entries. Each property constant is tied to the shared TYPE and paired with getters and setters,
 * while the list has only a getter.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;

/**
 * Model element of a named definition with the components available to render it.
 */
public interface INamedDefinitionModelElement extends Element {

    ElementType TYPE = new ElementType(INamedDefinitionModelElement.class);

    ValueProperty PROP_NAME = new ValueProperty(TYPE, "Name");

    Value<String> getName();

    void setName(String value);

    /**
     * Holds a component id as a plain string; nothing declared here ties it to an Id in
     * AvailableComponents.
     */
    ValueProperty PROP_DEFAULT_COMPONENT_ID = new ValueProperty(TYPE, "DefaultComponentId");

    Value<String> getDefaultComponentId();

    void setDefaultComponentId(String value);

    @Type(base = IComponentModelElement.class)
    ListProperty PROP_AVAILABLE_COMPONENTS = new ListProperty(TYPE, "AvailableComponents");

    ElementList<IComponentModelElement> getAvailableComponents();

    ValueProperty PROP_FULL_NAME = new ValueProperty(TYPE, "FullName");

    Value<String> getFullName();

    void setFullName(String value);
}
