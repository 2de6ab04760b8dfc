package oracle.eclipse.tools.adf.dtrt.vcommon.boundsource;

import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;

/**
 * Creates the sources a page definition is bound to: pages and task flow activities.
 */
public final class BoundSourceUtil {

    /**
     * A page, or an activity of a task flow, bound to a page definition.
     */
    private static final class BoundSource implements IPageDefinition.IBoundSource {
        private final BoundSourceType type;
        private final IFile file;
        private final String taskFlowId;
        private final Object activity;

        BoundSource(BoundSourceType type, IFile file, String taskFlowId, Object activity) {
            this.type = type;
            this.file = file;
            this.taskFlowId = taskFlowId;
            this.activity = activity;
        }

        @Override
        public BoundSourceType getType() {
            return type;
        }

        @Override
        public IFile getFile() {
            return file;
        }

        @Override
        public String getTaskFlowId() {
            return taskFlowId;
        }

        @Override
        public Object getActivity() {
            return activity;
        }

        @Override
        public boolean equals(Object obj) {
            // Only these bound sources can be equal; other IBoundSource implementations never are.
            if (!(obj instanceof BoundSource)) {
                return false;
            }
            BoundSource other = (BoundSource)obj;
            return type == other.type && DTRTUtil.equals(file, other.file) &&
                   DTRTUtil.equals(taskFlowId, other.taskFlowId) && DTRTUtil.equals(activity, other.activity);
        }

        @Override
        public int hashCode() {
            // Hashes type and file only; equal sources share both, so this agrees with equals, and
            // all activities of one task flow file share a hash.
            return DTRTUtil.hashCode(type) * 31 + DTRTUtil.hashCode(file);
        }

        @Override
        public String toString() {
            // The task flow id is left out of the text.
            return "BoundSource[" + type + ", " + file + (activity != null ? ", " + activity : "") + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
    }

    private BoundSourceUtil() {
    }

    /**
     * @param file the file of a mobile page
     * @return the bound source of the page
     */
    public static IPageDefinition.IBoundSource createMobilePageBoundSource(IFile file) {
        // A page source has no task flow id and no activity.
        DTRTUtil.assertTrue(file != null, "No page file"); //$NON-NLS-1$
        return new BoundSource(IPageDefinition.IBoundSource.BoundSourceType.VIEW_PAGE, file, null, null);
    }

    /**
     * @param taskFlow the task flow holding the activity
     * @param activity the activity
     * @return the bound source of the activity
     */
    public static IPageDefinition.IBoundSource createTaskFlowBoundSource(ITaskFlowContext.ITaskFlowProxy taskFlow,
                                                                        Object activity) {
        // Checked before the proxy is read on the next line.
        DTRTUtil.assertTrue(taskFlow != null && activity != null, "No task flow activity"); //$NON-NLS-1$
        return createTaskFlowBoundSource(taskFlow.getTaskFlowFile(), taskFlow.getTaskFlowId(), activity);
    }

    /**
     * @param file the file of the task flow holding the activity
     * @param taskFlowId the id of the task flow in the file
     * @param activity the activity
     * @return the bound source of the activity
     */
    public static IPageDefinition.IBoundSource createTaskFlowBoundSource(IFile file, String taskFlowId, Object activity) {
        // No checks here: the file, the task flow id and the activity may be null.
        return new BoundSource(IPageDefinition.IBoundSource.BoundSourceType.TASK_FLOW_ACTIVITY, file, taskFlowId, activity);
    }

    /**
     * @param boundSource a bound source
     * @param file the new location of its file, after a move
     * @return a copy of given bound source in the new file, or null if it is not one of these
     *         bound sources
     */
    public static IPageDefinition.IBoundSource cloneAndUpdateFile(IPageDefinition.IBoundSource boundSource, IFile file) {
        // These sources keep their type, task flow id and activity; a null file always gives null.
        if (boundSource instanceof BoundSource && file != null) {
            BoundSource source = (BoundSource)boundSource;
            return new BoundSource(source.type, file, source.taskFlowId, source.activity);
        }
        // Other implementations are copied only when of a view page type, and then lose any task
        // flow id and activity.
        if (boundSource != null && file != null && boundSource.getType() != null &&
            IPageDefinition.IBoundSource.BoundSourceType.isViewPageType(boundSource.getType())) {
            return new BoundSource(boundSource.getType(), file, null, null);
        }
        return null;
    }
}
