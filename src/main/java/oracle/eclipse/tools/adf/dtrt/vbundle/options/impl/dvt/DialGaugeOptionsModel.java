/*
 * Holds the choices and selections for a dial gauge's options. The constructor reduces the given
 * attribute definitions to the names of the numeric ones, and that one unmodifiable list serves as
 * the candidate list for the metric, the minimum and the maximum. Background and indicator choices
 * come from fixed name constants, which are built into lists on first request and then cached. The
 * selected metric, minimum, maximum, background and indicator, and the show-label flag, are plain
 * fields that stay null or false until their setters are called. No setter checks its value
 * against the choice lists.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.PresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IDialGaugeOptionsModel;

class DialGaugeOptionsModel extends PresentationOptionsModel implements IDialGaugeOptionsModel
{

  /**
   * Includes all attribute names from the input collection. Populates the {@link #_numericAttributes}
   *          collection with all the numeric attribute names
   * 
   * @param attributes the collection that the metric choices are populated from
   */
  public DialGaugeOptionsModel(ICreatorPresentation presentation, List<AttributeDefinition> attributes)
  {
    super("gaugeType", presentation); //$NON-NLS-1$
    // A null list is rejected at once. An empty list is accepted and leaves every numeric choice
    // list empty.
    if (attributes == null)
    {
      throw new IllegalArgumentException("Programming Error: Attribute definitions cannot be null"); //$NON-NLS-1$
    }

    List<String> attrs = new ArrayList<String>();
    List<String> numericAttrs = new ArrayList<String>();

    // Names are taken in input order and duplicates are kept. For example, input holding two
    // numeric attributes named "qty" and one string attribute yields the numeric list ["qty",
    // "qty"].
    for (AttributeDefinition attrDef : attributes)
    {
      attrs.add(attrDef.getName());
      if (CommonBinderHelper.isNumericAttribute(attrDef))
      {
        numericAttrs.add(attrDef.getName());
      }

    }

    // Wrapping makes the list shared by the three choice getters read-only, so no caller can
    // change the choices the other getters return.
    _numericAttributes = Collections.unmodifiableList(numericAttrs);

  }

  /**
   * Nothing is cleared here, so selections made through the setters survive a reset.
   */
  public void resetData()
  {
    // Do nothing
  }

  /**
   * Returns the same list object as getMinValues and getMaxValues, so the metric, minimum and
   * maximum candidates are always identical.
   */
  public List<String> getMetricValues()
  {
    return _numericAttributes;
  }

  @Override
  public String getMetricValue()
  {
    return _metricValue;
  }

  @Override
  public void setMetricValue(String value)
  {
    // store the metric value
    _metricValue = value;
  }

  public List<String> getMinValues()
  {
    return _numericAttributes;
  }

  @Override
  public String getMinValue()
  {
    return _minValue;
  }

  @Override
  public void setMinValue(String value)
  {
    // store the minimum value
    _minValue = value;
  }

  public List<String> getMaxValues()
  {
    return _numericAttributes;
  }

  @Override
  public String getMaxValue()
  {
    return _maxValue;
  }

  @Override
  public void setMaxValue(String value)
  {
    // store the maximum value
    _maxValue = value;
  }

  @Override
  public boolean showMetricLabel()
  {
    return _showMetricLabel;
  }

  @Override
  public void setShowMetricLabel(boolean showMetricLabel)
  {
    // store the value for show metric label
    _showMetricLabel = showMetricLabel;
  }

  /*
   * this list contains attribute names (only the numeric attributes).
   */
  private final List<String> _numericAttributes;

  /*
   * Metric value label
   */
  private String _metricValue;

  /*
   * minimum value label
   */
  private String _minValue;

  /*
   * maximum value label
   */
  private String _maxValue;

  /*
   * Flag to specify if the metric value has to be shown
   */
  private boolean _showMetricLabel;
  
  /**
   * Current background and indicator selections. They are null until set and are not checked
   * against the lists from getBackgroundValues or getIndicatorValues.
   */
  private String _backGroundValue;
  private String _indicatorValue;
  
  /**
   * Cached choice lists, null until the matching getter first builds them.
   */
  private List<String> _backGroundNames;
  
  private List<String> _indicatorValues;
  
  public List<String> getBackgroundValues()
  {
    // The list is built once, on the first call, and every later call returns this same list
    // object, so any change a caller makes to it persists. The 18 names run shape by shape
    // (circle, rectangle, dome). Within each shape they go antique, dark and light, and each is
    // followed by its custom form.
    if(_backGroundNames == null)
    {
      _backGroundNames = new ArrayList<String>();
      _backGroundNames.add(DIAL_BACKGROUND_CIRCLE_ANTIQUE);
      _backGroundNames.add(DIAL_BACKGROUND_CIRCLE_ANTIQUE_CUSTOM);
      _backGroundNames.add(DIAL_BACKGROUND_CIRCLE_DARK);
      _backGroundNames.add(DIAL_BACKGROUND_CIRCLE_DARK_CUSTOM);
      _backGroundNames.add(DIAL_BACKGROUND_CIRCLE_LIGHT);
      _backGroundNames.add(DIAL_BACKGROUND_CIRCLE_LIGHT_CUSTOM);
      _backGroundNames.add(DIAL_BACKGROUND_RECTANGLE_ANTIQUE);
      _backGroundNames.add(DIAL_BACKGROUND_RECTANGLE_ANTIQUE_CUSTOM);
      _backGroundNames.add(DIAL_BACKGROUND_RECTANGLE_DARK);
      _backGroundNames.add(DIAL_BACKGROUND_RECTANGLE_DARK_CUSTOM);
      _backGroundNames.add(DIAL_BACKGROUND_RECTANGLE_LIGHT);
      _backGroundNames.add(DIAL_BACKGROUND_RECTANGLE_LIGHT_CUSTOM);
      _backGroundNames.add(DIAL_BACKGROUND_DOME_ANTIQUE);
      _backGroundNames.add(DIAL_BACKGROUND_DOME_ANTIQUE_CUSTOM);
      _backGroundNames.add(DIAL_BACKGROUND_DOME_DARK);
      _backGroundNames.add(DIAL_BACKGROUND_DOME_DARK_CUSTOM);
      _backGroundNames.add(DIAL_BACKGROUND_DOME_LIGHT);
      _backGroundNames.add(DIAL_BACKGROUND_DOME_LIGHT_CUSTOM);
    }
    return _backGroundNames;
  }

  @Override
  public String getBackgroundValue()
  {    
    return _backGroundValue;
  }

  @Override
  public void setBackgroundValue(String value)
  {
              
    _backGroundValue = value;
  }

  /**
   * These strings are the values handed out by getBackgroundValues, so a selection taken from that
   * list equals one of them.
   */
  public static final String DIAL_BACKGROUND_CIRCLE_ANTIQUE = "circleAntique"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_CIRCLE_ANTIQUE_CUSTOM = "circleAntiqueCustom"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_CIRCLE_DARK = "circleDark"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_CIRCLE_DARK_CUSTOM = "circleDarkCustom"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_CIRCLE_LIGHT = "circleLight"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_CIRCLE_LIGHT_CUSTOM = "circleLightCustom"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_RECTANGLE_ANTIQUE = "rectangleAntique"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_RECTANGLE_ANTIQUE_CUSTOM = "rectangleAntiqueCustom"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_RECTANGLE_DARK = "rectangleDark"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_RECTANGLE_DARK_CUSTOM = "rectangleDarkCustom"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_RECTANGLE_LIGHT = "rectangleLight"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_RECTANGLE_LIGHT_CUSTOM = "rectangleLightCustom"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_DOME_ANTIQUE = "domeAntique"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_DOME_ANTIQUE_CUSTOM = "domeAntiqueCustom"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_DOME_DARK = "domeDark"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_DOME_DARK_CUSTOM = "domeDarkCustom"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_DOME_LIGHT = "domeLight"; //$NON-NLS-1$
  public static final String DIAL_BACKGROUND_DOME_LIGHT_CUSTOM = "domeLightCustom"; //$NON-NLS-1$
  
  /**
   * Needle names, offered in this order by getIndicatorValues.
   */
  public static final String DIAL_INDICATOR_NEEDLE_ANTIQUE = "needleAntique"; //$NON-NLS-1$
  public static final String DIAL_INDICATOR_NEEDLE_DARK = "needleDark"; //$NON-NLS-1$
  public static final String DIAL_INDICATOR_NEEDLE_LIGHT = "needleLight"; //$NON-NLS-1$

  public List<String> getIndicatorValues()
  {
    // Follows the same lazy, cached pattern as getBackgroundValues: three entries, built on the
    // first call and reused afterwards.
    if (_indicatorValues == null)
    {
      _indicatorValues = new ArrayList<String>();
      _indicatorValues.add(DIAL_INDICATOR_NEEDLE_ANTIQUE);
      _indicatorValues.add(DIAL_INDICATOR_NEEDLE_DARK);
      _indicatorValues.add(DIAL_INDICATOR_NEEDLE_LIGHT);      

    }
    return _indicatorValues;
  }

  @Override
  public String getIndicatorValue()
  {
    return _indicatorValue;
  }

  @Override
  public void setIndicatorValue(String value)
  {
    _indicatorValue = value;
    
  }

}
