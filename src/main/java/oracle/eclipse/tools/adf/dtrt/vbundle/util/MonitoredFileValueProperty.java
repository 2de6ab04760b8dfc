package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValueProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.resources.IFile;

/**
 * Base class for object properties that are based on files in the workspace
 * that are monitored.
 * <p>
 * Upon retrieval of the property value, concrete subclasses should create a
 * resource delta listener that listens to changes in the backing file
 * referenced by the {@link FileValue} that serves as the property value. Upon
 * changes in the backing file (creation, deletion, change) subclasses have to
 * notify appropriate context commands that the involed objects have to be
 * revalidated (also refered to as "update" in other contexts).
 *
 * @param <O> the type of the owner of this object property
 */
public abstract class MonitoredFileValueProperty<O extends IObject> extends FileValueProperty<O> {

  /**
   * Registers the specified file as monitored resource.
   *
   * @param context
   * @param owner
   * @param property
   * @param fileValue
   * @param monitorContent
   */
  public static void addMonitoredFile(IOEPEContext context, IObject owner, IObjectProperty property, FileValue fileValue, boolean monitorContent) {
    // No manager for the context, no owner, no file value, or a value without a workspace resource
    // all make this call do nothing.
    IDTRTManager drManager = DTRTvContextUtil.getManager(context);
    if (drManager != null) {
      if (owner != null && fileValue != null) {
        IFile fileResource = fileValue.getResource();
        if (fileResource != null) {
          // The entry is keyed by the owner URI together with the property, so removal needs the
          // same owner and property.
          drManager.addMonitoredFile(owner.getURI(), property, fileResource, monitorContent);
        }
      }
    }
  }

  /**
   * Unregisters the specified file as monitored resource.
   *
   * @param context
   * @param owner
   * @param property
   * @param fileValue
   */
  public static void removeMonitoredFile(IOEPEContext context, IObject owner, IObjectProperty property, FileValue fileValue) {
    // The same guards as for adding apply; the file is removed under the owner URI and property.
    IDTRTManager drManager = DTRTvContextUtil.getManager(context);
    if (drManager != null) {
      if (owner != null && fileValue != null) {
        IFile fileResource = fileValue.getResource();
        if (fileResource != null) {
          drManager.removeMonitoredFile(owner.getURI(), property, fileResource);
        }
      }
    }
  }

  /**
   * Drops every monitored file registered under the object's URI, whatever property registered it.
   */
  public static void handleObjectDisposal(IObject object) {
    IDTRTManager manager = DTRTvUtil.getManager(object);
    if (manager != null) {
      manager.removeAllMonitoredFiles(object.getURI());
    }
  }

  /**
   * Creates a new object property with the specified identifier.
   *
   * @param id
   */
  public MonitoredFileValueProperty(String id) {
    super(id);
  }

  /**
   * Final and always false, so subclasses can never ask for content monitoring.
   */
  protected final boolean monitorContent() {
    return false;
  }

  @Override
  protected final void handleGet(IOEPEContext context, O owner, Object value, boolean update) {
    if (value instanceof FileValue) {
      FileValue fileValue = (FileValue) value;

      // Registration happens only on a plain get; when update is true the file is assumed to be
      // registered already.
      if (!update) { // register file to be monitored
        addMonitoredFile(context, owner, this, fileValue, monitorContent());
      }
    }
  }

  @Override
  protected final void handleSet(IContextCommand command, O owner, Object oldValue, Object value) {
    // Only the old file is unregistered; the new file is registered on its next plain get.
    if (oldValue instanceof FileValue) {
      FileValue oldFileValue = (FileValue) oldValue;
      removeMonitoredFile(command.getCommandStack(), owner, this, oldFileValue);
    }
  }

  protected void doHandleDispose(IObject owner) {
    handleObjectDisposal(owner);
  }
}
