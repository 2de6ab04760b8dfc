/*
 * Builds and binds the form controls shared by iterator binding editors: data control, bound
 * element, range size, and refresh option, refresh expression and refresh-after fields.
 * addControls creates each viewer, stores it in a field and lays it out to grab horizontal space.
 * bindControls then connects each stored viewer to an EMF feature of the model through the data
 * binding context. The bind methods read those fields, so addControls must run before bindControls
 * or they dereference null. Subclasses supply the bound element viewer and may also create id,
 * bean class and master binding fields, binding the master binding through bindMasterBindingText.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.DataControlSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.DataControlSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.ErrorTolerantIntegerToStringConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.TolerantStringToIntegerConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.EnumLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Handles creation of editor controls, binding of them and helper methods for common operations.
 */
@SuppressWarnings({ "unchecked" })
public abstract class BaseIteratorBindingEditor<T extends IteratorBinding, BOUNDELEMENTTYPE extends PropertyEditor> extends BaseBindingEditor<T> {

	// Created in addControls and bound to the range size feature with string/integer converters.
	@SuppressWarnings("rawtypes")
	private PropertyEditorViewer<TextPropertyEditor> rangeSizeText;
	// Not created by addControls in this class; stays null unless a subclass calls
	// setIdControlText.
	@SuppressWarnings("rawtypes")
	private PropertyEditorViewer<TextPropertyEditor> idControlText;
	// Built by the subclass through createBoundElement and bound to the VO name feature in
	// bindBoundElement.
	@SuppressWarnings("rawtypes")
	protected PropertyEditorViewer<BOUNDELEMENTTYPE> boundElement;
	// Null until a subclass calls setMasterBindingText; bindMasterBindingText dereferences it.
	private FormTextEditorViewer masterBindingText;
	// Created only in bindDataControlText, so the browse action on the data control field works
	// only after binding has run.
	private DataControlSelectionDialog dataControlSelectionDialog;
	@SuppressWarnings("rawtypes")
	private PropertyEditorViewer<ListBoundComboPropertyEditor> refreshOptionsCombo;
	@SuppressWarnings("rawtypes")
	private PropertyEditorViewer<TextPropertyEditor> refreshExpressionText;
	@SuppressWarnings("rawtypes")
	private PropertyEditorViewer<TextPropertyEditor> refreshAfterText;

	// Passes each of the six features that bindControls binds to addValidationFeature, one call
	// per bound field.
	public BaseIteratorBindingEditor(T eObj, IPageDefinitionContext editorContext) {
		super(eObj, editorContext);
		addValidationFeature(ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME);
		addValidationFeature(ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE);
		addValidationFeature(ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME);
		addValidationFeature(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM);
		addValidationFeature(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION);
		addValidationFeature(ExecutablePackage.Literals.EXECUTABLE__REFRESH_AFTER);
	}

	@Override
	protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
		// Lets the superclass add its controls before this class appends its own, which fixes
		// their order in the parent.
		super.addControls(managedForm, toolkit, parent);

		// The setter stores the inherited dataControlText field, which the next line reads
		// directly.
		setDataControlText(createDataControlText(toolkit, parent));
		DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit, parent, false, false));

		// Assigned straight to the field rather than through setBoundElement; the subclass decides
		// which editor type is built.
		boundElement = createBoundElement(parent);
		DTRTUIUtil.applyGrabHorizontallyGridData(boundElement.createControl(toolkit, parent, false, false));

		rangeSizeText = createRangeSizeText(parent);
		DTRTUIUtil.applyGrabHorizontallyGridData(rangeSizeText.createControl(toolkit, parent, false, false));

		// Controls for the ImplicitRefreshFlag, ImplicitRefreshExpression and RefreshAfter properties
		setRefreshOptionsCombo(createRefreshOptionsCombo(parent));
		// The refresh controls are created through their getters after the setters store them, so
		// overrides of those accessors take effect here too.
		DTRTUIUtil.applyGrabHorizontallyGridData(getRefreshOptionsCombo().createControl(toolkit, parent, false, false));
		setRefreshExpressionText(createRefreshExpressionText(parent));
		DTRTUIUtil.applyGrabHorizontallyGridData(getRefreshExpressionText().createControl(toolkit, parent, false, false));
		setRefreshAfterText(createRefreshAfterText(parent));
		DTRTUIUtil.applyGrabHorizontallyGridData(getRefreshAfterText().createControl(toolkit, parent, false, false));
	}

	// Must return a new viewer; its property editor's focus-out observable is bound to the VO name
	// feature in bindBoundElement.
	protected abstract PropertyEditorViewer<BOUNDELEMENTTYPE> createBoundElement(Composite editorComposite);

	@Override
	public void bindControls(DataBindingContext context, Object model) {
		// Superclass bindings are set up first; each later call relies on the viewers stored by
		// addControls.
		super.bindControls(context, model);

		bindDataControlText(context);
		bindBoundElement(context);
		bindRangeSizeText(context);
		bindRefreshOptionsCombo(context);
		bindRefreshExpressionText(context);
		bindRefreshAfterText(context);
	}

	// Binds the combo to the implicit refresh flag enum using the inherited default bind.
	protected void bindRefreshOptionsCombo(DataBindingContext context) {
		bind(context, getRefreshOptionsCombo().getPropertyEditor(), ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM);
	}

	// Binds the refresh expression text to the implicit refresh expression feature.
	protected void bindRefreshExpressionText(DataBindingContext context) {
		bind(context, getRefreshExpressionText().getPropertyEditor(), ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION);
	}

	// Binds the refresh-after text to the refresh-after feature.
	protected void bindRefreshAfterText(DataBindingContext context) {
		bind(context, getRefreshAfterText().getPropertyEditor(), ExecutablePackage.Literals.EXECUTABLE__REFRESH_AFTER);
	}

	protected void bindBoundElement(DataBindingContext context) {
		// Wraps the VO name feature in an error-tolerant observable, which manageObservable then
		// registers with the editor.
		ErrorTolerantEObjectObservableValue trueModelBinding = new ErrorTolerantEObjectObservableValue(getContext(), getModel(), ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME);
		manageObservable(trueModelBinding);

		// The first strategy uses POLICY_NEVER for target-to-model, so edits in the control are
		// never written to VO name through this binding; only model changes flow to the control,
		// read on focus-out.
		Binding bindValue = context.bindValue(boundElement.getPropertyEditor().getObservableValue(SWT.FocusOut), trueModelBinding, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy());
		// The binding's target is the UI observable passed first to bindValue, needed for
		// validation and decoration.
		IObservableValue uiObservable = (IObservableValue) bindValue.getTarget();

		addBindingToValidationProvider(trueModelBinding, uiObservable);
		// Attaches a validation decorator for the VO name feature to the bound element's editor.
		addControlDecorator(Arrays.asList(new EStructuralFeature[] { ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME }), createTextControlValidationDecorator(context, boundElement.getPropertyEditor()), uiObservable);
	}

	@Override
	protected FormTextEditorViewer createDataControlText(FormToolkit toolkit, Composite editorComposite) {
		// The browse button's strategy opens the dialog field, which is null until
		// bindDataControlText has run.
		return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseIteratorBindingEditor_DataControl, new AttributeBindingDialogCreationStrategy(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE)) {
			protected void doOpenDialog() {
				dataControlSelectionDialog.open();
			}
		}), getContext(), true);
	}

	@Override
	protected void bindDataControlText(DataBindingContext context) {
		// Wraps the data control name feature in an error-tolerant observable, which
		// manageObservable then registers with the editor.
		ErrorTolerantEObjectObservableValue trueModelBinding = new ErrorTolerantEObjectObservableValue(getContext(), getModel(), ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME);
		manageObservable(trueModelBinding);

		// The form-text viewer performs its own binding and returns the Binding so its target can
		// be reused below.
		Binding bindValue = dataControlText.bind(context, trueModelBinding, toolkit);
		dataControlText.addHyperlinkListener(new HyperlinkAdapter() {
			@Override
			public void linkActivated(HyperlinkEvent e) {
				// Forwards the clicked link's href as a single-element selection to the object
				// selection listeners.
				notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
			}
		});
		IObservableValue uiObservable = (IObservableValue) bindValue.getTarget();

		addBindingToValidationProvider(trueModelBinding, uiObservable);
		// The decorator watches both the data control name and the data control object features,
		// so a problem in either shows on this one field.
		addControlDecorator(Arrays.asList(new EStructuralFeature[] { ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME, ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL_OBJECT }), dataControlText.createFormTextControlValidationDecorator(context, toolkit, dataControlText.getPropertyEditor()), uiObservable);

		// Create the data control selection dialog with its advisor
		DataBindingContext dialogContext = new DataBindingContext();
		// The dialog's shell comes from the field's control, which must already exist; the content
		// provider reports no children, so the dialog shows a flat list of data controls.
		dataControlSelectionDialog = new DataControlSelectionDialog(dataControlText.getPropertyEditor().getControl().getShell(), new DescribableLabelProvider(), new DataControlObjectContentProvider() {
			@Override
			public boolean hasChildren(Object element) {
				return false;
			}

			@Override
			public IDataControlObject[] getChildren(Object parentElement) {
				return new IDataControlObject[0];
			}
		}, new DataControlSelectionValueCreationAdvisor(dialogContext, getContext(), (IteratorBinding) getModel(), UIHelpContext.EDIT_ITERATOR_BINDING_DLG.getId()));
		// The dialog's input is every data control the page definition context returns.
		dataControlSelectionDialog.setInput(DTRTObjectUtil.getDataControls(getContext()));
	}

	protected void bindRangeSizeText(DataBindingContext context) {
		// The string-to-integer converter handles text typed into the field and the
		// integer-to-string converter formats the model value for display.
		bind(context, rangeSizeText.getPropertyEditor(), ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE, new UpdateValueStrategy().setConverter(new TolerantStringToIntegerConverter()), new UpdateValueStrategy().setConverter(new ErrorTolerantIntegerToStringConverter()));
	}

	// Lets a subclass bind the master binding field to whichever feature it passes;
	// setMasterBindingText must have been called first.
	protected void bindMasterBindingText(DataBindingContext context, EStructuralFeature feature) {
		ErrorTolerantEObjectObservableValue trueModelBinding = new ErrorTolerantEObjectObservableValue(getContext(), getModel(), feature);
		manageObservable(trueModelBinding);

		Binding bindValue = getMasterBindingText().bind(context, trueModelBinding, toolkit);
		getMasterBindingText().addHyperlinkListener(new HyperlinkAdapter() {
			@Override
			public void linkActivated(HyperlinkEvent e) {
				// Forwards the clicked link's href as a single-element selection, as the data
				// control field does.
				notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
			}
		});
		IObservableValue uiObservable = (IObservableValue) bindValue.getTarget();

		addBindingToValidationProvider(trueModelBinding, uiObservable);
		// The decorator covers only the passed feature.
		addControlDecorator(Arrays.asList(new EStructuralFeature[] { feature }), masterBindingText.createFormTextControlValidationDecorator(context, toolkit, masterBindingText.getPropertyEditor()), uiObservable);
	}

	protected PropertyEditorViewer<TextPropertyEditor> getRangeSizeText() {
		return rangeSizeText;
	}

	@SuppressWarnings("rawtypes")
	protected PropertyEditorViewer<TextPropertyEditor> createRangeSizeText(Composite editorComposite) {
		// Wraps a labeled text editor factory in a raw viewer; the editor itself is created later
		// by createControl.
		return new PropertyEditorViewer(createLabeledTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseIteratorBindingEditor_RangeSize));
	}

	@SuppressWarnings("rawtypes")
	protected PropertyEditorViewer<ListBoundComboPropertyEditor> createRefreshOptionsCombo(Composite editorComposite) {
		// The combo offers the fixed RefreshOption.COMBO_VALUES, labeled through
		// EnumLabelProvider.
		return new PropertyEditorViewer(createLabeledStaticComboPropertyEditorFactory(editorComposite, RefreshOption.COMBO_VALUES, new EnumLabelProvider(), EditorLabelMessages.VariablesIteratorEditor_RefreshOption));
	}

	protected PropertyEditorViewer<TextPropertyEditor> getRefreshExpressionText() {
		return refreshExpressionText;
	}

	protected PropertyEditorViewer<TextPropertyEditor> getRefreshAfterText() {
		return refreshAfterText;
	}

	@SuppressWarnings("rawtypes")
	protected PropertyEditorViewer<TextPropertyEditor> createRefreshExpressionText(Composite editorComposite) {
		// Labeled with the refresh condition message.
		return new PropertyEditorViewer(createLabeledTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.TaskFlowBindingEditor_RefreshCondition));
	}

	@SuppressWarnings("rawtypes")
	protected PropertyEditorViewer<TextPropertyEditor> createRefreshAfterText(Composite editorComposite) {
		// Labeled with the executable refresh-after message.
		return new PropertyEditorViewer(createLabeledTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.Executable_RefreshAfter));
	}

	protected PropertyEditorViewer<TextPropertyEditor> getIdControlText() {
		return idControlText;
	}

	@SuppressWarnings("rawtypes")
	protected PropertyEditorViewer<TextPropertyEditor> createIdControlText(Composite editorComposite) {
		// Creates the id field for subclasses; this class neither stores nor binds it.
		return new PropertyEditorViewer(createLabeledTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseIteratorBindingEditor_Id));
	}

	protected FormTextEditorViewer createBeanClassText(Composite editorComposite) {
		// Not stored in a field; the caller keeps and binds the returned viewer.
		return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseIteratorBindingEditor_BeanClass), getContext(), false);
	}

	protected FormTextEditorViewer getMasterBindingText() {
		return masterBindingText;
	}

	protected void setMasterBindingText(FormTextEditorViewer masterBindingText) {
		this.masterBindingText = masterBindingText;
	}

	protected FormTextEditorViewer createMasterBindingText(Composite editorComposite) {
		// Creates the master binding field; the subclass stores it with setMasterBindingText
		// before calling bindMasterBindingText.
		return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseIteratorBindingEditor_MasterBinding), getContext(), true);
	}

	@SuppressWarnings("rawtypes")
	protected void setRangeSizeText(PropertyEditorViewer<TextPropertyEditor> rangeSizeText) {
		// Replaces the viewer that bindRangeSizeText binds, so it must be set before bindControls.
		this.rangeSizeText = rangeSizeText;
	}

	@SuppressWarnings("rawtypes")
	protected void setIdControlText(PropertyEditorViewer<TextPropertyEditor> idControlText) {
		// Stores the viewer returned by getIdControlText.
		this.idControlText = idControlText;
	}

	protected PropertyEditorViewer<BOUNDELEMENTTYPE> getBoundElement() {
		return boundElement;
	}

	protected void setBoundElement(PropertyEditorViewer<BOUNDELEMENTTYPE> boundElement) {
		// Replaces the viewer that bindBoundElement binds.
		this.boundElement = boundElement;
	}

	protected void setRefreshOptionsCombo(PropertyEditorViewer<ListBoundComboPropertyEditor> refreshOptionsCombo) {
		// Stores the viewer that addControls lays out and bindRefreshOptionsCombo binds.
		this.refreshOptionsCombo = refreshOptionsCombo;
	}

	protected PropertyEditorViewer<ListBoundComboPropertyEditor> getRefreshOptionsCombo() {
		return refreshOptionsCombo;
	}

	protected void setRefreshExpressionText(PropertyEditorViewer<TextPropertyEditor> refreshExpressionText) {
		// Stores the viewer that addControls lays out and bindRefreshExpressionText binds.
		this.refreshExpressionText = refreshExpressionText;
	}

	protected void setRefreshAfterText(PropertyEditorViewer<TextPropertyEditor> refreshAfterText) {
		// Stores the viewer that addControls lays out and bindRefreshAfterText binds.
		this.refreshAfterText = refreshAfterText;
	}

}
