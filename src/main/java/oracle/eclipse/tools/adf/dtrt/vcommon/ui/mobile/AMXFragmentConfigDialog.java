/*
 * Builds one label and text pair per attribute in a two-column grid and keeps the texts in an
 * array parallel to the attribute list, so index i of each names the same attribute. Every change
 * to a text checks the required attributes again and enables OK to match. Values are written only
 * in okPressed, so Cancel leaves the attributes as they were.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.mobile;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IFragmentAttribute;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks the values of the attributes of an AMX fragment being inserted: one text per attribute,
 * filled with its current value (or default value). OK is enabled only while every required
 * attribute has a value; on OK the values are written back to the attributes (an empty text
 * clearing the value).
 */
public class AMXFragmentConfigDialog extends Dialog
{
    private final List<IFragmentAttribute> attributes;
    private Text[] texts;

    public AMXFragmentConfigDialog(Shell parentShell, List<IFragmentAttribute> attributes)
    {
        super(parentShell);
        this.attributes = attributes;
        // Adds resizing to the default shell style so that the text column, which takes the extra
        // width, can grow.
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    @Override
    protected void configureShell(Shell newShell)
    {
        super.configureShell(newShell);
        newShell.setText(Messages.title);
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        Composite area = (Composite)super.createDialogArea(parent);
        Label message = new Label(area, SWT.WRAP);
        message.setText(Messages.message);
        message.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

        Composite composite = new Composite(area, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        // The array has the size of the list, and isComplete and okPressed walk both by the same
        // index, so the list must not change while the dialog is open.
        texts = new Text[attributes.size()];
        for (int i = 0; i < attributes.size(); i++)
        {
            IFragmentAttribute attribute = attributes.get(i);
            Label label = new Label(composite, SWT.NONE);
            label.setText(attribute.isRequired() ? NLS.bind(Messages.requiredAttribute, attribute.getName())
                : attribute.getName());
            Text text = new Text(composite, SWT.BORDER | SWT.SINGLE);
            GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
            data.widthHint = 250;
            text.setLayoutData(data);
            // A current value wins over the default, and with neither the text starts empty; for
            // example, a null value with the default "10" shows "10".
            String value = attribute.getValue() != null ? attribute.getValue() : attribute.getDefaultValue();
            text.setText(value != null ? value : ""); //$NON-NLS-1$
            String tip = attribute.getDescription();
            // The description is followed by the type in parentheses, so "Title" with type
            // "String" gives "Title (String)". With no description the tip is the type alone, and
            // with neither no tooltip is set.
            if (attribute.getType() != null)
                tip = tip != null ? tip + " (" + attribute.getType() + ")" : attribute.getType(); //$NON-NLS-1$ //$NON-NLS-2$
            if (tip != null)
            {
                label.setToolTipText(tip);
                text.setToolTipText(tip);
            }
            text.addModifyListener(new ModifyListener()
            {
                public void modifyText(ModifyEvent e)
                {
                    updateOKButton();
                }
            });
            texts[i] = text;
        }
        return area;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
        super.createButtonsForButtonBar(parent);
        // This runs after the buttons exist, since getButton returns null before then, and it sets
        // OK's first state from the prefilled texts.
        updateOKButton();
    }

    private boolean isComplete()
    {
        for (int i = 0; i < texts.length; i++)
        {
            // A text holding only spaces counts as empty, in line with the trimming in okPressed.
            if (attributes.get(i).isRequired() && texts[i].getText().trim().length() == 0)
                return false;
        }
        return true;
    }

    private void updateOKButton()
    {
        Button ok = getButton(IDialogConstants.OK_ID);
        // This skips calls made before the texts or the button bar exist, and calls made after the
        // button is disposed.
        if (ok != null && !ok.isDisposed() && texts != null)
            ok.setEnabled(isComplete());
    }

    @Override
    protected void okPressed()
    {
        for (int i = 0; i < texts.length; i++)
        {
            // The value is trimmed, and an empty result is stored as null, so clearing a text
            // removes the attribute's value.
            String value = texts[i].getText().trim();
            attributes.get(i).setValue(value.length() > 0 ? value : null);
        }
        super.okPressed();
    }

    /**
     * NLS fills each public static field below from the bundle entry of the same name when this
     * class first loads.
     */
    private static final class Messages extends NLS
    {
        private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vcommon.ui.mobile.AMXFragmentConfigDialog"; //$NON-NLS-1$

        public static String title;
        public static String message;
        public static String requiredAttribute;

        static
        {
            NLS.initializeMessages(BUNDLE_NAME, Messages.class);
        }
    }
}
