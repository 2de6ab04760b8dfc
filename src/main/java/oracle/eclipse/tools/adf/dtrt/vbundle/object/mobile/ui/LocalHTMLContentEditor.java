package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.LocalHTMLContent;

/**
 * Editor for {@link LocalHTMLContent} objects.
 */
class LocalHTMLContentEditor extends MobileFeatureContentEditor
{
    /**
     * Create an instance of this editor.
     *
     * @param context The context giving access to the environment.
     * @param content The HTML content.
     */
    public LocalHTMLContentEditor(final IMobileFeatureContext context, final LocalHTMLContent content)
    {
        // No extra behaviour; all rendering comes from MobileFeatureContentEditor.
        super(context, content);
    }

}
