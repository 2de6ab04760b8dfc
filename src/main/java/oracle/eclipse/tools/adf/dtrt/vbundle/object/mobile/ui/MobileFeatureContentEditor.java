/*
 * Edits a single mobile feature content object, always showing its content type, and extends the
 * inherited refresh so that image file value bindings are pushed from model to widgets when the
 * regular refresh reports no change. The type text comes from the content type through
 * DTRTUtil.getLabel.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.databinding.Binding;

class MobileFeatureContentEditor extends MobileFeatureObjectEditor {
    public MobileFeatureContentEditor(
            IMobileFeatureContext mobileFeatureContext,
            MobileFeatureContent mobileFeatureContent) {
        super(mobileFeatureContext, mobileFeatureContent, true);
    }

    @Override
    protected String getType() {
        return DTRTUtil.getLabel(((MobileFeatureContent)getObject()).getContentType());
    }

    @Override
    protected boolean refreshDataBoundValues() {
        // This runs only when the base refresh returns false. It returns true if at least one
        // image binding was updated, so an object with no image bindings still yields false.
        if (!super.refreshDataBoundValues()) {
            // The regular refresh did not update anything, so "manually"
            // push the model values of the image value bindings to their
            // targets.
            boolean result = false;
            for (Map.Entry<IObjectProperty, List<Binding>> mapEntry : getObjectPropertyBindingMap().entrySet()) {
                if (isImageValueProperty(mapEntry.getKey())) {
                    List<Binding> dataBindings = mapEntry.getValue();
                    for (Binding binding : dataBindings) {
                        binding.updateModelToTarget();
                        result = true;
                    }
                }
            }
            return result;
        } else {
            return true;
        }
    }
}
