package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectPropertiesEditor;

/**
 * Extension of {@link ObjectPropertiesEditor} which renders the properties
 * of an individual {@link IMobileObject}.
 */
abstract class BaseMobileObjectEditor extends ObjectPropertiesEditor
{
    /**
     * Create an instance of this editor.
     *
     * @param context The context giving access to the environment.
     * @param object The object whose properties to render.
     */
    public BaseMobileObjectEditor(final IOEPEExecutableContext context, final IMobileObject object)
    {
        // Delegates with showType false, so the object type is not rendered as a separate property
        // row.
        this(context, object, false);
    }

    /**
     * Create an instance of this editor.
     *
     * @param context The context giving access to the environment.
     * @param object The object whose properties to render.
     * @param showType If <code>true</code> then the object type will
     * be shown as a separate property.
     */
    public BaseMobileObjectEditor(final IOEPEExecutableContext context, final IMobileObject object,
        final boolean showType)
    {
        super(context, object, showType);
    }


    /**
     * Final so subclasses cannot re-enable file hyperlinks; the rule depends only on whether the
     * edited object belongs to an archived feature.
     */
    @Override
    protected final boolean isSupportFileHyperlink()
    {
        // archived feature objects have no hyperlink to file
        return (false == MobileFeature.isArchivedFeatureObject(getObject()));
    }
}
