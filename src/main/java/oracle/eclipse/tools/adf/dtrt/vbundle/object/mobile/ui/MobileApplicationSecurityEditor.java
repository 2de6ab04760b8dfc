/*
 * Builds the form editor for a mobile application's security settings. It shows a default login
 * server row with browse, create-or-edit and clear actions, the login and KBA page properties, and
 * an expandable table of allowed URL schemes with add and delete. Every change is made by a
 * command from the executable context and run through DTRTUIUtil.executeWithProgressMonitorDialog;
 * no model setter is called from here. A context listener, registered at most once in addControls,
 * reselects allowed schemes after add or remove commands, and refresh loads the table from the
 * property value. A hyperlink listener handed to the login server row opens the connections file,
 * first offering to create it and saving the context when needed. addControls must run before
 * refresh can fill the table, and dispose releases the viewer, the listeners and the context
 * reference.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext.IExecutableContextListener;
import oracle.eclipse.tools.adf.dtrt.context.command.IAddCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IRemoveCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.ui.context.UIExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.IViewerAction;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ViewerAction;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ViewerAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.AddCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.RemoveCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationAllowedSchemeValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationSecurity;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection.ConnectionWizardDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection.MobileLoginConnectionWizard;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectPropertyUIUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The Mobile Application "Security" object editor.
 */
final class MobileApplicationSecurityEditor extends BaseMobileObjectEditor
{
  /** Viewer action for '[Create | Edit]...' */
  private static final IViewerAction ACTION_CREATE_OR_EDIT =
    new ViewerAction("MobileApplicationSecurityEditor::CreateOrEdit", //$NON-NLS-1$
                     Messages.createOrEdit, DTRTBundleIcon.ACTION_CREATE_OR_EDIT);

  /** Data key cleared from the {@code FormText} on dispose */
  private static final String CONNECTIONS_FILE_DATA_KEY = "CONNECTIONS_FILE_DATA"; //$NON-NLS-1$

  /** The executable context instance */
  private IOEPEExecutableContext context;
  /** Listener on {@code context} */
  private IExecutableContextListener contextListener;
  /** Viewer for {@code MobileApplicationSecurity.PROPERTY_ALLOWED_SCHEMES} */
  private MultiValueViewer allowedSchemesViewer;
  /** Description text of the allowed schemes section */
  private FormText descriptionText;
  /** Hyperlink listener for opening the connections file */
  private IHyperlinkListener textListener;

  /**
   * Base dialog for adding a value to a string array property.
   * 
   * @see #setValueInCommand(String)
   */
  private abstract class AddValueDialog
    extends TitleAreaDialog
  {
    /** Edit control for showing the value text */
    private Text text;
    /** Command to add the value text to the string array */
    private IAddCommand command;

    /**
     * Constructs the base dialog parameterized with the specified command to perform the add
     * operation.
     * 
     * @param parentShell the parent shell
     * @param command the command to add a new value to the string array property
     */
    protected AddValueDialog(final Shell parentShell, final IAddCommand command)
    {
      // The shell style is set right after the super constructor so the dialog is resizable,
      // maximizable and application-modal, keeping the user from editing the form underneath while
      // a value is being entered.
      super(parentShell);
      setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MAX | SWT.APPLICATION_MODAL | getDefaultOrientation());
      // The assert only fires when assertions are enabled; validate() calls canExecute on this
      // command at every keystroke, so a null here would fail at the first edit instead.
      assert command != null;
      this.command = command;
    }

    /**
     * Returns the window title for the dialog.
     * 
     * @return the window title
     */
    protected abstract String getWindowTitle();

    /**
     * Returns the dialog title for the dialog.
     * 
     * @return the dialog title
     */
    protected abstract String getTitle();

    /**
     * Returns the message for the dialog.
     * 
     * @return the message
     */
    protected abstract String getMessageValue();

    /**
     * Returns the label of the input field.
     * 
     * @return the input label
     */
    protected abstract String getInputLabel();

    /**
     * Create the dialog area.
     * 
     * @param parent the parent composite
     * 
     * @return the created control
     */
    protected Control createDialogArea(final Composite parent)
    {
      // The area made by TitleAreaDialog is reused as the container, and fillDefaults removes its
      // margins so the inner composite controls the spacing.
      Composite dialogContent = (Composite)super.createDialogArea(parent);
      GridLayoutFactory.fillDefaults().applyTo(dialogContent);

      // set the dialog title and message
      setTitle(getTitle());
      // The same message is restored in validate(), so the title area shows it again once an error
      // clears.
      setMessage(getMessageValue());

      // A two-column grid holds the label in the first column and the text field, which grabs the
      // spare width, in the second.
      Composite composite = new Composite(dialogContent, SWT.NONE);
      DTRTUIUtil.applyGrabAllGridData(composite);
      GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);

      // create the label
      Label label = new Label(composite, SWT.NONE);
      label.setText(getInputLabel());
      // create the text
      text = new Text(composite, SWT.BORDER);
      DTRTUIUtil.applyGrabHorizontallyGridData(text);
      // Each modification re-runs validate(), so the OK button and the error line follow the text
      // after every keystroke.
      text.addModifyListener(new ModifyListener()
        {

          public void modifyText(ModifyEvent e)
          {
            validate();
          }
        });
      // The inner composite, not dialogContent, is returned as the dialog area control.
      return composite;
    }

    /**
     * Override so that we can disable the 'ok' button until the dialog is complete. Check severity
     * of command to infer.
     */
    protected Control createButtonBar(Composite parent)
    {
      // The OK button only exists once super.createButtonBar has run, so it has to be disabled
      // after that call.
      Control control = super.createButtonBar(parent);
      // OK starts disabled because validate() only runs on a text change; without this, an
      // untouched empty field could be confirmed.
      getButton(IDialogConstants.OK_ID).setEnabled(false);
      return control;
    }

    /**
     * Set the requisite value from the input into the command. The specific property will be the
     * responsibility of the caller.
     * 
     * @param value
     */
    protected abstract void setValueInCommand(String value);

    /**
     * Validates the command.
     */
    private void validate()
    {
      // clear any existing messages
      setErrorMessage(null);
      // The default message is put back after the error is cleared, so a valid value removes any
      // earlier error text.
      setMessage(getMessageValue());

      // Input is trimmed before use; for example "  myapp " becomes "myapp", and whitespace-only
      // input becomes an empty string, which the subclass may turn into null.
      String value = text.getText().trim();
      setValueInCommand(value);
      // The command is only asked whether it could run with the new value; it is never executed
      // here, which keeps validation free of model changes.
      IStatus status = command.canExecute();
      if (status.isOK())
      {
        getButton(IDialogConstants.OK_ID).setEnabled(true);
      }
      else
      {
        getButton(IDialogConstants.OK_ID).setEnabled(false);

        // set the error message
        status = DTRTUtil.getLeafStatus(status);
        setErrorMessage(status.getMessage());
      }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void configureShell(Shell newShell)
    {
      // The window title comes from the subclass through getWindowTitle().
      super.configureShell(newShell);
      newShell.setText(getWindowTitle());

      // size of the shell is fixed
      Point size = new Point(450, 230);
      newShell.setSize(size);

      // find the current monitor location so that it can be positioned in the center of it.
      Monitor monitor = newShell.getMonitor();
      Rectangle bounds = monitor.getBounds();
      // Centering on the shell's own monitor: with bounds x=0 and width=1920, x = 0 + (1920 - 450)
      // / 2 = 735; with height 1080, y = (1080 - 230) / 2 = 425. On a second monitor starting at
      // x=1920 the same math gives 2655.
      int x = bounds.x + (bounds.width - size.x) / 2;
      int y = bounds.y + (bounds.height - size.y) / 2;
      newShell.setLocation(x, y);
    }

  }

  /**
   * Constructs the editor with the object.
   * 
   * @param context the context
   * @param object the security model object
   */
  public MobileApplicationSecurityEditor(final IMobileApplicationContext context,
                                         final MobileApplicationSecurity object)
  {
    // The superclass gets the context and object; the context is also kept here so that commands
    // can be built and listeners registered without going through getContext().
    super(context, object);
    assert context != null;
    this.context = context;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void dispose()
  {
    // The viewer is disposed and nulled first, so that refresh() and the context listener, which
    // both check for null, stop touching it.
    if (allowedSchemesViewer != null)
    {
      allowedSchemesViewer.dispose();
      allowedSchemesViewer = null;
    }

    // The listener is removed while the context reference is still available; contextListener
    // holds the UI wrapper that was registered, so the same instance is removed.
    if (context != null)
    {
      if (contextListener != null)
      {
        context.removeListener(contextListener);
      }
      context = null;
    }
    // Nulling the listener outside the context check lets a later addControls build and register a
    // fresh one.
    contextListener = null;

    // The hyperlink listener and the cached data are detached from the form text before the
    // reference is dropped.
    if (descriptionText != null)
    {
      if (textListener != null)
      {
        descriptionText.removeHyperlinkListener(textListener);
        textListener = null;
      }
      // null out data cached on the control
      descriptionText.setData(CONNECTIONS_FILE_DATA_KEY, null);
      descriptionText = null;
    }

    // Superclass disposal runs last, after this class has released everything it registered.
    super.dispose();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void addControls(final IManagedForm managedForm, final FormToolkit toolkit,
                             final Composite parent)
  {
    // the form listener
    if (textListener == null)
    {
      // Built only once thanks to the null check, so repeated addControls calls reuse the same
      // listener instance.
      textListener = new HyperlinkAdapter()
        {
          @Override
          public void linkActivated(HyperlinkEvent e)
          {
            // The manager is looked up from the edited object; passing false asks for the
            // connections element without creating it, so it may be null.
            IDTRTManager manager = DTRTvUtil.getManager(getObject());
            ConnectionsElement connectionsElement = manager.getConnectionsElement(false);
            IFile file = (connectionsElement != null ? connectionsElement.getFile() : null);
            try
            {
              // if there is no one yet, or
              // the context is dirty and file doesn't exist,
              // then create the connections file
              if (file == null ||
                  (!file.exists() && getContext().isDirty()))
              {
                // file does not exist, prompt to create it
                String message = getMessageForConnections(file);
                // Answering no to the question stops the action without creating or saving
                // anything.
                if (!MessageDialog.openQuestion(descriptionText.getShell(),
                                                Messages.createConnectionsTitle, message))
                {
                  return;
                }

                // create the connections element if needed
                connectionsElement = manager.getConnectionsElement(true);

                // save the context
                getContext().save(null);

                // The file is taken again from the element, since the earlier lookup may have
                // returned no element.
                if (connectionsElement != null)
                {
                  file = connectionsElement.getFile();
                }
              }

              // Reached both when the file already existed and after creation and saving.
              DTRTUIUtil.openEditor(file);
            }
            catch (CoreException connectionsFileException)
            {
              // Core failures from saving or opening the editor go to the shared handler instead
              // of escaping the listener.
              UIExceptionHandler.DEFAULT.handleException(connectionsFileException);
            }
            catch (InterruptedException e1)
            {
              // do nothing when cancelled
              ;
            }
          }

          /**
           * Returns the message to use for {@link Messages#createConnectionsTitle}
           * 
           * @param file the connections file or null if one does not exist
           * 
           * @return the message - never null
           */
          private String getMessageForConnections(final IFile file)
          {
            // A dirty context picks between two messages, and a clean context always gets the
            // plain create message.
            if (getContext().isDirty())
            {
              IDTRTManager manager = DTRTvUtil.getManager(getContext());
              ConnectionsElement connectionsElement = manager.getConnectionsElement(false);
              // The first message is used only when there is neither an element nor a file;
              // otherwise the element or file exists, and the text says the connections file needs
              // the context saved.
              return connectionsElement == null && file == null
                     ? Messages.createConnectionsMessageWhenDirty
                     : Messages.connectionFileRequiresSaving;
            }
            return Messages.createConnectionsMessage;
          }
        };
    }

    // The row's actions are browse, create-or-edit and clear, compared by identity in the executor
    // below.
    IViewerAction[] actions =
      new IViewerAction[] { DTRTViewer.ACTION_BROWSE, ACTION_CREATE_OR_EDIT, DTRTViewer.ACTION_CLEAR };
    // default login server
    addBindingHelper(ObjectPropertyUIUtil.createDescribableViewerRow(context, getObject(),
                                                                     MobileApplicationSecurity.PROPERTY_DEFAULT_LOGIN_SERVER,
                                                                     toolkit, parent, textListener,
                                                                     // callback handles the viewer actions
                                                                     new ObjectPropertyUIUtil.BasicViewerActionExecutor()
                                                                       {
                                                                         // Returning true tells the caller that the action
                                                                         // was handled here; actions not matched fall through
                                                                         // to the superclass.
                                                                         @Override
                                                                         protected boolean doExecuteAction(DTRTViewer viewer,
                                                                                                           IViewerAction action)
                                                                           throws Exception
                                                                         {
                                                                           if (action ==
                                                                               DTRTViewer.ACTION_BROWSE)
                                                                           {
                                                                             // The viewer input is the current describable value
                                                                             // of the default login server, and its descriptor
                                                                             // label is passed to the selection dialog.
                                                                             BaseDescribable input =
                                                                               (BaseDescribable)viewer.getInput();
                                                                             // The list is sorted and may be empty, which leads
                                                                             // to the information dialog instead of a selection
                                                                             // dialog.
                                                                             List< ? extends String> loginConnections =
                                                                               getLoginServerConnections();
                                                                             if (loginConnections.size() >
                                                                                 0)
                                                                             {
                                                                               MobileLoginConnectionSelectionDialog dialog =
                                                                                 new MobileLoginConnectionSelectionDialog(viewer.getShell(),
                                                                                                                          loginConnections,
                                                                                                                          input.getDescriptor().getLabel());
                                                                               if (dialog.open() ==
                                                                                   Dialog.OK)
                                                                               {
                                                                                 // The chosen name is compared with the current input
                                                                                 // by DTRTUtil.equals; only a different value builds
                                                                                 // and runs a set command.
                                                                                 String loginConnection =
                                                                                   dialog.getSelectedLoginConnection();
                                                                                 // prevent command
                                                                                 // execution
                                                                                 // request when
                                                                                 // the value has
                                                                                 // not changed
                                                                                 if (!DTRTUtil.equals(loginConnection,
                                                                                                      input))
                                                                                 {
                                                                                   ISetCommand command =
                                                                                     createSetDefaultLoginServerCommand();
                                                                                   // The connection name is turned into a property
                                                                                   // value with ObjectPropertyUtil.toValue before being
                                                                                   // set on the command.
                                                                                   command.setValue(ObjectPropertyUtil.toValue(MobileApplicationSecurityEditor.this.context,
                                                                                                                               MobileApplicationSecurityEditor.this.getObject(),
                                                                                                                               MobileApplicationSecurity.PROPERTY_DEFAULT_LOGIN_SERVER,
                                                                                                                               loginConnection));

                                                                                   // setExecuteCommand hands the command to the
                                                                                   // context, and the result runs under a progress
                                                                                   // monitor dialog on the viewer's shell.
                                                                                   DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(),
                                                                                                                               MobileApplicationSecurityEditor.this.context.setExecuteCommand(command));
                                                                                 }
                                                                               }
                                                                             }
                                                                             else
                                                                             {
                                                                               MessageDialog.openInformation(viewer.getShell(),
                                                                                                             Messages.selectLoginConnections,
                                                                                                             Messages.noLoginConnections);
                                                                             }
                                                                             return true;
                                                                           }
                                                                           if (action ==
                                                                               ACTION_CREATE_OR_EDIT)
                                                                           {
                                                                             // The wizard is opened on the current default
                                                                             // connection reference, or on null when the security
                                                                             // object has no login element, in which case the
                                                                             // wizard gets no reference.
                                                                             String loginConnectionRefId =
                                                                               ((MobileApplicationSecurity)getObject()).getLogin() ==
                                                                               null ? null :
                                                                               ((MobileApplicationSecurity)getObject()).getLogin().getDefaultConnRefId();
                                                                             // define the wizard
                                                                             MobileLoginConnectionWizard wizard =
                                                                               new MobileLoginConnectionWizard((IMobileApplicationContext)context,
                                                                                                               loginConnectionRefId);
                                                                             // execute the wizard
                                                                             WizardDialog dialog =
                                                                               new ConnectionWizardDialog(viewer.getShell(),
                                                                                                          wizard);
                                                                             if (dialog.open() ==
                                                                                 Dialog.OK)
                                                                             {
                                                                               MobileLoginConnection mobileLoginConnection =
                                                                                 wizard.getMobileLoginConnectionModel();
                                                                               // Only a connection that was not being edited
                                                                               // updates the property; when an existing connection
                                                                               // was edited, the default login server stays
                                                                               // unchanged.
                                                                               if (!mobileLoginConnection.isEditing())
                                                                               {
                                                                                 ISetCommand command =
                                                                                   createSetDefaultLoginServerCommand();
                                                                                 // The new connection's name becomes the default
                                                                                 // login server value, the same way the browse action
                                                                                 // sets it.
                                                                                 command.setValue(ObjectPropertyUtil.toValue(MobileApplicationSecurityEditor.this.context,
                                                                                                                             MobileApplicationSecurityEditor.this.getObject(),
                                                                                                                             MobileApplicationSecurity.PROPERTY_DEFAULT_LOGIN_SERVER,
                                                                                                                             mobileLoginConnection.getName()));

                                                                                 DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(),
                                                                                                                             MobileApplicationSecurityEditor.this.context.setExecuteCommand(command));
                                                                               }
                                                                             }
                                                                             return true;
                                                                           }

                                                                           if (action ==
                                                                               DTRTViewer.ACTION_CLEAR)
                                                                           {
                                                                             // Clearing is a set command with a null value, so it
                                                                             // is run like any other change.
                                                                             ISetCommand command =
                                                                               createSetDefaultLoginServerCommand();
                                                                             command.setValue(null);
                                                                             DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(),
                                                                                                                         MobileApplicationSecurityEditor.this.context.setExecuteCommand(command));
                                                                             return true;
                                                                           }
                                                                           // Any other action goes to the base executor.
                                                                           return super.doExecuteAction(viewer,
                                                                                                        action);
                                                                         }
                                                                       }, null, actions));

    // login page
    renderObjectProperty(managedForm, toolkit, parent, MobileApplicationSecurity.PROPERTY_LOGIN_PAGE);

    // KBA page
    renderObjectProperty(managedForm, toolkit, parent, MobileApplicationSecurity.PROPERTY_KBA_PAGE);
    
    // allowed schemes
    
    // create a table viewer
    MultiValueViewer.MultiValueViewerCreationOptions options =
      MultiValueViewer.MultiValueViewerCreationOptions.createDefaultTableViewerCreationOptions(true);
    // define allowed actions
    options.setActions(new IViewerAction[] { DTRTViewer.ACTION_ADD, DTRTViewer.ACTION_DELETE });
    // use a describable label provider
    options.setLabelProvider(new DescribableLabelProvider());

    // create a new expandable-composite
    ExpandableComposite expandableComposite =
      DTRTUIUtil.createSectionExpandableComposite(toolkit, parent,
                                                  MobileApplicationSecurity.PROPERTY_ALLOWED_SCHEMES.getLabelforWidget(),
                                                  // use special handling to expand the parent
                                                  DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
    // The section spans two columns of the parent layout and grabs space both ways.
    GridData gridData = DTRTUIUtil.applyGrabAllGridData(expandableComposite);
    expandableComposite.setToolTipText(Messages.allowedSchemesDescriptionTooltip);
    gridData.horizontalSpan = 2;
    // The client composite gets two columns, and both the form text and the table set
    // horizontalSpan 2 so each fills a full row.
    Composite parentComposite = (Composite)expandableComposite.getClient();
    // 2 column needed for form text and viewer table
    ((GridLayout)parentComposite.getLayout()).numColumns = 2;
    // The second argument asks the toolkit for form text that parses markup, and the setText flags
    // turn off tag parsing and URL expansion for this text.
    descriptionText = toolkit.createFormText(parentComposite, true);
    descriptionText.setText(Messages.allowedSchemesDescription, false, false);
    descriptionText.setToolTipText(Messages.allowedSchemesDescriptionTooltip);
    DTRTUIUtil.applyGrabHorizontallyGridData(descriptionText).horizontalSpan = 2;

    // The viewer is created here with the add and delete actions only; its input is set later by
    // refresh().
    allowedSchemesViewer = new MultiValueViewer();
    Control control = allowedSchemesViewer.createControl(toolkit, parentComposite, options);
    DTRTUIUtil.applyGrabAllGridData(control).horizontalSpan = 2;
    // forward to action handler
    allowedSchemesViewer.addListener(new ViewerAdapter()
      {
        // Viewer actions go to handleViewerAction with the field rather than the callback
        // argument, so the add branch's identity check against allowedSchemesViewer matches.
        public void handleAction(DTRTViewer viewer, IViewerAction action)
        {
          handleViewerAction(allowedSchemesViewer, action);
        }
      });
    
    // update selection when an allowed scheme is added or deleted
    if (contextListener == null)
    {
      // Created and registered only once; dispose() clears the field so a later addControls can
      // register it again.
      contextListener = new ExecutableContextAdapter()
        {
          public void handleCommandOperation(IOEPEExecutableContext context,
                                             ICommand command)
          {
            // is this adding or removing an allowed scheme?
            boolean isAllowedSchemeCommand = false;
            // Only Add and Remove commands whose element is an allowed scheme value are handled;
            // any other command leaves the selection alone.
            if (command instanceof AddCommand)
            {
              isAllowedSchemeCommand =
                  ((AddCommand)command).getElement() instanceof MobileApplicationAllowedSchemeValue;
            }
            else if (command instanceof RemoveCommand)
            {
              isAllowedSchemeCommand =
                  ((RemoveCommand)command).getElement() instanceof MobileApplicationAllowedSchemeValue;
            }

            // The null check covers commands that arrive after dispose() nulled the viewer.
            if (isAllowedSchemeCommand &&
                allowedSchemesViewer != null)
            {
              // The affected allowed scheme values are collected from the command, for example the
              // new value after an add.
              List<MobileApplicationAllowedSchemeValue> affectedObjects =
                DTRTObjectUtil.collectAffectedObjects(command,
                                                      MobileApplicationAllowedSchemeValue.class);
              if (!affectedObjects.isEmpty())
              {
                // if something was added (or removed), then select those
                allowedSchemesViewer.setSelection(new StructuredSelection(affectedObjects));
              }

              // When nothing ended up selected, for example after the selected row was deleted,
              // the first remaining row is selected.
              if (allowedSchemesViewer.getSelection().isEmpty())
              {
                allowedSchemesViewer.selectFirstElement();
              }
            }
          }
        };
      // The listener is wrapped before registration, which keeps its viewer updates on the UI
      // side; the wrapper is stored so that dispose() unregisters it.
      contextListener = new UIExecutableContextAdapter(contextListener);
      // Registration happens only inside the null check, so the context holds at most one listener
      // from this editor at a time.
      context.addListener(contextListener);
    }
  }

  /**
   * Handle an action from the viewer.
   * 
   * @param viewer the viewer
   * @param action the action
   */
  private void handleViewerAction(final MultiValueViewer viewer, final IViewerAction action)
  {
    // Only add and delete are handled; the viewer offers no other actions.
    if (action == DTRTViewer.ACTION_ADD)
    {
      if (viewer == allowedSchemesViewer)
      {
        // Passing the security object makes createAddCommand convert it into a new allowed scheme
        // value; setValueInCommand casts the command's element to
        // MobileApplicationAllowedSchemeValue, so it relies on that conversion.
        IAddCommand command =
          createAddCommand(getObject(), MobileApplicationSecurity.PROPERTY_ALLOWED_SCHEMES);
        AddValueDialog dialog = new AddValueDialog(viewer.getShell(), command)
          {
            // The scheme is stored on the element of the dialog's command; empty input is stored
            // as null, so canExecute can report it.
            protected void setValueInCommand(String urlScheme)
            {
              ((MobileApplicationAllowedSchemeValue)command.getElement()).getAllowedScheme().setValue(!DTRTUtil.isEmpty(urlScheme) ?
                                                                                                      urlScheme :
                                                                                                      null);
            }

            protected String getWindowTitle()
            {
              return Messages.createAllowedSchemeWindowTitle;
            }

            protected String getTitle()
            {
              return Messages.createAllowedSchemeTitle;
            }

            protected String getMessageValue()
            {
              return Messages.createAllowedSchemeMessage;
            }

            protected String getInputLabel()
            {
              return Messages.allowedSchemeLabel;
            }

          };

        // The dialog's command is used only for validation; on OK a second command is built and
        // executed instead.
        if (dialog.open() == Dialog.OK)
        {
          IAddCommand execCommand =
            createAddCommand(getObject(), MobileApplicationSecurity.PROPERTY_ALLOWED_SCHEMES);
          // The new element wraps the allowed scheme object taken from the validated element,
          // carrying the value the user typed.
          execCommand.setElement(new MobileApplicationAllowedSchemeValue(((MobileApplicationAllowedSchemeValue)command.getElement()).getAllowedScheme()));
          DTRTUIUtil.executeWithProgressMonitorDialog(allowedSchemesViewer.getShell(),
                                                      context.setExecuteCommand(execCommand));
        }
      }
    }
    else if (action == DTRTViewer.ACTION_DELETE)
    {
      // With zero selected objects neither branch runs and nothing happens.
      List<?> selectedObjects = DTRTUIUtil.getElements(viewer.getSelection());
      // A single selection is removed with one plain remove command.
      if (selectedObjects.size() == 1)
      {
        IRemoveCommand removeCommand =
          createRemoveCommand(selectedObjects.get(0), MobileApplicationSecurity.PROPERTY_ALLOWED_SCHEMES);
        if (removeCommand != null)
        {
          DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(),
                                                      context.setExecuteCommand(removeCommand));
        }
      }
      else if (selectedObjects.size() > 1)
      {
        // create a compound command
        CompoundCommand compoundCommand =
          new CompoundCommand(MobileMessages.removeAllowedSchemesCommandLabel);
        // For several selections each element gets its own remove command, and null elements are
        // skipped by createRemoveCommand.
        for (int i = 0; i < selectedObjects.size(); i++)
        {
          IRemoveCommand removeCommand =
            createRemoveCommand(selectedObjects.get(i), MobileApplicationSecurity.PROPERTY_ALLOWED_SCHEMES);
          if (removeCommand != null)
          {
            compoundCommand.addCommand(removeCommand);
          }
        }
        // The compound command runs once through the context, and only if at least one remove
        // command was added to it.
        if (compoundCommand.size() > 0)
        {
          DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(),
                                                      context.setExecuteCommand(compoundCommand));
        }
      }
    }
  }

  /**
   * Creates the default login server command.
   * 
   * @return the command to set the default login server property value.
   */
  private ISetCommand createSetDefaultLoginServerCommand()
  {
    // The command is created from getContext() and bound to this object and the default login
    // server property; each caller then sets the value.
    ISetCommand command = getContext().createCommand(ISetCommand.class);
    command.setObject(getObject());
    command.setProperty(MobileApplicationSecurity.PROPERTY_DEFAULT_LOGIN_SERVER);
    return command;
  }

  /**
   * Create an add command on a mutable property on the model object.
   * 
   * @param object the object or the value
   * @param objectProperty the property
   * @return the command if {@code object} not null, null otherwise
   */
  private IAddCommand createAddCommand(Object object, IObjectProperty objectProperty)
  {
    // if the object is a model object then assume it must be converted to sub-model object
    if (object instanceof MobileApplicationSecurity)
    {
      // Only the security object itself is converted; any other object is used as the element as
      // it stands.
      object = ObjectPropertyUtil.toValue(context, getObject(), objectProperty, object);
    }

    // A null object, including a null result from the conversion, gives a null command.
    if (object != null)
    {
      IAddCommand addCommand = createCommand(IAddCommand.class, objectProperty);
      addCommand.setElement(object);
      return addCommand;
    }
    return null;
  }

  /**
   * Create a remove command on a mutable property on the model object.
   * 
   * @param object the object
   * @param objectProperty the property
   * @return the command if {@code object} not null, null otherwise
   */
  private IRemoveCommand createRemoveCommand(Object object, IObjectProperty objectProperty)
  {
    // A null element gives a null command, which callers skip.
    if (object != null)
    {
      IRemoveCommand removeCommand = createCommand(IRemoveCommand.class, objectProperty);
      removeCommand.setElement(object);
      return removeCommand;
    }
    return null;
  }

  /**
   * Create a command on a property from the model object.
   * 
   * @param type the command type
   * @param objectProperty the property
   * 
   * @return the command
   */
  private <C extends IObjectPropertyCommand> C createCommand(Class<C> type,
                                                             IObjectProperty objectProperty)
  {
    // The command comes from the stored context, and each command built here targets the edited
    // object and the given property.
    C command = context.createCommand(type);
    command.setObject(getObject());
    command.setProperty(objectProperty);
    return command;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void refresh()
  {
    // The superclass refresh runs first, then the table input is reloaded from the current allowed
    // schemes value.
    super.refresh();

    // The viewer is null before addControls and after dispose(), and then only the superclass
    // refresh applies.
    if (allowedSchemesViewer != null)
    {
      allowedSchemesViewer.setInput(MobileApplicationSecurity.PROPERTY_ALLOWED_SCHEMES.getValue(context,
                                                                                                getObject()));
    }
  }
  
  /**
   * Returns the sorted names of the login server connections defined in the Mobile Application's
   * connection context.
   * 
   * @return list of defined entries
   */
  private List< ? extends String> getLoginServerConnections()
  {
    // Connection names are gathered into a list sized to the collection.
    Collection< ? extends MobileLoginConnection> connections = ConnectionsUtil.getMobileLoginConnections(context);
    List<String> names = new ArrayList<String>(connections.size());
    for (MobileLoginConnection connection : connections)
    {
      names.add(connection.getName());
    }
    // Names are sorted in natural string order, so for example "prod" and "dev" are shown as
    // "dev", "prod".
    Collections.sort(names);
    // The list is returned read-only; an empty result makes the browse action show the
    // no-connections message.
    return Collections.unmodifiableList(names);
  }
}
