package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyBindingHelper;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor showing the properties of an object, one row per property made of a section label and
 * a control bound to the property. The rows are laid out in two columns. The bindings are made the
 * first time the editor is refreshed.
 */
public class ObjectPropertiesEditor extends BasicObjectEditor
{
  private final IOEPEExecutableContext context;
  private final boolean showType;
  /**
   * Every registered helper, in registration order, bound or not.
   */
  private final List<ObjectSimplePropertyBindingHelper<?>> bindingHelpers = new ArrayList<ObjectSimplePropertyBindingHelper<?>>();
  /**
   * A LinkedHashMap keeps the properties in the order of their first binding; a property rendered
   * in several rows gets several bindings.
   */
  private final Map<IObjectProperty, List<Binding>> objectPropertyBindingMap = new LinkedHashMap<IObjectProperty, List<Binding>>();
  private DataBindingContext dataBindingContext;
  /**
   * Set by the first refresh; after that a newly registered helper is bound as soon as it is
   * added.
   */
  private boolean bound;
  /**
   * Null unless the type row was created.
   */
  private Text typeText;

  /**
   * @param showType whether the type of the object is shown in a first row
   */
  public ObjectPropertiesEditor(IOEPEExecutableContext context, IObject object, boolean showType)
  {
    super(object);
    this.context = context;
    this.showType = showType;
  }

  public IOEPEExecutableContext getContext()
  {
    return context;
  }

  protected boolean isShowType()
  {
    return showType;
  }

  /**
   * @return the text shown in the type row: the label of the type of the object
   */
  protected String getType()
  {
    return DTRTUtil.getLabel(getObject().getTypeDescriptor());
  }

  /**
   * Whether the rows of file values offer a hyperlink opening the file.
   */
  protected boolean isSupportFileHyperlink()
  {
    return true;
  }

  /**
   * Two columns: the section labels and the controls.
   */
  @Override
  protected Composite doCreateControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    Composite composite = toolkit.createComposite(parent);
    // Two columns, one for the section labels and one for the controls; a check box row spans
    // both.
    GridLayout gridLayout = new GridLayout(2, false);
    gridLayout.horizontalSpacing = 10;
    composite.setLayout(gridLayout);
    addControls(managedForm, toolkit, composite);
    return composite;
  }

  /**
   * Renders the type row when asked, then every property of the object that
   * {@link #shouldRender(IObjectProperty)} accepts.
   */
  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    if (isShowType())
    {
      createTypeText(toolkit, parent);
    }
    for (IObjectProperty objectProperty : ObjectPropertyUtil.getObjectProperties(getObject()))
    {
      if (shouldRender(objectProperty))
      {
        renderObjectProperty(managedForm, toolkit, parent, objectProperty);
      }
    }
  }

  /**
   * Creates the read only row showing {@link #getType()}.
   */
  protected Text createTypeText(FormToolkit toolkit, Composite parent)
  {
    DTRTUIUtil.createSectionLabel(toolkit, parent, Messages.typeLabel);
    typeText = DTRTUIUtil.createText(toolkit, parent, SWT.READ_ONLY);
    typeText.setText(DTRTUtil.toNotNullString(getType()));
    return typeText;
  }

  protected boolean shouldRender(IObjectProperty objectProperty)
  {
    // Null properties are never rendered; subclasses narrow this to hide properties.
    return objectProperty != null;
  }

  /**
   * Creates the row of the property and registers its binding helper.
   *
   * @return the binding helper of the row
   */
  protected ObjectSimplePropertyBindingHelper<?> renderObjectProperty(IManagedForm managedForm, FormToolkit toolkit, Composite parent,
                                                                      IObjectProperty objectProperty)
  {
    // Used by addControls and renderObjectProperties for every row, so subclasses can replace how
    // a row is created.
    return addBindingHelper(ObjectPropertyUIUtil.createObjectPropertyRow(getContext(), getObject(), objectProperty, toolkit, parent,
                                                                         isSupportFileHyperlink()));
  }

  protected void renderObjectProperties(IManagedForm managedForm, FormToolkit toolkit, Composite parent, IObjectProperty[] objectProperties)
  {
    renderObjectProperties(managedForm, toolkit, parent, Arrays.asList(objectProperties));
  }

  protected void renderObjectProperties(IManagedForm managedForm, FormToolkit toolkit, Composite parent,
                                        List<? extends IObjectProperty> objectProperties)
  {
    for (IObjectProperty objectProperty : objectProperties)
    {
      if (shouldRender(objectProperty))
      {
        renderObjectProperty(managedForm, toolkit, parent, objectProperty);
      }
    }
  }

  /**
   * Registers a binding helper; it is bound at once when the bindings were already made.
   *
   * @return the helper, or null when it is null
   */
  protected ObjectSimplePropertyBindingHelper<?> addBindingHelper(ObjectSimplePropertyBindingHelper<?> bindingHelper)
  {
    // A null helper is ignored, so a row without a binding can be passed through.
    if (bindingHelper == null)
    {
      return null;
    }
    bindingHelpers.add(bindingHelper);
    if (bound)
    {
      bind(bindingHelper);
    }
    return bindingHelper;
  }

  private void bind(ObjectSimplePropertyBindingHelper<?> bindingHelper)
  {
    Binding binding = bindingHelper.create(getDataBindingContext());
    IObjectProperty objectProperty = bindingHelper.getObjectProperty();
    List<Binding> bindings = objectPropertyBindingMap.get(objectProperty);
    if (bindings == null)
    {
      // Capacity 1: a property usually has a single row.
      bindings = new ArrayList<Binding>(1);
      objectPropertyBindingMap.put(objectProperty, bindings);
    }
    bindings.add(binding);
  }

  /**
   * @return the bindings of each property, in rendering order
   */
  protected Map<IObjectProperty, List<Binding>> getObjectPropertyBindingMap()
  {
    return objectPropertyBindingMap;
  }

  protected DataBindingContext getDataBindingContext()
  {
    // Created on first use and dropped by dispose; a call after dispose creates a new one.
    if (dataBindingContext == null)
    {
      dataBindingContext = new DataBindingContext();
    }
    return dataBindingContext;
  }

  /**
   * @return the control of the first row of the property: the widget or the control of the viewer
   *         its binding observes, or null if the property has no row
   */
  protected Object getFirstWidget(IObjectProperty objectProperty)
  {
    for (ObjectSimplePropertyBindingHelper<?> bindingHelper : bindingHelpers)
    {
      // Properties are compared by identity; the first registered row of the property is used.
      if (bindingHelper.getObjectProperty() == objectProperty)
      {
        Object widget = bindingHelper.getWidget();
        // A viewer gives its control; any other widget is returned as it is.
        if (widget instanceof DTRTViewer)
        {
          return ((DTRTViewer)widget).getControl();
        }
        if (widget instanceof Viewer)
        {
          return ((Viewer)widget).getControl();
        }
        return widget;
      }
    }
    return null;
  }

  /**
   * Binds the registered helpers the first time.
   *
   * @return true when the bindings were made by this call, false when they already existed
   */
  protected boolean refreshDataBoundValues()
  {
    if (bound)
    {
      return false;
    }
    // Set before binding so that a helper registered while binding is bound by addBindingHelper;
    // iterating a copy keeps that addition from breaking the loop or being bound twice.
    bound = true;
    for (ObjectSimplePropertyBindingHelper<?> bindingHelper : new ArrayList<ObjectSimplePropertyBindingHelper<?>>(bindingHelpers))
    {
      bind(bindingHelper);
    }
    return true;
  }

  @Override
  public void refresh()
  {
    // A refresh after dispose does nothing.
    if (isDisposed())
    {
      return;
    }
    refreshDataBoundValues();
    // The type row is refreshed from getType() because it has no binding.
    if (typeText != null && !typeText.isDisposed())
    {
      typeText.setText(DTRTUtil.toNotNullString(getType()));
    }
    super.refresh();
  }

  @Override
  public void dispose()
  {
    // The helpers are disposed before the data binding context that holds their bindings.
    for (ObjectSimplePropertyBindingHelper<?> bindingHelper : bindingHelpers)
    {
      bindingHelper.dispose();
    }
    bindingHelpers.clear();
    objectPropertyBindingMap.clear();
    if (dataBindingContext != null)
    {
      dataBindingContext.dispose();
      dataBindingContext = null;
    }
    typeText = null;
    super.dispose();
  }
}
