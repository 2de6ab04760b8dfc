/*
 * Provides the shared editor for mobile plugins: a subclass supplies the detail rows and the
 * feature-references property, and this class adds a collapsible section with a table listing
 * which features reference the plugin. The viewer field links the parts: it stays null until
 * addControls builds the section, refresh and the context-reset listener act only while it is set,
 * and dispose clears it. Double-click or go-to-declaration on a row either selects the
 * archived-features node for archived features or opens the feature's file, passing the
 * plugin-references URI as the selection.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.ContextAdapter;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchiveUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobileFeaturePluginReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.progress.UIJob;

/**
 * Abstract editor for an {@link MobilePlugin}.
 *
 * <p>This editor allows to add editor specific controls by overriding {@link #doAddDetailControls(IManagedForm, FormToolkit, Composite)}.
 * <p>This editor shows the feature usages references.
 *
 * @param <T> The referenced mobile plugin type.
 */
public abstract class CordovaPluginEditor <T extends MobilePlugin<?>> extends BaseMobileObjectEditor
{
    /** Viewer for the feature usage references. */
    private MultiValueViewer viewer;

    /**
     * Create an instance of this editor.
     *
     * @param context The context giving access to the environment.
     * @param object The object whose properties to render.
     */
    public CordovaPluginEditor(final IOEPEExecutableContext context, final T object)
    {
        // The superclass must be set up before the listener is added, because the listener calls
        // back into this editor's refresh.
        super(context, object);
        context.addListener(new ContextAdapter()
        {
            @Override
            public void handleReset(IOEPEContext context)
            {
                // The viewer is null before addControls has run and after dispose, and its control
                // may already be disposed while the editor is closing, so a reset at those times
                // does nothing.
                if (viewer != null && false == viewer.getControl().isDisposed())
                {
                    // The refresh goes through a UIJob so that it touches widgets on the UI
                    // thread, whichever thread delivered the reset.
                    UIJob job;
                    job = new UIJob("refresh feature references") //$NON-NLS-1$
                    {
                        @Override
                        public IStatus runInUIThread(IProgressMonitor monitor)
                        {
                            CordovaPluginEditor.this.refresh();
                            return Status.OK_STATUS;
                        }
                    };
                    // Scheduling is asynchronous, so the refresh runs later than the check above
                    // and is not part of the reset call itself.
                    job.schedule();
                }
            }
        });
    }


    @Override
    public void dispose()
    {
        // The viewer is disposed and nulled before the superclass dispose, so a later refresh or
        // reset callback finds no viewer and skips the table update.
        if (null != viewer)
        {
            viewer.dispose();
            viewer = null;
        }
        super.dispose();
    }

    /**
     * Return the element being edited cast to the {@link MobilePlugin} type.
     * @return The mobile plugin element.
     */
    protected final T getMobilePlugin()
    {
        // This is an unchecked cast; it holds because the constructor only accepts an object of
        // type T.
        return ((T) getObject());
    }

    /**
     * Add editor controls.
     * <p>
     * This method calls first {@link #doAddDetailControls(IManagedForm, FormToolkit, Composite)}
     * and then adds the feature usage references panel.
     *
     * @param managedForm The editor managed form.
     * @param toolkit The editor toolkit.
     * @param parent The parent composite.
     */
    @Override
    protected final void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
    {
        // The detail controls are created first, so they sit above the feature-references section
        // in the parent composite.
        doAddDetailControls(managedForm, toolkit, parent);
        addFeatureReferencesControl(managedForm, toolkit, parent);
    }

    private void addFeatureReferencesControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
    {
        IObjectProperty objectProperty;
        Composite client;
        ExpandableComposite expandableComposite;
        GridData gridData;
        Control control;
        MultiValueViewer.MultiValueViewerCreationOptions options;
        int style;

        // The subclass property gives the section label here and, in refresh, the list shown in
        // the table.
        objectProperty = getFeatureUsageReferences();
        // The section starts expanded and has a twistie so the user can collapse it; the
        // managed-form adapter is passed so the form can react when the section is expanded or
        // collapsed.
        style = ExpandableComposite.TWISTIE | ExpandableComposite.CLIENT_INDENT | ExpandableComposite.COMPACT
            | ExpandableComposite.EXPANDED | ExpandableComposite.SHORT_TITLE_BAR;
        expandableComposite = DTRTUIUtil.createSectionExpandableComposite(toolkit, parent, style,
                objectProperty.getLabelforWidget(), DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
        gridData = DTRTUIUtil.applyGrabAllGridData(expandableComposite);
        // The section spans two grid columns and has a small gap above it that separates it from
        // the detail rows.
        gridData.horizontalSpan = 2;
        gridData.verticalIndent = 5;

        // The table sits in its own two-column composite inside the section's client area, not
        // directly in the section.
        client = toolkit.createComposite((Composite) expandableComposite.getClient());
        GridLayoutFactory.fillDefaults().numColumns(2).applyTo(client);
        DTRTUIUtil.applyGrabAllGridData(client);

        // From this assignment on, refresh and the reset listener update this table.
        viewer = new MultiValueViewer();
        options = MultiValueViewer.MultiValueViewerCreationOptions.createDefaultTableViewerCreationOptions(false);
        // Only these three actions are enabled on the table, and the listener below acts only on
        // double-click and go-to-declaration.
        options.setActions(new DTRTViewer.IViewerAction[]
        {
            MultiValueViewer.ACTION_SELECTION,
            MultiValueViewer.ACTION_DOUBLE_CLICK,
            DTRTViewer.ACTION_GOTO_DECLARATION
        });
        control = viewer.createControl(toolkit, client, options);
        // The table control fills both columns of the client composite.
        DTRTUIUtil.applyGrabAllGridData(control).horizontalSpan = 2;
        viewer.addListener(new DTRTViewer.ViewerAdapter()
        {
            @Override
            public void handleAction(DTRTViewer viewer, DTRTViewer.IViewerAction action)
            {
                MobileFeaturePluginReference featurePluginReference;
                MobileFeature feature;
                IFile file;

                // When the selection's first element is not a feature plugin reference, the result
                // is null and the action is ignored.
                featurePluginReference = getSelectedFeaturePluginReference((MultiValueViewer) viewer);
                if (null != featurePluginReference)
                {
                    feature = featurePluginReference.getMobileFeature();
                    if (MultiValueViewer.ACTION_DOUBLE_CLICK == action || DTRTViewer.ACTION_GOTO_DECLARATION == action)
                    {
                        // An archived feature has no file to open, so its archived-features node
                        // is selected instead.
                        if (MobileFeature.isArchivedFeatureObject(feature))
                        {
                            IMobileChild child;

                            child = MobileFeatureArchiveUtil.getMobileArchivedFeaturesNode((IMobileObjectContext) getContext(), feature);
                            // Nothing happens when the node cannot be found or the editor has no
                            // client; otherwise the feature is added to the client before
                            // listeners receive the node as the new selection.
                            if (null != child && null != getClient())
                            {
                                getClient().addObject(feature);
                                notifyObjectSelectionListeners(new StructuredSelection(child));
                            }
                        }
                        else
                        {
                            // A feature whose file is not accessible is left alone and no editor
                            // is opened.
                            file = getContext().getAccessibleFile(feature);
                            if (null != file)
                            {
                                try
                                {
                                    MobileObjectPluginReferences pluginReferences;

                                    // The references object for the feature gives the URI that is
                                    // passed as the initial selection of the editor being opened.
                                    pluginReferences = MobilePluginUtil.getFeaturePluginReferences((IMobileObjectContext) getContext(), feature);
                                    DTRTUIUtil.openEditor(file, null, new StructuredSelection(pluginReferences.getURI()));
                                }
                                catch (CoreException e)
                                {
                                    // A CoreException from the lookup or from opening the editor
                                    // is reported through the default handler, not thrown.
                                    UIExceptionHandler.DEFAULT.handleException(e);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the first selected element is considered, even when several rows are selected.
     */
    private MobileFeaturePluginReference getSelectedFeaturePluginReference(MultiValueViewer viewer)
    {
        ISelection selection = viewer.getSelection();
        if (selection instanceof IStructuredSelection &&
            ((IStructuredSelection) selection).getFirstElement() instanceof MobileFeaturePluginReference)
        {
            return (MobileFeaturePluginReference) ((IStructuredSelection) selection).getFirstElement();
        }
        return null;
    }

    /**
     * Refresh the editor.
     */
    @Override
    public void refresh()
    {
        // The table input is fetched again from the property on each refresh, so added or removed
        // feature references show up; before addControls only the superclass refresh runs.
        if (null != viewer)
        {
            viewer.setInput(getFeatureUsageReferences().getValue(getContext(), getObject()));
            viewer.refresh();
        }
        super.refresh();
    }

    /**
     * Return the mobile plugin's feature usage references object property,
     * whose value is shown in the feature references viewer.
     *
     * @return The feature usage references.
     */
    protected abstract IObjectProperty getFeatureUsageReferences();

    /**
     * Add editor specific controls.
     *
     * @param managedForm The editor managed form.
     * @param toolkit The editor toolkit.
     * @param parent The parent composite.
     */
    protected abstract void doAddDetailControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent);
}
