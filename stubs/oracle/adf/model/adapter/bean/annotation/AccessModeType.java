// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.bean.annotation.AccessModeType
package oracle.adf.model.adapter.bean.annotation;

/**
 * How a bean data control reads a collection: all rows at once, or page by page.
 */
public enum AccessModeType
{
  NO_PAGING, SCROLLABLE, RANGE_PAGING
}
