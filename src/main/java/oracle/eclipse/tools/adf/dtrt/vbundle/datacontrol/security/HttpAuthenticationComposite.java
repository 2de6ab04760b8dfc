/*
 * Shows a hidden two-column form with a read-only endpoint URL field, a username field and a
 * password field, and reveals it when this selection listener receives an IHttpAuthType element.
 * selectionChanged copies that element's values into the fields, builds a fresh
 * PropertyChangeSupport bound to the page listener given to the constructor, and pushes the values
 * into the text widgets. After that, each edit of the username or password field runs a modify
 * listener that stores the new text and fires a USERNAME or PASSWORD property change to the page
 * listener. Any other selection hides the form again.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.security;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public class HttpAuthenticationComposite extends Composite implements ISelectionChangedListener
{

    /**
     * Last values taken from the selected element or typed by the user; after a selection,
     * username and password hold empty strings in place of null.
     */
    private String endpointUrl;
    private String username;
    private String password;

    private Composite authenticationComposite;
    /**
     * Stays null until the first IHttpAuthType selection and is replaced by a new instance on each
     * such selection.
     */
    private PropertyChangeSupport support;

    private Text endpointUrlField;
    private Text usernameTextField;
    private Text passwordField;

    private PropertyChangeListener pagePropertyListener;

    public HttpAuthenticationComposite
        (PropertyChangeListener pagePropertyChangeListener, Composite parent, int style)
    {
        super(parent, style);
        this.pagePropertyListener = pagePropertyChangeListener;
        // The form is built first so that initialize can hide it, leaving the composite
        // empty-looking until a selection arrives.
        createAuthSelectionComposite(this);
        initialize();
    }

    @Override
    public void dispose
        ()
    {
        // Drops references to the child widgets and listeners before super.dispose performs the
        // SWT disposal.
        authenticationComposite = null;
        endpointUrlField = null;
        usernameTextField = null;
        passwordField = null;
        pagePropertyListener = null;
        support = null;
        super.dispose();
    }

    private void createAuthSelectionComposite
        (Composite parent)
    {
        this.authenticationComposite = new Composite(parent, SWT.NONE);
        // Two columns pair each label with its field, row by row, in the order the controls are
        // created below.
        GridLayoutFactory.fillDefaults().numColumns(2).applyTo(authenticationComposite);
        DTRTUIUtil.applyGrabHorizontallyGridData(authenticationComposite);

        Label endpointUrlLabel = new Label(authenticationComposite, SWT.NONE);
        endpointUrlLabel.setText(Messages.HttpAuthenticationComposite_httpAuthEndpointURL);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);

        // Read-only because the URL comes from the selected element and is never written back.
        endpointUrlField = new Text(authenticationComposite, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
        endpointUrlField.setLayoutData(gd);

        Label usernameLabel = new Label(authenticationComposite, SWT.NONE);
        usernameLabel.setText(Messages.HttpAuthenticationComposite_httpAuthUsername);

        usernameTextField = new Text(authenticationComposite, SWT.BORDER | SWT.SINGLE);
        usernameTextField.setLayoutData(gd);
        // Every keystroke, and every setText from refreshUIToValues, reports the field's new text
        // through updateUsername.
        usernameTextField.addModifyListener(new ModifyListener()
            {
                public void modifyText
                    (ModifyEvent event)
                {
                    String validateUsername = ((Text) event.widget).getText();
                    if (validateUsername != null) {
                        updateUsername(validateUsername);
                    }
                }
            });

        Label passwordLabel = new Label(authenticationComposite, SWT.NONE);
        passwordLabel.setText(Messages.HttpAuthenticationComposite_httpAuthPassword);
        // SWT.PASSWORD masks the typed characters; edits are forwarded through updatePassword in
        // the same way as the username.
        passwordField = new Text(authenticationComposite, SWT.PASSWORD | SWT.SINGLE | SWT.BORDER);
        passwordField.setLayoutData(gd);
        passwordField.addModifyListener(new ModifyListener()
            {
                public void modifyText
                    (ModifyEvent event)
                {
                    String validatePassword = ((Text) event.widget).getText();
                    if (validatePassword != null) {
                        updatePassword(validatePassword);
                    }
                }
            });

    }

    private void initialize
        ()
    {
        authenticationComposite.setVisible(false);
    }

    private void updateUsername
        (String username)
    {
        final String oldValue = this.username;
        this.username = username;
        // Reports the change under the USERNAME key from IHttpAuthType, passing the previous value
        // as the old value.
        support.firePropertyChange(IHttpAuthType.USERNAME, oldValue, this.username);
    }

    private void updatePassword
        (String password)
    {
        final String oldValue = this.password;
        this.password = password;
        support.firePropertyChange(IHttpAuthType.PASSWORD, oldValue, this.password);
    }

    public void selectionChanged
        (SelectionChangedEvent event)
    {
        // Only the first element is used; an empty selection yields null, which fails the
        // instanceof test and hides the form.
        IStructuredSelection selection = (IStructuredSelection) event.getSelection();
        Object firstElement = selection.getFirstElement();
        if (firstElement instanceof IHttpAuthType) {
            IHttpAuthType httpAuthType = (IHttpAuthType) firstElement;
            this.endpointUrl = httpAuthType.getEndpointUrl();
            this.username = httpAuthType.getUsername() != null ? httpAuthType.getUsername() : "";
            // Values are stored before the UI refresh, null ones as the empty text shown for them,
            // so the setText calls there fire with an old value equal to the new one and no change
            // is reported.
            this.password = httpAuthType.getPassword() != null ? httpAuthType.getPassword() : "";

            // Must come before refreshUIToValues, because its setText calls trigger the modify
            // listeners, which fire through this support object.
            this.support = new PropertyChangeSupport(this);
            support.addPropertyChangeListener(pagePropertyListener);

            // Null values clear the matching field, so no text from an earlier selection remains.
            refreshUIToValues();
            authenticationComposite.setVisible(true);
            usernameTextField.setFocus();
        } else {
            authenticationComposite.setVisible(false);
        }
    }

    private void refreshUIToValues
        ()
    {
        // The endpoint URL is the one value not normalised during selection, so its null is turned
        // into empty text here.
        this.endpointUrlField.setText(endpointUrl != null ? endpointUrl : "");
        this.usernameTextField.setText(username);
        this.passwordField.setText(password);
    }

}
