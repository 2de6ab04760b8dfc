/*
 * Base for form editors that show one page-definition object through Eclipse data binding, with
 * validation shown as decorations on the edited controls. Subclasses build widgets in addControls,
 * using the labeled factory helpers, and wire them in bindControls, using the bind overloads. The
 * first refresh creates the binding context and the validation store, then calls bindControls,
 * validates, and starts listening for command operations on the context. Each later command
 * re-reads the cached model properties, validates again, pushes model values to the widgets and
 * redraws. doCreateControl must run before the first refresh, because decorations are attached to
 * the parent of the composite it creates.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext.IExecutableContextListener;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator.EditorValidationStore;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.DtrtBoundEStoreEObjectImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject.CachedProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.DataControlJavaTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.IControlDecorationUpdateFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.EditorControlDecorationUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.EnhancedFormWidgetAdapter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PopupControlDecorationUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.CheckPropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.ComboPropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.FormTextPropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.TablePropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.TextDialogPropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.TextPropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.TreeDrivenTablePropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.DataControlLabelConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.StatusConverter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

import org.eclipse.core.databinding.AggregateValidationStatus;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.ObservablesManager;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.MultiValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class AbstractEditor<T extends IBaseObject> extends BasicObjectEditor
{
  /**
   * Read once when the class loads. It is true only inside a running platform started in debug
   * mode, and then dispose dumps the model's listeners.
   */
  private static final boolean isDebugMode = Platform.isRunning() && Platform.inDebugMode();
  /**
   * Shared singleton adapter handed to the widget-based property editor factories. The form-text,
   * table and tree-driven table factories take the toolkit instead.
   */
  protected final EnhancedFormWidgetAdapter widgetAdapter;
  protected final ExecutableValidator validator;
  protected FormToolkit toolkit;
  private ObservablesManager obsManager;
  /**
   * True until the first refresh completes. It selects between the one-time setup and the lighter
   * revalidate-and-update path.
   */
  private boolean isFirstRefresh;
  /**
   * Stays null until the first refresh. Every bind helper and updateModelToTarget depend on it.
   */
  private DataBindingContext dataBindingContext;
  /**
   * Collected through addValidationFeature before the first refresh, then given to the
   * feature-only validation context used by the store.
   */
  private List<EStructuralFeature> featuresToValidate;
  private EditorValidationStore validationStore;
  private Composite editorComposite;
  /**
   * Registered on the context during the first refresh and removed first in dispose, so no command
   * can trigger refreshUI on a half-disposed editor.
   */
  private IExecutableContextListener commandStackListener;
  /**
   * Holds the validator built by the most recent addControlDecorator call that was given a
   * binding.
   */
  private MultiValidator multiValidator;
  private IPageDefinitionContext editorContext;
  
  /**
   * Only fields are set up here. The binding context and validation store are created lazily by
   * refresh, once the controls exist.
   */
  public AbstractEditor(T eObj, IPageDefinitionContext editorContext)
  {
    super(eObj);
    validator = ExecutableValidator.INSTANCE;
    widgetAdapter = EnhancedFormWidgetAdapter.INSTANCE;
    obsManager = new ObservablesManager();
    isFirstRefresh = true;
    featuresToValidate = new ArrayList<EStructuralFeature>(2);
    this.editorContext = editorContext;
  }
  
  public IPageDefinitionContext getContext()
  {
    return editorContext;
  }
  
  /**
   * Copies every bound model value into its widget through the model-to-target strategies. It
   * needs the context created by the first refresh.
   */
  protected void updateModelToTarget()
  {
    dataBindingContext.updateTargets();
  }
  
  /**
   * Lays out the parent again and repaints the area this editor occupies. The realm's exec may run
   * the work later on the display thread, so disposal is checked both before scheduling and again
   * inside the runnable.
   */
  protected void redrawUI()
  {
    if (!editorComposite.isDisposed())
    {
      SWTObservables.getRealm(editorComposite.getDisplay()).exec(new Runnable()
                                                                 {
                                                                   @Override
                                                                   public void run()
                                                                   {
                                                                     if (!editorComposite.isDisposed() && !editorComposite.getParent().isDisposed())
                                                                     {
                                                                       // Both flags are true, so layout is forced and
                                                                       // reaches all descendants, letting size changes
                                                                       // after a command show up.
                                                                       editorComposite.getParent().layout(true, true);
                                                                       Rectangle bounds = editorComposite.getBounds();
                                                                       // The final true also repaints the children within
                                                                       // those bounds.
                                                                       editorComposite.getParent().redraw(bounds.x, bounds.y, bounds.width, bounds.height, true);
                                                                     }
                                                                   }
                                                                 });
    }
  }
  
  @Override
  public void dispose()
  {
    // The model is read before super.dispose, so the debug listener dump at the end still has it.
    T model = getModel();

    if (commandStackListener != null)
    {
      getContext().removeListener(commandStackListener);
      commandStackListener = null;
    }
    if (obsManager != null)
    {
      obsManager.dispose();
      obsManager = null;
    }

    if (dataBindingContext != null)
    {
      dataBindingContext.dispose();
      dataBindingContext = null;
    }
    
    if (multiValidator != null)
    {
      multiValidator.dispose();
      multiValidator = null;
    }

    if (validationStore != null)
    {
      validationStore.dispose();
      validationStore = null;
    }

    if (featuresToValidate != null)
    {
      featuresToValidate.clear();
      featuresToValidate = null;
    }

    editorContext = null;
    toolkit = null;

    super.dispose();

    if (isDebugMode && model instanceof DtrtBoundEStoreEObjectImpl) ((DtrtBoundEStoreEObjectImpl)model).dumpListeners();
  }
  
  /**
   * Gives the editor a composite with a two-column grid and 10 pixels between columns. Each
   * labeled factory helper puts a section label in the first column, and the control built from
   * the returned factory falls into the second, so each label and its editor share one row.
   */
  protected final Composite doCreateControl(IManagedForm managedForm, FormToolkit toolkit, Composite composite)
  {
    // Stored because later helpers, such as the combo factories and the decoration updaters, use
    // the toolkit without taking it as a parameter.
    this.toolkit = toolkit;
    editorComposite = toolkit.createComposite(composite);
    GridLayout gl = new GridLayout(2, false);
    gl.horizontalSpacing = 10;
    editorComposite.setLayout(gl);
    addControls(managedForm, toolkit, editorComposite);
    return editorComposite;
  }
  
  /**
   * The first call does the full setup. The store is created before bindControls because every
   * bind overload adds its observables and decorations to the store. The listener is added only
   * after the first validation.
   */
  public void refresh()
  {
    if (isFirstRefresh)
    {
      dataBindingContext = new DataBindingContext();
      // Validation covers only the features registered through addValidationFeature. Java types
      // are resolved through the data controls of this editor's context.
      validationStore = 
        new EditorValidationStore(validator, getModel(), ExecutableValidator.createFeatureOnlyValidationContext(featuresToValidate, 
                                                                                                                new DataControlJavaTypeResolver(getContext())), 
                                  dataBindingContext.getValidationRealm());
      bindControls(dataBindingContext, getModel());
      // An initial validation pass, so decorations show existing problems before the user edits
      // anything.
      validationStore.validate();
      commandStackListener = new ExecutableContextAdapter()
      {
        @Override
        @SuppressWarnings("unchecked")
        public void handleCommandOperation(IOEPEExecutableContext context, ICommand command)
        {
          // A command can arrive after the editor is disposed while the listener is still
          // attached, so disposed editors ignore it.
          if (! AbstractEditor.this.isDisposed())
          {
            AbstractEditor.this.refreshUI(command);
          }
        }
      };
      getContext().addListener(commandStackListener);
      isFirstRefresh = false;
    }
    else
    {
      // Later refreshes revalidate before updating the widgets, so decorations and values agree.
      validationStore.validate();
      dataBindingContext.updateTargets();  
    }
  }
  
  /**
   * Runs after each command on the context. The command argument itself is not used here.
   */
  protected void refreshUI(ICommand command )
  {
    // Starts from every cached property and drops PARENT, so everything except the parent link is
    // invalidated on the model.
    EnumSet<CachedProperty> propertyChanges = EnumSet.allOf(CachedProperty.class);
    propertyChanges.remove(CachedProperty.PARENT);
    getModel().handlePropertyChange(propertyChanges.toArray());
    validationStore.validate();
    // After the cached values are renewed, the widgets are updated and the composite is re-laid
    // out, because value changes can change control sizes.
    updateModelToTarget();
    redrawUI();
  }
  
  /**
   * Skips features already in the list, so each one appears only once. It must be called before
   * the first refresh, when the validation context is built from this list.
   */
  protected void addValidationFeature(EStructuralFeature feature)
  {
    if (!featuresToValidate.contains(feature))
    {
      featuresToValidate.add(feature);
    }
  }
  
  protected EditorValidationStore getValidationStore()
  {
    return validationStore;
  }
  
  /**
   * Called once, from the first refresh, with the new context and the model. Implementations
   * normally call the bind overloads below.
   */
  abstract public void bindControls(DataBindingContext context, Object model);
  
  /**
   * Unchecked cast of the object given to the constructor. It holds because the constructor
   * accepts only T.
   */
  @SuppressWarnings("unchecked")
  public T getModel()
  {
    return (T)getObject();
  }
  
  /**
   * Creates the label as a side effect, then returns a factory with default settings for the
   * control that goes next to it.
   */
  protected TextPropertyEditorFactory createLabeledTextEditorFactory(FormToolkit toolkit, Composite parent, String label)
  {
    DTRTUIUtil.createSectionLabel(toolkit, parent, label);
    return PropertyEditorFactory.createText(widgetAdapter).defaults();
  }
  
  /**
   * Same as the labeled text helper, but the text control is created with SWT.READ_ONLY.
   */
  protected TextPropertyEditorFactory createLabeledReadonlyTextEditorFactory(FormToolkit toolkit, 
                                                                             Composite editorComposite, 
                                                                             String label)
  {
    DTRTUIUtil.createSectionLabel(toolkit, editorComposite, label);
    return PropertyEditorFactory.createText(widgetAdapter).defaults().style(SWT.READ_ONLY);

  }

  /**
   * Defaults to no dialog strategy and no label indent.
   */
  protected FormTextPropertyEditorFactory createFormTextEditorFactory(FormToolkit toolkit, Composite editorComposite, String label)
  {
    return createFormTextEditorFactory(toolkit, editorComposite, label, null);
  }

  protected FormTextPropertyEditorFactory createFormTextEditorFactory(FormToolkit toolkit, Composite editorComposite, String label, 
                                                                      DialogCreationStrategy dialogStrategy)
  {
    return createFormTextEditorFactory(toolkit, editorComposite, label, dialogStrategy, 0);
  }
  
  /**
   * The label indent is horizontal only. For example, 15 indents the label 15 pixels and leaves
   * its vertical indent at 0. The dialog strategy is attached only when it is not null.
   */
  protected FormTextPropertyEditorFactory createFormTextEditorFactory(FormToolkit toolkit, Composite editorComposite, String label, 
                                                                      DialogCreationStrategy dialogStrategy, int indentLabelInPixels)
  {
    Label secLabel = DTRTUIUtil.createSectionLabel(toolkit, editorComposite, label);
    GridDataFactory.swtDefaults().indent(indentLabelInPixels, 0).applyTo(secLabel);
    FormTextPropertyEditorFactory factory = PropertyEditorFactory.createFormText(toolkit).defaults();
    if (dialogStrategy != null) factory.addDialogCreationStrategy(dialogStrategy);
    return factory;
  }
  
  protected CheckPropertyEditorFactory createLabeledCheckBoxPropertyEditorFactory(FormToolkit toolkit, Composite editorComposite, String label)
  {
    DTRTUIUtil.createSectionLabel(toolkit, editorComposite, label);
    return PropertyEditorFactory.createCheck(widgetAdapter).defaults();
  }
  
  /**
   * The composite argument is not used. The factory is built from the toolkit alone.
   */
  protected TablePropertyEditorFactory createTablePropertyEditorFactory(FormToolkit toolkit, Composite composite)
  {
    return PropertyEditorFactory.createTable(toolkit).defaults();
  }
  
  protected TreeDrivenTablePropertyEditorFactory createTreeDrivenTablePropertyEditorFactory(FormToolkit toolkit, Composite composite)
  {
    return PropertyEditorFactory.createTreeDrivenTablePropertyEditorFactory(toolkit).defaults();
  }
  
  /**
   * The items are copied into a new observable list of Object, which becomes the combo's fixed
   * choices. Labels come from the given provider.
   */
  protected ComboPropertyEditorFactory createLabeledStaticComboPropertyEditorFactory(Composite parent, 
                                                                          List<? extends Object> items,
                                                                          ILabelProvider labelProvider,
                                                                          String label)
  {
    DTRTUIUtil.createSectionLabel(toolkit, parent, label);
    return PropertyEditorFactory.createCombo(widgetAdapter).defaults().items(new WritableList(items, Object.class)).labelProvider(labelProvider);
  }
  
  protected ComboPropertyEditorFactory createLabeledDynamicComboPropertyEditorFactory(Composite parent, 
                                                                          List<? extends Object> items,
                                                                          ILabelProvider labelProvider,
                                                                          String label)
  {
    DTRTUIUtil.createSectionLabel(toolkit, parent, label);
    return PropertyEditorFactory.createCombo(widgetAdapter).defaults().items(new WritableList(items, Object.class)).labelProvider(labelProvider);
  }
  
  /**
   * Binds against the editor's own model, which needs the context and store from the first
   * refresh.
   */
  protected Binding bind(DataBindingContext context, PropertyEditor propertyEditor, EStructuralFeature feature, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget)
  {
    return bind(context, propertyEditor, getModel(), feature, targetToModel, modelToTarget);
  }
  
  /**
   * A single-feature bind whose decoration comes from createTextControlValidationDecorator, and
   * which validates only the bound feature.
   */
  protected Binding bind(DataBindingContext context, PropertyEditor propertyEditor, T model, EStructuralFeature feature, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget)
  {
    return bind(context, propertyEditor, model, feature, targetToModel, modelToTarget, createTextControlValidationDecorator(context, propertyEditor), 
                Collections.singletonList(feature));
  }

  /**
   * The control is looked up only when the decoration updater is created. Controls that
   * EditorControlDecorationUpdater accepts get that updater, built with the initial validation
   * status. All other controls get the default JFace updater.
   */
  protected IControlDecorationUpdateFactory createTextControlValidationDecorator(final DataBindingContext context, final PropertyEditor propertyEditor)
  {
    return new IControlDecorationUpdateFactory()
    {
      @Override
      public ControlDecorationUpdater create(ValidationStatusProvider validationStatus)
      {
        Control bindingControl = propertyEditor.getBindingControl();
        return 
            EditorControlDecorationUpdater.appliesTo(bindingControl) ?
            new EditorControlDecorationUpdater(context, toolkit, bindingControl, validationStatus.getValidationStatus()) :
              new ControlDecorationUpdater();
      }
    };
  }

  /**
   * Same as the model-based variant, but the caller chooses the decoration updater.
   */
  protected Binding bind(DataBindingContext context, PropertyEditor propertyEditor, EStructuralFeature feature, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget, IControlDecorationUpdateFactory decorationUpdateFactory)
  {
    return bind(context, propertyEditor, getModel(), feature, targetToModel, modelToTarget, decorationUpdateFactory, Collections.singletonList(feature));
  }
  
  /**
   * Decorations for the given validation features appear as pop-ups on the editor's control. The
   * list may name features other than the bound one, so one control can report problems from
   * several features.
   */
  protected Binding bind(DataBindingContext context, 
                         final PropertyEditor propertyEditor, 
                         T model,
                         EStructuralFeature feature, 
                         UpdateValueStrategy targetToModel, 
                         UpdateValueStrategy modelToTarget, 
                         List<? extends EStructuralFeature> validationFeatures)
  {
    return bind(context, propertyEditor, model, feature, targetToModel, modelToTarget, new IControlDecorationUpdateFactory()
                                                                                              {
                                                                                                @Override
                                                                                                public ControlDecorationUpdater create(ValidationStatusProvider binding)
                                                                                                {
                                                                                                  return new PopupControlDecorationUpdater(context, toolkit, propertyEditor.getControl(), binding.getValidationStatus());
                                                                                                }
                                                                                              }, validationFeatures);
  }
  
  /**
   * The central bind that every other bind overload reaches. The model side is an error-tolerant
   * EMF observable registered with the observables manager, so dispose releases it. The widget
   * side updates on focus-out. The binding's own status is fed back into the model observable.
   * Both observables join the validation store, and the decoration combines the store's status
   * with the binding's.
   */
  protected Binding bind(DataBindingContext context, PropertyEditor propertyEditor, T model, EStructuralFeature feature, 
                         UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget, IControlDecorationUpdateFactory decorationUpdateFactory,
                         List<? extends EStructuralFeature> validationFeatures)
  {
    ErrorTolerantEObjectObservableValue modelObservableValue = new ErrorTolerantEObjectObservableValue(getContext(), model, feature);
    manageObservable(modelObservableValue);
    // FocusOut means a typed value reaches the model only when the control loses focus, not on
    // each keystroke.
    IObservableValue targetObservable = propertyEditor.getObservableValue(SWT.FocusOut);
    Binding bindValue = context.bindValue(targetObservable, modelObservableValue, targetToModel, modelToTarget);
    modelObservableValue.setValidationStatusObservable(bindValue.getValidationStatus());
    addBindingToValidationProvider(modelObservableValue, targetObservable);
    addControlDecorator(validationFeatures, decorationUpdateFactory, targetObservable, bindValue);
    return bindValue;
  }
  
  protected void manageObservable(IObservable observable)
  {
    obsManager.addObservable(observable);
  }
  
  protected void addControlDecorator(List<? extends EStructuralFeature> features, IControlDecorationUpdateFactory decorationUpdateFactory, IObservableValue targetObservable)
  {
    addControlDecorator(features, decorationUpdateFactory, targetObservable, null);
  }
  
  /**
   * A list with exactly one feature uses the single-feature lookup. Any other size uses the
   * collection lookup. The target is added to the status targets so the decoration attaches to
   * that control.
   */
  protected void addControlDecorator(List<? extends EStructuralFeature> features, IControlDecorationUpdateFactory decorationUpdateFactory, IObservableValue targetObservable, Binding bindValue)
  {
    ValidationStatusProvider validationStatus = null;
    if (features.size() == 1)
    {
      validationStatus = validationStore.getValidationStatus(features.get(0));
    }
    else
    {
      validationStatus = validationStore.getValidationStatus(features);
    }
    
    validationStatus.getTargets().add(targetObservable);
    
    // Given a binding, the store's status and the binding's status are merged by maximum severity.
    // For example, a store WARNING and a binding ERROR produce ERROR on the control. The merged
    // validator's targets include the target observable, which keeps the decoration on the
    // control.
    if (bindValue != null)
    {
      WritableList list = new WritableList();
      list.add(validationStatus);
      list.add(bindValue);
      final AggregateValidationStatus aggregate = new AggregateValidationStatus(list, AggregateValidationStatus.MAX_SEVERITY);
      multiValidator = new MultiValidator()
                                           {
                                             @Override
                                             protected IStatus validate()
                                             {
                                               return aggregate.getValue();
                                             }

                                             @Override
                                             public IObservableList getTargets()
                                             {
                                               WritableList list = new WritableList();
                                               list.addAll(super.getTargets());
                                               list.add(targetObservable);
                                               return list;
                                             }
                                           };
      multiValidator.getValidationStatus();
      validationStatus = multiValidator;
    }
    // The decoration sits at the top-left of the control and is drawn relative to the parent of
    // the editor composite, which therefore has to exist already.
    ControlDecorationSupport.create(validationStatus, SWT.TOP | SWT.LEFT, editorComposite.getParent(), decorationUpdateFactory.create(validationStatus));
  }

  /**
   * Adds both observables to the store, so its validation can react to their values.
   */
  protected void addBindingToValidationProvider(ErrorTolerantEObjectObservableValue modelObservableValue, IObservableValue targetObservable)
  {
    validationStore.getModels().add(modelObservableValue);
    validationStore.getTargets().add(targetObservable);
  }

  /**
   * A plain two-way bind with default update strategies.
   */
  protected Binding bind(DataBindingContext context, PropertyEditor propertyEditor, EStructuralFeature feature)
  {
    return bind(context, propertyEditor, feature, new UpdateValueStrategy(), new UpdateValueStrategy());
  }
  
  /**
   * POLICY_NEVER keeps the widget from writing back to the model. Model values are shown through
   * the data-control label converter, so the control only displays the data control.
   */
  protected void bindDataControlPropertyEditor(DataBindingContext context, PropertyEditor propertyEditor, EStructuralFeature feature)
  {
    bind(context, propertyEditor, feature, 
         new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), 
         new UpdateValueStrategy().setConverter(new DataControlLabelConverter())); 
  }
  
  /**
   * No label is created here. When a dialog strategy is given, the value can be edited only
   * through the dialog. With null, no dialog is registered and direct editing is not forced off.
   */
  protected TextDialogPropertyEditorFactory createReadOnlyLabeledTextEditorWithDialogButtonFactory(FormToolkit toolkit, 
                                                                                                   Composite editorComposite, 
                                                                                                   String label, 
                                                                                                   DialogCreationStrategy dialogCreationStrategy)
  {
    TextDialogPropertyEditorFactory factory = PropertyEditorFactory.createTextDialog(widgetAdapter).defaults();
    factory.mustEditWithDialog(dialogCreationStrategy != null);
    if (dialogCreationStrategy != null) factory.addCreationStrategy(dialogCreationStrategy);
    return factory;
  }

  /**
   * Enables the control only while the feature's validation status converts to true. POLICY_NEVER
   * stops the enabled state from being pushed back into the status.
   */
  protected void bindEnablementToValidFeature(DataBindingContext context, final PropertyEditor propEditor, EStructuralFeature feature)
  {
    ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(propEditor.getControl());
    context.bindValue(observeEnabled, getValidationStore().getValidationStatus(feature).getValidationStatus(), 
                      new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), 
                      new UpdateValueStrategy().setConverter(StatusConverter.statusToEnableBoolean()));
  }
  
  protected void bindEnablementToValidFeature(DataBindingContext context, final PropertyEditor propEditor, Collection<EStructuralFeature> features)
  {
    bindEnablementToValidFeature(context, propEditor.getControl(), features);
  }
  
  /**
   * Same one-way enablement, but driven by the combined status of several features through the
   * collection lookup.
   */
  protected void bindEnablementToValidFeature(DataBindingContext context, final Control control, Collection<EStructuralFeature> features)
  {
    ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(control);
    context.bindValue(observeEnabled, getValidationStore().getValidationStatus(features).getValidationStatus(), 
                      new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), 
                      new UpdateValueStrategy().setConverter(StatusConverter.statusToEnableBoolean()));
  }
  
  /**
   * Returns a new list holding the context's data controls, so callers can add entries, as
   * maybeAddVariableIteratorToBindRoots does, without changing the source.
   */
  protected List<Object> getBindRoots()
  {
    return new ArrayList<Object>(DTRTObjectUtil.getDataControls(getContext()));
  }
  
  /**
   * Adds the variables iterator only when the page definition is a PageDefinition and has one.
   * Otherwise the list is left as it was.
   */
  protected void maybeAddVariableIteratorToBindRoots(List<Object> bindRoots)
  {
    IPageDefinition pageDefinition = getContext().getPageDefinition();
    if (pageDefinition instanceof PageDefinition)
    {
      IVariablesIterator variablesIterator = 
        ((PageDefinition) pageDefinition).getVariablesIterator();
      if (variablesIterator != null)
      {
        bindRoots.add(variablesIterator);
      }
    }
  }
}
