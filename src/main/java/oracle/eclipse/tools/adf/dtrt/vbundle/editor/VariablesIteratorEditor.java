/*
 * Builds the form editor for a variables iterator in a page definition: an id field, a type label,
 * a two-column table of variables with add and remove actions, a refresh-option combo and two
 * refresh text fields. addControls creates the widgets and stores them in fields, and bindControls
 * later binds them to model features, so the fields must be set before binding. Add, remove and
 * cell edits never touch the model directly; each becomes an undoable command run through the
 * editor context. After a command, refreshUI resets the table input. The same remove handler
 * serves both the table's remove action and the global Delete action.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Iterator;
import java.util.List;

import oracle.adfdt.model.objects.Variable;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.IUndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.CompoundList;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.VariableListContentProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.VariablesTableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.SetCommandFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.SelectionOperationHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ActionFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PopupControlDecorationUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.SelectionBasedEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TableFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TablePropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AbstractAttributeRowEditingSupport;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.EnumLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.TableAttributeEditingSupport;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.TablePropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor for one variables iterator; the variables themselves are stored on the root page
 * definition, which is why the table input and the add and remove commands use the page definition
 * rather than the iterator.
 */
public class VariablesIteratorEditor
  extends BaseBindingEditor<IVariablesIterator> {
  
  /**
   * Combo for the implicit refresh flag; it is bound to EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM in
   * bindControls.
   */
  private PropertyEditorViewer<ListBoundComboPropertyEditor> refreshOptionsCombo;
  /**
   * Text field bound to the implicit refresh expression feature.
   */
  private PropertyEditorViewer<TextPropertyEditor> refreshExpressionText;
  /**
   * Text field bound to the refresh-after feature.
   */
  private PropertyEditorViewer<TextPropertyEditor> refreshAfterText;
  
  /**
   * Id field; it is bound in bindIdText rather than in bindControls.
   */
  private FormTextEditorViewer myIdText;
  /**
   * Table of variables; column 0 shows the name and column 1 shows the type. It is created in
   * addControls and given its content in bindVariablesTable.
   */
  private TablePropertyEditorViewer variablesTable;
  
  /**
   * Kept in a field so that handleGlobalActionExecution reuses the handler given to the table's
   * remove action.
   */
  private RemoveVariableRunnable removeVariableHandler;

  /**
   * The Class AddVariableRunnable.
   */
  public static class AddVariableRunnable
    extends SelectionOperationHandler.DefaultExecutingSelectionOperationHandler {
    
    /** The model. */
    final IVariablesIterator model;
    
    
    /**
     * The model is used to find the root page definition and the existing variable names when a
     * new variable is built.
     */
    public AddVariableRunnable(IOEPEExecutableContext context, IVariablesIterator model) {
      super(context);
      this.model = model;
    }

      /**
       * getNewValue is called only when the command runs, not when it is created, so the unique
       * name is worked out against the variables present at execution time.
       */
      public ICommand createHandlerCommand(final ISelection selection) {
        IUndoableRunnableCommand command =
          new UndoableRunnableCommand(getContext()).setRunnable(EditorLabelMessages.VariablesIteratorEditor_VariablesIteratorEditor_AddNewVariable,
            new Runnable() {
              @Override
              public void run()
              {
                // The new variable is added to the page definition's variables iterator; when
                // getNewValue yields null the runnable returns without touching the model.
                IVariable newVar = getNewValue(selection);
                if (newVar != null) {
                  ((PageDefinition) DTRTObjectUtil.getRootObject(model)).addVariable(newVar);
                }
              }

            });
        return command;
      }

    /**
     * Runs the command through the context with a progress monitor that cannot cancel. Any
     * exception is logged rather than rethrown, so a failed add leaves the UI running.
     */
    @Override
    public void execute(ICommand command) {
      try {
        getContext().setExecuteCommand (command).execute (new NullProgressMonitor());
      }
      catch (InterruptedException e) {
        DTRTvBundle.log (e);
      }
      catch (Exception e) {
        DTRTvBundle.log (e);
      }
      
    }

    /**
     * Creates a DOM element in the iterator's own document, using the variable's namespace and
     * tag, and initializes the Variable with the iterator's transaction manager. It then wraps the
     * Variable as an IVariable and gives it a unique name and the type java.lang.String. Nothing
     * here inserts the element; the runnable passes the result to the page definition's
     * addVariable.
     */
    @Override
    public IVariable getNewValue(ISelection selection) {
      IVariablesIterator iVarIt = model;
      VariablesIterator varIt = (VariablesIterator) iVarIt.getDecoratedObject();
      Variable newVar = new Variable();
      newVar.initializeFromElement(varIt.getTransactionManager(), 
        varIt.getDocument().createElementNS(newVar.getNameSpaceUrl(), 
                                            newVar.getXMLElementTag()));
      IVariable var = EMFObjectTranslator.INSTANCE.create(newVar, iVarIt);
      var.setName(calcUniqueName());
      var.setType("java.lang.String");
      return var;
    }
    
    /**
     * A candidate name is accepted only if no variable of this iterator uses it and find locates
     * no binding or executable child of the page definition under it. For example, if NewVariable1
     * is a variable name and NewVariable2 is a binding id, the result is NewVariable3. Candidates
     * run from 1 to 32766; if all of them are taken, initVal reaches Short.MAX_VALUE and an
     * IllegalStateException is thrown.
     */
    private String calcUniqueName() {
      
      List<String> existingVariableNames = model.getVariableNames();
      IPageDefinition pageDefObject = (IPageDefinition) DTRTObjectUtil.getRootObject(model);
      // Binding and executable children are joined into one list so that a single find call checks
      // both kinds.
      List<? extends IPageDefinitionChild> bindingObjects =
        new CompoundList<IPageDefinitionChild>(pageDefObject.getChildren(IPageDefinitionChild.BindingObjectType.BINDING),
          pageDefObject.getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE));
      int initVal = 1;
      String possibleName = null;
      while (initVal < Short.MAX_VALUE) {
        possibleName = calcName(initVal);
        if (!existingVariableNames.contains(possibleName) &&
            DTRTObjectUtil.find(bindingObjects, possibleName) == null) {
          break;
        }
        initVal++;
      }
      if (initVal < Short.MAX_VALUE && possibleName != null) {
        return possibleName;
      }
      throw new IllegalStateException("Can't find a unique variable name for variable iterator");
    }

    /**
     * Formats the numbered candidate name, for example 3 becomes NewVariable3.
     */
    private String calcName(int val) {
      return String.format ("NewVariable%d", val);
    }

  }


  /**
   * The four features registered for validation are the ones this editor binds. The variable-names
   * feature is the one whose validation status bindVariablesTable fetches from the validation
   * store.
   */
  public VariablesIteratorEditor(IVariablesIterator eObj, IPageDefinitionContext editorContext) {
    super(eObj, editorContext);
    addValidationFeature(ExecutablePackage.Literals.IVARIABLES_ITERATOR__VARIABLE_NAMES);
    addValidationFeature(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM);
    addValidationFeature(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION);
    addValidationFeature(ExecutablePackage.Literals.EXECUTABLE__REFRESH_AFTER);
  }

  /**
   * Setting the input again makes the table read the page definition's variables anew, so rows
   * added, removed or renamed by the command appear.
   */
  @Override
  protected void refreshUI(ICommand command) {
    super.refreshUI(command);
    variablesTable.getPropertyEditor().getViewer().setInput(getContext().getPageDefinition());
  }

  /**
   * Relies on addControls having already created the combo, the text fields and the table that it
   * binds.
   */
  @Override
  public void bindControls(DataBindingContext context, Object model) {
    super.bindControls(context, model);
    bind(context, refreshOptionsCombo.getPropertyEditor(), ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM);
    bind(context, refreshExpressionText.getPropertyEditor(), ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION);
    bind(context, refreshAfterText.getPropertyEditor(), ExecutablePackage.Literals.EXECUTABLE__REFRESH_AFTER);
    bindVariablesTable(context);
  }

  /**
   * Controls are created in the order they appear on the form: id, type, variables label and
   * table, refresh option, refresh expression, refresh after.
   */
  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
    myIdText = createMyIdText(toolkit, parent);
    DTRTUIUtil.applyGrabHorizontallyGridData (myIdText.createControl(toolkit, parent, false, false));
    
    setTypeLabel(createTypeLabelFormText(parent));
    DTRTUIUtil.applyGrabHorizontallyGridData (getTypeLabel().createControl(toolkit, parent, false, false));
    
    Label variablesLabel = DTRTUIUtil.createSectionLabel(toolkit,parent, 
      EditorLabelMessages.VariablesIteratorEditor_Variables);
    // The label is aligned to the top so it stays beside the first row of the table rather than
    // centered against it.
    GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.TOP).applyTo(variablesLabel);
    
    variablesTable = createVariablesTable (toolkit, parent);
    DTRTUIUtil.applyGrabHorizontallyGridData(variablesTable.createControl(toolkit, parent, false, false));
    
    // The column indexes must match the column order in createVariablesTable: 0 is the name and 1
    // is the type.
    createTextEditor(variablesTable, 
      ExecutablePackage.Literals.GENERIC_ATTR__NAME, 0);
    createTextEditor(variablesTable, 
      ExecutablePackage.Literals.GENERIC_ATTR__TYPE, 1);

    refreshOptionsCombo = new PropertyEditorViewer<ListBoundComboPropertyEditor>(
      createLabeledStaticComboPropertyEditorFactory(parent, 
        RefreshOption.COMBO_VALUES,
        new EnumLabelProvider(), 
        EditorLabelMessages.VariablesIteratorEditor_RefreshOption));
    DTRTUIUtil.applyGrabHorizontallyGridData(
      refreshOptionsCombo.createControl(toolkit, parent, false, false));

    refreshExpressionText = new PropertyEditorViewer<TextPropertyEditor>(
      createLabeledTextEditorFactory(this.toolkit, parent, 
        EditorLabelMessages.Executable_RefreshExpression));
    DTRTUIUtil.applyGrabHorizontallyGridData(
      refreshExpressionText.createControl(toolkit, parent, false, false));
    
    refreshAfterText = new PropertyEditorViewer<TextPropertyEditor>(
      createLabeledTextEditorFactory(this.toolkit, parent, 
        EditorLabelMessages.Executable_RefreshAfter));
    DTRTUIUtil.applyGrabHorizontallyGridData(
      refreshAfterText.createControl(toolkit, parent, false, false));

  }

  /**
   * Creates the variables table.
   *
   * @param toolkit the toolkit
   * @param parent the parent
   * @return the property editor viewer
   */
  private TablePropertyEditorViewer createVariablesTable (FormToolkit toolkit, Composite parent) {
    // The column order set here fixes the indexes used by createTextEditor in addControls.
    TableFactory tableFactory =
      TableFactory.create()
                  .defaults()
                  .addColumn(TableFactory.TableColumnFactory.
                               create().defaults().resizable(true).text(EditorLabelMessages.VariablesIteratorEditor_Name)
                  )
                  .addColumn(TableFactory.TableColumnFactory.create().
                               defaults().resizable(true).text(EditorLabelMessages.VariablesIteratorEditor_VariablesIteratorEditor_Type)
                  );

    // The table editor factory supplies the add and remove actions shown with the table.
    return new TablePropertyEditorViewer(
      createTablePropertyEditorFactory(toolkit, parent).editor(
        createTableEditorFactory()), tableFactory);
  }

  /**
   * Each action gets its own ActionFactory. The remove handler is also kept in
   * removeVariableHandler for the keyboard Delete path.
   */
  private SelectionBasedEditorFactory createTableEditorFactory() {
    SelectionBasedEditorFactory tableEditorFactory = new SelectionBasedEditorFactory();
    
    ActionFactory actionFactory = new ActionFactory();
    actionFactory.image(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_ADD)); 
    actionFactory.handler(new AddVariableRunnable(getContext(),getModel()));
    tableEditorFactory.actionAdd(actionFactory);

    actionFactory = new ActionFactory();
    actionFactory.image(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_DELETE)); 
    removeVariableHandler = new RemoveVariableRunnable(getContext(),getModel());
    actionFactory.handler(removeVariableHandler);
    tableEditorFactory.actionRemove(actionFactory);
    
    return tableEditorFactory;
  }

  
  /**
   * The id field is created without a help or extra argument; that argument is passed as null.
   */
  protected FormTextEditorViewer createMyIdText (FormToolkit toolkit,
    Composite editorComposite) {
    return new FormTextEditorViewer(
      createFormTextEditorFactory(toolkit, editorComposite, 
        EditorLabelMessages.BaseBindingEditor_1, null),
      getContext(), false);
  }
  
  /**
   * Uses an error-tolerant observable on IBASE_OBJECT__ID and registers it with manageObservable
   * so that it is disposed with the editor.
   */
  @Override
  protected void bindIdText (DataBindingContext context) {
    ErrorTolerantEObjectObservableValue modelObservable =
      new ErrorTolerantEObjectObservableValue(getContext(), getModel(), 
                                 ExecutablePackage.Literals.IBASE_OBJECT__ID);
    manageObservable(modelObservable);
    myIdText.bind(context, modelObservable, toolkit);
  }

  /**
   * Bind the table of variables.
   * 
   * @param dataBindingContext
   */
  protected void bindVariablesTable(DataBindingContext dataBindingContext) {
    TableViewer viewer = variablesTable.getPropertyEditor().getViewer();
    viewer.setContentProvider(new VariableListContentProvider());
    viewer.setLabelProvider(new VariablesTableLabelProvider());
    viewer.setInput(getContext().getPageDefinition());
    
    ErrorTolerantEObjectObservableValue modelObservableValue =
      new ErrorTolerantEObjectObservableValue(getContext(), getModel(), 
        ExecutablePackage.Literals.IVARIABLES_ITERATOR__VARIABLE_NAMES);
    getValidationStore().getModels().add(modelObservableValue);
    ValidationStatusProvider validationStatusProvider = getValidationStore().
      getValidationStatus(ExecutablePackage.Literals.IVARIABLES_ITERATOR__VARIABLE_NAMES);
    
    validationStatusProvider.getModels().add(modelObservableValue);
    validationStatusProvider.getTargets().add(
      ViewersObservables.observeInput(viewer));
    ControlDecorationSupport.create(validationStatusProvider, 
      SWT.TOP | SWT.LEFT, null, new PopupControlDecorationUpdater(
        dataBindingContext, toolkit, viewer.getControl(), 
          validationStatusProvider.getValidationStatus()));
  }
  
  /**
   * Editing and display both read the given feature straight from the row's EObject. An edit
   * becomes a ChangeVariableRunnable command for that feature, and the validator accepts every
   * value.
   */
  private void createTextEditor(PropertyEditorViewer<TablePropertyEditor> attributesTable, 
                                final EStructuralFeature feature, int columnIndex) {
    final TableViewer viewer = 
      attributesTable.getPropertyEditor().getViewer();
    CellEditor cellEditor = new TextCellEditor (viewer.getTable(),SWT.NONE);
    TableViewerColumn viewerColumn =
      new TableViewerColumn(viewer, viewer.getTable().getColumn(columnIndex));
    
    EditingSupport editingSupport = new TableAttributeEditingSupport(viewer, 
      cellEditor, columnIndex, new ChangeVariableRunnable(
        getContext(), getModel(), feature), 
        new AbstractAttributeRowEditingSupport.CanEditValidator() {
          public IStatus validate(Object value) {
            return Status.OK_STATUS;
          }
        }){
        // A null or non-EObject value is shown to the cell editor as an empty string, because a
        // text cell editor needs a string.
        protected Object getValue(Object element) {
          if (element instanceof EObject) {
            Object value = ((EObject)element).eGet(feature);
            if (value != null) return value;
          }
          return ""; //$NON-NLS-1$
        }
    };
    viewerColumn.setEditingSupport(editingSupport);

    viewerColumn.setLabelProvider(new CellLabelProvider() {
      public void update(ViewerCell cell) {
        Object element = cell.getElement();
        if (element instanceof EObject) {
          Object value = ((EObject)element).eGet(feature);
          // A missing value is shown as an empty cell; the value is otherwise cast to String.
          if (value == null) value = ""; //$NON-NLS-1$
          cell.setText((String)value);
        }
      }
    });
  }
  

  /**
   * The Class RemoveVariableRunnable.
   */
  public static class RemoveVariableRunnable
      extends SelectionOperationHandler.DefaultExecutingSelectionOperationHandler {

    /** The model. */
    final IVariablesIterator model;

    public RemoveVariableRunnable(IOEPEExecutableContext context, IVariablesIterator model) {
      super(context);
      this.model = model;
    }

    /**
     * Builds an undoable command that removes the selected variables from the page definition's
     * variables iterator when run.
     */
    public ICommand createHandlerCommand(final ISelection selection) {
      IUndoableRunnableCommand command =
        new UndoableRunnableCommand(getContext()).setRunnable(EditorLabelMessages.VariablesIteratorEditor_RemoveVariable,
          new Runnable() {
            @Override
            public void run() {
              if (selection instanceof IStructuredSelection) {
                ((PageDefinition) DTRTObjectUtil.getRootObject(model)).getVariables().removeAll(
                  ((IStructuredSelection) selection).toList());
              }
            }
          });
      return command;
    }

    /**
     * No new value is produced because removing only uses the current selection.
     */
    @Override
    public Object getNewValue(ISelection selection) {
      return null;
    }    
  }
  
  /**
   * The Class ChangeVariableRunnable.
   */
  public static class ChangeVariableRunnable
      extends SelectionOperationHandler.DefaultExecutingSelectionOperationHandler {
    
    /** The attribute. */
    private final EStructuralFeature feature;

    /**
     * Instantiates a new change variable runnable.
     * 
     * @param context the context
     * @param feature the attribute
     */
    public ChangeVariableRunnable(IOEPEExecutableContext context,IVariablesIterator iVariablesIterator,
                                  final EStructuralFeature feature) {
      super(context);
      this.feature = feature;
    }

    /**
     * Expects a structured selection that holds at least two elements: the edited variable first
     * and its new value second. A command is returned only when these are an IVariable and a
     * String. In every other case the result is null.
     */
    public ICommand createHandlerCommand(ISelection selection) {
      if (selection instanceof IStructuredSelection) {
        // The selection holds the edited variable followed by its new value
        Iterator<?> it = ((IStructuredSelection)selection).iterator();
        Object obj1 = it.next();
        Object obj2 = it.next();
        if (obj1 instanceof IVariable && obj2 instanceof String) {
          SetCommandFactory setCommandFactory = new SetCommandFactory(getContext(), (IVariable)obj1, feature);
          return setCommandFactory.create(obj2);
        }
      }
      return null;
    }

    /**
     * The new value comes from the selection inside createHandlerCommand, so nothing is returned
     * here.
     */
    @Override
    public Object getNewValue(ISelection selection) {
      return null;
    }
  }

  /**
   * Handles only the Delete action, and only while the variables table has focus. It builds the
   * remove command from the table's current selection and runs it at once.
   */
  public void handleGlobalActionExecution(String actionId, Control control, Event event) {
    if (actionId.equals(org.eclipse.ui.actions.ActionFactory.DELETE.getId()) &&
        control == variablesTable.getPropertyEditor().getViewer().getControl()) {
      ICommand command = removeVariableHandler.
        createHandlerCommand(variablesTable.getPropertyEditor().getViewer().getSelection());
      removeVariableHandler.execute(command);
    }
  }
}
