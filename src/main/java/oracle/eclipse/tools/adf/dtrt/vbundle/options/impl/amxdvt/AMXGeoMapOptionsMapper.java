/*
 * Mapper for geographic map options. getModel lazily builds a model that splits the provider's
 * attributes into numeric and string names. In edit mode it also copies the saved address, X/Y
 * point and master-row settings into the model. updateOptions writes back either the address or
 * the two point values, depending on which the model selects, plus the master-row flag.
 * validateModel requires a non-blank address, or both non-blank point values.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map.GeoMapOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IGeoMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.map.AMXGeoMapPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class AMXGeoMapOptionsMapper
  extends DefaultOptionsMapper<GeoMapOptions>
{

  public AMXGeoMapOptionsMapper(BindOperationType opType,
                             Widget<GeoMapOptions> widget,
                             CreatorParams<GeoMapOptions> params,
                              IBindCommand bindCommand)
  {
    super(opType, widget, params,bindCommand);
  }

  @Override
  public ComponentOptionsPageProvider createPageProvider()
  {
    return new AMXGeoMapPageProvider(this);
  }
  
  /**
   * The model is created once and always cached, even when the provider is not an accessor. In
   * that case it has no attribute names and keeps its defaults.
   */
  @Override
  public IGeoMapOptionsModel getModel()
  {
    if (_optionsModel==null)
    {
      _optionsModel = new AMXGeoMapOptionsModel(getDocument());
      initModel();
    }

    return _optionsModel;
  }
  
  private void initModel()
  {
    NamedDefinition namedDef = CommonDVTBinderHelper.getDefinition(getParams().getModelProvider());
    // Only an accessor provider contributes attribute names and saved settings.
    if (CommonBinderHelper.isAccessorDefinition(namedDef))
    {
      AccessorDefinition accessorDef = (AccessorDefinition)namedDef;
      StructureDefinition structureDef = accessorDef.getStructure();
      List<AttributeDefinition> attrDefs = CommonBinderHelper.getAttributeDefinitions(structureDef, false);
      for (AttributeDefinition attributeDefinition : attrDefs)
      {
        // Each attribute lands in exactly one of the two name lists.
        if (CommonBinderHelper.isNumericAttribute(attributeDefinition))
          _optionsModel.getNumericAttributeNames().add(attributeDefinition.getName());
        else
          _optionsModel.getStringAttributeNames().add(attributeDefinition.getName());
      }
        
      // Only an edit copies saved values. A new binding keeps the model's defaults.
      if (getBindingContextType()==BindOperationType.EDIT)
      {  
        _optionsModel.setAddressSelected(getPatternOptions().isAddressSelected());
        _optionsModel.setAddressValue(getPatternOptions().getAddressValue()); 
        _optionsModel.setPointXValue(getPatternOptions().getPointXValue());
        _optionsModel.setPointYValue(getPatternOptions().getPointYValue());  
        _optionsModel.setRowAsMaster(getPatternOptions().isMasterRow());
     }
    }
  }

  /**
   * Only the selected kind of location is written. Switching to address leaves any earlier X/Y
   * values in the pattern options untouched, and the reverse also holds.
   */
  @Override
  public void updateOptions()
  {
    if (getModel().isAddressSelected())
    {
      getPatternOptions().setAddressSelected(true);
      getPatternOptions().setAddressValue(getModel().getAddressValue());
    }
    else
    {
      getPatternOptions().setAddressSelected(false);
      getPatternOptions().setPointXValue(getModel().getPointXValue());
      getPatternOptions().setPointYValue(getModel().getPointYValue());
    }
    
    getPatternOptions().setMasterRow(getModel().isRowAsMaster());
  }
  
  /**
   * Whitespace-only values count as missing. X is checked before Y, so only the first missing
   * value is reported, and null means the model is valid.
   */
  @Override
  public IStatus validateModel()
  {
    if (getModel().isAddressSelected())
    {
      if (getModel().getAddressValue()==null || getModel().getAddressValue().trim().isEmpty())
      {
        return new Status(IStatus.ERROR, 
                          "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                          AMXGeoMapOptionsMessages.error_missingAddress);
      }
    }
    else
    {
      String pointXVal = getModel().getPointXValue();
      if (pointXVal==null || pointXVal.trim().isEmpty())
      {
        return new Status(IStatus.ERROR, 
                          "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                          AMXGeoMapOptionsMessages.error_missingPointX);
        
      }
      
      String pointYVal = getModel().getPointYValue();
      if (pointYVal==null || pointYVal.trim().isEmpty())
      {
        return new Status(IStatus.ERROR, 
                          "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                          AMXGeoMapOptionsMessages.error_missingPointY);
      }
    }
    
    return null;
  }
  
  private IGeoMapOptionsModel _optionsModel;
  
  /**
   * NLS.initializeMessages fills these public static fields by name from a properties bundle whose
   * base name is the mapper's fully qualified class name.
   */
  private static class AMXGeoMapOptionsMessages extends NLS
  {
    public static String error_missingAddress;
    public static String error_missingPointX;
    public static String error_missingPointY;
    
    static 
    {
      NLS.initializeMessages(AMXGeoMapOptionsMapper.class.getName(), AMXGeoMapOptionsMessages.class);
    }
  }
}
