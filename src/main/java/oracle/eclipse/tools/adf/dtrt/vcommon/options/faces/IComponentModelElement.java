/*
 * Declares a Sapphire model element for one component, with string Id and Name value properties
 * and a Boolean Read property. Each property constant is bound to the shared TYPE and paired with
 * its getter and setter, and @Type makes Read a Boolean.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;

/**
 * Model element of a component that can render a named definition.
 */
public interface IComponentModelElement extends Element {

    ElementType TYPE = new ElementType(IComponentModelElement.class);

    ValueProperty PROP_ID = new ValueProperty(TYPE, "Id");

    Value<String> getId();

    void setId(String value);

    ValueProperty PROP_NAME = new ValueProperty(TYPE, "Name");

    Value<String> getName();

    void setName(String value);

    @Type(base = Boolean.class)
    ValueProperty PROP_READ = new ValueProperty(TYPE, "Read");

    Value<Boolean> getRead();

    void setRead(Boolean value);
}
