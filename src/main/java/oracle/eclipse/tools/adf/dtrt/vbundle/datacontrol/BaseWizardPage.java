package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A page of a data control wizard: it edits the creation info of the wizard and shows the status
 * of that info.
 */
abstract class BaseWizardPage extends oracle.eclipse.tools.adf.dtrt.ui.wizard.BaseWizardPage
{
    private CreationInfo creationInfo;

    protected BaseWizardPage(CreationInfo creationInfo, String pageName, String title, ImageDescriptor titleImage)
    {
        super(pageName, title, titleImage);
        // Rejecting null keeps getCreationInfo non-null until dispose, after which it returns
        // null.
        if (creationInfo == null)
            throw new IllegalArgumentException("creationInfo cannot be null"); //$NON-NLS-1$
        this.creationInfo = creationInfo;
    }

    protected CreationInfo getCreationInfo()
    {
        return creationInfo;
    }

    /**
     * @return the status of what the page edits
     */
    protected abstract IStatus doGetPageStatus();

    /**
     * Shows the status of the page: its message as error when it is not OK, and completes the
     * page when it is.
     */
    protected void setPageStatus()
    {
        IStatus status = doGetPageStatus();
        // The error message is cleared when the status is OK, and the page is complete only then.
        setErrorMessage(status.isOK() ? null : status.getMessage());
        setPageComplete(status.isOK());
    }

    @Override
    public void dispose()
    {
        creationInfo = null;
        super.dispose();
    }
}
