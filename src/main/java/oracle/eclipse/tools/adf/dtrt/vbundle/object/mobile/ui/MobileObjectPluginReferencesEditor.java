/*
 * Shows a mobile object's plug-in references in a tree viewer, where the user can add, remove and
 * open them, and set platform options and notes on one selected reference. addControls builds the
 * viewer and registers a listener on the shared executable context. Viewer actions go through
 * handleViewerAction to handlers that put commands on that context and run them; refresh or
 * adjustSelection then reselects the references those commands touched. Selecting exactly one
 * reference rebuilds an options section with platform check buttons and a data-bound notes field.
 * Subclasses supply the descriptive label and the viewer actions, and dispose releases listener,
 * widgets and bindings.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext.IExecutableContextListener;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.UIExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.TypedDescribableContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.IViewerAction;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ViewerAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer.MultiValueViewerCreationOptions;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.emf.EMFCommandRunnable;
import oracle.eclipse.tools.adf.dtrt.util.emf.EMFSetCommandRunnable;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IAddPluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IRemovePluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginReferenceValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.PluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.dialogs.DiagnosticDialog;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * MobileObjectPluginReferencesEditor
 */
abstract class MobileObjectPluginReferencesEditor<T extends MobileObjectPluginReferences> extends BasicObjectEditor
  {
    /**
     * MobileObjectPluginReferencesEditor
     */
    public MobileObjectPluginReferencesEditor(IMobileObjectContext context, T xobject)
      {
        // The object given here is a T, and getObject casts the superclass's object back to T on
        // that basis.
        super(xobject);
        _context = context; // > caveat(s) : precondition: _context != null
      }

    /**
     * dispose
     */
    @Override
    public void dispose()
      {
        if(_context != null)
          {
            if(_contextListener != null)
              {
                // The listener removed here is the UI wrapper kept in _contextListener, so removal
                // matches the object addListener received.
                _context.removeListener(_contextListener);
                _contextListener = null;
              }
            _context = null;    
          }
        // Clearing these references lets later calls such as adjustSelection and refresh see a
        // null viewer and do nothing.
        _viewer = null;
        _managedForm = null;
        _toolkit = null;
        _parentComposite = null;
        _platformButtons = null;
        // The decorations belong to the platform buttons of the current options section and are
        // disposed separately from that section.
        disposeDecorations();
        if(_optionsComposite != null)
          {
            _optionsComposite.dispose();
            _optionsComposite = null;
          }
        if(_optionsComposite != null)
          {
            _optionsComposite.dispose();
            _optionsComposite = null;
          }
        // Disposing the binding context drops the notes binding, but the two observables are
        // separate objects and are disposed below on their own.
        if(_dataBindingContext != null)
          {
            _dataBindingContext.dispose();
            _dataBindingContext = null;
          }
        if(_notesTextObservableValue != null)
          {
            _notesTextObservableValue.dispose();
            _notesTextObservableValue = null;
          }
        if(_notesModelObservableValue != null)
          {
            _notesModelObservableValue.dispose();
            _notesModelObservableValue = null;
          }
        // The superclass is disposed last, after this class has released everything it created.
        super.dispose();
      }

    /**
     * disposeDecorations
     */
    private void disposeDecorations()
      {
        // DISPOSE
        if(_platformButtonDecoration != null)
          {
            // The array is created with all three slots filled in the same block of
            // handleSelection, so each entry is a decoration here.
            for(ControlDecoration decoration : _platformButtonDecoration)
              {
                decoration.dispose();
              }
            // Setting the array to null makes a second call, from handleSelection and then
            // dispose, a no-op.
            _platformButtonDecoration = null;
          }
      }

    /**
     * getViewer
     */
    protected final MultiValueViewer getViewer()
      {
        // Returns null before addControls has run and after dispose.
        return _viewer;
      }

    /**
     * addControls
     */
    @Override
    protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite composite)
      {
        // MEMBERS
        _managedForm = managedForm;
        // Kept because handleSelection later builds the options section under the same form,
        // toolkit and parent, after the viewer and label.
        _toolkit = toolkit;
        _parentComposite = composite;

        // CREATE MAIN SUB-COMPOSITE
        final Composite parent = toolkit.createComposite(composite);
        // The span of 2 is only applied when the outer composite uses a GridLayout, since grid
        // data has no meaning in another layout.
        if(composite.getLayout() instanceof GridLayout)
          {
            DTRTUIUtil.applyGrabAllGridData(parent).horizontalSpan = 2;
          }
        // The sub-composite has two columns, and the label and viewer each span both, so they
        // stack in full width.
        GridLayoutFactory.fillDefaults().numColumns(2).applyTo(parent);

        // CONTEXTUAL INFORMATION
        final Control descriptionLabel = createDescriptiveLabel(toolkit, parent);
        if(composite.getLayout() instanceof GridLayout)
          {
            DTRTUIUtil.applyGrabHorizontallyGridData(descriptionLabel).horizontalSpan = 2;
          }

        // CREATE THE LINE ITEMS VIEWER
        _viewer = new MultiValueViewer()
          {
            /**
             * doUpdateActionEnablementState
             */
            @Override
            protected void doUpdateActionEnablementState()
              {
                // The selection is read before the superclass updates the default actions, so the
                // overrides below use the same list.
                final List<MobilePluginReferenceValue> references = getSelectedReferences();
                super.doUpdateActionEnablementState();
                if(this.getFirstActionHyperlink(DTRTViewer.ACTION_GOTO_DECLARATION) != null)
                  {
                    // Go to declaration needs exactly one selected reference whose plugin is
                    // resolved; for example, two selected references or one reference with a null
                    // plugin leave it disabled.
                    this.getFirstActionHyperlink(DTRTViewer.ACTION_GOTO_DECLARATION).setEnabled(references.size() == 1 && references.get(0).getPlugin() != null);
                  }
                if(this.getFirstActionHyperlink(DTRTViewer.ACTION_REMOVE) != null)
                  {
                    // Remove works on any number of selected references, so one or more enables
                    // it.
                    this.getFirstActionHyperlink(DTRTViewer.ACTION_REMOVE).setEnabled(references.size() > 0);
                  }
                // When the selection is no longer a single reference, the options section built
                // for the earlier single selection is removed and the parent is laid out again.
                if(references.size() != 1 && _optionsComposite != null)
                  {
                    _optionsComposite.dispose();
                    _optionsComposite = null;
                    _platformButtons = null;
                    DTRTUIUtil.controlChanged(_parentComposite);
                  }
              }
          };
        // The false flag and the default tree options come from MultiValueViewerCreationOptions;
        // setActions then lets the subclass choose which action hyperlinks appear.
        final MultiValueViewerCreationOptions options = MultiValueViewerCreationOptions.createDefaultTreeViewerCreationOptions(false);
        setActions(options);
        options.setContentProvider(new TypedDescribableContentProvider());
        options.setLabelProvider(new DescribableLabelProvider()
          {
            @Override
            protected IStatus getValidationStatus(Object element)
              {
                // Only reference values are validated for the label's status; other tree nodes
                // always show as OK.
                return (element instanceof MobilePluginReferenceValue) ? ((MobilePluginReferenceValue)element).validate() : Status.OK_STATUS;
              }
          });
        // Expanding two levels shows each reference together with its child nodes, which is why
        // selections are later filtered down to reference values.
        options.setAutoExpansionLevel(2);
        DTRTUIUtil.applyGrabAllGridData(
          _viewer.createControl(toolkit, parent, options)).
          horizontalSpan = 2;

        // ADD LISTENER TO VIEWER
        _viewer.addListener(new ViewerAdapter()
          {
            @Override
            public void handleAction(DTRTViewer viewer, IViewerAction action)
              {
                // All viewer actions, including selection changes, go to handleViewerAction, which
                // subclasses may override.
                handleViewerAction(action);
              }
          });

        // LISTEN TO EXECUTABLE CONTEXT
        if(_contextListener == null)
          {
            // The null check keeps a second addControls call from registering a second listener on
            // the same context.
            _contextListener = new ExecutableContextAdapter()
              {
                /**
                 * handleCommandOperation
                 */
                public void handleCommandOperation(IOEPEExecutableContext xcontext, ICommand xcommand)
                  {
                    // After any command operation on the context, the viewer selects the
                    // references that command touched.
                    adjustSelection(xcommand);
                  }
              };
            // The listener is wrapped in a UI adapter before it is added, and _contextListener
            // keeps that wrapper. The wrapper is what dispose later passes to removeListener.
            _contextListener = new UIExecutableContextAdapter(_contextListener);
            _context.addListener(_contextListener);
          }

        // INSTALL DRAG AND DROP HANDLING
        installDnDSupport();

        // SET THE INPUT OF THE VIEWER
        _viewer.setInput(getPluginReferenceValues());
      }

    /**
     * getSelectedReferences
     */
    private List<MobilePluginReferenceValue> getSelectedReferences()
      {
        // Keeps only MobilePluginReferenceValue elements of the selection; for example, selecting
        // a reference and one of its child nodes yields a list of size 1.
        return DTRTUtil.filter(MobilePluginReferenceValue.class, DTRTUIUtil.getElements(getViewer().getSelection()));
      }

    /**
     * setActions
     */
    protected abstract void setActions(MultiValueViewerCreationOptions options);

    /**
     * adjustSelection
     */
    private void adjustSelection(ICommand command)
      {
        // Does nothing after dispose or before addControls, when the viewer is null.
        if(_viewer != null)
          {
            Set<MobilePluginReferenceValue> affectedObjects = new HashSet<MobilePluginReferenceValue>();
            // Compound commands are walked recursively, so references touched by nested commands
            // are found too.
            collectAffectedPluginReferences(affectedObjects, command);

            if(!affectedObjects.isEmpty())
              {
                // When the command touched at least one reference, those references become the
                // selection.
                _viewer.setSelection(new StructuredSelection(affectedObjects.toArray()));
              }
            // If nothing is selected, either because the command touched no reference or because
            // the affected ones are no longer shown, the first element is selected so the viewer
            // is never left without a selection.
            if(_viewer.getSelection().isEmpty())
              {
                _viewer.selectFirstElement();
              }
          }
      }

    /**
     * collectAffectedPluginReferences
     */
    private void collectAffectedPluginReferences(Set<MobilePluginReferenceValue> affectedObjects, ICommand command)
      {
        if(command instanceof CompoundCommand)
          {
            // Only CompoundCommand and PluginReferenceCommand contribute; any other command type
            // adds nothing.
            for(ICommand childCommand : ((CompoundCommand)command))
              {
                collectAffectedPluginReferences(affectedObjects, childCommand);
              }
          }
        else if(command instanceof PluginReferenceCommand)
          {
            // Using a set means a reference touched by several child commands is selected once.
            affectedObjects.add(((PluginReferenceCommand)command).getAffectedPluginReference());
          }
      }

    /**
     * getPluginReferenceValues
     */
    protected final Collection<? extends MobilePluginReferenceValue> getPluginReferenceValues()
      {
        // The viewer input is always read fresh from the edited object, both in addControls and in
        // refresh.
        return getObject().getPluginReferenceValues();
      }

    /**
     * handleViewerAction
     */
    protected void handleViewerAction(IViewerAction action)
      {
        // Actions are compared by identity against the shared action constants.
        if(action == DTRTViewer.ACTION_BROWSE)
          {
            handleAddMobilePluginReferences();
          }
        else if(action == DTRTViewer.ACTION_REMOVE)
          {
            handleRemovePluginReference();
          }
        else if((action == MultiValueViewer.ACTION_DOUBLE_CLICK) || (action == DTRTViewer.ACTION_GOTO_DECLARATION))
          {
            // Double click and go to declaration both open the first selected reference, and only
            // when its plugin value exists and its plugin is accessible.
            final MobilePluginReferenceValue pluginReferenceValue = getFirstSelectedPluginReferenceValue();
            if(pluginReferenceValue != null && pluginReferenceValue.getMobilePluginValue() != null && DTRTObjectUtil.isAccessible(pluginReferenceValue.getMobilePluginValue().getMobilePlugin()))
              {
                // The plugin's URI becomes the selection passed to the application editor.
                handleOpenPluginInApplicationEditor(pluginReferenceValue.getMobilePluginValue().getMobilePlugin().getURI());
              }
          }
        else if(action == MultiValueViewer.ACTION_SELECTION)
          {
            // Selection changes rebuild the options section below the viewer.
            handleSelection();
          }
      }

    /**
     * handleSelection
     */
    private void handleSelection()
      {
        // DISPOSE EXISTING OPTIONS
        boolean controlChanged = false;
        // Any options section from an earlier selection is removed first, with its buttons,
        // decorations and notes observables, so at most one section exists at a time.
        if(_optionsComposite != null)
          {
            _optionsComposite.dispose();
            _optionsComposite = null;
            // Resetting the buttons here makes the later null check skip button setup when the new
            // plugin gets no platform buttons.
            _platformButtons = null;
            disposeDecorations();
            if(_notesTextObservableValue != null)
              {
                _notesTextObservableValue.dispose();
                _notesTextObservableValue = null;
              }
            if(_notesModelObservableValue != null)
              {
                _notesModelObservableValue.dispose();
                _notesModelObservableValue = null;
              }
            // Set so the parent is laid out again even when no new section is built.
            controlChanged = true;
          }

        // CHECK IF SINGLE SELECTION
        final List<MobilePluginReferenceValue> selectedReferences = getSelectedReferences();
        // The options section is only built for exactly one selected reference whose plugin value
        // and plugin are both present.
        if(selectedReferences.size() == 1)
          {
            // GET SELECTED REFERENCE VALUE
            final MobilePluginReferenceValue pluginReferenceValue = selectedReferences.get(0);
            if(pluginReferenceValue != null && pluginReferenceValue.getMobilePluginValue() != null && pluginReferenceValue.getMobilePluginValue().getMobilePlugin() != null)
              {
                try
                  {
                    // CREATE EXPANDABLE COMPOSITE
                    controlChanged = true;
                    // The section is created in the parent passed to addControls, below the viewer
                    // sub-composite, with the form's expansion adapter so the form can react to
                    // expanding.
                    final ExpandableComposite expandableComposite =
                      DTRTUIUtil.createSectionExpandableComposite(_toolkit, _parentComposite, MobileMessages.optionsSectionLabel, DTRTUIUtil.getExpandableCompositeAdapter(_managedForm));
                    DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite).horizontalSpan = 2;

                    // CREATE COMPOSITE FOR EXPANDABLE SECTION
                    final Composite client = ((Composite)expandableComposite.getClient());
                    // The section itself is kept, so disposing it also disposes the client with
                    // its buttons and notes field.
                    _optionsComposite = expandableComposite;

                    // ADD OPTION BUTTONS
                    if(pluginReferenceValue.getMobilePluginValue().getMobilePlugin().getPluginType() != MobilePluginType.UNKNOWN_PLUGIN)
                      {
                        // Platform buttons appear only for plugins whose type is not
                        // UNKNOWN_PLUGIN; otherwise the section shows only the notes field.
                        _platformButtons = new Button[3];
                        _platformButtonDecoration = new ControlDecoration[3];

                        // >> ANDROID
                        ControlDecoration decoration;
                        DTRTUIUtil.createSectionLabel(_toolkit, client, MobileMessages.androidLabel);
                        Button button = _toolkit.createButton(client, null, SWT.CHECK);
                        DTRTUIUtil.adjustCheckButtonForFocus(button);
                        // Each button gets its own decoration in the top left corner, at the same
                        // index as the button, and setPlatformDecoration later fills it with an
                        // error image and text.
                        decoration = new ControlDecoration(button, SWT.TOP | SWT.LEFT);
                        _platformButtonDecoration[0] = decoration;
                        _platformButtons[0] = button;
                        // For a read-only reference no listener is attached, so toggling the
                        // button never creates a command.
                        if(isEditableReference())
                          {
                            button.addSelectionListener(new SelectionAdapter()
                              {
                                @Override
                                public void widgetSelected(SelectionEvent event)
                                  {
                                    // The reference is read from the widget data that
                                    // setPlatformButton stores, not captured here.
                                    handleOptions((MobilePluginReferenceValue)event.widget.getData(), Platform.ANDROID, ((Button)event.widget).getSelection()); 
                                  }
                              });

                          }

                        // >> iOS
                        DTRTUIUtil.createSectionLabel(_toolkit, client, MobileMessages.iOSLabel);
                        button = _toolkit.createButton(client, null, SWT.CHECK);
                        DTRTUIUtil.adjustCheckButtonForFocus(button);
                        decoration = new ControlDecoration(button, SWT.TOP | SWT.LEFT);
                        _platformButtonDecoration[1] = decoration;
                        _platformButtons[1] = button;
                        if(isEditableReference())
                          {
                            button.addSelectionListener(new SelectionAdapter()
                              {
                                @Override
                                public void widgetSelected(SelectionEvent event)
                                  {
                                    // Same as the first button, but for Platform.IOS at index 1.
                                    handleOptions((MobilePluginReferenceValue)event.widget.getData(), Platform.IOS, ((Button)event.widget).getSelection()); 
                                  }
                              });
                          }

                        // >> Windows
                        DTRTUIUtil.createSectionLabel(_toolkit, client, MobileMessages.windowsLabel);
                        button = _toolkit.createButton(client, null, SWT.CHECK);
                        DTRTUIUtil.adjustCheckButtonForFocus(button);
                        decoration = new ControlDecoration(button, SWT.TOP | SWT.LEFT);
                        _platformButtonDecoration[2] = decoration;
                        _platformButtons[2] = button;
                        if(isEditableReference())
                          {
                            button.addSelectionListener(new SelectionAdapter()
                              {
                                @Override
                                public void widgetSelected(SelectionEvent event)
                                  {
                                    // Same as the first button, but for Platform.WINDOWS at index
                                    // 2.
                                    handleOptions((MobilePluginReferenceValue)event.widget.getData(), Platform.WINDOWS, ((Button)event.widget).getSelection()); 
                                  }
                              });
                          }
                      }

                    // INITIALIZE BUTTONS
                    if(_platformButtons != null)
                      {
                        // While this flag is true, handleOptions ignores calls, so setting the
                        // initial button state cannot create commands; the finally block clears it
                        // even if setup throws.
                        _modifyingPlatformOptionControls = true;
                        // Index 0 is ANDROID, 1 is IOS and 2 is WINDOWS, the same order in which
                        // the buttons were created above.
                        setPlatformButton(
                          0,
                          pluginReferenceValue,
                          getIsSupportsPlatform(pluginReferenceValue, Platform.ANDROID),
                          getIsEnabledForPlatform(pluginReferenceValue, Platform.ANDROID));
                        setPlatformButton(
                          1,
                          pluginReferenceValue,
                          getIsSupportsPlatform(pluginReferenceValue, Platform.IOS),
                          getIsEnabledForPlatform(pluginReferenceValue, Platform.IOS));
                        setPlatformButton(
                          2,
                          pluginReferenceValue,
                          getIsSupportsPlatform(pluginReferenceValue, Platform.WINDOWS),
                          getIsEnabledForPlatform(pluginReferenceValue, Platform.WINDOWS));
                      }

                    // INITIALIZE DATA BINDING
                    if(_dataBindingContext == null)
                      {
                        // One binding context is created lazily and reused across selections; only
                        // the observables are replaced.
                        _dataBindingContext = new DataBindingContext();
                      }

                    // >> NOTES
                    Text notes = DTRTUIUtil.createTextRow(_toolkit, client, MobileMessages.notesLabel, SWT.V_SCROLL | SWT.MULTI | SWT.WRAP);
                    DTRTUIUtil.applyGrabHorizontallyGridData(notes).heightHint = 70;
                    if(isEditableReference())
                      {
                        // When editable, text changes reach the model only after 500 ms without
                        // further typing, so a burst of keystrokes gives one notes command instead
                        // of one per key.
                        _notesTextObservableValue = WidgetProperties.text(SWT.Modify).observeDelayed(500, notes);
                      }
                    else
                      {
                        // The read-only case observes the text without a modify event and disables
                        // the field, so the model value is only shown.
                        _notesTextObservableValue = WidgetProperties.text(SWT.None).observe(notes);
                        notes.setEnabled(false);
                      }
                    // The model side observes the NOTES feature of the selected reference's
                    // underlying plugin reference.
                    _notesModelObservableValue =
                       new EObjectObservableValue(pluginReferenceValue.getPluginReference(),
                       IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCE__NOTES);
                    // Widget-to-model updates use a strategy whose doSet goes through handleNotes,
                    // which runs an undoable command on the context instead of setting the feature
                    // directly; the null model-to-widget strategy uses the default.
                    _dataBindingContext.bindValue(_notesTextObservableValue, _notesModelObservableValue,
                        new UpdateValueStrategy()
                          {
                            @Override
                            protected IStatus doSet(IObservableValue observableValue, Object value)
                              {
                                // Non-string values are not written, and OK is reported for them.
                                return ((value instanceof String) ? handleNotes((String)value) : Status.OK_STATUS);
                              }
                          },
                        null);
                  }
                finally
                  {
                    _modifyingPlatformOptionControls = false;
                  }
              }
          }

        // CHECK IF CONTROL CHANGED
        if(controlChanged)
          {
            // The layout is redone once, whether a section was removed, added or both.
            DTRTUIUtil.controlChanged(_parentComposite);
          }
      }

    /**
     * isEditableReference
     */
    protected boolean isEditableReference()
      {
        // Subclasses can return false to make the platform buttons and notes read-only.
        return true;
      }

    /**
     * getIsSupportsPlatform
     */
    private boolean getIsSupportsPlatform(MobilePluginReferenceValue pluginReferenceValue, Platform platform)
      {
        // Both platform queries go through MobilePluginUtil with the reference and the platform.
        return MobilePluginUtil.getIsSupportedForPlatform(pluginReferenceValue, platform);
      }

    /**
     * getIsEnabledForPlatform
     */
    private boolean getIsEnabledForPlatform(MobilePluginReferenceValue pluginReferenceValue, Platform platform)
      {
        return MobilePluginUtil.getIsEnabledForPlatform(pluginReferenceValue, platform);
      }

    /**
     * setPlatformButton
     */
    private void setPlatformButton(int index, MobilePluginReferenceValue data, boolean supported, boolean enabled)
      {
        // GET CONTROLS
        final Button button = _platformButtons[index];

        // SET BUTTON STATE
        button.setData(data);
        // A platform that is neither supported nor currently enabled is shown disabled, grayed and
        // unchecked; for example, supported false and enabled true still gives an enabled, checked
        // button, so the user can turn the platform off.
        if(!(supported || enabled))
          {
            button.setEnabled(false);
            button.setGrayed(true);
            button.setSelection(false);
          }
        else
          {
            // Otherwise editability alone decides whether the button can be clicked, and the check
            // mark shows the enabled state.
            button.setEnabled(isEditableReference());
            button.setGrayed(false);
            button.setSelection(enabled);
          }
        // The button's decoration is brought up to date every time the button is set.
        setPlatformDecoration(index, data);
      }

    /**
     * setPlatformDecoration
     */
    private void setPlatformDecoration(int index, MobilePluginReferenceValue data)
      {
        // SET IMAGE OF DECORATION IF NEEDED
        final ControlDecoration decoration = _platformButtonDecoration[index];
        // The index is passed to the reference's getPlatform to find which platform's status to
        // show; a null status counts as OK.
        IStatus status = data.getPlatformStatus(data.getPlatform(index));
        if(status == null) status = Status.OK_STATUS;
        // A non-OK status shows the workbench's field error image and its message as the hover
        // text; an OK status clears both.
        decoration.setImage(!status.isOK() ? PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_DEC_FIELD_ERROR) : null);
        decoration.setDescriptionText(!status.isOK() ? status.getMessage() : null);
      }

    /**
     * handleOptions
     */
    private void handleOptions(
      MobilePluginReferenceValue referenceValue,
      Platform platform,
      boolean enabled)
      {
        // CHECK IF NOT MODIFYING
        if(!_modifyingPlatformOptionControls)
          {
            // PRECONDITION(S)
            assert referenceValue != null;
            // These asserts only run when assertions are enabled; the reference comes from the
            // button's data set in setPlatformButton.
            assert referenceValue.getPluginReference() != null;

            // CREATE COMMAND
            final ICommand command = 
              MobilePluginUtil.createSetPlatformCommand(_context, referenceValue, platform, enabled);
            // A null command from MobilePluginUtil means nothing changes for this platform.
            if(command != null)
              {
                // The validation map is reset before the command runs so the later refresh
                // validates the references again instead of reusing earlier results.
                referenceValue.getMobileObjectPluginReferences().resetValidationMap();
                // The command is placed on the shared context and run without a progress dialog;
                // the viewer and decorations are only updated when that call returns true.
                if(DTRTUIUtil.executeWithoutProgressMonitorDialog(_viewer.getShell(), _context.setExecuteCommand(command), null))
                  {
                    // The refreshed labels validate the reference again, and its platform
                    // decorations show the new status.
                    _viewer.refresh();
                    // All three decorations are refreshed, not just the toggled one.
                    for(int index = 0; index < _platformButtonDecoration.length; index++)
                      {
                        setPlatformDecoration(index, referenceValue);
                      }
                  }
              }
          }
      }

    /**
     * handleOpenPluginInApplicationEditor
     */
    protected void handleOpenPluginInApplicationEditor(Object selection)
      {
        // CHECK IF ACCESSIBLE
        IFile file = _context.getAccessibleFile(_context.getMobileApplication());
        // Opens the file of the context's mobile application, not the plugin's own file; when that
        // file is not accessible nothing happens.
        if(file != null)
          {
            try
              {
                // The given selection, here the plugin's URI, is passed to the editor as a
                // structured selection.
                DTRTUIUtil.openEditor(
                  file,
                  "oracle.eclipse.tools.adf.view.ui.mobile.application.Editor", //$NON-NLS-1$
                  new StructuredSelection(selection));
              }
            catch(CoreException exception)
              {
                // A failure to open the editor goes to the default exception handler instead of
                // propagating.
                UIExceptionHandler.DEFAULT.handleException(exception);
              }
          }
      }

    /**
     * createDescriptiveLabel
     */
    protected abstract Control createDescriptiveLabel(FormToolkit toolkit, Composite parent);

    /**
     * installDnDSupport
     */
    private void installDnDSupport()
      {
        // NO DRAG AND DROP SUPPORT
      }

    /**
     * createIncludeMultiStatus
     */
    private MultiStatus createIncludeMultiStatus()
      {
        // The status starts with OK severity; it only becomes non-OK once a non-OK child status is
        // added.
        return new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", IStatus.OK, Messages.someFilesAreInvalid, null); //$NON-NLS-1$
      }

    /**
     * getObject
     */
    @Override
    @SuppressWarnings("unchecked")
    public T getObject()
      {
        // The constructor hands a T to the superclass, so this unchecked cast relies on the
        // superclass returning that same object.
        return (T)super.getObject();
      }

    /**
     * addPluginReference
     */
    private void addPluginReference(
      MultiStatus multiStatus,
      Collection<? extends MobilePluginValue> plugins,
      boolean canCancel)
      {
        // CHECK IF ANY PLUGINS SELECTED
        if(plugins != null && !plugins.isEmpty())
          {
            // GET CURRENT PLUGIN REFERENCE OBJECT
            final T mobileObjectPluginReferences = getObject();
            // Taken from the first plugin and only used in the single-plugin branch, where that is
            // the only plugin.
            final MobilePlugin<?> mobilePlugin = DTRTUtil.getFirstElement(plugins).getMobilePlugin();

            // CHECK IF NUMBER OF SELECTED PLUGINS ARE MORE THAN ONE
            if(plugins.size() != 1)
              {
                // CREATE COMPOUND COMMAND
                final CompoundCommand compoundCommand = new CompoundCommand(MobileMessages.addPluginReferences);

                // CREATE ADD REFERENCE COMMAND FOR EACH SELECTED PLUGIN
                IAddPluginReferenceCommand command;
                IStatus status;
                // Each add command is placed on the context on its own to ask whether it can run;
                // executable ones go into the compound, and the others add their leaf status to
                // the multi status.
                for(MobilePluginValue reference : plugins)
                  {
                    // CREATE COMMAND
                    command =
                      _context.createCommand(IAddPluginReferenceCommand.class);

                    // CONFIGURE COMMAND AND SET TO EXECUTABLE CONTEXT
                    command.setObject(mobileObjectPluginReferences);
                    command.setPlugin(reference.getMobilePlugin());
                    _context.setExecuteCommand(command);

                    // ADD THE COMMAND IF CAN BE EXECUTED
                    status = _context.canExecute();
                    if(DTRTUtil.canPerformOperation(status))
                      {
                        compoundCommand.addCommand(command);
                      }
                    else
                      {
                        multiStatus.add(DTRTUtil.getLeafStatus(status));
                      }
                    // The context is cleared after each check, so if no command qualifies, the
                    // context is left empty and the execution check below does not pass.
                    _context.setExecuteCommand(null);
                  }

                // CHECK IF THERE ARE COMMANDS IN THE COMPOUND COMMAND
                if(compoundCommand.size() > 0)
                  {
                    // SET COMPOUND TO THE EXECUTABLE CONTEXT
                    _context.setExecuteCommand(compoundCommand);
                  }
              }
            else // > THERE IS ONLY ONE SELECTED REFERENCE
              {
                // CREATE COMMAND
                final IAddPluginReferenceCommand command =
                  _context.createCommand(IAddPluginReferenceCommand.class);

                // CONFIGURE COMMAND AND SET TO EXECUTABLE CONTEXT
                command.setObject(mobileObjectPluginReferences);
                // The single-plugin path adds no compound, so the context holds one add command.
                command.setPlugin(mobilePlugin);
                _context.setExecuteCommand(command);

                // CHECK IF VALID ADD
                if(DTRTUtil.addNotOKStatus(multiStatus, _context.canExecute()))
                  {
                    // When addNotOKStatus returns true, the command is taken off the context so
                    // the execution check below fails.
                    _context.setExecuteCommand(null);
                  }
              }

            // CHECK IF STILL ELIGIBLE FOR COMMAND EXECUTION
            if(DTRTUtil.canPerformOperation(_context.canExecute()))
              {
                // EXECUTE COMMAND
                getObject().resetValidationMap();
                // The validation map is reset just before running so the refreshed labels validate
                // the references again.
                DTRTUIUtil.executeWithProgressMonitorDialog(_viewer.getControl().getShell(), _context);
                // refresh reloads the viewer input and selects the references the command touched.
                refresh();
              }

            // REPORT THE MULTI-STATUS
            if(!canCancel && !multiStatus.isOK())
              {
                DiagnosticDialog.open(_viewer.getControl().getShell(), null, null,
                  BasicDiagnostic.toDiagnostic(multiStatus));
              }
          }
      }

    /**
     * handleRemovePluginReference
     */
    private void handleRemovePluginReference()
      {
        // GET SELECTED REFERENCES
        final List<MobilePluginReferenceValue> references = getSelectedReferences();

        // CREATE COMMAND
        ICommand command = null;
        // Several selected references give one compound command, so the removal is a single
        // operation; one reference gives a single command; none gives nothing.
        if(references.size() > 1)
          {
            CompoundCommand compoundCommand = new CompoundCommand(MobileMessages.removePluginReferences);
            for(MobilePluginReferenceValue reference : references)
              {
                compoundCommand.addCommand(createRemovePluginReferenceCommand(reference));
              }
            command = compoundCommand;
          }
        else if(references.size() == 1)
          {
            command = createRemovePluginReferenceCommand(references.get(0));
          }

        // EXECUTE COMMAND
        if(command != null)
          {
            // The command is placed on the shared context, the validation map is reset, and the
            // context is run with a progress dialog before the viewer is refreshed.
            _context.setExecuteCommand(command);
            getObject().resetValidationMap();
            DTRTUIUtil.executeWithProgressMonitorDialog(_viewer.getControl().getShell(), _context);
            refresh();
          }
      }

    /**
     * createRemovePluginReferenceCommand
     */
    private ICommand createRemovePluginReferenceCommand(MobilePluginReferenceValue reference)
      {
        // CREATE COMMAND
        final IRemovePluginReferenceCommand command =
          _context.createCommand(IRemovePluginReferenceCommand.class);
        // Each remove command targets the edited object and the one reference it removes.
        command.setObject(getObject());
        command.setPluginReference(reference);
        return command;
      }

    /**
     * handleNotes
     */
    private IStatus handleNotes(String value)
      {
        // GET FIRST SELECTED REFERENCE VALUE
        final MobilePluginReferenceValue pluginReferenceValue = getFirstSelectedPluginReferenceValue();

        // PRECONDITION(S)
        assert(pluginReferenceValue != null);
        // The notes binding exists only for a single selected reference, so the first selected
        // value is the bound one; the asserts hold only when assertions are enabled.
        assert(pluginReferenceValue.getPluginReference() != null);

        // CREATE EMF SET COMMAND
        EMFSetCommandRunnable eSetCommandRunnable = new EMFSetCommandRunnable().
          setObject(pluginReferenceValue.getPluginReference()).
          setStructuralFeature(IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCE__NOTES, NLS.bind(MobileMessages.notesForPluginReference, pluginReferenceValue.getDescriptor().getLabel())).
          setValue(value);
        // The edited object and the reference value are recorded as affected by the set command.
        eSetCommandRunnable.getAffectedObjects().add(getObject());
        eSetCommandRunnable.getAffectedObjects().add(pluginReferenceValue);
        // A null command from createCommand means nothing is set, and CANCEL is returned.
        final IRunnableCommand command = EMFCommandRunnable.createCommand(_context, eSetCommandRunnable);
        if(command != null)
          {
            _context.setExecuteCommand(command);
            boolean handled = DTRTUIUtil.executeWithoutProgressMonitorDialog(_viewer.getShell(), _context, null);
            // The returned status goes back to the data binding: OK when the command ran, CANCEL
            // otherwise.
            return (handled) ? Status.OK_STATUS : Status.CANCEL_STATUS;
          }

        // HANDLING
        return Status.CANCEL_STATUS;
      }

    /**
     * getFirstSelectedPluginReferenceValue
     */
    protected final MobilePluginReferenceValue getFirstSelectedPluginReferenceValue()
      {
        final List<MobilePluginReferenceValue> selectedReferences = getSelectedReferences();
        // Returns null when the selection holds no reference value.
        return (selectedReferences.size() > 0) ? selectedReferences.get(0) : null;
      }

    /**
     * refresh
     */
    @Override
    public void refresh()
      {
        super.refresh();
        // A reference value stored on the client is removed here, even when the viewer is null, so
        // each stored value is used once at most.
        final MobilePluginReferenceValue selectedObject =
          (getClient() != null) ? getClient().<MobilePluginReferenceValue> removeObject(MobilePluginReferenceValue.class) : null;
        if(_viewer != null)
          {
            // REFRESH VIEWER INPUT (ensure viewer is showing top-level child nodes, we will ensure the selection right after)
            _viewer.setInput(getPluginReferenceValues());
            _viewer.refresh();
            
            // SELECT THE APPROPRIATE VALUE AFTER REFRESH COMPLETION
            if(getClient() != null)
              {
                ICommand command = getClient().getHandledCommand();
                // A command handled by the client takes precedence: its affected references become
                // the selection; only without one is the stored value selected again.
                if(command != null)
                  {
                    adjustSelection(command);
                  }
                else if(selectedObject != null)
                  {
                    _viewer.setSelection(new StructuredSelection(selectedObject));
                  }
              }
          }
      }
    
    /**
     * handleGlobalActionExecution
     */
    public void handleGlobalActionExecution(String actionId, Control control, Event event)
      {
        // Delete only acts when the event's control is this viewer's control; actionId must not be
        // null, since equals is called on it.
        if(actionId.equals(ActionFactory.DELETE.getId()) && control == _viewer.getControl())
          {
            handleRemovePluginReference();
          }
      }

    /**
     * handleAddMobilePluginReferences
     */
    private void handleAddMobilePluginReferences()
      {
        // COLLECT MOBILE PLUGIN(S) FOR REFERENCING
        final Shell shell = _viewer.getControl().getShell();
        // The user picks plugins for the edited object through MobileUIUtil; an empty result adds
        // nothing.
        final Collection<? extends MobilePluginValue> plugins = MobileUIUtil.handleIncludeMobilePlugin(shell, getObject());
        if(!plugins.isEmpty())
          {
            // HANDLE ADD PLUG-IN REFERENCE(S)
            MultiStatus multiStatus = createIncludeMultiStatus();
            // Passing true as canCancel means the collected statuses are not shown in a dialog.
            addPluginReference(multiStatus, plugins, true);
          }
      }

    /** The viewer to display the controls in. */
    private MultiValueViewer _viewer;

    /** The executable context to handle command operation. */
    private IMobileObjectContext _context;

    /** The context listener used. */
    private IExecutableContextListener _contextListener;

    /** The managed form used. */
    private IManagedForm _managedForm;

    /** The FormToolkit to use. */
    private FormToolkit _toolkit;

    /** The parent Composite to extend. */
    private Composite _parentComposite;

    /**
     * The options sub-composite.
     */
    private Composite _optionsComposite;

    /**
     * The platform buttons.
     */
    private Button[] _platformButtons;

    /**
     * The decorations for the platform buttons.
     */
    private ControlDecoration[] _platformButtonDecoration;

    /**
     * A flag set while the platform buttons are being initialized.
     */
    private boolean _modifyingPlatformOptionControls;

    /**
     * The data binding context to use.
     */
    private DataBindingContext _dataBindingContext;

    /**
     * The text observable value for the notes field.
     */
    private ISWTObservableValue _notesTextObservableValue;

    /**
     * The model observable value for the notes field.
     */
    private AbstractObservableValue _notesModelObservableValue;
  }
