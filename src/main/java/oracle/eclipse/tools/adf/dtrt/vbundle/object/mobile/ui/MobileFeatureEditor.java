/*
 * Edits a mobile feature itself, reusing the shared feature editor layout but passing false so
 * that no type text is shown.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;

class MobileFeatureEditor extends MobileFeatureObjectEditor {
    public MobileFeatureEditor(IMobileFeatureContext mobileFeatureContext, IMobileFeature mobileFeature) {
        super(mobileFeatureContext, mobileFeature, false);
    }
}
