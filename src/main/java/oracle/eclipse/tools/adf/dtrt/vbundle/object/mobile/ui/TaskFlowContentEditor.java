/*
 * Edits a task-flow feature content by keeping its task flow property out of the generic rendering
 * and showing it in its own section. The section holds a file viewer and a read-only task flow id
 * field. A nested listener reuses the base file action executor for browse and create; it converts
 * the chosen file into the property value and applies it with a set command. The command is built
 * from the ViewerData attached to the viewer in addExtraControls, so that attachment must happen
 * before any action. refresh reads the lenient proxy and shows its file and id.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.TaskFlowContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectPropertyUIUtil;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Used for TaskFlowContent objects; the base class renders every other property.
 */
class TaskFlowContentEditor
  extends MobileFeatureContentEditor
  {
  
  /*
   * Member Variables
   */
   
  private DescribableViewer2 taskFlowFileValueViewer;
  /**
   * Read-only display of the task flow id taken from the current proxy.
   */
  private Text taskFlowIdText;
  
  
  /*
   * Member Classes
   */
   
  private class TaskFlowFileValueViewerListener
    extends ObjectPropertyUIUtil.BasicFileViewerActionExecutor
    implements DTRTViewer.IViewerListener
    {

    /*
     * DTRTViewer.IViewerListener Methods
     */
     
    public void handleAction( DTRTViewer pValueViewer, DTRTViewer.IViewerAction pViewerAction )
      {
      try
        {
        // An interruption ends the action without any change.
        executeAction(pValueViewer, pViewerAction);
        }
      catch (InterruptedException e)
        {
        // nothin' to do
        }
      }
      
    public void handleSetInput( DTRTViewer pValueViewer,  Object pPreviousInput, Object pNewInput)
      {
      // do nothin'
      }


    public void handleRefresh( DTRTViewer pValueViewer )
      {
      // do nothin'
      }


    /*
     * ObjectPropertyUIUtil.BasicFileViewerActionExecutor Methods
     */
   
    @Override
    protected boolean setViewerInput( DTRTViewer pValueViewer, Object pValue )
      {
      // Converts the chosen file into the task flow property's stored form, with no current value
      // to merge with.
      Object newPropValue = TaskFlowContent.PROPERTY_TASK_FLOW.toValue(null, pValue);
      // The set command's object and property come from the ViewerData attached to this viewer.
      ISetCommand setCmd = createSetCommand(ObjectPropertyUIUtil.ViewerData.getViewerData(pValueViewer)).setValue(newPropValue);
      DTRTUIUtil.executeWithProgressMonitorDialog(pValueViewer.getShell(), TaskFlowContentEditor.this.getContext().setExecuteCommand(setCmd));
      // The new value reaches the viewer through the executed command and the next refresh, not by
      // setting the input here.
      return false;
      }


    @Override
    protected Object getValue( ObjectPropertyUIUtil.ViewerData pViewerData )
      {
      // Assumes the property holds a lenient proxy; the viewer works with the proxy's file,
      // resolved through the feature context.
      TaskFlowContent.LenientTaskFlowProxy currentValue = (TaskFlowContent.LenientTaskFlowProxy) super.getValue(pViewerData);
      return ( currentValue != null ) ? currentValue.getFileValue((IMobileFeatureContext)TaskFlowContentEditor.this.getContext()) : null;
      }


    @Override
    protected IConverter getValueConverter( DTRTViewer pValueViewer, Object pValue )
      {
      // Wraps the task flow property's conversion; a new decorator is built on each call.
      return new ObjectPropertyUtil.ObjectPropertyConverterDecorator(TaskFlowContent.PROPERTY_TASK_FLOW);
      }

    
    } // TaskFlowFileValueViewerListener

  
  /*
   * Constructors
   */
   
  public TaskFlowContentEditor( IMobileFeatureContext pContext, TaskFlowContent pFeatureContent )
    {
    super(pContext, pFeatureContent);
    }


  /**
   * Disposes the viewer, drops the text reference, then defers to the base class.
   */
  public void dispose()
    {
    if ( taskFlowFileValueViewer != null )
      {
      taskFlowFileValueViewer.dispose();
      taskFlowFileValueViewer = null;
      }
    taskFlowIdText = null;
    super.dispose();
    }  
    
    
  /*
   * MobileFeatureContentEditor Methods
   */
  
  @Override
  protected boolean shouldRender( IObjectProperty pObjectProperty )
    {
    // Leaves out the task flow property because addExtraControls renders it.
    return ( pObjectProperty != TaskFlowContent.PROPERTY_TASK_FLOW ) ? true : false;
    }
    
  
  @Override
  protected void addExtraControls( IManagedForm pManagedForm, FormToolkit pFormToolkit, Composite pParent )
    {
    ExpandableComposite expandComposite = DTRTUIUtil.createSectionExpandableComposite(pFormToolkit, pParent, DTRTUtil.getLabel(TaskFlowContent.PROPERTY_TASK_FLOW), DTRTUIUtil.getExpandableCompositeAdapter(pManagedForm));
    GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(expandComposite);
    gridData.horizontalSpan = 2;
    Composite sectionClientArea = (Composite)expandComposite.getClient();
    
    Label label = DTRTUIUtil.createSectionLabel(pFormToolkit, sectionClientArea, Messages.fileLabel);
    // The label carries the property's tooltip because the section label alone shows only "File".
    label.setToolTipText(DTRTUtil.getToolTipText(TaskFlowContent.PROPERTY_TASK_FLOW));
    
    // A read-only property gets no actions; otherwise the viewer offers browse and create.
    DTRTViewer.IViewerAction[] viewerActions = TaskFlowContent.PROPERTY_TASK_FLOW.isReadOnly(getContext(), getObject()) ? DTRTViewer.EMPTY_VIEWER_ACTION_ARRAY : new DTRTViewer.IViewerAction[] { DTRTViewer.ACTION_BROWSE, DTRTViewer.ACTION_CREATE };
    // The file-open hyperlink is attached only when isSupportFileHyperlink allows it.
    taskFlowFileValueViewer = ObjectPropertyUIUtil.createDescribableViewer(pFormToolkit, sectionClientArea, isSupportFileHyperlink() ? ObjectPropertyUIUtil.getFileOpenHyperlinkListener() : null,viewerActions);
    taskFlowFileValueViewer.addListener(new TaskFlowFileValueViewerListener());
    // Ties the viewer to this context, object and property; the listener's getValue and
    // setViewerInput depend on it.
    ObjectPropertyUIUtil.ViewerData viewerData = new ObjectPropertyUIUtil.ViewerData(getContext(), getObject(), TaskFlowContent.PROPERTY_TASK_FLOW);
    ObjectPropertyUIUtil.ViewerData.setViewerData(taskFlowFileValueViewer, viewerData);

    DTRTUIUtil.createSectionLabel(pFormToolkit, sectionClientArea, Messages.taskFlowIdLabel); 
    taskFlowIdText = DTRTUIUtil.createText(pFormToolkit, sectionClientArea, SWT.READ_ONLY);
    }
  
  
  @Override
  public void refresh()
    {
    super.refresh();
    refreshTaskFlowControl();
    }
    
    
  /*
   * Private Methods
   */
  
  private void refreshTaskFlowControl()
    {
    if ( taskFlowFileValueViewer != null )
      {
      String taskFlowId;
      // The proxy supplies both pieces: the file through the feature context, and the id directly.
      TaskFlowContent.LenientTaskFlowProxy currentValue = (TaskFlowContent.LenientTaskFlowProxy)TaskFlowContent.PROPERTY_TASK_FLOW.getValue(getContext(), getObject());
      if ( currentValue != null )
        {
        taskFlowFileValueViewer.setInput(currentValue.getFileValue((IMobileFeatureContext)getContext()));
        taskFlowId = currentValue.getTaskFlowId();
        }
      else
        {
        taskFlowFileValueViewer.setInput(null);
        taskFlowId = null;
        }
      // A null or empty id disables the field and shows the "none" message.
      if ( DTRTUtil.isEmpty(taskFlowId) )
        {
        taskFlowIdText.setEnabled(false);
        taskFlowIdText.setText(Messages.none);
        }
      else
        {
        taskFlowIdText.setEnabled(true);
        taskFlowIdText.setText(taskFlowId);
        }
      // Shows the property's validation result on the file viewer.
      IStatus status = TaskFlowContent.PROPERTY_TASK_FLOW.validateCurrentValue(getContext(), getObject());
      taskFlowFileValueViewer.setStatus(status);
      }
    }
    
  }
