/*
 * Shows the files a mobile feature content includes in a tree and lets the user add includes by
 * browsing or by dropping workspace or file-system files, remove the selected include, open it in
 * an editor, and expand or collapse the tree. Every change goes through the shared executable
 * context: a command is created, set as the context's execute command, and run under a progress
 * dialog, with canExecute used to validate candidate files and to enable the links. A listener on
 * the context reselects the affected include after an add is executed or redone, or after a remove
 * is undone. Drops are first classified by MobileFeatureContentIncludesViewerDropData, which
 * splits valid from invalid files. Files outside the feature's web content container are copied
 * into it before being added. addControls must run before any handler, since they use the viewer
 * and links it creates, and dispose detaches the listener and releases the drop data.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.UIExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.TypedDescribableContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTResourceSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DropHelper;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.PredicateUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.IAddFeatureContentIncludeCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.IRemoveFeatureContentIncludeCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.IncludeValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContentIncludes;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.ui.dialogs.DiagnosticDialog;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * An editor for the includes of a mobile feature content
 */
public class MobileFeatureContentIncludesEditor extends BasicObjectEditor
{
		/**
		 * Tree of the include values. It is created in addControls and nulled in dispose, and
		 * refresh, select and handleExpandCollapse check it for null before use.
		 */
		private TreeViewer viewer;

        private ImageHyperlink mobilePluginLink;

        /**
         * Opens the resource selection dialog. It is created only for feature objects that are not
         * archived.
         */
        private ImageHyperlink browseLink;

		/**
		 * Created only for non-archived feature objects and null otherwise, so enableRemove and
		 * handleGlobalActionExecution check it before use.
		 */
		private ImageHyperlink removeLink;

		private ImageHyperlink expandLink;

		private ImageHyperlink collapseLink;

		/**
		 * Enabled only while the selected include's file exists, as decided by enableOpen.
		 */
		private ImageHyperlink openFileLink;

        /**
         * Creates and runs every add and remove command. The code sets a command as the context's
         * execute command before each canExecute check or execution, so the order of those calls
         * matters.
         */
        private IMobileFeatureContext context;

        /**
         * Built once by installDnDSupport and reused if that method runs again.
         */
        private DropHelper.IDropHandler dropHandler;

        /**
         * Data of the most recent drop. It is disposed and replaced on each new drop, and disposed
         * in dispose.
         */
        private MobileFeatureContentIncludesViewerDropData dropData;

        /**
         * Holds the UIExecutableContextAdapter wrapper rather than the inner adapter, so dispose
         * removes the same instance that was registered.
         */
        private IOEPEExecutableContext.IExecutableContextListener contextListener;

        /**
         * Constructor
         * @param context       the mobile context
         * @param featureContentIncludes the feature includes object
         */
        public MobileFeatureContentIncludesEditor(IMobileFeatureContext context, MobileFeatureContentIncludes featureContentIncludes) 
        {
                // The edited object is kept by the superclass and read back with getObject, which
                // the methods below cast to MobileFeatureContentIncludes.
                super(featureContentIncludes);
                this.context = context;
        }

        @Override
        public void dispose()
        {
                // The listener is removed while context is still set; clearing context first would
                // leave the listener registered with it.
                if (context != null)
                {
                        if (contextListener != null)
                        {
                                context.removeListener(contextListener);
                                contextListener = null;
                        }
                        context = null;
                }
				
				viewer = null;
				mobilePluginLink = null;
				browseLink = null;
				removeLink = null;
				collapseLink = null;
				expandLink = null;
				openFileLink = null;
                dropHandler = null;
                
                // The drop data is released before the superclass disposes the rest of the editor.
                if (dropData != null)
                {
                        dropData.dispose();
                        dropData = null;
                }

                super.dispose();
        }

        @Override
        protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) 
        {
                Composite composite = toolkit.createComposite(parent);
                // Spanning two columns is applied only when the parent uses a grid layout, because
                // the grid data only applies there.
                if (parent.getLayout() instanceof GridLayout)
                {
                        DTRTUIUtil.applyGrabAllGridData(composite).horizontalSpan = 2;
                }

                // Two columns: the tree on the left and the column of action links on the right.
                GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);

                // SINGLE selection means the first selected element is the only one, which every
                // handler that reads getFirstElement relies on.
                viewer = new TreeViewer(composite, SWT.BORDER | SWT.SINGLE);
                viewer.getControl().setToolTipText(Messages.includesViewerTooltipText);
                // The composite grabs the free space; heightHint only sets the preferred height
                // the layout starts from.
                DTRTUIUtil.applyGrabAllGridData(viewer.getControl()).heightHint = 5;
                toolkit.adapt(viewer.getTree());
                viewer.setContentProvider(new TypedDescribableContentProvider());
                viewer.setLabelProvider(new DescribableLabelProvider());
                viewer.setComparator(new DTRTViewerComparator());
                ColumnViewerToolTipSupport.enableFor(viewer);
                // Each selection change recomputes both the remove link and the open link states.
                viewer.addSelectionChangedListener(new ISelectionChangedListener()
                {
                        public void selectionChanged(SelectionChangedEvent event)
                        {
                                enableRemove(event);
                                enableOpen(viewer.getSelection());;
                        }
                });

                Composite linkComposite = toolkit.createComposite(composite);
                DTRTUIUtil.applyGrabVerticalGridData(linkComposite);
                GridLayoutFactory.fillDefaults().applyTo(linkComposite);

                // One listener serves every link and dispatches on the event source. Anything it
                // does not match goes to handleExpandCollapse, which ignores widgets other than
                // the expand and collapse links.
                IHyperlinkListener hyperlinkListener = new HyperlinkAdapter()
                {
                        @Override
                        public void linkActivated(HyperlinkEvent e)
                        {
                                if (e.getSource() == browseLink)
                                {
                                        handleBrowseToAddInclude(e.getSource());
                                }
                                else if (e.getSource() == removeLink)
                                {
                                        handleRemoveInclude();
                                }
                                else if (e.getSource() == openFileLink)
                                {
                                        openSelectionInEditor(viewer.getSelection());
                                }
                                else if (e.getSource() == mobilePluginLink)
								{
										handleMobilePlugin();
								}
                                else
                                {
                                        handleExpandCollapse(e);
                                }
                        }
                };

                // For archived feature objects no browse or remove link is created, so the editor
                // only shows, opens and expands includes.
                if (!MobileFeature.isArchivedFeatureObject(getObject()))
                {
                        browseLink = toolkit.createImageHyperlink(linkComposite, SWT.NONE);
                        browseLink.setToolTipText(Messages.browseToAddInclude);
                        browseLink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE));
                        browseLink.addHyperlinkListener(hyperlinkListener);

                        removeLink = toolkit.createImageHyperlink(linkComposite, SWT.NONE);
                        removeLink.setToolTipText(Messages.removeInclude);
                        removeLink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_CLEAR));
                        // Starts disabled until a removable include is selected.
                        removeLink.setEnabled(false);
                        removeLink.addHyperlinkListener(hyperlinkListener);

                        // The separator keeps the editing links apart from the navigation links
                        // below them.
                        DTRTUIUtil.createActionSeparator(toolkit, linkComposite, false);
                }

                openFileLink = DTRTUIUtil.createImageHyperlink(toolkit, linkComposite, DTRTViewer.ACTION_GOTO_DECLARATION);
                // Starts disabled until a selection whose file exists arrives.
                openFileLink.setEnabled(false);
                openFileLink.addHyperlinkListener(hyperlinkListener);

                expandLink = toolkit.createImageHyperlink(linkComposite, SWT.NONE);
                expandLink.setToolTipText(Messages.expandAll);
                expandLink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_EXPAND_ALL));
                expandLink.addHyperlinkListener(hyperlinkListener);

                collapseLink = toolkit.createImageHyperlink(linkComposite, SWT.NONE);
                collapseLink.setToolTipText(Messages.collapseAll);
                collapseLink.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_ELCL_COLLAPSEALL));
                collapseLink.addHyperlinkListener(hyperlinkListener);


                // Double-clicking an include opens its file, the same as the open link.
                viewer.addDoubleClickListener(new IDoubleClickListener()
                {
                        public void doubleClick(DoubleClickEvent event)
                        {
                                if (event != null && event.getSelection() != null)
                                {
                                        openSelectionInEditor(event.getSelection());
                                }
                        }
                });
                
                installDnDSupport();
                // The auto-expand level is set before setInput, so the first tree shows its roots
                // and their children already expanded.
                viewer.setAutoExpandLevel(2);
                // The input is the include value collection; the content provider derives the tree
                // from it.
                viewer.setInput(((MobileFeatureContentIncludes) getObject()).getIncludeValues());

                // Reacts to commands run through the context, including ones this editor did not
                // start, by selecting the include they affected.
                contextListener = new ExecutableContextAdapter()
                {
                        @Override
                        public void handleCommandOperation(IOEPEExecutableContext context, ICommand command)
                        {
                                if (command instanceof IAddFeatureContentIncludeCommand)
                                {
                                        IAddFeatureContentIncludeCommand includeCommand = (IAddFeatureContentIncludeCommand) command;
                                        // Only commands on this editor's object count. An add is
                                        // selected after execution or redo, but not after undo,
                                        // when its include no longer exists.
                                        if (includeCommand.getObject() == getObject() && 
                                                        (command.getLastOperation() == ICommand.CommandOperation.EXECUTION || 
                                                        command.getLastOperation() == ICommand.CommandOperation.REDO))
                                        {
                                                MobileFeatureContentIncludes mobileIncludes = (MobileFeatureContentIncludes) getObject();
                                                // findFirst looks up the new include by the
                                                // command's file; select ignores a null result.
                                                select(IncludeValue.findFirst(mobileIncludes.getIncludeValues(), includeCommand.getFile()));
                                        }
                                }
                                else if (command instanceof IRemoveFeatureContentIncludeCommand)
                                {
                                        IRemoveFeatureContentIncludeCommand includeCommand = (IRemoveFeatureContentIncludeCommand) command;
                                        // For a remove, only undo brings the include back, so only
                                        // then is there something to select.
                                        if (includeCommand.getObject() == getObject() &&                                     
                                                includeCommand.getLastOperation() == ICommand.CommandOperation.UNDO)
                                        {
                                                MobileFeatureContentIncludes mobileIncludes = (MobileFeatureContentIncludes) getObject();
                                                // The include object carried by the command is
                                                // preferred. Otherwise the include is found by the
                                                // command's file, and with neither, select receives
                                                // null and does nothing.
                                                IncludeValue includeValue = includeCommand.getInclude() instanceof IncludeValue ? (IncludeValue) includeCommand.getInclude() : 
                                                        includeCommand.getFile() != null ? IncludeValue.findFirst(mobileIncludes.getIncludeValues(), includeCommand.getFile()) : null;
                                                select(includeValue);
                                        }
                                }
                        }
                };
                // The wrapper is what gets registered and stored, so dispose can remove it.
                contextListener = new UIExecutableContextAdapter(contextListener);
                context.addListener(contextListener);
        }

        private void openSelectionInEditor(ISelection selection)
        {
                // A null selection, a selection without an IncludeValue, or an include without a
                // file does nothing.
                if (selection != null)
                {
                        IncludeValue includeValue = getSelectedIncludeValue(selection);
                        if (includeValue != null)
                        {
                                IFile file = includeValue.getFile();
                                if (file != null)
                                {
                                        try
                                        {
                                                DTRTUIUtil.openEditor(file);
                                        }
                                        catch (CoreException e)
                                        {
                                                // A CoreException from opening the editor is passed
                                                // to the default UI handler instead of propagating
                                                // to the caller.
                                                UIExceptionHandler.DEFAULT.handleException(e);
                                        }
                                }
                        }
                }
        }
        
        private void installDnDSupport()
        {
                // initialize the drop handler
                if (dropHandler == null)
                {
                        // Each drop builds fresh drop data. The previous data is disposed and the
                        // new data is kept in the field so dispose can release it later.
                        dropHandler = new DropHelper.DropHandlerAdapter()
                        {
                                @Override
                                public boolean handleDrop(DropHelper.IDropInfo dropInfo)
                                {
                                        // Null means the drop carried no files at all, neither
                                        // valid nor invalid.
                                        MobileFeatureContentIncludesViewerDropData data = 
                                                MobileFeatureContentIncludesViewerDropData.createDropData(dropInfo.getCurrentEvent());
                                
                                        // if there is data to be validated
                                        if (data != null)
                                        {
                                                // update the drop data
                                                if (dropData != null)
                                                {
                                                        dropData.dispose();
                                                }
                                                // Stored before handleAction runs, because
                                                // handleAction reads the external files through this
                                                // field.
                                                dropData = data;
                                                handleAction(dropData);
                                                return true;
                                        }
                                        else
                                        {
                                                // Returning false tells DropHelper that this drop
                                                // was not handled.
                                                return false;
                                        }
                                }
                        };
                }
                
                // The transfer types come from the drop data class, so the installed support
                // matches exactly what createDropData can read.
                DropHelper.installDropSupport(MobileFeatureContentIncludesViewerDropData.SUPPORTED_TRANSFERS, viewer, 
                                null, DND.DROP_DEFAULT | DND.DROP_MOVE | DND.DROP_COPY, dropHandler);
        }
        
        private MultiStatus createIncludeMultiStatus()
        {
                // Starts with OK severity; MultiStatus.add raises it to the worst child, so any
                // added error makes isOK false and lets addInclude show the dialog.
                return new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", IStatus.OK, Messages.someFilesAreInvalid, null);
        }
        
        /**
         * Invalid dropped files are reported in the same status as the add command failures, so
         * the user sees one dialog. Files that lie outside the feature's web content container are
         * copied into it first; the resulting files and the dropped files already in it are added
         * as includes.
         */
        private void handleAction(MobileFeatureContentIncludesViewerDropData data)
        {
                MultiStatus multiStatus = createIncludeMultiStatus();
                
                // Each invalid path becomes one error child, bound into the invalidIncludeFile
                // message.
                for (String invalidFile : data.getInvalidFiles())
                {
                        multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidIncludeFile, invalidFile)));
                }

                MobileFeatureContentIncludes mobileFeatureContentIncludes = (MobileFeatureContentIncludes) getObject();
                // Target container for the includes. Dropped files already under it are used in
                // place; others are copied into it.
                IContainer webContentContainer = MobileFeatureUtil.getMobileFeatureWebContentContainer(mobileFeatureContentIncludes);
                try
                {
                        // see if we need to copy the files to the content root
                        List<? extends IResource> resources = null;
                        // A drop is either a workspace drop or an external drop, never both, as
                        // decided by createDropData.
                        if (data.isWorkspaceFileDrop()) 
                        {
                                if (!data.getFiles().isEmpty())
                                {
                                    // Only IFiles outside the container are copied, and ret holds
                                    // the resulting copies.
                                    List<? extends IResource> ret = DTRTUIUtil.copyResources(viewer.getControl().getShell(), 
                                                    getIFilesNotInTargetContainer(webContentContainer, data.getFiles()), 
                                                    webContentContainer, true);
                                    // When copies were made, the includes are the copies plus the
                                    // dropped files already inside the container. Example:
                                    // container /p/web, dropped /p/web/a.js and /q/b.css gives the
                                    // copy /p/web/b.css plus /p/web/a.js.
                                    if (!ret.isEmpty())
                                    {
                                            List<IResource> all = new ArrayList<IResource>(ret);
                                            for (IResource file : data.getFiles())
                                            {
                                                    if (DTRTUtil.isAncestor(webContentContainer, file))
                                                    {
                                                            all.add(file);
                                                    }
                                            }
                                            resources = all;
                                    }
                                    else
                                    {
                                            // With no copies made, the dropped files are used as
                                            // they are.
                                            resources = data.getFiles();
                                    }
                                }
                        }
                        else if (!data.getExternalFiles().isEmpty()) 
                        {
                            // External files outside the container are copied into it. The result
                            // is wrapped in a new list so the files already in the container can
                            // be appended.
                            List<IResource> ret = new ArrayList<IResource>(DTRTUIUtil.copyFiles(viewer.getControl().getShell(), 
                                            getFilesNotInTargetContainer(webContentContainer, dropData.getExternalFiles()), 
                                            webContentContainer, true));
                            // Files already in the container are not copied but added as they are.
                            for (File file : data.getExternalFiles())
                            {
                                    if (isInRoot(webContentContainer, file))
                                    {
                                            // The absolute path is made relative to the
                                            // container's location and resolved in it. For
                                            // example, location /ws/p/web and file
                                            // /ws/p/web/js/a.js give js/a.js.
                                            ret.add(webContentContainer.getFile(new Path(file.getAbsolutePath()).makeRelativeTo(webContentContainer.getLocation())));
                                    }
                            }
                            // resources stays null when nothing was copied or found; addInclude
                            // then does nothing.
                            if (!ret.isEmpty())
                            {
                                    resources = ret;
                            }
                        }
                        
                        // Only IFile resources are passed on, with ignoreInvalid false so the
                        // status dialog can appear.
                        addInclude(multiStatus, DTRTUtil.filter(IFile.class, resources), false);
                        
                }
                catch (InterruptedException exception) { /* ignore this */ }
                catch (Exception exception)
                {
                        // Any other failure from copying or adding goes to the default handler,
                        // while an InterruptedException is dropped without a message.
                        UIExceptionHandler.DEFAULT.handleException(exception);
                }
        }
        
        /**
         * Validates each file with its own add command, runs the valid ones and collects failures
         * in multiStatus. A null or empty collection does nothing, and no dialog is shown.
         */
        private void addInclude(MultiStatus multiStatus, Collection<? extends IFile> files, boolean ignoreInvalid)
        {
                if (files != null && !files.isEmpty())
                {
                        MobileFeatureContentIncludes mobileFeatureContentIncludes = (MobileFeatureContentIncludes) getObject();
                        // if there is more than one file to be included 
                        if (files.size() != 1)
                        {
                                CompoundCommand compoundCommand = new CompoundCommand(Messages.addIncludes);
                                
                                for (IResource resource : files)
                                {
                                        IAddFeatureContentIncludeCommand command = context.createCommand(IAddFeatureContentIncludeCommand.class);
                                        command.setObject(mobileFeatureContentIncludes);
                                        command.setFile((IFile) resource);

                                        // The context checks only its current execute command, so
                                        // each command is set just for its canExecute check and
                                        // cleared right after it.
                                        context.setExecuteCommand(command);
                                        IStatus status = context.canExecute();
                                        if (DTRTUtil.canPerformOperation(status))
                                        {
                                        		compoundCommand.addCommand(command);
                                        }
                                        else
                                        {
                                                  // A rejected file adds its leaf status rather than
                                                  // the whole status tree, and its command is left out
                                                  // of the compound.
                                                  multiStatus.add(DTRTUtil.getLeafStatus(status));
                                        }
                                        context.setExecuteCommand(null);
                                }

                                // An empty compound is never set; when every file fails, the
                                // execute command stays null from the last reset in the loop.
                                if (compoundCommand.size() > 0)
                                {
	                                context.setExecuteCommand(compoundCommand);
                                }
                        }
                        else
                        {
                                IAddFeatureContentIncludeCommand command = context.createCommand(IAddFeatureContentIncludeCommand.class);
                                command.setObject(mobileFeatureContentIncludes);
                                command.setFile((IFile) DTRTUtil.getFirstElement(files));
                                context.setExecuteCommand(command);
                                // A rejected single command is cleared so it does not run in the
                                // step below.
                                if (DTRTUtil.addNotOKStatus(multiStatus, context.canExecute()))
                                {
                                        context.setExecuteCommand(null);
                                }
                        }

                        // The final canExecute on whatever command is now set decides whether
                        // anything runs. The following refresh expands any root added by the run.
                        if (DTRTUtil.canPerformOperation(context.canExecute()))
                        {
                                DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getControl().getShell(), context);
                                refresh();
                        }
                
                         // display a status dialog if the user is not ignoring warnings, and the status is not OK
                        if (!ignoreInvalid && !multiStatus.isOK())
                        {
                                // The dialog lists every child of multiStatus: the invalid dropped
                                // files and the rejected adds.
                                DiagnosticDialog.open(viewer.getControl().getShell(), null, null, BasicDiagnostic.toDiagnostic(multiStatus));
                        }
                        
                }
        }
        
        private List<? extends IFile> getIFilesNotInTargetContainer(IContainer root, List<? extends IResource> files)
        {
                // Keeps only IFiles that are not under root; folders and other resources are
                // dropped.
                List<IFile> list = new ArrayList(files.size());
                for (IResource file : files)
                {
                        if ((file instanceof IFile) &&
                                !DTRTUtil.isAncestor(root, file))
                        {
                                list.add((IFile) file);
                        }
                }
                return list;
        }

        /**
         * Same filter as getIFilesNotInTargetContainer, but for java.io.File, using the path
         * comparison in isInRoot.
         */
        private List<? extends File> getFilesNotInTargetContainer(IContainer root, List<? extends File> files)
        {
                List<File> list = new ArrayList(files.size());
                for (File file : files)
                {
                        if (!isInRoot(root, file))
                        {
                                list.add(file);
                        }
                }
                return list;
        }

        /**
         * True when every segment of root's file system location matches the segment at the same position in
         * the file's absolute path. For example, root /p/web and file /p/web/a.js give true. An
         * empty root path also gives true.
         */
        private boolean isInRoot(IContainer root, File file)
        {
                // A container without a file system location cannot contain the file, so the
                // result is false.
                IPath rootPath = root.getLocation();
                if (rootPath == null)
                {
                        return false;
                }
                IPath path = new Path(file.getAbsolutePath());
                // IPath.segment returns null past the last segment, so a file path with fewer
                // segments than root fails the match.
                for (int i = 0; i < rootPath.segmentCount(); i ++)
                {
                        if (!rootPath.segment(i).equals(path.segment(i)))
                        {
                                return false;
                        }
                }
                return true;
        }
        
		/**
		 * Removes the first selected element through the context. It is reached from the remove
		 * link and the Delete action, and both require the link enabled, which enableRemove sets
		 * only after a passing canExecute check.
		 */
		private void handleRemoveInclude()
		{
                MobileFeatureContentIncludes mobileFeatureContentIncludes = (MobileFeatureContentIncludes) getObject();
				IRemoveFeatureContentIncludeCommand command = context.createCommand(IRemoveFeatureContentIncludeCommand.class);
				command.setObject(mobileFeatureContentIncludes);
				Object selection = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
                // A selection that is not IDescribable sets a null include on the command.
                command.setInclude(selection instanceof IDescribable ? (IDescribable) selection : null);
				context.setExecuteCommand(command);

				DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getControl().getShell(), context);

				// viewer.refresh is called directly, so the root expansion bookkeeping in this
				// class's refresh is skipped.
				viewer.refresh();
		}

        /**
         * Lets the user pick one file under the feature's web content container and adds it as an
         * include.
         */
        private void handleBrowseToAddInclude(Object source)
        {
                MobileFeatureContentIncludes mobileFeatureContentIncludes = (MobileFeatureContentIncludes) getObject();
                MobileFeatureContent featureContent = mobileFeatureContentIncludes.getParent();

                // Declared final so the dialog subclass can reuse this single command to validate
                // each candidate file.
                final IAddFeatureContentIncludeCommand command = context.createCommand(IAddFeatureContentIncludeCommand.class);
                command.setObject(mobileFeatureContentIncludes);

                DTRTResourceSelectionDialog dialog = new DTRTResourceSelectionDialog(viewer.getControl().getShell(),
                                MobileFeatureUtil.getMobileFeatureWebContentContainer(featureContent),
                                1)
                {
                        @Override
                        protected boolean doSelect(IResource resource)
                        {
                                // Only files can be chosen. Each candidate is set on the command
                                // and accepted only if the command's stack reports that it can be
                                // executed.
                                if (resource instanceof IFile)
                                {
                                        command.setFile((IFile) resource);
                                        return DTRTUtil.canPerformOperation(
                                                        command.getCommandStack().setExecuteCommand(command).canExecute());
                                }
                                else
                                {
                                        return false;
                                }
                        }

                };

                // Files that are already included are marked invalid in the dialog.
                dialog.setInvalidFiles(IncludeValue.getFiles(mobileFeatureContentIncludes.getIncludeValues()));
                dialog.setTitle(Messages.selectStyleSheetOrJavaScriptFile);
                dialog.setAllowUserToToggleDerived(false);
                // Blocking open makes open return only after the dialog closes, so the result can
                // be read right after it.
                dialog.setBlockOnOpen(true);

                DTRTUIUtil.centerDialog(viewer.getControl().getShell(), dialog);

                if (dialog.open() == Window.OK)
                {
                        // The command may still hold the last file checked by doSelect, so the
                        // chosen file is set again before execution.
                        IFile file = (IFile) dialog.getResult()[0];
                        command.setFile(file);
                        context.setExecuteCommand(command);
                        DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getControl().getShell(), context);
                } 
        }
        
		/**
		 * Enables the remove link only when the selection is an IncludeValue whose remove command
		 * can be executed; every other path disables it. The tested command is left as the
		 * context's execute command.
		 */
		private void enableRemove(SelectionChangedEvent event)
		{
				if (removeLink != null)
				{
						if (event != null)
						{
								IncludeValue includeValue = getSelectedIncludeValue(event.getSelection());
								if (includeValue != null)
								{
										IRemoveFeatureContentIncludeCommand command =
												context.createCommand(IRemoveFeatureContentIncludeCommand.class);
										if (command != null)
										{
												// getObject is cast to IMobileChild here, while the
												// other methods cast it to
												// MobileFeatureContentIncludes.
												command.setObject((IMobileChild) getObject());
												command.setInclude(includeValue);
												removeLink.setEnabled(DTRTUtil.canPerformOperation(context.setExecuteCommand(command).canExecute()));
												return;
										}
								}
						}
						removeLink.setEnabled(false);
				}
		}

		private void enableOpen(ISelection selection)
		{
				// Enabled only for an IncludeValue whose file is set and exists.
				IncludeValue includeValue = getSelectedIncludeValue(selection);
				openFileLink.setEnabled(includeValue != null &&
						includeValue.getFile() != null && includeValue.getFile().exists());
		}
        
        /**
         * Returns null for an empty selection or for a first element that is not an IncludeValue.
         */
        private IncludeValue getSelectedIncludeValue(ISelection selection)
        {
                Object selectedObject = DTRTUIUtil.getFirstElement(selection);
                return selectedObject instanceof IncludeValue ? (IncludeValue) selectedObject : null;
        }
        
        private void handleExpandCollapse(HyperlinkEvent e)
        {
                // The viewer is checked because it is null after dispose.
                if (e != null && viewer != null)
                {
                        if (e.widget == expandLink)
                        {
                                viewer.expandAll();
                        }
                        else if (e.widget == collapseLink)
                        {
                                viewer.collapseAll();
                        }
                }
        }

	/**
	 * Refreshes the tree while keeping the user's expansion, and also expands roots that the
	 * refresh added. Root labels are captured before and compared after. For example, roots a.css
	 * and b.js before and a.css, b.js and c.js after leave c.js expanded, along with whatever was
	 * already open.
	 */
	@Override
	public void refresh()
	{
        	super.refresh();
        	if (viewer != null)
			{
				// Root labels, not elements, are compared, so a new root with the same text as an
				// old one stays collapsed.
				Set<String> texts = new HashSet<String>();
				TreeItem[] roots = viewer.getTree().getItems();
				if (roots != null && roots.length > 0)
				{
					for (int i = 0; i < roots.length; i ++)
					{
						texts.add(roots[i].getText());
					}
				}
			
				// The expansion is read before viewer.refresh so it can be restored afterwards.
				List<Object> expandedElements = new ArrayList<Object>(Arrays.asList(viewer.getExpandedElements()));
				viewer.refresh();
			
				// A tree with no roots before the refresh, as on first content, has everything
				// expanded.
				if (texts.isEmpty())
				{
					viewer.expandAll();
				}
				else
				{
					roots = viewer.getTree().getItems();
					if (roots != null && roots.length > 0)
					{
						for (int i = 0; i < roots.length; i ++)
						{
							if (roots[i].getData() != null)
							{
								if (!texts.contains(roots[i].getText()))
								{
									expandedElements.add(roots[i].getData());
								}
							}
						}
					}
					
					// Restores the earlier expansion plus the newly added roots in one call.
					viewer.setExpandedElements(expandedElements.toArray());
				}
			}
	}
        
        /**
         * Ignores a null include and a disposed viewer; the true flag reveals the selected item in
         * the tree.
         */
        private void select(IncludeValue includeValue)
        {
                if (viewer != null && includeValue != null)
                {
                        viewer.setSelection(new StructuredSelection(includeValue), true);
                }
        }
        
        /**
         * Routes the workbench Delete action to handleRemoveInclude only when the control is the
         * tree and the remove link exists and is enabled; other actions are ignored.
         */
        public void handleGlobalActionExecution(String actionId, Control control, Event event)
        {
                if (actionId.equals(ActionFactory.DELETE.getId()) && control == viewer.getControl() && removeLink != null && removeLink.isEnabled())
                {
                	handleRemoveInclude();
                }
        }

		protected void handleMobilePlugin()
		{

		}

		/**
		 * Classifies one drop into its valid files, whether they are workspace resources or
		 * file-system files, and the paths of the rejected files.
		 */
		public static final class MobileFeatureContentIncludesViewerDropData
		{
				/**
				 * The two transfer types that createDropData reads: workspace resources and
				 * file-system files.
				 */
				static final Transfer[] SUPPORTED_TRANSFERS = new Transfer[] { ResourceTransfer.getInstance(), FileTransfer.getInstance() };

				/*
				 * The valid files transferred in the drop operation:
				 * workspace resources for a workspace drop, java.io.File objects otherwise.
				 */
				private final List<Object> data;

				/**
				 * True when data holds IResource files. getFiles and getExternalFiles cast the
				 * list according to this flag.
				 */
				private boolean isWorkspaceFileDrop;

				/**
				 * Paths or labels of dropped files that failed isValidFileContent.
				 */
				private List<String> invalidFiles;

				/**
				 * Produce the drop data for a drop event
				 *
				 * @param event the drop event
				 * @return the drop data, or null if no files were dropped
				 */
				static MobileFeatureContentIncludesViewerDropData createDropData(DropTargetEvent event)
				{
						// External files take priority: if any existing regular file was dropped,
						// valid or not, workspace resources are never examined.
						List<String> invalidFiles = new LinkedList<String>();
						List<Object> data = new ArrayList<Object>();
						// Stays false for external drops, which makes getExternalFiles the
						// accessor that returns the data.
						boolean isEclipseFiles = false;

						// look for external files first.
						List<File> files = DropHelper.getFiles(event, PredicateUtil.FILE_EXISTS_AND_IS_FILE);
						for (java.io.File file : files)
						{
								if (MobileFeatureContentIncludes.isValidFileContent(file))
								{
										data.add(file);
								}
								else
								{
										invalidFiles.add(file.getAbsolutePath());
								}
						}

						// if we didn't find any external files, look for workspace files next
						if (data.isEmpty() && invalidFiles.isEmpty())
						{
								// Only file resources are collected. isEclipseFiles is true only
								// when at least one was found.
								List<IResource> resources = DropHelper.getResources(event, PredicateUtil.RESOURCE_IS_FILE);
								isEclipseFiles = !resources.isEmpty();
								if (isEclipseFiles)
								{
										for (IResource resource : resources)
										{
												// The cast relies on RESOURCE_IS_FILE having kept
												// only files.
												if (MobileFeatureContentIncludes.isValidFileContent((IFile) resource))
												{
														data.add(resource);
												}
												else
												{
														// Rejected workspace files are listed by their
														// DescribableResource text rather than by an
														// absolute path.
														invalidFiles.add(DescribableResource.toString(resource));
												}
										}
								}
						}

						// if we emerged with notthing in either list, skip
						if (data.isEmpty() && invalidFiles.isEmpty())
						{
								// Nothing valid or invalid was dropped, so the handler reports
								// that the drop was not handled.
								return null;
						}

						return new MobileFeatureContentIncludesViewerDropData(data, isEclipseFiles, invalidFiles);
				}

				private MobileFeatureContentIncludesViewerDropData(List<Object> data, boolean isWorkspaceFileDrop, List<String> invalidFiles)
				{
						assert data != null;
						// Both lists go through DTRTUtil.toUnmodifiablePrunedList before being
						// stored.
						this.data = DTRTUtil.toUnmodifiablePrunedList(data);
						this.isWorkspaceFileDrop = isWorkspaceFileDrop;
						this.invalidFiles = DTRTUtil.toUnmodifiablePrunedList(invalidFiles);
				}

				/**
				 * Holds nothing to release, though the editor calls it whenever drop data is
				 * replaced or the editor is disposed.
				 */
				void dispose() {
				}

				/**
				 * @return whether this drop contains workspace files.
				 */
				public boolean isWorkspaceFileDrop()
				{
					return isWorkspaceFileDrop;
				}

                /**
                 * @return The external files associated with this drop.
                 */
				@SuppressWarnings("synthetic-access")
                public List<? extends java.io.File> getExternalFiles()
				{
                  // Each call builds a new list by casting every element to File, which holds
                  // because createDropData adds only File objects when the flag is false.
                  if (!isWorkspaceFileDrop)
                  {
                          List<java.io.File> files = new ArrayList<java.io.File>(data.size());
                          for (int i = 0; i < data.size(); i++)
                          {
                                  files.add((java.io.File) data.get(i));
                          }
                          return files;
                  }
				  else
				  {
					  	return Collections.emptyList();
				  }
				}

                /**
                 * @return The workspace files associated with this drop.
                 */
				@SuppressWarnings("synthetic-access")
                public List<? extends IResource> getFiles()
				{
					// Each call builds a new list by casting every element to IFile, which holds
					// because workspace drops store only file resources.
					if (isWorkspaceFileDrop)
					{
						List<IFile> files = new ArrayList<IFile>(data.size());
						for (int i = 0; i < data.size(); i++)
						{
								files.add((IFile) data.get(i));
						}
						return files;
					}
					else
					{
						return Collections.emptyList();
					}
				}

				/**
				 * @return the list of files that failed validation, delineated by their file path
				 */
				public List<? extends String> getInvalidFiles()
				{
					// Returns the list stored by the constructor, not a new one.
					return invalidFiles;
				}

				@Override
				public String toString()
				{
						// Appends the list's runtime class name and then its elements.
						StringBuilder builder = new StringBuilder();
						builder.append("MobileFeatureContentIncludesViewerDropData [data=");

						if (data != null)
						{
								builder.append(data.getClass().getName()).append("::");
						}
						builder.append(data).append("]");

						return builder.toString();
				}
		}
        
}
