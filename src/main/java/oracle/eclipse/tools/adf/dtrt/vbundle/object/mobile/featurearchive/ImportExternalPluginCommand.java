/*
 * Imports a Cordova plugin from a location the user picks, as the equivalent of an archived (FAR)
 * plugin description, and records it in the mobile application metadata. Execution opens a
 * location dialog whose validator reads each candidate's plugin information and compares it with
 * the archived description. An accepted candidate is left in shared fields that doExecute reads to
 * build a Cordova plugin entry with a local source. The plugin and shell must be set before
 * execution. Undo removes the entry and deletes the metadata element if execution created it, redo
 * re-runs execution with the stored selection, and both execute and undo reset the external plugin
 * cache.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.command.IUICommand;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog.ILocationSelectionDialogValidator;
import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog.LocationType;
import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog.Options;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileApplicationMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.PluginHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.PluginHelper.PluginInformation;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

/**
 * This class represents a command that imports an external plugin as a FAR plugin.
 * <p>
 * This involves selecting location of the plugin in order to create equivalent, and some updates to the IOEPE maf application metadata.
 * </p>
 */
public final class ImportExternalPluginCommand extends CommandImpl implements ICloneableCommand, IUICommand {
  private MobileArchivedPluginDescription plugin;
  /**
   * True only when doExecute had to create the metadata element, so doUndo knows to delete it and
   * leaves an existing element in place.
   */
  private boolean createdOEPEApplicationMetadataElement;
  private ICordovaPlugin importedPlugin;
  /**
   * Set after a successful execution and not cleared by undo, so a redo through doExecute skips
   * the dialog and reuses this location.
   */
  private URI selectedURI;
  /**
   * A one-element array so the anonymous validator in getURI can write to it; it holds the plugin
   * information of the last location whose validation was not an error, and doExecute reads it.
   */
  private final PluginInformation[] selectedPluginInfo = new PluginInformation[1];
  private MobileApplicationMetadataElement metadataElement;
  private Shell shell;
  
  public ImportExternalPluginCommand(final IMobileObjectContext context_) {
    super(context_);
  }

  @Override
  public void dispose() {
    // ----
    this.shell = null;
    this.plugin = null;
    this.importedPlugin = null;
    this.metadataElement = null;
    // ----
    super.dispose();
  }
  
  @Override
  public IMobileObjectContext getCommandStack() {
    return (IMobileObjectContext)super.getCommandStack();
  }
  
  @Override
  public String getLabel() {
    return MobileMessages.importExternalPluginCommandLabel;
  }
  
  @Override
  public List<?> getAffectedObjects() {
    // After execution or redo this gives the new Cordova plugin and its metadata element, after
    // undo the archived description, and before any operation an empty list.
    if (getLastOperation() != null) {
      switch (getLastOperation()) {
      case EXECUTION:
      case REDO:
        if (this.importedPlugin != null && this.metadataElement != null) return Collections.unmodifiableList(Arrays.asList(this.importedPlugin, this.metadataElement));
        break;
      case UNDO:
        return Collections.singletonList(this.plugin);
      }
    }
    return Collections.emptyList();
  }
  
  public ImportExternalPluginCommand setPlugin(final IMobileArchivedPluginDescription plugin_) {
    checkExecuted();
    // The cast means a non-null argument must be a MobileArchivedPluginDescription; any other
    // implementation of the interface fails here with a ClassCastException.
    this.plugin = (MobileArchivedPluginDescription)plugin_;
    return this;
  }
  
  public ImportExternalPluginCommand setShell(final Shell shell_) {
    checkExecuted();
    assert shell_ != null && !shell_.isDisposed();
    this.shell = shell_;
    return this;
  }
  
  public Shell getShell() {
    return this.shell;
  }
  
  public MobileArchivedPluginDescription getPlugin() {
    return this.plugin;
  }
  
  @Override
  public ImportExternalPluginCommand clone() {
    // Only the context, plugin and shell are copied; the clone has no selected location, so
    // executing it opens the dialog again.
    return new ImportExternalPluginCommand(getCommandStack()).setPlugin(getPlugin()).setShell(getShell());
  }
  
  @Override
  protected void assertExecution(final MultiStatus multiStatus_) throws Exception {
    DTRTUtil.assertTrue(getPlugin() != null, MobileMessages.pluginCannotBeNull);
    DTRTUtil.assertTrue(getShell() != null, MobileMessages.shellCannotBeNull);
    // ----
    final IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
    DTRTUtil.assertTrue(manager != null, MobileMessages.invalidContext);
    manager.getMobileApplicationMetadataElement(false);
  }
  
  /**
   * Limits the dialog to workspace containers and external folders and returns the URI of the
   * chosen location when open returns 0; any other result throws InterruptedException, which ends
   * execution without changes.
   */
  private URI getURI() throws InterruptedException {
    final Options options = new Options();
    options.setLocationTypes(new LocationType[] {LocationType.WORKSPACE_CONTAINER, LocationType.EXTERNAL_FOLDER});
    options.setTitle(MobileMessages.importFARPluginEquivalentTitle);
    options.setMessage(MobileMessages.importFARPluginEquivalentMessage);
    // ----
    final URI[] selectedURI = new URI[1];
    final ILocationSelectionDialogValidator validator = new ILocationSelectionDialogValidator() {
      @Override public IStatus validate(final LocationSelectionDialog dialog_, final LocationType locationType_) {
        // Both selections are cleared first, so a candidate that fails validation leaves no stale
        // choice from an earlier one.
        selectedURI[0] = null;
        selectedPluginInfo[0] = null;
        final URI uri = LocationSelectionDialog.toLocationURI(dialog_, locationType_);
        if (uri != null) {
          try {
            final PluginInformation pluginInfo = PluginHelper.getInstance(getCommandStack().getAssemblyProject()).getPluginInfo(uri);
            if (pluginInfo != null) {
              final IStatus status = ImportExternalPluginCommand.this.validate(pluginInfo);
              // Warnings, such as a different version or missing platform support, still accept
              // the location; only an ERROR severity, as from a plugin id mismatch, rejects it,
              // and the status is shown either way.
              if (status.getSeverity() != IStatus.ERROR) {
                selectedURI[0] = uri;
                selectedPluginInfo[0] = pluginInfo;
              }
              // ----
              return status;
            }
          }
          catch (final Exception e_) {
            DTRTvBundle.log(e_);
          }
        }
        // A location with no URI, no plugin information or an exception while reading it ends here
        // with a blank error status, so the dialog cannot accept it.
        return DTRTUtil.createErrorStatus("  ");
      }
    };
    // ----
    final LocationSelectionDialog dialog = new LocationSelectionDialog(getShell(), options);
    dialog.setValidator(validator);
    // ----
    DTRTUIUtil.centerDialog(getShell(), dialog);
    // ----
    if (dialog.open() == 0) return LocationSelectionDialog.toLocationURI(dialog, dialog.getSelectedLocationType());
    // ----
    throw new InterruptedException();
  }
  
  @Override
  protected void doExecute(final IProgressMonitor progressMonitor_) throws Exception {
    // On redo selectedURI is still set from the first execution, so getURI and its dialog are
    // skipped.
    final URI uri = this.selectedURI != null ? this.selectedURI : getURI();
    if (uri != null) {
      final IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
      MobileApplicationMetadataElement metadataElement = manager.getMobileApplicationMetadataElement(false);
      // The flag is reset on every run, so after a redo it reflects only whether that run created
      // the element.
      this.createdOEPEApplicationMetadataElement = false;
      if (metadataElement == null) {
        metadataElement = manager.getMobileApplicationMetadataElement(true);
        this.createdOEPEApplicationMetadataElement = true;
      }
      // ----
      final ICordovaPlugin importedPlugin = IOEPEMafApplicationFactory.eINSTANCE.createCordovaPlugin();
      DTRTUtil.assertTrue(importedPlugin != null, MobileMessages.noImportedPlugin);
      // ----
      final PluginInformation pluginInformation = this.selectedPluginInfo[0];
      // Fields are filled only when the validator stored plugin information: the id is a fresh
      // globally unique id, the label comes from the archived description, and the rest comes from
      // the selected plugin.
      if (importedPlugin != null && pluginInformation != null) {
        importedPlugin.setId(DTRTUtil.computeGloballyUniqueId(null));
        importedPlugin.setPluginId(pluginInformation.getPluginId());
        importedPlugin.setName(pluginInformation.getName());
        importedPlugin.setLabel(this.plugin.getPluginLabel());
        importedPlugin.setVersion(pluginInformation.getVersion());
        importedPlugin.setDescription(pluginInformation.getDescription());
        importedPlugin.setSupportsAndroid(pluginInformation.supportsAndroid());
        importedPlugin.setSupportsIOS(pluginInformation.supportsIOS());
        // ----
        final ILocalSource source = IOEPEMafApplicationFactory.eINSTANCE.createLocalSource();
        importedPlugin.setLocalSource(source);
        source.setUri(uri.toString());
      }
      // ----
      if (metadataElement.getApplication().getPlugins() == null) {
        // The Plugins and CordovaPlugins containers are created here and below only when missing,
        // so the add always has a list to append to.
        final IPlugins plugins = IOEPEMafApplicationFactory.eINSTANCE.createPlugins();
        metadataElement.getApplication().setPlugins(plugins);
      }
      if (metadataElement.getApplication().getPlugins().getCordovaPlugins() == null) {
        final ICordovaPlugins cordovaPlugins = IOEPEMafApplicationFactory.eINSTANCE.createCordovaPlugins();
        metadataElement.getApplication().getPlugins().setCordovaPlugins(cordovaPlugins);
      }      
      // The new entry is appended after any Cordova plugins already in the metadata.
      metadataElement.getApplication().getPlugins().getCordovaPlugins().getCordovaPlugin().add(importedPlugin);
      // ----
      DTRTUtil.assertTrue(importedPlugin != null, MobileMessages.noImportedPlugin);
      // ----
      this.metadataElement = metadataElement;
      // These values are kept for undo and getAffectedObjects; keeping the URI makes redo skip the
      // dialog.
      this.importedPlugin = importedPlugin;
      this.selectedURI = uri;
      // ----
      resetCache();
    }
  }
  
  /**
   * Called after both execute and undo, since each changes the Cordova plugins in the metadata; it
   * resets the context's external plugins and clears the description's equivalent plugin.
   */
  private void resetCache() {
    final IMobileObjectContext context = getCommandStack();
    DTRTvContextUtil.resetExternalPlugins(context);
    // ----
    getPlugin().setEquivalentPlugin(null);
  }
  
  @Override
  protected void assertUndo(final MultiStatus multiStatus_) throws Exception {
    // Undo requires a completed execution, and the manager must still return the same metadata
    // element, compared by identity.
    DTRTUtil.assertTrue(this.importedPlugin != null, MobileMessages.noImportedPlugin);
    DTRTUtil.assertTrue(this.metadataElement != null, MobileMessages.unknownMobileApplicationMetadataElement);
    // ----
    final IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
    DTRTUtil.assertTrue(manager != null, MobileMessages.invalidContext);
    // ----
    DTRTUtil.assertTrue(this.metadataElement == manager.getMobileApplicationMetadataElement(false), MobileMessages.mobileApplicationMetadataElementIsDisposed);
  }
  
  @Override
  protected void doUndo(final IProgressMonitor progressMonitor_) throws Exception {
    ((ICordovaPlugins)this.importedPlugin.eContainer()).getCordovaPlugin().remove(this.importedPlugin);
    // The entry is removed from whichever CordovaPlugins container holds it, so undo works whether
    // or not that container already existed.
    this.importedPlugin = null;
    // The whole metadata element is deleted only if this command created it; an element that
    // existed before keeps its other content.
    if (this.createdOEPEApplicationMetadataElement) {
      final IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
      manager.delete(this.metadataElement);
    }
    // ----
    resetCache();
  }
  
  @Override
  protected void assertRedo(final MultiStatus multiStatus_) throws Exception {
    // Redo checks the same preconditions as the first execution.
    assertExecution(multiStatus_);
  }
  
  @Override
  protected void doRedo(final IProgressMonitor progressMonitor_) throws Exception {
    // doExecute finds selectedURI and selectedPluginInfo still set, so redo adds a new entry with
    // a new id without asking again, and recreates the metadata element if undo deleted it.
    doExecute(progressMonitor_);
  }
  
  /**
   * Compares the selected plugin with the archived description; the dialog validator uses the
   * resulting severity to accept or reject.
   */
  private IStatus validate(final PluginInformation pluginInfo_) {
    final FARPluginInformation originalPluginInfo = new FARPluginInformation(this.plugin);
    return originalPluginInfo.getPluginInfoEquivalency(pluginInfo_);
  }
  
  /**
   * Wraps an archived description so it can be compared field by field with plugin information
   * read from a location.
   */
  private static class FARPluginInformation {
    private MobileArchivedPluginDescription pluginDescription;
    
    public FARPluginInformation(final MobileArchivedPluginDescription pluginDescription_) {
      super();
      assert pluginDescription_ != null;
      this.pluginDescription = pluginDescription_;
    }
    
    /**
     * Compute the difference between the plugin information
     */
    public IStatus getPluginInfoEquivalency(final PluginInformation otherPluginInfo_) {
      final List<IStatus> statuses = new ArrayList<IStatus>(4);
      // The code starts as WARNING and becomes ERROR only on a plugin id mismatch; it is used only
      // as the MultiStatus code when two or more differences are grouped.
      int code = IStatus.WARNING;
      if (!DTRTUtil.equals(this.pluginDescription.getPluginId(), otherPluginInfo_.getPluginId())) {
        code = IStatus.ERROR;
        statuses.add(DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.wrongCordovaPluginId, this.pluginDescription.getPluginId())));
      }
      // The version is compared only when the archived description has one, and a missing version
      // on the selected plugin is reported as unknown.
      if (!DTRTUtil.isEmpty(this.pluginDescription.getVersion()) && !DTRTUtil.equals(this.pluginDescription.getVersion(), otherPluginInfo_.getVersion())) {
        final String otherVersion = otherPluginInfo_.getVersion() != null ? otherPluginInfo_.getVersion() : MobileMessages.unknown;
        statuses.add(DTRTUtil.createStatus(IStatus.WARNING, NLS.bind(MobileMessages.differentVersion, this.pluginDescription.getVersion(), otherVersion)));
      }
      
      // Alert the user, if Android/iOS, support does not match
      if (this.pluginDescription.isAndroidSupported() && !otherPluginInfo_.supportsAndroid()) statuses.add(DTRTUtil.createStatus(IStatus.WARNING, MobileMessages.androidSupportExpected));
      if (this.pluginDescription.isIOSSupported() && !otherPluginInfo_.supportsIOS()) statuses.add(DTRTUtil.createStatus(IStatus.WARNING, MobileMessages.iosSupportExpected));
      // ----
      if (!statuses.isEmpty()) {
        // A single difference is returned as it is. Two or more are grouped in a MultiStatus whose
        // severity follows its worst child: an id mismatch plus missing iOS support gives ERROR,
        // and a version difference plus missing Android support gives WARNING.
        if (statuses.size() == 1) return statuses.get(0);
        final MultiStatus multi = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", code, MobileMessages.differencesBetweenPlugins, null);
        for (final IStatus child : statuses) {
          multi.add(child);
        }
        return multi;
      }
      // ----
      return Status.OK_STATUS;
    }
    
  }
}
