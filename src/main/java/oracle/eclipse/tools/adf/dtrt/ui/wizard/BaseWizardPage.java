package oracle.eclipse.tools.adf.dtrt.ui.wizard;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

/**
 * A wizard page told each time it is about to be shown, which lets it refresh from what the
 * previous pages changed.
 */
public abstract class BaseWizardPage extends WizardPage
{
    private boolean shown;

    protected BaseWizardPage(String pageName)
    {
        super(pageName);
    }

    protected BaseWizardPage(String pageName, String title, ImageDescriptor titleImage)
    {
        super(pageName, title, titleImage);
    }

    @Override
    public void setVisible(boolean visible)
    {
        // Only the showing of a page whose control exists is reported; hiding and earlier calls go
        // straight to the superclass.
        if (visible && getControl() != null)
        {
            boolean firstTime = !shown;
            // Set before the call, so a page that fails the first time gets firstTime false when
            // shown again.
            shown = true;
            try
            {
                aboutToBecomeVisible(firstTime);
            }
            catch (Exception e)
            {
                // A failure leaves the page as it was, with the problem shown as its error.
                DTRTvBundle.log(e);
                setErrorMessage(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
            }
        }
        // Runs even after a failure, so the page is still shown with its error.
        super.setVisible(visible);
    }

    /**
     * Called before the page is shown, once its control is created.
     * @param firstTime true the first time the page is shown
     * @throws Exception if the page cannot be prepared
     */
    protected void aboutToBecomeVisible(boolean firstTime) throws Exception
    {
        // The page shows what it holds, unless a subclass refreshes it.
    }
}
