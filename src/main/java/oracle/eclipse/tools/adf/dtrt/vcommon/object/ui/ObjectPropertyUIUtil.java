/*
 * Builds the two-column rows that show and edit an object's properties and wires them to the
 * model. createObjectPropertyRow picks a row kind from the property type; each row makes a section
 * label (a check box spans both columns instead), a text or a DTRTViewer, and an
 * ObjectSimplePropertyBindingUIHelper joining a widget observable to an
 * ObjectSimplePropertyObservableValue. Viewers carry their context, object and property in a
 * static weak map, ViewerData, so action executors can build set commands that run through the
 * context under a progress dialog. Values are opened through one shared open routine used by the
 * executors and the hyperlink listener.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import java.net.URI;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTResourceSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableResource;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableURI;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.TextViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyBindingHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyObservableValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ResourceValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.URIValue;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.IObserving;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Creates the widgets that show and change the properties of an object: a section label followed
 * by a text, a check box, a list of values or a describable viewer, bound to the property through
 * an {@link ObjectSimplePropertyBindingHelper}.
 */
public final class ObjectPropertyUIUtil
{
  /**
   * The context, object and property a viewer shows, kept with the viewer so that the action
   * executors can change the property.
   */
  public static class ViewerData
  {
    /**
     * Weak keys let a viewer that is no longer referenced drop its entry without a call to
     * setViewerData with null; the synchronized wrapper serializes access from several threads.
     */
    private static final Map<DTRTViewer, ViewerData> VIEWER_DATA = Collections.synchronizedMap(new WeakHashMap<DTRTViewer, ViewerData>());

    private final IOEPEExecutableContext context;
    private final IObject object;
    private final IObjectProperty objectProperty;

    /**
     * Holds the three references as given; nothing here checks them for null.
     */
    public ViewerData(IOEPEExecutableContext context, IObject object, IObjectProperty objectProperty)
    {
      this.context = context;
      this.object = object;
      this.objectProperty = objectProperty;
    }

    public IOEPEExecutableContext getContext()
    {
      return context;
    }

    public IObject getObject()
    {
      return object;
    }

    public IObjectProperty getObjectProperty()
    {
      return objectProperty;
    }

    public static ViewerData getViewerData(DTRTViewer viewer)
    {
      // A null viewer gives null without a map lookup.
      return (viewer != null) ? VIEWER_DATA.get(viewer) : null;
    }

    /**
     * Keeps the data with the viewer; null forgets it.
     */
    public static void setViewerData(DTRTViewer viewer, ViewerData viewerData)
    {
      // A null data removes the entry; any other data replaces what the viewer had.
      if (viewerData == null)
      {
        VIEWER_DATA.remove(viewer);
      }
      else
      {
        VIEWER_DATA.put(viewer, viewerData);
      }
    }
  }

  /**
   * Executor that reports the failures of the actions to the user. It clears the property on
   * {@link DTRTViewer#ACTION_CLEAR} and opens the value on {@link DTRTViewer#ACTION_GOTO_DECLARATION}.
   */
  public static class BasicViewerActionExecutor implements DTRTViewer.IViewerActionExecutor
  {
    /**
     * InterruptedException passes through unchanged to the caller; any other exception is shown to
     * the user with the viewer's shell as parent and the action counts as not executed.
     */
    public boolean executeAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) throws InterruptedException
    {
      try
      {
        return doExecuteAction(viewer, action);
      }
      catch (InterruptedException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        UIExceptionHandler.DEFAULT.setShell(viewer.getShell()).handleException(e);
        return false;
      }
    }

    protected boolean doExecuteAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) throws Exception
    {
      // Without viewer data the clear action falls through and ends as false, since no set command
      // can be built.
      ViewerData viewerData = ViewerData.getViewerData(viewer);
      if (action == DTRTViewer.ACTION_CLEAR && viewerData != null)
      {
        // Clear writes null through a set command; it reports true even when the context offers no
        // set command, so the action counts as handled.
        ISetCommand command = createSetCommand(viewerData);
        if (command != null)
        {
          command.setValue(null);
          // The command is installed in the context and the result of setExecuteCommand is run
          // under a progress monitor dialog, the same pattern as in setViewerInput.
          DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), viewerData.getContext().setExecuteCommand(command));
        }
        return true;
      }
      if (action == DTRTViewer.ACTION_GOTO_DECLARATION)
      {
        // Go to declaration opens the viewer's input, not the model value, and works even without
        // viewer data.
        return open(viewer.getInput());
      }
      return false;
    }

    /**
     * @return a set command on the object and property of the viewer data, without value, or null
     *         if the context does not support it
     */
    protected ISetCommand createSetCommand(ViewerData viewerData)
    {
      // The command carries object and property only; callers set the value before executing it.
      ISetCommand command = viewerData.getContext().createCommand(ISetCommand.class);
      if (command != null)
      {
        command.setObject(viewerData.getObject());
        command.setProperty(viewerData.getObjectProperty());
      }
      return command;
    }
  }

  /**
   * Executor of the viewers showing a file value: browse picks a workspace file, create asks for a
   * new file and creates it empty, go to declaration opens the file.
   */
  public static class BasicFileViewerActionExecutor extends BasicViewerActionExecutor
  {
    @Override
    protected boolean doExecuteAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) throws Exception
    {
      // File actions need viewer data; without it every action goes to the base executor, which
      // can still open the viewer input.
      ViewerData viewerData = ViewerData.getViewerData(viewer);
      if (viewerData != null)
      {
        if (action == DTRTViewer.ACTION_BROWSE)
        {
          IFile file = browse(viewer.getShell(), viewerData);
          // A cancelled dialog gives null and the action reports false without touching the
          // property.
          return (file != null) && setViewerInput(viewer, file);
        }
        if (action == DTRTViewer.ACTION_CREATE)
        {
          // The created file is set as the value just as a browsed file would be.
          IFile file = create(viewer.getShell(), viewerData);
          return (file != null) && setViewerInput(viewer, file);
        }
        if (action == DTRTViewer.ACTION_GOTO_DECLARATION)
        {
          // Opens the current model value of the property, unlike the base executor, which opens
          // the viewer input.
          return open(getValue(viewerData));
        }
      }
      // Clear, and go to declaration without viewer data, are left to the base executor.
      return super.doExecuteAction(viewer, action);
    }

    /**
     * Sets the file chosen by the user as the value of the property of the viewer.
     *
     * @return true when the property was changed
     */
    protected boolean setViewerInput(DTRTViewer viewer, Object value)
    {
      ViewerData viewerData = ViewerData.getViewerData(viewer);
      if (viewerData == null)
      {
        return false;
      }
      // A converter from getValueConverter wins; only when it is null does
      // ObjectPropertyUtil.toValue convert the file with the context, object and property.
      IConverter converter = getValueConverter(viewer, value);
      Object newValue = (converter != null) ? converter.convert(value) : ObjectPropertyUtil.toValue(viewerData.getContext(),
                                                                                                     viewerData.getObject(),
                                                                                                     viewerData.getObjectProperty(),
                                                                                                     value);
      // Without a set command nothing changes and the result is false.
      ISetCommand command = createSetCommand(viewerData);
      if (command == null)
      {
        return false;
      }
      command.setValue(newValue);
      // The result reports whether the command ran through the progress dialog.
      return DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), viewerData.getContext().setExecuteCommand(command));
    }

    /**
     * @return the current value of the property of the viewer data
     */
    protected Object getValue(ViewerData viewerData)
    {
      return viewerData.getObjectProperty().getValue(viewerData.getContext(), viewerData.getObject());
    }

    /**
     * @return the converter that turns the chosen file into a value of the property, or null to let
     *         the property convert it from its current value
     */
    protected IConverter getValueConverter(DTRTViewer viewer, Object value)
    {
      ViewerData viewerData = ViewerData.getViewerData(viewer);
      // By default the converter decorates the property; a subclass returning null makes
      // setViewerInput fall back to ObjectPropertyUtil.toValue.
      return (viewerData != null) ? new ObjectPropertyUtil.ObjectPropertyConverterDecorator(viewerData.getObjectProperty()) : null;
    }

    /**
     * The folder where the browsing and the creation start: the project of the current file, or of
     * the file of the object.
     */
    protected IContainer getRootContainer(ViewerData viewerData)
    {
      // Tried in order: the resource of the current value, then the file of the object in the
      // context, then the workspace root. Example: a value whose file lies in project P gives P;
      // an empty value of an object whose file lies in project Q gives Q.
      IResource resource = toResource(getValue(viewerData));
      if (resource == null && viewerData.getObject() != null && viewerData.getContext() != null)
      {
        resource = viewerData.getContext().getAccessibleFile(viewerData.getObject());
      }
      // Only the project of a found resource is used, not its folder, so browsing starts at the
      // top of the project.
      return (resource != null) ? resource.getProject() : ResourcesPlugin.getWorkspace().getRoot();
    }

    protected IFile browse(Shell shell, ViewerData viewerData)
    {
      // Only files are offered; a cancel, or a first result that is not an IFile, yields null.
      DTRTResourceSelectionDialog dialog = new DTRTResourceSelectionDialog(shell, getRootContainer(viewerData), IResource.FILE);
      dialog.setTitle(DTRTUtil.getLabel(viewerData.getObjectProperty()));
      // The current file is preselected when the value resolves to a resource.
      IResource current = toResource(getValue(viewerData));
      if (current != null)
      {
        dialog.setInitialSelection(current);
      }
      if (dialog.open() == Window.OK && dialog.getFirstResult() instanceof IFile)
      {
        return (IFile)dialog.getFirstResult();
      }
      return null;
    }

    protected IFile create(Shell shell, ViewerData viewerData) throws Exception
    {
      SaveAsDialog dialog = new SaveAsDialog(shell);
      IContainer root = getRootContainer(viewerData);
      // The project name seeds the proposed name only when the root is a project; with the
      // workspace root it is not set.
      if (root instanceof IProject)
      {
        dialog.setOriginalName(((IProject)root).getName());
      }
      // A cancel or an empty result ends with null and no file is created.
      if (dialog.open() != Window.OK || dialog.getResult() == null)
      {
        return null;
      }
      // The dialog gives a workspace path, resolved to a file handle from the root. A missing file
      // is created with no content, force set and no progress monitor; an existing file is
      // returned as it is, without being overwritten.
      IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(dialog.getResult());
      if (!file.exists())
      {
        file.create(new java.io.ByteArrayInputStream(new byte[0]), true, null);
      }
      return file;
    }
  }

  /**
   * Enables clear and go to declaration when the viewer has an input, and the changing actions when
   * the property can be changed.
   */
  public static class BasicViewerActionEnablementHandler implements DTRTViewer.IViewerActionEnablementHandler
  {
    public void handleActionEnablement(DTRTViewer viewer)
    {
      ViewerData viewerData = ViewerData.getViewerData(viewer);
      // Without viewer data the property counts as writable, so browse and create stay enabled.
      boolean readOnly = (viewerData != null) &&
        viewerData.getObjectProperty().isReadOnly(viewerData.getContext(), viewerData.getObject());
      Object input = viewer.getInput();
      // Clear needs both a writable property and an input; go to declaration needs only an input,
      // so read-only values can still be opened.
      viewer.setActionEnabled(DTRTViewer.ACTION_CLEAR, !readOnly && input != null);
      viewer.setActionEnabled(DTRTViewer.ACTION_BROWSE, !readOnly);
      viewer.setActionEnabled(DTRTViewer.ACTION_CREATE, !readOnly);
      viewer.setActionEnabled(DTRTViewer.ACTION_GOTO_DECLARATION, input != null);
    }
  }

  /**
   * Labels of the values of a property, taken from the value descriptors of the property.
   */
  public static class ObjectPropertyValueLabelProvider extends LabelProvider
  {
    /**
     * The property whose value descriptors give the labels and images.
     */
    private final IObjectProperty objectProperty;

    public ObjectPropertyValueLabelProvider(IObjectProperty objectProperty)
    {
      this.objectProperty = objectProperty;
    }

    public IObjectProperty getObjectProperty()
    {
      return objectProperty;
    }

    @Override
    public String getText(Object element)
    {
      // A null element skips the property; a missing descriptor falls back to the element's own
      // label, and a null text becomes a non-null string.
      IDescriptor descriptor = (element != null) ? objectProperty.toValueDescriptor(element) : null;
      String text = (descriptor != null) ? descriptor.getLabel() : DTRTUtil.getLabel(element);
      return DTRTUtil.toNotNullString(text);
    }

    @Override
    public Image getImage(Object element)
    {
      IDescriptor descriptor = (element != null) ? objectProperty.toValueDescriptor(element) : null;
      // The image data comes from the descriptor when there is one, else from the element; no
      // image data gives a null image.
      ImageManager.IImageData imageData = DTRTUtil.getImageData((descriptor != null) ? descriptor : element);
      return (imageData != null) ? DTRTUIUtil.getImage(imageData) : null;
    }
  }

  /**
   * Observable input of a viewer: setting the value sets the input, and an input set by the user
   * is reported to the listeners.
   */
  public static class ViewerInputObservableValue extends AbstractObservableValue<Object> implements IObserving
  {
    private final DTRTViewer viewer;
    private final DTRTViewer.IViewerListener viewerListener;
    /**
     * True while doSetValue sets the input, so the listener does not report a change that came
     * from the model side.
     */
    private boolean updating;

    public ViewerInputObservableValue(DTRTViewer viewer)
    {
      this.viewer = viewer;
      viewerListener = new DTRTViewer.ViewerAdapter()
      {
        @Override
        public void handleSetInput(DTRTViewer setViewer, Object oldInput, Object newInput)
        {
          // Only changes between differing inputs are reported, as a value diff from the old to
          // the new input.
          if (!updating && !DTRTUtil.equals(oldInput, newInput))
          {
            fireValueChange(Diffs.createValueDiff(oldInput, newInput));
          }
        }
      };
      // The listener is attached at construction and detached in dispose.
      viewer.addListener(viewerListener);
    }

    public Object getObserved()
    {
      return viewer;
    }

    public Object getValueType()
    {
      // No value type: the input may be any object.
      return null;
    }

    @Override
    protected Object doGetValue()
    {
      // A disposed viewer reads as null.
      return viewer.isDisposed() ? null : viewer.getInput();
    }

    @Override
    protected void doSetValue(Object value)
    {
      // Setting a value on a disposed viewer is ignored.
      if (viewer.isDisposed())
      {
        return;
      }
      // The flag is reset in finally so an exception from setInput does not leave later user
      // changes unreported.
      updating = true;
      try
      {
        viewer.setInput(value);
      }
      finally
      {
        updating = false;
      }
    }

    @Override
    public synchronized void dispose()
    {
      // The listener is removed so the viewer no longer calls back into this observable.
      viewer.removeListener(viewerListener);
      super.dispose();
    }
  }

  /**
   * Shared by both hyperlink getters; the event's href goes to open, and failures are shown with
   * the default exception handler rather than thrown.
   */
  private static final IHyperlinkListener OPEN_HYPERLINK_LISTENER = new HyperlinkAdapter()
  {
    @Override
    public void linkActivated(HyperlinkEvent e)
    {
      try
      {
        open(e.getHref());
      }
      catch (Exception ex)
      {
        UIExceptionHandler.DEFAULT.handleException(ex);
      }
    }
  };

  private ObjectPropertyUIUtil()
  {
  }

  /**
   * Opens a value: an openable, a workspace resource or a URI.
   *
   * @return true when something was opened
   */
  static boolean open(Object value) throws Exception
  {
    // Checked in order: IOpenable, an existing resource, then a URI; the first match opens and
    // returns true. A resource that does not exist falls through to the URI check.
    if (value instanceof IOpenable)
    {
      ((IOpenable)value).open();
      return true;
    }
    IResource resource = toResource(value);
    if (resource != null && resource.exists())
    {
      new OpenableResource(resource).open();
      return true;
    }
    // A URIValue opens through its absolute URI, so a relative URI with no context URI opens
    // nothing. Example: "docs/a.html" with context "file:/p" becomes "file:/p/docs/a.html",
    // because the context path gets a trailing slash first.
    URI uri = (value instanceof URIValue) ? ((URIValue)value).getAbsoluteURI() : (URI)DTRTUtil.getAdapter(value, URI.class);
    if (uri != null)
    {
      new OpenableURI(uri).open();
      return true;
    }
    return false;
  }

  /**
   * @return the resource of a resource value, or the resource the value adapts to, or null
   */
  static IResource toResource(Object value)
  {
    // A ResourceValue gives its own resource; anything else is adapted to IResource, which may
    // give null.
    if (value instanceof ResourceValue)
    {
      return ((ResourceValue<?>)value).getResource();
    }
    return (IResource)DTRTUtil.getAdapter(value, IResource.class);
  }

  /**
   * Listener of the hyperlinks whose reference is a URI value: opens the URI.
   */
  public static IHyperlinkListener getURIOpenHyperlinkListener()
  {
    return OPEN_HYPERLINK_LISTENER;
  }

  /**
   * Listener of the hyperlinks whose reference is a file value: opens the file in its editor.
   */
  public static IHyperlinkListener getFileOpenHyperlinkListener()
  {
    // Both getters return the same listener, since open picks the way to open from the kind of
    // value.
    return OPEN_HYPERLINK_LISTENER;
  }

  public static Label createSectionLabel(FormToolkit toolkit, Composite parent, IObjectProperty objectProperty)
  {
    // The label text and tooltip both come from the property.
    Label label = DTRTUIUtil.createSectionLabel(toolkit, parent, objectProperty.getLabelforWidget());
    label.setToolTipText(DTRTUtil.getToolTipText(objectProperty));
    return label;
  }

  /**
   * Creates the viewer's control, makes it grab horizontal space, and adds the hyperlink listener
   * only when one is given.
   */
  public static DescribableViewer2 createDescribableViewer(FormToolkit toolkit, Composite parent, IHyperlinkListener hyperlinkListener,
                                                           DTRTViewer.IViewerAction[] actions)
  {
    DescribableViewer2 viewer = new DescribableViewer2();
    Control control = viewer.createControl(toolkit, parent, actions);
    DTRTUIUtil.applyGrabHorizontallyGridData(control);
    if (hyperlinkListener != null)
    {
      viewer.addHyperlinkListener(hyperlinkListener);
    }
    return viewer;
  }

  public static ObjectSimplePropertyBindingHelper<?> createDescribableViewerRow(IOEPEExecutableContext context, IObject object,
                                                                                IObjectProperty objectProperty, FormToolkit toolkit,
                                                                                Composite parent, IHyperlinkListener hyperlinkListener,
                                                                                DTRTViewer.IViewerActionExecutor actionExecutor,
                                                                                DTRTViewer.IViewerActionEnablementHandler actionEnablementHandler,
                                                                                DTRTViewer.IViewerAction[] actions)
  {
    // Wraps the object property in a new observable value and delegates to the other form.
    return createDescribableViewerRow(new ObjectSimplePropertyObservableValue(context, object, objectProperty), toolkit, parent,
                                      hyperlinkListener, actionExecutor, actionEnablementHandler, actions);
  }

  /**
   * Creates a section label and a describable viewer showing the value; the viewer shows the
   * validation status of the value.
   */
  public static ObjectSimplePropertyBindingHelper<?> createDescribableViewerRow(final ObjectSimplePropertyObservableValue observableValue,
                                                                                FormToolkit toolkit, Composite parent,
                                                                                IHyperlinkListener hyperlinkListener,
                                                                                DTRTViewer.IViewerActionExecutor actionExecutor,
                                                                                DTRTViewer.IViewerActionEnablementHandler actionEnablementHandler,
                                                                                DTRTViewer.IViewerAction[] actions)
  {
    final IObjectProperty objectProperty = observableValue.getObjectProperty();
    // Label first, then viewer, so the two fill the two columns of one row.
    createSectionLabel(toolkit, parent, objectProperty);
    final DescribableViewer2 viewer = createDescribableViewer(toolkit, parent, hyperlinkListener, actions);
    // Registers the viewer data and the executors, or their basic versions when null.
    configureViewer(viewer, observableValue, actionExecutor, actionEnablementHandler);
    // The status is computed once now and again on every model value change, as long as the viewer
    // is not disposed.
    viewer.setStatus(objectProperty.validateCurrentValue(observableValue.getContext(), observableValue.getObject()));
    observableValue.addValueChangeListener(new IValueChangeListener<Object>()
    {
      public void handleValueChange(ValueChangeEvent<? extends Object> event)
      {
        if (!viewer.isDisposed())
        {
          viewer.setStatus(objectProperty.validateCurrentValue(observableValue.getContext(), observableValue.getObject()));
        }
      }
    });
    // The viewer input is the target side of the binding and the property observable the model
    // side.
    return new ObjectSimplePropertyBindingUIHelper<ViewerInputObservableValue>(new ViewerInputObservableValue(viewer), observableValue);
  }

  /**
   * Creates a section label and a text viewer listing the possible values of the property. A typed
   * text that is the label of a possible value selects this value.
   */
  public static ObjectSimplePropertyBindingHelper<?> createTextViewerRow(IOEPEExecutableContext context, IObject object,
                                                                         IObjectProperty objectProperty, FormToolkit toolkit,
                                                                         Composite parent, final ILabelProvider labelProvider,
                                                                         DTRTViewer.IViewerActionExecutor actionExecutor,
                                                                         DTRTViewer.IViewerActionEnablementHandler actionEnablementHandler,
                                                                         DTRTViewer.IViewerAction[] actions)
  {
    ObjectSimplePropertyObservableValue observableValue = new ObjectSimplePropertyObservableValue(context, object, objectProperty);
    createSectionLabel(toolkit, parent, objectProperty);
    final TextViewer viewer = new TextViewer();
    Control control = viewer.createControl(toolkit, parent, actions);
    DTRTUIUtil.applyGrabHorizontallyGridData(control);
    // The possible values are read once, when the row is created.
    List<?> possibleValues = objectProperty.getPossibleValues(context, object);
    viewer.setValues(possibleValues);
    // Typing is allowed when there are no possible values or the property does not restrict to
    // them. Example: three possible values and a restricted property give a non-editable viewer.
    viewer.setEditable(possibleValues == null || possibleValues.isEmpty() || !objectProperty.isValueRestrictedToPossibleValues());
    configureViewer(viewer, observableValue, actionExecutor, actionEnablementHandler);
    viewer.addListener(new DTRTViewer.ViewerAdapter()
    {
      @Override
      public void handleAction(DTRTViewer actionViewer, DTRTViewer.IViewerAction action)
      {
        // On each modify or selection the text is mapped to a value and set as the input; as this
        // is not a model update, the input observable reports it as a change.
        if (action == TextViewer.ACTION_MODIFY || action == TextViewer.ACTION_SELECTION)
        {
          viewer.setInput(toViewerValue(viewer, labelProvider));
        }
      }
    });
    ObjectSimplePropertyBindingUIHelper<ViewerInputObservableValue> helper =
      new ObjectSimplePropertyBindingUIHelper<ViewerInputObservableValue>(new ViewerInputObservableValue(viewer), observableValue);
    // For String properties the typed text already is the value; other types get a converter.
    if (objectProperty.getType() != String.class)
    {
      // a typed text that is not one of the values is converted by the property
      final ObjectSimplePropertyObservableValue modelValue = observableValue;
      // Strings go through ObjectPropertyUtil.toValue; values picked from the list pass unchanged.
      helper.setTargetToModelConverter(IConverter.create(Object.class, objectProperty.getType(), (Object value) ->
        (value instanceof String) ? ObjectPropertyUtil.toValue(modelValue.getContext(), modelValue.getObject(),
                                                               modelValue.getObjectProperty(), value)
                                  : value));
    }
    return helper;
  }

  private static Object toViewerValue(TextViewer viewer, ILabelProvider labelProvider)
  {
    // Empty text maps to null; text equal to a value's label, taken from the label provider or
    // DTRTUtil.getLabel without one, maps to the first such value; any other text is returned as
    // typed.
    String text = viewer.getText();
    if (text == null || text.isEmpty())
    {
      return null;
    }
    for (Object value : viewer.getValues())
    {
      String label = (labelProvider != null) ? labelProvider.getText(value) : DTRTUtil.getLabel(value);
      if (text.equals(label))
      {
        return value;
      }
    }
    return text;
  }

  private static void configureViewer(DTRTViewer viewer, ObjectSimplePropertyObservableValue observableValue,
                                      DTRTViewer.IViewerActionExecutor actionExecutor,
                                      DTRTViewer.IViewerActionEnablementHandler actionEnablementHandler)
  {
    // The viewer data is stored before the executors are set, so an executor always finds it.
    ViewerData.setViewerData(viewer, new ViewerData(observableValue.getContext(), observableValue.getObject(),
                                                    observableValue.getObjectProperty()));
    viewer.setActionExecutor((actionExecutor != null) ? actionExecutor : new BasicViewerActionExecutor());
    viewer.setActionEnablementHandler((actionEnablementHandler != null) ? actionEnablementHandler
                                                                         : new BasicViewerActionEnablementHandler());
  }

  /**
   * Creates a section label and a text showing the value; the text of a property whose values are
   * not strings is converted by the property.
   */
  public static ObjectSimplePropertyBindingHelper<ISWTObservableValue> createTextRow(IOEPEExecutableContext context, IObject object,
                                                                                     final IObjectProperty objectProperty,
                                                                                     FormToolkit toolkit, Composite parent)
  {
    createSectionLabel(toolkit, parent, objectProperty);
    // Multiline properties get a wrapping, vertically scrolling text four lines high; others get a
    // single line.
    int style = objectProperty.isMultilineWidget() ? (SWT.MULTI | SWT.WRAP | SWT.V_SCROLL) : SWT.SINGLE;
    Text text = DTRTUIUtil.createText(toolkit, parent, style);
    if (objectProperty.isMultilineWidget())
    {
      ((GridData)text.getLayoutData()).heightHint = 4 * text.getLineHeight();
    }
    text.setToolTipText(DTRTUtil.getToolTipText(objectProperty));
    // The read-only state is read once, at creation.
    text.setEditable(!objectProperty.isReadOnly(context, object));
    @SuppressWarnings("unchecked")
    ISWTObservableValue target = (ISWTObservableValue)WidgetProperties.text(SWT.Modify).observe(text);
    final ObjectSimplePropertyObservableValue observableValue = new ObjectSimplePropertyObservableValue(context, object, objectProperty);
    ObjectSimplePropertyBindingUIHelper<ISWTObservableValue> helper =
      new ObjectSimplePropertyBindingUIHelper<ISWTObservableValue>(target, observableValue);
    if (objectProperty.getType() != String.class)
    {
      // Model to text: the label of the value's descriptor, or else its plain label, never null.
      helper.setModelToTargetConverter(IConverter.create(Object.class, String.class, (Object value) ->
        {
          IDescriptor descriptor = (value != null) ? objectProperty.toValueDescriptor(value) : null;
          return DTRTUtil.toNotNullString((descriptor != null) ? descriptor.getLabel() : DTRTUtil.getLabel(value));
        }));
      // Text to model: an empty text becomes null before ObjectPropertyUtil.toValue converts it.
      helper.setTargetToModelConverter(IConverter.create(String.class, objectProperty.getType(), (String value) ->
        ObjectPropertyUtil.toValue(observableValue.getContext(), observableValue.getObject(), objectProperty,
                                   (value == null || value.isEmpty()) ? null : value)));
    }
    return helper;
  }

  /**
   * Creates a check box, spanning the label and the control columns, showing a boolean value.
   */
  public static ObjectSimplePropertyBindingHelper<ISWTObservableValue> createCheckBoxRow(IOEPEExecutableContext context, IObject object,
                                                                                         IObjectProperty objectProperty,
                                                                                         FormToolkit toolkit, Composite parent)
  {
    // The button carries the property label itself, so no section label is made and the button
    // spans both columns.
    Button button = toolkit.createButton(parent, objectProperty.getLabelforWidget(), SWT.CHECK);
    GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(button);
    gridData.horizontalSpan = 2;
    button.setToolTipText(DTRTUtil.getToolTipText(objectProperty));
    button.setEnabled(!objectProperty.isReadOnly(context, object));
    DTRTUIUtil.adjustCheckButtonForFocus(button);
    @SuppressWarnings("unchecked")
    ISWTObservableValue target = (ISWTObservableValue)WidgetProperties.buttonSelection().observe(button);
    return new ObjectSimplePropertyBindingUIHelper<ISWTObservableValue>(target,
                                                                        new ObjectSimplePropertyObservableValue(context, object, objectProperty));
  }

  /**
   * Creates the row of a property by its type: a check box for a boolean, a describable viewer for
   * a file, a resource, a URI or a describable value, a list for a property with possible values
   * and a text otherwise.
   */
  public static ObjectSimplePropertyBindingHelper<?> createObjectPropertyRow(IOEPEExecutableContext context, IObject object,
                                                                             IObjectProperty objectProperty, FormToolkit toolkit,
                                                                             Composite parent, boolean supportFileHyperlink)
  {
    Class<?> type = objectProperty.getType();
    boolean readOnly = objectProperty.isReadOnly(context, object);
    // Order matters: boolean, then file and resource types, then URIs, then any property with
    // possible values, then IObject types, then plain text. Example: a String property with
    // possible values becomes a text viewer row; the same property with none becomes a text row.
    if (type == Boolean.class || type == boolean.class)
    {
      return createCheckBoxRow(context, object, objectProperty, toolkit, parent);
    }
    if (isFileType(type))
    {
      // Read-only file rows get no actions; writable ones get browse and clear.
      DTRTViewer.IViewerAction[] actions = readOnly ? DTRTViewer.EMPTY_VIEWER_ACTION_ARRAY
                                                    : new DTRTViewer.IViewerAction[] { DTRTViewer.ACTION_BROWSE, DTRTViewer.ACTION_CLEAR };
      // The file hyperlink is left out when the caller turns it off.
      return createDescribableViewerRow(context, object, objectProperty, toolkit, parent,
                                        supportFileHyperlink ? getFileOpenHyperlinkListener() : null,
                                        new BasicFileViewerActionExecutor(), new BasicViewerActionEnablementHandler(), actions);
    }
    // Only a type assignable to java.net.URI matches; a property typed URIValue does not, so it
    // goes on to the later checks.
    if (type != null && URI.class.isAssignableFrom(type))
    {
      return createDescribableViewerRow(context, object, objectProperty, toolkit, parent, getURIOpenHyperlinkListener(),
                                        new BasicViewerActionExecutor(), new BasicViewerActionEnablementHandler(),
                                        readOnly ? DTRTViewer.EMPTY_VIEWER_ACTION_ARRAY
                                                 : new DTRTViewer.IViewerAction[] { DTRTViewer.ACTION_CLEAR });
    }
    List<?> possibleValues = objectProperty.getPossibleValues(context, object);
    if (possibleValues != null && !possibleValues.isEmpty())
    {
      return createTextViewerRow(context, object, objectProperty, toolkit, parent, new ObjectPropertyValueLabelProvider(objectProperty),
                                 new BasicViewerActionExecutor(), new BasicViewerActionEnablementHandler(),
                                 new DTRTViewer.IViewerAction[] { TextViewer.ACTION_SELECTION, TextViewer.ACTION_MODIFY });
    }
    // IObject values get no hyperlink; go to declaration is their only action, whatever the
    // read-only state.
    if (type != null && IObject.class.isAssignableFrom(type))
    {
      return createDescribableViewerRow(context, object, objectProperty, toolkit, parent, null, new BasicViewerActionExecutor(),
                                        new BasicViewerActionEnablementHandler(),
                                        new DTRTViewer.IViewerAction[] { DTRTViewer.ACTION_GOTO_DECLARATION });
    }
    return createTextRow(context, object, objectProperty, toolkit, parent);
  }

  private static boolean isFileType(Class<?> type)
  {
    if (type == null)
    {
      return false;
    }
    // A file type is any IResource or ResourceValue type; a null type is none.
    return IResource.class.isAssignableFrom(type) || ResourceValue.class.isAssignableFrom(type);
  }

  /**
   * Lets the user pick the location of a URI property among the location types, and sets it.
   *
   * @return true when the property was changed
   */
  public static boolean useLocationSelectionToHandleURIObjectPropertyBrowse(IOEPEExecutableContext context, IObject object,
                                                                            IObjectProperty objectProperty, DTRTViewer viewer,
                                                                            URI currentURI,
                                                                            LocationSelectionDialog.ILocationSelectionDialogValidator validator,
                                                                            String title, String message,
                                                                            EnumSet<LocationSelectionDialog.LocationType> locationTypes,
                                                                            String[] fileExtensions)
  {
    // Same as the full form with no project.
    return useLocationSelectionToHandleURIObjectPropertyBrowse(context, object, objectProperty, viewer, currentURI, validator, title,
                                                               message, locationTypes, null, fileExtensions);
  }

  public static boolean useLocationSelectionToHandleURIObjectPropertyBrowse(IOEPEExecutableContext context, IObject object,
                                                                            IObjectProperty objectProperty, DTRTViewer viewer,
                                                                            URI currentURI,
                                                                            LocationSelectionDialog.ILocationSelectionDialogValidator validator,
                                                                            String title, String message,
                                                                            EnumSet<LocationSelectionDialog.LocationType> locationTypes,
                                                                            IProject project, String[] fileExtensions)
  {
    LocationSelectionDialog.Options options = new LocationSelectionDialog.Options();
    options.setLocationTypes(locationTypes.toArray(new LocationSelectionDialog.LocationType[locationTypes.size()]));
    options.setTitle(title);
    options.setMessage(message);
    options.setProject(project);
    options.setFileExtensions(fileExtensions);
    options.setInitialURI(currentURI);
    LocationSelectionDialog dialog = new LocationSelectionDialog(viewer.getShell(), options);
    if (validator != null)
    {
      dialog.setValidator(validator);
    }
    // A cancel, or no selected location type, leaves the property unchanged.
    if (dialog.open() != Window.OK || dialog.getSelectedLocationType() == null)
    {
      return false;
    }
    URI uri = LocationSelectionDialog.toLocationURI(dialog, dialog.getSelectedLocationType());
    // A URI that cannot be made, or that equals the current one, gives false without a command.
    if (uri == null || uri.equals(currentURI))
    {
      return false;
    }
    ISetCommand command = context.createCommand(ISetCommand.class);
    if (command == null)
    {
      return false;
    }
    // The URI is converted to the property's value type before it goes into the command.
    command.setObject(object).setProperty(objectProperty).setValue(ObjectPropertyUtil.toValue(context, object, objectProperty, uri));
    // The command is installed and checked first; if it cannot execute, it is removed from the
    // context again and false is returned.
    IStatus status = context.setExecuteCommand(command).canExecute();
    if (!DTRTUtil.canPerformOperation(status))
    {
      context.setExecuteCommand(null);
      return false;
    }
    // The context, now holding the command, runs under a progress monitor dialog.
    return DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), context);
  }
}
