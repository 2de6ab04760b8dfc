/*
 * Shows a MobileArchivedConnectionsNode as a tree: one folder per ConnectionCategory, each holding
 * its connections. It also shows a detail panel for a single selected connection and toolbar
 * actions that handle all connections at once or import, ignore or stop ignoring the selected
 * ones. The nested content provider builds and reuses the folders. The label provider greys out
 * ignored and equivalent connections and hides their validation status. On each selection change,
 * handleActionEnablement rebuilds connectionCommandGroup. handleViewerAction later reads that
 * group to choose which command to run, so enablement and execution depend on the same field,
 * which refreshViewer clears.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.context.DescribableMultiValueEditor;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableTreeContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil.URLHyperlinkAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.IViewerAction;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ViewerAction;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer.MultiValueViewerCreationOptions;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.WebServiceConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedConnectionsNode;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedConnectionsNode.ConnectionCategory;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedConnectionsNode.ConnectionCommandGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class MobileArchivedConnectionsNodeEditor extends DescribableMultiValueEditor
{
  /**
   * The action constants are compared by identity in handleViewerAction, so each one must be this
   * shared static instance and not a new ViewerAction with the same id.
   */
  private static final IViewerAction HANDLE_CONNECTIONS_ACTION =
    new ViewerAction("MobileArchivedConnectionsNodeEditor::HandleConnections", Messages.handleConnectionsToolTipText,
     DTRTBundleIcon.QUICKFIX);
  private static final IViewerAction IMPORT_CONNECTIONS_ACTION =
    new ViewerAction("MobileArchivedConnectionsNodeEditor::ImportConnection", Messages.importConnectionsToolTipText,
      DTRTBundleIcon.ACTION_IMPORT);
  private static final IViewerAction IGNORE_CONNECTIONS_ACTION =
    new ViewerAction("MobileArchivedConnectionsNodeEditor::IgnoreConnection", Messages.ignoreConnectionsToolTipText,
      DTRTBundleIcon.CONNECTION_IGNORED);
  private static final IViewerAction DONT_IGNORE_CONNECTIONS_ACTION =
    new ViewerAction("MobileArchivedConnectionsNodeEditor::DontIgnoreConnection",
      Messages.dontIgnoreConnectionsToolTipText, DTRTBundleIcon.CONNECTION);
  
  /**
   * Holds the commands built for the connections selected when handleActionEnablement last ran. It
   * is null when no connection is selected or after refreshViewer, and it is disposed together
   * with the editor.
   */
  private ConnectionCommandGroup connectionCommandGroup;
  
  /**
   * Groups the connections of the node into one folder element per connection category.
   */
  private static class ConnectionContentProvider extends DescribableTreeContentProvider
  {
    /**
     * Holds one folder per category, created on demand and kept across getElements calls. It is
     * null until first needed and again after dispose.
     */
    private List<DescribableTreeElement> folderElements;
    
    /**
     * Looks up the cached folder by identity of its category, or creates and caches a new one. A
     * null category yields null, and no folder is made for it.
     */
    private DescribableTreeElement getFolderElement(ConnectionCategory connectionCategory)
    {
      if (connectionCategory != null)
      {
        int connectionCategoryCount = ConnectionCategory.values().length;
        if (folderElements == null)
          folderElements = new ArrayList<DescribableTreeElement>(connectionCategoryCount);
        else
        {
          for (DescribableTreeElement folderElement : folderElements)
          {
            if (folderElement.getDescribable() == connectionCategory)
              return folderElement;
          }
        }
        
        DescribableTreeElement folderElement = new DescribableTreeElement(connectionCategory);
        // Folders get category numbers in reverse declaration order: with three categories,
        // ordinal 0 gets 3 and ordinal 2 gets 1.
        folderElement.setCategory(connectionCategoryCount - connectionCategory.ordinal());
        folderElements.add(folderElement);
        return folderElement;
      }
      
      return null;
    }

    /**
     * Empties only the children of each folder and keeps the folder objects, so later calls hand
     * the viewer the same folder instances.
     */
    private void clearFolderElements()
    {
      if (folderElements != null)
      {
        for (DescribableTreeElement folderElement : folderElements)
          folderElement.clearChildren();
      }
    }
    
    @Override
    public void dispose()
    {
      clearFolderElements();
      folderElements = null;
      super.dispose();
    }
    
    @Override
    protected Collection<DescribableTreeElement> getElements(Object inputElement,
      List<? extends IDescribable> elements)
    {
      // Clearing first stops a repeated call from adding each connection a second time to a folder
      // it is already in.
      clearFolderElements();
      if (inputElement instanceof MobileArchivedConnectionsNode)
      {
        MobileArchivedConnectionsNode connectionsNode = (MobileArchivedConnectionsNode)inputElement;
        Map<ConnectionCategory, List<Connection>> connectionMap = connectionsNode.getConnectionMap();
        // The ignored connections are placed in the IGNORED folder first. The loop below then
        // skips them in every category, so an ignored connection appears only under IGNORED.
        List<Connection> ignoredConnections = connectionMap.get(ConnectionCategory.IGNORED);
        if (ignoredConnections != null)
          getFolderElement(ConnectionCategory.IGNORED).addChildren(ignoredConnections);
        else
          ignoredConnections = Collections.emptyList();
        
        // Ignored connections are only shown in the ignored folder
        for (ConnectionCategory connectionCategory : ConnectionCategory.values())
        {
          // This runs for every category, so every category gets a folder even when it has no
          // connections.
          DescribableTreeElement folderElement = getFolderElement(connectionCategory);
          List<Connection> connections = connectionMap.get(connectionCategory);
          if (connections != null)
          {
            for (Connection connection : connections)
            {
              // List.contains compares by equals, so a connection equal to an ignored one is also
              // left out.
              if (!ignoredConnections.contains(connection))
                folderElement.addChild(connection);
            }
          }
        }
      }
      
      // Returns null if no MobileArchivedConnectionsNode has ever been the input. For any other
      // input it returns the existing folders, already emptied.
      return folderElements; 
    }

    @Override
    public Object getParent(Object element)
    {
      // Returns the first folder, in creation order, whose children include the connection. Any
      // other element, or a call before any folder exists, falls back to the superclass.
      if (element instanceof Connection && folderElements != null)
      {
        for (DescribableTreeElement folderElement : folderElements)
        {
          if (folderElement.getChildren().contains(element))
            return folderElement;
        }
      }
      
      return super.getParent(element);
    }
  }
  
  public MobileArchivedConnectionsNodeEditor(IOEPEExecutableContext context, MobileArchivedConnectionsNode object)
  {
    super(context, object, false);
  }

  @Override
  public void dispose()
  {
    if (connectionCommandGroup != null)
    {
      connectionCommandGroup.dispose();
      connectionCommandGroup = null;
    }
   
    super.dispose();
  }

  private MobileArchivedConnectionsNode getMobileArchivedConnectionsNode()
  {
    return (MobileArchivedConnectionsNode)getObject();
  }

  /**
   * True only for a non-null category and a Connection. The check is delegated to the category
   * using the node's current connection map.
   */
  private boolean connectionCategoryAppliesTo(ConnectionCategory connectionCategory, Object element)
  {
    return (connectionCategory != null && element instanceof Connection &&
      connectionCategory.appliesTo(getMobileArchivedConnectionsNode().getConnectionMap(), (Connection)element));
  }

  @Override
  protected MultiValueViewerCreationOptions createMultiValueViewerCreationOptions()
  {
    MultiValueViewerCreationOptions options = new MultiValueViewerCreationOptions();
    DescribableLabelProvider labelProvider = new DescribableLabelProvider()
    {
      private boolean isSpecial(Object element)
      {
        return (connectionCategoryAppliesTo(ConnectionCategory.IGNORED, element) ||
          connectionCategoryAppliesTo(ConnectionCategory.EQUIVALENT, element));
      }

      @Override
      public String getText(Object element)
      {
        // Folder labels get their current child count added through DTRTUtil.toParentheses.
        // Connection labels are left unchanged.
        String text = super.getText(element);
        if (element instanceof DescribableTreeElement)
          text = DTRTUtil.toParentheses(text, ((DescribableTreeElement)element).getChildren().size());
        
        return text;
      }

      @Override
      protected IStatus getValidationStatus(Object element)
      {
        // Ignored and equivalent connections always report OK, so they show no validation problem.
        return (isSpecial(element) ? Status.OK_STATUS : super.getValidationStatus(element));
      }

      @Override
      public Color getForeground(Object element)
      {
        // Ignored and equivalent connections are drawn in the system dark grey colour from the
        // viewer's display.
        return (isSpecial(element) ?
          MobileArchivedConnectionsNodeEditor.this.getViewer().getShell().getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY) :
          super.getForeground(element));
      }
    };

    options.setLabelProvider(labelProvider);
    options.setContentProvider(new ConnectionContentProvider());
    options.setViewerComparator(new DTRTViewerComparator());
    options.setMultiSelection(true);
    // Expanding all levels keeps the connections inside every folder visible without the user
    // opening the folders.
    options.setAutoExpansionLevel(AbstractTreeViewer.ALL_LEVELS);
    // The four connection actions come first, then a separator, then goto-declaration. The
    // double-click and selection entries are also routed to handleViewerAction.
    options.setActions(new IViewerAction[] {
      HANDLE_CONNECTIONS_ACTION, IMPORT_CONNECTIONS_ACTION, IGNORE_CONNECTIONS_ACTION, DONT_IGNORE_CONNECTIONS_ACTION,
      DTRTViewer.ACTION_SEPARATOR_HORIZONTAL, DTRTViewer.ACTION_GOTO_DECLARATION, MultiValueViewer.ACTION_DOUBLE_CLICK,
      MultiValueViewer.ACTION_SELECTION });
    
    return options;
  }

  @Override
  protected void doAddControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    // The explanatory label spans two columns and is added before the superclass adds the viewer,
    // so it sits above it.
    DTRTUIUtil.applyGrabHorizontallyGridData(toolkit.createLabel(parent,
     Messages.connectionImportText, SWT.WRAP)).horizontalSpan = 2;
    super.doAddControls(managedForm, toolkit, parent);
  }

  @Override
  protected void createDetailControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent,
    IDescribable describable)
  {
    // The describable must be a Connection; any other type fails with a ClassCastException.
    Connection connection = (Connection)describable;
    DescribableViewer2 nameViewer = new DescribableViewer2();
    DTRTUIUtil.createSectionLabel(toolkit, parent, Messages.nameLabel);
    DTRTUIUtil.applyGrabHorizontallyGridData(nameViewer.createControl(toolkit, parent, null));
    nameViewer.setInput(connection);
    // Falls back to the class's simple name when the type descriptor has no label.
    String type = DTRTUtil.getLabel(connection.getTypeDescriptor());
    if (type == null)
      type = connection.getClass().getSimpleName();
    
    Text typeText = DTRTUIUtil.createTextRow(toolkit, parent, Messages.typeLabel, SWT.READ_ONLY);
    typeText.setText(type);
    // A connection that is both a URL connection and a web service connection gets both hyperlink
    // rows.
    if (connection instanceof IURLConnection)
      createHyperlinkRow(toolkit, parent, Messages.urlLabel, ((IURLConnection)connection).getURL());
    
    if (connection instanceof WebServiceConnection)
      createHyperlinkRow(toolkit, parent, Messages.serviceLabel, ((WebServiceConnection)connection).getServiceDescription());
  }
  
  private void createHyperlinkRow(FormToolkit toolkit, Composite parent, String label, String url)
  {
    DTRTUIUtil.createSectionLabel(toolkit, parent, label);
    // An empty URL shows read-only text with Messages.none. Otherwise a hyperlink is shown whose
    // text and href are both the URL, and URLHyperlinkAdapter handles the click.
    if (DTRTUtil.isEmpty(url))
    {
      Text text = DTRTUIUtil.createText(toolkit, parent, SWT.READ_ONLY);
      text.setText(Messages.none);
      DTRTUIUtil.applyGrabHorizontallyGridData(text);
    }
    else
    {
      Hyperlink hyperlink = toolkit.createHyperlink(parent, url, SWT.NONE);
      DTRTUIUtil.applyGrabHorizontallyGridData(hyperlink);
      hyperlink.setHref(url);
      hyperlink.addHyperlinkListener(new URLHyperlinkAdapter());
    }
  }

  @Override
  protected Object getViewerInput()
  {
    return getMobileArchivedConnectionsNode();
  }

  @Override
  protected void refreshViewer()
  {
    // Drops the group built for the previous selection. The per-connection commands are rebuilt
    // only when handleActionEnablement next runs.
    connectionCommandGroup = null;
    super.refreshViewer();
    ICommand handleConnectionsCommand = getMobileArchivedConnectionsNode().getHandleAllConnectionsCommand();
    // Enabled only when the node offers a handle-all command and canPerformOperation accepts its
    // canExecute result.
    getViewer().setActionEnabled(HANDLE_CONNECTIONS_ACTION, (handleConnectionsCommand != null &&
      DTRTUtil.canPerformOperation(handleConnectionsCommand.canExecute())));
  }

  @Override
  protected void handleActionEnablement()
  {
    connectionCommandGroup = null;
    // Folders are filtered out of the selection. Selecting only folders therefore leaves the group
    // null and disables the import, ignore and don't-ignore actions.
    List<Connection> connections = DTRTUtil.filter(Connection.class, DTRTUIUtil.getElements(getViewer().getSelection()));
    if (!connections.isEmpty())
    {
      connectionCommandGroup =
        MobileArchivedConnectionsNode.createConnectionCommands(getMobileArchivedConnectionsNode(), connections);
    }
    
    // Goto-declaration needs exactly one selected connection; folders do not count.
    getViewer().setActionEnabled(DTRTViewer.ACTION_GOTO_DECLARATION, (connections.size() == 1));
    getViewer().setActionEnabled(MobileArchivedConnectionsNodeEditor.IMPORT_CONNECTIONS_ACTION, (connectionCommandGroup != null &&
      connectionCommandGroup.getImportConnectionsCommand() != null));
    getViewer().setActionEnabled(MobileArchivedConnectionsNodeEditor.IGNORE_CONNECTIONS_ACTION, (connectionCommandGroup != null &&
      connectionCommandGroup.getIgnoreConnectionsCommand() != null));
    getViewer().setActionEnabled(MobileArchivedConnectionsNodeEditor.DONT_IGNORE_CONNECTIONS_ACTION,
      (connectionCommandGroup != null && connectionCommandGroup.getDontIgnoreConnectionsCommand() != null));
  }

  @Override
  protected void handleViewerAction(IViewerAction action)
  {
    // Goto and double-click both open the file of the first selected connection's parent
    // ConnectionsElement. A folder, or a connection with no parent, opens nothing.
    if (action == DTRTViewer.ACTION_GOTO_DECLARATION || action == MultiValueViewer.ACTION_DOUBLE_CLICK)
    {
      Object selection = DTRTUIUtil.getFirstElement(getViewer().getSelection());
      if (selection instanceof Connection)
      {
        ConnectionsElement connectionsElement = ((Connection)selection).getParent();
        if (connectionsElement != null)
        {
          try
          {
            DTRTUIUtil.openEditor(connectionsElement.getFile());
          }
          catch (CoreException e1)
          {
            // A failure to open the editor is passed to the default handler instead of leaving
            // this method.
            UIExceptionHandler.DEFAULT.handleException(e1);
          }
        }
      }
    }
    else if (action == MultiValueViewer.ACTION_SELECTION)
    {
      List<Connection> connections =
        DTRTUtil.filter(Connection.class, DTRTUIUtil.getElements(getViewer().getSelection()));
      // The details panel shows a connection only when exactly one is selected. Otherwise it is
      // passed null.
      handleDetailComposite((connections.size() == 1 ? connections.get(0) : null), Messages.connectionDetailsTitle);
    }
    else if (action == HANDLE_CONNECTIONS_ACTION)
    {
      // The command is fetched from the node again instead of reusing the one checked in
      // refreshViewer.
      ICommand handleConnectionsCommand = getMobileArchivedConnectionsNode().getHandleAllConnectionsCommand();
      DTRTUIUtil.executeWithProgressMonitorDialog(getViewer().getShell(), getContext().setExecuteCommand(handleConnectionsCommand));
    }
    else
    {
      // The remaining actions use the group built at the last selection. An action with no
      // matching command, or a null group, does nothing.
      if (connectionCommandGroup != null)
      {
        ICommand command = 
          (action == IMPORT_CONNECTIONS_ACTION ? connectionCommandGroup.getImportConnectionsCommand() :
          (action == IGNORE_CONNECTIONS_ACTION ? connectionCommandGroup.getIgnoreConnectionsCommand() :
          (action == DONT_IGNORE_CONNECTIONS_ACTION ? connectionCommandGroup.getDontIgnoreConnectionsCommand() : null)));
        if (command != null)
          DTRTUIUtil.executeWithProgressMonitorDialog(getViewer().getShell(), getContext().setExecuteCommand(command));
      }
    }
  }
}
