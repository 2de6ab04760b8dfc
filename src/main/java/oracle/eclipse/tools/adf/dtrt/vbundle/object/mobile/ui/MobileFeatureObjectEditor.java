/*
 * Builds the form for a mobile feature object in four steps: an optional type field, then each
 * renderable non-image property, then any subclass extras, and last all image file value
 * properties grouped in an expandable images section. Properties are split in a single pass over
 * ObjectPropertyUtil.getObjectProperties, so image properties keep their relative order.
 * addControls is final, so subclasses change the form only through addExtraControls. They can also
 * use isImageValueProperty in their own refresh logic.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ImageFileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

abstract class MobileFeatureObjectEditor extends BaseMobileObjectEditor {
    public MobileFeatureObjectEditor(IMobileFeatureContext mobileFeatureContext,
            IMobileObject mobileFeatureObject,
            boolean showType) {
        super(mobileFeatureContext, mobileFeatureObject, showType);
    }

    @Override
    protected final void addControls(IManagedForm managedForm,
            FormToolkit toolkit,
            Composite parent) {
        if (isShowType()) {
            createTypeText(toolkit, parent);
        }

        // First, create the non-image value controls. At the same time, record
        // all image file value properties.
        List<IObjectProperty> imageFileValueProperties = new LinkedList<IObjectProperty>();
        for (IObjectProperty objectProperty : ObjectPropertyUtil.getObjectProperties(getObject())) {
            // Image properties are collected without consulting shouldRender, so every one of them
            // is rendered in the section below.
            if (isImageValueProperty(objectProperty)) {
                imageFileValueProperties.add(objectProperty);
            } else if (shouldRender(objectProperty)) {
                renderObjectProperty(managedForm, toolkit, parent, objectProperty);
            }
        }

        // Create any extra, non-image properties
        addExtraControls(managedForm, toolkit, parent);

        // Now, render the image file value properties in an expandable section.
        if (!imageFileValueProperties.isEmpty()) {
            // The section starts expanded for a feature itself and collapsed for any other object,
            // such as feature content, because only the first style includes EXPANDED.
            int expandableCompositeStyle = ((getObject() instanceof IMobileFeature)
                    ? (ExpandableComposite.SHORT_TITLE_BAR | ExpandableComposite.EXPANDED
                            | ExpandableComposite.COMPACT | ExpandableComposite.CLIENT_INDENT
                            | ExpandableComposite.TWISTIE)
                    : (ExpandableComposite.SHORT_TITLE_BAR | ExpandableComposite.COMPACT
                            | ExpandableComposite.CLIENT_INDENT | ExpandableComposite.TWISTIE));

            ExpandableComposite expandableComposite = DTRTUIUtil.createSectionExpandableComposite(toolkit, parent, 
                    expandableCompositeStyle, Messages.images, DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
            GridData expandableCompositeGridData = DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite);
            // The section spans two columns of the parent grid, and heightHint is reset to
            // SWT.DEFAULT so that the composite's computed height is used.
            expandableCompositeGridData.horizontalSpan = 2;
            expandableCompositeGridData.heightHint = SWT.DEFAULT;
            
            Composite expandableCompositeContent = (Composite)expandableComposite.getClient();
            GridLayout expandableCompositeContenLayout = (GridLayout)expandableCompositeContent.getLayout();
            // The cast expects the client to have a GridLayout; image properties are laid out on
            // three columns inside it.
            expandableCompositeContenLayout.numColumns = 3;
            
            for (IObjectProperty objectProperty : imageFileValueProperties) {
                renderObjectProperty(managedForm, toolkit, expandableCompositeContent, objectProperty);
            }
        }
    }

    protected final boolean isImageValueProperty(IObjectProperty objectProperty) {
        // Returns true for a non-null property whose type is ImageFileValue or a subtype of it;
        // null yields false.
        if (objectProperty != null && ImageFileValue.class.isAssignableFrom(objectProperty.getType())) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Hook called after the regular properties and before the images section; it does nothing by
     * default.
     */
    protected void addExtraControls(IManagedForm managedForm,
            FormToolkit toolkit,
            Composite parent) {
    }
}
