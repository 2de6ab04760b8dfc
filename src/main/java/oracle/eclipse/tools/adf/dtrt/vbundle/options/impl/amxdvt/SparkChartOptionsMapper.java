/*
 * Connects the stored spark chart pattern options to an editable options model. getModel lazily
 * builds the model from the numeric attributes found under the model provider's definition and,
 * for any operation other than CREATE, seeds it from the existing pattern options. updateOptions
 * copies the chosen chart kind, value and float value back into the pattern options, and
 * validateModel checks those choices, returning an error status or null when valid. The model
 * holds attribute names only, so both methods map names back to definitions through the cached
 * attribute list that getModel fills.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator.CreatorPresentationManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.SparkChartOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefNamedDefinitionUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ISparkChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph.SparkChartOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class SparkChartOptionsMapper
  extends DefaultOptionsMapper<SparkChartOptions>
{

  /**
   * Subtype strings stored in the pattern options; they have the same values as the model's
   * variation type constants, so a stored subtype can be turned back into a layout.
   */
  private static final String SUBTYPE_AREA = "area";
  private static final String SUBTYPE_BAR = "bar";
  private static final String SUBTYPE_FLOATING_BAR = "floatingBar";
  private static final String SUBTYPE_LINE = "line";
  /**
   * Created on the first getModel call and reused afterwards; stays null while no attribute list
   * is available, so getModel tries again on each call.
   */
  private ISparkChartOptionsModel _model;
  /**
   * Starts empty so a name lookup made before getModel has run finds nothing instead of iterating
   * a null list.
   */
  private List<AttributeDefinition> _attrDefs = Collections.emptyList();

  public SparkChartOptionsMapper(BindOperationType opType, ILegacyWidget<SparkChartOptions> widget,
                                 CreatorParams<SparkChartOptions> params, IBindCommand bindCommand)
  {
    super(opType, widget, params, bindCommand);
  }

  @Override
  public ISparkChartOptionsModel getModel()
  {
    if(_model == null)
    {
      // The provider's definition decides where the attributes come from: an accessor yields the
      // attributes of its structure, and any other definition falls back to the attributes
      // contained under the value reference.
      NamedDefinition namedDef = CommonDVTBinderHelper.getDefinition(getParams().getModelProvider());
      if (CommonBinderHelper.isAccessorDefinition(namedDef))
      {
        AccessorDefinition accessorDef = (AccessorDefinition) namedDef;
        StructureDefinition structureDef = accessorDef.getStructure();
        _attrDefs = CommonBinderHelper.getAttributeDefinitions(structureDef, false);          
      }
      else
      {
        _attrDefs = ValueRefNamedDefinitionUtil.
                        getContainedAttributeDefinitions(getParams().getModelProvider());
      }
      
      if(_attrDefs != null)
      {
        // The creator presentation is looked up by the chart type's string form, which is always
        // the spark chart type here.
        _model = new SparkChartOptionsModel(
                       CreatorPresentationManager.getInstance().getCreatorPresentation(getType().toString()), _attrDefs);
      }
      
      if (_model != null)
      {
        // Runs only once, on the freshly built model, so later user edits are not overwritten by
        // the stored options.
        initModel(_model);
      }      
    }
    return _model;
  }
  
  /**
   * Linear search returning the first definition whose name matches, or null when nothing matches;
   * a null name also gives null, because equals(null) is false for every entry.
   */
  private AttributeDefinition getAttributeDefinition(String name)
  {
    for (AttributeDefinition attrDef : _attrDefs)
    {
      if (attrDef.getName().equals(name))
      {
        return attrDef;
      }
    }
    return null;
  }

  private void initModel(ISparkChartOptionsModel model)
  {
    
    // In CREATE the model keeps its defaults; for other operations the stored subtype, value and
    // float value are loaded so the user edits the current settings.
    if (getBindingContextType() != BindOperationType.CREATE)
    {
      String variationType = getPatternOptions().getSubType();
      // The subtype string becomes the variation type, so a stored "floatingBar" makes
      // isFloatingBar return true; a null subtype leaves every kind predicate false.
      model.setPresentationLayout(new PresentationLayout(variationType, null));
      
      AttributeDefinition valueAttributeDef = getPatternOptions().getValue();
      if (valueAttributeDef != null)
      {
        model.setValue(valueAttributeDef.getName());
      }
      AttributeDefinition floatAttributeDef = getPatternOptions().getFloatValue();
      if (floatAttributeDef != null)
      {
        model.setFloatValue(floatAttributeDef.getName());
      }
    }
  }
  private ChartType getType()
  {
    return ChartType.SPARKCHART;
  }

  @Override
  public ComponentOptionsPageProvider createPageProvider()
  {
    return new SparkChartOptionsPageProvider(this);
  }

  @Override
  public void updateOptions()
  {
    IPresentationLayout layout = getModel().getPresentationLayout();
    // The subtype is written only while creating or binding and only when a layout is selected;
    // other operation types leave the stored subtype untouched.
    if ((getBindingContextType() == BindOperationType.CREATE || 
         getBindingContextType() == BindOperationType.BIND) && 
        layout != null)
    {
      // Checked in the order bar, floating bar, area, and anything else falls through to line; for
      // example, a layout with variation "area" stores "area".
      String subType = getModel().isBar() ? SUBTYPE_BAR :
                       getModel().isFloatingBar() ? SUBTYPE_FLOATING_BAR :
                       getModel().isArea() ? SUBTYPE_AREA : 
                                             SUBTYPE_LINE;
      getPatternOptions().setSubType(subType);
    }
    
    // A name not found in the attribute list stores null as the value.
    getPatternOptions().setValue(getAttributeDefinition(getModel().getValue()));
    
    if (getModel().isFloatingBar())
    {
      getPatternOptions().setFloatValue(getAttributeDefinition(getModel().getFloatValue()));
    }
    else
    {
      // Clears the float value for every kind other than floating bar, so switching from a
      // floating bar to a line drops the old selection.
      getPatternOptions().setFloatValue(null);
    }
  }

  @Override
  public IStatus validateModel()
  {
    // Value must be a numeric attribute
    if (!CommonBinderHelper.isNumericAttribute(getAttributeDefinition(getModel().getValue())))
    {
      String message = ChartOptionResources.error_missingSingleNumericDataPoint;
      // The label inserted into the message names the field the user sees for the current chart
      // kind, for example the bar height label for a floating bar.
      String param = getModel().isBar() ? ChartOptionResources.sparkChart_barLabel :
                       getModel().isFloatingBar() ? ChartOptionResources.sparkChart_barHeightLabel :
                       getModel().isArea() ? ChartOptionResources.sparkChart_areaLabel : 
                                             ChartOptionResources.sparkChart_lineLabel;
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(message, param));
    }
    
    // If floating bar chart, floatValue must be a numeric attribute and different from the value attribute
    if (getModel().isFloatingBar())
    {
      if (!CommonBinderHelper.isNumericAttribute(getAttributeDefinition(getModel().getFloatValue())))
      {
        String message = ChartOptionResources.error_missingSingleNumericDataPoint;
        String param = ChartOptionResources.sparkChart_barFloatLabel;
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(message, param));
      }
      
      // A floating bar needs two different attributes; picking the same name for both is reported
      // with that name in the message.
      if (getModel().getValue().equals(getModel().getFloatValue()))
      {
        String message = ChartOptionResources.error_duplicateValue;
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(message, getModel().getValue()));
      }
    }
    

    // No errors
    return null;
  }
}
