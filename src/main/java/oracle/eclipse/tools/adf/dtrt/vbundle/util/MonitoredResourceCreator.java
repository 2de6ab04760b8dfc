/*
 * Hooks monitored-file bookkeeping into resource creation for file-backed values. beforeCreation
 * takes the value's file out of MonitoredFileValueProperty's monitoring. afterCreation registers
 * it again with the monitorContent flag chosen at construction, and on a successful status it
 * signals an internal change on contexts that are OEPEContextImpl. Values that are not FileValue,
 * or that have no resource, pass through both hooks untouched.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreator;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ResourceCreator;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ResourceValue;

import org.eclipse.core.runtime.IStatus;

public abstract class MonitoredResourceCreator extends ResourceCreator {
  /**
   * Passed to every addMonitoredFile call and fixed for the lifetime of the creator.
   */
  private boolean monitorContent;

  public MonitoredResourceCreator(IContentCreator contentCreator, 
                                  boolean monitorContent) {
    super(contentCreator);
    this.monitorContent = monitorContent;
  }

  /**
   * Final, so a subclass cannot override the step that drops the file from monitoring.
   */
  protected final void beforeCreation(IOEPEContext context, IObject object, 
                                      IObjectProperty objectProp,
                                      ResourceValue resourceValue) {
    if ((Object)resourceValue instanceof FileValue && 
        resourceValue.getResource() != null) {
      MonitoredFileValueProperty.removeMonitoredFile(context, object, 
                                                     objectProp, 
                                                     (FileValue)(Object)resourceValue);
    }
  }

  protected final void afterCreation(IOEPEContext context, IObject object, 
                                     IObjectProperty objectProp,
                                     ResourceValue resourceValue, 
                                     IStatus status) {
    if ((Object)resourceValue instanceof FileValue && 
        resourceValue.getResource() != null) {
      // Runs whatever the status, so the file is monitored again even after a failed creation;
      // only the change notification below depends on success.
      MonitoredFileValueProperty.addMonitoredFile(context, object, objectProp,
                                             (FileValue)(Object)resourceValue, 
                                             monitorContent);
      if (status.isOK()) {
        // Notify of the internal change manually since the model has changed.
        if (context instanceof OEPEContextImpl) {
          ((OEPEContextImpl)context).notifyInternalChange();
        }      
      }
    }
  }
}
