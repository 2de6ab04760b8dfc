/*
 * Holds a user's spark chart choices: the chart kind, kept as the inherited presentation layout,
 * plus the names of the value attribute and the float value attribute. The constructor keeps only
 * the names of numeric attributes, in their original order, as a read-only list for selection.
 * Each kind predicate compares the layout's variation type with one constant, so at most one of
 * them is true, and all are false while no layout is set.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.PresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ISparkChartOptionsModel;

/**
 *  AMX Spark chart options model impl
 */
public class SparkChartOptionsModel 
   extends PresentationOptionsModel 
   implements ISparkChartOptionsModel
{
  /**
   * Constructor
   * 
   * @param creatorPresentation    The associated creator presentation. Cannot be {@code null}.
   * @param attributes             A list of available attributes. Cannot be {@code null}.
   */
  public SparkChartOptionsModel(ICreatorPresentation creatorPresentation, List<AttributeDefinition> attributes)
  {
    super("graphType", creatorPresentation);

    if(attributes == null)
    {
      throw new IllegalArgumentException("Programming Error: Attribute definitions cannot be null");
    }

    // Only numeric attributes are offered; given a string attribute and an integer attribute, only
    // the integer's name is kept.
    List<String> names = new ArrayList<String>();
    for(AttributeDefinition attrDef : attributes)
    {
      if(CommonBinderHelper.isNumericAttribute(attrDef))
      {
        names.add(attrDef.getName());
      }
    }
    // Wrapped as unmodifiable, so callers of getAllAttributes cannot change the offered choices.
    _attributes = Collections.unmodifiableList(names);
  }
  
  /**
   * The kinds of spark chart a user chooses from.
   */
  public List<IPresentationLayout> getPresentationLayouts()
  {
    // Builds a new list on each call, in the order line, bar, floating bar, area, each with a null
    // second argument.
    List<IPresentationLayout> layouts = new ArrayList<IPresentationLayout>();
    for (String variationType : new String[] { VARIATION_TYPE_LINE, VARIATION_TYPE_BAR, VARIATION_TYPE_FLOAT_BAR, VARIATION_TYPE_AREA })
    {
      layouts.add(new PresentationLayout(variationType, null));
    }
    return layouts;
  }

  /**
   * Clears both attribute selections but keeps the chosen layout.
   */
  public void resetData()
  {
    setValue(null);
    setFloatValue(null);
  }

  /**
  * Gets all the attributes of the data binding that are selectable
  * 
  * @return List<String> list of names of selectable attributes.
  */
  public List<String> getAllAttributes()
  {
    return _attributes;
  }

  
  @Override
  public String getValue()
  {
    return _value;
  }

  @Override
  public void setValue(String value)
  {
    _value = value;
  }

  @Override
  public boolean isArea()
  {
    // Null-safe: with no layout set, this and the other kind predicates return false.
    return getPresentationLayout() != null && VARIATION_TYPE_AREA.equals(getPresentationLayout().getVariationType());
  }
  
  @Override
  public boolean isBar()
  {
    return getPresentationLayout() != null && VARIATION_TYPE_BAR.equals(getPresentationLayout().getVariationType());
  }  

  @Override
  public boolean isFloatingBar()
  {
    return getPresentationLayout() != null && VARIATION_TYPE_FLOAT_BAR.equals(getPresentationLayout().getVariationType());
  }

  public boolean isLine()
  {
    return getPresentationLayout() != null && VARIATION_TYPE_LINE.equals(getPresentationLayout().getVariationType());
  }  

  @Override
  public String getFloatValue()
  {
    return _floatValue;
  }

  @Override
  public void setFloatValue(String floatValue)
  {
    _floatValue = floatValue;
  }
  
  
  /**
   * Names of the numeric attributes that can be selected
   */
  private final List<String> _attributes;
  
  /**
   * Name of the chosen value attribute; null until set or after resetData.
   */
  private String _value;
  /**
   * Name of the second attribute, which the mapper uses only for floating bar charts.
   */
  private String _floatValue;

  
  
  /**
   * Same strings as the mapper's subtype constants, so a layout built from a stored subtype
   * matches the right predicate.
   */
  static final String VARIATION_TYPE_AREA = "area";
  static final String VARIATION_TYPE_BAR = "bar";
  static final String VARIATION_TYPE_FLOAT_BAR = "floatingBar";
  static final String VARIATION_TYPE_LINE = "line";
}
