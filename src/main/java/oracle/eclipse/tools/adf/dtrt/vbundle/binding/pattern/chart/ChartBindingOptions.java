package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.dvt.binding.common.LayerDefinition;

/**
 * Manage the options associated between model and GUI. Memento pattern used to store properties per
 * diagram type.
 */
public class ChartBindingOptions
{
  // internal memento
  Map<String, Object> m_properties = new HashMap<String, Object>();

  /*
   * Properties and properties naming
   */
  private static final String     GROUPS_EDGE                    = "groupsEdge";
  private static final String     SERIES_EDGE                    = "seriesEdge";

  /**
   * The list is stored as given, not copied, so later changes by the caller show through.
   */
  public void setGroupsEdge(List<LayerDefinition> groupsEdge)
  {
    setProperty(GROUPS_EDGE, groupsEdge);
  }

  public List<LayerDefinition> getGroupsEdge()
  {
    // Unchecked cast; returns null until a groups edge has been set.
    return (List<LayerDefinition>) getProperty(GROUPS_EDGE );
  }

  public void setSeriesEdge(List<LayerDefinition> seriesEdge)
  {
    setProperty(SERIES_EDGE, seriesEdge);
  }

  public List<LayerDefinition> getSeriesEdge()
  {
    return (List<LayerDefinition>) getProperty(SERIES_EDGE);
  }


  /**
   * Generic getter reflecting a property from the current state of the manager
   */
  Object getProperty(String propertyName)
  {
    return m_properties.get(propertyName);
  }

  /**
   * Generic setter allowing the modification of a property from outside
   */
  void setProperty(String propertyName, Object propertyValue)
  {
    m_properties.put(propertyName, propertyValue);
  }

  /**
   * Copies the properties of the given options into a new map.
   */
  public void cloneFrom(ChartBindingOptions options)
  {
    // The map is copied, but the edge lists inside it stay shared with the source options.
    this.m_properties = new HashMap<String, Object>(options.m_properties);
  }
}
