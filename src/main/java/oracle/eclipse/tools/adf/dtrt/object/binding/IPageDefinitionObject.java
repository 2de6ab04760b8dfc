package oracle.eclipse.tools.adf.dtrt.object.binding;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;

/**
 * An object of a page definition: the page definition itself or one of its children.
 */
public interface IPageDefinitionObject extends IStructuredTypeObject<IPageDefinitionChild>
{
    /**
     * Narrowed so any parent is itself a page definition object.
     */
    IPageDefinitionObject getParent();
}
