/*
 * Builds and validates the option model behind a select-one component's binding page, then writes
 * the user's choices back into the pattern's SelectOneOptions. getModel lazily derives a
 * SelectOneOptionsModel from four inputs: the bound definition, the widget's selected data control
 * object, the page's data controls and any lists of values defined in the model. In an edit
 * operation, initModel then preloads the choices read from the existing list binding.
 * validateModel returns null when the choices are complete and an error status otherwise.
 * updateOptions casts each chosen object's definition to the accessor or attribute type that
 * validateModel checks for. A nested validator limits candidate list data sources to collection
 * accessors, and error texts come from an NLS bundle named after this class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdtinternal.view.rich.binding.provider.ADFSelectionModelProvider;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectOneOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectOneOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces.SelectOneOptionsPageProvider;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class SelectOneOptionsMapper extends DefaultOptionsMapper<SelectOneOptions>
{
        /**
         * Cached model. It stays null until getModel manages to build one, so a failed build is
         * tried again on the next call.
         */
        private ISelectOneOptionsModel _model;
        
        public SelectOneOptionsMapper (BindOperationType opType, Widget<SelectOneOptions> widget, CreatorParams<SelectOneOptions> params, IBindCommand bindCommand)
        {
                // All construction state is held by the superclass; the model itself is built on
                // demand by getModel.
                super(opType, widget, params, bindCommand);
        }

        /**
         * Returns the model for use with ISelectOneOptionsPage. The model is
         * lazily initialized on the first call.
         */
        @Override
        public ISelectOneOptionsModel getModel()
        {
                if (_model == null)
                {
                        // This is null unless the creator params carry an ADF selection model
                        // provider; a null definition skips building, and getModel then returns
                        // null.
                        NamedDefinition namedDef = getDefinition();

                        IOEPEExecutableContext viewPageContext = this.getBindCommand().getCommandStack();
                         
                        // Each condition guards a cast below: the command stack must be a bindable
                        // view page context to list its data controls, and the widget must be a
                        // WidgetImpl to reach the selected data control object.
                        if (    namedDef != null && 
                                        viewPageContext instanceof IBindableViewPageContext && 
                                        this.getBindCommand().getWidget() instanceof WidgetImpl )
                        {
                                WidgetImpl widgetImpl = (WidgetImpl)this.getBindCommand().getWidget();
                                // The widget's object becomes either the base data source or the
                                // preselected attribute, depending on the definition type below.
                                IDataControlObject selectedDC = (IDataControlObject)widgetImpl.forObject();

                                // These are the data controls on the page; the model walks them
                                // later to find candidate list data sources.
                                List<? extends IDataControlObject> dataControls = DTRTObjectUtil.getDataControls((IBindableViewPageContext)viewPageContext);

                                // This is empty unless the selected object is a data control child
                                // with resolvable lists of values.
                                List<? extends StructureObjectCustomization.LOV> modelLOVs = getModelLOVs();

                                // For an attribute, the object that owns it is the base data
                                // source, and the attribute itself becomes the single preselected
                                // target.
                                if (namedDef.getDefinitionType() == Definition.TYPE_ATTRIBUTE)
                                {
                                        IDataControlObject parent = selectedDC.getParent();
                                        _model = new SelectOneOptionsModel(parent, selectedDC, dataControls, modelLOVs, getValidator(namedDef));
                                }
                                else if (namedDef.getDefinitionType() == Definition.TYPE_ACCESSOR)
                                {
                                        // For an accessor, the accessor itself is the base data
                                        // source and nothing is preselected. A collection accessor
                                        // makes a collection model whose targets are all its
                                        // attributes; a singular one starts with its first
                                        // attribute or singular accessor selected.
                                        AccessorDef accessorDef = (AccessorDef)namedDef;  
                                        
                                        if (accessorDef.isCollection()){
                                                _model = new SelectOneOptionsModel(selectedDC, null, dataControls, modelLOVs, getValidator(namedDef), true);
                                        }
                                        else{
                                                _model = new SelectOneOptionsModel(selectedDC, null, dataControls, modelLOVs, getValidator(namedDef));
                                        }
                                }
                                else
                                {
                                        // Any other definition type is handled the same way as an
                                        // attribute.
                                        IDataControlObject parent = selectedDC.getParent();
                                        _model = new SelectOneOptionsModel(parent, selectedDC, dataControls, modelLOVs, getValidator(namedDef));
                                }
                        } 
                        
                        // initModel runs only when a model was built.
                        if (_model != null)
                        {
                                // This runs after the assignment so that initModel can read the
                                // list data sources the new model computes.
                                initModel(_model);
                        }
  
                }
                
                return _model;                
        }
        
        private NamedDefinition getDefinition()
        {
                // Only an ADF selection model provider exposes the bound definition; any other
                // provider yields null.
                ModelProvider modelProvider = getParams().getModelProvider();
                if (modelProvider instanceof ADFSelectionModelProvider)
                {
                        return ((ADFSelectionModelProvider)modelProvider).getDefinition();
                }
                return null;

        }

        private List<? extends StructureObjectCustomization.LOV> getModelLOVs()
        {
                // Both casts depend on the widget being a WidgetImpl whose object is a data
                // control child. Otherwise no lists of values are looked up, and the empty list
                // makes hasModelListBinding false.
                if (this.getBindCommand().getWidget() instanceof WidgetImpl){
                       WidgetImpl wi = (WidgetImpl)this.getBindCommand().getWidget();
                       IDataControlObject dco = (IDataControlObject)wi.forObject();
                       
                       if (dco instanceof IDataControlChild){                             
                               return StructureUtil.computeResolvableLOVs((IDataControlChild)dco); 
                       }                
                }
                return Collections.emptyList();
        }

        private IValidator getValidator(NamedDefinition namedDef) {
            // The definition argument plays no part here. The single validator accepts only
            // collection accessors, and the model uses it to filter candidate list data sources.
            List<IValidator> validators = new ArrayList<IValidator>();

            // Selection is of type Collection
            validators.add(new SelectionIsCollectionAccessorValidator());
            return new CompositeValidator(validators);
        }

        /**
         * Runs its validators in list order and returns the first non-OK status unchanged; an
         * empty list, or all validators passing, yields OK_STATUS.
         */
        private static class CompositeValidator implements IValidator
        {
                private List<IValidator> composeThese;

                public CompositeValidator(List<IValidator> composeThese)
                {
                        super();
                        this.composeThese = composeThese;
                }

                @Override
                public IStatus validate(Object value)
                {
                        for (IValidator validator : composeThese)
                        {
                                IStatus result = validator.validate(value);
                                if (!result.isOK())
                                {
                                        return result;
                                }    
                        }
                        return Status.OK_STATUS;
                }

        }

        /**
         * Accepts only a data control child whose decorated definition is a collection accessor
         * (accessor type); anything else, including null, gets an error.
         */
        private static class SelectionIsCollectionAccessorValidator implements IValidator
        {

                @Override
                public IStatus validate(Object dcObject)
                {
                        // Each check must pass before the cast that follows it: a
                        // DataControlChild, decorated by a NamedDefinition of accessor type, which
                        // can then be cast to AccessorDef and must be a collection.
                        if (dcObject instanceof DataControlChild){
                                Object decoratedObject = ((DataControlChild)dcObject).getDecoratedObject();
                                if (decoratedObject instanceof NamedDefinition){
                                        if (     ((NamedDefinition)decoratedObject).getDefinitionType() == 
                                                                Definition.TYPE_ACCESSOR
                                                        && ((AccessorDef)decoratedObject).isCollection()  ){
                                                return Status.OK_STATUS;
                                        }
                                }
                        }       
                        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",Messages.error_selectValidCollection);
                }

        }

        /**
         * A bound component's list is read back from its binding: the collection its list iterator
         * binds in its data control, and the attributes of its values and labels.
         */
        private void initModel(ISelectOneOptionsModel model) {
                // Only an edit has an existing list binding to read. In any other operation list
                // is null, and initModel returns at once.
                CtrlList list = getBindingContextType() == BindOperationType.EDIT ? getPatternOptions().getBinding() : null;
                // The iterator is looked up by the list's iterator binding name in the list's own
                // binding container; a missing name or iterator leaves the model as it was built.
                IteratorBinding iterator = list != null && list.getListIteratorBindingName() != null
                        ? list.getBindingContainer().findIteratorBinding(list.getListIteratorBindingName()) : null;
                if (iterator == null)
                        return;
                SelectOneOptionsModel selectOne = (SelectOneOptionsModel)model;
                // A source matches when its id equals the iterator's VO name and its data
                // control's id equals the iterator's data control name. For example, an iterator
                // with VO name "Departments" in data control "HRService" picks the Departments
                // collection of HRService.
                for (IDataControlObject source : selectOne.getListDataSources()) {
                        if (source.getId().equals(iterator.getVOName())
                                && DTRTObjectUtil.getDataControl(source).getId().equals(iterator.getDataControlName())) {
                                // The data source must be set first, because findAttribute
                                // searches getListAttributes, which lists the attributes of the
                                // current list data source.
                                selectOne.setListDataSource(source);
                                selectOne.setListAttribute(findAttribute(selectOne, list.getListAttrNames()));
                                selectOne.setDisplayAttribute(findAttribute(selectOne, list.getListDisplayAttrNames()));
                        }
                }
        }

        private static IDataControlObject findAttribute(SelectOneOptionsModel model, String[] names) {
                // Only the first name counts: {"DeptId", "DeptName"} looks up "DeptId". A null or
                // empty array gives null without any lookup.
                return names != null && names.length > 0 ? (IDataControlObject)DTRTObjectUtil.find(model.getListAttributes(), names[0]) : null;
        }
        
        @Override
        public ComponentOptionsPageProvider createPageProvider()
        {
                // The page provider is handed this mapper rather than the model.
                return new SelectOneOptionsPageProvider(this);
        }

        @Override
        public IStatus validateModel()
        {
                // Null means the model is valid; each path yields at most one error status.
                IStatus status = null;

                // A collection selection needs only a non-empty set of target attributes; the list
                // source and its attributes are not checked.
                if (getModel().isCollection()) {
                    status = validateDisplayAttributes();
                } else {
                    // When the model already defines a list of values, no manual choice is checked
                    // and status stays null.
                    if (!getModel().hasModelListBinding()) {
                        // Checks stop at the first error, in this order: data source type, the
                        // same-accessor check, the list attribute, then the display attribute.
                        // Each numeric argument is the definition type code the chosen object must
                        // have.
                        status = validateNamedDefinition(getModel().getListDataSource(),
                                                         40,
                                                         Messages.error_missingListDataSource);
                        if (status == null) {
                            // Are the list data source and base data source the same?
                            status = checkForSameAccessor(getModel().getListDataSource());
                        } 
                        if (status == null) {
                            status = validateNamedDefinition(getModel().getListAttribute(),
                                                             30,
                                                             Messages.error_missingListAttribute);
                        }
                        if (status == null) {
                            status = validateNamedDefinition(getModel().getDisplayAttribute(),
                                                             30,
                                                             Messages.error_missingDisplayAttribute);
                        }
                    }
                }

                return status;
        }

        private IStatus validateDisplayAttributes() {
            // Selection is a Collection so verify there is a selection
            if (getModel().getTargetAttributes() == null || getModel().getTargetAttributes().isEmpty()) {
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                                  Messages.error_missingDisplayAttributes);
            }

            return null;
        }

        private IStatus checkForSameAccessor(IDataControlObject listDataSource) {
                IStatus status = null;
                // The bound definition's parent is the base data source, and comparing it with the
                // list source's definition detects one accessor used for both. For example,
                // binding an attribute inside an Employees accessor while also choosing Employees
                // as the list gives the error. The check applies only when both definitions are
                // accessors; otherwise null is returned.
                final NamedDefinition targetNamedDef = getDefinition();
                Definition baseDataSourceDef = null;
                if (targetNamedDef != null) {
                    baseDataSourceDef = targetNamedDef.getDefinitionParent();
                    NamedDefinition listSourceNamedDef = 
                        ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)listDataSource);
                    if (baseDataSourceDef != null && listSourceNamedDef != null &&
                            baseDataSourceDef.getDefinitionType() == Definition.TYPE_ACCESSOR &&
                            listSourceNamedDef.getDefinitionType() == Definition.TYPE_ACCESSOR) {
                        // Check for same iterator named...
                        if (baseDataSourceDef.equals(listSourceNamedDef)) {
                            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                                              Messages.error_sameIteratorUsedForBaseDataSourceAndList);
                        }
                    }
                }
            return status;
        }

        private IStatus validateNamedDefinition(IDataControlObject dcObject, int expectedType,
                                                String errorMsg) {
            // Fails with errorMsg when the object has no named definition or its definition type
            // differs from expectedType; a match returns null.
            NamedDefinition namedDef =
                ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)dcObject);
            if (namedDef == null || namedDef.getDefinitionType() != expectedType) {
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", errorMsg);
            }
            return null;
        }

        @Override
    public void updateOptions() {
        // Without a model list of values, each manual choice is copied into the pattern options as
        // its definition and the list is marked as not model-defined; with one, only its name is
        // recorded.
        SelectOneOptions options = getPatternOptions();

        if (!getModel().hasModelListBinding()) {
            //add display attributes definitions.      
            List<AttributeDef> attrDef = new ArrayList<AttributeDef>();
            // Target attributes are stored as definitions, in the order they were selected.
            for(IDataControlObject targetAttr : getModel().getTargetAttributes()) {
              attrDef.add((AttributeDef)ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)targetAttr));
            }
            options.setTargetAttributeDefs(attrDef);
            options.setLovDefinedInModel(false);
            
            //get the list dataSource (anc collection)
            IDataControlObject dcObject = getModel().getListDataSource();             
            // The data control is resolved apart from the accessor definition and is null when the
            // source is not a data control child with a structure object.
            options.setListDataSourceDC(getDataControl(dcObject));
            options.setListDataSource((AccessorDef)ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)dcObject));

            //get the ListAttribute (the Value of the SelectOne)
            dcObject = getModel().getListAttribute();
            options.setListAttribute((AttributeDef)ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)dcObject));
            
            //get the displayAttribute (the label of the SelectOne)
            dcObject = getModel().getDisplayAttribute();
            options.setDisplayAttribute((AttributeDef)ObjectImplUtil.getNamedDefinition((IStructuredTypeObject)dcObject));
        } else {
            options.setLovDefinedInModel(true);
            // Only the first model list of values is named, the same one hasModelListBinding
            // tests.
            options.setModelListBindingName(getModel().getModelListBindingName());
        }
    }

        private DataControl getDataControl(IDataControlObject dataControlObject) {
                // Translates the DTRT data control owning the given object into the ADF
                // DataControl, using the translator of the command stack context; any other input
                // yields null.
                DataControl dataControl = null;
                if (dataControlObject instanceof IDataControlChild){
                        if (!(((IDataControlChild)dataControlObject).getStructureObject() == null)){
                                IObjectTranslator translator = 
                                        OEPEContextImpl.getTranslator(this.getBindCommand().getCommandStack());
                                dataControl = (DataControl)translator
                                        .toADFObject(DTRTObjectUtil.getDataControl(dataControlObject));
                        }
                }
                return dataControl;
        }

   /**
    * NLS fills each public static field from the bundle named after the mapper class, so every
    * field name has to match a key in that bundle.
    */
   private static class Messages extends NLS {
        public static String error_missingListDataSource;
        public static String error_missingListAttribute;
        public static String error_missingDisplayAttribute;
        public static String error_sameIteratorUsedForBaseDataSourceAndList;
       public static String error_missingDisplayAttributes;    
    
        public static String error_selectValidCollection;

        static
        {
                NLS.initializeMessages(SelectOneOptionsMapper.class.getName(), Messages.class);
        }
        
        }
    
    }
