/*
 * Shows the server groups of a MobileArchivedSyncConfigNode as a tree of category folders and lets
 * the user act on them. The nested content provider rebuilds each folder's children from the
 * node's category map whenever the viewer asks for elements. The editor's label provider grays out
 * ignored and equivalent groups and suppresses their validation. Each enablement pass builds a
 * SyncConfigCommandGroup for the selected groups; that group decides which import, ignore and
 * don't-ignore actions are enabled and supplies the command those actions run. The handle-all
 * action instead takes its command straight from the node, both when enabling it and when running
 * it.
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
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedSyncConfigNode;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedSyncConfigNode.DescribableServerGroup;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedSyncConfigNode.SyncConfigCategory;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedSyncConfigNode.SyncConfigCommandGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MobileArchivedSyncConfigNodeEditor extends DescribableMultiValueEditor {
    /**
     * Keeps one folder element per category across refreshes and only empties their children, so
     * the same folder objects stay in the tree from one input to the next.
     */
    private static class SyncConfigContentProvider extends DescribableTreeContentProvider {

        /**
         * Created lazily on the first folder lookup; null before that and again after dispose.
         */
        private List<DescribableTreeElement> folderElements;

        public SyncConfigContentProvider() {
            super();
        }

        /**
         * Finds the folder whose describable is this very category object, creating and appending
         * it if absent; a null category yields null.
         */
        private DescribableTreeElement getFolderElement(SyncConfigCategory type) {
            DescribableTreeElement ret = null;

            if (type != null) {
                int nel = SyncConfigCategory.values().length;

                if (folderElements != null) {
                    folderElementLoop: for (DescribableTreeElement folderElement : folderElements) {
                        if (folderElement.getDescribable() == type) {
                            ret = folderElement;
                            break folderElementLoop;
                        }
                    }
                } else {
                    folderElements = new ArrayList<DescribableTreeElement>(nel);
                }

                if (ret == null) {
                    ret = new DescribableTreeElement(type);
                    // Earlier enum constants get larger category numbers: with four categories,
                    // ordinal 0 gets 4 and ordinal 3 gets 1.
                    ret.setCategory(nel - type.ordinal());
                    folderElements.add(ret);
                }
            }

            return ret;
        }

        /**
         * Empties each folder but keeps the folders themselves, so getElements can refill them.
         */
        private void clearFolderElements() {
            if (folderElements != null) {
                for (DescribableTreeElement folderElement : folderElements) {
                    folderElement.clearChildren();
                }
            }
        }

        @Override
        public void dispose() {
            clearFolderElements();
            folderElements = null;

            super.dispose();
        }

        protected Collection<DescribableTreeElement> getElements(Object inputElement,
            List<? extends IDescribable> elements) {
            // Children from the previous input must be dropped first, otherwise groups would pile
            // up on every refresh.
            clearFolderElements();

            // For any other input nothing is added, and the call returns the existing folders, now
            // empty, or null if none were ever made.
            if (inputElement instanceof MobileArchivedSyncConfigNode) {
                MobileArchivedSyncConfigNode serverGroupsNode = (MobileArchivedSyncConfigNode) inputElement;
                Map<SyncConfigCategory, List<? extends DescribableServerGroup>> serverGroupMap =
                    serverGroupsNode.getServerGroupsMap();

                /*
                 * We're going to make ignored server groups "special:" we will always show them, regardless
                 * of whether they fall into the other categories or not. So, make sure they're added first
                 * and then exclude them from all the other categories.
                 */
                List<? extends DescribableServerGroup> ignoredServerGroups =
                    serverGroupMap.get(SyncConfigCategory.IGNORED);

                if (ignoredServerGroups != null) {
                    // The ignored folder is created here only when the map holds an ignored list;
                    // otherwise the loop below creates it like the others.
                    getFolderElement(SyncConfigCategory.IGNORED).addChildren(ignoredServerGroups);
                } else {
                    ignoredServerGroups = Collections.emptyList();
                }

                // Every category gets a folder, even one with no groups, because getFolderElement
                // runs before the null check. When the loop reaches IGNORED, each of its groups is
                // already in ignoredServerGroups, so none is added twice.
                for (SyncConfigCategory category : SyncConfigCategory.values()) {
                    DescribableTreeElement folderElement = getFolderElement(category);

                    List<? extends DescribableServerGroup> serverGroups = serverGroupMap.get(category);

                    if (serverGroups != null) {
                        for (DescribableServerGroup serverGroup : serverGroups) {
                            // contains relies on equals of the server groups; a group listed both
                            // as ignored and under another category appears only in the ignored
                            // folder.
                            if (!ignoredServerGroups.contains(serverGroup)) {
                                folderElement.addChild(serverGroup);
                            }
                        }
                    }
                }
            }

            return folderElements;
        }

        @Override
        public Object getParent(Object element) {
            // Folders know their children but a group does not know its folder, so the parent is
            // found by scanning; the first folder holding the group wins.
            if ((element instanceof DescribableServerGroup) && (folderElements != null)) {
                for (DescribableTreeElement folderElement : folderElements) {
                    Collection<?> children = folderElement.getChildren();

                    if (children.contains(element)) {
                        return folderElement;
                    }
                }
            }

            return super.getParent(element);
        }
    }

    /**
     * These four actions are matched by identity in handleViewerAction and handleActionEnablement;
     * the string is the action's identifier and the message its tooltip.
     */
    private static final IViewerAction HANDLE_SERVERGROUPS_ACTION =
        new ViewerAction("MobileArchivedSyncConfigNodeEditor::HandleServerGroups",
            Messages.handleServerGroupsToolTipText, DTRTBundleIcon.QUICKFIX);
    private static final IViewerAction IMPORT_SERVERGROUPS_ACTION =
        new ViewerAction("MobileArchivedSyncConfigNodeEditor::ImportServerGroup",
            Messages.importServerGroupsToolTipText, DTRTBundleIcon.ACTION_IMPORT);
    private static final IViewerAction IGNORE_SERVERGROUPS_ACTION =
        new ViewerAction("MobileArchivedSyncConfigNodeEditor::IgnoreServerGroup",
            Messages.ignoreServerGroupsToolTipText, DTRTBundleIcon.SERVERGROUP_IGNORED);
    private static final IViewerAction DONT_IGNORE_SERVERGROUPS_ACTION =
        new ViewerAction("MobileArchivedSyncConfigNodeEditor::DontIgnoreServerGroup",
            Messages.dontIgnoreServerGroupsToolTipText, DTRTBundleIcon.SERVERGROUP);

    /**
     * Commands for the current selection, rebuilt by handleActionEnablement and used by
     * handleViewerAction; null when no server group is selected.
     */
    private SyncConfigCommandGroup syncConfigCommandGroup;

    public MobileArchivedSyncConfigNodeEditor(IOEPEExecutableContext context, MobileArchivedSyncConfigNode object) {
        super(context, object, false);
    }

    @Override
    public void dispose() {
        // Releases the commands built for the last selection before the base editor is disposed.
        if (syncConfigCommandGroup != null) {
            syncConfigCommandGroup.dispose();
            syncConfigCommandGroup = null;
        }

        super.dispose();
    }

    private MobileArchivedSyncConfigNode getMobileArchivedSyncConfigNode() {
        return (MobileArchivedSyncConfigNode) getObject();
    }

    @Override
    protected void doAddControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
        // The explanatory label spans both grid columns and is created before the base controls,
        // so it sits above them.
        DTRTUIUtil.applyGrabHorizontallyGridData(toolkit.createLabel(parent, Messages.syncConfigImportText,
            SWT.WRAP)).horizontalSpan = 2;

        super.doAddControls(managedForm, toolkit, parent);
    }

    protected void createDetailControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent,
        IDescribable describable) {
        // The cast expects a server group, which is what the selection handling below passes to
        // handleDetailComposite.
        DescribableServerGroup describableServerGroup = (DescribableServerGroup) describable;

        DescribableViewer2 nameViewer = new DescribableViewer2();

        DTRTUIUtil.createSectionLabel(toolkit, parent, Messages.idLabel);
        DTRTUIUtil.applyGrabHorizontallyGridData(nameViewer.createControl(toolkit, parent, null));
        nameViewer.setInput(describableServerGroup);

        // Policies are shown read-only in a scrolling, multi-line field using the JFace text font,
        // with a height hint of 180 pixels.
        Text policiesText =
            DTRTUIUtil.createTextRow(toolkit, parent, Messages.policiesLabel, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL
                | SWT.H_SCROLL | SWT.READ_ONLY);

        GridData gd = DTRTUIUtil.applyGrabHorizontallyGridData(policiesText);
        gd.heightHint = 180;
        policiesText.setLayoutData(gd);
        policiesText.setFont(JFaceResources.getFont(JFaceResources.TEXT_FONT));
        policiesText.setText(describableServerGroup.getPoliciesText());
    }

    protected Object getViewerInput() {
        return getMobileArchivedSyncConfigNode();
    }

    /**
     * Reads the node's current map on each call, so the answer follows the latest model state. A
     * null category or a non-group element, such as a folder, always yields false, which keeps
     * folder rows out of the special styling.
     */
    private boolean categoryAppliesTo(SyncConfigCategory category, Object obj) {
        if ((category != null) && (obj instanceof DescribableServerGroup)) {
            Map<SyncConfigCategory, List<? extends DescribableServerGroup>> syncConfigs =
                getMobileArchivedSyncConfigNode().getServerGroupsMap();

            if (category.appliesTo(syncConfigs, (DescribableServerGroup) obj)) {
                return true;
            }
        }

        return false;
    }

    protected MultiValueViewerCreationOptions createMultiValueViewerCreationOptions() {
        MultiValueViewerCreationOptions options = new MultiValueViewerCreationOptions();

        DescribableLabelProvider labelProvider = new DescribableLabelProvider() {
            private boolean isSpecial(Object element) {
                /*
                 * Ignored and equivalent server groups are special: they are shown greyed out and without
                 * validation problems.
                 */
                return categoryAppliesTo(SyncConfigCategory.IGNORED, element)
                    || categoryAppliesTo(SyncConfigCategory.EQUIVALENT, element);
            }

            @Override
            public String getText(Object element) {
                String ret = super.getText(element);

                // Folder rows get their direct child count added via DTRTUtil.toParentheses; a
                // folder with three groups shows its name with 3.
                if (element instanceof DescribableTreeElement) {
                    ret = DTRTUtil.toParentheses(ret, ((DescribableTreeElement) element).getChildren().size());
                }

                return ret;
            }

            @Override
            protected IStatus getValidationStatus(Object element) {
                // Special groups report OK, so their validation problems are not shown.
                return isSpecial(element) ? Status.OK_STATUS : super.getValidationStatus(element);
            }

            @Override
            public Color getForeground(Object element) {
                // The gray comes from the display's system colors, which SWT owns, so nothing here
                // needs disposing.
                return isSpecial(element) ? getViewer().getShell().getDisplay().getSystemColor(SWT.COLOR_GRAY)
                    : super.getForeground(element);
            }
        };
        options.setLabelProvider(labelProvider);
        options.setContentProvider(new ArrayContentProvider());
        options.setContentProvider(new SyncConfigContentProvider());
        options.setViewerComparator(new DTRTViewerComparator());
        // Multiple selection lets the import and ignore commands act on several groups at once,
        // and expanding all levels keeps every group visible.
        options.setMultiSelection(true);
        options.setAutoExpansionLevel(AbstractTreeViewer.ALL_LEVELS);
        options.setActions(new IViewerAction[] {
            HANDLE_SERVERGROUPS_ACTION, IMPORT_SERVERGROUPS_ACTION, IGNORE_SERVERGROUPS_ACTION,
            DONT_IGNORE_SERVERGROUPS_ACTION,
            DTRTViewer.ACTION_SEPARATOR_HORIZONTAL, DTRTViewer.ACTION_GOTO_DECLARATION,
            MultiValueViewer.ACTION_DOUBLE_CLICK, MultiValueViewer.ACTION_SELECTION });

        return options;
    }

    @Override
    protected void refreshViewer() {
        // The last selection's commands may no longer match the refreshed model, so they are
        // dropped before the base refresh.
        syncConfigCommandGroup = null;

        super.refreshViewer();

        // Handle-all is enabled only when the node offers the command and its canExecute status
        // permits the operation.
        ICommand handleServerGroupsCommand = getMobileArchivedSyncConfigNode().getHandleAllSyncConfigCommand();

        getViewer().setActionEnabled(
            HANDLE_SERVERGROUPS_ACTION,
            handleServerGroupsCommand != null
                && DTRTUtil.canPerformOperation(handleServerGroupsCommand.canExecute()));
    }

    protected void handleActionEnablement() {
        syncConfigCommandGroup = null;

        // Folder rows in the selection are filtered out; only server groups count.
        List<DescribableServerGroup> serverGroups =
            DTRTUtil.filter(DescribableServerGroup.class,
                DTRTUIUtil.getElements(getViewer().getSelection()));

        if (!serverGroups.isEmpty()) {
            syncConfigCommandGroup =
                MobileArchivedSyncConfigNode.createSyncConfigCommands(getMobileArchivedSyncConfigNode(),
                    serverGroups);
        }

        // Go to declaration needs exactly one group; selecting two groups disables it.
        getViewer().setActionEnabled(DTRTViewer.ACTION_GOTO_DECLARATION, serverGroups.size() == 1);
        // Each command action is enabled only when the group built for the selection provides that
        // particular command.
        getViewer().setActionEnabled(IMPORT_SERVERGROUPS_ACTION,
            syncConfigCommandGroup != null
                && syncConfigCommandGroup.getImportServerGroupCommand() != null);
        getViewer().setActionEnabled(IGNORE_SERVERGROUPS_ACTION,
            syncConfigCommandGroup != null
                && syncConfigCommandGroup.getIgnoreServerGroupCommand() != null);
        getViewer().setActionEnabled(DONT_IGNORE_SERVERGROUPS_ACTION,
            syncConfigCommandGroup != null
                && syncConfigCommandGroup.getDontIgnoreServerGroupCommand() != null);
    }

    protected void handleViewerAction(IViewerAction action) {
        // Double click and go to declaration both open the file behind the first selected element,
        // if it is a server group that has a file. A CoreException from opening is routed to the
        // default UI handler.
        if ((action == DTRTViewer.ACTION_GOTO_DECLARATION) || (action == MultiValueViewer.ACTION_DOUBLE_CLICK)) {
            Object selection = DTRTUIUtil.getFirstElement(getViewer().getSelection());

            if (selection instanceof DescribableServerGroup) {
                DescribableServerGroup describableServerGroup = (DescribableServerGroup) selection;

                if (describableServerGroup.getFile() != null) {
                    try {
                        DTRTUIUtil.openEditor(describableServerGroup.getFile());
                    } catch (CoreException ex) {
                        UIExceptionHandler.DEFAULT.handleException(ex);
                    }
                }
            }
        } else if (action == MultiValueViewer.ACTION_SELECTION) {
            List<DescribableServerGroup> serverGroups =
                DTRTUtil.filter(DescribableServerGroup.class,
                    DTRTUIUtil.getElements(getViewer().getSelection()));
            // Details appear only for exactly one selected group; any other selection passes null.
            DescribableServerGroup serverGroup = serverGroups.size() == 1 ? serverGroups.get(0) : null;

            handleDetailComposite(serverGroup, Messages.serverGroupDetailsTitle);
        } else if (action == HANDLE_SERVERGROUPS_ACTION) {
            // Fetched anew rather than cached, matching what refreshViewer checked for enablement,
            // and run through the context inside a progress monitor dialog.
            ICommand handleServerGroupsCommand = getMobileArchivedSyncConfigNode().getHandleAllSyncConfigCommand();

            DTRTUIUtil.executeWithProgressMonitorDialog(getViewer().getShell(),
                getContext().setExecuteCommand(handleServerGroupsCommand));
        } else {
            // The remaining actions map to the command of the same kind in syncConfigCommandGroup;
            // an unrecognized action or a missing command does nothing.
            if (syncConfigCommandGroup != null) {
                ICommand command =
                    action == IMPORT_SERVERGROUPS_ACTION ? syncConfigCommandGroup.getImportServerGroupCommand()
                        : action == IGNORE_SERVERGROUPS_ACTION
                            ? syncConfigCommandGroup.getIgnoreServerGroupCommand()
                            : action == DONT_IGNORE_SERVERGROUPS_ACTION
                                ? syncConfigCommandGroup.getDontIgnoreServerGroupCommand()
                                : null;
                if (command != null) {
                    DTRTUIUtil.executeWithProgressMonitorDialog(getViewer().getShell(),
                        getContext().setExecuteCommand(command));
                }
            }
        }
    }

}
