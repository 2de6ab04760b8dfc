/*
 * Builds and wires a form editor for a list control binding, which pairs a target attribute and
 * iterator with a list source, a list iterator, a display attribute and a two-column table of
 * attribute-name mappings. Controls are created in addControls first; bindControls then connects
 * them to the model through Eclipse data binding, and the bind steps must run in the order it
 * uses. Shared observables, such as the target-attribute binding and the recalculation trigger,
 * carry state between those steps. Table edits go through three nested handlers that each build a
 * set command replacing a whole attribute-name array on the model.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DelegatingObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.IObjectContentProviderDelegate;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.converter.DataControlObjectLookup;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.converter.DataControlObjectToClassConverter;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.converter.IdToDataControlObjectConverter;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.AccessorSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.AttributeSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.ListSourceAttributeSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.ListTargetAttributeSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.AttributeRowValueLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.DtrtAdaptingFilter;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.ListBindingAttributeProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.NamedDefinitionContentProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.VariableIteratorContentProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator.AssignableTypeValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.SetCommandFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ADFTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.DataControlJavaTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.SelectionOperationHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding.SingleArrayElementObservableValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ActionFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.DynamicListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PopupControlDecorationUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.SelectionBasedEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TableFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TablePropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.ChainingConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.DataControlObjectToIdConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.IObjectToLabelConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.StringArrayToStringConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AbstractAttributeRowEditingSupport;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AttributeRowValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.ListBindingAttributeLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.TableAttributeEditingSupport;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.ComboPropertyEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.TablePropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.list.ComputedList;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Facade editor for modifying <code>ICtrlList</code>.
 */
public class ICtrlListBindingEditor extends BaseCtrlValueBindingEditor<ICtrlList>
{
    /**
     * Column indexes in the mapping table: column 0 shows the target attribute names and column 1
     * the list attribute names, matching the column order built in createAttributesTable.
     */
    private static final int LIST_ATTR_TABLE_COLUMN_IDX = 1;
    private static final int TARGET_ATTR_TABLE_COLUMN_IDX = 0;

    /**
     * Combo for the first display attribute; its items come from the list iterator's attribute
     * children and are bound in bindDisplayAttributesTable.
     */
    private PropertyEditorViewer<ListBoundComboPropertyEditor> displayAttributes;
    private FormTextEditorViewer listIteratorText;

    /**
     * Mapping table; disposed and set to null in dispose, so refreshUI and
     * handleGlobalActionExecution expect the editor not to be disposed yet.
     */
    private PropertyEditorViewer<TablePropertyEditor> attributesTable;
    private PropertyEditorViewer<TextDialogPropertyEditor> targetAttributeTextDialog;
    private PropertyEditorViewer<TextDialogPropertyEditor> listSourceAttributeDialogText;
    /**
     * Recreated each time the target-attribute browse button opens the dialog, so it holds only
     * the most recently opened dialog.
     */
    protected AttributeSelectionDialog attributeSelectionDialog;
    /**
     * Built once in bindListSourceAttributeText and reopened by the list-source browse button, so
     * that binding must run before the button can be used.
     */
    private AccessorSelectionDialog listSourceAttributeSelectionDialog;
    /**
     * Kept so bindListSourceAttributeText can read the target-attribute model observable without
     * observing the feature a second time.
     */
    private Binding targetAttributeBinding;

    /**
     * Backing list handed to the dynamic combo factory when the display-attribute combo is
     * created.
     */
    private WritableList displayItems;
    private FormTextEditorViewer listDataControlText;

    /**
     * Binding that fills the display attribute combo with the available attributes.
     */
    private Binding displayAttributesComboUpdateBinding;

    /**
     * Used to manage the ComboBox's refresh for the Display Attributes field.
     * 
     * @see #bindDisplayAttributesTable(DataBindingContext)
     */
    private WritableValue forceDisplayToRecalculate = new WritableValue();

    /**
     * Kept in a field so the global delete action can reuse the same handler as the table's remove
     * button.
     */
    private RemoveMappingRunnable removeMappingHandler;

    public ICtrlListBindingEditor(ICtrlList eObj, IPageDefinitionContext editorContext)
    {
        // Each feature registered here gets validation status that the bind methods later use for
        // decorations and enablement checks.
        super(eObj, editorContext);
        addValidationFeature(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME);
        addValidationFeature(ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME);
        addValidationFeature(ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES);
        addValidationFeature(ExecutablePackage.Literals.ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES);
        addValidationFeature(ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING);
        addValidationFeature(ExecutablePackage.Literals.ICTRL_LIST__LIST_SOURCE_BINDING);
    }

    @Override
    public void bindControls(DataBindingContext dataBindingContext, Object binding)
    {
        // Order matters: bindListSourceAttributeText reads targetAttributeBinding, which only
        // bindTargetAttributeText assigns, so the target attribute must be bound first.
        super.bindControls(dataBindingContext, binding);
        bindTargetAttributeText(dataBindingContext, binding);
        bindListIteratorText(dataBindingContext);
        bindDisplayAttributesTable(dataBindingContext);
        bindListSourceAttributeText(dataBindingContext, binding);
        bindAttributesTable(dataBindingContext, binding);
        bindListDataControl(dataBindingContext, binding);
    }

    @Override
    public void dispose()
    {
        // Setting the field to null after disposing means a second dispose call skips the table
        // instead of disposing it twice.
        if (attributesTable != null)
        {
            attributesTable.dispose();
            attributesTable = null;
        }

        super.dispose();
    }

    @Override
    protected void refreshUI(ICommand command)
    {
        // After a command runs, the table and combo are redrawn so they show array values that
        // were replaced on the model.
        super.refreshUI(command);
        attributesTable.refresh();
        displayAttributes.refresh();
    }

    /**
     * Binds the list data control text to the EMF model.
     * 
     * @param dataBindingContext
     * @param binding
     */
    private void bindListDataControl(DataBindingContext dataBindingContext, Object binding)
    {
        // The error-tolerant observable reads the list data control feature for display, and
        // manageObservable registers it with the editor.
        ErrorTolerantEObjectObservableValue modelObservable = new ErrorTolerantEObjectObservableValue(getContext(), getModel(),
                ExecutablePackage.Literals.ICTRL_LIST__LIST_DATA_CONTROL);

        manageObservable(modelObservable);

        listDataControlText.bind(dataBindingContext, modelObservable, toolkit);
        listDataControlText.addHyperlinkListener(new HyperlinkAdapter()
        {
            @Override
            public void linkActivated(HyperlinkEvent e)
            {
                // The hyperlink's href becomes the single element of a selection sent to the
                // object selection listeners, so clicking the data control name navigates to it.
                notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
            }
        });
    }

    /**
     * Binds the dialog and EMF model for editing.
     * 
     * @param dataBindingContext
     * @param binding
     */
    private void bindTargetAttributeText(DataBindingContext dataBindingContext, Object binding)
    {
        // Target-to-model is POLICY_NEVER because the field is read-only and changes come through
        // the dialog; model-to-target turns the bound object into its label text.
        targetAttributeBinding = bind(dataBindingContext, targetAttributeTextDialog.getPropertyEditor(), getModel(),
                ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                new UpdateValueStrategy().setConverter(new IObjectToLabelConverter()),
                Arrays.asList(ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING));

        /*
         * Validate on model; make sure it is a valid ID reference
         */
        getValidationStore().getModels().add(
                new ErrorTolerantEObjectObservableValue(getContext(), getModel(), ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING));

    }

    /**
     * Binds the dialog and EMF model for editing.
     * 
     * @param dataBindingContext
     * @param binding
     */
    private void bindListSourceAttributeText(DataBindingContext dataBindingContext, Object binding)
    {
        // Same one-way pattern as the target attribute: the dialog changes the model, the field
        // only shows the label, and a text decoration shows validation problems.
        bind(dataBindingContext, listSourceAttributeDialogText.getPropertyEditor(), getModel(),
                ExecutablePackage.Literals.ICTRL_LIST__LIST_SOURCE_BINDING, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                new UpdateValueStrategy().setConverter(new IObjectToLabelConverter()),
                createTextControlValidationDecorator(dataBindingContext, listSourceAttributeDialogText.getPropertyEditor()),
                Collections.singletonList(ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME));

        // Requires bindTargetAttributeText to have run; otherwise targetAttributeBinding is null
        // here.
        IObservableValue targetAttr = (IObservableValue) targetAttributeBinding.getModel();

        // The converter maps a data control object to a class, so mustBeAssignableTo starts with
        // the class of the current target attribute.
        final DataControlObjectToClassConverter dcToClassConverter = new DataControlObjectToClassConverter(OEPEContextImpl.getTranslator(getContext()));
        WritableValue mustBeAssignableTo = new WritableValue(dcToClassConverter.convert(targetAttr.getValue()), NamedDefinition.class);
        // One-way binding keeps mustBeAssignableTo in step with the target attribute whenever it
        // changes, so the validator passed to the dialog advisor always gets the current target
        // class.
        dataBindingContext.bindValue(mustBeAssignableTo, targetAttr, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                new UpdateValueStrategy().setConverter(dcToClassConverter));

        // Separate context owned by the dialog advisor, so dialog bindings are not mixed into the
        // editor's own context.
        DataBindingContext dialogContext = new DataBindingContext();
        listSourceAttributeSelectionDialog = new AccessorSelectionDialog(
                listSourceAttributeDialogText.getPropertyEditor().getControl().getShell(),
                new DescribableLabelProvider(), new DataControlObjectContentProvider(),
                new ListSourceAttributeSelectionValueCreationAdvisor(dialogContext, getContext(), getModel(), new AssignableTypeValidator(
                        new DataControlJavaTypeResolver(getContext()), mustBeAssignableTo), UIHelpContext.EDIT_LIST_SOURCE_BINDING_DLG
                        .getId()), new DtrtAdaptingFilter()
                {
                    // Elements that do not adapt to a NamedDefinition, and named definitions other
                    // than attributes, always pass the filter.
                    public boolean select(Viewer viewer, Object parentElement, Object element)
                    {
                        Object namedDef = adapt(element);
                        if (namedDef instanceof NamedDefinition)
                        {
                            // attribute definitions are only shown when they are collection elements
                            if (((NamedDefinition) namedDef).getDefinitionType() == Definition.TYPE_ATTRIBUTE)
                            {
                                AttributeDefinition attributeDefinition = (AttributeDefinition) namedDef;
                                // An attribute is kept only if its name is "element" and its full
                                // name ends with ".element"; for example "items.element" is shown
                                // while "items.name" is hidden.
                                if (!"element".equals(attributeDefinition.getName()) || attributeDefinition.getFullName() == null
                                        || !attributeDefinition.getFullName().endsWith(".element"))
                                {
                                    return false;
                                }
                            }
                        }

                        return true;
                    }
                });

        // The dialog lists the data controls of the current context as its top-level input.
        listSourceAttributeSelectionDialog.setInput(DTRTObjectUtil.getDataControls(getContext()));
    }

    /**
     * Binds the table to the {@link ICtrlValue#getAttrNames()}
     * 
     * @param dataBindingContext
     * @param binding
     */
    private void bindAttributesTable(DataBindingContext dataBindingContext, Object binding)
    {
        // The content provider turns the model's attribute arrays into row values; the model
        // itself is the table input.
        ListBindingAttributeProvider provider = new ListBindingAttributeProvider();
        attributesTable.getPropertyEditor().setContentProvider(provider);
        attributesTable.getPropertyEditor().setLabelProvider(new ListBindingAttributeLabelProvider());
        attributesTable.getPropertyEditor().setInput(getModel());

        // Column editors must be added after the table's providers are set, since they reuse its
        // viewer and columns.
        addCellEditors(dataBindingContext, attributesTable);

        // One status provider merges validation of both mapping arrays, so an error in either
        // column decorates the table.
        ValidationStatusProvider validationStatus = getValidationStore().getValidationStatus(
                Arrays.asList(ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES));
        final IObservableValue listAttrObservable = EMFObservables.observeValue(getModel(), ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES);
        manageObservable(listAttrObservable);

        // Either mapping array changing redraws the whole editor, keeping the table and other
        // fields consistent with the new arrays.
        IValueChangeListener tableModelChangeUpdater = new IValueChangeListener()
        {
            public void handleValueChange(ValueChangeEvent event)
            {
                redrawUI();
            }
        };

        listAttrObservable.addValueChangeListener(tableModelChangeUpdater);
        getValidationStore().getModels().add(listAttrObservable);
        validationStatus.getModels().add(listAttrObservable);

        final IObservableValue attrObservable = EMFObservables.observeValue(getModel(), ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES);
        manageObservable(attrObservable);
        attrObservable.addValueChangeListener(tableModelChangeUpdater);
        getValidationStore().getModels().add(attrObservable);
        validationStatus.getModels().add(attrObservable);

        // The table's input observable is the status provider's target, so the decoration is
        // attached to the table control.
        validationStatus.getTargets().add(ViewersObservables.observeInput(attributesTable.getPropertyEditor().getViewer()));

        ControlDecorationSupport.create(validationStatus, SWT.TOP | SWT.LEFT, null, new PopupControlDecorationUpdater(dataBindingContext,
                toolkit, attributesTable.getPropertyEditor().getBindingControl(), validationStatus.getValidationStatus()));

        // Recomputed whenever any observable read inside calculate changes, including the
        // validation status and both mapping arrays.
        ComputedValue enablement = new ComputedValue()
        {
            protected Object calculate()
            {
                // do not enable when the iterator fields are invalid
                IObservableValue validationObservable = getValidationStore()
                        .getValidationStatus(
                                Arrays.asList(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME,
                                        ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME)).getValidationStatus();
                // An error on either the iterator or the list iterator disables the table, since
                // its combos need both to list attributes.
                if (((IStatus) validationObservable.getValue()).getSeverity() == IStatus.ERROR)
                {
                    // invalid
                    return Boolean.FALSE;
                }
                // add attribute update listeners
                attrObservable.getValue();
                listAttrObservable.getValue();
                IStructuredTypeObject<?> targetBinding = getModel().getTargetBinding();
                IDataControlObject listSourceBinding = getModel().getListSourceBinding();

                // If the target or the list source is a simple-type attribute there is nothing to
                // map, so the table is disabled.
                if (isSimpleAttribute(targetBinding) || isSimpleAttribute((IStructuredTypeObject<?>) listSourceBinding))
                {
                    // disallow table editing
                    return Boolean.FALSE;
                }

                return Boolean.TRUE;
            }

            // Returns false for null and for any object that is not a data control object, so only
            // data control objects can disable the table.
            private boolean isSimpleAttribute(IStructuredTypeObject<?> ctrlObj)
            {
                if (ctrlObj instanceof IDataControlObject)
                {
                    return ADFTypeResolver.INSTANCE.isSimpleTypeAttribute((IDataControlObject) ctrlObj);
                }

                return false;
            }

        };

        // One-way: the computed value drives the table's enablement, and the table never writes
        // back.
        dataBindingContext.bindValue(attributesTable.getPropertyEditor().getEnablementObservable(), enablement,
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy());
    }

    /**
     * Binds the {@link ICtrlList#getListDisplayAttrNames()}
     * 
     * @param dataBindingContext
     */
    private void bindDisplayAttributesTable(DataBindingContext dataBindingContext)
    {
        // Holds the array of display attribute names; only element 0 is edited by the combo.
        IObservableValue displayAttrsModel =
                new ErrorTolerantEObjectObservableValue(getContext(), getModel(), ExecutablePackage.Literals.ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES);
        manageObservable(displayAttrsModel);

        // Observing the list iterator lets the lookup and the combo item list follow changes to
        // the chosen iterator.
        IObservableValue listBindingAttribute = new ErrorTolerantEObjectObservableValue(getContext(), getModel(),
                ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME);
        manageObservable(listBindingAttribute);

        final DataControlObjectLookup lookup = new DataControlObjectLookup(listBindingAttribute, getContext());
        // Exposes element 0 of the display-names array as a single value, so the combo edits only
        // the first display attribute.
        SingleArrayElementObservableValue<String> arrayElementObservable = new SingleArrayElementObservableValue<String>(0, String.class, displayAttrsModel, true);
        manageObservable(arrayElementObservable);

        // Model-to-target chain: StringArrayToStringConverter(0) first, then the id is resolved to
        // a data control object through the lookup, which is the form the combo shows.
        final StringArrayToStringConverter converter = new StringArrayToStringConverter(0);
        final IdToDataControlObjectConverter dataControlObjectConverter = new IdToDataControlObjectConverter(lookup);

        final ComputedList comboList = new ComputedList()
        {

            @SuppressWarnings({ "rawtypes" })
            @Override
            protected List calculate()
            {
                // Reading both values registers them as dependencies, so a new list iterator or a
                // new trigger value makes the list recompute from lookup.getAttributeChildren().
                listBindingAttribute.getValue();
                forceDisplayToRecalculate.getValue();
                return lookup.getAttributeChildren();
            }
        };

        // Registered so the editor manages the computed list along with its other observables.
        manageObservable(comboList);

        // set while the combo list is being refreshed, so that value updates are ignored meanwhile
        final AtomicBoolean isRefreshingList = new AtomicBoolean();
        // Binds the combo's item list to the computed list; the second strategy is the
        // model-to-target one that copies attribute children into the combo.
        displayAttributesComboUpdateBinding =
                dataBindingContext.bindList(((DynamicListBoundComboPropertyEditor) displayAttributes.getPropertyEditor()).getListItems(), comboList, new UpdateListStrategy(),
                        new UpdateListStrategy()
                        {
                            @Override
                            protected IStatus doAdd(IObservableList observableList, Object element, int index)
                            {
                                // Each add, remove, move and replace on the combo items raises the
                                // flag and lowers it in finally, even when the update throws.
                                try
                                {
                                    isRefreshingList.set(true);
                                    // Changing combo items can change its selection, which the
                                    // value binding below would otherwise write into the model as
                                    // if the user had chosen it.
                                    return super.doAdd(observableList, element, index);
                                }
                                finally
                                {
                                    isRefreshingList.set(false);
                                }
                            }

                            @Override
                            protected IStatus doRemove(IObservableList observableList, int index)
                            {
                                try
                                {
                                    isRefreshingList.set(true);
                                    return super.doRemove(observableList, index);
                                }
                                finally
                                {
                                    isRefreshingList.set(false);
                                }
                            }

                            @Override
                            protected IStatus doMove(IObservableList observableList, int oldIndex, int newIndex)
                            {
                                try
                                {
                                    isRefreshingList.set(true);
                                    return super.doMove(observableList, oldIndex, newIndex);
                                }
                                finally
                                {
                                    isRefreshingList.set(false);
                                }
                            }

                            @Override
                            protected IStatus doReplace(IObservableList observableList, int index, Object element)
                            {
                                try
                                {
                                    isRefreshingList.set(true);
                                    return super.doReplace(observableList, index, element);
                                }
                                finally
                                {
                                    isRefreshingList.set(false);
                                }
                            }

                        });

        // Observable selection of the display-attribute combo, used as the target of the value
        // binding below.
        IObservableValue uiObservable = displayAttributes.getPropertyEditor().getObservableValue(2);

        Binding bindValue =
                dataBindingContext
                        .bindValue(uiObservable, arrayElementObservable, new UpdateValueStrategy()
                        {
                            @Override
                            protected IStatus doSet(IObservableValue observableValue, Object value)
                            {
                                // Writes are skipped while the combo list is being refilled and
                                // when the selection is null, so refreshing items or clearing the
                                // combo never changes the saved display attribute.
                                if (!isRefreshingList.get() && value != null)
                                {
                                    return super.doSet(observableValue, value);
                                }

                                // Returning OK for skipped writes keeps the binding from reporting
                                // an error for updates that were ignored on purpose.
                                return Status.OK_STATUS;
                            }
                        }.setConverter(new DataControlObjectToIdConverter()),
                                new UpdateValueStrategy().setConverter(new ChainingConverter(converter, dataControlObjectConverter)));

        // The binding and its target are added as validation targets, so conversion problems and
        // model errors both decorate the combo.
        ValidationStatusProvider validationStatus = getValidationStore().getValidationStatus(ExecutablePackage.Literals.ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES);
        getValidationStore().getTargets().add(bindValue);
        validationStatus.getTargets().add(bindValue.getTarget());

        getValidationStore().getModels().add(displayAttrsModel);
        validationStatus.getModels().add(displayAttrsModel);

        ControlDecorationSupport.create(validationStatus, SWT.TOP | SWT.LEFT, null, new PopupControlDecorationUpdater(dataBindingContext,
                toolkit, displayAttributes.getPropertyEditor().getBindingControl(), validationStatus
                        .getValidationStatus()));

        // The combo is enabled only while both the iterator and the list iterator features
        // validate without error.
        bindEnablementToValidFeature(dataBindingContext, displayAttributes.getPropertyEditor(), Arrays.asList(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME,
                ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME));
    }

    /**
     * Binds the list iterator text to the EMF model.
     * 
     * @param dataBindingContext
     */
    private void bindListIteratorText(DataBindingContext dataBindingContext)
    {
        // Same pattern as bindListDataControl: a read-only hyperlink field bound to the list
        // iterator name.
        ErrorTolerantEObjectObservableValue modelObservable = new ErrorTolerantEObjectObservableValue(getContext(), getModel(),
                ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME);

        manageObservable(modelObservable);

        listIteratorText.bind(dataBindingContext, modelObservable, toolkit);
        listIteratorText.addHyperlinkListener(new HyperlinkAdapter()
        {
            @Override
            public void linkActivated(HyperlinkEvent e)
            {
                // The href becomes the selection sent to listeners so the iterator can be opened
                // from the link.
                notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
            }
        });

        // Enablement follows the validity of the main iterator feature, not the list iterator
        // feature this field shows.
        bindEnablementToValidFeature(dataBindingContext, listIteratorText.getPropertyEditor(), ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME);
    }

    @Override
    protected void addControls(IManagedForm mform, FormToolkit toolkit, Composite editorComposite)
    {
        // TYPE Label
        createObjectViewer(toolkit, editorComposite);

        // The type label and every field below are created in display order; each createControl
        // call adds its widgets to editorComposite in turn.
        setTypeLabel(createTypeLabelFormText(editorComposite));

        DTRTUIUtil.applyGrabHorizontallyGridData(getTypeLabel().createControl(toolkit, editorComposite, false, false));

        // target attribute
        createTargetAttributeControls(toolkit, editorComposite);

        // iterator
        iteratorText = createIteratorText(toolkit, editorComposite);
        // Assigns the inherited iteratorText and dataControlText fields, which the base class
        // binds.
        DTRTUIUtil.applyGrabHorizontallyGridData(iteratorText.createControl(toolkit, editorComposite, false, false));
        // data control
        dataControlText = createDataControlText(toolkit, editorComposite);
        Control createControl = dataControlText.createControl(toolkit, editorComposite, false, false);
        DTRTUIUtil.applyGrabHorizontallyGridData(createControl);

        // SPACER
        Label title = DTRTUIUtil.createSectionLabel(toolkit, editorComposite, EditorLabelMessages.ICtrlListBindingEditor_0);
        // The section title and separator span two columns and fill the width; the title is
        // indented 10 pixels down from the fields above.
        GridDataFactory.swtDefaults().span(2, 1).indent(0, 10).grab(true, false).align(GridData.FILL, GridData.CENTER).applyTo(title);
        Label separator = toolkit.createSeparator(editorComposite, SWT.HORIZONTAL);
        GridDataFactory.swtDefaults().span(2, 1).grab(true, false).indent(0, 0).align(GridData.FILL, GridData.CENTER).applyTo(separator);
        Label spacer = DTRTUIUtil.createSectionLabel(toolkit, editorComposite, ""); //$NON-NLS-1$
        // An empty label with a -15 vertical indent, which pulls the list-source fields up toward
        // the separator.
        GridDataFactory.swtDefaults().span(2, 1).grab(true, false).indent(0, -15).align(GridData.FILL, GridData.CENTER).applyTo(spacer);

        // listSourceAttributeName
        createListSourceAttributeControls(toolkit, editorComposite);
        // iterator
        listIteratorText = createListIteratorText(toolkit, editorComposite);
        // The list-side fields reuse the same factories as the target side but are kept in their
        // own fields for separate binding.
        DTRTUIUtil.applyGrabHorizontallyGridData(listIteratorText.createControl(toolkit, editorComposite, false, false));
        // data control
        listDataControlText = createDataControlText(toolkit, editorComposite);
        Control listDataControl = listDataControlText.createControl(toolkit, editorComposite, false, false);
        // The same applyGrabHorizontallyGridData helper is used on every field so each control
        // stretches across the available width.
        DTRTUIUtil.applyGrabHorizontallyGridData(listDataControl);
        // listDisplayAttributes
        displayAttributes = createDisplayAttributesCombo(editorComposite);
        // createDisplayAttributesCombo also creates displayItems, so it must run before anything
        // uses that list.
        DTRTUIUtil.applyGrabHorizontallyGridData(displayAttributes.createControl(toolkit, editorComposite, false, false));

        // Binding Attributes
        attributesTable = createAttributesTable(toolkit, editorComposite);
        // The table goes last so it sits below all single-value fields.
        DTRTUIUtil.applyGrabHorizontallyGridData(attributesTable.createControl(toolkit, editorComposite, false, false));
    }

    private void createListSourceAttributeControls(FormToolkit toolkit, Composite editorComposite)
    {
        // Section label naming the list-source field, created before its text editor.
        DTRTUIUtil.createSectionLabel(toolkit, editorComposite, EditorLabelMessages.ICtrlListBindingEditor_ListSourceAttribute);
        AttributeBindingDialogCreationStrategy dialogCreationStrategy = new AttributeBindingDialogCreationStrategy(
                DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE))
        {
            @Override
            protected void doOpenDialog()
            {
                // The dialog is created in bindListSourceAttributeText, so the button only works
                // after controls are bound.
                int open = listSourceAttributeSelectionDialog.open();

                // 0 is the OK return code
                if (open == 0)
                {
                    // The current time gives a new trigger value each time, forcing the combo list
                    // to recompute from the newly chosen list source.
                    forceDisplayToRecalculate.setValue(String.valueOf(System.currentTimeMillis()));
                    // Pushes the recomputed list into the combo items at once instead of waiting
                    // for the next change event.
                    displayAttributesComboUpdateBinding.updateModelToTarget();
                }
            }

        };
        listSourceAttributeDialogText = createAttributesText(toolkit, editorComposite, dialogCreationStrategy,
                EditorLabelMessages.ICtrlListBindingEditor_ListSourceAttribute);
        DTRTUIUtil.applyGrabHorizontallyGridData(listSourceAttributeDialogText.createControl(toolkit, editorComposite, false, false));
    }

    private void createTargetAttributeControls(FormToolkit toolkit, Composite editorComposite)
    {
        // Section label naming the target-attribute field, created before its text editor.
        DTRTUIUtil.createSectionLabel(toolkit, editorComposite, EditorLabelMessages.ICtrlListBindingEditor_TargetAttribute);
        AttributeBindingDialogCreationStrategy dialogCreationStrategy = new AttributeBindingDialogCreationStrategy(
                DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE))
        {
            @Override
            protected void doOpenDialog()
            {
                // A fresh context and dialog are built on each click, so the dialog always starts
                // from the current bind roots and model state.
                DataBindingContext dialogContext = new DataBindingContext();
                attributeSelectionDialog = new AttributeSelectionDialog(
                        targetAttributeTextDialog.getPropertyEditor().getControl().getShell(),
                        new DescribableLabelProvider(),
                        new DelegatingObjectContentProvider(new IObjectContentProviderDelegate[] { new DataControlObjectContentProvider(),
                                new VariableIteratorContentProvider() }), new ListTargetAttributeSelectionValueCreationAdvisor(dialogContext,
                                getContext(), getModel(), UIHelpContext.EDIT_LIST_TARGET_BINDING_DLG.getId()));
                // Uses getBindRoots, which may add a variable iterator next to the inherited
                // roots, so the tree can offer variable iterators as targets.
                attributeSelectionDialog.setInput(getBindRoots());
                // The dialog's advisor applies the chosen value; this method does not check the
                // return code.
                attributeSelectionDialog.open();
            }

        };
        targetAttributeTextDialog = createAttributesText(toolkit, editorComposite, dialogCreationStrategy,
                EditorLabelMessages.ICtrlListBindingEditor_TargetAttribute);
        DTRTUIUtil.applyGrabHorizontallyGridData(targetAttributeTextDialog.createControl(toolkit, editorComposite, false, false));
    }

    @Override
    protected List<Object> getBindRoots()
    {
        // The list returned by the base class is changed in place before it is returned.
        List<Object> bindRoots = super.getBindRoots();
        maybeAddVariableIteratorToBindRoots(bindRoots);

        return bindRoots;
    }

    @Override
    protected PropertyEditorViewer<TextDialogPropertyEditor> createAttributesText(FormToolkit toolkit, Composite editorComposite,
            DialogCreationStrategy dialogCreationStrategy, String label)
    {
        // The text is read-only, so the value can only change through the dialog the button opens.
        return new PropertyEditorViewer<TextDialogPropertyEditor>(createReadOnlyLabeledTextEditorWithDialogButtonFactory(toolkit, editorComposite,
                label, dialogCreationStrategy));
    }

    protected PropertyEditorViewer<TablePropertyEditor> createAttributesTable(FormToolkit toolkit, Composite editorComposite)
    {
        // Label placed at the top-left of its cell so it lines up with the first row of the table.
        Label label = DTRTUIUtil.createSectionLabel(toolkit, editorComposite, EditorLabelMessages.ICtrlListBindingEditor_FieldMappings);
        GridDataFactory.fillDefaults().align(SWT.BEGINNING, SWT.BEGINNING).applyTo(label);

        // Two resizable columns: attribute names first, list attribute mappings second, matching
        // the two column index constants.
        TableFactory tableFactory = TableFactory.create()
                .defaults()
                .addColumn(
                        TableFactory.TableColumnFactory.create().defaults().resizable(true)
                                .text(EditorLabelMessages.ICtrlListBindingEditor_AttributeName))
                .addColumn(
                        TableFactory.TableColumnFactory.create().defaults().resizable(true)
                                .text(EditorLabelMessages.ICtrlListBindingEditor_ListAttributeMapping));

        // The table editor factory supplies the add and remove buttons built in
        // createTableEditorFactory.
        TablePropertyEditorViewer editor = new TablePropertyEditorViewer(createTablePropertyEditorFactory(toolkit, editorComposite)
                .editor(createTableEditorFactory()), tableFactory);

        // Raw cast so the table viewer fits the field's generic type.
        return (PropertyEditorViewer) editor;
    };

    private SelectionBasedEditorFactory createTableEditorFactory()
    {
        // Add and remove buttons each get their own ActionFactory with an icon and a handler that
        // runs on the given context and model.
        SelectionBasedEditorFactory tableEditorFactory = new SelectionBasedEditorFactory();
        ActionFactory actionFactory = new ActionFactory();
        actionFactory.image(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_ADD));
        actionFactory.handler(new AddMappingRunnable(getContext(), getModel()));
        tableEditorFactory.actionAdd(actionFactory);

        actionFactory = new ActionFactory();
        actionFactory.image(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_DELETE));
        // The remove handler is also stored in removeMappingHandler for the global delete action.
        removeMappingHandler = new RemoveMappingRunnable(getContext(), getModel());
        actionFactory.handler(removeMappingHandler);

        tableEditorFactory.actionRemove(actionFactory);

        return tableEditorFactory;
    }

    private void addCellEditors(DataBindingContext dbc, PropertyEditorViewer<TablePropertyEditor> table)
    {
        // target attribute maps to ctrl-value.attr-name
        createComboEditor(table, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES,
                ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME, ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING,
                TARGET_ATTR_TABLE_COLUMN_IDX);
        // list source attribute maps to ctrl-list.list-attr-name
        createComboEditor(table, ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES,
                ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME, ExecutablePackage.Literals.ICTRL_LIST__LIST_SOURCE_BINDING,
                LIST_ATTR_TABLE_COLUMN_IDX);
    }

    private void createComboEditor(PropertyEditorViewer<TablePropertyEditor> table, EStructuralFeature feature,
            EStructuralFeature iteratorFeature, EStructuralFeature bindingFeature, final int columnIndex)
    {
        // Each column gets its own read-only combo cell editor with the model as input; the
        // content provider derives choices from the iterator and binding features.
        TableViewer viewer = table.getPropertyEditor().getViewer();

        ComboBoxViewerCellEditor cellEditor = new ComboBoxViewerCellEditor(viewer.getTable(), SWT.READ_ONLY);

        cellEditor.setContentProvider(new NamedDefinitionContentProvider(iteratorFeature, bindingFeature));
        cellEditor.setLabelProvider(new AttributeRowValueLabelProvider());
        cellEditor.setInput(getModel());

        // Wraps the existing table column at columnIndex so editing support and label provider
        // attach to it.
        final TableViewerColumn viewerColumn = new TableViewerColumn(viewer, viewer.getTable().getColumn(columnIndex));

        // Edits go through ChangeAttributeRunnable, which rewrites the whole array for feature
        // with one slot changed.
        EditingSupport editingSupport =
                new TableAttributeEditingSupport(viewer, cellEditor, columnIndex, new ChangeAttributeRunnable(getContext(), getModel(), feature),
                        new AbstractAttributeRowEditingSupport.CanEditValidator()
                        {
                            public IStatus validate(Object element)
                            {
                                // if target is a simple type; disable editing of table
                                IStructuredTypeObject<?> targetBinding = getModel().getTargetBinding();
                                if (targetBinding instanceof IDataControlObject)
                                {
                                    if (ADFTypeResolver.INSTANCE.isSimpleTypeAttribute((IDataControlObject) targetBinding))
                                    {
                                        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                                                EditorLabelMessages.ICtrlListBindingEditor_1);
                                    }
                                }

                                return Status.OK_STATUS;
                            }
                        });

        viewerColumn.setEditingSupport(editingSupport);

        // Shows the row's value at this column's index; for a row value [deptId, id] column 1
        // shows "id", and a null or shorter list shows empty text.
        viewerColumn.setLabelProvider(new CellLabelProvider()
        {
            @Override
            public void update(ViewerCell cell)
            {
                Object element = cell.getElement();
                if (element instanceof AttributeRowValue)
                {
                    List<Object> value = ((AttributeRowValue) element).getValue();

                    // fill the column text
                    if (value != null && value.size() > columnIndex)
                    {
                        Object object = value.get(columnIndex);
                        // A null entry in the row value shows as empty text rather than "null".
                        String label = object != null ? object.toString() : ""; //$NON-NLS-1$
                        cell.setText(label);

                    }
                    else
                    {
                        cell.setText(""); //$NON-NLS-1$
                    }
                }

            }
        });
    }

    private FormTextEditorViewer createListIteratorText(FormToolkit toolkit, Composite editorComposite)
    {
        // Iterator text for the list side, labeled with the same message as the base iterator
        // field.
        return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseCtrlValueBindingEditor_Iterator,
                null, 10), getContext(), true);
    }

    private PropertyEditorViewer<ListBoundComboPropertyEditor> createDisplayAttributesCombo(Composite editorComposite)
    {
        // Created here so the combo factory receives the list when the control is built.
        displayItems = new WritableList();
        return (PropertyEditorViewer) new ComboPropertyEditorViewer(createLabeledDynamicComboPropertyEditorFactory(editorComposite,
                displayItems, new DescribableLabelProvider(), EditorLabelMessages.ICtrlListBindingEditor_DisplayAttribute), true);
    }

    /**
     * Add a new Mapping.
     * 
     */
    public static class AddMappingRunnable extends SelectionOperationHandler.DefaultExecutingSelectionOperationHandler
    {
        /**
         * The list binding whose two parallel attribute-name arrays the handler extends.
         */
        private final ICtrlList model;

        public AddMappingRunnable(IOEPEExecutableContext context, ICtrlList model)
        {
            super(context);
            this.model = model;
        }

        @Override
        public ICommand createHandlerCommand(ISelection selection)
        {
            // Both arrays get a new entry in one compound command, so one add appends a matching
            // row position to each and can be undone as one step.
            CompoundCommand command = new CompoundCommand(EditorLabelMessages.ICtrlListBindingEditor_AddNewMapping);

            // Each array is copied with one extra slot at the end, so existing entries keep their
            // indexes.
            String[] newAttrNames = copyAndAppendNew(model.getAttrNames());

            if (newAttrNames != null)
            {
                command.addCommand(new SetCommandFactory(getContext(), model, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES)
                        .create(newAttrNames));
            }

            newAttrNames = copyAndAppendNew(model.getListAttrNames());

            if (newAttrNames != null)
            {
                command.addCommand(new SetCommandFactory(getContext(), model, ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES)
                        .create(newAttrNames));
            }

            return command;
        }

        @SuppressWarnings("nls")
        private String[] copyAndAppendNew(String[] source)
        {
            // A null source counts as empty: null gives ["newAttribute"], and ["a","b"] gives
            // ["a","b","newAttribute"].
            String[] newArray = null;

            if (source != null)
            {
                newArray = new String[source.length + 1];
                System.arraycopy(source, 0, newArray, 0, source.length);
            }
            else
            {
                newArray = new String[1];
            }

            // The placeholder name fills the new last slot in both cases.
            newArray[newArray.length - 1] = "newAttribute";

            return newArray;
        }

        @Override
        public Object getNewValue(ISelection selection)
        {
            // unused
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Remove an existing Mapping.
     * 
     */
    public static class RemoveMappingRunnable extends SelectionOperationHandler.DefaultExecutingSelectionOperationHandler
    {
        /**
         * The list binding whose two attribute-name arrays are trimmed.
         */
        private final ICtrlList model;

        public RemoveMappingRunnable(IOEPEExecutableContext context, ICtrlList model)
        {
            super(context);
            this.model = model;
        }

        private ICommand getValue(ISelection selection)
        {
            // Assumes a structured selection; only the first selected row is removed even if
            // several are selected.
            Object firstElement = ((IStructuredSelection) selection).getFirstElement();
            if (firstElement instanceof AttributeRowValue)
            {
                int numCommandsAdded = 0;
                CompoundCommand command = new CompoundCommand(EditorLabelMessages.ICtrlListBindingEditor_RemoveMapping);

                // The row index names the same position in both arrays, so removing it from each
                // keeps the remaining rows aligned.
                int index = ((AttributeRowValue) firstElement).getIndex();
                String[] newAttrNames = removeAndPack(model.getAttrNames(), index);
                if (newAttrNames != null)
                {
                    command.addCommand(new SetCommandFactory(getContext(), model, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES)
                            .create(newAttrNames));
                    numCommandsAdded++;
                }

                String[] newListAttrNames = removeAndPack(model.getListAttrNames(), index);
                if (newListAttrNames != null)
                {
                    command.addCommand(new SetCommandFactory(getContext(), model, ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES)
                            .create(newListAttrNames));
                    numCommandsAdded++;
                }

                // Returns null when neither array had an entry at that index, so the caller gets
                // no empty compound command.
                return numCommandsAdded > 0 ? command : null;
            }

            return null;
        }

        @SuppressWarnings({ "nls" })
        private String[] removeAndPack(String[] source, int removeAtIndex)
        {

            // Returns null when the source is null or the index is past its end.
            if (source != null && source.length > removeAtIndex)
            {
                String[] newArray = new String[source.length - 1];
                // Copies every element except the removed one, shifting later ones down by one;
                // removing index 1 from ["a","b","c"] gives ["a","c"].
                for (int i = 0; i < source.length; i++)
                {
                    if (i < removeAtIndex)
                    {
                        if (i < newArray.length)
                        {
                            newArray[i] = source[i];
                        }
                    }
                    else if (i > removeAtIndex)
                    {
                        if (i - 1 < newArray.length)
                        {
                            newArray[i - 1] = source[i];
                        }
                    }
                }

                // Removing the only entry would leave an empty array, so one empty string is kept
                // instead: ["a"] with index 0 gives [""].
                if (newArray.length == 0)
                {
                    newArray = new String[] { "" };
                }
                return newArray;
            }

            return null;
        }

        public ICommand createHandlerCommand(ISelection selection)
        {
            // Delegates to getValue, so the result may be null when there is nothing to remove.
            return getValue(selection);
        }

        @Override
        public Object getNewValue(ISelection selection)
        {
            // this method is not used
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Change the attribute mapping for a ctrl value.
     * 
     */
    public static class ChangeAttributeRunnable extends SelectionOperationHandler.DefaultExecutingSelectionOperationHandler
    {
        /**
         * The list binding and the attribute-array feature this handler writes, fixed when the
         * column's editing support is built.
         */
        private final ICtrlList binding;
        private final EStructuralFeature feature;

        public ChangeAttributeRunnable(IOEPEExecutableContext context, ICtrlList binding, EStructuralFeature feature)
        {
            super(context);
            this.binding = binding;
            this.feature = feature;
        }

        @Override
        @SuppressWarnings({ "nls" })
        public Object getNewValue(ISelection selection)
        {
            // The selection holds two elements in order: the row being edited, then the row value
            // carrying the chosen combo item.
            Iterator iterator = ((IStructuredSelection) selection).iterator();
            Object changeElement = iterator.next();
            if (changeElement instanceof AttributeRowValue)
            {
                int index = ((AttributeRowValue) changeElement).getIndex();

                // Works on whichever array the column edits; a null array yields null and no new
                // value.
                String[] attrNames = (String[]) binding.eGet(feature);
                if (attrNames != null)
                {
                    // The copy grows to index+1 when the row lies past the end; for ["a"] and
                    // index 2 the result is ["a","",""] before the chosen id is stored.
                    int newAttrNamesLength = Math.max(attrNames.length, index + 1);
                    String[] newAttrNames = new String[newAttrNamesLength];
                    System.arraycopy(attrNames, 0, newAttrNames, 0, attrNames.length);
                    if (newAttrNamesLength > attrNames.length)
                    {
                        Arrays.fill(newAttrNames, attrNames.length, newAttrNamesLength, "");
                    }

                    // Read only after the array check, so the second selection element is consumed
                    // only when there is an array to change.
                    Object newValue = iterator.next();
                    if (newValue instanceof AttributeRowValue)
                    {
                        // Only the first element of the new row value is used, and only when it is
                        // a data control object; otherwise the slot keeps its copied or padded
                        // value.
                        Object dataControlObject = ((AttributeRowValue) newValue).getValue().get(0);
                        if (dataControlObject instanceof IDataControlObject)
                        {
                            // The stored value is the data control object's id, not its label.
                            newAttrNames[index] = ((IDataControlObject) dataControlObject).getId();
                        }
                    }

                    return newAttrNames;
                }
            }

            return null;
        }

        @Override
        public ICommand createHandlerCommand(ISelection selection)
        {
            // The computed array, or null, is handed directly to a set command for the whole
            // feature.
            Object newValue = getNewValue(selection);
            return new SetCommandFactory(getContext(), binding, feature).create(newValue);
        }
    };

    @Override
    public void handleGlobalActionExecution(String actionId, Control control, Event time)
    {
        // Only the global DELETE action is handled, and only when the event comes from the mapping
        // table's control.
        if (actionId.equals(org.eclipse.ui.actions.ActionFactory.DELETE.getId()))
        {
            if (control == attributesTable.getPropertyEditor().getViewer().getControl())
            {
                // Builds a remove command from the table's current selection using the same
                // handler as the remove button, then runs it.
                ICommand command = removeMappingHandler.createHandlerCommand(attributesTable.getPropertyEditor().getViewer().getSelection());

                removeMappingHandler.execute(command);
            }
        }
    }
}
