/*
 * Cell editor for a combo whose value is the combo's text, plus a context menu of extra actions.
 * The constructor copies the given actions and installs the menu; each time the menu is shown its
 * entries are rebuilt from that list. Choosing an entry calls runAction, which passes the shell
 * and current text to the action and, if the action returns a value, sets it as the text and
 * reports it like a typed edit.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * A combo box cell editor whose value is its text (so values not in the list can be typed) and
 * which offers extra actions, e.g. an expression builder, from the combo's context menu.
 */
public class ActionAwareComboBoxCellEditor extends ComboBoxCellEditor {
    /**
     * The constructor's own copy of the actions, never null; outside code sees it only through the
     * read-only view from getActions, so the menu entries stay fixed after construction.
     */
    private final List<CellEditorAction> _actions;

    public ActionAwareComboBoxCellEditor(Composite parent, String[] items, int style) {
        this(parent, items, style, null);
    }

    public ActionAwareComboBoxCellEditor(Composite parent, String[] items, int style, List<CellEditorAction> actions) {
        super(parent, items, style);
        // A null list becomes an empty one, so installActions then gives the control no action
        // menu.
        _actions = actions != null ? new ArrayList<CellEditorAction>(actions) : new ArrayList<CellEditorAction>();
        installActions();
    }

    public List<CellEditorAction> getActions() {
        return Collections.unmodifiableList(_actions);
    }

    private void installActions() {
        final Control control = getControl();
        if (_actions.isEmpty() || control == null) {
            return;
        }
        final Menu menu = new Menu(control);
        menu.addMenuListener(new MenuAdapter() {
            @Override
            public void menuShown(MenuEvent e) {
                // Entries from the previous showing are disposed first, so repeated showings never
                // pile up duplicate entries.
                for (MenuItem item : menu.getItems()) {
                    item.dispose();
                }
                for (final CellEditorAction action : _actions) {
                    MenuItem item = new MenuItem(menu, 0);
                    item.setText(action.getLabel());
                    item.addSelectionListener(new SelectionAdapter() {
                        @Override
                        public void widgetSelected(SelectionEvent event) {
                            runAction(action);
                        }
                    });
                }
            }
        });
        control.setMenu(menu);
    }

    /** Runs the action and, when it returns a value, puts it into the editor. */
    protected void runAction(CellEditorAction action) {
        Object result = action.run(getInputForAction(action));
        // A null result leaves the value untouched; otherwise markDirty and valueChanged make the
        // new text count as an edit by the user.
        if (result != null) {
            doSetValue(result);
            markDirty();
            valueChanged(true, true);
        }
    }

    /** The input of an action: the editor's shell and current value. */
    protected Map<String, Object> getInputForAction(CellEditorAction action) {
        Map<String, Object> input = new HashMap<String, Object>();
        Control control = getControl();
        // Once the control is disposed the shell is left out, so an action may find no INPUT_SHELL
        // entry in its input.
        if (control != null && !control.isDisposed()) {
            input.put(CellEditorAction.INPUT_SHELL, control.getShell());
        }
        input.put(CellEditorAction.INPUT_VALUE, doGetValue());
        return input;
    }

    /** The text in the combo. */
    @Override
    protected Object doGetValue() {
        Control control = getControl();
        // For a CCombo the typed text is returned, even text that matches no item; for any other
        // control, the superclass value.
        if (control instanceof CCombo && !control.isDisposed()) {
            return ((CCombo)control).getText();
        }
        return super.doGetValue();
    }

    /** Accepts an item index or any text. */
    @Override
    protected void doSetValue(Object value) {
        Control control = getControl();
        // An Integer selects the item at that index; any other value, such as an action's result,
        // becomes the text, and null clears it.
        if (value instanceof Integer) {
            super.doSetValue(value);
        } else if (control instanceof CCombo && !control.isDisposed()) {
            ((CCombo)control).setText(value != null ? value.toString() : ""); //$NON-NLS-1$
        }
    }
}
