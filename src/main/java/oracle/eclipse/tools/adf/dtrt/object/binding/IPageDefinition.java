package oracle.eclipse.tools.adf.dtrt.object.binding;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

import org.eclipse.core.resources.IFile;

/**
 * A page definition: the executables and bindings of a page or task flow activity.
 */
public interface IPageDefinition extends IPageDefinitionObject
{
    /**
     * A page or activity bound to a page definition.
     */
    interface IBoundSource
    {
        /**
         * The kinds of bound sources.
         */
        enum BoundSourceType
        {
            /** A page. */
            VIEW_PAGE,
            /** A page fragment. */
            PAGE_FRAGMENT,
            /** A task flow activity. */
            TASK_FLOW_ACTIVITY;

            /**
             * @return true for the types of bound sources that are view pages
             */
            public static boolean isViewPageType(final BoundSourceType type)
            {
                return type == VIEW_PAGE || type == PAGE_FRAGMENT;
            }
        }

        BoundSourceType getType();

        /**
         * @return the file of the page, or of the task flow that holds the activity
         */
        IFile getFile();
    }

    /**
     * @return the children of the given kind
     */
    List<? extends IPageDefinitionChild> getChildren(IPageDefinitionChild.BindingObjectType childType);

    /**
     * @return the sources bound to this page definition
     */
    List<? extends IBoundSource> getBoundSources();

    /**
     * @return the data control objects the children of this page definition use
     */
    List<? extends IDataControlObject> getUsedDataControlObjects();
}
