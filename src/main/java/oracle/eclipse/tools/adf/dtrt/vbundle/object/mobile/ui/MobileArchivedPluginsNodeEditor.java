/*
 * Shows a mobile archived plugins node as a tree with one folder per PluginCategory, a read-only
 * detail pane for a single selected plugin, and toolbar actions to import plugins, mark them
 * ignored or not ignored, and jump to an equivalent plugin. The content provider keeps its folder
 * elements across refreshes; each time, it empties their children and refills them from the node's
 * plugin map. handleActionEnablement builds a plugin command group from the current selection and
 * enables each action only if that group offers the matching command. handleViewerAction then runs
 * the command from that same group, so enablement must have run for the current selection first.
 * Ignored and equivalent plugins are drawn in grey and always report an OK validation status.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.DescribableMultiValueEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableTreeContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.IViewerAction;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ViewerAction;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer.MultiValueViewerCreationOptions;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IObjectValidationStatusProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.IMobileArchivedPluginDescription;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.ImportExternalPluginCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedPluginsNode;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedPluginsNode.PluginCategory;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedPluginsNode.PluginCommandGroup;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * ADF Mobile archive plugins node editor.
 */
public final class MobileArchivedPluginsNodeEditor extends DescribableMultiValueEditor implements
			IObjectValidationStatusProvider {

	/**
	 * Enabled by handleActionEnablement only when the command group built from the selection has
	 * an import command.
	 */
	private static final IViewerAction IMPORT_PLUGIN_ACTION = new ViewerAction(
			"MobileArchivedPluginsNodeEditor::ImportPlugin", //$NON-NLS-1$
			Messages.importPluginToolTipText, DTRTBundleIcon.ACTION_IMPORT);

	/**
	 * Enabled only when the selection's command group offers an ignore command; the ignored-plugin
	 * icon doubles as the action image.
	 */
	private static final IViewerAction IGNORE_PLUGINS_ACTION = new ViewerAction(
			"MobileArchivedPluginsNodeEditor::IgnorePlugins", //$NON-NLS-1$
			Messages.ignorePluginsToolTipText, DTRTBundleIcon.MOBILE_PLUGIN_IGNORED);

	/**
	 * Enabled only when the selection's command group offers a command to stop ignoring the
	 * selected plugins.
	 */
	private static final IViewerAction DONT_IGNORE_PLUGINS_ACTION = new ViewerAction(
			"MobileArchivedPluginsNodeEditor::DontIgnorePlugins", //$NON-NLS-1$
			Messages.dontIgnorePluginsToolTipText, DTRTBundleIcon.MOBILE_PLUGIN);

	/**
	 * Groups plugins into one folder element per PluginCategory; getElements rebuilds only the
	 * children, while the folder elements themselves are reused until dispose.
	 */
	private static class PluginsContentProvider extends DescribableTreeContentProvider {

		/**
		 * Created on the first getFolderElement call and set back to null by dispose; holds at
		 * most one element per category, matched by identity on its describable.
		 */
		private List<DescribableTreeElement> folderElements;

		/**
		 * Utility method for getting the corresponding tree element of a
		 * {@link PluginCategory}.
		 * 
		 * @param pluginCategory the {@link PluginCategory}
		 * @return the corresponding {@link DescribableTreeElement}
		 */
		private DescribableTreeElement getFolderElement(PluginCategory pluginCategory) {
			if (pluginCategory != null) {
				// The number of categories serves both as the list's initial capacity and as the
				// base for each folder's sort category.
				final int count = PluginCategory.values().length;
				DescribableTreeElement result = null;
				if (folderElements != null) {
					for (DescribableTreeElement element : folderElements) {
						Object describable = element.getDescribable();
						if (describable == pluginCategory) {
							result = element;
							break;
						}
					}
				}
				else {
					folderElements = new ArrayList<DescribableTreeElement>(count);
				}
				if (result == null) {
					result = new DescribableTreeElement(pluginCategory);
					// The sort category is count minus ordinal, so earlier enum constants get
					// larger values: with four categories, ordinal 0 gets 4 and ordinal 3 gets 1.
					result.setCategory(count - pluginCategory.ordinal());
					folderElements.add(result);
				}
				return result;
			}
			else {
				return null;
			}
		}

		/**
		 * Removes the children but keeps the folders, so a category whose plugins are all gone
		 * still appears as an empty folder.
		 */
		private void clearFolderElements() {
			if (folderElements != null) {
				for (DescribableTreeElement elem : folderElements) {
					elem.clearChildren();
				}
			}
		}

		@Override
		public void dispose() {
			clearFolderElements();
			folderElements = null;
			super.dispose();
		}

		@Override
		protected Collection<DescribableTreeElement> getElements(Object inputElement,
				List<? extends IDescribable> elements) {
			// Clearing first stops each refresh from appending a second copy of every plugin; if
			// the input is not a plugins node, the existing folders come back emptied, or null if
			// none were ever created.
			clearFolderElements();
			if (inputElement instanceof MobileArchivedPluginsNode) {
				MobileArchivedPluginsNode pluginsNode = (MobileArchivedPluginsNode) inputElement;
				Map<PluginCategory, List<IMobileArchivedPluginDescription>> pluginMap = pluginsNode
						.getPluginMap();

				// First populate the "ignored" folder
				List<IMobileArchivedPluginDescription> ignoredPlugins = pluginMap
						.get(PluginCategory.IGNORED);
				// The ignored folder is filled before the loop, so IGNORED is the first folder
				// created and getParent checks it first.
				if (ignoredPlugins != null) {
					getFolderElement(PluginCategory.IGNORED).addChildren(ignoredPlugins);
				}
				else {
					// With an empty list, the contains check below never filters any plugin out.
					ignoredPlugins = Collections.emptyList();
				}

				// Populate all the other folders (the filtering against ignored
				// plugins is necessary
				// because a plugin might belong to multiple categories)
				for (PluginCategory category : PluginCategory.values()) {
					// A folder is created for every category, even one missing from the map; in
					// the IGNORED pass nothing more is added, because every plugin in its list is
					// already in ignoredPlugins.
					DescribableTreeElement folderElement = getFolderElement(category);
					List<IMobileArchivedPluginDescription> plugins = pluginMap.get(category);
					if (plugins != null) {
						for (IMobileArchivedPluginDescription plugin : plugins) {
							if (!ignoredPlugins.contains(plugin)) {
								folderElement.addChild(plugin);
							}
						}
					}
				}
			}
			return folderElements;
		}

		@Override
		public Object getParent(Object element) {
			// Linear search through the folders in creation order; a plugin listed under several
			// non-ignored categories reports the first matching folder as its parent.
			if (element instanceof IMobileArchivedPluginDescription && folderElements != null) {
				for (DescribableTreeElement elem : folderElements) {
					if (elem.getChildren().contains(element)) {
						return elem;
					}
				}
			}
			return super.getParent(element);
		}

	}

	/**
	 * Commands for the current selection: rebuilt by handleActionEnablement, cleared by
	 * refreshViewer and dispose, and read by handleViewerAction; null when no plugin is selected.
	 */
	private PluginCommandGroup pluginCommandGroup;

	/**
	 * Constructor.
	 * 
	 * @param context the context
	 * @param object the ADF Mobile archive plugins node
	 */
	public MobileArchivedPluginsNodeEditor(IMobileApplicationContext context,
			MobileArchivedPluginsNode object) {
		super(context, object, false);
	}

	@Override
	public void dispose() {
		// The command group is released here, before the base editor is disposed.
		if (pluginCommandGroup != null) {
			pluginCommandGroup.dispose();
			pluginCommandGroup = null;
		}
		super.dispose();
	}

	/**
	 * Returns false for a null category and for anything that is not a plugin description, such as
	 * a folder element; otherwise it asks the category about the node's current plugin map.
	 */
	private boolean pluginCategoryAppliesTo(PluginCategory pluginCategory, Object element) {
		if (pluginCategory != null && element instanceof IMobileArchivedPluginDescription) {
			if (pluginCategory.appliesTo(getMobileArchivedPluginsNode().getPluginMap(),
					(IMobileArchivedPluginDescription) element)) {
				return true;
			}
		}
		return false;
	}

	private MobileArchivedPluginsNode getMobileArchivedPluginsNode() {
		return (MobileArchivedPluginsNode) getObject();
	}

	@Override
	protected void doAddControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
		// The wrapping import hint spans two grid columns and is added before the base controls,
		// so it sits above them.
		GridData layoutData = DTRTUIUtil.applyGrabHorizontallyGridData(toolkit.createLabel(parent,
				Messages.pluginImportText, SWT.WRAP));
		layoutData.horizontalSpan = 2;
		super.doAddControls(managedForm, toolkit, parent);
	}

	@Override
	protected MultiValueViewerCreationOptions createMultiValueViewerCreationOptions() {
		MultiValueViewerCreationOptions options = new MultiValueViewerCreationOptions();
		// Folder labels show their child count, and plugins in the IGNORED or EQUIVALENT category
		// are drawn greyed out without validation markers.
		DescribableLabelProvider labelProvider = new DescribableLabelProvider() {

			private boolean isSpecial(Object element) {
				if (pluginCategoryAppliesTo(PluginCategory.IGNORED, element)
						|| pluginCategoryAppliesTo(PluginCategory.EQUIVALENT, element)) {
					return true;
				}
				else {
					return false;
				}
			}

			@Override
			public String getText(Object element) {
				String text = super.getText(element);
				// For example, a folder holding three plugins passes its text and the Integer 3 to
				// DTRTUtil.toParentheses; plugin labels are left unchanged.
				return element instanceof DescribableTreeElement
						? DTRTUtil.toParentheses(text,
								Integer.valueOf(((DescribableTreeElement) element).getChildren()
										.size()))
						: text;
			}

			@Override
			protected IStatus getValidationStatus(Object element) {
				// Ignored and equivalent plugins always report OK, so their validation problems
				// are not shown.
				return isSpecial(element) ? Status.OK_STATUS : super.getValidationStatus(element);
			}

			@Override
			public Color getForeground(Object element) {
				// The grey colour comes from the viewer's display and is a system colour, so it is
				// not disposed here.
				return isSpecial(element)
						? MobileArchivedPluginsNodeEditor.this.getViewer().getShell().getDisplay()
								.getSystemColor(SWT.COLOR_GRAY)
						: super.getForeground(element);
			}
		};
		options.setLabelProvider(labelProvider);
		options.setContentProvider(new PluginsContentProvider());
		options.setViewerComparator(new DTRTViewerComparator());
		options.setMultiSelection(true);
		// Expands every level, so plugins show under their folders without manual expansion.
		options.setAutoExpansionLevel(AbstractTreeViewer.ALL_LEVELS);
		// Order of this array sets the toolbar layout: the three plugin actions, a separator, then
		// go-to-declaration; double-click and selection are handled in handleViewerAction.
		options.setActions(new IViewerAction[] { IMPORT_PLUGIN_ACTION, IGNORE_PLUGINS_ACTION,
				DONT_IGNORE_PLUGINS_ACTION, DTRTViewer.ACTION_SEPARATOR_HORIZONTAL,
				DTRTViewer.ACTION_GOTO_DECLARATION, MultiValueViewer.ACTION_DOUBLE_CLICK,
				MultiValueViewer.ACTION_SELECTION });
		return options;
	}

	@Override
	public IStatus getValidationStatus(IObject object) {
		// Reports OK for any object, so this editor itself never adds validation errors.
		return Status.OK_STATUS;
	}

	@Override
	protected void createDetailControl(final IManagedForm managedForm, FormToolkit toolkit,
			Composite parent, IDescribable object) {
		boolean changed = false;
		if (object instanceof IMobileArchivedPluginDescription) {
			final IMobileArchivedPluginDescription pluginDescription = (IMobileArchivedPluginDescription) object;
			try {

				DTRTUIUtil.createTextRow(toolkit, parent, MobileMessages.idLabel, SWT.READ_ONLY)
						.setText(pluginDescription.getPluginId());
				// Core Cordova plugins show only their ID; every other plugin also gets URI,
				// version and platform support rows.
				if (!pluginDescription.isCoreCordovaPlugin()) {
					DTRTUIUtil.createTextRow(toolkit, parent, MobileMessages.uriLabel,
							MobileMessages.farURITooltip, SWT.READ_ONLY)
							.setText(pluginDescription.getPluginURI());
					DTRTUIUtil.createTextRow(toolkit, parent, MobileMessages.versionLabel,
							MobileMessages.farVersionTooltip, SWT.READ_ONLY)
							.setText(pluginDescription.getVersion());
					DTRTUIUtil.createSectionLabel(toolkit, parent, MobileMessages.androidSupportedLabel);
					// The checkboxes are disabled, so they only display Android and iOS support
					// and cannot be toggled.
					Button buttonCheck = toolkit.createButton(parent, "", SWT.CHECK); //$NON-NLS-1$
					buttonCheck.setEnabled(false);
					buttonCheck.setSelection(pluginDescription.isAndroidSupported());
					DTRTUIUtil.createSectionLabel(toolkit, parent, MobileMessages.iosSupportedLabel);
					buttonCheck = toolkit.createButton(parent, "", SWT.CHECK); //$NON-NLS-1$
					buttonCheck.setEnabled(false);
					buttonCheck.setSelection(pluginDescription.isIOSSupported());
				}
			}
			finally {
				// Runs in a finally block, so the form is marked stale even if a getter throws
				// partway through building the rows.
				managedForm.staleStateChanged();
			}
			changed = true;
		}
		// Only a plugin description creates controls, so the layout refresh is skipped for folders
		// and for null.
		if (changed) {
			DTRTUIUtil.controlChanged(parent);
		}
	}

	@Override
	protected Object getViewerInput() {
		return getMobileArchivedPluginsNode();
	}

	@Override
	protected void refreshViewer() {
		// Dropping the group means commands built for an earlier selection cannot run after the
		// tree is rebuilt; the next enablement pass creates them again.
		pluginCommandGroup = null;
		super.refreshViewer();
	}

	@Override
	protected void handleActionEnablement() {
		pluginCommandGroup = null;
		// Folder elements are filtered out, so selecting only folders yields an empty list and
		// leaves every plugin action disabled.
		List<IMobileArchivedPluginDescription> plugins = DTRTUtil.filter(
				IMobileArchivedPluginDescription.class,
				DTRTUIUtil.getElements(getViewer().getSelection()));
		if (!plugins.isEmpty()) {
			pluginCommandGroup = MobileArchivedPluginsNode.createPluginCommands(
					getMobileArchivedPluginsNode(), plugins);
		}
		// Go-to-declaration needs exactly one selected plugin in the EQUIVALENT category;
		// selecting two plugins disables it.
		getViewer().setActionEnabled(DTRTViewer.ACTION_GOTO_DECLARATION,
				plugins.size() == 1
						&& pluginCategoryAppliesTo(PluginCategory.EQUIVALENT, plugins.get(0)));
		getViewer().setActionEnabled(IMPORT_PLUGIN_ACTION,
				pluginCommandGroup != null && pluginCommandGroup.getImportPluginCommand() != null);
		getViewer().setActionEnabled(IGNORE_PLUGINS_ACTION,
				pluginCommandGroup != null && pluginCommandGroup.getIgnorePluginsCommand() != null);
		getViewer()
				.setActionEnabled(
						DONT_IGNORE_PLUGINS_ACTION,
						pluginCommandGroup != null
								&& pluginCommandGroup.getDontIgnorePluginsCommand() != null);
	}

	@Override
	protected void handleViewerAction(IViewerAction action) {
		// Double-click follows the same path as go-to-declaration; it moves nothing if the plugin
		// has no equivalent or if the active editor is not a CommonEditor.
		if (action == DTRTViewer.ACTION_GOTO_DECLARATION || action == MultiValueViewer.ACTION_DOUBLE_CLICK) {
			Object elem = DTRTUIUtil.getFirstElement(getViewer().getSelection());
			if (elem instanceof IMobileArchivedPluginDescription) {
				IMobileArchivedPluginDescription pluginDescription = (IMobileArchivedPluginDescription) elem;
				if (pluginDescription.hasEquivalentPlugin()) {
					IEditorPart editorPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().getActiveEditor();
					if (editorPart instanceof CommonEditor) {
						CommonEditor<?> editor = (CommonEditor<?>) editorPart;
						editor.setSelection(new StructuredSelection(pluginDescription
								.getEquivalentPlugin()));
					}
				}
			}
		}
		else if (action == MultiValueViewer.ACTION_SELECTION) {
			List<IMobileArchivedPluginDescription> plugins = DTRTUtil.filter(
					IMobileArchivedPluginDescription.class,
					DTRTUIUtil.getElements(getViewer().getSelection()));
			// Details appear only for exactly one selected plugin; zero, several, or folders alone
			// pass null.
			IMobileArchivedPluginDescription pluginDescription = plugins.size() == 1
					? plugins.get(0) : null;
			handleDetailComposite(pluginDescription, Messages.pluginDetails);
		}
		else if (pluginCommandGroup != null) {
			// Maps the action to its command in the group built at enablement time; an unknown
			// action or a missing command gives null and nothing runs.
			ICommand command = action == IMPORT_PLUGIN_ACTION
					? pluginCommandGroup.getImportPluginCommand()
					: (action == IGNORE_PLUGINS_ACTION
							? pluginCommandGroup.getIgnorePluginsCommand()
							: (action == DONT_IGNORE_PLUGINS_ACTION
									? pluginCommandGroup.getDontIgnorePluginsCommand() : null));
			if (command != null) {
				// The external import command gets the viewer's shell and runs without a progress
				// dialog; every other command runs through the context inside a progress monitor
				// dialog.
				if (command instanceof ImportExternalPluginCommand) {
					((ImportExternalPluginCommand) command).setShell(getViewer().getShell());
					DTRTUIUtil.executeWithoutProgressMonitorDialog(getViewer().getShell(),
							getContext().setExecuteCommand(command), null);
				}
				else {
					DTRTUIUtil.executeWithProgressMonitorDialog(getViewer().getShell(),
							getContext().setExecuteCommand(command));
				}
			}
		}
	}

}
