/*
 * Names the single object a delete run on a context acts on, through a chainable setter.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * Deletes an object.
 */
public interface IDeleteObjectCommand extends IContextCommand
{
    IDeleteObjectCommand setObject(IObject object) throws IllegalStateException;

    IObject getObject();
}
