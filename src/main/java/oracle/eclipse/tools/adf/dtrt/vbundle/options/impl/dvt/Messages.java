/*
 * Holds the localised error and warning texts for gauge, timeline and treemap option validation.
 * The static block runs when the class is first initialised. NLS then fills each public static
 * field from the bundle named there, matching field names to keys, so the fields hold their texts
 * before any caller reads them.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  public static String errorGauge_missingMetricValue;
  public static String errorGauge_missingRatingValue;
  public static String errorGauge_minValueNotANumber;
  public static String errorGauge_maxValueNotANumber;
  public static String errorGauge_missingThresholdValue;
  public static String errorGauge_missingThresholdValuePlural;
  public static String errorGauge_thresholdValueNotANumber;
  public static String errorGauge_thresholdValueDuplicate;

  public static String errorTimeline_badTimeRangeEndDate;
  public static String errorTimeline_missingItemStartDate;
  public static String errorTimeline_missingTimelineSeries;
  public static String errorTimeline_missingTimeRange;

  public static String errorTreemap_missingSelectedValue;
  public static String errorTreemap_noCollectionSelected;

  public static String warningGauge_matchingThresholdValuePlural;
  public static String warningGauge_matchingThresholdValue;
  public static String warningGauge_matchingMaxValue;
  public static String warningGauge_matchingMinValue;
  public static String warningGauge_matchingMinMaxValue;
  
  /**
   * Renaming a field breaks its match with the bundle key unless the bundle entry is renamed too.
   */
  static
  {
    // initialize resource bundle
    NLS.initializeMessages(
      "oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.messages", //$NON-NLS-1$
      Messages.class);
  }
}
