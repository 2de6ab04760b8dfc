package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ImageFileValueProperty;

/**
 * Base class for image-related object properties that are based on files in the
 * workspace that are monitored. The corresponding child label object property
 * is source-updateable and notifies the graphical representations of the object
 * to reflect any changes accordingly.
 */
public abstract class MonitoredImageFileValueProperty<O extends IObject> extends ImageFileValueProperty<O> {

  /**
   * Creates a new object property with the specified identifier.
   *
   * @param name
   */
  public MonitoredImageFileValueProperty(String name) {
    super(name);
  }

  /**
   * Subclasses may override this to turn on content monitoring; by default it is off.
   */
  protected boolean monitorContent() {
    return false;
  }

  @Override
  protected void handleGet(IOEPEContext context, O owner, Object value, boolean update) {
    // Unlike the base file property, this registers on every get, including updates.
    if (value instanceof FileValue) {
      FileValue fileValue = (FileValue) value;
      // register file to be monitored
      MonitoredFileValueProperty.addMonitoredFile(context, owner, this, fileValue, monitorContent());
    }
  }

  @Override
  protected final void handleSet(IContextCommand command, O owner, Object oldValue, Object value) {
    if (oldValue instanceof FileValue) {
      FileValue oldFileValue = (FileValue) oldValue;
      // The old file is unregistered and the new one registered right away, so the monitored file
      // follows the value without waiting for a get.
      MonitoredFileValueProperty.removeMonitoredFile(command.getCommandStack(), owner, this, oldFileValue);
    }
    if (value instanceof FileValue) {
      FileValue newFileValue = (FileValue) value;
      MonitoredFileValueProperty.addMonitoredFile(command.getCommandStack(), owner, this, newFileValue, monitorContent());
    }
  }

  @Override
  protected void doHandleDispose(IObject owner) {
    MonitoredFileValueProperty.handleObjectDisposal(owner);
  }

}
