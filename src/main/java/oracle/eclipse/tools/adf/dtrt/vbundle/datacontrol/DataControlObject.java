package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

/**
 * Parent class for data control object implementing the most common methods.
 */
abstract class DataControlObject<T> extends BaseObjectDecorator<T>
  implements IDataControlObject
{
  /**
   * Constructor.
   * @param decoratedObject the decorated data control object
   */
  public DataControlObject(T decoratedObject)
  {
    super(decoratedObject);
  }
  
  @Override
  protected void doDispose()
  {
    // Children are disposed before the superclass dispose, while this object is still fully
    // usable.
    resetChildren();
    super.doDispose();
  }

  /**
   * Reset information about children so that it will be recomputed
   * on the next call to getChildren().
   */
  protected final void resetChildren()
  {
    if (children != null)
    {
      DTRTUtil.dispose(children);
      children.clear();
      children = null;
    }
    // The read-only view wraps the old list, so it is cleared together with it; otherwise
    // getChildren would keep returning the disposed children.
    unmodifiableChildren = null;
  }
  
  /**
   * @return <code>true</code> if the data control object may have descendants
   * which are repeated.
   */
  public final boolean mayHaveRepeatedDescendants()
  {
    // The result is cached on first use and is never reset, not even by resetChildren.
    if (mayHaveRepeatedDescendants == null)
    {
      IDataControl dataControl = DTRTObjectUtil.getDataControl(this);
      // Only web service data controls report false. An object with no owning data control is
      // treated as possibly having repeated descendants.
      mayHaveRepeatedDescendants =
        (dataControl == null ||
          !DataControlType.WEB_SERVICE.getDescriptor().equals(dataControl.getTypeDescriptor()));
    }
    return mayHaveRepeatedDescendants;
  }
  
  // -----------------------------------------------------------------------
  // IDataControlObject
  // -----------------------------------------------------------------------
  
  @Override
  public final List<? extends IDataControlChild> getChildren()
  {
    if (unmodifiableChildren == null)
    {
      // The view is built once over the live list, so later changes through getModifiableChildList
      // show up in it.
      unmodifiableChildren =
        Collections.unmodifiableList(getModifiableChildList(true));
    }
    return unmodifiableChildren;
  }
  
  public final List<IDataControlChild> getModifiableChildList(boolean compute)
  {
    if (children == null)
    {
      List<IDataControlChild> list = new LinkedList<IDataControlChild>();
      // With compute false the cached list starts empty and stays uninitialized, even for later
      // getChildren calls, until resetChildren runs.
      if (compute)
      {
        initializeChildren(list);
      }
      children = list;
    }
    return children;
  }

  /**
   * Initializes the child list when it is needed for the first time.
   * @param list the list to initialize
   */
  protected void initializeChildren(List<IDataControlChild> list)
  {
  }
  
  // -----------------------------------------------------------------------
  // Instance variables
  // -----------------------------------------------------------------------

  private List<IDataControlChild> children;
  private List<IDataControlChild> unmodifiableChildren;
  private Boolean mayHaveRepeatedDescendants;
}
