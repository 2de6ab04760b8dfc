/*
 * Edits a parameter's value column with an editable combo that offers suggested values and an
 * expression-builder action. Booleans are offered true and false. Other suggestions come from
 * parameterValuesMap, keyed by the operation name, "_" and the parameter name. For the three
 * getPicture parameters, numeric codes appear as localized labels: getValue maps a stored code to
 * its label, and setValue maps the text back and stores it as a String. The nested editor also
 * writes the value while it changes, provided the edited row is selected. The expression builder
 * is fed from the document of _file when that file exists.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.binding.meta.OperationDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ActionAwareComboBoxCellEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CellEditorAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderUtil;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.jbo.server.util.JboNamedData;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public final class ParameterValueEditingSupport extends EditingSupport {

    /**
     * Its name is the first part of every lookup key.
     */
    private final OperationDefinition _operationDef;
    /**
     * Source of the document handed to the expression builder; a null or absent file leaves the
     * action with its default input.
     */
    private final IFile _file;

    private static final String GETPICTURE = "getPicture"; //$NON-NLS-1$
    private static final String SEPARATOR = "_"; //$NON-NLS-1$
    /**
     * Becomes "getPicture_sourceType", which is what getKey builds for operation getPicture and
     * parameter sourceType.
     */
    private static final String GETPICTURE_SOURCETYPE = GETPICTURE+SEPARATOR+"sourceType"; //$NON-NLS-1$
    private static final String GETPICTURE_DESTINATIONTYPE = GETPICTURE+SEPARATOR+"destinationType"; //$NON-NLS-1$
    private static final String GETPICTURE_ENCODINGTYPE = GETPICTURE+SEPARATOR+"encodingType"; //$NON-NLS-1$


    /**
     * Maps each key to its codes and labels, in combo order; a key with no entry has no
     * suggestions, and its values pass through unchanged.
     */
    private static final Map<String, List<AllowedValue>> parameterValuesMap = new HashMap<String, List<AllowedValue>>();
    static {
        List<AllowedValue> avList = new ArrayList<AllowedValue>();
        avList.add(new AllowedValue("0", Messages.ParameterValueEditingSupport_sourceType_library)); //$NON-NLS-1$
        avList.add(new AllowedValue("1", Messages.ParameterValueEditingSupport_sourceType_camera)); //$NON-NLS-1$
        avList.add(new AllowedValue("2", Messages.ParameterValueEditingSupport_sourceType_album)); //$NON-NLS-1$
        parameterValuesMap.put(GETPICTURE_SOURCETYPE, avList);

        avList = new ArrayList<AllowedValue>();
        avList.add(new AllowedValue("0", Messages.ParameterValueEditingSupport_destinationType_data)); //$NON-NLS-1$
        avList.add(new AllowedValue("1", Messages.ParameterValueEditingSupport_destinationType_file)); //$NON-NLS-1$
        parameterValuesMap.put(GETPICTURE_DESTINATIONTYPE, avList);

        avList = new ArrayList<AllowedValue>();
        avList.add(new AllowedValue("0", Messages.ParameterValueEditingSupport_encodingType_jpeg)); //$NON-NLS-1$
        avList.add(new AllowedValue("1", Messages.ParameterValueEditingSupport_encodingType_png)); //$NON-NLS-1$
        parameterValuesMap.put(GETPICTURE_ENCODINGTYPE, avList);
    }

    public ParameterValueEditingSupport(TableViewer viewer, OperationDefinition operationDef, IFile file) {
        super(viewer);
        _operationDef = operationDef;
        _file = file;
    }

    protected IFile getFile() {
        return _file;
    }

    @Override
    protected CellEditor getCellEditor(Object element) {
        // Each editor gets a new action.
        final ShowExpressionBuilderAction action = new ShowExpressionBuilderAction();
        List<CellEditorAction> actions = new ArrayList<CellEditorAction>();
        actions.add(action);

        TableViewer tableViewer = (TableViewer)getViewer();
        String[] items = DTRTUtil.EMPTY_STRING_ARRAY;
        JboNamedData jboNamedData = null;
        if(element instanceof JboNamedData) {
            jboNamedData = (JboNamedData)element;
            // For example, encodingType of getPicture yields the JPEG and PNG labels.
            items = getAllowedValues(_operationDef, jboNamedData);
        }
        // Without READ_ONLY the user may type free text or an expression besides picking a listed
        // item.
        int comboStyle = SWT.FLAT;
        MyActionAwareComboBoxCellEditor editor =
            new MyActionAwareComboBoxCellEditor(((Composite)tableViewer.getControl()),
                                                items, comboStyle, actions, this, jboNamedData);
        return editor;
    }

    @Override
    protected boolean canEdit(Object element) {
        return true;
    }

    @Override
    protected Object getValue(Object element) {
        if (element instanceof JboNamedData) {
            JboNamedData parameter = (JboNamedData)element;
            // A null value shows as an empty cell; for getPicture_encodingType, "1" shows the PNG
            // label, and any unlisted value shows as it is.
            return parameter.getValue() == null ? "" : getDisplayValueFromValue(getKey(_operationDef, parameter), //$NON-NLS-1$
                                                                                parameter.getValue().toString());
        }
        return null;
    }

    @Override
    protected void setValue(Object element, Object value) {
        if (element instanceof JboNamedData) {
            JboNamedData parameter = (JboNamedData)element;
            // Under getPicture_sourceType the camera label becomes "1"; typed text that matches no
            // label is stored as typed.
            String newValue = getValueFromDisplayValue(getKey(_operationDef, parameter),
                                                       value != null ? value.toString() : null);
            parameter.setValue(newValue);
            // Refreshes the row so that its cell shows the new value.
            getViewer().update(element, null);
        }
    }

    static String getKey(OperationDefinition operationDef, JboNamedData parameter) {
        // String.valueOf turns a null operation name into "null" instead of failing.
        return new StringBuilder(String.valueOf(operationDef.getName())).append(SEPARATOR).append(parameter.getName()).toString();
    }

    private static String[] getAllowedValues(OperationDefinition operationDef, JboNamedData jboNamedData) {
        // The type check comes first, so booleans get true and false whatever the map holds.
        if("boolean".equals(jboNamedData.getTypeName()) || "java.lang.Boolean".equals(jboNamedData.getTypeName())) { //$NON-NLS-1$ //$NON-NLS-2$
            return new String[] {"true", "false"}; //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Built the same way as getKey.
        String methodParamKey = new StringBuilder(String.valueOf(operationDef.getName())).append(SEPARATOR).
                append(jboNamedData.getName()).toString();
        return getDisplayNames(parameterValuesMap.get(methodParamKey));
    }

    private static String[] getDisplayNames(List<AllowedValue> allowedValues) {
        if(allowedValues != null) {
            String[] toReturn = new String[allowedValues.size()];
            int index = 0;
            for(AllowedValue allowedValue : allowedValues) {
                toReturn[index++] = allowedValue.getDisplayValue();
            }
            return toReturn;
        }
        // With no list for the key, the combo has no items but still accepts typed text.
        return DTRTUtil.EMPTY_STRING_ARRAY;
    }

    static String getDisplayValueFromValue(String key, String value) {
        // A null value or an unknown key returns the value unchanged, null included.
        if(value != null && parameterValuesMap.containsKey(key)) {
            List<AllowedValue> allowedValues = parameterValuesMap.get(key);
            for(AllowedValue allowedValue : allowedValues) {
                if(value.equals(allowedValue.getValue())) {
                    return allowedValue.getDisplayValue();
                }
            }
        }
        return value;
    }

    private static String getValueFromDisplayValue(String key, String displayValue) {
        // Same rule as the reverse mapping: null text or an unknown key passes through unchanged.
        if(displayValue != null && parameterValuesMap.containsKey(key)) {
            List<AllowedValue> allowedValues = parameterValuesMap.get(key);
            for(AllowedValue allowedValue : allowedValues) {
                if(displayValue.equals(allowedValue.getDisplayValue())) {
                    return allowedValue.getValue();
                }
            }
        }
        return displayValue;
    }

    /**
     * A combo editor that remembers the row it was opened for, so it can write values as they
     * change.
     */
    private static class MyActionAwareComboBoxCellEditor extends ActionAwareComboBoxCellEditor {

        private final ParameterValueEditingSupport _editingSupport;
        /**
         * Null when the edited element was not a JboNamedData, which turns off the write in
         * valueChanged.
         */
        private final JboNamedData _cellNamedData;

        public MyActionAwareComboBoxCellEditor(Composite parent, String[] items, int style,
                                               List<CellEditorAction> customActions, ParameterValueEditingSupport editingSupport,
                                               JboNamedData jboNamedData) {
            super(parent, items, style, customActions);
            _editingSupport = editingSupport;
            _cellNamedData = jboNamedData;
        }

        @Override
        protected void valueChanged(boolean oldValidState, boolean newValidState) {
            // Writes only when the new value is valid, so invalid input never reaches the
            // parameter.
            if(newValidState) {
                ISelection selection = _editingSupport.getViewer().getSelection();
                if(selection instanceof StructuredSelection) {
                    StructuredSelection strucSel = (StructuredSelection)selection;
                    if(strucSel.getFirstElement() instanceof JboNamedData && getValue() != null) {
                        JboNamedData selectedNamedData = (JboNamedData)strucSel.getFirstElement();
                        // Matching names ensures the write goes to the row this editor belongs to,
                        // not to whichever row the selection has since moved to.
                        if(_cellNamedData != null && _cellNamedData.getName().equals(selectedNamedData.getName())) {
                            // Maps a label back to its code, as setValue does.
                            selectedNamedData.setValue(getValueFromDisplayValue(getKey(_editingSupport._operationDef, selectedNamedData),
                                                                                getValue().toString()));
                        }
                    }
                }
            }
        }

        @Override
        protected Map<String, Object> getInputForAction(CellEditorAction action) {
            IFile file = _editingSupport.getFile();
            // Builder input comes only from an existing file; in every other case, including other
            // actions, the superclass decides.
            if(action instanceof ShowExpressionBuilderAction && file != null && file.exists()) {
                // The file is adapted to the document type that the expression-builder helper
                // takes, and the viewer's shell is passed along with it.
                IDocument baseDoc = file.getAdapter(IDocument.class);
                Shell shell = _editingSupport.getViewer().getControl().getShell();
                return ShowExpressionBuilderUtil.getInputForShowExpressionBuilderAction(shell, baseDoc);
            }
            return super.getInputForAction(action);
        }
    }
}
