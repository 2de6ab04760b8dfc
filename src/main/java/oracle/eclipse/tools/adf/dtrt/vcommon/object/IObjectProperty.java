package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

import org.eclipse.core.runtime.IStatus;

/**
 * A property of the objects of one type: reads, validates and changes one value of an object in a
 * context.
 */
public interface IObjectProperty extends IDescribable {

    /**
     * Told about the changes made through a property.
     */
    interface IObjectPropertyListener {

        /**
         * Gets both the old and the new value of each change made through the property.
         */
        void handleSet(IOEPEExecutableContext context, IObject object, IObjectProperty property, Object oldValue,
                       Object newValue);
    }

    Class<?> getObjectType();

    /**
     * The type of the values, or of the elements for a multi-valued property.
     */
    Class<?> getType();

    String getLabelforWidget();

    boolean isMultilineWidget();

    boolean isMultiValued();

    /**
     * Adds, removes and reorders the elements of a multi-valued property; null if not supported.
     */
    IMultiValueHandler getMultiValueHandler();

    boolean isPropertyOf(IObject object);

    boolean isRequired(IOEPEContext context, IObject object);

    boolean isReadOnly(IOEPEContext context, IObject object);

    Object getValue(IOEPEContext context, IObject object);

    Object getDefaultValue(IOEPEContext context, IObject object);

    boolean isDefaultValue(IOEPEContext context, IObject object, Object value);

    /**
     * Takes a command rather than a plain context, so the change is made as part of that command.
     */
    void setValue(IContextCommand command, IObject object, Object value) throws Exception;

    /**
     * Converts a value entered outside the model (text, file, URI...) into a value of this property.
     */
    Object toValue(Object currentValue, Object externalValue);

    IDescriptor toValueDescriptor(Object value);

    List<?> getPossibleValues(IOEPEContext context, IObject object);

    boolean isValueRestrictedToPossibleValues();

    IStatus validateValue(IOEPEContext context, IObject object, Object value);

    IStatus validateCurrentValue(IOEPEContext context, IObject object);

    void addListener(IObjectPropertyListener listener);

    void removeListener(IObjectPropertyListener listener);
}
