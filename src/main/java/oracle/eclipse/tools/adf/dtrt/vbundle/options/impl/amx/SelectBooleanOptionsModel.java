/*
 * Holds the editable state of a select-boolean options page: the chosen attribute, the selected
 * and unselected string values, the user-chosen list binding name, and the LOVs resolved for the
 * attribute. The mapper builds it with the widget's object, the page's data controls, those LOVs
 * and a validator. The first LOV, when present, is the model-driven binding, and choosing another
 * attribute recomputes the LOVs so that binding follows the attribute.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectBooleanOptionsModel;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;

public class SelectBooleanOptionsModel implements ISelectBooleanOptionsModel 
{
        private final List<? extends IDataControlObject> _dataControls;
        private IValidator _validator;
        private IDataControlObject _selectedAttribute;
        private String _selectedValue;
        private String _unSelectedValue;
        /**
         * Only the first element matters, as the model-driven binding; it is replaced whenever the
         * selected attribute changes.
         */
        private List<? extends StructureObjectCustomization.LOV> _modelLOVs;
        /**
         * User-chosen list binding name; may be null, which the mapper also writes when the page's
         * "none" label is chosen.
         */
        private String _selectedServerListBinding;
        
        public SelectBooleanOptionsModel(IDataControlObject selectedAttribute, 
          List<? extends IDataControlObject> dataControls, 
          List<? extends StructureObjectCustomization.LOV> modelLOVs, 
          IValidator validator) 
        {
          _selectedAttribute = selectedAttribute;
          _dataControls = dataControls;
          _modelLOVs = modelLOVs;
          _validator = validator;
        }
        
	public IStatus validBaseDataSource(IDataControlObject selection) 
        {
          // Returns whatever status the constructor's validator gives; that validator must be
          // non-null.
          return _validator.validate(selection);
        }
	
	public IDataControlObject getBaseDataSource() 
        {
          // The base data source is derived from the selected attribute's parent, so it is null
          // when no attribute is selected.
          return _selectedAttribute == null ? null : _selectedAttribute.getParent();
        }
	
	/**
	 * Keeps only children wrapping an attribute definition; the result is read-only.
	 */
	public List<? extends IDataControlObject> getChildAttributes(IDataControlObject dcObject) 
        {
          List<IDataControlChild> list = new ArrayList<IDataControlChild>();
          // dcObject must be non-null; only DataControlChild children wrapping an attribute
          // definition are kept, in child order.
          for (IDataControlChild child : dcObject.getChildren()) 
          {
            if (child instanceof DataControlChild) 
            {
              Object decoratedObject = ((DataControlChild) child).getDecoratedObject();
              if (decoratedObject instanceof NamedDefinition && 
                  ((NamedDefinition) decoratedObject).getDefinitionType() == Definition.TYPE_ATTRIBUTE) 
              {
                list.add(child);
              }
            }
          }
          return Collections.unmodifiableList(list);
        }
	
	public List<? extends IDataControlObject> getDataControls() 
        {
          return _dataControls;
        }
	
	@Override
	public IDataControlObject getSelectedAttribute() 
        {
          return _selectedAttribute;
        }
	
	public void setSelectedAttribute(IDataControlObject selectedAttribute) 
        {
          _selectedAttribute = selectedAttribute;
          // A non-child, including null, clears the LOVs, so hasModelDrivenBinding then returns
          // false.
          if (_selectedAttribute instanceof IDataControlChild) 
          {
            _modelLOVs = StructureUtil.computeResolvableLOVs((IDataControlChild) _selectedAttribute);
          } 
          else 
          {
            _modelLOVs = Collections.emptyList();
          }
        }

	@Override
	public String getSelectedValue() 
        {
          return _selectedValue;
        }

	@Override
	public void setSelectedValue(String selectedValue) 
        {
          _selectedValue = selectedValue;
        }

	@Override
	public String getUnSelectedValue() 
        {
          return _unSelectedValue;
        }

	@Override
	public void setUnSelectedValue(String unSelectedValue) 
        {
          _unSelectedValue = unSelectedValue;
        }
	
	public boolean hasModelDrivenBinding()
	{
	  // True only for a non-null, non-empty list whose first element is non-null; later LOVs are
	  // never considered.
	  if (_modelLOVs != null && !_modelLOVs.isEmpty() && _modelLOVs.get(0) != null) 
          {
            return true;
          }
          return false;
	}
	
	public String getModelDrivenBindingName()
	{
	  // With no model-driven binding the name is an empty string, not null.
	  return hasModelDrivenBinding() ? _modelLOVs.get(0).getName() : ""; 
	}
	
	@Override
	public String getUserSelectedBindingName()
	{
            return _selectedServerListBinding;
	}
	
	@Override
	public void setUserSelectedBindingName(String bindingName)
	{
            _selectedServerListBinding = bindingName;
	}
}
