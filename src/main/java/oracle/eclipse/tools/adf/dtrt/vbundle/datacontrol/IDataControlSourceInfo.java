package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

/**
 * The source a data control is created from (a Java type, a WSDL document), as analyzed for its
 * creation or its edition.
 */
public interface IDataControlSourceInfo
{
  /**
   * Returns the base of the ids proposed for the data controls created from this source.
   */
  String getBaseDataControlId();

  /**
   * Indicates whether the given object (a data control, a source) comes from this source.
   */
  boolean appliesTo(Object obj);
}
