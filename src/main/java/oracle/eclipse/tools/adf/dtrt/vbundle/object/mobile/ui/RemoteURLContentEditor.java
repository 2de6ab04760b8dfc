/*
 * Edits a remote-URL feature content by keeping its URL connection property out of the generic
 * property rendering and giving it its own section instead. The section holds a describable viewer
 * for the connection and a hyperlink that shows the connection's URL. A nested listener answers
 * the viewer's browse, create and clear actions by opening dialogs and running set or create
 * commands through the context. refresh rebuilds the viewer input, the tooltips, the open-file
 * listener and the URL hyperlink from the current property value. It does nothing until
 * addExtraControls has created the viewer.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateURLConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.util.URLConnectionBrowseDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.URLConnectionDialog;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.RemoteURLContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectPropertyUIUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Used for RemoteURLContent objects; the base class renders every other property, and this class
 * adds the connection section.
 */
class RemoteURLContentEditor
  extends MobileFeatureContentEditor
  {
     
  /*
   * Member Variables
   */
   
  private DescribableViewer2 remoteURLConnectionValueViewer;
  /**
   * Shows the connection's URL; it is only clickable when the URL uses http or https.
   */
  private Hyperlink urlHyperlink;
  /**
   * The toolkit's plain text colour, captured at creation, so a disabled hyperlink looks like
   * ordinary text.
   */
  private Color textForegoundColor;
  /**
   * The hyperlink's own colour at creation, restored whenever the URL becomes an http or https
   * address again.
   */
  private Color hyperlinkForegoundColor;
  /**
   * Created lazily and then reused, so refresh can remove the same instance it added earlier.
   */
  private HyperlinkAdapter openHyperlinkListener;
  
  /*
   * Constants
   */
   
  private static final String CONNECTIONS_FILE_DATA_KEY = "connectionsXML"; //$NON-NLS-1$


  /*
   * Member Classes
   */

  private class RemoteURLValueViewerListener extends DTRTViewer.ViewerAdapter
    {

    /*
     * DTRTViewer.ViewerAdapter Methods
     */
     
    @Override
    public void handleAction( DTRTViewer pValueViewer, DTRTViewer.IViewerAction pViewerAction )
      {
      // Assumes the editor's context is a feature context; the constructor only accepts one.
      IMobileFeatureContext featureContext = (IMobileFeatureContext)getContext();
      RemoteURLContent featureContent = (RemoteURLContent) getObject();
      IMobileApplication mobileApplication = featureContext.getMobileApplication();
      // The checks run in order: no application, then a feature that is not registered, then (for
      // browse only) an application with no URL connections. Create and clear are only stopped by
      // the first two checks.
      String errMsg =
        ( mobileApplication == null ) ? Messages.noApplication :
        ( ! featureContext.isRegistered(DTRTObjectUtil.getMobileFeature(featureContent)) ) ? Messages.featureNotRegistered :
        ( ( pViewerAction == DTRTViewer.ACTION_BROWSE ) && mobileApplication.getURLConnections().isEmpty() ) ? Messages.applicationWithNoURLConnections : null;
      if ( errMsg != null )
        MessageDialog.openError(pValueViewer.getShell(), Messages.cannotBrowseURLConnectionTitle,  errMsg);
      else if ( mobileApplication != null )
        {
        // Browse picks an existing connection and stores it through a set command; a cancelled
        // dialog leaves the property unchanged.
        if ( pViewerAction == DTRTViewer.ACTION_BROWSE )
          {
          IURLConnection currentValue = (IURLConnection) RemoteURLContent.PROPERTY_URL_CONNECTION.getValue(getContext(), getObject());
          IURLConnection newValue = browse(pValueViewer.getShell(), featureContext, currentValue);
          if ( newValue != null )
            {
            // Converts the chosen connection into the property's stored form, relative to the
            // current value.
            Object newObjValue = RemoteURLContent.PROPERTY_URL_CONNECTION.toValue(currentValue, newValue);
            ISetCommand setCmd = getContext().createCommand(ISetCommand.class);
            setCmd.setObject(getObject());
            setCmd.setProperty(RemoteURLContent.PROPERTY_URL_CONNECTION);
            setCmd.setValue(newObjValue);
            DTRTUIUtil.executeWithProgressMonitorDialog(pValueViewer.getShell(), getContext().setExecuteCommand(setCmd));
            }
          }
        else if ( pViewerAction == DTRTViewer.ACTION_CREATE  )
          {
          IURLConnection currentValue = (IURLConnection) RemoteURLContent.PROPERTY_URL_CONNECTION.getValue(getContext(), getObject());
          // Create opens the connection dialog prefilled from the current connection.
          IURLConnection newValue = create(pValueViewer.getShell(), currentValue);
          if ( newValue != null )
            {
            ICreateURLConnectionCommand newCmd = getContext().createCommand(ICreateURLConnectionCommand.class);
            // If the context cannot supply a create command, nothing happens.
            if ( newCmd != null )
              {
              newCmd.setApplication(mobileApplication).setURLConnection(newValue);
              DTRTUIUtil.executeWithProgressMonitorDialog(pValueViewer.getShell(), getContext().setExecuteCommand(newCmd));
              // The property is only pointed at the new connection if the create command actually
              // added it to the application.
              if ( mobileApplication.getURLConnections().contains(newValue) )
                {
                ISetCommand setCmd = getContext().createCommand(ISetCommand.class);
                setCmd.setObject(getObject());
                setCmd.setProperty(RemoteURLContent.PROPERTY_URL_CONNECTION);
                setCmd.setValue(newValue);
                DTRTUIUtil.executeWithProgressMonitorDialog(pValueViewer.getShell(), getContext().setExecuteCommand(setCmd));
                }
              }
            }
          }
        else if ( pViewerAction == DTRTViewer.ACTION_CLEAR  )
          {
          // Clear stores null, which removes the reference to the connection.
          ISetCommand setCmd = getContext().createCommand(ISetCommand.class);
          setCmd.setObject(getObject());
          setCmd.setProperty(RemoteURLContent.PROPERTY_URL_CONNECTION);
          setCmd.setValue(null);
          DTRTUIUtil.executeWithProgressMonitorDialog(pValueViewer.getShell(), getContext().setExecuteCommand(setCmd));
          }
        }
      }
      
     
    /*
     * Private Methods
     */
     
    private IURLConnection create( Shell pShell, IURLConnection pSelected )
      {
      // This may be null, in which case the validator accepts every name.
      final ConnectionsElement connsElem = DTRTvContextUtil.getManager(getContext()).getConnectionsElement(false);
      URLConnectionDialog.IConnectionNameValidator connValidator = new URLConnectionDialog.IConnectionNameValidator()
        {
        public IStatus isUniqueConnectionName( String pConnectionName )
          {
          // Returns an error status naming the duplicate when a connection with that name already
          // exists; otherwise it returns OK.
          return ( connsElem != null ) && ConnectionsUtil.connectionExists(connsElem, pConnectionName) ? DTRTUtil.createErrorStatus(NLS.bind(Messages.connectionExists,pConnectionName)) : Status.OK_STATUS;
          }
        };
      URLConnectionDialog dialog = new URLConnectionDialog(pShell, connValidator, pSelected, new String[0]);
      // The dialog is centred on the parent shell at 425 by 390.
      DTRTUIUtil.centerDialog(pShell, dialog, 425, 390);
      return dialog.open() == Window.OK ? dialog.getURLConnection() : null;
      }

    /**
     * Returns the connection chosen in a 600 by 400 browse dialog, or null if the dialog is
     * cancelled.
     */
    private IURLConnection browse( Shell pShell, IMobileFeatureContext pFeatureContext, IURLConnection pSelected )
      {
      URLConnectionBrowseDialog dialog = new URLConnectionBrowseDialog(pShell, pFeatureContext, pSelected);
      DTRTUIUtil.centerDialog(pShell, dialog, 600, 400);
      return dialog.open() == Window.OK ? dialog.getURLConnection() : null;
      }

    }
  
  
  /*
   * Constructors
   */
   
  public RemoteURLContentEditor( IMobileFeatureContext pContext, RemoteURLContent pFeatureContent )
    {
    super(pContext, pFeatureContent);
    }


  /**
   * Disposes the viewer before clearing the widget and colour references, and only then calls
   * super.dispose.
   */
  public void dispose()
    {
    if ( remoteURLConnectionValueViewer != null )
      {
      remoteURLConnectionValueViewer.dispose();
      remoteURLConnectionValueViewer = null;
      }
    urlHyperlink = null;
    textForegoundColor = null;
    hyperlinkForegoundColor = null;
    super.dispose();
    }  
    
    
  /*
   * MobileFeatureContentEditor Methods
   */
  
  @Override
  protected boolean shouldRender( IObjectProperty pObjectProperty )
    {
    // Leaves out the connection property because addExtraControls renders it.
    return ( pObjectProperty != RemoteURLContent.PROPERTY_URL_CONNECTION ) ? true : false;
    }
    
  
  @Override
  protected void addExtraControls( IManagedForm pManagedForm, FormToolkit pFormToolkit, Composite pParent )
    {
    // Builds a collapsible section titled with the property label that spans both grid columns.
    ExpandableComposite expandComposite = DTRTUIUtil.createSectionExpandableComposite(pFormToolkit, pParent, DTRTUtil.getLabel(RemoteURLContent.PROPERTY_URL_CONNECTION), DTRTUIUtil.getExpandableCompositeAdapter(pManagedForm));
    GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(expandComposite);
    gridData.horizontalSpan = 2;
    Composite sectionClientArea = (Composite)expandComposite.getClient();
    
    ObjectPropertyUIUtil.createSectionLabel(pFormToolkit, sectionClientArea, RemoteURLContent.PROPERTY_URL_CONNECTION);
    // A read-only property gets no actions; otherwise the viewer offers browse and create.
    DTRTViewer.IViewerAction[] viewerActions = RemoteURLContent.PROPERTY_URL_CONNECTION.isReadOnly(getContext(), getObject()) ? DTRTViewer.EMPTY_VIEWER_ACTION_ARRAY : new DTRTViewer.IViewerAction[] { DTRTViewer.ACTION_BROWSE, DTRTViewer.ACTION_CREATE };
    // No hyperlink listener is given here; refresh adds the open-file listener once a connections
    // file is known.
    remoteURLConnectionValueViewer = ObjectPropertyUIUtil.createDescribableViewer(pFormToolkit, sectionClientArea, null,viewerActions);
    remoteURLConnectionValueViewer.addListener(new RemoteURLValueViewerListener());
    
    DTRTUIUtil.createSectionLabel(pFormToolkit, sectionClientArea, Messages.urlLabelNoAccelerator); 
    // The text starts empty and is filled by refreshRemoteURLControl.
    urlHyperlink = pFormToolkit.createHyperlink(sectionClientArea, "", SWT.WRAP); //$NON-NLS-1$
    DTRTUIUtil.applyGrabHorizontallyGridData(urlHyperlink);
    textForegoundColor = pFormToolkit.getColors().getForeground();
    hyperlinkForegoundColor = urlHyperlink.getForeground();
    urlHyperlink.addHyperlinkListener(new DTRTUIUtil.URLHyperlinkAdapter());
    }
  
  
  @Override
  public void refresh()
    {
    // Calls the base refresh first, then updates the custom controls.
    super.refresh();
    refreshRemoteURLControl();
    }
    
    
  /*
   * Private Methods
   */
  
  private void refreshRemoteURLControl()
    {
    // Skips the work until addExtraControls has created the controls.
    if ( remoteURLConnectionValueViewer != null )
      {
      IURLConnection urlConnection = (IURLConnection)RemoteURLContent.PROPERTY_URL_CONNECTION.getValue(getContext(), getObject());
      String url;
      IFile connsFile = getConnectionsFile();
      if ( urlConnection != null )
        {
        remoteURLConnectionValueViewer.setInput(urlConnection);
        // Stores the file on the viewer so the open-file listener reads it at click time.
        remoteURLConnectionValueViewer.setData(CONNECTIONS_FILE_DATA_KEY, connsFile);
        url = urlConnection.getURL();
        }
      else
        {
        remoteURLConnectionValueViewer.setInput(null);
        remoteURLConnectionValueViewer.setData(CONNECTIONS_FILE_DATA_KEY, null);
        url = null;
        }
      // The link opens the connections file only when that file exists and the URL is not empty;
      // the tooltip then describes the file instead of the connection.
      if ( ( connsFile != null ) && ! DTRTUtil.isEmpty(url) )
        {
        remoteURLConnectionValueViewer.setUseDescribableToolTipText(false);
        remoteURLConnectionValueViewer.setHyperlinkToolTipText(DescribableResource.toString(connsFile));
        // In this branch getOpenFileHyperlinkListener always returns the cached listener, because
        // a non-empty URL means a connection was found and its file was stored.
        remoteURLConnectionValueViewer.addHyperlinkListener(getOpenFileHyperlinkListener());
        }
      else
        {
        remoteURLConnectionValueViewer.setUseDescribableToolTipText(true);
        remoteURLConnectionValueViewer.setHyperlinkToolTipText(null);
        // Removes the cached listener, which may still be null if it was never created.
        remoteURLConnectionValueViewer.removeHyperlinkListener(openHyperlinkListener);
        }
      if ( ! DTRTUtil.isEmpty(url) && isHTTPURL(url) )
        {
        // The href is the viewer's input, which is the connection object, not the URL string.
        urlHyperlink.setHref(remoteURLConnectionValueViewer.getInput());
        urlHyperlink.setEnabled(true);
        urlHyperlink.setForeground(hyperlinkForegoundColor);
        urlHyperlink.setText(url);
        urlHyperlink.setToolTipText(url);
        }
      else 
        {
        urlHyperlink.setEnabled(false);
        urlHyperlink.setForeground(textForegoundColor);
        // An empty URL shows the "none" message; a URL that isn't http or https, such as a file:
        // URL, is shown as grey, disabled text.
        urlHyperlink.setText( DTRTUtil.isEmpty(url) ? Messages.none : url);
        urlHyperlink.setToolTipText(DTRTUtil.isEmpty(url) ? null : url);
        }
      // Puts the property's validation result on the viewer so problems show next to the
      // connection.
      IStatus status = RemoteURLContent.PROPERTY_URL_CONNECTION.validateCurrentValue(getContext(), getObject());
      remoteURLConnectionValueViewer.setStatus(status);
      }
    }
    
    
  /**
   * java.net.URL lowercases the scheme, so an HTTPS address returns true. A file: URL returns
   * false, and so does a string with no scheme, because parsing it throws.
   */
  private boolean isHTTPURL( String pURLString )
    {
    URL url = null;
    try
      {
      url = new URL(pURLString);
      if ( url.getProtocol().equals("http") || url.getProtocol().equals("https") ) //$NON-NLS-1$ //$NON-NLS-2$
        return true;
      }
    catch (MalformedURLException e)
      {
      // ignore
      }
    return false;
    }
      
    
  /**
   * Returns null unless the viewer data holds a file; otherwise it creates the listener once and
   * returns the cached instance.
   */
  private IHyperlinkListener getOpenFileHyperlinkListener()
    {
    if ( remoteURLConnectionValueViewer.getData(CONNECTIONS_FILE_DATA_KEY) instanceof IFile )
      {
      if ( openHyperlinkListener == null )
        {
        openHyperlinkListener = new HyperlinkAdapter()
          {
          @Override
          public void linkActivated( HyperlinkEvent pHyperlinkEvent )
            {
            // Reads the file when the link is clicked, so it opens whatever file the last refresh
            // stored.
            IFile file = (IFile)remoteURLConnectionValueViewer.getData(CONNECTIONS_FILE_DATA_KEY);
            if ( file != null )
              {
              try
                {
                DTRTUIUtil.openEditor(file);
                }
              catch (CoreException e)
                {
                // A failure to open the editor goes to the default exception handler instead of
                // propagating.
                UIExceptionHandler.DEFAULT.handleException(e);
                }
              }
            }
          };
        }
      return openHyperlinkListener;
      }
    else
      return null;
    }  
    

  /**
   * Only the MobileApplication implementation exposes a connections element; for any other
   * application, or no element, this returns null.
   */
  private IFile getConnectionsFile()
    {
    IMobileObjectContext iMobileContext = (IMobileObjectContext) getContext();
    if ( iMobileContext.getMobileApplication() instanceof MobileApplication )
      {
      ConnectionsElement connsElem = ((MobileApplication)iMobileContext.getMobileApplication()).getConnectionsElement();
      if ( connsElem != null )
        return connsElem.getFile();
      }
    return null;
    }
    
  }
