/*
 * Base class for wizard pages that edit a connection model through Eclipse data binding. It binds
 * text fields, buttons and enablement states to bean properties of the model using one
 * `DataBindingContext` that it owns. Bound model properties notify a page as its change listener,
 * which reruns `setPageStatus`. That method turns `doGetPageStatus`, which subclasses override,
 * into the error message, the completion flag and refreshed wizard buttons. The page also keeps an
 * optional runtime version, which decides whether the OWSM agent option is available.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.osgi.framework.Version;

public abstract class AbstractConnectionWizardPage<T extends Connection> extends WizardPage implements IChangeListener,
        IDisposable {

    /**
     * Created in the constructor and set to null by dispose, so the bind methods only work before
     * dispose.
     */
    private DataBindingContext dataBindingContext;
    private final T model;
    protected final FormToolkit toolkit;
    protected Version runtimeVersion;

    public AbstractConnectionWizardPage(final FormToolkit toolkit, T model,
        final String pageName, final String title, final ImageDescriptor titleImage) {
        super(pageName, title, titleImage);
        this.toolkit = toolkit;
        this.model = model;
        this.dataBindingContext = new DataBindingContext();
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        // The null check turns a second dispose call into a no-op for the context.
        if (dataBindingContext != null) {
            dataBindingContext.dispose();
            dataBindingContext = null;
        }
        runtimeVersion = null;
        super.dispose();
    }

    public T getModel() {
        return this.model;
    }

    public final DataBindingContext getDataBindingContext() {
        return dataBindingContext;
    }

    protected void setPageStatus() {
        // Only the visible page touches messages and buttons; isPageComplete still recomputes the
        // status on demand for other pages.
        if (isCurrentPage()) {
            // Clears any informational message so only the status-derived error message remains.
            setMessage(null);
            IStatus currentStatus = doGetPageStatus();
            // An OK status clears the error line; any other status shows its message, e.g. a
            // failed URL validation.
            setErrorMessage(currentStatus.isOK() ? null : currentStatus.getMessage());
            setPageComplete(currentStatus.isOK());

            // Makes the container query isPageComplete again, so Next and Finish reflect the new
            // status.
            getWizard().getContainer().updateButtons();
        }
    }

    /**
     * Updates the page status whenever an observed model value changes.
     * {@inheritDoc}
     */
    public void handleChange(ChangeEvent event) {
        setPageStatus();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isPageComplete() {
        // Recomputed on every call, so the wizard sees the current validation rather than the flag
        // stored by setPageComplete.
        return doGetPageStatus().isOK();
    }

    /**
     * Default accepts everything; subclasses return a non-OK status to block completion.
     */
    protected IStatus doGetPageStatus() {
        return Status.OK_STATUS;
    }

    /**
     * Create the binding between the target (ui) and model
     */
    protected Binding bindUIToModel(Control control, String beanPropertyName,
        AbstractConnectionWizardPage<T> wizardPage) {
        IObservableValue target = null;

        if (control instanceof Text) {
            // The model receives text only after 200 ms without further typing, so validation does
            // not run on every keystroke.
            target = WidgetProperties.text(SWT.Modify).observeDelayed(200, control);
        } else if (control instanceof Button) {
            target = WidgetProperties.selection().observe(control);
        }

        Binding binding = null;
        if (target != null) {
            // The named property must be readable and writable on the model's runtime class.
            IObservableValue beanModel =
                BeanProperties.value(model.getClass(), beanPropertyName).observe(model);

            // Default strategies copy both ways, and binding starts by copying the model value
            // into the widget.
            binding = dataBindingContext.bindValue(target, beanModel);
            // The listener is the page passed in, not necessarily this one; model changes then
            // rerun its page status.
            beanModel.addChangeListener(wizardPage);
        } else {
            // Any control other than Text or Button gets no binding, and null is returned after
            // logging.
            DTRTvBundle.log(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                control + "control is not handled by bindUIToModel"));
        }

        // Select all so that the user can simply type over it
        // The issue here is for Text, binding will copy the default value into
        // the text control which will change the model.
        if (control instanceof Text) {
            ((Text) control).selectAll();
        } else if (binding != null) {
            // Non-text controls get the model value pushed to the widget again.
            binding.updateModelToTarget();
        }

        return binding;
    }

    /**
     * Create the binding for the enablement value
     */
    protected Binding bindEnablement(final String master, final Control dependent,
        AbstractConnectionWizardPage<T> wizardPage) {
        IObservableValue masterSelection =
            BeanProperties.value(model.getClass(), master).observe(model);
        IObservableValue dependentEnablement = WidgetProperties.enabled().observe(dependent);
        // The master bean property is in the target position, so target-to-model pushes the
        // property into the widget's enabled state, and POLICY_NEVER keeps enablement from writing
        // back to the model.
        Binding binding = dataBindingContext.bindValue(masterSelection, dependentEnablement,
            new UpdateValueStrategy(), new UpdateValueStrategy(
                UpdateValueStrategy.POLICY_NEVER));
        // Applies the master's current value to the dependent's enabled state at once, instead of
        // waiting for the first change.
        binding.updateTargetToModel();

        return binding;
    }

    /**
     * This method is invoked just before page is saved. Default implementation does nothing. Extending
     * page can override to perform last minute update of the underlying model
     */
    protected void handlePreSave() {
    }

    protected Version getRuntimeVersion() {
        return runtimeVersion;
    }

    protected void setRuntimeVersion(Version runtimeVersion) {
        this.runtimeVersion = runtimeVersion;
    }
    
    protected boolean isRuntimeOwsmAgentEnabled() {
        Version rVer = getRuntimeVersion();
        // Returns false only for a known version below 2.1.3, e.g. 2.1.2; both 2.1.3 and an unset
        // version return true.
        Version minVer = new Version(2, 1, 3);
        if ((rVer != null) && (minVer.compareTo(rVer) > 0)) {
            return false;
        }
        return true;
    }
}
