/*
 * Settings of one data format, loaded by DataFormatComposite on selection; FORMAT_TYPE names the
 * event fired when the format type changes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.url;

public interface IDataFormatType {

    public static final String FORMAT_TYPE = "FORMAT_TYPE"; //$NON-NLS-1$

    public String getFormatType();

    public String getSchemaURL();

    public String getTransformURL();

    public String getEncoding();

    public String getQuoteChar();

    public String getDelimiter();
}
