/*
 * Edits a mobile feature archive, replacing the default row for its URI with a describable viewer
 * row that opens the URI through a hyperlink and offers a browse action. Browsing hands the work
 * to the location selection in ObjectPropertyUIUtil. It is limited to zip and jar files, either in
 * the assembly project or external. Every other property is rendered by the base editor.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.EnumSet;

import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyBindingHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectPropertyUIUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

final class MobileFeatureArchiveEditor extends BaseMobileObjectEditor {
    public MobileFeatureArchiveEditor(IMobileObjectContext context, MobileFeatureArchive object) {
        super(context, object);
    }

    @Override
    protected ObjectSimplePropertyBindingHelper<?> renderObjectProperty(IManagedForm managedForm,
        FormToolkit toolkit,
        Composite parent, IObjectProperty objectProperty) {
        // Only the archive URI gets the custom row; its current value from getArchiveURI seeds the
        // location selection.
        if (objectProperty == MobileFeatureArchive.PROPERTY_URI) {
            // Browse is the only action this row offers.
            DTRTViewer.IViewerAction[] actions = {DTRTViewer.ACTION_BROWSE};
            ObjectSimplePropertyBindingHelper<?> bindingHelper =
                ObjectPropertyUIUtil.createDescribableViewerRow(getContext(), getObject(),
                    objectProperty, toolkit, parent, ObjectPropertyUIUtil.getURIOpenHyperlinkListener(),
                    new DTRTViewer.IViewerActionExecutor() {
                        // Returns the location selection's result for browse, and false for any
                        // other action that reaches this executor.
                        public boolean executeAction(DTRTViewer viewer, DTRTViewer.IViewerAction action)
                            throws InterruptedException {
                            if (DTRTViewer.ACTION_BROWSE == action) {
                                // The context is cast to IMobileObjectContext, the type the
                                // constructor takes, to get the assembly project handed to the
                                // location selection.
                                IProject assemblyProject =
                                    ((IMobileObjectContext) getContext()).getAssemblyProject();

                                /*
                                 * Use the location selection to browse for the archive: either a file in the
                                 * assembly project or an external file.
                                 */
                                return ObjectPropertyUIUtil.useLocationSelectionToHandleURIObjectPropertyBrowse(getContext(),
                                    getObject(), MobileFeatureArchive.PROPERTY_URI, viewer,
                                    ((MobileFeatureArchive) getObject()).getArchiveURI(), null,
                                    Messages.featureArchiveLocationTitle, Messages.featureArchiveLocationMessage,
                                    EnumSet.of(LocationSelectionDialog.LocationType.APPLICATION_PROJECT_FILE,
                                        LocationSelectionDialog.LocationType.EXTERNAL_FILE),
                                    assemblyProject, new String[] {"zip", "jar"}); //$NON-NLS-1$ //$NON-NLS-2$
                            }

                            return false;
                        }
                    },
                    new ObjectPropertyUIUtil.BasicViewerActionEnablementHandler(), actions);
            return addBindingHelper(bindingHelper);
        }

        return super.renderObjectProperty(managedForm, toolkit, parent, objectProperty);
    }
}
