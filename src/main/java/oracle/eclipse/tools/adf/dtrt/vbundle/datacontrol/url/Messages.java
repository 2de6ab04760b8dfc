/*
 * Label strings for the data format panel; the static block has NLS fill each public static String
 * from the message bundle named after this class, matching keys to field names.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.url;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {

    public static String dataFormatLabel;
    public static String dataFormatNone;
    public static String dataFormatXml;
    public static String dataFormatCsv;
    public static String dataFormatXsdLabel;
    public static String dataFormatXslLabel;
    public static String dataFormatEncodingLabel;
    public static String dataFormatTextQualifierLabel;
    public static String dataFormatDataDelimiterLabel;
    
    static {
      NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }

}
