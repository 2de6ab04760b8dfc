package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.TypedDescribableContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.BaseDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Utility class for UI of Mobile elements management.
 */
public final class MobileUIUtil {

  private MobileUIUtil() {
    super();
  }

  /**
   * Dialog that allows to select an available mobile plugin.
   */
  static class MobilePluginSelectionDialog extends BaseDialog {

    private List<MobilePluginValue> availableMobilePlugins;

    private MobileObjectPluginReferences pluginReferences;
    private MultiValueViewer             viewer;

    private List<? extends MobilePluginValue> selectedMobilePlugins;

    /**
     * Creates a new {@code MobilePluginSelectionDialog}.
     * 
     * @param parent current shell
     * @param pluginReferences plugin reference container to add the selected plugins to
     */
    public MobilePluginSelectionDialog(Shell parent, MobileObjectPluginReferences pluginReferences) {
      // The dialog message depends on the context: a mobile application context gets the "enable"
      // wording, any other context the "use" wording. The super call reads pluginReferences before
      // the assert below runs, so a null argument fails here with a NullPointerException rather
      // than at the assert.
      super(parent, Messages.useMobilePluginDialogTitle,
              pluginReferences.getContext() instanceof IMobileApplicationContext ?
              // mobile application
              Messages.enableMobilePluginDialogMessage :
              // any other mobile element
              Messages.useMobilePluginDialogMessage);

      assert (pluginReferences != null);
      this.pluginReferences = pluginReferences;
    }

    @Override
    protected void dispose() {
      // reset reference to the original model object
      availableMobilePlugins = null;
      pluginReferences = null;
      if (viewer != null) {
        viewer.dispose();
        viewer = null;
      }

      super.dispose();
    }

    /**
     * @return list of mobile plugins that are available
     */
    public Collection<MobilePluginValue> getAvailableMobilePlugins() {
      // Computed once and cached for the life of the dialog; dispose() clears the cache. Plugins
      // referenced after the first call still appear until the dialog is disposed.
      if (availableMobilePlugins == null) {
        availableMobilePlugins = new ArrayList<MobilePluginValue>();
        for (MobilePlugin<IPlugin> mobilePlugin : MobileUtil.getAllPlugins(pluginReferences.getContext())) {
          if (mobilePlugin != null) {
            IPlugin decoratedObject = mobilePlugin.getDecoratedObject();
            // filter out plugins that are already referenced

            boolean includePlugin;
            // The core Cordova check must come before the generic Cordova check, because each kind
            // is matched against its own reference list. Plugins of any other kind are always
            // offered, even if already referenced.
            if (decoratedObject instanceof ICoreCordovaPlugin) {
              // For core cordova plugins, check if the plugin is already used using the plugin id
              includePlugin =
                              !isReferenced(MobileUtil.getCoreCordovaPluginReferences(pluginReferences),
                                            decoratedObject.getId());
            }
            else if (decoratedObject instanceof ICordovaPlugin) {
              // Check if the plugin with this id is already used
              includePlugin =
                              !isReferenced(MobileUtil.getCordovaPluginReferences(pluginReferences),
                                            decoratedObject.getId());
            }
            else {
              // No check, the plugin can be selected.
              includePlugin = true;
            }

            if (includePlugin) {
              availableMobilePlugins.add(MobilePluginValue.getMobilePluginValue(mobilePlugin));
            }
          }
        }

      }
      return availableMobilePlugins;
    }

    /**
     * Matches by id only. The reference id is the receiver of equals, so a null reference id
     * throws, while a null plugin id just matches nothing.
     */
    private boolean isReferenced(List<? extends IPluginReference> pluginReferences, String id) {
      // do not add a plugin again
      for (IPluginReference pluginReference : pluginReferences) {
        if (pluginReference.getId().equals(id)) {
          return true;
        }
      }
      return false;
    }

    /**
     * @return mobile plugins selected by the user, <code>null</code> if no selection was done
     */
    public List<? extends MobilePluginValue> getSelectedMobilePlugins() {
      return selectedMobilePlugins;
    }

    @Override
    protected Point getSize() {
      return new Point(600, 500);
    }

    /**
     * Runs the selection action once at launch so the OK button starts disabled when nothing is
     * selected.
     */
    @Override
    protected void handleContentsCreation() {
      // on launch, trigger an action for initialization
      handleAction(MultiValueViewer.ACTION_SELECTION);
    }

    @Override
    protected void addControls(FormToolkit toolkit, Composite composite) {
      // label message
      Label messageLabel = toolkit.createLabel(composite, Messages.choosePlugin, SWT.WRAP);
      // The selection is read before the viewer control is created, so selectedMobilePlugins is
      // normally null here until the first viewer action.
      DTRTUIUtil.applyGrabHorizontallyGridData(messageLabel);

      // create viewer
      viewer = new MultiValueViewer();
      // set input for the viewer
      viewer.setInput(getAvailableMobilePlugins());
      // update selection
      updateSelectedMobilePlugins();

      // handle interaction with viewer and buttons
      viewer.addListener(new DTRTViewer.ViewerAdapter() {

        @Override
        public void handleAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) {
          MobilePluginSelectionDialog.this.handleAction(action);
        }

      });

      // create options for the viewer
      MultiValueViewer.MultiValueViewerCreationOptions options =
        MultiValueViewer.MultiValueViewerCreationOptions.createDefaultTreeViewerCreationOptions(false);
      options.setMultiSelection(true);
      options.setRenderAsTreeViewer(true);
      options.setContentProvider(new TypedDescribableContentProvider());
      // Only these two actions reach handleAction via the listener. Double-click confirms the
      // dialog, and selection only refreshes the OK state.
      options.setActions(new DTRTViewer.IViewerAction[] { MultiValueViewer.ACTION_DOUBLE_CLICK, MultiValueViewer.ACTION_SELECTION });

      // create viewer control
      DTRTUIUtil.applyGrabAllGridData(viewer.createControl(toolkit, composite, options)).verticalIndent = 5;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
      super.createButtonsForButtonBar(parent);

    }

    private void updateSelectedMobilePlugins() {
      // Reset first so a missing viewer, or a selection with no MobilePluginValue in it, leaves
      // the result null rather than stale.
      selectedMobilePlugins = null;
      if (viewer != null) {
        List<?> selectedObjects = DTRTUIUtil.getElements(viewer.getSelection());

        // updated list of selected plugins
        List<MobilePluginValue> list = new LinkedList<MobilePluginValue>();
        for (Object object : selectedObjects) {
          if (object instanceof MobilePluginValue) {
            list.add((MobilePluginValue)object);
          }
        }

        // An empty selection is stored as null, matching the getter's contract. A non-empty one is
        // wrapped unmodifiable, so callers cannot change the dialog's result.
        selectedMobilePlugins = list.isEmpty() ? null : Collections.unmodifiableList(list);
      }
    }

    /**
     * The order matters: the selection is refreshed before the OK state is computed, and
     * double-click closes the dialog only when something is selected. Otherwise a double-click on
     * a non-plugin node would confirm an empty result.
     */
    final void handleAction(DTRTViewer.IViewerAction action) {
      // update selected plugins
      updateSelectedMobilePlugins();

      // enable OK depending on selection
      setOKButtonEnabled(hasMobilePluginSelection());

      // on double-click close the dialog if there is a selection
      if (MultiValueViewer.ACTION_DOUBLE_CLICK == action && hasMobilePluginSelection()) {
        // okPressed closes the dialog with OK, so open() in handleIncludeMobilePlugin returns
        // Window.OK.
        okPressed();
      }
    }

    private boolean hasMobilePluginSelection() {
      return selectedMobilePlugins != null && !selectedMobilePlugins.isEmpty();
    }

  }

  // ----------------------------------------------------------------------
  // Handling of plugins to include
  // ----------------------------------------------------------------------

  static ImageHyperlink createIncludeMobilePluginHyperlink(FormToolkit toolkit, Composite parent) {
    ImageHyperlink mobilePluginLink = toolkit.createImageHyperlink(parent, SWT.WRAP);
    mobilePluginLink.setToolTipText(Messages.useMobilePluginInclude);
    mobilePluginLink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.MOBILE_PLUGIN));
    return mobilePluginLink;

  }

  static void reportCopy(Shell shell,
                         int numberOfFiles) {
    // Zero or a negative count shows nothing. One file uses the singular message, and larger
    // counts are bound into the plural message, e.g. 3 gives the "many" text with 3.
    if (numberOfFiles > 0) {
      MessageDialog.openInformation(shell, Messages.pluginFilesCopiedTitle,
                                    numberOfFiles == 1 ? Messages.pluginFilesCopiedMessage1 : NLS.bind(Messages.pluginFilesCopiedMessageMany,
                                                                                                       numberOfFiles));
    }
  }

  /**
   * Allows user to select mobile plugins to include.
   * 
   * @param shell
   * @param pluginReferences
   * @return selected mobile plugins to use, empty collection if the user cancels
   */
  public static Collection<? extends MobilePluginValue> handleIncludeMobilePlugin(Shell shell,
                                                                                  MobileObjectPluginReferences pluginReferences) {

    // A disposed shell or null references skip the dialog entirely and fall through to the empty
    // result.
    if (DTRTUIUtil.isNotDisposed(shell) && pluginReferences != null) {
      MobilePluginSelectionDialog dialog = new MobilePluginSelectionDialog(shell, pluginReferences);
      // center the dialog
      DTRTUIUtil.centerDialog(shell, dialog);
      if (dialog.open() == Window.OK) {
        // This may still return null if OK was reached with no plugin selection. Callers should
        // not assume the "empty on cancel" contract covers this path.
        return dialog.getSelectedMobilePlugins();
      }
    }

    // An immutable empty set, returned both on cancel and when the dialog could not be shown.
    return Collections.emptySet();
  }

}
