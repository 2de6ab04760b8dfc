package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;

/**
 * A gauge threshold edited on the gauge options page; the last threshold of a gauge is the maximum
 * one. The index is the position in the model's threshold list and is reset when that list changes.
 */
public class Threshold implements IGaugeThreshold
{
  /**
   * This is fixed at construction, and only the index can change afterwards.
   */
  private final boolean maxThreshold;
  private int index;
  private String text;
  /**
   * The maximum value is kept as text and is not parsed here.
   */
  private String maxValue;
  private String fillColor;

  public Threshold(boolean isMax, int index)
  {
    this.maxThreshold = isMax;
    this.index = index;
  }

  /**
   * Call this after the model's threshold list changes, so the index stays equal to the
   * threshold's position.
   */
  public void resetIndex(int index)
  {
    this.index = index;
  }

  public int getIndex()
  {
    return index;
  }

  public boolean isMaxThreshold()
  {
    return maxThreshold;
  }

  public String getText()
  {
    return text;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  public String getMaxValue()
  {
    return maxValue;
  }

  public void setMaxValue(String maxValue)
  {
    this.maxValue = maxValue;
  }

  public String getFillColor()
  {
    return fillColor;
  }

  public void setFillColor(String fillColor)
  {
    this.fillColor = fillColor;
  }
}
