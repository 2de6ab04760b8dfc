/*
 * Edits the label, tool tip text and list-of-values customizations of a structure child inside a
 * managed form. addControls builds the widgets once, and refresh, which must run after it, binds
 * the two text fields to model observables on its first call and rebuilds the LOV area on every
 * call from the object's current customization. Text edits pass through delayed widget observables
 * into CustomizationFeatureObservableValue, which turns each new value into a set command run by
 * the data control context. LOV actions from the name viewer arrive in handleEvent, which builds a
 * StructureObjectSetCommand, runs it if the context allows it and then rebuilds the LOV controls.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand.CommandOperation;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicStructureObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil.ExpandableCompositeAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.IDescribableViewerListener;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.IDescribableViewerListener.ActionType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.LOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.SetableFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil.ResolvedLOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command.StructureObjectSetCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command.StructureObjectSetCommand.LOVSetOperation;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard.StructureObjectSetCommandLOVWizardParticipant;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Also registered as the listener of each LOVNameDescribable it creates, so the edit, delete and
 * create hyperlinks of the LOV name row end up in handleEvent.
 */
class StructureObjectEditor extends BasicStructureObjectEditor
  implements IDescribableViewerListener {
  /**
   * Creates and runs every set command issued by this editor; cleared in dispose, so no command
   * can be issued after that.
   */
  private IDataControlContext context;
  /**
   * Stays null until the first refresh creates it, and that null check is what separates the first
   * binding from later target updates.
   */
  private DataBindingContext dataBindingContext;
  /**
   * Kept from addControls because updateLOVControls recreates the LOV widgets on every refresh and
   * needs the same toolkit.
   */
  private FormToolkit toolkit;
  private CustomizationFeatureObservableValue labelModelObservableValue;
  /**
   * Widget-side observable of the label text field, created in createUIHintControls and bound to
   * labelModelObservableValue in the first refresh.
   */
  private ISWTObservableValue labelTextObservableValue;
  private CustomizationFeatureObservableValue toolTipTextModelObservableValue;
  private ISWTObservableValue toolTipTextTextObservableValue;
  /**
   * LOV of the current customization, or null when the object has none; reset by updateLOV and
   * used as the value of edit and create commands.
   */
  private LOV lov;
  /**
   * Two-column container whose children are all disposed and rebuilt by updateLOVControls; its
   * shell also serves as the parent shell for dialogs.
   */
  private Composite lovParent;

  /**
   * The object is stored by the superclass, and getObject casts it back to IStructureChild.
   */
  public StructureObjectEditor(IDataControlContext context,
                               IStructureChild object) {
    super(object);
    this.context = context;
  }

  /**
   * The binding context is disposed before the observables it binds, and the observables are
   * nulled so that a second dispose call does nothing to them.
   */
  public void dispose() {
    if (dataBindingContext != null) {
      dataBindingContext.dispose();
      dataBindingContext = null;
    }
    if (labelTextObservableValue != null) {
      labelTextObservableValue.dispose();
      labelTextObservableValue = null;
    }
    if (toolTipTextTextObservableValue != null) {
      toolTipTextTextObservableValue.dispose();
      toolTipTextTextObservableValue = null;
    }
    if (labelModelObservableValue != null) {
      labelModelObservableValue.dispose();
      labelModelObservableValue = null;
    }
    if (toolTipTextModelObservableValue != null) {
      toolTipTextModelObservableValue.dispose();
      toolTipTextModelObservableValue = null;
    }
    lov = null;
    context = null;
    toolkit = null;
    lovParent = null;
    super.dispose();
  }

  public IStructureChild getObject() {
    return (IStructureChild)super.getObject();
  }

  /**
   * The superclass controls are added first, so the UI hints section and then the LOV section
   * appear after them in the parent.
   */
  protected void addControls(IManagedForm managedForm,
                             FormToolkit toolkit,
                             Composite parent) {
    super.addControls(managedForm, toolkit, parent);

    this.toolkit = toolkit;

    //  Add the "UI Hints" group.
    
    createUIHintControls(toolkit, 
                         parent, 
                         DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
    
    //  Add the "List Of Values" group.
    
    createLOVParent(toolkit, 
                    parent, 
                    DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
  }

  /**  
   *  Creates controls for editing the UI hints, label and tool tip 
   *  text customizations. 
   *  
   *  @param toolkit The form toolkit.
   *  @param parent  The parent control.
   *  @param expandableCompositeAdapter  The expandable composite adapter.
   */
  private void createUIHintControls(FormToolkit toolkit,
                                    Composite parent,
                                    ExpandableCompositeAdapter
                                      expandableCompositeAdapter) {
    // The section spans both columns of the parent grid and gets a 5 pixel gap above it.
    ExpandableComposite expandableComposite = 
      DTRTUIUtil.createSectionExpandableComposite(toolkit, 
                                                  parent, 
                                                  Messages.uiHints,
                                                  expandableCompositeAdapter);
    
    GridData gridData = 
      DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite);
    gridData.horizontalSpan = 2;
    gridData.verticalIndent = 5;
    
    Composite expandableCompositeClient = 
      (Composite)expandableComposite.getClient();
    
    DTRTUIUtil.createSectionLabel(toolkit, 
                                  expandableCompositeClient, 
                                  Messages.labelLabel);
    Text labelText = toolkit.createText(expandableCompositeClient, null);
    labelText.setToolTipText(Messages.toolTipTextToolTipText);
    DTRTUIUtil.applyGrabHorizontallyGridData(labelText);
    // The delayed observable reports a change only once the text has stayed unchanged for 3000 ms,
    // so typing a word issues one set command instead of one per keystroke.
    labelTextObservableValue =
        WidgetProperties.text(SWT.Modify).observeDelayed(3*1000, labelText);
    
    DTRTUIUtil.createSectionLabel(toolkit, 
                                  expandableCompositeClient, 
                                  Messages.toolTipTextLabel);
    Text toolTipTextText = toolkit.createText(expandableCompositeClient, null);
    toolTipTextText.setToolTipText(Messages.toolTipTextToolTipText);
    DTRTUIUtil.applyGrabHorizontallyGridData(toolTipTextText);
    toolTipTextTextObservableValue =
        WidgetProperties.text(SWT.Modify).
          observeDelayed(3*1000, toolTipTextText);
  }

  /**  
   *  Creates UI controls to support editing of LOVs.
   *  
   *  @param toolkit The form toolkit.
   *  @param parent  The parent control.
   *  @param expandableCompositeAdapter  The expandable composite adapter.
   */
  private void createLOVParent(FormToolkit toolkit,
                               Composite parent,
                               ExpandableCompositeAdapter
                                 expandableCompositeAdapter) {
    // Only an empty LOV container is made here; its content is filled in by updateLOVControls
    // during refresh.
    ExpandableComposite expandableComposite = 
      DTRTUIUtil.createSectionExpandableComposite(toolkit, 
                                                  parent, 
                                                  Messages.lov,
                                                  expandableCompositeAdapter);
    
    GridData gridData = 
      DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite);
    gridData.horizontalSpan = 2;
    gridData.verticalIndent = 5;
    
    Composite expandableCompositeClient = 
      (Composite)expandableComposite.getClient();
    
    lovParent = toolkit.createComposite(expandableCompositeClient, SWT.NULL);
    
    // Two columns hold a label and its control; the horizontal gap is the platform default plus 3
    // pixels, for example 5 + 3 = 8 if the default were 5.
    GridLayoutFactory.
      fillDefaults().
        numColumns(2).
          spacing(LayoutConstants.getSpacing().x + 3, 
                  LayoutConstants.getSpacing().y).
            applyTo(lovParent);
    
    DTRTUIUtil.applyGrabAllGridData(lovParent).horizontalSpan = 2;
  }

  /**
   * addControls must have run before the first call, because the bindings below use the widget
   * observables it creates.
   */
  public void refresh() {
    super.refresh();
    
    //  Bind the label and tool tip.
    
    if (dataBindingContext == null) {
      // bindValue with default strategies copies the model value into the widget when the binding
      // is made, so the fields show the stored label and tool tip at once.
      dataBindingContext = new DataBindingContext();

      // Built from getObject() at first binding; the model observables keep that object for the
      // life of the editor.
      labelModelObservableValue =
          new CustomizationFeatureObservableValue(context, 
                                                  getObject(), 
                                                  SetableFeature.LABEL);
          
      dataBindingContext.bindValue(labelTextObservableValue, 
                                   labelModelObservableValue);
      
      toolTipTextModelObservableValue =
          new CustomizationFeatureObservableValue(context, 
                                                  getObject(), 
                                                  SetableFeature.TOOL_TIP_TEXT);
          
      dataBindingContext.bindValue(toolTipTextTextObservableValue, 
                                   toolTipTextModelObservableValue);
    }
    else
      dataBindingContext.updateTargets();

    //  Refresh the LOV UI controls.
    
    updateLOV();

    //  If the handled command is a set command that was not just
    //  executed (e.g. undone or redone), focus the control of the
    //  feature it changed.
    
    ICommand command = getHandledCommand();

    if (command instanceof ISetCommand) { 
      ISetCommand setCommand = (ISetCommand)command;
      
      // A command whose last operation was execution came from this editor's own widgets, so
      // moving the focus would only disturb the user.
      if (command.getLastOperation() != CommandOperation.EXECUTION) { 
        Object property = setCommand.getProperty();
  
        if (property instanceof SetableFeature) { 
          switch ((SetableFeature)property) { 
            case LABEL:
            case TOOL_TIP_TEXT:
              Text text;
              
              // The widget is chosen by the changed feature: for LABEL the label field, for
              // TOOL_TIP_TEXT the tool tip field.
              if (property == SetableFeature.LABEL)
                text = (Text)labelTextObservableValue.getWidget();
              else
                text = (Text)toolTipTextTextObservableValue.getWidget();
              
              // Selecting the whole text before focusing shows which value the undo or redo
              // restored.
              text.selectAll();
              text.setFocus();
              break;
            case LOVFeature:
              lovParent.setFocus();
              break;
            default:
              break;
          }
        }
      }
    }
  }

  private void updateLOV() {
    // Cleared first so that an uncustomized object, or one with no customization found, leaves the
    // LOV area in its empty state.
    lov = null;

    if (getObject() != null && getObject().isCustomized()) {
      StructureObjectCustomization customization = 
        StructureUtil.getCustomization(getObject());
      
      if (customization != null)
        lov = customization.getLOV();
    }
    
    updateLOVControls();
  }
  
  private void updateLOVControls() {
    // disposeChildren returns the number of children it removed; only a non-zero count means the
    // container was already shown and needs a new layout at the end.
    boolean hadChildren = 
      DTRTUIUtil.disposeChildren(lovParent) > 0;
    
    if (lov != null) {
      DTRTUIUtil.createSectionLabel(toolkit, 
                                    lovParent, 
                                    Messages.listNameLabel);
      
      // The name row gets this editor as listener, so its hyperlinks call handleEvent.
      LOVNameDescribable describable = new LOVNameDescribable();
      describable.addListener(this);
      
      IStatus lovStatus = null;

      // An LOV error status takes precedence over an LOV warning; both come from the client's
      // validation of the object, filtered by the LOV validation code, and with no client or no
      // status the name row shows no status.
      if (getClient() != null) { 
        IStatus status = getClient().getValidationStatus(getObject());
        
        if (status != null) { 
          lovStatus = 
            DTRTUtil.
              getStatus(status,
                        IStatus.ERROR,
                        StructureObjectValidator.LOV_VALIDATION_CODE);
          
          if (lovStatus == null) { 
            lovStatus = 
              DTRTUtil.
                getStatus(status,
                          IStatus.WARNING,
                          StructureObjectValidator.LOV_VALIDATION_CODE);
          }
        }
      }
      
      // The name text becomes the viewer's null string, and a non-OK status makes it show the
      // status.
      DTRTUIUtil.applyGrabHorizontallyGridData(describable.
                                                 createControl(toolkit, 
                                                               lovParent,
                                                               lov.getName(),
                                                               lovStatus));
      
      // The toolkit's border style is shared, so it is switched off only while the read-only
      // source fields are made and restored in finally, even if creating them throws.
      int defaultBorderStyle = toolkit.getBorderStyle();
      toolkit.setBorderStyle(SWT.NULL);
      
      try { 
        DTRTUIUtil.createSectionLabel(toolkit, 
                                      lovParent, 
                                      Messages.sourceLabel);
        Text lovViewInstanceText = 
          toolkit.createText(lovParent, lov.getViewInstanceName());
        
        lovViewInstanceText.setEditable(false);
  
        DTRTUIUtil.applyGrabHorizontallyGridData(lovViewInstanceText);
        
        // The source attribute row is added only when the LOV names a list attribute; otherwise
        // the grid holds just the name and source rows.
        if (lov.getListAttributeName() != null) { 
          DTRTUIUtil.createSectionLabel(toolkit, 
                                        lovParent, 
                                        Messages.sourceAttributeLabel);
          Text lovListAttributeText = 
            toolkit.createText(lovParent, lov.getListAttributeName());
          
          lovListAttributeText.setEditable(false);
  
          DTRTUIUtil.applyGrabHorizontallyGridData(lovListAttributeText);
        }
      }
      finally { 
        toolkit.setBorderStyle(defaultBorderStyle);
      }
      
      // The hyperlink spans both grid columns and wraps its text instead of widening the section.
      Hyperlink showLOVSourcesHyperlink = 
        toolkit.createHyperlink(lovParent, 
                                Messages.showLOVSources, 
                                SWT.WRAP);
      
      GridData gridData = 
        DTRTUIUtil.applyGrabHorizontallyGridData(showLOVSourcesHyperlink);
      gridData.horizontalSpan = 2;
      
      showLOVSourcesHyperlink.addHyperlinkListener(new HyperlinkAdapter() {
        public void linkActivated(HyperlinkEvent e) {
          showResolvedLOVs();
        }
      });
    }
    else { 
      // With no LOV only the name row is built, with no text and no status, so the viewer offers
      // creation of a new LOV.
      DTRTUIUtil.createSectionLabel(toolkit, 
                                    lovParent, 
                                    Messages.listNameLabel);
      
      LOVNameDescribable describable = new LOVNameDescribable();
      describable.addListener(this);

      DTRTUIUtil.applyGrabHorizontallyGridData(describable.
                                                 createControl(toolkit,
                                                               lovParent,
                                                               null,
                                                               null));
    }
    
    // Layout and repaint are needed only when widgets were replaced; on the first build the form
    // lays out the new children itself.
    if (hadChildren) {
      DTRTUIUtil.controlChanged(lovParent);
      lovParent.redraw();
      lovParent.update();
    }
  }

  /**
   * The action types map to LOV operations as follows: BROWSE, which the delete hyperlink of
   * LOVNameDescribable fires, becomes DELETE, CREATE stays CREATE and every other type becomes
   * EDIT.
   */
  public void handleEvent(IDescribable describable, ActionType type) {
    StructureObjectSetCommand command = 
      context.createCommand(StructureObjectSetCommand.class);
    StructureObjectSetCommandLOVWizardParticipant participant = null;
    
    command.setObject(getObject());
    command.setProperty(SetableFeature.LOVFeature);
    
    if (type == ActionType.BROWSE)
      command.setLOVSetOperation(LOVSetOperation.DELETE);
    else {
      // Create and edit pass the current LOV, which is null when none exists, plus a wizard
      // participant that takes the shell as its parent.
      command.setValue(lov);
      command.setLOVSetOperation(type == ActionType.CREATE ?
                                   LOVSetOperation.CREATE :
                                   LOVSetOperation.EDIT);
   
      participant = 
        new StructureObjectSetCommandLOVWizardParticipant(getShell());
      command.setParticipant(participant);
    }

    // The context runs only the command set here, so it must be set before canExecute and execute
    // are called.
    context.setExecuteCommand(command);
    
    IStatus status = context.canExecute();
    
    // When the command may run, the LOV controls are rebuilt straight after execution so that they
    // show the new or removed LOV.
    if (DTRTUtil.canPerformOperation(status)) {
      try { 
        context.execute(null);
        updateLOV();
      }
      catch (InterruptedException e) { 
        // Ignore this
      }
      catch (Exception e) {
        UIExceptionHandler exceptionHandler = new UIExceptionHandler();
        exceptionHandler.setShell(getShell());
        exceptionHandler.handleException(e);
      }
      finally { 
        // The participant is released once execution has finished or failed; for delete there is
        // none.
        if (participant != null)
          participant.dispose();
      }
    }
    else { 
      // When the command may not run, the leaf status message explains why, and nothing is
      // changed.
      MessageDialog.openInformation(getShell(),
                                    Messages.commandExecutionProblemTitle, 
                                    DTRTUtil.getLeafStatus(status).getMessage());
    }
  }

  /**
   * Reached only from the hyperlink built while lov is non-null, so lov.getName() in the titles
   * has a value.
   */
  private void showResolvedLOVs() {
    Collection<? extends ResolvedLOV> resolvedLOVs = 
      StructureUtil.resolveLOV(getObject(), lov);
    
    if (resolvedLOVs.isEmpty())
      MessageDialog.openInformation(getShell(), 
                                    NLS.bind(Messages.showSourcesDialogTitle, 
                                             lov.getName()),
                                    Messages.noResolvedLOV);
    else {
      ResolvedLOVDialog dialog = 
        new ResolvedLOVDialog(getShell(), getObject(), resolvedLOVs);
      
      DTRTUIUtil.centerDialog(getShell(), dialog);
      dialog.getShell().setText(NLS.bind(Messages.showSourcesDialogTitle, 
                                         lov.getName()));
      
      // Only a confirmed dialog with a non-null selection is passed to the object selection
      // listeners; the dialog is disposed after it closes in every case.
      if (dialog.open() == Window.OK) {
        ISelection selection = dialog.getSelection();
        
        if (selection != null)
          notifyObjectSelectionListeners(selection);
      }
      
      dialog.dispose();
    }
  }
  
  /**
   * Depends on lovParent, so it can be used only after createLOVParent and before dispose.
   */
  private Shell getShell() { 
    return lovParent.getShell();
  }
  
  /**
   * Model side of the label and tool tip bindings: reads one feature from the object's
   * customization and writes it back through a set command.
   */
  private static class CustomizationFeatureObservableValue 
      extends AbstractObservableValue {
    private IDataControlContext context;
    private IStructureObject structureObject;
    private SetableFeature feature;
    
    public CustomizationFeatureObservableValue(IDataControlContext context,
                                               IStructureObject 
                                                 structureObject, 
                                               SetableFeature feature) {
      this.context = context;
      this.structureObject = structureObject;
      this.feature = feature;
    }
    
    public synchronized void dispose() { 
      context = null;
      structureObject = null;
      feature = null;
      
      super.dispose();
    }
    
    /**
     * The value type is the feature's own type, which is why dispose must not come before the
     * binding is gone.
     */
    public Object getValueType() { 
      return feature.getType();
    }

    /**
     * An object that is not customized, or has no customization found, yields null, which the
     * bound text field receives as its value.
     */
    protected Object doGetValue() {
      if (structureObject.isCustomized()) { 
        StructureObjectCustomization customization =
          StructureUtil.getCustomization(structureObject);
        
        if (customization != null)
          return customization.getValue(feature);
      }
      
      return null;
    }

    /**
     * A new value is not written into the customization directly; it becomes a set command for
     * this feature, run by the context, and a failure is reported by the default exception
     * handler.
     */
    protected void doSetValue(Object value) {
      ISetCommand command =
        context.createCommand(ISetCommand.class);
      
      command.setObject(structureObject);
      command.setProperty(feature);
      command.setValue(value);
      
      context.setExecuteCommand(command);
      
      try {
        context.execute(null);
      }
      catch (Exception e) { 
        UIExceptionHandler.DEFAULT.handleException(e);
      }
    }
  }
  
  /**
   * Name row of the LOV section: the current LOV name is used as the viewer's null string, and
   * that string decides which hyperlinks appear.
   */
  static class LOVNameDescribable extends DescribableViewer { 
    /**
     * The private constructor means only the enclosing editor creates instances.
     */
    private LOVNameDescribable() {
      super();
    }

    /**
     * The three flags passed on are whether a name exists, a constant true, and whether the status
     * is non-OK; for example, a null text and a null status give false, true, false.
     */
    public Control createControl(FormToolkit toolkit, 
                                 Composite parent,
                                 String text,
                                 IStatus status) {
      setNullString(text);
      setStatus(status);
      
      return createControl(toolkit, 
                           parent, 
                           text != null ? true : false,
                           true,
                           status != null && !status.isOK() ? true : false);
    }
    
    /**
     * This hyperlink is shown with an edit icon and sends EDIT, which handleEvent turns into an
     * LOV edit.
     */
    protected ImageHyperlink createBrowseHyperlink(FormToolkit toolkit,
                                                   Composite parent) { 
      ImageHyperlink imageHyperlink = 
        toolkit.createImageHyperlink(parent, SWT.CENTER);
      
      imageHyperlink.setToolTipText(Messages.editLOV);
      imageHyperlink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_EDIT));
      
      imageHyperlink.addHyperlinkListener(new HyperlinkAdapter() { 
        public void linkActivated(HyperlinkEvent event) {
          notifyListeners(ActionType.EDIT); 
        }
      });
      
      return imageHyperlink;
    }
    
    /**
     * When an LOV name exists, the creation slot holds a delete hyperlink that sends BROWSE, which
     * handleEvent maps to DELETE; with no name the superclass's hyperlink is used.
     */
    protected ImageHyperlink createCreationHyperlink(FormToolkit toolkit, 
                                                     Composite parent) { 
      if (getNullString() != null) {
        ImageHyperlink imageHyperlink = 
          toolkit.createImageHyperlink(parent, SWT.CENTER);
        
        imageHyperlink.setToolTipText(Messages.deleteLOV);
        imageHyperlink.setImage(DTRTUIUtil.
                                  getImage(DTRTBundleIcon.ACTION_DELETE));
        
        imageHyperlink.addHyperlinkListener(new HyperlinkAdapter() { 
          public void linkActivated(HyperlinkEvent event) {
            notifyListeners(ActionType.BROWSE); 
          }
        });
        
        return imageHyperlink;
      }
      
      return super.createCreationHyperlink(toolkit, parent);
    }
  }
}
