/*
 * Builds a collapsible form section that lists a page definition's executables in a table and lets
 * the user move one up or down, or jump to it in the active editor. The constructor lays out the
 * section, label and MultiValueViewer, fills the viewer with the folder's children and listens for
 * its actions. Move actions wrap the reorder in an undoable command run through the context. The
 * command's undo and redo hooks reload the viewer from the page definition's current executables.
 * The viewer and context fields are shared with that inner command and are cleared by dispose.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionChildFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * An editor for changing the order of executables within a page definition
 */
final class ExecutablesOrderingEditor implements IDisposable{


  /**
   * Tracks the section's expanded state; it is disposed and cleared in dispose.
   */
  private DTRTUIUtil.ExpandableCompositeAdapter expandableCompositeAdapter;

  /**
   * Shared with the command's runnable and its undo and redo hooks; handleUndoOrRedo checks it for
   * null and disposal before use.
   */
  private MultiValueViewer viewer;
  
  /**
      * A command which reorders executables for the page definitions
      */
     private class ReorderExecutablesRunnableCommand extends UndoableRunnableCommand{
         
         /**
          * Index of the moved executable among the folder's children, taken when the command is
          * built, or -1 when it is absent, in which case run does nothing.
          */
         private int position;
         
         /**
          * Set only when run finds a PageDefinitionImpl root; the undo and redo hooks use it to
          * flag the cached executables and to reload the viewer.
          */
         private PageDefinitionImpl pageDefinition;

         @Override
       public void dispose() {
           // Releases the page definition before the base command disposes itself.
           pageDefinition = null;
           super.dispose();
       }

       public ReorderExecutablesRunnableCommand(final PageDefinitionChildFolder executables, 
          final IExecutable executable, final DTRTViewer.IViewerAction action){
           // Passes the outer editor's context field, so the command has to be built before
           // dispose clears that field.
           super(context);
           // The position is fixed now, at construction, not recomputed when run executes.
           position = getPosition(executables, executable);
            setExecutionRunnable(action.getLabel(),                    
                    new Runnable(){

                public void run() {
                    // The page definition is found by walking up from the folder to its root
                    // object.
                    IObject root = DTRTvCommonUtil.getRootObject(executables);
                    if (root instanceof PageDefinitionImpl && position != -1){
                        pageDefinition =  (PageDefinitionImpl)root;
                        // Example: position 2 with the move-up action gives newPosition 1. Any
                        // other action, compared here by identity, gives 3.
                        int newPosition = position + (action == MultiValueViewer.ACTION_MOVE_UP ? -1 : 1);
                        pageDefinition.reorderExecutable(position, newPosition);
                        // After reordering, the viewer's input switches from the folder's children
                        // to the page definition's executables list. The moved executable is then
                        // selected again before the refresh.
                        viewer.setInput(pageDefinition.getExecutables());
                        select(pageDefinition, executable);
                        viewer.refresh(true);
                    }
                }
                
                // Selects the first executable equal to the moved one; if none matches, the
                // selection is left unchanged.
                private void select(PageDefinitionImpl pageDefinition, IObject object){
                    for (Object element : pageDefinition.getExecutables()){
                        IObject nextObject = (IObject)element;
                        if (nextObject.equals(object)){
                            viewer.setSelection (new StructuredSelection(nextObject));
                            return;
                        }
                    }
                }

            });
       }
         
         @Override
     protected void beforeUndo(IProgressMonitor monitor) throws Exception {
         // Tells the page definition that its cached EXECUTABLES property changes, before the base
         // undo runs.
         pageDefinition.handlePropertyChange(IBaseObject.CachedProperty.EXECUTABLES);
         super.beforeUndo(monitor);
     }

      @Override
     protected void afterUndo(IProgressMonitor monitor) throws Exception {
         
         // Once the base undo has restored the order, the viewer is reloaded to show it.
         handleUndoOrRedo();
         super.afterUndo(monitor);
     }

      @Override
     protected void beforeRedo(IProgressMonitor monitor) throws Exception {
         // The same notification as before undo, made before the base redo runs.
         pageDefinition.handlePropertyChange(IBaseObject.CachedProperty.EXECUTABLES);
         super.beforeRedo(monitor);
     }

      @Override
     protected void afterRedo(IProgressMonitor monitor) throws Exception {
             
         // Once the base redo has reapplied the move, the viewer is reloaded to show it.
         handleUndoOrRedo();

         super.afterRedo(monitor);
     }

         private void handleUndoOrRedo(){
             // Skipped after the viewer is disposed or if run never set pageDefinition. The old
             // selection is reapplied after the input is reset, so the moved row stays selected.
             if (viewer != null && DTRTUIUtil.isNotDisposed(viewer.getControl()) && pageDefinition != null){
                 ISelection selection = viewer.getSelection();
                 viewer.setInput(pageDefinition.getExecutables());
                 viewer.refresh();
                 viewer.setSelection(selection);
             }
         }
         
         private int getPosition(PageDefinitionChildFolder executables, IObject executable){
             // Linear search using equals; the first match wins. Example: children [a, b, c] with
             // executable b give 1, and an absent executable gives -1.
             for (int i = 0; i < executables.getChildren().size(); i++){
                 IObject object = (IObject)executables.getChildren().get(i);
                 if (executable.equals(object)){
                     return i;
                 }
             }
            return -1;
        }
        
    }

    public ExecutablesOrderingEditor(final IPageDefinitionContext context,
                                     final PageDefinitionChildFolder executableFolder,
                                     final IManagedForm managedForm,
                                     final FormToolkit toolkit,
                                     final Composite parent){
        this.context = context;


        // The adapter is bound to the managed form and is passed to the section factory below.
        expandableCompositeAdapter = new DTRTUIUtil.ExpandableCompositeAdapter(managedForm);
        int sectionStyle = 20;
        sectionStyle = expandableCompositeAdapter.adjustExpandedState(Messages.executionOrdering, sectionStyle);
        ExpandableComposite executionOrderComposite = DTRTUIUtil.createSectionExpandableComposite(toolkit,
                                                                                                  parent,
                                                                                                  Messages.executionOrdering,                                                                                                                                                                               
                                                                                                  expandableCompositeAdapter);
        // The section fills available space and spans two grid columns of the parent layout.
        GridData executionOrderingGridData = DTRTUIUtil.applyGrabAllGridData(executionOrderComposite);
        executionOrderingGridData.horizontalSpan = 2;
        Composite executionOrderingSectionClient = (Composite)executionOrderComposite.getClient();

       Label executionOrderingLabel = toolkit.createLabel(executionOrderingSectionClient,
                                                          Messages.executionOrderingDescription);
        GridData executionOrderingLabelGridData = DTRTUIUtil.applyGrabHorizontallyGridData(executionOrderingLabel);
        executionOrderingLabelGridData.horizontalSpan = 2;


        // The toolbar offers move up, move down, a separator, selection, double click and
        // go-to-declaration; the listener below handles these actions.
        viewer = new MultiValueViewer();
        MultiValueViewer.MultiValueViewerCreationOptions options = MultiValueViewer.MultiValueViewerCreationOptions.createDefaultTableViewerCreationOptions(true);
        options.setActions(new DTRTViewer.IViewerAction[] { MultiValueViewer.ACTION_MOVE_UP, MultiValueViewer.ACTION_MOVE_DOWN, DTRTViewer.ACTION_SEPARATOR_HORIZONTAL, MultiValueViewer.ACTION_SELECTION, MultiValueViewer.ACTION_DOUBLE_CLICK, DTRTViewer.ACTION_GOTO_DECLARATION });
        options.setLabelProvider(new DescribableLabelProvider());
        // ArrayContentProvider accepts a collection or array as input, which fits both the
        // folder's children and the page definition's executables list.
        options.setContentProvider(new ArrayContentProvider());
        Control control = viewer.createControl(toolkit, executionOrderingSectionClient, options);
        GridData viewerGridData = DTRTUIUtil.applyGrabAllGridData(control);
        viewerGridData.horizontalSpan = 2;

        // This is the initial input; after a move, the command switches it to the page
        // definition's executables.
        viewer.setInput(executableFolder.getChildren());

        viewer.addListener(new DTRTViewer.IViewerListener(){
            public void handleSetInput(DTRTViewer viewer, Object oldInput, Object newInput) {
            }

            public void handleRefresh(DTRTViewer viewer) {
            }

            public void handleAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) {

                // Only the first selected element is acted on, and only when it is an IExecutable.
                ISelection selection = ((MultiValueViewer)viewer).getSelection();
                Object object = DTRTUIUtil.getFirstElement(selection);
                if (object instanceof IExecutable){
                    if (DTRTViewer.areEquivalentActions(DTRTViewer.ACTION_GOTO_DECLARATION, action) ||
                        DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_DOUBLE_CLICK, action)){

                            // Go-to-declaration and double click pass the whole selection to the
                            // active editor, and only a CommonEditor receives it.
                            IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                            IEditorPart editor = activePage.getActiveEditor();
                            if (editor instanceof CommonEditor){
                                ((CommonEditor)editor).setSelection(selection);                            
                            }
                        } else if (DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_MOVE_UP, action) ||
                                   DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_MOVE_DOWN, action)){

                        // Each move builds a new command, which runs through the context with a
                        // null progress monitor. Failures are logged and not rethrown.
                        ReorderExecutablesRunnableCommand command = new ReorderExecutablesRunnableCommand(executableFolder, (IExecutable)object, action);
                        try {
                            getContext().setExecuteCommand(command).execute(null);
                        } catch (Exception e) {
                            DTRTvBundle.log(e);
                        }
                    }
                }
            }


        });
    }

    public void dispose() {
        // Cleared first; getContext returns null from here on.
        context = null;
        if (expandableCompositeAdapter != null){
            expandableCompositeAdapter.dispose();
            expandableCompositeAdapter = null;
        }
        if (viewer != null){
            viewer.dispose();
            viewer = null;
        }
    }
    
    /**
     * Set in the constructor; read by getContext and by the command's constructor through the
     * outer instance.
     */
    private IPageDefinitionContext context;

    private IPageDefinitionContext getContext() {
      return context;
  }

}
