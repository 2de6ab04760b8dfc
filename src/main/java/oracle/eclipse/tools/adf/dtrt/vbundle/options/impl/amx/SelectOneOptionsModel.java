/*
 * Holds the choices made on a select-one options page: the base data source whose attributes are
 * bound, the candidate and selected target attributes, the list data source with its value and
 * display attributes, and any lists of values defined in the model. The constructor fixes the
 * candidates and the initial selection. The list data source and its attributes start null and are
 * filled through setters, by the mapper's initModel or by the page. Candidate list data sources
 * come from walking every data control's children with the injected validator, and value and label
 * candidates are the attribute children of the current list data source.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectOneOptionsModel;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;

public class SelectOneOptionsModel implements ISelectOneOptionsModel{
    /**
     * These are the roots searched for list data sources.
     */
    private final List<? extends IDataControlObject> _dataControls;
    /**
     * Lists of values defined in the model; only the first entry is ever read.
     */
    private final List<? extends StructureObjectCustomization.LOV> _modelLOVs;
    private IDataControlObject _listDataSource;
    private IDataControlObject _listAttribute;
    private IDataControlObject _displayAttribute;
    private IValidator _validator;
    private boolean _isCollection;
    /**
     * This stays null when nothing was preselected and the base data source offers no attribute or
     * singular accessor.
     */
    private List<? extends IDataControlObject> _selectedTargetAttributes;
    /**
     * Candidates offered for selection, narrowed to plain attributes in the collection case.
     */
    private List<? extends IDataControlObject> _allTargetAttributes;
    private IDataControlObject _dcObject;

    public SelectOneOptionsModel(final IDataControlObject baseDataSource, final IDataControlObject selectedAttribute, final List<? extends IDataControlObject> dataControls, final List<? extends StructureObjectCustomization.LOV> modelLOVs, IValidator validator) {
        this(baseDataSource, selectedAttribute, dataControls, modelLOVs, validator, false);
    }

    public SelectOneOptionsModel(final IDataControlObject baseDataSource, final IDataControlObject selectedAttribute, final List<? extends IDataControlObject> dataControls, final List<? extends StructureObjectCustomization.LOV> modelLOVs, IValidator validator, boolean isCollection) {
        _dataControls = dataControls;
        _modelLOVs = modelLOVs;
        _validator = validator;
        _dcObject = baseDataSource;
        _isCollection = isCollection;
        // Candidates start as attributes plus singular accessors; the collection branch below
        // replaces them.
        _allTargetAttributes = getChildAttributesAndAccessors(_dcObject);
        
        // For example, a base with attributes Id and Name and no preselection selects [Id] when
        // not a collection, and [Id, Name] when it is.
        if (selectedAttribute != null){
            // pre-selected target attribute, ignore isCollection flag
            _selectedTargetAttributes = addChildDataControl(selectedAttribute);
        } else if (_isCollection){
            // Selecting a collection: all child attributes are selected
            _allTargetAttributes = getChildAttributes(_dcObject);
            _selectedTargetAttributes = _allTargetAttributes;
        } else {
            if (!_allTargetAttributes.isEmpty()){
                // This one-element list is mutable, unlike the unmodifiable candidate lists.
                _selectedTargetAttributes = addChildDataControl(_allTargetAttributes.get(0));
            }
        }

    }

    public List<? extends IDataControlObject> getDataControls() {
        return _dataControls;
    }
    
    @Override
    public IDataControlObject getListDataSource() {
        return _listDataSource;
    }
    
    public void setListDataSource(IDataControlObject dataControlObject) {
        this._listDataSource = dataControlObject;
    }

    /**
     * The collections of the data controls a list can come from, with the collections nested in
     * them.
     */
    public List<IDataControlObject> getListDataSources() {
        // Walks each data control in order and collects valid sources depth first, with a parent
        // ahead of its descendants.
        List<IDataControlObject> sources = new ArrayList<IDataControlObject>();
        for (IDataControlObject dataControl : _dataControls) {
            addListDataSources(dataControl, sources);
        }
        return sources;
    }

    private void addListDataSources(IDataControlObject parent, List<IDataControlObject> sources) {
        for (IDataControlChild child : parent.getChildren()) {
            // Children that fail validation are neither added nor searched, so a collection nested
            // under a rejected node is never offered.
            if (validListDataSource(child).isOK()) {
                sources.add(child);
                // a recursive structure is not walked further
                if (!child.mayHaveRepeatedDescendants())
                    addListDataSources(child, sources);
            }
        }
    }

    /**
     * The attributes of the chosen list data source; the list and display attributes are chosen
     * from them.
     */
    public List<? extends IDataControlObject> getListAttributes() {
        // Without a chosen list data source there is nothing to pick from, so an empty list is
        // returned.
        return _listDataSource != null ? getChildAttributes(_listDataSource) : Collections.<IDataControlObject>emptyList();
    }

    public List<? extends IDataControlObject> getDisplayAttributes() {
        // Labels are picked from the same attributes as values.
        return getListAttributes();
    }
    
    @Override 
    public IDataControlObject getListAttribute() {
        return _listAttribute;
    }
    
    public void setListAttribute(IDataControlObject dataControlObject) {
        this._listAttribute = dataControlObject;
    }
    @Override
    public IDataControlObject getDisplayAttribute() {
        return _displayAttribute;
    }
    
    public void setDisplayAttribute(IDataControlObject dataControlObject) {
        this._displayAttribute = dataControlObject;
    }
    
    public IStatus validListDataSource(IDataControlObject dcObject)
    {
        // Delegates to the validator given at construction; the mapper's validator returns OK only
        // for collection accessors.
        return _validator.validate(dcObject);
    }

    /**
     * Keeps only decorated children whose definition type is attribute. Returns an unmodifiable list,
     * which may be empty.
     */
    public List<? extends IDataControlObject> getChildAttributes(IDataControlObject dcObject)
    {
        List<IDataControlChild> list = new ArrayList<IDataControlChild>();

        // Children keep the order the data control object returns them in.
        for (IDataControlChild child : dcObject.getChildren())
        {
            if (child instanceof DataControlChild)
            {
                Object decoratedObject = ((DataControlChild)child).getDecoratedObject();
                if (decoratedObject instanceof NamedDefinition)
                {
                    if (    ((NamedDefinition)decoratedObject).getDefinitionType() == 
                            Definition.TYPE_ATTRIBUTE   )
                    {
                        list.add(child);
                    }
                }
            }
        }
        return Collections.unmodifiableList(list);
    }
    
    /**
     * Keeps attributes and accessors that are not collections. Returns an
     * unmodifiable list.
     */
    private List<? extends IDataControlObject> getChildAttributesAndAccessors(IDataControlObject dcObject)
    {
        List<IDataControlChild> list = new ArrayList<IDataControlChild>();

        for (IDataControlChild child : dcObject.getChildren())
        {
            if (child instanceof DataControlChild)
            {
                Object decoratedObject = ((DataControlChild)child).getDecoratedObject();
                if (decoratedObject instanceof NamedDefinition)
                {
                    int definition = ((NamedDefinition)decoratedObject).getDefinitionType();
                    if (    definition == Definition.TYPE_ATTRIBUTE   )
                    {
                        list.add(child);
                    } else if ( definition == Definition.TYPE_ACCESSOR ) {
                        // Allow singular accessors
                        AccessorDef accessorDef = (AccessorDef)decoratedObject;
                        if (!accessorDef.isCollection()){
                            list.add(child);
                        }
                    }
                }
            }
        }
        return Collections.unmodifiableList(list);
    }
  
    @Override
    public boolean hasModelListBinding()
    {
        // Only the first entry is consulted: a null list, an empty list or a null first entry all
        // mean there is no model list binding.
        if (_modelLOVs == null || _modelLOVs.isEmpty() || _modelLOVs.get(0) == null){
            return false;
        }
        return true;
    }
    
    @Override
    public String getModelListBindingName() 
    {
        return hasModelListBinding() ? _modelLOVs.get(0).getName() : "";
    }

    @Override
    public boolean isCollection()
    {
        return _isCollection;
    }
    
    @Override
    public List<? extends IDataControlObject> getTargetAttributes() {
        return _selectedTargetAttributes;
    }
    
    public void setTargetAttributes(List<? extends IDataControlObject> targetAttributes){
        _selectedTargetAttributes = targetAttributes;
    }
    
    public List<? extends IDataControlObject> getAllTargetAttributes(){
        return _allTargetAttributes;
    }
    
    public IDataControlObject getBaseDataSource(){
        return _dcObject;
    }
    
    /**
     * Wraps one object in a new mutable one-element list.
     */
    private List<? extends IDataControlObject> addChildDataControl(IDataControlObject child){
        List<IDataControlObject> list = new ArrayList<IDataControlObject>();
        list.add(child);
        return list;
    }
}
