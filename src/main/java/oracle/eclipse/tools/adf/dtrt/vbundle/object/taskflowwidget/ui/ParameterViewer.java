/*
 * Builds an SWT panel for editing what a task flow widget receives: one text field for an EL
 * expression giving a parameter map, and a two-column table of name/value parameters.
 * createControl must run first. It creates the binding context, the EL bind strategy, the widgets
 * and the table viewer. It fills the table from the widget's declared parameters unless the widget
 * type is DYNAMIC_REGION; in that case toolbar buttons add and delete free-form rows. TableModel
 * holds the Parameter rows and forwards each add or delete to ParameterContentProvider, which
 * mirrors the change in the TableViewer. Every cell edit, add, delete or map change runs validate,
 * which stores a status and pushes it to the registered IStatusListeners.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;
import oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el.ParameterELBindStrategy;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.WidgetType;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogWidgetAdapter;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

class ParameterViewer {

  /**
   * Created in createControl; binds the parameter-map text field to its observable and is disposed
   * and nulled in dispose.
   */
  private DataBindingContext dataBindingContext;

  /**
   * Built from the web page context in createControl and shared by the parameter-map bind button
   * and every value cell editor.
   */
  private ParameterELBindStrategy elBindStrategy;

  /**
   * Decides whether rows come from declared parameters with fixed names or are user-defined
   * (DYNAMIC_REGION), and whether the name column is editable.
   */
  private WidgetType widgetType;

  private static final String NAME_COLUMN = "name"; //$NON-NLS-1$

  private static final String VALUE_COLUMN = "value"; //$NON-NLS-1$

  /**
   * Order matches the column indices 0 and 1 created in createTable.
   */
  private static final String[] COLUMN_NAMES;

  static {
    COLUMN_NAMES = new String[] { NAME_COLUMN, VALUE_COLUMN };
  }

  /**
   * Created eagerly so createControl can add declared rows before the viewer exists; null after
   * dispose.
   */
  private TableModel tableModel = new TableModel();

  private TableViewer tableViewer;

  /**
   * Counter for generated names; it only increases, so deleting a row never makes a number reused.
   */
  private int parameterNumber = 0;

  /**
   * One table row; name and value are normalized so blank text is stored as null.
   */
  private static final class Parameter {

    private String name;

    private String value;

    private boolean required;

    /**
     * Cleared for rows built from a declared parameter, after which setName throws.
     */
    private boolean canChangeName = true;

    public Parameter(String name) {
      setName(name);
      this.required = false;
    }

    /**
     * The name is set before canChangeName becomes false, otherwise setName would throw; the
     * default value is kept as its toString text.
     */
    public Parameter(IWebPageContext.IParameterProxy parameter) {
      this.setName(parameter.getName());
      Object value = parameter.getDefaultValue();
      if (value != null) {
        this.setValue(value.toString());
      }
      this.required = parameter.isRequired();
      this.canChangeName = false;
    }

    public boolean isRequired() {
      return this.required;
    }

    /**
     * Trims the name and maps empty or whitespace-only text to null, e.g. " id " becomes "id" and
     * "   " becomes null; null stays null.
     */
    public void setName(String name) {

      if (!this.canChangeName) {
        throw new UnsupportedOperationException(
            "Cannot change the name of a task flow parameter"); //$NON-NLS-1$
      }
      if (name == null) {
        this.name = name;
      } else {
        this.name = name.trim().equals("") ? null : name.trim(); //$NON-NLS-1$
      }
    }

    public String getName() {
      return this.name;
    }

    /**
     * Same normalization as setName but never locked, so values of declared parameters stay
     * editable.
     */
    public void setValue(String value) {
      if (value == null) {
        this.value = value;
      } else {
        this.value = value.trim().equals("") ? null : value.trim(); //$NON-NLS-1$
      }
    }

    public String getValue() {
      return this.value;
    }
  }

  /**
   * Ordered list of rows plus listeners told about each add and delete.
   */
  private static final class TableModel {

    private List<Parameter> parameters = new ArrayList<Parameter>();

    private ListenerList listeners = new ListenerList();

    /**
     * Sticky flag: once any required row is added it stays true, and deleting rows does not clear
     * it.
     */
    private boolean hasRequiredParameter;

    public static interface ITableModelListener {
      void addParameter(Parameter parameter);

      void deleteParameter(Parameter parameter);
    }

    /**
     * Both fields become null, so the model must not be used after this.
     */
    public void dispose() {
      if (this.listeners != null) {
        this.listeners.clear();
        this.listeners = null;
      }

      if (this.parameters != null) {
        this.parameters.clear();
        this.parameters = null;
      }
    }

    public boolean hasRequiredParameter() {
      return hasRequiredParameter;
    }

    public List<Parameter> getParameters() {
      return this.parameters;
    }

    public void addParameter(Parameter parameter) {
      // Keeps true once set; otherwise takes the new row's required flag.
      hasRequiredParameter = hasRequiredParameter ? true : parameter.isRequired();
      // The row is appended before listeners run, so a listener reading getParameters already sees
      // it.
      this.parameters.add(parameter);
      for (Object l : this.listeners.getListeners()) {
        ((ITableModelListener) l).addParameter(parameter);
      }
    }

    public void deleteParameter(Parameter parameter) {
      // Parameter does not override equals, so removal matches the exact row object.
      this.parameters.remove(parameter);
      for (Object l : this.listeners.getListeners()) {
        ((ITableModelListener) l).deleteParameter(parameter);
      }
    }

    public void addChangeListener(ITableModelListener listener) {
      this.listeners.add(listener);
    }

    public void removeChangeListener(ITableModelListener listener) {
      this.listeners.remove(listener);
    }
  }

  /**
   * Bridges TableModel and TableViewer; the viewer's elements are the model's Parameter objects
   * themselves.
   */
  private static final class ParameterContentProvider implements
      IStructuredContentProvider, TableModel.ITableModelListener {

    private TableModel tableModel;

    private TableViewer tableViewer;

    public void dispose() {
      if (this.tableModel != null) {
        this.tableModel.removeChangeListener(this);
        this.tableModel = null;
      }
      this.tableViewer = null;
    }

    /**
     * Registers on the new model and unregisters from the old one, so only the current input
     * drives viewer updates.
     */
    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      this.tableModel = (TableModel) newInput;
      this.tableViewer = (TableViewer) viewer;

      if (newInput != null) {
        ((TableModel) newInput).addChangeListener(this);
      }

      if (oldInput != null) {
        ((TableModel) oldInput).removeChangeListener(this);
      }

    }

    @Override
    public Object[] getElements(Object inputElement) {
      TableModel model = (TableModel) inputElement;
      // Returns a snapshot array of the rows at the time setInput or a refresh asks for them.
      return model.getParameters().toArray();
    }

    @Override
    public void addParameter(Parameter parameter) {
      // Guards against notifications arriving before inputChanged has stored the viewer or after
      // dispose cleared it.
      if (this.tableViewer != null) {
        this.tableViewer.add(parameter);
      }
    }

    @Override
    public void deleteParameter(Parameter parameter) {
      if (this.tableViewer != null) {
        this.tableViewer.remove(parameter);
      }
    }
  }

  /**
   * Installed only for DYNAMIC_REGION, where every row comes from Parameter(String), so setName
   * never hits the locked-name case here.
   */
  private final class NameEditingSupport extends EditingSupport {

    public NameEditingSupport(TableViewer viewer) {
      super(viewer);
    }

    @Override
    protected CellEditor getCellEditor(Object element) {
      TableViewer tableViewer = (TableViewer) getViewer();
      return new TextCellEditor((Composite) tableViewer.getControl()) {
        /*
         * @see org.eclipse.jface.viewers .CellEditor
         * #getLayoutData()
         */
        @Override
        public org.eclipse.jface.viewers.CellEditor.LayoutData getLayoutData() {
          LayoutData data = super.getLayoutData();
          // Editor height 21 sits at the bottom of the 23-pixel rows set by the MeasureItem
          // listener in createTable.
          data.minimumHeight = 21;
          data.verticalAlignment = SWT.BOTTOM;
          return data;
        }
      };
    }

    @Override
    protected boolean canEdit(Object element) {
      return true;
    }

    @Override
    protected Object getValue(Object element) {
      Parameter parameter = (Parameter) element;
      // A null name is shown as "" because the text cell editor works on strings.
      return parameter.getName() == null ? "" : parameter.getName(); //$NON-NLS-1$
    }

    @Override
    protected void setValue(Object element, Object value) {
      ((Parameter) element).setName((String) value);
      getViewer().update(element, null);
      validate();
    }
  }

  private final class ValueEditingSupport extends EditingSupport {

    /**
     * One observable reused by every value cell editor of this column; it is reloaded from the row
     * each time an editor is created.
     */
    private final IObservableValue parameterModel = new WritableValue(null,
        String.class);

    public ValueEditingSupport(TableViewer viewer) {
      super(viewer);
    }

    private IObservableValue getInitializedModel(Object element) {
      // Loads the row's current value ("" for null) before the editor opens.
      this.parameterModel.setValue(getValue(element));
      return this.parameterModel;
    }

    @Override
    protected CellEditor getCellEditor(Object element) {
      TableViewer tableViewer = (TableViewer) getViewer();
      // Passes the shared EL bind strategy and the preloaded model to the dialog cell editor.
      return new TextDialogCellEditor((Composite) tableViewer.getControl(),
          elBindStrategy, getInitializedModel(element));
    }

    @Override
    protected boolean canEdit(Object element) {
      return true;
    }

    @Override
    protected Object getValue(Object element) {
      Parameter parameter = (Parameter) element;
      return parameter.getValue() == null ? "" : parameter.getValue(); //$NON-NLS-1$
    }

    @Override
    protected void setValue(Object element, Object value) {
      ((Parameter) element).setValue((String) value);
      // Refreshes the row's labels, then revalidates because a required row may have gained or
      // lost its value.
      getViewer().update(element, null);
      validate();
    }
  }

  /**
   * Receives each status that validate computes.
   */
  public static interface IStatusListener {
    public void handleStatus(IStatus status);
  }

  /**
   * Releases the binding context, the model (which drops its listeners and rows) and the EL
   * strategy; the viewer reference is only cleared.
   */
  public void dispose() {
    if (this.dataBindingContext != null) {
      this.dataBindingContext.dispose();
      this.dataBindingContext = null;
    }

    if (this.tableModel != null) {
      this.tableModel.dispose();
      this.tableModel = null;
    }

    if (this.elBindStrategy != null) {
      this.elBindStrategy.dispose();
      this.elBindStrategy = null;
    }

    this.tableViewer = null;
  }

  /**
   * Created lazily on the first add and set back to null when the last listener is removed.
   */
  private TypedListenerList<IStatusListener> statusListeners;

  /**
   * Last status computed by validate; OK until createControl validates.
   */
  private IStatus status = Status.OK_STATUS;

  public IStatus getStatus() {
    return this.status;
  }

  public void addStatusListener(IStatusListener listener) {
    if (statusListeners == null) {
      statusListeners = new TypedListenerList<IStatusListener>();
    }
    statusListeners.add(listener);
  }

  public void removeStatusListener(IStatusListener listener) {
    if (statusListeners != null) {
      statusListeners.remove(listener);
      if (statusListeners.isEmpty()) {
        statusListeners = null;
      }
    }
  }

  private void notifyStatusListener(IStatus status) {
    // Stored before notifying so a listener calling getStatus sees the new value.
    this.status = status;
    if (statusListeners != null) {
      for (final IStatusListener listener : statusListeners) {
        listener.handleStatus(status);
      }
    }
  }

  /**
   * Backed by the observable in createControl, which stores blank text as null.
   */
  private String parameterMapEL;

  public String getParameterMapEL() {
    return this.parameterMapEL;
  }

  /**
   * Keeps only rows with both a name and a value, e.g. rows (a,1) and (b,null) give [(a,1)]; the
   * result is unmodifiable, and an empty list is returned when nothing qualifies or after dispose.
   */
  public List<? extends Pair<String, String>> getParameterPairs() {
    if (tableModel != null) {
      List<Parameter> paremeters = this.tableModel.getParameters();
      if (!paremeters.isEmpty()) {
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(
            paremeters.size());
        for (Parameter parameter : paremeters) {
          if (parameter.getName() != null && parameter.getValue() != null) {
            pairs.add(new Pair<String, String>(parameter.getName(), parameter
                .getValue()));
          }
        }
        if (!pairs.isEmpty()) {
          return Collections.unmodifiableList(pairs);
        }
      }
    }
    return Collections.emptyList();
  }

  public Control createControl(Composite container,
      IWebPageContext webPageContext, TaskFlowWidget widget) {
    this.dataBindingContext = new DataBindingContext();
    this.elBindStrategy = new ParameterELBindStrategy(webPageContext);
    widgetType = widget.getType();

    // Observable view of parameterMapEL: blank input is turned into null and a change event fires
    // only when the stored value really changes, so typing spaces into an empty field fires
    // nothing.
    final IObservableValue parameterMapELModel = new AbstractObservableValue() {

      @Override
      public Object getValueType() {
        return String.class;
      }

      @Override
      protected Object doGetValue() {
        return ParameterViewer.this.parameterMapEL;
      }

      @Override
      protected void doSetValue(Object value) {
        String string = (String) value;
        if (string != null && string.trim().length() == 0) {
          string = null;
        }
        if (!DTRTUtil.equals(ParameterViewer.this.parameterMapEL, string)) {
          String old = ParameterViewer.this.parameterMapEL;
          ParameterViewer.this.parameterMapEL = string;
          fireValueChange(Diffs.createValueDiff(old,
              ParameterViewer.this.parameterMapEL));
        }
      }
    };
    // Any real change to the map expression revalidates the whole panel.
    parameterMapELModel.addValueChangeListener(new IValueChangeListener() {
      @Override
      public void handleValueChange(ValueChangeEvent event) {
        validate();
      }
    });

    Composite main = new Composite(container, SWT.NONE);
    GridLayoutFactory.fillDefaults().margins(15, 15).applyTo(main);

    Composite parameterMapComposite = new Composite(main, SWT.NONE);
    // Three columns: the label, the text field and the bind button added below.
    GridLayoutFactory.fillDefaults().numColumns(3).applyTo(parameterMapComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(parameterMapComposite);

    Label label = new Label(parameterMapComposite, SWT.NONE);
    label.setText(Messages.parameterMapLabel);

    Text parameterMapELText = new Text(parameterMapComposite, SWT.BORDER
        | SWT.SINGLE);
    DTRTUIUtil.applyGrabHorizontallyGridData(parameterMapELText);
    // SWT.Modify pushes each keystroke into the model, so validation follows typing.
    IObservableValue target = SWTObservables.observeText(parameterMapELText,
        SWT.Modify);
    this.dataBindingContext.bindValue(target, parameterMapELModel);
    TextDialogCellEditor.addBindButton(parameterMapComposite, elBindStrategy,
        parameterMapELModel, SWT.FLAT);

    Composite bottom = new Composite(main, SWT.NONE);
    GridLayoutFactory.fillDefaults().applyTo(bottom);
    // Height hint 200 gives the parameter table a starting size while it still grabs extra space.
    DTRTUIUtil.applyGrabAllGridData(bottom).heightHint = 200;

    Composite parameterTitleComposite = new Composite(bottom, SWT.NONE);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(parameterTitleComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(parameterTitleComposite);

    Label parameterTitleLabel = new Label(parameterTitleComposite, SWT.NONE);
    DTRTUIUtil.applyGrabHorizontallyGridData(parameterTitleLabel).verticalAlignment = SWT.CENTER;
    parameterTitleLabel.setText(Messages.inputParametersLabel);

    if (widgetType != WidgetType.DYNAMIC_REGION) {
      // Declared parameters become fixed-name rows; they are added before the viewer exists and
      // reach it through getElements when setInput runs.
      for (IWebPageContext.IParameterProxy p : widget.forObject().getParameters()) {
        tableModel.addParameter(new Parameter(p));
      }
    } else {
      ToolBar parameterToolBar = DialogWidgetAdapter.INSTANCE.createToolBar(
          parameterTitleComposite, SWT.FLAT);
      parameterToolBar.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false,
          false));

      final ToolItem add = new ToolItem(parameterToolBar, SWT.PUSH);
      add.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_ADD));
      add.setToolTipText(Messages.addParameterToolTip);
      add.addSelectionListener(new SelectionAdapter() {

        @Override
        public void widgetSelected(SelectionEvent e) {
          // The new row gets a generated name, so it starts without the missing-name error.
          tableModel.addParameter(new Parameter(generateParameterName()));
          validate();
        }

        @Override
        public void widgetDefaultSelected(SelectionEvent e) {
          widgetSelected(e);
        }
      });

      final ToolItem delete = new ToolItem(parameterToolBar, SWT.PUSH);
      delete.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_DELETE));
      delete.setToolTipText(Messages.deleteParameterToolTip);
      delete.addSelectionListener(new SelectionAdapter() {

        @Override
        public void widgetSelected(SelectionEvent e) {
          // The table is single-selection; getFirstElement is null when nothing is selected, so
          // the button does nothing then.
          Parameter parameter = (Parameter) ((IStructuredSelection) tableViewer.getSelection()).getFirstElement();
          if (parameter != null) {
            tableModel.deleteParameter(parameter);
            validate();
          }
        }

        @Override
        public void widgetDefaultSelected(SelectionEvent e) {
          widgetSelected(e);
        }
      });
    }

    Label empty = new Label(bottom, SWT.SEPARATOR | SWT.HORIZONTAL);
    DTRTUIUtil.applyGrabHorizontallyGridData(empty);

    Table table = createTable(bottom);
    DTRTUIUtil.applyGrabAllGridData(table);
    tableViewer = createTableViewer(table);
    // Decided once here; only declared parameters can be required, since rows from
    // Parameter(String) never are.
    if (tableModel.hasRequiredParameter()) {
      label = new Label(bottom, SWT.LEFT);
      label.setText(Messages.requiredToolTip);
    }

    // Initial validation so the status already reports declared required parameters that lack
    // default values.
    this.validate();
    return main;
  }

  /**
   * Checks in order: a map expression without EL is an error; otherwise any unnamed row is an
   * error; otherwise, with no map expression, any required row without a value is an error; else
   * OK.
   */
  private void validate() {
    if (parameterMapEL != null && !TaskFlowWidget.hasEL(parameterMapEL)) {
      notifyStatusListener(new Status(IStatus.ERROR,
          "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.invalidParameterMap)); //$NON-NLS-1$
    } else {
      for (Parameter parameter : tableModel.getParameters()) {
        if (parameter.getName() == null) {
          notifyStatusListener(new Status(IStatus.ERROR,
              "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.noParameterNameError)); //$NON-NLS-1$
          return;
        }
      }
      // With a map expression present, required rows are not checked for values.
      if (parameterMapEL == null) {
        for (Parameter parameter : tableModel.getParameters()) {
          if (parameter.isRequired() && parameter.getValue() == null) {
            notifyStatusListener(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                Messages.noValueForRequiredParameterError));
            return;
          }
        }
        notifyStatusListener(Status.OK_STATUS);
      } else {
        notifyStatusListener(Status.OK_STATUS);
      }
    }
  }

  private String generateParameterName() {
    // Formats the counter into the message pattern: the first call uses 0, the next 1, and so on.
    return NLS.bind(Messages.newParameterName, Integer.valueOf(parameterNumber++));
  }

  private Table createTable(Composite container) {
    int tableStyle = SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER
        | SWT.FULL_SELECTION | SWT.SINGLE | SWT.HIDE_SELECTION;
    Table table = new Table(container, tableStyle);
    table.setLinesVisible(true);
    table.setHeaderVisible(true);

    TableColumn nameCol = new TableColumn(table, SWT.LEFT, 0);
    nameCol.setText(Messages.nameColumnTitle);
    nameCol.setWidth(150);

    TableColumn valueCol = new TableColumn(table, SWT.LEFT, 1);
    valueCol.setText(Messages.valueColumnTitle);
    valueCol.setWidth(300);

    // Forces every row to 23 pixels so the 21-pixel cell editors fit.
    table.addListener(SWT.MeasureItem, new Listener() {

      @Override
      public void handleEvent(Event event) {
        event.height = 23;
      }
    });

    return table;
  }

  private TableViewer createTableViewer(Table table) {
    TableViewer tableViewer = new TableViewer(table);
    // Property names line up with the two columns created in createTable.
    tableViewer.setColumnProperties(COLUMN_NAMES);
    tableViewer.setContentProvider(new ParameterContentProvider());

    TableViewerColumn nameColViewer = new TableViewerColumn(tableViewer,
        table.getColumn(0));
    nameColViewer.setLabelProvider(new ColumnLabelProvider() {

      @Override
      public String getText(Object element) {
        if (element instanceof Parameter) {
          Parameter parameter = (Parameter) element;
          // Required rows show their name through the requiredLabel pattern, matching the hint
          // label under the table.
          return parameter.isRequired() ? NLS.bind(Messages.requiredLabel,
              parameter.getName()) : parameter.getName();
        }
        return ""; //$NON-NLS-1$
      }
    });
    // Names are editable only for user-defined rows; declared rows would throw in setName.
    if (widgetType == WidgetType.DYNAMIC_REGION) {
      nameColViewer.setEditingSupport(new NameEditingSupport(tableViewer));
    }

    TableViewerColumn valueColViewer = new TableViewerColumn(tableViewer,
        table.getColumn(1));
    valueColViewer.setLabelProvider(new ColumnLabelProvider() {

      @Override
      public String getText(Object element) {
        if (element instanceof Parameter) {
          Parameter parameter = (Parameter) element;
          return parameter.getValue();
        }
        return ""; //$NON-NLS-1$
      }
    });
    // Values are editable for every row, declared or user-defined.
    valueColViewer.setEditingSupport(new ValueEditingSupport(tableViewer));

    // Must come after the columns are configured; setInput makes the content provider register on
    // the model and load the existing rows.
    tableViewer.setInput(tableModel);
    return tableViewer;
  }
}
