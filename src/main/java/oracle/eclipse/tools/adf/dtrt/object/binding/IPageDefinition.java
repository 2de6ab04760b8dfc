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
                // Task flow activities are the only bound sources that are not view pages. A null
                // type gives false.
                return type == VIEW_PAGE || type == PAGE_FRAGMENT;
            }
        }

        BoundSourceType getType();

        /**
         * @return the file of the page, or of the task flow that holds the activity
         */
        IFile getFile();

        /**
         * @return the id of the task flow holding the activity, null for a page
         */
        default String getTaskFlowId()
        {
            return null;
        }

        /**
         * @return the activity, null for a page
         */
        default Object getActivity()
        {
            return null;
        }

        /**
         * @param pageDefinition the page definition bound to this source
         * @param node a node of the page
         * @return true if an expression of the node, or of a node under it, refers to a child of
         *         the page definition through the "bindings" variable
         */
        default boolean usesPageDefinitionChildren(IPageDefinition pageDefinition, org.w3c.dom.Node node)
        {
            if (pageDefinition == null || node == null)
            {
                return false;
            }
            // Ids from every category are pooled, so a reference counts whichever category
            // declares the id. Children without an id are skipped.
            java.util.Set<String> ids = new java.util.HashSet<String>();
            for (IPageDefinitionChild.BindingObjectType type : IPageDefinitionChild.BindingObjectType.values())
            {
                for (IPageDefinitionChild child : pageDefinition.getChildren(type))
                {
                    if (child.getId() != null)
                    {
                        ids.add(child.getId());
                    }
                }
            }
            // With no ids nothing can match, so the page is not walked.
            return !ids.isEmpty() && refersToBindings(node, ids);
        }

        private static boolean refersToBindings(org.w3c.dom.Node node, java.util.Set<String> ids)
        {
            // Group 1 is the identifier right after "bindings.": for example,
            // "#{bindings.lastName.inputValue}" yields lastName. The \b keeps "mybindings.x" from
            // matching.
            java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\bbindings\\.([A-Za-z_$][\\w$]*)").matcher(""); //$NON-NLS-1$
            // Only element nodes have attributes. Other nodes return null here and go on to their
            // text and children.
            if (node.getAttributes() != null)
            {
                for (int i = 0; i < node.getAttributes().getLength(); i++)
                {
                    matcher.reset(node.getAttributes().item(i).getNodeValue());
                    // Every match is tried, because one expression may name several bindings and
                    // only some of them belong to this page definition.
                    while (matcher.find())
                    {
                        if (ids.contains(matcher.group(1)))
                        {
                            return true;
                        }
                    }
                }
            }
            if (node.getNodeType() == org.w3c.dom.Node.TEXT_NODE && node.getNodeValue() != null)
            {
                matcher.reset(node.getNodeValue());
                while (matcher.find())
                {
                    if (ids.contains(matcher.group(1)))
                    {
                        return true;
                    }
                }
            }
            // Depth first; the first match found anywhere below ends the walk with true.
            for (org.w3c.dom.Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            {
                if (refersToBindings(child, ids))
                {
                    return true;
                }
            }
            return false;
        }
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
