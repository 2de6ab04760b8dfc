package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager.DecorationHandle;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.AccessorSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.TreeTargetAttributeSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.AttributeRowValueLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.CtrlHierAttributeContentProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.FilterByDefinitionType;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.TreeBindingAttributeProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.TreeNodeContentProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutableFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil.NodeAccessor;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil.NodeInfo;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.SelectionOperationHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.IControlDecorationUpdateFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ActionFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.CompositeActionFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.CompositeActionFactory.SelectionBasedActionFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ISelectionContributionItem;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PopupControlDecorationUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.SelectionBasedEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TableFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TableFactory.TableColumnFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TreeDrivenTablePropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TreeTableFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TreeTableFactory.TreeTableColumnFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.IObjectToLabelConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.StatusConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AttributeRowValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.TableAttributeEditingSupport;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.TreeDrivenTablePropertyEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Represents a controller tree binding editor.
 */
public class TreeBindingEditor extends BaseCtrlValueBindingEditor<ICtrlHier> {

  /** Tree table editor for attribute values. */
  private PropertyEditorViewer<TreeDrivenTablePropertyEditor> attributesTable;

  /** Defines the mapping to a target a control input for the tree/table hierarchy (fragments). */
  private PropertyEditorViewer<TextDialogPropertyEditor> treeTargetAttributeDialogText;

  /** Represents a dialog for selecting a iterator/object instance binding. */
  protected AccessorSelectionDialog attributeSelectionDialog;

  /** Represents a dialog for selecting the tree target attribute. */
  private AccessorSelectionDialog treeTargetAttributeSelectionDialog;

  /** Maintains the different NodeInfo, NodeAccessor hierarchies. */
  private TreeBindingUtil.TreeBindingClosure closure;

  /** The currently selected node. */
  private TreeBindingUtil.NodeInfo curNode;

  /** Add a new attribute handler. */
  private AddAttributeRunnable addHandler;

  /** Removes the selected attribute rule handler. */
  private RemoveAttributeRunnable removeAttributeHandler;

  /** Changes the selected attribute to a new value handler (implemented by ComboBoxViewerCellEditor). */
  private ChangeAttributeRunnable changeHandler;

  /** Implements editing. */
  private ComboBoxViewerCellEditor cellEditor;

  /** Creates a contribution action to add a new node to the current type binding. */
  private AddNodeRunnable addNodeHandler;

  /** Creates a contribution action to remove a node from the current type binding. */
  private RemoveNodeRunnable removeNodeHandler;

  /** Handler for adding an attribute to the current rule. */
  public static class AddAttributeRunnable
      extends TreeBindingExecutingSelectionOperationHandler {
    /**
     * Defines the add DT rule handle operation.
     *
     * @param context - The current editor context.
     * @param ctrlBinding - The ControlBinding to modify.
     */
    public AddAttributeRunnable(final IOEPEExecutableContext context,
        final ICtrlHier ctrlBinding) {
      super(context, ctrlBinding);
    }

    /**
     * Adds a new DT attribute to the current rule.
     *
     * @param selection - The selected DTRule/Attribute.
     * @return The changed attributes of the current rule, or null if there is no current rule.
     */
    public ICtrlHierTypeBindingAttributes getNewValue(final ISelection selection) {
      ICtrlHierTypeBindingAttributes attributes = null;
      // Without a current type binding nothing is added and null is returned.
      // ensureNodeDefinitionExists normally sets a binding before this runs inside the command.
      if (getCurTypeBinding() != null) {
        attributes = getCurTypeBinding().getAttributes();
        // create and initialize a new rule attribute
        final ICtrlHierAttributeItem attributeItem = ExecutableFactory.eINSTANCE
            .createICtrlHierAttributeItem();
        // Each new item gets the same placeholder name; the user then picks the real attribute in
        // the table's combo editor. Repeated adds create duplicate names.
        attributeItem.setAttrName("newAttribute");
        attributes.getItems().add(attributeItem);
      }
      return attributes;
    }

    /**
     * Creates a command for handling the "Add attribute" operation. Resets the cached node
     * definitions and calls createCommand(..) to set up the command.
     *
     * @param selection - The current selection.
     * @return The command.
     */
    @Override
    public ICommand createHandlerCommand(final ISelection selection) {
      // reset the cached node definitions before building the command
      resetNodeDefinitions();

      return createCommand(selection, EditorLabelMessages.TreeBindingEditor_AddAttribute);
    }

    /**
     * Makes sure the primary rule exists before the operation runs.
     */
    @Override
    protected void runFirstInCommand() {
      ensureNodeDefinitionExists();
    }
  }

  /**
   * Handler for adding a node to the tree binding.
   */
  public static class AddNodeRunnable extends TreeBindingExecutingSelectionOperationHandler {
    /**
     * Creates a new runnable object.
     */
    public AddNodeRunnable(final IOEPEExecutableContext context, final ICtrlHier ctrlBinding) {
      super(context, ctrlBinding);
    }

    /**
     * Creates a command for handling the "Add Node" command.
     *
     * @param selection - The selected child node.
     * @return The command.
     */
    @Override
    public ICommand createHandlerCommand(final ISelection selection) {
      final UndoableRunnableCommand command = new UndoableRunnableCommand(getContext());

      return command.setExecutionRunnable(EditorLabelMessages.TreeBindingEditor_AddNewRule, new Runnable() {
        @Override
        public void run() {
          // make sure that Node Definitions block exists
          final ICtrlHierTypeBinding curTypeBinding = getBinding().getPrimary();
          // Node definitions are created only if the binding has no primary type binding yet, so
          // that AddNodeOperation has a primary rule to attach the new node to.
          if (curTypeBinding == null) {
            // initialize block (with a rule representing the
            // primary accessor)
            TreeBindingUtil.INSTANCE.initializePrimaryRule(getBinding());
          }

          // attempt to create a new node using the provided selection
          final AddNodeOperation createOp = new AddNodeOperation(getContext(), getBinding());
          createOp.execute(selection);
        }

      });
    }

    /**
     * Not used by this handler.
     *
     * @return Always null.
     */
    public ICtrlHierTypeBindingAttributes getNewValue(ISelection selection) {
      // Node creation runs entirely in the execution runnable, so this handler supplies no
      // attribute value.
      return null;
    }
  }

  /** Changes the selected attribute's value. */
  public static class ChangeAttributeRunnable
      extends TreeBindingExecutingSelectionOperationHandler {
    /**
     * Defines the change DT rule handle operation.
     *
     * @param context - The current editor context.
     * @param ctrlBinding - The ControlBinding to modify.
     */
    public ChangeAttributeRunnable(final IOEPEExecutableContext context,
        final ICtrlHier ctrlBinding) {
      super(context, ctrlBinding);
    }

    /**
     * Gets the selected attribute and assigns the selected value to it.
     *
     * @param selection - The changed row followed by the row holding the new value.
     * @return The modified rule set (only changed attribute's value), or null.
     */
    public ICtrlHierTypeBindingAttributes getNewValue(final ISelection selection) {
      // The selection must hold two elements in order: the edited row, then a row whose value list
      // has the chosen object first. A selection with a single element makes the second next()
      // call throw NoSuchElementException.
      final Iterator<?> iter = ((IStructuredSelection) selection).iterator();
      final Object row = iter.next();
      if (row instanceof AttributeRowValue) {
        // index of row
        final int index = ((AttributeRowValue) row).getIndex();
        // get the rule
        final ICtrlHierTypeBinding iCtrlHierTypeBinding = getCurTypeBinding();
        final ICtrlHierTypeBindingAttributes attributes = iCtrlHierTypeBinding.getAttributes();
        // An index at or beyond the list size means the row belongs to an older state of the list;
        // null is returned and nothing changes. For example, index 3 with 3 items is ignored.
        if (index < attributes.getItems().size()) {
          final ICtrlHierAttributeItem attribute = attributes.getItems()
              .get(index);

          final Object newRow = iter.next();
          if (newRow != null) {
            final List<?> value = ((AttributeRowValue) newRow).getValue();
            // Only the first element of the new row's value list is used; this assumes the list is
            // not empty.
            final Object selected = value.get(0);

            if (attribute != null && selected instanceof IDataControlObject) {
              // Only the attribute name is stored, taken from the data control object's id. Other
              // values leave the attribute unchanged, but the attributes are still returned.
              attribute.setAttrName(((IDataControlObject) selected).getId());
            }
          }
          return attributes;
        }
      }
      return null;
    }

    /**
     * Creates a command for handling the "Change attribute" operation. Resets the cached node
     * definitions and calls createCommand(..) to set up the command.
     *
     * @param selection - The current selection.
     * @return The command.
     */
    @Override
    public ICommand createHandlerCommand(final ISelection selection) {
      // reset the cached node definitions before building the command
      resetNodeDefinitions();

      return createCommand(selection, EditorLabelMessages.TreeBindingEditor_ChangeAttribute);
    }

    /**
     * Makes sure the primary rule exists before the operation runs.
     */
    @Override
    protected void runFirstInCommand() {
      ensureNodeDefinitionExists();
    }
  }

  /** Removes the selected attribute. */
  public static class RemoveAttributeRunnable
      extends TreeBindingExecutingSelectionOperationHandler {
    /**
     * Defines the remove DT rule handle operation.
     *
     * @param context - The current editor context.
     * @param ctrlBinding - The ControlBinding to modify.
     */
    public RemoveAttributeRunnable(final IOEPEExecutableContext context,
        final ICtrlHier ctrlBinding) {
      super(context, ctrlBinding);
    }

    /**
     * Removes a DT attribute from the current rule.
     *
     * @param selection - The selected DTRule/Attribute.
     * @return The changed DT rule set (a rule is a list of attributes from the current rule.)
     */
    public ICtrlHierTypeBindingAttributes getNewValue(final ISelection selection) {
      ICtrlHierTypeBindingAttributes attributes = null;

      // Only the first selected row is removed, even when several rows are selected.
      final Object row = ((IStructuredSelection) selection).getFirstElement();
      if (row instanceof AttributeRowValue) {
        // index of row
        final int index = ((AttributeRowValue) row).getIndex();
        // get the rule
        final ICtrlHierTypeBinding iCtrlHierTypeBinding = getCurTypeBinding();
        // This assumes a current type binding exists; ensureNodeDefinitionExists sets one before
        // the operation runs.
        attributes = iCtrlHierTypeBinding.getAttributes();
        // An index at or beyond the list size removes nothing. The attributes are still returned,
        // and they are null when the first element is not an attribute row.
        if (index < attributes.getItems().size()) {
          attributes.getItems().remove(index);
        }
      }

      return attributes;
    }

    /**
     * Creates a command for handling the "Remove attribute" operation. Resets the cached node
     * definitions and calls createCommand(..) to set up the command.
     *
     * @param selection - The current selection.
     * @return The command.
     */
    @Override
    public ICommand createHandlerCommand(final ISelection selection) {
      // reset the cached node definitions before building the command
      resetNodeDefinitions();

      return createCommand(selection, EditorLabelMessages.TreeBindingEditor_RemoveAttribute);
    }

    /**
     * Makes sure the primary rule exists before the operation runs.
     */
    @Override
    protected void runFirstInCommand() {
      ensureNodeDefinitionExists();
    }
  }

  /** Base handler for operations on the type bindings of a tree binding. */
  abstract static class TreeBindingExecutingSelectionOperationHandler
      extends SelectionOperationHandler.DefaultExecutingSelectionOperationHandler {
    /** The current ControlBinding model object. */
    private final ICtrlHier binding;

    /** The currently selected (primary) definition. */
    private ICtrlHierTypeBinding curTypeBinding;

    /**
     * Creates a new handler.
     *
     * @param context - The current editor context.
     * @param binding - The ControlHier model object.
     */
    public TreeBindingExecutingSelectionOperationHandler(final IOEPEExecutableContext context,
        final ICtrlHier binding) {
      super(context);
      this.binding = binding;

      // initialize current type binding
      curTypeBinding = this.binding.getNodeDefinitions().isEmpty() ? null : this.binding.getNodeDefinitions().get(0);

      // clear the cached type bindings of the model
      resetNodeDefinitions();
    }

    /**
     * Returns the current type binding definition.
     *
     * @return The current type binding definition.
     */
    public ICtrlHierTypeBinding getCurTypeBinding() {
      return curTypeBinding;
    }

    /**
     * Sets the current type binding definition.
     *
     * @param curTypeBinding - The current type binding definition.
     */
    public void setCurTypeBinding(final ICtrlHierTypeBinding curTypeBinding) {
      this.curTypeBinding = curTypeBinding;
    }

    /**
     * Returns the current ControlBinding instance.
     *
     * @return The current ControlBinding instance.
     */
    protected ICtrlHier getBinding() {
      return binding;
    }

    /**
     * Forces an update of the tree definitions by signalling a change of the cached type
     * bindings.
     */
    protected void resetNodeDefinitions() {
      // Signalling a change of the cached TYPE_BINDINGS property makes the model rebuild its type
      // bindings the next time they are read, so an operation never works on stale node
      // definitions.
      getBinding().handlePropertyChange(IBaseObject.CachedProperty.TYPE_BINDINGS);
    }

    /**
     * Returns the definition of the attribute table.
     *
     * @return The attribute table's top structures.
     */
    public abstract ICtrlHierTypeBindingAttributes getNewValue(ISelection selection);

    /**
     * Does nothing by default. Subclasses may override to set up their state needed to support
     * this operation.
     */
    protected void runFirstInCommand() {
    }

    /**
     * Initializes the runnable and builds a command. The runnable calls runFirstInCommand()
     * before performing the operation.
     *
     * @param selection - The current selection.
     * @param message - The command message.
     * @return The command.
     */
    protected ICommand createCommand(final ISelection selection, final String message) {
      final UndoableRunnableCommand command = new UndoableRunnableCommand(getContext());

      return command.setRunnable(message, new Runnable() {
        @Override
        public void run() {
          // Order matters: runFirstInCommand may create the primary rule and replace
          // curTypeBinding, and doOperation then reads that binding through getNewValue.
          runFirstInCommand();

          // do operation after node definition has been initialized, and write the changed
          // attributes back into the rule
          final Object attributes = doOperation(selection);
          if (attributes instanceof ICtrlHierTypeBindingAttributes) {
            ((ICtrlHierTypeBindingAttributes) attributes).applyChangesToDtrt();
          }
        }
      });
    }

    /**
     * Creates the primary rule.
     *
     * @return The new rule.
     */
    protected ICtrlHierTypeBinding ensureNodeDefinitionExists() {
      // Always ensure node definition exists
      final ICtrlHierTypeBinding newRule = TreeBindingUtil.INSTANCE.initializePrimaryRule (getBinding());
      if (newRule != null) {
        // update the type biding for sub operation
        setCurTypeBinding(newRule);
      }

      return newRule;
    }
  }

  /**
   * Defines a new tree binding editor.
   *
   * @param eObj The tree binding.
   * @param editorContext The page definition context.
   */
  public TreeBindingEditor(final ICtrlHier eObj, final IPageDefinitionContext editorContext) {
    super(eObj, editorContext);

    // Registering TYPE_BINDINGS for validation lets errors in the node definitions reach the tree
    // and table decorations.
    addValidationFeature(ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS);
  }

  /**
   * Frees used resources.
   */
  @Override
  public void dispose() {

    // The table is created in addControls; the null check covers disposal before the controls were
    // built, and clearing the field prevents a second dispose.
    if (attributesTable != null) {
      attributesTable.dispose();
      attributesTable = null;
    }

    super.dispose();
  }

  @Override
  protected void refreshUI(final ICommand command) {
    super.refreshUI(command);

    // refresh the complete closure
    closure = TreeBindingUtil.INSTANCE.getClosure(getModel());

    // preserve cur expanded nodes (best try)
    final TreePath[] expandedPaths = attributesTable.getPropertyEditor().getTreeViewer()
        .getExpandedTreePaths();
    // current selection
    final ISelection curSel = attributesTable.getPropertyEditor().getTreeViewer().getSelection();

    // set new closure into tree
    attributesTable.getPropertyEditor().getTreeViewer().setInput(closure);

    // switch to changed current node (hopefully)
    curNode = closure.getPrimary();
    // update table with current node
    attributesTable.getPropertyEditor().getTableViewer().setInput(curNode);
    attributesTable.getPropertyEditor().getTableViewer().refresh();

    // The combo cell editor must follow the table input; otherwise it would offer the attributes
    // of the previous closure.
    cellEditor.setInput(curNode);

    // Expanded paths and selection were captured before setInput and are reapplied afterwards,
    // because replacing the input collapses the tree and clears its selection. Elements that no
    // longer exist in the new closure are not restored.
    attributesTable.getPropertyEditor().getTreeViewer().setExpandedTreePaths(expandedPaths);
    if (curSel instanceof IStructuredSelection) {
      final Object elem = ((IStructuredSelection) curSel).getFirstElement();
      if (elem != null) {
        // Expanding the selected element one level keeps its children visible, so the selection
        // can be shown even when the element was not among the expanded paths.
        attributesTable.getPropertyEditor().getTreeViewer().expandToLevel(elem,1);
      }
    }
    // Passing true makes the viewer reveal the restored selection. The selection also fires the
    // tree selection listener, which moves the table and the handlers to the selected node.
    attributesTable.getPropertyEditor().getTreeViewer().setSelection(curSel, true);

    redrawUI();
  }

  /**
   * Binds additional to the input model. Defines validation here.
   */
  @Override
  public void bindControls(final DataBindingContext context, final Object model) {
    super.bindControls(context, model);

    bindAttributesTable(context, model);

    // treeTargetAttribute
    bindTargetAttributeDialogText(context);
  }

  /**
   * Binds the table content and defines the main content provider. Adds validation and
   * propagate validation labels to tree and table.
   *
   * @param context - The currently used binding context.
   * @param model - The source method on which the table is listening.
   */
  private void bindAttributesTable(final DataBindingContext context, final Object model) {
    // initialize table input
    closure = TreeBindingUtil.INSTANCE.getClosure(getModel());

    // set provider
    attributesTable.getPropertyEditor().setTreeContentProvider(
        new TreeNodeContentProvider((CtrlHier) getModel().getDecoratedObject()));

    // children of non-primary accessors are hidden
    attributesTable.getPropertyEditor().getTreeViewer().addFilter(new ViewerFilter() {
      @Override
      public boolean select(final Viewer viewer, final Object parentElement,
          final Object element) {
        boolean selected = true;
        if (parentElement instanceof NodeAccessor) {
          final NodeAccessor prev = (NodeAccessor) parentElement;
          selected = prev.isPrimaryReference();
        }
        return selected;
      }
    });

    // Limit the number of levels we're going to pre-load
    attributesTable.getPropertyEditor().getTreeViewer().setAutoExpandLevel(4);

    // set tree-table label provider
    final NodeDefinitionLabelProvider labelProvider = new NodeDefinitionLabelProvider();
    attributesTable.getPropertyEditor().setTreeLabelProvider(labelProvider);

    // the labelProvider is transferred to the tree-driven table
    // additionally set it here into the first column
    final TreeColumn column = attributesTable.getPropertyEditor().getTreeViewer().getTree()
        .getColumn(0);
    // The tree's first column gets its own viewer column carrying the same label provider, so
    // tooltips and decorated icons work in that column.
    final TreeViewerColumn treeColumn = new TreeViewerColumn(attributesTable.getPropertyEditor()
        .getTreeViewer(), column);

    treeColumn.setLabelProvider(labelProvider);

    // initialize hover support
    ColumnViewerToolTipSupport.enableFor(attributesTable.getPropertyEditor().getTreeViewer());

    // set tree model
    attributesTable.getPropertyEditor().setTreeInput(closure);

    // handle current selection
    attributesTable.getPropertyEditor().addTreeSelectionListener(new ISelectionChangedListener() {
      @Override
      public void selectionChanged(final SelectionChangedEvent event) {
        final ISelection selection = event.getSelection();
        if (selection instanceof IStructuredSelection) {
          final Object obj = ((IStructuredSelection) selection).getFirstElement();
          if (obj instanceof NodeInfo) {
            // A NodeInfo is always editable. For an accessor, editing is allowed only when it is
            // the primary reference, so linked nodes are read-only.
            updateCurrentNode((NodeInfo) obj, true);
          } else if (obj instanceof NodeAccessor) {
            final NodeAccessor nodeAccessor = (NodeAccessor) obj;
            final NodeInfo node = nodeAccessor.getNode();
            if (node != null) {
              final boolean enableAttrEdit = nodeAccessor.isPrimaryReference();
              updateCurrentNode(node, enableAttrEdit);
            }
          }
        }
      }

      /**
       * Updates the current node selection.
       *
       * @param obj - The selected node.
       * @param enableAttrEditing - If true, attribute editing is allowed.
       */
      private void updateCurrentNode(final NodeInfo obj, final boolean enableAttrEditing) {
        // Invalid nodes clear and disable the table without changing curNode or the handlers' type
        // bindings, so the handlers keep the last valid node.
        if (!obj.isInvalid()) {
          attributesTable.getPropertyEditor().setTableInput(obj);
          curNode = obj;
          // update curTypeBindings for the operations - keep in sync here
          addHandler.setCurTypeBinding(obj.getBinding());
          removeAttributeHandler.setCurTypeBinding(obj.getBinding());
          changeHandler.setCurTypeBinding(obj.getBinding());

          // indicate if attributes can be modified
          attributesTable.getPropertyEditor().setEnabled(enableAttrEditing);
          attributesTable.getPropertyEditor().getTableViewer().getTable()
              .setEnabled(enableAttrEditing);
          cellEditor.setInput(obj);
        } else {
          attributesTable.getPropertyEditor().setEnabled(false);
          attributesTable.getPropertyEditor().getTableViewer().getTable().setEnabled(false);
          attributesTable.getPropertyEditor().setTableInput(null);
        }
      }
    });

    // Bind attribute names to Table
    attributesTable.getPropertyEditor().setTableContentProvider(
        new TreeBindingAttributeProvider(getModel()));

    attributesTable.getPropertyEditor().setTableLabelProvider(new AttributeRowValueLabelProvider());
    curNode = closure.getPrimary();

    // addCellEditors is called twice, once before and once after the initial selection. The second
    // call replaces cellEditor and changeHandler and adds another viewer column over the same
    // table column, so the last call's objects are the ones in use.
    addCellEditors(context, attributesTable);
    if (curNode != null) {
      attributesTable.getPropertyEditor().getTreeViewer()
          .setSelection(new StructuredSelection(curNode));
    }
    addCellEditors(context, attributesTable);

    // observe the model's type bindings for validation and redraw
    final ErrorTolerantEObjectObservableValue modelObs = new ErrorTolerantEObjectObservableValue(
        getContext(), getModel(), ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS);
    // add to manage
    manageObservable(modelObs);
    modelObs.addValueChangeListener(new IValueChangeListener() {
      @Override
      public void handleValueChange(final ValueChangeEvent event) {
        final Table table = attributesTable.getPropertyEditor().getTableViewer().getTable();
        // Value changes can arrive after the editor's widgets are gone; the redraw is skipped once
        // the table is disposed.
        if (table != null && !table.isDisposed()) {
          // refresh current display
          redrawUI();
        }
      }
    });

    // Adding the observable to the validation store makes TYPE_BINDINGS validation run when the
    // type bindings change.
    getValidationStore().getModels().add(modelObs);

    // tool tips for table and tree
    bindValidationForFeature(context, modelObs, attributesTable.getPropertyEditor()
        .getTableViewer(), ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES);
    // bind validation - and support tooltips
    bindValidationForFeature(context, modelObs, attributesTable.getPropertyEditor()
        .getTreeViewer(), ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS);

    // disable tree-table if the iterator binding name is invalid
    final List<EStructuralFeature> enablementFeatues = Arrays
        .asList((EStructuralFeature) ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME);
    bindEnablementToValidFeature(context, attributesTable.getPropertyEditor(), enablementFeatues);
    // POLICY_NEVER blocks updates from the widget to the status, so only the validation status
    // drives the enablement. The converter maps the status to a boolean, so an iterator binding
    // name that fails validation disables the tree-table.
    context
        .bindValue(
            attributesTable.getPropertyEditor().getEnablementObservable(),
            getValidationStore().getValidationStatus(enablementFeatues).getValidationStatus(),
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
            new UpdateValueStrategy().setConverter(StatusConverter.statusToEnableBoolean()));
  }

  /**
   * Binds a model with validation to a control.
   *
   * @param context - The currently used binding context.
   * @param modelObs - The current model.
   * @param control - The viewer to bind.
   * @param features A list of structure features to validate.
   */
  private void bindValidationForFeature(final DataBindingContext context,
      final IObservableValue modelObs, final Viewer control,
      final EStructuralFeature... features) {
    final ValidationStatusProvider statusProvider = getValidationStore().getValidationStatus(
        Arrays.asList(features));
    // The model observable is added to the provider's models so that a change to it updates this
    // provider's status.
    statusProvider.getModels().add(modelObs);

    // bind input to status provider
    statusProvider.getTargets().add(ViewersObservables.observeInput(control));

    // bind validation messages to widget
    ControlDecorationSupport.create(statusProvider, SWT.TOP | SWT.LEFT, null,
        new PopupControlDecorationUpdater(context, toolkit, control.getControl(), statusProvider
            .getValidationStatus()));
  }

  /**
   * Handles the label text for the tree definitions.
   */
  private static class NodeDefinitionLabelProvider extends ColumnLabelProvider implements
      ITableLabelProvider {
    /** Manages images with decoration. */
    private final DecoratedImageManager decoratedImageManager = new DecoratedImageManager();

    /** Cleans the decorated images. */
    @Override
    public void dispose() {
      super.dispose();

      // The decorated images are disposed after super.dispose(). Any image returned by
      // getColumnImage is invalid after this.
      decoratedImageManager.dispose();
    }

    /**
     * @see org.eclipse.jface.viewers.ColumnLabelProvider#getToolTipText(java.lang.Object)
     */
    @Override
    public String getToolTipText(final Object element) {
      if (element instanceof NodeAccessor) {
        // validate here the current node
        final Diagnostic diagnostic = ExecutableValidator.INSTANCE.checkNodeValid(((NodeAccessor) element)
            .getNode(), null, Collections.emptyMap());
        // Invalid nodes show the validation message in the tooltip instead of the type name.
        // Validation runs each time a tooltip is requested.
        if (diagnostic.getSeverity() != org.eclipse.emf.common.util.Diagnostic.OK) {
          // show the diagnostic validation message
          return diagnostic.getMessage();
        }
        return getTypeFullName((NodeAccessor) element);
      } else if (element instanceof NodeInfo) {
        return getTypeFullName((NodeInfo) element);
      }
      return null;
    }

    @Override
    public Image getImage(final Object element) {
      return getColumnImage(element, 0);
    }

    @Override
    public String getText(final Object element) {
      return getColumnText(element, 0);
    }

    /**
     * Returns the column specific image. This is implemented for the first column only. Generates
     * an image with decoration, depending on the current state of the represented NodeAccessor
     * objects.
     */
    @Override
    public Image getColumnImage(final Object element, final int columnIndex) {
      // NodeInfo entries always show the plain accessor icon, with no decoration, and only in
      // column 0.
      if (element instanceof NodeInfo) {
        switch (columnIndex) {
        case 0:
          return DTRTUIUtil.getImage(DTRTvCommonBundleIcon.ACCESSOR_ATTRIBUTE);
        default:
          return null;
        }
      }

      Image newImg = null;
      if (element instanceof NodeAccessor) {
        // paint root nodes and sub-referenced nodes with different icons
        switch (columnIndex) {
        case 0:
          final NodeAccessor nodeAccessor = (NodeAccessor) element;
          if (nodeAccessor.isPrimaryReference()) {
            newImg = DTRTUIUtil.getImage(DTRTvCommonBundleIcon.ACCESSOR_ATTRIBUTE);
          } else {
            // show referenced nodes with the linked node icon
            newImg = DTRTUIUtil.getImage(DTRTvCommonBundleIcon.LINKED_NODE);
          }

          // decorate if missing
          if (nodeAccessor.isNodeMissing()) {
            newImg = decoratedImageManager.decorate(newImg, new DecorationHandle("missing", //$NON-NLS-1$
                DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.OVERLAY_WARNING),
                2));
          // decorate if invalid
          } else if (nodeAccessor.isNodeInvalid()) {
            newImg = decoratedImageManager.decorate(newImg, new DecorationHandle("invalid", //$NON-NLS-1$
                DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.OVERLAY_WARNING),
                2));
          }

          break;
        default:
          break;
        }

        return newImg;
      }

      return null;
    }

    /**
     * Returns the column specific label text for the given element. For the first column, use the
     * type name (shortform).<br>
     * For the remaining columns no text is returned.
     */
    @Override
    public String getColumnText(final Object element, final int columnIndex) {
      if (element instanceof NodeInfo) {
        final NodeInfo nodeInfo = (NodeInfo) element;

        switch (columnIndex) {
        case 0:
          return getTypeName(nodeInfo);
        default:
          return null;
        }
      }
      // For column 0 this yields "typeName <accName>", with placeholder messages for null parts;
      // for example "Dept <employees>". Other columns give null.
      if (element instanceof NodeAccessor) {
        if (columnIndex == 0) {
          // return "typeName <accName>"
          final StringBuilder strBuilder = new StringBuilder();
          String typeName = getTypeName((NodeAccessor) element);
          String accName = getAccessorName((NodeAccessor) element);
          // valid settings?
          if (typeName == null) {
            typeName = EditorLabelMessages.TreeBindingEditor_InvalidType;
          }
          if (accName == null) {
            accName = EditorLabelMessages.TreeBindingEditor_UnknownAccessorName;
          }

          strBuilder.append(String.format("%s <%s>", typeName, accName)); //$NON-NLS-1$

          return strBuilder.toString();
        }
      } else {
        return "Unknown element"; //$NON-NLS-1$
      }
      return null;
    }

    /**
     * @param nodeInfo - The node info.
     * @return The structure definition of the node info.
     */
    private StructureDefinition getDefinition(final NodeInfo nodeInfo) {
      return nodeInfo.getStructure();
    }

    /**
     * @param nodeInfo - The node info.
     * @return Returns the data type's name (shortform) of the current node info, or the view
     *         definition name if no structure is available.
     */
    private String getTypeName(final NodeInfo nodeInfo) {
      final StructureDefinition nodeDefinition = getDefinition(nodeInfo);
      if (nodeDefinition != null) {
        // extract short form
        return nodeDefinition.getName();
      }
      // return viewName
      return nodeInfo.getViewDefName();
    }

    /**
     * @param nodeInfo - The node info.
     * @return The data type's name (long form) of the given node info, or the view definition
     *         name if no structure is available.
     */
    private String getTypeFullName(final NodeInfo nodeInfo) {
      final StructureDefinition nodeDefinition = getDefinition(nodeInfo);
      if (nodeDefinition != null) {
        // extract name
        return nodeDefinition.getFullName();
      }

      // return viewName
      return nodeInfo.getViewDefName();
    }

    /**
     * Returns the definition structure of the NodeAccessor's AccessorDefinition field.
     *
     * @param nodeAccessor - The node accessor.
     * @return AccessorDefinition's definition.
     */
    private StructureDefinition getNodeStructure(final NodeAccessor nodeAccessor) {
      StructureDefinition structDef = null;
      final AccessorDefinition accDef = getAccessorDefinition(nodeAccessor);
      if (accDef != null) {
        // nested structure definition in accessor
        structDef = accDef.getStructure();
      }
      return structDef;
    }

    /**
     * Returns the accessor definition of the node accessor.
     *
     * @param nodeAccessor - The node accessor.
     * @return Underlying accessor definition.
     */
    private AccessorDefinition getAccessorDefinition(final NodeAccessor nodeAccessor) {
      if (nodeAccessor != null) {
        return nodeAccessor.getAccDefinition();
      }
      return null;
    }

    /**
     * @param nodeAccessor - The node accessor.
     * @return The data type's name (shortform) of the accessor's structure, or null if not
     *         available.
     */
    private String getTypeName(final NodeAccessor nodeAccessor) {
      final StructureDefinition nodeDefinition = getNodeStructure(nodeAccessor);
      if (nodeDefinition != null) {
        // extract name
        return nodeDefinition.getName();
      }

      return null;
    }

    /**
     * @param nodeAccessor - The node accessor.
     * @return The data type's name (long form) of the accessor's structure, or null if not
     *         available.
     */
    private String getTypeFullName(final NodeAccessor nodeAccessor) {
      final StructureDefinition nodeDefinition = getNodeStructure(nodeAccessor);
      if (nodeDefinition != null) {
        // extract name
        return nodeDefinition.getFullName();
      }

      return null;
    }

    /**
     * @param nodeAccessor - The node accessor.
     * @return The accessor name of the node accessor.
     */
    private String getAccessorName(final NodeAccessor nodeAccessor) {
      final AccessorDefinition accDef = getAccessorDefinition(nodeAccessor);
      if (accDef != null) {
        // extract name
        return accDef.getName();
      }

      return null;
    }
  }

  /**
   * Adds the change handler and cell editor for the attribute table.
   *
   * @param context - The current binding context.
   * @param nodeTable - The table displaying all the entries/attributes.
   */
  private void addCellEditors(final DataBindingContext context,
      final PropertyEditorViewer<TreeDrivenTablePropertyEditor> nodeTable) {
    // create a cell editor for each attribute row.
    final TableViewer viewer = nodeTable.getPropertyEditor().getTableViewer();

    // create and configure the cell editor
    cellEditor = new ComboBoxViewerCellEditor(viewer.getTable(), SWT.READ_ONLY);
    cellEditor.setContentProvider(new CtrlHierAttributeContentProvider());
    cellEditor.setLabelProvider(new AttributeRowValueLabelProvider());
    // The combo editor starts with the primary node. The tree selection listener later replaces
    // its input with the selected node.
    cellEditor.setInput(closure.getPrimary());

    // select table only
    TableColumn curColumn = viewer.getTable().getColumn(0);
    final TableViewerColumn tableViewerColumn = new TableViewerColumn(viewer, curColumn);

    // add a change command on selection change
    changeHandler = new ChangeAttributeRunnable(getContext(), getModel());
    final EditingSupport editingSupport = new TableAttributeEditingSupport(viewer, cellEditor,
        0, changeHandler);

    // bind the cell editor to the column
    tableViewerColumn.setEditingSupport(editingSupport);
    tableViewerColumn.setLabelProvider(new CellLabelProvider() {
      @Override
      public void update(final ViewerCell cell) {
        final Object element = cell.getElement();
        if (element instanceof AttributeRowValue) {
          final List<?> value = ((AttributeRowValue) element).getValue();
          // A row whose value list is shorter than the column index gets an empty label rather
          // than an exception.
          if (value != null && value.size() > cell.getColumnIndex()) {
            cell.setText(value.get(cell.getColumnIndex()).toString());
          } else {
            cell.setText(""); //$NON-NLS-1$
          }
        }
      }
    });
  }

  /**
   * Defines the base controls for the editor UI.
   */
  @Override
  protected void addControls(final IManagedForm managedForm, final FormToolkit toolkit,
      final Composite parent) {
    // keep the main controls
    addBasicControls(toolkit, parent);

    // label: treeTargetAttribute
    DTRTUIUtil.createSectionLabel(toolkit, parent,
        EditorLabelMessages.ICtrlListBindingEditor_TargetAttribute);
    final AttributeBindingDialogCreationStrategy treeTargetAttributeTextDialogCreationStrategy = new AttributeBindingDialogCreationStrategy(
        DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE)) {
      @Override
      protected void doOpenDialog() {
        treeTargetAttributeSelectionDialog.open();
      }

    };

    // setup target attribute text control
    treeTargetAttributeDialogText = createAttributesText(toolkit, parent,
        treeTargetAttributeTextDialogCreationStrategy,
        EditorLabelMessages.ICtrlListBindingEditor_TargetAttribute);

    DTRTUIUtil.applyGrabHorizontallyGridData(treeTargetAttributeDialogText.createControl(toolkit,
        parent, false, false));

    // iterator name
    iteratorText = createIteratorText(toolkit, parent);
    DTRTUIUtil.applyGrabHorizontallyGridData(iteratorText.createControl(toolkit, parent, false,
        false));

    // dataControl
    dataControlText = createDataControlText(toolkit, parent);
    DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit, parent, false,
        false));

    // create attributes table
    attributesTable = createAttributesTable(toolkit, parent);
    DTRTUIUtil.applyGrabHorizontallyGridData(attributesTable.createControl(toolkit, parent, false,
        false));
    GridDataFactory.swtDefaults().span(2, 1).grab(true, false).align(SWT.FILL, SWT.FILL)
        .applyTo(attributesTable.getPropertyEditor().getControl());
  }

  /**
   * Adds the IteratorName binding to the iterator text field.
   *
   * @param context
   *          A binding context.
   */
  @Override
  protected void bindIteratorText(final DataBindingContext context) {
    super.bindIteratorText(context);

    // add validation to the required iterator
    getValidationStore().getModels().add(
        EMFObservables.observeValue(getModel(),
            ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME));
  }

  /**
   * Binds the tree target attribute text and creates its selection dialog.
   *
   * @param context
   *          A binding context.
   */
  protected void bindTargetAttributeDialogText(final DataBindingContext context) {
    bind(context, treeTargetAttributeDialogText.getPropertyEditor(), getModel(),
        ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING,
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
        new UpdateValueStrategy().setConverter(new IObjectToLabelConverter()),
        new IControlDecorationUpdateFactory() {
          @Override
          public ControlDecorationUpdater create(final ValidationStatusProvider binding) {
            return new PopupControlDecorationUpdater(context, toolkit,
                treeTargetAttributeDialogText.getPropertyEditor()
                    .getControl(), getValidationStore().getValidationStatus());
          }
        }, Arrays.asList(ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING));

    // Create new DB for creating control for treeTargetAttributeSelectionDialog
    final DataBindingContext treeTargetAttributeDataBindingContext = new DataBindingContext();
    treeTargetAttributeSelectionDialog = new AccessorSelectionDialog(
        treeTargetAttributeDialogText.getPropertyEditor().getControl()
            .getShell(), new DescribableLabelProvider(), new DataControlObjectContentProvider(),
        new TreeTargetAttributeSelectionValueCreationAdvisor(treeTargetAttributeDataBindingContext,
            getContext(), getModel(), UIHelpContext.EDIT_TREE_BINDING_DLG.getId()),
        new FilterByDefinitionType(new Integer[] { Integer.valueOf(Definition.TYPE_ATTRIBUTE) }));
    treeTargetAttributeSelectionDialog.setInput(DTRTObjectUtil.getDataControls(getContext()));
  }

  /**
   * Creates the table, tree table and handlers for the tree-driven table.
   *
   * @param toolkit
   *          The Form's toolkit.
   * @param parent
   *          The parent composite.
   * @return
   *          The property editor.
   */
  protected PropertyEditorViewer<TreeDrivenTablePropertyEditor> createAttributesTable(
      final FormToolkit toolkit, final Composite parent) {
    // configure the contents for the single-column table
    final TableFactory tableFactory = TableFactory.create().defaults().addColumn(
        TableColumnFactory.create().defaults().text(EditorLabelMessages.TreeBindingEditor_AttributeName));
    // the tree table has only a single column
    final TreeTableFactory treeTableFactory = TreeTableFactory.create().defaults().addColumn(
        TreeTableColumnFactory.create().defaults().text(EditorLabelMessages.TreeBindingEditor_Hierarchy));

    // configure the property editor with the factories
    final TreeDrivenTablePropertyEditorViewer factory = new TreeDrivenTablePropertyEditorViewer(
        createTreeDrivenTablePropertyEditorFactory(toolkit, parent).tableEditor(
            createTableEditorFactory()).treeEditor(createTreeEditorFactory()), tableFactory,
        treeTableFactory);
    // The raw cast is unchecked. It assumes TreeDrivenTablePropertyEditorViewer is a
    // PropertyEditorViewer for a TreeDrivenTablePropertyEditor.
    return (PropertyEditorViewer) factory;
  }

  /**
   * Creates the Add and Remove actions and related handlers for tree table rows.
   *
   * @return the editor factory
   */
  private SelectionBasedEditorFactory createTreeEditorFactory() {
    // define tree-table actions
    final SelectionBasedEditorFactory treeEditorFactory = new SelectionBasedEditorFactory();
    // configure drop down action
    final CompositeActionFactory compActionFactory = new CompositeActionFactory();
    compActionFactory.image(DTRTUIUtil
        .getImageDescriptor(DTRTBundleIcon.ACTION_ADD));

    // add a handler to define the new rule editor instance
    addNodeHandler = new AddNodeRunnable(getContext(), getModel());
    // the drop down items are built for the current selection
    compActionFactory.factory(new SelectionBasedActionFactory() {
      /**
       * Returns a list of names of accessor nodes which were not referenced yet as a dropdown list
       * of the add action.
       *
       * @param forSelection
       *          The currently selected element in the tree.
       * @return List of selectable actions, mapping to the accessor nodes.
       */
      public List<ISelectionContributionItem> createItems(final ISelection forSelection) {
        // The add-node dropdown is rebuilt for each selection. It stays empty for non-structured
        // selections, for non-primary accessors, and for invalid or missing nodes.
        if (forSelection instanceof IStructuredSelection) {
          final IStructuredSelection selection = (IStructuredSelection) forSelection;
          final Object curElem = selection.getFirstElement();
          NodeInfo node = null;
          if (curElem instanceof NodeInfo) {
            node = (NodeInfo) curElem;
          } else if (curElem instanceof NodeAccessor) {
            // note: only available for primary nodes
            final NodeAccessor nodeAccessor = (NodeAccessor) curElem;
            if (nodeAccessor.isPrimaryReference()) {
              // retrieve child structure of node accessor and retrieve new node from closure
              final StructureDefinition nestedStructDef = nodeAccessor.getAccDefinition()
                  .getStructure();
              if (nestedStructDef != null) {
                // The accessor's nested structure is resolved by its full name in the current
                // closure. The lookup returns null when refreshUI has not yet replaced the closure
                // with one containing that structure.
                node = closure.find (nestedStructDef.getFullName());
              }
            } // else referenced nodes cannot be used to define binding instances
          }

          // first check for existing child structures
          if (node != null && !node.isInvalid() && !node.isMissing()) {
            // getNodeAccessors is called with (true, false). The loop skips accessors that are
            // already referenced, so one child cannot be added twice.
            final List<NodeAccessor> accessorList = node.getNodeAccessors(true, false);
            final List<ISelectionContributionItem> accNameList = new ArrayList<ISelectionContributionItem>();

            for (final Iterator<NodeAccessor> iterator = accessorList.iterator(); iterator
                .hasNext();) {
              final NodeAccessor curAcc = iterator.next();

              // don't add the node if link already exists (is referenced)
              if (!curAcc.isReferenced()) {
                // reference the accessor name in the label
                final ISelectionContributionItem selContribItem = new ActionFactory().text(
                    curAcc.getAccDefinition().getName()).handler(addNodeHandler).build();
                // set a new selection using the mentioned current node
                // and the selected accessor for configuration
                final IStructuredSelection curSelection = new StructuredSelection(Arrays
                    .asList(node, curAcc));
                selContribItem.setSelection(curSelection);
                accNameList.add(selContribItem);
              }
            }

            return accNameList;
          }
        }
        return Collections.<ISelectionContributionItem> emptyList();
      }
    });
    treeEditorFactory.actionAdd(compActionFactory);

    // initialize delete node handling
    removeNodeHandler = new RemoveNodeRunnable(getContext());

    final ActionFactory treeDeleteAction = new ActionFactory().image(
        DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_DELETE)).handler(removeNodeHandler);
    treeEditorFactory.actionRemove(treeDeleteAction);
    return treeEditorFactory;
  }

  /**
   * Creates the Add and Remove actions for the table.
   *
   * @return the editor factory.
   */
  private SelectionBasedEditorFactory createTableEditorFactory() {
    final SelectionBasedEditorFactory tableEditorFactory = new SelectionBasedEditorFactory();
    // define the add attribute action
    ActionFactory actionFactory = new ActionFactory();

    actionFactory.image(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_ADD));
    addHandler = new AddAttributeRunnable(getContext(), getModel());

    actionFactory.handler(addHandler);
    tableEditorFactory.actionAdd(actionFactory);

    // define the remove attribute action
    actionFactory = new ActionFactory();

    actionFactory.image(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_DELETE));

    // initialize delete handling
    removeAttributeHandler = new RemoveAttributeRunnable(getContext(), getModel());
    // hooks remove to the editor
    actionFactory.handler(removeAttributeHandler);
    tableEditorFactory.actionRemove(actionFactory);
    return tableEditorFactory;
  }

  public static class RemoveNodeRunnable extends
      SelectionOperationHandler.DefaultExecutingSelectionOperationHandler {
    /**
     * Creates a new runnable object.
     *
     * @param context
     *          The open editor context.
     */
    public RemoveNodeRunnable(final IOEPEExecutableContext context) {
      super(context);
    }

    @Override
    public ICommand createHandlerCommand(final ISelection selection) {
      final UndoableRunnableCommand command = new UndoableRunnableCommand(getContext());

      return command.setExecutionRunnable(EditorLabelMessages.TreeBindingEditor_DeleteRule, new Runnable() {
        @Override
        public void run() {
          final ManageNodeDefOperation manageOp = new ManageNodeDefOperation(getContext());
          // ManageNodeDefOperation receives the tree selection unchanged; this handler itself does
          // not check the selection.
          manageOp.delete(selection);
        }
      });
    }

		@Override
		public Object getNewValue(final ISelection selection) {
			return null;
		}
  }

	public void handleGlobalActionExecution(String actionId, Control control,
			Event event) {
		if (actionId.equals(org.eclipse.ui.actions.ActionFactory.DELETE.getId())) {
    	// DELETE goes to whichever of the table or the tree has focus. For any other control, or
    	// any other action, nothing happens.
    	if (control == attributesTable.getPropertyEditor().getTableViewer().getControl()) {
        final ICommand command = removeAttributeHandler.createHandlerCommand(attributesTable
            .getPropertyEditor().getTableViewer().getSelection());

        removeAttributeHandler.execute(command);
    	} else if (control == attributesTable.getPropertyEditor().getTreeViewer().getControl()) {
        final ICommand command = removeNodeHandler.createHandlerCommand(attributesTable
            .getPropertyEditor().getTreeViewer().getSelection());

        removeNodeHandler.execute(command);
    	}
		}
	}
}
