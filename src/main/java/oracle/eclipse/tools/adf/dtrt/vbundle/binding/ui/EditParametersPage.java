/*
 * Builds the wizard page that shows an action binding's parameters in an editable table and hands
 * the edited list back. createControl lays out a two-column grid with read-only data control and
 * action rows, then the table. While the table is filled, each parameter gets a default value and
 * is wrapped in a ParameterModel. That default may be an expression pointing at a bindings
 * iterator, derived from data control metadata. The value and option columns edit those models,
 * and getUpdatedNamedData turns them back into fresh JboNamedData objects for the wizard to store.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.jbo.server.util.JboNamedData;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class EditParametersPage extends WizardPage {

	/**
	 * Indent applied to labels and the table; the read-only value fields use a larger fixed indent
	 * of 20.
	 */
	private static final int START_INDENT = 5;
	private final CtrlAction _action;
	private final OperationDefinition _operationDef;
	/**
	 * Rows backing the table, one per action parameter in the action's order. The list is null
	 * until createTable runs, so getUpdatedNamedData depends on the control having been created.
	 */
	private List<ParameterModel> _parametersList;
	private TableViewer viewer;
	private final IFile _file;
	public EditParametersPage(String pageName, CtrlAction action,
			OperationDefinition operationDef, IFile file) {
		super(pageName);
		_action = action;
		this._operationDef = operationDef;
		_file = file;
		setTitle(Messages.EditParametersPage_title);
		setDescription(Messages.EditParametersPage_description);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		GridData gd = new GridData();
		gd.widthHint = 300;
		gd.heightHint = 400;
		composite.setLayoutData(gd);

		createInfoArea(composite);
		createTable(composite);
		setControl(composite);
	}

	private void createInfoArea(Composite composite) {
		Label dataControlLabel = null;
		Text dataControlValue = null;
		// The data control row is created only when the action has a data control with a non-null
		// id; otherwise the action name row comes first in the grid.
		if (_action.getDataControl() != null
				&& _action.getDataControl().getId()!= null){
			dataControlLabel = new Label(composite, SWT.NONE);
			dataControlLabel.setText(Messages.EditParametersPage_dataControl);
	
				dataControlValue = new Text(composite, SWT.BORDER
						| SWT.READ_ONLY);
			dataControlValue.setEditable(false);
			dataControlValue.setText(_action.getDataControl().getId());
		}

		Label actionNameLabel = new Label(composite, SWT.NONE);
		actionNameLabel.setText(Messages.EditParametersPage_actionName);

		Text actionNameValue = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		actionNameValue.setEditable(false);
		String methodSignature = DTRTvUtil.getSignature(_operationDef);
		if (methodSignature == null){
			methodSignature = _operationDef.getName();
		}
		actionNameValue.setText(methodSignature);

		GridData gd = new GridData();
		gd.horizontalIndent = START_INDENT;
		if (dataControlLabel != null){
			dataControlLabel.setLayoutData(gd);
		}
		actionNameLabel.setLayoutData(gd);

		gd = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd.horizontalIndent = 20;
		if (dataControlValue != null){
			dataControlValue.setLayoutData(gd);
		}
		actionNameValue.setLayoutData(gd);
	}

	private void createTable(Composite composite) {
		GridData gd = new GridData();
		gd.horizontalIndent = START_INDENT;
		gd.verticalIndent = START_INDENT;
		gd.horizontalSpan = 2;
		Label parametersLabel = new Label(composite, SWT.NONE);
		parametersLabel.setText(Messages.EditParametersPage_parameters);
		parametersLabel.setLayoutData(gd);

		viewer = new TableViewer(composite, SWT.RESIZE | SWT.FULL_SELECTION);
		// Column order here must match the indices in CtrlActionLabelProvider (0 name, 1 type, 2
		// value, 3 option), and only value and option get editing support.
		createTableColumns(viewer, Messages.EditParametersPage_name, 125);
		createTableColumns(viewer, Messages.EditParametersPage_type, 175);
		TableViewerColumn valueColumn = createTableColumns(viewer,
				Messages.EditParametersPage_value, 175);
		valueColumn.setEditingSupport(new ParameterValueEditingSupport(viewer,
				_operationDef, _file));

		TableViewerColumn optionColumn = createTableColumns(viewer,
				Messages.EditParametersPage_option, 125);
		optionColumn.setEditingSupport(new ParameterOptionEditingSupport(viewer));

		gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.horizontalSpan = 2;
		gd.horizontalIndent = START_INDENT;
		viewer.getTable().setLayoutData(gd);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);

		viewer.setContentProvider(new CtrlActionContentProvider());
		viewer.setLabelProvider(new CtrlActionLabelProvider(_operationDef));
		// The list must be built before setInput, since prepareNamedDataList is what assigns
		// _parametersList.
		prepareNamedDataList();
		viewer.setInput(_parametersList);
		viewer.getTable().setFocus();
	}
	
	private void prepareNamedDataList(){
		// For each parameter, the value becomes its string form (null stays null) and the type
		// becomes its class name. The possibly replaced default is written back onto the action's
		// JboNamedData before it is wrapped with its option.
		ArrayList<JboNamedData> _namedDataList = _action.getParameters();		
		_parametersList = new ArrayList<ParameterModel>(_namedDataList.size());
		for(int i = 0; i < _namedDataList.size(); i++){
			JboNamedData namedData = _namedDataList.get(i);
			Object argValue = namedData.getValue();
			String argValueString = (argValue == null) ? null : argValue.toString();
			String argName = namedData.getName();
			Class<?>  argType = namedData.getType();
			String argTypeString =  (argType == null) ? null : argType.getName(); 
			String argString = prepareDefaultValue(argName, argValueString, argTypeString);
			namedData.setValue(argString);
			ParameterModel parameter = new ParameterModel(namedData, namedData.getOption());
			_parametersList.add(parameter);
		}
	}
	private String prepareDefaultValue (String argName, String argValue, String argType){
		// A default is computed only when the parameter's __SET_INITIAL_VALUE property reads as
		// true and its type is java.lang.Object. Boolean.valueOf ignores case and gives false for
		// null, and a null type name never matches.
		if(Boolean.valueOf(getInitialParameterValueFlag(argName))
				&& Object.class.getName().equals(argType)){
			String iterName = argName+"Iterator"; //NON-NLS-1$
			// Example: argument dept looks for iterator binding deptIterator. If it is found, the
			// value becomes ${bindings.deptIterator.currentRow.dataProvider}, or
			// ${bindings.deptIterator.viewObject.dataProvider} when the argument is a collection.
			// With no such iterator, the original value is kept.
			if(_action.getBindingContainer().findIteratorBinding(iterName)!= null){
				StringBuffer paramEl = new StringBuffer("${bindings."); //NON-NLS-1$
				paramEl.append(iterName);
				if(isArgCollection(argName)) 
					paramEl.append(".viewObject.dataProvider}"); //NON-NLS-1$
				else
					paramEl.append(".currentRow.dataProvider}");//NON-NLS-1$
				return paramEl.toString();
			}
		}
		return argValue;
	}
	private String getInitialParameterValueFlag(String argName) {
		// Walks from the data control to its definition, structure and operation definitions, then
		// to the operation whose id equals the action id and that operation's parameters. A null
		// at any checked step yields null, which the caller treats as false.
		DataControl control = _action.getDataControl();
		if(control != null){
			DataControlDefinition def = control.getDataControlDefinition();
			if(def != null){
				StructureDefinition structDef = def.getStructure();
				if(structDef != null){
					DefinitionContainer defContainer = structDef.getOperationDefinitions();
					if(defContainer != null){
						Definition methodDefinition = defContainer.find(_action.getId());
						if(methodDefinition != null && methodDefinition instanceof OperationDefinition){
							DefinitionContainer paramContainer = ((OperationDefinition)methodDefinition).getOperationParameters();
							Definition paramDefinition = paramContainer.find(argName);
							if(paramDefinition instanceof ParameterDefinition){
								String setInitialValueFlag = (String)((ParameterDefinition)paramDefinition).getProperty("__SET_INITIAL_VALUE");//$NON-NLS-1$
								return setInitialValueFlag;
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	private boolean isArgCollection(String argName) {
		DataControl control = _action.getDataControl();
		if(control != null){
			DataControlDefinition def = control.getDataControlDefinition();
			if(def != null){
				StructureDefinition structDef = def.getStructure();
				if(structDef != null){
					DefinitionContainer defContainer = structDef.getAccessorDefinitions();
					if(defContainer != null){
						// An empty accessor container at either level, or a null along the way,
						// answers false.
						if(defContainer.isEmpty()){
							return false;
						}
						// Parameters are described by an accessor named after the action id plus
						// _parameters, so getEmp becomes getEmp_parameters. The argument counts as
						// a collection only if that accessor's structure holds an accessor named
						// after the argument whose isCollection is true.
						String paramName = _action.getId() +"_parameters";//$NON-NLS-1$
						AccessorDefinition paramDef = (AccessorDefinition)defContainer.find(paramName);
						if(paramDef != null){
							defContainer = paramDef.getStructure().getAccessorDefinitions();
							if(defContainer != null){
								if(defContainer.isEmpty()){
									return false;
								}
								AccessorDefinition accDef = (AccessorDefinition)defContainer.find(argName);
								if(accDef != null && accDef.isCollection()){
									return true;
								}
								return false;
							}
						}
					}
				}
			}
		}
		return false;
	}
	private TableViewerColumn createTableColumns(TableViewer viewer,
			String columnName, int columnWidth) {
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setText(columnName);
		column.getColumn().setWidth(columnWidth);
		column.getColumn().setResizable(true);
		return column;
	}

	public ArrayList getUpdatedNamedData() {
		// Builds new JboNamedData objects from the models in table order instead of returning the
		// originals, always passing false as the fourth constructor argument. The wizard's
		// performFinish hands this list to the action.
		ArrayList toReturn = new ArrayList<>(_parametersList.size());
		for (ParameterModel updateParameter : _parametersList) {
			JboNamedData newjboNamedData = new JboNamedData(updateParameter.getName(),
					updateParameter.getTypeName(), updateParameter.getValue(), false, updateParameter.getOption());
			toReturn.add(newjboNamedData);
		}
		return toReturn;
	}
}
