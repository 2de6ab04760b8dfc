/*
 * Table-based editor for preference objects that have children. It renders the object's own
 * properties, then a collapsible section holding the child list. For preference lists, the default
 * value is kept out of the normal property rendering and placed above the child table instead.
 * Move up and down actions are hidden for objects that belong to an archived feature.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceList;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceParentObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectTableViewerEditor;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

final class MobilePreferenceParentObjectEditor extends ObjectTableViewerEditor {
	public MobilePreferenceParentObjectEditor(IOEPEExecutableContext context, MobilePreferenceParentObject<?> object) {
		// The cast matches the superclass constructor's IObject parameter.
		super(context, (IObject)object, false);
	}

	protected boolean showMoveUpAndDownActions() {
		return !MobileFeature.isArchivedFeatureObject(getObject());
	}

	protected boolean shouldRender(IObjectProperty objectProperty) {
		// The default value is excluded here because beforeAddingChildListControl renders it
		// inside the child section. Rendering it in both places would duplicate its controls.
		return !(objectProperty == MobilePreferenceList.PROPERTY_DEFAULT_VALUE);
	}

	protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
		super.addControls(managedForm, toolkit, parent);
		// Preference lists get a "values" section title, and every other parent object gets
		// "children".
		final String expandableTitle = (getObject() instanceof MobilePreferenceList) ? Messages.values : Messages.children;
		final ExpandableComposite expandableComposite = DTRTUIUtil.createSectionExpandableComposite(toolkit, parent, expandableTitle, DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
		final GridData gridData = DTRTUIUtil.applyGrabAllGridData(expandableComposite);
		// The section spans two columns of the parent grid, so it is not squeezed into a single
		// cell.
		gridData.horizontalSpan = 2;
		final Composite client = (Composite)expandableComposite.getClient();
		addChildListControl(managedForm, toolkit, client);
	}

	protected void beforeAddingChildListControl(IManagedForm managedForm, FormToolkit toolkit, Composite viewerComposite) {
		// Only objects that actually carry the default value property get the extra row. For
		// others, the child list is added directly.
		if(MobilePreferenceList.PROPERTY_DEFAULT_VALUE.isPropertyOf(getObject())) {
			final Composite defaultValueComposite = toolkit.createComposite(viewerComposite, SWT.NONE);
			// A two-column grid holds the rendered default-value property controls. It stretches
			// horizontally to match the table beneath it.
			GridLayoutFactory.fillDefaults().numColumns(2).applyTo(defaultValueComposite);
			DTRTUIUtil.applyGrabHorizontallyGridData(defaultValueComposite);
			renderObjectProperty(managedForm, toolkit, defaultValueComposite, MobilePreferenceList.PROPERTY_DEFAULT_VALUE);
			// An empty label takes the next cell of viewerComposite after the default-value row.
			toolkit.createLabel(viewerComposite, null, SWT.NONE);
		}
	}
}
