/*
 * Handles drops on a mobile feature context. Dropped files each become a file-to-feature-object
 * command, and dropped URIs together become one feature content include command. After each file
 * command runs, data-control-bindable content it created is checked for core Cordova plugin
 * usages, and a plugin usage command is added to the feature for each usage. Failures there are
 * only logged. Files are tried before URIs, and the unsupported target/value error is thrown when
 * neither path ran.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.ui;

import java.net.URI;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.command.IAddFeaturePluginUsageCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IFileToMobileFeatureObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileFeaturePluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.AddFeaturePluginUsageCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.FileToMobileFeatureObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.URIToFeatureContentIncludeUICommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.DropCommandImpl;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

final class MobileFeatureContextDropCommand extends DropCommandImpl {
  
  public MobileFeatureContextDropCommand(IMobileFeatureContext commandStack) {
    super(commandStack);
  }
  
  private IMobileFeatureContext getContext() {
    return (IMobileFeatureContext) getCommandStack();
  }
  
  @Override
  public MobileFeatureContextDropCommand clone() {
    MobileFeatureContextDropCommand command = new MobileFeatureContextDropCommand((IMobileFeatureContext)getCommandStack());
    command.setTarget(getTarget());
    command.setValue(getValue());
    return command;
  }

  @Override
  public boolean isSupportedTarget() {
    if (getTarget() != null && 
        (isFileToMobileFeatureObjectCommandTarget() || isURIToFeatureContentIncludeUICommandTarget()) ) {
      return true;
    }
    return false;
  }

  private boolean isFileToMobileFeatureObjectCommandTarget() {
    IMobileFeatureContext context = getContext();
    if (context.createCommand(IFileToMobileFeatureObjectCommand.class) != null) {
      try {
        FileToMobileFeatureObjectCommand.assertTarget(context, getTarget());
        return true;
      } catch (Exception e) {
        // fall back
      }
    }
    return false;
  }

  private boolean isURIToFeatureContentIncludeUICommandTarget() {
    IMobileFeatureContext context = getContext();
    // Unlike the file check, this one asks the context for the concrete
    // URIToFeatureContentIncludeUICommand class, not an interface.
    if (context.createCommand(URIToFeatureContentIncludeUICommand.class) != null) {
      try {
        URIToFeatureContentIncludeUICommand.assertTarget(context, getTarget());
        return true;
      } catch (Exception e) {
        // fall back
      }
    }
    return false;
  }

  @Override
  protected boolean isSupportedValue(Object value) {
    // The file check reads each value as a file and the URI check reads it as a URI; either one
    // accepting any single element is enough.
    if (isFileToMobileFeatureObjectCommandValue(DTRTUtil.toList(value)) ||
        isURIToFeatureContentIncludeUICommandValue(DTRTUtil.toList(value))) {
      return true;
    }
    return false;
  }
  
  private boolean isFileToMobileFeatureObjectCommandValue(List<?> arrayList) {
    IMobileFeatureContext context = getContext();
    if (context.createCommand(IFileToMobileFeatureObjectCommand.class) != null) {
      for (Object object : arrayList) {
        try {
          FileToMobileFeatureObjectCommand.assertValue(context, toFile(object));
          return true;
        } catch (Exception e) {
          // fall back
        }
      }
    }
    return false;
  }

  
  private boolean isURIToFeatureContentIncludeUICommandValue(List<?> arrayList) {
    IMobileFeatureContext context = getContext();
    if (context.createCommand(URIToFeatureContentIncludeUICommand.class) != null) {
      for (Object object : arrayList) {
        try {
          URIToFeatureContentIncludeUICommand.assertValue(context, toURI(object));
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
    if (!values.isEmpty()) {
      // The URI include command runs only when this returns false, that is when the target does
      // not accept file commands or no value converts to a file.
      if (executeFileToMobileFeatureObjectCommand(values, monitor)) {
        return;
      }
      else if (executeURIToFeatureContentIncludeUICommand(values, monitor)) {
        return;
      }
    }
    
    throwUnsupportedTargetValue();
  }

  /**
   * Executes an IFileToMobileFeatureObjectCommand for each dropped file.
   */
  private boolean executeFileToMobileFeatureObjectCommand(List<?> values, IProgressMonitor monitor) throws Exception {
    if (isFileToMobileFeatureObjectCommandTarget()) {
      List<IFile> files = toFiles(values);
      if (!files.isEmpty()) {
        IFileToMobileFeatureObjectCommand command = getCommandStack().createCommand(IFileToMobileFeatureObjectCommand.class);
        command.setTarget(getTarget());
        // Add command for each IFile
        boolean oneSucceeded = false;
        Exception exception = null;
        ProgressMonitorUtil.beginTask(monitor, files.size());
        for (IFile file : files) {
          try {
            // Each file runs on its own clone of the prototype, and the clone is kept so its
            // result can be checked for plugin usages.
            IFileToMobileFeatureObjectCommand execCommand = command.clone();
            addAndExecuteAfterCommand(execCommand.setFile(file), ProgressMonitorUtil.submon(monitor, 1));
            // Called with the outer monitor, not the per-file submonitor. A failure here is only
            // logged, so the file still counts as a success.
            addCorePluginUsagesIfNecessary(execCommand, monitor);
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
          // Unlike the application drop command, this has no fallback when every file fails: the
          // first exception is rethrown and the URI command is not tried.
          throw exception;
        }
      }
    }
    return false;
}

  private void addCorePluginUsagesIfNecessary(IFileToMobileFeatureObjectCommand command, IProgressMonitor monitor) {
    // Only the concrete command exposes the content it created; other implementations get no
    // plugin usages.
    if (command instanceof FileToMobileFeatureObjectCommand) {
      MobileFeatureContent mobileFeatureContent = ((FileToMobileFeatureObjectCommand) command).getMobileFeatureContent();
      if (mobileFeatureContent != null) {
        try {
          // See if plugins need to be added for the mobile feature content item
          addDeviceAccessPluginUsagesToFeatureIfNececessary(mobileFeatureContent, monitor);
        } catch (Exception e) {
          DTRTvBundle.log(e);
          // Only logged; the file itself has already been added
        }
      }
    }
  }
  
  /**
   * Get the device access plugin usages needed for the mobile feature content and add them to the mobile feature if new.
   */
  private void addDeviceAccessPluginUsagesToFeatureIfNececessary(MobileFeatureContent mobileFeatureContent, IProgressMonitor monitor) throws Exception {
    // Only data control bindable content needs plugin usages
    if (mobileFeatureContent.getContentType().isDataControlBindable()) {
      // Three ticks are taken from the outer monitor: two are credited after the plugin ids are
      // computed and one after the usages are added.
      IProgressMonitor subMonitor = ProgressMonitorUtil.submon(monitor, 3);
      ProgressMonitorUtil.beginTask(subMonitor, "Compute core plugin usages", 3);
      Set<String> coreCordovaPluginUsages = MobileFeatureUtil.getCoreCordovaPluginUsageIds(getContext(), mobileFeatureContent, subMonitor);
      ProgressMonitorUtil.worked(subMonitor, 2);
      if (!coreCordovaPluginUsages.isEmpty()) {
        MobileFeature mobileFeature = MobileFeatureUtil.getMobileFeature(mobileFeatureContent);
        MobileFeaturePluginReferences pluginReferences = MobileFeatureUtil.getMobileFeaturePluginReferences(mobileFeature);
        for (String pluginId : coreCordovaPluginUsages) {
          // A fresh command is built for each plugin id; those whose canExecute status is not OK
          // are skipped without any error.
          IAddFeaturePluginUsageCommand command = getContext().createCommand(IAddFeaturePluginUsageCommand.class);
          command.setFeatureId(mobileFeature.getId());
          command.setPluginId(pluginId);
          if (command.canExecute().isOK()) {
            // Each executed usage command takes one more tick from the outer monitor, on top of
            // the three given to subMonitor.
            addAndExecuteAfterCommand(command, ProgressMonitorUtil.submon(monitor, 1)); 
            // Share the feature's plugin references with each added usage command
            if (pluginReferences != null) {
              ((AddFeaturePluginUsageCommand)command).setPluginReferences(pluginReferences);
            }
          }
        }
        if (pluginReferences != null) {
          // The shared references are reset once, after all usage commands have run.
          pluginReferences.resetPluginReferences();
        }
        ProgressMonitorUtil.worked(subMonitor, 1);
      }
      ProgressMonitorUtil.done(subMonitor);
    }

  }

  private boolean executeURIToFeatureContentIncludeUICommand(List<?> values, IProgressMonitor monitor) throws Exception {
    if (isURIToFeatureContentIncludeUICommandTarget()) {
      List<URI> uris = toURIs(values);
      if (!uris.isEmpty()) {
        // Add a single command with all the URIs
        URIToFeatureContentIncludeUICommand command = getCommandStack().createCommand(URIToFeatureContentIncludeUICommand.class);
        command.setTarget(getTarget());
        command.setURIs(uris);
        // All URIs go into this one command, which runs with the whole monitor. Its exception
        // propagates directly instead of being collected per URI.
        addAndExecuteAfterCommand(command, monitor);
        return true;
      }
    }
    // False when the target does not accept the include command or no value converts to a URI;
    // doExecute then throws the unsupported error.
    return false;
  }

}
