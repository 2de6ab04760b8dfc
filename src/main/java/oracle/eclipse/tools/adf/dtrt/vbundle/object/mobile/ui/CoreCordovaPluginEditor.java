package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.CoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * {@link CoreCordovaPlugin} editor.
 */
final class CoreCordovaPluginEditor extends CordovaPluginEditor<CoreCordovaPlugin>
{
    /**
     * Create an instance of this editor.
     *
     * @param context The context giving access to the environment.
     * @param object The object whose properties to render.
     */
    public CoreCordovaPluginEditor(final IMobileObjectContext context, final CoreCordovaPlugin object)
    {
        // The mobile object context is passed on as the executable context required by the
        // superclass.
        super(context, object);
    }

    /**
     * Supplies the property whose value fills the feature references table.
     */
    @Override
    protected IObjectProperty getFeatureUsageReferences()
    {
        return CoreCordovaPlugin.PROPERTY_FEATURE_REFERENCES;
    }

    @Override
    protected void doAddDetailControls(IManagedForm managedForm, FormToolkit toolkit,
        Composite parent)
    {
        // Core plugins render a fixed property list, unlike the external plugin editor which walks
        // the object's properties.
        renderObjectProperties(managedForm, toolkit, parent, CoreCordovaPlugin.OBJECT_PROPERTIES);
    }
}
