// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.ADFConstants
package oracle.adf.share;

public interface ADFConstants
{

  /** File name of a mobile feature descriptor. */
  String MOBILE_FEATURE_XML = "maf-feature.xml";

  /** Path of the feature descriptor inside a feature archive; its presence marks a feature archive. */
  String MOBILE_FEATURE_ARCHIVE_SIGNATURE = "META-INF/" + MOBILE_FEATURE_XML;
}
