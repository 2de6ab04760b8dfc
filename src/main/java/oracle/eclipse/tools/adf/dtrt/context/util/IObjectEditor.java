package oracle.eclipse.tools.adf.dtrt.context.util;

public interface IObjectEditor
{
    /**
     * Implemented by contexts such as IPageDefinitionContext that create editors for their
     * objects.
     */
    interface IObjectEditorProvider
    {
        /**
         * @return a new editor of given type for the object, or null if this provider has none
         */
        <T extends IObjectEditor> T createObjectEditor(Class<T> type, oracle.eclipse.tools.adf.dtrt.object.IObject object);

    }
}
