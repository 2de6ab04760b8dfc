package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IPredicate;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Installs drop support on viewers and controls and reads the files and resources of a drop.
 */
public final class DropHelper
{
  /**
   * What is known about a drop being made.
   */
  public interface IDropInfo
  {
    DropTargetEvent getCurrentEvent();

    /**
     * @return the control the drop is made on
     */
    Control getControl();
  }

  /**
   * Accepts and performs the drops.
   */
  public interface IDropHandler
  {
    /**
     * @return true when the drop could be performed at the current location
     */
    boolean validateDrop(IDropInfo dropInfo);

    /**
     * @return true when the drop was performed
     */
    boolean handleDrop(IDropInfo dropInfo);
  }

  /**
   * Handler accepting every drop and performing none; subclasses perform them.
   */
  public static class DropHandlerAdapter implements IDropHandler
  {
    public boolean validateDrop(IDropInfo dropInfo)
    {
      return true;
    }

    public boolean handleDrop(IDropInfo dropInfo)
    {
      return false;
    }
  }

  private DropHelper()
  {
  }

  /**
   * Lets the viewer, and the additional control when not null, accept drops of the transfers.
   */
  public static void installDropSupport(Transfer[] transfers, StructuredViewer viewer, Control additionalControl, int operations,
                                        IDropHandler dropHandler)
  {
    if (viewer != null)
    {
      installDropSupport(transfers, viewer.getControl(), operations, dropHandler);
    }
    if (additionalControl != null)
    {
      installDropSupport(transfers, additionalControl, operations, dropHandler);
    }
  }

  /**
   * Adds a drop target for the transfers and operations to the control, sends its drag events to
   * the handler, and returns the new target.
   */
  public static DropTarget installDropSupport(Transfer[] transfers, final Control control, int operations, final IDropHandler dropHandler)
  {
    DropTarget dropTarget = new DropTarget(control, operations);
    dropTarget.setTransfer(transfers);
    dropTarget.addDropListener(new DropTargetAdapter()
    {
      // A new view is made for each event, so the handler sees that event's current state.
      private IDropInfo toDropInfo(final DropTargetEvent event)
      {
        return new IDropInfo()
        {
          public DropTargetEvent getCurrentEvent()
          {
            return event;
          }

          public Control getControl()
          {
            return control;
          }
        };
      }

      private void validate(DropTargetEvent event)
      {
        // A refused location shows as no drop to the user.
        if (!dropHandler.validateDrop(toDropInfo(event)))
        {
          event.detail = DND.DROP_NONE;
        }
        else if (event.detail == DND.DROP_DEFAULT)
        {
          // When no operation is chosen, copy is preferred if the source offers it; otherwise the
          // offered operations are kept.
          event.detail = ((event.operations & DND.DROP_COPY) != 0) ? DND.DROP_COPY : event.operations;
        }
      }

      // Validation runs on enter, on every move and on every modifier change, so the handler can
      // accept some locations and refuse others.
      @Override
      public void dragEnter(DropTargetEvent event)
      {
        validate(event);
      }

      @Override
      public void dragOver(DropTargetEvent event)
      {
        validate(event);
      }

      @Override
      public void dragOperationChanged(DropTargetEvent event)
      {
        validate(event);
      }

      @Override
      public void drop(DropTargetEvent event)
      {
        if (!dropHandler.handleDrop(toDropInfo(event)))
        {
          // No operation is reported back to the drag source, so a move source keeps its data.
          event.detail = DND.DROP_NONE;
        }
      }
    });
    return dropTarget;
  }

  /**
   * @return the operating system files of the drop the predicate accepts
   */
  public static List<File> getFiles(DropTargetEvent event, IPredicate<File> predicate)
  {
    // Data is read only from a file transfer delivering paths. Anything else, or no event, gives
    // an empty list that cannot be modified.
    if (event == null || !FileTransfer.getInstance().isSupportedType(event.currentDataType) || !(event.data instanceof String[]))
    {
      return Collections.emptyList();
    }
    List<File> files = new ArrayList<File>();
    for (String path : (String[])event.data)
    {
      File file = new File(path);
      // A null predicate accepts every path; the files are not checked to exist.
      if (predicate == null || predicate.evaluate(file))
      {
        files.add(file);
      }
    }
    return files;
  }

  /**
   * @return the workspace resources of the drop the predicate accepts
   */
  public static List<IResource> getResources(DropTargetEvent event, IPredicate<IResource> predicate)
  {
    // Same rule for workspace resources: only a resource transfer carrying resources is read.
    if (event == null || !ResourceTransfer.getInstance().isSupportedType(event.currentDataType) || !(event.data instanceof IResource[]))
    {
      return Collections.emptyList();
    }
    List<IResource> resources = new ArrayList<IResource>();
    for (IResource resource : (IResource[])event.data)
    {
      if (predicate == null || predicate.evaluate(resource))
      {
        resources.add(resource);
      }
    }
    return resources;
  }
}
