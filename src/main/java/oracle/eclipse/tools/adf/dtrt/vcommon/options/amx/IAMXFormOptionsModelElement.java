/*
 * Sapphire element type for the AMX form options, adding a Boolean read-only value property to the
 * field and named-definition options it inherits.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.amx;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IFieldOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionOptionsModelElement;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;

/**
 * Options model of the AMX form: its fields, the named definitions and the read-only flag.
 */
public interface IAMXFormOptionsModelElement
    extends ExecutableElement, IFieldOptionsModelElement, INamedDefinitionOptionsModelElement {

    /**
     * Must stay above PROP_READ_ONLY, which is built from TYPE; otherwise TYPE would still be null
     * when that property is created.
     */
    ElementType TYPE = new ElementType(IAMXFormOptionsModelElement.class);

    /**
     * The base type makes Sapphire read the "ReadOnly" value as a Boolean, reached through
     * isReadOnly and setReadOnly.
     */
    @Type(base = Boolean.class)
    ValueProperty PROP_READ_ONLY = new ValueProperty(TYPE, "ReadOnly");

    Value<Boolean> isReadOnly();

    void setReadOnly(Boolean value);
}
