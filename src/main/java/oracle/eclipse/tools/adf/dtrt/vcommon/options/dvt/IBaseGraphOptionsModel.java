package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * Options model of the graph components whose data is laid out on series and groups edges.
 */
public interface IBaseGraphOptionsModel {

    List<EdgeItemContext> getAllEdgeItemContexts();

    /**
     * Looks an item up by attribute name among the edge items.
     */
    EdgeItemContext findEdgeItemContext(String name);

    List<EdgeItemContext> getSeriesItemContexts();

    void setSeriesItemContexts(List<EdgeItemContext> itemContexts);

    List<EdgeItemContext> getGroupsItemContexts();

    void setGroupsItemContexts(List<EdgeItemContext> itemContexts);

    /**
     * Tells whether data sits on the series edge or the groups edge.
     */
    boolean isDataOnSeries();

    boolean isNameValuePair();

    /**
     * Clears the data chosen for the edges.
     */
    void resetData();
}
