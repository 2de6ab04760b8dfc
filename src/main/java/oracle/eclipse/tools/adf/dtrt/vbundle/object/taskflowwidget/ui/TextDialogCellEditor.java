package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui;

import oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el.ParameterELBindStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Cell editor made of a text and a button that opens the EL bind dialog; the expression chosen in
 * the dialog replaces the text and is applied at once.
 */
public class TextDialogCellEditor extends CellEditor {

    private final ParameterELBindStrategy bindStrategy;
    private final IObservableValue model;
    private Text text;
    private IValueChangeListener modelListener;

    /**
     * @param parent the table (or other composite) the editor is shown in
     * @param bindStrategy opens the dialog choosing the EL expression
     * @param model holds the edited value; the dialog writes the chosen expression to it
     */
    public TextDialogCellEditor(final Composite parent, final ParameterELBindStrategy bindStrategy,
            final IObservableValue model) {
        super();
        this.bindStrategy = bindStrategy;
        this.model = model;
        // create calls createControl, which reads bindStrategy and model, so both fields must be
        // set first.
        create(parent);
    }

    /**
     * Adds a flat tool bar with the button opening the EL bind dialog.
     * @param parent where the tool bar goes
     * @param bindStrategy opens the dialog
     * @param model receives the chosen expression
     * @param style style of the tool bar (SWT.FLAT...)
     * @return the created tool item
     */
    public static ToolItem addBindButton(final Composite parent, final ParameterELBindStrategy bindStrategy,
            final IObservableValue model, final int style) {
        // The tool bar is also the control passed to openDialog.
        final ToolBar toolBar = new ToolBar(parent, style);
        GridDataFactory.fillDefaults().align(SWT.END, SWT.CENTER).applyTo(toolBar);
        final ToolItem item = new ToolItem(toolBar, SWT.PUSH);
        item.setImage(bindStrategy.getToolItemImage());
        item.setToolTipText(bindStrategy.doGetToolTipText());
        item.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                bindStrategy.openDialog(toolBar, model);
            }
        });
        return item;
    }

    @Override
    protected Control createControl(final Composite parent) {
        final Composite composite = new Composite(parent, SWT.NONE);
        // Two columns with no spacing: the text, and the bind tool bar when one is added.
        GridLayoutFactory.fillDefaults().numColumns(2).spacing(0, 0).applyTo(composite);

        text = new Text(composite, SWT.SINGLE);
        GridDataFactory.fillDefaults().grab(true, true).align(SWT.FILL, SWT.CENTER).applyTo(text);
        text.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(final KeyEvent e) {
                // Return applies the value and closes the editor; Escape cancels the edit.
                if (e.character == '\r') {
                    fireApplyEditorValue();
                    deactivate();
                } else if (e.character == SWT.ESC) {
                    fireCancelEditor();
                }
            }
        });
        text.addTraverseListener(new TraverseListener() {
            @Override
            public void keyTraversed(final TraverseEvent e) {
                if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN) {
                    // Stops Escape and Return from traversing, so they reach the key listener
                    // above instead of acting on the enclosing window.
                    e.doit = false;
                }
            }
        });
        text.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                // Every keystroke marks the editor dirty and reports the value as valid both
                // before and after the change.
                markDirty();
                valueChanged(true, true);
            }
        });

        // Without both a strategy and a model the editor is a plain text with no bind button and
        // no model listener.
        if (bindStrategy != null && model != null) {
            addBindButton(composite, bindStrategy, model, SWT.FLAT);
            modelListener = new IValueChangeListener() {
                @Override
                public void handleValueChange(final ValueChangeEvent event) {
                    if (text != null && !text.isDisposed()) {
                        // A value set in the model replaces the text and is applied at once; null
                        // shows as an empty text.
                        final Object value = event.diff.getNewValue();
                        text.setText(value != null ? value.toString() : ""); //$NON-NLS-1$
                        fireApplyEditorValue();
                    }
                }
            };
            model.addValueChangeListener(modelListener);
        }
        return composite;
    }

    @Override
    protected Object doGetValue() {
        return text.getText();
    }

    @Override
    protected void doSetFocus() {
        text.setFocus();
        text.selectAll();
    }

    @Override
    protected void doSetValue(final Object value) {
        text.setText(value != null ? value.toString() : ""); //$NON-NLS-1$
    }

    @Override
    public void dispose() {
        // The listener is removed only from a model that is still alive; the reference is dropped
        // either way.
        if (modelListener != null && model != null && !model.isDisposed()) {
            model.removeValueChangeListener(modelListener);
        }
        modelListener = null;
        super.dispose();
    }
}
