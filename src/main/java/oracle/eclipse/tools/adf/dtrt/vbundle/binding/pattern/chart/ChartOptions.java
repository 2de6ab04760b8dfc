/*
 * Chart pattern options that hold string properties keyed by local name, plus binding options for
 * the edges. Both are created on first use, so getProperty returns null until a value has been
 * set.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import java.util.HashMap;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

/**
 * Options for the chart layout
 */
public class ChartOptions extends PatternOptions
{
  
  public static final String QUICK_LAYOUT = "quickLayout";

  public static final String CHART_VARIATION = "graphType";

  // rendered properties local name -> value
  HashMap<String, String> m_properties;
  /**
   * Created by the first getBindingOptions call, so the getter never returns null.
   */
  protected ChartBindingOptions m_bindingOptions;  // specific options for the graph binding
 
  public ChartBindingOptions getBindingOptions()
  {
    if (null == m_bindingOptions)
    {
      m_bindingOptions = new ChartBindingOptions();
    }
    return m_bindingOptions;
  }

  protected void setProperty(String localName, String value)
  {
    if (null == localName)
    {
      // A null key is rejected rather than stored, while null values are accepted.
      throw new IllegalArgumentException("localName cannot be null");
    }
    
    // Store the value
    if (null == m_properties)
    {
      m_properties = new HashMap<String, String>();
    }
    
    m_properties.put(localName, value);
  }
  
  protected String getProperty(String localName)
  {
    // A null key or an empty store gives null instead of an exception.
    if (null == localName || null == m_properties)
    {
      return null;
    }
    
    return m_properties.get(localName);
  }
  
  public void setChartVariation(String chartVariation)
  {
    setProperty(CHART_VARIATION, chartVariation);
  }
  
  public String getChartVariation()
  {
    return getProperty(CHART_VARIATION);
  }
  
  public void setQuickLayout(String graphSubType)
  {
    setProperty(QUICK_LAYOUT, graphSubType);
  }
  
  public String getQuickLayout()
  {
    return getProperty(QUICK_LAYOUT);
  }

}
