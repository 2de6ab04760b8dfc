/*
 * Describes a command run on a context that creates a child object of a given type under a parent,
 * using the id set on it; setters return this interface type, so calls can be chained.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

/**
 * Creates an object of a creatable type under a parent object.
 */
public interface ICreateObjectCommand extends IContextCommand
{
    ICreateObjectCommand setParent(IObject parent) throws IllegalStateException;

    IObject getParent();

    ICreateObjectCommand setType(ITypedDescribable type) throws IllegalStateException;

    ITypedDescribable getType();

    ICreateObjectCommand setObjectId(String objectId) throws IllegalStateException;

    String getObjectId();
}
