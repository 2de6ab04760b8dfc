/*
 * Edits the list of features registered in a mobile application: a multi-value table shows the
 * entries, and detail sections for navigation and security sit below it for the single selected
 * entry. Viewer actions go to handleViewerAction, which builds add, remove and reorder commands on
 * the registered-features property and runs them through the context with a progress dialog. Check
 * box and combo edits go through an EMF set command instead. A context listener calls
 * adjustSelection after every command, and each selection change calls handleOptions, which
 * creates, disposes or refills the detail widgets. addControls must run before any of this, and
 * dispose removes the listener and clears the widget fields.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IAddCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IRemoveCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.UIExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.emf.EMFCommandRunnable;
import oracle.eclipse.tools.adf.dtrt.util.emf.EMFSetCommandRunnable;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoginType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationRegisteredFeatures;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.RegisteredFeatureValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchiveUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Widget fields are created and disposed lazily by handleOptions, so a null field means that part
 * of the detail area does not exist at the moment.
 */
final class MobileApplicationRegisteredFeaturesEditor
extends BasicObjectEditor {

  /**
   * A stored login connection id equal to this text is treated like an empty id, so the combo
   * shows the default entry for it.
   */
  private static final String DEFAULT_LOGIN_SERVER = "application login server";

  /**
   * The constructor asserts this is also an IMobileObjectContext, because the archived-feature
   * path in handleViewerAction casts it to that type; dispose sets it to null.
   */
  private IMobileApplicationContext context;
  private IManagedForm managedForm;
  private FormToolkit toolkit;
  private Composite parentComposite;
  
  private MultiValueViewer viewer;
  private Composite securityComposite;
  private ComboViewer loginServerCombo;
  private Label securityNotEnabledLabel;
  private Composite allowComposite;
  private Label allowNativeAccessLabel;
  private Button allowNativeAccess;
  private ControlDecorationSupport decoratorSupport;
  
  private Composite navigationComposite;
  /**
   * Either this two-element array (navigation bar check box at index 0, springboard check box at
   * index 1) or navigationNotEnabledLabel lives inside navigationComposite, depending on whether
   * the selected feature is the springboard feature.
   */
  private Button[] navigationButtons;
  /**
   * Set while handleOptions pushes model values into the navigation check boxes, so that no
   * selection listener fired by those updates turns them into a command.
   */
  private boolean modifyingNavigationControls;
  private Label navigationNotEnabledLabel;
  /**
   * Created once in addControls and removed from the context in dispose.
   */
  private IOEPEExecutableContext.IExecutableContextListener contextListener;
  /**
   * Text of the first login combo entry, recomputed each time the security section is refreshed;
   * choosing this entry stores a null login reference.
   */
  private String defaultLoginServer;

  

  /**
   * Only stores the context; no widgets exist until addControls is called.
   */
  public MobileApplicationRegisteredFeaturesEditor(final IMobileApplicationContext context, final MobileApplicationRegisteredFeatures object) {
    super(object, false);
    assert context instanceof IMobileObjectContext;
    this.context = context;
  }
  
  /**
   * The listener is removed before the context is dropped, so a later command can't call
   * adjustSelection on a disposed viewer. Only the viewer and decoration support are disposed
   * here; the other widgets are SWT children of the parent composite and are disposed with it.
   */
  @Override
  public void dispose() {
    if (context != null) {
      if (contextListener != null) {
        context.removeListener(contextListener);
      }
      context = null;
    }
    contextListener = null;
    if (viewer != null) {
      viewer.dispose();
      viewer = null;
    }
    if (decoratorSupport != null) {
      decoratorSupport.dispose();
      decoratorSupport = null;
    }
    securityComposite = null;
    loginServerCombo = null;
    securityNotEnabledLabel = null;
    allowComposite = null;
    allowNativeAccess = null;
    allowNativeAccessLabel = null;
    navigationComposite = null;
    navigationButtons = null;
    navigationNotEnabledLabel = null;
    managedForm = null;
    toolkit = null;
    parentComposite = null;
    super.dispose();
  }

  @Override
  protected void addControls(final IManagedForm managedForm, final FormToolkit toolkit, final Composite parent) {
    this.managedForm = managedForm;
    this.toolkit = toolkit;
    this.parentComposite = parent;
    this.viewer = new MultiValueViewer();
    final MultiValueViewer.MultiValueViewerCreationOptions options = MultiValueViewer.MultiValueViewerCreationOptions.createDefaultTableViewerCreationOptions(true);
    options.setActions(new DTRTViewer.IViewerAction[] {
        DTRTViewer.ACTION_BROWSE, DTRTViewer.ACTION_REMOVE, MultiValueViewer.ACTION_MOVE_UP, MultiValueViewer.ACTION_MOVE_DOWN,
        DTRTViewer.ACTION_SEPARATOR_HORIZONTAL, 
        MultiValueViewer.ACTION_SELECTION, MultiValueViewer.ACTION_DOUBLE_CLICK, DTRTViewer.ACTION_GOTO_DECLARATION});
    options.setLabelProvider(new RegisteredFeatureLabelProvider());
    final Control control = viewer.createControl(toolkit, parent, options);
    DTRTUIUtil.applyGrabAllGridData(control).horizontalSpan = 2;
    viewer.addListener(new DTRTViewer.ViewerAdapter() {
      @Override
      public void handleAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) {
        handleViewerAction(action);
      }
    });
    // The null check stops a second call from registering a second listener. After each command
    // the context runs, adjustSelection moves the selection to the feature values that the command
    // touched.
    if (contextListener == null) {
      contextListener = new UIExecutableContextAdapter(new ExecutableContextAdapter() {
        @Override
        public void handleCommandOperation(IOEPEExecutableContext context, ICommand command) {
          adjustSelection(command);
        }
      });
      context.addListener(contextListener);
    }
  }
  /**
   * Adds the workspace file of a feature to the tooltip. It serves the table, whose elements are
   * RegisteredFeatureValue, and also the browse dialog, whose elements are plain IMobileFeature
   * objects; other elements get only the base tooltip.
   */
  private class RegisteredFeatureLabelProvider
  extends DescribableLabelProvider {
    @Override
    public String getToolTipText(Object element) {
      String toolTipText = super.getToolTipText(element);
      final IFile file;
      if (element instanceof IMobileFeature) {
        file = context.getAccessibleFile((IMobileFeature)element);
      } else if (element instanceof RegisteredFeatureValue) {
        file = context.getAccessibleFile(((RegisteredFeatureValue)element).getMobileFeature());
      } else {
        file = null;
      }
      // With no base tooltip the file text is returned alone; otherwise a base text of "Feature A"
      // becomes "Feature A", a newline, then the file text. It stays unchanged when it already
      // contains that text.
      if (file != null) {
        final String string = DescribableResource.toString(file);
        if (toolTipText == null) {
          toolTipText = string;
        } else if (!toolTipText.contains(string)) {
          toolTipText = new StringBuilder(toolTipText).append('\n').append(string).toString();
        }
      }
      return toolTipText;
    }
  }

  /**
   * Creates, disposes or updates the controls related to the given feature value. 
   */
  private void handleOptions(final RegisteredFeatureValue referenceValue) {
    boolean controlChanged = false;
    if (referenceValue == null || referenceValue.getRegisteredFeature() == null) {
      if (navigationComposite != null) {
        navigationComposite.dispose();
        navigationComposite = null;
        navigationNotEnabledLabel = null;
        navigationButtons = null;
        controlChanged = true;
      }
      if (decoratorSupport != null) {
        decoratorSupport.dispose();
        decoratorSupport = null;
      }
      if (securityComposite != null) {
        securityComposite.dispose();
        securityComposite = null;
        loginServerCombo = null;
        securityNotEnabledLabel = null;
        allowComposite = null;
        allowNativeAccess = null;
        allowNativeAccessLabel = null;
        controlChanged = true;
      }
    } else {      
      final boolean isSpringboardFeature = isSpringboardFeature(referenceValue);
      // The section holds the wrong content: check boxes for the springboard feature, or the label
      // for any other feature. The security section is dropped along with it, so that when both
      // are recreated security is appended after navigation again instead of ending up above it.
      if (isSpringboardFeature ? (navigationButtons != null) : (navigationNotEnabledLabel != null)) {
        navigationComposite.dispose();
        navigationComposite = null;
        navigationButtons = null;
        navigationNotEnabledLabel = null;
        if (securityComposite != null) {
          securityComposite.dispose();
          securityComposite = null;
          loginServerCombo = null;
          securityNotEnabledLabel = null;
        }
        controlChanged = true;
      }
      if (navigationComposite == null) {
        assert navigationButtons == null;
        final ExpandableComposite expandableComposite = DTRTUIUtil.createSectionExpandableComposite(toolkit, parentComposite, Messages.navigation, DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
        DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite).horizontalSpan = 2;
        final Composite client = (Composite)expandableComposite.getClient();
  
        this.navigationComposite = expandableComposite;
        if (isSpringboardFeature && navigationNotEnabledLabel == null) {
          navigationNotEnabledLabel = toolkit.createLabel(client, Messages.navigationNotEnabled, SWT.WRAP);
          controlChanged = true;
        } else if (!isSpringboardFeature && navigationButtons == null) {
          // Each listener reads its feature value from the button's data, which is reset on every
          // refresh below, so a click always writes to the entry shown at that moment rather than
          // the one shown when the button was built.
          navigationButtons = new Button[2];
          DTRTUIUtil.createSectionLabel(toolkit, client, Messages.showOnNavigationBar);
          Button button = toolkit.createButton(client, null, SWT.CHECK);
          DTRTUIUtil.adjustCheckButtonForFocus(button);
          navigationButtons[0] = button;
          button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
              handleOptions((RegisteredFeatureValue)e.widget.getData(), MADFmfPackage.Literals.FEATURE_REFERENCE_TYPE__SHOW_ON_NAVIGATION_BAR, Boolean.valueOf(((Button)e.widget).getSelection()));
            }
          });
          DTRTUIUtil.createSectionLabel(toolkit, client, Messages.showOnSpringboardBar);
          button = toolkit.createButton(client, null, SWT.CHECK);
          DTRTUIUtil.adjustCheckButtonForFocus(button);
          navigationButtons[1] = button;
          button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
              handleOptions((RegisteredFeatureValue)e.widget.getData(), MADFmfPackage.Literals.FEATURE_REFERENCE_TYPE__SHOW_ON_SPRINGBOARD, Boolean.valueOf(((Button)e.widget).getSelection()));
            }
          });
          controlChanged = true;
        }
      }
      if (!isSpringboardFeature) {
        assert navigationButtons != null;
        assert navigationButtons.length == 2 : navigationButtons.length;
        // The flag is cleared in finally, so an exception from a getter cannot leave later user
        // clicks ignored.
        try {
          modifyingNavigationControls = true;
          navigationButtons[0].setData(referenceValue);
          navigationButtons[0].setSelection(referenceValue.getRegisteredFeature().isShowOnNavigationBar());
          navigationButtons[1].setData(referenceValue);
          navigationButtons[1].setSelection(referenceValue.getRegisteredFeature().isShowOnSpringboard());
        } finally {
          modifyingNavigationControls = false;
        }
      }
      final boolean securityEnabled = referenceValue.isSecurityEnabledForFeature();
      // Security is enabled but the not-enabled label is shown, or security is disabled but the
      // combo exists: the section is thrown away and built again with the other content.
      if (securityEnabled ? (securityNotEnabledLabel != null) : (loginServerCombo != null)) {
        securityComposite.dispose();
        securityComposite = null;
        loginServerCombo = null;
        securityNotEnabledLabel = null;
        controlChanged = true;
      }
      
      final Composite client;
      if (securityComposite == null) {
        final ExpandableComposite expandableComposite = DTRTUIUtil.createSectionExpandableComposite(toolkit, parentComposite, Messages.security, DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
        DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite).horizontalSpan = 2;
        client = (Composite)expandableComposite.getClient();

        this.securityComposite = expandableComposite;
        controlChanged = true;
      } else {
        client = (Composite)((ExpandableComposite)securityComposite).getClient();
      }
      // The horizontal spacing is applied on every call, whether the client composite is new or
      // reused.
      GridLayout gl = (GridLayout)client.getLayout();
      gl.horizontalSpacing = 20;
      if (securityEnabled) {
        if (loginServerCombo == null) {
          DTRTUIUtil.createSectionLabel(toolkit, client, Messages.loginServerLabel);
          loginServerCombo = DTRTUIUtil.createComboViewer(toolkit, client, SWT.DROP_DOWN|SWT.READ_ONLY|SWT.BORDER);
          DTRTUIUtil.applyGrabHorizontallyGridData(loginServerCombo.getControl());
          loginServerCombo.getCCombo().addSelectionListener(
              new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                  // The target value is read from the combo's data, which each refresh updates,
                  // and the value is validated again after the write.
                  final RegisteredFeatureValue referenceValue = (RegisteredFeatureValue)loginServerCombo.getData("referenceValue");
                  handleOptions(referenceValue, MADFmfPackage.Literals.FEATURE_REFERENCE_TYPE__LOGIN_CONN_REF_ID, getLoginRefId(((CCombo)e.widget).getText()));
                  referenceValue.validate();
                }

                private Object getLoginRefId(String text) {
                  // Empty text or the default entry becomes null, which clears the attribute; any
                  // other text is stored as the connection id.
                  return DTRTUtil.isEmpty(text) || text.equals(defaultLoginServer) ? null : text;
                }
              });
          loginServerCombo.getCCombo().setVisibleItemCount(5);
          loginServerCombo.setContentProvider(ArrayContentProvider.getInstance());
          loginServerCombo.setSorter(new ViewerSorter());
          loginServerCombo.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
              return element.toString();
            }
          });
          controlChanged = true;
        }
        final List<String> names = getLoginServerNames();
        // The default text comes from entry 0 of the list that getLoginServerNames builds. When
        // there is no connections element the list is empty and the default text is the empty
        // string.
        defaultLoginServer = !names.isEmpty() ? names.get(0) : "";
        loginServerCombo.setInput(getLoginServerNames());
        final String loginServer = referenceValue.getRegisteredFeature().getLoginConnRefId();
        // Example: a stored id "corp" selects "corp"; a null id, an empty id or
        // DEFAULT_LOGIN_SERVER selects the default entry. The combo data is set last, so the
        // selection listener always finds the current value.
        loginServerCombo.setSelection(new StructuredSelection(!DTRTUtil.isEmpty(loginServer) && !loginServer.equals(DEFAULT_LOGIN_SERVER) ? loginServer : defaultLoginServer));
        loginServerCombo.setData("referenceValue", referenceValue);
      } else if (securityNotEnabledLabel == null) {
        securityNotEnabledLabel = toolkit.createLabel(client, Messages.securityNotEnabled, SWT.WRAP);
        securityNotEnabledLabel.setForeground(toolkit.getColors().getForeground());
        DTRTUIUtil.applyGrabHorizontallyGridData(securityNotEnabledLabel).horizontalSpan = 2;
        controlChanged = true;
      }
      // Checked by disposal rather than by null, because rebuilding the security section disposes
      // this row without clearing the field; in that case the row is created again in the new
      // client.
      if (!DTRTUIUtil.isNotDisposed(allowComposite)) {
        allowNativeAccessLabel = DTRTUIUtil.createSectionLabel(toolkit, client, Messages.allowNativeAccessLabel);
        allowNativeAccessLabel.setToolTipText(Messages.allowNativeAccessTooltip);
        allowComposite = toolkit.createComposite(client, SWT.NONE);
        GridLayoutFactory.fillDefaults().applyTo(allowComposite);
        allowNativeAccess = toolkit.createButton(allowComposite, "", SWT.CHECK);
        allowNativeAccess.addSelectionListener(
            new SelectionAdapter() {
              @Override
              public void widgetSelected(SelectionEvent e) {
                final RegisteredFeatureValue referenceValue = (RegisteredFeatureValue)e.widget.getData();
                handleOptions(referenceValue, MADFmfPackage.Literals.FEATURE_REFERENCE_TYPE__ALLOW_NATIVE_ACCESS, ((Button)e.widget).getSelection());
                updateValidationDecoration(referenceValue);
              }
            });
        // Built once for each security client. Later calls only rebind the check box to the new
        // value and refresh its decoration.
        allowNativeAccess.setData(referenceValue);
        allowNativeAccess.setSelection(referenceValue.isNativeAccessAllowed());
        createControlDecoration(allowComposite, referenceValue);
        updateValidationDecoration(referenceValue);
      } else {
        allowNativeAccess.setData(referenceValue);
        allowNativeAccess.setSelection(referenceValue.isNativeAccessAllowed());
        updateValidationDecoration(referenceValue);
      }
    }
    if (controlChanged) {
      DTRTUIUtil.controlChanged(parentComposite);
    }
  }
  
  /**
   * The decoration is kept as the composite's data so that updateValidationDecoration can find it,
   * and it starts out hidden.
   */
  private void createControlDecoration(Composite allowComposite, RegisteredFeatureValue featureReference) {
    final StatusControlDecoration decoration = new StatusControlDecoration(allowComposite, SWT.LEFT | SWT.TOP);
    allowComposite.setData(decoration);
    decoration.hide();
  }

  /**
   * Shows the native-access validation message with a severity icon next to the check box, or
   * hides the decoration when the status is OK.
   */
  private void updateValidationDecoration(RegisteredFeatureValue featurereference) {
    final StatusControlDecoration decoration = (StatusControlDecoration)allowComposite.getData();
    IStatus status = featurereference.validateNativeAccess();
    if(status.isOK()) {
      decoration.hide();
    } else {
      decoration.setDescriptionText(status.getMessage());
      decoration.setImage(status);
      decoration.show();
    }
  }

  /**
   * True only when the application has a navigation element whose springboard is enabled and whose
   * springboard feature reference id equals this feature's ref id. If any of these is missing or
   * different, the result is false.
   */
  private boolean isSpringboardFeature(final RegisteredFeatureValue referenceValue) {
    final MobileApplication mobileApplication = (MobileApplication)context.getMobileApplication();
    if (mobileApplication.getDecoratedObject().getNavigation() != null && mobileApplication.getDecoratedObject().getNavigation().getSpringboard() != null && mobileApplication.getDecoratedObject().getNavigation().getSpringboard().isEnabled()) {
      final MSpringboardFeatureReferenceType springboardFeatureReferenceType = mobileApplication.getDecoratedObject().getNavigation().getSpringboard().getSpringboardFeatureReference();
      if (springboardFeatureReferenceType != null && referenceValue.getRegisteredFeature().getRefId().equals(springboardFeatureReferenceType.getRefId())) {
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * Returns an empty list when there is no connections element. Otherwise it returns the sorted
   * connection names with a default entry at index 0 that names the application's default login
   * connection, or the not-set text. Example: connections "b" and "a" with default "a" give the
   * bound default text for "a", then "a", then "b".
   */
  private List<String> getLoginServerNames() {
    final ConnectionsElement connectionsElement = DTRTvContextUtil.getManager(context).getConnectionsElement(false);
    if (connectionsElement != null) {
      final List<String> loginConnections = getLoginServerConnections();
      if (!loginConnections.isEmpty()) {
        final MobileLoginConnection defaultLoginServer = getDefaultLoginServer();
        loginConnections.add(0, NLS.bind(Messages.defaultLoginServer, defaultLoginServer != null ? defaultLoginServer.getName() : Messages.notSet));
      } else {
        loginConnections.add(0, NLS.bind(Messages.defaultLoginServer, Messages.notSet));
      }
      return loginConnections;
    }
    return Collections.emptyList();
  }
  
  /**
   * Returns a new mutable list, so the caller can insert the default entry at its head.
   */
  private List<String> getLoginServerConnections() {
    List<String> names;
    final Collection<? extends MobileLoginConnection> connections = ConnectionsUtil.getMobileLoginConnections(context);
    names = new ArrayList<String>(connections.size());
    for (final MobileLoginConnection connection : connections) {
      names.add(connection.getName());
    }
    Collections.sort(names);
    return names;
  }
  
  /**
   * Null when the application has no login element or its default connection id is empty;
   * otherwise the id is resolved through ConnectionsUtil.
   */
  private MobileLoginConnection getDefaultLoginServer() {
    final MLoginType login = ((MobileApplication)context.getMobileApplication()).getDecoratedObject().getLogin();
    if (login != null) {
      final String loginRefId = login.getDefaultConnRefId();
      if (!DTRTUtil.isEmpty(loginRefId)) {
        return ConnectionsUtil.getMobileLoginConnection(context, loginRefId);
      }
    }
    return null;
  }

  /**
   * Sets the given attribute of the registered feature, unless the navigation controls are being updated.
   */
  private void handleOptions(final RegisteredFeatureValue referenceValue, final EAttribute eAttribute, final Object value) {
    if (modifyingNavigationControls) return;
    assert referenceValue != null;
    assert referenceValue.getRegisteredFeature() != null;
    final EMFSetCommandRunnable runnable = new EMFSetCommandRunnable()
    .setObject(referenceValue.getRegisteredFeature())
    .setStructuralFeature(eAttribute)
    .setValue(value);
    runnable.getAffectedObjects().add(getObject());
    runnable.getAffectedObjects().add(referenceValue);
    final IRunnableCommand command = EMFCommandRunnable.createCommand(context, runnable);
    if (command != null) {
      DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), context.setExecuteCommand(command));
    }
  }

  /**
   * Handles each action configured in addControls; any other action trips the assertion at the
   * end.
   */
  private void handleViewerAction(final DTRTViewer.IViewerAction action) {
    if (action == MultiValueViewer.ACTION_SELECTION) {
      // Details and goto-declaration are enabled only for a single selected feature value that has
      // a registered feature and passes shouldShowDetails. Any other selection passes null, which
      // removes the detail sections.
      RegisteredFeatureValue validReferenceValue = null;
      final List<?> selectedObjects = DTRTUIUtil.getElements(viewer.getSelection());
      if (selectedObjects.size() == 1 && selectedObjects.get(0) instanceof RegisteredFeatureValue) {
        final RegisteredFeatureValue referenceValue = (RegisteredFeatureValue)selectedObjects.get(0);
        if (referenceValue.getRegisteredFeature() != null && shouldShowDetails(referenceValue.validate())) {
          validReferenceValue = referenceValue;
        }
      }
      viewer.setActionEnabled(DTRTViewer.ACTION_GOTO_DECLARATION, (validReferenceValue != null));
      handleOptions(validReferenceValue);
    } else if (action == MultiValueViewer.ACTION_DOUBLE_CLICK || action == DTRTViewer.ACTION_GOTO_DECLARATION) {
      final Object selectedObject = DTRTUIUtil.getFirstElement(viewer.getSelection());
      if (selectedObject instanceof RegisteredFeatureValue) {
        final IMobileFeature mobileFeature = ((RegisteredFeatureValue)selectedObject).getMobileFeature();
        if (mobileFeature != null) {
          // For an archived feature, the feature is handed to the client and its archive node is
          // selected, instead of opening a file.
          if (MobileFeature.isArchivedFeatureObject(mobileFeature)) {
            // archived feature: select its node in the feature archive
            final IMobileChild object = MobileFeatureArchiveUtil.getMobileArchivedFeaturesNode((IMobileObjectContext)context, mobileFeature);
            if (object != null && getClient() != null) {
              getClient().addObject(mobileFeature);
              notifyObjectSelectionListeners(new StructuredSelection(object));
            }
          } else {
            // Opens the feature's file with the feature URI as the initial selection. A
            // CoreException goes to the default exception handler; if there is no accessible file,
            // nothing happens.
            final IFile file = context.getAccessibleFile(mobileFeature);
            if (file != null) {
              try {
                DTRTUIUtil.openEditor(file, null, new StructuredSelection(mobileFeature.getURI()));
              } catch (CoreException e) {
                UIExceptionHandler.DEFAULT.handleException(e);
              }
            }
          }
        }
      }
    } else if (action == MultiValueViewer.ACTION_MOVE_UP || action == MultiValueViewer.ACTION_MOVE_DOWN) {
      final Object selectedObject = DTRTUIUtil.getFirstElement(viewer.getSelection());
      if (selectedObject instanceof RegisteredFeatureValue) {
        final IReorderCommand reorderCommand = createCommand(IReorderCommand.class);
        reorderCommand.setElement(selectedObject);
        // The new position is a fixed constant for each direction, not an index computed here.
        reorderCommand.setNewPosition(action == MultiValueViewer.ACTION_MOVE_UP ? -123 : -122);
        DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), context.setExecuteCommand(reorderCommand));
      }
    } else if (action == DTRTViewer.ACTION_REMOVE) {
      final List<?> selectedObjects = DTRTUIUtil.getElements(viewer.getSelection());
      // One selected element gives a single remove command. Several are wrapped in one compound
      // command so they run as a single operation. Elements that are not feature values are
      // skipped, and nothing runs if none remain.
      if (selectedObjects.size() == 1) {
        final IRemoveCommand removeCommand = createRemoveCommand(selectedObjects.get(0));
        if (removeCommand != null) {
          DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), context.setExecuteCommand(removeCommand));
        }
      } else if (selectedObjects.size() > 1) {
        final CompoundCommand compoundCommand = new CompoundCommand(MobileMessages.removeFeatureReferencesCommandLabel);
        for (int i = 0; i < selectedObjects.size(); i++) {
          final IRemoveCommand removeCommand = createRemoveCommand(selectedObjects.get(i));
          if (removeCommand != null) {
            compoundCommand.addCommand(removeCommand);
          }
        }
        if (compoundCommand.size() > 0) {
          DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), context.setExecuteCommand(compoundCommand));
        }
      }
    } else if (action == DTRTViewer.ACTION_BROWSE) {
      // Offers only the context's features that have no registration in the application yet. If
      // every feature is already registered, an information message is shown instead of the
      // dialog.
      if (!context.getMobileFeatures().isEmpty()) {
        final List<IMobileFeature> mobileFeatures = new ArrayList<IMobileFeature>(context.getMobileFeatures());
        for (final Iterator<IMobileFeature> i = mobileFeatures.iterator(); i.hasNext(); ) {
          final IMobileFeature mobileFeature = i.next();
          if (MobileUtil.getRegisteredFeatureCount(context.getMobileApplication(), mobileFeature.getId()) != 0) {
            i.remove(); // mobile feature is registered
          }
        }
        if (mobileFeatures.isEmpty()) {
          MessageDialog.openInformation(viewer.getShell(), Messages.selectFeatureTitle, Messages.allFeaturesAreRegistered);
        } else {
          Collections.sort(mobileFeatures, DTRTUtil.COMPARATOR);
          // The table allows multiple selection, so several features can be added in one step.
          final ListDialog dialog = new ListDialog(viewer.getShell()) {
            @Override
            protected int getTableStyle() {
              return SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER;
            }
          };
          dialog.setTitle(Messages.selectFeatureTitle);
          dialog.setMessage(Messages.selectFeatureMessage);
          dialog.setContentProvider(ArrayContentProvider.getInstance());
          dialog.setLabelProvider(new RegisteredFeatureLabelProvider());
          // The sorted list's first feature is preselected, and the listener below disables OK
          // whenever the table selection becomes empty.
          dialog.setInitialElementSelections(Arrays.asList(mobileFeatures.get(0)));
          dialog.setInput(mobileFeatures);
          // create() builds the dialog area, so getTableViewer() returns the table used for
          // tooltips and for the OK-button listener.
          dialog.create();
          ColumnViewerToolTipSupport.enableFor(dialog.getTableViewer());
          dialog.getTableViewer().addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
              if (dialog.getOkButton() != null) {
                dialog.getOkButton().setEnabled(!event.getSelection().isEmpty());
              }
            }
          });
          if (dialog.open() == Dialog.OK) {
            final Object[] selectedObjects = dialog.getResult();
            assert selectedObjects.length > 0;
            if (selectedObjects.length == 1) {
              // createAddCommand turns each chosen feature into a feature value. As with removal,
              // several choices become one compound command, and choices that give no command are
              // skipped.
              final IAddCommand addCommand = createAddCommand(selectedObjects[0]);
              if (addCommand != null) {
                DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), context.setExecuteCommand(addCommand));
              }
            } else {
              final CompoundCommand compoundCommand = new CompoundCommand(MobileMessages.addFeatureReferencesCommandLabel);
              for (int i = 0; i < selectedObjects.length; i++) {
                final IAddCommand addCommand = createAddCommand(selectedObjects[i]);
                if (addCommand != null) {
                  compoundCommand.addCommand(addCommand);
                }
              }
              if (compoundCommand.size() > 0) {
                DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), context.setExecuteCommand(compoundCommand));
              }
            }
          }
        }
      } else {
        MessageDialog.openInformation(viewer.getShell(), Messages.selectFeatureTitle, Messages.noFeaturesAvailable);
      }
    } else {
      assert false : action;
    }
  }

  /**
   * Only the leaf status is checked. OK, warning and info statuses allow details; an error allows
   * them only when it is a RegisteredFeatureValueErrorStatus that reports it should show details.
   */
  private boolean shouldShowDetails(IStatus status) {
    status = DTRTUtil.getLeafStatus(status);
    if (!status.isOK()) {
      if (status.getSeverity() == IStatus.ERROR) {
        if (status instanceof RegisteredFeatureValue.RegisteredFeatureValueErrorStatus) {
          return ((RegisteredFeatureValue.RegisteredFeatureValueErrorStatus)status).showRegisteredFeatureValueDetail();
        } else {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * A plain feature is first converted into a value of the registered-features property. Anything
   * that is not a feature value afterwards gives null, and callers skip it.
   */
  private IAddCommand createAddCommand(Object object) {
    if (object instanceof IMobileFeature) {
      object = ObjectPropertyUtil.toValue(context, getObject(), MobileApplicationRegisteredFeatures.PROPERTY_REGISTERED_FEATURES, object);
    }
    if (object instanceof RegisteredFeatureValue) {
      final IAddCommand addCommand = createCommand(IAddCommand.class);
      addCommand.setElement(object);
      return addCommand;
    } else {
      return null;
    }
  }

  private IRemoveCommand createRemoveCommand(final Object object) {
    if (object instanceof RegisteredFeatureValue) {
      final IRemoveCommand removeCommand = createCommand(IRemoveCommand.class);
      removeCommand.setElement(object);
      return removeCommand;
    } else {
      return null;
    }
  }

  /**
   * Every add, remove and reorder command built here targets the editor's object and its
   * registered-features property.
   */
  private <C extends IObjectPropertyCommand> C createCommand(Class<C> type) {
    final C command = context.createCommand(type);
    command.setObject(getObject());
    command.setProperty(MobileApplicationRegisteredFeatures.PROPERTY_REGISTERED_FEATURES);
    return command;
  }

  /**
   * Takes any RegisteredFeatureValue the client holds and reloads the viewer input. A command the
   * client is handling takes priority for choosing the selection; otherwise the held value is
   * selected again.
   */
  @Override
  public void refresh() {
    final RegisteredFeatureValue selectedObject = (getClient() != null ? getClient().removeObject(RegisteredFeatureValue.class) : null);
    if (viewer != null) {
      viewer.setInput(MobileApplicationRegisteredFeatures.PROPERTY_REGISTERED_FEATURES.getValue(context, getObject()));
      if (getClient() != null) {
        final ICommand command = getClient().getHandledCommand();
        if (command != null) {
          adjustSelection(command);
        } else if (selectedObject != null) {
          viewer.setSelection(new StructuredSelection(selectedObject));
        }
      }
    }
  }
  
  /**
   * Runs the remove action when the global delete action targets the viewer.
   */
  public void handleGlobalActionExecution(String actionId, Control control, Event event) {
    if (actionId.equals(ActionFactory.DELETE.getId())) {
      if (viewer.isMainControl(control)) {
        if (viewer.isActionEnabled(DTRTViewer.ACTION_REMOVE)) {
          handleViewerAction(DTRTViewer.ACTION_REMOVE);
        }
      }
    }
  }

  /**
   * Selects the feature values affected by the given command, or the first element if nothing is selected.
   */
  private void adjustSelection(final ICommand command) {
    if (viewer != null) {
      List<RegisteredFeatureValue> affectedObjects = DTRTObjectUtil.collectAffectedObjects(command, RegisteredFeatureValue.class);
      if (!affectedObjects.isEmpty()) {
        viewer.setSelection(new StructuredSelection(affectedObjects));
      }
      if (viewer.getSelection().isEmpty()) {
        viewer.selectFirstElement();
      }
    }
  }

  /**
   * A control decoration whose image follows the severity of an IStatus.
   */
  private class StatusControlDecoration
    extends ControlDecoration {

    public StatusControlDecoration(Control control, int position) {
      super(control, position);
    }
    
    /**
     * Sets an image for the decoration that reflects the severity of the given status
     */
    public void setImage(final IStatus status) {
      // A null or OK status clears the image. Error, warning and info map to their registry icons,
      // and any other severity, such as CANCEL, gets the error icon.
      final String fieldDecorationID;
      if (status == null || status.isOK()) {
        fieldDecorationID = null;
      } else if (status.getSeverity() == IStatus.ERROR) {
        fieldDecorationID = FieldDecorationRegistry.DEC_ERROR;
      } else if (status.getSeverity() == IStatus.WARNING) {
        fieldDecorationID = FieldDecorationRegistry.DEC_WARNING;
      } else if (status.getSeverity() == IStatus.INFO) {
        fieldDecorationID = FieldDecorationRegistry.DEC_INFORMATION;
      } else {
        fieldDecorationID = FieldDecorationRegistry.DEC_ERROR;
      }
      final FieldDecoration fieldDecoration = (fieldDecorationID != null ? FieldDecorationRegistry.getDefault().getFieldDecoration(fieldDecorationID) : null);
      setImage(fieldDecoration == null ? null : fieldDecoration.getImage());
    }
  }
}
