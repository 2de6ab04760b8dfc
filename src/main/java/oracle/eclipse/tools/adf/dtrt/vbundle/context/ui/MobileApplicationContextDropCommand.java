/*
 * Handles drops on a mobile application context by turning each dropped URI into either a feature
 * archive command or a mobile plugin command, created from the context and run once per URI. The
 * support checks ask each command class whether it accepts the target and at least one dropped
 * value; a command type the context cannot create counts as unsupported. Execution tries feature
 * archives first and falls back to mobile plugins only when no archive URI succeeded or none was
 * found. It throws the unsupported target/value error when neither path ran.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.ui;

import java.net.URI;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.IURIToFeatureArchiveCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IURIToMobilePluginCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.URIToFeatureArchiveCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.URIToMobilePluginCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.DropCommandImpl;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.IProgressMonitor;

final class MobileApplicationContextDropCommand extends DropCommandImpl {
  
  public MobileApplicationContextDropCommand(IMobileObjectContext commandStack) {
    super(commandStack);
  }
  
  private IMobileObjectContext getContext() {
    return (IMobileObjectContext) getCommandStack();
  }
  
  @Override
  public MobileApplicationContextDropCommand clone() {
    // The copy carries over only the target and the value, on the same context.
    MobileApplicationContextDropCommand command = new MobileApplicationContextDropCommand(getContext());
    command.setTarget(getTarget());
    command.setValue(getValue());
    return command;
  }

  @Override
  public boolean isSupportedTarget() {
    if (getTarget() != null && 
        (isURIToFeatureArchiveCommandTarget() ||
        isURIToMobilePluginCommandTarget())) {
      return true;
    }
    return false;
  }

  private boolean isURIToFeatureArchiveCommandTarget() {
    IMobileObjectContext context = getContext();
    // A null from createCommand means the context does not offer this command, so the target check
    // is skipped. An exception from assertTarget means the target is rejected, not that the check
    // failed.
    if (context.createCommand(IURIToFeatureArchiveCommand.class) != null) {
      try {
        URIToFeatureArchiveCommand.assertTarget(context, getTarget());
        return true;
      } catch (Exception e) {
        // fall back
      }
    }
    return false;
  }

  private boolean isURIToMobilePluginCommandTarget() {
    IMobileObjectContext context = getContext();
    if (context.createCommand(IURIToMobilePluginCommand.class) != null) {
      try {
        URIToMobilePluginCommand.assertTarget(context, getTarget());
        return true;
      } catch (Exception e) {
        // fall back
      }
    }
    return false;
  }

  

  @Override
  protected boolean isSupportedValue(Object value) {
    List<?> values = DTRTUtil.toList(value);
    if (isURItoFeatureArchiveCommandValue(values) || isURIToMobilePluginCommandValue(values)) {
      return true;
    }
    return false;
  }
  
  private boolean isURItoFeatureArchiveCommandValue(List<?> values) {
    IMobileObjectContext context = getContext();
    if (context.createCommand(IURIToFeatureArchiveCommand.class) != null) {
      // One acceptable element is enough. With two dropped values, if assertValue rejects the
      // first by throwing, the loop moves on and returns true when it accepts the second.
      for (Object object : values) {
        try {
          URIToFeatureArchiveCommand.assertValue(context, toURI(object));
          return true;
        } catch (Exception e) {
          // fall back
        }
      }
    }
    return false;
  }

  
  
  private boolean isURIToMobilePluginCommandValue(List<?> values) {
    IMobileObjectContext context = getContext();
    if (context.createCommand(IURIToMobilePluginCommand.class) != null) {
      for (Object object : values) {
        try {
          URIToMobilePluginCommand.assertValue(context, toURI(object));
          return true;
        } catch (Exception e) {
          // fall back
        }
      }
    }
    return false;
  }

  @Override
  protected void doExecute(IProgressMonitor monitor) throws Exception {
    List<?> values = DTRTUtil.toList(getValue());
    // An empty value list skips both commands and goes straight to the unsupported error.
    if (!values.isEmpty()) {
      if (executeURIToFeatureArchiveCommand(values, monitor)) {
        return;
      }
      else if (executeURIToMobilePluginCommand(values, monitor)) {
        return;
      }
    }
    throwUnsupportedTargetValue();
  }

  /**
   * Executes an IURIToFeatureArchiveCommand for each dropped URI.
   */
  private boolean executeURIToFeatureArchiveCommand(List<?> values, IProgressMonitor monitor) throws Exception {
    if (isURIToFeatureArchiveCommandTarget()) {
      List<URI> uris = toURIs(values);
      if (!uris.isEmpty()) {
        // One prototype command receives the target, and each URI then runs on a clone of it, so
        // one failing URI does not stop the rest.
        IURIToFeatureArchiveCommand command = getCommandStack().createCommand(IURIToFeatureArchiveCommand.class);
        command.setTarget(getTarget());
        // Add a command for each URI
        boolean oneSucceeded = false;
        Exception exception = null;
        // One tick per URI: three URIs give three one-tick submonitors.
        ProgressMonitorUtil.beginTask(monitor, uris.size());
        for (URI uri : uris) {
          try {
            addAndExecuteAfterCommand(command.clone().setURI(uri), ProgressMonitorUtil.submon(monitor, 1));
            oneSucceeded = true;
          } catch (Exception e) {
            if (null == exception) {
              exception = e;
            }
          }
        }
        ProgressMonitorUtil.done(monitor);
        // Partial success counts as success and the other failures are dropped; when every URI
        // fails the first exception is rethrown, unless the mobile plugin command can be tried.
        if (oneSucceeded) {
          return true;
        } 
        else  if (null != exception && !isURIToMobilePluginCommandTarget()) {
          throw exception;
        }
      }
    }
    return false;
}

private boolean executeURIToMobilePluginCommand(List<?> values, IProgressMonitor monitor) throws Exception {
  if (isURIToMobilePluginCommandTarget()) {
    List<URI> uris = toURIs(values);
    if (!uris.isEmpty()) {
      IURIToMobilePluginCommand command = getCommandStack().createCommand(IURIToMobilePluginCommand.class);
      command.setTarget(getTarget());
      // Add a command for each URI
      boolean oneSucceeded = false;
      Exception exception = null;
      ProgressMonitorUtil.beginTask(monitor, uris.size());
      for (URI uri : uris) {
        try {
          addAndExecuteAfterCommand(command.clone().setURI(uri), ProgressMonitorUtil.submon(monitor, 1));
          oneSucceeded = true;
        } catch (Exception e) {
          if (null == exception) {
            exception = e;
          }
        }
      }
      ProgressMonitorUtil.done(monitor);
      if (oneSucceeded) {
        return true;
      } 
      else  if (null != exception) {
        throw exception;
      }
    }
  }
  return false;
}
}
