package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * A command that changes a property of an object. For a multi-valued property, the element is the
 * value the command works on and the position its index.
 */
public interface IObjectPropertyCommand extends IContextCommand
{
    /**
     * The object whose property this command changes.
     */
    IObjectPropertyCommand setObject(IObject object) throws IllegalStateException;

    IObject getObject();

    /**
     * The property to change on the object.
     */
    IObjectPropertyCommand setProperty(IDescribable property) throws IllegalStateException;

    IDescribable getProperty();

    /**
     * For a multi-valued property, the value the command works on.
     */
    IObjectPropertyCommand setElement(Object element) throws IllegalStateException;

    Object getElement();

    /**
     * For a multi-valued property, the index of the element; a negative getPosition means none is
     * set.
     */
    IObjectPropertyCommand setPosition(int position) throws IllegalStateException;

    /**
     * @return the position, or a negative value when none is set
     */
    int getPosition();
}
