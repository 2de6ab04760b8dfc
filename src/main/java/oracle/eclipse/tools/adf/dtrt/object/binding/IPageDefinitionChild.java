package oracle.eclipse.tools.adf.dtrt.object.binding;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

/**
 * An executable or binding of a page definition.
 */
public interface IPageDefinitionChild extends IPageDefinitionObject, IStructuredTypeChild<IPageDefinitionObject>
{
    /**
     * The categories of page definition children.
     */
    enum BindingObjectType
    {
        /**
         * These strings are the user-visible label and tool tip of each category and are used only
         * to build its descriptor.
         */
        EXECUTABLE("Executables", "Executables of the page definition, such as iterators and invoke actions"),
        ITERATOR_BINDING("Iterator Bindings", "Iterators over the collections of data controls"),
        BINDING("Bindings", "Bindings of the page definition, such as attribute, list and action bindings");

        private final IDescriptor descriptor;

        private BindingObjectType(final String label, final String toolTipText)
        {
            // One descriptor is built per constant when the enum is initialized and is shared by
            // every caller.
            descriptor = new BasicDescriptor(label, toolTipText, null);
        }

        /**
         * @return the descriptor of the category
         */
        public IDescriptor getDescriptor()
        {
            return descriptor;
        }
    }

    /**
     * Narrowed so the parent stays within the page definition model.
     */
    IPageDefinitionObject getParent();

    BindingObjectType getBindingObjectType();

    /**
     * @return the iterator binding this child uses, or null
     */
    IPageDefinitionChild getIteratorBinding();

    /**
     * @return the data control object this child is bound to, or null
     */
    IDataControlObject getDataControlObject();

    /**
     * @return the children of the page definition that use this one
     */
    List<? extends IPageDefinitionChild> collectUsage();

    /**
     * @return the metadata of the expressions that refer to this child, or null
     */
    IELMetadata getELMetadata();
}
